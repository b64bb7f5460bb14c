/*
 * Builds the login screen in the constructor: background, logo, a translucent panel holding two
 * input images with native text fields laid over them, login and register buttons, a
 * Facebook/guest/offline row, three store icons with captions, a back button and a dark overlay.
 * Every size comes from texture heights times the texture scale. Button listeners lead to
 * loginAccount, loginFace and loginGuest. Each shows the loading layer, refreshes CheckTimeout,
 * sends or starts the login and stores UserData.typeLogin. On its first call with autoLogin set,
 * show replays the stored type.
 */
package com.prilatec.game.login;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

import java.io.File;

public class LoginLayer extends BaseLayer implements IUtility.IPictureDownloadListener {

	private GameImage nameEdit;
	private GameEffectButton btnLog;
	private GameImage passEdit;
	private GameEffectButton btnReg;
	private GameEffectButton btnFace;
	
	private GameEffectButton btnGuest;
	private GameEffectButton btnOffline;
	
	private GameEffectButton btnLines;
	private GameEffectButton btnEgg;
	private GameEffectButton btnBrick;
	private GameEffectButton btnBack;
	
	private Image bgDark;
	
	File avatarFile;
	public boolean autoLogin = true;
	
	public static final String CMD_SUBMIT = "$SignUp.Submit";
	
	public LoginLayer(float width, float height) {
		super(width, height);
		
		// Panel height is two input rows, one button row and four gaps of padY (0.4 of the button
		// height). For example, input 60, button 50 and padY 20 give 120 + 50 + 80 = 250.
		float heightLogin = 0;
		heightLogin += MyCaro.game.chessTexture.inputLogin.getRegionHeight()*MyCaro.game.chessTexture.getScale()*2;
		heightLogin += MyCaro.game.chessTexture.btnFace.getRegionHeight()*MyCaro.game.chessTexture.getScale();
		
		float padY = MyCaro.game.chessTexture.btnFace.getRegionHeight()*MyCaro.game.chessTexture.getScale()*0.4f;
		heightLogin +=4*padY;
		
		
		Image bgTable = new Image(MyCaro.game.loadingTexture.bg);
		this.addActor(bgTable);
		bgTable.setWidth(getWidth());
		bgTable.setHeight(getHeight());

		Image logo = addImage(MyCaro.game.chessTexture.iconLogoCaro, 
				MyCaro.game.chessTexture.getScale());
		logo.setX(getWidth()*0.5f - logo.getWidth()*0.5f);
		logo.setY(getHeight() - logo.getHeight());
		
		// The nine-patch keeps its 12-pixel borders fixed, so the panel stretches to any size
		// without distorting its corners.
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame,12,12,12,12);
		Image bgLogin1 = new Image(nine);
		this.addActor(bgLogin1);
	
		bgLogin1.setWidth(getWidth()*0.95f);
		bgLogin1.setHeight(heightLogin);
		
		bgLogin1.setX((width - bgLogin1.getWidth())*0.5f);
		// Both panels share this bottom edge at 40% of the layer height, and heightLogin extends
		// them upward.
		bgLogin1.setY(height*0.4f);
		// The lower panel is 70% opaque, and bgLogin is drawn over it with the same bounds.
		bgLogin1.setColor(1, 1, 1, 0.7f);
		
		
		NinePatch nine1 = new NinePatch(MyCaro.game.chessTexture.bgAvatar,20,20,20,20);
		Image bgLogin = new Image(nine1);
		this.addActor(bgLogin);
	
		bgLogin.setWidth(bgLogin1.getWidth());
		bgLogin.setHeight(bgLogin1.getHeight());
		
		bgLogin.setX((width - bgLogin.getWidth())*0.5f);
		bgLogin.setY(height*0.4f);
		
		//EDITBOX
		nameEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
		// The name field's top sits padY below the panel's top edge.
		nameEdit.setY(bgLogin.getY() + bgLogin.getHeight() - padY - nameEdit.getHeight());		
		this.addActor(nameEdit);
		
		btnLog = addEffectButton(MyCaro.game.chessTexture.btnLogin, MyCaro.game.chessTexture.getScale());
		
		// Leaves a 3% margin on each side and splits the rest into three gaps. One gap goes before
		// the name field and one goes between the field and the login button. Panel 600, field 300
		// and button 150 give (564 - 450) / 3 = 38.
		float pad = (bgLogin.getWidth()*0.94f - nameEdit.getWidth() - btnLog.getWidth())/3;
		System.out.println("PAD " + pad);
		nameEdit.setX(bgLogin.getX() + pad*1 + bgLogin.getWidth()*0.03f);
		
