/*
 * Shows a playable board as a scene2d Group: a CoTuongLogic instance holds the rules and the
 * position, and one GsnPiece actor per logic piece sits on a grid of 9 columns by 10 rows of
 * intersections drawn over a board image. Taps reach the board listener or a piece listener only
 * while the posture layer's state is 2. A tap on one's own piece on one's own turn shows target
 * markers, and a tap on a legal target hands the move to PostureBoardLayer.doStep without touching
 * the board. The board changes only when moveChess is later called: it slides the actor, plays
 * capture effects, updates the logic, starts the next turn, checks for check and stores a snapshot
 * through printState. startGame must run before any move, because it creates the effect images
 * that moveChess and effectChieuTuong use without null checks; undo and updateBoard rebuild all
 * piece actors from the logic.
 */
package com.prilatec.game.board.posture;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Sine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameAnimation;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.board.GsnPiece;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.logicgame.CoTuongLogic;
import com.prilatec.game.logic.logicgame.Piece;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows map to the y axis and columns to the x axis, both counted from the bottom-left
 * intersection. Each actor is centred on its intersection by putCell, so any code that places
 * something on the board should go through putCell to stay aligned.
 */
public class BoardGroupPosture extends Group {
	public static final String tag = "Board Group";
	public static int GENERAL_ID = 15;
	/**
	 * Reset to 0 by startGame and raised by one on each call of the four-argument moveChess. It
	 * counts moves shown since the last start, not moves in the logic, so undo and updateBoard
	 * leave it unchanged.
	 */
	public int turn;

	// piece list
	List<GameImage> suggestList = new ArrayList<GameImage>();
	/**
	 * Holds one actor per non-null logic piece and is rebuilt by initBoardPiece. A captured piece
	 * stays in the list but is hidden, which is why both find methods skip invisible entries.
	 */
	List<GsnPiece> pieceList = new ArrayList<GsnPiece>();
	/**
	 * Set by selectMyPiece or by the five-argument moveChess. selectCell reads its logic piece to
	 * test a move, and the four-argument moveChess slides this actor, so it must point at the
	 * moving piece before that call.
	 */
	GsnPiece selectPiece;

	// background
	GameImage board;
	/**
	 * Centred overlay built in startGame and animated by effectChieuTuong. It stays null until
	 * startGame has run.
	 */
	GameImage effectChess;
	GameImage chieuEff;
	/**
	 * Margins from the group's edge to the first grid intersection, set in initBoardPiece's
	 * sibling initBoardBg. putCell adds them, and the board listener subtracts them to turn a tap
	 * back into a cell.
	 */
	public float startX;
	public float startY;
	/**
	 * Distance between neighbouring grid lines, in group units. Cell lookups, marker placement and
	 * the slide duration in moveChess all scale with it.
	 */
	float longCell;
	float parentHeight;
	/**
	 * Ring over the selected piece, created hidden in startGame; effectSelect guards against null
	 * because it can be reached before that.
	 */
	GameImage selectEff;
	/**
	 * Marker that slides from a move's origin to its target in step with the piece, driven by
	 * effectJustMove.
	 */
	GameImage justMoveEff;
	/**
	 * Half-transparent copy of the move marker, left on the origin cell of moves applied through
	 * the five-argument moveChess.
	 */
	GameImage saveJustMoveEff;

	/**
	 * Receives legal moves chosen by taps through doStep; the board itself moves only when
	 * moveChess is later called.
	 */
	PostureBoardLayer myParent;
	/**
	 * Replaced by startGame and updateBoard. Piece actors hold logic pieces read from it, so
	 * initBoardPiece must run after each replacement or taps would test moves against a stale
	 * position.
	 */
	CoTuongLogic logic;

	/**
	 * Starts as CHUA_BAT_DAU, which neither click switch acts on, so taps do nothing until
	 * startGame sets CHUA_CHON.
	 */
	State state;

	// kich thuoc dong piece sau khi duoc scale
	float scale;
	/**
	 * Set when the target cell of a move is occupied so moveChess plays the capture sound instead
	 * of the click, then cleared right after.
	 */
	private boolean soundPlay;
	/**
	 * Kept so initListener can detach the previous board listener before adding a new one. Without
	 * this, each rebuild through undo or updateBoard would stack another listener on the same
	 * board image and fire selectCell several times per tap.
	 */
	private ClickListener boardListener;

	/**
	 * Width is set first because initBoardBg derives the board height, cell size and margins from
	 * getWidth. The logic starts a default game so findPieceByPos and similar calls have a
	 * position, but no piece actors exist until startGame, undo or updateBoard runs
	 * initBoardPiece.
	 */
	public BoardGroupPosture(final PostureBoardLayer parent, float width) {
		setWidth(width);
		initBoardBg();
		myParent = parent;
		logic = new CoTuongLogic();
		logic.initNewGame(0);

		state = State.CHUA_BAT_DAU;

		// The capture animation is built once and kept hidden and non-looping; moveChess shows and
		// restarts it at each capture.
		eatAnimation = new GameAnimation(0.1f, MyCaro.game.chessTexture.animationEat, MyCaro.game.chessTexture.getScale());
		addActor(eatAnimation);
		eatAnimation.setLoop(false);
		eatAnimation.setVisible(false);
	}

	/**
	 * Holds the result of checkChieuTuong: -1 when neither side is in check, otherwise the player
	 * index found.
	 */
	int chieu = -1;// luu lai truong hop chieu hay khong

	/**
	 * Tests player 0 first, so if both sides test positive the method returns 0. A result of -1
	 * means neither test was true.
	 */
	private int checkChieuTuong() {
		if (logic.kiemTraChieuTuong(0))// binh thuong la ben do
		{
			return 0;
		} else if (logic.kiemTraChieuTuong(1)) {
			return 1;
		}
		return -1;
	}

