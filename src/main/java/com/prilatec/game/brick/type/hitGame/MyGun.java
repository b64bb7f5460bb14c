package com.prilatec.game.brick.type.hitGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.GlobalData;

/*
 * desc : this class is object gun into the bottom
 */
public class MyGun {
	// logic
	public int x, y;
	public boolean visible;

	public float countAction;

	/**
	 * y is never set, so the gun stays on row 0.
	 */
	public MyGun() {
		newGame();
	}

	/**
	 * start new game
	 */
	public void newGame() {
		// init state game
		x = 3;
		visible = true;
	}

	/**
	 * act call by extends class
	 * 
	 * @param delta
	 */
	public void act(float delta) {
		if (visible) {
			checkAction(delta);
		}
	}

	/**
	 * change map
	 */
	public void changeMap() {
		if (visible) {
			// The gun is 4 cells wide, covering x..x+3.
			for (int i = 0; i < 4; i++) {
				GlobalData.data[y][x + i] = GlobalData.TypeCell.CELL;
			}
		}
	}

	/**
	 * move left
	 */
	public void moveLeft() {
		if (x > 0) {
			x--;
		}
		countAction = 0;
	}

	/**
	 * move right
	 */
	public void moveRight() {
		// Stops at 6 so the 4-wide gun ends on column 9.
		if (x < 6) {
			x++;
		}
		countAction = 0;
	}

	/**
	 * check state action game
	 * 
	 * @param delta
	 *            time
	 */
	public void checkAction(float delta) {
		BrickLayer layer = MyCaro.game.caroScreen.brickLayer;
		if (layer.checkLeft()) {

			countAction += delta;
			// Repeats about every 0.15 s while held; left takes priority over right.
			if (countAction > 0.15f) {
				moveLeft();
				return;
			}
		}
		if (layer.checkRight()) {
			countAction += delta;
			if (countAction > 0.15f) {
				moveRight();
			}
		}
	}

	/**
	 * check hit shot
	 */
	public boolean checkHit(int xShot) {
		// A hit is any column within the gun's 4 cells.
		if (xShot >= x && xShot <= x + 3) {
			return true;
		}
		return false;
	}
}
