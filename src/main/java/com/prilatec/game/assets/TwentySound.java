/*
 * Keeps the twenty mode's sounds in static fields shared across the game. Short effects go through
 * playSound, which logs and checks UserData.sound on each call and swallows failures. The looping
 * background Music has its own start and stop methods with no such guard, so load must precede
 * playBackground and stopBackground.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.UserData;

/**
 * Static sounds and looping music for the twenty mode. load creates only Hit, Won, Collision, Pass
 * and Lose, and the background music, so every other field stays null.
 */
public class TwentySound {

    private static Sound Hit;
    private static Sound BreakEgg;
    private static Sound EggLands;
    private static Sound Won;
    private static Sound Warn;
    private static Sound End;
    private static Sound Mama;
    private static Sound Eat1;
    private static Sound Eat2;
    private static Sound Eat3;
    private static Sound Eat4;
    private static Sound Eat5;
    private static Sound Collision;
    private static Sound Pass;
    private static Sound Ticktock;
    private static Sound WhirleyHit;
    private static Sound Lose;
    /**
     * Music streams its file rather than holding it in memory like Sound, which suits one long
     * track.
     */
    private static Music background;
    private static Sound whirleysiren;


    /**
     * The log line prints the current sound setting every time a sound is requested. A play method
     * whose field is null, such as playBreakEgg, throws inside the try and so plays nothing.
     */
    public static void playSound(Sound sound) {

        try {
            Log.println("SOUDNN " + UserData.sound);
            if (UserData.sound) {
                sound.play();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run before the play methods. It creates five of the declared sounds and the music.
     */
    public static void load() {

        Hit = Gdx.audio.newSound(Gdx.files.internal("twenty/sound/hit.ogg"));
        Won = Gdx.audio.newSound(Gdx.files.internal("twenty/sound/Win.mp3"));
        Collision = Gdx.audio.newSound(Gdx.files.internal("twenty/sound/collision.ogg"));
        Pass = Gdx.audio.newSound(Gdx.files.internal("twenty/sound/Pass.mp3"));
        Lose = Gdx.audio.newSound(Gdx.files.internal("twenty/sound/Lose.ogg"));
        background = Gdx.audio.newMusic(Gdx.files.internal("twenty/sound/background.mp3"));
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

    public static void playTicktock() {
        playSound(Ticktock);
    }

    public static void playWhirley() {
        playSound(whirleysiren);
    }

    public static void playWhirleyHit() {
        playSound(WhirleyHit);
    }

    public static void playHit() {
        playSound(Hit);
    }

    public static void playWon() {
        playSound(Won);
    }

    public static void playCollision() {
        playSound(Collision);
    }

    public static void playPass() {
        playSound(Pass);
    }

    public static void playLose() {
        playSound(Lose);
    }

    /**
     * Starts only when sound is on. setPan(0, 0.4) centres it at 40% volume, and looping is set
     * right after play so the track repeats instead of ending.
     */
    public static void playBackground() {
        if (UserData.sound) {
            background.play();
            background.setPan(0.0f, .4f);
            background.setLooping(true);
        }
    }

    /**
     * Stops even when sound is off, and in libGDX stop also rewinds, so the next playBackground
     * starts the track from the beginning.
     */
    public static void stopBackground() {
        background.stop();
    }

    public static void destroy() {

    }
}
