/*
 * Lays out a number's decimal digits as images from left to right, and pads to five digits with
 * leading zeros when row is 0, so 42 becomes 00042.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

public class GameNumberLinesGroup {
	public static Group convertNum(long gold, List<TextureAtlas.AtlasRegion> nums, float scale, int row) {
		Group group = new Group();
		group.setHeight(nums.get(0).getRegionHeight() * scale);
		String txt = gold+"";
		if(row == 0){
			// pad with leading zeros to five digits
			for(int i= txt.length(); i<5;i++)
				txt = "0" +txt;
		}
		
		// The gap is a tenth of the unscaled first region width and comes before every digit. With
		// width 40 and scale 0.5 the gap is 4, digits sit at x 4 and 28, and the group is 48 wide
		// after two digits.
		float marginSize = nums.get(0).getRegionWidth() * 0.1f;
		
		
		for (int i = 0; i < txt.length(); i++) {
			Image imgTemp = new Image(nums.get(txt.charAt(i) - '0'));
			imgTemp.setWidth(imgTemp.getWidth() * scale);
			imgTemp.setHeight(imgTemp.getHeight() * scale);
			imgTemp.setX(group.getWidth() + marginSize);
			group.setWidth(group.getWidth() + imgTemp.getWidth() + marginSize);
			group.addActor(imgTemp);
		}
		return group;
	}
}
