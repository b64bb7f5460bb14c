/*
 * Holds the command names passed to ExtensionRequest and the numeric codes for room errors. Every
 * command uses the "$Caro." prefix except CMD_SUBMIT, which uses "$SignUp."; several commands,
 * such as CMD_WIN and CMD_GET_TOP, are not sent by CaroSendFactory.
 */
package com.prilatec.game.network;

public class CmdDefine {
    public static final String CMD_CONFIG = "$Caro.GetConfig";
    public static final String CMD_SUBMIT = "$SignUp.Submit";
    public static final String CMD_GET_AWARD = "$Caro.GetAward";
    public static final String CMD_VOTE_APP = "$Caro.VoteApp";
    public static final String CMD_LIKE_PAGE = "$Caro.LikePage";
    public static final String CMD_INSTALL = "$Caro.InstallApp";
    public static final String CMD_MOVE = "$Caro.Move";
    public static final String CMD_ACCEPT_DRAW = "$Caro.AcceptDraw";
    public static final String CMD_ASK_DRAW = "$Caro.AskDraw";
    public static final String CMD_ASK_LOSE = "$Caro.AskLose";
    public static final String CMD_WIN = "$Caro.Win";
    public static final String CMD_KICK_FROM_ROOM = "$Caro.KickUserFromRoom";
    public static final String CMD_UPDATE_EXP = "$Caro.UpdateExp";
    public static final String CMD_QUICK_JOIN_ERROR = "$Caro.QuickJoinGameError";
    public static final String CMD_GET_TOP = "$Caro.GetTop";
    public static final String UPDATE_PLAYED_MATCH = "$Caro.UpdatePlayedMatch";
    public static final String CMD_UPDATE_INFO_USER = "$Caro.UpdateInfoUser";
    public static final String CMD_GET_LIST_ROOM = "$Caro.GetListRooms";
    /**
     * Shared by sendJoinRoom and sendCreateRoom, which tell the two requests apart by a marker
     * key.
     */
    public static final String CMD_JOIN_ROOM = "$Caro.QuickJoinGame";
    public static final String CMD_OFFLINE_RESULT = "$Caro.OfflineResult";

    /**
     * These room codes use 200-203 and 216-221, beside ErrorType's 206-215, so the two sets never
     * collide.
     */
    public static final int CREATE_ROOM_ERROR = 200;
    public static final int JOIN_ROOM_ERROR = 201;
    public static final int GOLD_LT_BET_ERROR = 203;
    public static final int ROOM_FULL = 220;
    public static final int ROOM_WRONG_PASSWORD = 221;
    public static final int ROOM_NOT_FOUND = 216;
    public static final int ROOM_NAME_LEN_LT_3 = 217;
    public static final int ROOM_NAME_LEN_GT_50 = 218;
    public static final int ROOM_NAME_EXISTS = 219;
}
