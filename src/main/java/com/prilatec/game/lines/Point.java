package com.prilatec.game.lines;

/** A cell of the 9 x 9 board: x is the column, y the row. */
public class Point {
    /**
     * Nothing checks the 9 x 9 range, and the no-argument constructor leaves the cell at 0, 0.
     */
    public int x, y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
