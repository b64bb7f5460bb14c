/*
 * Holds the regions for the loading screen and sets the inherited scale from the screen size. The
 * constructor picks the scale and builds the AssetManager. loadTexture() queues
 * loading/content.atlas, and assignTask() reads it once loaded and hands it to autoAssignAtlas.
 * unLoad() releases the atlas only when assigned is set.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class LoadingTexture extends GameManagerTexture {

    public AtlasRegion SplashScreenImage;
    public AtlasRegion bg;
    public AtlasRegion bgDark;
    public AtlasRegion bgProgress;
    public AtlasRegion iconLoading;
    public AtlasRegion logoLoading;

    public LoadingTexture() {
        // Taking the longer and shorter side makes the result independent of orientation: 480x800
        // and 800x480 fall into the same branch.
        float larger = MyCaro.game.width > MyCaro.game.height ? MyCaro.game.width : MyCaro.game.height;
        float shorter = MyCaro.game.width > MyCaro.game.height ? MyCaro.game.height : MyCaro.game.width;
        if (larger == 320 && shorter == 240) {
            // 320x240 uses 0.45 here, slightly larger than the 0.42 used by the egg and lines
            // textures.
            scale = 0.45f;
        } else if (larger == 800 && shorter == 480) {
            // 800x480 keeps the current scale
        } else if (larger == 480 && shorter == 320) {
            scale = 0.59f;
        } else if (larger >= 1000) {
            // For example, 1024x768 gives (1.28 + 1.6) / 2.2 ≈ 1.31.
            scale = ((larger / 800f + shorter / 480f)) / 2.2f;
        } else {
            if (800 > larger + shorter) {
                scale = ((larger / 320f + shorter / 240f)) / 2.3f;
            } else {
                scale = ((larger / 800f + shorter / 480f)) / 2.1f;
            }
        }

        create();
    }

    public void create() {
        Resolution[] resolutions = new Resolution[]{new Resolution(480, 800, "480800")};

        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);

        manager = new AssetManager(resolver);

    }

    @Override
    public void assignTask() {
        // This must run after the manager reports the atlas loaded, since get() fails for assets
        // still in the queue.
        TextureAtlas atlas = manager.get("loading/content.atlas", TextureAtlas.class);
        autoAssignAtlas(atlas);
    }

    @Override
    public void loadTexture() {
        manager.load("loading/content.atlas", TextureAtlas.class);
    }

    @Override
    public void reloadTexture() {

    }

    @Override
    public void unLoad() {
        if (assigned) manager.unload("loading/content.atlas");
    }

}
