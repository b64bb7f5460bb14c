/*
 * Drives the egg shooter on a grid of NUM_ROW RowBall rows. The constructor sizes every piece from
 * the screen through the shared Constant fields, newGame fills the rows for the chosen type, and
 * gameState then cycles: PLAY while aiming, SHOOT while moveShot moves the egg each frame, back to
 * PLAY after landShot, and END on a result. Touches aim the arrow on down and drag and fire on
 * release; act runs the clocks, the bird, the flight and the bonus marker. A bonus rides on the
 * next egg, then the current egg, then the egg it lands as, and starts its effect once that egg
 * leaves the board.
 */
package com.prilatec.game.egg;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.EggSound;
import com.prilatec.game.assets.EggTexture;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;
import com.prilatec.game.egg.entity.Arrow;
import com.prilatec.game.egg.entity.Ball;
import com.prilatec.game.egg.entity.Bird;
import com.prilatec.game.egg.entity.Bonus;
import com.prilatec.game.egg.entity.BonusEffect;
import com.prilatec.game.egg.entity.Constant;
import com.prilatec.game.egg.entity.GroupScore;
import com.prilatec.game.egg.entity.RowBall;

import java.util.ArrayList;
import java.util.List;

/**
 * The egg shooter. Eggs hang in rows from the ceiling (the last row of arrayRow); the player aims
 * the arrow and shoots, three or more eggs of one colour break and the eggs that hung from them
 * drop. Rows move down, and an egg in the bottom row (index 0) loses the game. STOMP plays the
 * level files and is won by clearing the board; ENDLESS and TIME_TRIAL play random rows for score.
 */
public class EggLayer extends BaseLayer {

	public enum GameType {
		STOMP, ENDLESS, TIME_TRIAL
	}

	public enum GameState {
		PLAY, SHOOT, END
	}

	public static final int NUM_ROW = 12;
	public static final int MAX_LEVEL = 20;
	// STOMP: shots that break nothing before the rows move down
	public static final int MAX_MISS = 6;
	// ENDLESS: shots between two moves down
	public static final int SHOT_ENDLESS = 5;
	// random rows at the start of ENDLESS and TIME_TRIAL
	public static final int START_ROW = 5;
	/**
	 * Seconds: a time trial lasts TIME_TRIAL and adds a row every TIME_ROW; in ENDLESS and
	 * TIME_TRIAL a bird comes every TIME_BIRD and is worth BONUS_BIRD points.
	 */
	public static final float TIME_TRIAL = 120;
	public static final float TIME_ROW = 10;
	public static final float TIME_BIRD = 15;
	public static final int BONUS_BIRD = 100;

	public List<RowBall> arrayRow = new ArrayList<RowBall>();
	/**
	 * Read by landShot right after checkEatBall returns true, to tell broken eggs from dropped
	 * ones.
	 */
	public List<Ball> arrayEatBall = new ArrayList<Ball>();
	public int level = 1;
	public GameType type = GameType.STOMP;
	public GameState gameState = GameState.END;
	public int score;
	// STOMP: misses; ENDLESS: shots since the rows last moved down
	public int countShot;
	/**
	 * Seconds left in TIME_TRIAL; act counts it down.
	 */
	public float time;
	/**
	 * Seconds since the last added row (TIME_TRIAL) and since the last bird (ENDLESS and
	 * TIME_TRIAL).
	 */
	private float timeRow;
	private float timeBird;

	private Group groupBall;
	public Ball currentBall;
	public Ball nextBall;
	public Arrow arrow;
	public Bird bird;
	public GameImage genBall;
	public Bonus bonus;
	public BonusEffect bonusEffect;
	/**
	 * Velocity of the egg in flight, set by shoot; a wall bounce flips vx.
	 */
	private float vx, vy;
	/**
	 * True only while a touch that began in PLAY above the cannon is held.
	 */
	private boolean aiming;

	private GameEffectButton btnBack;
	private GameEffectButton btnSound;
	private GameEffectButton btnNext;
	private GameEffectButton btnRefesh;
	private GameImage bgDialog;
	private Label labelScore;
	private Label labelBest;
	private Label labelInfo;
	public Label labelResult;

