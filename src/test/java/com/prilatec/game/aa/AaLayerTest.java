package com.prilatec.game.aa;

import static org.junit.Assert.*;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.prilatec.GdxTestHelper;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;

public class AaLayerTest {
	/**
	 * The same frame time as GdxTestHelper uses.
	 */
	private static final float DT = 1 / 60f;
	private AaLayer aa;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
	}

	/** Starts the program again with what the preferences hold, and opens Aa as the chooser's third row does. */
	private void open() {
		CaroScreen screen = GdxTestHelper.openGame(ManageContent::loadAa);
		aa = screen.aaLayer;
		assertSame(aa, screen.getLastLayer());
		GdxTestHelper.step(1, aa);
	}

	/** Advances the program's tween manager in 33 ms ticks, as its timer does. */
	private static void tweens(int ms) {
		// Whole 33 ms ticks, rounding up: tweens(100) runs 4 ticks, 132 ms.
		for (int t = 0; t < ms; t += 33)
			MyCaro.game.tweenManger.update(33);
	}

	/** Degrees from the bottom of the wheel of a ball's centre, counter-clockwise, in (-180, 180]. */
	private static double fromBottom(BallCircle b) {
		// Centre relative to the wheel's root, with y up; the +90 turns straight down (-90
		// degrees) into 0 and the right side into 90.
		double a = Math.toDegrees(Math.atan2(b.ball.getY() + b.ball.getHeight() / 2 - Constant.ROOT_Y,
				b.ball.getX() + b.ball.getWidth() / 2 - Constant.ROOT_X)) + 90;
		return a > 180 ? a - 360 : a <= -180 ? a + 360 : a;
	}

	/** Taps below the buttons, as the user fires the next ball. */
	private void fire() {
		GdxTestHelper.tap(aa, GdxTestHelper.WIDTH / 2, GdxTestHelper.HEIGHT / 2);
	}

	/** Waits until the wheel will have a gap at the bottom when a ball fired now lands (7 frames), then fires. */
	private void fireIntoGap() {
		// The degrees the wheel turns in the 7 frames the ball needs to land; a gap means every
		// ball will then be more than 14 degrees from the bottom.
		double turn = 360 * 7 * DT / Constant.TIME_WHEEL;
		// At most 600 frames, ten seconds of play.
		for (int f = 0; f < 600; f++) {
			boolean clear = true;
			for (BallCircle b : aa.arrayBall)
				clear &= Math.abs(fromBottom(b) + turn) > 14;
			if (clear) {
				fire();
				return;
			}
			GdxTestHelper.step(1, aa);
		}
		fail("no gap at the bottom of the wheel");
	}

	@Test
	public void aFiredBallSticksToTheWheelAndTurnsWithIt() {
		open();
		final boolean[] called = { false };
		// A separate tween due in 300 ms, which shows the program's other tweens still run.
		MyCaro.game.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				called[0] = true;
			}
		}, 300);
		// Resting heights of the first three waiting balls.
		float[] rest = { aa.arrayBallMove[0].getY(), aa.arrayBallMove[1].getY(), aa.arrayBallMove[2].getY() };
		assertEquals("7", aa.arrayBallMove[0].label.getText().toString());
		GdxTestHelper.step(18, aa);
		fire();
		// the waiting balls slide up one place, and a fourth comes in below
		tweens(100);
		for (int i = 1; i < 4; i++)
			assertEquals(rest[i - 1], aa.arrayBallMove[i].getY(), 0.01f);
		assertEquals("4", aa.arrayBallMove[3].label.getText().toString());

		GdxTestHelper.step(7, aa);
		assertEquals(AaLayer.GameState.PLAY, aa.state);
		// Five balls start on the wheel, so the fired one is the sixth, and the count left drops
		// from 7 to 6.
		assertEquals(6, aa.arrayBall.size());
		assertEquals(6, Constant.NUM_BALL_MOVE);
		BallCircle ball = aa.arrayBall.get(5);
		assertEquals(0, fromBottom(ball), 0.01);
		assertEquals("6", aa.arrayBallMove[0].label.getText().toString());
		assertEquals(rest[0], aa.arrayBallMove[0].getY(), 0.01f);
		assertFalse(aa.arrayBallMove[3].isVisible());
		// a quarter turn later it is at the right of the wheel, its bar still joined to the centre
		GdxTestHelper.step(60, aa);
		assertEquals(90, fromBottom(ball), 0.01);
		assertEquals(90, ball.bar.getRotation(), 0.01);
		// the other tweens of the program go on
		tweens(300);
		assertTrue(called[0]);
	}

	@Test
	public void touchingAnotherBallRetriesTheLevel() {
		open();
		// the fourth ball reaches the bottom after a fifth of a turn, as the fired ball lands
		GdxTestHelper.step(41, aa);
		fire();
		GdxTestHelper.step(7, aa);
		assertEquals(AaLayer.GameState.END, aa.state);
		assertTrue(aa.tryAgain.isVisible());
		assertEquals(5, aa.arrayBall.size());

		// The retry comes from the program's tweens, not from the stage frames.
		tweens(1900);
		assertEquals(AaLayer.GameState.PLAY, aa.state);
		assertEquals(1, aa.level);
		assertEquals(5, aa.arrayBall.size());
		assertEquals(7, Constant.NUM_BALL_MOVE);
		assertEquals("7", aa.arrayBallMove[0].label.getText().toString());
	}

	@Test
	public void placingEveryBallFinishesTheLevelAndSavesTheNext() {
		open();
		for (int shot = 7; shot > 0; shot--) {
			assertEquals(String.valueOf(shot), aa.arrayBallMove[0].label.getText().toString());
			fireIntoGap();
			GdxTestHelper.step(7, aa);
			// Five starting balls plus those placed so far: the shot labelled 7 makes 6, the last
			// one 12.
			assertEquals(13 - shot, aa.arrayBall.size());
			if (shot > 1)
				assertEquals(AaLayer.GameState.PLAY, aa.state);
		}
		assertEquals(AaLayer.GameState.END, aa.state);
		assertTrue(aa.complete.isVisible());
		assertEquals(2, aa.level);
		// the next level starts when the win has been shown
		tweens(3700);
		assertEquals(AaLayer.GameState.PLAY, aa.state);
		assertEquals(5, aa.arrayBall.size());
		assertEquals(9, Constant.NUM_BALL_MOVE);

		// Only the value in memory changes; open() reloads the preferences, so the saved level 2
		// comes back.
		UserData.levelAa = 1;
		open();
		assertEquals(2, aa.level);
		assertEquals(9, Constant.NUM_BALL_MOVE);
	}
}
