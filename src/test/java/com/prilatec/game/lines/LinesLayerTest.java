/*
 * Drives the Lines game through the whole program. Each test restarts it from the "combine"
 * preferences, either fresh or with a saved game written by openSaved. play advances the tween
 * manager 16 ms and the stage by 1/60 s for each frame, and move taps a ball, then a cell, and
 * plays out the result. board() writes the grid in the same text form that openSaved reads, so
 * boards can be compared as strings. Each sound is a mock kept by its file path, so a test can
 * check which sound played.
 */
package com.prilatec.game.lines;

import static com.prilatec.GdxTestHelper.field;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.common.ChooseGameLayer;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class LinesLayerTest {
	/**
	 * Mocks are keyed by the path given to newSound. A later load of the same path replaces the
	 * earlier mock.
	 */
	private final Map<String, Sound> sounds = new HashMap<String, Sound>();
	private CaroScreen screen;
	private LinesLayer lines;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
		// installGame must leave Gdx.audio as a Mockito mock for this stubbing to take.
		when(Gdx.audio.newSound(any())).thenAnswer(i -> {
			Sound s = mock(Sound.class);
			sounds.put(((FileHandle) i.getArgument(0)).path(), s);
			return s;
		});
	}

	/** Starts the program again with what the preferences hold and opens Lines as the chooser's first row does. */
	private void open() {
		screen = GdxTestHelper.openGame(ManageContent::loadLines);
		lines = screen.linesLayer;
		play(0.5f);
	}

	/** Opens Lines on a game left as a previous run saved it (rows top first: '.' empty, 1-7 balls, a-g small), and continues it. */
	private void openSaved(int score, int best, String... rows) {
		// The tutorial flag is set so that opening shows the continue dialog rather than the help
		// layer, which a fresh start shows first.
		Preferences p = Gdx.app.getPreferences("combine");
		p.putBoolean(UserData.TUTORIAL_LINES, true);
		p.putBoolean(UserData.IS_PLAYING_LINES, true);
		p.putInteger(UserData.SAVESCORE_LINES, score);
		p.putInteger(UserData.HIGHSCORE_LINES, best);
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++) {
				// rows[0] is the top, so row r (0 at the bottom) reads rows[8 - r]. Digits 1-7
				// store 1-7 and a-g store 8-14. For example, 'c' in the cell at row 4, column 2
				// stores 10 at key index 4*9+2 = 38.
				char ch = rows[8 - r].charAt(c);
				p.putInteger(UserData.DATA_LINES + (r * 9 + c), ch == '.' ? 0 : ch <= '7' ? ch - '0' : ch - 'a' + 8);
			}
		// The values are flushed before the restart so the reopened program reads them.
		p.flush();
		open();
		tap(((GameDialog) screen.getLastLayer()).btnOk);
		assertSame(lines, screen.getLastLayer());
	}

	/** Plays frames as the game does: the tweens in ms (the game's timer), then the layers. */
	private void play(float seconds) {
		// Each pass adds 1/60 s, so half a second is about thirty frames.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			MyCaro.game.tweenManger.update(16);
			GdxTestHelper.runPending();
			screen.act(1 / 60f);
			screen.draw();
		}
	}

	private void tap(Actor actor) {
		GdxTestHelper.tap(actor);
		play(0.5f);
	}

	/** Taps a ball, then a cell, and plays the move out. */
	private void move(int fromRow, int fromColumn, int toRow, int toColumn) {
		GdxTestHelper.tap(lines.arrayBall[fromRow][fromColumn]);
		GdxTestHelper.tap(lines.arrayBall[toRow][toColumn]);
		// 1.5 s lets the move and what follows it finish before any assertion.
		play(1.5f);
	}

	private String board() {
		StringBuilder s = new StringBuilder();
		for (int r = 8; r >= 0; r--) {
			for (int c = 0; c < 9; c++) {
				// This reverses openSaved's encoding: 10 becomes 'c', and anything not above 0
				// becomes '.'.
				int v = lines.board.arrayBall[r][c];
				s.append(v <= 0 ? '.' : v <= 7 ? (char) ('0' + v) : (char) ('a' + v - 8));
			}
			s.append(r > 0 ? "|" : "");
		}
		return s.toString();
	}

	private int count(String board, boolean small) {
		int n = 0;
		for (char ch : board.toCharArray())
			n += (small ? ch >= 'a' && ch <= 'g' : ch >= '1' && ch <= '7') ? 1 : 0;
		return n;
	}

	@Test
	public void firstVisitShowsHelpThenANewGameWhereABallMovesAndTheNextBallsGrow() {
		open();
		assertSame(screen.linesHelpLayer, screen.getLastLayer());
		// While help is shown on a first visit, the Lines layer does not exist yet, so the field
		// read in open is null.
		assertNull(lines);
		tap(screen.linesHelpLayer.btnBack);
		lines = screen.linesLayer;
		// a first game has no last game to continue
		assertSame(lines, screen.getLastLayer());
		assertEquals(0, lines.score);
		String before = board();
		assertEquals(5, count(before, false));
		assertEquals(3, count(before, true));

		int fromRow = -1, fromColumn = -1;
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++)
				if (lines.board.arrayBall[r][c] >= 1 && lines.board.arrayBall[r][c] <= 7) {
					fromRow = r;
					fromColumn = c;
				}
		int colour = lines.board.arrayBall[fromRow][fromColumn];
		GdxTestHelper.tap(lines.arrayBall[fromRow][fromColumn]);
		verify(sounds.get("lines/sound/jump.mp3")).play();
		int toRow = -1, toColumn = -1;
		for (int r = 0; r < 9 && toRow < 0; r++)
			for (int c = 0; c < 9 && toRow < 0; c++)
				if (lines.board.arrayBall[r][c] <= 0 && lines.board.arrayWay[r][c].point > 0) {
					toRow = r;
					toColumn = c;
				}
		GdxTestHelper.tap(lines.arrayBall[toRow][toColumn]);
		play(1.5f);

		assertEquals(colour, lines.board.arrayBall[toRow][toColumn]);
		assertFalse(lines.board.arrayBall[fromRow][fromColumn] == colour); // empty, or one of the next balls
		String after = board();
		// Each small ball is expected to grow into the full ball of its colour, so 'a' becomes
		// '1'.
		for (int i = 0; i < before.length(); i++)
			if (before.charAt(i) >= 'a' && before.charAt(i) <= 'g') assertEquals(before.charAt(i) - 'a' + 1, after.charAt(i) - '0');
		// The 5 full balls plus 3 grown ones make 8, and 3 new small balls appear.
		assertEquals(8, count(after, false));
		assertEquals(3, count(after, true));
		assertEquals(LinesLayer.GameState.PLAY, lines.gameState);
		assertTrue(lines.arrayBall[toRow][toColumn].isVisible());
	}

	@Test
	public void aLineOfFiveOrMoreVanishesAndScoresByTheTableAndAPendingBallComesBack() {
		openSaved(0, 0,
				"..1......",
				"..1......",
				"..1......",
				"..1......",
				"11b11....",
				".........",
				".........",
				"........c",
				"........1");
		// The 1 from the bottom right lands on the small 'b' at row 4, column 2. That completes
		// four 1s above it in column 2 and four 1s beside it in row 4: nine balls, 45 points.
		move(0, 8, 4, 2);
		// nine balls in two lines crossing at the moved one: 45 points, and the best follows
		assertEquals(45, lines.score);
		assertEquals(45, UserData.highscoreLines);
		// the small ball the moved one landed on is back; no ball grew and none was added
		assertEquals(".........|.........|.........|.........|..b......|.........|.........|........c|.........", board());
		assertFalse(lines.arrayBall[4][3].isVisible());
	}

	@Test
	public void aBallDoesNotPassAWallOfBallsButCrossesSmallBalls() {
		// The 1 at the bottom left is walled in by the 3 above it and the 2 beside it. The 4 at
		// the top right reaches the centre through the small 'a' below it.
		openSaved(0, 0,
				".......54",
				"........a",
				".........",
				".........",
				".........",
				".........",
				".........",
				"3........",
				"12.......");
		GdxTestHelper.tap(lines.arrayBall[0][0]);
		GdxTestHelper.tap(lines.arrayBall[4][4]);
		play(1.5f);
		verify(sounds.get("lines/sound/bom1.ogg")).play();
		assertEquals(1, lines.board.arrayBall[0][0]);
		assertEquals(0, lines.board.arrayBall[4][4]);
		assertEquals(LinesLayer.GameState.TOUCH, lines.gameState);

		move(8, 8, 4, 4);
		assertEquals(4, lines.board.arrayBall[4][4]);
		assertFalse(lines.board.arrayBall[8][8] == 4); // empty, or one of the next balls
	}

	@Test
	public void undoTakesBackTheLastMoveOnly() throws Exception {
		// Moving the 2 at the bottom left into row 4, column 4 makes five 2s in a row, raising the
		// saved 7 to 12.
		openSaved(7, 7,
				".........",
				".........",
				".........",
				".........",
				"2222.....",
				".........",
				".........",
				".........",
				"2.......a");
		String saved = board();
		Actor undo = field(lines, "btnUndo");
		move(0, 0, 4, 4);
		assertEquals(12, lines.score);
		tap(undo);
		assertEquals(saved, board());
		assertEquals(7, lines.score);

		// two moves: undo takes back the second, and a second undo does nothing
		move(0, 0, 0, 1);
		String first = board();
		move(0, 1, 0, 2);
		assertNotEquals(first, board());
		tap(undo);
		assertEquals(first, board());
		assertEquals(7, lines.score);
		// Only the last move is kept, so a second undo leaves the board unchanged.
		tap(undo);
		assertEquals(first, board());
	}

	@Test
	public void aFullBoardEndsTheGameWithTheScoreLayerAndTheBestIsSaved() throws Exception {
		String[] rows = new String[9];
		for (int r = 0; r < 9; r++) {
			StringBuilder s = new StringBuilder();
			for (int c = 0; c < 9; c++)
				s.append((char) ((r * 3 + c) % 7 + (r == 4 && c == 4 ? 'a' : '1')));
			rows[8 - r] = s.toString();
		}
		openSaved(10, 3, rows);
		// The saved score of 10 is higher than the stored best of 3, and the best shown is
		// expected to be 10.
		assertEquals(10, UserData.highscoreLines);
		move(4, 5, 4, 4);

		assertSame(screen.linesScoreLayer, screen.getLastLayer());
		StringBuilder texts = new StringBuilder();
		for (Actor a : screen.linesScoreLayer.getActors())
			if (a instanceof Label) texts.append(((Label) a).getText()).append('|');
		assertEquals("Score: 10|Best: 10|", texts.toString());
		Preferences p = Gdx.app.getPreferences("combine");
		assertEquals(10, p.getInteger(UserData.HIGHSCORE_LINES));
		// A lost game is no longer marked as being played, so no continue dialog follows a
		// restart.
		assertFalse(p.getBoolean(UserData.IS_PLAYING_LINES));

		tap(field(screen.linesScoreLayer, "btnPlay"));
		assertSame(lines, screen.getLastLayer());
		assertEquals(0, lines.score);
		// A new game starts with 8 balls, full and small together.
		assertEquals(8, count(board(), false) + count(board(), true));

		// after a restart the best is kept and the lost game is not offered
		open();
		assertSame(lines, screen.getLastLayer());
		assertEquals(10, UserData.highscoreLines);
		assertEquals(0, lines.score);
	}

	@Test
	public void aGameLeftWithBackContinuesAfterARestartOrMakesWayForANewOne() throws Exception {
		openSaved(5, 20,
				".........",
				"...3.....",
				".........",
				"....c....",
				".........",
				".........",
				"..1......",
				".........",
				".........");
		move(2, 2, 0, 0);
		String left = board();
		tap(field(lines, "btnBack"));
		assertTrue(screen.getLastLayer() instanceof ChooseGameLayer);

		open();
		GameDialog dialog = (GameDialog) screen.getLastLayer();
		// The dialog is expected only because leaving with Back kept the game saved.
		assertEquals("Do you want to continue the last game?", dialog.content.getText().toString());
		tap(dialog.btnOk);
		assertEquals(left, board());
		assertEquals(5, lines.score);
		assertEquals(20, UserData.highscoreLines);

		tap(field(lines, "btnBack"));
		open();
		// Cancel starts a new game with a score of 0, and the game is still marked as being
		// played.
		tap(((GameDialog) screen.getLastLayer()).btnCancel);
		assertSame(lines, screen.getLastLayer());
		assertEquals(0, lines.score);
		assertEquals(8, count(board(), false) + count(board(), true));
		assertTrue(UserData.isPlayingLines);
	}
}
