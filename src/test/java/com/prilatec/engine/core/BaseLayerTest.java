package com.prilatec.engine.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameEffectButton;

import org.junit.Before;
import org.junit.Test;

public class BaseLayerTest {

	@Before
	public void setUp() {
		GdxTestHelper.install();
	}

	@Test
	public void touchOnEffectButtonReachesItsListeners() {
		BaseLayer layer = new BaseLayer(GdxTestHelper.WIDTH, GdxTestHelper.HEIGHT);
		GameEffectButton button = layer.addEffectButton(GdxTestHelper.region(64, 64, Color.GREEN), 1f, 100, 200);
		final int[] clicks = { 0 };
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clicks[0]++;
			}
		});

		GdxTestHelper.step(1, layer);

		// A touch far from the button reaches nothing.
		GdxTestHelper.tap(layer, 400, 100);
		assertEquals(0, clicks[0]);
		assertEquals(GameEffectButton.NORMAL, button.state);

		// Stage (132, 232) is the button's centre; the screen's y runs down from the top.
		GdxTestHelper.tap(layer, 132, GdxTestHelper.HEIGHT - 232);
		assertEquals(1, clicks[0]);
		assertEquals(GameEffectButton.FADE_OUT, button.state);
	}
}
