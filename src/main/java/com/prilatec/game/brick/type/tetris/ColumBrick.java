/*
 * A four-cell straight piece with two layouts: in state 0 it stands at column x on rows y to y+3,
 * and in state 1 it lies on row y across columns x to x+3.
 */
package com.prilatec.game.brick.type.tetris;

public class ColumBrick extends BaseEntity {

	@Override
	public void changeState() {
		// Rotation shifts the anchor by one, clamps it into the grid, and restores the saved state
		// if the new cells overlap settled ones.
		int saveState = state;
		int saveX = x;
		int saveY = y;
		state++;
		if (state == 2)
			state = 0;
		switch (state) {
		case 0:
			x += 1;
			y -= 1;
			break;
		case 1:
			x -= 1;
			y += 1;
			break;

		}
		if (x + getWidth() >= 10)
			x = 10 - getWidth();
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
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
		return state == 1 ? 4 : 1;
	}

	@Override
	public int getHeight() {
		return state != 1 ? 4 : 1;
	}

	@Override
	public void makeState() {
		countPoint = 0;
		switch (state) {
		case 0:
			addPoint(x, y);
			addPoint(x, y + 1);
			addPoint(x, y + 2);
			addPoint(x, y + 3);
			break;
		case 1:
			addPoint(x + 1, y);
			addPoint(x + 2, y);
			addPoint(x + 3, y);
			addPoint(x, y);
			break;
		}

	}
}
