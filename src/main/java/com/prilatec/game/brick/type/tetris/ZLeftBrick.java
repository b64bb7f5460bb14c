/*
 * An S or Z shaped piece with two layouts. State 0 sets (1,0) and (2,0) on row y with (0,1) and
 * (1,1) above, and state 1 is the upright form (0,0), (0,1), (1,1), (1,2). Rotation toggles the
 * state, clamps x to the grid and reverts on overlap.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;

public class ZLeftBrick extends BaseEntity {

	@Override
	public void changeMap() {
		switch (state) {
		case 0:
			GlobalData.setCell(x + 2, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 1);
			break;
		case 1:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x + 1, y + 2);
			break;
		}

	}

	@Override
	public void changeState() {
		int saveState = state;
		int saveX = x;
		int saveY = y;
		state++;
		if (state == 2)
			state = 0;

		if (x + getWidth() >= 10)
			x = 10 - getWidth();
		makeState();
		if (this.notMove(0, 0)) {
			state = saveState;
			x = saveX;
			y = saveY;
			makeState();

		}
	}

	@Override
	public void makeState() {
		countPoint = 0;
		switch (state) {
		case 0:
			addPoint(x + 2, y);
			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 1);
			break;
		case 1:
			addPoint(x, y);
			addPoint(x, y + 1);
			addPoint(x + 1, y + 1);
			addPoint(x + 1, y + 2);
			break;

		}

	}

	@Override
	public int getWidth() {
		// Width is 3 when flat and 2 when upright; moveRight and changeState use it to enforce the
		// column 9 limit.
		return state == 0 ? 3 : 2;
	}

	@Override
	public int getHeight() {
		return state == 1 ? 3 : 2;
	}
}
