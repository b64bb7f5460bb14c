/*
 * Holds data only: a bonus image with its grid cell, a bonus id and a BonusState for where it
 * applies.
 */
package com.prilatec.game.egg.entity;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.template.GameImage;

public class Bonus extends GameImage {

	public int idRow;
	public int idColumn;
	public BonusState state;
	public int idBonus;

	public Bonus(TextureAtlas.AtlasRegion r) {
		super(r);
	}

	public enum BonusState {
		NEXT_BALL, CURRENT_BALL, ROW_BALL, NONE
	}

}
