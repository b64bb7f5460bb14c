/*
 * Builds client requests and sends them over the SmartFoxServer client held by UtilityGettor, each
 * as an SFSObject of named parameters wrapped in a login, public-message or extension request.
 * Login and registration share static state: the login methods set type, token and nextStep, then
 * either send at once when already connected or only open a connection on port 9933, and login()
 * reads those fields together with the credentials in UserData. Moves, draw offers and answers,
 * lose requests and offline results target the last joined room, while account, reward and
 * room-list requests go to the zone.
 */
package com.prilatec.game.network;

import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;

public class CaroSendFactory {

    public static final int LOGIN           = 1;
    public static final int REGISTER        = 2;

    /**
     * Set to LOGIN or REGISTER by the login methods and register() before they send or connect;
     * this class writes it but never reads it.
     */
    public static int nextStep;
    /**
     * Values for type, sent as the "type" login parameter; only FACEBOOK and GUEST can add the
     * "ver" flag.
     */
    public static final int DEFAULT     = 1;
    public static final int FACEBOOK    = 2;
    public static final int GUEST       = 4;
    public static int type;

    /**
     * Sent by login(); only loginFacebook and loginGuest replace it, so a default login reuses the
     * last value they stored.
     */
    public static String token = "";

    public static void sendMessage(String s, int type) {
        // The type number and the text are joined by a %split% marker, e.g. type 3 and "hi" give
        // "3%split%hi".
        String messageSend = type + "%split%" + s;
        UtilityGettor.inst().getClient().send(new PublicMessageRequest(messageSend));
    }

