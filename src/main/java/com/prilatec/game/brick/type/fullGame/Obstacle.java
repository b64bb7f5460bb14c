package com.prilatec.game.brick.type.fullGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

/**
 * Stack of rows whose top row is drawn at grid row y; data index i maps to grid row y + i, and
 * data.size() + y should stay at 20.
 */
public class Obstacle{
	public float frame = 3f;
	public float countTime;
	public int y;
	/**
	 * Index into data of the row being cleared, or -1 when no clear is running.
	 */
	public int rowScore = -1;// luu vi tri row dang la score, neu -1 la khong dung state la nay. de!

	public ArrayList<Row> data = new ArrayList<Row>();
	public boolean visible;

	public Obstacle() {
		Row row = new Row();
		data.add(row);
		visible = true;
	}

	public void act(float delta) {
		countTime += delta;
		
		if (rowScore < 0) {
			// The interval shrinks in steps of three speed levels: speed 0..2 gives 3 s, speed
			// 3..5 gives 1.5 s.
			if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
				countTime = 0;
				// Moving up one row and appending a row at the bottom keeps the stack's lower edge
				// at row 19.
				y--;
				
				//sinh them 1 dong dau tien
				Row row = new Row();
				data.add(row);
			}
			//va cham lazer va vat can nam trong nay
			checkHitShot();
		} else {
			if (countTime >= 0.02f) {
				Log.println("DLKJ ");
				countTime = 0;
				// Clears one cell of the scoring row per tick; once the row is empty, hitScore
				// calls changeStateNormal.
				data.get(rowScore).hitScore();//nhịp đập bắn ăn cho vat can hien tai
			}
		}
		checkEnd();
	}

	/**
	 * ham nay duoc goi khi da an full 1 hang
	 * no thay doi trang thai lai ve bình thường, xoa bo hang dang la an va thuc hien lùi hang
	 */
	public void changeStateNormal() {
		// Removing one row shifts every lower row up an index, so y grows by one to keep the lower
		// edge in place.
		y++;
		data.remove(rowScore);
		
		GlobalData.state = GlobalData.GameState.PLAY;
		rowScore = -1;
	}

	/**
	 * luu trang thai vat can len ban?
	 * moi hang vat can se duoc ve sau khi ve cac o
	 */
	public void changeMap() {
		for (int i = 0; i < data.size(); i++) {
			Row row = data.get(i);
			for (int j = 0; j < row.data.length; j++) {
				if (row.data[j] == 1) {
					GlobalData.data[y + i][j] = GlobalData.TypeCell.CELL;
				}
			}
		}
	}

	/**
	 * va cham khi laser ban
	 */
	public void checkHitShot() {
		FullGame fullGame = MyCaro.game.caroScreen.fullGameLayer;
		for (int i = 0; i < fullGame.arrayShot.size(); i++) {
			Shot shot = fullGame.arrayShot.get(i);
			// A flying shot reacts once it reaches the row just above the stack top or lower; it
			// counts as landed on the bottom row or when the cell above it is filled.
			if (shot.visible && shot.y >= y - 1) {
				if (shot.y == 19
						|| data.get(shot.y - y + 1).data[shot.x] == 1) {
					// Shot is inside the stack: fill its cell and test whether that row is now
					// full.
					if (y <= shot.y) {
						data.get(shot.y - y).data[shot.x] = 1;

						int j = 0;
						for (; j < data.get(shot.y - y).data.length; j++) {
							if (data.get(shot.y - y).data[j] == 0) {
								break;
							}
						}
						// j reaches 10 only when the scan found no empty cell.
						if (j == 10) {//neu full hang
							GlobalData.state = GlobalData.GameState.SCORE;
							rowScore = shot.y - y;//score
							GlobalData.addScore(10);
							BrickSound.playEatFull();
						}
					} else {
						//sinh them 1 dong k an
						Row row = new Row(shot.x);
						data.add(0, row);
						y--;
					}
					// i-- offsets the removal so the next shot is not skipped.
					fullGame.arrayShot.remove(i);
					i--;
				}
			}
		}
	}

	public void checkEnd() {
		if (GlobalData.state == GlobalData.GameState.PLAY) {
			// Game ends when the stack top reaches the gun row.
			if (y == 0) {//va cham toi vi tri 0 thi ket thuc game
				MyCaro.game.caroScreen.fullGameLayer.endGame();
			}
		}
	}

	/**
	 * taoj 1 cot vat can moi
	 * cho dong y bang 20- size de biet phai ve bat dau tu dong nao :D
	 */
	public void newGame() {
		data.clear();
		for (int i = 0; i < GlobalData.level; i++) {
			Row r = new Row();
			data.add(r);
		}
		// Example: level 10 gives 10 rows starting at row 10, so the stack fills rows 10..19.
		y = 20 - data.size();//neu data = 10 thi bat dau ve dong 10 
	}
}
