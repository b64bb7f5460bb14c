/*
 * Pairs a coloured ball image with a number label and moves them as one unit. The logical x and y
 * are kept apart from the actors: setX and setY shift both actors by the change, so their relative
 * offset survives. setNumber recolours the pair and centres the label on the ball. Both actors
 * must be added through addToParent before they show, and setVisible toggles them together.
 */
package com.prilatec.game.twenty;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class Number {
    public int id;
    public boolean isFall = false;
    public GameImage ball;
    public float width;
    public float height;
    public float x;
    public float y;
    public boolean visible = true;
    public Label label;
    public Number(){
        // Constant.WIDTH_BALL is read here for both sides, so it must hold the ball size before
        // any Number is built. width and height are captured once and don't follow later changes.
        ball = new GameImage(MyCaro.game.twentyTexture.bgNumber);
        ball.setWidth(Constant.WIDTH_BALL);

        ball.setHeight(Constant.WIDTH_BALL);
        label = new Label("10", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(1,1,1,1)));
        width = ball.getWidth();
        height = ball.getHeight();
    }


    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // The flag is kept alongside the actors so isVisible answers without querying them.
        this.visible = visible;
        ball.setVisible(visible);
        label.setVisible(visible);
    }

    public void addToParent(TwentyLayer twentyLayer){
        // The label is added after the ball so it draws on top of it.
        twentyLayer.addActor(ball);
        twentyLayer.addActor(label);
    }

    public void setX(float x) {
        // Moving by the difference keeps the label where setNumber centred it; going from x 50 to
        // 80 moves both actors by 30.
        float dx = x - this.x;
        this.x = x;
        ball.setX(ball.getX() + dx);
        label.setX(label.getX() + dx);
    }

    public void setY(float y) {
        float dy = y - this.y;
        this.y = y;
        ball.setY(ball.getY() + dy);
        label.setY(label.getY() + dy);
    }
    public void setPosition(float x, float y){
        setX(x);
        setY(y);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setNumber(int i) {
        id = i;
        label.setText(id + "");
        // Colours repeat every twenty ids, so 23 takes the case 3 colours and 40 the case 0 ones.
        // A negative id gives a negative remainder, falls to default and keeps the previous
        // colours.
        switch (id%20){
            case 0:
                ball.setColor(0.96f, 0.53f, 0.47f, 1);
                label.setColor(0.99f, 0.99f, 0.99f, 1);
                break;
            case 1:
                ball.setColor(0.97f, 0.97f, 0, 1);

                label.setColor(0.4f, 0.4f, 0.4f, 1);
                break;
            case 2:
                ball.setColor(0.97f, 0.05f, 0.05f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 3:
                ball.setColor(0.05f, 0.75f, 0.9f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 4:
                ball.setColor(0, 1f, 0, 1);
                label.setColor(0.3f, 0.3f, 0.3f, 1);
                break;
            case 5:
                ball.setColor(0.8f, 0, 0.7f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 6:
                ball.setColor(0.99f, 0.6f, 0.04f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 7:
                ball.setColor(0.5f, 0, 0.4f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 8:
                ball.setColor(0.75f, 1f, 0, 1);
                label.setColor(0.3f, 0.3f, 0.3f, 1);
                break;
            case 9:
                ball.setColor(0.4f, 0.93f, 0.55f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 10:
                ball.setColor(0.2f, 0.6f, 0.74f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 11:
                ball.setColor(0, 0.11f, 0.4f, 1);
                label.setColor(1, 1f, 1, 1);
                break;
            case 12:
                ball.setColor(1, 0.6f, 0.78f, 1);
                label.setColor(0.2f, 0.2f, 0.2f, 1);
                break;
            case 13:
                ball.setColor(0.5f, 0, 0.1f, 1);
                label.setColor(0.9f, 0.9f, 0.9f, 1);
                break;
            case 14:
                ball.setColor(0.6f, 0.7f, 0.9f, 1);
                label.setColor(0.2f, 0.2f, 0.2f, 1);
                break;
            case 15:
                ball.setColor(0.9f, 0.84f, 0.76f, 1);
                label.setColor(0.2f, 0.2f, 0.2f, 1);
                break;
            case 16:
                ball.setColor(0.77f, 0.59f, 0.31f, 1);
                label.setColor(0.2f, 0.2f, 0.2f, 1);
                break;
            case 17:
                ball.setColor(0.7f, 0, 0.15f, 1);
                label.setColor(0.99f, 0.99f, 0.99f, 1);
                break;
            case 18:
                ball.setColor(0.44f, 0.34f, 0.99f, 1);
                label.setColor(0.99f, 0.99f, 0.99f, 1);
                break;
            case 19:
                ball.setColor(0, 0.39f, 0.19f, 1);
                label.setColor(0.99f, 0.99f, 0.99f, 1);
                break;
            default:
                break;
        }
        // Centres the label on the ball using the new text's bounds. With a 100 wide ball at x 10
        // and text 30 wide, the label goes to 50 - 15 + 10 = 45.
        label.setPosition(getWidth() * 0.5f - label.getTextBounds().width * 0.5f + ball.getX(), getHeight()*0.5f - label.getTextBounds().height * 0.5f + ball.getY());
    }
}
