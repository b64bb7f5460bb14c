/*
 * A T-shaped piece with four layouts; state 0 is a row of three at (0,0), (1,0), (2,0) with (1,1)
 * above the middle cell. Layouts 1 and 3 are two wide and three tall, and 0 and 2 are three wide
 * and two tall.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;

public class TBrick extends BaseEntity {

	@Override
	public void changeMap() {
		switch (state) {
		case 0:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 2, y);
			GlobalData.setCell(x + 1, y + 1);
			break;
		case 1:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 2);
			break;
		case 2:
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 2, y + 1);
			break;
		case 3:
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 1, y + 2);
			break;
		}
		// The cells are already written at this point, so the adjusted x only takes effect at the
		// next makeState.
		if (x + getWidth() >= 10)
			x = 10 - getWidth();
	}

	@Override
	public void changeState() {
		int saveState = state;
		int saveX = x;
		int saveY = y;
		state++;
		if (state == 4)
			state = 0;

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
			addPoint(x, y);
			addPoint(x + 1, y);
			addPoint(x + 2, y);
			addPoint(x + 1, y + 1);
			break;
		case 1:
			addPoint(x, y);
			addPoint(x, y + 1);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 2);
			break;
		case 2:
			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 1);
			addPoint(x + 2, y + 1);
			break;
		case 3:
			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 1);
			addPoint(x + 1, y + 2);
			break;
		}

	}

	@Override
	public int getWidth() {
		return (state == 1 || state == 3) ? 2 : 3;
	}

	@Override
	public int getHeight() {
		return (state == 1 || state == 3) ? 3 : 2;
	}

}
