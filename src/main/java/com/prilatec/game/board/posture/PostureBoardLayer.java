/*
 * Runs the puzzle mode: the player picks one of 117 numbered board setups from a scrolling list
 * and plays it against the Engine search, or watches that setup's stored move list replayed. Moves
 * go through doStep, which mirrors coordinates when UserData.reverse() holds, moves the piece on
 * boardGroup, checks for an end and otherwise feeds the move to aiGame. The shared int state picks
 * the mode: in PLAY a player move starts a background search whose reply returns on the GL thread,
 * while RES (timed in act) and RES_HAND (Next/Previous) step through arrayResolve instead. Beating
 * the setup equal to UserData.idPosture saves progress and unlocks the next row. show() must run
 * before play, since it sets playerID to 1 and the turn arithmetic depends on that.
 */
package com.prilatec.game.board.posture;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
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
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.ai.BkData;
import com.prilatec.game.logic.ai.Engine;
import com.prilatec.game.logic.ai.MoveInfo;
import com.prilatec.game.network.CaroSendFactory;

import java.util.ArrayList;

public class PostureBoardLayer extends BaseLayer{
	public BoardGroupPosture boardGroup;
	/**
	 * Mode of the layer, one of the four constants below, read by doStep, act and the buttons.
	 * startGame sets PLAY, the help button RES, Next/Previous/pause RES_HAND, and resultGame or
	 * the end of a replay NORMAL.
	 */
	public int state = NORMAL;
	
	public static final int NORMAL = 0;
	/**
	 * In RES and RES_HAND, doStep still feeds each move to aiGame but returns before nextTurn and
	 * the search, so replayed moves never get a machine reply.
	 */
	public static final int RES = 1; 
	public static final int PLAY = 2;
	public static final int RES_HAND = 3;
	
	/**
	 * Result banners, hidden until effectResult shows one and hidden again when its animation
	 * ends.
	 */
	private GameImage win;
	private GameImage lose;
	private GameImage draw;
	
	public ArrayList<GameImage> arrayEffect;
	private GameEffectButton btnRefresh, btnShare, btnBack,btnHelp;
	private GameEffectButton btnNext, btnPlay, btnPrevious;
	/**
	 * Full-layer cover that show() makes opaque and fades out.
	 */
	private GameImage bgDark;
	private GameImage startGame;
	/**
	 * Backdrop behind the posture picker; the btnPosture listener uses its visibility as the
	 * picker's open flag.
	 */
	private GameImage bgDarkIcon;
	GameEffectButton chatBtn;
	GameEffectButton btnPosture;
	private ScrollPane scrollPane;
	/**
	 * Picker rows indexed by posture number 1 to 117; slot 0 is never filled, so the length is
	 * 118.
	 */
	private PosRow[] arrayPos;
	/**
	 * Posture currently on the board, 1 to 117; chooseResolve, the progress check in doStep and
	 * the popup spacing key on it.
	 */
	public int idPos;
	private byte betId;
	private float heightBottom;
	float heightTop;
	public Group group = null;
	
	private Label labelPosture, labelTurn;
	/**
	 * Switches to posture id. idPos must be set before startGame(0), because startGame loads the
	 * board and picks the solution from it.
	 */
	public void updatePosture(int id)
	{
		idPos = id;
		labelPosture.setText(Localization.getString("POSTURE") + " " + id);
		scrollPane.setVisible(false);
		bgDarkIcon.setVisible(false);
		startGame(0);
	}
	
	/**
	 * init() runs before aiGame and arrayHistory exist, so nothing reached from init may use them;
	 * the first game starts only when show() calls updatePosture.
	 */
	public PostureBoardLayer(float width, float height) {
		super(width, height);
		init();
		aiGame = new Engine();
		arrayHistory = new ArrayList<>();
	}

	public void init() {
		// Called before BoardGroupPosture or the Engine is built.
		BkData.init();
		NinePatch nine = new NinePatch(MyCaro.game.loadingTexture.bg, 12, 12, 12, 12);
		Image bg = new Image(MyCaro.game.loadingTexture.bg);
		// The background is 110% of the layer and shifted back by 5%, so it overhangs every edge
		// by 5%: a 480-wide layer gets a 528-wide image at x = -24.
		bg.setWidth(getWidth() * 1.1f);
		bg.setHeight(getHeight() * 1.1f);
		bg.setPosition(-getWidth() * .05f, -getHeight() * .05f);
		addActor(bg);

		// Added before the buttons, so the buttons are drawn above the board.
		boardGroup = new BoardGroupPosture(this, getWidth());
		addActor(boardGroup);

		// The buttons must exist first: initGroupChat sizes the picker from btnPosture, and the
		// board position below reads btnPlay.
		initButton();
		initEffect();
		initListener();
		initGroupChat();
		// Places the board's top edge one tenth of a button height below the playback row.
		boardGroup.setY(btnPlay.getRealY() - btnPlay.getHeight() * .1f - boardGroup.getHeight());
		boardGroup.setMyId(0);
	}

	/**
	 * Builds the picker: a ScrollPane over a group of 117 PosRow rows, with bgDarkIcon as
	 * backdrop; both start hidden.
	 */
	private void initGroupChat()
	{
		Group group = new Group();
		group.setWidth(btnPosture.getWidth() * 1.6f);
		
		// Added before the scroll pane, so it is drawn behind it.
		bgDarkIcon = new GameImage(MyCaro.game.chessTexture.bgDark, MyCaro.game.chessTexture.getScale());
		addActor(bgDarkIcon);
		
		// Each row is 80% of the posture button's height, with a gap of 10% of that.
		float heigtRow = btnPosture.getHeight() * .8f;
		float pad = heigtRow * .1f;
		
		arrayPos = new PosRow[118];
		for(int i = 1; i <= 117; i++)
		{
			arrayPos[i] = new PosRow(i, group.getWidth(), heigtRow);
			arrayPos[i].addToParent(group);
			// Row i is placed (117 - i) steps above the bottom, so posture 1 is at the top and 117
			// at y = 0; with row 40 and gap 4, row 116 sits at y = 44.
			arrayPos[i].setPos(0, (heigtRow + pad) * (117 - i));
		}
		
		// The group height covers all 117 steps, so the pane can scroll over every row.
		group.setHeight(117 * (heigtRow + pad));
		
		scrollPane = new ScrollPane(group);
		addActor(scrollPane);
		scrollPane.setWidth(group.getWidth());
		scrollPane.setHeight(getHeight() * .4f);
		// The pane hangs directly below the posture button, left-aligned with it, and takes 40% of
		// the layer height.
		scrollPane.setPosition(btnPosture.getRealX(), btnPosture.getRealY() - scrollPane.getHeight());
		scrollPane.setVisible(false);
		
		bgDarkIcon.setWidth(scrollPane.getWidth());
		bgDarkIcon.setHeight(scrollPane.getHeight());
		// The backdrop has the pane's width, so the centering term is zero and it lands exactly on
		// the pane.
		bgDarkIcon.setPosition(scrollPane.getX() + (scrollPane.getWidth() * .5f - bgDarkIcon.getWidth() * .5f), scrollPane.getY());
		bgDarkIcon.setVisible(false);
	}
	
	/**
	 * Lays out the top bar (posture and help from the left, back, refresh and share from the
	 * right), the playback row and the two labels. Each position chains from a button placed
	 * earlier, so the order of these blocks matters.
	 */
	private void initButton() {
		btnPosture = addEffectButton(MyCaro.game.chessTexture.btnPosture, MyCaro.game.chessTexture.getScale());
		btnPosture.setRealX(0);
		// Top-bar buttons sit 1.3 button heights below the layer's top edge.
		btnPosture.setRealY(getHeight() - btnPosture.getHeight() * 1.3f);
		
		btnHelp = addEffectButton(MyCaro.game.chessTexture.btnResolve, MyCaro.game.chessTexture.getScale());
		// Help sits right of posture, spaced by 1.05 of its own width; back, refresh and share
		// step left from the right edge the same way.
		btnHelp.setRealX(btnPosture.getRealX() + btnHelp.getWidth() * 1.05f);
		btnHelp.setRealY(btnPosture.getRealY());
		
		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.getScale());
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.05f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		
		btnRefresh = addEffectButton(MyCaro.game.chessTexture.refresh, MyCaro.game.chessTexture.getScale());
		btnRefresh.setRealX(btnBack.getRealX() - btnRefresh.getWidth() * 1.05f);
		btnRefresh.setRealY(btnBack.getY());

		btnShare = addEffectButton(MyCaro.game.chessTexture.btnShare, MyCaro.game.chessTexture.getScale());
		btnShare.setRealX(btnRefresh.getRealX() - btnShare.getWidth() * 1.05f);
		btnShare.setRealY(btnBack.getY());

		
		btnPrevious = addEffectButton(MyCaro.game.chessTexture.iconPrevious, MyCaro.game.chessTexture.getScale());
		btnPrevious.setRealX(getWidth() * .2f);
		// The playback row sits 1.2 button heights below the top bar; the x values set here are
		// replaced by the centering below.
		btnPrevious.setRealY(btnBack.getRealY() - btnPrevious.getHeight() * 1.2f);

