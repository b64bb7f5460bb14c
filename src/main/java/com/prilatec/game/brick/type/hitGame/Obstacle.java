package com.prilatec.game.brick.type.hitGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.Point;
import com.prilatec.game.brick.logic.ReadData;

/**
 * Bricks of the hit game, taken from the level7.txt map of the current level; data is indexed
 * [row][column] with row 0 at the bottom and 1 meaning a brick.
 */
public class Obstacle {
	/**
	 * 20 rows of 10 columns, the same shape as GlobalData.data.
	 */
	public int[][] data = new int[20][10];

	public Obstacle() {
		newGame();
	}

	public void act(float delta) {
		checkEnd();
	}

	public void changeMap() {
		// Only marks bricks; cells without a brick are left as they are.
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				if (data[i][j] == 1)
					GlobalData.data[i][j] = GlobalData.TypeCell.CELL;
	}

	/**
	 * True when a brick sits at p; that brick goes and scores 10. Points off the board hit
	 * nothing.
	 */
	public boolean checkHit(Point p) {
		// The bounds are checked before the array is indexed, so an off-board point cannot throw.
		if (p.x < 0 || p.x > 9 || p.y < 0 || p.y > 19 || data[p.y][p.x] == 0)
			return false;
		data[p.y][p.x] = 0;
		GlobalData.addScore(10);
		return true;
	}

	/**
	 * A cleared wall moves on to the next level; clearing level 9 ends the game.
	 */
	public void checkEnd() {
		// Only checked while playing, so a cleared wall does not advance the level again after the
		// game has ended.
		if (GlobalData.state != GlobalData.GameState.PLAY)
			return;
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				if (data[i][j] == 1)
					return;
		HitGame l = MyCaro.game.caroScreen.hitGameLayer;
		if (GlobalData.level == 9) {
			l.endGame();
			l.countEnd = 3;
			l.countTime = 2;
			l.die.visible = false;
			return;
		}
		// The level is raised first, so l.newGame rebuilds with the next level.
		GlobalData.level++;
		l.newGame();
		MyCaro.game.caroScreen.brickLayer.updateLevel();
	}

	/**
	 * Rebuilds the bricks from the map of the current level.
	 */
	public void newGame() {
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				data[i][j] = ReadData.map[GlobalData.levelType][GlobalData.level][i][j];
	}
}
