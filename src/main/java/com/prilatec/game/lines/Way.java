/*
 * One path-search cell: its distance from the start (-1 when unreached) and the previous cell on
 * the path.
 */
package com.prilatec.game.lines;

public class Way {
    public int point;
    public Point previousPoint;
    public boolean specialBrick;

    public Way() {
        point = -1;
        previousPoint = new Point();
    }

    public void reset() {
        point = -1;
        specialBrick = false;
    }

    public void copy(Way w) {

    }
}
