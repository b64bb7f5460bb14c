/*
 * Moves the player's settings and per-game progress between UserData's static fields and the
 * libGDX Preferences store named combine. loadPreference reads every field at once, with defaults
 * for a first run. Each save method writes a small group of keys and flushes, so a value reaches
 * storage only when its matching save runs. Keys are UserData constants, and array entries use a
 * base key followed by an index.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.UserData;

public class PreferenceHandler {

    public static void savePreference() {
        // Every method opens the same preferences store, so keys written by one are read back by
        // the others.
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putString(UserData.USER_NAME, UserData.userName);
        pref.putString(UserData.PASS_WORD, UserData.passWord);
        pref.putBoolean(UserData.SOUND, UserData.sound);
        pref.putInteger(UserData.TYPE_LOGIN, UserData.typeLogin);
        pref.putString(UserData.ACCESS_TOKEN, UserData.accesstoken);
        // flush persists the puts above, and the other save methods also end with a flush.
        pref.flush();
    }


    public static void loadPreference() {

        Preferences pref = Gdx.app.getPreferences("combine");
        // First-run defaults are empty credentials, sound on, posture 1 and typeLogin -1.
        UserData.userName = pref.getString(UserData.USER_NAME, "");
        UserData.passWord = pref.getString(UserData.PASS_WORD, "");
        UserData.sound = pref.getBoolean(UserData.SOUND, true);
        UserData.idPosture = pref.getInteger(UserData.ID_POSTURE, 1);
        UserData.typeLogin = pref.getInteger(UserData.TYPE_LOGIN, -1);
        UserData.accesstoken = pref.getString(UserData.ACCESS_TOKEN, "");

        // lines
        UserData.tutorialLines = pref.getBoolean(UserData.TUTORIAL_LINES, false);
        UserData.highscoreLines = pref.getInteger(UserData.HIGHSCORE_LINES, 0);
        UserData.saveScoreLines = pref.getInteger(UserData.SAVESCORE_LINES, 0);
        UserData.isPlayingLines = pref.getBoolean(UserData.IS_PLAYING_LINES, false);
        // Entries are stored as DATA_LINES followed by the index, matching saveLines, where board
        // cell (i, j) uses index i*9+j.
        for (int i = 0; i < UserData.dataLines.length; i++) {
            UserData.dataLines[i] = pref.getInteger(UserData.DATA_LINES + i, 0);
        }

        UserData.scoreEndless = pref.getInteger(UserData.SCORE_ENDLESS, 0);
        UserData.scoreTime = pref.getInteger(UserData.SCORE_TIME, 0);

        for (int i = 1; i < UserData.highscoreEgg.length;  i ++) {
            // The loop starts at 1, so entry 0 is never loaded. The one-argument getInteger
            // returns 0 for a missing key.
            UserData.highscoreEgg[i] = pref.getInteger(UserData.HIGHSCORE_EGG + i);
        }
        UserData.levelEgg = pref.getInteger(UserData.LEVEL_EGG, 1);


        // aa
        UserData.levelAa = pref.getInteger(UserData.LEVEL_AA, 1);

        // brick
        for (int i = 1; i < UserData.highscoreBrick.length;  i ++) {
            // Same layout as the egg scores: key HIGHSCORE_BRICK plus the level index, starting
            // from 1.
            UserData.highscoreBrick[i] = pref.getInteger(UserData.HIGHSCORE_BRICK + i);
        }

        UserData.highscoreRuler = pref.getInteger(UserData.HIGHSCORE_RULER, 0);
        UserData.tutorialRuler = pref.getBoolean(UserData.TUTORIAL_RULER, false);
        // The default best for this game is 5, not 0.
        UserData.highscoreTwenty = pref.getInteger(UserData.HIGHSCORE_TWENTY, 5);
        // rowTwenty holds the last saved row, and -1 means no saved board.
        UserData.rowTwenty  = pref.getInteger(UserData.ROW_TWENTY, -1);
        // A fresh 8×7 board is always allocated, so rows beyond the saved ones read as 0.
        UserData.dataTwenty  = new int[8][7];
        if(UserData.rowTwenty >= 0) {
            for (int i = 0; i <= UserData.rowTwenty; i++) {
                for (int j = 0; j < 7; j++) {
                    // The key is DATA_TWENTY with i and j appended as text, so row 1, column 2
                    // reads DATA_TWENTY + "12".
                    UserData.dataTwenty[i][j] = pref.getInteger(UserData.DATA_TWENTY + i + j, 0);
                }
            }
        }
        UserData.tutorialTwenty = pref.getBoolean(UserData.TUTORIAL_TWENTY, false);
    }


    public static void savePosture() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.ID_POSTURE, UserData.idPosture);
        pref.flush();
    }

    public static void saveLevel() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.LEVEL_EGG, UserData.levelEgg);
        pref.flush();
    }
    public static void saveEndless() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.SCORE_ENDLESS, UserData.scoreEndless);
        pref.flush();
    }

    public static void saveTime() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.SCORE_TIME, UserData.scoreTime);
        pref.flush();
    }

    public static void saveScore(int levelScore) {
        Preferences pref = Gdx.app.getPreferences("combine");
        // Writes one egg score under HIGHSCORE_EGG plus levelScore, the same key loadPreference
        // reads back.
        pref.putInteger(UserData.HIGHSCORE_EGG + levelScore, UserData.highscoreEgg[levelScore]);
        pref.flush();
    }

    public static void saveTutorialTwenty() {
        Preferences pref = Gdx.app.getPreferences("combine");
        // Always stores true and never clears the flag.
        pref.putBoolean(UserData.TUTORIAL_TWENTY, true);
        pref.flush();
    }

    public static void resetData() {
        Preferences pref = Gdx.app.getPreferences("combine");
        // Only marks the saved board as absent. The cell keys remain, but loadPreference skips
        // them while rowTwenty is -1.
        pref.putInteger(UserData.ROW_TWENTY, -1);
        pref.flush();
    }

    public static void saveDataTwenty(int oldRow, int[][] newData) {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.ROW_TWENTY, oldRow);
        // Rows 0 through oldRow inclusive are written, so newData must have more than oldRow rows,
        // each with at least 7 cells.
        for (int i = 0; i <= oldRow; i++) {
            for (int j = 0; j < 7; j++) {
                pref.putInteger(UserData.DATA_TWENTY + i + j, newData[i][j]);
            }
        }

        pref.flush();
    }

    public static void saveTutorialLines() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putBoolean(UserData.TUTORIAL_LINES, UserData.tutorialLines);
        pref.flush();
    }

    public static void saveLines() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.HIGHSCORE_LINES, UserData.highscoreLines);
        pref.putInteger(UserData.SAVESCORE_LINES, UserData.saveScoreLines);
        pref.putBoolean(UserData.IS_PLAYING_LINES, UserData.isPlayingLines);


        // The board is written only when the lines layer exists. Otherwise only the scores and the
        // playing flag change, and older cell values stay stored.
        if(MyCaro.game.caroScreen != null && MyCaro.game.caroScreen.linesLayer != null) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {

                    // Row-major flattening, so cell (2, 3) becomes index 21.
                    int index = i * 9 + j;
                    int value = MyCaro.game.caroScreen.linesLayer.board.arrayBall[i][j];
                    pref.putInteger(UserData.DATA_LINES + index, value);
                }
            }
        }

        pref.flush();
    }


    public static void saveSound() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putBoolean(UserData.SOUND, UserData.sound);
        pref.flush();
    }

    public static void saveLevelAa() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.LEVEL_AA, UserData.levelAa);
        pref.flush();
    }

    public static void saveHighscoreBrick(int levelType) {
        Preferences pref = Gdx.app.getPreferences("combine");
        // Writes one entry under HIGHSCORE_BRICK plus levelType, the key that loadPreference
        // reads.
        pref.putInteger(UserData.HIGHSCORE_BRICK + levelType, UserData.highscoreBrick[levelType]);
        pref.flush();
    }

    public static void saveHighscoreRuler() {
        Preferences pref = Gdx.app.getPreferences("combine");
        pref.putInteger(UserData.HIGHSCORE_RULER, UserData.highscoreRuler);
        pref.flush();
    }
    public static void saveTutorialRuler() {
        Preferences pref = Gdx.app.getPreferences("combine");
        // Always stores true, like saveTutorialTwenty.
        pref.putBoolean(UserData.TUTORIAL_RULER, true);
        pref.flush();
    }

    public static void saveScoreTwenty(int maxNumber) {
        Preferences pref = Gdx.app.getPreferences("combine");
        // maxNumber is stored as given, without comparing it with the previous best.
        pref.putInteger(UserData.HIGHSCORE_TWENTY, maxNumber);
        pref.flush();
    }
}
