/*
 * Enemy projectile that moves like the player's, one cell per level-scaled step interval, and is
 * hidden once outside the 10x20 grid. After each move it stops on any visible enemy car. It ends
 * the game through gunGameLayer.endGame when it lies inside the player car's 3x3 box.
 */
package com.prilatec.game.brick.type.gunGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;

public class Shot {
	// logic
	public int x, y;
	public Direct state;
	public boolean visible = true;

	public float countTime, frame = 0.2f;

	public void act(float delta) {
		if (visible) {
			countTime += delta;
			if (countTime >= frame / (GlobalData.level / 3 + 1)) {
				countTime = 0;
				if (state == Direct.NORTH) {
					y++;
				} else if (state == Direct.SOUTH) {
					y--;
				} else if (state == Direct.LEFT) {
					x--;
				} else {
					x++;
				}
			}
			if (x < 0 || x > 9 || y < 0 || y > 19) {
				visible = false;
			}
			checkHitCar();
			checkHitMyCar();

		}
	}

	public void changeMap() {
		if (visible) {
			if (x >= 0 && x <= 9 && y >= 0 && y <= 19) {
				GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
			}
		}
	}

	public void checkHitCar() {
		GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
		for (int i = 0; i < layer.arrayCar.length; i++) {
			if (layer.arrayCar[i].visible) {
				if (x >= layer.arrayCar[i].x && x <= layer.arrayCar[i].x + 2) {
					if (y >= layer.arrayCar[i].y
							&& y <= layer.arrayCar[i].y + 2) {
						visible = false;
						// Enemy cars stop the shot without being harmed. y = -1 also puts it below
						// every player car row, so checkHitMyCar, run next, cannot end the game
						// with it.
						y = -1;
					}
				}
			}
		}
	}

	public void checkHitMyCar() {
		GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
		if (x >= layer.myCar.x && x <= layer.myCar.x + 2) {
			if (y >= layer.myCar.y && y <= layer.myCar.y + 2) {
				layer.endGame();
			}
		}
	}
}
