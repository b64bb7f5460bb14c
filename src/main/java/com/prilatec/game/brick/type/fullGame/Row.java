/*
 * Ten 0/1 obstacle cells, built at random or with only column x filled; during scoring, each
 * hitScore call clears the leftmost filled cell.
 */
package com.prilatec.game.brick.type.fullGame;

import com.prilatec.game.MyCaro;

public class Row {
	int[] data = new int[10];

	public Row() {
		for (int i = 0; i < data.length; i++) {
			data[i] = Math.random() > 0.5 ? 1 : 0;
		}
	}

	public Row(int x) {
		for (int i = 0; i < data.length; i++) {
			if (i == x) {
				data[i] = 1;
			} else {
				data[i] = 0;
			}
		}
	}

	public void hitScore() {
		int i = 0;
		for (; i < data.length; i++) {
			if (data[i] == 1) {
				data[i] = 0;
				break;
			}
		}
		// The loop only runs to the end when no filled cell is left, and then the obstacle drops
		// this row and goes back to play.
		if (i == data.length) {
			MyCaro.game.caroScreen.fullGameLayer.obstacle.changeStateNormal();//phan nay dieu khien sự tiệt tiêu của trạng thái ăn điểm
		}
	}

	public boolean checkEat(int x) {
		boolean eat = true;
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0) {
				if (i != x) {
					eat = false;
					break;
				}
			}
		}
		if (eat) {
			return true;
		}
		return false;
	}
}
