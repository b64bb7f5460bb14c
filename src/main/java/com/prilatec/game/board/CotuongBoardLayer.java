/*
 * Runs one Chinese chess table. The constructor lays out the board, panels, buttons, chat bubbles
 * and result banners, and the handlers below (joinRoomSuccess, ready, startGame, doStep, askDraw,
 * resultGame, chat) update them as events come in. state goes from NORMAL to PLAY in startGame and
 * back in resultGame, userExit or an offline back press, and doStep ignores moves outside PLAY.
 * currentTurn alternates between seats 1 and 2 through nextTurn, which gives the turn clock to the
 * side to move. Offline, aiGame mirrors every move and answers each of the player's moves from a
 * separate thread, applied back on the GL thread.
 */
package com.prilatec.game.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.chat.BubbleChat;
import com.prilatec.game.chat.BubbleChatType;
import com.prilatec.game.chat.Message;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.ai.BkData;
import com.prilatec.game.logic.ai.Engine;
import com.prilatec.game.logic.ai.MoveInfo;
import com.prilatec.game.network.CaroSendFactory;

import sfs2x.client.requests.LeaveRoomRequest;

/**
 * The Chinese chess table: the board, the opponent's panel at the top, the player's at the
 * bottom, the bet, draw/resign, chat and back. typeBoard 0 is a network match, 1 an offline game
 * against the machine.
 */
public class CotuongBoardLayer extends BaseLayer {
	/**
	 * Values of state: NORMAL between games, PLAY while moves are accepted.
	 */
	public static final int NORMAL = 0;
	public static final int PLAY = 1;
	/** Seconds for one move, and for each player's whole game. */
	public static final int TIME_TURN = 60;
	public static final int TIME_GAME = 1200;

	public int state = NORMAL;
	public int countDraw;
	public BoardGroup boardGroup;
	public Engine aiGame;

	private int typeBoard;
	/**
	 * Seat, 1 or 2, whose turn it is; nextTurn flips it with 3 - currentTurn.
	 */
	private int currentTurn;
	private AvatarUserBoard myAvatar, otherAvatar;
	private FunctionGroup functionGroup;
	private GameEffectButton btnBack, btnChat, btnFunction, btnReady;
	private GameImage win, lose, draw, iconBet;
	private Label labelBet;
	private BubbleChat bubbleMe, bubbleOther;

