/*
 * A button whose image dims and shrinks on press, then on release grows past its resting scale and
 * settles back, stepped in act. Only the constructors taking a scale set rootScale and install the
 * touch listener. The state moves from NORMAL to FADE_OUT on release, to FADE_IN at the peak, and
 * back to NORMAL at rest.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class GameEffectButton extends GameScaleButton {

	public static int FADE_OUT = 1;
	public static int FADE_IN = 2;
	public static int NORMAL = 0;

	public int id;
	public int state;

	public GameEffectButton(TextureRegion regionUp, TextureRegion regionDown) {
		super(regionUp, regionDown);
	}

	public GameEffectButton(TextureRegion regionUp) {
		super(regionUp, regionUp);
	}

	public GameEffectButton(TextureRegion regionUp, float scale) {
		super(regionUp, regionUp);
		setScale(scale);
		rootScale = scale;
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameEffectButton.this.touchDown();
				// Returning true claims the touch, so scene2d also delivers touchUp to this
				// listener.
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEffectButton.this.touchUp();
			};
		});
	}

	public GameEffectButton(TextureRegion regionUp, TextureRegion regionDown, TextureRegion regionSelect) {
		super(regionUp, regionDown, regionSelect);
	}

	public GameEffectButton(TextureRegion regionUp, TextureRegion regionDown, TextureRegion regionSelect, float scale) {
		super(regionUp, regionDown, regionSelect);
		setScale(scale);
		rootScale = scale;
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameEffectButton.this.touchDown();
				return true;
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameEffectButton.this.touchUp();
			};
		});
	}

	public void touchDown() {
		image.getColor().set(0.8f, 0.8f, 0.8f, 1f);
		image.setScale(image.getScaleX() - 0.1f);
	}

	public void touchUp() {
		image.getColor().set(1f, 1f, 1f, 1f);
		state = FADE_OUT;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The rest scale is rootScale but never below 1, so a button built at 0.8 still animates
		// between 1.0 and 1.1.
		float rootS = 1;

		if (rootScale < 1)
			rootS = 1;
		else
			rootS = rootScale;
		if (state == FADE_OUT) {
			// Each act call steps 0.01, not scaled by delta. From 0.9 after a press with rootS 1,
			// it takes about 20 frames to peak at 1.1 and about 10 more to return to 1.0.
			image.setScaleX(image.getScaleX() + 0.01f);
			image.setScaleY(image.getScaleY() + 0.01f);
			if (image.getScaleX() >= rootS + 0.1f) {
				state = FADE_IN;
				image.setScaleX(rootS + 0.1f);
				image.setScaleY(rootS + 0.1f);
			}
			image.getColor().set(1f, 1f, 1f, 1f);
		} else if (state == FADE_IN)

		{
			image.setScaleX(image.getScaleX() - 0.01f);
			image.setScaleY(image.getScaleY() - 0.01f);
			if (image.getScaleX() <= rootS) {
				state = NORMAL;
				image.setScaleX(rootS);
				image.setScaleY(rootS);
			}
		}

	}
}
