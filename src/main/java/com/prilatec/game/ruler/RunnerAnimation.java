/*
 * Animates a runner image by swapping frames from an atlas list on each tick while running. act
 * adds the elapsed time to period and asks getKeyFrame for a frame. In RUN state that method
 * cycles frames 0 to 8 and moves the image right by speed on every call; in NORMAL it always shows
 * frame 9, so at least ten frames are needed. setState resets the time and starts running, while
 * stop and stopNotRemove end it.
 */
package com.prilatec.game.ruler;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.game.MyCaro;

import java.util.List;

public class RunnerAnimation extends  Image{
    final  TextureRegion[] keyFrames;
    public float frameDuration;
    public IFinishEffectListener listener;
    public enum RunState{
       RUN,NORMAL;
    }
    public RunState state;
    public  float speed;
    public  float  rootSpeed;

    Boolean loop = false;
    public boolean running = false;
    float period = 0;
    public float scale = 1f;
    int currentFrame;
    public boolean canScale=true;
    private int frameLoop =0;
    public float root;
    public  float  rootTime;
    public interface IFinishEffectListener {
        void onFinish(RunnerAnimation animation);
    }



    public RunnerAnimation(float frameDuration,List<TextureAtlas.AtlasRegion> keyFrames, float scale){
        super(keyFrames.get(0));
        this.frameDuration = frameDuration;
        this.keyFrames = new TextureRegion[keyFrames.size()];
        for (int i = 0; i < keyFrames.size(); i++) {
            this.keyFrames[i] = keyFrames.get(i);
        }
        setWidth(keyFrames.get(0).getRegionWidth()*scale);
        setHeight(keyFrames.get(0).getRegionHeight()* scale);
        state = RunState.NORMAL;
        // speed is 1% of the game width per act call, not per second. With a width of 720 it is
        // 7.2, and with a frameDuration of 0.05 root becomes 144.
        speed = MyCaro.game.width* 0.01f;
        rootSpeed = speed;
        root = 1/frameDuration * speed;
        rootTime = frameDuration;
    }

    public void setFrameLoof(int frame){
        frameLoop = frame;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running){
            period += delta;
            TextureRegion frame = getKeyFrame(period, false);
            if (frame != null) {
                setDrawable(new TextureRegionDrawable(frame));
            } else {
                // Only a null frame reaches here. With looping on, time restarts at frameLoop
                // frames. Otherwise a listener gets the actor hidden but still attached, and
                // without a listener the actor is removed.
                if (loop){
                    period = frameDuration * frameLoop;
                }else {
                    if (listener!= null){
                        stopNotRemove();
                        listener.onFinish(this);
                    } else {
                        stop();
                    }
                }
            }
        }
    }


    public TextureRegion getKeyFrame(float stateTime, boolean looping) {

        // Running cycles through frames 0-8 and moves right; frame 9 is the idle pose.
        int frameNumber=(int)( stateTime / frameDuration);
        if (state == RunState.RUN) {
            if (frameNumber >= 9) {
                frameNumber = 0;
                // Winding period back by eight frames makes the next call land on frame 1. With a
                // frameDuration of 0.1 and a period of 0.93, frame 9 maps to 0 and period becomes
                // 0.13.
                period = frameDuration + period - frameDuration*9;
            }
            setX(getX() + speed);
        } else if (state == RunState.NORMAL) {
            frameNumber = 9;
        }

        currentFrame = frameNumber;
        return keyFrames[frameNumber];
    }

    public TextureRegion getStaticKeyFrame(int i){
        return keyFrames[i];
    }
    public void resetTime(){
        period= 0;
    }

    public void setListener(IFinishEffectListener finishEffectListener){
        listener = finishEffectListener;
    }
    public void setLoop(Boolean loop) {
        this.loop = loop;
    }

    public void stop(){
        running = false;
        resetTime();
        remove();
    }

    public void stopNotRemove(){
        running = false;
        setVisible(false);
        resetTime();
    }

    public void start(){
        setVisible(true);
        running = true;
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setState(RunState state){
        this.state = state;
        period = 0;
        running = true;
    }

    public int getCurrentFrame(){
        return  currentFrame;
    }
}
