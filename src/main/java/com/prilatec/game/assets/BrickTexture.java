/*
 * Loads the brick game's texture atlas through an AssetManager and sets a UI scale from the screen
 * size. The constructor takes the long side as w and the short side as h so portrait and landscape
 * get the same scale, then calls create to build the manager. loadTexture queues the atlas on that
 * manager, and assignTask reads it once loaded, passes it to the inherited autoAssignAtlas and
 * also takes the backgroundTemp region by name. scaleActor applies the chosen scale to actor
 * sizes.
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

public class BrickTexture extends GameManagerTexture{
    public Skin skin;
    public TextureAtlas.AtlasRegion icon;
    public TextureAtlas.AtlasRegion iconBom;
    public TextureAtlas.AtlasRegion iconCry;
    public TextureAtlas.AtlasRegion iconHand;
    public TextureAtlas.AtlasRegion iconRotate;
    public TextureAtlas.AtlasRegion iconCloud;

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
    public TextureAtlas.AtlasRegion btnLike;
    public TextureAtlas.AtlasRegion btnLeaderboard;
    public TextureAtlas.AtlasRegion layerDark;
    public TextureAtlas.AtlasRegion level;
    public TextureAtlas.AtlasRegion speed;
    public TextureAtlas.AtlasRegion score;
    public TextureAtlas.AtlasRegion bgBubble;
    public TextureAtlas.AtlasRegion column;
    public TextureAtlas.AtlasRegion land;
    public TextureAtlas.AtlasRegion btnFace;
    public TextureAtlas.AtlasRegion btnPlayBig;




    public TextureAtlas.AtlasRegion bgGame;
    public TextureAtlas.AtlasRegion btnNext;
    public TextureAtlas.AtlasRegion btnSound;
    public TextureAtlas.AtlasRegion btnSoundOff;
    public TextureAtlas.AtlasRegion btnSoundOn;
    public TextureAtlas.AtlasRegion btnLock;
    public TextureAtlas.AtlasRegion btnYellow;
    public TextureAtlas.AtlasRegion btnYellowSmall;
    public TextureAtlas.AtlasRegion btnYellowTiny;
    public TextureAtlas.AtlasRegion bgBorder;

    public TextureAtlas.AtlasRegion bar;

    public TextureAtlas.AtlasRegion lobbyTitle;
    public TextureAtlas.AtlasRegion lines;
    public TextureAtlas.AtlasRegion iconCircle;
    public TextureAtlas.AtlasRegion iconSmile;
    public TextureAtlas.AtlasRegion btnShare;


    public TextureAtlas.AtlasRegion backgroundTemp;
    public TextureAtlas.AtlasRegion cell;
    public TextureAtlas.AtlasRegion cell_empty;
    public List<TextureAtlas.AtlasRegion> bomb;

    public TextureAtlas.AtlasRegion hiscore;

    public TextureAtlas.AtlasRegion music;
    public TextureAtlas.AtlasRegion pause;



    public TextureAtlas.AtlasRegion brick;
    public TextureAtlas.AtlasRegion background_sc;


    /**
     * The class's own scale field, starting at 1 and used by getScale, setScale and scaleActor
     * here; the 800x480 branch leaves it at 1.
     */
    private float scale = 1;
    public BrickTexture() {
        float w, h;
        // A 320x480 portrait screen gives w 480 and h 320, so it takes the 0.59 branch just as
        // 480x320 does.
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
        // For 1024x600, w >= 1000 gives (1.28 + 1.25) / 2.2 ≈ 1.15; 640x360 has w + h = 1000, so
        // it misses the small-screen case and gets (0.8 + 0.75) / 2.1 ≈ 0.74.
        if (w == 320 && h == 240) {
            setScale(0.42f);
        } else if (w == 800 && h == 480) {
            // 800x480 keeps the default scale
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
        // Throws if the atlas is not yet loaded, so the manager must finish loading after
        // loadTexture before this call.
        TextureAtlas atlas = manager.get("brick/content/content.atlas", TextureAtlas.class);
        autoAssignAtlas(atlas);
        // findRegion looks the region up by name and returns null if the atlas has none with that
        // name.
        backgroundTemp = atlas.findRegion("jpg/backgroundTemp");
    }
	@Override
    public void loadTexture() {
        manager.load("brick/content/content.atlas", TextureAtlas.class);
    }

    
    public void create() {
        // A single 480x800 resolution means every device reads atlas files from a 480800 subfolder
        // when present, otherwise from the plain path.
        ResolutionFileResolver.Resolution[] resolutions = new ResolutionFileResolver.Resolution[] {
                new ResolutionFileResolver.Resolution(480, 800, "480800")
        };
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
        manager = new AssetManager(resolver);

    }
    @Override
    public void unLoad(){
        // Skips unloading until the inherited assigned flag is set.
        if(assigned) {
        	manager.unload("brick/content/content.atlas");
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
        // Multiplies the current size, so repeated calls compound: a 100-wide actor becomes 115
        // wide at scale 1.15 and about 132 after a second call.
        a.setWidth(a.getWidth() * scale);
        a.setHeight(a.getHeight() * scale);
    }
}
