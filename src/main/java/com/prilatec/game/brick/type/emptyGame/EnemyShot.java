package com.prilatec.game.brick.type.emptyGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

// vien dan quai vat ban
public class EnemyShot {
	public int x, y; // gia tri x, y cua vien dan
	public float frame = 0.2f; // toc do ban cua vien dan
	public float countTime; // bo dem
	public boolean visible = true; //tinh trang vien dan con hay ko
	public Direct state;

	/**
	 * Spawns on the top row in a random column from 0 to 9.
	 */
	public EnemyShot() {
		y = 19;
		visible = true;
		x = (int) (Math.random() * 10);
	}

	// ham cap nhat
	public void act(float delta) {
		if (visible) {
			countTime += delta;
			// Higher levels shorten the step time; at level 3 a shot moves one row every 0.1 s.
			if (countTime >= frame / (GlobalData.level / 3 + 1)) {
				countTime = 0;
				y--; // cap nhat lai gia tri y
			}
			// A shot that leaves the 20x10 board is hidden and is removed on a later frame.
			if (x < 0 || x > 9 || y < 0 || y > 19)
				visible = false;
			checkEnd();
		}
	}

	// Vien dan lam tang gia tri vi tri cua o gia tri tang do
	public void changeMap() {
		if (visible) {
			if (x >= 0 && x <= 9 && y >= 0 && y <= 19)
				GlobalData.data[y][x] = TypeCell.CELL;
		}
	}
	
	// Kiem tra dieu kien ket thuc
	public void checkEnd() {
		EmptyGame layer = MyCaro.game.caroScreen.emptyGameLayer;
		// Game over when the shot reaches row 0 in the gun's column.
		if (y == 0) {
			if (x == layer.myGun.x)
				layer.endGame();
		}
	}
}
