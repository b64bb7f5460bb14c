/*
 * Checks how GameAnimation picks frames by elapsed time, stops or loops at the end, and shows its
 * frame while acting. Each test builds an animation from three 32×32 regions of a mocked 128×32
 * texture, at 0.1 s per frame. The first test reads key frames directly and then plays the
 * animation inside a Group. The second test plays a looping animation whose loop starts at frame
 * 1.
 */
package com.prilatec.engine.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Frames over time, the loop and the end of an animation; the texture is a mock, so no GL. */
public class GameAnimationTest {

	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time animation()
	 * fills it.
	 */
	private final List<AtlasRegion> frames = new ArrayList<AtlasRegion>();

	private GameAnimation animation() {
		// The mocked width and height let AtlasRegion work out its texture coordinates without any
		// GL.
		Texture texture = mock(Texture.class);
		when(texture.getWidth()).thenReturn(128);
		when(texture.getHeight()).thenReturn(32);
		for (int i = 0; i < 3; i++)
			frames.add(new AtlasRegion(texture, i * 32, 0, 32, 32));
		return new GameAnimation(0.1f, frames, 2f);
	}

	private static Object shown(GameAnimation a) {
		return ((TextureRegionDrawable) a.getDrawable()).getRegion();
	}

	@Test
	public void framesFollowTimeAndEndWithNullUnlessLooping() {
		GameAnimation a = animation();
		assertEquals(64f, a.getWidth(), 0f);
		assertSame(frames.get(0), a.getKeyFrame(0.05f, false));
		assertSame(frames.get(2), a.getKeyFrame(0.25f, false));
		// Three frames of 0.1 s end at 0.3 s, so at 0.35 s a non-looping animation gives null. A
		// looping one wraps to 0.05 s, which is frame 0.
		assertNull(a.getKeyFrame(0.35f, false));
		assertSame(frames.get(0), a.getKeyFrame(0.35f, true));

		Group parent = new Group();
		parent.addActor(a);
		a.start();
		// 0.15 s falls in the second 0.1 s slot, so frame 1 is shown.
		a.act(0.15f);
		assertSame(frames.get(1), shown(a));
		// The total of 0.35 s passes the end, so the animation is expected to stop and take itself
		// off its parent.
		a.act(0.2f);
		assertFalse(a.running);
		assertNull(a.getParent());
	}

	@Test
	public void aLoopStartsAgainFromFrameLoop() {
		GameAnimation a = animation();
		a.setLoop(true);
		// With the loop set to restart at frame 1, the animation is expected to still be running
		// at 0.36 s and to show frame 1 rather than frame 0.
		a.frameLoop = 1;
		a.start();
		a.act(0.35f);
		a.act(0.01f);
		assertTrue(a.running);
		assertSame(frames.get(1), shown(a));
	}
}
