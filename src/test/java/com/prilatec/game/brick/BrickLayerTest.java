/*
 * Drives the brick console end to end through its own buttons and key handler, starting from the
 * splash screen, and checks the menu and nine game types by their effect on the shared static
 * state. Each test reads the 20 by 10 board in GlobalData.data, the score and the game state,
 * along with fields of the screen's layers. The helpers set that up in order: setUp opens the
 * screen, play advances it in fixed 1/60 second frames, and open walks the level menu into a game.
 * Because GlobalData and UserData are static, setUp resets the level and speed before every test.
 */
package com.prilatec.game.brick;

import static org.junit.Assert.*;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.gunGame.MyShot;
import com.prilatec.game.brick.type.hitGame.HitGame;
import com.prilatec.game.brick.type.jumpGame.JumpGame;
import com.prilatec.game.brick.type.sameGame.SameGame;
import com.prilatec.game.brick.type.snakeGame.SnakeGame;
import com.prilatec.game.brick.type.tetris.Square;
import com.prilatec.game.brick.type.tetris.TetrisGame;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The brick console played from its own buttons and keys, from the splash on (run from assets/). */
public class BrickLayerTest {
	/**
	 * Reopened in each setUp; tests read its splash, level and per-game layers directly.
	 */
	private CaroScreen screen;
	/**
	 * The console layer whose buttons and keyDown are the only input path the tests use.
	 */
	private BrickLayer brick;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
		// These statics outlive a test, so they are reset here; the menu test relies on speed 1,
		// where one UP gives 2.
		GlobalData.level = 1;
		GlobalData.speed = 1;
		// the chooser's brick row
		screen = GdxTestHelper.openGame(ManageContent::loadBrick);
		brick = screen.brickLayer;
		// Half a second of frames lets the splash draw into the board, which the first test checks
		// with cells(0) > 0.
		play(0.5f);
	}

	/**
	 * Steps in whole frames of 1/60 second, drawing each one; with seconds = 1/60f the loop runs
	 * once, since the second check compares 1/60f < 1/60f.
	 */
	private void play(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f) {
			screen.act(1 / 60f);
			screen.draw();
		}
	}

	/** Plays until the level menu is back, at most the given seconds. */
	private void playToMenu(float seconds) {
		// Stops as soon as the menu shows, so a short game does not use up the whole limit; the
		// assert fails if it never shows.
		for (float t = 0; t < seconds && !screen.levelLayer.visible; t += 1 / 60f)
			play(1 / 60f);
		assertTrue(screen.levelLayer.visible);
	}

	/** From the splash or the menu: NEXT to the game type, UP (speed) some times, then FIRE. */
	private BaseGameLayer open(int type, int speedUps) {
		// SPACE leaves the splash so that the level menu takes the NEXT taps that follow.
		brick.keyDown(Keys.SPACE);
		// The menu wraps, with RIGHT from 9 going to 1, so any type from 1 to 9 is reached; any
		// other value would never end this loop.
		while (screen.levelLayer.level != type)
			GdxTestHelper.tap(brick.btnRight);
		// Each UP raises the speed by one within 1..9; from setUp's speed 1, eight UPs give 9.
		for (int i = 0; i < speedUps; i++)
			brick.keyDown(Keys.UP);
		// btnRotate acts as FIRE; one frame lets the game layer become the last layer before the
		// cast.
		GdxTestHelper.tap(brick.btnRotate);
		play(1 / 60f);
		BaseGameLayer game = (BaseGameLayer) screen.getLastLayer();
		assertEquals(GameState.PLAY, GlobalData.state);
		assertEquals(type, GlobalData.levelType);
		return game;
	}

	/**
	 * Counts filled cells in rows fromRow through 19; cells(1) leaves out row 0.
	 */
	private static int cells(int fromRow) {
		int n = 0;
		for (int i = fromRow; i < 20; i++)
			for (int j = 0; j < 10; j++)
				if (GlobalData.data[i][j] == TypeCell.CELL)
					n++;
		return n;
	}

	/**
	 * Sums the values, so on a 0/1 grid it counts set cells; a full 20 by 10 grid gives 200.
	 */
	private static int count(int[][] grid) {
		int n = 0;
		for (int[] row : grid)
			for (int v : row)
				n += v;
		return n;
	}

	@Test
	public void splashThenMenuPicksGameSpeedAndLevel() {
		assertTrue(screen.splashLayer.visible);
		assertTrue(cells(0) > 0);
		brick.keyDown(Keys.DOWN);
		assertTrue(screen.levelLayer.visible);
		assertFalse(screen.splashLayer.visible);
		// LEFT from level 1 wraps to 9 and sets levelType too, so the menu choice is the game
		// type.
		brick.keyDown(Keys.LEFT);
		assertEquals(9, screen.levelLayer.level);
		assertEquals(9, GlobalData.levelType);
		brick.keyDown(Keys.RIGHT);
		assertEquals(1, screen.levelLayer.level);
		// the preview shows the race frames
		play(0.1f);
		// After 0.1 s the preview frame at the menu's index must match the board cell for cell.
		int[][] frame = ReadData.level[1][screen.levelLayer.index];
		assertTrue(count(frame) > 0);
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				assertEquals(frame[i][j] == 1, GlobalData.data[i][j] == TypeCell.CELL);
		// On the menu btnUp raises the speed and btnDown raises the level, each from 1 to 2.
		GdxTestHelper.tap(brick.btnUp);
		GdxTestHelper.tap(brick.btnDown);
		assertEquals(2, GlobalData.speed);
		assertEquals(2, GlobalData.level);
		// From speed 2, eight UPs pass 9 and wrap back to 1.
		for (int i = 0; i < 8; i++)
			brick.keyDown(Keys.UP);
		assertEquals(1, GlobalData.speed);
	}

	@Test
	public void raceSwitchesLaneAndEndsAfterThreeCrashes() {
		BaseGameLayer race = open(1, 8);
		// The car starts in the lane at x 2; RIGHT moves it to 5 and LEFT back to 2.
		brick.keyDown(Keys.RIGHT);
		assertEquals(5, screen.raceGameLayer.myCar.x);
		GdxTestHelper.tap(brick.btnLeft);
		assertEquals(2, screen.raceGameLayer.myCar.x);
		for (int i = 0; i < 3; i++) {
			// Waits up to two minutes of frames per life for a crash, then 2.1 s for the crash to
			// finish before the next life.
			for (int f = 0; f < 60 * 120 && GlobalData.state == GameState.PLAY; f++)
				play(1 / 60f);
			assertEquals(GameState.GAME_OVER, GlobalData.state);
			assertEquals(i + 1, race.countEnd);
			play(2.1f);
		}
		playToMenu(10);
	}

	@Test
	public void tetrisSquareDropsAndClearsTwoLines() {
		TetrisGame tetris = (TetrisGame) open(2, 0);
		// Puts a Square at x 4 above bottom rows 0 and 1, which are filled except columns 4 and 5,
		// so its landing completes both rows.
		tetris.currentEntity = new Square();
		tetris.currentEntity.setPos(4, 10);
		for (int x = 0; x < 10; x++)
			if (x != 4 && x != 5)
				tetris.data.data[0][x] = tetris.data.data[1][x] = 1;
		brick.keyDown(Keys.SPACE);
		// The mocked input reports DOWN as held, which drops the piece fast; it is released once
		// the score changes.
		when(Gdx.input.isKeyPressed(Keys.DOWN)).thenReturn(true);
		for (int f = 0; f < 600 && GlobalData.score == 0; f++)
			play(1 / 60f);
		when(Gdx.input.isKeyPressed(Keys.DOWN)).thenReturn(false);
		// Two cleared lines give 20 points, and the label pads them to six digits.
		assertEquals(20, GlobalData.score);
		play(1);
		assertEquals(GameState.PLAY, GlobalData.state);
		assertEquals(0, count(tetris.data.data));
		assertEquals("000020", brick.labelScore.getText().toString());
	}

	@Test
	public void tankFiresTheWayItIsDrawnAndMoves() {
		open(3, 0);
		// After 0.7 s the tank faces right, so the first shot flies RIGHT from x 7.
		play(0.7f);
		brick.keyDown(Keys.SPACE);
		MyShot shot = screen.gunGameLayer.arrayMyShot.get(0);
		assertTrue(shot.visible);
		assertEquals(Direct.RIGHT, shot.state);
		assertEquals(7, shot.x);
		// RIGHT moves the tank to x 5; two UPs take it to y 11.
		brick.keyDown(Keys.RIGHT);
		assertEquals(5, screen.gunGameLayer.myCar.x);
		brick.keyDown(Keys.UP);
		brick.keyDown(Keys.UP);
		assertEquals(11, screen.gunGameLayer.myCar.y);
	}

	@Test
	public void fullShotSticksUnderTheStackAndEachGameOverFillsTheBoard() {
		BaseGameLayer full = open(4, 8);
		int stack = cells(1);
		brick.keyDown(Keys.SPACE);
		play(0.4f);
		// A shot either sticks under the stack, adding one cell above row 0, or completes a row
		// and scores 10.
		assertTrue(cells(1) == stack + 1 || GlobalData.score == 10);
		for (int game = 0; game < 2; game++) {
			// Each game over fills dataEnd with 200 set cells; after the first one, FIRE on the
			// menu starts a second game.
			playToMenu(60);
			assertEquals(200, count(full.dataEnd));
			if (game == 0)
				GdxTestHelper.tap(brick.btnRotate);
		}
	}

	@Test
	public void aShotLeftInFlightByMenuTouchesNoFreshStack() {
		// Level 10 with a shot still flying when the menu is opened; SPACE on the menu restarts
		// the same game.
		GlobalData.level = 10;
		open(4, 8);
		brick.keyDown(Keys.SPACE);
		play(0.1f);
		GdxTestHelper.tap(brick.btnMenu);
		// FIRE on the menu starts the same game again
		brick.keyDown(Keys.SPACE);
		play(1 / 60f);
		// Rows 10..19 of the fresh stack are saved; once the obstacle has risen to y 1 they must
		// sit unchanged in rows 1..10, so the old shot added nothing.
		String stack = Arrays.deepToString(Arrays.copyOfRange(GlobalData.data, 10, 20));
		// the stack rises row by row past the row where the old shot stopped
		while (screen.fullGameLayer.obstacle.y > 1)
			play(1 / 60f);
		assertEquals(stack, Arrays.deepToString(Arrays.copyOfRange(GlobalData.data, 1, 11)));

		// the empty game: a shot in each column reaches the bottom row, where a fresh row may hold a brick
		GdxTestHelper.tap(brick.btnMenu);
		// RIGHT moves the menu from game 4 to game 5, the empty game.
		brick.keyDown(Keys.RIGHT);
		GlobalData.level = 1;
		for (int round = 0; round < 3; round++) {
			brick.keyDown(Keys.SPACE);
			play(1 / 60f);
			// Moves the gun to column 0, then fires once in each of the 10 columns and lets the
			// shots fly for 18 frames.
			while (screen.emptyGameLayer.myGun.x > 0)
				brick.keyDown(Keys.LEFT);
			for (int x = 0; x < 10; x++) {
				brick.keyDown(Keys.SPACE);
				brick.keyDown(Keys.RIGHT);
			}
			for (int frame = 0; frame < 18; frame++)
				play(1 / 60f);
			GdxTestHelper.tap(brick.btnMenu);
			// A restart must show score 0, whatever the shots of the last round hit.
			brick.keyDown(Keys.SPACE);
			play(1 / 60f);
			assertEquals(0, GlobalData.score);
			GdxTestHelper.tap(brick.btnMenu);
		}
	}

	@Test
	public void emptyShotKnocksOutABrickAndScores() {
		open(5, 0);
		play(2.5f);
		int col = 0;
		// Stops at the first column holding a brick in row 19 or 18, and the gun is then moved
		// under it.
		while (GlobalData.data[19][col] != TypeCell.CELL && GlobalData.data[18][col] != TypeCell.CELL)
			col++;
		while (screen.emptyGameLayer.myGun.x > col)
			brick.keyDown(Keys.LEFT);
		while (screen.emptyGameLayer.myGun.x < col)
			brick.keyDown(Keys.RIGHT);
		brick.keyDown(Keys.SPACE);
		play(0.3f);
		assertEquals(10, GlobalData.score);
	}

	@Test
	public void snakeTurnsEatsAndKeepsItsHighScoreAfterThreeLives() {
		SnakeGame snake = (SnakeGame) open(6, 8);
		// RIGHT turns the snake so it moves right, reaching x 1.
		brick.keyDown(Keys.RIGHT);
		assertEquals(1, snake.snake.x);
		assertEquals(Direct.RIGHT, snake.snake.state);
		// Places the food two cells ahead on the snake's row; eating it scores 10 and grows the
		// snake to 4 points.
		snake.goal.x = 3;
		snake.goal.y = snake.snake.y;
		for (int f = 0; f < 60 && GlobalData.score == 0; f++)
			play(1 / 60f);
		assertEquals(10, GlobalData.score);
		assertEquals(4, snake.snake.arrayPoint.size());
		playToMenu(60);
		assertEquals(3, snake.countEnd);
		// the best score is saved at once: a new start reads it back
		int best = UserData.highscoreBrick[6];
		assertTrue(best >= 10);
		// Zeroing the stored best and reloading the preferences proves the best score was already
		// written.
		UserData.highscoreBrick[6] = 0;
		PreferenceHandler.loadPreference();
		assertEquals(best, UserData.highscoreBrick[6]);
		// Stepping away from game 6 and back shows the best score in the label, formatted by
		// standartNum.
		GdxTestHelper.tap(brick.btnRight);
		GdxTestHelper.tap(brick.btnLeft);
		assertEquals(GlobalData.standartNum(best), brick.labelHighScore.getText().toString());
	}

	@Test
	public void hitBallScoresABrickAndAClearedWallMovesToTheNextLevel() {
		HitGame hit = (HitGame) open(7, 0);
		// Level 1's wall holds 7 bricks; btnRotate launches the ball, and one hit leaves 6 and
		// scores 10.
		assertEquals(7, count(hit.obstacle.data));
		GdxTestHelper.tap(brick.btnRotate);
		for (int f = 0; f < 60 * 10 && GlobalData.score == 0; f++)
			play(1 / 60f);
		assertEquals(10, GlobalData.score);
		assertEquals(6, count(hit.obstacle.data));
		// An empty wall moves play to level 2, with 11 bricks, the ball back at y 1 and no
		// vertical direction.
		hit.obstacle.data = new int[20][10];
		play(1 / 60f);
		assertEquals(2, GlobalData.level);
		assertEquals("2", brick.labelLevel.getText().toString());
		assertEquals(11, count(hit.obstacle.data));
		assertEquals(1, hit.shot.y);
		assertNull(hit.shot.stateVertical);
	}

	@Test
	public void hitBallOffTheGunEdgeAtTheWallStaysOnTheBoard() {
		HitGame hit = (HitGame) open(7, 0);
		// Ball at the right wall x 9, row 1, heading right and south over the gun at x 5; after
		// 0.2 s it is at x 8, y 2, heading NORTH.
		hit.myGun.x = 5;
		hit.shot.x = 9;
		hit.shot.y = 1;
		hit.shot.stateHorizontal = Direct.RIGHT;
		hit.shot.stateVertical = Direct.SOUTH;
		play(0.2f);
		assertTrue(hit.shot.visible);
		assertEquals(8, hit.shot.x);
		assertEquals(2, hit.shot.y);
		assertEquals(Direct.NORTH, hit.shot.stateVertical);
	}

	@Test
	public void jumpDiesOnABrickWaitsOutTheDeathAndScoresOnTheTopRow() {
		JumpGame jump = (JumpGame) open(8, 0);
		// level 1's first moving row has bricks under x 3..5 at the start
		brick.keyDown(Keys.UP);
		assertEquals(GameState.GAME_OVER, GlobalData.state);
		for (int i = 0; i < 5; i++)
			brick.keyDown(Keys.UP);
		assertEquals(0, GlobalData.score);
		assertEquals(1, jump.countEnd);
		// After 2.1 s the death is over and play resumes.
		play(2.1f);
		assertEquals(GameState.PLAY, GlobalData.state);
		// Three LEFTs and an UP reach y 2; SPACE then scores 10 and sends the jumper back to y 0.
		for (int i = 0; i < 3; i++)
			brick.keyDown(Keys.LEFT);
		brick.keyDown(Keys.UP);
		assertEquals(2, jump.jump.y);
		brick.keyDown(Keys.SPACE);
		assertEquals(10, GlobalData.score);
		assertEquals(0, jump.jump.y);
		play(1 / 60f);
		assertEquals(TypeCell.CELL, GlobalData.data[jump.arrayRow.size()][2]);
	}

	@Test
	public void sameShapesScoreOnceAndNotWhilePaused() {
		SameGame same = (SameGame) open(9, 0);
		// LEFT, UP and RIGHT turn shapes 0, 1 and 2 until each matches its target.
		int[] keys = { Keys.LEFT, Keys.UP, Keys.RIGHT };
		for (int i = 0; i < 3; i++)
			while (same.myEntity[i].state != same.arrayEntity[i].state)
				brick.keyDown(keys[i]);
		GdxTestHelper.tap(brick.btnPause);
		// SPACE while paused scores nothing; after resuming, the first SPACE gives 30 and a second
		// adds nothing.
		brick.keyDown(Keys.SPACE);
		assertEquals(0, GlobalData.score);
		GdxTestHelper.tap(brick.btnPause);
		brick.keyDown(Keys.SPACE);
		brick.keyDown(Keys.SPACE);
		assertEquals(30, GlobalData.score);
		play(0.5f);
		assertFalse(same.myEntity[0].effect);
		assertEquals(0, same.myEntity[0].y);
	}

	@Test
	public void pauseFreezesTheGameSoundTogglesAndExitAsks() {
		open(6, 0);
		GdxTestHelper.tap(brick.btnPause);
		assertEquals(GameState.PAUSE, GlobalData.state);
		int y = screen.snakeGameLayer.snake.y;
		play(3);
		assertEquals(y, screen.snakeGameLayer.snake.y);
		GdxTestHelper.tap(brick.btnPause);
		assertEquals(GameState.PLAY, GlobalData.state);
		// the window loses focus, then the player resumes with the button
		brick.onPause();
		assertEquals("PLAY", brick.labelStartPause.getText().toString());
		GdxTestHelper.tap(brick.btnPause);
		assertEquals(GameState.PLAY, GlobalData.state);
		assertEquals("PAUSE", brick.labelStartPause.getText().toString());

		GdxTestHelper.tap(brick.btnSound);
		assertFalse(UserData.sound);
		// The sound setting is stored in the "combine" preferences at once.
		assertFalse(Gdx.app.getPreferences("combine").getBoolean(UserData.SOUND, true));

		// The exit dialog pauses the game; Cancel restores play only if it was running before the
		// dialog opened.
		GdxTestHelper.tap(brick.btnOff);
		GameDialog dialog = (GameDialog) screen.getLastLayer();
		assertEquals(GameState.PAUSE, GlobalData.state);
		play(0.5f);
		GdxTestHelper.tap(dialog.btnCancel);
		assertEquals(GameState.PLAY, GlobalData.state);
		// paused before exit: Cancel keeps the pause, and the pause button still resumes
		GdxTestHelper.tap(brick.btnPause);
		GdxTestHelper.tap(brick.btnOff);
		play(0.5f);
		GdxTestHelper.tap(dialog.btnCancel);
		assertEquals(GameState.PAUSE, GlobalData.state);
		GdxTestHelper.tap(brick.btnPause);
		assertEquals(GameState.PLAY, GlobalData.state);
		GdxTestHelper.tap(brick.btnMenu);
		assertTrue(screen.levelLayer.visible);
	}
}
