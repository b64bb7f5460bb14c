/*
 * Holds the shared UI sounds in static fields. load() creates them, and the play methods go
 * through playSound, which plays only while UserData.sound is true and drops any exception.
 * destroy() disposes some of them.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class CommonSound {

	private static Sound soundClick;

	private static Sound ScreenAppear;

	private static Sound Eat1, Eat2, Eat3, Eat4, Eat5;

	/**
	 * The catch also swallows the NullPointerException from a play call made before load(), so
	 * that sound is simply silent.
	 */
	public static void playSound(Sound sound) {
		try {
			if (UserData.sound)
				sound.play();
		} catch (Exception ex) {

		}
	}

	public static void load() {

		soundClick = Gdx.audio.newSound(Gdx.files.internal("common/sound/ButtonClick.mp3"));
		ScreenAppear = Gdx.audio.newSound(Gdx.files.internal("common/sound/ScreenAppear.mp3"));

		// Eat1 to Eat5 map in order to scorebin files 2 to 6.
		Eat1 = Gdx.audio.newSound(Gdx.files.internal("common/sound/matchwf_sfx_scorebin_2.ogg"));
		Eat2 = Gdx.audio.newSound(Gdx.files.internal("common/sound/matchwf_sfx_scorebin_3.ogg"));
		Eat3 = Gdx.audio.newSound(Gdx.files.internal("common/sound/matchwf_sfx_scorebin_4.ogg"));
		Eat4 = Gdx.audio.newSound(Gdx.files.internal("common/sound/matchwf_sfx_scorebin_5.ogg"));
		Eat5 = Gdx.audio.newSound(Gdx.files.internal("common/sound/matchwf_sfx_scorebin_6.ogg"));
	}

	public static void playEat1() {
		playSound(Eat1);
	}

	public static void playEat2() {
		playSound(Eat2);
	}

	public static void playEat3() {
		playSound(Eat3);
	}

	public static void playEat4() {
		playSound(Eat4);
	}

	public static void playEat5() {
		playSound(Eat5);
	}

	public static void playClick() {
		playSound(soundClick);
	}

	public static void playAppear() {
		playSound(ScreenAppear);
	}

	/**
	 * Disposes only the click and appear sounds; Eat1 to Eat5 keep their Sound objects.
	 */
	public static void destroy() {
		soundClick.dispose();
		ScreenAppear.dispose();
	}
}
