/*
 * Runs a shooting mini-game on the 20x10 board. The gun sits on row 0 and fires upward, enemy
 * shots fall from row 19, and an obstacle block creeps toward row 0. In PLAY, act advances every
 * piece; in any state other than PAUSE it instead runs the die blink and the end spiral. Either
 * way it rebuilds GlobalData.data through changeData. endGame swaps the gun for a Die marker, and
 * newGame resets all pieces.
 */
package com.prilatec.game.brick.type.emptyGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;

import java.util.ArrayList;

public class EmptyGame extends BaseGameLayer {
	int last = 0, numBrick;
	public MyGun myGun;
	public ArrayList<Shot> arrayShot;
	public ArrayList<EnemyShot> arrayEnemyShot;
	public Obstacle obstacle;
	public Die die;
	public EmptyGame(float width, float height) {
		super(width, height);
		myGun = new MyGun();
		myGun.x = 5;
		arrayShot = new ArrayList<Shot>();
		arrayEnemyShot = new ArrayList<EnemyShot>();
		obstacle = new Obstacle();
		obstacle.y = 19;
		die = new Die();
		die.visible = false;
	}
	public float countTimePress = 0;
	public void checkKeyPress(float delta) {
		// Holding rotate fires a shot each time more than 0.2 s has built up, and releasing it
		// resets the timer. This runs before the pause check, so it also counts while paused.
		if (MyCaro.game.caroScreen.brickLayer.checkRotate()) {
			countTimePress += delta;
			if (countTimePress > 0.2f) {
				genShot();
				countTimePress = 0;
			}
		}
		else
			countTimePress = 0;
	}
	public float countTime = 0;
	@Override
	public void act(float delta) {
		super.act(delta);
		checkKeyPress(delta);
		if (GlobalData.state == GameState.PAUSE)
			return;
		else if (GlobalData.state == GameState.PLAY) {
			countTime += delta;
			// A new enemy shot appears every 5/(speed/3+1) seconds; for example, at speed 0 that
			// is one every 5 s.
			if (countTime > 5.0f / (GlobalData.speed / 3 + 1)) {
				countTime = 0;
				EnemyShot shot = new EnemyShot();
				arrayEnemyShot.add(shot);
				BrickSound.playEnemyGun();
			}
			myGun.act(delta);
			for (int i = 0; i < arrayShot.size(); i++)
				arrayShot.get(i).act(delta);
			for (int i = 0; i < arrayEnemyShot.size(); i++)
				arrayEnemyShot.get(i).act(delta);
			obstacle.act(delta);
			changeData();
		}
		else {
			die.act(delta);
			actEnd(delta);
			changeData();
		}
		// Shots marked invisible are dropped here, after the board has been drawn for this frame.
		for (int i = 0; i < arrayShot.size(); i++)
			if (!arrayShot.get(i).visible) {
				arrayShot.remove(i);
			}
		for (int i = 0; i < arrayEnemyShot.size(); i++)
			if (!arrayEnemyShot.get(i).visible) {
				arrayEnemyShot.remove(i);
			}
	}
	public void endGame() {
		super.endGame();
		die.visible = true;
		myGun.visible = false;
		die.setPos(myGun.x, myGun.y);
		BrickSound.playDie();
	}
	public void changeData() {
		// The board is cleared and redrawn from scratch each frame. changeEnd goes last so the end
		// spiral covers every other piece.
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				GlobalData.data[i][j] = TypeCell.EMPTY;
		myGun.changeMap();
		for (int i = 0; i < arrayShot.size(); i++)
			arrayShot.get(i).changeMap();
		for (int i = 0; i < arrayEnemyShot.size(); i++)
			arrayEnemyShot.get(i).changeMap();
		obstacle.changeMap();
		die.changeMap();
		changeEnd();
	}
	public void genShot() {
		Shot shot = null;
		for (int i = 0; i < arrayShot.size(); i++)
			if (!arrayShot.get(i).visible) {
				shot = arrayShot.get(i);
				break;
			}
		if (shot == null) {
			shot = new Shot();
			arrayShot.add(shot);
		}
		shot.visible = true;
		// An invisible shot still in the list is reused first; the shot then starts at row 1, just
		// above the gun, in the gun's column.
		shot.y = 1;
		shot.x = myGun.x;
	}
	
	@Override
	public void newGame() {
		super.newGame();
		myGun.visible = true;
		die.visible = false;
		obstacle.newGame();
		for (int i = 0; i < arrayShot.size(); i++)
			arrayShot.get(i).visible = false;
		for (int i = 0; i < arrayEnemyShot.size(); i++)
			arrayEnemyShot.get(i).visible = false;
	}
}
