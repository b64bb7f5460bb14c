/*
 * Builds the lobby screen: a full background, the player's avatar, a top-right row of icon buttons
 * laid out leftward from the back button, the logo, three main buttons spread across the width,
 * the bet carousel, a leaderboard group and a black overlay used for the entrance fade. Click
 * listeners either send SmartFox requests through the shared client or switch layers through
 * MyCaro.game.caroScreen. The touch overrides split input between the carousel and normal button
 * handling: touchDown inside the carousel band starts tracking, touchDragged scrolls or flings the
 * list, and touchUp either snaps it or lets the click through. act advances the carousel's motion
 * each frame.
 */
package com.prilatec.game.lobby;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.File;

import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LogoutRequest;

public class LobbyLayer extends BaseLayer implements IUtility.IPictureDownloadListener {
	private static final String ROOM_EXTENSION_NAME = "com.prilatec.extensions.CaroRoomExtension";
	/**
	 * Joined with a $ prefix and the command name to form the extension command that quick play
	 * sends.
	 */
	private static final String ROOM_EXTENSION_ID = "Caro";
	private GameImage title;
	public TopGroup topGroup;

	private AvatarUserLobby myAvatar;

	private ListBet listBet;

	private GameEffectButton btnQuickPlay;
	private GameEffectButton btnChooseRoom;
	private GameEffectButton btnSound;
	private GameEffectButton btnShare;
	private GameEffectButton btnFreeGold;
	public GameEffectButton btnMinigame;
	private GameEffectButton btnTop;
	private GameImage iconLogo;
	private Image bgDark;

	/**
	 * -1 means no carousel drag is being tracked; touchDown sets it only for touches in the
	 * carousel band, and touchUp resets it.
	 */
	private float oldX = -1;
	/**
	 * Set once a drag moves far enough to count as scrolling, so the release is consumed instead
	 * of clicking a button.
	 */
	private boolean isMove = false;
	private GameEffectButton btnBack;
	private GameEffectButton btnCreateRoom;

	public LobbyLayer(float w, float h) {
		super(w, h);
		init();
	}

