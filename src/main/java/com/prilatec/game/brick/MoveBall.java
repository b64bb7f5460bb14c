/*
 * An image whose act() moves it by (speedX, speedY) on each call. The step is therefore per call,
 * not scaled by elapsed time.
 */
package com.prilatec.game.brick;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.prilatec.engine.template.GameImage;

public class MoveBall extends GameImage {
    public float speedX;
    public float speedY;

    public MoveBall(TextureAtlas.AtlasRegion region) {
        super(region);
    }

    public MoveBall(TextureAtlas.AtlasRegion region, float ratio) {
        super(region, ratio);
    }

    public void act(){
        this.setX(this.getX() + speedX);
        this.setY(this.getY() + speedY);
    }

}
