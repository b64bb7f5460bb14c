/*
 * A rival car that enters above the 20-row board, drops one row per moveDown, draws a four-row
 * shape into the shared grid and reports whether it hits the player's car.
 */
package com.prilatec.game.brick.type.raceGame;

import com.prilatec.game.brick.logic.GlobalData;

public class Car {
    public int x, y; //toa do o tren ban do cac viec xu ly coi nhu theo o tren ban do
    public boolean visible;

    public float frame = 0.2f;
    public float countTime;

    public Car() {
    }

    public void moveDown() {
        if (visible) {
            y--;
            // At y = -4 the shape's rows -4..-1 are all below the board, so the car is retired and
            // scores 10.
            if (y < -3) {
                visible = false;
                GlobalData.addScore(10);
            }
        }
    }

    public void start() {
        visible = true;
        // Rows 23 to 26 are above the board; the car's first row appears once y reaches 19.
        y = 23;
    }

    public void changeMap() {
        if (y >= 0 && y < 20) {
            GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
            GlobalData.data[y][x + 2] = GlobalData.TypeCell.CELL;
        }
        if (y + 1 >= 0 && y + 1 < 20) {
            GlobalData.data[y + 1][x + 1] = GlobalData.TypeCell.CELL;
        }
        if (y + 2 >= 0 && y + 2 < 20) {
            for (int i = 0; i < 3; i++) {
                GlobalData.data[y + 2][x + i] = GlobalData.TypeCell.CELL;
            }
        }
        if (y + 3 >= 0 && y + 3 < 20) {
            GlobalData.data[y + 3][x + 1] = GlobalData.TypeCell.CELL;
        }
    }

    /**
     * Cars in the same lane have equal x; a car at y = 5 hits a player car whose y is 2 through 9.
     */
    public boolean checkEnd(MyCar myCar) {
        if (visible) {
            if (myCar.x == x) {//cung mot lan xe
                if (myCar.y >= y - 3 && myCar.y <= y + 4) {
                    return true;
                }
            }
        }
        return false;
    }
}
