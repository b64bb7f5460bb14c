/*
 * Static sound bank for the aa game: load creates the hit, won and collision sounds and the
 * background music, and each play method passes its sound to playSound, which plays it only while
 * UserData.sound is true.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.UserData;

public class AaSound {
    private static Sound BreakEgg;
    private static Sound EggLands;
    private static Sound Mama;
    private static Sound Warn;
    private static Sound End;
    private static Sound Hit;
    private static Sound Won;
    private static Sound Eat1;
    private static Sound Eat2;
    private static Sound Eat3;
    private static Sound Eat4;
    private static Sound Eat5;
    private static Sound Collision;
    private static Sound Ticktock;
    private static Sound whirleysiren;
    private static Sound WhirleyHit;
    private static Music background;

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
     * Must run before playBackground or stopBackground, which call the music object directly,
     * outside any exception guard.
     */
    public static void load() {
        Hit = Gdx.audio.newSound(Gdx.files.internal("aa/sound/hit.ogg"));
        Won = Gdx.audio.newSound(Gdx.files.internal("aa/sound/game_won.ogg"));
        Collision = Gdx.audio.newSound(Gdx.files.internal("aa/sound/collision.ogg"));
        background = Gdx.audio.newMusic(Gdx.files.internal("aa/sound/background.mp3"));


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

    public static void destroy() {

    }

    public static void playBackground() {
        // The flag is checked only when starting, so turning sound off later does not stop music
        // already playing.
        if (UserData.sound) {
            background.play();
            // Pan 0 keeps it centred and the second argument sets volume to 0.4; looping makes it
            // repeat until stopBackground.
            background.setPan(0, .4f);
            background.setLooping(true);
        }
    }

    public static void stopBackground() {
        // Stops whether or not the sound flag let it start.
        background.stop();
    }
}
