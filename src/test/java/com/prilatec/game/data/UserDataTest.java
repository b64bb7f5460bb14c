/*
 * Checks that UserData.reverse is false for player 1 and true for player 2. It also checks that
 * support is due only when gold is below the smallest bet in the config. The static player info
 * and bets are kept and restored around each test.
 */
package com.prilatec.game.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The board side the player sees, and when the support gift is asked for. */
public class UserDataTest {
	/**
	 * These are captured when the instance is built, before the test replaces them.
	 */
	private final PlayerInfo oldInfo = UserData.info;
	private final int[] oldBet = ConfigModel.bet;

	@After
	public void restore() {
		UserData.info = oldInfo;
		ConfigModel.bet = oldBet;
	}

	@Test
	public void onlyTheSecondPlayerSeesTheBoardReversed() {
		UserData.info = new PlayerInfo();
		UserData.info.playerID = 1;
		assertFalse(UserData.reverse());
		UserData.info.playerID = 2;
		assertTrue(UserData.reverse());
	}

	@Test
	public void supportIsDueOnlyWhenGoldIsBelowTheSmallestBet() {
		// The smallest bet is second in the array, so 99 is below it and 100 is not. A check
		// against the first element alone would fail here.
		ConfigModel.bet = new int[] { 500, 100, 1000, 5000, 10000 };
		UserData.info = new PlayerInfo();
		UserData.info.gold = 99;
		assertTrue(UserData.checkGetSupport());
		UserData.info.gold = 100;
		assertFalse(UserData.checkGetSupport());
	}
}
