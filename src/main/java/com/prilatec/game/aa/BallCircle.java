/*
 * Animates one ball fixed to the wheel: each act call advances countTime and places the ball and
 * its bar on a circle of RADIUS around ROOT_X, ROOT_Y, making one turn per TIME_WHEEL of
 * accumulated delta. finishGame then tweens both into the centre on the game's shared tween
 * manager.
 */
package com.prilatec.game.aa;

import aurelienribon.tweenengine.Tween;

import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.game.MyCaro;

public class BallCircle {
    public GameImage ball;
    public GameImage bar;
    public float countTime = 0;
    public BallCircle() {
        ball = new GameImage(MyCaro.game.aaTexture.circle);
        ball.setWidth(Constant.WIDTH_BALL);
        ball.setHeight(Constant.WIDTH_BALL);
        bar = new GameImage(MyCaro.game.aaTexture.layerDark);
        bar.setWidth(MyCaro.game.width * 0.003f);
        bar.setHeight(Constant.RADIUS);
        // The origin is the bar's top centre, which the next line puts at the root's height, so
        // each rotation swings the lower end of the bar around the wheel.
        bar.setOrigin(bar.getWidth() * 0.5f, bar.getHeight() * 1f);
        bar.setPosition(Constant.ROOT_X, Constant.ROOT_Y - Constant.RADIUS);
    }


    public void act(float delta) {
        countTime += delta;
        // Starts at -π/2, straight below the root; with TIME_WHEEL 20, countTime 5 gives angle 0
        // and degree 90, so the ball sits right of the root and the bar has swung the same way.
        double angle = (countTime) / (Constant.TIME_WHEEL) * 2 * Math.PI - Math.PI * 0.5;
        float x = (float) (Math.cos(angle) * Constant.RADIUS + Constant.ROOT_X);
        float y = (float) (Math.sin(angle) * Constant.RADIUS + Constant.ROOT_Y);
        float degree = (countTime / Constant.TIME_WHEEL * 360);
        bar.setRotation(degree);
        x = (float) (Math.cos(angle) * (Constant.RADIUS - Constant.WIDTH_BALL * 0.5f) + Constant.ROOT_X);
        y = (float) (Math.sin(angle) * (Constant.RADIUS - Constant.WIDTH_BALL * 0.5f) + Constant.ROOT_Y);
        // The ball's centre sits half a ball inside RADIUS, and setPosition takes the lower-left
        // corner, hence the half-width offsets.
        ball.setPosition(x - Constant.WIDTH_BALL * 0.5f, y - Constant.WIDTH_BALL * 0.5f);

    }
    public void finishGame(){
        // Both tweens run on the shared manager.
        Tween.to(ball, ActorAccessor.POS_XY, 500).target(Constant.ROOT_X - ball.getWidth() * 0.5f ,Constant.ROOT_Y - ball.getWidth() * 0.5f ).start(MyCaro.game.tweenManger);
        Tween.to(bar, ActorAccessor.SCALE_XY, 500).target(1f, 0f).start(MyCaro.game.tweenManger);
    }
    public void setPosition(float x,float y){
        ball.setPosition(x - ball.getWidth() * 0.5f ,y);
        bar.setPosition(x,y);
    }
}
