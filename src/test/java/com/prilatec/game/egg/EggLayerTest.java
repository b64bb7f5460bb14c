package com.prilatec.game.egg;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.data.UserData;
import com.prilatec.game.egg.entity.Ball;
import com.prilatec.game.egg.entity.Constant;

import org.junit.Before;
import org.junit.Test;

public class EggLayerTest {
	private CaroScreen screen;
	private EggLayer egg;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
	}

	/** Starts the program again, opens Egg as the chooser does, then Stomp and level 1. */
	private void openLevel1() {
		screen = GdxTestHelper.openGame(ManageContent::loadEgg);
		GdxTestHelper.step(1, screen.lobbyEggLayer);
		GdxTestHelper.tap(screen.lobbyEggLayer.btnStomp);
		GdxTestHelper.step(1, screen.levelEggLayer);
		GameTextButton level1 = screen.levelEggLayer.arrayLevel[1];
		// The tap takes screen coordinates with y down, so the button's centre is flipped against
		// HEIGHT.
		GdxTestHelper.tap(screen.levelEggLayer, (int) (level1.getX() + level1.getWidth() / 2),
				(int) (GdxTestHelper.HEIGHT - level1.getY() - level1.getHeight() / 2));
		egg = screen.eggLayer;
		assertSame(egg, screen.getLastLayer());
		GdxTestHelper.step(1, egg);
	}

	/** Empties the board, then puts eggs of the given colours at {row, column, colour}. */
	private void board(int[]... eggs) {
		// Every egg is hidden, so only the listed eggs remain on the board.
		for (int i = 0; i < EggLayer.NUM_ROW; i++)
			for (Ball ball : egg.arrayRow.get(i).arrayBall)
				ball.setVisible(false);
		for (int[] e : eggs) {
			Ball ball = egg.arrayRow.get(e[0]).arrayBall[e[1]];
			ball.setId(e[2]);
			ball.setVisible(true);
		}
	}

	/** Aims at a point of the layer as the user does, lets go, and plays until the egg lands. */
	private void shoot(int colour, float x, float y) {
		egg.currentBall.setId(colour);
		// The touch y is flipped from layer coordinates to screen coordinates as well.
		egg.touchDown((int) x, (int) (GdxTestHelper.HEIGHT - y), 0, Input.Buttons.LEFT);
		egg.touchUp((int) x, (int) (GdxTestHelper.HEIGHT - y), 0, Input.Buttons.LEFT);
		assertEquals(EggLayer.GameState.SHOOT, egg.gameState);
		// Allows up to 200 frames for the egg to land.
		for (int f = 0; f < 200 && egg.gameState == EggLayer.GameState.SHOOT; f++)
			GdxTestHelper.step(1, egg);
	}

	@Test
	public void aShotBreaksAGroupAndDropsTheEggsHangingFromIt() {
		openLevel1();
		// level 1's first row is 111222333
		assertEquals(0, egg.getBall(EggLayer.NUM_ROW - 1, 0).idBall);
		assertEquals(2, egg.getBall(EggLayer.NUM_ROW - 1, 8).idBall);

		int top = EggLayer.NUM_ROW - 1;
		// two eggs of colour 0 at the ceiling; a colour-1 egg hangs from them, another from that one
		board(new int[] {top, 3, 0}, new int[] {top, 4, 0}, new int[] {top - 1, 3, 1}, new int[] {top - 2, 4, 1});
		// Aimed at column 5 of the top row, beside the two colour-0 eggs, which makes a group of
		// three.
		shoot(0, Constant.START_X + 5.5f * Constant.WIDTH_BALL,
				Constant.START_Y + top * Constant.HEIGH_BALL + Constant.WIDTH_BALL * 0.5f);

		for (int[] p : new int[][] {{top, 3}, {top, 4}, {top, 5}, {top - 1, 3}, {top - 2, 4}})
			assertNull(egg.getBall(p[0], p[1]));
		// The dropped eggs show the falling effect and the broken ones do not.
		assertTrue(egg.arrayRow.get(top - 1).arrayEffectBall[3].isVisible());
		assertTrue(egg.arrayRow.get(top - 2).arrayEffectBall[4].isVisible());
		assertFalse(egg.arrayRow.get(top).arrayEffectBall[3].isVisible());
		// three broken and two dropped: (3 + 2) * 10
		assertEquals(50, egg.score);

		// the board is cleared: the level is won and its best score kept
		assertEquals(EggLayer.GameState.END, egg.gameState);
		assertTrue(egg.labelResult.getText().toString().startsWith("LEVEL 1 COMPLETE"));
		assertEquals(Constant.START_BALL_Y, egg.currentBall.getY(), 0f);
		// The best score is stored under HIGHSCORE_EGG plus the level number.
		assertEquals(50, Gdx.app.getPreferences("combine").getInteger(UserData.HIGHSCORE_EGG + 1));
		// Reopening the level list reads the saved best score back.
		openLevel1();
		assertEquals("50", screen.levelEggLayer.arrayBest[1].getText().toString());
	}

	@Test
	public void anEggInTheBottomRowLosesTheGame() {
		openLevel1();
		// a chain of eggs from the ceiling down to row 1, colours 0 and 1 in turn
		int[][] chain = new int[EggLayer.NUM_ROW - 1][];
		// The chain hangs in column 4 from the ceiling to row 1. A colour-2 shot matches none of
		// it and lands in row 0.
		for (int i = 1; i < EggLayer.NUM_ROW; i++)
			chain[i - 1] = new int[] {i, 4, i % 2};
		board(chain);
		float x = Constant.START_BALL_X + Constant.WIDTH_BALL * 0.5f;
		shoot(2, x, GdxTestHelper.HEIGHT * 0.5f);

		assertEquals(EggLayer.GameState.END, egg.gameState);
		assertTrue(egg.getBall(0, 3) != null || egg.getBall(0, 4) != null);
		assertTrue(egg.labelResult.getText().toString().startsWith("GAME OVER"));
		// A lost level keeps no best score.
		assertEquals(0, UserData.highscoreEgg[1]);
	}

	@Test
	public void sixShotsThatBreakNothingMoveTheRowsDown() {
		openLevel1();
		int top = EggLayer.NUM_ROW - 1;
		board(new int[] {top, 0, 0});
		float x = Constant.START_BALL_X + Constant.WIDTH_BALL * 0.5f;
		// Colours 1 and 2 alternate so no three of a kind ever form, and every shot is a miss.
		for (int i = 0; i < EggLayer.MAX_MISS; i++)
			shoot(1 + i % 2, x, GdxTestHelper.HEIGHT * 0.5f);

		assertEquals(EggLayer.GameState.PLAY, egg.gameState);
		// every egg is one row lower, and a new row of the other width hangs from the ceiling
		assertEquals(0, egg.getBall(top - 1, 0).idBall);
		assertEquals(1, egg.getBall(top - 1, 4).idBall);
		assertNull(egg.getBall(top - 1, 1));
		// The new row holds EIGHT_ROW eggs, filling columns 0 to 7 and leaving column 8 empty.
		assertEquals(Constant.EIGHT_ROW, egg.arrayRow.get(top).typeRow);
		for (int j = 0; j < Constant.EIGHT_ROW; j++)
			assertNotNull(egg.getBall(top, j));
		assertNull(egg.getBall(top, 8));
	}
}
