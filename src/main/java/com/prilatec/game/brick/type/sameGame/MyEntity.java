package com.prilatec.game.brick.type.sameGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;

/**
 * Player block in one of three columns; it rises toward the Entity above it once fired.
 */
public class MyEntity {

    public int x, y; //toa do o tren ban do cac viec xu ly coi nhu theo o tren ban do

    /**
     * Rise step in seconds, divided by level/3+1, so the shot looks near-instant.
     */
    public float frame = 0.01f;//de can bang toc do tren level
    public float countTime;

    public SameSate state;
    public boolean visible; // de bo trang thai nay dannh gia khi nao thi xem o ngay tren nhe
    public boolean effect; //co hieu ung hay khong

    public int id;

    public void randState() {
        double aa = Math.random();
        if (aa < 0.25f) {
            state = SameSate.ONE;
        } else if (aa < 0.5f) {
            state = SameSate.TWO;
        } else if (aa < 0.75f) {
            state = SameSate.THREE;
        } else {
            state = SameSate.FOUR;
        }
        effect = false;
        countTime = 0;
    }

    /**
     * Cycles the shape ONE to TWO to THREE to FOUR and back to ONE.
     */
    public void genNext() {
        if (state == SameSate.ONE) {
            state = SameSate.TWO;
        } else if (state == SameSate.TWO) {
            state = SameSate.THREE;
        } else if (state == SameSate.THREE) {
            state = SameSate.FOUR;
        } else {
            state = SameSate.ONE;
        }
    }

    public MyEntity(int id) {
        visible = true;//can xem xet lai de xu ly doan no ra khoi ban do
        effect = false;
        randState();
        this.id = id;
    }

    public void act(float dt) {
        if (visible && effect) {
            countTime += dt;
            // Uses level here, not speed as Entity does.
            if (countTime >= frame / (GlobalData.level / 3 + 1)) {
                countTime = 0;
                // Moving up: y grows toward the falling blocks.
                y++; //tu duoi len tren
            }
            if (x < 0 || x > 9 || y < 0 || y > 19)
                visible = false;
            checkFinish();
        }
    }

    public void checkEndGame() {
        SameGame sameGameLayer = MyCaro.game.caroScreen.sameGameLayer;
        if (GlobalData.state == GlobalData.GameState.PLAY && sameGameLayer.startY + sameGameLayer.heightLayer >= y) {
            sameGameLayer.endGame();
        }
    }

    /**
     * Stops 2 rows below the target in column 0; all three shots check the same column 0 target.
     */
    public void checkFinish() {
        SameGame sameGameLayer = MyCaro.game.caroScreen.sameGameLayer;
        if (y + 2 >= sameGameLayer.arrayEntity[0].y) {
            effect = false;
            // Only the first shot resets the round, so genNew runs once instead of three times.
            if (id == 0) {
                sameGameLayer.genNew();
            }
        }
    }

    /**
     * Same shape layout as Entity.changeMap: only the origin is bounds-checked.
     */
    public void changeMap() {
        if (!visible || x < 0 || x > 9 || y < 0 || y > 19)
            return;
        if (state == SameSate.FOUR) {
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    GlobalData.data[y + i][x + j] = GlobalData.TypeCell.CELL;
                }
            }
        } else if (state == SameSate.THREE) {
            GlobalData.data[y][x + 1] = GlobalData.TypeCell.CELL;
            GlobalData.data[y + 1][x] = GlobalData.TypeCell.CELL;
            GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
        } else if (state == SameSate.TWO) {
            for (int i = 0; i < 2; i++) {
                GlobalData.data[y + i][x] = GlobalData.TypeCell.CELL;
            }
        } else {
            GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
        }
    }


    public enum SameSate {
        ONE, TWO, THREE, FOUR
    }

}
