/*
 * Builds an aiming arrow from a thin body image that is stretched to a length and a head image
 * that sits at the body's tip. Callers position it with setPos and set its length with
 * setHeightArrow. setRotateArrow reads the body's position and scale to place the head, so it must
 * run after the other two for the head to match. getRadian returns the angle from the last
 * rotation.
 */
package com.prilatec.game.egg.entity;

import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class Arrow {

	public GameImage headArrow;
	public GameImage bodyArrow;

	public float angle;
	public float x, y;

	public Arrow(BaseLayer layer) {
		headArrow = new GameImage(MyCaro.game.eggTexture.headArrow);
		// Scales the head's height by the same factor as its width before the width changes, which
		// keeps its aspect ratio.
		headArrow.setHeight(Constant.WIDTH_BALL / headArrow.getWidth() * headArrow.getHeight());
		headArrow.setWidth(Constant.WIDTH_BALL);

		bodyArrow = new GameImage(MyCaro.game.eggTexture.bodyArrow);
		bodyArrow.setWidth(Constant.WIDTH_BALL * 0.7f);
		bodyArrow.setHeight(2);

		// Bottom-centre origins make both images rotate about the arrow's base.
		bodyArrow.setOrigin(bodyArrow.getWidth() * 0.5f, 0);
		headArrow.setOrigin(headArrow.getWidth() * 0.5f, 0);
	}

	public void setHeightArrow(float height) {
		// The body's nominal height is 2, so a height of 300 gives scaleY 150.
		bodyArrow.setScaleY(height / bodyArrow.getHeight());
	}

	public void setRotateArrow(float rotate) {
		bodyArrow.setRotation(rotate);
		headArrow.setRotation(rotate);
		// Rotation is in degrees. At 0 the head sits straight above the body at its scaled length,
		// and at 90 the offset is minus the length in x, so the head points left.
		float radian = (float) (rotate / 180 * Math.PI);
		// place the head at the tip of the scaled body
		float x = (float) -Math.sin(radian) * bodyArrow.getHeight() * bodyArrow.getScaleY()
				+ bodyArrow.getWidth() * 0.5f - headArrow.getWidth() * 0.5f;
		float y = (float) Math.cos(radian) * bodyArrow.getHeight() * bodyArrow.getScaleY();
		headArrow.setPosition(bodyArrow.getX() + x, bodyArrow.getY() + y);
		angle = radian;
	}

	public void setPos(float x, float y) {
		bodyArrow.setPosition(x, y);
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return bodyArrow.getWidth();
	}

	public float getArrowHeight() {
		return headArrow.getHeight();
	}

	public float getRadian() {
		return angle;
	}

	public void addToParent(BaseLayer layer) {
		layer.addActor(headArrow);
		layer.addActor(bodyArrow);
	}

}
