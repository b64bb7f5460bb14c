/*
 * Holds the atlas regions and a Skin for the egg mode, and works out a display scale from the
 * screen size. The constructor picks the scale from MyCaro.game's width and height, then create()
 * builds a resolution-aware AssetManager. loadTexture() only queues the atlas, and assignTask()
 * may read it back only after that manager has finished loading. unLoad() releases the atlas only
 * when the inherited assigned flag is set.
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

public class EggTexture extends GameManagerTexture {

    public List<AtlasRegion> bubble;
    public List<AtlasRegion> fly;
    public AtlasRegion back;
    public AtlasRegion btnBack;
    public AtlasRegion icon;
    public AtlasRegion bgGame;
    public AtlasRegion bgBorder;
    public AtlasRegion bgDark;
    public AtlasRegion rop;
    public AtlasRegion leftwall;
    public AtlasRegion rightwall;
    public AtlasRegion upwall;

    public AtlasRegion cannon1;
    public AtlasRegion cannon2;


    public AtlasRegion ceiling;
    public AtlasRegion progress;
    /* Common */
    public AtlasRegion bgButton;
    public AtlasRegion btnNext;
    public AtlasRegion btnRefesh;
    public AtlasRegion btnOk;
    public AtlasRegion btnHelp;
    public AtlasRegion layerDark;
    public AtlasRegion bgDialog;
    public AtlasRegion btnCancel;
    public AtlasRegion btnNewgame;
    public AtlasRegion btnPlay;
    public AtlasRegion btnPlayBig;
    public AtlasRegion btnLock;
    public AtlasRegion btnDownload;
    public AtlasRegion headArrow;
    public AtlasRegion bodyArrow;

    public Skin skin;


    public AtlasRegion dinosaur;

    public AtlasRegion stomp;

    public AtlasRegion lines;

    public AtlasRegion endless;

    public AtlasRegion timetrial;

    /**
     * Background popup
     */
    public AtlasRegion bgBubble;

    public AtlasRegion bgProgress;

    public AtlasRegion btnPause;

    public List<AtlasRegion> x;
    public List<AtlasRegion> num;
    public AtlasRegion signalPlus;
    public AtlasRegion signalMul;

    public AtlasRegion btnGame;
    public AtlasRegion iconBrick;
    public AtlasRegion iconLines;
    public AtlasRegion iconBattle;

    public AtlasRegion btnMoreGame;

    public AtlasRegion lobbyTitle;
    public AtlasRegion btnSound;

    public AtlasRegion btnSoundOn;

    public AtlasRegion btnSoundOff;
    public EggTexture() {
        // Ordering the two sides by size makes the scale the same in portrait and landscape:
        // 480x800 and 800x480 both give larger 800 and shorter 480.
        float larger = MyCaro.game.width>MyCaro.game.height?
                MyCaro.game.width: MyCaro.game.height;
        float shorter = MyCaro.game.width>MyCaro.game.height?
                MyCaro.game.height: MyCaro.game.width;
        if(larger==320&&shorter==240){
            this.setScale(0.42f);
        }else if(larger==800&&shorter==480){
            // 800x480 keeps the current scale
        }else if(larger==480&&shorter==320){
            this.setScale(0.59f);
        }else if(larger>=1000){
            // From 1000 pixels on the long side, the scale averages the ratios to an 800x480
            // reference, damped by 2.2: 1280x720 gives (1.6 + 1.5) / 2.2 ≈ 1.41.
            this.setScale(((larger/800f+shorter/480f))/2.2f);
        }else{
            // Below 1000, screens whose sides sum to under 800 use the 320x240 reference with
            // divisor 2.3, so 400x240 gives (1.25 + 1.0) / 2.3 ≈ 0.98; larger ones use 800x480
            // with divisor 2.1, so 960x540 gives (1.2 + 1.125) / 2.1 ≈ 1.11.
            if(800>larger+shorter) {
                this.setScale(((larger/320f+shorter/240f))/2.3f);
            }else{
                this.setScale(((larger/800f+shorter/480f))/2.1f);
            }
        }
        // create() runs after the scale is fixed, so the manager exists before any caller queues
        // assets through loadTexture().
        create();
    }

    public void create() {
        // With a single 480x800 entry the resolver always chooses the "480800" variant. libGDX's
        // ResolutionFileResolver looks for each file in that subfolder and falls back to the plain
        // path when the file is absent there.
        Resolution[] resolutions = new Resolution[] {new Resolution(480, 800, "480800")};
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);

        manager = new AssetManager(resolver);
    }

    @Override
    public void loadTexture() {
        // Only queues the atlas; nothing can be read until the manager's update() reports
        // completion.
        manager.load("egg/content/content.atlas", TextureAtlas.class);
    }

    @Override
    public void assignTask() {
        // manager.get fails for an atlas that has not finished loading, so this must follow a
        // completed update cycle.
        TextureAtlas atlas = manager.get("egg/content/content.atlas", TextureAtlas.class);
        autoAssignAtlas(atlas);

        // bgGame is looked up explicitly under its "jpg/" prefixed region name after
        // autoAssignAtlas, so this assignment is the one that stands.
        bgGame = atlas.findRegion("jpg/bgGame");
    }

    @Override
    public void reloadTexture() {
    }

    @Override
    public void unLoad() {
        if(assigned) manager.unload("egg/content/content.atlas");
    }

    /* Scale */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void scaleActor(Actor actor){
            // Multiplies the actor's current size, so calling this twice on the same actor applies
            // the scale twice: 1.41 becomes about 1.99.
            actor.setWidth(actor.getWidth()*scale);
            actor.setHeight(actor.getHeight()*scale);
    }
}
