/*
 * Builds one bet-level entry for the lobby from three actors: a background image, an amount label
 * and a gold icon. The entry is not itself an actor, so addToParent places the three actors into a
 * parent group, and setPos, setVisible and updateAlpha apply to all three. Clicking the background
 * checks the player's gold against ConfigModel.bet for this entry's index, then either shows a
 * toast or sends a quick-join extension request carrying that index.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.prilatec.game.data.UserData;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.ExtensionRequest;

public class BetButton {
	/**
	 * x and y start at 0. The actors are laid out relative to that origin, and setPos moves them
	 * by the difference.
	 */
	private float x, y, width, height;
	private Image bg;
	public Label content;
	private GameImage iconGold;
	private ListBet listBet;
	public static final int ORIGINAL = 1;
	public static final int AUTO = 0;
	/**
	 * Index into both the bet texture list and ConfigModel.bet. It is sent as a single byte, so it
	 * must stay within 0..127 to arrive unchanged.
	 */
	private int id;
	public boolean check = false;
	private boolean visible;
	public BetButton(int bet, ListBet listBet){
		bg = new Image(MyCaro.game.chessTexture.bet.get(bet));
		id = bet;
		MyCaro.game.chessTexture.scaleActor(bg);
		this.listBet = listBet;
		content = new Label(ActorUtility.formatNumber(ConfigModel.bet[bet]), new Label.LabelStyle(MyCaro.game.fontTexture.arisBigFont, new Color(1f, 1f, 1f, 1f)));
		iconGold = new GameImage(MyCaro.game.chessTexture.iconGoldBig, MyCaro.game.chessTexture.getScale());
		// Centres the label and the icon, with a gap of 10% of the icon's width, across the
		// background. For a background 200 wide, a label 80 wide and an icon 40 wide, the label
		// goes at 38 and the icon at 122, ending 38 from the right edge.
		content.setX((bg.getWidth() - content.getWidth() - iconGold.getWidth() * 1.1f) / 2);
		// The label is drawn above the background, so turning off its touch lets clicks on the
		// text reach the background's listener.
		content.setTouchable(Touchable.disabled);
		iconGold.setX(content.getX() + content.getTextBounds().width + iconGold.getWidth() * 0.1f);
		iconGold.setY(-iconGold.getHeight() * 0.15f);
		// The background is raised by 70% of the icon's height while the icon sits 15% below zero,
		// so the icon overlaps the bottom of the background. The stored height covers both.
		bg.setY(iconGold.getHeight() * 0.7f);
		iconGold.setOrigin(iconGold.getWidth() / 2, iconGold.getHeight() /2);
		width = bg.getWidth();
		height = bg.getHeight() + iconGold.getHeight() * 1.15f;
		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// A client-side check. Gold equal to the bet is enough.
				if (UserData.info.gold < ConfigModel.bet[BetButton.this.id]){
					Log.println("CHAN DUOI CLIENT");
					UtilityGettor.inst().toast(Localization.getString("NOT_ENOUGHT_MONEY"), true);
				}
				else{
					SFSObject data = new SFSObject();
					data.putByte("bet", (byte)BetButton.this.id);
					// The loading layer is shown and the timeout check refreshed before the
					// request goes out.
					MyCaro.game.caroScreen.showLoadingLayer();
					CheckTimeout.getInstance().update();
					UtilityGettor.inst().getClient().send(new ExtensionRequest("$Caro.QuickJoinGame", data));
				}		
			}
		});
		this.id = bet;
	}
	public void addToParent(Group parent){
		parent.addActor(bg);
		parent.addActor(content);
		parent.addActor(iconGold);
	}
	
	/**
	 * Each call registers another pair of join listeners on the client, and these only print the
	 * room.
	 */
	public static void testQuickJoinRoomOrCreateRoomOnServer(){
		
		UtilityGettor.inst().getClient().addEventListener("roomJoin", new IEventListener(){

			@Override
			public void dispatch(BaseEvent evt) throws SFSException {
				System.out.println("Successfully joined Room: "+evt.getArguments().get("room"));
				
			}
			
		});
		
		UtilityGettor.inst().getClient().addEventListener("roomJoinError", new IEventListener(){

			@Override
			public void dispatch(BaseEvent evt) throws SFSException {
				System.out.println("Error in join Room: "+evt.getArguments().get("room"));
				
			}
			
		});
	}
	
	/**
	 * Moves all three actors by the change from the last position. From (0,0), setPos(100,50)
	 * shifts them by (100,50), and a later setPos(120,50) shifts them by only 20 in x.
	 */
	public void setPos(float x, float y){
		bg.setX(bg.getX()+ x - this.x);
		bg.setY(bg.getY() + y - this.y);
		content.setX(content.getX() + x - this.x);
		content.setY(content.getY() + y - this.y);
		iconGold.setX(iconGold.getX() + x - this.x);
		iconGold.setY(iconGold.getY() + y - this.y);
		this.x = x;
		this.y = y;
	}
	
	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
	
	public void updateButton(){
		// Greys the background when the bet cannot be afforded. updateAlpha resets the colour to
		// white, so this must run after updateAlpha for the grey to stay.
		if (UserData.info.gold < ConfigModel.bet[id]){
			bg.setColor(0.7f, 0.7f, 0.7f, 1);
		}
		else{
			bg.setColor(1,1,1,1);
		}
	}
	public void setVisible(boolean visible){
		bg.setVisible(visible);
		content.setVisible(visible);
		iconGold.setVisible(visible);
		this.visible = visible;
	}
	public boolean getVisible(){
		// Returns false until setVisible is first called.
		return visible;
	}
	public void updateAlpha(float alpha) {
		bg.setColor(1,1,1, alpha); 
		content.setColor(1,1,1,alpha);
		iconGold.setColor(1,1,1,alpha);
		// Only the background scales, and never below 0.7: an alpha of 0.5 gives a scale of 0.7,
		// while 0.9 gives 0.9.
		if (alpha > 0.7f)
			bg.setScale(alpha);
		else
			bg.setScale(0.7f);
	}
	
	
}
