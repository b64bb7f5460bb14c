/*
 * Draws a blinking 4x4 marker straight into GlobalData.data at rows y..y+3 and columns x..x+3.
 * While visible, act flips state between 0 and 1 every frame seconds, and changeMap writes the
 * pattern for the current state. The caller must therefore redraw the board after act for the
 * blink to show.
 */
package com.prilatec.game.brick.type.common;

import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

public class Die {
	public int x, y;
	public float frame = 0.1f;
	public float countTime;
	public boolean visible;
	public int state = 0;

	public void act(float delta){
		if (visible) {
			countTime += delta;
			if (countTime >= frame) {
				// With frame at 0.1 the pattern alternates ten times a second, and any time left
				// over past frame is dropped.
				state = 1 - state;
				countTime = 0;
			}
		}
	}

	public void changeMap() {
		if (visible) {
			// State 0 fills the corners of the outer rows and the middle two cells of the inner
			// rows. State 1 is its inverse, so all 16 cells of the block are written on every
			// call.
			if (state == 0) {
				int tempY = y;
				GlobalData.data[tempY][x] = TypeCell.CELL;
				GlobalData.data[tempY][3 + x] = TypeCell.CELL;
				GlobalData.data[tempY][1 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][2 + x] = TypeCell.EMPTY;
				
				tempY++;
				GlobalData.data[tempY][1 + x] = TypeCell.CELL;
				GlobalData.data[tempY][2 + x] = TypeCell.CELL;
				GlobalData.data[tempY][0 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][3 + x] = TypeCell.EMPTY;
				tempY++;
				GlobalData.data[tempY][1 + x] = TypeCell.CELL;
				GlobalData.data[tempY][2 + x] = TypeCell.CELL;
				GlobalData.data[tempY][0 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][3 + x] = TypeCell.EMPTY;
				tempY++;
				GlobalData.data[tempY][x] = TypeCell.CELL;
				GlobalData.data[tempY][3 + x] = TypeCell.CELL;
				GlobalData.data[tempY][1 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][2 + x] = TypeCell.EMPTY;
			}
			else {
				int tempY = y;
				GlobalData.data[tempY][1 + x] = TypeCell.CELL;
				GlobalData.data[tempY][2 + x] = TypeCell.CELL;
				GlobalData.data[tempY][0 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][3 + x] = TypeCell.EMPTY;
				tempY++;
				GlobalData.data[tempY][x] = TypeCell.CELL;
				GlobalData.data[tempY][3 + x] = TypeCell.CELL;
				GlobalData.data[tempY][1 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][2 + x] = TypeCell.EMPTY;
				tempY++;
				GlobalData.data[tempY][x] = TypeCell.CELL;
				GlobalData.data[tempY][3 + x] = TypeCell.CELL;
				GlobalData.data[tempY][1 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][2 + x] = TypeCell.EMPTY;
				tempY++;
				GlobalData.data[tempY][1 + x] = TypeCell.CELL;
				GlobalData.data[tempY][2 + x] = TypeCell.CELL;
				GlobalData.data[tempY][0 + x] = TypeCell.EMPTY;
				GlobalData.data[tempY][3 + x] = TypeCell.EMPTY;
			}
		}
	}

	public void setPos(int x, int y) {
		// Clamps so the whole 4x4 block stays on the board: x is limited to 0..6 and y to 0..16.
		// For example, setPos(9, 18) gives x 6 and y 16.
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		if (x >= 10 - 3)
			this.x = 10 - 3 - 1;
		else
			this.x = x;
		if (y >= 20 - 3)
			this.y = 20 - 3 - 1;
		else
			this.y = y;
	}
}
