package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.utility.UtilityDesktop;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.ChooseGameLayer;
import com.prilatec.game.common.Localization;
import com.prilatec.game.ruler.RulerLayer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Starts PortalGame as Main joins it and follows the splash to the chooser, then opens a game. */
public class PortalGameTest {

	/** Renders frames until the screen's top layer is of the given type, or fails after 20 s. */
	public static <T extends BaseLayer> T renderUntil(Class<T> type) throws InterruptedException {
		// The limit is wall-clock time rather than frames, and the 15 ms sleep between frames lets
		// time-based waits in the splash pass.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Posted Runnables run before the frame, as on the render thread.
			GdxTestHelper.runPending();
			MyCaro.game.render();
			BaseLayer last = MyCaro.game.caroScreen.getLastLayer();
			if (type.isInstance(last)) return type.cast(last);
			Thread.sleep(15);
		}
		throw new AssertionError("no " + type.getSimpleName() + " reached; top layer " + MyCaro.game.caroScreen.getLastLayer());
	}

	/** Starts the game as Main does (without a window) and renders until the chooser shows. */
	public static ChooseGameLayer start() throws InterruptedException {
		GdxTestHelper.install();
		UtilityGettor._instance = new UtilityDesktop();
		MyCaro.game = new PortalGame();
		// Unlike installGame, this goes through create(), as Main does.
		MyCaro.game.create();
		return renderUntil(ChooseGameLayer.class);
	}

	/** Clicks an actor as a ClickListener sees a tap on it. */
	public static void click(Actor actor) {
		InputEvent click = new InputEvent();
		click.setType(InputEvent.Type.touchUp);
		click.setListenerActor(actor);
		// Calls clicked directly at local point (1, 1), without touchDown, so only ClickListeners
		// react.
		for (int i = 0; i < actor.getListeners().size; i++)
			if (actor.getListeners().get(i) instanceof ClickListener) ((ClickListener) actor.getListeners().get(i)).clicked(click, 1, 1);
	}

	/** From the chooser, opens the game of the given row and renders until its first layer shows. */
	public static <T extends BaseLayer> T open(int row, Class<T> first) throws InterruptedException {
		ChooseGameLayer chooser = start();
		List<Actor> rows = new ArrayList<Actor>();
		// Only children with listeners count as rows; the labels in listRoom are children as well.
		for (Actor a : chooser.listRoom.getChildren()) if (a.getListeners().size > 0) rows.add(a);
		click(rows.get(row));
		return renderUntil(first);
	}

	@Test
	public void startsToTheChooserAndOpensAGameFromARow() throws Exception {
		ChooseGameLayer chooser = start();
		List<Actor> rows = new ArrayList<Actor>();
		List<String> names = new ArrayList<String>();
		for (Actor a : chooser.listRoom.getChildren()) {
			if (a.getListeners().size > 0) rows.add(a);
			if (a instanceof Label) names.add(((Label) a).getText().toString());
		}
		// Seven rows, named GAME0 to GAME6 in order; row 5 opens RulerLayer.
		assertEquals(7, rows.size());
		for (int i = 0; i < 7; i++) assertEquals(Localization.getString("GAME" + i), names.get(i));
		assertTrue(names.get(5).length() > 0);

		click(rows.get(5));
		renderUntil(RulerLayer.class);
	}
}
