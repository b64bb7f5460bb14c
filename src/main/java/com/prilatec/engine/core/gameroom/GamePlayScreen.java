/*
 * Screen base that only passes its size to BaseScreen.
 */
package com.prilatec.engine.core.gameroom;

import com.prilatec.engine.core.BaseScreen;

public abstract class GamePlayScreen extends BaseScreen{

	public GamePlayScreen(float w, float h) {
		super(w, h);
	}

}
