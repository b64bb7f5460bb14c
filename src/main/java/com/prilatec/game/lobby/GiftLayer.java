/*
 * Builds a modal gift panel: a full-size dim backdrop, a centred nine-patch frame, a red localized
 * title and four GiftAction rows stacked downward inside it. show() pops the whole root in from a
 * fifth of its size, scaling around the centre origin set at the end of the constructor. A touch
 * released outside the panel hides the layer.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Localization;

public class GiftLayer extends BaseLayer {

	/**
	 * Kept as a field because its bounds are also the hit area tested in touchUp.
	 */
	private Image bgGift;

	public GiftLayer(float w, float h) {
		super(w, h);

		Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
		bgDark.setWidth(w);
		bgDark.setHeight(h);

		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame,
				12, 12, 12, 12);

		Image bgLogin1 = new Image(nine);
		addActor(bgLogin1);
		bgLogin1.setWidth(getWidth() * .95f);
		// Height follows the frame's width, not the layer height: an 800-wide layer gives a 760 by
		// 570 frame.
		bgLogin1.setHeight(bgLogin1.getWidth() * .75f);
		bgLogin1.setPosition((getWidth() - bgLogin1.getWidth()) * 0.5f,
				(getHeight() - bgLogin1.getHeight()) * 0.5f);

		nine = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
		bgGift = new Image(nine);
		addActor(bgGift);
		bgGift.setWidth(bgLogin1.getWidth());
		bgGift.setHeight(bgLogin1.getHeight());
		bgGift.setPosition(bgLogin1.getX(), bgLogin1.getY());

		Label title = new Label(Localization.getString("GIFT_SUPPORT"),
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(
						0.85f, 0, 0, 1)));
		addActor(title);
		title.setX(bgGift.getX() + (bgGift.getWidth() - title.getWidth()) * .5f);
		title.setY(bgGift.getY() + bgGift.getHeight() - title.getHeight()
				* 1.6f);

		// Rows start at 60% of the panel height and step down by one row height each, so row 0 is
		// highest, and index i also selects that row's label text.
		for (int i = 0; i < 4; i++) {
			GiftAction gift = new GiftAction(bgGift.getWidth() * .95f);
			gift.addToParent(getRoot());
			gift.setPos(bgGift.getX() + bgGift.getWidth() * .025f, bgGift.getY()
					+ bgGift.getHeight() * .6f - gift.height * i);
			gift.setLabelContent(i);
		}

		// A centre origin makes the scale-in from show() grow from the middle of the layer instead
		// of from its bottom-left corner.
		getRoot().setOrigin(getWidth() / 2, getHeight() / 2);

	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// flip to stage coordinates for the hit test only
		int screenY1 = (int) (getHeight() - screenY);

		// Outside the panel the layer hides itself; in both cases the original, unflipped
		// coordinates go on to the base handler.
		if (screenX >= bgGift.getX()
				&& screenX <= bgGift.getX() + bgGift.getWidth()
				&& screenY1 >= bgGift.getY()
				&& screenY1 <= bgGift.getY() + bgGift.getHeight())
			return super.touchUp(screenX, screenY, pointer, button);
		else
			hide();

		return super.touchUp(screenX, screenY, pointer, button);
	}

	public void show() {

		setVisible();
		setVisible();

		ScaleToAction action = new ScaleToAction();

		// Starts at a fifth of full size; the action then grows it back to 1 over 0.2 seconds.
		getRoot().setScale(0.2f);

		action.setScale(1f);
		action.setDuration(0.2f);

		getRoot().addAction(action);
	}
}
