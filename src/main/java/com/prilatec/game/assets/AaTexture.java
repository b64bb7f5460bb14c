/*
 * Loads the aa game's texture atlas through an AssetManager and picks a UI scale from the screen
 * size. The constructor takes the long side as w and the short side as h, so portrait and
 * landscape get the same scale, then calls create so the manager exists before loadTexture queues
 * the atlas and assignTask reads it back and hands it to the inherited autoAssignAtlas.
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

public class AaTexture extends GameManagerTexture {
    public Skin skin;
    public TextureAtlas.AtlasRegion icon;
    public TextureAtlas.AtlasRegion back;
    public TextureAtlas.AtlasRegion btnBack;
    public TextureAtlas.AtlasRegion bgDialog;
    public TextureAtlas.AtlasRegion bgButton;
    public TextureAtlas.AtlasRegion btnOk;
    public TextureAtlas.AtlasRegion btnCancel;
    public TextureAtlas.AtlasRegion bgDark;
    public TextureAtlas.AtlasRegion btnGame;
    public TextureAtlas.AtlasRegion btnPlay;
    public TextureAtlas.AtlasRegion btnHelp;
    public TextureAtlas.AtlasRegion btnRefesh;
    public TextureAtlas.AtlasRegion bgWhite;
    public TextureAtlas.AtlasRegion next;
    public TextureAtlas.AtlasRegion btnNext;
    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion btnSoundOn;
    public TextureAtlas.AtlasRegion btnSoundOff;

    public TextureAtlas.AtlasRegion lines;
    public TextureAtlas.AtlasRegion gameover;
    public TextureAtlas.AtlasRegion tryAgain;
    public TextureAtlas.AtlasRegion complete;

    public TextureAtlas.AtlasRegion btnDownload;
    public TextureAtlas.AtlasRegion btnLock;
    public TextureAtlas.AtlasRegion iconEgg;
    public TextureAtlas.AtlasRegion iconLines;
    public TextureAtlas.AtlasRegion btnPlayBig;

    public TextureAtlas.AtlasRegion iconBattle;
    public TextureAtlas.AtlasRegion iconBrick;
    public TextureAtlas.AtlasRegion btnPause;
    public TextureAtlas.AtlasRegion btnShare;
    public TextureAtlas.AtlasRegion circle;
    public TextureAtlas.AtlasRegion layerDark;
    public AaTexture() {
		float w, h;
        if (MyCaro.game.width > MyCaro.game.height) {
            w = MyCaro.game.width;
        } else {
            w = MyCaro.game.height;
        }
        if (MyCaro.game.width > MyCaro.game.height) {
            h = MyCaro.game.height;
        } else {
            h = MyCaro.game.width;
        }
		// Exact sizes first, then ranges: 1280x720 has w >= 1000, giving (1.6 + 1.5) / 2.2 ≈ 1.41;
		// 400x240 has w + h = 640 < 800, giving (1.25 + 1) / 2.3 ≈ 0.98; 854x480 falls to the last
		// case, giving (1.0675 + 1) / 2.1 ≈ 0.98.
		if (w == 320 && h == 240) {
			setScale(0.42f);
		} else if (w == 800 && h == 480) {
			// 800x480 keeps the current scale
		} else if (w == 480 && h == 320) {
			setScale(0.59f);
		} else if (w >= 1000) {
			setScale((w/800 + h/480)/2.2f);
		} else if (w+h < 800) {
			setScale((w/320 + h/240)/2.3f);
		} else {
			setScale((w/800 + h/480)/2.1f);
		}
		create();
    }
    @Override
    public void assignTask() {
    	// AssetManager.get throws if the atlas has not finished loading, so the manager must
    	// finish loading after loadTexture before this runs.
    	TextureAtlas atlas = manager.get("aa/content/content.atlas", TextureAtlas.class);
    	autoAssignAtlas(atlas);
    }
    @Override
    public void loadTexture() {
        manager.load("aa/content/content.atlas", TextureAtlas.class);
    }

    public void create() {
        // With a single 480x800 entry, every screen resolves asset paths through a 480800
        // subfolder, falling back to the plain path when that file is absent.
        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(480, 800, "480800")
        };
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);

    }
    @Override
    public void unLoad(){
        // Unloads only once the inherited assigned flag is set.
        if(assigned) {
        	manager.unload("aa/content/content.atlas");
        }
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
    public void scaleActor(Actor a) {
        // Multiplies the actor's current size, so calling it twice on one actor scales it twice.
        a.setWidth(a.getWidth() * scale);
        a.setHeight(a.getHeight() * scale);
    }
}
