/*
 * An image that circles a root point, hides when its bonus time runs out and blinks near the end.
 * setIdBonus starts each use by setting the texture and duration and resetting the timers and
 * alpha. getMul returns the score multiplier while the image is visible.
 */
package com.prilatec.game.egg.entity;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.game.MyCaro;

public class BonusEffect extends Image {

	public float radius;
	public float rootX;
	public float rootY;

	public float maxTimeBonus;
	public float countTimeBonus = 0;

	public float maxTime;
	public float countTime;

	public float countTimeAppear = 0f;
	public int idBonus;

	public BonusEffect(TextureRegionDrawable te) {
		super(te);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// One full circle takes maxTime; with maxTime 4 and countTime 1 it has made a quarter
		// turn, to (rootX, rootY + radius).
		countTime += delta;
		// circle around the root point, one turn per maxTime
		setPosition((float) (Math.cos((countTime / maxTime * 2 * Math.PI)) * radius + rootX),
				(float) (Math.sin((countTime / maxTime * 2 * Math.PI)) * radius + rootY));

		countTimeBonus += delta;
		if (countTimeBonus > maxTimeBonus) {
			setVisible(false);
		} else {
			// blink during the last 5 seconds
			if (maxTimeBonus - countTimeBonus < 5) {
				countTimeAppear += delta;
				if (countTimeAppear > 0.1f) {
					countTimeAppear = 0f;
					// Alpha toggles between 1 and 0 every 0.1 seconds.
					setColor(1, 1, 1, 1 - getColor().a);
				}
			}
		}

	}

	public void setIdBonus(int _id) {
		idBonus = _id;
		setDrawable(new TextureRegionDrawable(MyCaro.game.eggTexture.x.get(idBonus)));
		setVisible(true);

		countTime = 0;
		countTimeAppear = 0;
		countTimeBonus = 0;
		setColor(1, 1, 1, 1);

		// Ids 0 to 3 last 17 seconds, and all other ids last 5.
		if (idBonus < 4) {
			maxTimeBonus = 17f;
		} else {
			maxTimeBonus = 5f;
		}
	}

	/**
	 * Ids 0 to 3 give multipliers 2 to 5, so id 2 gives 4. Any other id, or a hidden effect, gives
	 * 1.
	 */
	public int getMul() {
		int res = 1;
		if (isVisible()) {
			switch (idBonus) {
			case 0:
				res = 2;
				break;
			case 1:
				res = 3;
				break;
			case 2:
				res = 4;
				break;
			case 3:
				res = 5;
				break;
			}
		}
		return res;
	}

}
