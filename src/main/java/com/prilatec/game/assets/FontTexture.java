/*
 * Loads three bitmap fonts through a resolution-aware AssetManager and scales them to the screen.
 * The constructor derives scale from MyCaro.game's dimensions and builds the manager,
 * loadTexture() queues the .fnt files, and assignTask() fetches the loaded fonts and applies scale
 * to each. loadFont() resolves a path through the same resolver but builds a font outside the
 * manager.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class FontTexture extends GameManagerTexture {

    /**
     * Stays 1 for 320x240, 800x480 and 480x320 screens; other sizes overwrite it in the
     * constructor.
     */
    public float scale = 1f;

    /* Font */
    public BitmapFont arisBigFont;
    public BitmapFont nameFont;
    public BitmapFont digitalFont;


    public FontTexture() {
        float larger = MyCaro.game.width > MyCaro.game.height ?
                MyCaro.game.width : MyCaro.game.height;
        float shorter = MyCaro.game.width > MyCaro.game.height ?
                MyCaro.game.height : MyCaro.game.width;
        if( (larger == 320 && shorter == 240) ){
            // 320x240 keeps the default scale
        }else if (  (larger == 800 && shorter == 480) ){
            // 800x480 keeps the default scale
        }else if(larger==480&&shorter==320){
            scale = 1.0f;
        }else if(larger>=1000){
            scale = ((larger/800f+shorter/480f))/2.2f;
        }else{
            if(800>larger+shorter) {
                scale = ((larger/320f+shorter/240f))/2.3f;
            }else{
                // Unlike the texture classes, both sub-1000 branches here divide by 2.3, so
                // 960x540 gives (1.2 + 1.125) / 2.3 ≈ 1.01.
                scale = ((larger/800f+shorter/480f))/2.3f;
            }
        }

        // With two entries, the resolver picks the "240320" or the "480800" font folder according
        // to the screen.
        resolutions = new Resolution[]{new Resolution(320, 240, "240320"), new Resolution(480, 800, "480800")};
        resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);

        manager = new AssetManager(resolver);
    }

    @Override
    public void loadTexture() {
        manager.load("font/arisBigFont.fnt", BitmapFont.class);
        manager.load("font/nameFont.fnt", BitmapFont.class);
        manager.load("font/digital.fnt", BitmapFont.class);
    }

    @Override
    public void assignTask() {
        arisBigFont = manager.get("font/arisBigFont.fnt", BitmapFont.class);
        nameFont = manager.get("font/nameFont.fnt", BitmapFont.class);
        digitalFont = manager.get("font/digital.fnt", BitmapFont.class);
        // setScale changes the font objects held by the manager, so every user of these fonts sees
        // the scaled size.
        arisBigFont.setScale(scale);
        nameFont.setScale(scale);
        digitalFont.setScale(scale);
    }

    @Override
    public void reloadTexture() {

    }

    @Override
    public void unLoad() {

    }

    public void resignFont(){
    }

    public BitmapFont loadFont(String path) {
        // The font built here is not tracked by the manager, so unloading the manager does not
        // release it.
        FileHandle f = resolver.resolve(path);
        return new BitmapFont(f,false);
    }

    static public FontTexture _instance;


}
