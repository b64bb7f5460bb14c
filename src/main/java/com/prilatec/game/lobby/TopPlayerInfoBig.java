/*
 * Builds one row of the full leaderboard in white text: background, rank, avatar, name, score, win
 * and lose, with the width at 90% of the game width and the height at 2.5 label heights.
 * updateInfo sets the texts and picks the avatar, either a level-based built-in image or an
 * asynchronous download that reports back to this row as listener. The download result is handed
 * over through avatarFile: onFinishLoading stores it, and act turns it into a Texture. A
 * downloaded picture therefore appears only once act is called, which in libGDX must happen on the
 * rendering thread, where textures can be created.
 */
package com.prilatec.game.lobby;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.ConfigModel;

import java.io.File;

public class TopPlayerInfoBig implements IUtility.IPictureDownloadListener {
	public float x;
	public float y;
	public int index;
	public float width;
	public float height;
	public Label stt;
	public Image avatar;
	public Label topName;
	public Label topScore;
	public Label win;
	public Label lose;
	public Image iconStt;
	public Image bg;

	public static int SCORE = 0;
	public static int COUNT = 1;
	/**
	 * Set by the download callback and cleared by act once the texture exists.
	 */
	File avatarFile;
	/**
	 * Holds only the downloaded texture, so act can dispose it when the next one replaces it.
	 */
	Texture avatarTexture;

	public TopPlayerInfoBig(int index) {
		this.index = index;
		this.width = MyCaro.game.width * 0.9f;
		this.stt = new Label((this.index + 1) + "", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		// With a 20-high label the row is 50 high; bg is 47 high and starts 1.5 up, centering it.
		this.height = this.stt.getHeight() * 2.5f;
		this.bg = new Image(MyCaro.game.chessTexture.bgTopInfo);
		this.bg.setHeight(this.height * 0.94f);
		this.bg.setWidth(this.width);
		this.bg.setY((this.height - this.bg.getHeight()) / 2);
		this.stt = new Label((this.index + 1) + "", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		
		this.stt.setY((this.height / 2) - (this.stt.getHeight() / 2));
		this.stt.setX(this.width * 0.05f);

		this.avatar = new Image(MyCaro.game.chessTexture.avatarDefault);
		// The avatar is a square, 80% of the row height, centered vertically.
		this.avatar.setWidth(this.height * 0.8f);
		this.avatar.setHeight(this.avatar.getWidth());
		this.avatar.setX(this.width * 0.15f);
		this.avatar.setY((this.height - this.avatar.getHeight()) / 2);

		// tab countainer for name and score
		this.topName = new Label(ActorUtility.getShortDefineName("-----------", 15),
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		this.topScore = new Label("0", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		this.win = new Label("0", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
		this.lose = new Label("0", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));

		this.topName.setX(this.width * 0.3f);
		this.topName.setY((this.height / 2) - (this.topName.getHeight() / 2));
		this.topScore.setY((this.height / 2) - (this.topScore.getHeight() / 2));
		this.topScore.setX(this.width * 0.62f);

		// win and lose are centered using topScore's height, which shares the same font.
		this.win.setY((this.height / 2) - (this.topScore.getHeight() / 2));
		this.win.setX(this.width * 0.75f);

		this.lose.setY((this.height / 2) - (this.topScore.getHeight() / 2));
		this.lose.setX(this.width * 0.88f);

	}

	public void updateInfo(TopInfo info) {
		// A null avatar leaves the current picture in place.
		if (info.avatar != null) {
			if (info.avatar.equals("")) {
				// An empty avatar string selects a built-in image indexed by the level ConfigModel
				// derives from the score.
				this.avatar
						.setDrawable(new TextureRegionDrawable(
								new TextureRegionDrawable(
										MyCaro.game.chessTexture.avatar
												.get(ConfigModel
														.getLevel(info.score)))));
			} else {
				// Any other string starts a download keyed by the player's name, with this row as
				// listener; the result comes back through onFinishLoading or onError.
				UtilityGettor.inst().downloadPictureAsync(info.name,
						info.avatar, 64, 64, info.name + ".png", this);
			}
		} else {
			if (info.avatar != null) {
				if (info.avatar.equals("")) {
					this.avatar
							.setDrawable(new TextureRegionDrawable(
									new TextureRegionDrawable(
											MyCaro.game.chessTexture.avatar
													.get(ConfigModel
															.getLevel(info.score)))));
				}
			}

		}

		// Unlike the compact row, the name limit here is 15 on every screen width.
		this.topName.setText(ActorUtility.getShortDefineName(info.name, 15));

		this.topScore.setText(ActorUtility.formatNumber(info.score));
		this.win.setText(ActorUtility.formatNumber(info.win));
		this.lose.setText(ActorUtility.formatNumber(info.lose));

	}

	public void addToParent(Group g) {
		g.addActor(this.bg);
		g.addActor(this.stt);
		g.addActor(this.topName);
		g.addActor(this.topScore);
		g.addActor(this.win);
		g.addActor(this.lose);
		g.addActor(this.avatar);

	}

	/**
	 * Offsets are added to the current positions, so a second call shifts every actor again.
	 */
	public void setPos(float _x, float _y) {
		this.x = _x;
		this.y = _y;
		this.topName.setX(this.topName.getX() + _x);
		this.topName.setY(this.topName.getY() + _y);

		this.topScore.setX(this.topScore.getX() + _x);
		this.topScore.setY(this.topScore.getY() + _y);

		this.avatar.setX(this.avatar.getX() + _x);
		this.avatar.setY(this.avatar.getY() + _y);

		this.stt.setX(this.stt.getX() + _x);
		this.stt.setY(this.stt.getY() + _y);

		this.win.setX(this.win.getX() + _x);
		this.win.setY(this.win.getY() + _y);

		this.lose.setX(this.lose.getX() + _x);
		this.lose.setY(this.lose.getY() + _y);

		this.bg.setX(this.bg.getX() + _x);
		this.bg.setY(this.bg.getY() + _y);

	}

	private float getHeight() {
		return this.height;
	}

	@Override
	public void onError(Exception e) {
		// A failed download falls back to the default avatar.
		this.avatar.setDrawable(new TextureRegionDrawable(
				MyCaro.game.chessTexture.avatarDefault));
	}

	@Override
	public void onFinishLoading(String name, File file) {
		// the texture is built later in act()
		this.avatarFile = file;

	}

	/**
	 * Builds the texture from the stored file, swaps it in, disposes the previous downloaded
	 * texture only after the new drawable is set, then clears the file so each download is loaded
	 * once.
	 */
	public void act(float delta) {
		if (this.avatarFile != null) {
			Texture t = new Texture(new FileHandle(this.avatarFile));
			TextureRegion tr = new TextureRegion(t);
			TextureRegionDrawable tt = new TextureRegionDrawable(tr);
			this.avatar.setDrawable(tt);
			if (this.avatarTexture != null) {
				this.avatarTexture.dispose();
			}
			this.avatarTexture = t;

			this.avatarFile = null;
		}
	}

}
