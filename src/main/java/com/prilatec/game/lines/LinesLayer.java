/*
 * Runs a Lines-style puzzle on a 9x9 board. BoardData holds the cell codes: 1 to 7 are full balls,
 * 8 to 14 are small pending balls of the same colours, and zero or less is empty. This layer
 * mirrors those codes into one BallAnimation actor per cell and turns touches into select and move
 * steps. touchDown selects a ball, asks the board for a path, snapshots the board for undo,
 * updates the data and starts doMoveBall. doMoveBall tweens ballMove step by step, then refreshes
 * the view and calls checkEatPoint to clear lines and score. Selection, turn results and the
 * pending ball to restore live in shared fields that these methods read in that order.
 */
package com.prilatec.game.lines;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameNumberLinesGroup;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.LinesSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;
import com.prilatec.game.lines.BallAnimation.BallState;
import com.prilatec.game.lines.BallAnimation.IFinishEffectListener;

import java.util.ArrayList;

public class LinesLayer extends BaseLayer implements IFinishEffectListener{
	/**
	 * Board touches are handled only in NORMAL, PLAY and TOUCH. TOUCH means a ball is selected and
	 * jumping. MOVE blocks board input while ballMove travels.
	 */
	GameState gameState;// play - touch - move
	private GameImage background; 
	private GameEffectButton btnBack, btnSound, btnShare, btnHelp, btnUndo;
	GameImage bgGame;
	public enum GameState{
		PLAY, NORMAL, MOVE, TOUCH;
	}
	public BoardData board;
	/**
	 * One actor per cell, indexed [row][column]. Their positions are fixed in the constructor and
	 * only their frames, state and visibility change.
	 */
	BallAnimation arrayBall[][];
	/**
	 * The code last drawn for each cell, so updateViewBall rebuilds only cells that changed.
	 * Writing -1 forces a redraw.
	 */
	int arrayOldBall[][]; //1 -> 7: noraml ball, save = -1;
	/**
	 * Snapshot of every cell code taken just before a move starts; undo reloads the board from it.
	 */
	int saveBall[][];
	GameImage arrayNext[];// show ball next turn
	/**
	 * A single image that travels along the path while the real source and target actors are
	 * hidden or not yet redrawn.
	 */
	GameImage ballMove;
	/**
	 * Cells (x = column, y = row) whose lines are checked after a turn: the move's destination
	 * plus every ball grown by makeBiggerBall.
	 */
	ArrayList<Point> arrayChange;
	/**
	 * Encoded as row * 9 + column, so row 4, column 2 gives 38; onFinish decodes it with / 9 and %
	 * 9.
	 */
	public int positionSaveBall;
	/**
	 * Code 8 to 14 of a pending ball that the moved ball landed on and that must come back after a
	 * line clears, or 0 when there is none.
	 */
	public int valueSaveBall;
	public int countTouch;
	public int countMatch;
	public int currentRow;
	public int currentColumn;
	public int nextRow, nextColumn;
	public boolean genNext;
	/**
	 * Seconds accumulated by act since the last popup.
	 */
	public float time = 0;
	public boolean canUndo = false;
	private Image bgDark;
	
