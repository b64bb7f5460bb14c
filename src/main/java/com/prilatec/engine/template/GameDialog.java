/*
 * Builds a dialog layer: a stretched dark backdrop, a centred background, a wrapped centred
 * message and four effect buttons on one row. Each show method sets the message, chooses which
 * buttons are visible and where they sit, and stores the caller's listener. It then makes the
 * layer visible and scales its root from 0.2 to 1 over 0.2 seconds. Any button click reports to
 * the listener, if set, and then hides the dialog; the setDialog methods only swap images.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;

public class GameDialog extends BaseLayer {

	public Image bgDialog;
	public GameEffectButton btnOk, btnCancel, btnNext;
	public GameEffectButton btnNewgame;
	public Label content;
	public static interface ClickListener {
		void onOk();

		void onCancel();
	};

	/**
	 * Every show method sets this to null first, so the one-argument overloads leave the dialog
	 * with no listener.
	 */
	public ClickListener listener;
	public static int OK = 0;
	public static int CANCEL = 1;
	public static int NEWGAME = 2;
	public static int NEXT_GAME = 3;

	public GameDialog(float width, float height) {
		super(width, height);
	}

	public GameDialog(float width, float height, TextureAtlas.AtlasRegion bgDark, TextureAtlas.AtlasRegion bg, TextureAtlas.AtlasRegion ok, TextureAtlas.AtlasRegion cancel, BitmapFont font,float scale) {
		super(width, height);
		// Added first, so it is drawn behind the other children and covers the whole layer.
		Image dark = new Image(bgDark);
		addActor(dark);
		dark.setWidth(width);
		dark.setHeight(height);
		bgDialog = new Image(bg);
		addActor(bgDialog);
		MyCaro.game.commonTexture.scaleActor(bgDialog);
		bgDialog.setX(getWidth() * 0.5f - bgDialog.getWidth() * 0.5f);
		bgDialog.setY(getHeight() * 0.5f - bgDialog.getHeight() * 0.5f);

		btnOk = addEffectButton(ok,scale);
		// The button row sits 15% of the background height above its bottom edge, and the other
		// buttons take their y from btnOk.
		btnOk.setRealY(bgDialog.getY() + bgDialog.getHeight() * 0.15f);

		btnNewgame = addEffectButton(MyCaro.game.commonTexture.btnNewgame,scale);
		btnNewgame.setRealY(btnOk.getY());
		btnNewgame.setVisible(false);

		btnCancel = addEffectButton(cancel,scale);
		btnCancel.setRealY(btnOk.getRealY());

		btnNext = addEffectButton(MyCaro.game.commonTexture.btnNext,scale);
		btnNext.setRealY(btnOk.getY());
		btnNext.setVisible(false);

		content = new Label("", new Label.LabelStyle(font, new Color(1, 1, 1, 1)));
		addActor(content);
		content.setWidth(bgDialog.getWidth() * 0.85f);
		content.setWrap(true);
		// center alignment
		content.setAlignment(1);

		content.setX(width / 2 - content.getWidth() / 2);
		// The message sits three button heights above the button row, spans 85% of the background
		// width and is centred on the layer.
		content.setY(btnOk.getRealY() + btnOk.getHeight() * 3);

		// Cancel and Next both report onCancel, while Ok and New game both report onOk. Each one
		// hides the dialog even when no listener is set.
		btnCancel.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onCancel();
				}
				hide();
			}
		});

		btnNext.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onCancel();
				}
				hide();
			}
		});

		btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onOk();
				}
				hide();
			}
		});

		btnNewgame.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.onOk();
				}
				hide();
			}
		});

		// Centring the root's origin makes the 0.2-to-1 show animation grow from the middle of the
		// layer.
		getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void showOk(String s) {
		content.setText(s);
		btnOk.setVisible(true);
		btnCancel.setVisible(false);
		btnNext.setVisible(false);
		btnNewgame.setVisible(false);
		btnOk.setRealX((bgDialog.getWidth() - btnOk.getWidth()) / 2 + bgDialog.getX());
		// Cleared here so the two-argument overload can set its listener right after this call
		// returns.
		listener = null;

		CommonSound.playAppear();
		setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}

	public void showOk(String s, ClickListener listener) {
		showOk(s);
		this.listener = listener;
		btnNewgame.setVisible(false);
	}

	public void showCancel(String s) {
		content.setText(s);
		btnCancel.setVisible(true);
		// Splits the width left after two buttons into three equal gaps. With a width of 400 and
		// buttons of 100, pad is 66.7, so Ok sits at bgX + 66.7 and Cancel at bgX + 233.3.
		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnCancel.getWidth()) / 3;
		btnOk.setRealX(bgDialog.getX() + pad);
		btnOk.setVisible(true);
		btnNext.setVisible(false);
		btnNewgame.setVisible(false);
		btnCancel.setRealX(btnOk.getWidth() + btnOk.getRealX() + pad);
		listener = null;

		// This show method plays no appear sound.
		setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);
	}

	public void showCancel(String s, ClickListener listener) {
		showCancel(s);
		this.listener = listener;
		btnNewgame.setVisible(false);
	}

	public void showNewgame(String s, ClickListener listener) {
		content.setText(s);
		btnCancel.setVisible(true);
		// The gaps come from the Ok and Cancel widths. New game takes the left slot and Cancel the
		// right.
		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnCancel.getWidth()) / 3;
		btnNewgame.setRealX(bgDialog.getX() + pad);
		btnCancel.setRealX(btnNewgame.getWidth() + btnNewgame.getRealX() + pad);
		btnOk.setVisible(false);
		btnNext.setVisible(false);
		btnNewgame.setVisible(true);

		this.listener = null;

		CommonSound.playAppear();
		setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);

		this.listener = listener;
	}

	public void showNextGame(String s, ClickListener listener) {
		content.setText(s);
		btnNext.setVisible(true);
		btnNewgame.setVisible(true);
		// Same gap rule, with New game on the left reporting onOk and Next on the right reporting
		// onCancel.
		float pad = (bgDialog.getWidth() - btnOk.getWidth() - btnCancel.getWidth()) / 3;
		btnNewgame.setRealX(bgDialog.getX() + pad);
		btnNext.setRealX(btnNewgame.getWidth() + btnNewgame.getRealX() + pad);
		btnOk.setVisible(false);
		btnCancel.setVisible(false);

		this.listener = null;

		CommonSound.playAppear();
		setVisible();

		ScaleToAction action = new ScaleToAction();
		getRoot().setScale(0.2f);
		action.setScale(1);
		action.setDuration(0.2f);
		getRoot().addAction(action);

		this.listener = listener;
	}

	public void setColor(Color color) {
		content.setColor(color);
	}

	public void setDialogChess() {
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
		bgDialog.setDrawable(new NinePatchDrawable(nine));
		btnOk.setImage(MyCaro.game.chessTexture.btnOk);
		btnCancel.setImage(MyCaro.game.chessTexture.btnCancel);
	}

	public void setDialogLines() {
		bgDialog.setDrawable(new TextureRegionDrawable(MyCaro.game.commonTexture.bgDialog));
		btnOk.setImage(MyCaro.game.commonTexture.btnOk);
		// In this skin the cancel slot shows the new-game image but still reports onCancel.
		btnCancel.setImage(MyCaro.game.commonTexture.btnNewgame);
	}

	public void setDialogNormal() {
		bgDialog.setDrawable(new TextureRegionDrawable(MyCaro.game.commonTexture.bgDialog));
		btnOk.setImage(MyCaro.game.commonTexture.btnOk);
		btnCancel.setImage(MyCaro.game.commonTexture.btnCancel);
	}
}
