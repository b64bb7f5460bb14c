package com.prilatec.game.brick.type.hitGame;

import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;

/**
 * Layer for the hit game: a gun at the bottom, one bouncing shot and an obstacle board.
 */
public class HitGame extends BaseGameLayer {
	// object
	public MyGun myGun;
	public Shot shot;
	public Obstacle obstacle;
	public Die die;

	// logic
	int numBrick;
	int last = 0;

	public HitGame(float x1, float x2) {
		// init super() object
		super(x1, x2);
		GlobalData.state = GlobalData.GameState.PLAY;
		// init object
		myGun = new MyGun();
		shot = new Shot();
		// Map data must be loaded before Obstacle is built.
		ReadData.loadDataMap(GlobalData.levelType);
		obstacle = new Obstacle();
		die = new Die();
		die.visible = false;
	}

	/**
	 * action call by extends class
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// check state game
		if (GlobalData.state == GlobalData.GameState.PAUSE) {
			return;
		}
		if (GlobalData.state == GlobalData.GameState.PLAY) {
			// in case game no end
			myGun.act(delta);
			shot.act(delta);
			obstacle.act(delta);
			changeData();
		} else {
			// in case game is end
			die.act(delta);
			countTime += delta;
			// After 2 seconds in the end state, the round restarts while countEnd is under 3;
			// otherwise the end sequence runs.
			if (countTime > 2) {
				if (countEnd < 3) {
					newGame();
				} else {
					// game over
					actEnd(delta);
				}
			}
			changeData();
		}
	}

	/**
	 * end game
	 */
	@Override
	public void endGame() {
		super.endGame();
		shot.visible = false;
		die.visible = true;
		// The death effect is placed at the shot's column on row 0.
		die.setPos(shot.x, 0);
		BrickSound.playDie();
	}

	/**
	 * call map change
	 */
	public void changeData() {
		// draw empty map
		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) {
				GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
			}
		}
		// draw map all object
		myGun.changeMap();
		shot.changeMap();
		obstacle.changeMap();
		die.changeMap();

		changeEnd();
	}

	/**
	 * start a shot
	 */
	public void startShot(Direct direct) {
		// A null stateHorizontal means the shot is idle, so repeated calls while it is moving are
		// ignored.
		if (shot.stateHorizontal == null) {
			shot.stateHorizontal = direct;
			shot.stateVertical = Direct.NORTH;
		}
	}

	/**
	 * start new game
	 */
	@Override
	public void newGame() {
		super.newGame();
		die.visible = false;
		// display shot
		shot.visible = true;
		// remove last obstacle
		obstacle.newGame();
		// create new state
		myGun.newGame();
		// create shot
		shot.newGame();
	}
}
