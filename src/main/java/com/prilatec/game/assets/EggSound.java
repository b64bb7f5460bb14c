/*
 * Holds the egg game's eight sound effects in static fields, all created by load() and played
 * through playSound. playSound logs the current UserData.sound flag on every call, plays only when
 * that flag is true and drops any exception, so a sound played before load() is silently skipped.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.UserData;

public class EggSound {

	private static Sound BreakEgg;

	private static Sound EggLands;

	private static Sound Warn;

	private static Sound End;

	private static Sound Ticktock;

	private static Sound Mama;
	private static Sound whirleysiren;

	private static Sound WhirleyHit;

	/**
	 * The log line comes before the flag check, so it is printed even when sound is off.
	 */
	public static void playSound(Sound sound) {
		try {

			Log.println("SOUDNN " + UserData.sound);
			if (UserData.sound)
				sound.play();
		} catch (Exception ex) {

		}
	}

	public static void load() {

		BreakEgg = Gdx.audio.newSound(Gdx.files.internal("egg/sound/BreakEgg.ogg"));
		EggLands = Gdx.audio.newSound(Gdx.files.internal("egg/sound/EggLands.ogg"));
		Warn = Gdx.audio.newSound(Gdx.files.internal("egg/sound/Warn.ogg"));
		End = Gdx.audio.newSound(Gdx.files.internal("egg/sound/End.ogg"));
		Mama = Gdx.audio.newSound(Gdx.files.internal("egg/sound/Mama.ogg"));
		// Ticktock reads TimeCountDown.mp3 from the egg folder, not a file named after the field.
		Ticktock = Gdx.audio.newSound(Gdx.files.internal("egg/sound/TimeCountDown.mp3"));
		whirleysiren = Gdx.audio.newSound(Gdx.files.internal("egg/sound/whirleysiren.ogg"));
		WhirleyHit = Gdx.audio.newSound(Gdx.files.internal("egg/sound/WhirleyHit.ogg"));
	}

	public static void playBreakEgg() {
		playSound(BreakEgg);
	}

	public static void playEggLands() {
		playSound(EggLands);
	}

	public static void playWarn() {
		playSound(Warn);
	}

	public static void playEnd() {
		playSound(End);
	}

	public static void playMama() {
		playSound(Mama);
	}

	public static void playTicktock() {
		playSound(Ticktock);
	}

	public static void playWhirley() {
		playSound(whirleysiren);
	}

	public static void playWhirleyHit() {
		playSound(WhirleyHit);
	}

	public static void destroy() {

	}

}
