/*
 * Registers the listeners on the shared SmartFox client, taken from UtilityGettor, that move the
 * game's screens through connecting, logging in, the lobby and play. initEvent wires every group
 * of handlers, and the connect handler hands off to CaroSendFactory, whose static nextStep chooses
 * between login and registration. After a successful login the server's extra fields are copied
 * into UserData, then the config and top list are requested. Room events switch layers on
 * MyCaro.game.caroScreen, and the static isKick flag, cleared on each room join, controls whether
 * the local user's room exit navigates away. Most reply handlers reset CheckTimeout's last-send
 * mark.
 */
package com.prilatec.game.network;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.Map;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

public class CaroFactory {
    public final static String REMOTE_HOST = "game-server.example";
    public final static int PORT = 9933;
    /**
     * Set back to false by joinRoomSuccess; while it is true, the userExitRoom handler does no
     * navigation of its own when the local user leaves.
     */
    public static boolean isKick = false;

    /**
     * BlueBox is switched off before any handler is added, so the client uses its direct socket
     * connection.
     */
    public static void initEvent() {
        UtilityGettor.inst().getClient().setUseBlueBox(false);
        initConnectEvent();
        initLoginEvent();
        initLobbyEvent();
        initInGameEvent();
        initDisconnectEvent();
        UtilityGettor.inst().getClient().addEventListener("adminMessage", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                System.out.println("ADMIN_MESSAGE");
                // The admin text is shown as it is in a dialog with an OK button; the SOUT line
                // above is only console output.
                String msg = (String) baseEvent.getArguments().get("message");
                MyCaro.game.caroScreen.showDialogChess(msg, GameDialog.OK);
            }
        });
    }

    public static void initConnectEvent() {
        UtilityGettor.inst().getClient().addEventListener("connection", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                // The cast unboxes the Boolean, so a missing "success" argument would throw a
                // NullPointerException before anything else runs.
                boolean success = (Boolean) (baseEvent.getArguments().get("success"));
                Log.println("CONNECT THanH CONG, GUI LOGIN ");
                if (success) {
                    // A nextStep of 1 sends the login request; any other value sends the
                    // registration request on the same connection.
                    if (CaroSendFactory.nextStep == 1) {
                        CaroSendFactory.login();
                    } else {
                        CaroSendFactory.sendRegiser();
                    }
                } else {
                    MyCaro.game.caroScreen.hideLoadingLayer();
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("CONNECT_FAIL"), GameDialog.OK);
                }
                // The reset runs on both the success and the failure path.
                CheckTimeout.getInstance().resetLastSend();
            }
        });

        UtilityGettor.inst().getClient().addEventListener("socketError", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                MyCaro.game.caroScreen.hideLoadingLayer();
                MyCaro.game.caroScreen.showDialogChess(Localization.getString("CONNECT_FAIL"), GameDialog.OK);
                CheckTimeout.getInstance().resetLastSend();
                // After the failure dialog the client disconnects and then kills the connection,
                // which tears down the socket completely.
                UtilityGettor.inst().getClient().disconnect();
                UtilityGettor.inst().getClient().killConnection();

            }
        });
        UtilityGettor.inst().getClient().addEventListener("handshake", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                Log.println("NHAN GOI TIN HANSHAKE ");
            }
        });


    }

    private static void initDisconnectEvent() {
        SmartFox sfsClient = UtilityGettor.inst().getClient();
        sfsClient.addEventListener("connectionLost", new ConnectionLostListener());

    }

    public static void initLoginEvent() {
        UtilityGettor.inst().getClient().addEventListener("loginError", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                Log.println("ERROR ");
                MyCaro.game.caroScreen.hideLoadingLayer();
                CheckTimeout.getInstance().resetLastSend();

                Map<String, Object> temp = baseEvent.getArguments();
                // errorCode arrives as a Short and is widened to int; only 28 gets its own dialog
                // (CHECK_NAME_PASS), and every other code is ignored here.
                int i = (Short) (baseEvent.getArguments().get("errorCode"));
                String k = (String) temp.get("errorMessage");
                switch (i) {
                    case 28:
                        String st = Localization.getString("CHECK_NAME_PASS");
                        MyCaro.game.caroScreen.showDialogChess(st, GameDialog.OK);
                        break;

                    default:
                        break;
                }

                // Checked separately from errorCode, so a code of 28 together with a matching
                // message shows two dialogs; a null errorMessage would throw here. The messages
                // 100, 104 and anything unmatched clear the saved access token and persist that
                // change, while 101 to 103 keep the token.
                if (k.compareTo("103") == 0) {
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("NAME_WRONG"), GameDialog.OK);
                } else if (k.compareTo("102") == 0) {
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("PASS_WRONG"), GameDialog.OK);
                } else if (k.compareTo("101") == 0) {
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("MAKE_NAME_FAIL"), GameDialog.OK);
                } else if (k.compareTo("100") == 0) {
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("TOKEN_WRONG"), GameDialog.OK);
                    UserData.accesstoken = "";
                    PreferenceHandler.savePreference();
                } else if (k.compareTo("104") == 0) {
                    MyCaro.game.caroScreen.showDialogChess(Localization.getString("NAME_NOT_START"), GameDialog.OK);
                    UserData.accesstoken = "";
                    PreferenceHandler.savePreference();
                } else {
                    UserData.accesstoken = "";
                    PreferenceHandler.savePreference();
                }
            }
        });

        UtilityGettor.inst().getClient().addEventListener("login", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {

                CheckTimeout.getInstance().resetLastSend();
                // A successful login with nextStep other than 1 still goes on to registration, and
                // the profile is not read.
                if (CaroSendFactory.nextStep == 1) {
                    SFSUser user = (SFSUser) baseEvent.getArguments().get("user");
                    SFSObject data = (SFSObject) baseEvent.getArguments().get("data");
                    // The profile sits in the "extraFields" object: gold is read as a long, the
                    // counters and id as ints, and the name and avatar as UTF strings.
                    SFSObject extra = (SFSObject) data.getSFSObject("extraFields");

                    UserData.info.gold = extra.getLong("gold");
                    UserData.info.win = extra.getInt("win");
                    UserData.info.lose = extra.getInt("lose");
                    UserData.info.exp = extra.getInt("exp");
                    UserData.info.id = extra.getInt("id");
                    UserData.info.username = extra.getUtfString("fullname");
                    UserData.info.avatar = extra.getUtfString("avatar_url");
                    // is_liked is optional; a value of 1 gives true, any other value false, and a
                    // missing or unreadable value also gives false through the catch.
                    try {
                        UserData.liked = (extra.getInt("is_liked") == 1) ? true : false;
                    } catch (Exception e) {
                        UserData.liked = false;
                    }

                    Log.println(extra.getUtfString("avatar_url"));


                    ISFSObject res = new SFSObject();
                    // Both requests carry empty parameter objects; their replies come back through
                    // the extensionResponse listeners.
                    UtilityGettor.inst().getClient().send(new ExtensionRequest("$Caro.GetConfig", res));

                    UtilityGettor.inst().getClient().send(new ExtensionRequest("$Caro.GetTop", new SFSObject()));

                    // Saved only after UserData has been filled, so the stored preferences reflect
                    // the fresh profile.
                    PreferenceHandler.savePreference();
                } else {
                    CaroSendFactory.sendRegiser();
                }

            }
        });
    }

    public static void initLobbyEvent() {
        UtilityGettor.inst().getClient().addEventListener("roomJoin", new IEventListener() {
            @Override
            public void dispatch(BaseEvent arg0) throws SFSException {
                SFSRoom room = (SFSRoom) arg0.getArguments().get("room");
                CheckTimeout.getInstance().resetLastSend();
                // The joined room is passed straight on, and joinRoomSuccess builds the board from
                // its player list.
                CaroFactory.joinRoomSuccess(room);
                System.out.println("Successfully joined Room: " + arg0.getArguments().get("room"));
            }
        });

        UtilityGettor.inst().getClient().addEventListener("logout", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                // The logout handler returns to the login layer only when the lobby layer exists
                // and is visible; in any other state it does nothing.
                if (MyCaro.game.caroScreen.getLobbyLayer() != null && MyCaro.game.caroScreen.getLobbyLayer().visible) {
                    MyCaro.game.caroScreen.showLoginLayer();
                    CommonSound.playAppear();
                    MyCaro.game.caroScreen.getLobbyLayer().hide();
                }
            }
        });

        // This listener acts only on $Caro.QuickJoinGameError; the ExtensionResponseListener
        // registered in initInGameEvent also receives every extension response.
        UtilityGettor.inst().getClient().addEventListener("extensionResponse", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {

                String cmdName = baseEvent.getArguments().get("cmd").toString();
                SFSObject dataObj = new SFSObject();
                ISFSObject resObj = (ISFSObject) baseEvent.getArguments().get("params");
                if (cmdName.equals("$Caro.QuickJoinGameError")) {
                    MyCaro.game.caroScreen.hideLoadingLayer();
                    CheckTimeout.getInstance().resetLastSend();
                    String msg;
                    int value = resObj.getInt("error");
                    // Each known code maps to a localized message; an unlisted code such as 202
                    // falls to the same JOIN_ROOM_ERROR text as 201.
                    switch (value) {
                        case 203: // khong du tien
                            msg = Localization.getString("NOT_ENOUGHT_MONEY");
                            break;
                        case 200:
                            msg = Localization.getString("CREATE_ROOM_ERROR");
                            break;
                        case 201:
                            msg = Localization.getString("JOIN_ROOM_ERROR");
                            break;

                        case 216:
                            msg = Localization.getString("ROOM_NOT_FOUND");
                            break;
                        case 217:
                            msg = Localization.getString("ROOM_NAME_LEN_LT_3");
                            break;
                        case 218:
                            msg = Localization.getString("ROOM_NAME_LEN_GT_50");
                            break;
                        case 219:
                            msg = Localization.getString("ROOM_NAME_EXISTS");
                            break;
                        case 220:
                            msg = Localization.getString("ROOM_FULL");
                            break;
                        case 221:
                            msg = Localization.getString("ROOM_WRONG_PASSWORD");
                            break;
                        default:
                            msg = Localization.getString("JOIN_ROOM_ERROR");
                            break;
                    }
                    MyCaro.game.caroScreen.showDialogChess(msg, GameDialog.OK);
                }
            }
        });
    }

    /**
     * Replaces every layer with the board and resets isKick. The room's "bet" variable is narrowed
     * to a byte for the board, so only -128 to 127 pass through unchanged; for example 200 arrives
     * as -56.
     */
    public static void joinRoomSuccess(SFSRoom room) {
        MyCaro.game.caroScreen.removeAllLayer();
        MyCaro.game.caroScreen.showCotuongBoardLayer();
        CommonSound.playAppear();
        isKick = false;
        PlayerInfo playerinfo[];
        int bet = room.getVariable("bet").getIntValue();

        // With several players, each other user gets its own board joinRoomSuccess call with a
        // one-element array, and the local user's entry only stores its playerId. With an empty
        // list this branch is taken too, and only setTypeBoard runs.
        if (room.getPlayerList().size() != 1) {
            for (User us : room.getPlayerList()) {
                SFSObject extra = (SFSObject) us.getVariable("extraFields").getSFSObjectValue();
                if (!us.isItMe()) {
                    playerinfo = new PlayerInfo[]{new PlayerInfo()};
                    playerinfo[0].username = extra.getUtfString("fullname");
                    playerinfo[0].id = extra.getInt("id");
                    playerinfo[0].lose = extra.getInt("lose");
                    playerinfo[0].win = extra.getInt("win");
                    playerinfo[0].gold = extra.getLong("gold");
                    playerinfo[0].avatar = extra.getUtfString("avatar_url");
                    playerinfo[0].exp = extra.getInt("exp");
                    playerinfo[0].playerID = us.getPlayerId();
                    Log.println("PLAYEER ID " + us.getPlayerId() + " " + us.getPlayerId(room) + " " + us.getPrivilegeId());
                    MyCaro.game.caroScreen.getCotuongBoardLayer().joinRoomSuccess(playerinfo, (byte) bet);
                } else {
                    UserData.info.playerID = us.getPlayerId();
                }
            }
            MyCaro.game.caroScreen.getCotuongBoardLayer().setTypeBoard(0);
        } else {
            // Only this player is in the room, so there are no opponents to pass on
            playerinfo = new PlayerInfo[]{};
            // The single player in the list is taken to be the local user; its playerId is stored,
            // and the board receives an empty opponent array.
            Log.println("PLAYEER ID " + room.getPlayerList().get(0).getPlayerId());
            UserData.info.playerID = room.getPlayerList().get(0).getPlayerId();
            MyCaro.game.caroScreen.getCotuongBoardLayer().joinRoomSuccess(playerinfo, (byte) bet);
        }
    }

    public static void initInGameEvent() {
        UtilityGettor.inst().getClient().addEventListener("publicMessage", new IEventListener() {
            @Override
            public void dispatch(BaseEvent arg0) throws SFSException {
                User sender = (User) arg0.getArguments().get("sender");
                // The chat line is routed to a seat by the sender's room playerId, not by the
                // profile id.
                MyCaro.game.caroScreen.getCotuongBoardLayer().chat(sender.getPlayerId(), (String) arg0.getArguments().get("message"));
            }
        });

        UtilityGettor.inst().getClient().addEventListener("userEnterRoom", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                Log.println("USER JOIN ROOM ");
                SFSUser user = (SFSUser) baseEvent.getArguments().get("user");

                // The newcomer's profile is read from its "extraFields" user variable with the
                // same keys as at login, plus its room playerId; the board type is reset to 0
                // before the user is added.
                SFSObject extra = (SFSObject) user.getVariable("extraFields").getSFSObjectValue();

                PlayerInfo player = new PlayerInfo();
                player.username = extra.getUtfString("fullname");
                player.playerID = user.getPlayerId();
                player.id = extra.getInt("id");
                player.lose = extra.getInt("lose");
                player.win = extra.getInt("win");
                player.gold = extra.getLong("gold");
                player.avatar = extra.getUtfString("avatar_url");
                player.exp = extra.getInt("exp");
                MyCaro.game.caroScreen.getCotuongBoardLayer().setTypeBoard(0);
                MyCaro.game.caroScreen.getCotuongBoardLayer().newUserJoinRoom(player);
            }
        });

        UtilityGettor.inst().getClient().addEventListener("extensionResponse", new ExtensionResponseListener());

        UtilityGettor.inst().getClient().addEventListener("userExitRoom", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                SFSUser user = (SFSUser) baseEvent.getArguments().get("user");

                SFSObject extra = (SFSObject) user.getVariable("extraFields").getSFSObjectValue();
                // The profile id from extraFields is compared with UserData.info.id to tell
                // whether the local user or the opponent left.
                int master_id = extra.getInt("id");
                Log.println(" EXIT ROOM " + master_id + " dm " + UserData.info.id);
                if (master_id == UserData.info.id) {


                    if (CaroFactory.isKick == false) {
                        CheckTimeout.getInstance().resetLastSend();
                        MyCaro.game.caroScreen.removeAllLayer();
                        // The room list is shown when ChooseRoomLayer exists and getIsPlay is
                        // true, otherwise the lobby; roomRemove and KickListener make the same
                        // choice.
                        if (MyCaro.game.caroScreen.getChooseRoomLayer() != null && MyCaro.game.caroScreen.getChooseRoomLayer().getIsPlay()) {
                            MyCaro.game.caroScreen.showChooseRoomLayer();
                        } else {
                            MyCaro.game.caroScreen.showLobbyLayer();
                        }
                        CommonSound.playAppear();
                    }
                } else {
                    // For the other player only the board is told, and no user data is passed to
                    // it.
                    MyCaro.game.caroScreen.getCotuongBoardLayer().userExit();

                }


            }
        });


        UtilityGettor.inst().getClient().addEventListener("roomRemove", new IEventListener() {
            @Override
            public void dispatch(BaseEvent baseEvent) throws SFSException {
                Log.println(" ROOM REMVOE ***  ");
                SFSRoom removed = (SFSRoom) baseEvent.getArguments().get("room");
                // roomRemove is received for any removed room; only a room this client had joined
                // changes the screen.
                if (!removed.isJoined()) {
                    return;
                }
                MyCaro.game.caroScreen.removeAllLayer();

                if (MyCaro.game.caroScreen.getChooseRoomLayer() != null && MyCaro.game.caroScreen.getChooseRoomLayer().getIsPlay()) {
                    MyCaro.game.caroScreen.showChooseRoomLayer();
                } else {
                    MyCaro.game.caroScreen.showLobbyLayer();
                }
                CommonSound.playAppear();
            }
        });
    }


}
