/*
 * Draws a time bar that shrinks as a countdown runs while the twenty layer is in PLAY state. When
 * the time drops below zero it refills to the full time and asks the layer for a new row, so the
 * countdown repeats. A current time of 0 means the countdown is stopped.
 */
package com.prilatec.game.twenty;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.game.MyCaro;

public class ProgressTimer extends Image {
    private float currentTime;
    private float totalTime;
    public boolean isLoading = false;
    TextureRegion region;
    private float rootRegionWidth;
    private float rootWidth;
    public ProgressTimer(TextureRegion textureRegion, float sc) {
        super(textureRegion);
        region = textureRegion;
        rootRegionWidth = region.getRegionWidth();
        setWidth(MyCaro.game.width);
        setHeight(getHeight() * sc);

        rootWidth = getWidth();
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if (MyCaro.game.caroScreen.twentyLayer.state == TwentyLayer.GameState.PLAY) {
            if (currentTime != 0) {
                currentTime -= delta;
                if (currentTime < 0) {
                    currentTime = totalTime;
                    MyCaro.game.caroScreen.twentyLayer.genRow();
                }
                updateImage();
            }
        }
    }

    public int getPercent(){
        return  0;
    }
    public void startTime(int i){
        totalTime = i;
        currentTime = i;
    }

    public void stopTime(){
        currentTime = 0;
    }
    public void setFinish(){
        currentTime = 0;
        updateImage();
    }

    public void updateImage(){
        float percent = currentTime / totalTime;
        if (isLoading){
            percent = 1 - percent;
        }
        // Crops both the shared region and the actor width to the fraction of time left. With 20
        // total, 5 left and a 400 wide region, 100 pixels remain. isLoading reverses this so the
        // bar grows instead.
        region.setRegion(region.getRegionX(), region.getRegionY(), (int)(rootRegionWidth * percent), region.getRegionHeight());
        setWidth(rootWidth * percent);
    }
}
