package com.prilatec.game.board;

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
import com.prilatec.game.chat.Message;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.logicgame.CoTuongLogic;
import com.prilatec.game.logic.logicgame.Piece;
import com.prilatec.game.network.CaroSendFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the xiangqi board and its pieces, turns taps into moves, and animates moves, captures and
 * check. Cells are addressed as row 0..9 and column 0..8 on the board's intersections.
 */
public class BoardGroup extends Group {// ban co tuong

	public final static String tag = "Board Group";

	public static int GENERAL_ID = 15;

	public float startX, startY, scale; // toa do goc cua banco, toa do cua o
										// cotuong tren bcotuong

	float longCell; // chieu dai cua 1 o cotuong tren bcotuong

	GameImage board, // bcotuong
			selectEff, // hieu ung chon quan co
			justMoveEff, // hieu ung danh dau vi tri ma quan co di chuyen den
			chieuEff, saveJustMoveEff;

	public GameImage effectChess;

	List<GameImage> suggestList = new ArrayList<GameImage>(); // danh sach cac
																// o de quan co
																// di chuyen
																// toi

	GsnPiece selectPiece; // luu thong tin quan co duoc chon

	int rowChose, colChose;
	List<GsnPiece> pieceList = new ArrayList<GsnPiece>(); // cac quan co tren
															// ban co

	int myId = 0, chieu = -1; // luu id cua nguoi choi

	public int turn; // so luot di

	float curX,curY;

	private ClickListener boardListener; // listener dang gan tren board

	CotuongBoardLayer myParent; // luu thong tin cua khung tro choi

	CoTuongLogic logic; // logic danh co tuong

	State state; // luu thong tin trang thai dang chon quan co hay dua ra quyet
					// dinh

	GameAnimation eatAnimation;

	private float duration = 0.1f;

	private boolean soundPlay = false;

	enum State { // cac trang thai danh co tuong
		CHUA_BAT_DAU, CHUA_CHON, DA_CHON
	}

	public BoardGroup(CotuongBoardLayer myParent, float widthBoard) {// ham khoi
																	// tao
																	// cua lop
		this.setWidth(widthBoard); // dat chieu rong cua ban co
		initBoardBg(); // khoi tao ban co

		this.myParent = myParent; // lay khung tro choi
		// Clicks are ignored while the state is CHUA_BAT_DAU; startGame replaces this logic and
		// switches to CHUA_CHON.
		logic = new CoTuongLogic(); // logic danh co tuong
		logic.initNewGame(0); // khoi tao 1 cuoc choi moi
		state = State.CHUA_BAT_DAU; // trang thai la chua bat dau

		eatAnimation = new GameAnimation(0.1f,
				MyCaro.game.chessTexture.animationEat,
				MyCaro.game.chessTexture.getScale()); // tao mot hieu ung an quan
														// voi tan suat moi
														// khung hinh la
														// 0.1f(s);
		addActor(eatAnimation);
		eatAnimation.setLoop(false); // khong lap lai hieu ung
		eatAnimation.setVisible(false); // khong hien hieu ung
	}

	private void addSuggest(int row, int col) {// o trong co the di den

		GameImage tmp = new GameImage(MyCaro.game.chessTexture.add); // tao mot
																		// hinh
																		// anh
																		// don
		MyCaro.game.chessTexture.scaleActor(tmp); // scale theo ti le cua texture

		putCell(tmp, row, col); // dua o co tren ban co

		tmp.setTouchable(Touchable.disabled); // bo qua tac dong tu touch event

		this.addActor(tmp); // add actor
		suggestList.add(tmp); // them vao tap cac cac o co the di den
	}

	private void addSuggestAnQuan(int row, int col) {// o co quan doi phuong co the an

		GameImage tmp = new GameImage(MyCaro.game.chessTexture.eat);
		MyCaro.game.chessTexture.scaleActor(tmp);
		putCell(tmp, row, col);
		this.addActor(tmp);
		suggestList.add(tmp);
		tmp.setTouchable(Touchable.disabled);
	}

