/*
 * A popup layer showing a player's profile: a dark full-layer backdrop, a centred nine-patch card,
 * a bordered avatar and a column of stat labels. show scales the root from 0.2 up to 1 over 0.2
 * seconds and then fills the labels through updateInfo. An empty avatar string shows a built-in
 * image chosen by the level from ConfigModel, while a non-empty one starts an async download. The
 * download callback only stores the file, and act later builds the texture from it. A touch
 * released outside the card hides the layer.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;

import java.io.File;

public class InfoUserLayer extends BaseLayer implements IUtility.IPictureDownloadListener {

	private GameImage		avatar;
	private GameImage		borderAvatar;
	private Image			bg;
	private Label			name;
	private Label			exp;
	private Label			achievement;
	private Label			win;
	private Label			lose;
	private Label			gold;
	private Label			effectMoney;
	
	PlayerInfo info;
	private GameImage	level;
	public InfoUserLayer(float w, float h) {
		super(w, h);
		// The backdrop covers the whole layer and sits behind the card.
		Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
		bgDark.setWidth(w);
		bgDark.setHeight(h);

		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
		Image bgLogin1 = new Image(nine);
		addActor(bgLogin1);
		bgLogin1.setWidth(getWidth()*0.95f);
		// The card is 95% of the layer width, and its height is 60% of that width. For an 800-wide
		// layer this gives a 760×456 card at x 20.
		bgLogin1.setHeight(bgLogin1.getWidth()*0.6f);
		
		bgLogin1.setPosition((getWidth()-bgLogin1.getWidth())*0.5f, (getHeight()-bgLogin1.getHeight())*0.5f);
		nine = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
		bg = new Image(nine);
		
		addActor(bg);
		bg.setWidth(bgLogin1.getWidth());
		bg.setHeight(bgLogin1.getHeight());
		bg.setPosition(bgLogin1.getX(), bgLogin1.getY());
		
		Label.LabelStyle style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(1, 0, 0, 1));
		Label title = new Label(Localization.getString("INFO_USER"),style);
		addActor(title);
		title.setX(bg.getX() + (bg.getWidth()-title.getWidth())*0.5f);
		// The title sits just under the card's top edge, at 95% of its height less 1.3 title
		// heights.
		title.setY(bg.getY() + bg.getHeight() *0.95f - title.getHeight()*1.3f);
		
		avatar = new GameImage(MyCaro.game.chessTexture.avatarDefault, MyCaro.game.chessTexture.getScale());
		addActor(avatar);
		
		borderAvatar = new GameImage(MyCaro.game.chessTexture.bgAvatar, MyCaro.game.chessTexture.getScale());
		addActor(borderAvatar);
		borderAvatar.setX(bg.getX() + bg.getWidth() * 0.05f);
		borderAvatar.setY(bg.getY() + (bg.getHeight() -borderAvatar.getHeight())*0.5f);
		borderAvatar.setWidth(borderAvatar.getWidth() * 1.2f);
		borderAvatar.setHeight(borderAvatar.getHeight() * 1.2f);

		avatar.setWidth(borderAvatar.getWidth() * 0.9f);
		// Both sides use the border's width, so the avatar is square at 90% of the border width
		// and centred inside it.
		avatar.setHeight(borderAvatar.getWidth() * 0.9f);
		avatar.setX(borderAvatar.getX() + (borderAvatar.getWidth()-avatar.getWidth())*0.5f);
		avatar.setY(borderAvatar.getY() + (borderAvatar.getHeight()-avatar.getHeight())*0.5f);
		
		
		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		name = new Label("player",style);
		addActor(name);
		// The text column starts 1.4 border widths to the right of the border's x.
		name.setX(borderAvatar.getX() + borderAvatar.getWidth() * 1.4f);
		name.setY(bg.getY() + bg.getHeight()*0.73f);
		
		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		exp = new Label("Kinh nghiệm: 5454" , style);
		addActor(exp);
		exp.setX(name.getX());
		// Each label sits 1.2 label heights below the one above it. The initial texts only size
		// the labels until updateInfo replaces them.
		exp.setY(name.getY() - name.getHeight()*1.2f);
		
		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		achievement = new Label("Cờ thủ",style);
		addActor(achievement);
		achievement.setX(name.getX());
		achievement.setY(exp.getY() - exp.getHeight()*1.2f);
		

		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		win = new Label("Cờ thủ",style);
		addActor(win);
		win.setX(name.getX());
		win.setY(achievement.getY() - achievement.getHeight()*1.2f);
		

		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		lose = new Label("Cờ thủ",style);
		addActor(lose);
		lose.setX(name.getX());
		lose.setY(win.getY() - win.getHeight()*1.2f);
		
		style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,new Color(0, 0, 0, 1));
		gold = new Label("1000" , style);
		addActor(gold);
		gold.setX(name.getX());
		gold.setY(lose.getY() - lose.getHeight()*1.2f);
		gold.setX(name.getX());
		
		// Putting the origin at the centre makes the scale animation in show grow from the middle
		// of the layer.
		getRoot().setOrigin(getWidth()/2, getHeight()/2);
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// The touch y is flipped against the layer height to match actor coordinates, so with a
		// height of 480 a touch at y 100 becomes 380.
		int newY = (int) (getHeight() - y);
		// Only a release outside the card hides the layer, and the event is passed to super in
		// both cases.
		if(!(x>=bg.getX() && x<=bg.getX()+bg.getWidth() && newY>=bg.getY() && newY <=bg.getY()+bg.getHeight())){
			hide();
		}
		return super.touchUp(x, y, pointer, button);
	}

	public void show(PlayerInfo info){
		setVisible();
		setVisible();
		ScaleToAction toAction = new ScaleToAction();
		getRoot().setScale(0.2f);
		toAction.setScale(1.0f);
		toAction.setDuration(0.2f);
		getRoot().addAction(toAction);
		updateInfo(info);
	}
	
	public void updateInfoDefault(){
		PlayerInfo info = new PlayerInfo();
		info.username = "-----------";
		info.gold = 0;
		info.exp = 0;
		updateInfo(info);
	}
	public void updateInfo(final PlayerInfo info){
		// A non-null avatar enters this branch when there is no previous info, when the new avatar
		// is non-empty, or when it differs from the previous one. So every non-empty avatar starts
		// a download, even one equal to the last, and a null avatar leaves the image as it was.
		if(info.avatar!=null && (this.info == null || !info.avatar.equals("") || !this.info.avatar.equals(info.avatar))){
			if(info.avatar.equals("")){
				avatar.setDrawable(new TextureRegionDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatar.get(ConfigModel.getLevel(info.exp)))));
			}else{
				// This asks for a 64×64 picture saved as username + ".png", with this layer
				// receiving the result.
				UtilityGettor.inst().downloadPictureAsync(info.username, info.avatar , 64, 64, info.username+".png", this);
			}
		}else if(info.avatar!=null && info.avatar.equals("")){
			avatar.setDrawable(new TextureRegionDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatar.get(ConfigModel.getLevel(info.exp)))));
		}
		
		name.setText(Localization.getString("TITLE_NAME")+": "+info.username);
		exp.setText(Localization.getString("EXP")+ActorUtility.formatNumber(info.exp));
		achievement.setText(Localization.getString("ACHIEVEMENT")+ConfigModel.getNameExp(info.exp));
		win.setText(Localization.getString("WIN")+ActorUtility.formatNumber(info.win));
		lose.setText(Localization.getString("LOSE")+ActorUtility.formatNumber(info.lose));
		// Unlike the other labels, gold uses a fixed "Gold: " prefix and a "$" suffix rather than
		// a localized key.
		gold.setText("Gold: "+ActorUtility.formatNumber(info.gold)+"$");
		// The info is kept so the next call can compare avatars against it.
		this.info = info;
	}

	@Override
	public void onError(Exception e) {
		// A failed download falls back to the default avatar image.
		avatar.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatarDefault));
		
	}

	/**
	 * A non-null value means a downloaded avatar is waiting to be turned into a texture.
	 */
	File avatarFile;
	@Override
	public void onFinishLoading(String id, File outFile) {
		// picked up on the GL thread in act()
		avatarFile = outFile;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(avatarFile!=null){
			// A new Texture is created for each finished download, and clearing avatarFile
			// afterwards makes sure each file is applied only once.
			Texture texture = new Texture(new FileHandle(avatarFile));
			TextureRegion region = new TextureRegion(texture);
			TextureRegionDrawable textureRegionDrawable = new TextureRegionDrawable(region);
			avatar.setDrawable(textureRegionDrawable);
			avatarFile = null;
		}
	}
}
