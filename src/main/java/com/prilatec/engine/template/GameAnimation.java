package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

/**
 * An image that plays atlas frames one after another, frameDuration seconds each, while running
 * (start). At the end a looping animation goes back to frame frameLoop; any other one is removed
 * from its parent. frameLoop and listener are for subclasses that end their own way (Bird).
 */
public class GameAnimation extends Image {

	public interface IFinishEffectListener {
		void onFinish(GameAnimation animation);
	}

	public TextureRegion[] keyFrames;
	public float frameDuration;
	public boolean loop = false;
	public boolean running = false;
	public float period = 0f;
	/** The frame a loop starts again from. */
	public int frameLoop = 0;
	public IFinishEffectListener listener;

	/**
	 * The first frame sets the initial image; the size is the first frame's times scale.
	 */
	public GameAnimation(float frameDuration, List<TextureAtlas.AtlasRegion> frames, float scale) {
		// An empty frame list throws here, so at least one frame is required.
		super(frames.get(0));
		this.frameDuration = frameDuration;
		keyFrames = new TextureRegion[frames.size()];
		for (int i = 0; i < keyFrames.length; i++) {
			keyFrames[i] = frames.get(i);
		}
		// For example, a 64 x 32 frame at scale 1.5 gives a 96 x 48 image.
		setWidth(frames.get(0).getRegionWidth() * scale);
		setHeight(frames.get(0).getRegionHeight() * scale);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (running) {
			period += delta;
			TextureRegion frame = getKeyFrame(period, false);
			if (frame != null) {
				// A new drawable is set on every tick while running, even when the frame has not
				// changed.
				setDrawable(new TextureRegionDrawable(frame));
			} else if (loop) {
				// Moves the clock back to the start of frame frameLoop; with frameDuration 0.1 and
				// frameLoop 2, period becomes 0.2. The last frame stays on screen for one more
				// tick.
				period = frameDuration * frameLoop;
			} else {
				stop();
			}
		}
	}

	/**
	 * The frame shown stateTime seconds after the start; past the last frame it wraps when looping
	 * and is null otherwise.
	 */
	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		// Truncation picks the frame; 0.25 s at 0.1 s per frame is frame 2.
		int frameNumber = (int) (stateTime / frameDuration);
		if (looping) {
			frameNumber = frameNumber % keyFrames.length;
		} else if (frameNumber >= keyFrames.length) {
			return null;
		}
		return keyFrames[frameNumber];
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void start() {
		setVisible(true);
		running = true;
	}

	/**
	 * Ends the animation and detaches it from its parent; stopNotRemove only hides it, so start
	 * can show it again.
	 */
	public void stop() {
		running = false;
		period = 0;
		remove();
	}

	public void stopNotRemove() {
		running = false;
		setVisible(false);
		period = 0;
	}
}
