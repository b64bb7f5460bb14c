/*
 * Shows an image whose height grows on each frame while its state is PRESS; state starts as null,
 * so the image stays still until setState is called.
 */
package com.prilatec.game.ruler;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class Ruler extends GameImage {

	enum RulerState{NORMAL,PRESS};
	public RulerState state;
	public Ruler(TextureAtlas.AtlasRegion textureRegion, float radius) {
		super(textureRegion, radius);
	}
	public void act(float delta)
	{
		// grows taller every frame while pressed
		if (this.state==RulerState.PRESS)
		{
			// Adds 1% of the game height per call and ignores delta; with a height of 800 that is
			// 8 units per frame.
			this.setHeight(this.getHeight()+MyCaro.game.height*0.01f);
		}
		super.act(delta);
	}
	public void setState(RulerState state)
	{
		this.state = state;
	}

}
