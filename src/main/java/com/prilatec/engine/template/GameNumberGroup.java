/*
 * Builds a horizontal row of images for a signed amount: a sign image first, then one image per
 * character of the formatted absolute value. Digit and separator images come from the set that
 * matches the sign. Each new image is placed at the group's current width, and the width then
 * grows by that image's width, so the final width is the sum of all scaled widths.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.core.gameroom.ActorUtility;

import java.util.List;

public class GameNumberGroup {
    public static Group convertNum(long gold, List<TextureAtlas.AtlasRegion> numsCong, List<TextureAtlas.AtlasRegion> numsTru, TextureAtlas.AtlasRegion daucong,TextureAtlas.AtlasRegion dautru, TextureAtlas.AtlasRegion dauchamcong, TextureAtlas.AtlasRegion dauchamtru, float scale){
        Group group =new Group();
        // Height comes from the first region of numsCong and is used to centre the sign image
        // vertically.
        group.setHeight(numsCong.get(0).getRegionHeight()*scale);
        String txt = ActorUtility.formatNumber(Math.abs(gold));
        Image imgTemp;
        if(gold>=0)
            imgTemp=new Image(daucong);
        else
            imgTemp=new Image(dautru);

        imgTemp.setWidth(imgTemp.getWidth()*scale);
        imgTemp.setHeight(imgTemp.getHeight()*scale);
        imgTemp.setY(group.getHeight()/2-imgTemp.getHeight()/2);
        group.setWidth(group.getWidth()+imgTemp.getWidth());
        group.addActor(imgTemp);
        for (int i = 0; i < txt.length(); i++) {
            if(txt.charAt(i)!='.') {
                if (gold >= 0) {
                    // The digit character minus '0' gives the list index, so each list needs
                    // entries 0 to 9 in order; for example, '7' picks index 7.
                    imgTemp = new Image(numsCong.get(txt.charAt(i) - '0'));
                } else {
                    imgTemp = new Image(numsTru.get(txt.charAt(i) - '0'));
                }
            }
            else {
                if (gold>= 0)
                    imgTemp=new Image(dauchamcong);
                else
                    imgTemp=new Image(dauchamtru);
            }
            imgTemp.setWidth(imgTemp.getWidth()*scale);
            imgTemp.setHeight(imgTemp.getHeight()*scale);
            imgTemp.setX(group.getWidth());
            group.setWidth(group.getWidth()+imgTemp.getWidth());
            group.addActor(imgTemp);
        }


        return group;
    }
}