		btnNext = addEffectButton(MyCaro.game.chessTexture.iconNext, MyCaro.game.chessTexture.getScale());
		btnNext.setRealX(getWidth() * .4f);
		btnNext.setRealY(btnPrevious.getRealY());
		
		// Play has a second texture for its stop state; its checked flag chooses RES or RES_HAND
		// in its listener.
		btnPlay = addEffectButton(MyCaro.game.chessTexture.iconPlay, MyCaro.game.chessTexture.iconStop, MyCaro.game.chessTexture.getScale());
		btnPlay.setRealY(btnPrevious.getRealY());
		
		// Centres three buttons of btnPlay's width with gaps of 0.2 width. For a 480 layer and 60
		// buttons, pad = (480 - 180 - 24) / 2 = 138, giving x = 138, 210, 282 and 138 left on the
		// right.
		float pad = (getWidth() - btnPlay.getWidth() * 3 - btnPlay.getWidth() * .2f * 2) / 2;
		btnPrevious.setRealX(pad);
		btnPlay.setRealX(btnPrevious.getRealX() + btnPrevious.getWidth() * 1.2f);
		btnNext.setRealX(btnPlay.getRealX() + btnPlay.getWidth() * 1.2f);
		
		// Playback controls appear only through the help button; startGame hides them again.
		btnPlay.setVisible(false);
		btnPrevious.setVisible(false);
		btnNext.setVisible(false);
		
