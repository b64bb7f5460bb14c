/*
 * Holds one wall brick's cell position; moveDown scrolls it one row toward row 0.
 */
package com.prilatec.game.brick.type.raceGame;

public class BrickSide {
    public int x, y;

    public float frame = 0.2f;
    public float countTime;

    public BrickSide() {
    }

    public void moveDown() {
        y--;
    }
}
