/*
 * Declares two game callbacks: setVictory, given a win flag, and setCanWin.
 */
package com.prilatec.game.logic;

public interface CaroGameListener {

	public void setVictory(boolean isWin);

	public void setCanWin();
	
}