		//BTNLOGIN
		btnLog.setRealX(nameEdit.getX() + nameEdit.getWidth() + pad);
		btnLog.setRealY(nameEdit.getY() + (nameEdit.getHeight() - btnLog.getHeight())*0.5f);
		
		
		//PASSEDIT
		passEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
		passEdit.setX(nameEdit.getX());
		passEdit.setY(nameEdit.getY() - passEdit.getHeight() - padY);
		
		this.addActor(passEdit);
		
		//NAMETEXTFIELD
		float addPos = 0;
		// The native field's y is measured from the top of the screen, so it is flipped: height -
		// y - fieldHeight. Height 800, field y 500 and field height 60 give 240.
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
				"nameLogIn", "", 
				nameEdit.getWidth(), nameEdit.getHeight(), 
				height - nameEdit.getY() - nameEdit.getHeight() - addPos,
				nameEdit.getX());
		
		//PASSTEXTFIELD
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
				"passLogIn", "", 
				passEdit.getWidth(), passEdit.getHeight(), 
				height - passEdit.getY() - passEdit.getHeight() - addPos,
				passEdit.getX());
		
		// Preferences are loaded first so the saved UserData.userName and passWord can fill the
		// fields just below.
		PreferenceHandler.loadPreference();
		
		UtilityGettor.inst().setTextField("nameLogIn", UserData.userName);
		UtilityGettor.inst().setTextField("passLogIn", UserData.passWord);
		
		UtilityGettor.inst().setTextFieldHint(Localization.getString("NAME_USER"), "nameLogIn");
		UtilityGettor.inst().setTextFieldHint(Localization.getString("PASS_WORD"), "passLogIn");
		
		// Registers both field ids with the layer, so showNameEdit and hideNameEdit can toggle
		// them together.
		this.addNameEdit("nameLogIn");
		this.addNameEdit("passLogIn");
		
		
		//BTNREG
		btnReg = addEffectButton(MyCaro.game.chessTexture.btnReg, MyCaro.game.chessTexture.getScale());
		btnReg.setRealX(btnLog.getRealX());
		btnReg.setRealY(passEdit.getY() + (passEdit.getHeight() - btnReg.getHeight())*0.5f);
		
		//BTNFACE
		btnFace = addEffectButton(MyCaro.game.chessTexture.btnFace, MyCaro.game.chessTexture.getScale());
		
		btnGuest = addEffectButton(MyCaro.game.chessTexture.btnTry, MyCaro.game.chessTexture.getScale());
		btnOffline = addEffectButton(MyCaro.game.chessTexture.btnOffline, MyCaro.game.chessTexture.getScale());
		
		
		// Splits the panel width left after the three buttons into four equal gaps. Face sits one
		// gap in from the left, Guest one gap in from the right, and Offline one gap to the left
		// of Guest.
		float padX = (bgLogin.getWidth() - btnFace.getWidth() -btnGuest.getWidth() - btnOffline.getWidth())/4;
		
		btnFace.setRealX(bgLogin.getX() + padX);
		btnFace.setRealY(passEdit.getY() - btnFace.getHeight() - padY);
		
		
		btnGuest.setRealX(bgLogin.getX() + bgLogin.getWidth() - padX - btnGuest.getWidth());
		btnGuest.setRealY(btnFace.getRealY() + btnFace.getHeight()*0.5f -
				btnGuest.getHeight()*0.5f);
		
		
		
		btnOffline.setRealX(btnGuest.getRealX() - btnOffline.getWidth()  - padX);
		btnOffline.setRealY(btnGuest.getRealY());
		
		
		//MORE GAME
		Label labelBet = new Label(Localization.getString("MORE_GAME"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, 
		new Color(1, 1, 1, 1f)));
		this.addActor(labelBet);
		labelBet.setPosition(0.5f*width -  labelBet.getWidth()*0.5f, 
				btnFace.getRealY() - btnFace.getHeight()*1.4f);
		
		
		//MORE APPS
		btnLines = addEffectButton(MyCaro.game.chessTexture.iconLines, MyCaro.game.chessTexture.getScale());
		btnEgg = addEffectButton(MyCaro.game.chessTexture.iconEgg, MyCaro.game.chessTexture.getScale());
		btnBrick = addEffectButton(MyCaro.game.chessTexture.iconBrick, MyCaro.game.chessTexture.getScale());
		
		
		// pad is reused to space three icons across the full width with four equal gaps, assuming
		// each icon is as wide as btnLines.
		pad = (width - btnLines.getWidth()*3)/4;
		
		btnLines.setPosition(pad, 
				labelBet.getY() - btnLines.getHeight()*1.3f);
		
		
		btnEgg.setPosition(btnLines.getRealX() + btnLines.getWidth() + pad, btnLines.getRealY());
		btnBrick.setPosition(btnEgg.getRealX() + btnEgg.getWidth() + pad, btnLines.getRealY());
		
		
		Label labelBet1 = new Label("Lines 98", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, 
				new Color(1, 1, 1, 1f)));
				this.addActor(labelBet1);
				// Each caption is centered under its icon, two label heights below it. The other
				// two captions reuse this y.
				labelBet1.setPosition(
						btnLines.getRealX() + btnLines.getWidth()*0.5f -  labelBet1.getWidth()*0.5f, 
						btnLines.getRealY() - labelBet1.getHeight()*2);
				
				
		Label labelBet11 = new Label(Localization.getString("EGG_SHOOT"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, 
						new Color(1, 1, 1, 1f)));
						this.addActor(labelBet11);
						labelBet11.setPosition(
								btnEgg.getRealX() + btnEgg.getWidth()*0.5f -  labelBet11.getWidth()*0.5f, 
								labelBet1.getY());
						
						
		Label labelBet12 = new Label(Localization.getString("BRICK_GAME"), new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, 
								new Color(1, 1, 1, 1f)));
								this.addActor(labelBet12);
								labelBet12.setPosition(
										btnBrick.getRealX() + btnBrick.getWidth()*0.5f -  labelBet12.getWidth()*0.5f, 
										labelBet1.getY());
		
		//MAIN MENU BUTTON				
		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.getScale());
		
		btnBack.setRealX(width -  btnBack.getWidth()*1.3f);
		btnBack.setRealY(height - btnBack.getHeight()*1.3f);
		
		// The overlay covers the whole layer but takes no touches, so the buttons still work while
		// it fades. It stays hidden until show runs.
		bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		
		
		
		initListener();
		// The native text fields start hidden once layout is done.
		hideNameEdit();
	}
	
	@Override
	public void onBackPress() {
		
		CommonSound.playClick();
		// Going back clears all layers, opens the game chooser and clears UserData.inChess.
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showChooseGameLayer();
		UserData.inChess = false;
	}
	
	private void initListener() {
		btnBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
				
			}
		});
		btnLog.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				loginAccount();
				
			}
		});
		
		btnOffline.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// When a client is connected, it is disconnected first and playOffline runs 200
				// later on the GL thread. Otherwise offline play starts at once.
				if(UtilityGettor.inst().getClient().isConnected())
				{
					UtilityGettor.inst().getClient().disconnect();
					MyCaro.game.runInGLThread(new TweenCallback(){

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							playOffline();
						}}, 200);
				}else
				{
					playOffline();
				}
				
				
			}
		});
		
		btnFace.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				loginFace();
				
			}
		});
		btnGuest.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				loginGuest();
				
			}
		});
		btnReg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The text fields are hidden before the layers are swapped for the register layer.
				hideNameEdit();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showRegisterLayer();
				
			}
		});
		
		btnLines.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				
				UtilityGettor.inst().openStore("com.talnotia.colorLinesnew");
			}
		});
		
		
		btnEgg.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				
				UtilityGettor.inst().openStore("com.talnotia.eggShoot");
			}
		});
		
		
		btnBrick.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				
				UtilityGettor.inst().openStore("com.talnotia.classicBrick");
			}
		});
	}
	
	
	
	
	
	public  void loginFace(){
		// The timeout check is refreshed before the login attempt starts.
		CheckTimeout.getInstance().update();
		
		if(!UtilityGettor.inst().isOnline()){
			UtilityGettor.inst().toast(Localization.getString("NOT_NETWORK"), true); 
		}else{
			MyCaro.game.caroScreen.showLoadingLayer();
			// An empty stored token starts the Facebook connect flow. Otherwise the saved token is
			// sent directly. Without a network, only a toast is shown and typeLogin is left
			// unchanged.
			if(UserData.accesstoken.compareTo("") == 0 ){
				UtilityGettor.inst().connectFacebook();
			}else{
				CaroSendFactory.loginFacebook(UserData.accesstoken);
			}
			UserData.typeLogin = 1;
		}
	}
	
	/**
	 * Checks the name first, then the password. The first empty field shows its toast and nothing
	 * is sent. On success the text fields are hidden, and the camera is re-centered vertically to
	 * undo any scroll before the request goes out with type 2.
	 */
	public void loginAccount(){
		String name = UtilityGettor.inst().getString("nameLogIn");
		String pass = UtilityGettor.inst().getString("passLogIn");
		
		if(name.equals("")){
			UtilityGettor.inst().toast(Localization.getString("INPUT_NAME"), true);
		}else{
			if(pass.equals("")){
				UtilityGettor.inst().toast(Localization.getString("PASS_WORD"), true);
			}else{
				
				CheckTimeout.getInstance().update();
				MyCaro.game.caroScreen.showLoadingLayer();
				hideNameEdit();
				MyCaro.game.caroScreen.getLoginLayer().getCamera().position.y = 
						MyCaro.game.caroScreen.getLoginLayer().getHeight()/2;
				CaroSendFactory.loginDefault(name, pass);
				UserData.typeLogin = 2;
			}
		}
	}
	
	/**
	 * A guest login sends UserData.deviceId and records type 3. It does no network check first.
	 */
	public void loginGuest(){
		CheckTimeout.getInstance().update();
		MyCaro.game.caroScreen.showLoadingLayer();
		CaroSendFactory.loginGuest(UserData.deviceId);
		UserData.typeLogin = 3;
		
	}
	
	@Override
	public void showNameEdit(){
		super.showNameEdit();
	}
	
	@Override
	public void hideNameEdit(){
		super.hideNameEdit();
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		switch(keyCode){
			case 29:
				CommonSound.playClick();
				MyCaro.game.onBackPress();
				break;
		}
		return super.keyDown(keyCode);
	}
	
	/**
	 * Re-centers the camera and fades the overlay from opaque black to fully transparent over one
	 * second.
	 */
	public void show(){
		this.setVisible();
		getCamera().position.y = getHeight()/2; 
		
		bgDark.setVisible(true);
		bgDark.setColor(0,0,0,1);
		AlphaAction action = new AlphaAction();
		action.setAlpha(0);
		action.setDuration(1f);
		
		bgDark.addAction(action);
		
		// Runs only while autoLogin is still true, ConfigModel.update is 0 and a login type has
		// been stored. Case 2 repeats loginAccount's steps with the saved credentials but skips
		// the empty-field checks.
		if(autoLogin && ConfigModel.update ==0 && 
				UserData.typeLogin > 0){
		switch(UserData.typeLogin){
			case 1://fb
				loginFace();
				break;
			case 2://account
			{
				CheckTimeout.getInstance().update();
				MyCaro.game.caroScreen.showLoadingLayer();
				hideNameEdit();
				MyCaro.game.caroScreen.getLoginLayer().getCamera().position.y = 
						MyCaro.game.caroScreen.getLoginLayer().getHeight()/2;
				CaroSendFactory.loginDefault(UserData.userName, UserData.passWord);
				UserData.typeLogin = 2;
			}	
				break;
			case 3://guest
				loginGuest();
				break;
			default:
						
				break;
				
		}
		}
		// Cleared on every call, so only the first show can log in automatically.
		autoLogin = false;
	}
	
	
	
	
	public  void updateLabelUserName(){
		
	}
	
	/**
	 * Opens the board layer with a local player whose playerID is 1. It joins with an empty player
	 * array and byte 0, then sets board type 1.
	 */
	public void playOffline() {
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showCotuongBoardLayer();
		PlayerInfo[] array = new PlayerInfo[0];
		UserData.info = new PlayerInfo();
		UserData.info.username = "Bạn";
		UserData.info.playerID = 1;
		MyCaro.game.caroScreen.getCotuongBoardLayer().joinRoomSuccess(array, (byte)0);
		MyCaro.game.caroScreen.getCotuongBoardLayer().setTypeBoard(1);
	}
	@Override
	public void onError(Exception e) {
		
	}
	@Override
	public void onFinishLoading(String id, File outFile) {
		// Holds the file passed to the download callback. The id argument is not used.
		avatarFile = outFile;
		
	}
	
	@Override
	public void draw() {
		super.draw();
	}
}
