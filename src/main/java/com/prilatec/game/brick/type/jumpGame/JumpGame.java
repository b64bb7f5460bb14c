/*
 * Runs the jump-game layer. It builds a stack of rows from the loaded map and advances the rows
 * and the jumper during play. After a death it waits 2 s before restarting or running the end
 * sequence. Every frame, changeData clears the 20-by-10 GlobalData grid and repaints rows, jumper
 * and death marker in that order, so no stale cells remain.
 */
package com.prilatec.game.brick.type.jumpGame;

import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.brick.logic.Direct;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.ReadData;
import com.prilatec.game.brick.type.common.BaseGameLayer;
import com.prilatec.game.brick.type.common.Die;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class JumpGame extends BaseGameLayer {
	public int numRow;
	public ArrayList<Row> arrayRow;
	public Jump jump;
	public Die die;
	
	int numBrick;
	
	int last = 0;
	
	
	/**
	 * Loads the map for the current level type before newGame reads ReadData.map.
	 */
	public JumpGame(float w, float h) {
		super(w, h);
		GlobalData.state = GlobalData.GameState.PLAY;
		arrayRow = new ArrayList<Row>();
		jump = new Jump();
		Log.println("LEVEL TYPE LJ " + GlobalData.levelType);
		ReadData.loadDataMap(GlobalData.levelType);
		die = new Die();
		die.visible = false;
		newGame();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (GlobalData.state == GlobalData.GameState.PAUSE) return;
		if (GlobalData.state == GlobalData.GameState.PLAY) {
			for (int i = 0; i < arrayRow.size(); i++) {
				arrayRow.get(i).act(delta);
			}
			jump.act(delta);
			changeData();
		} else {
			die.act(delta);

			countTime += delta;
			
			// A countEnd below 3 restarts the level; otherwise the base layer's end sequence runs.
			if (countTime > 2) {
				if (countEnd < 3) newGame();
				else actEnd(delta);
			}
			changeData();
		}
		
		
		
	}
	
	@Override
	public void endGame() {
		super.endGame();
		die.visible = true;
		die.setPos(jump.x, jump.y);
		BrickSound.playDie();
	}

	public void changeData() {
		for (int i = 0; i < 20; i++) {
			for (int j = 0; j < 10; j++) GlobalData.data[i][j] = GlobalData.TypeCell.EMPTY;
		}
		for (int i = 0; i < arrayRow.size(); i++) arrayRow.get(i).changeMap();
		jump.changeMap();
		die.changeMap();
		changeEnd();
	}

	/**
	 * True if any cell is 1. It lets newGame skip empty map rows so the rows stack without gaps.
	 */
	public boolean haveData(int []data) {
		for (int i = 0; i < data.length; i++) if (data[i] == 1) return true;
		return false;
	}
	
	@Override
	public void newGame() {
		super.newGame();
		
		
		int count = 0;
		
		arrayRow.clear();
		
		for (int i = 0; i < 20; i++) {
			if (haveData(ReadData.map[GlobalData.levelType][GlobalData.level][i])) {
				int data[] = new int[10];
				for (int j = 0; j < 10; j++) {
					data[j] = ReadData.map[GlobalData.levelType][GlobalData.level][i][j];
				}
				Row r = null;
				// Non-empty map rows move in the repeating order still, left, still, right.
				// Because count wraps at 4, r is never null. Example: non-empty map rows 0, 4 and
				// 7 become rows at y 1 (still), 2 (left) and 3 (still), and the top row goes at y
				// 4.
				switch (count) {
				case 0:
					r = new Row(data, null);
					break;
				case 1:
					r = new Row(data, Direct.LEFT);
					break;
				case 2:
					r = new Row(data, null);
					break;
				case 3:
					r = new Row(data, Direct.RIGHT);
					break;
				}
				// y starts at 1, leaving row 0 as the jumper's start line.
				r.y = arrayRow.size() + 1;
				arrayRow.add(r);
				count++;
				if (count == 4) count = 0;
			}
		}
		// empty target row on top
		Row r = new Row(new int[10], null);
		r.y = arrayRow.size() + 1;
		arrayRow.add(r);
		die.visible = false;
		jump.newGame();
	}

}
