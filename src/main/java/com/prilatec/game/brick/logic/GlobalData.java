/*
 * Keeps the game's shared state in static fields: the board grids, the score, the speed and a
 * table of score thresholds per level type. The board grids are indexed [row][column], with
 * SIZE_HEIGHT rows and SIZE_WIDTH columns. init must run before addScore, because levelScore stays
 * null until then, and data must be assigned before setCell. addScore adds points, raises speed
 * when the score reaches the next threshold for the current levelType, and tells brickLayer to
 * refresh its score and speed display.
 */
package com.prilatec.game.brick.logic;

import com.prilatec.game.MyCaro;

public class GlobalData {
    public static final int SIZE_HEIGHT = 20;
    public static final int SIZE_WIDTH = 10;
    public static float WIDTH;
    public static float HEIGHT;
    public static float START_X;
    public static float START_Y;
    /**
     * Starts at 0, so drawn cells have zero size until this is assigned.
     */
    public static float SIZE_CELL = 0;
    public static GameState state;
    public static TypeCell[][] data;
    public static TypeCell[][] next;
    public static int level = 1;
    public static int speed = 1;
    public static int score = 0;

    /**
     * levelScore[levelType][s] is the score needed to reach speed s. Only indices 1 to 9 are set,
     * so row 0 and column 0 stay 0.
     */
    public static int[][] levelScore;//10 loại level
    public static int levelType = 1;
    public static GameState saveState;

    public static void init() {
        levelScore = new int[10][10];
        levelScore[1][1] = 0;
        levelScore[1][2] = 200;
        levelScore[1][3] = 800;
        levelScore[1][4] = 2000;
        levelScore[1][5] = 5000;
        levelScore[1][6] = 10000;
        levelScore[1][7] = 20000;
        levelScore[1][8] = 30000;
        levelScore[1][9] = 50000;

        levelScore[2][1] = 0;
        levelScore[2][2] = 100;
        levelScore[2][3] = 500;
        levelScore[2][4] = 1000;
        levelScore[2][5] = 2000;
        levelScore[2][6] = 5000;
        levelScore[2][7] = 10000;
        levelScore[2][8] = 20000;
        levelScore[2][9] = 50000;

        levelScore[3][1] = 0;
        levelScore[3][2] = 200;
        levelScore[3][3] = 500;
        levelScore[3][4] = 1000;
        levelScore[3][5] = 2000;
        levelScore[3][6] = 5000;
        levelScore[3][7] = 10000;
        levelScore[3][8] = 20000;
        levelScore[3][9] = 50000;


        levelScore[4][1] = 0;
        levelScore[4][2] = 200;
        levelScore[4][3] = 500;
        levelScore[4][4] = 1000;
        levelScore[4][5] = 2000;
        levelScore[4][6] = 5000;
        levelScore[4][7] = 10000;
        levelScore[4][8] = 20000;
        levelScore[4][9] = 50000;

        levelScore[5][1] = 0;
        levelScore[5][2] = 200;
        levelScore[5][3] = 500;
        levelScore[5][4] = 1000;
        levelScore[5][5] = 2000;
        levelScore[5][6] = 5000;
        levelScore[5][7] = 10000;
        levelScore[5][8] = 20000;
        levelScore[5][9] = 50000;

        // Level types 6, 7 and 8 need 100000 at every step. Once the score reaches it, each later
        // addScore call raises speed by one until it reaches 9.
        levelScore[6][1] = 100000;
        levelScore[6][2] = 100000;
        levelScore[6][3] = 100000;
        levelScore[6][4] = 100000;
        levelScore[6][5] = 100000;
        levelScore[6][6] = 100000;
        levelScore[6][7] = 100000;
        levelScore[6][8] = 100000;
        levelScore[6][9] = 100000;

        levelScore[7][1] = 100000;
        levelScore[7][2] = 100000;
        levelScore[7][3] = 100000;
        levelScore[7][4] = 100000;
        levelScore[7][5] = 100000;
        levelScore[7][6] = 100000;
        levelScore[7][7] = 100000;
        levelScore[7][8] = 100000;
        levelScore[7][9] = 100000;

        levelScore[8][1] = 100000;
        levelScore[8][2] = 100000;
        levelScore[8][3] = 100000;
        levelScore[8][4] = 100000;
        levelScore[8][5] = 100000;
        levelScore[8][6] = 100000;
        levelScore[8][7] = 100000;
        levelScore[8][8] = 100000;
        levelScore[8][9] = 100000;

        levelScore[9][1] = 0;
        levelScore[9][2] = 200;
        levelScore[9][3] = 500;
        levelScore[9][4] = 1000;
        levelScore[9][5] = 2000;
        levelScore[9][6] = 5000;
        levelScore[9][7] = 10000;
        levelScore[9][8] = 20000;
        levelScore[9][9] = 50000;

    }

    public static enum GameState {
        PLAY, GAME_OVER, SCORE, PAUSE, NORMAL
    }

    public static enum TypeCell {
        EMPTY, CELL
    }

    /**
     * Coordinates outside the board are silently ignored. Note that the arguments are column then
     * row, while the array is indexed row first.
     */
    public static void setCell(int colRemove, int row) {
        if (colRemove >= 0 && colRemove <= SIZE_WIDTH - 1 &&
                row >= 0 && row <= SIZE_HEIGHT - 1)
            data[row][colRemove] = TypeCell.CELL;
    }

    /**
     * Clamps the number to 999999 and left-pads it with zeros to six characters. For example, 42
     * becomes "000042" and 1234567 becomes "999999".
     */
    public static String standartNum(int num) {
        if (num > 999999){
            num = 999999;
        }
        String out = num + "";
        int col = 6;
        int end = col - out.length();
        for (int i = 0; i < end; i++) {
            out = "0" + out;
        }
        return out;
    }

    public static void addScore(int _score) {
        score += _score;
        MyCaro.game.caroScreen.brickLayer.updateScore();
        // Speed 9 is the top. Returning here also avoids reading levelScore[levelType][10], which
        // lies past the end of the ten-wide rows.
        if (speed == 9) {//vô hạn
            return;
        }
        // Raises speed by at most one step per call. For example, on type 1 at speed 1, a jump to
        // score 900 gives speed 2, not 3; the next call then compares against 800 and gives speed
        // 3.
        if (score >= levelScore[levelType][speed + 1]) {
            speed++;
        }
        MyCaro.game.caroScreen.brickLayer.updateSpeed();
    }

    /**
     * Selects which levelScore row addScore consults; the thresholds are set only for rows 1 to 9.
     */
    public static void setLevelType(int level) {
        levelType = level;
    }
}
