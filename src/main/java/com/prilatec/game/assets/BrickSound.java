/*
 * Static sound bank for the brick game: load creates all eleven sounds from brick/sound, and each
 * play method hands its sound to playSound, which plays it only when UserData.sound is true.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.game.data.UserData;

public class BrickSound {
    private static Sound ButtonClick;
    private static Sound Die;
    private static Sound EatFull;
    private static Sound EnemyGun;
    private static Sound Fire;
    private static Sound GameOver;
    private static Sound Move;
    private static Sound MoveGun;
    private static Sound StartApp;
    private static Sound StartGame;
    private static Sound MoveFast;
    /**
     * The flag is read on every call, so switching UserData.sound takes effect from the next
     * sound.
     */
    public static void playSound(Sound sound) {
        try {
            if (UserData.sound) {
                // Sound.play starts a new playback each call, so rapid calls overlap.
                sound.play();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Each Sound is created here and kept in a static field; calling load again creates new
     * objects and replaces the references.
     */
    public static void load(){
        ButtonClick = Gdx.audio.newSound(Gdx.files.internal("brick/sound/ButtonClick.mp3"));
        Die = Gdx.audio.newSound(Gdx.files.internal("brick/sound/Die.mp3"));
        EatFull = Gdx.audio.newSound(Gdx.files.internal("brick/sound/EatFull.mp3"));
        EnemyGun = Gdx.audio.newSound(Gdx.files.internal("brick/sound/EnemyGun.mp3"));
        Fire = Gdx.audio.newSound(Gdx.files.internal("brick/sound/Fire.mp3"));
        GameOver = Gdx.audio.newSound(Gdx.files.internal("brick/sound/GameOver.mp3"));
        Move = Gdx.audio.newSound(Gdx.files.internal("brick/sound/Move.mp3"));
        MoveGun = Gdx.audio.newSound(Gdx.files.internal("brick/sound/MoveGun.mp3"));
        StartApp = Gdx.audio.newSound(Gdx.files.internal("brick/sound/StartApp.mp3"));
        StartGame = Gdx.audio.newSound(Gdx.files.internal("brick/sound/StartGame.mp3"));
        MoveFast = Gdx.audio.newSound(Gdx.files.internal("brick/sound/MoveFast.mp3"));
    }
    public static void playMoveFast() {
        playSound(MoveFast);
    }
    public static void playClick() {
        playSound(ButtonClick);
    }
    public static void playDie() {
        playSound(Die);
    }
    public static void playEatFull() {
        playSound(EatFull);
    }
    public static void playEnemyGun() {
        playSound(EnemyGun);
    }
    public static void playFire() {
        playSound(Fire);
    }
    public static void playGameOver() {
        playSound(GameOver);
    }
    public static void playMove() {
        playSound(Move);
    }
    public static void playMoveGun() {
        playSound(MoveGun);
    }
    public static void playStartApp() {
        playSound(StartApp);
    }
    public static void playStartGame() {
        playSound(StartGame);
    }
    public static void destroy() {

    }
}
