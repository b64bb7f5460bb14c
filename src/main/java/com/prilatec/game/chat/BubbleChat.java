/*
 * Builds a speech bubble from a nine-patch background, picked by side, with a wrapping label on
 * top. updateText then resizes the background around the new text and re-centres the label. The
 * group's width is set to the background's width so callers can place the bubble by it.
 */
package com.prilatec.game.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.game.MyCaro;

public class BubbleChat extends Group {

	BubbleChatType type;
	float wNinePatch;
	float hNinePatch;
	Image bg;
	Label content;

	public BubbleChat(BubbleChatType type) {

		this.type = type;
		if (type == BubbleChatType.LEFT) {

			wNinePatch = MyCaro.game.chessTexture.bbLeft.getRegionWidth();
			hNinePatch = MyCaro.game.chessTexture.bbLeft.getRegionHeight();

			// Insets are fractions of the texture's own size. The left texture uses 0.35 and 0.25
			// of the width, and the right one the mirror of that.
			NinePatch image = new NinePatch(
					MyCaro.game.chessTexture.bbLeft, (int) (wNinePatch * 0.35f),
					(int) (wNinePatch * 0.25f), (int) (hNinePatch * 0.38f),
					(int) (hNinePatch * 0.52f));
			bg = new Image(image);

			addActor(bg);
		} else {

			wNinePatch = MyCaro.game.chessTexture.bbRight.getRegionWidth();
			hNinePatch = MyCaro.game.chessTexture.bbRight.getRegionHeight();

			NinePatch image = new NinePatch(
					MyCaro.game.chessTexture.bbRight,
					(int) (wNinePatch * 0.25f), (int) (wNinePatch * 0.35f),
					(int) (hNinePatch * 0.38f), (int) (hNinePatch * 0.52f));
			bg = new Image(image);

			addActor(bg);
		}
		content = new Label("Kinh nghiệm: 5454", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0.9f, 0.9f, 1f, 1)));
		addActor(content);
		// The label wraps at three texture widths, however small the background is.
		content.setWidth(3 * wNinePatch);

		content.setWrap(true);

		content.setAlignment(4);

	}

	public void updateText(String text) {
		content.setText(text);
		// Text narrower than 0.8 of the texture width keeps the bubble at texture size. Wider text
		// sets the width to the text width plus half a texture width, and adds the text height to
		// the height.
		if(content.getTextBounds().width< wNinePatch*0.8f)
		{
			bg.setWidth(wNinePatch);
			bg.setHeight(hNinePatch);
		}
		else
		{
			bg.setWidth(content.getTextBounds().width + wNinePatch * 0.5f);
			bg.setHeight(hNinePatch + content.getTextBounds().height);
		}
		

		content.setX((bg.getWidth() * 0.5f - content.getWidth() * 0.5f));
		// Centres the text vertically within the part of the background above a bottom band 0.2 of
		// the texture height tall.
		content.setY(hNinePatch * 0.2f + ((bg.getHeight()-hNinePatch * 0.2f) * 0.5f
				- content.getTextBounds().height * 0.5f));
		setWidth(bg.getWidth());

	}
}
