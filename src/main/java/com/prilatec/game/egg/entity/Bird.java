/*
 * An animated bird that flies in a straight line at an angle, mirrors when it reaches the side
 * bounds and hides once above the screen. setDegree sets the velocity from an angle and a speed
 * that rises with each call, written to the shared Constant.SPEED_BIRD. act advances the animation
 * frames and moves the bird by vx and vy every frame. newGame hides it and resets the speed ramp.
 */
package com.prilatec.game.egg.entity;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.template.GameAnimation;
import com.prilatec.game.MyCaro;

import java.util.List;

public class Bird extends GameAnimation {

	public float vx, vy;
	public double degree;
	
	public int countAppear=0;

	public Bird(float frameDuration, List<TextureAtlas.AtlasRegion> regions, float scale) {
		super(frameDuration, regions, scale);
		setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
	}

	public void setDegree(double _degree) {
		// A negative angle flips the sprite horizontally so it faces the way it moves.
		if (_degree < 0) {
			setScaleX(-1);
		} else {
			setScaleX(1);
		}

		this.degree = _degree;
		// Angles are measured from vertical: 0 moves straight up, and positive angles lean left
		// because vx is minus the speed times the sine.
		double deg = _degree / 180 * Math.PI;

		// the bird speeds up each time it reappears
		if (countAppear==0) {
			// countAppear rises on every setDegree call, including the wall bounces in act, so the
			// speed steps up per bounce as well. From the fifth call on it stays at 0.0055 of the
			// screen width.
			Constant.SPEED_BIRD = MyCaro.game.width*0.0042f;
		} else if (countAppear==1) {
			Constant.SPEED_BIRD = MyCaro.game.width*0.0046f;
		}else if (countAppear==2) {
			Constant.SPEED_BIRD = MyCaro.game.width*0.0049f;
		}else if (countAppear==3) {
			Constant.SPEED_BIRD = MyCaro.game.width*0.0052f;
		}else {
			Constant.SPEED_BIRD = MyCaro.game.width*0.0055f;
		}
		countAppear++;

		vx = -(float) (Constant.SPEED_BIRD * Math.sin(deg));
		vy = (float) (Constant.SPEED_BIRD * Math.cos(deg));

	}

	@Override
	public void act(float delta) {
		if (running) {
			period += delta;

			// get the new frame from the animation
			TextureRegion newFrame = getKeyFrame(period, false);
			if (newFrame != null) {
				// if we have a frame, set the new drawable to it
				setDrawable(new TextureRegionDrawable(newFrame));
			} else {
				if (loop) {
					// reset the period if looping
					period = frameDuration * frameLoop;
				} else if (listener != null) {
					stopNotRemove();
					listener.onFinish(this);
				} else {
					stop();
				}
			}
		}
		
		// The movement is a fixed step per frame and is not scaled by delta.
		setX(getX() + vx);
		setY(getY() + vy);

		if (isVisible()) {
			if (getY() > MyCaro.game.height) {
				setVisible(false);
				// If the bird leaves the top while genBall is visible, NUM_BALL grows, so renewed
				// balls draw from one more colour, and the speed ramp restarts.
				if (MyCaro.game.caroScreen.eggLayer.genBall.isVisible()) {
					Constant.NUM_BALL++;
					countAppear = 0;
				}
			} else if (getX() <= Constant.START_X || getX() >= MyCaro.game.width - Constant.START_X - getWidth()) {
				// Negating the angle mirrors vx: 30 degrees becomes -30, and vx goes from -0.5
				// times the speed to +0.5 times the speed.
				setDegree(-degree);
			}
		}

	}
	
	public void newGame() {
		setVisible(false);
		countAppear=0;
	}

}