	public CotuongBoardLayer(float width, float height) {
		super(width, height);
		Image bg = new Image(MyCaro.game.loadingTexture.bg);
		bg.setSize(getWidth(), getHeight());
		addActor(bg);

		boardGroup = new BoardGroup(this, getWidth());
		addActor(boardGroup);
		boardGroup.setY((getHeight() - boardGroup.getHeight()) / 2);
		// The local player is always side 0 of the board; doStep converts every mover to 0 or 1 to
		// match.
		boardGroup.setMyId(0);

		float scale = MyCaro.game.chessTexture.getScale();
		otherAvatar = new AvatarUserBoard();
		// The opponent's panel sits at the top left, 1% below the top edge; the player's mirrors
		// it 1% above the bottom.
		otherAvatar.setPosition(getWidth() * .02f, getHeight() - otherAvatar.getHeight() - getHeight() * .01f);
		addActor(otherAvatar);
		myAvatar = new AvatarUserBoard();
		myAvatar.setPosition(getWidth() * .02f, getHeight() * .01f);
		addActor(myAvatar);

		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, scale);
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.05f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.1f);

		iconBet = addImage(MyCaro.game.chessTexture.iconBet, scale);
		// The bet icon and its value sit right of the opponent's panel, level with the back
		// button.
		iconBet.setPosition(otherAvatar.getX() + otherAvatar.getWidth() * 1.05f, btnBack.getRealY());
		labelBet = new Label("", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 0, 1)));
		labelBet.setPosition(iconBet.getX() + iconBet.getWidth() * 1.1f, iconBet.getY());
		addActor(labelBet);

		btnFunction = addEffectButton(MyCaro.game.chessTexture.functionGame, scale);
		btnFunction.setRealX(getWidth() - btnFunction.getWidth() * 1.05f);
		btnFunction.setRealY(getHeight() * .01f);
		btnChat = addEffectButton(MyCaro.game.chessTexture.btnChat, scale);
		btnChat.setRealX(btnFunction.getRealX() - btnChat.getWidth() * 1.05f);
		btnChat.setRealY(btnFunction.getRealY());
		btnReady = addEffectButton(MyCaro.game.chessTexture.btnReady, scale);
		btnReady.setRealX((getWidth() - btnReady.getWidth()) / 2);
		btnReady.setRealY((getHeight() - btnReady.getHeight()) / 2);
		btnReady.setVisible(false);

		functionGroup = new FunctionGroup();
		// The function menu opens just above the function button, which toggles it.
		functionGroup.setPosition(getWidth() - functionGroup.getWidth() - getWidth() * .02f,
				btnFunction.getRealY() + btnFunction.getHeight() * 1.1f);
		addActor(functionGroup);
		functionGroup.setVisible(false);

		bubbleOther = new BubbleChat(BubbleChatType.LEFT);
		bubbleOther.setPosition(otherAvatar.getX() + otherAvatar.getWidth() * .3f, otherAvatar.getY() - otherAvatar.getHeight() * .6f);
		addActor(bubbleOther);
		bubbleOther.setVisible(false);
		bubbleMe = new BubbleChat(BubbleChatType.RIGHT);
		bubbleMe.setPosition(myAvatar.getX() + myAvatar.getWidth() * .3f, myAvatar.getY() + myAvatar.getHeight() * 1.1f);
		addActor(bubbleMe);
		bubbleMe.setVisible(false);

		// The three banners share one centred place; hideResult hides all of them and effectResult
		// shows one.
		win = initResult(MyCaro.game.chessTexture.youwin);
		lose = initResult(MyCaro.game.chessTexture.youlose);
		draw = initResult(MyCaro.game.chessTexture.youdraw);
		// Ready shows below the result banner, in front of it while the banner grows in
		btnReady.setRealY(draw.getY() - btnReady.getHeight() * 1.2f);
		btnReady.toFront();
		initListener();

		BkData.init();
		// One engine is made with the layer and reused by every offline game through setStop and
		// startup in startGame.
		aiGame = new Engine();
	}

	private GameImage initResult(AtlasRegion region) {
		GameImage image = addImage(region, MyCaro.game.chessTexture.getScale());
		image.setPosition((getWidth() - image.getWidth()) / 2, (getHeight() - image.getHeight()) / 2);
		// The origin at the centre makes the scale tween of effectResult grow and shrink the
		// banner about its middle.
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		// Banners take no touches, so touches over them reach the actors beneath.
		image.setTouchable(Touchable.disabled);
		image.setVisible(false);
		return image;
	}

	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				onBackPress();
			}
		});
		btnFunction.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				functionGroup.setVisible(!functionGroup.isVisible());
			}
		});
		btnChat.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyCaro.game.caroScreen.showChatLayer();
			}
		});
		btnReady.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// Ready restarts the game with the local seat moving first, so the board side that
				// starts is 0.
				startGame(UserData.info.playerID);
			}
		});
	}

	public void show() {
		setVisible();
		state = NORMAL;
		functionGroup.setVisible(false);
		btnReady.setVisible(false);
	}

	/**
	 * others holds the players already seated; an empty array shows a default opponent. bet
	 * indexes ConfigModel.bet, so with the starting values bet 2 shows 10000.
	 */
	public void joinRoomSuccess(PlayerInfo[] others, byte bet) {
		// A joined room is a network table; the offline game sets type 1 after this call.
		setTypeBoard(0);
		state = NORMAL;
		boardGroup.clear();
		boardGroup.initBoardBg();
		hideResult();
		myAvatar.updateInfo(UserData.info);
		myAvatar.newGame();
		if (others.length > 0) otherAvatar.updateInfo(others[0]);
		else otherAvatar.updateInfoDefault();
		otherAvatar.newGame();
		labelBet.setText(ConfigModel.bet[bet] + "");
	}

	public void setTypeBoard(int type) {
		typeBoard = type;
		labelBet.setVisible(type == 0);
		iconBet.setVisible(type == 0);
		btnChat.setVisible(type == 0);
		// Offline the machine sits down at once and the player, at the bottom, moves first.
		if (type == 1) startGame(UserData.info.playerID);
	}

	public int getTypeBoard() {
		return typeBoard;
	}

	public void newUserJoinRoom(PlayerInfo info) {
		otherAvatar.updateInfo(info);
		otherAvatar.newGame();
	}

	public void userExit() {
		state = NORMAL;
		otherAvatar.updateInfoDefault();
		otherAvatar.newGame();
		myAvatar.newGame();
	}

	public void updateInfoUser(PlayerInfo info) {
		// The panel is chosen by account id, not by seat. A changed gold amount first plays the
		// money effect with the difference (5000 to 4000 gives -1000), then the new info replaces
		// the old.
		AvatarUserBoard avatar = info.id == UserData.info.id ? myAvatar : otherAvatar;
		if (avatar.getUserInfo() != null && avatar.getUserInfo().gold != info.gold)
			avatar.effectMoney(info.gold - avatar.getUserInfo().gold);
		avatar.updateInfo(info);
	}

	public void ready(int id) {
		(id == UserData.info.playerID ? myAvatar : otherAvatar).setShadow(false);
	}

	/** turn is the player id (1 or 2) that moves first. */
	public void startGame(int turn) {
		hideResult();
		btnReady.setVisible(false);
		state = PLAY;
		countDraw = 0;
		// BoardGroup takes the first mover as a board side: 0 for the local player, 1 for the
		// opponent.
		boardGroup.startGame(turn == UserData.info.playerID ? 0 : 1);
		myAvatar.newGame();
		otherAvatar.newGame();
		myAvatar.setClockGame(TIME_GAME);
		otherAvatar.setClockGame(TIME_GAME);
		// Set to the other seat so that the flip in nextTurn lands on turn: with turn 1 this is 2,
		// and nextTurn makes it 1.
		currentTurn = 3 - turn;
		nextTurn();
		if (typeBoard == 1) {
			// Any running search is stopped before the engine starts the new game.
			aiGame.setStop();
			aiGame.idStartUp = 0;
			aiGame.startup(1);
		}
		ChessSound.playStartGame();
	}

	private void nextTurn() {
		currentTurn = 3 - currentTurn;
		boolean mine = currentTurn == UserData.info.playerID;
		(mine ? otherAvatar : myAvatar).setClock(-1);
		(mine ? myAvatar : otherAvatar).setClock(TIME_TURN);
		if (mine) {
			UtilityGettor.inst().toast(Localization.getString("YOUR_TURN"), true);
			ChessSound.playTurn();
		}
	}

	/** A move from the network: playerId (1 or 2) moved and has time seconds of game clock left. */
	public void doStep(int oldRow, int oldCol, int newRow, int newCol, int playerId, int time) {
		(playerId == UserData.info.playerID ? myAvatar : otherAvatar).setClockGame(time);
		// playerId - 1 turns the seat into the side index the other doStep expects.
		doStep(oldRow, oldCol, newRow, newCol, playerId - 1);
	}

	/** idTurn is the mover's side, playerID - 1; the coordinates are those of player 1's view. */
	public void doStep(int x, int y, int nextX, int nextY, final int idTurn) {
		if (state != PLAY) return;
		// convertId is the board side of the mover: 0 when it is the local player, 1 otherwise.
		int convertId = idTurn == UserData.info.playerID - 1 ? 0 : 1;
		// Seat 2 sees the board turned, so a square at row 0, column 0 becomes row 9, column 8.
		if (UserData.reverse()) {
			x = 9 - x;
			y = 8 - y;
			nextX = 9 - nextX;
			nextY = 8 - nextY;
		}
		boardGroup.moveChess(convertId, x, y, nextX, nextY);
		// The engine keeps its own position, so every move, the machine's too, is passed on, with
		// each square's two coordinates in swapped order.
		if (typeBoard == 1) aiGame.move(y, x, nextY, nextX);

		if (boardGroup.checkGameEnd()) {
			// The side to move has no move left, so the mover wins.
			boolean iWin = convertId == 0;
			if (typeBoard == 1) {
				updateResultOffline(iWin);
				// resultGame takes a seat, so the side index goes back up by one.
				resultGame(idTurn + 1);
			} else if (!iWin) CaroSendFactory.sendAskLose();
			return;
		}
		nextTurn();
		if (typeBoard == 1 && convertId == 0) {
			// The turn counter when the search begins; if it has changed, or play has stopped, by
			// the time the answer arrives, the answer is dropped.
			final int oldTurn = boardGroup.turn;
			new Thread(new Runnable() {
				@Override
				public void run() {
					final MoveInfo move = new MoveInfo();
					// The search runs off the GL thread; its move is applied on the GL thread
					// through runInGLThread with a 1000 delay.
					aiGame.findSolution(.5f, move);
					MyCaro.game.runInGLThread(new TweenCallback() {
						@Override
						public void onEvent(int arg0, BaseTween<?> arg1) {
							if (state == PLAY && oldTurn == boardGroup.turn)
								doStep(move.fromY, move.fromX, move.toY, move.toX, 2 - UserData.info.playerID);
						}
					}, 1000f);
				}
			}).start();
		}
	}

	public void askDraw(int playerId) {
		// The asker only gets a wait toast; the other player answers with 1 to accept or 0 to
		// refuse.
		if (playerId == UserData.info.playerID)
			UtilityGettor.inst().toast(Localization.getString("WAIT_RESPONSE"), true);
		else {
			MyCaro.game.caroScreen.showDialogChess(Localization.getString("ANSWER_DRAW"), GameDialog.CANCEL,
					new GameDialog.ClickListener() {
						@Override
						public void onOk() {
							CaroSendFactory.sendAcceptDraw(1);
						}

						@Override
						public void onCancel() {
							CaroSendFactory.sendAcceptDraw(0);
						}
					});
		}
	}

	public void acceptDraw(int playerId) {
		// Only the other player's answer shows the NOT_DRAW toast; the asker's own call shows
		// nothing.
		if (playerId != UserData.info.playerID)
			UtilityGettor.inst().toast(Localization.getString("NOT_DRAW"), true);
	}

	/** idWin is the winner's player id, or below 0 for a draw. */
	public void resultGame(int idWin) {
		// The engine is stopped and state leaves PLAY, so a late machine answer fails the state
		// check in the doStep callback.
		aiGame.setStop();
		state = NORMAL;
		myAvatar.setClock(-1);
		otherAvatar.setClock(-1);
		functionGroup.setVisible(false);
		if (idWin < 0) effectResult(draw);
		else if (idWin == UserData.info.playerID) {
			effectResult(win);
			ChessSound.playWin();
		} else {
			effectResult(lose);
			ChessSound.playLose();
		}
		// Only offline shows Ready, whose click restarts the game at once.
		if (typeBoard == 1) btnReady.setVisible(true);
	}

	public void updateResultOffline(boolean isWin) {
		// Offline results change only the local win and lose counts and the player's panel.
		if (isWin) UserData.info.win++;
		else UserData.info.lose++;
		myAvatar.updateInfo(UserData.info);
	}

	/** A clock ran out: win is true when it was the opponent's. */
	public void autoResultOffline(boolean isWin) {
		if (state != PLAY) return;
		if (typeBoard == 1) {
			updateResultOffline(isWin);
			// A win gives the local seat, a loss the other one: with seat 1, 3 - 1 = 2.
			resultGame(isWin ? UserData.info.playerID : 3 - UserData.info.playerID);
		} else if (!isWin) CaroSendFactory.sendAskLose();
	}

	/** msg is "type%split%text"; only chat text is shown. */
	public void chat(int playerId, String msg) {
		// The limit of 2 keeps any later separator inside the text. A msg without the separator,
		// or of another type, is dropped; "0%split%hi" shows hi.
		String[] part = msg.split("%split%", 2);
		if (part.length < 2 || Integer.parseInt(part[0]) != Message.MESSAGE) return;
		boolean mine = playerId == UserData.info.playerID;
		Message message = new Message();
		message.name = (mine ? myAvatar : otherAvatar).getUserInfo().username;
		message.content = part[1];
		message.type = mine ? Message.BLUE : Message.RED;
		MyCaro.game.caroScreen.getChatLayer().receiveMessage(message);
		BubbleChat bubble = mine ? bubbleMe : bubbleOther;
		bubble.updateText(part[1]);
		// Clearing earlier actions restarts the three-second hide, so an older timer cannot hide a
		// newer message early.
		bubble.clearActions();
		bubble.setVisible(true);
		bubble.addAction(Actions.sequence(Actions.delay(3), Actions.hide()));
	}

	private void hideResult() {
		win.setVisible(false);
		lose.setVisible(false);
		draw.setVisible(false);
	}

	private void effectResult(final GameImage image) {
		image.setVisible(true);
		// The banner shrinks from double size to 1, dips to 0.8 and settles at 1, each step 500 on
		// the tween manager's clock.
		image.setScale(2);
		Timeline.createSequence()
				.push(Tween.to(image, ActorAccessor.SCALE_XY, 500).target(1, 1))
				.push(Tween.to(image, ActorAccessor.SCALE_XY, 500).target(.8f, .8f))
				.push(Tween.to(image, ActorAccessor.SCALE_XY, 500).target(1, 1))
				.start(MyCaro.game.tweenManger);
	}

	@Override
	public void onBackPress() {
		// The engine stops in both cases. Offline the layers are replaced by the login layer at
		// once; online only a LeaveRoomRequest is sent.
		aiGame.setStop();
		if (typeBoard == 1) {
			state = NORMAL;
			MyCaro.game.caroScreen.removeAllLayer();
			MyCaro.game.caroScreen.showLoginLayer();
		} else UtilityGettor.inst().getClient().send(new LeaveRoomRequest());
	}
}
