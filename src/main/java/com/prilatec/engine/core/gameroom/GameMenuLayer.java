/*
 * Layer base whose subclasses report menu touches and their bounding rectangle.
 */
package com.prilatec.engine.core.gameroom;

import com.prilatec.engine.core.BaseLayer;

public abstract class GameMenuLayer extends BaseLayer {

	public GameMenuLayer(float w, float h) {
		super(w, h);
	}
	public abstract boolean isTouchMenu(float x, float y);
	public abstract GameRectangle getRectangleBound();
	
}
