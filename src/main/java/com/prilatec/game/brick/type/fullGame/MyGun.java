package com.prilatec.game.brick.type.fullGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.GlobalData;

/**
 * Gun moves along row 0 across columns 0..9; y is never set, so it stays 0.
 */
public class MyGun{
	public int x, y;
	public boolean visible = true;

	public void act(float delta) {
		if (visible) {
			checkAction(delta);
		}
	}

	public void changeMap() {
		if (visible) {
			GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
		}
	}

	public void moveLeft() {
		if (x > 0) {
			x--;
		}
		// Resetting the counter makes a held key repeat once per 0.15 s instead of every frame.
		countAction = 0;
	}

	public void moveRight() {
		if (x < 9) {
			x++;
		}
		countAction = 0;
	}

	public float countAction = 0;

	/**
	 * kiem tra phim nhan, neu co se tang bien dem len. neu lon hon 1 nguong nao do
	 * thi xu ly khong thi thoi
	 */
	public void checkAction(float delta) {
		BrickLayer brickLayer = MyCaro.game.caroScreen.brickLayer;
		// Left wins when both keys are held: the early return skips the right check once a move
		// happens.
		if (brickLayer.checkLeft()) {
			countAction += delta;
			if (countAction > 0.15f) {
				moveLeft();
				return;
			}
		}
		if (brickLayer.checkRight()) {
			countAction += delta;
			if (countAction > 0.15f) {
				moveRight();
			}
		}
	}
}
