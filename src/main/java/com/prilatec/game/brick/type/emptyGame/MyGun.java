package com.prilatec.game.brick.type.emptyGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

// Sung ban
public class MyGun {
	public int x, y; // Vi tri gia khau sung
	public boolean visible = true;

	public float countAction;

	// Ham cap nhat. Goi moi frame
	public void act(float delta) {
		if (visible) {
			checkAction(delta);
		}
	}

	// Cap nhat bang du lieu ban do, chi duy nhat 1 khu vuc
	public void changeMap() {
		if (visible) {
			GlobalData.data[y][x] = TypeCell.CELL;
		}
	}
	
	public void moveLeft() {
		if (x > 0)
			x--;
		countAction = 0;
	}
	
	public void moveRight() {
		// Columns are kept within 0 to 9.
		if (x < 9)
			x++;
		countAction = 0;
	}
	
	// Kiem tra phim trai, phai bang 
	public void checkAction(float delta) {
		BrickLayer layer = MyCaro.game.caroScreen.brickLayer;
		if (layer.checkLeft()) {
			countAction += delta;
			if (countAction > 0.15f) {
				moveLeft();
				return;
			}
		}
		if (layer.checkRight()) {
			countAction += delta;
			if (countAction > 0.15f) {
				moveRight();
				return;
			}
		}
	}
}
