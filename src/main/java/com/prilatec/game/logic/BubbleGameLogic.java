/*
 * Checks that bubbles are picked in order from 1 to 50: getNumber accepts only the next expected
 * number and cancels the daemon timer after the last one.
 */
package com.prilatec.game.logic;

import java.util.Timer;
import java.util.TimerTask;

public class BubbleGameLogic {
	private int numBubble = 50;
	private int currentBubble = 1;
	private Timer timer;
	public BubbleGameLogic() {
		timer = new Timer(true);
	}

	public void startGame() {
		currentBubble = 1;
		// A cancelled Timer cannot be scheduled again, so startGame replaces it with a new one.
		timer.cancel();
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
			}
		}, 0, 1);
	}
	
	public boolean getNumber(int number) {
		if (number != currentBubble) {
			// A wrong number is rejected without changing the expected value.
			return false;
		} else {
			currentBubble++;
			if (currentBubble > numBubble) {
				timer.cancel();
			}
		}
		return true;
	}
}
