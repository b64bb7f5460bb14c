/*
 * An image built from an atlas region, with a constructor that multiplies its width and height by
 * a scale factor.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameImage extends Image {

	public GameImage(TextureAtlas.AtlasRegion bgLoading) {
		super(bgLoading);
	}

	public GameImage(TextureAtlas.AtlasRegion bgLoading, float scale) {
		super(bgLoading);
		setWidth(getWidth() * scale);
		setHeight(getHeight() * scale);
	}

}
