/*
 * Desktop version of IUtility, in which many platform services are empty or only log through
 * Gdx.app.log. isOnline answers true and checkAppExist answers false. Text fields are real scene2d
 * TextFields built from the game's skin and stored in mapTextField by id.
 * makeTextFieldWithScreenCoordinate must run for an id before setTextField, hideTextField,
 * visibleTextField or getString can reach that field. Network, localization and data-file calls
 * forward to the game's own classes.
 */
package com.prilatec.engine.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Localization;
import com.prilatec.game.egg.ReadData;
import com.prilatec.game.network.CaroSendFactory;

import java.util.HashMap;
import java.util.Map;

import sfs2x.client.SmartFox;

public class UtilityDesktop implements IUtility 
{
	private final static String tag = "UtilityDesktop";
	
	/**
	 * Maps each id to its field; only makeTextFieldWithScreenCoordinate fills it, and a repeated
	 * id replaces the entry so later lookups reach only the newest field.
	 */
	private Map<String, TextField> mapTextField;

	public UtilityDesktop() {
		mapTextField =  new HashMap<String, TextField>();
	}

	public void runOnUiThread(Runnable method) {
		
	}

	public void setActivity(Object activity){
		Gdx.app.log(tag, "setActivity");
	}

	public void showProgressDialog(String title, String msg) {
		Gdx.app.log(tag, "showProgressDialog : " + title + "| " + msg);
	}
	
	public void hideProgressDialog(){
		Gdx.app.log(tag, "hideProgressDialog ");
	}

	public void downloadPictureAsync(String id, String imgUrl, int width, int height, String photo, IPictureDownloadListener listener) {
		
	}
	
	public void showStringDialog(final String text, final String title){
		
	}
	
	public void toast(String text, boolean showlong){
		Gdx.app.log(tag, "Toast : " + text);
	}

	@Override
	public void makeTextFieldWithScreenCoordinate(Stage stage, String id, String defaultValue, 
			float textWidth, float textHeight, float marginTop, float marginLeft) {
		// The style is the default TextFieldStyle registered in the game's shared skin.
		Skin skin = MyCaro.game.chessTexture.skin;
		TextFieldStyle style =  skin.get(TextFieldStyle.class);
		TextField tf = new TextField(defaultValue, style);
		mapTextField.put(id, tf);
		tf.setWidth(textWidth);
		tf.setHeight(textHeight);
		tf.setX(marginLeft);
		// Converts the top-left margin to the stage's bottom-left origin using the screen height:
		// with height 800, marginTop 100 and textHeight 50, y is 650.
		tf.setY(Gdx.graphics.getHeight() - marginTop - textHeight);
		stage.addActor(tf);
	}

	@Override
	public void hideTextField(String id) {
		TextField tx = mapTextField.get(id);
		// Unknown ids are ignored here, as in visibleTextField and setTextField.
		if (tx != null)
		tx.setVisible(false);
	}

	@Override
	public String getString(String id) {
		TextField tx = mapTextField.get(id);
		// Requires a field already made under this id; otherwise tx is null and getText throws
		// NullPointerException.
		return tx.getText();
	}

	@Override
	public void visibleTextField(String id) {
		TextField tx = mapTextField.get(id);
		if (tx != null)
			tx.setVisible(true);
	}

	@Override
	public void showSoftKeyBoard(String id) {		
	}

	@Override
	public void hideSoftKeyboard() {		
	}

	@Override
	public void setTextFieldHint(String id, String hint) {
	}

	@Override
	public void endActivity() {
	}

	@Override
	public void connectFacebook() {
		CaroSendFactory.loginFacebook(
				"YOUR_FACEBOOK_ACCESS_TOKEN");
	}

	@Override
	public void getGiftCode(int i) {
		// The argument is not used; every call sends the same award request.
		CaroSendFactory.sendGetAward();
	}

	@Override
	public boolean isOnline() {
		return true;
	}
	
	@Override
	public void setTextField(String id, String value) {

		TextField tx = mapTextField.get(id);
		if (tx != null)
		tx.setText(value);
	}

	@Override
	public SmartFox getClient() {
		// Hands back the SmartFox client held by the game instance rather than creating one.
		return MyCaro.game.sfsClient;
	}

	@Override
	public void likePage() {
	}
	
	@Override
	public void showAds(boolean request) {
	}

	@Override
	public void openStore(String packageName) {
	}
	
	@Override
	public void loadLocalize() {

		Localization.load();
	}

	@Override
	public void showPopup() {
		
	}

	@Override
	public void sharePng(FileHandle handle, String gcap) {
		
	}

	@Override
	public void openStoreDeveloper() {
		
	}

	@Override
	public boolean checkAppExist() {
		return false;
	}
	
	@Override
	public int[][] getData(String fileName) {
		// Reads through the egg package's ReadData, while getMap and getDataBrick use the brick
		// logic ReadData.
		return ReadData.getData(fileName);
	}
	
	@Override
	public void getMap(String fileName, int level) {
		com.prilatec.game.brick.logic.ReadData.getMap(fileName, level);
		
	}
	
	@Override
	public int[][] getDataBrick(String fileName) {
		return com.prilatec.game.brick.logic.ReadData.getData(fileName);
	}
}
