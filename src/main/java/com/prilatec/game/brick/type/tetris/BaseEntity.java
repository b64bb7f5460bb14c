/*
 * Models one falling four-cell piece on a 10-column, 20-row grid where row 0 is the bottom and
 * falling lowers y. The anchor x, y and state pick a layout, and subclasses fill the four points
 * of data through makeState and addPoint. Every move changes x or y and then calls makeState so
 * the points match the anchor. On each act tick the piece runs its fall timer and key repeat, and
 * notMove asks the game layer's settled grid whether a shifted copy would overlap; a piece that
 * cannot fall is locked by that layer's genNew.
 */
package com.prilatec.game.brick.type.tetris;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.Point;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public abstract class BaseEntity {
	public float countTime;
	public float frame = 0.45f;
	public int x, y;
	public boolean visible = true;
	public int state = 0;
	/**
	 * Holds exactly four points, created once in the constructor and then overwritten in place by
	 * addPoint.
	 */
	public ArrayList<Point> data = new ArrayList<Point>();
	public int countPoint = 0;
	public float countTimePress = 0;
	public boolean firstPress = true;

	public BaseEntity() {
		data.add(new Point());// 0
		data.add(new Point());// 1
		data.add(new Point());// 2
		data.add(new Point());// 3
		makeState();
	}

	abstract public void makeState();
	abstract public void changeState();
	abstract public int getHeight();
	abstract public int getWidth();

	public void act(float delta) {
		if (!visible)
			return;
		countTime += delta;
		checkStop();
		// The fall interval shrinks with speed: frame 0.45 at speed 4 gives 0.45 / (1 + 1) = 0.225
		// seconds per row.
		if (countTime >= frame / (1 + GlobalData.speed / 4.0f)) {
			countTime = 0.0f;
			moveDown();
		}
		if (x < 0 || x > 9 || y < 0 || y > 19) {
			visible = false;
		}
		Log.println("Y  " + y);
		if (y < 17)
			checkKeyPress(delta);
	}

	public void changeMap() {
		for (int i = 0; i < data.size(); i++)
			GlobalData.setCell(data.get(i).x, data.get(i).y);
	}

	public void moveLeft() {
		if (GlobalData.state != GameState.PLAY)
			return;
		if (x > 0) {
			if (!notMove(-1, 0))
				x--;
		}
		countTimePress = 0;
		makeState();
	}

	public void moveRight() {
		if (GlobalData.state != GameState.PLAY)
			return;
		// Keeps the right edge inside column 9: with width 3, x may grow only while it is below 7,
		// so the piece ends at columns 7 to 9.
		if (x < 10 - getWidth()) {
			if (!notMove(1, 0))
				x++;
		}
		countTimePress = 0;
		makeState();
	}

	public void moveDown() {
		if (GlobalData.state != GameState.PLAY)
			return;
		if (y > 0)
			if (!notMove(0, -1)) {
				y--;
				Log.println("THUC HIEN DI ");
			}
		countTime = 0;
		countTimePress = 0;
		makeState();
	}

	public void checkStop() {
		if (countTime >= frame / (1 + GlobalData.speed / 4.0f)) {
			if (y == 0)
				MyCaro.game.caroScreen.tetrisGameLayer.genNew();
			else {
				if (notMove(0, -1))
					MyCaro.game.caroScreen.tetrisGameLayer.genNew();
			}
		}
	}

	/**
	 * Checks only for overlap with settled cells; the walls are enforced by the x and y checks in
	 * the callers.
	 */
	public boolean notMove(int disX, int disY) {
		BrickData brickData = MyCaro.game.caroScreen.tetrisGameLayer.data;
		Point check = new Point();
		for (int i = 0; i < data.size(); i++) {
			check.x = data.get(i).x + disX;
			check.y = data.get(i).y + disY;
			if (brickData.inData(check))
				return true;
		}
		return false;
	}

	public void checkKeyPress(float delta) {
		BrickLayer layer = MyCaro.game.caroScreen.brickLayer;
		if (layer.checkLeft() || layer.checkRight() || layer.checkSouth()) {
			countTimePress += delta;
			if (layer.checkRight() || layer.checkLeft()) {
				// first step waits longer, held key repeats faster
				if ((firstPress && countTimePress > 0.2)
						|| (!firstPress && countTimePress > 0.08f)) {
					firstPress = false;
					countTimePress = 0;
					if (layer.checkLeft())
						moveLeft();
					else if (layer.checkRight())
						moveRight();
				}
			} else {
				// Soft drop: once the key has been held 0.02 seconds a row is dropped, and
				// moveDown resets countTimePress so the next drop waits again; on the bottom row
				// the piece is locked instead.
				if (countTimePress > 0.02f)
				{
					if (y > 0)
						moveDown();
					else
						MyCaro.game.caroScreen.tetrisGameLayer.genNew();
				}
			}
		} else
			firstPress = true;

	}

	public void addPoint(int x, int y) {
		if (countPoint < data.size()) {
			data.get(countPoint).x = x;
			data.get(countPoint).y = y;
			countPoint++;
		}
	}

	public void setData(BrickData brickData) {
		for (int i = 0; i < data.size(); i++)
			brickData.setCell(data.get(i).x, data.get(i).y);
	}

	/**
	 * Shifts the existing points by the change in anchor instead of rebuilding them, so the points
	 * must already match the old anchor.
	 */
	public void setPos(int x, int y) {
		for (int i = 0; i < data.size(); i++) {
			data.get(i).x += (x - this.x);
			data.get(i).y += (y - this.y);
		}
		this.x = x;
		this.y = y;
	}
}
