/*
 * An L-shaped piece with four layouts chosen by state; state 0 has cells at offsets (0,0), (1,0),
 * (1,1), (1,2) from the anchor. Layouts 0 and 2 are two wide and three tall, while 1 and 3 are
 * three wide and two tall.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;

public class LLeftBrick extends BaseEntity {

	@Override
	public void changeMap() {
		switch (state) {
		case 0:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x + 1, y + 2);
			break;
		case 1:
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x, y);
			GlobalData.setCell(x + 1, y);
			GlobalData.setCell(x + 2, y);
			break;
		case 2:
			GlobalData.setCell(x, y);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x, y + 2);
			GlobalData.setCell(x + 1, y + 2);
			break;
		case 3:
			GlobalData.setCell(x + 2, y);
			GlobalData.setCell(x + 1, y + 1);
			GlobalData.setCell(x, y + 1);
			GlobalData.setCell(x + 2, y + 1);
			break;
		}

	}

	@Override
	public void changeState() {
		// Rotates in place, pulling x left if the wider layout would pass column 9, and undoes the
		// rotation when any new cell overlaps the settled grid.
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
	public int getWidth() {
		return (state == 0 || state == 2) ? 2 : 3;
	}

	@Override
	public int getHeight() {
		return (state == 0 || state == 2) ? 3 : 2;
	}
	@Override
	public void makeState() {
		countPoint = 0;
		switch (state) {
		case 0:
			addPoint(x, y);
			addPoint(x + 1, y);
			addPoint(x + 1, y + 1);
			addPoint(x + 1, y + 2);

			break;
		case 1:
			addPoint(x, y + 1);
			addPoint(x, y);
			addPoint(x + 1, y);
			addPoint(x + 2, y);
			break;
		case 2:

			addPoint(x, y);
			addPoint(x, y + 1);
			addPoint(x, y + 2);
			addPoint(x + 1, y + 2);
			break;
		case 3:
			addPoint(x + 2, y);
			addPoint(x + 1, y + 1);
			addPoint(x, y + 1);
			addPoint(x + 2, y + 1);
			break;
		}

	}
}