	public EggLayer(float width, float height) {
		super(width, height);
		EggTexture tex = MyCaro.game.eggTexture;
		GameImage bg = addImage(tex.bgGame, 1);
		bg.setSize(width, height);

		btnBack = addEffectButton(tex.btnBack, tex.getScale());
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		btnSound = addEffectButton(tex.btnSoundOff, tex.btnSoundOn, tex.getScale());
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.3f);
		btnSound.setRealY(btnBack.getRealY());

		// An egg is a tenth of the width and rows are 0.87 of that apart: at width 480 that is 48
		// and 41.76. START_Y puts the top of the top row at 88% of the height.
		Constant.WIDTH_BALL = width * 0.1f;
		Constant.HEIGH_BALL = Constant.WIDTH_BALL * 0.87f;
		Constant.START_X = width * 0.05f;
		Constant.LIMIT_X = width - Constant.START_X;
		Constant.START_Y = height * 0.88f - (NUM_ROW - 1) * Constant.HEIGH_BALL - Constant.WIDTH_BALL;
		Constant.START_BALL_X = width * 0.5f - Constant.WIDTH_BALL * 0.5f;
		Constant.START_BALL_Y = height * 0.06f;

		GameImage ceiling = addImage(tex.ceiling, 1);
		// The ceiling strip starts just above the top row.
		ceiling.setBounds(0, Constant.START_Y + (NUM_ROW - 1) * Constant.HEIGH_BALL + Constant.WIDTH_BALL, width,
				Constant.WIDTH_BALL * 0.3f);

