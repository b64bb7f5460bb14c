/*
 * Shot that adds one to y whenever countTime reaches frame / (level / 3 + 1), with integer
 * division, so level 6 waits 0.01 / 3 seconds; once off the 10-by-20 board it hides and draws
 * nothing.
 */
package com.prilatec.game.brick.type.fullGame;

import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;

public class Shot {
	public Direct state;
	public float frame = 0.01f;
	public float countTime;
	public boolean visible = true;
	public int x, y;

	public void act(float delta) {
		if (visible) {
			countTime += delta;
			if (countTime >= frame / (GlobalData.level / 3 + 1)) {
				countTime = 0;
				y++;
			}
			if (x < 0 || x > 9 || y < 0
					|| y > 19) {
				visible = false;
			}
		}
	}

	public void changeMap() {
		if (visible) {
			if (x >= 0 && x <= 9 && y >= 0
					&& y <= 19) {
				GlobalData.data[y][x] = GlobalData.TypeCell.CELL;
			}
		}
	}

}
