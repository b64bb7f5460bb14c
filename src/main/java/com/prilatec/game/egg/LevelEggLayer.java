/*
 * Builds the stomp level-select grid and links each cell to the egg game at that level. The
 * constructor gives each level a button, with a best-score label and a lock image on top of it.
 * setVisible reloads the locks and scores from UserData every time the layer is shown, so progress
 * made after construction appears. Both playing a level and going back clear every layer on
 * caroScreen before showing the next one.
 */
package com.prilatec.game.egg;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.EggTexture;
import com.prilatec.game.data.UserData;

/**
 * The stomp levels: levels above UserData.levelEgg are locked, the others show their best score
 * and open the game at that level.
 */
public class LevelEggLayer extends BaseLayer {

	private GameEffectButton btnBack;
	/**
	 * These arrays are indexed by level number, 1..MAX_LEVEL, and slot 0 stays empty.
	 */
	GameTextButton[] arrayLevel = new GameTextButton[EggLayer.MAX_LEVEL + 1];
	private GameImage[] arrayLock = new GameImage[EggLayer.MAX_LEVEL + 1];
	Label[] arrayBest = new Label[EggLayer.MAX_LEVEL + 1];

	public LevelEggLayer(float width, float height) {
		super(width, height);
		EggTexture tex = MyCaro.game.eggTexture;
		GameImage bg = addImage(tex.bgGame, 1);
		bg.setSize(width, height);

		btnBack = addEffectButton(tex.btnBack, tex.getScale());
		// The button sits 1.3 button sizes in from the top-right corner, which leaves a gap of 0.3
		// of its size.
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		GameImage title = addImage(tex.stomp, tex.getScale());
		title.setPosition(getWidth() * 0.5f - title.getWidth() * 0.5f, getHeight() * 0.8f);

		// four columns, five rows, level 1 at the top left
		float size = Math.min(getWidth() * 0.2f, title.getY() / 6.3f);
		// Four columns measure 3 * 1.15 * size + size = 4.45 * size, so starting half of that left
		// of centre puts the grid in the middle.
		float left = getWidth() * 0.5f - size * 2.225f;
		Label.LabelStyle style = new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1));
		for (int i = 1; i <= EggLayer.MAX_LEVEL; i++) {
			final int level = i;
			float x = left + ((i - 1) % 4) * size * 1.15f;
			// The row number (i - 1) / 4 plus one puts level 1 a full step below the title; for
			// example, level 6 lands in column 1, 2.4 * size below title.getY().
			float y = title.getY() - size * 1.2f * (1 + (i - 1) / 4);
			GameTextButton button = arrayLevel[i] = new GameTextButton(tex.bgButton, "" + i, MyCaro.game.fontTexture.nameFont,
					GameTextButton.AUTO, 1);
			button.setWidth(size);
			button.setHeight(size);
			button.addToParent(this);
			button.setPos(x, y);
			button.setOnClickListener(new GameTextButton.IClickListener() {
				@Override
				public void onClickListener() {
					// A tap on a locked level does nothing and plays no sound.
					if (level <= UserData.levelEgg) {
						CommonSound.playClick();
						MyCaro.game.caroScreen.removeAllLayer();
						MyCaro.game.caroScreen.showEggLayer(level);
					}
				}
			});
			arrayBest[i] = new Label("", style);
			// The label and the lock are added after the button, so they draw over it; turning off
			// their touch lets taps reach the button below.
			arrayBest[i].setTouchable(Touchable.disabled);
			addActor(arrayBest[i]);
			arrayBest[i].setPosition(x + size * 0.1f, y);
			arrayLock[i] = addImage(tex.btnLock, 1);
			arrayLock[i].setSize(size * 0.5f, size * 0.5f);
			arrayLock[i].setPosition(x + size * 0.25f, y + size * 0.25f);
			arrayLock[i].setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Shows the layer with the locks and best scores as they are now.
	 */
	@Override
	public void setVisible() {
		for (int i = 1; i <= EggLayer.MAX_LEVEL; i++) {
			// Levels above levelEgg show the lock; with levelEgg 3, for example, levels 4 and up
			// are locked.
			arrayLock[i].setVisible(i > UserData.levelEgg);
			// A best score of zero or less shows as blank.
			arrayBest[i].setText(UserData.highscoreEgg[i] > 0 ? "" + UserData.highscoreEgg[i] : "");
		}
		// Locks and scores are updated before the base call, so they are current when the layer
		// shows.
		super.setVisible();
	}

	@Override
	public void onBackPress() {
		CommonSound.playClick();
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showLobbyEggLayer();
	}
}
