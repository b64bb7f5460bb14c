/*
 * One row of the room list, held as a bundle of actors (background, number, name, lock icon, bet,
 * player count and three dividers) that addToParent puts into a parent Group. The constructor lays
 * the parts out at fractions of the row width, relative to the row origin. setPos moves every part
 * by the difference from the last position. updateData binds a RoomData, and tapping the
 * background tries to join that room after checking the user's gold.
 */
package com.prilatec.game.chooseRoom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.RoomData;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

public class Room {
	public Image bgRoom;
	public GameImage lock;
	public GameImage[] split;
	public Label labelStt;
	public Label labelName;
	public Label labelBet;
	public Label labelCount; 
	public RoomData data;
	/**
	 * Last position given to setPos; both start at 0, so the first move shifts everything by the
	 * full target position.
	 */
	public float x;
	public float y;
	public float width;
	public float height;
	/**
	 * stt is the zero-based row index; the row shows stt + 1.
	 */
	public Room(final int stt){
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.inputLogin, 5, 5, 5, 5 );
		bgRoom = new Image(nine);
		bgRoom.setWidth(MyCaro.game.width * 0.95f);
		bgRoom.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				if(ConfigModel.bet[data.betId] > UserData.info.gold){
					UtilityGettor.inst().toast(Localization.getString("NOT_ENOUGHT_MONEY"), true);
				} else{
					// Password rooms open the password input layer with the room id; open rooms
					// are joined at once with an empty password.
					if(data.hasPass){ 
						MyCaro.game.caroScreen.showInputPassLayer(data.id);
					} else{
						MyCaro.game.caroScreen.showLoadingLayer();
						CheckTimeout.getInstance().update();
						CaroSendFactory.sendJoinRoom(data.id, "");
					}
				}
			}
		});
		split = new GameImage[3];
		labelStt = new Label((stt + 1) + "", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		// Row height is twice a label height, matching the height ListRoom gives each row.
		bgRoom.setHeight(labelStt.getHeight() * 2);
		width = bgRoom.getWidth();
		height = bgRoom.getHeight();
		labelStt.setX(width * 0.03f);
		labelStt.setY(height * 0.5f - labelStt.getHeight() * 0.5f);
		
		split[0] = new GameImage(MyCaro.game.chessTexture.split, MyCaro.game.chessTexture.getScale());
		split[0].setX(width * 0.1f);
		split[0].setY(height * 0.5f - split[0].getHeight() * 0.5f);
		
		labelName = new Label("Cao thu", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		labelName.setX(width * 0.13f);
		labelName.setY(labelStt.getY());
		
		lock = new GameImage(MyCaro.game.chessTexture.iconLock, MyCaro.game.chessTexture.getScale()  * 0.8f);
		// The lock's right edge lines up with the divider at 60% of the width.
		lock.setX(width * 0.6f - lock.getWidth());
		lock.setY(height * 0.5f - lock.getHeight() * 0.5f);
		
		
		split[1] = new GameImage(MyCaro.game.chessTexture.split, MyCaro.game.chessTexture.getScale());
		split[1].setX(width * 0.6f);
		split[1].setY(split[0].getY());
		
		labelBet = new Label("1000", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		labelBet.setX(width * 0.63f);
		labelBet.setY(labelName.getY());
		
		split[2] = new GameImage(MyCaro.game.chessTexture.split, MyCaro.game.chessTexture.getScale());
		split[2].setX(width * 0.8f);
		split[2].setY(split[1].getY());
		
		labelCount = new Label("1/2", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		labelCount.setX(width * 0.83f);
		labelCount.setY(labelName.getY());
	}
	public void setPos(float x, float y){
		// Works by deltas: moving from (0,0) to (0,120) adds 120 to every part's y, and a later
		// move to (0,40) adds -80.
		float addX = x - this.x;
		float addY = y - this.y;
		this.x = x;
		this.y = y;
		Log.println("POS Y " + y);
		labelBet.setX(labelBet.getX() + addX);
		labelName.setX(labelName.getX() + addX);
		labelCount.setX(labelCount.getX() + addX);
		labelStt.setX(labelStt.getX() + addX);
		bgRoom.setX(bgRoom.getX() + addX);
		lock.setX(lock.getX() + addX);
		for(int i = 0; i < split.length; i++){
			split[i].setX(split[i].getX() + addX);
			split[i].setY(split[i].getY() + addY);
		}
		labelBet.setY(labelBet.getY() + addY);
		labelName.setY(labelName.getY() + addY);
		labelCount.setY(labelCount.getY() + addY);
		labelStt.setY(labelStt.getY() + addY);
		bgRoom.setY(bgRoom.getY() + addY);
		lock.setY(lock.getY() + addY);
	}
	public void updateData(RoomData data){
		this.data = data;
		// Shows the configured amount for betId, not the id itself, so betId must be a valid index
		// into ConfigModel.bet.
		labelBet.setText(ActorUtility.formatNumber(ConfigModel.bet[data.betId]));
		labelName.setText(ActorUtility.getShortDefineName(data.name, 30));
		// The count is always shown out of 2.
		labelCount.setText(data.count + "/2");
		if(data.hasPass){
			lock.setVisible(true);
		} else{
			lock.setVisible(false);
		}
	}
	/**
	 * Background is added first so it is drawn beneath the labels, icon and dividers.
	 */
	public void addToParent(Group table){
		table.addActor(bgRoom);
		table.addActor(labelStt);
		table.addActor(labelName);
		table.addActor(labelBet);
		table.addActor(labelCount);
		table.addActor(lock);
		for(int i = 0; i < split.length; i++){
			table.addActor(split[i]);
		}
	}
	public void setVisible(boolean visible){
		for(int i = 0; i < split.length; i++){
			split[i].setVisible(visible);
		}
		this.bgRoom.setVisible(visible);
		labelStt.setVisible(visible);
		labelName.setVisible(visible);
		labelBet.setVisible(visible);
		labelCount.setVisible(visible);
		// The lock only follows visible for password rooms, and stays hidden before any data is
		// bound.
		if(data != null){
			if(data.hasPass){
				lock.setVisible(visible);
			} else{
				lock.setVisible(false);
			}
		} else{
			lock.setVisible(false);
		}
	}
}
