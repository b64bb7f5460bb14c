/*
 * Player's projectile. act moves it one cell in its direction per step interval, hides it once it
 * leaves the 10x20 grid, and then tests it against the enemy cars and enemy shots held by
 * gunGameLayer. changeMap draws it as a single cell.
 */
package com.prilatec.game.brick.type.gunGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;

public class MyShot {
	// logic
	public int x, y;
	public Direct state;
	public boolean visible = true;

	public float countTime, frame = 0.2f;

	public void act(float delta) {
		if (visible) {
			countTime += delta;
			// The interval is frame divided by a divisor that grows with GlobalData.level, so a
			// divisor of 2 halves it to 0.1 s.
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
			checkHitShot();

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
						// A hit hides both the car and the shot and scores 10. y = -1 puts the
						// shot outside the bounds that changeMap checks.
						layer.arrayCar[i].visible = false;
						visible = false;
						GlobalData.addScore(10);
						y = -1;
						break;
					}
				}
			}
		}
	}
	public void checkHitShot() {
		GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
		for (int i = 0; i < layer.arrayShot.size(); i++) {
			if (layer.arrayShot.get(i).visible) {
				// Meeting a visible enemy shot in the same cell cancels both without scoring.
				if (x == layer.arrayShot.get(i).x) {
					if (y == layer.arrayShot.get(i).y) {
						layer.arrayShot.get(i).visible = false;
						visible = false;
						y = -1;
						break;
					}
				}
			}
		}
	}
}
