/*
 * Builds a dialog for creating a room: a centered panel with native text fields for name and
 * password, a row of bet choices taken from ConfigModel.bet, and OK and Cancel buttons. The bet
 * buttons act as a radio group, using unSelectAll plus betId, and the first bet starts selected.
 * OK compares the chosen bet with the user's gold and either shows a toast or shows loading,
 * updates CheckTimeout and sends the create request with the typed texts. Releasing a touch
 * outside the panel hides the layer. show pops the layer in by scaling its root from 0.2 to 1.
 */
package com.prilatec.game.chooseRoom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

public class MakeRoomLayer extends BaseLayer{
	private Image bgChat;
	private GameEffectButton btnOk; 
	private GameEffectButton[] arrayBet;
	/**
	 * Index into ConfigModel.bet; it starts at 0 to match arrayBet[0] being checked.
	 */
	private int betId;
	private GameEffectButton btnCancel;
	public MakeRoomLayer(float width, float height) {
		super(width,height);
		Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
		bgDark.setWidth(width);
		bgDark.setHeight(height);
		// Twelve-unit borders keep the panel corners unstretched while its size follows the layer
		// width.
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
		Image bgLogin = new Image(nine);
		addActor(bgLogin);
		bgLogin.setWidth(getWidth() * 0.95f);
		bgLogin.setHeight(bgLogin.getWidth() * 0.70f);
		bgLogin.setPosition((getWidth() - bgLogin.getWidth())*0.5f, (getHeight() - bgLogin.getHeight())*0.5f);
		
		NinePatch nine1 = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
		// Covers the same bounds as bgLogin; touchUp uses its bounds to decide what counts as
		// outside the dialog.
		bgChat = new Image(nine1);
		addActor(bgChat);
		bgChat.setWidth(bgLogin.getWidth());
		bgChat.setHeight(bgLogin.getHeight());
		bgChat.setPosition(bgLogin.getX(), bgLogin.getY());
		
		Image nameEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
		nameEdit.setWidth(bgChat.getWidth() * 0.8f);
		nameEdit.setX(bgChat.getX() + bgChat.getWidth() * 0.1f);
		nameEdit.setY(bgChat.getHeight() * 0.75f + bgChat.getY());
		addActor(nameEdit);
		// The vertical argument is height minus the field's bottom minus its height, i.e. the
		// field's top measured down from the top edge, while the actor y is measured up from the
		// bottom.
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this, "nameTable", "", nameEdit.getWidth(), nameEdit.getHeight(), height - nameEdit.getY() - nameEdit.getHeight(),  nameEdit.getX());
		addNameEdit("nameTable");
		UtilityGettor.inst().setTextFieldHint(Localization.getString("INPUT_NAME_TABLE"), "nameTable");
		
