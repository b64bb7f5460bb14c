/*
 * The mirror-image L piece has four layouts chosen by state; state 0 has cells at offsets (0,0),
 * (1,0), (0,1), (0,2), so its upright column is on the left. Layouts 0 and 2 are two wide and
 * three tall, and 1 and 3 are three wide and two tall.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;

public class LRightBrick extends BaseEntity {

	@Override
	public void changeMap() {
		switch (state) {
		case 0:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x, y + 2);
			break;
		case 1:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x + 2, y + 1);
			break;
		case 2:
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 2);
			GlobalData.setCell(x + 1, y + 2);
			break;
		case 3:
			GlobalData.setCell(x + 2, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 2, y + 1);
			break;
		}

	}

	@Override
	public void changeState() {
		// Example: at x 8 in state 0, turning to state 1 gives width 3, so x becomes 7; the saved
		// state, x and y come back if any new cell is already filled.
		int saveState = state;
		int saveX = x;
		int saveY = y;
		state++;
		if (state == 4)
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
			addPoint(x, y);
			addPoint(x + 1, y);
			addPoint(x, y + 1);
			addPoint(x, y + 2);

			break;
		case 1:

			addPoint(x, y);
			addPoint(x, y + 1);
			addPoint(x + 1, y + 1);
			addPoint(x + 2, y + 1);
			break;
		case 2:

			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 2);
			addPoint(x + 1, y + 2);
			break;
		case 3:
			addPoint(x + 2, y);
			addPoint(x + 1, y);
			addPoint(x, y);
			addPoint(x + 2, y + 1);
			break;
		}

	}

	@Override
	public int getWidth() {
		return (state == 0 || state == 2) ? 2 : 3;
	}

	@Override
	public int getHeight() {
		return (state == 0 || state == 2) ? 3 : 2;
	}
}
