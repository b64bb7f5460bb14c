/*
 * Drives the Chess game through its real layers by clicking their buttons and rendering frames,
 * against a GameServer started in this JVM on port 9933. A second SmartFox client, Peer, plays the
 * opponent and sends extension requests directly. The game client's extension replies are recorded
 * by command name, so a step can wait for the server's answer before it checks the UI. Each test
 * needs the server started in setup before the game connects, and teardown disconnects the game
 * client before closing the server.
 */
package com.prilatec.game.network;

import static com.prilatec.GdxTestHelper.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGameTest;
import com.prilatec.game.board.CotuongBoardLayer;
import com.prilatec.game.board.CotuongBoardLayerTest;
import com.prilatec.game.board.InfoUserLayer;
import com.prilatec.game.chat.Message;
import com.prilatec.game.chooseRoom.ChooseRoomLayer;
import com.prilatec.game.chooseRoom.InputPassLayer;
import com.prilatec.game.chooseRoom.MakeRoomLayer;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.DataModel;
import com.prilatec.game.data.UserData;
import com.prilatec.game.lobby.ChangeUserLayer;
import com.prilatec.game.lobby.LobbyLayer;
import com.prilatec.game.login.LoginLayer;
import com.prilatec.game.login.RegisterLayer;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.BindException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * The online chess jobs from the chooser's Chess row, against the game server stand-in started in
 * this JVM on server.example:9933 (the hosts setting points it here). The second player is a plain
 * client of the SmartFox stand-in driven by the test.
 */
public class OnlineChessTest {

	/**
	 * Stays null until a bind succeeds in startServer; the loop there tests exactly that.
	 */
	private GameServer server;
	/**
	 * Filled by the client's event listener and read by the polling in until; a copy-on-write list
	 * lets contains iterate while replies are added.
	 */
	private final List<String> replies = new CopyOnWriteArrayList<String>();

	/** The client's port is fixed, so this waits while another run on this machine holds it. */
	@Before
	public void startServer() throws Exception {
		// Retries every 200 ms; a BindException after the 60 s deadline is rethrown, and any other
		// exception ends setup at once.
		for (long end = System.currentTimeMillis() + 60000; server == null; Thread.sleep(200)) {
			try {
				server = new GameServer("127.0.0.1", 9933);
			} catch (BindException e) {
				if (System.currentTimeMillis() > end) throw e;
			}
		}
		server.start();
	}

	@After
	public void stopServer() {
		// The game client exists only once a test has opened the game.
		if (MyCaro.game != null) UtilityGettor.inst().getClient().disconnect();
		server.close();
	}

