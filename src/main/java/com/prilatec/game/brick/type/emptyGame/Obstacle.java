package com.prilatec.game.brick.type.emptyGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;

import java.util.ArrayList;

// Chuong ngai vat
public class Obstacle {
	public ArrayList<Row> data = new ArrayList<Row>(); // du lieu chuong ngai vat
	public float frame = 2.0f;
	public float countTime;
	public int y; // vi tri so voi y
	public boolean visible;

	public Obstacle() {
		Row row = new Row();
		data.add(row);
		visible = true;
	}

	// Ham cap nhat, goi moi frame
	public void act(float delta) {
		// Every frame/(speed/3+1) seconds the obstacle moves down one row and a new random row is
		// added at the top.
		countTime += delta;
		if (countTime >= frame / (GlobalData.speed / 3 + 1)) {
			countTime = 0;
			y--;
			Row row = new Row();
			data.add(row);
		}
		checkHitShot();
		checkEnd();
	}

	public void changeMap() {
		for (int i = 0; i < data.size(); i++) {
			Row row = data.get(i);
			for (int j = 0; j < row.data.length; j++) {
				if(row.data[j] == 1)
					GlobalData.data[y+i][j] = TypeCell.CELL;
			}
		}
	}

	// Kiem tra bi dan ban
	public void checkHitShot() {
		EmptyGame layer = MyCaro.game.caroScreen.emptyGameLayer;
		for (int i = 0; i < layer.arrayShot.size(); i++) {
			Shot shot = layer.arrayShot.get(i);
			// A flying shot between y and row 19 is looked up in row shot.y-y; a hit clears that
			// brick, removes the shot and adds 10 points.
			if (shot.visible && shot.y >= y && shot.y < 20)
				if (data.get(shot.y - y).data[shot.x] == 1) {
					data.get(shot.y - y).data[shot.x] = 0;
					layer.arrayShot.remove(i);
					GlobalData.addScore(10);
				}
		}
	}
	
	public void checkEnd() {
		if (GlobalData.state == GameState.PLAY)
			if (y == 0)
				MyCaro.game.caroScreen.emptyGameLayer.endGame();
	}
	
	public void newGame() {
		data.clear();
		for(int i=0 ;i<GlobalData.level;i++) {
			Row r = new Row();
			data.add(r);
		}
		// The level sets the number of starting rows, stacked against the top; for example, level
		// 3 gives y=17.
		y = 20-data.size();
	}
}
