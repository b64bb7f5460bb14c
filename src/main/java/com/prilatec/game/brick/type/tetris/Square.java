package com.prilatec.game.brick.type.tetris;

/**
 * Two by two square piece; turning leaves it the same, so it has only state 0.
 */
public class Square extends BaseEntity {

	@Override
	public void changeState() {
		// Turning rebuilds the same four cells at x, y.
		makeState();
	}

	@Override
	public void makeState() {
		// The count is reset so the four new cells replace the old ones.
		countPoint = 0;
		addPoint(x, y);
		addPoint(x + 1, y);
		addPoint(x, y + 1);
		addPoint(x + 1, y + 1);
	}

	@Override
	public int getWidth() {
		return 2;
	}

	@Override
	public int getHeight() {
		return 2;
	}
}
