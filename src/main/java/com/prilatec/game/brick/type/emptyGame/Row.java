/*
 * A ten-cell obstacle row: the default constructor sets each cell to 1 or 0 at random, and
 * checkEat tests that every cell except x is 1.
 */
package com.prilatec.game.brick.type.emptyGame;

// 1 hang
public class Row {
	int[] data = new int[10];

	public Row() {
		for (int i = 0; i < data.length; i++)
			data[i] = (Math.random() > 0.5) ? 1 : 0;
	}
	public Row(int x) {
		for (int i = 0; i < data.length; i++){
			if(i == x)
				data[i] = 1;
			else
				data[i] = 0;
		}
	}
	
	public boolean checkEat(int x){
		for(int i=0;i<data.length;i++)
			if(data[i] == 0 && i!=x)
				return false;
		return true;
	}
}
