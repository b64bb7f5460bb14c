package com.prilatec.game.logic.ai;

/**
 * A move as Engine.findSolution fills it, in the numbering Engine.move takes: X is the column 0..8
 * and Y the row 0..9 of the board.
 */
public class MoveInfo {
    /**
     * from is the square the piece leaves, to the square it lands on.
     */
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
