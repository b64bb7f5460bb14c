/*
 * Drives the Ruler game through its layer's touch handlers and checks scoring, the column shift
 * after a round, the score layer after a miss, the best score kept in preferences, and the help
 * path. Each test reopens the screen through GdxTestHelper. It then alternates hold and play: hold
 * presses until the stick's tip passes a point in column2 and then releases, and play advances
 * tweens and the screen together in 1/60 s frames.
 */
package com.prilatec.game.ruler;

import static com.prilatec.GdxTestHelper.field;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.CaroScreen;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import org.junit.Before;
import org.junit.Test;

public class RulerLayerTest {
	private CaroScreen screen;
	private RulerLayer ruler;

	@Before
	public void setUp() {
		GdxTestHelper.installGame();
		// Runs before every test; only the help test then writes TUTORIAL_RULER false and flushes
		// it before opening.
		PreferenceHandler.saveTutorialRuler();
	}

	/** Starts the program again with what the preferences hold, opens Ruler as the chooser does, and taps Start. */
	private void openAndStart() {
		screen = GdxTestHelper.openGame(ManageContent::loadRuler);
		ruler = screen.rulerLayer;
		assertSame(ruler, screen.getLastLayer());
		GdxTestHelper.step(1, ruler);
		GdxTestHelper.tap(ruler.btnStart);
	}

	/** Plays frames as the game does: tweens in ms (the game's timer), then the layers. */
	private void play(float seconds) {
		for (float t = 0; t < seconds; t += 1 / 60f) {
			// 16 ms is a little under one 1/60 s frame (about 16.7 ms), so play(3) moves tweens
			// about 2.9 s while the screen gets about 3 s.
			MyCaro.game.tweenManger.update(16);
			screen.act(1 / 60f);
		}
	}

	private Actor get(String name) throws Exception {
		return field(ruler, name);
	}

	/** Holds the screen until the stick's tip passes `beyond` px into column2, lets go and plays on. */
	private void hold(float beyond) throws Exception {
		Ruler bar = (Ruler) get("bar");
		GameImage column2 = (GameImage) get("column2");
		ruler.touchDown(240, 300, 0, Input.Buttons.LEFT);
		// The stick's length is its height, so x plus height is its tip; the 200-frame cap (about
		// 3.3 s) bounds the wait.
		for (int f = 0; f < 200 && bar.getX() + bar.getHeight() < column2.getX() + beyond; f++)
			play(1 / 60f);
		ruler.touchUp(240, 300, 0, Input.Buttons.LEFT);
		play(3);
	}

	private float middleOfColumn2() throws Exception {
		// Aims 4 px short of column2's middle: for a width of 80 the tip stops 36 px past its left
		// edge.
		return get("column2").getWidth() / 2 - 4;
	}

	private String texts() {
		StringBuilder s = new StringBuilder();
		for (Actor a : screen.rulerScoreLayer.getActors())
			if (a instanceof Label)
				s.append(((Label) a).getText()).append('|');
		return s.toString();
	}

	@Test
	public void aStickThatReachesTheNextColumnScoresAndTheColumnsMoveOn() throws Exception {
		openAndStart();
		// a tap on a button does not grow and drop the stick
		GdxTestHelper.tap(get("btnSound"));
		play(3);
		assertFalse(UserData.sound);
		assertEquals(0, get("bar").getRotation(), 0);
		assertSame(ruler, screen.getLastLayer());

		// Read first because column2 becomes column1 once the round ends, as the asserts below
		// check.
		float width2 = get("column2").getWidth();
		hold(middleOfColumn2());
		assertEquals(1, ruler.score);
		assertSame(ruler, screen.getLastLayer());
		assertEquals(0, get("column1").getX(), 0.01f);
		assertEquals(width2, get("column1").getWidth(), 0.01f);
		assertEquals(get("column1").getWidth(), ruler.run.getX() + ruler.run.getWidth(), 0.01f);
		assertTrue(get("column2").getX() > width2);

		// the next round plays from the new column
		hold(middleOfColumn2());
		assertEquals(2, ruler.score);
	}

	@Test
	public void aStickThatMissesDropsTheRunnerAndTheBestSurvivesARestart() throws Exception {
		openAndStart();
		hold(middleOfColumn2());
		float top = ruler.run.getY();
		hold(get("column2").getWidth() + 10); // too long
		assertTrue(ruler.run.getY() < top - 100);
		assertSame(screen.rulerScoreLayer, screen.getLastLayer());
		assertEquals("Score: 1|New Best: 1|", texts());
		// The -1 default tells a missing key from a stored score.
		assertEquals(1, Gdx.app.getPreferences("combine").getInteger(UserData.HIGHSCORE_RULER, -1));

		// Clearing the in-memory best makes the reopen below prove that it reloads from
		// preferences.
		UserData.highscoreRuler = 0;
		openAndStart();
		assertEquals(1, UserData.highscoreRuler);
		// Releases once the tip is within 10 px of column2's left edge, so the stick falls short.
		hold(-10); // too short
		assertSame(screen.rulerScoreLayer, screen.getLastLayer());
		assertEquals("Score: 0|Best: 1|", texts());

		// Play starts a new round
		GdxTestHelper.step(1, screen.rulerScoreLayer);
		play(1);
		GdxTestHelper.tap(field(screen.rulerScoreLayer, "btnPlay"));
		assertSame(ruler, screen.getLastLayer());
		hold(middleOfColumn2());
		assertEquals(1, ruler.score);
	}

	@Test
	public void helpOnAFreshInstallThenReadyStartsAGameThatTakesTouches() throws Exception {
		Gdx.app.getPreferences("combine").putBoolean(UserData.TUTORIAL_RULER, false);
		Gdx.app.getPreferences("combine").flush();
		screen = GdxTestHelper.openGame(ManageContent::loadRuler);
		ruler = screen.rulerLayer;
		GdxTestHelper.step(1, ruler);
		GdxTestHelper.tap(get("btnHelp"));
		play(1);
		Object ready = field(ruler, "btnReady");
		GdxTestHelper.tap(field(ready, "bg"));
		assertFalse(ruler.inTut);
		hold(middleOfColumn2());
		assertEquals(1, ruler.score);
	}
}
