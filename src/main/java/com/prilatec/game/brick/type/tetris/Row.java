/*
 * Holds one 10-cell row, filled either at random or with a single cell set. hitScore clears the
 * leftmost filled cell, or calls changeStateNormal on the obstacle once none remain; checkEat is
 * true when every cell except column x is filled.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.MyCaro;

public class Row {
	int[] data = new int[10];

	public Row() {
		for (int i = 0; i < data.length; i++)
			data[i] = (Math.random() > 0.5) ? 1 : 0;
	}

	public Row(int x) {
		for (int i = 0; i < data.length; i++)
			if (i == x)
				data[i] = 1;
			else
				data[i] = 0;
	}
	public void hitScore()
	{
		int i=0;
		for(;i<data.length;i++)
		{
			if(data[i]==1)
			{
				data[i]=0;
				return;
			}
		}
		if(i==data.length)
		{
			MyCaro.game.caroScreen.fullGameLayer.obstacle.changeStateNormal();
		}
	}
	public boolean checkEat(int x) {
		for (int i = 0; i < data.length; i++) {
			if (data[i] == 0 && i != x)
				return false;
		}
		return true;
	}

}
