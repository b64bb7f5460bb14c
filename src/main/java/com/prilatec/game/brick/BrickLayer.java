/*
 * Builds the console-style game frame: a 20 by 10 board and a 4 by 4 preview grid of Cell objects,
 * level, speed, score and high-score readouts, and on-screen buttons, all positioned as fractions
 * of the layer width. Each frame, act copies GlobalData.data and GlobalData.next into the cells'
 * types, and draw renders the cells after the stage. Arrow keys, space and button clicks go
 * through onButtonLeft, onButtonRight, onButtonUp, onButtonDown and onButtonFire, which test
 * caroScreen's layers in a fixed order and act on the first one that is non-null and visible.
 * Pause, back and resume share GlobalData.state and GlobalData.saveState.
 */
package com.prilatec.game.brick;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import java.util.ArrayList;

/**
 * The constructor reads MyCaro.game.brickTexture and MyCaro.game.fontTexture for every image and
 * label, so both must be loaded before this layer is created.
 */
public class BrickLayer extends BaseLayer {

	private GameEffectButton btnStart;

	public int countMatch;
	public int countTouch;

	private int[][] map;

	private ArrayList<MoveBall> arrayMove;

	private GameImage background;

	private Image imagePause;
	private Image imageMusic;

	private Image imageLevel;
	private Image imageSpeed;
	private Image imageScore;
	private Image imageHighScore;

	/** score label */
	Label labelScore;

	Label labelHighScore;

	Label labelLevel;

	Label labelSpeed;

	/**
	 * Board cells indexed [row][column]. Each cell's y grows with its row, so row 0 sits at
	 * START_Y and row 19 is the highest; this is why the key A dump reads rows 19 - i.
	 */
	public Cell[][] arrayEmpty;
	/**
	 * Preview cells mirroring GlobalData.next, placed to the right of the board just above the
	 * speed image.
	 */
	public Cell[][] arrayEmpty2;

	public GameEffectButton btnOff;
	public GameEffectButton btnMenu;
	public GameEffectButton btnPause;
	public GameEffectButton btnSound;

	Label labelOff;

	Label labelMenu;

	Label labelStartPause;

	Label labelMusic;

	/** move button */
	public GameEffectButton btnDown;
	public GameEffectButton btnLeft;
	public GameEffectButton btnRight;
	public GameEffectButton btnUp;

	/** rotate button */
	public GameEffectButton btnRotate;

	Label labelDown;
	Label labelUp;
	Label labelLeft;
	Label labelRight;
	Label labelRotate;

	GlobalData.GameState gameState;

	/**
	 * Full-layer dark overlay. It is created hidden and untouchable, so it never takes button
	 * input even when shown.
	 */
	private Image bgDark;