		// updatePosture replaces this text. The x uses the starting text's width, so the label's
		// right edge lands 0.2 share-widths left of share.
		labelPosture = new Label("Thế cờ 100", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		addActor(labelPosture);
		labelPosture.setX(btnShare.getRealX() - btnShare.getWidth() * .2f - labelPosture.getWidth());
		labelPosture.setY(btnRefresh.getRealY() + btnRefresh.getHeight() * .2f);
		
		// nextTurn replaces this text. It is centred from the starting text's width and placed 1.3
		// label heights below the refresh row.
		labelTurn = new Label("Lượt của bạn", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		addActor(labelTurn);
		labelTurn.setX(getWidth() * .5f - labelTurn.getWidth() * .5f);
		labelTurn.setY(btnRefresh.getRealY() - labelTurn.getHeight() * 1.3f);
			
	}

	private void initEffect()
	{
		win = addImage(MyCaro.game.chessTexture.youwin, MyCaro.game.chessTexture.getScale());
		win.setVisible(false);
		win.setPosition((getWidth() - win.getWidth()) / 2, (getHeight() - win.getHeight()) / 2);
		// Centre origin, so the scale tweens in effectResult grow and shrink each banner about the
		// middle of the screen.
		win.setOrigin(win.getWidth()/2, win.getHeight()/2);
		
		lose = addImage(MyCaro.game.chessTexture.youlose, MyCaro.game.chessTexture.getScale());
		lose.setVisible(false);
		lose.setPosition((getWidth() - win.getWidth()) / 2, (getHeight() - win.getHeight()) / 2);
		lose.setOrigin(lose.getWidth()/2, lose.getHeight()/2);
		
		draw = addImage(MyCaro.game.chessTexture.youdraw, MyCaro.game.chessTexture.getScale());
		draw.setVisible(false);
		draw.setPosition((getWidth() - draw.getWidth()) / 2, (getHeight() - draw.getHeight()) / 2);
		draw.setOrigin(draw.getWidth()/2, draw.getHeight()/2);
		
		// Added last, so it covers everything added before it. It ignores touches, so input passes
		// through while it fades.
		bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		bgDark.setColor(0, 0, 0, 1);
	}
	public static final String tag = "Board Layer";	
	/**
	 * Wires the buttons. Most handlers also close the picker and its backdrop, so the list does
	 * not stay open over a new game or replay.
	 */
	private void initListener() 
	{
		btnPrevious.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// Any backward step stops automatic replay.
				state = RES_HAND;
				// At the first position nothing is undone, but the buttons below are still reset.
				if (countMove > 0)
				{
					countMove --;
					// Drops the current position's snapshot and redraws the one before it, with
					// countMove % 2 as the side to move: countMove 3 becomes 2, so side 0.
					arrayHistory.remove(arrayHistory.size() - 1);
					boardGroup.updateBoard(arrayHistory.get(arrayHistory.size() - 1), countMove % 2);
					// Hides the last-move markers, which would otherwise point at a move no longer
					// on the board.
					boardGroup.justMoveEff.setVisible(false);
					boardGroup.saveJustMoveEff.setVisible(false);
				}
				
				btnPlay.setChecked(false);
				bgDarkIcon.setVisible(false);
				scrollPane.setVisible(false);
			}
		});
		
		btnNext.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stops once every pair is played: for a 6-entry solution, Next works while
				// countMove is 0, 1 or 2.
				if (countMove != (arrayResolve.length)/2)
				{
					state = RES_HAND;
					CommonSound.playClick();
					// Each move takes two entries, from and to, each square being row * 9 +
					// column; 68 gives row 7, column 5. countMove is read before doStep increments
					// it.
					int idMove = arrayResolve[countMove * 2];
					int id1 = idMove / 9, id2 = idMove % 9;
					
					idMove = arrayResolve[countMove * 2 + 1];
					int id3 = idMove / 9, id4 = idMove % 9;
					
					// Even moves are played as side 0 and odd ones as side 1.
					doStep(id1, id2, id3, id4, countMove % 2);
					Log.println("CoUNT MOVE ** " + countMove);
					// After the final pair, the replay leaves RES_HAND.
					if (countMove == arrayResolve.length/2) 
						state = NORMAL;
					// Resets the timer, so resuming auto play waits a full interval before its
					// next move.
					timeSol = 0;
					
					btnPlay.setChecked(false);
					bgDarkIcon.setVisible(false);
					scrollPane.setVisible(false);
				}
			}
		});
		
		btnShare.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyCaro.game.share(Localization.getString("SHARE_POSTURE"));
				CommonSound.playClick();
			}
		});
		
		btnPlay.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Checked means automatic replay driven by act; unchecked pauses at the current
				// move.
				if(btnPlay.isChecked())
				{
					state = RES;
				}
				else
				{
					state = RES_HAND;
				}
				
				bgDarkIcon.setVisible(false);
				scrollPane.setVisible(false);
			}
		});
		
		btnPosture.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The pane and its backdrop are always toggled together, so the backdrop's
				// visibility reflects both.
				if(bgDarkIcon.isVisible())
				{
					bgDarkIcon.setVisible(false);
					scrollPane.setVisible(false);
				}
				else
				{
					bgDarkIcon.setVisible(true);
					scrollPane.setVisible(true);
				}
			}
		});
		
		btnRefresh.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// newGame restarts the posture through startGame, which itself sets PLAY.
				// countMove is cleared afterwards, so a later replay starts from the first pair.
				state = PLAY;
				newGame();
				countMove = 0;
				bgDarkIcon.setVisible(false);
				scrollPane.setVisible(false);
				// Hides the turn label that nextTurn, called from startGame, has just shown.
				labelTurn.setVisible(false);
			}
		});
		
		btnBack.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
				bgDarkIcon.setVisible(false);
				scrollPane.setVisible(false);
			}
		});
		
		btnHelp.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// Restarts the posture, then replaces the PLAY set by startGame with RES, so act
				// plays the solution from its first pair after 2 seconds.
				newGame();
				state = RES;
				countSol = 0;
				timeSol = 0;
				countMove = 0;
				currentTurn = 0;
				
				btnNext.setVisible(true);
				btnPlay.setVisible(true);
				// Checked, so the play button shows the running state; unchecking it pauses.
				btnPlay.setChecked(true);
				btnPrevious.setVisible(true);
				
				bgDarkIcon.setVisible(false);
				scrollPane.setVisible(false);
				labelTurn.setVisible(false);
			}
		});
	}
	
	public void show()
	{
		setVisible();
		bgDark.setVisible(true);
		bgDark.setColor(0, 0, 0, 1);
		// The black overlay fades to transparent over one second.
		Tween.to(bgDark, ActorAccessor.OPACITY, 1000).target(0).start(MyCaro.game.tweenManger);
		
		// The turn arithmetic in nextTurn, doStep and startGame relies on this value: side 0 is
		// the player, with player id 1.
		UserData.info.playerID = 1;
		// Layers at least 320 wide show ads on entry.
		if(getWidth() >= 320f) UtilityGettor.inst().showAds(true);
		// idPosture is 118 once all 117 are solved; the last posture is shown then
		updatePosture(Math.min(UserData.idPosture, 117));
		// Restarts the per-visit count of finished games that spaces the popups in doStep.
		countAdd = 0;
	}
	
	/**
	 * Side that just moved, set in doStep; nextTurn then turns it into the player id of the next
	 * mover.
	 */
	private int currentTurn;
	public int countAdd = 0;
	/**
	 * Applies one move for side idTurn (0 the player, 1 the machine), given as row/column pairs,
	 * then either ends the game or hands the move to the engine. Each call raises countMove, which
	 * the replay, undo and the engine reply all depend on.
	 */
	public void doStep(int x, int y, int nextX, int nextY, int idTurn){
		countMove++;
		int convertId;
		// Side 0 goes to the board as id 0 and side 1 as id 1.
		if (idTurn == UserData.info.playerID - 1)
			convertId = 0;
		else convertId = 1;
		
		// On a flipped board both squares are mirrored over rows 0..9 and columns 0..8, so (0, 0)
		// becomes (9, 8).
		if(UserData.reverse())
		{
			x = 9 - x;
			y = 8 - y;
			nextX = 9 - nextX;
			nextY = 8 - nextY;
		}
		
		currentTurn = idTurn;
		boardGroup.moveChess(convertId, x, y, nextX, nextY);
		if(boardGroup.checkGameEnd())
		{
			boolean win = true;
			// The side that made the ending move wins.
			if (currentTurn == UserData.info.playerID - 1) win = true;
			else win = false;
			
			if(win)
			{
				resultGame(UserData.info.playerID);
				
				// Only beating the furthest unlocked posture advances progress; winning an earlier
				// one changes nothing saved.
				if (UserData.idPosture == idPos)
				{
					// The picker row for this posture gets info 0, and the newly unlocked one gets
					// 1.
					arrayPos[UserData.idPosture].updateInfo(0);
					UserData.idPosture ++;
					PreferenceHandler.savePosture();
					// the last posture has no following row to unlock
					if (UserData.idPosture < arrayPos.length)
						arrayPos[UserData.idPosture].updateInfo(1);
					CaroSendFactory.sendUpdateMatch();
				}
			}
			else
				resultGame(3 - UserData.info.playerID);
			countAdd ++;
			// For postures 1 to 40, every third finished game of this visit shows a popup. Above
			// 40, any count mod 1 is 0, so every finished game shows one.
			if (idPos <= 40)
			{
				if (countAdd % 3 == 0) UtilityGettor.inst().showPopup();
			}
			else
			{
				if (countAdd % 1 == 0) UtilityGettor.inst().showPopup();
			}
		}
		else
		{
			int x1, y1, u1, v1;
			x1 = x;
			y1 = y;
			u1 = nextX;
			v1 = nextY;
			// The engine gets each square with y before x, after mirroring; the reply below swaps
			// them back when it calls doStep.
			aiGame.move(y1, x1, v1, u1);
			// Replayed moves keep the engine's position in step but stop here: no turn change and
			// no machine reply.
			if(state == RES || state == RES_HAND) return;
			nextTurn();
			// Snapshots of the move count and of the game; the search result is only applied if no
			// other move happened while the thread was searching, and no restart (refresh, help, another
			// posture: each makes a new logic) came before the delayed reply.
			final int oldMove = countMove;
			final Object game = boardGroup.logic;
			
			new Thread(new Runnable() {

				@Override
				public void run() 
				{
					// Only a player move (side 0) starts a search; for the machine's own moves the
					// thread does nothing.
					if (idTurn == 0)
					{
						final MoveInfo move = new MoveInfo();
						// Search budget of 0.5, in whatever unit findSolution takes.
						float maxT = .5f;
						try {
							aiGame.findSolution(maxT, move);
						} catch (Exception e) {
							UtilityGettor.inst().toast(Localization.getString("DESTROY_ROOM"), true);
							onBackPress();
							return;
						}
						
						if (oldMove == countMove)
						{
							// The reply is applied on the GL thread, after a delay of 1000 in
							// runInGLThread's unit, as side 1.
							MyCaro.game.runInGLThread(new TweenCallback() {
								
								@Override
								public void onEvent(int arg0, BaseTween<?> arg1) {
									if (game == boardGroup.logic) doStep(move.fromY, move.fromX, move.toY, move.toX, 1);
								}
							}, 1000f);
						}
					}
				}
			}).start();
			
		}
	}
	
	/**
	 * Ignores l and forwards to the five-argument doStep.
	 */
	public void doStep(int x, int y, int nextX, int nextY, int idTurn, int l){
		doStep(x, y, nextX, nextY, idTurn);
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		
		// Turns the top-down screen y into the layer's bottom-up y; x is used as it is.
		float y = getHeight() - screenY;
		
		// Closes the picker when a touch ends outside both the pane and the posture button. The
		// button's area is left to its own listener, which toggles the picker.
		if (scrollPane.isVisible() && (!(screenX > scrollPane.getX() && screenX < scrollPane.getX() + scrollPane.getWidth() 
				&& y > scrollPane.getY() && y < scrollPane.getY() + scrollPane.getHeight())) && 
				(!(screenX > btnPosture.getRealX() && screenX < btnPosture.getRealX() + btnPosture.getWidth()
						&& y > btnPosture.getRealY() && y < btnPosture.getRealY() + btnPosture.getHeight())))
		{
			scrollPane.setVisible(false);
			bgDarkIcon.setVisible(false);
		}
		// Every touch still reaches BaseLayer, whether or not the picker closed.
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	public void nextTurn() {
		// 2 - currentTurn maps the side that moved to the id of the next mover. Side 0 (player)
		// gives 2, the machine; side 1 gives 1, the player, since show() set playerID to 1.
		currentTurn = 1 - currentTurn + 1;
		
		if(currentTurn == UserData.info.playerID)
		{
			// Prompts appear only in normal play; during replays the label keeps its state.
			if(state == PLAY) 
			{
				UtilityGettor.inst().toast(Localization.getString("YOUR_TURN"), true);
				labelTurn.setText(Localization.getString("YOUR_TURN"));
				labelTurn.setVisible(true);
				ChessSound.playTurn();
			}
		}
		else
		{
			if(state == PLAY) 
			{
				labelTurn.setText(Localization.getString("MACHINE_TURN"));
				labelTurn.setVisible(true);
			}
		}
	}

	/**
	 * Starts posture idPos from scratch, with int1 as the side that moves first. With 0, i = 0 and
	 * currentTurn = 1; nextTurn keeps it at 1, so the player gets the first prompt.
	 */
	public void startGame(Integer int1) 
	{
		int i = int1 == UserData.info.playerID - 1 ? 0 : 1;
		currentTurn = 1 - int1;
		
		// Hidden here, then shown again by nextTurn if it is the player's turn.
		labelTurn.setVisible(false);
		
		state = PLAY;
		boardGroup.startGame(i, idPos);
		nextTurn();
		// The posture number is given to the engine before startup(1) is called.
		aiGame.idStartUp = idPos;
		aiGame.startup(1);
		ChessSound.playStartGame();

		// Under 320 wide, showAds(false) is called during play; resultGame calls showAds(true)
		// again.
		if (MyCaro.game.width < 320f) UtilityGettor.inst().showAds(false);
		
		// Picks the stored solution for idPos; the help button, Next and act all read it.
		chooseResolve();

		// Undo history restarts with each new game.
		arrayHistory.clear();
		boardGroup.printState();
		
		btnNext.setVisible(false);
		btnPlay.setVisible(false);
		btnPrevious.setVisible(false);
	}
	
	/**
	 * Stops the engine and shows a banner: a negative idWin is a draw, playerID a win, and any
	 * other id a loss. Setting NORMAL also ends a running auto replay in act.
	 */
	public void resultGame(int idWin) 
	{
		aiGame.setStop();
		labelTurn.setVisible(false);
		UtilityGettor.inst().showAds(true);
		state = NORMAL;
		if(idWin < 0) effectResult(draw);
		else
		{
			if(idWin == UserData.info.playerID)
			{
				effectResult(win);
				ChessSound.playWin();
			}
			else 
			{
				effectResult(lose);
				ChessSound.playLose();
			}
		}
	}
	
	public void effectResult(final GameImage image)
	{
		image.setVisible(true);
		image.setScale(2);
		// Result banner shrinks from double size to normal in 500 ms, then pulses.
		Tween.to(image, ActorAccessor.SCALE_XY, 500).target(1, 1).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) 
			{
				Timeline.createSequence()
				.push(Tween.to(image, ActorAccessor.SCALE_XY, 500).target(.8f, .8f))
				.push(Tween.to(image, ActorAccessor.SCALE_XY, 500).target(1.f, 1.f))
				.repeat(3, 0).setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int i, BaseTween<?> baseTween) 
					{
						// Offers the next posture only after a win, below posture 117 and while
						// the layer is still shown. It checks the win banner, whichever image is
						// animating.
						if (win.isVisible() && idPos < 117 && visible)
						{
							MyCaro.game.caroScreen.showDialogChess(Localization.getString("TRY_NEXT"), GameDialog.CANCEL, new GameDialog.ClickListener() {
								
								@Override
								public void onOk() {
									// Accepting loads idPos + 1 through updatePosture.
									updatePosture(idPos + 1);
								}
								
								@Override
								public void onCancel() {
								}
							});
						}
						// The banner is hidden once its animation ends, whatever the dialog
						// outcome.
						image.setVisible(false);
					}
				}).start(MyCaro.game.tweenManger);
			}
		}).start(MyCaro.game.tweenManger);
	}
	
	
	/**
	 * Clears the board, redraws its background, hides all three banners and restarts the current
	 * idPos with side 0 first.
	 */
	public void newGame(){
		boardGroup.clear();
		boardGroup.initBoardBg();
		win.setVisible(false);
		lose.setVisible(false);
		draw.setVisible(false);
		startGame(0);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		
		switch (keyCode) {
		case 29:
			// prints every posture with its solution as C++ source
			String arrayStr = "";
			// The same range 1 to 117 that chooseResolve covers.
			for (int i = 1; i < 118; i++)
			{
				arrayStr += "case " + i + ":\n";
				arrayStr += "{\n";
				arrayStr += "\t";
				
				// The board supplies the setup array for posture i.
				int[] array = boardGroup.getArrayPos(i);
				arrayStr += "int array[" + array.length + "] = {";
				for (int j = 0; j < array.length; j++)
				{
					if (j != array.length - 1)
						arrayStr += array[j] + ", ";
					else arrayStr += array[j];
				}
				arrayStr += "};\n";
				
				arrayStr += "\tfor(int j = 0; j < " + array.length + "; j++)\n";
				arrayStr += "\t{\n";
				arrayStr += "\t\tarrayPosture["+i+"].arrayPosture.push_back(array[j]);\n";
				arrayStr += "\t}\n";
				
				
				// Steps idPos and arrayResolve through every posture. Afterwards they stay at 117
				// and pos117, while the board still shows the earlier posture.
				idPos = i;
				chooseResolve();
				arrayStr += "\tint array1[" + arrayResolve.length + "] = {";
				for (int j = 0; j < arrayResolve.length; j++)
				{
					if (j != arrayResolve.length - 1)
						arrayStr += arrayResolve[j] + ", ";
					else arrayStr += arrayResolve[j];
				}
				arrayStr += "};\n";
				
				arrayStr += "\tfor(int j = 0; j < " + arrayResolve.length + "; j++)\n";
				arrayStr += "\t{\n";
				arrayStr += "\t\tarrayPosture["+i+"].arrayResolve.push_back(array1[j]);\n";
				arrayStr += "\t}\n";

				arrayStr += "}\n";
				arrayStr += "\tbreak;\n";
			}
			
			System.out.println(arrayStr);
			
			break;
		}
		// Every key, 29 included, still reaches BaseLayer.
		return super.keyDown(keyCode);
	}
	
	/**
	 * The asking player only gets a wait toast. The other player sees a dialog, and the answer is
	 * sent as 1 for OK or 0 for cancel.
	 */
	public void askDraw(int playerId)
	{
		if (playerId == UserData.info.playerID)
			UtilityGettor.inst().toast(Localization.getString("WAIT_RESPONSE"), true);
		else {
			MyCaro.game.caroScreen.showDialogChess(Localization.getString("ANSWER_DRAW"), GameDialog.CANCEL, new GameDialog.ClickListener() {
				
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
	
	/**
	 * Shows a toast only when playerId is some other player; nothing happens for this player's own
	 * id.
	 */
	public void acceptDraw(int playerId)
	{
		if (playerId != UserData.info.playerID)
			UtilityGettor.inst().toast(Localization.getString("NOT_DRAW"), true);
	}

	/**
	 * Stops the engine first, then removes every layer and goes to the room list if the client is
	 * connected, or to login otherwise.
	 */
	@Override
	public void onBackPress() {
		aiGame.setStop();
		MyCaro.game.caroScreen.removeAllLayer();
		if(UtilityGettor.inst().getClient().isConnected()) MyCaro.game.caroScreen.showChooseRoomLayer();
		else MyCaro.game.caroScreen.showLoginLayer();
	}

	/***********************AI**************************************/

	public Engine aiGame;
	boolean stop;
	/**
	 * Seconds since the last automatic replay step; act plays a move when it reaches 2.
	 */
	public float timeSol;
	
	public int countSol;
	
	/**
	 * Board snapshots received through addHistory; Previous removes the last one and redraws the
	 * one before it.
	 */
	public ArrayList<ArrayList<Integer>> arrayHistory;
	
	@Override
	public void act(float delta) 
	{
		super.act(delta);
		
		// Automatic replay runs only in RES. libGDX passes delta in seconds, so at 60 frames per
		// second a move is played every 120 frames.
		if (state == RES)
		{
			timeSol += delta;
			if (timeSol >= 2)
			{
				// Same decoding as Next: entries 2·countMove and 2·countMove + 1, each split by /
				// 9 and % 9.
				int idMove = arrayResolve[countMove * 2];
				int id1 = idMove / 9, id2 = idMove % 9;
				
				idMove = arrayResolve[countMove * 2 + 1];
				int id3 = idMove / 9, id4 = idMove % 9;
				
				doStep(id1, id2, id3, id4, countMove % 2);
				// Leaves RES after the last pair: for pos3, with 6 entries, once countMove reaches
				// 3.
				if (countMove == arrayResolve.length/2) 
					state = NORMAL;
				timeSol = 0;
			}
		}
	}
	
	/**
	 * Points arrayResolve at the posN array for idPos 1 to 117. Any other idPos leaves
	 * arrayResolve unchanged, which is null before the first match.
	 */
	public void chooseResolve()
	{
		switch (idPos)
		{
			case 1:
			{
				arrayResolve = pos1;
				break;
			}
			case 2:
			{
				arrayResolve = pos2;
				break;
			}
			case 3:
			{
				arrayResolve = pos3;
				break;
			}
			case 4:
			{
				arrayResolve = pos4;
				break;
			}
			case 5:
			{
				arrayResolve = pos5;
				break;
			}
			case 6:
			{
				arrayResolve = pos6;
				break;
			}
			case 7:
			{
				arrayResolve = pos7;
				break;
			}
			case 8:
			{
				arrayResolve = pos8;
				break;
			}
			case 9:
			{
				arrayResolve = pos9;
				break;
			}
			case 10:
			{
				arrayResolve = pos10;
				break;
			}
			case 11:
			{
				arrayResolve = pos11;
				break;
			}
			case 12:
			{
				arrayResolve = pos12;
				break;
			}
			case 13:
			{
				arrayResolve = pos13;
				break;
			}
			case 14:
			{
				arrayResolve = pos14;
				break;
			}
			case 15:
			{
				arrayResolve = pos15;
				break;
			}
			case 16:
			{
				arrayResolve = pos16;
				break;
			}
			case 17:
			{
				arrayResolve = pos17;
				break;
			}
			case 18:
			{
				arrayResolve = pos18;
				break;
			}
			case 19:
			{
				arrayResolve = pos19;
				break;
			}
			case 20:
			{
				arrayResolve = pos20;
				break;
			}
			case 21:
			{
				arrayResolve = pos21;
				break;
			}
			case 22:
			{
				arrayResolve = pos22;
				break;
			}
			case 23:
			{
				arrayResolve = pos23;
				break;
			}
			case 24:
			{
				arrayResolve = pos24;
				break;
			}
			case 25:
			{
				arrayResolve = pos25;
				break;
			}
			case 26:
			{
				arrayResolve = pos26;
				break;
			}
			case 27:
			{
				arrayResolve = pos27;
				break;
			}
			case 28:
			{
				arrayResolve = pos28;
				break;
			}
			case 29:
			{
				arrayResolve = pos29;
				break;
			}
			case 30:
			{
				arrayResolve = pos30;
				break;
			}
			case 31:
			{
				arrayResolve = pos31;
				break;
			}
			case 32:
			{
				arrayResolve = pos32;
				break;
			}
			case 33:
			{
				arrayResolve = pos33;
				break;
			}
			case 34:
			{
				arrayResolve = pos34;
				break;
			}
			case 35:
			{
				arrayResolve = pos35;
				break;
			}
			case 36:
			{
				arrayResolve = pos36;
				break;
			}
			case 37:
			{
				arrayResolve = pos37;
				break;
			}
			case 38:
			{
				arrayResolve = pos38;
				break;
			}
			case 39:
			{
				arrayResolve = pos39;
				break;
			}
			case 40:
			{
				arrayResolve = pos40;
				break;
			}
			case 41:
			{
				arrayResolve = pos41;
				break;
			}
			case 42:
			{
				arrayResolve = pos42;
				break;
			}
			case 43:
			{
				arrayResolve = pos43;
				break;
			}
			case 44:
			{
				arrayResolve = pos44;
				break;
			}
			case 45:
			{
				arrayResolve = pos45;
				break;
			}
			case 46:
			{
				arrayResolve = pos46;
				break;
			}
			case 47:
			{
				arrayResolve = pos47;
				break;
			}
			case 48:
			{
				arrayResolve = pos48;
				break;
			}
			case 49:
			{
				arrayResolve = pos49;
				break;
			}
			case 50:
			{
				arrayResolve = pos50;
				break;
			}
			case 51:
			{
				arrayResolve = pos51;
				break;
			}
			case 52:
			{
				arrayResolve = pos52;
				break;
			}
			case 53:
			{
				arrayResolve = pos53;
				break;
			}
			case 54:
			{
				arrayResolve = pos54;
				break;
			}
			case 55:
			{
				arrayResolve = pos55;
				break;
			}
			case 56:
			{
				arrayResolve = pos56;
				break;
			}
			case 57:
			{
				arrayResolve = pos57;
				break;
			}
			case 58:
			{
				arrayResolve = pos58;
				break;
			}
			case 59:
			{
				arrayResolve = pos59;
				break;
			}
			case 60:
			{
				arrayResolve = pos60;
				break;
			}
			case 61:
			{
				arrayResolve = pos61;
				break;
			}
			case 62:
			{
				arrayResolve = pos62;
				break;
			}
			case 63:
			{
				arrayResolve = pos63;
				break;
			}
			case 64:
			{
				arrayResolve = pos64;
				break;
			}
			case 65:
			{
				arrayResolve = pos65;
				break;
			}
			case 66:
			{
				arrayResolve = pos66;
				break;
			}
			case 67:
			{
				arrayResolve = pos67;
				break;
			}
			case 68:
			{
				arrayResolve = pos68;
				break;
			}
			case 69:
			{
				arrayResolve = pos69;
				break;
			}
			case 70:
			{
				arrayResolve = pos70;
				break;
			}
			case 71:
			{
				arrayResolve = pos71;
				break;
			}
			case 72:
			{
				arrayResolve = pos72;
				break;
			}
			case 73:
			{
				arrayResolve = pos73;
				break;
			}
			case 74:
			{
				arrayResolve = pos74;
				break;
			}
			case 75:
			{
				arrayResolve = pos75;
				break;
			}
			case 76:
			{
				arrayResolve = pos76;
				break;
			}
			case 77:
			{
				arrayResolve = pos77;
				break;
			}
			case 78:
			{
				arrayResolve = pos78;
				break;
			}
			case 79:
			{
				arrayResolve = pos79;
				break;
			}
			case 80:
			{
				arrayResolve = pos80;
				break;
			}
			case 81:
			{
				arrayResolve = pos81;
				break;
			}
			case 82:
			{
				arrayResolve = pos82;
				break;
			}
			case 83:
			{
				arrayResolve = pos83;
				break;
			}
			case 84:
			{
				arrayResolve = pos84;
				break;
			}
			case 85:
			{
				arrayResolve = pos85;
				break;
			}
			case 86:
			{
				arrayResolve = pos86;
				break;
			}
			case 87:
			{
				arrayResolve = pos87;
				break;
			}
			case 88:
			{
				arrayResolve = pos88;
				break;
			}
			case 89:
			{
				arrayResolve = pos89;
				break;
			}
			case 90:
			{
				arrayResolve = pos90;
				break;
			}
			case 91:
			{
				arrayResolve = pos91;
				break;
			}
			case 92:
			{
				arrayResolve = pos92;
				break;
			}
			case 93:
			{
				arrayResolve = pos93;
				break;
			}
			case 94:
			{
				arrayResolve = pos94;
				break;
			}
			case 95:
			{
				arrayResolve = pos95;
				break;
			}
			case 96:
			{
				arrayResolve = pos96;
				break;
			}
			case 97:
			{
				arrayResolve = pos97;
				break;
			}
			case 98:
			{
				arrayResolve = pos98;
				break;
			}
			case 99:
			{
				arrayResolve = pos99;
				break;
			}
			case 100:
			{
				arrayResolve = pos100;
				break;
			}
			case 101:
			{
				arrayResolve = pos101;
				break;
			}
			case 102:
			{
				arrayResolve = pos102;
				break;
			}
			case 103:
			{
				arrayResolve = pos103;
				break;
			}
			case 104:
			{
				arrayResolve = pos104;
				break;
			}
			case 105:
			{
				arrayResolve = pos105;
				break;
			}
			case 106:
			{
				arrayResolve = pos106;
				break;
			}
			case 107:
			{
				arrayResolve = pos107;
				break;
			}
			case 108:
			{
				arrayResolve = pos108;
				break;
			}
			case 109:
			{
				arrayResolve = pos109;
				break;
			}
			case 110:
			{
				arrayResolve = pos110;
				break;
			}
			case 111:
			{
				arrayResolve = pos111;
				break;
			}
			case 112:
			{
				arrayResolve = pos112;
				break;
			}
			case 113:
			{
				arrayResolve = pos113;
				break;
			}
			case 114:
			{
				arrayResolve = pos114;
				break;
			}
			case 115:
			{
				arrayResolve = pos115;
				break;
			}
			case 116:
			{
				arrayResolve = pos116;
				break;
			}
			// 117 is the highest posture; show() caps idPos at it, and the next-posture dialog is
			// only offered below it.
			case 117:
			{
				arrayResolve = pos117;
				break;
			}
		}
	}
	
	/**
	 * Entry point through which board snapshots reach arrayHistory; startGame clears the list.
	 */
	public void addHistory(ArrayList<Integer> arrayId)
	{
		arrayHistory.add(arrayId);
	}
	
	/**
	 * Solution for idPos as from/to square pairs, each square row * 9 + column. length / 2 is the
	 * number of moves: even moves are the player's, odd ones the machine's.
	 */
	public int[] arrayResolve;
	/**
	 * Moves played since the posture started; it indexes the next pair in arrayResolve and gives
	 * the side to move by parity.
	 */
	int countMove = 0;
	
	/**
	 * One pair, so one move: the first Next or timer step plays it and ends the replay at
	 * countMove 1.
	 */
	public int[] pos1 = new int[] {87, 68};
	public int[] pos2 = new int[] {67, 76};
	/**
	 * Six entries, so three moves: player, machine, player.
	 */
	public int[] pos3 = new int[] {29, 83, 67, 83, 2, 83};
	public int[] pos4 = new int[] {65, 66, 75, 66, 48, 57, 66, 75, 57, 66, 75, 84, 66, 75, 84, 85, 75, 84};
	/**
	 * Java reads integer literals with a leading zero as octal. Each one here is a single digit
	 * below 8, so its value is unchanged, but a literal such as 08 would not compile.
	 */
	public int[] pos5 = new int[] {69, 88, 07, 88, 06, 78, 74, 78, 73, 84};
	public int[] pos6 = new int[] {73, 84};
	public int[] pos7 = new int[] {49, 66};
	public int[] pos8 = new int[] {02, 74};
	public int[] pos9 = new int[] {72, 63, 75, 66, 73, 84};
	public int[] pos10 = new int[] {86, 85, 67, 68, 66, 49, 68, 77, 55, 74};
	public int[] pos11 = new int[] {60, 77};
	public int[] pos12 = new int[] {60, 79, 86, 77, 75, 76};
	/**
	 * Java allows the trailing comma in an array initializer, so the length is still 2.
	 */
	public int[] pos13 = new int[] {78, 87, };
	public int[] pos14 = new int[] {20, 83, 2, 83, 81, 83};
	public int[] pos15 = new int[] {65, 84};
	public int[] pos16 = new int[] {58, 76};
	public int[] pos17 = new int[] {75, 84, 76, 84, 77, 86};
	public int[] pos18 = new int[] {75, 84, 76, 84, 59, 66};
	public int[] pos19 = new int[] {62, 57};
	public int[] pos20 = new int[] {77, 86, 85, 86, 65, 84};
	public int[] pos21 = new int[] {73, 64,};
	public int[] pos22 = new int[] {87, 86, 76, 86, 69, 88, 15, 87, 6, 78};
	public int[] pos23 = new int[] {19, 82, 67, 83, 2, 83};
	public int[] pos24 = new int[] {38, 83, 67, 83, 6, 87};
	public int[] pos25 = new int[] {80, 89, 86, 76, 77, 86};
	public int[] pos26 = new int[] {85, 86, 68, 67, 75, 56};
	public int[] pos27 = new int[] {77, 76, 85, 86, 76, 85};
	public int[] pos28 = new int[] {69, 88, 77, 86, 53, 89};
	public int[] pos29 = new int[] {60, 67, 86, 85, 89, 78};
	public int[] pos30 = new int[] {57, 66, 75, 66, 78, 59};
	public int[] pos31 = new int[] {67, 84, 77, 86, 13, 85, 86, 77, 85, 87};
	public int[] pos32 = new int[] {88, 87, 67, 87, 78, 77};
	public int[] pos33 = new int[] {75, 84, 76, 84, 03, 84};
	public int[] pos34 = new int[] {55, 66, 76, 66, 05, 86};
	public int[] pos35 = new int[] {01, 82, 84, 76, 75, 84};
	public int[] pos36 = new int[] {21, 75, 77, 68, 84, 86};
	public int[] pos37 = new int[] {49, 76, 85, 76, 48, 49};
	public int[] pos38 = new int[] {83, 85, 67, 68, 64, 57};
	public int[] pos39 = new int[] {78, 67, 86, 85, 67, 74};
	public int[] pos40 = new int[] {59, 86, 76, 86, 58, 67, 85, 84, 67, 66};
	public int[] pos41 = new int[] {86, 85, 68, 85, 76, 75, 64, 75, 74, 83};
	public int[] pos42 = new int[] {58, 65, 59, 66, 21, 66, 76, 66, 75, 66, 84, 76, 66,
			70, 15, 16, 70, 16, 76, 66, 16, 70, 10, 12, 42, 51, 47, 38, 51, 50, 38, 29, 50, 49, 29, 20, 49, 48, 85, 76, 70, 66,
			01, 73, 66, 57, 76, 67, 57, 58, 67, 66, 48, 57, 12, 57, 58, 57, 66, 67, 57, 75, 73, 55, 65, 48,
			55, 57, 75, 57, 67, 76, 57, 61, 83, 67, 48, 65, 76, 85, 61, 88, 67, 87, 88, 87}; 
			
	/**
	 * Four entries, or two moves, per line: a player move and its reply. The last line holds six,
	 * giving 38 entries and 19 moves.
	 */
	public int[] pos43 = new int[] {35, 27, 17, 9, 
			27, 18, 9, 0, 
			4, 13, 0, 9, 	
			13, 22, 9, 0,
			5, 13, 0, 9,
			13, 3, 9, 0,
			22, 13, 0, 9,
			13, 4, 9, 10,
			18, 81, 10, 82, 83, 84};
	public int[] pos44 = new int[] {01, 82, 76, 84, 82, 55, 84, 
			76, 81, 82, 31, 32, 6, 22, 57, 3, 4, 
			3, 60, 57, 3, 4, 57, 3, 4, 3, 85, 84, 0,
			81, 84, 75, 55, 73
			}; 
	
	public int[] pos45 = new int[] {55, 82, 76, 84, 46, 65, 86,
			76,41,39,16,07,04,13,11,12,
			13,12,8,03,12,13,70,77,65,76,
			67,83,82,83,77,58,39,84,85,76,
			83,74,76,67,84,85,67,66,85,58,
			07,16,13,04,47,63,58,57
	};
	
	public int[] pos46 = new int[] {26, 89, 69, 88, 60, 87, 67, 87, 89, 87};
	public int[] pos47 = new int[] {64,70,14,05,04,05,25,
			23,05,04,76,86,55,74,58,75,
			70,66,84,76,66,75,23,20,75,76,
			85,84,76,85,84,75,85,31,20,21,
			03,13,21,12,02,03,12,03,13,03,
			86,76,77,76,75,84,31,30
	};
	
	public int[] pos48= new int[] {7, 4, 47, 67, 13, 21, 67, 47, 3, 13, 47, 67, 66, 
			67, 76, 85, 67, 76, 85, 84, 4, 3, 73, 75, 76, 75, 84, 85, 3, 4};
	public int[] pos49= new int[] {64, 82, 76, 84, 77, 76, 86, 76, 82, 1, 63, 82, 
		20, 83, 2, 83, 81, 83};
	public int[] pos50= new int[] {74, 75, 84, 85, 79, 88};
	public int[] pos51= new int[] {8, 4, 63, 47, 4, 31, 83, 63, 12, 13, 63, 
		83, 13, 14, 83, 63, 31, 34, 86, 76, 14, 13, 63, 83, 34, 29, 83, 63, 13, 4, 47, 67, 
		29, 31, 63, 83, 4, 5, 83, 63, 77, 86};
	public int[] pos52= new int[] {43, 41, 76, 68, 49, 50, 68, 76, 50, 51, 76, 68, 48, 50, 68, 76, 69, 68, 77, 68,
			50, 47, 68, 67, 47, 65, 38, 65, 41, 40, 67, 68, 70, 69, 68, 77, 40, 41, 76, 68, 51, 50, 68, 76,
			69, 68, 77, 68, 50, 47, 68, 67, 47, 65};
	public int[] pos53= new int[] {77, 86, 76, 86, 64, 82, 84, 75, 82, 
			73, 75, 84, 58, 65, 84, 85, 73, 82, 12, 84, 82, 84};
	public int[] pos54= new int[] {73, 76, 67, 66, 76, 75, 66, 67, 79, 86, 67, 68, 75, 77, 68, 67, 77, 50, 67, 76,
			50, 77, 76, 67, 77, 73, 67, 68, 86, 75, 68, 67, 75, 56, 67, 68, 56, 49, 68, 67, 49, 60, 67, 66,
			60, 77, 66, 67, 77, 84, 67, 66, 73, 75, 66, 67, 75, 39, 67, 76, 39, 75, 76, 67, 75, 79, 67, 66,
			84, 77, 66, 67, 77, 60, 67, 66, 60, 49, 66, 67, 49, 56, 67, 68, 56, 75, 68, 67, 75, 86, 67, 68,
			79, 77, 68, 67, 77, 32, 67, 76, 32, 77, 76, 67, 77, 73, 67, 68, 86, 75, 68, 67, 75, 56, 67, 68,
			56, 49, 68, 67, 49, 60, 67, 66, 60, 77, 66, 67, 77, 84, 67, 66, 73, 75, 66, 67, 75, 21, 67, 76,
			21, 75, 76, 67, 75, 79, 67, 66, 84, 77, 66, 67, 77, 60, 67, 66, 60, 49, 66, 67, 49, 56, 67, 68,
			56, 75, 68, 67, 75, 86, 67, 68, 79, 77, 68, 67, 77, 14, 67, 76, 14, 77, 76, 85, 80, 89, 70, 88,
			86, 79};
	public int[] pos55= new int[] {56, 74, 76, 85, 60, 87, 86, 76, 87, 78, 76, 
			86, 74, 76, 66, 76, 78, 87};
	public int[] pos56= new int[] {59, 68, 77, 86, 68, 77, 86, 85, 4, 5, 62, 53, 22, 25, 88, 89, 5, 4, 89, 87,
			25, 52, 87, 6, 4, 13, 6, 15, 13, 4, 15, 87, 52, 45, 87, 6, 4, 13, 6, 5, 77, 76, 85, 86, 45, 81,
			5, 3, 76, 85, 86, 77, 81, 72, 77, 68, 72, 45, 3, 5, 45, 53, 5, 32, 53, 49, 32, 14, 13, 4, 14, 41,
			85, 84, 68, 77, 84, 85, 41, 23, 49, 76, 77, 68, 85, 86, 23, 24, 76, 49, 24, 23, 86, 87, 23, 5, 4,
			13, 5, 14, 13, 4, 14, 23, 49, 85, 23, 5, 4, 13, 5, 32, 85, 86};
	public int[] pos57= new int[] {58,40,63,47,67,58,25,24,40,41,47,67,58,67,8,17,
			13,04,86,77,67,58,17,71,41,05,71,68,05,68,20,21,68,71,21,22,58,22,24,15,
			22,49,15,14,49,50};
	public int[] pos58= new int[] {31, 76, 85, 86, 42, 87, 86, 77, 76, 72, 68, 76, 74, 83, 76, 68, 87, 78, 77, 86,
			83, 84, 10, 13, 21, 13, 64, 47, 84, 85};
	public int[] pos59= new int[] {56,83,76,84,55,66,85,76,
			66,59,76,77,59,70,77,76,54,65,76,67,65,84,67,76,84,
			65,76,67,83,85,86,76,85,76,67,68,76,77,68,67,65,84};
	public int[] pos60= new int[] {65,74,76,85,54,81,84,76,
			74,83,76,84,83,56,84,76,56,83,76,84,83,65,84,76,65,
			67,85,84,67,76,14,13,03,13,11,12,20,83};
	public int[] pos61= new int[] {31,67,85,84,24,87,84,
			75,25,79,76,68,67,68,48,50,87,78,75,84,68,64,47,
			46,64,66,84,85,66,75,86,76,79,88,50,05,04,05,46,50,05,04,85,86,
			75,76,50,05,13,05,51,42,78,87};
	public int[] pos62= new int[] {69,87,86,77,39,58,47,67,87,78,77,86,58,69,16,70,73,84,86,85,84,65,85,
							86,65,58,70,69,58,69,86,85,78,76,85,84,76,67,37,56,67,66,56,75,69,
							86,29,40,66,75,84,85,86,69,01,37,38,18,15,14,75,39,14,05,04,13,37,
							73,39,40,85,84,40,39,73,75,69,86,75,66,39,66};
	public int[] pos63=new int[] {88, 69, 86, 77, 69,		58, 77, 76, 26, 80, 		76, 85, 80, 89, 85,		76, 58, 69, 76, 67,
			89, 84, 27, 63, 84,		75, 67, 68, 69, 80,		63, 81, 80, 61, 68,		67, 61, 78, 67, 68, 
	     	75, 48, 68, 77, 48,		50, 77, 76, 78, 59,		76, 67, 50, 48, 67,		68, 59, 70, 68, 67,
			48, 49, 67, 68, 70,		51, 68, 77, 51, 58,		77, 68, 58, 75, 68,		77, 49, 53, 77, 76,
			53, 80, 76, 85, 75,		68, 85, 86, 68, 79,		86, 85, 80, 89, 85,		76, 89, 81, 18, 19,
			81, 72, 76, 85, 72,		74, 41, 40, 79, 62,		40, 39, 74, 83, 85,		76, 62, 69, 76, 75,
			69, 58, 75, 76, 58,		39, 76, 75, 83, 02,		05, 24, 21, 22, 24,		41, 39, 32, 41, 58,
			02, 03, 75, 76, 03,		57, 76, 77, 57, 58, 	77, 86, 58, 59};
	public int[] pos64=new int[] {50, 48, 76, 66, 	48, 51, 66, 76, 51,  		48, 76, 66, 48, 	53,
			 66, 76, 62, 80, 75,  		84, 53, 48, 84, 85,  		39, 43, 01, 10, 	13,
			 04, 10, 16, 48, 46,  		16, 07, 04, 13, 63,  		83, 46, 82, 07, 	16,
			 13, 04, 16, 07, 04,  		13, 85, 84, 82, 83};
	public int[] pos65=new int[] {38,65,66,75,55,	56,76,86,65,		74,75,	66,56,
																					   57,66,67,57,58,67,68,
																					   74,29,17,8,22,
																					   06,68,77,58,67,
																					   84,76,29,32,76,
																					   68,32,68};
	public int[] pos66=new int[] {24,78,77,68,78,69,68,77,23,68,
			86,76,69,78,77,86,68,77,86,85,71,89,76,68,77,79,12,13,03,13,22,13,14,23,
			01,19,06,22,13,14,23,14,19,10,14,23,11,12,79,88};
	public int[] pos67=new int[] {59,77,75,84,
			77,86,84,75,57,64,75,76,64,
			83,76,75,83,64,75,76,78,59,
			76,67,86,85,67,68,85,86,68,
			67,59,48,67,76,64,83,76,75,
			86,77,75,84,48,65,84,85,83,
			66};
	public int[] pos68=new int[] {52,88,85,76,43,79,76,67,89,
			71,68,76,79,70,76,68,70,61,67,76,61,79,76,85,71,89};
	public int[] pos69=new int[] {67, 66, 85, 66, 57, 66, 75, 66, 48, 57, 66, 67, 57, 58, 67, 66, 20, 21, 39, 38, 
			50, 48, 38, 39, 48, 49, 39, 38, 58, 57, 66, 67, 57, 66, 67, 66, 70, 59, 66, 75, 59, 48, 
			38, 39, 48, 67, 39, 38, 67, 56, 75, 66, 56, 73, 66, 67, 73, 84, 67, 66, 84, 73, 66, 67,
			73, 56, 67, 66, 56, 39, 66, 67, 39, 50, 67, 66, 49, 48, 38, 39, 48, 51, 39, 40, 50, 39, 66, 67,
			39, 56, 67, 66, 51, 48, 40, 39, 48, 49, 39, 38, 56, 39, 66, 67, 39, 50, 67, 66, 49, 48, 38, 39, 48, 53,
			39, 40, 50, 
			57, 66, 67, 57, 74, 67, 66, 74, 55, 66, 75, 55, 48, 40, 39, 48, 67, 39, 40, 53, 
			48, 40, 39, 48, 49, 39, 40, 77, 76, 75, 66, 67, 48, 40, 39, 48, 55, 66, 67, 55, 74, 67, 76, 78, 77,
			76, 77, 79, 78, 77, 76, 78, 77, 76, 77, 89, 70, 77, 86, 49, 50, 68, 76, 70, 59, 76, 68, 59, 52, 68, 76, 
			52, 69, 86, 77, 17, 80, 77, 68, 74, 57, 22, 58, 80, 77, 68, 77, 69,58, 77, 86, 58, 69, 86, 77, 57, 68, 77, 68, 21, 
			23, 15, 32, 50, 51, 32, 51, 69, 50, 51, 32, 50, 61};
	public int[] pos70=new int[] {57,66,75,76,62, 58,
			76,77,46,50,68,76,66,67,20,11,12,13,77,86,
			67,68,86,85,50,47,87,67,58,67, 11,12,13,12,
			0,9,12,3,85,86,47,83
	};
	public int[] pos71=new int[] {69,67,83,67,78,76,85,76,87,
			06,67,51,06,04,13,04,23,04,51,71,80,79,
			11,10,79,78,10,11,04,23,76,85,23,42,71,51,42,49,
			51,67,78,77,
			11,02,03,12,02,01,49,66,85,84,77,76,01,02,12,13,02,03,66,73};
	public int[] pos72=new int[] {57, 74, 85, 86, 74, 67, 86, 85, 67, 74, 85, 86, 43, 88, 86, 77, 88, 79, 77, 86, 
			74, 67, 86, 85, 79, 77, 22, 39, 67, 74, 85, 84, 77, 68, 84, 75, 68, 77, 75, 66, 77, 41, 
			11, 12, 03, 12, 15, 13, 05, 13, 8, 17, 13, 05, 66, 75, 41, 39, 75, 76, 39, 75, 76, 85, 75, 77}; 
	public int[] pos73=new int[] {73,80,31,34,07,34,66,76,34,70,
			68,77,59,78,77,86,70,88,67,87,88,87};
	public int[] pos74=new int[] {36,9,12,13,04,03,22,21,9,14,13,12,03,04,21,22,14,77,12,13,
			04,03,22,21,77,14,13,12,03,04,21,22,04,05,22,13,14,77,12,03,76,85,86,85,77,76,03,04,76,04,13,04,05,14,04,03,14,23,03,04,18,38,04,05,38,22,05,04,23,14,04,03,14,
			05,03,04,05,04,85,86,75,76};
	public int[] pos75=new int[] {25,23,68,76,
			07,88,86,77,88,52,67,51,52,51,15,14,
			05,14,12,13,03,13,10,13,14,05,20,9,
			51,50,76,68,
			23,68,13,04,05,14,04,13,14,05,84,76,68,64,76,68,50,68};
	public int[] pos76=new int[] {46,49,84,76,55,37, 0,9,12,21, 9,13,02,
								22,13,15,37,40,15,60,35,44,60,61,44,53,61,59,53,52,59,60,52,51,60,59,51,50,
								59,61,18,02,61,60,02,18,60,61,40,42,61,60,50,59,60,69,59,58,
								69,78,21,12,78,51,18,02,51,78,58,57,76,68,42,40,85,84,
								57,66,78,79,22,38,79,77,40,04,77,73,04,03,73,10,12,21,10,13,02,
								22,13,17,66,75,84,85,03,04,17,9,22,42,9,13,38,22,13,10,49,31,10,11,
								42,26,11,16,04,06,16,15,22,02,15,24,31,22,24,22,02,22,86,76,06,04,85,86,
								04,76,86,85,76,40,85,86,40,41,86,85,41,05,68,76,05,04,85,86,75,76};
	public int[] pos77=new int[] {73, 82, 76, 85, 64, 75, 66, 76, 62, 79, 42, 78, 
			68, 77, 88, 77, 82, 64, 78, 79, 64, 66, 16, 15, 66, 84};
	public int[] pos78=new int[] {02,83,76,85,83,65,						
			85,76,78,77,70,77,04,05,76,74,65,74,86,85,74,77,85,84,77,
			32,84,75,32,31,58,49,31,49,71,87,22,02,75,84,05,04,87,67,49,67,
			84,75,67,40,75,84,40,39};
	public int[] pos79=new int[] {53, 89, 76, 86, 
			60, 87, 86, 76, 87, 33, 76, 86, 
			67, 76, 85, 76, 33, 31, 76, 77, 89, 80};
	public int[] pos80=new int[] {52,88,76,86,
			60,87,86,76,87,69,76,86,
			77,86,85,84,86,85,84,75,88,79,59,77,79,77};
	public int[] pos81=new int[] {32,86,76,86,
			52,88,86,76,69,86,42,87,
			86,67,76,86,67,78,85,76,88,79};
	
	public int[] pos82=new int[] {60,59,07,06,05,14,22,23,14,23,21,40,23,14,40,33,14,13,48,65,69,68};
	public int[] pos83=new int[] {02,74,75,84,
			74,83,84,75,57,66,75,66,83,84,66,67,69,68,67,68,50,59,68,77,
			59,68,77,76,68,77,76,67,39,50,67,68,60,69,68,77,69,68,77,76,68,67,76,77,67,
			76,77,76,50,69,76,67,69,86,67,76,84,75,76,85,06,87};
	public int[] pos84=new int[] {85,86,68,67,
			65,66,55,66,86,85,67,68,
			58,51,68,77,51,70,77,68,70,87,68,77,
			85,76,77,86,01,82};
	public int[] pos85=new int[] {50, 69, 76, 67, 84, 85, 67, 68, 85, 86, 68, 67, 
			61, 56, 42, 33, 48, 57, 29, 40, 
			21, 22, 25, 23, 86, 23, 33, 24, 
			23, 41, 24, 23, 41, 23, 11, 12, 
			23, 77, 02, 21, 69, 50};
	public int[] pos86=new int[] {77,75,85,86,68,87,50,69,80,89,69,88,87,70,67,87,
			70,59,86,85,59,78,85,86,75,77,86,85,77,76,85,84,76,85,84,75,89,80,
			40,76,78,59,76,58,07,79,75,66,79,70,88,69,70,69,87,67,69,67,66,75,59,76};
	public int[] pos87=new int[] {52,69,67,78,75,84,86,77,69,58,77,76,
			58,65,76,77,59,68,77,68,84,86,68,67,65,84,67,76,
			86,77,76,85,56,83};
	public int[] pos88=new int[] {59,58,76,77,79,60,
			78,69,58,59,77,76,
			74,75,76,75,57,66,
			75,76,66,67,76,67,
			59,77,67,66,60,49,
			66,67,49,56,67,66,
			77,75};
	public int[] pos89=new int[] {77,76,85,86,76,78,80,75,78,87,86,77,
			65,58,77,68,87,86,75,77,86,77,68,67,39,40,67,66,77,68,
			74,67,68,67,66,75,67,70,75,84,70,88};
	public int[] pos90=new int[] {78,67,76,67,38,65,66,76,
			79,70,76,68,59,68,67,76,70,79,76,85,65,83,84,76,
			79,88,76,86,68,86,85,76,86,85,76,75,88,79,75,66,64,65};
	public int[] pos91=new int[] {
			69, 78, 77, 86, 78, 77, 86, 85, 60, 67, 66, 76, 77, 76, 85, 86, 22, 23, 24, 23,
			76, 77, 86, 77, 67, 84, 77, 86, 13, 85, 86, 77, 85, 87};
	public int[] pos92=new int[] {
			75, 74, 67, 76, 84, 65, 76, 67, 65, 48, 67, 66, 58, 77, 68, 76,
			59, 57, 66, 67, 57, 60, 67, 68, 60, 59};
	public int[] pos93=new int[] {58,57,75,76,
			78,77,76,77,57,75,77,86,75,84,86,77,
			47,58,77,76,58,65,76,67,65,48,67,76,48,59,76,77,
			79,78,77,68,84,66};
	public int[] pos94=new int[] {66,85,77,76,39,41,68,67,85,78,76,77,48,49,67,66,41,68,66,75,68,77,75,66,49,67,66,67,
		77,59,67,76,25,79};
	public int[] pos95=new int[] {68, 77, 76, 77, 48, 75, 77, 86, 75, 84, 86, 77, 59, 68, 77, 76, 68, 67,
			76, 77, 67, 68, 77, 76, 68, 77, 76, 77, 47, 58, 77, 76, 58, 69, 76, 67, 8, 71, 25, 70, 84, 85, 67, 66,
			69, 58, 70, 79, 60, 69, 79, 70, 69, 70};
	public int[] pos96=new int[] {78, 77, 76, 77, 69, 68, 77, 76, 52, 49, 67, 65, 68, 67, 76, 75, 49, 48, 66, 76, 48, 21, 76,
			66, 50, 48, 66, 76, 67, 66, 75, 66, 48, 49, 66, 67, 49, 22, 67, 68, 22, 23, 68, 67, 21, 22, 67, 66,
			64, 65, 66, 75, 65, 74, 75, 66, 22, 21, 66, 67, 23, 22, 67, 68, 60, 69, 68, 77, 22, 23, 76, 68,
			69, 68, 77, 76, 74, 75, 76, 85, 75, 84, 85, 76, 23, 22, 87, 67, 68, 67, 76, 77, 22, 23};
	public int[] pos97=new int[] {84,85,68,85,35,32,76,68,40,41,68,76,
		78,77,86,77,41,42,76,68,89,70,77,86,42,41,68,76,70,59,76,68,59,52,68,76,
		41,42,76,68,52,69,86,77,42,41,68,76,69,50,76,68,50,39,68,76,
		41,38,76,68,39,58,77,86,38,41,68,76,41,42,76,68,58,69,86,77,42,41,68,76,69,50,76,68,50,39,68,76,
		41,37,76,68,39,58,77,86,37,41,68,76,41,42,76,68,58,69,86,77,42,41,68,76,69,50,76,68,50,61,68,76,61,68,
		77,68,41,39,68,67,32,31,67,68,46,57,68,77,31,32,76,68,39,41,68,76,
		57,68,77,68,41,38,68,67,10,64,75,64,38,65,11,65,32,31,67,68,9,14,24,23,14,23,22,23,31,32};
	public int[] pos98=new int[] {85,78,77,68,
						78,61,68,67,61,50,67,68,50,57,68,67,75,74,67,66,
						84,77,66,67,77,60,67,66,60,49,66,67,57,50,67,76,74,75,76,77,
						49,66,77,68,50,61,68,67,61,78,67,68,66,49,68,77,
						49,60,77,68,78,85};
	public int[] pos99=new int[] {
						31,30,
						12,30,03,13,30,12,40,39,12,39,77,86,14,13,04,13,39,
						12,13,04,12,03,04,13,83,63,86,85};
	public int[] pos100=new int[] {70,68,77,68,50,59,68,77,59,68,77,86,68,77, 
									58,77,56,83,76,85,64,75,66,76,83,65,47,
				67,65,66,2,83,66,71,78,79,71,89,79,88,75,58,88,89,58,69};
	public int[] pos101=new int[] {55, 66, 85, 84, 74, 75, 84, 85, 79, 88, 
									07, 88, 66, 73, 13, 04, 03, 12, 14, 13, 05, 13, 22, 13,
									12, 13, 88, 16,	13, 22, 16, 25, 22, 13, 25, 21, 67,
									66, 21, 12, 13, 22, 12, 66, 73, 66, 10, 11, 66, 73, 11,
									74, 22, 13, 04, 03, 26, 06, 03, 04, 13, 04, 74, 65, 75, 84};
	public int[] pos102=new int[] {
			74, 75, 84, 85, 75, 84, 76, 84, 63, 74, 85, 76, 
			74, 57, 76, 85, 73, 66, 85, 76, 66, 85, 76, 77, 
			19, 23, 68, 61, 85, 68, 61, 50, 68, 79, 50, 69, 
			79, 68, 69, 50, 68, 61, 50, 31, 61, 50};
	public int[] pos103=new int[] {75, 30, 83, 74, 30, 84, 85, 84, 76, 75, 86, 77, 
			33, 30, 84, 75, 30, 12};
	public int[] pos104 = new int[] {59,68,77,76,68,67,76,77,67,68,
			77,76,68,77,76,77,47,58,77,76,
			58,69,76,67,84,85,67,66,8,71,
			66,75,69,58,75,66,60,69,25,70,
			85,84,66,67,69,68,67,76,68,77};
	public int[] pos105 = new int[] {65,82,76,84,82,63,
		85,76,37,73,76,67,63,56,67,68,
		56,49,68,67,81,63,66,76,73,64,
		76,66,64,55,67,76,55,73,76,85,
		49,66,85,86,63,81,84,76,73,82,
		76,84,82,84};
	public int[] pos106 = new int[] {48,37,66,67,37,56,59,56,33,50,
								68,59,74,65,76,66,39,66,67,76,
								66,67,76,77,67,68,77,76,65,67,
								76,75,67,66,75,76,68,67,76,77,
								66,75,86,76,67,76,77,86,75,84};
	public int[] pos107 = new int[] {75,84,86,77,84,86,77,86,56,75,86,85,
						75,68,85,86,47,50,54,59,68,79,86,85,50,49,59,58,67,76};
	public int[] pos108 = new int[] {39,50,68,59,57,74,67,76,50,57,59,57,74,57,76,67,57,50,
				67,76,50,69,76,67,84,85,67,68,85,86,68,67,
				69,50,67,76,50,57,76,75,57,68,75,66,48,57,66,67,
				57,66,67,76,78,77};
	public int[] pos109 = new int[] {57,75,77,86,56,83,84,76,78,85,76,84,85,66,
			84,76,75,84,86,77,67,68,77,68,83,65,47,67,66,49,68,77,49,60};
	public int[] pos110 = new int[] {59,78,24,78,39,50,67,66,
		50,39,66,67,39,56,67,66,56,49,66,75,49,30,76,66,
		86,77,75,84,30,49,84,85,21,22,85,84,77,86,84,75,
		49,56,75,76,86,77,76,85,56,67,66,76,77,86};
	public int[] pos111 = new int[] {56,67,84,75,58,57,75,76,59,58,76,67,33,50,67,76,70,67,76,
				77,57,75,77,68,50,61,68,67,61,50,67,68,75,66,68,77,79,78,77,86,66,84};
	public int[] pos112 = new int[] {55,74,
		67,66,74,85,66,67,85,78,67,68,50,59,68,77,78,61,77,86,79,88,86,77,
		59,68,77,76,88,79,76,85,61,78,85,84,78,67,84,85,79,88,85,76,
		68,77,76,67,88,70};
	public int[] pos113 = new int[] {
			33,31,67,66,42,49,66,75,49,68,75,66,68,49,66,75,49,56,75,84,56,67,84,75,
			67,86,75,84,71,89,70,88,86,67,84,75,67,56,75,66,31,30};
	public int[] pos114 = new int[] {
			50,67,84,85,67,74,85,84,77,86,84,75,57,66,75,76,
			66,67,76,75,67,76,75,76,74,57,76,75,57,68,75,76,
			86,85,76,77,51,50,77,68,85,86,68,67,49,58,67,76,
			58,67,76,75,67,66,75,66,86,84,66,67,47,49,67,68,84,86};
	public int[] pos115 = new int[] {85,68,75,76,68,57,
		76,75,57,64,75,76,64,83,
		76,75,83,64,75,76,58,67,
		76,67,59,58,67,76,58,67,
		76,67,86,68,67,76,64,83,
		48,84,68,77,76,85,83,66,
		84,75,77,86,85,76,66,59,
	76,67,86,85,75,76,85,76};
	public int[] pos116 = new int[] {
		57,68,85,76,68,87,76,85,62,89,34,88,87,68,85,76,
		68,57,76,75,59,77,75,66,56,65,66,67,57,50};
	/**
	 * 54 entries, so 27 moves; auto replay ends when countMove reaches 27.
	 */
	public int[] pos117 = new int[] {
		8,80,76,67,79,60,67,76,60,77,76,67,77,84,67,76,84,77,76,67,
		77,60,67,76,60,79,76,67,86,85,67,66,85,84,66,67,
		79,86,67,76,86,75,76,67,75,56,67,76,56,73,76,67,84,66};
	
}
