/*
 * Runs the car game, in which four enemy cars, the player's car, pooled enemy and player shots and
 * a death marker all draw into GlobalData.data. In PLAY each act moves cars, shots and the player,
 * may respawn one hidden car, then rebuilds the board; in other non-paused states the marker runs
 * and, two seconds later, newGame restarts while countEnd is below 3, else actEnd runs. Cars call
 * back into genShot and checkHit.
 */
package com.prilatec.game.brick.type.gunGame;

import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class GunGame extends BaseGameLayer {
	public Car[] arrayCar = new Car[4];
	public MyCar myCar;
	public Die die;
	public ArrayList<Shot> arrayShot;
	public ArrayList<MyShot> arrayMyShot;

	int numBrick;
	int last = 0;

	public float countGen;

	public GunGame(float screenWidth, float screenHeight) {
		super(screenWidth, screenHeight);
		for (int i = 0; i < arrayCar.length; i++) {
			arrayCar[i] = new Car(i);
			// The constructor spawns cars before myCar exists, so genCar skips its player check
			// here.
			genCar(i);
		}
		myCar = new MyCar();
		myCar.x = 4;//giua dong   ngang
		myCar.y = 10;//giu` dong   doc
		GlobalData.state = GlobalData.GameState.PLAY;
		die = new Die();
		die.visible = false;
		arrayShot = new ArrayList<Shot>();
		arrayMyShot = new ArrayList<MyShot>();
	}

	
	public void genCar(int i) {
		arrayCar[i].visible = true;
		// The four corners; x 7 and y 17 are the largest values that keep a 3-by-3 box on the
		// board.
		switch (i) {
		case 0:
			arrayCar[i].x = 0;
			arrayCar[i].y = 0;
			break;
		case 1:
			arrayCar[i].x = 7;
			arrayCar[i].y = 0;
			break;
		case 2:
			arrayCar[i].x = 0;
			arrayCar[i].y = 17;
			break;
		case 3:
			arrayCar[i].x = 7;
			arrayCar[i].y = 17;
			break;
		}
		// With id -1 checkHit tests every visible car, this one included, and returns before the
		// player box, so a car within two cells of the player stays hidden; otherwise each facing
		// has chance 0.25.
		if (myCar != null && checkHit(-1, myCar.x, myCar.y)) {
			arrayCar[i].visible = false;
		} else {
			double rand = Math.random();
			if (rand < 0.25) {
				arrayCar[i].state = Direct.NORTH;
			} else if (rand < 0.5) {
				arrayCar[i].state = Direct.SOUTH;
			} else if (rand < 0.75) {
				arrayCar[i].state = Direct.LEFT;
			} else {
				arrayCar[i].state = Direct.RIGHT;
			}
		}
	}

	/**
	 * sau mot khoang ngau nhien thi tao lai 1 car dang an
	 */
	public void genCar() {
		// countGen counts calls, not seconds, and the threshold is redrawn each call: level 3
		// divides by 2, giving 100 to 150 calls, after which only the first hidden car respawns.
		countGen++;
		if (countGen > (200 + Math.random() * 100)/ (GlobalData.level / 3 + 1)) {
			countGen = 0;
			for (int i = 0; i < arrayCar.length; i++) {
				if (!arrayCar[i].visible) {
					genCar(i);
					break;
				}
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (GlobalData.state != GlobalData.GameState.PAUSE) {
			if (GlobalData.state == GlobalData.GameState.PLAY) {
				for (int i = 0; i < arrayCar.length; i++) {
					Car car = arrayCar[i];
					car.act(delta);
				}
				for (int i = 0; i < arrayShot.size(); i++) {
					Shot shot = arrayShot.get(i);
					shot.act(delta);
				}
				for (int i = 0; i < arrayMyShot.size(); i++) {
					MyShot shot = arrayMyShot.get(i);
					shot.act(delta);
				}

				myCar.act(delta);
				genCar();
				changeData();
				checkEnd();
			} else {
				die.act(delta);
				countTime += delta;
				// endGame zeroes countTime, so this waits two seconds of the death marker.
				if (countTime > 2) {
					if (countEnd < 3) {
						newGame();
					} else {
						actEnd(delta);
					}
				}
				changeData();
			}
		}
	}

	@Override
	public void newGame() {
		super.newGame();
		die.visible = false;
		myCar.visible = true;

		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			shot.visible = false;
		}
		for (int i = 0; i < arrayMyShot.size(); i++) {
			MyShot shot = arrayMyShot.get(i);
			shot.visible = false;
		}

		for (int i = 0; i < arrayCar.length; i++) {
			genCar(i);
		}
		myCar.x = 4;
		myCar.y = 10;

		GlobalData.state = GlobalData.GameState.PLAY;
		countTime = 0;
		Log.println("NEW GAME ");
	}

	public void checkEnd() {
	}

	@Override
	public void endGame() {
		super.endGame();
		die.visible = true;
		myCar.visible = false;
		countTime = 0;
		die.setPos(myCar.x, myCar.y);
		BrickSound.playDie();
	}

	/**
	 * ham nay de ve lai map moi
	 */
	public void changeData() {
		// Clearing first stops moved or hidden objects from leaving cells behind.
		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) {
				GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
			}
		}
		for (int i = 0; i < arrayCar.length; i++) {
			Car car = arrayCar[i];
			car.changeMap();
		}
		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			shot.changeMap();
		}
		for (int i = 0; i < arrayMyShot.size(); i++) {
			MyShot shot = arrayMyShot.get(i);
			shot.changeMap();
		}
		myCar.changeMap();
		die.changeMap();
		changeEnd();
	}

	public void checkLeft() {
	}

	public void checkRight() {
	}

	public void genShot(Direct state, int x, int y) {
		// Reuses the first hidden shot and allocates only when all are in flight, so the pool
		// never shrinks here.
		Shot choose = null;
		for (int i = 0; i < arrayShot.size(); i++) {
			Shot shot = arrayShot.get(i);
			if (!shot.visible) {
				choose = shot;
				break;
			}
		}
		if (choose == null) {
			choose = new Shot();
			arrayShot.add(choose);
		}

		choose.visible = true;
		choose.state = state;
		choose.x = x;
		choose.y = y;
	}

	public void genMyShot(Direct state, int x, int y) {
		MyShot choose = null;
		for (int i = 0; i < arrayMyShot.size(); i++) {
			MyShot shot = arrayMyShot.get(i);
			if (!shot.visible) {
				choose = shot;
				break;
			}
		}
		if (choose == null) {
			choose = new MyShot();
			arrayMyShot.add(choose);
		}

		choose.visible = true;
		choose.state = state;
		choose.x = x;
		choose.y = y;
		BrickSound.playFire();
	}

	public boolean checkHit(int id, int x, int y) {
		for (int i = 0; i < arrayCar.length; i++) {
			// The id skips the caller's own car; the window is two cells each way from a car's
			// top-left, so a car at (7, 17) covers columns 5 to 9 and rows 15 to 19.
			if(id!=i)
			if (arrayCar[i].visible) {
				if (x <= arrayCar[i].x + 2 && x >= arrayCar[i].x - 2 && y <= arrayCar[i].y + 2
						&& y >= arrayCar[i].y - 2) {
					return true;
				}
			}
		}
		// A negative id skips the player box, as genCar passes the player's own cell.
		if (id < 0) {
			return false;
		}
		if (x <= myCar.x + 2 && x >= myCar.x - 2 && y <= myCar.y + 2 && y >= myCar.y - 2) {
			return true;
		}
		return false;
	}
}