	/**
	 * Order matters here. The buttons come first because the board's Y is derived from btnBack.
	 * arrayBall exists before newGame, which redraws it. ballMove is sized from arrayBall[0][0].
	 * updateHighScore runs after newGame because it reads the Y of the score group that newGame
	 * creates.
	 */
	public LinesLayer(float width, float height) {
		super(width, height);
		currentRow = -1;
		genNext = false;
		//--------------------- init button top right --------------------
		btnBack = addEffectButton(MyCaro.game.linesTexture.btnBack, MyCaro.game.linesTexture.getScale());
		// The top-right buttons are laid out right to left, each 1.3 of its own width left of the
		// previous one and level with btnBack.
		btnBack.setRealX(getWidth()-btnBack.getWidth()*1.3f);
		btnBack.setRealY(getHeight()-btnBack.getHeight()*1.3f);
		
		btnSound = addEffectButton(MyCaro.game.linesTexture.btnSoundOff, MyCaro.game.linesTexture.btnSoundOn, MyCaro.game.linesTexture.getScale());
		btnSound.setRealX(btnBack.getRealX()-btnSound.getWidth()*1.3f);
		btnSound.setRealY(btnBack.getRealY());
		btnSound.setChecked(UserData.sound);
		
		btnShare = addEffectButton(MyCaro.game.linesTexture.btnShareSmall, MyCaro.game.linesTexture.getScale());
		btnShare.setRealX(btnSound.getRealX()-btnShare.getWidth()*1.3f);
		btnShare.setRealY(btnBack.getRealY());
		
		btnHelp = addEffectButton(MyCaro.game.linesTexture.btnHelp, MyCaro.game.linesTexture.getScale());
		btnHelp.setRealX(btnShare.getRealX()-btnHelp.getWidth()*1.3f);
		btnHelp.setRealY(btnBack.getRealY());
		
		btnUndo = addEffectButton(MyCaro.game.linesTexture.btnUndo, MyCaro.game.linesTexture.getScale());
		btnUndo.setRealX(btnHelp.getRealX()-btnUndo.getWidth()*1.3f);
		btnUndo.setRealY(btnBack.getRealY());
		initListener();
		
		//-------------------------------- init game board and others--------------------------
		bgGame = addImage(MyCaro.game.linesTexture.bkg, 1);
		// A screen narrower than 3:4, for example 480x800 (ratio 0.6), lets the board fill the
		// full width. Otherwise it takes 90% of the width with a 5% margin. Height is scaled by
		// the same factor to keep the image's aspect ratio.
		if(width / height < 0.75f){
			float scale = getWidth() / bgGame.getWidth();
			bgGame.setWidth(width);
			bgGame.setHeight(bgGame.getHeight()*scale);
			// The top of the board sits 0.3 button heights below the bottom of the button row.
			bgGame.setY(btnBack.getRealY()-btnBack.getHeight() * 0.3f-bgGame.getHeight());
		}else{
			float scale = getWidth()* 0.9f / bgGame.getWidth();
			bgGame.setWidth(width* 0.9f);
			bgGame.setHeight(bgGame.getHeight()*scale);
			bgGame.setX(width* 0.05f);
			bgGame.setY(btnBack.getRealY()-btnBack.getHeight() * 0.3f-bgGame.getHeight());
		}
		
		
		board = new BoardData();
		board.reset();
		arrayBall = new BallAnimation[9][9];
		arrayOldBall = new int[9][9];
		saveBall = new int[9][9];
		
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				arrayBall[i][j] = new BallAnimation(0.25f, MyCaro.game.linesTexture.balls1, MyCaro.game.linesTexture.getScale());
				arrayBall[i][j].setState(BallState.NORMAL);
				// Each cell is width / 9 square and the ball takes 80% of it, centred. With width
				// 450, a cell is 50, a ball is 40, and column 2 starts at x = bgX + 100 + 25 - 20
				// = bgX + 105. Y also steps by width / 9, so row 0 is the bottom row.
				arrayBall[i][j].setWidth(bgGame.getWidth() / 9 * 0.8f);
				arrayBall[i][j].setHeight(arrayBall[i][j].getWidth());
				arrayBall[i][j].setX(bgGame.getX()+ j * bgGame.getWidth()/9 + bgGame.getWidth() / 9 * 0.5f - arrayBall[i][j].getWidth() * 0.5f);
				arrayBall[i][j].setY(bgGame.getY()+ i * bgGame.getWidth()/9 + bgGame.getWidth() / 9 * 0.5f - arrayBall[i][j].getWidth() * 0.5f);
				addActor(arrayBall[i][j]);
				// Stays hidden until updateViewBall finds a ball code for this cell.
				arrayBall[i][j].setVisible(false);
			}
		}
		
		arrayNext = new GameImage[3];
		
		for(int i=0; i<arrayNext.length; i++){
			arrayNext[i] = addImage(MyCaro.game.linesTexture.next.get(0), 1);
			arrayNext[i].setWidth(bgGame.getHeight() * 0.1f);
			arrayNext[i].setHeight(arrayNext[i].getWidth());
			// i - 1 gives offsets -1, 0 and 1 widths, so the middle preview is centred and the
			// other two sit beside it. Vertically the previews are centred in the band from 90% to
			// 99% of the board height.
			arrayNext[i].setX(bgGame.getWidth() * 0.5f - arrayNext[i].getWidth() * 0.5f + (i-1) * arrayNext[i].getWidth());
			arrayNext[i].setY(bgGame.getY()+ bgGame.getHeight() * 0.9f + bgGame.getHeight() * 0.09f * 0.5f - arrayNext[i].getHeight() * 0.5f);
		}
		newGame();
		
		ballMove = addImage(MyCaro.game.linesTexture.next.get(0), 1);
		ballMove.setWidth(arrayBall[0][0].getWidth()*0.75f);
		ballMove.setHeight(ballMove.getWidth());
		ballMove.setVisible(false);
		arrayChange = new ArrayList<Point>();
		
		updateHighScore();
		bgDark = addImage(MyCaro.game.linesTexture.bgDark, MyCaro.game.linesTexture.getScale());
		bgDark.setVisible(false);
		// Not touchable, so the fading overlay never swallows touches meant for the board or
		// buttons.
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		addActor(bgDark);
	}
	
	/**
	 * Code 1 to 7 shows frames balls1 to balls7 at full size. Code 8 to 14 uses the frames of code
	 * - 7 (for example 10 uses balls3) in the SMALL state. Any other code leaves the actor
	 * untouched; updateViewBall hides those cells.
	 */
	public void genBall(int row, int column){
		switch (board.arrayBall[row][column]) {
		case 1:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls1);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 2:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls2);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 3:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls3);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 4:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls4);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 5:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls5);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 6:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls6);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 7:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls7);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.NORMAL);
			break;
		case 8:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls1);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 9:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls2);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 10:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls3);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 11:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls4);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 12:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls5);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 13:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls6);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;
		case 14:
			arrayBall[row][column].setKeyFrames(MyCaro.game.linesTexture.balls7);
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallState.SMALL);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Redraws a cell only when its code is positive and differs from the cached one, then caches
	 * it. Cells with zero or less are hidden on every call, whatever the cache holds.
	 */
	public void updateViewBall(){
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				if(board.arrayBall[i][j] > 0 && board.arrayBall[i][j] != arrayOldBall[i][j]){
					genBall(i, j);
					arrayOldBall[i][j] = board.arrayBall[i][j];
				}else if(board.arrayBall[i][j] <= 0){
					arrayBall[i][j].setVisible(false);
				}
			}
		}
	}
	
	/**
	 * Scans row by row and shows each pending code 8 to 14 in the next free preview as
	 * next.get(code - 8), so code 8 uses picture 0. Previews left unfilled are hidden.
	 */
	public void updateNextBall(){
		int count = 0;
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				if(board.arrayBall[i][j] >= 8){
					arrayNext[count].setDrawable(new TextureRegionDrawable(MyCaro.game.linesTexture.next.get(board.arrayBall[i][j]-8)));
					arrayNext[count].setVisible(true);
					count++;
				}
			}
		}
		
		for(int i=count; i<3; i++){
			arrayNext[i].setVisible(false);
		}
	}
	
	/**
	 * Resumes the saved board and score while a game is marked as running, and otherwise starts
	 * fresh. The cache is reset to -1 so every ball is redrawn, and saveBall is primed so the
	 * snapshot already holds the starting board.
	 */
	public void newGame(){
		int i = 0, j = 0;
		
		if(UserData.isPlayingLines){
			board.loadGame();
			updateScore(UserData.saveScoreLines);
		}else{
			board.newGame();
			updateScore(0);
		}
		for(i=0; i<9; i++){
			for(j=0; j<9; j++){
				arrayOldBall[i][j] = -1;
				saveBall[i][j] = board.arrayBall[i][j];
			}
		}
		updateNextBall();
		updateViewBall();
		UserData.isPlayingLines = true;
		gameState = GameState.PLAY;
		canUndo = false;
	}
	
	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnHelp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.caroScreen.showLinesHelpLayer();
			}
		});
		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.saveSound();
			}
		});
		btnUndo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// Undo is one level deep: doMoveBall sets canUndo when a move finishes and this
				// clears it once it is used.
				if(canUndo){
					undo();
					canUndo = false;
				}else {
					UtilityGettor.inst().toast("Can't undo. You only undo one move.", true);
				}
			}
		});
		btnShare.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.share("DLKJFDL ");
			}
		});
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// screenY counts down from the top, so it is flipped to the layer's upward Y before
		// comparing with actor positions.
		int y = (int) (getHeight() - screenY);
		
		if(y < bgGame.getY()){// not in game board
			return super.touchDown(screenX, screenY, pointer, button);
		}else{
			// Both row and column divide by the board width because cells are square. With
			// 50-pixel cells, y - bgY = 130 gives row 2.
			int row = (int) ((y - bgGame.getY()) * 9 / bgGame.getWidth());
			int column = (int) ((screenX - bgGame.getX()) * 9 / bgGame.getWidth());
			
			// Touches outside the grid, such as in the preview band above it, fall through to the
			// default handling.
			if(row < 0 || column < 0 || row >= 9 || column >= 9){
				return super.touchDown(screenX, screenY, pointer, button);
			}
			
			if(gameState == GameState.NORMAL || gameState == GameState.PLAY || gameState == GameState.TOUCH){
				if(board.arrayBall[row][column] >= 1 && board.arrayBall[row][column] <= 7){
					if(arrayBall[row][column].state == BallState.JUMP){// nhảy lần nữa để cho về mức bình thường.
						arrayBall[row][column].setState(BallState.NORMAL);
						gameState = GameState.PLAY;
						currentRow = -1;
					}else{
						if(currentRow >= 0)// reset ball selected to normal
							arrayBall[currentRow][currentColumn].setState(BallState.NORMAL);
					
						arrayBall[row][column].setState(BallState.JUMP);// jump selected ball
						arrayBall[row][column].start();
						arrayBall[row][column].setLoop(true);
						
						// updatePoint takes column first and row second.
						board.updatePoint(column, row); // get can move ball point
						gameState = GameState.TOUCH;
						currentRow = row;
						currentColumn = column;
					}
					LinesSound.playTouch();
				}else if(gameState == GameState.TOUCH){ // if user touch a cell without a normal ball
					board.setWay(row, column);// get way
					
					// A non-empty path means the tapped cell can be reached from the selected
					// ball.
					if(board.arrayPoint.size() > 0){
						gameState = GameState.MOVE;
						// The move time is shared evenly between steps, computed in integer
						// arithmetic before storing into the float. For example, 3 steps give 100
						// / 3 = 33 per step.
						SPEED = 100 /  board.arrayPoint.size();
						// attach moving ball
						ballMove.setVisible(true);
						// ball.get(code - 1) is the picture for the selected colour, so the
						// travelling image matches the ball.
						ballMove.setDrawable(new TextureRegionDrawable(MyCaro.game.linesTexture.ball.get(board.arrayBall[currentRow][currentColumn] - 1)));
						ballMove.setX(arrayBall[currentRow][currentColumn].getX() + arrayBall[currentRow][currentColumn].getWidth() * 0.5f - ballMove.getWidth() * 0.5f);
						ballMove.setY(arrayBall[currentRow][currentColumn].getY() + arrayBall[currentRow][currentColumn].getWidth() * 0.5f - ballMove.getWidth() * 0.5f);
						// start move ball
						LinesSound.playMove();
						
						// The snapshot is taken before any cell changes, so undo restores the
						// board with its pending balls as they were before this move.
						for(int i=0; i<9; i++){
							for(int j=0; j<9; j++){
								saveBall[i][j] = board.arrayBall[i][j];
							}
						}
						
						// The current score is kept so undo can put it back if this move clears a
						// line.
						oldScore = score;
						// doMoveBall only starts the first tween and returns at once. The board
						// data below is updated immediately, while the MOVE state keeps further
						// touches off the board.
						doMoveBall();// doing move ball to new position
						arrayBall[currentRow][currentColumn].setVisible(false);
						int saveValue = board.arrayBall[currentRow][currentColumn];
						int saveValue2 = board.arrayBall[row][column];
						board.updateValue(currentRow, currentColumn, -1);
						board.updateValue(row, column, saveValue);
						arrayOldBall[currentRow][currentColumn] = -1;
						arrayOldBall[row][column] = board.arrayBall[currentRow][currentColumn];
						
						currentRow = -1;
						
						nextRow = row;
						nextColumn =  column;
						arrayChange.clear();
						// Point takes column as x and row as y, matching how arrayChange is read
						// back.
						arrayChange.add(new Point(column, row));
						// Decides whether the move formed a line before any pending ball grows, so
						// a successful line suppresses this turn's new balls.
						checkGenNextBall();
						
						// the target cell held a pending small ball
						if(saveValue2 >= 8){
							// no line was formed: put the pending ball somewhere else now
							if(genNext){
								// The pending ball the moved ball replaced is given to
								// board.randomReplace and the view redrawn, since no clear will
								// follow to restore it.
								board.randomReplace(saveValue2);
								updateViewBall();
								valueSaveBall = 0;
							}else{ // keep the pending ball to restore it after the line disappears
								valueSaveBall = saveValue2;
								positionSaveBall = (row * 9 + column);
							}
						}else{
							valueSaveBall = 0;//reset bai
						}
						
						// Pending balls grow at once, while ballMove is still travelling. They are
						// added to arrayChange so checkEatPoint also tests lines through them.
						if(genNext)
							makeBiggerBall();
						
					}else{// lỗi ngáo: ô hiện tại không có đường đi đến ô bạn vừa chỉ.
						LinesSound.playCrack();
					}
				}
					
				// Both branches still pass the touch on to the base class.
				return super.touchDown(screenX, screenY, pointer, button);
			}
			
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
	
	/**
	 * Collects into board.result the balls that board.getListBall finds through every changed
	 * cell. Fewer than 5, for example 4, sets genNext so the turn adds balls; 5 or more means a
	 * line will clear instead.
	 */
	public void checkGenNextBall(){
		board.result.clear();
		for(int i=0; i<arrayChange.size(); i++){
			board.getListBall(arrayChange.get(i).y, arrayChange.get(i).x);
		}
		if(board.result.size() < 5){
			genNext = true;
		}else{
			genNext = false;
		}
	}
	
	/**
	 * Each pending code 8 to 14 becomes code - 7 (for example 12 becomes 5) and starts the BIGGER
	 * animation. After that, the board decides whether the game is over. On game over the run is
	 * marked finished and saved, the score layer shown, and undo disabled.
	 */
	public void makeBiggerBall(){
		// convert small ball -> big ball 
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				if(board.arrayBall[i][j] >= 8){
					arrayBall[i][j].setState(BallState.BIGGER);
					arrayBall[i][j].start();
					// update ball data :small ball -> normal ball
					board.updateValue(i, j, board.arrayBall[i][j] - 7);
					//update point to check delete
					arrayChange.add(new Point(j, i));
				}
			}
		}
		
		if(board.checkEndGame()){
			LinesSound.playLose();
			UserData.isPlayingLines = false;
			PreferenceHandler.saveLines();
			MyCaro.game.caroScreen.showLinesScoreLayer(score);
			canUndo = false;
			UtilityGettor.inst().showPopup();
		}
	}

	public float SPEED;
	/**
	 * Pops the last point of board.arrayPoint on each call, so the list is consumed from its end.
	 * The tween's completion callback calls this again, giving one tween per step. Once the list
	 * is empty it finishes the turn: it hides ballMove, draws the destination, has the board pick
	 * new pending balls if genNext is set, refreshes the previews and board, returns to PLAY,
	 * clears lines and enables undo.
	 */
	public void doMoveBall(){
		if(board.arrayPoint.size() > 0){
			int row  = board.arrayPoint.get(board.arrayPoint.size() -1).y;
			int col = board.arrayPoint.get(board.arrayPoint.size() -1).x;
			board.arrayPoint.remove(board.arrayPoint.size() -1);
			Tween moveTween = Tween.to(ballMove, ActorAccessor.POS_ROTATION, SPEED).target(arrayBall[row][col].getX(), arrayBall[row][col].getY()).start(MyCaro.game.tweenManger);
			
			moveTween.setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					doMoveBall();
				}
			});
		}else{
			ballMove.setVisible(false);
			
			genBall(nextRow, nextColumn);
			
			if(genNext)
				board.randomNext();
			
			updateNextBall();
			updateViewBall();
			gameState = GameState.PLAY;
			
			checkEatPoint();
			canUndo = true;
		}
	}
	
	@Override
	public void act(float delta) {
		time += delta;
		if(time >= 300 + Math.random() * 60){
			time = 0;
			UtilityGettor.inst().showPopup();
		}
		super.act(delta);
	}
	
	/**
	 * Recomputes the balls found through every changed cell, clears each from the board and starts
	 * its DISAPPEAR animation. Only the first cleared ball gets this layer as its listener, so
	 * onFinish runs once per clear and the others have any old listener removed.
	 */
	public void checkEatPoint(){
		board.result.clear();
		for(int i=0; i<arrayChange.size(); i++){
			board.getListBall(arrayChange.get(i).y, arrayChange.get(i).x);
		}
		
		for(int i=0; i<board.result.size(); i++){
			arrayBall[board.result.get(i).y][board.result.get(i).x].setState(BallState.DISAPPEAR);
			board.updateValue(board.result.get(i).y, board.result.get(i).x, -1);
			arrayOldBall[board.result.get(i).y][board.result.get(i).x] = -1;
			if(i == 0){
				arrayBall[board.result.get(i).y][board.result.get(i).x].setListener(this);
			}else{
				arrayBall[board.result.get(i).y][board.result.get(i).x].setListener(null);
			}
		}
		// them mau, diem, recod
		if(board.result.size() >= 5){
			int addedScore = 0;
			switch (board.result.size()) {
			case 5:
				addedScore = 5;
				CommonSound.playEat1();
				break;
			case 6:
				addedScore = 12;
				CommonSound.playEat2();
				break;
			case 7:
				addedScore = 21;
				CommonSound.playEat3();
				break;
			case 8:
				addedScore = 32;
				CommonSound.playEat4();
				break;
			case 9:
				addedScore = 45;
				CommonSound.playEat5();
				break;
			case 10:
				addedScore = 60;
				CommonSound.playEat5();
				break;
			case 11:
				addedScore = 77;
				CommonSound.playEat5();
				break;
			case 12:
				addedScore = 96;
				CommonSound.playEat5();
				break;
			case 13:
				addedScore = 117;
				CommonSound.playEat5();
				break;
			case 14:
				addedScore = 140;
				CommonSound.playEat5();
				break;

			default:
				addedScore = 200;
				CommonSound.playEat5();
				break;
			}
			
			updateScore(score + addedScore);
			// Only one floating reward label exists at a time; any earlier one is removed first.
			if(addScore != null)
				addScore.remove();
			addScore = new Label(addedScore + "", new LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 0, 0, 1)));
			addActor(addScore);
			// The label starts at the first cleared ball. It rises 1.5 label heights in 1 second
			// with elastic easing while fading out over 2.5 seconds.
			addScore.setPosition(arrayBall[board.result.get(0).y][board.result.get(0).x].getX(), arrayBall[board.result.get(0).y][board.result.get(0).x].getY());
			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setAlpha(0.0f);
			alphaAction.setDuration(2.5f);
			MoveToAction moveToAction = new MoveToAction();
			moveToAction.setPosition(addScore.getX(), addScore.getY() + addScore.getHeight() * 1.5f);
			moveToAction.setDuration(1f);
			moveToAction.setInterpolation(Interpolation.elasticOut);
			ParallelAction parallelAction = new ParallelAction(alphaAction, moveToAction);
			addScore.addAction(parallelAction);
		}
	}
	
	Group groupScore;
	Group highScore;
	Label addScore;
	int oldScore;
	int score;
	/**
	 * Rebuilds the digit group for the new score and stores the score in UserData.saveScoreLines.
	 * oldScore takes the previous value. A score above the stored best updates the high score
	 * display as well.
	 */
	public void updateScore(int score){
		if(groupScore != null)
			groupScore.remove();
		
		oldScore = this.score;
		UserData.saveScoreLines = score;
		this.score = score;
		groupScore = GameNumberLinesGroup.convertNum(score, MyCaro.game.linesTexture.digits, MyCaro.game.linesTexture.getScale(), 0);
		groupScore.setPosition(bgGame.getX() + bgGame.getWidth() * 0.02f, bgGame.getY() + bgGame.getHeight() * 0.98f - groupScore.getHeight());
		// This call sets the final position: the score is centred vertically in the band from 90%
		// to 99% of the board height, level with the previews.
		groupScore.setPosition(bgGame.getX() + bgGame.getWidth() * 0.02f, bgGame.getY() + bgGame.getHeight() * 0.9f + bgGame.getHeight() * 0.09f * 0.5f - groupScore.getHeight() * 0.5f);
		
		if(score > UserData.highscoreLines){
			UserData.highscoreLines = score;
			updateHighScore();
		}
		addActor(groupScore);
	}
	
	/**
	 * The best score is right-aligned 2% in from the board's right edge at the score group's Y, so
	 * groupScore must already exist.
	 */
	public void updateHighScore(){
		if(highScore != null)
			highScore.remove();
		
		highScore = GameNumberLinesGroup.convertNum(UserData.highscoreLines, MyCaro.game.linesTexture.digits, MyCaro.game.linesTexture.getScale(), 0);
		highScore.setPosition(bgGame.getX() + bgGame.getWidth() * 0.98f - highScore.getWidth(), groupScore.getY());
		addActor(highScore);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {
		case Keys.A:
			PreferenceHandler.savePreference();
			break;
		case Keys.B:
			undo();
			break;
		}
		return super.keyDown(keyCode);
	}
	
	/**
	 * Reloads the board from the snapshot taken before the last move. The cache is reset so every
	 * cell is redrawn, and the score goes back to the value saved before that move.
	 */
	public void undo(){
		board.loadGame(saveBall);
		for(int i=0; i<9; i++){
			for(int j=0; j<9; j++){
				arrayOldBall[i][j] = -1;
			}
		}
		updateNextBall();
		updateViewBall();
		updateScore(oldScore);
	}

	@Override
	public void onFinish() {
		if(valueSaveBall >= 8){
			int row = positionSaveBall /9;
			int column = positionSaveBall %9;
			
			board.updateValue(row, column, valueSaveBall);
			updateNextBall();
			updateViewBall();
		}
	}
	
	/**
	 * Centres the camera vertically and fades a full-screen black overlay from opaque to
	 * transparent over one second.
	 */
	public void show() {
		setVisible();
		this.getCamera().position.y = getHeight()/2;
		bgDark.setVisible(true);
		bgDark.setColor(0, 0, 0, 1);
		AlphaAction action = new AlphaAction();
		action.setAlpha(0);
		action.setDuration(1);
		bgDark.addAction(action);
	}

	@Override
	public void onBackPress() {
		CommonSound.playClick();
		PreferenceHandler.saveLines();
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showChooseGameLayer();
	}
}
