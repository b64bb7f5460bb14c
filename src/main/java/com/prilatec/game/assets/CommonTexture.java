/*
 * Computes a UI scale from the screen size and loads the shared common texture atlas through its
 * own AssetManager. The constructor fixes the scale and builds the manager, and loadTexture queues
 * the atlas. assignTask needs loading to have finished; it passes the atlas to the inherited
 * autoAssignAtlas to fill the public region fields. scale is inherited from GameManagerTexture
 * rather than declared here.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CommonTexture extends GameManagerTexture {

	public TextureAtlas.AtlasRegion bgGame, listGame;
	public List<TextureAtlas.AtlasRegion> btnGame;
	public TextureAtlas.AtlasRegion btnMoreGame, btnNewgame, bgDialog, btnCancel, bgDark, btnOk, btnDownload, btnNext;

	public TextureAtlas.AtlasRegion btnShare, btnPlay;

	public Skin skin;

	/**
	 * Orders the sides so w is the longer and h the shorter. Exact float matches pick fixed
	 * factors for 320x240 and 480x320, 800x480 leaves scale unchanged, and other sizes use ratios
	 * to 800x480 or 320x240, e.g. 1920x1080 gives (2.4 + 2.25) / 2.2, about 2.11.
	 */
	public CommonTexture() {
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
			setScale((w / 800 + h / 480) / 2.2f);
		} else if (800 > w + h) {
			setScale((w / 320 + h / 240) / 2.3f);
		} else {
			setScale((w / 800 + h / 480) / 2.1f);
		}

		create();
	}

	@Override
	public void assignTask() {
		// manager.get throws if the atlas has not finished loading, so this has to follow a
		// completed load.
		TextureAtlas tt = manager.get("common/content/texture.atlas", TextureAtlas.class);
		autoAssignAtlas(tt);
	}

	@Override
	public void loadTexture() {
		manager.load("common/content/texture.atlas", TextureAtlas.class);
	}

	public void create() {
		// With a single resolution, every file is looked up in the "480800" subfolder first, then
		// at the plain path.
		ResolutionFileResolver.Resolution[] resolutions = { new ResolutionFileResolver.Resolution(480, 800, "480800")

		};
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager = new AssetManager(resolver);
	}

	@Override
	public void unLoad() {
		// Skips the unload while the inherited assigned flag is false.
		if (assigned)
			manager.unload("common/content/texture.atlas");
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
	 * Scales from the actor's current size, so repeated calls compound.
	 */
	public void scaleActor(Actor a) {
		a.setWidth(a.getWidth() * scale);
		a.setHeight(a.getHeight() * scale);
	}

}
