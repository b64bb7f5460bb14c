/*
 * Coordinates asynchronous asset loading for the game modes and runs one callback once everything
 * queued has finished. Each load method creates a texture holder, queues its assets, adds it to
 * the shared static texture list and sets the static listener. Repeated calls to updateContent()
 * then advance every pending AssetManager, assign the finished holders and drop them from the
 * list. When the list is empty, the listener fires once and is cleared.
 */
package com.prilatec.game.assets;

import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

import java.util.ArrayList;

public class ManageContent {
    static int count;

    /**
     * Holds only the holders that are still loading; updateContent removes each one as soon as its
     * manager finishes.
     */
    public static ArrayList<GameManagerTexture> texture = new ArrayList<GameManagerTexture>();

    /**
     * Only one callback is kept: each mode loader replaces whatever was set before, including the
     * one passed to loadContentGame.
     */
    public static IOnFinishLoadContent listener;

    public static void loadContentGame(IOnFinishLoadContent progress) {

        ManageContent.listener = progress;
        // Shared textures are created only while chessTexture is null. Otherwise nothing is
        // queued, the list may already be empty, and the next updateContent call fires the
        // listener right away.
        if (MyCaro.game.chessTexture == null) {
            /* Load Common Texture */
            MyCaro.game.commonTexture = new CommonTexture();
            MyCaro.game.commonTexture.loadTexture();
            texture.add(MyCaro.game.commonTexture);
            /* Load Font Texture */
            MyCaro.game.fontTexture = new FontTexture();
            MyCaro.game.fontTexture.loadTexture();
            texture.add(MyCaro.game.fontTexture);

            MyCaro.game.particleTexture = new ParticleTexture();
            MyCaro.game.particleTexture.loadTexture();
            texture.add(MyCaro.game.particleTexture);

        }
    }
    public static void loadEgg() {
        // Sounds load synchronously here, before the texture is queued; the textures arrive over
        // later updateContent calls.
        EggSound.load();
        /* Load Egg Texture */
        MyCaro.game.eggTexture = new EggTexture();
        MyCaro.game.eggTexture.loadTexture();
        texture.add(MyCaro.game.eggTexture);
        // Set after the holder is queued, this listener runs when updateContent next sees an empty
        // list; it then clears the current layers and shows the egg lobby.
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showLobbyEggLayer();
            }
        };
    }

    public static void loadTwenty() {
        TwentySound.load();
        /* Load Twenty Texture */
        MyCaro.game.twentyTexture = new TwentyTexture();
        MyCaro.game.twentyTexture.loadTexture();
        texture.add(MyCaro.game.twentyTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showTwentyLayer();
            }
        };
    }
    public static void loadBrick() {
        BrickSound.load();
        /* Load Brick Texture */
        MyCaro.game.brickTexture = new BrickTexture();
        MyCaro.game.brickTexture.loadTexture();
        texture.add(MyCaro.game.brickTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showSplashLayer();
            }
        };
    }
    public static void loadRuler() {
        RulerSound.load();
        /* Load Ruler Texture */
        MyCaro.game.rulerTexture = new RulerTexture();
        MyCaro.game.rulerTexture.loadTexture();
        texture.add(MyCaro.game.rulerTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showRulerLayer();
            }
        };
    }

    public static void loadLines() {
        LinesSound.load();
        /* Load Lines Texture */
        MyCaro.game.linesTexture = new LinesTexture();
        MyCaro.game.linesTexture.loadTexture();
        texture.add(MyCaro.game.linesTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showLinesLayer();
            }
        };
    }
    public static void loadAa() {
        AaSound.load();
        /* Load Aa Texture */
        MyCaro.game.aaTexture = new AaTexture();
        MyCaro.game.aaTexture.loadTexture();
        texture.add(MyCaro.game.aaTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showAaLayer();
            }
        };
    }
    public static void loadChess() {
        ChessSound.load();
        /* Load Chess Texture */
        MyCaro.game.chessTexture = new CaroTexture();
        MyCaro.game.chessTexture.loadTexture();
        texture.add(MyCaro.game.chessTexture);
        listener = new IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showLoginLayer();
            }
        };
    }



    public static void updateContent() {
        try {
            for (int i = 0; i < texture.size(); i++) {
                // AssetManager.update() loads one step and returns true only once all of that
                // manager's queued assets are done, so a holder stays in the list across many
                // calls.
                if (texture.get(i).manager.update()) {
                    try {
                        // A failure while assigning is printed, but the holder is still removed,
                        // so one bad asset cannot keep the listener from firing.
                        texture.get(i).assignContent();
                        if (texture.get(i) instanceof FontTexture) {
                            FontTexture f = (FontTexture) texture.get(i);
                            // FontTexture gets an extra resignFont() call after its content is
                            // assigned.
                            f.resignFont();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    texture.remove(i);
                    // After a removal the next holder shifts into slot i; stepping i back keeps it
                    // from being skipped.
                    i--;
                }
            }

            if (texture.size() == 0 && listener != null) {

                listener.onFinish();

                // Clearing the listener makes it fire only once; later calls with an empty list do
                // nothing until a new loader sets one.
                listener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure in the loop is printed, and a fixed warning dialog is shown
            // through UtilityGettor.
            UtilityGettor.inst().showStringDialog("Cảnh báo", "Gặp lỗi trong quá trình khởi động, vui lòng khởi chạy lại game nhé!");
        }
    }



    public interface IOnFinishLoadContent {
        void onFinish();
    }
}
