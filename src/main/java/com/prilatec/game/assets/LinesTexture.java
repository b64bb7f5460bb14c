/*
 * Holds the atlas regions and Skin used by the lines mode, plus a display scale for its actors.
 * The constructor computes the scale from MyCaro.game's width and height and then calls create(),
 * which builds an AssetManager with a single-resolution resolver. loadTexture() queues the content
 * atlas, and assignTask() reads it back once the manager has finished and passes it to
 * autoAssignAtlas. unLoad() drops the atlas only after content has been assigned.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class LinesTexture extends GameManagerTexture {

    public AtlasRegion bkg;

    public AtlasRegion bar;

    public AtlasRegion column;

    public AtlasRegion land;

    public List<AtlasRegion> ball;
    public List<AtlasRegion> balls1;
    public List<AtlasRegion> balls2;
    public List<AtlasRegion> balls3;
    public List<AtlasRegion> balls4;
    public List<AtlasRegion> balls5;
    public List<AtlasRegion> balls6;
    public List<AtlasRegion> balls7;



    public List<AtlasRegion> bomb;

    public AtlasRegion brick;


    public List<AtlasRegion> level;
    public List<AtlasRegion> digits;

    public List<AtlasRegion> time;

    public List<AtlasRegion> next;

    public AtlasRegion btnBack;

    public AtlasRegion btnReady;

    public AtlasRegion btnGame;

    public AtlasRegion btnRefesh;

    public AtlasRegion btnHelp;

    public AtlasRegion help;

    public AtlasRegion bgBorder;

    public AtlasRegion bgDark;

    public AtlasRegion layerDark;

    public AtlasRegion bgDialog;

    public AtlasRegion btnCancel;

    public AtlasRegion btnPlay;

    public AtlasRegion btnLock;

    public AtlasRegion bgButton;

    public AtlasRegion btnNext;

    public AtlasRegion bgBubble;

    public AtlasRegion btnShare;

    public AtlasRegion btnPlayBig;

    public AtlasRegion iconCloud;
    public AtlasRegion iconRotate;
    public AtlasRegion iconHand;
    public AtlasRegion iconCircle;

    public AtlasRegion btnFace;

    public AtlasRegion btnLike;

    public AtlasRegion btnUndo;

    public AtlasRegion btnShareSmall;

    public AtlasRegion btnLeaderboard;

    public AtlasRegion btnAchievement;

    public AtlasRegion iconCry;

    public AtlasRegion iconSmile;

    public AtlasRegion lobbyTitle;

    public AtlasRegion btnSound;

    public AtlasRegion btnSoundOn;

    public AtlasRegion btnSoundOff;

    public Skin skin;

    /**
     * This class keeps its own scale, starting at 1. The 800x480 case leaves it unchanged, and
     * getScale(), setScale() and scaleActor() all use it.
     */
    private float scale=1.f;
    public AtlasRegion btnOk;

    public LinesTexture() {
        // Sorting the two sides means 240x320 and 320x240 take the same branch.
        float larger = MyCaro.game.width>MyCaro.game.height?
                MyCaro.game.width: MyCaro.game.height;
        float shorter = MyCaro.game.width>MyCaro.game.height?
                MyCaro.game.height: MyCaro.game.width;
        // Three exact sizes get fixed factors: 0.42 for 320x240 and 0.59 for 480x320, while
        // 800x480 keeps 1.
        if(larger==320&&shorter==240){
            this.setScale(0.42f);
        }else if(larger==800&&shorter==480){
            // 800x480 keeps the default scale
        }else if(larger==480&&shorter==320){
            this.setScale(0.59f);
        }else if(larger>=1000){
            // Large screens average their ratios to 800x480 with divisor 2.2, so 1920x1080 gives
            // (2.4 + 2.25) / 2.2 ≈ 2.11.
            this.setScale(((larger/800f+shorter/480f))/2.2f);
        }else{
            // For long sides under 1000 the split is on larger + shorter. 480x272 sums to 752 and
            // uses the 320x240 reference: (1.5 + 1.133) / 2.3 ≈ 1.14. 854x480 sums to 1334 and
            // gives (1.0675 + 1.0) / 2.1 ≈ 0.98.
            if(800>larger+shorter) {
                this.setScale(((larger/320f+shorter/240f))/2.3f);
            }else{
                this.setScale(((larger/800f+shorter/480f))/2.1f);
            }
        }
        create();
    }
    public void create() {
        // Only a 480x800 entry exists, so lookups always aim at the "480800" variant of a path
        // first.
        Resolution[] resolutions = new Resolution[] {new Resolution(480, 800, "480800")};
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);

        manager = new AssetManager(resolver);
    }

    @Override
    public void loadTexture() {
        manager.load("lines/content/content.atlas", TextureAtlas.class);
    }

    @Override
    public void assignTask() {
        TextureAtlas atlas = manager.get("lines/content/content.atlas", TextureAtlas.class);
        // The atlas is handed whole to autoAssignAtlas; no region is looked up by name here.
        autoAssignAtlas(atlas);

    }

    @Override
    public void reloadTexture() {
    }

    @Override
    public void unLoad() {
        // Unloading is skipped until assigned is set.
        if(assigned) manager.unload("lines/content/content.atlas");
    }

    /* Scale */

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
    public void scaleActor(Actor actor){
        // Width and height are multiplied in place, so repeated calls compound the factor.
        actor.setWidth(actor.getWidth()*scale);
        actor.setHeight(actor.getHeight()*scale);
    }
}