	public void init() {

		NinePatch nine = new NinePatch(MyCaro.game.loadingTexture.bg, 12, 12,
				12, 12);
		Image bgTable = new Image(MyCaro.game.loadingTexture.bg);
		addActor(bgTable);
		bgTable.setWidth(getWidth());
		bgTable.setHeight(getHeight());

		myAvatar = new AvatarUserLobby();
		addActor(myAvatar);
		myAvatar.setX(-myAvatar.getWidth() * 0.0f);
		myAvatar.setY(getHeight() * 0.07f);

		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.getScale());
		// The back button anchors the top-right row. Each following button sits to the left of the
		// previous one with a gap of 20% of the back button's width and is centred on its height.
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.2f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.5f);

		btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundDis,
				MyCaro.game.chessTexture.btnSound,
				MyCaro.game.chessTexture.getScale());
		btnSound.setRealX(btnBack.getRealX() - btnBack.getWidth() * 0.2f
				- btnSound.getWidth());
		btnSound.setRealY(btnBack.getRealY());

		btnMinigame = addEffectButton(MyCaro.game.chessTexture.iconEmotion,
				MyCaro.game.chessTexture.getScale());
		btnMinigame.setRealX(btnSound.getRealX() - btnMinigame.getWidth()
				- btnBack.getWidth() * 0.2f);
		btnMinigame.setRealY(btnBack.getRealY() + btnBack.getHeight() * 0.5f
				- btnMinigame.getHeight() * 0.5f);

		btnShare = addEffectButton(MyCaro.game.chessTexture.btnShare,
				MyCaro.game.chessTexture.getScale());
		btnShare.setRealX(btnMinigame.getRealX() - btnShare.getWidth()
				- btnBack.getWidth() * 0.2f);
		btnShare.setRealY(btnBack.getRealY() + btnBack.getHeight() * 0.5f
				- btnShare.getHeight() * 0.5f);

		btnTop = addEffectButton(MyCaro.game.chessTexture.iconTop,
				MyCaro.game.chessTexture.getScale());
		btnTop.setRealX(btnShare.getRealX() - btnTop.getWidth()
				- btnBack.getWidth() * 0.2f);
		btnTop.setRealY(btnBack.getRealY() + btnBack.getHeight() * 0.5f
				- btnTop.getHeight() * 0.5f);

		iconLogo = addImage(MyCaro.game.chessTexture.iconLogoCaro,
				MyCaro.game.chessTexture.getScale());
		iconLogo.setWidth(iconLogo.getWidth() * 0.7f);
		iconLogo.setHeight(iconLogo.getHeight() * 0.7f);
		iconLogo.setX(getWidth() * 0.015f);
		iconLogo.setY(getHeight() - iconLogo.getHeight());

		btnFreeGold = addEffectButton(MyCaro.game.chessTexture.btnFreeGold,
				MyCaro.game.chessTexture.getScale());
		btnFreeGold.setRealY(getHeight() * 0.32f);
		btnFreeGold.setVisible(true);

		btnChooseRoom = addEffectButton(MyCaro.game.chessTexture.btnChooseRoom,
				MyCaro.game.chessTexture.getScale());
		btnChooseRoom.setRealY(getHeight() * 0.32f);
		btnChooseRoom.setVisible(true);

		btnQuickPlay = addEffectButton(MyCaro.game.chessTexture.btnPlayNow,
				MyCaro.game.chessTexture.getScale());
		btnQuickPlay.setRealY(btnFreeGold.getRealY() + btnFreeGold.getHeight()
				* 0.5f - btnQuickPlay.getHeight() * 0.5f);

		// Leftover width is split into four equal gaps, two at the ends and two between the
		// buttons: width 800 with three 200-wide buttons gives pad 50 and x positions 50, 300 and
		// 550.
		float pad = (getWidth() - btnFreeGold.getWidth()
				- btnQuickPlay.getWidth() - btnChooseRoom.getWidth()) / 4;
		btnFreeGold.setRealX(pad);
		btnQuickPlay.setRealX(btnFreeGold.getRealX() + btnFreeGold.getWidth()
				+ pad);
		btnChooseRoom.setRealX(btnQuickPlay.getRealX() + pad
				+ btnQuickPlay.getWidth());

		listBet = new ListBet();
		// The carousel buttons go onto this layer's root before topGroup and bgDark, which
		// therefore draw above them.
		listBet.init(getWidth(), getHeight(), this);

		topGroup = new TopGroup();
		topGroup.addToParent(getRoot());
		topGroup.setPos(1.0f * getWidth() - topGroup.width, getHeight() * 0.07f);

		// Added last so it draws over everything; it ignores touches so the lobby stays usable
		// while show() fades it out.
		bgDark = addImage(MyCaro.game.chessTexture.layerDark,
				MyCaro.game.chessTexture.getScale());
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		bgDark.setColor(0, 0, 0, 1f);

		initListener();

		if (ConfigModel.nameBanner.compareTo("") != 0) {

		}

		updateTopInfo();

	}

	private void initListener() {

		btnQuickPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The empty object is the request payload. The loading layer and the timeout
				// tracker are set up before the request goes out.
				SFSObject object = new SFSObject();
				MyCaro.game.caroScreen.showLoadingLayer();
				CheckTimeout.getInstance().update();
				UtilityGettor.inst().getClient()
						.send(new ExtensionRequest(
								"$" + ROOM_EXTENSION_ID + ".QuickJoinGame", object));
				CommonSound.playClick();
			}
		});

		btnChooseRoom.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Other layers are removed before the room list is shown.
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showChooseRoomLayer();
				CommonSound.playClick();
			}
		});

		btnTop.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The type currently shown by topGroup is passed on to the top layer.
				MyCaro.game.caroScreen.showTopLayer(topGroup.getType());
				CommonSound.playClick();
			}
		});

		btnShare.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyCaro.game.share(Localization.getString("SHARE_BOARD"));
				CommonSound.playClick();
			}
		});

		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Logs out through the server client; onBackPress does the same.
				UtilityGettor.inst().getClient().send(new LogoutRequest());
				CommonSound.playClick();
			}
		});

		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();

				// The button's checked state becomes the stored sound setting, and show() copies
				// it back onto the button.
				UserData.sound = btnSound.isChecked();
			}
		});

		btnFreeGold.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.caroScreen.showGiftLayer();
			}
		});

		btnMinigame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				UtilityGettor.inst().openStoreDeveloper();
			}
		});

	}

	public void updateInfoUser() {
		myAvatar.updateInfo(UserData.info);
	}

	public void updateButton() {

	}

	public void updateLobby() {
		updateInfoUser();
		updateButton();
	}

	public void show() {
		setVisible();

		// The overlay starts fully black each time the lobby appears, and the tween then fades it
		// out.
		bgDark.setVisible(true);
		bgDark.setColor(0, 0, 0, 1);
		// OPACITY driven to 0 over 1000 ms, used here to fade the overlay.
		Tween.to(bgDark, ActorAccessor.OPACITY, 1000).target(0).start(MyCaro.game.tweenManger);

		btnSound.setChecked(UserData.sound);

		// The choose-room layer may not exist yet, hence the null check.
		if (MyCaro.game.caroScreen.getChooseRoomLayer() != null)
			MyCaro.game.caroScreen.getChooseRoomLayer().setIsPlay(false);
		// Guest accounts, matched by either name, are sent to the change layer instead; only other
		// users with vote equal to 2 trigger sendVoteApp.
		if (UserData.info.username.equals("Khách")
				|| UserData.info.username.equals("Guest"))
			MyCaro.game.caroScreen.showChangeLayer();
		else if (UserData.info.vote == 2)
			CaroSendFactory.sendVoteApp();

		// Sent whenever checkGetSupport holds, whichever branch above ran.
		if (UserData.checkGetSupport()) {
			CaroSendFactory.sendGetAward();
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Only drags that began in the carousel band are handled, because only touchDown there
		// sets oldX.
		if (oldX >= 0) {
			float distance = screenX - oldX;
			// Small steps drag the list directly, while larger jumps between events fling it at 2%
			// of the width per call. With width 800, steps under 56 px move it and those over 6.4
			// px also mark a move; 56 or more flings at ±16, which setVelocity ignores while
			// moving. A fling alone leaves isMove unset.
			if (Math.abs(distance) < getWidth() * 0.07f) {
				listBet.updatePos(screenX - oldX);
				if (Math.abs(distance) > getWidth() * 0.008f)
					isMove = true;
			} else {
				if (distance > 0)
					listBet.setVelocity(0.02f * getWidth());
				else
					listBet.setVelocity(-0.02f * getWidth());

			}

			// Updated in both branches, so each event measures from the previous one.
			oldX = screenX;
		}
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean result = false;
		// Screen y grows downward, so it is flipped before comparing with the carousel row. The
		// band is widened by 5% of the height above and below: height 480 with posY 216 gives a
		// band starting at 192.
		if (getHeight() - screenY > listBet.getPosY() - getHeight() * 0.05f
				&& getHeight() - screenY < listBet.getPosY()
						+ listBet.getHeight() + getHeight() * 0.05f) {

			oldX = screenX;

			// oldAccleration receives the velocity read before reset. When it is non-zero, the
			// touch only stops the list and is consumed, so it does not also press a button.
			float oldAccleration = listBet.getVelocity();
			listBet.reset();
			if (oldAccleration != 0)
				result = true;
			else
				result = super.touchDown(screenX, screenY, pointer, button);
		} else {

			result = super.touchDown(screenX, screenY, pointer, button);
		}

		return result;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// Cleared first so later drags are ignored until the next touchDown in the band.
		oldX = -1;
		boolean oldIsMove = isMove;
		isMove = false;
		boolean result = false;
		// After a drag, the list snaps to the nearest button unless a fling is still moving it.
		// The release is consumed so that no child sees a click.
		if (oldIsMove) {
			if (listBet.getVelocity() == 0)
				listBet.chooseCenter();
			result = true;
		} else {
			result = super.touchUp(screenX, screenY, pointer, button);
		}

		return result;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Carousel motion runs after the base act, once per frame with the frame delta.
		listBet.update(delta);
	}

	public void updateTopInfo() {
		topGroup.updateTop();
	}

	/**
	 * The free-gold button and the leaderboard group share one visibility switch.
	 */
	public void showGetGift(boolean isShow) {
		btnFreeGold.setVisible(isShow);
		topGroup.setVisible(isShow);
	}

	@Override
	public boolean keyDown(int keyCode) {

		switch (keyCode) {
		// Key A opens the make-room layer and B opens the password input with 1; every key still
		// reaches the base handler.
		case Keys.A:
			MyCaro.game.caroScreen.showMakeRoomLayer();
			break;

		case Keys.B:
			MyCaro.game.caroScreen.showInputPassLayer(1);
			break;

		default:
			break;
		}

		return super.keyDown(keyCode);
	}

	@Override
	public void onError(Exception e) {

	}

	File avatarFile;

	@Override
	public void onFinishLoading(String id, File outFile) {
		// Only the last finished download is kept; the id is not checked.
		avatarFile = outFile;

	}

	@Override
	public void onBackPress() {
		// The same logout as the back button.
		UtilityGettor.inst().getClient().send(new LogoutRequest());
		CommonSound.playClick();

	}
}
