/*
 * Shows a countdown as label text, cutting the time by each frame's delta while unpaused, then
 * stopping at zero and calling a listener. The text is rewritten only when the whole-second value
 * changes. With playTime set, a tick sound plays on each such change at five seconds or less.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.game.assets.ChessSound;

import java.util.List;

public class GameCountDownText extends Label {
	public interface IFinishCountDown {
		void finishCountDown();
	}

	float scale = 1;
	int oldTime = 0;
	int[] arrayNumber;
	List<TextureAtlas.AtlasRegion> numList;
	private float numberH;
	float time;
	float standardTime;
	boolean pause = true;
	private IFinishCountDown countDownListener;
	private boolean playTime = false;

	public void setPlayTime(boolean playTime) {
		this.playTime = playTime;
	}

	public GameCountDownText(CharSequence text, LabelStyle style) {
		super(text, style);
		// center alignment
		setAlignment(1);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!pause) {
			// count down
			oldTime = (int) time;
			time -= delta;
			if (time <= 0) {
				time = 0;
				pause = true;
				if (countDownListener != null)
					countDownListener.finishCountDown();
			}
			if (oldTime != (int) time) {
				setText(((int) time) + "");
				if (playTime && time <= 5) {
					ChessSound.playTime();
				}
			}
		}
	}

	public void setCountDownListener(IFinishCountDown countDownListener) {
		this.countDownListener = countDownListener;
	}

	public void setTime(float time) {
		this.time = time;
		standardTime = time;
		setText(((int) time) + "");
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
