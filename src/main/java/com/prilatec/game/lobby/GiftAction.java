/*
 * Builds one gift row for the lobby: a wrapped description label beside an agree button, both
 * added into a parent group, not held in an actor of its own. setLabelContent stores an id from 0
 * to 3 and picks the matching localized text. The button's click handler reads that id when
 * clicked and chooses the reward request: install an app, claim an award, like a page or rate the
 * app. setPos moves both parts by the change from the last position.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

public class GiftAction {
	public int id;
	public GameTextButton btnAction;
	public Label content;
	public float width, height, x, y;
	public GiftAction(float width){
		this.width = width;
		content = new Label("player", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		btnAction = new GameTextButton(MyCaro.game.chessTexture.bgButton,  Localization.getString("AGREE"), MyCaro.game.fontTexture.nameFont, 0, MyCaro.game.chessTexture.getScale());
		// The button sits at the right edge, raised 20% of its height. For a width of 400 and a
		// 100 by 50 button, it sits at (300, 10), the label gets 280 of width and the row is 70
		// high.
		btnAction.setPos(width - btnAction.getWidth(), btnAction.getHeight() * 0.2f);
		content.setWidth(width - btnAction.getWidth() * 1.2f);
		content.setWrap(true);
		content.setX(0.02f * width);
		height = btnAction.getHeight() * 1.4f;
		btnAction.setOnClickListener(new GameTextButton.IClickListener(){
			@Override
			public void onClickListener() {
				CommonSound.playClick();
				// Ids other than 0 to 3 do nothing on click.
				if (id == 0){
					// The install reward is requested only when the app is already present.
					// Otherwise the store opens and waitingInstall is set.
					if (UtilityGettor.inst().checkAppExist() == true)
					{						 
						CaroSendFactory.sendInstall();
					}
					else
					{
						UtilityGettor.inst().openStore(ConfigModel.packageBanner);
						UserData.waitingInstall = true;
						UtilityGettor.inst().toast(Localization.getString("RETURN_RECEIVE"), true);
					}
				}
				else if (id == 1){
					CaroSendFactory.sendGetAward();
				}
				else if (id == 2){ 
					// Liking the page needs a non-empty session key. Without one, only a toast is
					// shown.
					if (UserData.sessionKey.compareTo("") != 0){
						UtilityGettor.inst().likePage();
						UserData.waittingLike = true;
					}
					else{
						UtilityGettor.inst().toast(Localization.getString("USER_FACEBOOK"), true);
					}
				}
				else if (id == 3){
					CaroSendFactory.sendVoteApp();
					if (Localization.type == Localization.VN)
						UtilityGettor.inst().openStore("com.example.chessnew");
					else
						UtilityGettor.inst().openStore("com.example.chessengnew");
				}
			}
		});
	}
	
	public void addToParent(Group parent){
		parent.addActor(content); 
		btnAction.addToParent(parent);
		
	}
	
	public void setPos(float x, float y){
		// From (0,0), setPos(10,20) moves both parts by (10,20). A later setPos(15,20) moves them
		// only 5 in x.
		float disX = x - this.x; 
		float disY = y - this.y;
		content.setPosition(content.getX() + disX, content.getY() + disY);
		btnAction.setPos(btnAction.getX() + disX, btnAction.getY() + disY);
		this.x = x; this.y = y;
	}
	
	public void setVisible(boolean visible){
		content.setVisible(visible);
		btnAction.setVisible(visible);
	}
	
	public void setLabelContent(int id){
		this.id = id;
		switch (id){
		case 0: 
			String s = Localization.getString("GIFT_0");
			// Only the install gift fills in the banner name in place of "@name".
			s = s.replace("@name", ConfigModel.nameBanner); 
			content.setText(s );
			break;
		case 1:
			content.setText(Localization.getString("GIFT_1"));
			break;
		case 2:
			content.setText(Localization.getString("GIFT_2"));
			break;
		case 3:
			content.setText(Localization.getString("GIFT_3"));
			break;
		}
		// Each call raises the label by another half button height, so calling this twice moves it
		// up by a full button height.
		content.setY(content.getY() + btnAction.getHeight()/2);
	}
}
