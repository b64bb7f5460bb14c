/*
 * Models a Z-shaped piece with two orientations. changeMap writes its four cells into the shared
 * board through GlobalData, and makeState rebuilds the point list used for collision checks.
 * changeState toggles state between 0 and 1, pulls x left so the new width fits, and restores the
 * old state, x and y if notMove reports a clash.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;

public class ZRightBrick extends BaseEntity {

	@Override
	public void changeMap() {
		switch (state) {
		case 0:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x + 2, y + 1);
			break;

		case 1:
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 2);
			break;
		default:
			break;
		}
	}

	@Override
	public void changeState() {
		int stateOld = state;
		int xOld = x;
		int yOld = y;
		state++;
		if (state == 2) {
			state = 0;
		}
		// keep the rotated brick inside the 10-column board
		if (x + getWidth() >= 10) {
			// For example, at x = 8, turning into state 0 (width 3) gives 8 + 3 >= 10, so x
			// becomes 7.
			x = 10 - getWidth();
		}
		makeState();
		if (notMove(0, 0)) {
			state = stateOld;
			x = xOld;
			y = yOld;
			makeState();
		}
	}

	@Override
	public int getWidth() {
		return state == 0 ? 3 : 2;
	}

	@Override
	public int getHeight() {
		return state == 1 ? 3 : 2;
	}

	@Override
	public void makeState() {
		// countPoint is reset first so addPoint refills the points from the start instead of
		// appending to the old shape.
		countPoint = 0;
		switch (state) {
		case 0:
			addPoint(x, y);
			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x + 2, y + 1);
			break;
		case 1:

			addPoint(x + 1, y);
			addPoint(x, y + 1);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 2);
			break;
		default:
			break;
		}
	}
}
