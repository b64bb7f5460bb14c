package com.prilatec.game.brick.logic;

/** A cell of the 10 x 20 brick grid: x is the column, y the row (0 at the bottom). */
public class Point {
    /**
     * No bounds are kept here; users such as Obstacle.checkHit check them.
     */
    public int x, y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
