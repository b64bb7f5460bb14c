package com.prilatec.game.data;

/**
 * Settings the game server sends at login ($Caro.GetConfig: bets and experience ranges) and the
 * update checks fill in. The values here are the ones in force before that.
 */
public class ConfigModel {
    /** Gold a room costs, by bet id. */
    public static int[] bet = {1000, 5000, 10000, 50000, 100000};
    /** Experience ranges in rising order; the last one has end -1 (no upper bound). */
    public static ExpModel[] exp = new ExpModel[0];
    public static int version = 1;
    /** 0 no update, 1 a required update, 2 an optional one. */
    public static int update = 0;
    public static String updateString = "";
    public static String packageGame = "";
    public static String packageBanner = "";
    public static String nameBanner = "";

    /**
     * Index of the experience range that holds exp (begin and end both included), which is also
     * the index of the rank's picture in ChessTexture.avatar. 0 while no range holds it.
     */
    public static int getLevel(int exp) {
        for (int i = 0; i < ConfigModel.exp.length; i++) {
            // The first range that matches wins. With ranges 0-99, 100-199 and 200 to -1, exp 150
            // gives 1 and exp 5000 gives 2.
            if (exp >= ConfigModel.exp[i].begin && (ConfigModel.exp[i].end == -1 || exp <= ConfigModel.exp[i].end)) {
                return i;
            }
        }
        // Also returned for exp below every range.
        return 0;
    }

    /** Name of the rank that exp reaches, or "" before the ranges are known. */
    public static String getNameExp(int exp) {
        // Guards against exp[0] on an empty array before the config arrives.
        if (ConfigModel.exp.length == 0) {
            return "";
        }
        return ConfigModel.exp[getLevel(exp)].name;
    }
}
