package com.prilatec.game.brick.type.fullGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.type.common.BaseGameLayer;

import java.util.ArrayList;

/**
 * Bricks mode on a 20x10 grid: a gun on row 0 shoots upward into an obstacle stack that creeps
 * down one row at a time.
 */
public class FullGame extends BaseGameLayer {
	public FullGame(float screenWidth, float screenHeight) {
		super(screenWidth, screenHeight);
		GlobalData.state = GlobalData.GameState.PLAY;
		myGun = new MyGun();
		myGun.x = 5;
		arrayShot = new ArrayList<Shot>();
		obstacle = new Obstacle();
		obstacle.y = 19;
	}

	int numBrick;
	public MyGun myGun;
	public ArrayList<Shot> arrayShot;
	public Obstacle obstacle;

	int last = 0;
	
	public float countTimePress = 0;//thoi gian tha vu khi bam phim + giu

	/**
	 * Holding the fire key fires one shot per 0.2 s of held time; releasing resets the counter so
	 * the next press waits a full 0.2 s again.
	 */
	public void checkKeyPress(float delta) {
		BrickLayer brickLayer = MyCaro.game.caroScreen.brickLayer; 
		if(brickLayer.checkRotate()){//neu dang bam
			countTimePress += delta;
			if(countTimePress>0.2f){//0.2s ban 1 vien` dan'
				genShot();
				countTimePress = 0;
			}
		}else{
			countTimePress = 0;//0 dem` nua
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// In SCORE state only the obstacle runs, so the cleared row finishes its removal while the
		// gun and shots stay frozen.
		if (GlobalData.state != GlobalData.GameState.PAUSE) {
			if (GlobalData.state == GlobalData.GameState.PLAY) {
				//thao tac voi ban phim
				checkKeyPress(delta);
				
				//dieu khien sung
				myGun.act(delta);
				
				//dan' bay va cham` vat can.va cham nay nam trong class obstacle
				for (int i = 0; i < arrayShot.size(); i++) {
					Shot shot = arrayShot.get(i);
					shot.act(delta);
				}
				
				//di chuyen va tao ban tuan' tu thoi
				obstacle.act(delta);
				
				changeData();
			} else if (GlobalData.state == GlobalData.GameState.SCORE) {
				obstacle.act(delta);
				changeData();
			} else {
				actEnd(delta);
				changeData();
			}
		}
	}

	@Override
	public void endGame() {
		super.endGame();
	}

	/**
	 * The grid is wiped and redrawn from every object each frame; drawing order does not matter
	 * because every object writes the same CELL value.
	 */
	public void changeData() {
		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) {
				GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
			}
		}
		myGun.changeMap();
		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			shot.changeMap();
		}
		obstacle.changeMap();
		changeEnd();
	}

	/**
	 * ban 1 vien dan tu vi tri sung
	 */
	public void genShot() {
		Shot choose = null;
		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			if (!shot.visible) {//lay` 1 vien? dan dang k dc dung
				choose = shot;
				break;
			}
		}
		if (choose == null) {
			choose = new Shot();
			arrayShot.add(choose);
		}

		choose.visible = true;
		// Starts one row above the gun, which sits on row 0.
		choose.y = 1;
		choose.x = myGun.x;
	}

	@Override
	public void newGame() {
		super.newGame();
		obstacle.newGame();
		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			shot.visible = false;
		}
	}
}
