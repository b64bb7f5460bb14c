/*
 * Lets the Universal Tween Engine read and write animatable Actor properties, with each tween type
 * id naming a fixed set of float slots. getValues copies the current values into the engine's
 * array and returns how many slots it filled. setValues writes interpolated values back in the
 * same slot order. For each type the two switches must agree on slot order, because the engine
 * interpolates between what getValues reported and the tween's targets.
 */
package com.prilatec.engine.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.engine.template.GameEffectButton;

public class ActorAccessor implements TweenAccessor<Actor> {
	/**
	 * Tween type ids passed to Tween.to or Tween.set, each selecting one case in both switches
	 * below.
	 */
	public final static int POS_XY = 1;
	public final static int CPOS_XY = 2;
	public final static int SCALE_XY = 3;
	public final static int ROTATION = 4;
	public final static int OPACITY = 5;
	public final static int TINT = 6;
	public final static int ROTATION_CENTER = 7;
	public final static int SCALE_CENTER = 8;
	public final static int POS_SCALE = 9;
	public final static int POS_ROTATION = 10;
	public final static int POS_SCALE_ROTATION = 11;
	public final static int POS_Y = 12;
	
	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		// The return value is the slot count the engine interpolates, so it must equal the number
		// of entries written for that case.
		switch (tweenType) {
			case ROTATION_CENTER:
			case ROTATION: {
				returnValues[0] = target.getRotation();
				return 1;				
			}
			case OPACITY: {
				// Opacity has no field of its own on Actor, so it is read as the alpha channel of
				// the actor's Color.
				returnValues[0] = target.getColor().a;
				return 1;
			}
			case POS_Y:
				returnValues[0] = target.getY();
				return 1;
			case TINT: {
				Color color = target.getColor();
				returnValues[0] = color.r;
				returnValues[1] = color.g;
				returnValues[2] = color.b;
				return 3;
			}
			case POS_XY:  {
				// For a GameEffectButton the slots come from getRealX and getRealY instead of the
				// Actor's own x and y.
				if(target instanceof GameEffectButton){
					returnValues[0] = ((GameEffectButton) target).getRealX();
					returnValues[1] = ((GameEffectButton) target).getRealY();
				}else{
					returnValues[0] = target.getX();
					returnValues[1] = target.getY();	
				}					
				return 2;
			}
			case CPOS_XY: {
				// Reports the centre of the scaled bounds; for example, x 10, width 40 and scaleX
				// 2 give 10 + 40 * 2 / 2 = 50.
				returnValues[0] = target.getX() + target.getWidth() * target.getScaleX()/2;
				returnValues[1] = target.getY() + target.getHeight() * target.getScaleY()/2;
				return 2;
			}
			case SCALE_XY: {
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				return 2;
			}
			case SCALE_CENTER: {
				// Slot order is scaleX, scaleY, x; y is not part of this type.
				returnValues[0] = target.getScaleX();
				returnValues[1] = target.getScaleY();
				returnValues[2] = target.getX();
				return 3;
			}
			case POS_SCALE: {
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnValues[2] = target.getScaleX();
				returnValues[3] = target.getScaleY();
				return 4;
			}
			case POS_ROTATION: {
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnValues[2] = target.getRotation();
				return 3;
			}
			case POS_SCALE_ROTATION: {
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnValues[2] = target.getScaleX();
				returnValues[3] = target.getScaleY();
				returnValues[4] = target.getRotation();
				return 5;			
			}
			// An unknown type fails the assertion when assertions are enabled; otherwise it
			// returns -1.
			default: assert false; return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case ROTATION:
				target.setRotation(newValues[0]);
				break;
			case POS_Y:
				target.setY(newValues[0]);
				break;
			case OPACITY: {
				Color color = target.getColor();
				// Mutates the actor's own Color in place, keeping RGB and replacing only alpha;
				// TINT below does the reverse.
				color.set(color.r, color.g, color.b, newValues[0]);
				break;
			}
			case TINT: {
				Color color = target.getColor();
				color.set(newValues[0], newValues[1], newValues[2], color.a);
				break;
			}
			case POS_XY: {
				if(target instanceof GameEffectButton){
					((GameEffectButton) target).setRealX(newValues[0]);
					((GameEffectButton) target).setRealY(newValues[1]);
				}else{
					target.setX(newValues[0]);
					target.setY(newValues[1]);
				}
							
				target.setX(newValues[0]);
				target.setY(newValues[1]);						
				break;
			}
			case CPOS_XY: {
				// Subtracts half the scaled size so the given value becomes the centre again:
				// centre 50 with width 40 and scaleX 2 gives x 10, inverting getValues.
				target.setX(newValues[0] - target.getWidth() * target.getScaleX()/2);
				target.setY(newValues[1] - target.getHeight() * target.getScaleY()/2);
				break;
			}
			case SCALE_XY: {
				target.setScaleX(newValues[0]);
				target.setScaleY(newValues[1]);
				break;
			}
			case SCALE_CENTER: {
				target.setScaleX(newValues[0]);
				target.setScaleY(newValues[1]);
				// The third slot goes to x only, matching the order getValues reports.
				target.setX(newValues[2]);
				break;
			}
			case POS_SCALE: {
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				target.setScaleX(newValues[2]);
				target.setScaleY(newValues[3]);
				break;
			}
			case POS_ROTATION: {
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				target.setRotation(newValues[2]);
				break;
			}
			case POS_SCALE_ROTATION: {
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				target.setScaleX(newValues[2]);
				target.setScaleY(newValues[3]);
				target.setRotation(newValues[4]);
				break;			
			}
			default: assert false; break;						
		}
	}
}
