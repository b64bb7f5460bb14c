/*
 * Plays the Twenty board through its layer: boards are saved to preferences and the screen is
 * reopened so the layer loads them, then touches go to cell centres worked out from Constant's
 * grid. Boards are indexed [row][column], with row 0 at the bottom and 0 for an empty cell. The
 * tests cover merging and falling tiles, the timed rising row under pause, game over and retry,
 * and a board kept across an app pause. step advances only the screen, not the tween manager.
 */
package com.prilatec.game.twenty;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.prilatec.GdxTestHelper;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;

public class TwentyLayerTest {
	private CaroScreen screen;
	private TwentyLayer twenty;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
		PreferenceHandler.loadPreference();
	}

	/** Starts the program again with what the preferences hold, and opens Twenty as the chooser does. */
	private void open() {
		screen = GdxTestHelper.openGame(ManageContent::loadTwenty);
		twenty = screen.twentyLayer;
		GdxTestHelper.step(1, twenty);
	}

	/** Opens Twenty on a saved board, rows from the bottom. */
	private void open(int[]... rows) {
		int[][] data = new int[8][7];
		// Replaces the first rows.length rows and leaves the rest all zeros; more than 8 rows
		// would throw.
		System.arraycopy(rows, 0, data, 0, rows.length);
		// The first argument is the index of the last given row, 1 for two rows.
		PreferenceHandler.saveDataTwenty(rows.length - 1, data);
		open();
	}

	private int screenX(int column) {
		return (int) (Constant.START_X + (column + 0.5f) * Constant.WIDTH_SQUARE);
	}

	private int screenY(int row) {
		// Touch y runs down from the top while rows run up, so a row's centre is subtracted from
		// HEIGHT - START_Y.
		return (int) (GdxTestHelper.HEIGHT - Constant.START_Y - (row + 0.5f) * Constant.WIDTH_SQUARE);
	}

	private void step(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f)
			screen.act(1 / 60f);
	}

	private static int prefs(String key) {
		// -99 tells an absent key from stored values such as -1.
		return Gdx.app.getPreferences("combine").getInteger(key, -99);
	}

	@Test
	public void aTileDraggedOntoAnEqualOneMakesTheNextNumber() {
		// Bottom row 5 5 1 2 3 4 and an empty cell; above it a 3 on column 0 and a 2 on column 5.
		open(new int[] {5, 5, 1, 2, 3, 4, 0}, new int[] {3, 0, 0, 0, 0, 2, 0});
		assertFalse(UserData.tutorialTwenty);

		twenty.touchDown(screenX(0), screenY(0), 0, Input.Buttons.LEFT);
		twenty.touchDragged(screenX(1), screenY(0), 0);
		twenty.touchUp(screenX(1), screenY(0), 0, Input.Buttons.LEFT);
		step(1);
		assertEquals(6, twenty.board[0][1]);
		// the 3 that stood on the moved 5 has fallen into its place
		assertEquals(3, twenty.board[0][0]);
		assertEquals(0, twenty.board[1][0]);
		assertEquals("6", twenty.numbers[0][1].label.getText().toString());
		assertEquals(twenty.cellY(0), twenty.numbers[0][0].getY(), 0.01f);
		assertEquals(6, UserData.highscoreTwenty);
		assertEquals(6, prefs(UserData.HIGHSCORE_TWENTY));
		assertTrue(Gdx.app.getPreferences("combine").getBoolean(UserData.TUTORIAL_TWENTY));

		// a tile stops at an unequal one
		twenty.touchDown(screenX(2), screenY(0), 0, Input.Buttons.LEFT);
		twenty.touchDragged(screenX(3), screenY(0), 0);
		twenty.touchUp(screenX(3), screenY(0), 0, Input.Buttons.LEFT);
		assertEquals(1, twenty.board[0][2]);
		assertEquals(2, twenty.board[0][3]);

		// a held tile stays up in an empty column and falls when it is let go
		twenty.touchDown(screenX(5), screenY(1), 0, Input.Buttons.LEFT);
		twenty.touchDragged(screenX(6), screenY(1), 0);
		// While held, the 2 sits at row 1 of column 6 with an empty cell beneath it.
		assertEquals(2, twenty.board[1][6]);
		twenty.touchUp(screenX(6), screenY(1), 0, Input.Buttons.LEFT);
		assertEquals(2, twenty.board[0][6]);
		assertEquals(0, twenty.board[1][6]);
		assertEquals(0, twenty.board[1][5]);
	}

	@Test
	public void aRowRisesWhenTheTimerRunsOutButNotWhilePaused() {
		int[] first = {1, 2, 3, 4, 1, 2, 3};
		open(first);
		GdxTestHelper.tap(twenty.btnPause);
		assertEquals(TwentyLayer.GameState.PAUSE, twenty.state);
		assertSame(screen.pauseTwentyLayer, screen.getLastLayer());
		// TIME_WHEEL + 1 seconds passes the timer, so only the pause keeps row 1 empty.
		step(Constant.TIME_WHEEL + 1);
		assertEquals(0, twenty.board[1][0]);

		GdxTestHelper.step(1, screen.pauseTwentyLayer);
		GdxTestHelper.tap(screen.pauseTwentyLayer.btnPlay);
		assertEquals(TwentyLayer.GameState.PLAY, twenty.state);
		assertSame(twenty, screen.getLastLayer());
		step(Constant.TIME_WHEEL + 1);
		// The old bottom row moved up one, and the new bottom row holds values 1 to 4.
		assertArrayEquals(first, twenty.board[1]);
		for (int j = 0; j < 7; j++)
			assertTrue(twenty.board[0][j] >= 1 && twenty.board[0][j] <= 4);
		assertEquals(0, twenty.board[2][0]);
	}

	@Test
	public void theGameEndsWhenARowRisesUnderTilesAtTheTop() {
		int[][] rows = new int[8][];
		// Fills column 0 to the top row with 1s and 2s, then puts 15 at row 7; the other columns
		// stay empty.
		for (int i = 0; i < 8; i++)
			rows[i] = new int[] {1 + i % 2, 0, 0, 0, 0, 0, 0};
		rows[7][0] = 15;
		open(rows);
		step(Constant.TIME_WHEEL + 1);
		assertEquals(TwentyLayer.GameState.END, twenty.state);
		assertTrue(twenty.gameover.isVisible());
		assertEquals(-1, prefs(UserData.ROW_TWENTY));

		GdxTestHelper.tap(twenty.tryAgain);
		assertEquals(TwentyLayer.GameState.PLAY, twenty.state);
		assertFalse(twenty.gameover.isVisible());
		assertTrue(twenty.board[1][6] > 0);
		assertEquals(0, twenty.board[2][0]);
		// the new rows are small numbers, whatever the last game reached
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 7; j++)
				assertTrue(twenty.board[i][j] <= 4);
	}

	@Test
	public void anUnfinishedBoardSurvivesARestart() {
		open();
		twenty.touchDown(screenX(0), screenY(1), 0, Input.Buttons.LEFT);
		// Drags the tile at row 1 of column 0 up toward row 4, and the app is paused while it is
		// still held.
		twenty.touchDragged(screenX(0), screenY(4), 0);
		MyCaro.game.pause();
		assertEquals(TwentyLayer.GameState.PAUSE, twenty.state);
		int[][] board = new int[8][];
		for (int i = 0; i < 8; i++)
			board[i] = twenty.board[i].clone();
		assertEquals(0, board[4][0]);

		open();
		for (int i = 0; i < 8; i++)
			assertArrayEquals(board[i], twenty.board[i]);
		assertEquals(TwentyLayer.GameState.PLAY, twenty.state);
	}
}