    public static void sendOfflineResult(boolean win, int exp) {
        SFSObject object = new SFSObject();
        object.putBool("win", win);
        object.putInt("exp", exp);
        // Passing the last joined room sends this to the room's extension instead of the zone's.
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_OFFLINE_RESULT, object, UtilityGettor.inst().getClient().getLastJoinedRoom()));
    }

    /**
     * Expects an open connection, with type, token and credentials already set by one of the login
     * methods; the request goes to the zone named Chess.
     */
    public static void login() {
        SFSObject object = new SFSObject();

        object.putUtfString("token", token);
        object.putInt("type", type);
        object.putInt("version", ConfigModel.version);
        // The "ver" flag is added only for English localization on Facebook or guest logins;
        // default logins never carry it.
        if (Localization.type == Localization.EN) {
            if (type == FACEBOOK || type == GUEST)
                object.putUtfString("ver", "eng");
        }

        new LoginRequest("fjdkh");
        UtilityGettor.inst().getClient().send(new LoginRequest(UserData.userName, UserData.passWord, "Chess", object));
    }

    public static void loginFacebook(String token) {
        type = FACEBOOK;
        CaroSendFactory.token = token;
        // Unlike loginGuest, the Facebook token is also copied into UserData as both access token
        // and session key.
        UserData.accesstoken = token;
        nextStep = LOGIN;
        UserData.sessionKey = token;
        if (UtilityGettor.inst().getClient().isConnected()) {
            login();
        } else {
            // When not connected this only refreshes the timeout check and opens the socket; no
            // login request is sent from this branch.
            CheckTimeout.getInstance().update();
            UtilityGettor.inst().getClient().connect("server.example", 9933);
        }
    }

    public static void loginGuest(String token) {
        type = GUEST;
        CaroSendFactory.token = token;
        nextStep = LOGIN;
        if (UtilityGettor.inst().getClient().isConnected()) {
            login();
        } else {
            CheckTimeout.getInstance().update();
            UtilityGettor.inst().getClient().connect("server.example", 9933);
        }
    }

    public static void loginDefault(String userName, String passWord) {
        // The session key is cleared and the credentials are stored where login() reads them;
        // token is left unchanged.
        UserData.sessionKey = "";
        type = DEFAULT;
        UserData.userName = userName;
        UserData.passWord = passWord;
        nextStep = LOGIN;
        if (UtilityGettor.inst().getClient().isConnected()) {
            Log.println("DA TON TAI CONNECT, GUI LOGIN");
            login();
        } else {
            CheckTimeout.getInstance().update();
            Log.println("KHOI TAO CONNECT SOCKET ");
            UtilityGettor.inst().getClient().connect("server.example", 9933);
        }
    }

    public static void register() {
        nextStep = REGISTER;
        // Unlike the login methods, this path does not refresh CheckTimeout before connecting.
        if (UtilityGettor.inst().getClient().isConnected()) {
            sendRegiser();
        } else
            UtilityGettor.inst().getClient().connect("server.example", 9933);
    }

    /**
     * Works in two calls: while UserData.loginDefault is false it logs into the Chess zone with an
     * empty name and password and sets the flag; the next call submits the sign-up fields read
     * from the stored nameRegister and passRegister strings.
     */
    public static void sendRegiser() {
        if (UserData.loginDefault == false) {
            UtilityGettor.inst().getClient().send(new LoginRequest("", "", "Chess"));
            UserData.loginDefault = true;
        } else {
            String userName = UtilityGettor.inst().getString("nameRegister");
            String passWord = UtilityGettor.inst().getString("passRegister");
            SFSObject user = new SFSObject();
            user.putUtfString("username", userName);
            user.putUtfString("password", passWord);
            user.putUtfString("email", "");
            user.putUtfString("fullname", userName);
            user.putUtfString("birthday", "2013-04-07");
            // Uses whichever type the last login method left behind, with the same rule as
            // login().
            if (Localization.type == Localization.EN) {
                if (type == FACEBOOK || type == GUEST)
                    user.putUtfString("ver", "eng");
            }

            UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_SUBMIT, user));
        }
    }

    public static void sendGetAward() {
        SFSObject object = new SFSObject();
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_GET_AWARD, object));
    }

    public static void sendVoteApp() {
        SFSObject object = new SFSObject();
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_VOTE_APP, object));
    }

    public static void sendLikePage() {
        SFSObject object = new SFSObject();
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_LIKE_PAGE, object));
    }

    public static void sendInstall() {
        SFSObject object = new SFSObject();
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_INSTALL, object));
    }

    public static void sendMove(int oldRow, int oldCol, int newRow, int newCol) {
        SFSObject object = new SFSObject();
        object.putInt("oldRow", oldRow);
        object.putInt("newRow", newRow);
        object.putInt("oldCol", oldCol);
        object.putInt("newCol", newCol);
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_MOVE, object, UtilityGettor.inst().getClient().getLastJoinedRoom()));
    }

    public static void sendAcceptDraw(int accept) {
        SFSObject object = new SFSObject();
        object.putInt("accept", accept);
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_ACCEPT_DRAW, object, UtilityGettor.inst().getClient().getLastJoinedRoom()));
    }

    public static void sendAskDraw() {
        SFSObject object = new SFSObject();
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_ASK_DRAW, object, UtilityGettor.inst().getClient().getLastJoinedRoom()));
    }

    public static void sendAskLose() {
        SFSObject object = new SFSObject();

        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_ASK_LOSE, object, UtilityGettor.inst().getClient().getLastJoinedRoom()));
    }

    public static void sendUpdateMatch() {
        SFSObject object = new SFSObject();
        object.putInt("matchId", UserData.idPosture);

        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.UPDATE_PLAYED_MATCH, object));
    }

    public static void changeUser(String name) {
        SFSObject object = new SFSObject();
        object.putUtfString("fullname", name);

        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_UPDATE_INFO_USER, object));
    }
    public static void sendGetListRoom() {
        SFSObject object = new SFSObject();

        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_GET_LIST_ROOM, object));
    }

    public static void sendJoinRoom(int id, String password) {
        SFSObject object = new SFSObject();
        // Join and create both send CMD_JOIN_ROOM; the null-valued key "joinRoom" or "createRoom"
        // marks which one is meant.
        object.putNull("joinRoom");
        object.putInt("roomId", id);
        object.putUtfString("password", password);
        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_JOIN_ROOM, object));
    }

    public static void sendCreateRoom(int bet, String name, String password) {
        SFSObject object = new SFSObject();
        // bet is narrowed to a byte, so it must lie in -128..127; e.g. 200 would arrive as -56.
        object.putByte("bet", (byte) bet);
        object.putNull("createRoom");
        object.putUtfString("roomName", name);
        object.putUtfString("password", password);

        UtilityGettor.inst().getClient().send(new ExtensionRequest(CmdDefine.CMD_JOIN_ROOM, object));
    }
}
