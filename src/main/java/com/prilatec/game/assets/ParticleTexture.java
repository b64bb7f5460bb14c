/*
 * Loads the game's particle effects through the inherited asset manager in two phases. loadTexture
 * queues sixteen .p files. Once the manager has finished loading, assignTask pulls each one into a
 * public field and marks the set as assigned. Both methods must use the same paths, since
 * AssetManager.get throws for a path that was never queued or is still loading. Callers then read
 * the public ParticleEffect fields directly.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture {
    /**
     * Log tag used for the completion message in assignTask.
     */
    public static final String tag = "Particle Texture";
    public ParticleEffect fire;
    public ParticleEffect bom;
    public ParticleEffect ball1, egg;
    public ParticleEffect ball2, white;
    public ParticleEffect ball3;
    public ParticleEffect ball4, Xwin;
    public ParticleEffect ball5, Owin;
    public ParticleEffect ball6;
    public ParticleEffect ball7;
    public ParticleEffect ball8;
    public ParticleEffect twenty;
    public ParticleEffect aa;


    @Override
    public void unLoad() {

    }

    @Override
    public void assignTask() {
        // Each get looks the effect up by path alone, so the order here need not match the queue
        // order in loadTexture, where white and egg are swapped.
        Xwin = manager.get("particle/particleWin.p", ParticleEffect.class);
        Owin = manager.get("particle/particleOWin.p", ParticleEffect.class);
        fire = manager.get("particle/fire.p", ParticleEffect.class);
        bom = manager.get("particle/bom.p", ParticleEffect.class);
        ball1 = manager.get("particle/ball1.p", ParticleEffect.class);
        ball2 = manager.get("particle/ball2.p", ParticleEffect.class);
        ball3 = manager.get("particle/ball3.p", ParticleEffect.class);
        ball4 = manager.get("particle/ball4.p", ParticleEffect.class);
        ball5 = manager.get("particle/ball5.p", ParticleEffect.class);
        ball6 = manager.get("particle/ball6.p", ParticleEffect.class);
        ball7 = manager.get("particle/ball7.p", ParticleEffect.class);
        ball8 = manager.get("particle/ball8.p", ParticleEffect.class);
        egg = manager.get("particle/egg.p", ParticleEffect.class);
        white = manager.get("particle/white.p", ParticleEffect.class);
        twenty = manager.get("particle/twenty.p", ParticleEffect.class);
        aa = manager.get("particle/aa.p", ParticleEffect.class);
        // Set only after every get has returned; if one path is not loaded yet, get throws before
        // this line and assigned stays as it was.
        assigned = true;
        Gdx.app.log(tag, "DA FINISH ");



    }

    @Override
    public void reloadTexture() {
    }

    @Override
    public void loadTexture() {

        // Only queues the files; nothing is usable until the manager's update reports completion
        // or finishLoading returns, after which assignTask may run.
        manager.load("particle/particleWin.p", ParticleEffect.class);
        manager.load("particle/particleOWin.p", ParticleEffect.class);
        manager.load("particle/fire.p", ParticleEffect.class);
        manager.load("particle/bom.p", ParticleEffect.class);
        manager.load("particle/ball1.p", ParticleEffect.class);
        manager.load("particle/ball2.p", ParticleEffect.class);
        manager.load("particle/ball3.p", ParticleEffect.class);
        manager.load("particle/ball4.p", ParticleEffect.class);
        manager.load("particle/ball5.p", ParticleEffect.class);
        manager.load("particle/ball6.p", ParticleEffect.class);
        manager.load("particle/ball7.p", ParticleEffect.class);
        manager.load("particle/ball8.p", ParticleEffect.class);
        manager.load("particle/white.p", ParticleEffect.class);
        manager.load("particle/egg.p", ParticleEffect.class);
        manager.load("particle/twenty.p", ParticleEffect.class);
        manager.load("particle/aa.p", ParticleEffect.class);

    }

}