	/** Renders frames (running the posted events) until the condition holds, or fails after 15 s. */
	private static void until(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// The condition is tested first, so one that already holds returns without rendering a
		// frame.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			// Posted runnables must run and a frame must render for network events to reach the
			// layers being checked.
			GdxTestHelper.runPending();
			MyCaro.game.render();
			Thread.sleep(10);
		}
	}

	private static BaseLayer top() {
		return MyCaro.game.caroScreen.getLastLayer();
	}

	private static void click(Object owner, String button) throws Exception {
		// The named member is read by reflection and must be an Actor, or the cast fails.
		PortalGameTest.click((Actor) field(owner, button));
	}

	/** Waits for the dialog with the localized text of key, then presses its OK. */
	private static void dialogOk(final String key) throws Exception {
		// Both the dialog type and its text must match, so a different dialog on top does not
		// satisfy the wait.
		until("dialog " + key, () -> top() instanceof GameDialog
				&& ((GameDialog) top()).content.getText().toString().equals(Localization.getString(key)));
		click(top(), "btnOk");
	}

	/** Opens Chess from the chooser and records every extension reply the game client gets. */
	private LoginLayer openChess() throws Exception {
		LoginLayer login = PortalGameTest.open(3, LoginLayer.class);
		// Added after the game opens, so replies that arrive earlier are never recorded.
		UtilityGettor.inst().getClient().addEventListener("extensionResponse",
				e -> replies.add(e.getArguments().get("cmd").toString()));
		return login;
	}

	@Test
	public void registerLoginLogoutAndConnectionLost() throws Exception {
		LoginLayer login = openChess();
		// Two sign-ups with the same name: the first succeeds, and the second is refused because
		// the name is taken.
		for (int attempt = 0; attempt < 2; attempt++) {
			// Emptying the field first makes the later check of "" show that the refused sign-up
			// left it unfilled.
			if (attempt > 0) UtilityGettor.inst().setTextField("nameLogIn", "");
			// Clearing first means only this attempt's sign-up reply can end the wait.
			replies.clear();
			click(login, "btnReg");
			RegisterLayer register = PortalGameTest.renderUntil(RegisterLayer.class);
			UtilityGettor.inst().setTextField("nameRegister", "alice");
			UtilityGettor.inst().setTextField("passRegister", "secret1");
			UtilityGettor.inst().setTextField("rePassRegister", "secret1");
			click(register, "btnReg");
			until("sign-up reply", () -> replies.contains("$SignUp.Submit"));
			// The first sign-up lands on the login layer with the fields filled; the taken name stays.
			assertEquals(attempt == 0 ? "alice" : "", UtilityGettor.inst().getString("nameLogIn"));
			if (attempt == 0) PortalGameTest.renderUntil(LoginLayer.class);
			else assertTrue(register.visible);
		}
		// After the refused attempt the register layer is still showing, so Deny is what returns
		// to login.
		click(MyCaro.game.caroScreen.getRegisterLayer(), "btnDeny");
		PortalGameTest.renderUntil(LoginLayer.class);

		// On the connection that registration left open: a wrong password, then the right one.
		UtilityGettor.inst().setTextField("nameLogIn", "alice");
		UtilityGettor.inst().setTextField("passLogIn", "wrong1");
		click(login, "btnLog");
		dialogOk("PASS_WRONG");
		// lastSend is -1 once the answer has arrived, so the timeout check no longer counts.
		assertEquals("the network timeout stops with the answer", -1, CheckTimeout.getInstance().lastSend);
		UtilityGettor.inst().setTextField("passLogIn", "secret1");
		click(login, "btnLog");
		LobbyLayer lobby = PortalGameTest.renderUntil(LobbyLayer.class);
		assertEquals(-1, CheckTimeout.getInstance().lastSend);
		assertEquals("alice", UserData.info.username);
		until("top list", () -> replies.contains("$Caro.GetTop"));
		// The freshly registered user is expected to head the top list.
		assertEquals("alice", DataModel.arrayTopScore[0].name);

		click(lobby, "btnBack");
		PortalGameTest.renderUntil(LoginLayer.class);
		click(login, "btnFace");
		PortalGameTest.renderUntil(LobbyLayer.class);
		// The Facebook login gives a generated name starting with "Facebook".
		assertTrue(UserData.info.username.startsWith("Facebook"));

		// Closing the server under a connected client must bring up the disconnect dialog and then
		// the login layer.
		server.close();
		dialogOk("DISCONNECT");
		PortalGameTest.renderUntil(LoginLayer.class);
		assertFalse(UtilityGettor.inst().getClient().isConnected());
	}

	/** The second player: a plain stand-in client that logs in as a guest. */
	private static final class Peer {
		final SmartFox sfs = new SmartFox(false);
		final List<BaseEvent> events = new CopyOnWriteArrayList<BaseEvent>();

		Peer() throws Exception {
			// All four event types go into one list, from which next takes and removes them.
			for (String type : new String[] {"login", "roomJoin", "extensionResponse", "publicMessage"})
				sfs.addEventListener(type, events::add);
			sfs.connect("server.example", 9933);
			until("peer connection", sfs::isConnected);
			SFSObject p = new SFSObject();
			p.putUtfString("token", "");
			// A guest login to the "Chess" zone with an empty token and version 1; the constructor
			// waits until the login event arrives.
			p.putInt("type", CaroSendFactory.GUEST);
			p.putInt("version", 1);
			sfs.send(new LoginRequest("", "", "Chess", p));
			next("login");
		}

		/** The next event of that type (or extension reply of that cmd), removed from the list. */
		BaseEvent next(final String typeOrCmd) throws InterruptedException {
			// A one-element array lets the lambda hand its match back to this method.
			final BaseEvent[] found = new BaseEvent[1];
			until(typeOrCmd + " at the peer", () -> {
				for (BaseEvent e : events) {
					Object cmd = e.getArguments().get("cmd");
					// Matches an event by its type or by its extension cmd, taking the earliest in
					// the list. Removing it makes a later call with the same name wait for a new
					// event.
					if (e.getType().equals(typeOrCmd) || typeOrCmd.equals(cmd)) {
						events.remove(e);
						found[0] = e;
						return true;
					}
				}
				return false;
			});
			return found[0];
		}

		ISFSObject params(BaseEvent e) {
			return (ISFSObject) e.getArguments().get("params");
		}

		void send(String cmd, SFSObject params, boolean inRoom) {
			// Room-level commands go to the last room joined; the others are sent at zone level.
			sfs.send(inRoom ? new ExtensionRequest(cmd, params, sfs.getLastJoinedRoom()) : new ExtensionRequest(cmd, params));
		}
	}

	private static SFSObject obj(Object... keysAndValues) {
		SFSObject o = new SFSObject();
		// Arguments alternate key then value, so an odd count throws at keysAndValues[i + 1].
		// Integer becomes an int, Byte a byte, null a null entry, and anything else is cast to
		// String. For example, obj("bet", (byte) 2, "password", "x") gives a byte 2 and the string
		// "x".
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object v = keysAndValues[i + 1];
			if (v instanceof Integer) o.putInt((String) keysAndValues[i], (Integer) v);
			else if (v instanceof Byte) o.putByte((String) keysAndValues[i], (Byte) v);
			else if (v == null) o.putNull((String) keysAndValues[i]);
			else o.putUtfString((String) keysAndValues[i], (String) v);
		}
		return o;
	}

	@Test
	public void lobbyChangeNameGiftsAndRoomList() throws Exception {
		LoginLayer login = openChess();
		click(login, "btnGuest");
		ChangeUserLayer change = PortalGameTest.renderUntil(ChangeUserLayer.class);
		UtilityGettor.inst().setTextField("changeName", "");
		click(change, "btnReg");
		// An empty name is refused, and the change-name layer stays open for a second try.
		dialogOk("UPDATE_MISS");
		PortalGameTest.renderUntil(ChangeUserLayer.class);
		UtilityGettor.inst().setTextField("changeName", "Red Guest");
		click(change, "btnReg");
		dialogOk("UPDATE_SUCCESS");
		assertEquals("Red Guest", UserData.info.username);

		final long gold = UserData.info.gold;
		CaroSendFactory.sendGetAward();
		// The daily gift adds 2000 gold; the vote gift then adds 5000 more, bringing the total to
		// 7000 over the starting amount.
		until("daily gift", () -> UserData.info.gold == gold + 2000);
		click(top(), "btnOk");
		CaroSendFactory.sendVoteApp();
		until("vote gift", () -> UserData.info.gold == gold + 7000);
		click(top(), "btnOk");
		CaroSendFactory.sendLikePage();
		// A guest is not logged in with Facebook, so the like-page gift is refused.
		dialogOk("NOT_LOGIN_FACE");

		Peer cheap = new Peer(), dear = new Peer();
		// Two rooms differing in name, bet and lock, so each sort order puts a different room
		// first.
		cheap.send("$Caro.QuickJoinGame", obj("bet", (byte) 0, "createRoom", null, "roomName", "Beta", "password", ""), false);
		dear.send("$Caro.QuickJoinGame", obj("bet", (byte) 2, "createRoom", null, "roomName", "Alpha", "password", "x"), false);
		// Both rooms must exist before the list is requested.
		cheap.next("roomJoin");
		dear.next("roomJoin");
		click(MyCaro.game.caroScreen.getLobbyLayer(), "btnChooseRoom");
		final ChooseRoomLayer rooms = PortalGameTest.renderUntil(ChooseRoomLayer.class);
		replies.clear();
		click(rooms, "btnUpdate");
		until("room list", () -> replies.contains("$Caro.GetListRooms"));
		assertEquals(2, rooms.listRoom.listData.size());
		// Sorting by name puts the locked room "Alpha" first.
		PortalGameTest.click((Actor) field(rooms.btnName, "bg"));
		assertEquals("Alpha", rooms.listRoom.listData.get(0).name);
		assertTrue(rooms.listRoom.listData.get(0).hasPass);
		// The first bet click puts bet 2 first; the second reverses the order and puts "Beta"
		// first.
		PortalGameTest.click((Actor) field(rooms.btnBet, "bg"));
		assertEquals(2, rooms.listRoom.listData.get(0).betId);
		PortalGameTest.click((Actor) field(rooms.btnBet, "bg"));
		assertEquals("Beta", rooms.listRoom.listData.get(0).name);
		cheap.sfs.disconnect();
		dear.sfs.disconnect();
	}

	@Test
	public void makeAndJoinRoomsAndPlayAMatch() throws Exception {
		// An offline game first: a room joined afterwards is still a network table.
		LoginLayer login = openChess();
		click(login, "btnOffline");
		CotuongBoardLayer board = PortalGameTest.renderUntil(CotuongBoardLayer.class);
		// Type 1 is the offline board; the network table checked below is type 0.
		assertEquals(1, board.getTypeBoard());
		click(board, "btnBack");
		PortalGameTest.renderUntil(LoginLayer.class);
		click(login, "btnFace");
		click(PortalGameTest.renderUntil(LobbyLayer.class), "btnChooseRoom");
		ChooseRoomLayer rooms = PortalGameTest.renderUntil(ChooseRoomLayer.class);

		click(rooms, "btnCreate");
		MakeRoomLayer make = PortalGameTest.renderUntil(MakeRoomLayer.class);
		UtilityGettor.inst().setTextField("nameTable", "Red table");
		UtilityGettor.inst().setTextField("passTable", "");
		// Bet choice 1 shows 5000 as the table's bet.
		PortalGameTest.click(((Actor[]) field(make, "arrayBet"))[1]);
		click(make, "btnOk");
		board = PortalGameTest.renderUntil(CotuongBoardLayer.class);
		assertEquals(0, board.getTypeBoard());
		assertEquals("5000", ((com.badlogic.gdx.scenes.scene2d.ui.Label) field(board, "labelBet")).getText().toString());
		click(board, "btnBack");
		PortalGameTest.renderUntil(ChooseRoomLayer.class);

		// The peer makes a locked room; we join it with a wrong, then the right password.
		Peer peer = new Peer();
		peer.send("$Caro.QuickJoinGame", obj("bet", (byte) 0, "createRoom", null, "roomName", "Blue table", "password", "pw12"), false);
		peer.next("roomJoin");
		replies.clear();
		click(rooms, "btnUpdate");
		until("room list", () -> replies.contains("$Caro.GetListRooms"));
		// Taps the first row of the refreshed list, which must be a locked room, since the
		// password layer is awaited next.
		PortalGameTest.click((Actor) field(((List<?>) field(rooms.listRoom, "listRoom")).get(0), "bgRoom"));
		InputPassLayer pass = PortalGameTest.renderUntil(InputPassLayer.class);
		UtilityGettor.inst().setTextField("inputPassTable", "pw13");
		click(pass, "btnOk");
		// After the wrong password the password layer stays, so the right one is typed into the
		// same field.
		dialogOk("ROOM_WRONG_PASSWORD");
		UtilityGettor.inst().setTextField("inputPassTable", "pw12");
		click(pass, "btnOk");
		board = PortalGameTest.renderUntil(CotuongBoardLayer.class);
		final CotuongBoardLayer b = board;
		// Joining as the second player gives playerID 2, and the match starts on its own.
		until("the match", () -> b.state == CotuongBoardLayer.PLAY);
		assertEquals(2, UserData.info.playerID);

		// The peer (player 1) moves a cannon; our board shows it mirrored, then we move a soldier.
		peer.next("start");
		// The peer's cannon goes from row 2, col 1 to row 2, col 4. Mirrored as 9 - row and 8 -
		// col, it appears at (7, 4) and leaves (7, 7) empty.
		peer.send("$Caro.Move", obj("oldRow", 2, "newRow", 2, "oldCol", 1, "newCol", 4), true);
		until("the peer's move", () -> CotuongBoardLayerTest.pieceAt(b, 7, 4) != null);
		assertNull(CotuongBoardLayerTest.pieceAt(b, 7, 7));
		// Takes the peer's own copy of its move, so the next wait gets ours.
		peer.next("$Caro.Move");
		CotuongBoardLayerTest.tapCell(board, 3, 0);
		CotuongBoardLayerTest.tapCell(board, 4, 0);
		// Our soldier tapped at (3, 0) is sent mirrored: oldRow 9 - 3 = 6, oldCol 8 - 0 = 8.
		ISFSObject move = peer.params(peer.next("$Caro.Move"));
		assertEquals(2, (int) move.getInt("id"));
		assertEquals(6, (int) move.getInt("oldRow"));
		assertEquals(8, (int) move.getInt("oldCol"));
		until("our move", () -> CotuongBoardLayerTest.pieceAt(b, 4, 0) != null);

		// Chat both ways, and the opponent's record.
		CaroSendFactory.sendMessage("hi", Message.MESSAGE);
		// Chat travels as the message type, "%split%" and the text.
		assertEquals(Message.MESSAGE + "%split%hi", peer.next("publicMessage").getArguments().get("message"));
		peer.sfs.send(new PublicMessageRequest(Message.MESSAGE + "%split%hello"));
		until("the peer's chat", () -> ((Actor) field(b, "bubbleOther")).isVisible());
		click(field(board, "otherAvatar"), "mask");
		PortalGameTest.renderUntil(InfoUserLayer.class).hide();

		// A draw offer refused, then the peer's offer accepted.
		click(board, "btnFunction");
		click(field(board, "functionGroup"), "btnDraw");
		peer.next("$Caro.AskDraw");
		// Accept 0 refuses the draw, and the match goes on in PLAY.
		peer.send("$Caro.AcceptDraw", obj("accept", 0), true);
		peer.next("$Caro.AcceptDraw");
		assertEquals(CotuongBoardLayer.PLAY, board.state);
		peer.send("$Caro.AskDraw", new SFSObject(), true);
		// Accepting the peer's offer through the dialog ends the match with w = -1, a draw.
		dialogOk("ANSWER_DRAW");
		assertEquals(-1, (int) peer.params(peer.next("$Caro.Win")).getInt("w"));
		until("the draw", () -> b.state == CotuongBoardLayer.NORMAL);
		assertTrue(((Actor) field(board, "draw")).isVisible());

		// The next match starts by itself; we resign it.
		until("the next match", () -> b.state == CotuongBoardLayer.PLAY);
		click(board, "btnFunction");
		click(field(board, "functionGroup"), "btnLose");
		// After our resignation the result sent to the peer carries w = 1.
		assertEquals(1, (int) peer.params(peer.next("$Caro.Win")).getInt("w"));
		until("the result", () -> ((Actor) field(b, "lose")).isVisible());

		click(board, "btnBack");
		PortalGameTest.renderUntil(ChooseRoomLayer.class);
		peer.sfs.disconnect();
	}

}
