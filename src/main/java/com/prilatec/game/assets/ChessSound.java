/*
 * Holds the chess game's sound effects in static fields shared across the app; load() creates them
 * and every play method goes through playSound. playSound plays only while UserData.sound is true
 * and drops any exception, so a sound that load() has not set fails silently rather than crashing.
 * load() has to run before playback is expected, and destroy() disposes part of the set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class ChessSound {

	private static Sound StartGame;

	private static Sound DrawX;

	private static Sound DrawO;

	private static Sound ScreenDisappear;

	private static Sound Win;

	private static Sound Lose;

	private static Sound TimeCountDown;

	private static Sound message;

	/**
	 * Sound.play returns an instance id that is discarded here, so a playing effect cannot be
	 * stopped or adjusted through this class.
	 */
	public static void playSound(Sound sound) {
		try {
			if (UserData.sound)
				sound.play();
		} catch (Exception ex) {

		}
	}

	/**
	 * Reads each file synchronously from internal storage, so the caller waits until all eleven
	 * sounds have loaded.
	 */
	public static void load() {

		ScreenDisappear = Gdx.audio.newSound(Gdx.files.internal("caro/sound/ScreenDisappear.mp3"));
		StartGame = Gdx.audio.newSound(Gdx.files.internal("caro/sound/StartGame.mp3"));
		TimeCountDown = Gdx.audio.newSound(Gdx.files.internal("caro/sound/TimeCountDown.mp3"));
		Win = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Win.ogg"));
		Lose = Gdx.audio.newSound(Gdx.files.internal("caro/sound/Lose.ogg"));
		message = Gdx.audio.newSound(Gdx.files.internal("caro/sound/message.mp3"));
		myTurn = Gdx.audio.newSound(Gdx.files.internal("caro/sound/myTurn.mp3"));

		minion1 = Gdx.audio.newSound(Gdx.files.internal("caro/sound/minion1.mp3"));
		eat = Gdx.audio.newSound(Gdx.files.internal("caro/sound/eat.ogg"));
		move = Gdx.audio.newSound(Gdx.files.internal("caro/sound/move.ogg"));
		check = Gdx.audio.newSound(Gdx.files.internal("caro/sound/GeneralChecked.mp3"));

	}

	private static Sound myTurn;

	private static Sound minion1;

	public static void playCheck() {
		playSound(check);
	}

	private static Sound check;

	public static void playMove() {
		playSound(move);
	}

	private static Sound move;

	public static void playEat() {
		playSound(eat);
	}

	private static Sound eat;

	public static void playStartGame() {
		playSound(StartGame);
	}

	public static void playMinion1() {
		playSound(minion1);
	}

	public static void playDrawX() {
		playSound(DrawX);
	}

	public static void playDrawO() {
		playSound(DrawO);
	}

	public static void playDisappear() {
		playSound(ScreenDisappear);
	}

	public static void playWin() {
		playSound(Win);
	}

	public static void playLose() {
		playSound(Lose);
	}

	public static void playTime() {
		playSound(TimeCountDown);

	}

	public static void playMessage() {
		playSound(message);

	}

	public static void playTurn() {

		playSound(myTurn);
	}

	/**
	 * Disposes the five sounds listed here; the other fields keep their Sound objects.
	 */
	public static void destroy() {
		Lose.dispose();
		ScreenDisappear.dispose();
		StartGame.dispose();
		TimeCountDown.dispose();
		Win.dispose();

	}

}
