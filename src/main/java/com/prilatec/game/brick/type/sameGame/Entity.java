/*
 * Models one falling shape in the matching game: its timer moves it down one row every
 * frame/(speed/3 + 1) seconds, and it ends the game once it sinks to the player's zone. Its shape
 * is one of four states picked at random with equal odds: ONE is a single cell, TWO a vertical
 * pair, THREE three cells of a 2x2 square, FOUR the full 2x2 square. changeMap stamps that shape
 * into the shared grid with its bottom-left cell at (x, y).
 */
package com.prilatec.game.brick.type.sameGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;

public class Entity {

    public int x, y; //toa do o tren ban do cac viec xu ly coi nhu theo o tren ban do

    /**
     * With speed/3 + 1 equal to 1, the shape falls one row every 2 seconds.
     */
    public float frame = 2f;//de can bang toc do tren level
    public float countTime;

    public MyEntity.SameSate state;
    public boolean visible;

    public void randState() {
        double aa = Math.random();
        if (aa < 0.25f) {
            state = MyEntity.SameSate.ONE;
        } else if (aa < 0.5f) {
            state = MyEntity.SameSate.TWO;
        } else if (aa < 0.75f) {
            state = MyEntity.SameSate.THREE;
        } else {
            state = MyEntity.SameSate.FOUR;
        }
        // Resetting the timer gives a rerolled shape a full interval before its next drop.
        countTime = 0;
    }

    public Entity() {
        visible = true;//can xem xet lai de xu ly doan no ra khoi ban do
        randState();
    }

    public void act(float dt) {
        if (visible) {
            countTime += dt;
            if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
                countTime = 0;
                y--; //tu tren rot xuong
            }
            // A shape that leaves the 20x10 board is hidden and no longer drawn.
            if (x < 0 || x > 9 || y < 0 || y > 19)
                visible = false;
            checkEndGame();
        }
    }

    public void checkEndGame() {
        SameGame sameGameLayer = MyCaro.game.caroScreen.sameGameLayer;
        // The game ends while playing once y is at or below startY + heightLayer, meaning the
        // shape has reached the player's rows.
        if (GlobalData.state == GlobalData.GameState.PLAY && sameGameLayer.startY + sameGameLayer.heightLayer >= y) {
            sameGameLayer.endGame();
        }
    }

    public void changeMap() {
        if (!visible || x < 0 || x > 9 || y < 0 || y > 19)
            return;
        if (state == MyEntity.SameSate.FOUR) {
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    GlobalData.data[y + i][x + j] = GlobalData.TypeCell.CELL;
                }
            }
        } else if (state == MyEntity.SameSate.THREE) {
            GlobalData.data[y][x + 1] = GlobalData.TypeCell.CELL;
            GlobalData.data[y + 1][x] = GlobalData.TypeCell.CELL;
            GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
        } else if (state == MyEntity.SameSate.TWO) {
            for (int i = 0; i < 2; i++) {
                GlobalData.data[y + i][x] = GlobalData.TypeCell.CELL;
            }
        } else {
            GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
        }
    }
}
