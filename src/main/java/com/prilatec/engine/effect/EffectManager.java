/*
 * Starts position and scale tweens on scene2d actors through the game's shared tween manager, with
 * no easing or a Bounce in, out or in-out curve picked by an int code. Each call starts its tween
 * at once. Without a callback it returns that running tween. With one, it returns a separate
 * Tween.call for the callback, which is not started here and not chained to the tween. effectScale
 * also treats a GameEffectButton's target scale as relative to its root scale.
 */
package com.prilatec.engine.effect;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.game.MyCaro;

public class EffectManager {
	/**
	 * These codes match the switch cases in both methods: 0 has no easing, 1 is Bounce.IN, 2 is
	 * Bounce.OUT and 3 is Bounce.INOUT.
	 */
	public static final int NO_EFFECT = 0;
	public static final int BOUNCE_IN = 1;
	public static final int BOUNCE_OUT = 2;
	public static final int BOUNCE_IN_OUT = 3;

	/**
	 * With a callback, the move tween runs but its handle is dropped, and the caller gets
	 * Tween.call(callback) instead. That call tween only fires if the caller starts it.
	 */
	public static Tween effectMove(Actor act, float x, float y, float duration, int typeEffect, TweenCallback callback) {
		Tween tween = null;
		switch (typeEffect) {
		case 0: {
			if (callback == null) {
				// POS_XY is passed with two target values, x and y. A duration of 0.5 becomes
				// 500.
				tween = Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 1: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.IN).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.IN).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 2: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 3: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.INOUT).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.POS_XY, duration * 1000).target(x, y).ease(Bounce.INOUT).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		// Any other code starts nothing, so the method returns null.
		default:
			break;
		}
		return tween;
	}

	/**
	 * Works the same way as effectMove but with SCALE_XY and two scale targets. It has the
	 * same callback and null return rules.
	 */
	public static Tween effectScale(Actor act, float scaleX, float scaleY, float duration, int typeEffect, TweenCallback callback) {
		Tween tween = null;
		// The requested scale is an offset from the button's rootScale. With rootScale 0.8 and a
		// requested 1.2, the target is 0.8 + 1.2 - 1 = 1.0.
		if (act instanceof GameEffectButton) {
			GameEffectButton btnTmp = (GameEffectButton) act;
			scaleX = btnTmp.rootScale + scaleX - 1;
			scaleY = btnTmp.rootScale + scaleY - 1;
		}
		switch (typeEffect) {
		case 0: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 1: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.IN).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.IN).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 2: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.OUT).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		case 3: {
			if (callback == null) {
				tween = Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.INOUT).start(MyCaro.game.tweenManger);
			} else {
				Tween.to(act, ActorAccessor.SCALE_XY, duration * 1000).target(scaleX, scaleY).ease(Bounce.INOUT).start(MyCaro.game.tweenManger);
				tween = Tween.call(callback);
			}
			break;
		}
		// As in effectMove, an unknown code starts no tween and returns null.
		default:
			break;
		}
		return tween;
	}
}
