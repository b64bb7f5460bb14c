/*
 * Draws a countdown as a row of digit images centred on the actor's position. act cuts the time by
 * each frame's delta while unpaused, and at zero it stops and notifies a listener. setTime and
 * startTime load a value; convertNum turns its whole seconds into digit indices and resets the
 * width that draw uses. The counter starts paused.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

public class GameCountDown extends Actor {
	public interface IFinishCountDown {
		void finishCountDown();
	}

	float scale = 1;
	int oldTime = 0;
	/**
	 * These are the digits last shown, most significant first. Each digit indexes numList
	 * directly, so the regions for 0 to 9 must be in that order.
	 */
	int[] arrayNumber;
	List<TextureAtlas.AtlasRegion> numList;
	private float numberH;
	float time;
	float standardTime;
	boolean pause = true;
	private IFinishCountDown countDownListener;

	public GameCountDown(List<TextureAtlas.AtlasRegion> nums, float scale) {
		// Every digit is drawn at the first region's height.
		numberH = nums.get(0).getRegionHeight() * scale;
		setHeight(numberH);
		this.scale = scale;
		numList = nums;
		oldTime = -1;
	}

	private void convertNum(Integer time) {
		// Rebuilds only when the whole-second value changes. For 12, the digits are [1, 2] and the
		// width is both regions' widths times scale.
		if (time != oldTime) {
			oldTime = time;
			String text = time.toString();
			arrayNumber = new int[text.length()];
			float sumWidth = 0;
			for (int i = 0; i < text.length(); i++) {
				arrayNumber[i] = text.charAt(i) - '0';
				sumWidth += numList.get(arrayNumber[i]).getRegionWidth() * scale;
			}
			setWidth(sumWidth);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (arrayNumber != null) {
			// getX and getY act as the centre: drawing starts half the width to the left and half
			// a digit height below.
			float xNum = getX() - getWidth() / 2;
			for (int i = 0; i < arrayNumber.length; i++) {
				if (i > 0) {
					xNum += numList.get(arrayNumber[i - 1]).getRegionWidth() * scale;
				}
				float yNum = getY() - numberH / 2;
				batch.draw(numList.get(arrayNumber[i]), xNum, yNum, (int) (numList.get(arrayNumber[i]).getRegionWidth() * scale), (int) (numberH));
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!pause) {
			// count down
			time -= delta;
			// The value is clamped and the listener runs before the final convertNum, so 0 is
			// drawn after the callback.
			if (time <= 0) {
				time = 0;
				pause = true;
				if (countDownListener != null)
					countDownListener.finishCountDown();
			}
			convertNum((int) time);
		}
	}

	public void setCountDownListener(IFinishCountDown countDownListener) {
		this.countDownListener = countDownListener;
	}

	public void setTime(float time) {
		this.time = time;
		standardTime = time;
		convertNum((int) time);
	}

	public void startTime(float time) {
		setTime(time);
		pause = false;
	}

	public void pause() {
		pause = true;
	}

	public void resume() {
		pause = false;
	}

	public void reset() {
		setTime(standardTime);
	}
}
