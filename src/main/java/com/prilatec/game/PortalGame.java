/*
 * Boots the whole app, runs its lifecycle, and routes from loading to the game menu. create() sets
 * tween limits, registers for network timeouts, loads sounds, text, data and preferences, builds
 * the SmartFox client, opens CaroScreen with a progress layer, and starts content loading. When
 * loading finishes, its callback clears loadingContent and calls setNextStep. If the device is
 * online, the choose-game layer is shown after a delay; otherwise a network dialog offers to close
 * the app. pause() and resume() handle visible mini-game layers and pending like-page requests.
 * share() saves a flipped screenshot as the first unused numbered PNG and hands it on.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.AaTexture;
import com.prilatec.game.assets.BrickTexture;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.CommonTexture;
import com.prilatec.game.assets.EggTexture;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LinesTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.assets.RulerTexture;
import com.prilatec.game.assets.TwentyTexture;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UpdateVersion;
import com.prilatec.game.common.UpdateVersionNew;
import com.prilatec.game.data.DataModel;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroFactory;
import com.prilatec.game.network.CaroSendFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import sfs2x.client.SmartFox;

public class PortalGame extends BaseGame implements CheckTimeout.ITimeoutListener {
    public CaroScreen caroScreen;
    public SmartFox sfsClient;


    public RulerTexture rulerTexture;
    public CaroTexture chessTexture;
    public ParticleTexture particleTexture;
    public FontTexture fontTexture;
    public CommonTexture commonTexture;
    public LinesTexture linesTexture;
    public AaTexture aaTexture;
    public LoadingTexture loadingTexture;
    public BrickTexture brickTexture;
    public TwentyTexture twentyTexture;
    public EggTexture eggTexture;


    /**
     * Log tag used by the pause and resume log lines.
     */
    private String tag = "Caro Game";
    /**
     * Holds LOGIN, WAIT or GAME_MENU; setNextStep switches on it.
     */
    public int nextStep;
    public boolean canPlayGame = true;
    public boolean playNow = false;
    public boolean networkOk = false;

    public final int LOGIN = 0;
    public final int WAIT = 1;
    public final int GAME_MENU = 2;

    public String lastScreen;

    public boolean loadingGame = true;
    /**
     * Stays true until the content-load callback runs; setNextStep does nothing while it is true.
     */
    public boolean loadingContent = true;
    public boolean canPlayProgress = false;

    Boolean tmpSound = null;
    /**
     * Set by pause() and cleared by resume().
     */
    public boolean pause = false;
    public boolean finishResume = true;

    @Override
    public void create() {
        super.create();

        // These are static limits on tweens created later, so they are set before the screen
        // builds any tween.
        Tween.setWaypointsLimit(10);
        Tween.setCombinedAttributesLimit(5);

        // Makes this object the one that receives onPing and onTimeOut.
        CheckTimeout.getInstance().listener = this;
        CommonSound.load();
        UtilityGettor.inst().loadLocalize();

        DataModel.initData();
        PreferenceHandler.loadPreference();
        sfsClient = new SmartFox(true);

        CaroFactory.initEvent();

        // nextStep is WAIT only while the two version queries run and is LOGIN by the time any
        // callback can read it.
        nextStep = WAIT;
        UpdateVersionNew.getVersion();
        UpdateVersion.getVersion();
        nextStep = LOGIN;
        caroScreen = new CaroScreen(width, height);
        setScreen(caroScreen);

        // A failed loading-texture load is ignored, and the progress layer is shown regardless.
        try {
            loadingTexture = new LoadingTexture();
            loadingTexture.loadAll();
        } catch (Exception e) {
        }

        caroScreen.showProgressLayer();

        ManageContent.loadContentGame(new ManageContent.IOnFinishLoadContent() {
            @Override
            public void onFinish() {
                loadingContent = false;
                // 0 is the value of LOGIN, so setNextStep takes the online check path.
                nextStep = 0;
                setNextStep();
            }
        });

    }

    /**
     * Acts only once content has loaded; only the LOGIN case does anything.
     */
    public void setNextStep() {
        if (!loadingContent)
            switch (nextStep) {
                case WAIT:
                    break;
                case LOGIN:
                    if (UtilityGettor.inst().isOnline()) {
                        // The menu swap is scheduled 1300 ms later through runInGLThread, and
                        // loadingGame is cleared only then.
                        runInGLThread(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                caroScreen.removeAllLayer();
                                caroScreen.showChooseGameLayer();
                                loadingGame = false;
                            }
                        }, 1300);

                    } else {
                        // Offline, OK ends the activity and cancel leaves the dialog's effect to
                        // GameDialog.
                        caroScreen.showDialog(Localization.getString("CHECK_NETWORK"), GameDialog.OK, new GameDialog.ClickListener() {
                            @Override
                            public void onOk() {
                                UtilityGettor.inst().endActivity();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    break;
                case GAME_MENU:
                default:
                    break;
            }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        Gdx.app.log(tag, "ON PAUSE");
        pause = true;

        // Pause is forwarded only to the twenty and brick layers that exist and are visible.
        if (MyCaro.game != null) {
            if (MyCaro.game.caroScreen.twentyLayer != null && MyCaro.game.caroScreen.twentyLayer.visible) {
                MyCaro.game.caroScreen.twentyLayer.onPause();
            }
            if (MyCaro.game.caroScreen.brickLayer != null && MyCaro.game.caroScreen.brickLayer.visible) {
                MyCaro.game.caroScreen.brickLayer.onPause();
            }
        }
    }

    @Override
    public void resume() {
        pause = false;

        try {
            super.resume();

            // A pending like request is sent again on return; a pending install sends it only if
            // checkAppExist reports the app present, and toasts otherwise.
            if (UserData.waittingLike) {
                CaroSendFactory.sendLikePage();
            }

            if (UserData.waitingInstall) {
                if (UtilityGettor.inst().checkAppExist()) {
                    CaroSendFactory.sendLikePage();

                } else {
                    UtilityGettor.inst().toast(Localization.getString("NOT_INSTALL"), true);
                }
            }


            // Both flags are cleared after handling, so each pending action is tried once per
            // resume.
            UserData.waittingLike = false;
            UserData.waitingInstall = false;
        } catch (Exception e) {
            e.printStackTrace();
            UtilityGettor.inst().endActivity();
        }

        finishResume = true;
        Gdx.app.log(tag, "ON RESUME");
    }

    /**
     * Writes the current screen to a numbered PNG and passes it with the text to sharePng; any
     * exception is swallowed.
     */
    public void share(String text) {
        FileHandle file = null;
        FileHandle dir = null;
        try {
            if (Gdx.files.isLocalStorageAvailable()) {
                dir = Gdx.files.external("Chinese Chess");
                dir.file().mkdirs();
                // If mkdirs did not leave a directory, the external storage root is used instead.
                if (dir.file().isDirectory() == false) {
                    dir = Gdx.files.external("");
                }
            }
            // Probes 0.png, 1.png and so on until one is missing: with 0.png and 1.png present,
            // the file becomes 2.png.
            int i = 0;
            while (true) {
                file = dir.child(i + ".png");
                if (!file.exists()) {
                    break;
                }
                i++;
            }
            // Captures the whole back buffer flipped so the image is upright.
            PixmapIO.writePNG(file, MyCaro.game.getScreenshot(0, 0, Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight(), true));
            UtilityGettor.inst().sharePng(file, text);
        } catch (Exception e) {
        }
    }

    /**
     * Reads a w by h region of the frame buffer; returns null if reading or flipping throws.
     */
    public Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
        Pixmap pixmap;
        try {
            pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
            if (yDown) {
                // Flip the pixmap upside down
                ByteBuffer pixels = pixmap.getPixels();
                // Four bytes per pixel, as in the RGBA pixmap the frame buffer is read into.
                byte[] lines = new byte[w * h * 4];
                int numBytesPerLine = w * 4;
                // Row i of the output is source row h-i-1: with w=2 and h=3, a row is 8 bytes, and
                // i=0 copies bytes 16 to 23 into lines[0..7].
                for (int i = 0; i < h; i++) {
                    ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
                    pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
                }
                ((Buffer) pixels).clear();
                pixels.put(lines);
            }
        } catch (Exception e) {
            pixmap = null;
        }
        return pixmap;
    }

    @Override
    public void quitGame() {

    }

    @Override
    public void handleException() {
        // Shows the same note-and-restart dialog as handleErrorInLoadTexture.
        UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"), Localization.getString("RESTART"));
    }

    @Override
    public void dispose() {
    }

    public void handleErrorInLoadTexture() {
        UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"), Localization.getString("RESTART"));
    }

    @Override
    public void render() {
        super.render();
        ManageContent.updateContent();
    }

    @Override
    public void onPing() {

    }

    @Override
    public void onTimeOut() {
        // postRunnable runs the layer and dialog changes on the rendering thread, then the client
        // is disconnected.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                MyCaro.game.caroScreen.hideLoadingLayer();
                MyCaro.game.caroScreen.showDialog(Localization.getString("CHECK_NETWORK"), GameDialog.OK);
                UtilityGettor.inst().getClient().disconnect();
            }
        });
    }

    public void onBackPress() {
        // Back is handled by the top layer, if the screen has one.
        if (caroScreen != null && caroScreen.getLastLayer() != null) {
            caroScreen.getLastLayer().onBackPress();
        }
    }
}