	public void showParticle(float x, float y) {

		// act(1000f) advances the effect before it is shown, so it appears already in progress
		// rather than starting from nothing.
		GameParticleActor par = new GameParticleActor(MyCaro.game.particleTexture.Owin);
		par.setPosition(x, y);
		par.act(1000f);
		addActor(par);
		par.start();
	}

	public void initListener() {
		if (boardListener != null)
			board.removeListener(boardListener);
		board.addListener(boardListener = new ClickListener() { // lang nghe board is touch
			public void clicked(InputEvent event, float x, float y) {

				// Adding half a cell rounds the tap to the nearest intersection. For example, with
				// longCell 90 and startX 40, x = 120 gives 120 - 40 + 45 = 125, which is column 1.
				float convertX = x - startX + longCell / 2.0f;
				float convertY = y - startY + longCell / 2.0f;

				// Taps left of or below the first line are clamped to row or column 0. There is no
				// upper clamp, so a tap past the last line can give an index beyond 8 or 9, which
				// is left for the logic to reject.
				if (convertX < 0)
					convertX = 0;
				if (convertY < 0)
					convertY = 0;

				int column = (int) (convertX / longCell);
				int row = (int) (convertY / longCell);

				selectCell(row, column);
			}
		});

		// Only the first half of pieceList gets click listeners. Pieces are added for player 0 and
		// then player 1, so this half is player 0's pieces only when both sides have the same
		// number of pieces.
		for (int i = 0; i < pieceList.size() / 2; i++) { // lang nghe moi quan co

			final int i1 = i;
			
			
			pieceList.get(i).addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {

					GsnPiece piece = pieceList.get(i1);
					
					
					
					// The tap position in board space is kept so that moveChess can scale the move
					// duration by how far the piece travels.
					curX = pieceList.get(i1).getX()+x;
					curY = pieceList.get(i1).getY()+y;
					Gdx.app.log("vi tri : ",curX+"------+-------"+curY);
					Gdx.app.log(tag, "click piece : " + piece.logic.pieceType
							+ " owner : " + piece.logic.ownerID + " id : "
							+ piece.logic.pieceID);

					CommonSound.playClick();
					switch (state) {
					case CHUA_CHON: {
						if (logic.getCurrentTurnID() == myId) {
							if (logic.getCurrentTurnID() == piece.logic.ownerID) {

								selectMyPiece(piece);
							}
						}
						break;
					}

					case DA_CHON: {
						// With a piece already selected, tapping another of one's own pieces
						// changes the selection. Tapping any other piece is treated as a move or
						// capture onto that cell.
						if (logic.getCurrentTurnID() == myId
								&& logic.getCurrentTurnID() == piece.logic.ownerID) {
							selectMyPiece(piece);
						} else
							selectCell(piece.logic.iRow, piece.logic.iCol);
						break;
					}

					default:
						break;
					}
				}
			});
		}

		// The other half of the pieces ignores touch, so taps there fall through to the board
		// listener.
		for (int i = pieceList.size() / 2; i < pieceList.size(); i++) { // tat
																		// touch
																		// cho
																		// nua
																		// con lai
			pieceList.get(i).setTouchable(Touchable.disabled);
		}
	}

	private void effectSelect(int row, int col) {
		if (selectEff == null)
			return;
		selectEff.setVisible(true);
		putCell(selectEff, row, col);
	}

	public void initBoardBg() { // ham khoi tao ban co
		board = new GameImage(MyCaro.game.chessTexture.board);

		board.setWidth(this.getWidth());
		// The board image is 8 units wide and 9 high. With a width of 800, the height is 900,
		// longCell is 90, startX is (800 - 720) / 2 = 40 and startY is (900 - 810) / 2 = 45, so
		// the grid is centred on the board.
		board.setHeight(this.getWidth() / 8f * 9f);
		longCell = this.getWidth() / 8f * 0.9f;

		addActor(board);
		this.setHeight(board.getHeight());
		startX = (this.getWidth() - longCell * 8) / 2f;
		startY = (this.getHeight() - longCell * 9) / 2f;

	}

	public void initBoardPiece() { // ham khoi tao quan co tren ban co
		int i, j;

		// Old piece actors must be detached before the list is rebuilt, or they would stay on
		// screen.
		for (i = 0; i < pieceList.size(); i++) { // xoa moi quan co truoc khi
													// khoi tao quan co tren ban
													// co
			pieceList.get(i).remove();
		}

		pieceList.clear(); // xoa danh sach quan co

		for (i = 0; i < 2; i++) { // khoi tao quan co
			Piece[] pieceArr = logic.playerPM[i].Pieces;
			for (j = 0; j < pieceArr.length; j++) {
				if (pieceArr[j] != null) {
					GsnPiece piece = GsnPiece.createPiece(pieceArr[j]);

					if (piece != null) {
						pieceList.add(piece);
						addActor(piece);
						MyCaro.game.chessTexture.scaleActor(piece);
						putCell(piece, piece.logic.iRow, piece.logic.iCol);
					}
				}
			}
		}

		// The listeners hold indexes into pieceList, so they have to be attached again every time
		// the list is rebuilt.
		initListener(); // khoi tao lai su kien cho quan co
	}

	public void startGame(int firstTurn) { // ham khoi tao 1 ban co moi
		logic = new CoTuongLogic();
		state = State.CHUA_CHON;
		logic.initNewGame(firstTurn, null);
		turn = 0;

		// clear() also detaches eatAnimation. moveChess adds it back before each capture.
		this.clear(); // xoa ban co cu
		initBoardBg(); // khoi tao lai ban co
		initBoardPiece(); // khoi tao lai quan co tren ban co

		selectEff = new GameImage(MyCaro.game.chessTexture.effectSelect); // tao
																			// hieu
																			// ung
																			// khi
																			// chon
																			// quan
																			// co
		MyCaro.game.chessTexture.scaleActor(selectEff);
		addActor(selectEff);
		selectEff.setVisible(false);
		selectEff.setTouchable(Touchable.disabled);

		justMoveEff = new GameImage(MyCaro.game.chessTexture.effectJustMove); // tao
																				// hieu
																				// ung
																				// danh
																				// dau
																				// nuoc
																				// vua
																				// di
		MyCaro.game.chessTexture.scaleActor(justMoveEff);
		addActor(justMoveEff);
		justMoveEff.setVisible(false);
		justMoveEff.setTouchable(Touchable.disabled);

		saveJustMoveEff = new GameImage(
				MyCaro.game.chessTexture.effectJustMove); // luu hieu ung tai vi
															// tri ban dau cua
															// quan co truoc khi
															// di chuyen
		MyCaro.game.chessTexture.scaleActor(saveJustMoveEff);
		addActor(saveJustMoveEff);
		saveJustMoveEff.setVisible(false);
		saveJustMoveEff.setTouchable(Touchable.disabled);
		saveJustMoveEff.setColor(1f, 1f, 1f, 0.5f);

		effectChess = new GameImage(MyCaro.game.chessTexture.effectChess);
		MyCaro.game.chessTexture.scaleActor(effectChess);
		effectChess.setX(this.getWidth() * 0.5f - effectChess.getWidth() * 0.5f);
		effectChess.setY(this.getHeight() * 0.5f - effectChess.getHeight()
				* 0.5f);
		addActor(effectChess);
		effectChess.setVisible(false);
		effectChess.setOrigin(effectChess.getWidth() / 2f,
				effectChess.getHeight() / 2f);
		effectChess.setTouchable(Touchable.disabled);
	}

	private void putCell(Actor actor, int row, int column) { // ham dat o co
																// tren ban co
																// voi kich
																// thuoc
																// longCell
																// theo hai
																// chieu row -
																// column
		float x, y;
		// The result is the centre point of the intersection. The actor is centred on it, not
		// placed by its corner.
		x = board.getX() + column * longCell + startX;
		y = board.getY() + row * longCell + startY;
		ActorUtility.setCenter(actor, x, y);
	}

	private void removeSuggest() { // xoa cac o goi y
		for (Image tmp : suggestList) { // voi moi
										// phan tu(tmp) trong tap(suggestList)
										// cac phan tu
			tmp.remove(); // ta xoa bo no
		}
		suggestList.clear(); // xoa ban danh sach cac o(tmp)
	}

	private void scaleContent(Actor actor) {
		actor.setWidth(actor.getWidth() * scale);
		actor.setHeight(actor.getHeight() * scale);
	}

	private void selectCell(int row, int col) { // chon o
		Gdx.app.log(tag, "select cell : " + row + " " + col);
		switch (state) {
		case DA_CHON: {
			// Only a legal move for the side to move is sent. Any other tap leaves the selection
			// as it is.
			if (logic.canMovePiece(logic.getCurrentTurnID(),
					selectPiece.logic.pieceID, row, col) == Piece.ETargetType.e_DI_DUOC) {
				int fromRow = selectPiece.logic.iRow;
				int fromCol = selectPiece.logic.iCol;

				// The starting cell is stored as board coordinates before any mirroring.
				// effectJustMove uses it as the start of its tween.
				rowChose = fromRow; colChose = fromCol; 
				
				int toRow = row;
				int toCol = col;
				
				
				Gdx.app.log(tag, "chua di");
				
				// When the view is reversed, the coordinates are mirrored on the 10 x 9 grid
				// before sending. For example, row 2, column 1 becomes row 7, column 7.
				if (UserData.reverse()) {
					fromRow = 9 - fromRow;
					fromCol = 8 - fromCol;
					toRow = 9 - toRow;
					toCol = 8 - toCol;
				}
				
				// For board type 1 the move is applied locally through the parent. Any other type
				// only sends it and waits for the move to come back.
				if (myParent.getTypeBoard() == 1) {
					myParent.doStep(fromRow, fromCol, toRow,
							toCol, 0);
					CaroSendFactory.sendMessage("", Message.ONLINE);
				}

				else {
					CaroSendFactory.sendMove(fromRow, fromCol, toRow, toCol);
				}
			}
			break;
		}

		default:
			break;
		}
	}

	private GsnPiece findPieceByID(int playerID, int pieceID) {
		for (GsnPiece tmp : pieceList) {
			// Hidden pieces have been captured, so they are skipped. This lets a capturing piece
			// be found at a cell whose old occupant is still in the list.
			if (tmp.isVisible())
				if (playerID == tmp.logic.ownerID && pieceID == tmp.logic.pieceID) {
					return tmp;
				}
		}

		return null;
	}

	private GsnPiece findPieceByPos(int row, int col) {
		for (GsnPiece tmp : pieceList) {
			if (tmp.isVisible())
				if (row == tmp.logic.iRow && col == tmp.logic.iCol) {
					return tmp;
				}
		}

		return null;
	}

	public void moveChess(int toPlayerID, int pieceID, int row,
			int col) {
		turn++;

		removeSuggest();
		selectEff.setVisible(false); // bo hieu ung chon quan co

		final GsnPiece piece = findPieceByID(toPlayerID, pieceID); // tim quan co
																	// trong
																	// tap quan
																	// co
		final GsnPiece other = findPieceByPos(row, col); // tim quan co co vi
															// tri o trong tap
															// quan co
		
		if (other != null) {
			soundPlay = true;

		}

		// The distance from the last tapped point to the target, measured in cells, sets the tween
		// time at 50 ms per cell (the tween manager counts milliseconds). For example, 3 cells gives
		// 150 ms. curX and curY are updated only by piece taps.
		float vx = curX - (board.getX() + col * longCell + startX);
		float vy = curY - (board.getY() + row * longCell + startY);
		
		float v = (float) Math.sqrt(vx*vx+vy*vy);
		
		duration = v/longCell * 50f;
		
			// The tween moves selectPiece, so callers must set it to the moving piece first. The
			// moveChess(turnID, fromRow, ...) overload does this.
			Tween.to(selectPiece, ActorAccessor.CPOS_XY, duration).target(
					board.getX() + col * longCell + startX,
					board.getY() + row * longCell + startY).ease(Sine.OUT)
					.start(MyCaro.game.tweenManger); // hieu ung di chuyen quan
														// co luon
		
			if (soundPlay) {
				ChessSound.playEat();
			} else {
				CommonSound.playClick();
			}
			
			soundPlay = false;

			if (other != null) {
				ScaleToAction scaleAction = new ScaleToAction();
				scaleAction.setDuration(0.5f);
				scaleAction.setScale(4.0f);
				
				AlphaAction alphaAction = new AlphaAction();
				alphaAction.setDuration(0.6f);
				alphaAction.setAlpha(0f);
				
				other.setOrigin(other.getWidth() / 2f,
						other.getHeight() / 2f);
				
				ParallelAction paraAction = new ParallelAction(scaleAction,
						alphaAction);
				SequenceAction sequenceAction = new SequenceAction(paraAction,
						new Action() {
							@Override
							public boolean act(float delta) {
								// The captured piece is hidden only after the grow-and-fade has
								// finished. Until then it still matches findPieceByPos.
								Log.println("AN DI *** ");
								other.setVisible(false);
								return true;
							}
						});
				
				
				
				other.addAction(sequenceAction);
				
				
				// Removing and adding the animation again puts it on top of the draw order. It
				// also restores it after startGame has cleared the group.
				eatAnimation.remove();
				addActor(eatAnimation);
				eatAnimation.setPosition(other.getX(), other.getY());

				eatAnimation.start();

				this.vibrate();
			}

			logic.processMovePiece(toPlayerID, piece.logic.pieceID, row, col,
					true);
			state = State.CHUA_CHON;
			// The visual state is reset to CHUA_CHON for whoever moves next.
			logic.startNewTurn(); // bat dau luot di tiep theo
			effectJustMove(row, col);
			effectChieuTuong();
		
	}

	/**
	 * If side 0 is in check, 0 is returned even when side 1 is also in check.
	 */
	private int checkChieuTuong() { // 0 - ben 0 bi chieu tuong, 1 - ben 1 bi
									// chieu tuong, -1 - khong bi
		if (logic.kiemTraChieuTuong(0)) {
			return 0;
		}
		return logic.kiemTraChieuTuong(1) ? 1 : -1;
	}

	public void effectChieuTuong() {
		chieu = checkChieuTuong();

		if (chieu >= 0) {
			ChessSound.playCheck();

			Gdx.input.vibrate(100);

			effectChess.clearActions();

			effectChess.setVisible(true);
			effectChess.setScale(2f);

			Tween.to(effectChess, ActorAccessor.SCALE_XY, 500)
					.target(1f, 1f)
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// After the first shrink from scale 2 to 1, the timeline pulses
							// between 0.8 and 1, playing once plus 3 repeats. It then hides the
							// effect.
							Timeline
									.createSequence()
									.push(Tween.to(effectChess, ActorAccessor.SCALE_XY, 500)
											.target(0.8f, 0.8f))
									.push(Tween.to(effectChess, ActorAccessor.SCALE_XY, 500).target(
											1f, 1f))
									.repeat(3, 0).setCallback(new TweenCallback() {

										@Override
										public void onEvent(int type,
												BaseTween<?> source) {
											effectChess.setVisible(false);

										}
									}).start(MyCaro.game.tweenManger);

						}
					}).start(MyCaro.game.tweenManger);
		}
	}

	private void effectJustMove(int row, int col) {

		justMoveEff.setVisible(true);
		Gdx.app.log("aaaaaaaaaaaaaa",rowChose+"------+-------"+colChose);
		// The marker starts at the cell the piece left and tweens to the target with the same
		// duration as the piece, so the two move together.
		putCell(justMoveEff,rowChose,colChose);

			Tween.to(justMoveEff, ActorAccessor.CPOS_XY, duration).target(
					board.getX() + col * longCell + startX,
					board.getY() + row * longCell + startY).ease(Sine.OUT)
					.start(MyCaro.game.tweenManger); // hieu ung di chuyen quan
														// co luon

	}

	private void selectMyPiece(GsnPiece piece) { // chon quan co cho quan co do
		state = State.DA_CHON;
		selectPiece = piece;

		effectSelect(piece.logic.iRow, piece.logic.iCol); // hieu ung khi chon
															// quan co
		List<CoTuongLogic.TargetChess> targetList = logic.canMoveList(
				logic.getCurrentTurnID(), piece.logic.pieceID);

		removeSuggest();

		for (CoTuongLogic.TargetChess target : targetList) {
			int row = target.row;
			int col = target.col;

			switch (target.type) {
			case e_DI_DUOC: {
				// A legal target that is occupied can only hold an enemy piece, so it is marked as
				// a capture.
				if (findPieceByPos(row, col) == null)
					addSuggest(row, col);
				else {
					addSuggestAnQuan(row, col);
				}
				break;
			}

			case e_CAM_CHIEU3: {
				Gdx.app.log(tag, "Effect Cam Chieu 3 ----------");

				break;
			}

			default:
				break;
			}
		}
	}

	public void moveChess(int turnID, int fromRow, int fromCol, int toRow, int toCol) {
		GsnPiece p = findPieceByPos(fromRow, fromCol);
		// If no piece is at the reported starting cell, the boards are out of sync. A toast is
		// shown and the player leaves the board.
		if (p == null) {
			UtilityGettor.inst().toast(Localization.getString("DESTROY_ROOM"), true);
			MyCaro.game.caroScreen.getCotuongBoardLayer().onBackPress();
		} else {
			selectPiece = p;
			rowChose = fromRow; colChose = fromCol;
			Gdx.app.log("di den dau the ",p.logic.pieceID+"di tu :"+fromRow+"---"+fromCol+"den cho"+toRow+"----"+toCol);
			moveChess(turnID, p.logic.pieceID, toRow, toCol);
			// This marker is shown after the move call so that it stays at the starting cell.
			saveJustMoveEff.setVisible(true);
			putCell(saveJustMoveEff, fromRow, fromCol);
		}
	}

	public void setMyId(int id) // dat id cho nguoi choi
	{
		myId = id;
	}

	public void vibrate() {
		// The origin is set at the centre so the brief scale pulse grows the board evenly from the
		// middle.
		this.setOrigin(this.getWidth() / 2f, this.getHeight() / 2f);
		ScaleToAction rotateAction = new ScaleToAction();
		rotateAction.setDuration(0.2f);
		rotateAction.setScale(1.01f);

		ScaleToAction rotateAction1 = new ScaleToAction();
		rotateAction1.setDuration(0.1f);
		rotateAction1.setScale(1f);

		SequenceAction sequenceAction1 = new SequenceAction(rotateAction,
				rotateAction1);
		this.addAction(sequenceAction1);

		Gdx.input.vibrate(100);
	}

	public boolean checkGameEnd() {// kiem tra ket thuc tro choi
		return logic.checkGameEnd();
	}

	public void undo(int playerID) {
		Log.println("UNDO LAI NUOC  " + playerID);

		logic.undoMove(playerID);
		// After an undo, all piece actors and their listeners are rebuilt from the logic state.
		initBoardPiece();

		Log.println("CURRENT TURN LOGIC  " + logic.getCurrentTurnID());
	}
}
