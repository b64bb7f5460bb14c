package com.prilatec.game.logic;

import com.badlogic.gdx.math.Vector2;

/**
 * CaroChess's score for every cell of the board, indexed [first][second] like its BoardArr.
 */
public class EvalBoard {
    public int[][] EBoard;

    public EvalBoard(int rows, int cols) {
        EBoard = new int[rows][cols];
    }

    public void ResetBoard() {
        for (int i = 0; i < EBoard.length; i++) {
            for (int j = 0; j < EBoard[i].length; j++) {
                EBoard[i][j] = 0;
            }
        }
    }

    /**
     * The cell with the highest score, x the first index and y the second; among equal scores the
     * first in row order.
     */
    public Vector2 MaxPos() {
        int row = 0, col = 0;
        for (int i = 0; i < EBoard.length; i++) {
            for (int j = 0; j < EBoard[i].length; j++) {
                // The strict > keeps the first maximum, so an all-zero board gives (0, 0).
                if (EBoard[i][j] > EBoard[row][col]) {
                    row = i;
                    col = j;
                }
            }
        }
        // x carries the first index and y the second, both as floats, so callers must cast them
        // back.
        return new Vector2(row, col);
    }
}
