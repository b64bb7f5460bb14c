/*
 * Turns a number's decimal digits into images placed from left to right with no gaps, each region
 * picked by digit value and scaled by scale.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

public class NumberGroup {

    public static Group convertNum(long gold, List<TextureAtlas.AtlasRegion> nums, float scale){
        Group group=new Group();
        // Height comes from the first region, and width grows by each image, so two digits 30 wide
        // at scale 0.5 end at a width of 30.
        group.setHeight(nums.get(0).getRegionHeight()*scale);
        String txt=gold+"";
        for (int i = 0; i < txt.length(); i++) {
            Image imgTemp=new Image(nums.get(txt.charAt(i)-'0'));
            imgTemp.setWidth(imgTemp.getWidth()*scale);
            imgTemp.setHeight(imgTemp.getHeight()*scale);
            imgTemp.setX(group.getWidth());
            group.setWidth(group.getWidth()+imgTemp.getWidth());
            group.addActor(imgTemp);
        }
        return group;
    }
}