		// The nameEdit variable is reused for the password background, placed at 55% of the panel
		// height.
		nameEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
		nameEdit.setWidth(bgChat.getWidth() * 0.8f);
		nameEdit.setX(bgChat.getX() + bgChat.getWidth() * 0.1f);
		nameEdit.setY(bgChat.getHeight() * 0.55f + bgChat.getY());
		addActor(nameEdit);
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this, "passTable", "", nameEdit.getWidth(), nameEdit.getHeight(), height - nameEdit.getY() - nameEdit.getHeight(),  nameEdit.getX());
		addNameEdit("passTable");
		UtilityGettor.inst().setTextFieldHint(Localization.getString("INPUT_PASS_TABLE"), "passTable");
		Label labelNote = new Label(Localization.getString("NOTE_PASS"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		labelNote.setX(bgChat.getX() + bgChat.getWidth() * 0.5f - labelNote.getWidth() * 0.5f);
		labelNote.setY(bgChat.getY() + bgChat.getHeight() * 0.43f);
		addActor(labelNote);
	
		// One toggle button per configured bet, in ConfigModel.bet order, so button index equals
		// betId.
		arrayBet = new GameEffectButton[ConfigModel.bet.length];
		for(int i = 0; i < ConfigModel.bet.length; i++){
			arrayBet[i] = new GameEffectButton(MyCaro.game.chessTexture.unSelect, MyCaro.game.chessTexture.unSelect, MyCaro.game.chessTexture.select, MyCaro.game.chessTexture.getScale());
			addActor(arrayBet[i]);
		}
		// Equal gap after each button across 90% of the panel width. Example: width 600 and three
		// 40-wide buttons give (540 - 120) / 3 = 140, so the buttons start at offsets 30, 210 and
		// 390. ConfigModel.bet must not be empty, because arrayBet[0] is read.
		float len = (bgChat.getWidth() * 0.9f - arrayBet.length * arrayBet[0].getWidth()) / (float)ConfigModel.bet.length;
		for(int i = 0; i < ConfigModel.bet.length; i++){
			arrayBet[i].setX(bgChat.getX() + len * i + arrayBet[i].getWidth() * i + bgChat.getWidth() * 0.05f);
			arrayBet[i].setY(bgChat.getY() + bgChat.getHeight() * 0.27f);
			Label labelStt = new Label(ActorUtility.shortNumber(ConfigModel.bet[i]), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
			// The bet amount label sits just right of its button, 1.2 button widths from the
			// button's left edge.
			labelStt.setX(arrayBet[i].getX() + arrayBet[i].getWidth() * 1.2f);
			labelStt.setY(arrayBet[i].getY());
			addActor(labelStt);
		}
		arrayBet[0].setChecked(true);
		
		btnCancel = addEffectButton(MyCaro.game.chessTexture.btnCancel, MyCaro.game.chessTexture.getScale());
		btnOk = addEffectButton(MyCaro.game.chessTexture.btnOk, MyCaro.game.chessTexture.getScale());
		// Splits the leftover width into three equal gaps, placing OK after the first and Cancel
		// after the second; Cancel's width stands in for both buttons.
		len = (bgChat.getWidth() - btnCancel.getWidth() * 2) / 3f;
		btnOk.setPosition(bgChat.getX() + len, bgChat.getY() + bgChat.getHeight() * 0.08f);
		btnCancel.setPosition(btnOk.getX() + len + btnOk.getWidth(), btnOk.getY());
		// Centers the scale origin so the scale animation in show grows from the middle.
		getRoot().setOrigin(getWidth()/2, getHeight()/2);
		// The native fields start hidden and are not shown anywhere in this class.
		UtilityGettor.inst().hideTextField("nameTable");
    	UtilityGettor.inst().hideTextField("passTable");
		initListener();
	}
	
	public void initListener(){
		btnOk.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// Uses the currently selected betId; if the user cannot afford it, nothing is
				// sent.
				if(ConfigModel.bet[betId] > UserData.info.gold){
					UtilityGettor.inst().toast(Localization.getString("NOT_ENOUGHT_MONEY"), true);
				} else{
					String nameTable = UtilityGettor.inst().getString("nameTable");
					String passTable = UtilityGettor.inst().getString("passTable");
					MyCaro.game.caroScreen.showLoadingLayer();
					CheckTimeout.getInstance().update();
					CaroSendFactory.sendCreateRoom(betId, nameTable, passTable);
				}
			}
		});
		btnCancel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		for(int i = 0; i < arrayBet.length; i++){
			// A final copy of i is captured, so each listener selects its own bet.
			final int index = i;
			arrayBet[i].addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					CommonSound.playClick();
					unSelectAll();
					arrayBet[index].setChecked(true);
					betId = index;
				}
			});
		}
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		int tmpx = screenX;
		int tmpy = (int) (getHeight() - screenY);
		if(!(tmpx >= bgChat.getX() && tmpx <= bgChat.getX() + bgChat.getWidth() && tmpy >= bgChat.getY() && tmpy <= bgChat.getY() + bgChat.getHeight())){
			hide();
		}
		// The event is still passed to BaseLayer after any hide.
		return super.touchUp(screenX, screenY, pointer, button);
	}	
	public void show(){
    	setVisible();
    	ScaleToAction action = new ScaleToAction();
    	// Starts at 20% size; the action scales back to full size over 0.2 seconds.
    	getRoot().setScale(0.2f);
   		action.setScale(1);
    	action.setDuration(0.2f);
   		getRoot().addAction(action);
    }
	public void unSelectAll(){
		for(int i = 0; i < arrayBet.length; i++){
			arrayBet[i].setChecked(false);
		}
	}
}
