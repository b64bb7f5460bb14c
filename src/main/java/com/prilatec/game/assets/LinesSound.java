/*
 * Holds the lines mode's sound effects as static fields, which load() reads from internal files.
 * Each play method goes through playSound(), which checks the user's sound setting first.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class LinesSound {
    private static Sound Win;
    private static Sound Lose;
    private static Sound Scroll;
    private static Sound Crack;
    private static Sound Touch;
    private static Sound Move;

    public static void playSound(Sound sound) {
        // Any exception is caught and ignored, including the one from calling a play method before
        // load() while the field is still null, so a missing sound does not interrupt the game.
        try {
            // UserData.sound is read on every call, so toggling it takes effect on the next sound.
            if (UserData.sound) {
                sound.play();
            }
        } catch (Exception e) {
        }
    }

    public static void load() {
        Win = Gdx.audio.newSound(Gdx.files.internal("lines/sound/Win.mp3"));
        Lose = Gdx.audio.newSound(Gdx.files.internal("lines/sound/Lose.ogg"));
        Crack = Gdx.audio.newSound(Gdx.files.internal("lines/sound/bom1.ogg"));
        Touch = Gdx.audio.newSound(Gdx.files.internal("lines/sound/jump.mp3"));
        Move = Gdx.audio.newSound(Gdx.files.internal("lines/sound/jumpBonus.ogg"));
    }

    public static void playWin() {
        LinesSound.playSound(Win);
    }

    public static void playLose() {
        LinesSound.playSound(Lose);
    }

    public static void playScroll() {
        LinesSound.playSound(Scroll);
    }

    public static void playCrack() {
        LinesSound.playSound(Crack);
    }

    public static void playTouch() {
        LinesSound.playSound(Touch);
    }

    public static void playMove() {
        LinesSound.playSound(Move);
    }

    public static void destroy() {
        Win.dispose();
    }

}