	/**
	 * Runs after every applied move. Any running action or tween on effectChess is killed first,
	 * so a second check during the animation restarts it instead of stacking two animations on the
	 * same image.
	 */
	public void effectChieuTuong() {
		chieu = checkChieuTuong();
		if (chieu >= 0) {
			// The sound and a 100 ms device vibration fire only when a check is found, together
			// with the visual effect.
			ChessSound.playCheck();
			Gdx.input.vibrate(100);
			effectChess.clearActions();
			MyCaro.game.tweenManger.killTarget(effectChess);
			effectChess.setVisible(true);
			// Starts enlarged and shrinks back to normal size.
			effectChess.setScale(2);

			// The tween manager counts milliseconds, so the overlay shrinks from scale 2 to 1 in
			// 500 ms. The callback, with no trigger flags set, fires when this tween completes and
			// then starts the pulse.
			Tween.to(effectChess, ActorAccessor.SCALE_XY, 500).target(1, 1).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					// Each pulse shrinks to 0.8 and grows back to 1 in 500 ms each. repeat(3, 0)
					// plays the sequence four times in all, so the pulse lasts 4000 ms after the
					// first 500 ms.
					Timeline.createSequence().push(Tween.to(effectChess, ActorAccessor.SCALE_XY, 500).target(0.8f, 0.8f))
							.push(Tween.to(effectChess, ActorAccessor.SCALE_XY, 500).target(1, 1)).repeat(3, 0).setCallback(new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									// Hides the overlay once the whole pulse timeline has
									// completed, so it does not linger over the board.
									effectChess.setVisible(false);
								}
							}).start(MyCaro.game.tweenManger);
				}
			}).start(MyCaro.game.tweenManger);
		}
	}

	/**
	 * Marks an empty cell the selected piece can move to. Touch is disabled so a tap on the marker
	 * falls through to the board listener, which turns the tap into a cell and calls selectCell.
	 */
	private void addSuggest(int row, int col) {
		GameImage tmp = new GameImage(MyCaro.game.chessTexture.add);
		MyCaro.game.chessTexture.scaleActor(tmp);
		putCell(tmp, row, col);
		tmp.setTouchable(Touchable.disabled);
		addActor(tmp);
		suggestList.add(tmp);
	}

	/**
	 * Marks an occupied cell the selected piece can capture. It is also untouchable, so a tap
	 * there reaches the piece actor under it, whose listener forwards the capture to selectCell.
	 */
	private void addSuggestAnQuan(int row, int col) {
		GameImage tmp = new GameImage(MyCaro.game.chessTexture.eat);
		MyCaro.game.chessTexture.scaleActor(tmp);
		putCell(tmp, row, col);
		addActor(tmp);
		suggestList.add(tmp);
		tmp.setTouchable(Touchable.disabled);
	}

	/**
	 * Creates a particle effect at a point in this group's coordinates and adds it as a child, so
	 * it moves and scales with the board.
	 */
	public void showParticle(float x, float y) {
		GameParticleActor par = new GameParticleActor(MyCaro.game.particleTexture.Owin);
		par.setPosition(x, y);
		par.act(1000);
		addActor(par);
		par.start();
	}

	/**
	 * Rebuilds every input handler. It must run after pieceList is refilled, because it attaches
	 * one listener to each actor currently in the list.
	 */
	public void initListener() {
		if (boardListener != null) {
			board.removeListener(boardListener);
		}
		boardListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps are ignored unless the posture layer's state equals 2.
				if (MyCaro.game.caroScreen.getPostureBoardLayer().state == 2) {
					// Adding half a cell makes the integer division round to the nearest
					// intersection rather than the one below. Example with longCell 90 and startX
					// 40: a tap at x = 170 gives 170 - 40 + 45 = 175, and 175 / 90 truncates to
					// index 1, the column whose line sits at x = 130.
					x = x - startX + longCell / 2f;
					y = y - startY + longCell / 2f;
					// Clamping keeps a tap left of or below the first line at index 0 instead of
					// producing a negative index.
					if (x < 0) {
						x = 0;
					}
					if (y < 0) {
						y = 0;
					}
					// The index taken from x is passed as selectCell's column argument and the one
					// from y as its row, matching putCell, where columns run along x and rows
					// along y.
					int row = (int) (x / longCell);
					int col = (int) (y / longCell);
					selectCell(col, row);
				}
			}
		};
		board.addListener(boardListener);
		
		for (int i = 0; i < pieceList.size(); i++) {
			final int index = i;
			// Pieces are added after the board image, so a tap on a piece hits the piece actor and
			// not the board. This listener therefore handles both choosing a piece and capturing
			// one.
			pieceList.get(i).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {

					if (MyCaro.game.caroScreen.getPostureBoardLayer().state == 2) {

						// The actor is read from the list at click time by its captured index.
						// This only works while the list is the one the listener was built for,
						// which initBoardPiece ensures by calling initListener after each rebuild.
						final GsnPiece piece = pieceList.get(index);
						// The tap is stored in group coordinates, the piece's corner plus the
						// local hit point. moveChess later uses this point to scale the slide
						// duration, and board taps do not update it.
						curX = pieceList.get(index).getX() + x;
						curY = pieceList.get(index).getY() + y;
						Gdx.app.log("vi tri : ", curX + "------+-------" + curY);
						Gdx.app.log(tag, "click piece : " + piece.logic.pieceType + " owner : " + piece.logic.ownerID + " id : "
								+ piece.logic.pieceID);
						CommonSound.playClick();
						switch (state) {
						case CHUA_CHON: {
							// A piece is chosen only if it is this player's turn and the piece
							// belongs to the player whose turn it is.
							if (logic.getCurrentTurnID() == myId && logic.getCurrentTurnID() == piece.logic.ownerID) {
								selectMyPiece(piece);
							}
							break;
						}

						// Once a piece is chosen, tapping another own piece switches the choice.
						// Tapping an opponent's piece instead tries a capture on that piece's cell
						// through selectCell.
						case DA_CHON:
							if (logic.getCurrentTurnID() == myId && logic.getCurrentTurnID() == piece.logic.ownerID) {
								selectMyPiece(piece);
							} else {
								selectCell(piece.logic.iRow, piece.logic.iCol);
							}
							break;
						default:
							break;
						}

					}
				}
			});
		}
		
		for (int i = pieceList.size() / 2; i < pieceList.size(); i++) {
		}
	}

	/**
	 * Puts the selection ring on the given cell and shows it. Before startGame the ring does not
	 * exist and the call does nothing.
	 */
	private void effectSelect(int row, int col) {
		if (selectEff != null) {
			selectEff.setVisible(true);
			putCell(selectEff, row, col);
		}
	}

	/**
	 * Sizes everything from the group width w: the board image is w by 9w/8, and longCell is 0.9
	 * of an eighth of w, so the eight cell spans cover 90% of the width. Example for w = 800:
	 * board 800 by 900, longCell 90, startX (800 - 720) / 2 = 40, startY (900 - 810) / 2 = 45.
	 */
	public void initBoardBg() {
		board = new GameImage(MyCaro.game.chessTexture.board);
		board.setWidth(getWidth());
		board.setHeight(getWidth() / 8 * 9);
		longCell = getWidth() / 8 * 0.9f;
		addActor(board);
		// The group height is taken from the board so that startY centres the nine row spans
		// vertically.
		setHeight(board.getHeight());
		startX = (getWidth() - longCell * 8) / 2;
		startY = (getHeight() - longCell * 9) / 2;
	}

	/**
	 * Detaches and forgets the old actors, then makes one actor per non-null logic piece of both
	 * players. Slots that are null, or for which createPiece returns null, get no actor, so
	 * pieceList can be shorter than the two arrays together.
	 */
	public void initBoardPiece() {
		for (int i = 0; i < pieceList.size(); i++) {
			pieceList.get(i).remove();
		}
		pieceList.clear();
		for (int i = 0; i < 2; i++) {
			Piece[] pieceArr = logic.playerPM[i].Pieces;
			for (int j = 0; j < pieceArr.length; j++) {
				if (pieceArr[j] != null) {
					GsnPiece piece = GsnPiece.createPiece(pieceArr[j]);
					if (piece != null) {
						pieceList.add(piece);
						addActor(piece);
						// Scaling comes before putCell because putCell centres the actor using its
						// size; placing first and scaling afterwards would leave the piece off its
						// intersection.
						MyCaro.game.chessTexture.scaleActor(piece);
						putCell(piece, piece.logic.iRow, piece.logic.iCol);
					}
				}
			}
		}
		// Listeners are rebuilt last so every new actor gets a handler and the board gets exactly
		// one.
		initListener();
	}

	/**
	 * Starts a fresh game: a positive idPos loads the preset returned by getArrayPos, and any
	 * other value starts the default setup. Ids with no preset make getArrayPos return null, and
	 * that null goes straight to initNewGame.
	 */
	public void startGame(int firstTurn, int idPos) {
		logic = new CoTuongLogic();
		state = State.CHUA_CHON;
		if (idPos >= 1) {
			logic.initNewGame(firstTurn, getArrayPos(idPos));
		} else {
			logic.initNewGame(firstTurn);
		}
		turn = 0;
		// clear() drops all children, so the board image, pieces and effect images are rebuilt in
		// order. Images added later are drawn above earlier ones, which puts the effects over the
		// pieces.
		clear();
		initBoardBg();
		initBoardPiece();
		// Each effect image is created hidden and untouchable, so it never catches a tap meant for
		// a piece or for the board.
		selectEff = new GameImage(MyCaro.game.chessTexture.effectSelect);
		MyCaro.game.chessTexture.scaleActor(selectEff);
		addActor(selectEff);
		selectEff.setVisible(false);
		selectEff.setTouchable(Touchable.disabled);
		justMoveEff = new GameImage(MyCaro.game.chessTexture.effectJustMove);
		MyCaro.game.chessTexture.scaleActor(justMoveEff);
		addActor(justMoveEff);
		justMoveEff.setVisible(false);
		justMoveEff.setTouchable(Touchable.disabled);

		saveJustMoveEff = new GameImage(MyCaro.game.chessTexture.effectJustMove);
		MyCaro.game.chessTexture.scaleActor(saveJustMoveEff);
		addActor(saveJustMoveEff);
		saveJustMoveEff.setVisible(false);
		saveJustMoveEff.setTouchable(Touchable.disabled);
		// Alpha 0.5 lets the origin marker of the last received move show as a fainter copy of the
		// move marker.
		saveJustMoveEff.setColor(1f, 1f, 1f, 0.5f);
		/**
		 * chieu tuong effect
		 */
		effectChess = new GameImage(MyCaro.game.chessTexture.effectChess);
		MyCaro.game.chessTexture.scaleActor(effectChess);
		// Centred on the group by its own scaled size. The origin is set to its centre afterwards
		// so the scale pulse in effectChieuTuong grows and shrinks around the middle.
		effectChess.setX(getWidth() * 0.5f - effectChess.getWidth() * 0.5f);
		effectChess.setY(getHeight() * 0.5f - effectChess.getHeight() * 0.5f);
		addActor(effectChess);
		effectChess.setVisible(false);
		effectChess.setOrigin(effectChess.getWidth() / 2, effectChess.getHeight() / 2);
		effectChess.setTouchable(Touchable.disabled);
	}

	/**
	 * Converts a cell to group coordinates and centres the actor there. Example with the board at
	 * 0, longCell 90, startX 40 and startY 45: row 2, column 3 gives centre (40 + 270, 45 + 180) =
	 * (310, 225).
	 */
	private void putCell(Actor actor, int row, int column) {
		float x = board.getX() + column * longCell + startX;
		float y = board.getY() + row * longCell + startY;
		ActorUtility.setCenter(actor, x, y);
	}

	/**
	 * Detaches every marker from the group and empties the list, so the next selection starts with
	 * no markers.
	 */
	private void removeSuggest() {
		for (Image tmp : suggestList) {
			tmp.remove();
		}
		suggestList.clear();
	}

	/**
	 * Multiplies the actor's width and height by scale without moving it, so the actor must be
	 * placed again afterwards to stay centred.
	 */
	private void scaleContent(Actor actor) {
		actor.setWidth(actor.getWidth() * scale);
		actor.setHeight(actor.getHeight() * scale);
	}

	/**
	 * Does nothing unless a piece is selected. When the logic reports the target as e_DI_DUOC for
	 * the current player and the selected piece, the move is handed to the parent and the state
	 * stays DA_CHON until moveChess applies it.
	 */
	private void selectCell(int row, int col) {
		switch (state) {
		case CHUA_CHON:
			break;
		case DA_CHON:
			if (logic.canMovePiece(logic.getCurrentTurnID(), selectPiece.logic.pieceID, row, col) == Piece.ETargetType.e_DI_DUOC) {
				int fromRow = selectPiece.logic.iRow;
				int fromCol = selectPiece.logic.iCol;
				// The origin is stored before any mirroring, in board coordinates, because
				// effectJustMove later places its marker there with putCell.
				rowChose = fromRow;
				colChose = fromCol;
				int toRow = row;
				int toCol = col;
				// When UserData.reverse() is true, the coordinates sent to the parent are mirrored
				// across the 10-row by 9-column grid. Example: from (0, 0) to (2, 4) becomes from
				// (9, 8) to (7, 4).
				if (UserData.reverse()) {
					fromRow = 9 - fromRow;
					fromCol = 8 - fromCol;
					toRow = 9 - toRow;
					toCol = 8 - toCol;
				}
				myParent.doStep(fromRow, fromCol, toRow, toCol, 0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tim quan co bang ID
	 * 
	 * @param playerId
	 *            ID nguoi choi
	 * @param pieceId
	 *            ID quan co tu presenceManager cua nguoi Choi
	 */
	private GsnPiece findPieceByID(int playerId, int pieceId) {
		for (GsnPiece tmp : pieceList) {
			if (tmp.isVisible()) {
				if (playerId == tmp.logic.ownerID) {
					if (pieceId == tmp.logic.pieceID) {
						return tmp;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Tim quan co bang vi tri
	 * 
	 * @param row
	 *            dong
	 * @param col
	 *            cot
	 */
	private GsnPiece findPieceByPos(int row, int col) {
		for (GsnPiece tmp : pieceList) {
			if (tmp.isVisible()) {
				if (row == tmp.logic.iRow && col == tmp.logic.iCol) {
					return tmp;
				}
			}
		}
		return null;
	}

	/**
	 * Last tapped point on a piece, in group coordinates. Both start at 0 until a piece is tapped.
	 */
	float curX;
	float curY;
	/**
	 * Overwritten by each move and shared with effectJustMove, so the move marker slides in
	 * exactly the time the piece does.
	 */
	private float duration = 0.1f;

	/**
	 * Applies one move on screen and in the logic. selectPiece must already be the moving actor,
	 * and rowChose and colChose must hold its origin, because the slide and the move marker use
	 * them. Must be called after startGame, since it uses selectEff and justMoveEff without null
	 * checks.
	 */
	public void moveChess(int playerId, int pieceId, int row, int col) {
		turn++;
		removeSuggest();
		selectEff.setVisible(false);
		GsnPiece piece = findPieceByID(playerId, pieceId);
		// The target cell is looked up before the logic moves anything, so an opponent piece
		// standing there is still found and can be animated as captured.
		final GsnPiece other = findPieceByPos(row, col);
		if (other != null) {
			soundPlay = true;
		}
		// The slide time grows with the distance from the last tap point, at 50 ms per cell length
		// (the tween manager counts milliseconds). Example: a distance of 3 × longCell gives 150.
		// The same duration drives effectJustMove.
		float vx = (curX - (board.getX() + col * longCell + startX));
		float vy = (curY - (board.getY() + row * longCell + startY));
		float v = (float) Math.sqrt(vx * vx + vy * vy);
		// With no piece tapped since the start, curX and curY are 0, so the duration is measured
		// from the group's corner.
		duration = (float) (v / longCell * 50f);
		// CPOS_XY targets the actor's centre, so the piece ends on the same point putCell would
		// use for the target cell.
		Tween.to(selectPiece, ActorAccessor.CPOS_XY, duration)
				.target(board.getX() + col * longCell + startX, board.getY() + row * longCell + startY).ease(Sine.OUT)
				.start(MyCaro.game.tweenManger);

		if (soundPlay) {
			ChessSound.playEat();
		} else {
			CommonSound.playClick();
		}
		soundPlay = false;
		if (other != null) {
			// anim an dich
			ScaleToAction scaleAction = new ScaleToAction();
			scaleAction.setDuration(0.5f);
			scaleAction.setScale(4);

			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setDuration(0.6f);
			alphaAction.setAlpha(0);

			// Scaling around the centre keeps the growing piece centred on its cell instead of
			// growing from its bottom-left corner.
			other.setOrigin(other.getWidth() / 2, other.getHeight() / 2);
			ParallelAction paraAction = new ParallelAction(scaleAction, alphaAction);

			SequenceAction sequenceAction = new SequenceAction(paraAction, new Action() {
				@Override
				public boolean act(float delta) {
					other.setVisible(false);
					return true;
				}
			});
			other.addAction(sequenceAction);

			// Removing and adding again puts the capture animation last among the children, so it
			// is drawn over every piece, including actors added by later rebuilds. It is needed
			// after startGame too, since clear() detached it.
			eatAnimation.remove();
			addActor(eatAnimation);
			// The piece is hidden at once, so printState below leaves it out of the recorded
			// snapshot.
			other.setVisible(false);
			// setPosition uses the bottom-left corner, so the animation starts at the captured
			// actor's corner, not its centre.
			eatAnimation.setPosition(other.getX(), other.getY());
			eatAnimation.start();
			vibrate();
		}
		// anim an dich- end

		logic.processMovePiece(playerId, piece.logic.pieceID, row, col, true);
		// Returning to CHUA_CHON means the next tap has to choose a piece again.
		state = State.CHUA_CHON;
		logic.startNewTurn();
		// buoc di gan nhat
		effectJustMove(row, col);
		effectChieuTuong();
		printState();
		if (other != null) {
			other.setVisible(false);
		}
	}

	// luu lich su 1 ban co
	public void printState() {
		ArrayList<Integer> arrayId = new ArrayList<Integer>();
		for (GsnPiece tmp : pieceList) {
			if (tmp.isVisible()) {
				// Since getId yields 0 to 6, the owner's ten stays separate from the type: owner 0
				// gives 0 to 6 and owner 1 gives 10 to 16.
				Integer t1 = getId(tmp.logic.pieceType) + tmp.logic.ownerID * 10;
				// Nine columns per row make each cell number unique, from 0 at row 0, column 0 up
				// to 89 at row 9, column 8.
				Integer t2 = tmp.logic.iRow * 9 + tmp.logic.iCol;
				arrayId.add(t1);
				arrayId.add(t2);

			}
		}
		MyCaro.game.caroScreen.getPostureBoardLayer().addHistory(arrayId);
	}

	/**
	 * gan id cho quan co
	 */
	public int getId(Piece.EPieceType type) {
		int i = 0;
		switch (type) {
		case e_GENNERAL:
			i = 6;
			break;
		case e_GUARD:
			i = 5;
			break;
		case e_ELEPHANT:
			i = 4;
			break;
		case e_CAVARLY:
			i = 3;
			break;
		case e_ROOK:
			i = 2;
			break;
		case e_CATAPULT:
			i = 1;
			break;
		default:
			break;
		}
		return i;
	}

	/**
	 * Puts the marker on the origin of the move and slides it to the target with the same duration
	 * and easing as the piece, so the marker travels under the moving piece.
	 */
	private void effectJustMove(int row, int col) {
		justMoveEff.setVisible(true);
		putCell(justMoveEff, rowChose, colChose);
		Tween.to(justMoveEff, ActorAccessor.CPOS_XY, duration).target(board.getX() + col * longCell + startX, board.getY() + row * longCell + startY)
				.ease(Sine.OUT).start(MyCaro.game.tweenManger);
	}

	/**
	 * Selects an own piece: the state becomes DA_CHON, the ring moves to the piece, and the
	 * logic's move list for the current player is drawn as markers.
	 */
	private void selectMyPiece(GsnPiece piece) {
		state = State.DA_CHON;
		selectPiece = piece;
		effectSelect(piece.logic.iRow, piece.logic.iCol);
		List<CoTuongLogic.TargetChess> targetList = logic.canMoveList(logic.getCurrentTurnID(), piece.logic.pieceID);
		// Old markers are removed before new ones are added, so switching to another piece does
		// not leave the first piece's targets on screen.
		removeSuggest();
		for (CoTuongLogic.TargetChess target : targetList) {
			int row = target.row;
			int col = target.col;
			switch (target.type) {
			// Only targets the logic reports as e_DI_DUOC get a marker. An occupied target gets
			// the capture marker, and the test uses visible actors only.
			case e_DI_DUOC:
				if (findPieceByPos(row, col) != null) {
					addSuggestAnQuan(row, col);
				} else {
					addSuggest(row, col);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Applies a move given by cells, as received from outside. The turn argument is passed on as
	 * the player id. If no visible piece stands on the origin cell, a localized message is shown
	 * and the layer backs out instead of moving.
	 */
	public void moveChess(int turn, int fromRow, int fromCol, int toRow, int toCol) {
		GsnPiece p = findPieceByPos(fromRow, fromCol);

		if (p == null) {
			UtilityGettor.inst().toast(Localization.getString("DESTROY_ROOM"), true);
			MyCaro.game.caroScreen.getPostureBoardLayer().onBackPress();
		} else {
			// Setting selectPiece and the origin fields first is what lets the four-argument
			// moveChess slide the right actor and start the move marker from the right cell.
			selectPiece = p;
			rowChose = fromRow;
			colChose = fromCol;
			moveChess(turn, p.logic.pieceID, toRow, toCol);
			// The faint marker is placed after the move so it stays on the origin cell while the
			// main marker follows the piece to the target.
			saveJustMoveEff.setVisible(true);
			putCell(saveJustMoveEff, fromRow, fromCol);
		}
	}

	/**
	 * CHUA_BAT_DAU is only set by the constructor, CHUA_CHON by startGame and each applied move,
	 * and DA_CHON by selectMyPiece.
	 */
	enum State {
		CHUA_BAT_DAU, CHUA_CHON, DA_CHON
	}

	/**
	 * Origin cell of the latest move, in board coordinates, written by selectCell or the
	 * five-argument moveChess and read by effectJustMove.
	 */
	int rowChose;
	int colChose;

	/**
	 * Compared with the logic's current turn id before a tap may choose a piece. It stays 0 unless
	 * setMyId changes it.
	 */
	int myId = 0;

	public void setMyId(int id) {
		myId = id;
	}

	/**
	 * Gives the whole board a short bump: the group grows to 1.01 over 0.2 s and returns to 1 over
	 * 0.1 s, scaled around its centre, while the device vibrates for 100 ms.
	 */
	public void vibrate() {
		setOrigin(getWidth() / 2, getHeight() / 2);
		ScaleToAction rotateAction = new ScaleToAction();
		rotateAction.setDuration(0.2f);
		rotateAction.setScale(1.01f);

		ScaleToAction rotateAction1 = new ScaleToAction();
		rotateAction1.setDuration(0.1f);
		rotateAction1.setScale(1f);

		SequenceAction sequenceAction1 = new SequenceAction(rotateAction, rotateAction1);
		addAction(sequenceAction1);

		Gdx.input.vibrate(100);

	}

	/**
	 * Delegates to the logic, so it reflects the logic's position and not the actors on screen.
	 */
	public boolean checkGameEnd() {
		return logic.checkGameEnd();
	}

	/**
	 * Rolls the logic back first and then rebuilds every actor from it. This brings back pieces
	 * hidden by captures, which moveChess never shows again itself.
	 */
	public void undo(int playerId) {
		logic.undoMove(playerId);
		initBoardPiece();
	}

	/**
	 * Created once in the constructor with 0.1 s per frame and no looping, then shown and
	 * restarted by moveChess at each capture.
	 */
	GameAnimation eatAnimation;

	/**
	 * Preset layouts chosen by getArrayPos and passed unchanged to the logic's initNewGame with
	 * the first turn. Entries for ids 118 to 138 do not exist, so those ids have no preset.
	 */
	protected int[] pos1 = new int[] { 6, 3, 10, 11, 12, 13, 14, 67, 15, 76, 15, 84, 16, 85, 3, 87, 12, 88, 1, 89 };
	protected int[] pos2 = new int[] { 6, 3, 12, 13, 10, 21, 1, 22, 12, 28, 1, 31, 2, 67, 15, 76, 14, 83, 15, 84, 16, 85, 13, 86, 14, 87 };
	protected int[] pos3 = new int[] { 1, 2, 6, 5, 12, 12, 12, 13, 1, 29, 4, 38, 14, 67, 15, 76, 14, 83, 15, 84, 16, 85 };
	protected int[] pos4 = new int[] { 6, 3, 10, 11, 10, 13, 0, 48, 2, 65, 14, 67, 16, 75, 13, 76, 14, 83, 12, 86 };
	protected int[] pos5 = new int[] { 6, 4, 2, 6, 12, 7, 11, 8, 10, 12, 10, 14, 12, 68, 3, 69, 3, 73, 11, 74, 16, 77, 15, 84, 15, 86 };
	protected int[] pos6 = new int[] { 8, 0, 2, 1, 10, 2, 6, 4, 10, 14, 12, 17, 1, 45, 0, 46, 10, 54, 0, 55, 0, 64, 1, 72, 3, 73, 12, 75,
			13, 76, 16, 77, 3, 79, 11, 82 };
	protected int[] pos7 = new int[] { 7, 3, 6, 5, 12, 13, 12, 15, 1, 22, 3, 49, 14, 67, 15, 76, 0, 77, 14, 83, 15, 84, 16, 85 };
	protected int[] pos8 = new int[] { 1, 0, 2, 2, 6, 5, 10, 13, 12, 17, 13, 21, 12, 61, 14, 63, 3, 66, 14, 67, 16, 76, 0, 78 };
	protected int[] pos9 = new int[] { 8, 0, 2, 1, 10, 2, 6, 4, 10, 14, 12, 17, 1, 45, 0, 46, 3, 49, 10, 54, 0, 55, 0, 64, 16, 67, 1, 72, 3,
			73, 12, 75, 13, 76, 11, 82 };
	protected int[] pos10 = new int[] { 6, 3, 13, 4, 12, 5, 11, 7, 10, 11, 10, 13, 13, 45, 14, 51, 3, 55, 10, 60, 12, 61, 3, 66, 16, 67, 1,
			73, 11, 82, 2, 86 };
	protected int[] pos11 = new int[] { 6, 3, 10, 5, 10, 11, 1, 13, 11, 14, 12, 22, 2, 31, 3, 60, 12, 64, 13, 65, 13, 66, 14, 71, 16, 84, 3,
			86, 11, 87 };
	protected int[] pos12 = new int[] { 6, 4, 12, 11, 10, 12, 12, 14, 10, 21, 3, 60, 13, 70, 0, 74, 0, 75, 16, 86, 3, 87, 11, 88 };
	protected int[] pos13 = new int[] { 8, 0, 6, 4, 5, 5, 12, 8, 10, 12, 10, 14, 11, 19, 13, 20, 5, 23, 3, 52, 1, 53, 15, 66, 2, 69, 13, 74,
			15, 76, 2, 78, 16, 85 };
	protected int[] pos14 = new int[] { 8, 0, 2, 1, 12, 2, 5, 3, 6, 4, 10, 12, 10, 14, 1, 20, 14, 51, 10, 54, 11, 67, 14, 71, 15, 76, 12, 79,
			1, 81, 13, 82, 15, 84, 16, 85 };
	protected int[] pos15 = new int[] { 7, 1, 6, 3, 10, 5, 10, 13, 10, 21, 1, 40, 11, 51, 0, 60, 3, 65, 15, 66, 16, 67, 2, 77, 15, 84, 0, 87 };
	protected int[] pos16 = new int[] { 6, 3, 10, 13, 12, 16, 1, 22, 2, 58, 15, 76, 2, 77, 14, 83, 15, 84, 16, 85, 12, 89 };
	protected int[] pos17 = new int[] { 6, 5, 12, 13, 12, 15, 13, 57, 3, 65, 14, 67, 0, 75, 15, 76, 0, 77, 15, 84, 16, 85, 14, 87 };
	protected int[] pos18 = new int[] { 6, 3, 12, 13, 12, 14, 3, 59, 14, 67, 0, 75, 15, 76, 0, 77, 15, 84, 16, 85, 14, 87 };
	protected int[] pos19 = new int[] { 2, 1, 6, 3, 1, 4, 10, 5, 12, 10, 10, 13, 1, 19, 3, 43, 0, 48, 2, 62, 16, 66, 11, 71, 11, 76 };
	protected int[] pos20 = new int[] { 6, 4, 10, 12, 13, 24, 12, 64, 3, 65, 15, 66, 15, 76, 0, 77, 1, 83, 16, 85 };
	protected int[] pos21 = new int[] { 6, 3, 10, 11, 10, 13, 11, 14, 10, 21, 11, 32, 3, 49, 3, 51, 13, 58, 16, 66, 14, 71, 2, 73, 12, 78, 1,
			79, 14, 87 };
	protected int[] pos22 = new int[] { 6, 4, 2, 6, 10, 12, 10, 14, 11, 15, 12, 29, 13, 50, 14, 63, 15, 68, 3, 69, 15, 76, 16, 77, 14, 83, 2,
			87 };
	protected int[] pos23 = new int[] { 1, 2, 6, 5, 12, 12, 12, 13, 1, 19, 4, 38, 14, 67, 15, 76, 15, 84, 16, 85, 14, 87 };
	protected int[] pos24 = new int[] { 6, 4, 2, 6, 12, 10, 12, 12, 1, 38, 14, 67, 15, 76, 15, 84, 16, 85, 14, 87 };
	protected int[] pos25 = new int[] { 6, 5, 11, 8, 10, 13, 10, 15, 0, 77, 1, 80, 16, 85, 15, 86 };
	protected int[] pos26 = new int[] { 7, 1, 1, 2, 6, 3, 10, 13, 13, 23, 16, 68, 3, 75, 15, 76, 2, 85 };
	protected int[] pos27 = new int[] { 6, 3, 12, 13, 12, 14, 14, 67, 15, 76, 0, 77, 3, 78, 1, 80, 14, 83, 15, 84, 16, 85 };
	protected int[] pos28 = new int[] { 6, 4, 10, 12, 10, 14, 12, 29, 1, 53, 12, 56, 15, 68, 3, 69, 16, 77, 15, 84 };
	protected int[] pos29 = new int[] { 6, 3, 10, 11, 10, 13, 12, 14, 3, 60, 0, 68, 1, 79, 16, 86, 3, 89 };
	protected int[] pos30 = new int[] { 6, 5, 10, 13, 12, 15, 0, 57, 14, 67, 12, 70, 16, 75, 15, 76, 3, 78, 1, 80, 15, 84, 14, 87 };
	protected int[] pos31 = new int[] { 6, 4, 12, 11, 10, 12, 2, 13, 10, 14, 12, 15, 10, 23, 13, 53, 3, 67, 11, 68, 14, 71, 16, 77, 14, 87 };
	protected int[] pos32 = new int[] { 6, 4, 4, 6, 12, 8, 10, 12, 10, 14, 12, 15, 3, 66, 14, 67, 15, 68, 15, 76, 0, 78, 16, 86, 14, 87, 2,
			88 };
	protected int[] pos33 = new int[] { 2, 3, 6, 4, 12, 14, 12, 16, 3, 65, 14, 67, 2, 75, 15, 76, 14, 83, 15, 84, 16, 85 };
	protected int[] pos34 = new int[] { 6, 3, 2, 5, 12, 11, 12, 13, 3, 55, 11, 64, 14, 67, 3, 69, 15, 76, 15, 84, 16, 85, 14, 87 };
	protected int[] pos35 = new int[] { 1, 1, 6, 5, 12, 13, 3, 65, 12, 66, 14, 67, 0, 75, 15, 84, 16, 85, 15, 86 };
	protected int[] pos36 = new int[] { 6, 5, 10, 13, 12, 15, 1, 21, 10, 23, 14, 67, 13, 76, 16, 77, 2, 84, 14, 87 };
	protected int[] pos37 = new int[] { 6, 3, 12, 13, 4, 22, 10, 31, 1, 40, 0, 48, 2, 49, 15, 76, 0, 78, 15, 84, 16, 85, 12, 86 };
	protected int[] pos38 = new int[] { 6, 5, 11, 7, 10, 13, 11, 15, 10, 23, 13, 24, 3, 55, 3, 64, 16, 67, 13, 77, 2, 83 };
	protected int[] pos39 = new int[] { 6, 3, 12, 9, 10, 13, 10, 21, 14, 67, 15, 76, 3, 78, 3, 79, 14, 83, 15, 84, 16, 86 };
	protected int[] pos40 = new int[] { 6, 4, 12, 11, 10, 12, 2, 58, 2, 59, 14, 67, 14, 71, 15, 76, 16, 85, 15, 86, 12, 88, 1, 89 };
	protected int[] pos41 = new int[] { 6, 5, 12, 13, 12, 15, 13, 64, 13, 68, 0, 74, 0, 76, 16, 84, 11, 85, 0, 86 };
	protected int[] pos42 = new int[] { 11, 1, 4, 2, 5, 3, 6, 5, 12, 10, 5, 13, 12, 15, 2, 21, 4, 22, 0, 42, 10, 47, 3, 58, 13, 59, 14,
			63, 2, 75, 15, 76, 14, 83, 15, 84, 16, 85 };
	protected int[] pos43 = new int[] { 4, 2, 6, 4, 5, 5, 12, 17, 1, 35, 15, 76, 0, 83, 16, 85, 15, 86 };
	protected int[] pos44 = new int[] { 1, 0, 2, 1, 6, 4, 5, 5, 4, 6, 5, 13, 10, 31, 12, 57, 12, 60, 15, 66, 11, 67, 15, 76, 1, 81, 16, 85, 13,
			86, 3, 87 };
	protected int[] pos45 = new int[] { 5, 3, 6, 4, 11, 8, 10, 11, 12, 16, 4, 18, 5, 23, 4, 26, 2, 41, 13, 43, 3, 46, 14, 47, 2, 55, 14, 67,
			13, 70, 15, 76, 16, 85, 15, 86 };
	protected int[] pos46 = new int[] { 6, 3, 10, 11, 5, 13, 5, 21, 1, 26, 4, 38, 4, 42, 14, 51, 11, 58, 1, 60, 14, 67, 13, 69, 15, 76, 16,
			85, 15, 86 };
	protected int[] pos47 = new int[] { 1, 2, 5, 3, 6, 4, 12, 14, 1, 20, 12, 25, 10, 31, 4, 42, 3, 55, 13, 58, 14, 63, 2, 64, 15, 76, 0,
			77, 14, 83, 15, 84, 16, 85 };
	protected int[] pos48 = new int[] { 5, 3, 1, 7, 5, 13, 6, 14, 10, 20, 10, 24, 14, 47, 10, 51, 14, 63, 0, 66, 11, 73, 16, 76 };
	protected int[] pos49 = new int[] { 11, 0, 12, 2, 5, 3, 6, 4, 1, 20, 10, 54, 13, 63, 2, 64, 11, 67, 15, 76, 0, 77, 12, 79, 1, 81, 16,
			85, 15, 86 };
	protected int[] pos50 = new int[] { 5, 21, 6, 23, 4, 42, 10, 62, 0, 74, 15, 76, 1, 79, 16, 84, 15, 86 };
	protected int[] pos51 = new int[] { 1, 8, 6, 12, 14, 63, 0, 77, 14, 83, 15, 84, 16, 85, 15, 86 };
	protected int[] pos52 = new int[] { 6, 3, 12, 9, 10, 13, 11, 38, 2, 43, 1, 48, 1, 49, 10, 56, 11, 65, 15, 66, 0, 69, 0, 70, 12, 73, 13,
			75, 15, 76, 16, 77 };
	protected int[] pos53 = new int[] { 4, 2, 6, 4, 5, 5, 4, 6, 12, 12, 5, 13, 10, 14, 12, 40, 3, 58, 2, 64, 11, 67, 15, 76, 2, 77, 16, 84,
			15, 86, 14, 87 };
	protected int[] pos54 = new int[] { 10, 3, 6, 5, 13, 14, 10, 15, 10, 21, 10, 32, 10, 39, 12, 46, 14, 47, 13, 50, 14, 51, 12, 52, 11, 64,
			16, 67, 11, 70, 1, 72, 2, 73, 15, 76, 3, 79, 1, 80 };
	protected int[] pos55 = new int[] { 6, 4, 12, 12, 5, 13, 12, 14, 2, 56, 1, 60, 10, 61, 15, 66, 14, 67, 16, 76, 13, 77, 15, 86, 2, 88 };
	protected int[] pos56 = new int[] { 6, 4, 2, 22, 0, 59, 10, 62, 13, 76, 16, 77, 15, 84, 12, 88 };
	protected int[] pos57 = new int[] { 11, 5, 12, 8, 6, 13, 10, 20, 5, 23, 10, 25, 1, 58, 14, 63, 2, 67, 16, 86 };
	protected int[] pos58 = new int[] { 4, 2, 12, 10, 10, 14, 5, 21, 6, 22, 10, 25, 1, 31, 2, 42, 13, 64, 15, 66, 15, 68, 12, 72, 0, 74, 16,
			85 };
	protected int[] pos59 = new int[] { 12, 1, 11, 2, 6, 3, 5, 5, 4, 6, 5, 13, 11, 17, 13, 41, 3, 54, 3, 55, 2, 56, 14, 63, 14, 71, 15, 76,
			16, 85, 15, 86 };
	protected int[] pos60 = new int[] { 5, 3, 6, 4, 4, 6, 10, 11, 5, 13, 12, 14, 1, 20, 13, 24, 4, 26, 10, 31, 1, 54, 10, 56, 2, 65, 11, 67,
			14, 71, 16, 76, 15, 84, 14, 87 };
	protected int[] pos61 = new int[] { 11, 1, 4, 2, 5, 3, 6, 4, 4, 6, 5, 13, 10, 21, 1, 24, 1, 25, 2, 31, 12, 47, 12, 48, 10, 51, 14, 67,
			15, 76, 16, 85, 15, 86, 14, 87 };
	protected int[] pos62 = new int[] { 11, 1, 4, 2, 5, 3, 6, 4, 5, 5, 10, 15, 12, 16, 13, 29, 13, 37, 4, 38, 3, 39, 14, 47, 2, 69, 3, 73, 15,
			76, 15, 84, 16, 86 };
	protected int[] pos63 = new int[] { 13, 5, 10, 18, 6, 21, 2, 26, 12, 27, 10, 41, 10, 42, 16, 86, 3, 88 };
	protected int[] pos64 = new int[] { 12, 1, 4, 2, 6, 13, 10, 20, 5, 23, 11, 26, 10, 33, 12, 35, 1, 39, 2, 50, 14, 51, 10, 60, 1, 62, 14,
			63, 16, 75, 15, 76, 15, 86 };
	protected int[] pos65 = new int[] { 6, 4, 5, 5, 5, 13, 10, 15, 12, 16, 11, 17, 4, 22, 10, 25, 2, 38, 0, 55, 14, 63, 16, 66, 14, 71, 15,
			76, 15, 84 };
	protected int[] pos66 = new int[] { 11, 1, 4, 2, 5, 3, 4, 6, 10, 11, 12, 12, 5, 13, 6, 14, 10, 20, 12, 22, 1, 23, 2, 24, 14, 47, 10, 62, 1,
			71, 16, 77, 13, 79, 14, 83, 15, 84, 15, 86 };
	protected int[] pos67 = new int[] { 6, 3, 5, 5, 12, 16, 11, 17, 5, 21, 4, 22, 12, 27, 4, 38, 14, 51, 3, 57, 2, 59, 15, 66, 16, 75, 3, 78,
			14, 83 };
	protected int[] pos68 = new int[] { 6, 3, 5, 5, 12, 11, 5, 13, 13, 23, 13, 42, 2, 43, 10, 51, 1, 52, 15, 68, 14, 83, 15, 84, 16, 85, 1,
			89 };
	protected int[] pos69 = new int[] { 12, 0, 5, 3, 6, 4, 5, 5, 12, 6, 11, 8, 10, 12, 10, 14, 13, 15, 2, 17, 4, 18, 1, 20, 11, 22, 4, 38, 10,
			39, 0, 48, 1, 50, 14, 51, 10, 53, 0, 57, 10, 58, 2, 67, 15, 68, 3, 70, 16, 75, 0, 77, 0, 78, 0, 79, 15, 84, 13, 85, 14,
			87, 3, 89 };
	protected int[] pos70 = new int[] { 12, 0, 5, 5, 4, 6, 11, 8, 6, 12, 10, 20, 5, 23, 10, 24, 4, 38, 10, 45, 1, 46, 0, 57, 10, 58, 2, 62,
			15, 68, 14, 71, 16, 75, 15, 84, 14, 87 };
	protected int[] pos71 = new int[] { 6, 3, 10, 11, 10, 13, 3, 23, 4, 26, 2, 69, 0, 71, 2, 78, 0, 80, 14, 83, 16, 85, 1, 87 };
	protected int[] pos72 = new int[] { 6, 3, 5, 5, 4, 6, 11, 8, 10, 11, 5, 13, 12, 15, 4, 18, 13, 22, 10, 33, 2, 43, 3, 57, 14, 67, 15, 68,
			14, 71, 16, 85 };
	protected int[] pos73 = new int[] { 6, 4, 5, 5, 4, 6, 2, 7, 10, 11, 5, 13, 12, 20, 4, 22, 11, 31, 10, 40, 10, 47, 3, 59, 15, 66, 14, 67,
			16, 68, 1, 73, 14, 83, 15, 84 };
	protected int[] pos74 = new int[] { 6, 4, 12, 9, 10, 12, 5, 13, 10, 14, 4, 18, 5, 21, 10, 22, 1, 36, 0, 75, 0, 76, 16, 86 };
	protected int[] pos75 = new int[] { 4, 2, 5, 3, 6, 5, 2, 7, 12, 10, 10, 12, 5, 13, 10, 15, 13, 20, 4, 22, 1, 25, 14, 47, 10, 58, 14, 67,
			15, 68, 0, 75, 15, 84, 16, 86 };
	protected int[] pos76 = new int[] { 12, 0, 4, 2, 6, 12, 4, 18, 0, 35, 1, 46, 1, 55, 13, 58, 15, 84, 16, 85, 15, 86 };
	protected int[] pos77 = new int[] { 6, 5, 10, 16, 13, 21, 12, 42, 3, 62, 3, 64, 15, 66, 0, 68, 1, 73, 11, 76, 15, 84, 16, 86, 13, 88 };
	protected int[] pos78 = new int[] { 2, 2, 6, 4, 4, 22, 10, 58, 13, 70, 14, 71, 12, 76, 0, 78, 16, 86 };
	protected int[] pos79 = new int[] { 6, 3, 5, 5, 5, 13, 12, 19, 10, 20, 11, 22, 10, 49, 2, 53, 1, 60, 0, 67, 15, 68, 15, 76, 16, 85 };
	protected int[] pos80 = new int[] { 4, 2, 6, 5, 10, 13, 14, 47, 13, 51, 2, 52, 11, 59, 1, 60, 11, 63, 14, 67, 15, 76, 0, 77, 16, 85 };
	protected int[] pos81 = new int[] { 5, 3, 6, 5, 5, 13, 13, 22, 10, 24, 2, 32, 12, 42, 1, 52, 11, 65, 3, 69, 15, 76, 14, 83, 15, 84, 16,
			85 };
	protected int[] pos82 = new int[] { 6, 5, 1, 6, 10, 7, 13, 21, 10, 22, 3, 39, 13, 48, 10, 49, 0, 50, 0, 60, 16, 67, 0, 69, 0, 77, 2, 84 };
	protected int[] pos83 = new int[] { 2, 2, 6, 5, 1, 6, 10, 7, 10, 13, 13, 21, 3, 39, 13, 48, 10, 49, 0, 50, 0, 57, 0, 60, 0, 69, 16, 75, 0,
			77 };
	protected int[] pos84 = new int[] { 2, 1, 6, 5, 11, 7, 12, 8, 10, 13, 10, 23, 13, 55, 3, 58, 0, 65, 16, 68, 1, 75, 2, 85 };
	protected int[] pos85 = new int[] { 13, 2, 10, 5, 10, 11, 10, 14, 6, 21, 5, 23, 12, 25, 13, 29, 3, 33, 10, 42, 0, 48, 3, 50, 1, 61, 16,
			76, 2, 84 };
	protected int[] pos86 = new int[] { 12, 3, 11, 4, 6, 5, 2, 7, 10, 15, 10, 22, 10, 23, 11, 40, 1, 41, 13, 50, 14, 63, 13, 65, 14, 67, 3, 68,
			12, 70, 2, 77, 1, 80, 16, 85 };
	protected int[] pos87 = new int[] { 6, 12, 13, 13, 10, 14, 10, 20, 10, 24, 12, 28, 12, 34, 11, 37, 10, 43, 11, 46, 3, 52, 1, 56, 0, 59,
			13, 67, 2, 75, 16, 86 };
	protected int[] pos88 = new int[] { 6, 3, 10, 13, 12, 19, 10, 21, 0, 57, 2, 59, 0, 74, 16, 76, 11, 78, 3, 79, 0, 84 };
	protected int[] pos89 = new int[] { 6, 5, 10, 13, 10, 23, 11, 30, 1, 39, 10, 51, 13, 52, 10, 58, 14, 63, 3, 65, 13, 74, 3, 75, 2, 77, 11,
			80, 16, 85, 12, 87 };
	protected int[] pos90 = new int[] { 6, 3, 12, 10, 10, 13, 10, 21, 1, 38, 13, 39, 14, 47, 2, 59, 10, 60, 0, 64, 13, 65, 15, 66, 14, 67,
			16, 76, 3, 78, 2, 79, 15, 84 };
	protected int[] pos91 = new int[] { 6, 4, 12, 11, 10, 12, 2, 13, 10, 14, 12, 15, 1, 22, 10, 24, 13, 53, 3, 60, 15, 66, 11, 68, 2, 69, 14,
			71, 16, 77, 14, 87 };
	protected int[] pos92 = new int[] { 6, 5, 10, 13, 10, 23, 11, 46, 3, 58, 2, 59, 14, 63, 16, 67, 15, 68, 12, 69, 0, 75, 3, 84, 11, 85 };

	protected int[] pos93 = new int[] { 6, 3, 10, 13, 12, 19, 10, 21, 3, 47, 2, 58, 16, 75, 0, 78, 0, 79, 0, 83 };
	protected int[] pos94 = new int[] { 6, 3, 11, 5, 12, 8, 10, 11, 10, 13, 1, 25, 2, 39, 13, 42, 2, 48, 13, 57, 12, 64, 3, 66, 16, 68, 14,
			71, 11, 77, 14, 87 };
	protected int[] pos95 = new int[] { 6, 3, 10, 5, 1, 8, 12, 11, 12, 13, 11, 16, 10, 21, 11, 25, 3, 47, 2, 48, 10, 49, 0, 59, 0, 60, 14,
			67, 0, 68, 16, 76 };
	protected int[] pos96 = new int[] { 12, 0, 12, 8, 6, 14, 13, 21, 13, 22, 10, 38, 10, 39, 10, 40, 10, 41, 10, 42, 11, 49, 1, 50, 1, 52,
			0, 60, 0, 64, 0, 65, 15, 66, 11, 67, 0, 69, 14, 71, 16, 76, 0, 78, 15, 84, 14, 87 };
	protected int[] pos97 = new int[] { 11, 1, 10, 2, 11, 3, 6, 4, 2, 9, 1, 10, 12, 11, 10, 21, 10, 22, 12, 24, 2, 35, 10, 37, 10, 38, 1,
			40, 3, 46, 15, 66, 13, 68, 14, 71, 13, 75, 15, 76, 0, 78, 14, 83, 0, 84, 16, 86, 3, 89 };

	protected int[] pos98 = new int[] { 6, 3, 10, 11, 10, 13, 0, 75, 16, 77, 3, 84, 3, 85, 0, 87 };
	protected int[] pos99 = new int[] { 5, 3, 6, 4, 10, 10, 12, 12, 10, 14, 4, 22, 2, 31, 2, 40, 14, 67, 0, 72, 0, 76, 0, 77, 0, 82, 14,
			83, 16, 84 };
	protected int[] pos100 = new int[] { 12, 2, 10, 13, 10, 14, 11, 21, 6, 23, 10, 30, 10, 34, 10, 39, 14, 47, 0, 50, 1, 56, 13, 58, 3, 64, 15,
			66, 2, 70, 13, 71, 11, 76, 16, 77, 12, 78, 3, 79, 15, 84, 14, 87 };
	protected int[] pos101 = new int[] { 6, 3, 5, 5, 12, 7, 11, 10, 10, 13, 10, 14, 4, 18, 10, 22, 4, 26, 3, 55, 0, 67, 0, 74, 13, 76, 1, 79,
			14, 83, 16, 85, 15, 86 };
	protected int[] pos102 = new int[] { 6, 5, 10, 13, 12, 16, 1, 19, 10, 49, 14, 51, 3, 63, 14, 67, 13, 68, 3, 73, 0, 74, 11, 75, 15, 76, 13,
			79, 16, 84, 15, 86 };
	protected int[] pos103 = new int[] { 10, 12, 11, 19, 10, 20, 11, 21, 6, 22, 13, 23, 10, 30, 1, 33, 3, 74, 2, 75, 1, 76, 3, 77, 12, 83, 15,
			84, 16, 85, 12, 86 };
	protected int[] pos104 = new int[] { 6, 3, 10, 5, 1, 8, 12, 11, 12, 13, 11, 16, 10, 21, 11, 25, 3, 47, 10, 49, 0, 59, 0, 60, 14, 67,
			16, 77, 2, 84 };
	protected int[] pos105 = new int[] { 6, 5, 10, 13, 12, 15, 10, 23, 12, 32, 2, 37, 3, 65, 15, 66, 15, 76, 1, 81, 16, 85, 11, 89 };
	protected int[] pos106 = new int[] { 6, 3, 10, 11, 10, 13, 10, 21, 3, 33, 2, 39, 3, 48, 10, 58, 11, 59, 14, 63, 16, 66, 11, 68, 2, 74, 15,
			76, 12, 79, 12, 80, 15, 86 };
	protected int[] pos107 = new int[] { 6, 3, 10, 11, 10, 13, 1, 47, 12, 54, 3, 56, 0, 67, 2, 75, 16, 86 };
	protected int[] pos108 = new int[] { 10, 1, 6, 3, 11, 4, 12, 7, 10, 11, 10, 13, 3, 39, 0, 48, 3, 57, 16, 67, 12, 68, 0, 78, 2, 84 };
	protected int[] pos109 = new int[] { 6, 3, 12, 14, 12, 16, 10, 21, 14, 47, 1, 56, 2, 57, 0, 67, 16, 77, 3, 78, 15, 84 };
	protected int[] pos110 = new int[] { 11, 3, 13, 6, 10, 13, 12, 15, 1, 21, 6, 23, 11, 24, 3, 39, 14, 47, 13, 50, 14, 51, 3, 59, 16, 67,
			15, 76, 12, 82, 2, 86 };
	protected int[] pos111 = new int[] { 6, 3, 12, 9, 12, 10, 10, 21, 3, 33, 3, 56, 2, 58, 1, 59, 1, 70, 0, 79, 16, 84 };
	protected int[] pos112 = new int[] { 6, 3, 12, 9, 10, 13, 13, 23, 10, 39, 0, 50, 11, 53, 3, 55, 1, 65, 16, 67, 2, 79 };
	protected int[] pos113 = new int[] { 6, 5, 10, 13, 10, 15, 13, 21, 12, 24, 2, 33, 3, 42, 0, 51, 10, 60, 16, 67, 11, 68, 0, 69, 12, 70,
			1, 71 };
	protected int[] pos114 = new int[] { 6, 4, 12, 11, 12, 16, 10, 22, 13, 41, 11, 42, 2, 47, 0, 49, 3, 50, 1, 51, 0, 57, 14, 67, 2, 77, 16,
			84 };
	protected int[] pos115 = new int[] { 6, 5, 10, 13, 13, 21, 12, 33, 11, 48, 0, 58, 0, 59, 0, 69, 16, 75, 14, 83, 3, 85, 2, 86 };
	protected int[] pos116 = new int[] { 6, 3, 12, 28, 13, 29, 13, 30, 12, 34, 0, 56, 3, 57, 2, 59, 1, 62, 16, 85 };
	protected int[] pos117 = new int[] { 6, 5, 1, 8, 10, 13, 12, 15, 10, 23, 13, 24, 11, 63, 1, 72, 16, 76, 3, 79, 12, 84, 2, 86 };
	protected int[] pos139 = new int[] { 6, 5, 10, 13, 12, 16, 13, 21, 10, 23, 10, 39, 0, 47, 0, 50, 1, 51, 2, 59, 16, 67, 3, 72, 0, 73,
			15, 76, 15, 86 };
	protected int[] pos140 = new int[] { 6, 23, 11, 26, 10, 30, 1, 32, 10, 34, 12, 37, 12, 41, 13, 43, 3, 46, 0, 50, 11, 51, 1, 52, 0, 58,
			16, 66, 2, 74 };
	protected int[] pos141 = new int[] { 6, 5, 11, 8, 10, 13, 13, 14, 10, 15, 10, 16, 12, 23, 12, 32, 10, 41, 10, 58, 2, 59, 1, 62, 16, 66,
			0, 73, 3, 74, 0, 77, 13, 80 };
	protected int[] pos142 = new int[] { 10, 1, 6, 3, 12, 10, 10, 13, 11, 31, 13, 42, 1, 45, 13, 46, 10, 47, 3, 48, 3, 55, 2, 60, 11, 67, 2,
			69, 12, 74, 15, 76, 16, 77 };
	protected int[] pos143 = new int[] { 11, 0, 6, 5, 10, 13, 1, 20, 12, 37, 14, 51, 3, 61, 14, 71, 16, 75, 15, 76, 2, 81, 15, 86, 1, 88 };
	protected int[] pos144 = new int[] { 10, 1, 1, 2, 6, 3, 10, 13, 13, 23, 3, 34, 2, 58, 15, 66, 0, 78, 3, 81, 16, 86 };
	protected int[] pos145 = new int[] { 6, 3, 10, 13, 10, 21, 12, 28, 11, 32, 3, 33, 0, 58, 16, 66, 2, 78, 0, 82 };
	protected int[] pos146 = new int[] { 6, 3, 10, 13, 10, 21, 12, 27, 13, 42, 3, 54, 2, 57, 16, 67, 15, 68, 11, 73, 1, 74, 0, 78 };

	protected int[] pos147 = new int[] { 6, 5, 10, 13, 10, 23, 1, 24, 12, 26, 0, 49, 2, 59, 16, 67, 3, 75, 11, 84 };
	protected int[] pos148 = new int[] { 6, 5, 1, 6, 10, 13, 12, 29, 13, 49, 0, 57, 0, 58, 1, 59, 10, 60, 11, 61, 2, 67, 3, 76, 16, 85 };
	protected int[] pos149 = new int[] { 10, 15, 11, 20, 10, 21, 1, 22, 6, 23, 13, 24, 10, 30, 10, 33, 12, 40, 1, 47, 0, 48, 0, 49, 11, 50,
			3, 51, 16, 66, 14, 67, 2, 68 };
	protected int[] pos150 = new int[] { 6, 4, 10, 12, 10, 14, 10, 22, 13, 31, 11, 41, 3, 66, 11, 75, 2, 78, 16, 84, 0, 86 };
	protected int[] pos151 = new int[] { 6, 3, 10, 13, 10, 21, 12, 30, 11, 48, 3, 66, 2, 69, 16, 76, 3, 82, 15, 84, 15, 86 };
	protected int[] pos152 = new int[] { 6, 5, 10, 13, 12, 17, 10, 23, 1, 24, 0, 49, 2, 59, 16, 67, 3, 75, 11, 84 };
	protected int[] pos153 = new int[] { 6, 5, 10, 13, 12, 15, 10, 23, 0, 48, 14, 51, 0, 56, 0, 57, 3, 69, 2, 77, 16, 84 };
	protected int[] pos154 = new int[] { 6, 3, 10, 13, 10, 21, 12, 28, 2, 58, 0, 64, 0, 69, 3, 71, 15, 76, 16, 77, 0, 83, 13, 89 };
	protected int[] pos155 = new int[] { 11, 0, 6, 4, 5, 5, 12, 8, 10, 12, 10, 14, 11, 19, 13, 20, 5, 23, 3, 52, 1, 53, 15, 66, 15, 68, 16,
			77, 13, 85, 2, 87 };
	protected int[] pos156 = new int[] { 6, 4, 12, 16, 12, 17, 10, 22, 1, 63, 11, 72, 16, 75, 11, 82, 2, 83, 3, 85 };
	protected int[] pos157 = new int[] { 6, 3, 12, 10, 10, 13, 10, 21, 3, 33, 1, 34, 0, 57, 3, 68, 16, 76, 11, 77, 2, 83, 0, 88 };
	protected int[] pos158 = new int[] { 6, 5, 2, 6, 10, 13, 12, 16, 10, 23, 13, 38, 1, 47, 11, 48, 1, 50, 0, 59, 3, 66, 16, 67, 15, 76, 12,
			83 };
	protected int[] pos159 = new int[] { 6, 5, 13, 6, 12, 7, 11, 8, 10, 13, 10, 23, 1, 42, 14, 47, 3, 50, 13, 66, 16, 68, 2, 72, 15, 76, 0,
			78, 15, 86, 14, 87, 1, 89 };
	protected int[] pos160 = new int[] { 6, 5, 10, 13, 12, 16, 11, 23, 11, 34, 2, 35, 0, 49, 1, 59, 15, 66, 16, 68, 1, 69, 3, 74, 13, 77, 0,
			87 };
	protected int[] pos161 = new int[] { 6, 3, 12, 9, 12, 10, 10, 21, 3, 33, 2, 57, 1, 59, 3, 66, 1, 70, 16, 75, 0, 79 };
	protected int[] pos162 = new int[] { 6, 5, 10, 13, 10, 15, 13, 21, 11, 31, 11, 41, 0, 58, 3, 79, 2, 80, 0, 83, 16, 85 };
	protected int[] pos163 = new int[] { 6, 3, 12, 13, 10, 21, 10, 22, 0, 49, 14, 51, 13, 53, 11, 65, 3, 67, 15, 68, 3, 70, 11, 73, 16, 75,
			2, 85 };
	protected int[] pos164 = new int[] { 11, 12, 12, 13, 11, 14, 6, 21, 1, 22, 10, 23, 13, 30, 10, 31, 3, 32, 13, 39, 10, 40, 10, 41, 0, 48,
			10, 49, 2, 50, 0, 57, 3, 58, 0, 59, 12, 66, 16, 67, 15, 68 };
	protected int[] pos165 = new int[] { 6, 14, 13, 22, 12, 24, 13, 30, 12, 33, 3, 42, 11, 51, 3, 56, 2, 57, 0, 69, 1, 78, 16, 85, 0, 87, 0,
			88, 11, 89 };
	protected int[] pos166 = new int[] { 11, 2, 6, 4, 1, 5, 12, 7, 10, 11, 10, 12, 10, 14, 2, 49, 12, 54, 10, 56, 13, 58, 3, 65, 15, 68, 13,
			69, 16, 75, 15, 76, 3, 77, 11, 81, 14, 83, 14, 87 };
	protected int[] pos167 = new int[] { 6, 3, 10, 13, 10, 21, 11, 30, 11, 39, 1, 40, 10, 41, 11, 48, 3, 50, 0, 57, 16, 76, 2, 87 };
	protected int[] pos168 = new int[] { 6, 3, 12, 10, 10, 13, 10, 21, 3, 59, 3, 60, 1, 61, 14, 67, 2, 69, 0, 70, 16, 75, 0, 79 };
	protected int[] pos169 = new int[] { 6, 4, 10, 12, 10, 14, 1, 41, 0, 49, 0, 51, 10, 58, 16, 68, 15, 76, 12, 81, 13, 82, 11, 84, 3, 85 };
	protected int[] pos170 = new int[] { 10, 1, 1, 2, 6, 3, 10, 13, 13, 23, 3, 34, 0, 58, 2, 59, 0, 60, 15, 66, 16, 75, 0, 77, 3, 81 };
	protected int[] pos171 = new int[] { 11, 0, 5, 3, 13, 4, 6, 5, 12, 9, 10, 13, 10, 23, 1, 45, 1, 63, 2, 71, 11, 75, 16, 76, 3, 81, 15,
			84 };
	protected int[] pos172 = new int[] { 6, 5, 10, 15, 13, 21, 10, 23, 1, 27, 0, 31, 12, 36, 0, 50, 0, 57, 1, 58, 3, 59, 2, 62, 16, 68 };
	protected int[] pos173 = new int[] { 6, 5, 10, 13, 10, 23, 11, 30, 12, 34, 0, 48, 13, 52, 2, 60, 16, 66, 0, 68, 0, 69, 3, 70, 0, 78 };
	protected int[] pos174 = new int[] { 6, 5, 10, 13, 10, 23, 3, 28, 12, 34, 1, 61, 15, 68, 0, 70, 16, 77, 3, 83, 2, 87 };
	protected int[] pos175 = new int[] { 11, 0, 5, 3, 13, 4, 6, 5, 10, 13, 10, 23, 1, 31, 11, 37, 13, 43, 3, 47, 0, 68, 16, 75, 15, 76, 0,
			77, 1, 82, 15, 84, 12, 85 };
	protected int[] pos176 = new int[] { 6, 4, 12, 10, 10, 12, 1, 13, 10, 22, 10, 49, 12, 54, 2, 65, 13, 72, 0, 73, 16, 76, 3, 79, 15, 86 };
	protected int[] pos177 = new int[] { 10, 3, 6, 5, 10, 13, 10, 15, 10, 23, 10, 49, 2, 57, 0, 64, 16, 67, 0, 69, 3, 70, 13, 71, 1, 78 };
	protected int[] pos178 = new int[] { 6, 3, 10, 11, 10, 13, 3, 59, 3, 60, 16, 67, 13, 72, 0, 73, 1, 81, 15, 84 };
	protected int[] pos179 = new int[] { 6, 3, 10, 13, 10, 21, 12, 36, 13, 38, 12, 43, 14, 47, 3, 48, 14, 51, 2, 59, 13, 61, 11, 64, 16, 66,
			1, 71, 11, 82, 3, 87 };
	protected int[] pos180 = new int[] { 11, 0, 5, 3, 13, 4, 6, 5, 2, 8, 12, 9, 10, 13, 10, 23, 1, 45, 11, 48, 3, 57, 15, 66, 16, 75, 15,
			76, 13, 80, 1, 81, 0, 86 };
	protected int[] pos181 = new int[] { 6, 5, 2, 7, 10, 13, 1, 16, 10, 23, 12, 28, 11, 31, 3, 48, 2, 59, 13, 62, 0, 73, 0, 74, 16, 76, 0,
			79 };
	protected int[] pos182 = new int[] { 6, 3, 12, 10, 10, 13, 10, 21, 3, 30, 11, 56, 2, 59, 0, 65, 0, 66, 0, 69, 0, 70, 16, 76 };
	protected int[] pos183 = new int[] { 6, 3, 10, 13, 11, 21, 13, 23, 12, 30, 3, 34, 11, 42, 1, 50, 0, 57, 2, 58, 0, 59, 10, 60, 0, 70, 16,
			77 };
	protected int[] pos184 = new int[] { 6, 5, 1, 6, 10, 13, 12, 17, 10, 23, 0, 49, 3, 69, 16, 75, 15, 76, 2, 79, 14, 83, 0, 85 };
	protected int[] pos185 = new int[] { 6, 3, 10, 13, 10, 21, 12, 27, 16, 68, 15, 76, 2, 80, 1, 82, 3, 85 };
	protected int[] pos186 = new int[] { 2, 20, 13, 21, 6, 22, 13, 23, 12, 24, 12, 25, 10, 30, 10, 40, 11, 50, 1, 60, 3, 65, 16, 66, 14, 67,
			2, 68, 0, 69, 0, 70 };
	protected int[] pos187 = new int[] { 6, 5, 10, 13, 13, 30, 12, 37, 13, 43, 12, 45, 3, 46, 11, 55, 0, 57, 0, 59, 3, 77, 1, 79, 16, 85, 15,
			86, 2, 89 };
	protected int[] pos188 = new int[] { 13, 12, 10, 13, 11, 14, 6, 21, 10, 23, 13, 30, 10, 31, 3, 32, 12, 37, 11, 43, 12, 47, 0, 48, 3, 49,
			2, 50, 1, 51, 0, 57, 0, 59, 16, 67 };
	protected int[] pos189 = new int[] { 6, 3, 10, 13, 11, 21, 13, 23, 12, 30, 3, 34, 11, 42, 1, 50, 0, 57, 2, 58, 0, 60, 0, 70, 15, 76, 16,
			77 };
	protected int[] pos190 = new int[] { 6, 3, 11, 4, 12, 5, 10, 11, 12, 19, 10, 21, 11, 41, 13, 45, 14, 47, 10, 54, 3, 56, 14, 63, 2, 65,
			16, 75, 15, 76, 3, 79, 1, 80 };
	protected int[] pos191 = new int[] { 1, 0, 11, 3, 6, 5, 10, 13, 1, 15, 13, 21, 10, 23, 11, 27, 3, 64, 16, 66, 0, 69, 12, 81, 0, 82, 2,
			85 };
	protected int[] pos192 = new int[] { 6, 14, 10, 22, 10, 24, 10, 30, 10, 32, 4, 38, 10, 40, 13, 41, 12, 44, 3, 47, 0, 50, 14, 51, 0, 53,
			0, 57, 2, 61, 0, 68, 0, 69, 16, 76, 11, 77 };
	protected int[] pos193 = new int[] { 6, 5, 10, 13, 10, 15, 12, 36, 11, 39, 1, 54, 0, 57, 3, 74, 2, 78, 16, 84, 11, 88 };
	protected int[] pos194 = new int[] { 10, 12, 13, 13, 6, 14, 12, 20, 13, 24, 3, 33, 10, 41, 11, 49, 0, 60, 3, 66, 16, 67, 1, 74, 2, 78,
			15, 84 };
	protected int[] pos195 = new int[] { 6, 5, 10, 13, 11, 15, 12, 16, 10, 23, 1, 24, 0, 49, 3, 53, 2, 58, 1, 60, 16, 66, 16, 71, 15, 84 };
	protected int[] pos196 = new int[] { 6, 3, 12, 10, 10, 13, 12, 17, 10, 21, 1, 49, 3, 50, 13, 55, 10, 56, 2, 57, 10, 60, 16, 68, 0, 73,
			15, 76 };
	protected int[] pos197 = new int[] { 6, 5, 10, 13, 10, 23, 12, 25, 0, 48, 3, 51, 0, 65, 2, 77, 16, 84, 14, 87 };
	protected int[] pos198 = new int[] { 12, 0, 11, 2, 6, 3, 10, 13, 10, 20, 10, 21, 13, 33, 3, 36, 2, 53, 16, 66, 3, 71, 1, 80, 12, 81, 15,
			86, 13, 89 };
	protected int[] pos199 = new int[] { 6, 3, 10, 11, 10, 13, 12, 28, 2, 49, 13, 52, 3, 53, 0, 65, 16, 68, 0, 88 };
	protected int[] pos200 = new int[] { 10, 4, 6, 12, 10, 14, 12, 20, 2, 24, 13, 28, 13, 34, 12, 36, 1, 44, 3, 46, 11, 52, 1, 56, 0, 60,
			0, 66, 16, 68, 11, 76 };

	/**
	 * Returns the preset field for ids 1 to 117 and 139 to 200. The field itself is returned, so a
	 * caller that writes to the array changes that preset for every later game.
	 */
	public int[] getArrayPos(int id) {
		int[] array;
		switch (id) {
		case 1:
			array = pos1;
			break;
		case 2:
			array = pos2;
			break;
		case 3:
			array = pos3;
			break;
		case 4:
			array = pos4;
			break;
		case 5:
			array = pos5;
			break;

		case 6:
			array = pos6;
			break;
		case 7:
			array = pos7;
			break;
		case 8:
			array = pos8;
			break;
		case 9:
			array = pos9;
			break;
		case 10:
			array = pos10;
			break;

		case 11:
			array = pos11;
			break;
		case 12:
			array = pos12;
			break;
		case 13:
			array = pos13;
			break;
		case 14:
			array = pos14;
			break;
		case 15:
			array = pos15;
			break;

		case 16:
			array = pos16;
			break;
		case 17:
			array = pos17;
			break;
		case 18:
			array = pos18;
			break;
		case 19:
			array = pos19;
			break;
		case 20:
			array = pos20;
			break;

		case 21:
			array = pos21;
			break;
		case 22:
			array = pos22;
			break;
		case 23:
			array = pos23;
			break;
		case 24:
			array = pos24;
			break;
		case 25:
			array = pos25;
			break;

		case 26:
			array = pos26;
			break;
		case 27:
			array = pos27;
			break;
		case 28:
			array = pos28;
			break;
		case 29:
			array = pos29;
			break;
		case 30:
			array = pos30;
			break;

		case 31:
			array = pos31;
			break;
		case 32:
			array = pos32;
			break;
		case 33:
			array = pos33;
			break;
		case 34:
			array = pos34;
			break;
		case 35:
			array = pos35;
			break;

		case 36:
			array = pos36;
			break;
		case 37:
			array = pos37;
			break;
		case 38:
			array = pos38;
			break;
		case 39:
			array = pos39;
			break;
		case 40:
			array = pos40;
			break;

		case 41:
			array = pos41;
			break;
		case 42:
			array = pos42;
			break;
		case 43:
			array = pos43;
			break;
		case 44:
			array = pos44;
			break;
		case 45:
			array = pos45;
			break;

		case 46:
			array = pos46;
			break;
		case 47:
			array = pos47;
			break;
		case 48:
			array = pos48;
			break;
		case 49:
			array = pos49;
			break;
		case 50:
			array = pos50;
			break;

		case 51:
			array = pos51;
			break;
		case 52:
			array = pos52;
			break;
		case 53:
			array = pos53;
			break;
		case 54:
			array = pos54;
			break;
		case 55:
			array = pos55;
			break;

		case 56:
			array = pos56;
			break;
		case 57:
			array = pos57;
			break;
		case 58:
			array = pos58;
			break;
		case 59:
			array = pos59;
			break;
		case 60:
			array = pos60;
			break;

		case 61:
			array = pos61;
			break;
		case 62:
			array = pos62;
			break;
		case 63:
			array = pos63;
			break;
		case 64:
			array = pos64;
			break;
		case 65:
			array = pos65;
			break;

		case 66:
			array = pos66;
			break;
		case 67:
			array = pos67;
			break;
		case 68:
			array = pos68;
			break;
		case 69:
			array = pos69;
			break;
		case 70:
			array = pos70;
			break;

		case 71:
			array = pos71;
			break;
		case 72:
			array = pos72;
			break;
		case 73:
			array = pos73;
			break;
		case 74:
			array = pos74;
			break;
		case 75:
			array = pos75;
			break;

		case 76:
			array = pos76;
			break;
		case 77:
			array = pos77;
			break;
		case 78:
			array = pos78;
			break;
		case 79:
			array = pos79;
			break;
		case 80:
			array = pos80;
			break;

		case 81:
			array = pos81;
			break;
		case 82:
			array = pos82;
			break;
		case 83:
			array = pos83;
			break;
		case 84:
			array = pos84;
			break;
		case 85:
			array = pos85;
			break;

		case 86:
			array = pos86;
			break;
		case 87:
			array = pos87;
			break;
		case 88:
			array = pos88;
			break;
		case 89:
			array = pos89;
			break;
		case 90:
			array = pos90;
			break;

		case 91:
			array = pos91;
			break;
		case 92:
			array = pos92;
			break;
		case 93:
			array = pos93;
			break;
		case 94:
			array = pos94;
			break;
		case 95:
			array = pos95;
			break;

		case 96:
			array = pos96;
			break;
		case 97:
			array = pos97;
			break;
		case 98:
			array = pos98;
			break;
		case 99:
			array = pos99;
			break;
		case 100:
			array = pos100;
			break;
		case 101:
			array = pos101;
			break;
		case 102:
			array = pos102;
			break;
		case 103:
			array = pos103;
			break;
		case 104:
			array = pos104;
			break;
		case 105:
			array = pos105;
			break;

		case 106:
			array = pos106;
			break;
		case 107:
			array = pos107;
			break;
		case 108:
			array = pos108;
			break;
		case 109:
			array = pos109;
			break;
		case 110:
			array = pos110;
			break;

		case 111:
			array = pos111;
			break;
		case 112:
			array = pos112;
			break;
		case 113:
			array = pos113;
			break;
		case 114:
			array = pos114;
			break;
		case 115:
			array = pos115;
			break;

		case 116:
			array = pos116;
			break;
		case 117:
			array = pos117;
			break;
		// The ids jump from 117 to 139 here, so ids 118 to 138 reach the default branch and get
		// null.
		case 139:
			array = pos139;
			break;
		case 140:
			array = pos140;
			break;
		case 141:
			array = pos141;
			break;

		case 142:
			array = pos142;
			break;
		case 143:
			array = pos143;
			break;
		case 144:
			array = pos144;
			break;
		case 145:
			array = pos145;
			break;
		case 146:
			array = pos146;
			break;

		case 147:
			array = pos147;
			break;
		case 148:
			array = pos148;
			break;
		case 149:
			array = pos149;
			break;
		case 150:
			array = pos150;
			break;
		case 151:
			array = pos151;
			break;

		case 152:
			array = pos152;
			break;
		case 153:
			array = pos153;
			break;
		case 154:
			array = pos154;
			break;
		case 155:
			array = pos155;
			break;
		case 156:
			array = pos156;
			break;

		case 157:
			array = pos157;
			break;
		case 158:
			array = pos158;
			break;
		case 159:
			array = pos159;
			break;
		case 160:
			array = pos160;
			break;
		case 161:
			array = pos161;
			break;

		case 162:
			array = pos162;
			break;
		case 163:
			array = pos163;
			break;
		case 164:
			array = pos164;
			break;
		case 165:
			array = pos165;
			break;
		case 166:
			array = pos166;
			break;

		case 167:
			array = pos167;
			break;
		case 168:
			array = pos168;
			break;
		case 169:
			array = pos169;
			break;
		case 170:
			array = pos170;
			break;
		case 171:
			array = pos171;
			break;

		case 172:
			array = pos172;
			break;
		case 173:
			array = pos173;
			break;
		case 174:
			array = pos174;
			break;
		case 175:
			array = pos175;
			break;
		case 176:
			array = pos176;
			break;

		case 177:
			array = pos177;
			break;
		case 178:
			array = pos178;
			break;
		case 179:
			array = pos179;
			break;
		case 180:
			array = pos180;
			break;
		case 181:
			array = pos181;
			break;

		case 182:
			array = pos182;
			break;
		case 183:
			array = pos183;
			break;
		case 184:
			array = pos184;
			break;
		case 185:
			array = pos185;
			break;
		case 186:
			array = pos186;
			break;

		case 187:
			array = pos187;
			break;
		case 188:
			array = pos188;
			break;
		case 189:
			array = pos189;
			break;
		case 190:
			array = pos190;
			break;
		case 191:
			array = pos191;
			break;

		case 192:
			array = pos192;
			break;
		case 193:
			array = pos193;
			break;
		case 194:
			array = pos194;
			break;
		case 195:
			array = pos195;
			break;
		case 196:
			array = pos196;
			break;

		case 197:
			array = pos197;
			break;
		case 198:
			array = pos198;
			break;
		case 199:
			array = pos199;
			break;
		case 200:
			array = pos200;
			break;
		// Any id with no preset, including 0, negative ids and ids above 200, returns null.
		// startGame never asks for ids below 1.
		default:
			array = null;
			break;
		}
		return array;
	}

	/**
	 * Replaces the logic with a new one set up from a flat Integer list and the given first turn,
	 * then rebuilds all piece actors and listeners from it. The state, turn counter and effect
	 * images are left as they were.
	 */
	public void updateBoard(ArrayList<Integer> arrayId, int firstTurn) {
		logic = new CoTuongLogic();
		// The list is copied into a primitive array because initNewGame takes int[]. A null
		// element would throw during unboxing.
		int[] array = new int[arrayId.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = arrayId.get(i);
		}
		logic.initNewGame(firstTurn, array);
		// Rebuilding after the new logic is in place is what ties each actor to a piece of that
		// logic; without it, taps and moves would still use pieces of the replaced one.
		initBoardPiece();
	}

}