		// Row balls sit at their grid position inside groupBall; the drop effect balls add START_X
		// and START_Y themselves, so they go straight on the layer.
		groupBall = new Group();
		groupBall.setPosition(Constant.START_X, Constant.START_Y);
		addActor(groupBall);
		for (int i = 0; i < NUM_ROW; i++) {
			// Each row is made with its index, and its NINE_ROW slot eggs are added to groupBall.
			RowBall row = new RowBall(i);
			arrayRow.add(row);
			for (int j = 0; j < Constant.NINE_ROW; j++) {
				groupBall.addActor(row.arrayBall[j]);
			}
		}
		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < Constant.NINE_ROW; j++) {
				addActor(arrayRow.get(i).arrayEffectBall[j]);
			}
		}

		// Centre of the launcher, on which the cannon, arrow and bonus effect are centred.
		float cx = Constant.START_BALL_X + Constant.WIDTH_BALL * 0.5f;
		float cy = Constant.START_BALL_Y + Constant.WIDTH_BALL * 0.5f;
		GameImage cannon = addImage(tex.cannon1, 1);
		cannon.setSize(Constant.WIDTH_BALL * 1.6f, Constant.WIDTH_BALL * 1.6f);
		cannon.setPosition(cx - cannon.getWidth() * 0.5f, cy - cannon.getHeight() * 0.5f);

		arrow = new Arrow(this);
		arrow.setPos(cx - arrow.getWidth() * 0.5f, cy);
		arrow.setHeightArrow(Constant.WIDTH_BALL * 2.5f);
		arrow.setRotateArrow(0);
		arrow.addToParent(this);

		currentBall = new Ball(0, 0, 0, Constant.NINE_ROW);
		addActor(currentBall);
		nextBall = new Ball(0, 0, 0, Constant.NINE_ROW);
		addActor(nextBall);
		// The waiting egg is shown smaller, left of the launcher.
		nextBall.setSize(Constant.WIDTH_BALL * 0.7f, Constant.WIDTH_BALL * 0.7f);
		nextBall.setPosition(width * 0.2f, Constant.START_BALL_Y);

		bird = new Bird(0.1f, tex.fly, tex.getScale());
		addActor(bird);
		bird.start();
		bird.setLoop(true);
		bird.newGame();
		genBall = addImage(tex.bubble.get(0), 1);
		genBall.setSize(Constant.WIDTH_BALL * 0.7f, Constant.WIDTH_BALL * 0.7f);
		genBall.setVisible(false);

		bonus = new Bonus(tex.x.get(0));
		bonus.setSize(Constant.WIDTH_BALL * 0.6f, Constant.WIDTH_BALL * 0.6f);
		addActor(bonus);
		bonusEffect = new BonusEffect(new TextureRegionDrawable(tex.x.get(0)));
		bonusEffect.setSize(Constant.WIDTH_BALL * 0.6f, Constant.WIDTH_BALL * 0.6f);
		bonusEffect.radius = Constant.WIDTH_BALL * 1.3f;
		bonusEffect.rootX = cx - bonusEffect.getWidth() * 0.5f;
		bonusEffect.rootY = cy - bonusEffect.getHeight() * 0.5f;
		bonusEffect.maxTime = 3;
		addActor(bonusEffect);

		Label.LabelStyle style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1));
		labelScore = new Label("SCORE: 0", style);
		addActor(labelScore);
		labelScore.setPosition(width * 0.03f, height - labelScore.getHeight() * 1.5f);
		labelBest = new Label("BEST: 0", style);
		addActor(labelBest);
		labelBest.setPosition(width * 0.7f, Constant.START_BALL_Y);
		labelInfo = new Label("", style);
		addActor(labelInfo);
		labelInfo.setPosition(width * 0.4f, labelScore.getY());

		bgDialog = addImage(tex.bgDialog, 1);
		bgDialog.setSize(width * 0.8f, height * 0.3f);
		bgDialog.setPosition(width * 0.1f, height * 0.4f);
		labelResult = new Label("", style);
		// Alignment 1 centres the text across the dialog's width.
		labelResult.setAlignment(1);
		labelResult.setWidth(bgDialog.getWidth());
		labelResult.setPosition(bgDialog.getX(), bgDialog.getY() + bgDialog.getHeight() * 0.65f);
		addActor(labelResult);
		btnRefesh = addEffectButton(tex.btnRefesh, tex.getScale());
		btnRefesh.setRealX(width * 0.5f - btnRefesh.getWidth() * 1.2f);
		btnRefesh.setRealY(bgDialog.getY() + bgDialog.getHeight() * 0.1f);
		btnNext = addEffectButton(tex.btnNext, tex.getScale());
		btnNext.setRealX(width * 0.5f + btnNext.getWidth() * 0.2f);
		btnNext.setRealY(btnRefesh.getRealY());
		// The result dialog starts hidden.
		showResult(false);
		initListener();
	}

	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The button's checked state becomes the sound setting and is saved.
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.saveSound();
			}
		});
		btnRefesh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				newGame();
			}
		});
		btnNext.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The level rises before newGame reads it; endGame shows Next only while level is
				// below MAX_LEVEL.
				level++;
				newGame();
			}
		});
	}

	@Override
	public void onBackPress() {
		CommonSound.playClick();
		gameState = GameState.END;
		MyCaro.game.caroScreen.removeAllLayer();
		// STOMP returns to the level choice, the other types to the egg lobby.
		if (type == GameType.STOMP) {
			MyCaro.game.caroScreen.showLevelEggLayer();
		} else {
			MyCaro.game.caroScreen.showLobbyEggLayer();
		}
	}

	/**
	 * Shows the layer and starts a game of the given type; STOMP plays the level in the level field.
	 */
	public void showGui(GameType _type) {
		type = _type;
		btnSound.setChecked(UserData.sound);
		setVisible();
		newGame();
	}

	public void newGame() {
		// The rows are filled before currentBall and nextBall get colours, because randomBall
		// picks from the colours on the board.
		score = 0;
		countShot = 0;
		// Refilled for every type, though only TIME_TRIAL counts it down.
		time = TIME_TRIAL;
		timeRow = 0;
		timeBird = 0;
		aiming = false;
		showResult(false);
		bird.newGame();
		genBall.setVisible(false);
		bonus.state = Bonus.BonusState.NONE;
		bonusEffect.setVisible(false);
		arrow.setRotateArrow(0);

		int[][] data = null;
		int typeTop = Constant.NINE_ROW;
		if (type == GameType.STOMP) {
			// STOMP takes the level's grid, first row type and colour count; the other types use 3
			// colours.
			ReadData.loadDataLevel(level);
			data = ReadData.level[level];
			typeTop = ReadData.typeRow[level];
			Constant.NUM_BALL = ReadData.numBall[level];
			labelInfo.setText("LEVEL " + level);
		} else {
			Constant.NUM_BALL = 3;
			labelInfo.setText(type == GameType.ENDLESS ? "ENDLESS" : "");
		}
		// Rows are filled from the ceiling down, alternating nine and eight eggs.
		for (int i = 0; i < NUM_ROW; i++) {
			// r counts rows from the ceiling: i = 11 gives r = 0, the top row, which takes
			// typeTop, and the rows below alternate types.
			int r = NUM_ROW - 1 - i;
			RowBall row = arrayRow.get(i);
			int typeRow = r % 2 == 0 ? typeTop : otherType(typeTop);
			row.newRow(typeRow);
			if (data != null) {
				// data[0] is the top row; values below 0 leave a slot empty, and rows past the end
				// of data stay empty.
				for (int j = 0; r < data.length && j < typeRow && j < data[r].length; j++) {
					if (data[r][j] >= 0) {
						row.arrayBall[j].setId(data[r][j]);
						row.arrayBall[j].setVisible(true);
					}
				}
			} else if (r < START_ROW) {
				// Random modes fill only r 0 to 4, which is arrayRow 11 down to 7.
				row.renew(typeRow);
			}
		}
		currentBall.setPosition(Constant.START_BALL_X, Constant.START_BALL_Y);
		currentBall.setId(randomBall());
		nextBall.setId(randomBall());
		updateScore();
		gameState = GameState.PLAY;
	}

	private int otherType(int typeRow) {
		return typeRow == Constant.EIGHT_ROW ? Constant.NINE_ROW : Constant.EIGHT_ROW;
	}

	/**
	 * A colour still on the board, so every level can be cleared; any colour when the board is
	 * empty.
	 */
	private int randomBall() {
		// Each colour is listed once, so a colour with one egg is as likely as one with many.
		List<Integer> colours = new ArrayList<Integer>();
		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < Constant.NINE_ROW; j++) {
				Ball ball = getBall(i, j);
				if (ball != null && !colours.contains(ball.idBall)) {
					colours.add(ball.idBall);
				}
			}
		}
		if (colours.isEmpty()) {
			// Empty board: any colour from 0 to NUM_BALL - 1.
			return (int) (Math.random() * Constant.NUM_BALL);
		}
		return colours.get((int) (Math.random() * colours.size()));
	}

	/**
	 * The visible egg at that place, or null outside the grid or where there is none.
	 */
	public Ball getBall(int idRow, int idColumn) {
		if (idRow < 0 || idRow >= arrayRow.size() || idColumn < 0 || idColumn >= Constant.NINE_ROW) {
			return null;
		}
		return arrayRow.get(idRow).getBall(idColumn);
	}

	public void resetCheckConnect() {
		for (int i = 0; i < arrayRow.size(); i++) {
			arrayRow.get(i).resetCheckConnect();
		}
	}

	private boolean hasNearBall(Ball ball) {
		int r = ball.idRow;
		int c = ball.idColumn;
		// The six neighbours: left, right, below, above, and the two diagonals in column c + d,
		// where d is +1 from an eight-egg row and -1 from a nine-egg row.
		int d = ball.typeRow == Constant.EIGHT_ROW ? 1 : -1;
		return getBall(r, c - 1) != null || getBall(r, c + 1) != null || getBall(r - 1, c) != null
				|| getBall(r + 1, c) != null || getBall(r - 1, c + d) != null || getBall(r + 1, c + d) != null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A touch the base layer reports as handled does not aim.
		if (super.touchDown(screenX, screenY, pointer, button)) {
			return true;
		}
		// A touch below the cannon, or outside PLAY, leaves aiming false, so its release will not
		// shoot.
		aiming = gameState == GameState.PLAY && aim(screenX, screenY);
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (aiming) {
			aim(screenX, screenY);
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Release fires only when this touch started an aim and no egg is in flight.
		if (aiming && gameState == GameState.PLAY) {
			shoot();
		}
		aiming = false;
		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * Turns the arrow toward a touch above the cannon, at most 80 degrees from upright.
	 */
	private boolean aim(int screenX, int screenY) {
		// screenY counts down from the top, so the height minus it gives layer y. A touch straight
		// above gives 0 degrees; one up and right at 45 degrees gives -45, and anything past 80
		// either way is clamped to 80.
		float dx = screenX - (Constant.START_BALL_X + Constant.WIDTH_BALL * 0.5f);
		float dy = getHeight() - screenY - (Constant.START_BALL_Y + Constant.WIDTH_BALL * 0.5f);
		if (dy <= 0) {
			return false;
		}
		float degree = (float) (-Math.atan2(dx, dy) * 180 / Math.PI);
		arrow.setRotateArrow(Math.max(-80, Math.min(80, degree)));
		return true;
	}

	private void shoot() {
		// Speed is 1.5 screen heights per second; with the same sign rule as aim, 0 radians shoots
		// straight up.
		float speed = getHeight() * 1.5f;
		vx = (float) -Math.sin(arrow.getRadian()) * speed;
		vy = (float) Math.cos(arrow.getRadian()) * speed;
		gameState = GameState.SHOOT;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Nothing moves after a result until newGame sets PLAY again.
		if (gameState == GameState.END) {
			return;
		}
		if (bird.isVisible()) {
			// The carried egg hangs under the middle of the bird.
			genBall.setPosition(bird.getX() + bird.getWidth() * 0.5f - genBall.getWidth() * 0.5f,
					bird.getY() - genBall.getHeight() * 0.5f);
		} else {
			genBall.setVisible(false);
		}
		if (type != GameType.STOMP) {
			timeBird += delta;
			if (timeBird > TIME_BIRD && !bird.isVisible()) {
				timeBird = 0;
				showBird();
			}
		}
		if (type == GameType.TIME_TRIAL) {
			// second is read before the decrement, so the tick plays once each time a whole second
			// passes under 5: 5.01 to 4.99 ticks, 4.98 to 4.96 does not.
			int second = (int) time;
			time -= delta;
			timeRow += delta;
			labelInfo.setText("TIME: " + (int) Math.max(time, 0));
			if (time < 5 && (int) time != second) {
				EggSound.playTicktock();
			}
			if (time <= 0) {
				endGame(false);
				return;
			}
			// Rows are added by time here, whatever the shots.
			if (timeRow >= TIME_ROW) {
				timeRow = 0;
				moveDown();
				if (checkLose()) {
					return;
				}
			}
		}
		if (gameState == GameState.SHOOT) {
			// A long frame moves the egg by at most speed/30: at height 800, 40 units.
			moveShot(Math.min(delta, 1 / 30f));
		}
		updateBonus();
	}

	private void showBird() {
		// x falls between one egg width from the left edge of the grid and room for the bird on
		// the right; y is two egg widths above the launcher.
		bird.setPosition(Constant.START_X + Constant.WIDTH_BALL
				+ (float) Math.random() * (getWidth() - 2 * Constant.START_X - 3 * Constant.WIDTH_BALL - bird.getWidth()),
				Constant.START_BALL_Y + Constant.WIDTH_BALL * 2);
		bird.setVisible(true);
		bird.setDegree(Math.random() * 80 - 40);
		EggSound.playWhirley();
		// The bird carries the next colour; if it flies off the top with it, the colour joins the
		// game.
		if (Constant.NUM_BALL < MyCaro.game.eggTexture.bubble.size()) {
			// The colour after the NUM_BALL in use, while the texture has one more.
			genBall.setDrawable(new TextureRegionDrawable(MyCaro.game.eggTexture.bubble.get(Constant.NUM_BALL)));
			genBall.setVisible(true);
		}
	}

	private void moveShot(float delta) {
		float x = currentBall.getX() + vx * delta;
		float y = currentBall.getY() + vy * delta;
		// bounce off the side walls
		if (x < Constant.START_X) {
			// The overshoot is reflected: START_X - 5 becomes START_X + 5.
			x = 2 * Constant.START_X - x;
			vx = -vx;
		} else if (x > Constant.LIMIT_X - Constant.WIDTH_BALL) {
			x = 2 * (Constant.LIMIT_X - Constant.WIDTH_BALL) - x;
			vx = -vx;
		}
		currentBall.setPosition(x, y);
		// The egg's box overlaps the bird's box.
		if (bird.isVisible() && x + Constant.WIDTH_BALL > bird.getX() && x < bird.getX() + bird.getWidth()
				&& y + Constant.WIDTH_BALL > bird.getY() && y < bird.getY() + bird.getHeight()) {
			hitBird();
		}

		// lx, ly are in groupBall's space, the one rootX and rootY of the row eggs use.
		float lx = x - Constant.START_X;
		float ly = y - Constant.START_Y;
		// The egg stops at the top row's height or within 0.8 egg widths of any egg; squared
		// distances spare a square root.
		boolean stop = ly >= (NUM_ROW - 1) * Constant.HEIGH_BALL;
		float near = Constant.WIDTH_BALL * 0.8f;
		for (int i = 0; i < NUM_ROW && !stop; i++) {
			for (int j = 0; j < Constant.NINE_ROW && !stop; j++) {
				Ball ball = getBall(i, j);
				if (ball != null && dist2(ball.rootX, ball.rootY, lx, ly) < near * near) {
					stop = true;
				}
			}
		}
		if (stop) {
			landShot(lx, ly);
		}
	}

	private float dist2(float x1, float y1, float x2, float y2) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	}

	private void hitBird() {
		bird.setVisible(false);
		genBall.setVisible(false);
		EggSound.playWhirleyHit();
		score += BONUS_BIRD;
		showScore(GroupScore.createBonusScore(BONUS_BIRD), bird.getX(), bird.getY());
		updateScore();
	}

	/**
	 * Puts the shot egg into the nearest free place that hangs from the ceiling or from another
	 * egg, breaks its group, drops what lost its hold, then moves the rows and checks the end.
	 */
	private void landShot(float lx, float ly) {
		// A slot counts when it is empty and either in the ceiling row or next to an egg; the
		// closest by squared distance wins. Only the first typeRow slots of a row are used.
		Ball ball = null;
		float best = Float.MAX_VALUE;
		for (int i = 0; i < NUM_ROW; i++) {
			RowBall row = arrayRow.get(i);
			for (int j = 0; j < row.typeRow; j++) {
				Ball slot = row.arrayBall[j];
				if (!slot.isVisible() && (i == NUM_ROW - 1 || hasNearBall(slot))) {
					float d = dist2(slot.rootX, slot.rootY, lx, ly);
					if (d < best) {
						best = d;
						ball = slot;
					}
				}
			}
		}
		// The slot takes the shot colour; currentBall stays where it stopped until loadNextBall or
		// endGame moves it back.
		ball.setId(currentBall.idBall);
		ball.setPosition(ball.rootX, ball.rootY);
		ball.setVisible(true);
		EggSound.playEggLands();
		// A bonus on the shot egg moves to the landed egg's grid place.
		if (bonus.state == Bonus.BonusState.CURRENT_BALL) {
			bonus.state = Bonus.BonusState.ROW_BALL;
			bonus.idRow = ball.idRow;
			bonus.idColumn = ball.idColumn;
		}

		if (ball.checkEatBall()) {
			// Both lists are taken before removeBall: eat is the group to break and before is
			// every visible egg. After the removal, an egg now hidden was broken if it is in eat
			// and dropped otherwise.
			List<Ball> eat = new ArrayList<Ball>(arrayEatBall);
			List<Ball> before = new ArrayList<Ball>();
			for (int i = 0; i < NUM_ROW; i++) {
				for (int j = 0; j < Constant.NINE_ROW; j++) {
					if (getBall(i, j) != null) {
						before.add(getBall(i, j));
					}
				}
			}
			ball.removeBall();
			int numEat = 0;
			int numDrop = 0;
			for (Ball b : before) {
				if (!b.isVisible()) {
					if (eat.contains(b)) {
						numEat++;
					} else {
						numDrop++;
						// A dropped egg plays its fall on the layer.
						arrayRow.get(b.idRow).effectDropBall(b.idColumn);
					}
				}
			}
			EggSound.playBreakEgg();
			int mul = bonusEffect.getMul();
			// The score comes from the broken and dropped counts and the bonus multiplier.
			score += GroupScore.getNormalBonusScore(numEat, numDrop, mul, 0);
			showScore(GroupScore.createNormalBonusScore(numEat, numDrop, mul, 0), ball.getX() + Constant.START_X,
					ball.getY() + Constant.START_Y);
			updateScore();
			if (type == GameType.STOMP) {
				// In STOMP a break clears the miss count; ENDLESS counts every shot, break or not.
				countShot = 0;
			}
			checkBonus();
		} else if (type == GameType.STOMP) {
			countShot++;
		}
		if (type == GameType.ENDLESS) {
			countShot++;
		}

		// A cleared STOMP board wins before any loss check; the loss check runs both before and
		// after a move down.
		if (type == GameType.STOMP && isEmpty()) {
			endGame(true);
			return;
		}
		if (checkLose()) {
			return;
		}
		// In STOMP the fifth miss in a row (countShot 5, MAX_MISS - 1) plays the warning and the
		// sixth moves the rows down and resets the count.
		if ((type == GameType.STOMP && countShot >= MAX_MISS) || (type == GameType.ENDLESS && countShot >= SHOT_ENDLESS)) {
			countShot = 0;
			moveDown();
			if (checkLose()) {
				return;
			}
		} else if (type == GameType.STOMP && countShot == MAX_MISS - 1) {
			EggSound.playWarn();
		}
		// The next egg is loaded only when the game goes on.
		loadNextBall();
		gameState = GameState.PLAY;
	}

	private void loadNextBall() {
		int id = nextBall.idBall;
		boolean onBoard = false;
		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < Constant.NINE_ROW; j++) {
				Ball ball = getBall(i, j);
				onBoard = onBoard || (ball != null && ball.idBall == id);
			}
		}
		// The waiting egg is kept if its colour is still on the board or the board is empty;
		// otherwise a colour still there replaces it.
		currentBall.setId(onBoard || isEmpty() ? id : randomBall());
		currentBall.setPosition(Constant.START_BALL_X, Constant.START_BALL_Y);
		nextBall.setId(randomBall());
		if (bonus.state == Bonus.BonusState.NEXT_BALL) {
			bonus.state = Bonus.BonusState.CURRENT_BALL;
		} else if (bonus.state == Bonus.BonusState.NONE && Math.random() < 0.1f) {
			bonus.state = Bonus.BonusState.NEXT_BALL;
			bonus.idBonus = (int) (Math.random() * Math.min(4, MyCaro.game.eggTexture.x.size()));
			bonus.setDrawable(new TextureRegionDrawable(MyCaro.game.eggTexture.x.get(bonus.idBonus)));
		}
	}

	/**
	 * Every row takes the eggs of the row above it, and a new row of eggs comes from the ceiling.
	 */
	public void moveDown() {
		// Rows are copied from the bottom up, so each one reads the row above before that row
		// changes; the top row then gets a new row of the other type, keeping the alternation.
		for (int i = 0; i < NUM_ROW - 1; i++) {
			arrayRow.get(i).copy(arrayRow.get(i + 1));
		}
		RowBall top = arrayRow.get(NUM_ROW - 1);
		top.renew(otherType(top.typeRow));
		if (bonus.state == Bonus.BonusState.ROW_BALL) {
			// A bonus on the board follows its egg down one row.
			bonus.idRow--;
		}
		EggSound.playEggLands();
	}

	private boolean isEmpty() {
		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < Constant.NINE_ROW; j++) {
				if (getBall(i, j) != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Lost when an egg is in the bottom row.
	 */
	private boolean checkLose() {
		for (int j = 0; j < Constant.NINE_ROW; j++) {
			if (getBall(0, j) != null) {
				endGame(false);
				return true;
			}
		}
		return false;
	}

	/**
	 * A bonus egg that broke or dropped starts its bonus effect.
	 */
	private void checkBonus() {
		// getBall is null once the bonus egg was broken or dropped.
		if (bonus.state == Bonus.BonusState.ROW_BALL && getBall(bonus.idRow, bonus.idColumn) == null) {
			bonus.state = Bonus.BonusState.NONE;
			bonusEffect.setIdBonus(bonus.idBonus);
		}
	}

	private void updateBonus() {
		Actor at = null;
		if (bonus.state == Bonus.BonusState.NEXT_BALL) {
			at = nextBall;
		} else if (bonus.state == Bonus.BonusState.CURRENT_BALL) {
			at = currentBall;
		} else if (bonus.state == Bonus.BonusState.ROW_BALL) {
			at = getBall(bonus.idRow, bonus.idColumn);
		}
		bonus.setVisible(at != null);
		if (at != null) {
			// Board eggs sit inside groupBall, so START_X and START_Y are added to reach layer
			// coordinates; the launcher eggs are on the layer already.
			bonus.setPosition(at.getX() + at.getWidth() * 0.5f - bonus.getWidth() * 0.5f + (at.getParent() == groupBall ? Constant.START_X : 0),
					at.getY() + at.getHeight() * 0.5f - bonus.getHeight() * 0.5f + (at.getParent() == groupBall ? Constant.START_Y : 0));
		}
	}

	private void showScore(Group group, float x, float y) {
		addActor(group);
		group.setPosition(x, y);
		// The score rises 1.5 egg widths while fading out over one second, then removes itself.
		group.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, Constant.WIDTH_BALL * 1.5f, 1f),
				Actions.fadeOut(1f)), Actions.removeActor()));
	}

	private void updateScore() {
		labelScore.setText("SCORE: " + score);
		labelBest.setText("BEST: " + getBest());
	}

	private int getBest() {
		if (type == GameType.STOMP) {
			// The STOMP best is kept for each level.
			return UserData.highscoreEgg[level];
		} else if (type == GameType.ENDLESS) {
			return UserData.scoreEndless;
		}
		return UserData.scoreTime;
	}

	/**
	 * Saves the best score (a level's only when it is won) and, on a won level, unlocks the next.
	 */
	public void endGame(boolean win) {
		gameState = GameState.END;
		// the last shot egg goes back to the launcher, where the other ends find it
		currentBall.setPosition(Constant.START_BALL_X, Constant.START_BALL_Y);
		String text;
		if (type == GameType.STOMP) {
			if (win) {
				EggSound.playMama();
				text = "LEVEL " + level + " COMPLETE";
				if (score > UserData.highscoreEgg[level]) {
					UserData.highscoreEgg[level] = score;
					PreferenceHandler.saveScore(level);
				}
				// levelEgg is the highest unlocked level; it only rises, and never past MAX_LEVEL.
				if (level < MAX_LEVEL && UserData.levelEgg < level + 1) {
					UserData.levelEgg = level + 1;
					PreferenceHandler.saveLevel();
				}
			} else {
				EggSound.playEnd();
				text = "GAME OVER";
			}
		} else {
			EggSound.playEnd();
			// time is at or below zero only after a time trial runs out, because newGame refills
			// it for every type.
			text = time <= 0 ? "TIME UP" : "GAME OVER";
			if (type == GameType.ENDLESS && score > UserData.scoreEndless) {
				UserData.scoreEndless = score;
				PreferenceHandler.saveEndless();
			} else if (type == GameType.TIME_TRIAL && score > UserData.scoreTime) {
				UserData.scoreTime = score;
				PreferenceHandler.saveTime();
			}
		}
		labelResult.setText(text + "\nSCORE: " + score + "\nBEST: " + getBest());
		updateScore();
		showResult(true);
		// showResult also shows Next, so it is hidden again here unless a level below MAX_LEVEL
		// was won.
		btnNext.setVisible(win && level < MAX_LEVEL);
	}

	private void showResult(boolean show) {
		bgDialog.setVisible(show);
		labelResult.setVisible(show);
		btnRefesh.setVisible(show);
		btnNext.setVisible(show);
	}
}
