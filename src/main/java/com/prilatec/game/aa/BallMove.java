/*
 * A fired ball with a number label that climbs toward the wheel. act1 moves it, checkHit ends the
 * game when it touches any ball already on the wheel, and checkMakeNew snaps it onto the rim and
 * asks the layer for the next ball.
 */
package com.prilatec.game.aa;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class BallMove extends Group {
    public GameImage ball;
    public Label label;
    public BallMove() {
        ball = new GameImage(MyCaro.game.aaTexture.circle);
        ball.setWidth(Constant.WIDTH_BALL);
        ball.setHeight(Constant.WIDTH_BALL);
        addActor(ball);
        label = new Label("10", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1,1,1,1)));
        addActor(label);
        // Starts stopped, so act1 does nothing until state is set to MOVE.
        state = StateBall.STOP;
        setWidth(ball.getWidth());
        setHeight(ball.getHeight());
    }

    public enum StateBall {
        MOVE, STOP,
    }

    public StateBall state;

    public void act1(float delta) {
        if (state == StateBall.MOVE && MyCaro.game.caroScreen.aaLayer.state != AaLayer.GameState.END) {
            // Moves a fixed SPEED_BALL per call; delta is not used, so the speed is per frame.
            setY(getY() + Constant.SPEED_BALL);
            if (!checkHit()) {
                checkMakeNew();
            }
        }
    }

    public boolean checkHit() {
        ArrayList<BallCircle> array = MyCaro.game.caroScreen.aaLayer.arrayBall;
        for (int i = 0; i < array.size(); i++) {
            // Compares the lower-left corners of this group and each wheel ball; two equal circles
            // touch when these are WIDTH_BALL apart, so the first overlap found ends the game and
            // stops the loop.
            double d = Math.sqrt((double) ((array.get(i).ball.getX() - getX()) * (array.get(i).ball.getX() - getX())) + (array.get(i).ball.getY() - getY()) * (array.get(i).ball.getY() - getY()));
            if (d <= Constant.WIDTH_BALL) {
                MyCaro.game.caroScreen.aaLayer.endGame();
                Log.println("ID I " + i);
                return true;
            }
        }

        return false;
    }

    public void checkMakeNew() {
        double d = Math.sqrt((double) ((Constant.ROOT_X - getX()) * (Constant.ROOT_X - getX())) + (Constant.ROOT_Y - getY()) * (Constant.ROOT_Y - getY()));
        // With the default root 200,200 and RADIUS 100, a ball at x 200, y 101 has d 99, so it is
        // snapped to y 100 on the rim, and the hit check runs again there before a new ball is
        // made.
        if (d < Constant.RADIUS) {
            setY(Constant.ROOT_Y - Constant.RADIUS);
            if (!checkHit()) {
                MyCaro.game.caroScreen.aaLayer.makeNew();
            }
        }
    }

    public void setText(int number){
        label.setText(""+number);
        // Centres the label over the ball using the width of the new text.
        label.setX(ball.getWidth() * 0.5f  - label.getTextBounds().width * 0.5f);
    }
    public void setRealWidth(float width){
        setScale(width / Constant.ROOT_WIDTH_BALL );
    }
}
