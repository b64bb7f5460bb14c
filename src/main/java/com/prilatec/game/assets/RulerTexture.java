/*
 * Sets up the ruler mode's texture atlas and a size factor for its UI. The constructor picks scale
 * from the screen's longer and shorter sides, then create builds a resolution-aware AssetManager.
 * loadTexture queues runner.atlas, assignTask fetches it once loaded, and unLoad releases it.
 * scaleActor applies the stored factor to actors.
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

public class RulerTexture extends GameManagerTexture {

    public TextureAtlas.AtlasRegion bgBorder;
    public TextureAtlas.AtlasRegion brick;
    public TextureAtlas.AtlasRegion lines;
    public TextureAtlas.AtlasRegion iconHand;
    public TextureAtlas.AtlasRegion iconCircle;
    public TextureAtlas.AtlasRegion iconBom;
    public TextureAtlas.AtlasRegion iconSmile;
    public TextureAtlas.AtlasRegion iconCry;
    public TextureAtlas.AtlasRegion iconCloud;
    public TextureAtlas.AtlasRegion iconRotate;
    public TextureAtlas.AtlasRegion btnFace;
    public TextureAtlas.AtlasRegion background;
    public TextureAtlas.AtlasRegion btnPlay;
    public TextureAtlas.AtlasRegion btnPlayBig;
    public TextureAtlas.AtlasRegion btnShare;
    public TextureAtlas.AtlasRegion btnHelp;
    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion bgButton;
    public TextureAtlas.AtlasRegion layerDark;
    public TextureAtlas.AtlasRegion bgDialog;
    public TextureAtlas.AtlasRegion btnOk;
    public TextureAtlas.AtlasRegion btnBack;
    public TextureAtlas.AtlasRegion bgDark;
    public TextureAtlas.AtlasRegion btnCancel;
    public TextureAtlas.AtlasRegion btnGame;
    public TextureAtlas.AtlasRegion btnSoundOff;
    public TextureAtlas.AtlasRegion bar;
    public TextureAtlas.AtlasRegion column;
    public TextureAtlas.AtlasRegion land;
    public TextureAtlas.AtlasRegion btnLeaderboard;
    public Skin skin;
    public TextureAtlas.AtlasRegion btnLike;
    public List<TextureAtlas.AtlasRegion> level;
    public List<TextureAtlas.AtlasRegion> run;


    private float scale = 1;


    public RulerTexture() {
        // Sorting width and height into longer and shorter sides makes the result the same in
        // portrait and landscape, so 480x800 and 800x480 both give 1.
        float maxSize = 0;

        if (MyCaro.game.width > MyCaro.game.height) maxSize = MyCaro.game.width;
        else maxSize = MyCaro.game.height;
        float minSize = 0;

        if (MyCaro.game.width > MyCaro.game.height) minSize = MyCaro.game.height;
        else minSize = MyCaro.game.width;

        // Exact float matches pick fixed factors for three common screens, and other sizes use
        // averaged ratios. For example, 1280x720 gives (1.6 + 1.5) / 2.2 ≈ 1.41. 400x240 falls to
        // the sum-below-800 branch with (1.25 + 1) / 2.3 ≈ 0.98. 854x480 gives (1.0675 + 1) / 2.1
        // ≈ 0.98.
        if (maxSize == 320 && minSize == 240) {
            setScale(0.42f);
        } else if (maxSize == 800 && minSize == 480) {
            setScale(1);
        } else if (maxSize == 480 && minSize == 320) {

            setScale(0.59f);

        } else if (maxSize >= 1000) {
            setScale(((maxSize / 800) + (minSize / 480)) / 2.2f);
        } else if (800 > maxSize + minSize) {
            setScale(((maxSize / 320) + (minSize / 240)) / 2.3f);
        } else {
            setScale((((maxSize / 800) + (minSize / 480)) / 2.1f));

        }
        // Runs after scale is chosen so that manager exists before any loadTexture call.
        create();

    }





    @Override
    public void assignTask() {
        TextureAtlas tpAtlas;
        tpAtlas = manager.get("ruler/content/runner.atlas", TextureAtlas.class);
        // background is assigned by name after autoAssignAtlas, so this value is the one that
        // stands whatever autoAssignAtlas did with that field.
        autoAssignAtlas(tpAtlas);
        background = tpAtlas.findRegion("jpg/background");




    }

    @Override
    public void loadTexture() {
        manager.load("ruler/content/runner.atlas", TextureAtlas.class);
    }


    public void create() {
        // With a single 480x800 entry, the resolver always picks the 480800 folder. It looks for
        // each file in a 480800 subfolder beside its path and falls back to the plain path when
        // that file is absent.
        ResolutionFileResolver.Resolution[] varResolutions= new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(480, 800, "480800")
        };
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
                varResolutions);

        manager = new AssetManager(resolver);
    }
    @Override
    public void unLoad() {
        if (assigned) {
            manager.unload("ruler/content/runner.atlas");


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
        // Multiplies the actor's current size, so repeated calls compound: a 100-wide actor at
        // 0.59 becomes 59, then 34.81.
        a.setWidth(a.getWidth() * scale);
        a.setHeight(a.getHeight() * scale);
    }
}
