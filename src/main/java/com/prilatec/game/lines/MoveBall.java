/*
 * An image that moves by speedX and speedY on each act() call, so the speeds are distances per
 * call.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.template.GameImage;

public class MoveBall extends GameImage {
	public float speedX, speedY;

	public MoveBall(TextureAtlas.AtlasRegion atlasRegion) {
		super(atlasRegion);
	}

	public MoveBall(TextureAtlas.AtlasRegion atlasRegion, float scaleFactor) {
		super(atlasRegion, scaleFactor);
	}

	public void act() {
		setX(getX() + speedX);
		setY(getY() + speedY);
	}
}
