/*
 * Builds one row of a compact leaderboard as scene2d actors: a rank label, name and score labels,
 * and a row-sized mask image that opens the top list when clicked. The constructor lays every
 * actor out in row-local coordinates, sized from the scaled select-button texture and the name
 * font's height. setPos then shifts each actor by the row origin, and updateInfo fills the name
 * and either the score or the count, chosen by the type constants.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.game.MyCaro;

public class TopPlayerInfo {
	public float x;
	public float y;
	public int index;
	public float width;
	public float height;
	public Label stt;
	public Image avatar;
	public Label topName;
	public Label topScore;
	public Image iconStt;
	public Image mask;

	/**
	 * Type selectors for updateInfo: SCORE shows the score, and any other value shows the count.
	 */
	public static int SCORE = 0;
	public static int COUNT = 1;

	public TopPlayerInfo(int index) {
		this.index = index;
		// h is only measured, never added to a group; the row height is 1.2 times this font's
		// label height.
		Label h = new Label("abc", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		// The row is twice the scaled button region width.
		this.width = MyCaro.game.chessTexture.btnTopSelect.getRegionWidth() * 2
				* MyCaro.game.chessTexture.getScale();
		this.height = h.getHeight() * 1.2f;

		// The rank is shown 1-based, so index 0 displays "1".
		this.stt = new Label((this.index + 1) + "", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		this.stt.setY((this.height / 2) - (this.stt.getHeight() / 2));
		this.stt.setX(this.width * 0.04f);

		this.avatar = new Image(MyCaro.game.chessTexture.avatarDefault);
		this.avatar.setWidth(this.height * 0.8f);
		this.avatar.setHeight(this.avatar.getWidth());
		this.avatar.setX(this.width * 0.1f);
		this.avatar.setY((this.height - this.avatar.getHeight()) / 2);

		// tab countainer for name and score
		this.topName = new Label(ActorUtility.getShortDefineName("-----------", 15),
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		this.topScore = new Label("---------", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));

		this.topName.setX(this.width * 0.12f);
		this.topName.setY((this.height / 2) - (this.topName.getHeight() / 2));
		this.topScore.setY((this.height / 2) - (this.topScore.getHeight() / 2));
		// Centers the score inside the band from 82% to 98% of the width: for width 200 the band
		// starts at 164 and is 32 wide, so a 20-wide label sits at 164 + 6 = 170.
		this.topScore.setX(this.width * 0.82f
				+ (this.width * 0.16f - this.topScore.getWidth()) / 2);
		this.mask = new Image(MyCaro.game.chessTexture.mask);
		this.mask.setWidth(this.width);
		this.mask.setHeight(this.height);
		this.mask.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The lobby's top-group type is read when the click happens, not when the row is
				// built.
				MyCaro.game.caroScreen.showTopLayer(MyCaro.game.caroScreen
						.getLobbyLayer().topGroup.getType());
			}
		});

	}

	public void updateInfo(TopInfo info, int type) {
		// Names are shortened with a limit of 15 on screens wider than 240 and 12 otherwise.
		if (MyCaro.game.width > 240) {
			this.topName.setText(ActorUtility.getShortDefineName(info.name, 15));
		} else {
			this.topName.setText(ActorUtility.getShortDefineName(info.name, 12));
		}

		if (type == SCORE)
			this.topScore.setText(ActorUtility.formatNumber(info.score));
		else
			this.topScore.setText(ActorUtility.formatNumber(info.count));

	}

	public void addToParent(Group g) {
		g.addActor(this.stt);
		g.addActor(this.topName);
		g.addActor(this.topScore);
		g.addActor(this.mask);

	}

	/**
	 * Offsets are added to the current positions, so each call moves the actors again; call it
	 * once per row after construction.
	 */
	public void setPos(float _x, float _y) {
		this.x = _x;
		this.y = _y;
		this.topName.setX(this.topName.getX() + _x);
		this.topName.setY(this.topName.getY() + _y);

		this.topScore.setX(this.topScore.getX() + _x);
		this.topScore.setY(this.topScore.getY() + _y);

		// The mask starts from the avatar's local position, not its own, before the offset is
		// added.
		this.mask.setX(this.avatar.getX() + _x);
		this.mask.setY(this.avatar.getY() + _y);

		this.stt.setX(this.stt.getX() + _x);
		this.stt.setY(this.stt.getY() + _y);

	}

	private float getHeight() {
		return this.height;
	}
}
