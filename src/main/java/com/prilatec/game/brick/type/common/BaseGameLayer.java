/*
 * Runs the game-over flow shared by the brick game layers, including an end animation kept in its
 * own 20x10 grid. After endGame sets GAME_OVER and isEnd, a subclass calls actEnd each frame to
 * mark dataEnd cells in an inward spiral. It then calls changeEnd after redrawing the board, which
 * copies the marked cells into GlobalData.data.
 */
package com.prilatec.game.brick.type.common;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.BrickSound;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.brick.logic.GlobalData;
import com.prilatec.game.brick.logic.GlobalData.GameState;
import com.prilatec.game.brick.logic.GlobalData.TypeCell;
import com.prilatec.game.common.Log;

public class BaseGameLayer extends BaseLayer {
	public int stateEnd;
	public int index = 0;
	public boolean isEnd = false;
	public float countTimeEnd = 0;
	public int[][] dataEnd = new int[20][10];
	public float frameEnd = 0.01f;
	public int countTop, countLeft, countRight, countBottom;
	public boolean music = true;
	public float countTime;
	public int countEnd;
	public BaseGameLayer(float width, float height) {
		super(width, height);
	}
	public void actEnd(float delta) {
		// The music flag makes the game-over sound play only on the first call after setVisible.
		if (music)
			BrickSound.playGameOver();
		music = false;
		countTimeEnd += delta;
		if (countTimeEnd < frameEnd) {
			return;
		}
		// Each state fills one side of the unmarked area and then moves that side inward. State 0
		// fills row 19-countTop by rising column, 1 fills column 9-countRight by falling row, 2
		// fills row countBottom by falling column, and 3 fills column countLeft by rising row. The
		// first lap covers the whole border.
		switch (stateEnd) {
			case 0: {
				dataEnd[20 - 1 - countTop][index + countLeft] = 1;
				index++;
				if (index == (10 - countLeft - countRight)) {
					index = 0;
					stateEnd = 1;
					countTop++;
				}
			}
			break;
			case 1: {
				dataEnd[20 - countTop - index][9 - countRight] = 1;
				index++;
				if (index == (20 - countBottom - countTop)) {
					index = 0;
					stateEnd = 2;
					countRight++;
				}
			}
			break;
			case 2: {
				dataEnd[countBottom][10 - countRight - index] = 1;
				index++;
				if (index == (10 - countLeft - countRight + 1)) {
					index = 0;
					stateEnd = 3;
					countBottom++;
				}
			}
			break;
			case 3: {
				dataEnd[countBottom + index][countLeft] = 1;
				index++;
				if (index == (20 - countBottom - countTop)) {
					// At the end of the fifth lap, when countLeft is already 4, the level screen
					// and popup are shown instead of starting another lap.
					if (countLeft < 4) {
						index = 0;
						stateEnd = 0;
						countLeft++;
						break;
					}
					MyCaro.game.caroScreen.showLevelLayer();
					UtilityGettor.inst().showPopup();
				}
			}
			break;
		}
		countTimeEnd = 0;
	}
	
	public void changeEnd() {
		// isEnd stays true after newGame until setVisible clears it, so the spiral keeps being
		// copied until then.
		if (!isEnd)
			return;
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++) {
				if (dataEnd[i][j] == 1) {
					GlobalData.data[i][j] = TypeCell.CELL;
				}
			}
	}
	
	public void endGame() {
		Log.println("END GAME ");
		isEnd = true;
		GlobalData.state = GameState.GAME_OVER;
		countTime = 0;
		countEnd++;
		// Ads are shown at game over, and hidden again in newGame, only for layers at most 480
		// high.
		if (getHeight() <= 480)
			UtilityGettor.inst().showAds(true);
	}
	
	public void newGame() {
		countTime = 0;
		GlobalData.state = GameState.PLAY;
		countTimeEnd = 0;
		stateEnd = 0;
		index = 0;
		countTop = 0;
		countRight = 0;
		countLeft = 0;
		countBottom = 0;
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++) {
				dataEnd[i][j] = 0;
			}
		if (getHeight() <= 480)
			UtilityGettor.inst().showAds(false);
	}
	
	@Override
	public void setVisible() {
		super.setVisible();
		isEnd = false;
		countEnd = 0;
		music = true;
		newGame();
		ChessSound.playStartGame();
		MyCaro.game.caroScreen.brickLayer.updateLabelGame();
	}
	
	@Override
	public void setInputListener() {
		if (MyCaro.game == null || MyCaro.game.caroScreen == null || MyCaro.game.caroScreen.brickLayer == null)
			return;
		Gdx.input.setInputProcessor(MyCaro.game.caroScreen.brickLayer);
	}
}
