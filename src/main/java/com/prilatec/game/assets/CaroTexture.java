/*
 * Works out a UI scale factor from the screen size, then loads the cotuong texture atlas through
 * an AssetManager and exposes its regions as public fields. The constructor sets the scale and
 * builds the manager. loadTexture then queues the atlas, and reads a Skin only when Log.log is
 * true. assignTask can run only after the manager has finished loading, because manager.get throws
 * for an asset that is not loaded; it fills regions through the inherited autoAssignAtlas, then
 * fills avatar, bet, avatarDefault and board by name. unLoad releases the atlas only while the
 * inherited assigned flag is set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;

import java.util.ArrayList;
import java.util.List;

public class CaroTexture extends GameManagerTexture {

	public TextureAtlas.AtlasRegion split, select, bbLeft, bbRight, bgTopInfo;
	public TextureAtlas.AtlasRegion iconPlay, mask, bgTable, bgAvatar;
	public TextureAtlas.AtlasRegion btnTopSelect, bgButton, iconNext, iconPrevious, iconLogin, inputLogin,
			btnLogin, iconEmotion, iconTop, bgChooseRoom, textbox, bgScore, iconStop, refresh;
	public TextureAtlas.AtlasRegion btnMakeRoom, btnUpdateRoom, btnFace, btnChat, btnCancel, titleTop, titleScore,
			btnSend, btnBack, bgClock, iconLines, btnShare, iconBrick, titleCount, unSelect, youwin, youlose, youdraw,
			iconLock, iconEgg, iconLogoCaro, startGame, iconPosture, btnChooseRoom, bgClockGame, bgDark, btnPosture,
			layerDark, btnOffline, add, btnOk, btnDeny, btnResolve, btnReady, btnPlayNow,
			btnSound, btnSoundDis;

	public TextureAtlas.AtlasRegion redGeneral, redGuard, redElephant, redCavarly, redRook, redCatapult, redSoldier;

	public TextureAtlas.AtlasRegion blueGeneral, blueGuard, blueElephant, blueCavarly, blueRook, blueCatapult,
			blueSoldier;

	public TextureAtlas.AtlasRegion effectChess, board, effectJustMove, iconBubble, eat, effectSelect;

	public TextureAtlas.AtlasRegion iconGoldSmall, iconGoldBig, iconBet, btnFreeGold, btnTry, iconReg;

	public TextureAtlas.AtlasRegion functionGame;
	public TextureAtlas.AtlasRegion sendLose, sendDraw;

	public TextureAtlas.AtlasRegion iconCaro;
	public List<TextureAtlas.AtlasRegion> avatar, bet;
	public List<TextureAtlas.AtlasRegion> icon0, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, level;

	public TextureAtlas.AtlasRegion avatarDefault;

	public Skin skin;

	public TextureAtlas.AtlasRegion btnTop, btnReg, iconTick;

	public List<TextureAtlas.AtlasRegion> XWinStar, animationEat;

	/**
	 * Multiplier used by scaleActor; it stays 1.0 at the 800x480 base resolution.
	 */
	private float scale = 1.0f;

	/**
	 * w is the longer screen side and h the shorter, so portrait and landscape get the same scale.
	 * The size checks use exact float equality, so only screens of exactly 320x240 or 480x320 get
	 * the fixed factors.
	 */
	public CaroTexture() {
		float w;
		if (MyCaro.game.width > MyCaro.game.height) {
			w = MyCaro.game.width;
		} else {
			w = MyCaro.game.height;
		}
		float h;
		if (MyCaro.game.width > MyCaro.game.height) {
			h = MyCaro.game.height;
		} else {
			h = MyCaro.game.width;
		}
		if (w == 320 && h == 240) {
			setScale(0.42f);
		} else if (w == 800 && h == 480) {
			// base resolution keeps the default scale
		} else if (w == 480 && h == 320) {
			setScale(0.59f);
		} else if (w >= 1000) {
			// Example: 1280x720 gives (1.6 + 1.5) / 2.2, about 1.41.
			setScale((w / 800 + h / 480) / 2.2f);
		} else if (800 > w + h) {
			// Covers small screens whose sides sum to under 800, e.g. 400x240 gives (1.25 + 1.0) /
			// 2.3, about 0.98.
			setScale((w / 320 + h / 240) / 2.3f);
		} else {
			// Example: 854x480 gives (1.0675 + 1.0) / 2.1, about 0.98.
			setScale((w / 800 + h / 480) / 2.1f);
		}

		create();
	}

	@Override
	public void assignTask() {
		TextureAtlas tt = manager.get("caro/content/cotuong.atlas", TextureAtlas.class);
		autoAssignAtlas(tt);
		Array<TextureAtlas.AtlasRegion> avatarRegions = tt.findRegions("jpg/avatar");
		new ArrayList<TextureAtlas.AtlasRegion>();
		// Copies each region named "jpg/avatar" in the order findRegions returns them; if none are
		// found, the list is left unchanged.
		for (int i = 0; i < avatarRegions.size; i++) {
			avatar.add(avatarRegions.get(i));
		}

		Array<TextureAtlas.AtlasRegion> betRegions = tt.findRegions("jpg/bet");
		new ArrayList<TextureAtlas.AtlasRegion>();
		for (int i = 0; i < betRegions.size; i++) {
			bet.add(betRegions.get(i));
		}
		avatarDefault = tt.findRegion("jpg/avatarDefault");
		board = tt.findRegion("jpg/board");
	}

	@Override
	public void loadTexture() {
		// The skin is read synchronously and stays null when Log.log is false, so any user of skin
		// has to allow for null.
		if ((Log.log))
			skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
		// This only queues the atlas; it can be read once the manager finishes loading.
		manager.load("caro/content/cotuong.atlas", TextureAtlas.class);
	}

	public void create() {
		// With a single entry, the resolver always picks this resolution and looks for each file
		// in its "480800" subfolder first, falling back to the plain path.
		ResolutionFileResolver.Resolution[] resolutions = { new ResolutionFileResolver.Resolution(480, 800, "480800")

		};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager = new AssetManager(resolver);
	}

	@Override
	public void unLoad() {
		if (assigned) {
			manager.unload("caro/content/cotuong.atlas");
		}

	}

	@Override
	public void reloadTexture() {

	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Multiplies the actor's current size, so a second call compounds: width 100 at scale 1.41
	 * becomes 141, then about 199.
	 */
	public void scaleActor(Actor a) {
		a.setWidth(a.getWidth() * scale);
		a.setHeight(a.getHeight() * scale);
	}

}
