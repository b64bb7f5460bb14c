/*
 * Player-controlled 3x3 car for the gun game. While the car is visible, act runs each frame: it
 * advances the fire cooldown, turns held direction buttons read from brickLayer into moves, and
 * fires on the rotate button through gunGameLayer. A move first turns the car toward the pressed
 * direction and only steps when the car already faces that way. The step is refused when
 * gunGameLayer.checkHit reports the target cell blocked. changeMap stamps six cells of the 3x3 box
 * at (x, y) into GlobalData.data, and the pattern depends on the facing.
 */
package com.prilatec.game.brick.type.gunGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.common.Log;

public class MyCar {
	//logic
	public int x, y;
	public Direct state = Direct.RIGHT;
	public boolean visible = true;

	/**
	 * Seconds a direction button has been held since the last move attempt. Each move that gets
	 * past its guards resets it, so a held button repeats a step roughly every 0.2 s.
	 */
	public float countAction;
	public float countTime, frame = 0.2f;

	/**
	 * Seconds since the last shot. It grows only while the car is visible, and makeFire needs at
	 * least 0.6 before it resets it to 0.
	 */
	public float countFire = 0;

	public void act(float delta) {
		if (visible) {
			countFire += delta;
			checkAction(delta);
			checkFire(delta);
		}
	}

	/**
	 * Keeps x and places the car at y 17, the largest y moveNorth allows, so the box covers rows
	 * 17 to 19.
	 */
	public void start() {
		visible = true;
		y = 17;
	}

	public void changeMap() {
		// With x limited to 0..7 and y to 0..17, every write below stays within columns 0..9 and
		// rows 0..19.
		if (visible) {
			if (state == Direct.NORTH) {
				GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[y][x + 2] = GlobalData.TypeCell.CELL;
				for (int i = 0; i < 3; i++) {
					GlobalData.data[y + 1][x + i] = GlobalData.TypeCell.CELL;
				}
				GlobalData.data[y + 2][x + 1] = GlobalData.TypeCell.CELL;
			} else if (state == Direct.SOUTH) {
				GlobalData.data[y][x + 1] = GlobalData.TypeCell.CELL;
				for (int i = 0; i < 3; i++) {
					GlobalData.data[y + 1][x + i] = GlobalData.TypeCell.CELL;
				}
				GlobalData.data[y + 2][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 2][x + 2] = GlobalData.TypeCell.CELL;
			} else if (state == Direct.LEFT) {
				GlobalData.data[y][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[y][x + 2] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 1][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 1][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 2][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 2][x + 2] = GlobalData.TypeCell.CELL;
			} else {
				GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
				GlobalData.data[y][x + 1] = GlobalData.TypeCell.CELL;
				
				GlobalData.data[y + 1][x + 2] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 1][x + 1] = GlobalData.TypeCell.CELL;
	
				GlobalData.data[y + 2][x + 1] = GlobalData.TypeCell.CELL;
				GlobalData.data[y + 2][x] = GlobalData.TypeCell.CELL;
			}
		}
	}

	/**
	 * True when the other car shares this column and its y lies in y-3..y+4. For example, with y =
	 * 10, a car at the same x with y from 7 to 14 counts.
	 */
	public boolean checkEnd(MyCar myCar) {
		if (visible) {
			if (myCar.x == x) {
				if (myCar.y >= y - 3 && myCar.y <= y + 4) {
					return true;
				}
			}
		}
		return false;
	}

	public void moveLeft() {
		if (GlobalData.state == GlobalData.GameState.PLAY) {
			if (visible) {
				Log.println("MOVE LEFF");
				countAction = 0;
				// A first press only turns the car, and a later press while it already faces left
				// steps it.
				if (state != Direct.LEFT) {
					state = Direct.LEFT;
				} else if (x > 0) {
					GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
					if (!layer.checkHit(-1, x - 1, y)) {
						x--;
					}
				}
			}
		}
	}

	public void moveRight() {
		if (GlobalData.state == GlobalData.GameState.PLAY) {
			if (visible) {
				Log.println("MOVE LEFF");
				countAction = 0;
				if (state != Direct.RIGHT) {
					state = Direct.RIGHT;
				} else if (x < 7) {
					GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
					if (!layer.checkHit(-1, x + 1, y)) {
						x++;
					}
				}
			}
		}
	}

	/**
	 * Unlike the horizontal moves, this runs without the PLAY-state check. North raises y, up to
	 * 17.
	 */
	public void moveNorth() {
		if (visible) {
			countAction = 0;
			if (state != Direct.NORTH) {
				state = Direct.NORTH;
			} else if (y < 17) {
				GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
				if (!layer.checkHit(-1, x, y + 1)) {
					y++;
				}
			}
		}
	}

	/**
	 * South lowers y, stopping at 0.
	 */
	public void moveSouth() {
		if (visible) {
			countAction = 0;
			if (state != Direct.SOUTH) {
				state = Direct.SOUTH;
			} else if (y > 0) {
				GunGame layer = MyCaro.game.caroScreen.gunGameLayer;
				if (!layer.checkHit(-1, x, y - 1)) {
					y--;
				}
			}
		}
	}

	/**
	 * Directions are tried in the order left, right, north, south. The first one whose hold time
	 * passes 0.2 s moves the car and returns, so at most one move happens per call.
	 */
	public void checkAction(float delta) {
		BrickLayer layer = MyCaro.game.caroScreen.brickLayer;
		if (layer.checkLeft()) {

			countAction += delta;
			if (countAction > 0.2f) {
				moveLeft();
				return;
			}
		}
		if (layer.checkRight()) {
			countAction += delta;
			if (countAction > 0.2f) {
				moveRight();
				return;
			}
		}
		if (layer.checkNorth()) {
			countAction += delta;
			if (countAction > 0.2f) {
				moveNorth();
				return;
			}
		}
		if (layer.checkSouth()) {
			countAction += delta;
			if (countAction > 0.2f) {
				moveSouth();
			}
		}
	}
	public void checkFire(float delta){
		if(MyCaro.game.caroScreen.brickLayer.checkRotate()){
			System.out.println("LKJD " + countFire);
			// A press less than 0.6 s after the last shot does nothing.
			if(countFire > 0.6f)
				makeFire();
		}
	}
	public void makeFire(){
		if(countFire < 0.6f || !visible){
			return;
		}
		// The shot starts one cell past the box on the facing side, centred on it. Facing RIGHT at
		// x = 2, y = 5 gives (5, 6).
		if(state == Direct.SOUTH){
			// When the car sits against the edge it faces, no shot is made, yet countFire is still
			// reset below.
			if(y > 0)
				MyCaro.game.caroScreen.gunGameLayer.genMyShot(state, x + 1, y - 1);
		}else if(state == Direct.NORTH){
			if(y < 17)
				MyCaro.game.caroScreen.gunGameLayer.genMyShot(state, x + 1, y + 3);
		}else if(state == Direct.LEFT){
			if(x > 0)
				MyCaro.game.caroScreen.gunGameLayer.genMyShot(state, x - 1, y + 1);
		}else if(state == Direct.RIGHT){
			if(x < 7)
				MyCaro.game.caroScreen.gunGameLayer.genMyShot(state, x + 3, y + 1);			
		}
		countFire = 0;
	}
}
