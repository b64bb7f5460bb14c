/*
 * Builds one row of a posture list: a background, a "POSTURE n" label and two status icons, all
 * added to a caller's group and moved together. The row's state comes from comparing its id with
 * UserData.idPosture. Earlier ids show a tick, the current id shows neither icon, and later ids
 * show a lock. Tapping a locked row shows a toast. Tapping any other row asks the posture board
 * layer to load that posture.
 */
package com.prilatec.game.board.posture;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;

public class PosRow {
	public static final int RESOLVED = 0;
	public static final int RESOLVING = 1;
	public static final int LOCK = 2;
	
	/**
	 * Last value passed to updateInfo: RESOLVED, RESOLVING or LOCK.
	 */
	public int state;
	
	private GameImage bg;
	private Label content;
	private GameImage iconLock;
	private GameImage iconOpen;
	public float width, height;
	private int id;
	
	public PosRow(int id, float width, float height) {
		super();
		
		this.id = id;
		this.width = width;
		this.height = height;
		bg = new GameImage(MyCaro.game.chessTexture.bgTopInfo,MyCaro.game.chessTexture.getScale());
		bg.setX(0);
		bg.setY(0);
		bg.setWidth(width);
		bg.setHeight(height);
		
		// text
		content = new Label(Localization.getString("POSTURE") + " " + id,
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1f, 1f, 1f, 1f))) ;
		content.setX(0.05f * width);
		content.setY(bg.getHeight() * 0.5f - content.getHeight() * 0.5f);
		content.setTouchable(Touchable.disabled);
		
		iconLock = new GameImage(MyCaro.game.chessTexture.iconLock,MyCaro.game.chessTexture.getScale());
		// Both icons sit at the same right-edge spot, vertically centered; updateInfo never shows
		// both.
		iconLock.setX(width * 0.98f - iconLock.getWidth());
		iconLock.setY(bg.getHeight() * 0.5f - iconLock.getHeight() * 0.5f);
		
		iconOpen = new GameImage(MyCaro.game.chessTexture.iconTick,MyCaro.game.chessTexture.getScale());
		iconOpen.setX(width * 0.98f - iconOpen.getWidth());
		iconOpen.setY(bg.getHeight() * 0.5f - iconOpen.getHeight() * 0.5f);
		
		if(id < UserData.idPosture)
			updateInfo(RESOLVED);
		
		else if (id == UserData.idPosture)
			updateInfo(RESOLVING);
		
		else
			updateInfo(LOCK);
		
		bg.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The lock icon's visibility stands in for the LOCK state here.
				if(iconLock.isVisible())
					UtilityGettor.inst().toast(Localization.getString("NOT_RESOLVE"), true);
				else
					MyCaro.game.caroScreen.getPostureBoardLayer().updatePosture(id);
			}
		});
	}
	
	/**
	 * Adds the background first so the label and icons draw above it.
	 */
	public void addToParent(Group g){
		g.addActor(bg);
		g.addActor(content);
		g.addActor(iconLock);
		g.addActor(iconOpen);
	}
	
	public void setPos(float x, float y){
		// Offsets are added to the current positions, so calling this twice moves the row twice.
		bg.setPosition(bg.getX() + x, bg.getY() + y);
		content.setPosition(content.getX() + x, content.getY() + y);
		iconLock.setPosition(iconLock.getX() + x, iconLock.getY() + y);
		iconOpen.setPosition(iconOpen.getX() + x, iconOpen.getY() + y);
	}
	
	public void updateInfo(int state){
		this.state = state;
		switch(state){
		case RESOLVED:
			iconOpen.setVisible(true);
			iconLock.setVisible(false);
			break;
		case RESOLVING:
			iconOpen.setVisible(false);
			iconLock.setVisible(false);
			break;
		case LOCK:
			iconOpen.setVisible(false);
			iconLock.setVisible(true);
			break;
		}
	}
}
