/*
 * Routes each SmartFox extension reply to the game by its command string. dispatch reads the cmd
 * and params arguments, and each command's branch pulls fields from params, writes them into
 * shared static state (UserData, ConfigModel, DataModel, CaroFactory.isKick) and refreshes the
 * screen layers that show that state. Commands with no branch, and events of any other type, have
 * no effect. Some replies also change screens: the config reply closes login and opens the lobby,
 * a registration reply logs out and returns to login, and a kick of the local player shows a
 * dialog handled by KickListener.
 */
package com.prilatec.game.network;

import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.DataModel;
import com.prilatec.game.data.ExpModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.RoomData;
import com.prilatec.game.data.UserData;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.Collection;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.LogoutRequest;

class ExtensionResponseListener implements IEventListener {

    ExtensionResponseListener() {
    }

    @Override
    public void dispatch(BaseEvent baseEvent) throws SFSException {
        int playerId;
        // The event type is compared ignoring case; any other type falls through with no effect.
        if (baseEvent.getType().equalsIgnoreCase("extensionResponse")) {
            String cmd = baseEvent.getArguments().get("cmd").toString();
            new SFSObject();
            // Each branch below reads only the keys its own command carries from this params
            // object.
            ISFSObject resObj = (ISFSObject) baseEvent.getArguments().get("params");
            if (cmd.equals("ready")) {
                Log.println("READY NE ");
                int id = resObj.getInt("id");
                MyCaro.game.caroScreen.getCotuongBoardLayer().ready(id);
            } else if (cmd.equals("$Caro.UpdateExp")) {
                int exp = resObj.getInt("exp");
            } else if (cmd.equals("start")) {
                Log.println("start ne ");
                int turn = resObj.getInt("t");
                MyCaro.game.caroScreen.getCotuongBoardLayer().startGame(turn);
                // Ads are switched off at game start only when the game height is 480 or less;
                // taller screens keep them.
                if (MyCaro.game.height <= 480f) {
                    UtilityGettor.inst().showAds(false);
                }
            } else if (cmd.equals("$Caro.AskDraw")) {
                playerId = resObj.getInt("id");
                MyCaro.game.caroScreen.getCotuongBoardLayer().askDraw(playerId);
            } else if (cmd.equals("$Caro.AcceptDraw")) {
                playerId = resObj.getInt("id");
                MyCaro.game.caroScreen.getCotuongBoardLayer().acceptDraw(playerId);
            } else if (cmd.equals("$Caro.Move")) {
                Log.println("move ne ");
                int x1 = resObj.getInt("oldRow");
                int y1 = resObj.getInt("newRow");
                int x2 = resObj.getInt("oldCol");
                int y2 = resObj.getInt("newCol");
                playerId = resObj.getInt("id");
                int time = resObj.getInt("time");
                // The four coordinates reach doStep as oldRow, oldCol, newRow, newCol, so a move
                // from row 3 column 4 to row 5 column 4 becomes doStep(3, 4, 5, 4, id, time).
                MyCaro.game.caroScreen.getCotuongBoardLayer().doStep(x1, x2, y1, y2, playerId, time);
            } else if (cmd.equals("$Caro.Win")) {
                int id = resObj.getInt("w");
                MyCaro.game.caroScreen.getCotuongBoardLayer().resultGame(id);
            } else if (cmd.equals("$Caro.GetConfig")) {
                int i;
                // Bets are copied through a boxed array into a fresh primitive array that replaces
                // any earlier ConfigModel.bet; an empty list gives a zero-length array.
                Collection<Integer> bet = resObj.getIntArray("bets");
                Integer[] arrayInt = new Integer[bet.size()];
                bet.toArray(arrayInt);
                ConfigModel.bet = new int[bet.size()];
                for (i = 0; i < bet.size(); i++) {
                    ConfigModel.bet[i] = arrayInt[i];
                }

                String[] arrayString = new String[6];

                arrayString[0] = Localization.getString("BEGINNER");
                arrayString[1] = Localization.getString("JUNIOR");
                arrayString[2] = Localization.getString("PRO");
                arrayString[3] = Localization.getString("SEMI_PRO");
                arrayString[4] = Localization.getString("SUPER_PRO");
                arrayString[5] = Localization.getString("MASTER");

                SFSArray arrayExp = (SFSArray) resObj.getSFSArray("expRanges");
                // Each range takes its name from arrayString by index, so at most six ranges can
                // be named; the third range becomes PRO and the fourth SEMI_PRO.
                ConfigModel.exp = new ExpModel[arrayExp.size()];
                for (i = 0; i < arrayExp.size(); i++) {
                    SFSObject sfsObject = (SFSObject) arrayExp.getSFSObject(i);
                    ConfigModel.exp[i] = new ExpModel();
                    ConfigModel.exp[i].begin = sfsObject.getInt("begin");
                    // the last range has no upper bound
                    if (i != arrayExp.size() - 1) {
                        ConfigModel.exp[i].end = sfsObject.getInt("end");
                    } else {
                        // -1 marks the open upper bound of the last range, so readers of
                        // ConfigModel.exp must treat -1 as unbounded.
                        ConfigModel.exp[i].end = -1;
                    }
                    ConfigModel.exp[i].name = arrayString[i];
                }

                // Receiving config ends the loading phase: login and loading layers are hidden and
                // the lobby is shown only after ConfigModel has been filled above.
                MyCaro.game.caroScreen.getLoginLayer().hide();
                MyCaro.game.caroScreen.hideLoadingLayer();
                MyCaro.game.caroScreen.showLobbyLayer();
                CommonSound.playAppear();
            } else if (cmd.equals("$Caro.UpdateInfoUser")) {

                // With an error key, the code picks the outcome: 402 shows NAME_EXIST, 401 and 403
                // UPDATE_FAIL, 404 UPDATE_MISS, 400 success, any other code UPDATE_FAIL with a
                // different listener. Without the key, the reply carries a player record.
                if (resObj.containsKey("error")) {
                    int error = resObj.getInt("error");
                    switch (error) {
                        case 402:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("NAME_EXIST"), GameDialog.OK, new NameExistListener(this));
                            break;
                        case 401:
                        case 403:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("UPDATE_FAIL"), GameDialog.OK, new UpdateFailListener(this));
                            break;
                        case 404:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("UPDATE_MISS"), GameDialog.OK, new UpdateMissListener(this));
                            break;
                        case 400:
                            // Only code 400 changes the local name, taken from the reply's
                            // fullname, before the lobby and room-list layers refresh.
                            UserData.info.username = resObj.getUtfString("fullname");

                            MyCaro.game.caroScreen.getLobbyLayer().updateInfoUser();
                            if (MyCaro.game.caroScreen.getChooseRoomLayer() != null) {
                                MyCaro.game.caroScreen.getChooseRoomLayer().updateInfoUser();
                            }
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("UPDATE_SUCCESS"), GameDialog.OK);
                            break;
                        default:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("UPDATE_FAIL"), GameDialog.OK, new UpdateErrorListener(this));
                            break;
                    }
                } else {
                    SFSObject extraFields = (SFSObject) resObj.getSFSObject("user");
                    PlayerInfo info = new PlayerInfo();

                    if(info.id == UserData.info.id) {
                        info.username = UserData.info.username;
                    } else {
                        info.username = extraFields.getUtfString("fullname");
                    }
                    // playerID comes from the outer object, while every other field comes from the
                    // nested user object.
                    info.playerID = resObj.getInt("playerId");
                    info.id = extraFields.getInt("id");
                    info.lose = extraFields.getInt("lose");
                    info.win = extraFields.getInt("win");
                    info.gold = extraFields.getLong("gold");
                    info.avatar = extraFields.getUtfString("avatar_url");
                    info.exp = extraFields.getInt("exp");

                    // When the record is the local user's, it replaces UserData.info entirely, and
                    // if UserData.checkGetSupport() approves, an award request is sent through
                    // CaroSendFactory.
                    if(info.id == UserData.info.id) {
                        UserData.info = info;
                        if(UserData.checkGetSupport()) {
                            CaroSendFactory.sendGetAward();
                        }
                    }

                    // The board layer gets every player record, local or not; the lobby and
                    // room-list refreshes follow.
                    MyCaro.game.caroScreen.getCotuongBoardLayer().updateInfoUser(info);
                    MyCaro.game.caroScreen.getLobbyLayer().updateInfoUser();
                    if (MyCaro.game.caroScreen.getChooseRoomLayer() != null) {
                        MyCaro.game.caroScreen.getChooseRoomLayer().updateInfoUser();
                    }
                }
            } else if(cmd.equals("$Caro.GetTop")) {
                Log.println("GET TOP");
                int i;
                SFSArray topNumPlay = (SFSArray) resObj.getSFSArray("topNumPlay");
                SFSArray topScore = (SFSArray) resObj.getSFSArray("topExp");

                // The count is stored so readers know how many leading entries are valid. Entries
                // are written into existing objects of DataModel.arrayTopCount, so that array must
                // already hold at least topNumPlay.size() elements.
                DataModel.numCount = topNumPlay.size();
                for(i=0; i < topNumPlay.size(); i++) {
                    SFSObject obj = (SFSObject) topNumPlay.getSFSObject(i);
                    DataModel.arrayTopCount[i].count = obj.getLong("num_play");
                    DataModel.arrayTopCount[i].name = obj.getUtfString("fullname");
                    DataModel.arrayTopCount[i].win = obj.getInt("win");
                    DataModel.arrayTopCount[i].lose = obj.getInt("lose");
                    DataModel.arrayTopCount[i].score = obj.getInt("exp");
                    DataModel.arrayTopCount[i].avatar = obj.getUtfString("avatar_url");
                }

                // The experience ranking is filled the same way from topExp into arrayTopScore,
                // with the same size precondition.
                DataModel.numScore = topScore.size();
                for(i=0; i < topScore.size(); i++) {
                    SFSObject obj = (SFSObject) topScore.getSFSObject(i);
                    DataModel.arrayTopScore[i].count = obj.getLong("num_play");
                    DataModel.arrayTopScore[i].name = obj.getUtfString("fullname");
                    DataModel.arrayTopScore[i].win = obj.getInt("win");
                    DataModel.arrayTopScore[i].lose = obj.getInt("lose");
                    DataModel.arrayTopScore[i].score = obj.getInt("exp");
                    DataModel.arrayTopScore[i].avatar = obj.getUtfString("avatar_url");
                }

                if (MyCaro.game.caroScreen.getLobbyLayer() != null) {
                    MyCaro.game.caroScreen.getLobbyLayer().updateTopInfo();
                }
            } else if(cmd.equals("$Caro.GetAward")) {
                if (resObj.containsKey("error")) {
                    int error = resObj.getInt("error");
                    // Every error code, 208 included, shows the same RECEIVED toast.
                    switch (error) {
                        case 208:
                            UtilityGettor.inst().toast(Localization.getString("RECEIVED"),true);
                            break;
                        default:
                            UtilityGettor.inst().toast(Localization.getString("RECEIVED"),true);
                    }
                } else {
                    // The amount shown is the new total minus the stored one: with 1200 stored and
                    // 1700 returned, @gold in RECEIVE_NUM becomes the formatted 500.
                    long oldGold = UserData.info.gold;
                    long gold = resObj.getLong("gold");
                    UserData.info.gold = gold;
                    MyCaro.game.caroScreen.getLobbyLayer().updateInfoUser();
                    if (MyCaro.game.caroScreen.getChooseRoomLayer() != null) {
                        MyCaro.game.caroScreen.getChooseRoomLayer().updateInfoUser();
                    }
                    String s = Localization.getString("RECEIVE_NUM");
                    s = s.replaceAll("@gold", ActorUtility.formatNumber(gold - oldGold));
                    MyCaro.game.caroScreen.showDialogChess(s, GameDialog.OK);
                }
            } else if(cmd.equals("$Caro.LikePage") || cmd.equals("$Caro.VoteApp") || cmd.equals("$Caro.InstallApp")) {
                if (resObj.containsKey("error")) {
                    int error = resObj.getInt("error");
                    switch (error) {
                        case 210:
                        case 211:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("RECEIVE_FAIL"), GameDialog.OK);
                            break;
                        case 212:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("RECEIVED"), GameDialog.OK);
                            break;
                        case 214:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("RECEIVE_FAIL"), GameDialog.OK);
                            break;
                        case 215:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("NOT_LIKE"), GameDialog.OK);
                            break;
                        case 213:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("NOT_LOGIN_FACE"), GameDialog.OK);
                            break;
                        default:
                            MyCaro.game.caroScreen.showDialogChess(Localization.getString("RECEIVE_FAIL"), GameDialog.OK);
                    }
                } else {
                    // Success works as in the award branch: store the new total and show the
                    // gained difference.
                    long oldGold = UserData.info.gold;
                    long gold = resObj.getLong("gold");
                    UserData.info.gold = gold;
                    MyCaro.game.caroScreen.getLobbyLayer().updateInfoUser();
                    if (MyCaro.game.caroScreen.getChooseRoomLayer() != null) {
                        MyCaro.game.caroScreen.getChooseRoomLayer().updateInfoUser();
                    }
                    String s = Localization.getString("RECEIVE_NUM");
                    s = s.replaceAll("@gold", ActorUtility.formatNumber(gold - oldGold));
                    MyCaro.game.caroScreen.showDialogChess(s, GameDialog.OK);
                }
            } else if(cmd.equals("$Caro.KickUserFromRoom")) {
                int id = resObj.getInt("id");
                int reason = resObj.getInt("reason");
                Log.println(" EXIT ROOM ");
                // The kicked id is compared with UserData.info.playerID, the value filled from
                // playerId in the user-info reply, not with the account id. A kick of anyone else
                // only updates the board.
                if(id == UserData.info.playerID) {
                    // The flag is raised before the dialog appears; KickListener handles the OK
                    // press.
                    CaroFactory.isKick = true;
                    String s;
                    // Reason 0 selects the insufficient-bet message; every other reason gets the
                    // general kick message.
                    switch (reason) {
                        case 0:
                            s = "Bạn bị kick ra khỏi bàn chơi vì không đủ tiền cược";
                            break;
                        default:
                            s = "Bạn bị kick ra khỏi bàn chơi";
                    }
                    MyCaro.game.caroScreen.showDialogChess(s, GameDialog.OK, new KickListener(this));
                } else {
                    MyCaro.game.caroScreen.getCotuongBoardLayer().userExit();
                }
            } else if(cmd.equals("$SignUp.Submit")) {
                Log.println("SIGN UP RETURN ");
                // A logout is sent and default login cleared whatever the result, so the player
                // must log in again after registering.
                UtilityGettor.inst().getClient().send(new LogoutRequest());
                UserData.loginDefault = false;
                if(resObj.containsKey("success") && resObj.getBool("success")) {
                    UtilityGettor.inst().toast(Localization.getString("REGISTER_SUCCESS"), true);
                    MyCaro.game.caroScreen.removeAllLayer();
                    MyCaro.game.caroScreen.showLoginLayer();

                    // The registered credentials are read back from the register form fields and
                    // copied into UserData and the login form, so the login layer opens
                    // pre-filled.
                    UserData.userName = UtilityGettor.inst().getString("nameRegister");
                    UserData.passWord = UtilityGettor.inst().getString("passRegister");

                    UtilityGettor.inst().setTextField("nameLogIn", UserData.userName);
                    UtilityGettor.inst().setTextField("passLogIn", UserData.passWord);
                } else {
                    String s = resObj.getUtfString("errorMessage");
                    // Errors are told apart by substring: a message containing
                    // ErrorType.REGISTER_USERNAME shows NAME_EXIST, anything else REGISTER_FAIL.
                    // This path hides the loading layer itself.
                    if(s.contains(ErrorType.REGISTER_USERNAME)) {
                        UtilityGettor.inst().toast(Localization.getString("NAME_EXIST"),true);
                    } else {
                        UtilityGettor.inst().toast(Localization.getString("REGISTER_FAIL"),true);
                    }
                    MyCaro.game.caroScreen.hideLoadingLayer();
                }
            } else if(cmd.equals("$Caro.GetListRooms")) {
                // The room list is rebuilt from scratch on each reply, so an empty rooms array
                // leaves it empty.
                DataModel.listRoom.clear();
                SFSArray arrayRoom = (SFSArray) resObj.getSFSArray("rooms");
                for(int i=0; i < arrayRoom.size(); i++) {
                    SFSObject sfsObject = (SFSObject) arrayRoom.getSFSObject(i);
                    RoomData data = new RoomData();
                    data.betId = sfsObject.getInt("betId");
                    data.id = sfsObject.getInt("id");
                    data.count = sfsObject.getInt("countUsers");
                    data.name = sfsObject.getUtfString("name");
                    // Any server name containing Room, such as Room 12, is shown as the localized
                    // default name instead.
                    if(data.name.contains("Room")) {
                        data.name = Localization.getString("DEFAULT_NAME");
                    }
                    // hasPass is true only when the byte equals 1; any other value means no
                    // password.
                    data.hasPass = sfsObject.getByte("hasPass") == 1 ? true : false;
                    DataModel.listRoom.add(data);
                }

                // If the room-choice layer does not exist yet, the rooms stay in
                // DataModel.listRoom for later.
                if(MyCaro.game.caroScreen.getChooseRoomLayer() != null) {
                    MyCaro.game.caroScreen.getChooseRoomLayer().updateListRoom();
                }
            }
        }
    }

}
