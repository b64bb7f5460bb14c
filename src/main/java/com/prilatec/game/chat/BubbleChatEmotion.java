/*
 * Builds a chat bubble that holds a looping animated icon instead of text. It uses the same
 * side-dependent nine-patch background as the text bubble and picks the animation by id. The
 * background is then sized around the animation's measured size.
 */
package com.prilatec.game.chat;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.template.GameAnimation;
import com.prilatec.game.MyCaro;

public class BubbleChatEmotion extends Group {

	BubbleChatType type;
	float wNinePatch;
	float hNinePatch;
	Image bg;

	public BubbleChatEmotion(BubbleChatType type, int id) {

		this.type = type;
		if (type == BubbleChatType.LEFT) {

			wNinePatch = MyCaro.game.chessTexture.bbLeft.getRegionWidth();
			hNinePatch = MyCaro.game.chessTexture.bbLeft.getRegionHeight();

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
		
		GameAnimation content;
		// Ids 0 to 9 select icon0 to icon9, each at 0.1 seconds per frame and the texture set's
		// scale. Any other id falls back to icon0, so content is assigned on every path.
		switch (id) {
		case 0: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon0, MyCaro.game.chessTexture.getScale());			
		}
			break;
		case 1: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon1, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 2: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon2, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 3: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon3, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 4: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon4, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 5: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon5, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 6: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon6, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 7: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon7, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 8: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon8, MyCaro.game.chessTexture.getScale());
		}
			break;
		case 9: {

			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon9, MyCaro.game.chessTexture.getScale());
		}
			break;
		default:
			content = new GameAnimation(0.1f,
					MyCaro.game.chessTexture.icon0, MyCaro.game.chessTexture.getScale());
			break;
		}		
		
		// The animation loops, and it is added and started before its size is read for the
		// background.
		content.setLoop(true);
		addActor(content);
		content.start();
		// For example, a 50 by 40 animation gets a background of 60 by 56.
		bg.setWidth(content.getWidth()*1.2f );
		bg.setHeight(content.getHeight()*1.4f);
		
		// An x offset of 0.1 of the width centres the icon in the 1.2-wide background. A y offset
		// of 0.3 of the height leaves a 0.3 margin below and 0.1 above.
		content.setPosition(content.getWidth()*0.1f, content.getHeight()*0.3f);

	}

}
