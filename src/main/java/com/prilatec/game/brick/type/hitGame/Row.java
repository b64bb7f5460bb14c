package com.prilatec.game.brick.type.hitGame;

import com.prilatec.game.MyCaro;

/*
 * desc : a row of cells, 1 is a filled cell and 0 an empty one
 */
public class Row {
	// logic
	int[] data = new int[10];

	/**
	 * init class
	 */
	public Row() {
		// fill the row randomly
		for (int i = 0; i < data.length; i++) {
			// Each cell is filled with probability about one half.
			data[i] = Math.random() > 0.5 ? 1 : 0;
		}
	}

	/**
	 * init class
	 * 
	 * @param x
	 *            index of the only filled cell
	 */
	public Row(int x) {
		// create row value, create a bar
		// set x value is 1
		for (int i = 0; i < data.length; i++) {
			if (i == x) {
				data[i] = 1;
			} else {
				data[i] = 0;
			}
		}
	}

	/**
	 * action hit a shot
	 */
	public void hitScore() {
		int i = 0;
		for (i = 0; i < data.length; i++) {
			if (data[i] == 1) {
				data[i] = 0;
				return;
			}
		}
		// This is reached only when the loop finds no filled cell.
		if (i == data.length) {
			// out range row
			// change board to normal
			MyCaro.game.caroScreen.fullGameLayer.obstacle.changeStateNormal();
		}
	}

	/**
	 * check eat a rect
	 * 
	 * @param x
	 *            value point a rect
	 * @return true if every cell other than x is filled
	 */
	public boolean checkEat(int x) {
		// Column x is ignored, so a row missing only that cell counts as complete.
		boolean result = true;
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0) {
				// not is point rect
				if (i != x) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
}
