/*
 * Keeps the settled cells as a 20 by 10 grid indexed [row y][column x], where 1 means filled.
 * checkScore finds full rows, scores them and switches the game to SCORE; act then animates their
 * removal and compacts the grid before returning to PLAY. changeMap copies the filled cells into
 * GlobalData.data for drawing.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.Point;

import java.util.ArrayList;

public class BrickData {
	public int data[][];
	/**
	 * Indexes of full rows in ascending order, because checkScore scans up from row 0; act relies
	 * on the first entry being the lowest.
	 */
	public ArrayList<Integer> arrayScore = new ArrayList<Integer>();
	public float countTime;
	public float frame = 0.02f;

	public BrickData() {
		data = new int[20][10];
	}

	public void setCell(int x, int y) {
		data[y][x] = 1;
	}

	public void changeMap() {
		for (int i = 0; i < data.length; i++)
			for (int j = 0; j < data[i].length; j++)
				if (data[i][j] == 1)
					GlobalData.data[i][j] = TypeCell.CELL;
	}

	public void act(float delta) {
		if (arrayScore.size() > 0) {
			countTime += delta;
			if (countTime > frame) {
				countTime = 0;
				// clear one cell per full row each frame
				for (int i = 0; i < arrayScore.size(); i++) {
					for (int j = 0; j < data[arrayScore.get(i)].length; j++) {
						if (data[arrayScore.get(i)][j] == 1) {
							data[arrayScore.get(i)][j] = 0;
							break;
						}
					}
				}

				// Every full row loses one cell per frame at the same rate, so once the lowest one
				// is empty, all of them are.
				int i = 0;
				for (; i < data[arrayScore.get(0)].length; i++) {
					if (data[arrayScore.get(0)][i] == 1)
						return;
				}
				if (i == data[arrayScore.get(0)].length) {
					// rows are empty now: shift the remaining rows down
					int countRow = 0;
					// Copies each unscored row to the next free slot countRow. For example, with
					// rows 0 and 2 full, row 1 moves to 0 and row 3 to 1, and each scored row is
					// removed from the list as it is passed.
					for (i = 0; i < data.length; i++) {
						if (arrayScore.size() == 0 || i != arrayScore.get(0)) {
							for (int j = 0; j < data[i].length; j++) {
								data[countRow][j] = data[i][j];
							}
							countRow++;
						} else if (arrayScore.size() > 0
								&& i == arrayScore.get(0))
							arrayScore.remove(0);
					}
					// Rows above countRow are emptied after the shift.
					for (; countRow < data.length; countRow++)
						for (int j = 0; j < data[countRow].length; j++)
							data[countRow][j] = 0;
					arrayScore.clear();
					GlobalData.state = GameState.PLAY;

				}

			}
		}
	}

	/**
	 * A point outside the grid matches no cell, so the result for it is false.
	 */
	public boolean inData(Point point) {
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[i].length; j++) {
				if (data[i][j] == 1 && point.x == j && point.y == i)
					return true;
			}
		}
		return false;
	}

	public void checkScore() {
		arrayScore.clear();
		for (int i = 0; i < data.length; i++)
		{
			int j = 0;

			for (; j < data[i].length; j++)
				if (data[i][j] != 1)
					break;
			
			if (j == data[i].length)
			{
				arrayScore.add(i);
			}

		}
		if (arrayScore.size() > 0) {
			BrickSound.playEatFull();
			GlobalData.state = GameState.SCORE;
			// One to four rows give 10, 20, 40 or 160 points; any other count adds nothing.
			switch (arrayScore.size()) {
			case 1:
				GlobalData.addScore(10);
				break;
			case 2:
				GlobalData.addScore(20);
				break;
			case 3:
				GlobalData.addScore(40);
				break;
			case 4:
				GlobalData.addScore(160);
				break;
			}
		}
	}

	public void newGame() {
		for (int i = 0; i < data.length; i++)
			for (int j = 0; j < data[i].length; j++)
				if (i < GlobalData.level - 1) {
					// Pre-fills the rows below level - 1 at random: level 3 fills rows 0 and 1,
					// and level 1 fills none.
					data[i][j] = (Math.random() > 0.5) ? 1 : 0;
				}
				else
				{
					data[i][j]=0;
				}
	}

	public void checkEnd() {
		for (int i = 0; i < 10; i++)
			if (data[19][i] == 1) {
				MyCaro.game.caroScreen.tetrisGameLayer.endGame();
				return;
			}
	}
}