	public BrickLayer(float width, float height) {
		super(width, height);
		// GlobalData is initialised before any of its fields are assigned or read below, including
		// level and speed for the final label updates.
		GlobalData.init();
		arrayMove = new ArrayList<MoveBall>();
		background = addImage(MyCaro.game.brickTexture.backgroundTemp, 1);
		// Scales the background to the full width while keeping its aspect ratio. For example, a
		// 240-wide texture on a 480-wide layer gives scale 2, so its height doubles. The y is then
		// set so the top edge lines up with the top of the layer.
		float scale = width / background.getWidth();
		background.setWidth(width);
		background.setHeight(background.getHeight() * scale);
		background.setY(height - background.getHeight());

		GameImage bgGame = addImage(MyCaro.game.brickTexture.bgGame, MyCaro.game.brickTexture.getScale());
		// The frame image sits over the board area, so it is made untouchable to keep it from
		// catching touches.
		bgGame.setTouchable(Touchable.disabled);
		addActor(bgGame);
		
		// Board origin and cell size come only from the width, and START_Y is measured down from
		// the top by 0.9 width. For width 480: START_X = 96.96, SIZE_CELL = 204 / 11.4 ≈ 17.89,
		// and START_Y = height - 432.
		GlobalData.START_X = this.getWidth() * 0.202f;
		GlobalData.START_Y = this.getHeight() - this.getWidth() * 0.9f;

		GlobalData.SIZE_CELL = this.getWidth() * 0.425f / 11.4f;

		// Resizes the frame to 0.64 of the width with the same aspect ratio, then shifts it
		// slightly left of and below the board origin so it surrounds the cells.
		float fixWidth = this.getWidth() * 0.64f;
		scale = fixWidth / bgGame.getWidth();
		bgGame.setWidth(fixWidth);
		bgGame.setHeight(bgGame.getHeight() * scale);
		bgGame.setX(GlobalData.START_X - this.getWidth() * 0.015f);
		bgGame.setY(GlobalData.START_Y - this.getWidth() * 0.024f);

		// The right-hand indicators form a chain: music is placed from pause, level from music,
		// and speed from level. The preview grid is then placed from speed, so moving imagePause
		// shifts everything after it.
		imagePause = addImage(MyCaro.game.brickTexture.pause, MyCaro.game.brickTexture.getScale());
		imagePause.setX(this.getWidth() * 0.79f - imagePause.getWidth());
		imagePause.setY(GlobalData.START_Y + imagePause.getHeight() * 0.06f);

		imageMusic = addImage(MyCaro.game.brickTexture.music, MyCaro.game.brickTexture.getScale());
		imageMusic.setX(imagePause.getX() + (imagePause.getWidth() - imageMusic.getWidth()) * 0.5f);
		imageMusic.setY(imagePause.getY() + imagePause.getHeight() * 1.1f);

		imageLevel = addImage(MyCaro.game.brickTexture.level, MyCaro.game.brickTexture.getScale());
		imageLevel.setX(this.getWidth() * 0.78f - imageLevel.getWidth());
		imageLevel.setY(imageMusic.getY() + imageMusic.getHeight() * 1.5f);

		imageSpeed = addImage(MyCaro.game.brickTexture.speed, MyCaro.game.brickTexture.getScale());
		imageSpeed.setX(this.getWidth() * 0.78f - imageSpeed.getWidth());
		imageSpeed.setY(imageLevel.getY() + imageLevel.getHeight() * 4.5f);

		imageScore = addImage(MyCaro.game.brickTexture.score, MyCaro.game.brickTexture.getScale());
		imageScore.setX(this.getWidth() * 0.81f - imageScore.getWidth());
		// Score is anchored to the top by 0.12 width, and the high-score image is placed three
		// score-image heights below it.
		imageScore.setY(this.getHeight() - this.getWidth() * 0.12f);

		imageHighScore = addImage(MyCaro.game.brickTexture.hiscore, MyCaro.game.brickTexture.getScale());
		imageHighScore.setX(this.getWidth() * 0.81f - imageHighScore.getWidth());
		imageHighScore.setY(imageScore.getY() - imageScore.getHeight() * 3);

		// The readouts use the digital font. The "000000" text is only the initial content;
		// updateScore and updateHighScore replace it with GlobalData.standartNum output.
		labelScore = new Label("000000", new Label.LabelStyle(MyCaro.game.fontTexture.digitalFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelScore);
		labelScore.setX(this.getWidth() * 0.64f);
		labelScore.setY(imageScore.getY() - labelScore.getHeight() * 0.62f);

		labelHighScore = new Label("000000", new Label.LabelStyle(MyCaro.game.fontTexture.digitalFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelHighScore);
		labelHighScore.setX(this.getWidth() * 0.64f);
		labelHighScore.setY(imageHighScore.getY() - labelHighScore.getHeight() * 0.62f);

		labelLevel = new Label("0", new Label.LabelStyle(MyCaro.game.fontTexture.digitalFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelLevel);
		labelLevel.setX(this.getWidth() * 0.72f);
		labelLevel.setY(imageLevel.getY() + imageLevel.getHeight());

		labelSpeed = new Label("0", new Label.LabelStyle(MyCaro.game.fontTexture.digitalFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelSpeed);
		labelSpeed.setX(labelLevel.getX());
		labelSpeed.setY(imageSpeed.getY() - labelSpeed.getHeight() * 0.6f);

		// GlobalData.data is the board model that act copies into arrayEmpty each frame, so both
		// use the same 20 by 10 shape. Every entry starts EMPTY here.
		GlobalData.data = new GlobalData.TypeCell[20][10];
		arrayEmpty = new Cell[20][10];
		// The gap between cells is 10% of a cell, so consecutive cells are 1.1 × SIZE_CELL apart.
		float pad = GlobalData.SIZE_CELL * 0.1f;

		for (int i = 0; i < 20; i++) {
			GlobalData.data[i] = new GlobalData.TypeCell[10];
			for (int j = 0; j < 10; j++) {
				arrayEmpty[i][j] = new Cell();
				arrayEmpty[i][j].setWidth(GlobalData.SIZE_CELL);
				arrayEmpty[i][j].setHeight(GlobalData.SIZE_CELL);
				// Cell origin is START + index × (SIZE_CELL + pad). With width 480 the step is ≈
				// 19.68, so column 9 starts at ≈ 96.96 + 177.16 = 274.12 and ends near 292.0.
				arrayEmpty[i][j].setPosition(GlobalData.START_X + j * pad + GlobalData.SIZE_CELL * j, GlobalData.START_Y + i * pad + GlobalData.SIZE_CELL * i);
				GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
			}
		}

		arrayEmpty2 = new Cell[4][4];
		GlobalData.next = new GlobalData.TypeCell[4][4];

		for (int i = 0; i < 4; i++) {
			GlobalData.next[i] = new GlobalData.TypeCell[4];
			for (int j = 0; j < 4; j++) {
				arrayEmpty2[i][j] = new Cell();
				arrayEmpty2[i][j].setWidth(GlobalData.SIZE_CELL);
				arrayEmpty2[i][j].setHeight(GlobalData.SIZE_CELL);
				// The preview grid starts 0.442 width right of START_X (≈ 309.1 for width 480).
				// Its bottom row sits 1.3 speed-image heights above the speed image.
				arrayEmpty2[i][j].setPosition(GlobalData.START_X + this.getWidth() * 0.442f + j * pad + GlobalData.SIZE_CELL * j,
								imageSpeed.getY() + imageSpeed.getHeight() * 1.3f + i * pad + GlobalData.SIZE_CELL * i);

				GlobalData.next[i][j] = GlobalData.TypeCell.EMPTY;
			}
		}

		// The four small top buttons are laid out right to left from the right edge. Each one sits
		// 1.8 × btnOff's width left of the previous one and shares btnOff's y; they all use the
		// same texture, so one width serves for spacing.
		btnOff = addEffectButton(MyCaro.game.brickTexture.btnYellowTiny, MyCaro.game.brickTexture.getScale());
		btnOff.setRealX(this.getWidth() - btnOff.getWidth() * 1.8f);
		btnOff.setRealY(GlobalData.START_Y - btnOff.getHeight() * 1.4f);

		btnMenu = addEffectButton(MyCaro.game.brickTexture.btnYellowTiny, MyCaro.game.brickTexture.getScale());
		btnMenu.setRealX(btnOff.getRealX() - btnOff.getWidth() * 1.8f);
		btnMenu.setRealY(btnOff.getRealY());

		btnPause = addEffectButton(MyCaro.game.brickTexture.btnYellowTiny, MyCaro.game.brickTexture.getScale());
		btnPause.setRealX(btnMenu.getRealX() - btnOff.getWidth() * 1.8f);
		btnPause.setRealY(btnOff.getRealY());

		btnSound = addEffectButton(MyCaro.game.brickTexture.btnYellowTiny, MyCaro.game.brickTexture.getScale());
		btnSound.setRealX(btnPause.getRealX() - btnOff.getWidth() * 1.8f);
		btnSound.setRealY(btnOff.getRealY());

		labelOff = new Label("EXIT", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelOff);
		labelOff.setX(btnOff.getRealX() + (btnOff.getWidth() - labelOff.getPrefWidth()) * 0.5f);
		labelOff.setY(btnOff.getRealY() - labelOff.getHeight());

		labelMenu = new Label("MENU", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelMenu);
		labelMenu.setX(btnMenu.getRealX() + (btnMenu.getWidth() - labelMenu.getPrefWidth()) * 0.5f);
		labelMenu.setY(btnMenu.getRealY() - labelMenu.getHeight());

		labelStartPause = new Label("PAUSE", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelStartPause);
		labelStartPause.setX(btnPause.getRealX() + (btnPause.getWidth() - labelStartPause.getPrefWidth()) * 0.5f);
		labelStartPause.setY(btnPause.getRealY() - labelStartPause.getHeight());

		labelMusic = new Label("SOUND", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelMusic);
		labelMusic.setX(btnSound.getRealX() + (btnSound.getWidth() - labelMusic.getPrefWidth()) * 0.5f);
		labelMusic.setY(btnSound.getRealY() - labelMusic.getHeight());

		btnDown = addEffectButton(MyCaro.game.brickTexture.btnYellowSmall, MyCaro.game.brickTexture.getScale());
		// The D-pad is anchored on btnDown, 3.2 button heights below the board origin. Its y is
		// clamped at 0 so it cannot fall off the bottom on short layouts.
		btnDown.setRealX(btnDown.getWidth() * 1.3f);
		btnDown.setRealY(GlobalData.START_Y - btnDown.getHeight() * 3.2f);
		if (btnDown.getRealY() < 0)
			btnDown.setRealY(0);

		btnLeft = addEffectButton(MyCaro.game.brickTexture.btnYellowSmall, MyCaro.game.brickTexture.getScale());
		// Left and right flank btnDown one button width to each side and are raised 0.75 heights.
		// btnUp sits 1.5 heights above btnDown.
		btnLeft.setRealX(btnDown.getRealX() - btnLeft.getWidth() * 1);
		btnLeft.setRealY(btnDown.getY() + btnDown.getHeight() * 0.75f);

		btnRight = addEffectButton(MyCaro.game.brickTexture.btnYellowSmall, MyCaro.game.brickTexture.getScale());
		btnRight.setRealX(btnDown.getRealX() + btnDown.getWidth() + btnLeft.getWidth() * 0);
		btnRight.setRealY(btnLeft.getRealY());

		btnUp = addEffectButton(MyCaro.game.brickTexture.btnYellowSmall, MyCaro.game.brickTexture.getScale());
		btnUp.setRealX(btnDown.getRealX());
		btnUp.setRealY(btnDown.getRealY() + btnDown.getHeight() * 1.5f);

		btnRotate = addEffectButton(MyCaro.game.brickTexture.btnYellow, MyCaro.game.brickTexture.getScale());
		// The large button hugs the right edge and is vertically centred on btnRight.
		btnRotate.setRealX(this.getWidth() - btnRotate.getWidth() * 1.2f);
		btnRotate.setRealY(btnRight.getY() + (btnRight.getHeight() - btnRotate.getHeight()) * 0.5f);

		// Listeners are attached to every button field, so this call must come after all the
		// buttons above are assigned.
		initListener();

		// Captions are centred under their buttons using getPrefWidth. These level-select texts
		// are later swapped by updateLabelGame and updateLabelLevel.
		labelDown = new Label("LEVEL", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelDown);
		labelDown.setX(btnDown.getRealX() + (btnDown.getWidth() - labelDown.getPrefWidth()) * 0.5f);
		labelDown.setY(btnDown.getRealY() - labelDown.getHeight());

		labelUp = new Label("SPEED", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelUp);
		labelUp.setX(btnUp.getRealX() + (btnUp.getWidth() - labelUp.getPrefWidth()) * 0.5f);
		labelUp.setY(btnUp.getRealY() - labelUp.getHeight());

		labelLeft = new Label("PRE", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelLeft);
		labelLeft.setX(btnLeft.getRealX() + (btnLeft.getWidth() - labelLeft.getPrefWidth()) * 0.5f);
		labelLeft.setY(btnLeft.getRealY() - labelLeft.getHeight());

		labelRight = new Label("NEXT", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelRight);
		labelRight.setX(btnRight.getRealX() + (btnRight.getWidth() - labelRight.getPrefWidth()) * 0.5f);
		labelRight.setY(btnRight.getRealY() - labelRight.getHeight());

		labelRotate = new Label("ENTER GAME", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.2f, 0.2f, 0.2f, 1)));
		addActor(labelRotate);
		labelRotate.setX(btnRotate.getRealX() + (btnRotate.getWidth() - labelRotate.getPrefWidth()) * 0.5f);
		labelRotate.setY(btnRotate.getRealY() - labelRotate.getHeight());

		bgDark = addImage(MyCaro.game.brickTexture.layerDark, MyCaro.game.brickTexture.getScale());
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(this.getWidth(), this.getHeight());
		addActor(bgDark);

		// Shows GlobalData's level and speed as they stand once initialisation is done.
		updateLevel();
		updateSpeed();
	}

	/**
	 * Prepares the frame for a game session. It sets the level type and zeroes the score, then
	 * refreshes level, speed and the high score for that level type. It syncs the music icon to
	 * the sound preference, sets state to NORMAL and hides the pause icon. labelScore keeps its
	 * old text until updateScore runs.
	 */
	public void show(int level) {
		GlobalData.setLevelType(level);
		
		GlobalData.score = 0;
		setVisible();
		
		updateLevel();
		updateSpeed();
		updateHighScore();
		
		imageMusic.setVisible(UserData.sound);
		GlobalData.state = GlobalData.GameState.NORMAL;
		imagePause.setVisible(false);
	}

	/**
	 * Copies the shared model into the cell views after the actors update. The loop bounds must
	 * match the 20 by 10 and 4 by 4 arrays allocated in the constructor.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);

		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) {
				arrayEmpty[i][j].setType(GlobalData.data[i][j]);

			}
		}
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				arrayEmpty2[i][j].setType(GlobalData.next[i][j]);
			}
		}
	}

	/**
	 * The cells are never added as actors, so they are drawn here by hand after the stage. That
	 * puts them on top of every actor, including bgDark. The stage's batch has already ended, so
	 * it needs its own begin and end.
	 */
	@Override
	public void draw() {
		super.draw();
		getSpriteBatch().begin();

		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) {
				arrayEmpty[i][j].draw(getSpriteBatch());
			}

		}

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				arrayEmpty2[i][j].draw(getSpriteBatch());
			}
		}
		getSpriteBatch().end();
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {
		case Keys.LEFT:
			onButtonLeft();
			break;
		case Keys.RIGHT:
			onButtonRight();
			break;
		case Keys.SPACE:
			onButtonFire();
			break;
		case Keys.UP:
			onButtonUp();
			break;
		case Keys.DOWN:
			onButtonDown();
			break;
		case Keys.A:
			// dump the board to the log, top row first
			Log.println("*****************************");
			for (int i = 0; i < 20; i++) {
				for (int j = 0; j < 10; j++) {
					if (GlobalData.data[19 - i][j] == GlobalData.TypeCell.CELL) {
						Log.print("0");
					} else {
						Log.print("-");
					}
				}
				Log.println("");
			}
			Log.println("");
			Log.println("");
			Log.println("");
			break;
		// Key B calls the hit game's obstacle end check directly, outside the visibility dispatch
		// used by the buttons.
		case Keys.B:
			 MyCaro.game.caroScreen.hitGameLayer.obstacle.checkEnd();
			break;

		default:
			break;
		}
		return super.keyDown(keyCode);
	}

	/**
	 * These checks return true for as long as the key or on-screen button is held. Callers can
	 * poll them each frame, unlike the onButton methods, which run once per press or click.
	 */
	public boolean checkLeft() {
		return Gdx.input.isKeyPressed(Keys.LEFT) || btnLeft.isPressed();
	}

	public boolean checkRotate() {
		return Gdx.input.isKeyPressed(Keys.SPACE) || btnRotate.isPressed();
	}

	public boolean checkRight() {
		return Gdx.input.isKeyPressed(Keys.RIGHT) || btnRight.isPressed();
	}

	public boolean checkNorth() {
		return Gdx.input.isKeyPressed(Keys.UP) || btnUp.isPressed();
	}

	public boolean checkSouth() {
		return Gdx.input.isKeyPressed(Keys.DOWN) || btnDown.isPressed();
	}

	/**
	 * The branches are tested in order, and only the first layer that is non-null and visible
	 * reacts. The level screen therefore takes priority over the splash screen, which takes
	 * priority over every game. If no layer matches, nothing happens and no sound plays.
	 */
	public void onButtonLeft() {
		if (MyCaro.game.caroScreen.levelLayer != null && MyCaro.game.caroScreen.levelLayer.visible) {
			MyCaro.game.caroScreen.levelLayer.decreaseLevel();
			BrickSound.playClick();

		} else if (MyCaro.game.caroScreen.splashLayer != null && MyCaro.game.caroScreen.splashLayer.visible) {
			MyCaro.game.caroScreen.showLevelLayer();
			BrickSound.playClick();

		} else if (MyCaro.game.caroScreen.raceGameLayer != null && MyCaro.game.caroScreen.raceGameLayer.visible) {
			MyCaro.game.caroScreen.raceGameLayer.checkLeft();
			BrickSound.playMove();

		} else if (MyCaro.game.caroScreen.gunGameLayer != null && MyCaro.game.caroScreen.gunGameLayer.visible) {
			MyCaro.game.caroScreen.gunGameLayer.myCar.moveLeft();
			BrickSound.playMoveGun();
		} else if (MyCaro.game.caroScreen.snakeGameLayer != null && MyCaro.game.caroScreen.snakeGameLayer.visible) {
			MyCaro.game.caroScreen.snakeGameLayer.snake.moveLeft();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.fullGameLayer != null && MyCaro.game.caroScreen.fullGameLayer.visible) {
			MyCaro.game.caroScreen.fullGameLayer.myGun.moveLeft();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.hitGameLayer != null && MyCaro.game.caroScreen.hitGameLayer.visible) {
			MyCaro.game.caroScreen.hitGameLayer.startShot(Direct.LEFT);
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.sameGameLayer != null && MyCaro.game.caroScreen.sameGameLayer.visible) {
			// In the same-game layer, the three direction keys choose an entity by index: left
			// uses myEntity[0], up uses [1], and right uses [2].
			MyCaro.game.caroScreen.sameGameLayer.myEntity[0].genNext();
			BrickSound.playMoveGun();
		} else if (MyCaro.game.caroScreen.emptyGameLayer != null && MyCaro.game.caroScreen.emptyGameLayer.visible) {

			MyCaro.game.caroScreen.emptyGameLayer.myGun.moveLeft();
			BrickSound.playMove();
			
		} else if (MyCaro.game.caroScreen.tetrisGameLayer != null && MyCaro.game.caroScreen.tetrisGameLayer.visible) {
			MyCaro.game.caroScreen.tetrisGameLayer.currentEntity.moveLeft();
			BrickSound.playMove();
			
		} else if (MyCaro.game.caroScreen.jumpGameLayer != null && MyCaro.game.caroScreen.jumpGameLayer.visible) {
			MyCaro.game.caroScreen.jumpGameLayer.jump.moveLeft();
			BrickSound.playMove();
			
		}
	}

	public void onButtonRight() {

		if (MyCaro.game.caroScreen.levelLayer != null && MyCaro.game.caroScreen.levelLayer.visible) {
			MyCaro.game.caroScreen.levelLayer.increaseLevel();
			BrickSound.playClick();
		} else if (MyCaro.game.caroScreen.splashLayer != null && MyCaro.game.caroScreen.splashLayer.visible) {
			MyCaro.game.caroScreen.showLevelLayer();
			BrickSound.playClick();
		} else if (MyCaro.game.caroScreen.raceGameLayer != null && MyCaro.game.caroScreen.raceGameLayer.visible) {
			MyCaro.game.caroScreen.raceGameLayer.checkRight();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.gunGameLayer != null && MyCaro.game.caroScreen.gunGameLayer.visible) {
			MyCaro.game.caroScreen.gunGameLayer.myCar.moveRight();
			BrickSound.playMoveGun();

		} else if (MyCaro.game.caroScreen.snakeGameLayer != null && MyCaro.game.caroScreen.snakeGameLayer.visible) {
			MyCaro.game.caroScreen.snakeGameLayer.snake.moveRight();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.fullGameLayer != null && MyCaro.game.caroScreen.fullGameLayer.visible) {
			MyCaro.game.caroScreen.fullGameLayer.myGun.moveRight();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.hitGameLayer != null && MyCaro.game.caroScreen.hitGameLayer.visible) {
			MyCaro.game.caroScreen.hitGameLayer.startShot(Direct.RIGHT);
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.sameGameLayer != null && MyCaro.game.caroScreen.sameGameLayer.visible) {
			MyCaro.game.caroScreen.sameGameLayer.myEntity[2].genNext();
			BrickSound.playMoveGun();
		} else if (MyCaro.game.caroScreen.emptyGameLayer != null && MyCaro.game.caroScreen.emptyGameLayer.visible) {

			MyCaro.game.caroScreen.emptyGameLayer.myGun.moveRight();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.tetrisGameLayer != null && MyCaro.game.caroScreen.tetrisGameLayer.visible) {
			MyCaro.game.caroScreen.tetrisGameLayer.currentEntity.moveRight();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.jumpGameLayer != null && MyCaro.game.caroScreen.jumpGameLayer.visible) {
			MyCaro.game.caroScreen.jumpGameLayer.jump.moveRight();
			BrickSound.playMove();
		}
	}

	/**
	 * On the level screen, speed cycles from 1 to 9: at 9 the increment gives 10, which wraps to
	 * 1. For layers with no branch here, the final else still plays the move sound.
	 */
	public void onButtonUp() {
		if (MyCaro.game.caroScreen.levelLayer != null && MyCaro.game.caroScreen.levelLayer.visible) {
			GlobalData.speed++;
			if (GlobalData.speed == 10)
				GlobalData.speed = 1;
			updateSpeed();
			BrickSound.playClick();

		} else if (MyCaro.game.caroScreen.splashLayer != null && MyCaro.game.caroScreen.splashLayer.visible) {
			MyCaro.game.caroScreen.showLevelLayer();
			BrickSound.playClick();

		} else if (MyCaro.game.caroScreen.gunGameLayer != null && MyCaro.game.caroScreen.gunGameLayer.visible) {
			MyCaro.game.caroScreen.gunGameLayer.myCar.moveNorth();
			BrickSound.playMoveGun();

		} else if (MyCaro.game.caroScreen.snakeGameLayer != null && MyCaro.game.caroScreen.snakeGameLayer.visible) {
			MyCaro.game.caroScreen.snakeGameLayer.snake.moveNorth();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.sameGameLayer != null && MyCaro.game.caroScreen.sameGameLayer.visible) {
			MyCaro.game.caroScreen.sameGameLayer.myEntity[1].genNext();
			BrickSound.playMoveGun();
		} else if (MyCaro.game.caroScreen.jumpGameLayer != null && MyCaro.game.caroScreen.jumpGameLayer.visible) {
			MyCaro.game.caroScreen.jumpGameLayer.jump.moveUp();
			BrickSound.playMove();
		} else {
			BrickSound.playMove();
		}
	}

	/**
	 * On the level screen, level cycles from 1 to 9 the same way as speed in onButtonUp. Every
	 * other unmatched case plays the move sound.
	 */
	public void onButtonDown() {
		if (MyCaro.game.caroScreen.levelLayer != null && MyCaro.game.caroScreen.levelLayer.visible) {
			GlobalData.level++;
			if (GlobalData.level == 10)
				GlobalData.level = 1;
			updateLevel();
			BrickSound.playClick();
		} else if (MyCaro.game.caroScreen.splashLayer != null && MyCaro.game.caroScreen.splashLayer.visible) {
			MyCaro.game.caroScreen.showLevelLayer();
			BrickSound.playClick();

		} else if (MyCaro.game.caroScreen.gunGameLayer != null && MyCaro.game.caroScreen.gunGameLayer.visible) {
			MyCaro.game.caroScreen.gunGameLayer.myCar.moveSouth();
			BrickSound.playMoveGun();
		} else if (MyCaro.game.caroScreen.snakeGameLayer != null && MyCaro.game.caroScreen.snakeGameLayer.visible) {
			MyCaro.game.caroScreen.snakeGameLayer.snake.moveSouth();
			BrickSound.playMove();
		} else {
			BrickSound.playMove();
		}
	}

	public void updateLevel() {
		labelLevel.setText(GlobalData.level + "");
	}

	public void updateSpeed() {
		labelSpeed.setText(GlobalData.speed + "");
	}

	/**
	 * The high score is kept per GlobalData.levelType, so the value shown changes when the level
	 * type changes.
	 */
	public void updateHighScore() {
		labelHighScore.setText(GlobalData.standartNum(UserData.highscoreBrick[GlobalData.levelType]));
	}

	/**
	 * Shows the current score and checks it against the stored best for this level type. A new
	 * record is written to UserData, shown, and saved right away, on every call that beats it. The
	 * comparison is strict: with a best of 120, a score of 130 saves 130, and a second call at 130
	 * saves nothing.
	 */
	public void updateScore() {
		labelScore.setText(GlobalData.standartNum(GlobalData.score));
		if (GlobalData.score > UserData.highscoreBrick[GlobalData.levelType]) {
			UserData.highscoreBrick[GlobalData.levelType] = GlobalData.score;
			updateHighScore();
			PreferenceHandler.saveHighscoreBrick(GlobalData.levelType);
		}

	}

	/**
	 * On the level screen this starts the game. In Tetris it rotates the current piece, and in the
	 * hit game it fires to the right like onButtonRight. The same-game branch plays no sound here.
	 */
	public void onButtonFire() {

		if (MyCaro.game.caroScreen.levelLayer != null && MyCaro.game.caroScreen.levelLayer.visible) {
			MyCaro.game.caroScreen.levelLayer.showGame();
			BrickSound.playClick();
		} else if (MyCaro.game.caroScreen.splashLayer != null && MyCaro.game.caroScreen.splashLayer.visible) {
			MyCaro.game.caroScreen.showLevelLayer();
			BrickSound.playClick();
		} else if (MyCaro.game.caroScreen.gunGameLayer != null && MyCaro.game.caroScreen.gunGameLayer.visible) {
			MyCaro.game.caroScreen.gunGameLayer.myCar.makeFire();
			BrickSound.playFire();
		} else if (MyCaro.game.caroScreen.fullGameLayer != null && MyCaro.game.caroScreen.fullGameLayer.visible) {
			MyCaro.game.caroScreen.fullGameLayer.genShot();
			BrickSound.playFire();
		} else if (MyCaro.game.caroScreen.sameGameLayer != null && MyCaro.game.caroScreen.sameGameLayer.visible) {
			MyCaro.game.caroScreen.sameGameLayer.checkShot();
		} else if (MyCaro.game.caroScreen.emptyGameLayer != null && MyCaro.game.caroScreen.emptyGameLayer.visible) {
			MyCaro.game.caroScreen.emptyGameLayer.genShot();
			BrickSound.playFire();
		} else if (MyCaro.game.caroScreen.tetrisGameLayer != null && MyCaro.game.caroScreen.tetrisGameLayer.visible) {
			MyCaro.game.caroScreen.tetrisGameLayer.currentEntity.changeState();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.jumpGameLayer != null && MyCaro.game.caroScreen.jumpGameLayer.visible) {
			MyCaro.game.caroScreen.jumpGameLayer.jump.moveUp();
			BrickSound.playMove();
		} else if (MyCaro.game.caroScreen.hitGameLayer != null && MyCaro.game.caroScreen.hitGameLayer.visible) {
			MyCaro.game.caroScreen.hitGameLayer.startShot(Direct.RIGHT);
			BrickSound.playMove();
		}
	}

	public void initListener() {
		// The sound toggle flips the preference, shows or hides the music icon to match, and saves
		// preferences on every click.
		btnSound.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				BrickSound.playClick();
				UserData.sound = !UserData.sound;

				imageMusic.setVisible(UserData.sound);
				PreferenceHandler.savePreference();

			}
		});

		btnOff.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				onBackPress();
			}
		});

		btnPause.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				BrickSound.playClick();
				// The pause toggle does nothing while the splash or level screen is showing, the
				// same check used by onPause and onResume.
				if (MyCaro.game.caroScreen.splashLayer.visible || MyCaro.game.caroScreen.levelLayer.visible)
					return;

				if (GlobalData.state != GlobalData.GameState.PAUSE) {
					imagePause.setVisible(true);
					// The current state is kept in saveState before pausing, so the second press
					// restores exactly that state. Resuming puts back the PAUSE caption that
					// onPause may have changed.
					GlobalData.saveState = GlobalData.state;
					GlobalData.state = GlobalData.GameState.PAUSE;

				} else {
					GlobalData.state = GlobalData.saveState;
					imagePause.setVisible(false);
					labelStartPause.setText("PAUSE");
					labelStartPause.setColor(0.2f, 0.2f, 0.2f, 1);
				}
			}
		});

		btnLeft.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				onButtonLeft();
			}
		});

		btnRight.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				onButtonRight();
			}
		});

		btnUp.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				onButtonUp();
			}
		});

		btnDown.addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				onButtonDown();
			}
		});

		// Menu goes back to level selection without changing GlobalData.state.
		btnMenu.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				BrickSound.playClick();
				MyCaro.game.caroScreen.showLevelLayer();
			}
		});

		btnRotate.addListener(new ClickListener() {
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {

				onButtonFire();

			}
		});

	}

	/**
	 * Resets the score and level type, then refreshes both readouts. Because the score is now 0,
	 * the record branch in updateScore does not save anything unless the stored best is negative.
	 */
	public void updateInfo(int level) {
		GlobalData.score = 0;

		Log.println("LKJVD  " + level);
		GlobalData.setLevelType(level);
		updateScore();
		updateHighScore();

	}

	/**
	 * The pause hook returns early if the game object does not exist yet or a menu screen is
	 * showing. It pauses only when not already paused, keeping the previous state in saveState.
	 * The caption changes to a yellow PLAY until the pause button or onResume resets it.
	 */
	public void onPause() {
		if (MyCaro.game == null)
			return;
		if (MyCaro.game.caroScreen.splashLayer.visible || MyCaro.game.caroScreen.levelLayer.visible)
			return;
		if (GlobalData.state != GlobalData.GameState.PAUSE) {
			imagePause.setVisible(true);
			GlobalData.saveState = GlobalData.state;
			GlobalData.state = GlobalData.GameState.PAUSE;

			labelStartPause.setText("PLAY");
			labelStartPause.setColor(1, 1, 0, 1);
		}
	}

	public void onResume() {
		if (MyCaro.game == null)
			return;
		if (MyCaro.game.caroScreen.splashLayer.visible || MyCaro.game.caroScreen.levelLayer.visible)
			return;
		// Resuming restores saveState and the PAUSE caption only when saveState is not PLAY.
		// Otherwise the layer stays paused until the pause button is pressed. The current state is
		// not checked, so saveState is applied even if no pause happened.
		if (GlobalData.saveState != GlobalData.GameState.PLAY) {
			GlobalData.state = GlobalData.saveState;
			imagePause.setVisible(false);

			labelStartPause.setText("PAUSE");
			labelStartPause.setColor(0.2f, 0.2f, 0.2f, 1);

		}
	}

	/**
	 * Only labelUp and labelRotate are re-centred after the text swap. The other three captions
	 * keep the x computed for their constructor text.
	 */
	public void updateLabelLevel() {
		labelUp.setText("SPEED");
		labelDown.setText("LEVEL");
		labelLeft.setText("PRE");
		labelRight.setText("NEXT");
		labelRotate.setText("ENTER GAME");

		labelUp.setX(btnUp.getRealX() + (btnUp.getWidth() - labelUp.getPrefWidth()) * 0.5f);
		labelRotate.setX(btnRotate.getRealX() + (btnRotate.getWidth() - labelRotate.getPrefWidth()) * 0.5f);
	}

	public void updateLabelGame() {
		labelUp.setText("UP");
		labelDown.setText("DOWN");
		labelLeft.setText("LEFT");
		labelRight.setText("RIGHT");
		labelRotate.setText("FIRE");

		labelUp.setX(btnUp.getRealX() + (btnUp.getWidth() - labelUp.getPrefWidth()) * 0.5f);
		labelRotate.setX(btnRotate.getRealX() + (btnRotate.getWidth() - labelRotate.getPrefWidth()) * 0.5f);
	}

	@Override
	public void onBackPress() {
		BrickSound.playClick();
		// wasPaused is final so the dialog callbacks can read it. When the game is already paused,
		// saveState is left alone and still holds the state from before that first pause.
		final boolean wasPaused = GlobalData.state == GlobalData.GameState.PAUSE;
		imagePause.setVisible(true);
		if (!wasPaused)
			GlobalData.saveState = GlobalData.state;
		GlobalData.state = GlobalData.GameState.PAUSE;
		// The game is frozen behind the dialog. OK clears all layers and opens game selection.
		MyCaro.game.caroScreen.showDialog("Do you want to quit Game?", GameDialog.CANCEL, new GameDialog.ClickListener() {

			@Override
			public void onOk() {
				CommonSound.playClick();

				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showChooseGameLayer();
				return;

			}

			@Override
			public void onCancel() {
				// Cancel leaves a game paused if the player had paused it before pressing back.
				// Otherwise it restores the saved state and hides the pause icon.
				if (wasPaused)
					return;
				GlobalData.state = GlobalData.saveState;
				imagePause.setVisible(false);

			}
		});
	}
}
