/*
 * The player's car: it stays in a fixed row, jumps between the two lanes and draws the same
 * four-row shape as a rival Car. Its x values match the lanes the rivals use, which is what lets
 * Car.checkEnd compare x directly.
 */
package com.prilatec.game.brick.type.raceGame;

import com.prilatec.game.brick.logic.GlobalData;

public class MyCar {
    public int x, y;
    public boolean visible;


    public MyCar() {
        visible = true;
    }

    public void act(float dt) {
    }

    /**
     * Nothing is drawn after a crash, so the Die animation shows in its place.
     */
    public void changeMap() {
        if (visible) {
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
    }

    public void checkLeft() {
        // The left lane is x = 2, the same x that every arrayCar1 car gets.
        x = 2;
    }

    public void checkRight() {
        x = 5;
    }
}
