/*
 * Holds one horizontal line of the jump game; its cells rotate cyclically while it has a
 * direction, and changeMap paints each 1 cell at row y.
 */
package com.prilatec.game.brick.type.jumpGame;

import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;

public class Row {
	public float frame = 1.0f;
	int []data;
	public Direct state;
	public float countTime;
	public int y;
		
	public Row(int[] _data, Direct _state) {
		super();
		data = _data;
		state = _state;
	}

	public void act(float delta) {
		if (state == null) return;
		countTime += delta;
		
		// Steps every frame / (speed / 6 + 1) seconds. LEFT shifts every cell one column left and
		// wraps the first cell to the end, so [1,0,...,0] becomes [0,...,0,1]. RIGHT rotates the
		// other way.
		if (countTime >= frame / (GlobalData.speed / 6 + 1)) {
			countTime = 0;
			int t = data[0];
			if (state == Direct.LEFT) {
				t = data[0];
				for (int i = 0; i < data.length - 1; i++) {
					data[i] = data[i + 1];
				}
				data[data.length - 1] = t;
			} else {
				t = data[data.length - 1];
				for (int i = data.length - 1; i > 0; i--) {
					data[i] = data[i - 1];
				}
				data[0] = t;
			}
		}
	}

	public void changeMap() {
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 1) GlobalData.setCell(i, y);
		}
		
	}
	
	
}
