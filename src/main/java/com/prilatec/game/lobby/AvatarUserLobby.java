/*
 * Shows a lobby panel with the player's avatar, name, experience, rank title and gold, and opens
 * the info layer for the shown player when it is clicked. updateInfo fills the labels, then either
 * sets a level picture at once or starts an asynchronous picture download that reports back
 * through the listener methods. onFinishLoading only stores the downloaded file in avatarFile, and
 * the next act call turns it into a texture and clears the field. The click handler passes the
 * info stored by the last updateInfo call.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameCountDown;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;

import java.io.File;

public class AvatarUserLobby extends Group implements
		IUtility.IPictureDownloadListener {

	/**
	 * Last PlayerInfo given to updateInfo. It is null until the first call, and the click handler
	 * passes it as it is.
	 */
	PlayerInfo info;
	/**
	 * Set by onFinishLoading and consumed by act, which clears it, so each downloaded file becomes
	 * a texture only once.
	 */
	File avatarFile;
	private GameImage avatar;
	@SuppressWarnings("unused")
	private GameImage bg;
	private Label exp;
	private Label achievement;
	private Label gold;
	private Label name;
	@SuppressWarnings("unused")
	private Group effectMoney;
	@SuppressWarnings("unused")
	private GameCountDown clock;
	
	/**
	 * Sizes follow the game width. For a width of 480, the panel is 201.6 wide and 161.28 high,
	 * and the group takes the same size.
	 */
	public AvatarUserLobby() {
		NinePatch nine; 
		nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame,
				 12, 12, 12, 12);
		Image bg = new Image(nine);
		this.addActor(bg);
		bg.setWidth(MyCaro.game.width * 0.42f);
		bg.setHeight(bg.getWidth() * 0.8f);
		NinePatch nineAvatar; 
		nineAvatar = new NinePatch(MyCaro.game.chessTexture.bgAvatar,
				 20, 20, 20, 20);
		Image bgLogin = new Image(nineAvatar);
		this.addActor(bgLogin);
		bgLogin.setWidth(bg.getWidth());
		bgLogin.setHeight(bg.getHeight());
		this.setWidth(bg.getWidth());
		this.setHeight(bg.getHeight());
		
		// The avatar is added before its frame, and scene2d draws children in the order they were
		// added, so the frame is drawn over the picture.
		avatar = new GameImage(MyCaro.game.chessTexture.avatarDefault, MyCaro.game.chessTexture.getScale());
		this.addActor(avatar);
		
		GameImage bgAvatar = new GameImage(MyCaro.game.chessTexture.bgAvatar, MyCaro.game.chessTexture.getScale());
		this.addActor(bgAvatar);
		bgAvatar.setX(this.getWidth() * 0.1f); 
		bgAvatar.setY(this.getHeight() * 0.2f);
		// The picture is a square 80% of the frame's width, centred on the frame's centre by
		// subtracting half of its own size.
		avatar.setWidth(bgAvatar.getWidth() * 0.8f);
		avatar.setHeight(bgAvatar.getWidth() * 0.8f);
		avatar.setX(bgAvatar.getX() + bgAvatar.getWidth() * 0.5f - avatar.getWidth() * 0.5f); 
		avatar.setY(bgAvatar.getY() + bgAvatar.getHeight() * 0.5f - avatar.getHeight() * 0.5f);
		
		
		// Label texts set here are only shown until updateInfo replaces them.
		name = new Label("player", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0,0,0,1)));
		this.addActor(name);
		name.setX(this.getWidth() * 0.1f);
		name.setY(this.getHeight() * 0.75f);
		
		exp = new Label("Kinh nghiệm: 5454", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0,0,0,1)));
		this.addActor(exp);
		exp.setX(this.getWidth() * 0.47f);
		exp.setY(this.getHeight() * 0.55f);
		
		achievement = new Label("Cờ thủ", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0,0,0,1)));
		this.addActor(achievement);
		achievement.setX(exp.getX());
		// Sits below the experience label by its own text height plus 7% of the panel height.
		achievement.setY(exp.getY() - achievement.getTextBounds().height - this.getHeight() * 0.07f);
		
		gold = new Label("1000", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0,0,0,1)));
		this.addActor(gold);
		gold.setX(exp.getX());
		gold.setY(this.getHeight() * 0.15f);
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyCaro.game.caroScreen.showInfoLayer(info);
			}
		});
	}
	
	/**
	 * A non-empty avatar always starts a download, even when it matches the current one; an empty
	 * one uses the level picture for info.exp; a null one keeps the current picture. The previous
	 * info may have a null avatar.
	 */
	public void updateInfo(PlayerInfo info){ 
		// When the previous avatar and the new one are both empty, this test fails, and the
		// else-if below still sets the level picture.
		if (info.avatar != null && 
				(this.info ==  null || !info.avatar.equals(this.info.avatar)
				|| !info.avatar.equals(""))){
			if (info.avatar.equals("")){
				avatar.setDrawable(new TextureRegionDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatar.get(ConfigModel.getLevel(info.exp)))));
			}
			else
			{
				// Asks for a 64 by 64 picture saved as the username plus ".png". The result
				// arrives later through onFinishLoading or onError, with this panel as the
				// listener.
				UtilityGettor.inst().downloadPictureAsync(info.username, info.avatar, 64, 64, info.username + ".png", this); 
			}
		}
		else if (info.avatar != null && info.avatar.equals("")){
			avatar.setDrawable(new TextureRegionDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatar.get(ConfigModel.getLevel(info.exp)))));
		}
		
		this.name.setText(ActorUtility.getShortDefineName(info.username, 10));
		gold.setText(ActorUtility.formatNumber(info.gold) + "$");
		exp.setText("Exp: " + ActorUtility.formatNumber(info.exp));
		achievement.setText(ConfigModel.getNameExp(info.exp));
		// Stored last, so the avatar test above compares against the previous player's info.
		this.info = info;
	}
	
	/**
	 * Goes through updateInfo with a fresh PlayerInfo, so the avatar branch taken depends on
	 * PlayerInfo's default avatar value.
	 */
	public void updateInfoDefault(){
		PlayerInfo info = new PlayerInfo();
		info.username = "-----------"; 
		info.gold = 100000;
		info.exp = 10000;
		updateInfo(info);
	}

	@Override
	public void onError(Exception e) {
		// A failed download falls back to the default picture.
		avatar.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatarDefault));
	}

	@Override
	public void onFinishLoading(String id, File outFile) {
		avatarFile = outFile;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// the texture is built here on the render thread once the download has finished
		if (avatarFile != null){
			 Texture texture = new Texture(new FileHandle(avatarFile));
			 TextureRegion region =  new TextureRegion(texture);
			 TextureRegionDrawable textureRegionDrawable =  new TextureRegionDrawable(region);
			 avatar.setDrawable(textureRegionDrawable);
			 avatarFile = null;	
		}
	}
	
	/**
	 * Returns null before the first updateInfo call.
	 */
	public PlayerInfo getUserInfo(){
		return this.info;
	}
}
