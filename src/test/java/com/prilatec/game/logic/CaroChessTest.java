/*
 * Fills a 15 by 15 board for CaroChess and checks that nextStep first takes one end of the human's
 * open four, then prefers finishing its own four over blocking.
 */
package com.prilatec.game.logic;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/** The gomoku move CaroChess chooses from EvalBoard's scores (1 human, 2 computer). */
public class CaroChessTest {

	private static boolean is(Vector2 v, int row, int col) {
		return v.x == row && v.y == col;
	}

	private static Vector2 next(int[][] board) {
		CaroChess chess = new CaroChess();
		chess.setBoardArr(board);
		return chess.nextStep();
	}

	@Test
	public void blocksAnOpenFourAndCompletesItsOwnFiveFirst() {
		int[][] board = new int[15][15];
		for (int j = 5; j < 9; j++)
			board[7][j] = 1;
		board[6][6] = 2;
		board[8][7] = 2;
		Vector2 block = next(board);
		assertTrue(block.toString(), is(block, 7, 4) || is(block, 7, 9));

		// The computer's four on column 2, rows 2 to 5, can only become five at row 1 or row 6,
		// while the human four is still unblocked.
		for (int i = 0; i < 4; i++)
			board[2 + i][2] = 2;
		Vector2 five = next(board);
		assertTrue(five.toString(), is(five, 1, 2) || is(five, 6, 2));
	}
}
