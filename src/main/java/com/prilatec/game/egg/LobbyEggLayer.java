/*
 * The egg game's lobby, with three stacked mode buttons, a back button and a sound toggle. Each
 * navigation handler plays the click sound, clears every layer on caroScreen and shows its target.
 * Stomp opens the level select, endless and time trial open the egg game in that mode, and back
 * opens the game chooser. The sound setting lives in UserData.sound and is saved through
 * PreferenceHandler, and setVisible copies it back into the toggle each time the layer appears.
 */
package com.prilatec.game.egg;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.EggTexture;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

/**
 * The egg game's lobby: stomp opens the level select, endless and time trial start a game.
 */
public class LobbyEggLayer extends BaseLayer {

	private GameEffectButton btnBack;
	private GameEffectButton btnSound;
	GameEffectButton btnStomp;
	GameEffectButton btnEndless;
	GameEffectButton btnTime;

	public LobbyEggLayer(float width, float height) {
		super(width, height);
		EggTexture tex = MyCaro.game.eggTexture;
		GameImage bg = addImage(tex.bgGame, 1);
		bg.setSize(width, height);

		btnBack = addEffectButton(tex.btnBack, tex.getScale());
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		btnSound = addEffectButton(tex.btnSoundOff, tex.btnSoundOn, tex.getScale());
		// The sound button is placed from btnBack's real coordinates, so btnBack must be
		// positioned first; it sits one 1.3-width step to the left, on the same row.
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.3f);
		btnSound.setRealY(btnBack.getRealY());

		GameImage title = addImage(tex.lobbyTitle, tex.getScale());
		title.setPosition(getWidth() * 0.5f - title.getWidth() * 0.5f, getHeight() * 0.7f);

		btnStomp = addEffectButton(tex.stomp, tex.getScale());
		btnStomp.setRealX(getWidth() * 0.5f - btnStomp.getWidth() * 0.5f);
		// The mode buttons are centred across the width and step down by 0.14 of the height, at
		// 0.5, 0.36 and 0.22.
		btnStomp.setRealY(getHeight() * 0.5f);
		btnEndless = addEffectButton(tex.endless, tex.getScale());
		btnEndless.setRealX(getWidth() * 0.5f - btnEndless.getWidth() * 0.5f);
		btnEndless.setRealY(getHeight() * 0.36f);
		btnTime = addEffectButton(tex.timetrial, tex.getScale());
		btnTime.setRealX(getWidth() * 0.5f - btnTime.getWidth() * 0.5f);
		btnTime.setRealY(getHeight() * 0.22f);
		// Listeners are attached only after every button exists, because initListener uses each of
		// these fields.
		initListener();
	}

	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				// The toggle's checked state becomes the sound setting and is written to
				// preferences straight away.
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.saveSound();
			}
		});
		btnStomp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLevelEggLayer();
			}
		});
		btnEndless.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showEggLayer(EggLayer.GameType.ENDLESS);
			}
		});
		btnTime.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				CommonSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showEggLayer(EggLayer.GameType.TIME_TRIAL);
			}
		});
	}

	@Override
	public void setVisible() {
		// The toggle is reset from the stored setting, so it matches UserData.sound whenever the
		// layer is shown.
		btnSound.setChecked(UserData.sound);
		super.setVisible();
	}

	@Override
	public void onBackPress() {
		CommonSound.playClick();
		MyCaro.game.caroScreen.removeAllLayer();
		// Back goes to the game chooser, one step above this lobby.
		MyCaro.game.caroScreen.showChooseGameLayer();
	}
}
