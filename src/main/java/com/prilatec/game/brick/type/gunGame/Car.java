/*
 * Enemy car filling a 3-by-3 box whose top-left cell is (x, y), drawn in one of four shapes by its
 * facing. While visible, act waits frame / (speed / 3 + 1) seconds, then genAction turns, steps
 * one cell if the gun game's checkHit finds the new box free, or has that layer fire a shot past
 * the nose.
 */
package com.prilatec.game.brick.type.gunGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;

public class Car {
	public int x, y;
	public float frame =1f;
	public Direct state;

	public Car(int id) {
		this.id = id;
	}

	public int id;
	public float countTime;

	public void act(float delta) {
		if (visible) {
			countTime += delta;
			if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
				countTime = 0;
				genAction();
			}
			if (y < -3) {
				visible = false;
			}
		}
	}

	public boolean visible = false;

	/**
	 * hitRate is 0.2 plus 0.12 for each full 9 levels, using integer division, and splits rand
	 * into turn, move and fire bands: at level 0, below 0.4 turns, below 0.8 moves, and the rest
	 * fires.
	 */
	public void genAction() {
		double rand = Math.random();
		float hitRate = 0.2f;
		hitRate += ((float) (GlobalData.level / 9)) * 0.12f;
		
		GunGame gunGame = MyCaro.game.caroScreen.gunGameLayer;
		if (rand < (1 - hitRate) / 2) {//chuyển hướng
			if (state == Direct.LEFT || state == Direct.RIGHT) {
				// In the turn band rand is already below (1 - hitRate) / 2, so 0.2 splits it
				// evenly at low levels; at level 9 the band ends at 0.34, giving 0.2 against 0.14.
				if (rand < (0.2f)) {
					state = Direct.NORTH;
				} else {
					state = Direct.SOUTH;
				}
			} else {
				if (rand < (0.2f)) {
					state = Direct.LEFT;
				} else {
					state = Direct.RIGHT;
				}
			}
		} else if (rand < 1 - hitRate) {//tiến thêm 1
			if (state == Direct.SOUTH) {
				if (y > 0 && !gunGame.checkHit(id, x, y - 1)) {
					y--;
				}
			} else if (state == Direct.NORTH) {
				// The y < 17 and x < 7 limits keep the whole box within rows 0 to 19 and columns 0
				// to 9.
				if (y < 17 && !gunGame.checkHit(id, x, y + 1)) {
					y++;
				}
			} else if (state == Direct.LEFT) {
				if (x > 0 && !gunGame.checkHit(id, x - 1, y)) {
					x--;
				}
			} else if (state == Direct.RIGHT) {
				if (x < 7 && !gunGame.checkHit(id, x + 1, y)) {
					x++;
				}
			}
		} else {
			// Each shot starts one cell past the nose, on the middle column or row: y - 1 for
			// SOUTH, y + 3 for NORTH, x - 1 for LEFT, x + 3 for RIGHT.
			if (state == Direct.SOUTH) {
				if (y > 0) {
					MyCaro.game.caroScreen.gunGameLayer.genShot(state, x + 1,
							y - 1);
				}
			} else if (state == Direct.NORTH) {
				if (y < 17) {
					MyCaro.game.caroScreen.gunGameLayer.genShot(state, x + 1,
							y + 3);
				}
			} else if (state == Direct.LEFT) {
				if (x > 0) {
					MyCaro.game.caroScreen.gunGameLayer.genShot(state, x - 1,
							y + 1);
				}
			} else if (state == Direct.RIGHT) {
				if (x < 7) {
					MyCaro.game.caroScreen.gunGameLayer.genShot(state, x + 3,
							y + 1);
				}
			}
		}
	}

	public void start() {
		visible = true;
		y = 23;
	}

	public void changeMap() {
		if (visible) {
			int i = y;
			if (state == Direct.NORTH) {
				GlobalData.data[i][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 2] = GlobalData.TypeCell.CELL;
				i++;
				for (int j = 0; j < 3; j++) {
					GlobalData.data[i][x + j] = GlobalData.TypeCell.CELL;
				}
				i++;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
			} else if (state == Direct.SOUTH) {
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				i++;
				for (int j = 0; j < 3; j++) {
					GlobalData.data[i][x + j] = GlobalData.TypeCell.CELL;
				}
				i++;
				GlobalData.data[i][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 2] = GlobalData.TypeCell.CELL;
			} else if (state == Direct.LEFT) {
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 2] = GlobalData.TypeCell.CELL;
				i++;
				GlobalData.data[i][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				i++;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 2] = GlobalData.TypeCell.CELL;
			} else {
				GlobalData.data[i][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				i++;
				GlobalData.data[i][x + 2] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				i++;
				GlobalData.data[i][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[i][x] = GlobalData.TypeCell.CELL;
			}
		}
	}

	/**
	 * True when the visible car shares the player's x and the player's y lies from y - 3 to y + 4.
	 */
	public boolean checkEnd(MyCar myCar) {
		if (visible && myCar.x == x && myCar.y >= y - 3 && myCar.y <= y + 4) {
			return true;
		}
		return false;
	}
}
