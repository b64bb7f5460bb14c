/*
 * Prepares the twenty mode's content atlas and a screen-dependent size factor. The constructor
 * derives the factor from the screen's sides, then create builds an AssetManager whose resolver
 * prefers a 480800 subfolder. loadTexture queues content.atlas, assignTask fetches it after
 * loading and hands it to autoAssignAtlas, and unLoad drops it while assigned is set. The scale
 * field is inherited, so getScale, setScale and scaleActor act on the superclass's value.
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

public class TwentyTexture extends GameManagerTexture {
    //content
    public TextureAtlas.AtlasRegion lines;
    public TextureAtlas.AtlasRegion iconHand;
    public TextureAtlas.AtlasRegion circle;
    public TextureAtlas.AtlasRegion iconBrick;
    public TextureAtlas.AtlasRegion iconEgg;
    public TextureAtlas.AtlasRegion iconBattle;

    public TextureAtlas.AtlasRegion btnPlayBig;
    public TextureAtlas.AtlasRegion btnShare;
    public TextureAtlas.AtlasRegion btnHelp;
    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion bgButton;
    public TextureAtlas.AtlasRegion layerDark;
    public TextureAtlas.AtlasRegion bgDialog;
    public TextureAtlas.AtlasRegion btnOk;
    public TextureAtlas.AtlasRegion btnBack;
    public TextureAtlas.AtlasRegion btnCancel;
    public TextureAtlas.AtlasRegion btnGame;
    public TextureAtlas.AtlasRegion btnSoundOff;
    public TextureAtlas.AtlasRegion bgDark;
    public TextureAtlas.AtlasRegion iconLines;
    public TextureAtlas.AtlasRegion icon;
    public TextureAtlas.AtlasRegion back;
    public TextureAtlas.AtlasRegion bgNumber;
    public TextureAtlas.AtlasRegion btnSoundOn;
    public TextureAtlas.AtlasRegion btnNext;
    public TextureAtlas.AtlasRegion btnPause;
    public TextureAtlas.AtlasRegion btnPlay;
    public TextureAtlas.AtlasRegion gameover;
    public TextureAtlas.AtlasRegion bgWhite;
    public TextureAtlas.AtlasRegion tryAgain;
    public TextureAtlas.AtlasRegion complete;
    public TextureAtlas.AtlasRegion next;
    public TextureAtlas.AtlasRegion btnDownload;
    public TextureAtlas.AtlasRegion btnRefesh;
    public TextureAtlas.AtlasRegion btnLock;
    public TextureAtlas.AtlasRegion progress;
    public Skin skin;


    public TwentyTexture() {
        // Using longer and shorter sides makes portrait and landscape give the same factor, so
        // 320x480 and 480x320 both take the 0.59 branch.
        float maxSize = 0;

        if (MyCaro.game.width > MyCaro.game.height) maxSize = MyCaro.game.width;
        else maxSize = MyCaro.game.height;
        float minSize = 0;

        if (MyCaro.game.width > MyCaro.game.height) minSize = MyCaro.game.height;
        else minSize = MyCaro.game.width;

        // Worked sizes for the computed branches: 1920x1080 gives (2.4 + 2.25) / 2.2 ≈ 2.11.
        // 432x240 sums to 672, below 800, and gives (1.35 + 1) / 2.3 ≈ 1.02. 960x540 gives (1.2 +
        // 1.125) / 2.1 ≈ 1.11.
        if (maxSize == 320 && minSize == 240) {
            setScale(0.42f);
        } else if (maxSize == 800 && minSize == 480) {
            // 800x480 is the base resolution, scale is left as it is
        } else if (maxSize == 480 && minSize == 320) {

            setScale(0.59f);

        } else if (maxSize >= 1000) {
            setScale(((maxSize / 800) + (minSize / 480)) / 2.2f);
        } else if (800 > maxSize + minSize) {
            setScale(((maxSize / 320) + (minSize / 240)) / 2.3f);
        } else {
            setScale((((maxSize / 800) + (minSize / 480)) / 2.1f));

        }
        // Builds manager, which loadTexture, assignTask and unLoad all use, so the constructor
        // leaves the object ready to queue assets.
        create();

    }


    @Override
    public void assignTask() {
        TextureAtlas tpAtlas;
        //twenty/content/content.atlas
        tpAtlas = manager.get("twenty/content/content.atlas", TextureAtlas.class);
        // Every region field is left to autoAssignAtlas; none is looked up by name here.
        autoAssignAtlas(tpAtlas);

    }


    @Override
    public void loadTexture() {
        //twenty/content/content.atlas
        manager.load("twenty/content/content.atlas", TextureAtlas.class);
    }

    @Override
    public void unLoad() {
        if (assigned) {
            //twenty/content/content.atlas
            manager.unload("twenty/content/content.atlas");

        }
    }

    @Override
    public void reloadTexture() {

    }

    public void create() {
        ResolutionFileResolver.Resolution[] varResolutions= new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(480, 800, "480800")
        };
        // With one 480x800 entry, every path resolves first inside a 480800 subfolder next to the
        // file, falling back to the plain path if that file is missing.
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
                varResolutions);

            manager = new AssetManager(resolver);
    }
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void scaleActor(Actor a) {
        // Scales from the actor's current size, so applying it twice squares the factor: at 2.11 a
        // 50-wide actor grows to 105.5, then about 222.6.
        a.setWidth(a.getWidth() * scale);
        a.setHeight((a.getHeight() * scale));
    }
}
