/*
 * Builds scene2d groups that show a score as a row of digit images, optionally followed by a
 * multiply sign and the multiplier digits, and for a bonus stacks that row above a second row made
 * of a plus sign and the bonus digits. Each image is appended at the group's current width, and
 * the width then grows by that image's width, so the digits line up left to right. A separate
 * method computes the score as a number.
 */
package com.prilatec.game.egg.entity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;

public class GroupScore {
	
	public static Group createNormalScore(int numHeart,int numBottle,int mul){
		// The shown value is the sum times ten, without the multiplier: 3 hearts and 2 bottles
		// give "50".
		String textScore = (numHeart+numBottle)*10 + "";
		String strMul = mul+"";
		Group groupFinal = new Group();
		for(int i=0;i<textScore.length();i++){
			// Subtracting 48, the code of '0', turns a digit character into its index in the
			// number textures, so '5' picks entry 5.
			int idNumber = textScore.charAt(i)-48;
			GameImage score = new GameImage(MyCaro.game.eggTexture.num.get(idNumber),MyCaro.game.eggTexture.getScale());
			groupFinal.addActor(score);
			score.setPosition(groupFinal.getWidth(), 0);
			groupFinal.setWidth(groupFinal.getWidth() + score.getWidth());
			groupFinal.setHeight(score.getHeight());
		}
       // mul
		if(mul > 1){
			// sign
			GameImage signMul = new GameImage(MyCaro.game.eggTexture.signalMul,MyCaro.game.eggTexture.getScale());
			groupFinal.addActor(signMul);
			// Centres the sign vertically against the digit height set in the loop above.
			signMul.setPosition(groupFinal.getWidth(),groupFinal.getHeight()*0.5f - signMul.getHeight()*0.5f);
			groupFinal.setWidth(groupFinal.getWidth() + signMul.getWidth());
			// number
			for(int i=0; i<strMul.length();i++){
				int idNumber = strMul.charAt(i) - 48;
				GameImage score = new GameImage(MyCaro.game.eggTexture.num.get(idNumber),MyCaro.game.eggTexture.getScale());
				groupFinal.addActor(score);
				score.setPosition(groupFinal.getWidth(),0);
				groupFinal.setWidth(groupFinal.getWidth() + score.getWidth());
			}
		}
		return groupFinal;
	}
	
	public static Group createBonusScore(int bonus){
		String strBonus = bonus+"";
		Group group = new Group();
		for(int i=0;i<strBonus.length();i++){
			int idNumber = strBonus.charAt(i)-48;
			GameImage score = new GameImage(MyCaro.game.eggTexture.num.get(idNumber),MyCaro.game.eggTexture.getScale());
			group.addActor(score);
			score.setPosition(group.getWidth(), 0);
			group.setWidth(group.getWidth() + score.getWidth());
			group.setHeight(score.getHeight());
		}
		return group;
	}
	
	public static Group createNormalBonusScore(int numHeart,int numBottle,int mul,int bonus){
		Group groupFinal;
		if(bonus > 0){
			Group groupScore = createNormalScore(numHeart, numBottle, mul);
			Group groupBonus = createBonusScore(bonus);
			groupFinal = new Group();
			groupFinal.addActor(groupScore);
			groupFinal.addActor(groupBonus);
			// dau +
			GameImage plus = new GameImage(MyCaro.game.eggTexture.signalPlus,MyCaro.game.eggTexture.getScale());
			groupFinal.addActor(plus);
			plus.setPosition(0, 0);
			// sua lai vi tri
			groupBonus.setPosition(plus.getWidth(),0);
			// Lifts the score row by 1.2 of its height so it sits above the plus and bonus row
			// with a small gap, and the total height of 2.2 rows covers both.
			groupScore.setPosition(0,groupScore.getHeight()*1.2f);
			groupFinal.setHeight(groupScore.getHeight()*2.2f);
			groupFinal.setWidth(groupScore.getWidth());
		}else{
			groupFinal = createNormalScore(numHeart, numBottle, mul);
		}
		
		return groupFinal;
	}
	
	public static int getNormalBonusScore(int numHeart,int numBottle,int mul,int bonus){
        // Bottle counts of 0 or 1 count as 1: hearts 2, bottles 0, mul 3, bonus 5 give
        // (2+1)*10*3+5 = 95.
        numBottle = (numBottle <= 1) ? 1 : numBottle;
		return (numHeart + numBottle)*10*mul + bonus;
	}

}
