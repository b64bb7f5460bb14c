package com.prilatec.game.data;

/**
 * What the player and the device keep between screens: the login, the chess account of the
 * session, and the minigames' progress. PreferenceHandler saves and loads it under the keys below.
 */
public class UserData {
    public static final String USER_NAME = "USER_NAME";
    public static final String PASS_WORD = "PASS_WORD";
    public static final String SOUND = "SOUND";
    public static final String TYPE_LOGIN = "TYPE_LOGIN";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ID_POSTURE = "ID_POSTURE";
    public static final String TUTORIAL_LINES = "TUTORIAL_LINES";
    public static final String HIGHSCORE_LINES = "HIGHSCORE_LINES";
    public static final String SAVESCORE_LINES = "SAVESCORE_LINES";
    public static final String IS_PLAYING_LINES = "IS_PLAYING_LINES";
    public static final String DATA_LINES = "DATA_LINES";
    public static final String SCORE_ENDLESS = "SCORE_ENDLESS";
    public static final String SCORE_TIME = "SCORE_TIME";
    public static final String HIGHSCORE_EGG = "HIGHSCORE_EGG";
    public static final String LEVEL_EGG = "LEVEL_EGG";
    public static final String LEVEL_AA = "LEVEL_AA";
    public static final String HIGHSCORE_BRICK = "HIGHSCORE_BRICK";
    public static final String HIGHSCORE_RULER = "HIGHSCORE_RULER";
    public static final String TUTORIAL_RULER = "TUTORIAL_RULER";
    public static final String HIGHSCORE_TWENTY = "HIGHSCORE_TWENTY";
    public static final String ROW_TWENTY = "ROW_TWENTY";
    public static final String DATA_TWENTY = "DATA_TWENTY";
    public static final String TUTORIAL_TWENTY = "TUTORIAL_TWENTY";

    // account and session
    public static PlayerInfo info = new PlayerInfo();
    public static String userName = "";
    public static String passWord = "";
    public static String accesstoken = "";
    public static String sessionKey = "";
    public static String deviceId = "";
    public static int typeLogin = -1;
    public static boolean loginDefault = false;
    public static boolean inChess = false;
    public static boolean liked = false;
    public static boolean waitingInstall = false;
    public static boolean waittingLike = false;
    public static boolean sound = true;
    public static int idPosture = 1;

    // update check
    public static int update = 0;
    public static String updateLink = "";
    public static int fake = 0;

    // lines
    public static boolean tutorialLines = false;
    public static int highscoreLines = 0;
    public static int saveScoreLines = 0;
    public static boolean isPlayingLines = false;
    public static int[] dataLines = new int[81];

    // egg: highscoreEgg is indexed by level 1..20
    public static int scoreEndless = 0;
    public static int scoreTime = 0;
    /**
     * Index 0 is unused.
     */
    public static int[] highscoreEgg = new int[21];
    /**
     * The highest unlocked egg level; EggLayer.endGame only raises it, and never above MAX_LEVEL.
     */
    public static int levelEgg = 1;

    // aa
    public static int levelAa = 1;

    // brick: indexed by GlobalData.levelType 0..9
    public static int[] highscoreBrick = new int[10];

    // ruler
    public static int highscoreRuler = 0;
    public static boolean tutorialRuler = false;

    // twenty
    public static int highscoreTwenty = 5;
    public static int rowTwenty = -1;
    public static int[][] dataTwenty = new int[8][7];
    public static boolean tutorialTwenty = false;

    /**
     * True when the board is seen from the second player's side. The board always shows the local
     * player at the bottom (GsnPiece swaps the colours for any player but 1), while moves travel
     * in the first player's coordinates, so they are mirrored (9 - row, 8 - col) on the way.
     */
    public static boolean reverse() {
        // Any seat but 1 counts as reversed, including 0 before a seat is assigned.
        return info.playerID != 1;
    }

    /**
     * True when the player's gold no longer covers the smallest bet, so no room can be played
     * and the support gift ($Caro.GetAward) is asked for.
     */
    public static boolean checkGetSupport() {
        // Takes the smallest value rather than assuming bet[0], since the server's list may come
        // in any order. An empty bet list throws here.
        int minBet = ConfigModel.bet[0];
        for (int i = 1; i < ConfigModel.bet.length; i++) {
            minBet = Math.min(minBet, ConfigModel.bet[i]);
        }
        // With a smallest bet of 1000, gold of 999 asks for support.
        return info.gold < minBet;
    }
}
