/*
 * Runs one board by dispatching on GlobalData.state. In PLAY it moves the current piece and checks
 * for full lines and the top row; in SCORE it animates the cleared rows; in any other state it
 * calls actEnd. After each branch, changeData rebuilds GlobalData.data and the 4 by 4
 * GlobalData.next preview from scratch. genNew locks the current piece into BrickData and promotes
 * the queued one, and newGame clears nextEntity first so that its first genNew locks nothing.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.common.Log;

public class TetrisGame extends BaseGameLayer {
	public BaseEntity currentEntity;
	public BaseEntity nextEntity;

	int numBrick;
	int last = 0;
	public BrickData data;

	public TetrisGame(float width, float height) {
		super(width, height);
		GlobalData.state = GameState.PLAY;
		data = new BrickData();

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (GlobalData.state == GameState.PAUSE)
			return;
		else {
			if (GlobalData.state == GameState.PLAY) {
				if (currentEntity != null)
					currentEntity.act(delta);
				data.checkScore();
				data.checkEnd();
				changeData();
			} else if (GlobalData.state == GameState.SCORE) {

				data.act(delta);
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

	public void changeData() {
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				GlobalData.data[i][j] = TypeCell.EMPTY;
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				GlobalData.next[i][j] = TypeCell.EMPTY;
		if (currentEntity != null)
			currentEntity.changeMap();
		data.changeMap();
		// The next piece is not moved by setPos until it is promoted, so its points keep their
		// offsets from anchor 0,0 and index the preview directly.
		if (nextEntity != null)
			for (int i = 0; i < nextEntity.data.size(); i++) {
				GlobalData.next[nextEntity.data.get(i).y][nextEntity.data
						.get(i).x] = TypeCell.CELL;
			}
		changeEnd();
	}

	public void genNew() {
		Log.println("GEN NEW ");
		if (nextEntity != null) {
			currentEntity.setData(data);
			currentEntity = nextEntity;
		} else
			currentEntity = genEntity();
		nextEntity = genEntity();
		// Spawns at column 5 with the top cell on row 19; a vertical straight piece of height 4
		// gets y 16.
		currentEntity.setPos(5, 20 - currentEntity.getHeight());
		Log.println("GEN PHAT " + currentEntity.y);
	}

	public BaseEntity genEntity() {
		BaseEntity currentEntity;
		double rand = Math.random();
		// Seven equal bands of 1/7: for example, rand 0.3 falls between 2/7 and 3/7 and yields
		// LRightBrick.
		float pad = 1 / 7.0f;
		if (rand < 1 * pad)
			currentEntity = new ColumBrick();
		else if (rand < 2 * pad)
			currentEntity = new LLeftBrick();
		else if (rand < 3 * pad)
			currentEntity = new LRightBrick();
		else if (rand < 4 * pad)
			currentEntity = new Square();
		else if (rand < 5 * pad)
			currentEntity = new TBrick();
		else if (rand < 6 * pad)
			currentEntity = new ZLeftBrick();
		else
			currentEntity = new ZRightBrick();
		return currentEntity;
	}
	@Override
	public void setVisible() {
		super.setVisible();
		newGame();
	}
	@Override
	public void newGame() {
		super.newGame();
		GlobalData.state = GameState.PLAY;
		nextEntity = null;
		data.newGame();
		genNew();
	}
}
