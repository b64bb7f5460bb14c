/*
 * Lets the Universal Tween Engine read and write a Sprite. getValues copies the current values of
 * one tween type into the engine's array and returns how many it wrote, and setValues writes the
 * interpolated values back. Both switch on the same type numbers, so a new type needs a case in
 * each.
 */
package com.prilatec.engine.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Maps Sprites to the Universal Tween Engine with the tween type numbers of ActorAccessor
 * (position, scale, rotation and opacity).
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		// The return value is the number of slots used: two for the pairs, one for rotation and
		// opacity.
		switch (tweenType) {
			case ActorAccessor.POS_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case ActorAccessor.SCALE_XY:
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;
			case ActorAccessor.ROTATION:
				returnValues[0] = target.getRotation();
				return 1;
			case ActorAccessor.OPACITY:
				returnValues[0] = target.getColor().a;
				return 1;
			default: assert false; return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case ActorAccessor.POS_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case ActorAccessor.SCALE_XY:
				target.setScale(newValues[0], newValues[1]);
				break;
			case ActorAccessor.ROTATION:
				target.setRotation(newValues[0]);
				break;
			case ActorAccessor.OPACITY: {
				// Only alpha is tweened; red, green and blue are read back and kept.
				Color color = target.getColor();
				target.setColor(color.r, color.g, color.b, newValues[0]);
				break;
			}
			default: assert false; break;
		}
	}
}
