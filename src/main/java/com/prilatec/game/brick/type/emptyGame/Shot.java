package com.prilatec.game.brick.type.emptyGame;

import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

public class Shot {
	public int x, y; // gia tri x, y cua vien dan
	/**
	 * Much faster than an enemy shot: one row every 0.01 s at levels 0 to 2.
	 */
	public float frame = 0.01f; // toc do ban cua vien dan
	public float countTime; // bo dem
	public boolean visible = true; //tinh trang vien dan con hay ko
	public Direct state;

	public Shot() {
		visible = true;
	}

	// ham cap nhat
	public void act(float delta) {
		if (visible) {
			countTime += delta;
			if (countTime >= frame / (GlobalData.level / 3 + 1)) {
				countTime = 0;
				y++; // cap nhat lai gia tri y
			}
			// Once past row 19 the shot is hidden and later removed or reused.
			if (x < 0 || x > 9 || y < 0 || y > 19)
				visible = false;
		}
	}

	// Vien dan lam tang gia tri vi tri cua o gia tri tang do
	public void changeMap() {
		if (visible) {
			if (x >= 0 && x <= 9 && y >= 0 && y <= 19)
				GlobalData.data[y][x] = TypeCell.CELL;
		}
	}
}
