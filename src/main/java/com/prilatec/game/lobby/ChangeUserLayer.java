/*
 * Shows a name-change dialog layer: a darkened backdrop, a centred panel with a title and wrapped
 * instructions, a native text field keyed "changeName" and a confirm button. The text field starts
 * with the current user name. The button reads that field by the same key, sends it through
 * CaroSendFactory.changeUser and hides the layer. show makes the layer visible and scales its root
 * from 0.2 to full size around the centre set in the constructor.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

public class ChangeUserLayer extends BaseLayer {

	private Label content;
	private GameImage passEdit;
	private GameEffectButton btnReg;
	private GameImage level;
	private GameImage bg; 
	public ChangeUserLayer(float width, float height) {
		super(width, height);
		
		Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
		bgDark.setWidth(width); 
		bgDark.setHeight(height);
		NinePatch nine; 
		nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame,
				 12, 12, 12, 12);
		Image bgLogin = new Image(nine);
		this.addActor(bgLogin);
		// The panel is 95% of the layer's width, half as tall, and centred. For a 480 by 800 layer
		// that is 456 by 228, placed at (12, 286).
		bgLogin.setWidth(this.getWidth() * 0.95f);
		bgLogin.setHeight(bgLogin.getWidth() * 0.5f);
		bgLogin.setPosition((this.getWidth() - bgLogin.getWidth()) * 0.5f, (this.getHeight() - bgLogin.getHeight()) * 0.5f);
		
		NinePatch nineAvatar; 
		nineAvatar = new NinePatch(MyCaro.game.chessTexture.bgAvatar,
				 20, 20, 20, 20);
		// A second nine-patch with the same bounds is drawn over the first panel.
		Image bg = new Image(nineAvatar);
		this.addActor(bg);
		bg.setWidth(bgLogin.getWidth());
		bg.setHeight(bgLogin.getHeight());
		bg.setPosition(bgLogin.getX(), bgLogin.getY());
		
		Label title = new Label(Localization.getString("CHANGE_NAME"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.87f,0,0,1)));
		this.addActor(title); 
		title.setX(bg.getX() + (bg.getWidth() - title.getWidth()) * 0.5f);
		title.setY(bg.getY() + bg.getHeight() - title.getHeight() * 1.5f);
		
		content = new Label(Localization.getString("CONTENT_CHANGE_NAME"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0,0,0,1)));
		content.setWrap(true);
		content.setWidth(bg.getWidth() * 0.9f);
		this.addActor(content);
		content.setX(bg.getX() + bg.getWidth() * 0.05f);
		// Placed below the title by 105% of the text's height.
		content.setY(title.getY() - content.getTextBounds().height * 1.05f);
		
		// This image only frames the input. The editable field is a native text field positioned
		// over it.
		passEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
		passEdit.setWidth(MyCaro.game.width * 0.8f); 
		passEdit.setX(bg.getX() + bg.getWidth() * 0.1f);
		passEdit.setY(content.getY() - passEdit.getHeight() * 1.7f);
		this.addActor(passEdit); 
		// The native field uses screen coordinates measured from the top, so the stage y is
		// flipped. With a height of 800, y of 300 and a field 60 high, the field sits 440 from the
		// top.
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this, "changeName", "",
				passEdit.getWidth(), passEdit.getHeight(), // width, height
				height - passEdit.getY() - passEdit.getHeight(), // y from the top
				passEdit.getX());  
		UtilityGettor.inst().setTextField("changeName", UserData.userName);
		UtilityGettor.inst().setTextFieldHint(Localization.getString("NAME_USER"),  "changeName");
		addNameEdit("changeName");
		
		btnReg = addEffectButton(MyCaro.game.chessTexture.btnReg, MyCaro.game.chessTexture.getScale());
		btnReg.setRealX(this.getWidth() * 0.5f - btnReg.getWidth() * 0.5f);
		btnReg.setRealY(bg.getY() + bg.getHeight() * 0.1f); 
		btnReg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The key must match the one used to create the field above, or the name read here
				// is not the typed text.
				CaroSendFactory.changeUser(UtilityGettor.inst().getString("changeName"));
				ChangeUserLayer.this.hide();
			}
		});	 
		// Setting the origin to the centre makes the scale in show grow from the middle instead of
		// from a corner.
		this.getRoot().setOrigin(this.getWidth()/2, this.getHeight()/2);
	}
	
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		 int  transformY = (int) (getHeight() - screenY);  
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	public void show(){
		this.setVisible();
		this.setVisible();
		ScaleToAction action = new ScaleToAction();
		// The scale is set to 0.2 before the action is added, so the action starts from the small
		// size.
		this.getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		this.getRoot().addAction(action); 
	}
}
