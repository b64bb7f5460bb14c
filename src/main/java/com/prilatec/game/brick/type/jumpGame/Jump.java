/*
 * Tracks the player's cell in the jump game. It blinks by flipping state every 0.2 s, steps
 * between columns 0 and 9, and jumps two rows on each moveUp. Rows sit at y = index + 1, so the
 * row at the jumper's y is arrayRow.get(y - 1). Touching a filled cell there ends the round
 * through the shared layer.
 */
package com.prilatec.game.brick.type.jumpGame;

import com.prilatec.game.MyCaro;
import com.prilatec.game.brick.logic.GlobalData;

public class Jump {
	public float frame = 0.2f;
	public int x, y;
	public int state = 1;
	public float countTime;
	
	public void newGame() {
		x = 5;
		y = 0;
	}
	
	public void act(float delta) {
		countTime += delta;
		
		if (countTime >= frame) {
			countTime = 0;
			state = 1 - state;
		}
		
		checkEnd();
		
	}
	
	public void moveLeft() {
		if (GlobalData.state != GlobalData.GameState.PLAY) return;
		if (x > 0) x--;
		checkEnd();
	}
	
	public void moveRight() {
		if (GlobalData.state != GlobalData.GameState.PLAY) return;
		if (x < 9) x++;
		checkEnd();
	}
	
	public void moveUp() {
		if (GlobalData.state != GlobalData.GameState.PLAY) return;
		y += 2;
		checkEnd();
		
		JumpGame l = MyCaro.game.caroScreen.jumpGameLayer;
		// Landing on the topmost row fills that cell, scores 10 and sends the jumper back to the
		// start. Only a full top row advances the level, and at level 9 the game ends instead.
		if (y - 1 == l.arrayRow.size() - 1) {
			l.arrayRow.get(y - 1).data[x] = 1;
			l.jump.y = 0;
			l.jump.x = 5;
			GlobalData.addScore(10);
			for (int i = 0; i < 10; i++) {
				if (l.arrayRow.get(l.arrayRow.size() - 1).data[i] == 0) return;
			}
			if (GlobalData.level == 9) {
				l.endGame();
				l.countEnd = 3;
				l.countTime = 2;
				l.die.visible = false;
				return;
			}
			GlobalData.level++;
			l.newGame();
			MyCaro.game.caroScreen.brickLayer.updateLevel();

		}
	}
	
	public void checkEnd() {
		JumpGame l = MyCaro.game.caroScreen.jumpGameLayer;
		if (y - 1 >= 1 && l.arrayRow.get(y - 1).data[x] == 1) {
			l.endGame();
		}
	}

	public void changeMap() {
		if (state == 1) GlobalData.setCell(x, y);
	}
	
	
}
