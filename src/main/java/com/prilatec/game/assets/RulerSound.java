/*
 * Holds the ruler mode's sound effects as static fields shared by the whole game. load creates all
 * seven from internal assets, and each play method forwards its sound to playSound, which plays it
 * only while UserData.sound is on.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class RulerSound {
    private static Sound Win;
    private static Sound Lose;
    private static Sound Land;
    private static Sound Jump;
    private static Sound Scroll;
    private static Sound Crack;
    private static Sound Pass;





    /**
     * UserData.sound is read on every call, so toggling it takes effect at once. Any exception is
     * caught and nothing plays, including the NullPointerException from a sound that load has not
     * created yet.
     */
    public static void playSound(Sound sound) {

        try {
            if (UserData.sound) {
                sound.play();
            }
        } catch (Exception e) {
        }
    }

    public static void load() {

        Win = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Win.mp3"));
        Lose = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Lose.ogg"));
        Land = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Land.mp3"));
        Jump = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Jump.mp3"));
        Scroll = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/scroll.mp3"));
        Crack = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Crack.mp3"));
        Pass = Gdx.audio.newSound(Gdx.files.internal("ruler/sound/Pass.mp3"));


    }

    public static void playWin() {

        playSound(Win);
    }

    public static void playLose() {
        playSound(Lose);
    }

    public static void playJump() {

        playSound(Jump);
    }

    public static void playLand() {
        playSound(Land);
    }

    public static void playScroll() {
        playSound(Scroll);
    }

    public static void playCrack() {
        playSound(Crack);
    }

    public static void playPass() {
        playSound(Pass);
    }



    public static void destroy() {

        Win.dispose();


    }
}
