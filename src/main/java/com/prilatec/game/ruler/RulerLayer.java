/*
 * Runs a stick-bridge round on a scene2d layer: holding a touch raises a stick (bar) from the edge
 * of the left column, releasing tips it flat, and the runner then walks across it. Each frame act
 * calls checkStop, which compares the stick's far end with the target column and either makes the
 * runner fall through die or shifts the columns left through generateColumn2 and adds a point. The
 * state field gates input: touches start a press only in PLAY, releases count only in TOUCH_DOWN,
 * and tween callbacks move the round back to PLAY or on to END. A tutorial mode, tracked by inTut,
 * presses and releases from code instead of from the player. Movement tweens go through the game's
 * shared tween manager, while pulses and shakes use scene2d actions.
 */
package com.prilatec.game.ruler;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.RulerSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

/**
 * Three platform images are reused each turn: column1 holds the runner, column2 is the target, and
 * column3 only carries the old platform off screen during a shift.
 */
public class RulerLayer extends BaseLayer {

    public float speedSunny;
    public float accleratorDown;
    public float speedBar;

    public float distance;
    public float distanceJump = 0;
    public float speedSunnyDown = 0;
    public float speedCloud = 0.09f;
    public float speedBrick = 0.0125f;
    public float distanceBackground = 0;
    public int score;
    public int brickHit;
    public int followBar = -1;
    /**
     * Counts falls since the last popup; die sets it back to zero when the popup is shown.
     */
    public int countMatch = 0;

    /**
     * Built with scale 1 when the field is initialised, then stretched to the layer size in the
     * constructor.
     */
    private GameImage background = addImage(MyCaro.game.rulerTexture.background, 1);
    private Image bgDark;
    public GameEffectButton btnStart;

    private GameTextButton btnReady;
    private GameEffectButton btnGame;
    private GameEffectButton btnLines;
    public GameEffectButton btnResume;
    public GameEffectButton btnBack;
    private GameEffectButton btnSound;
    private GameEffectButton btnHelp;
    private Label myScore;
    private Label instruction;

    private Ruler bar;
    private GameImage column1;
    private GameImage column2;
    private GameImage column3;
    private GameImage hand;
    RunnerAnimation run;
    private GameImage tapImage;
    /**
     * Starts as NORMAL, becomes PLAY in start, TOUCH_DOWN while a press lasts, RUN once released,
     * MOVE_COLUMN_2 during the shift and END after a fall; because touchDown acts only in PLAY,
     * the other states block new presses.
     */
    private GameState state;
    enum GameState {
        PLAY, MOVE_COLUMN_2, NORMAL, RUN, END, TOUCH_DOWN
    }
    /**
     * While true, player touches are ignored and act releases the stick by itself once it is long
     * enough to land on column2.
     */
    public boolean inTut = false;
    public int findPos() {
        return 0;
    }

    private Label moreGame;

    public void onFinish() {

    }

    public RulerLayer(float width, float height) {
        super(width, height);

        background.setWidth(width);
        background.setHeight(height);
        // A full-screen dark cover that ignores touches; show makes it opaque black and fades it
        // out.
        bgDark = addImage(MyCaro.game.rulerTexture.layerDark, MyCaro.game.rulerTexture.getScale());
        bgDark.setVisible(false);
        bgDark.setTouchable(Touchable.disabled);
        bgDark.setSize(getWidth(), getHeight());

        addActor(bgDark);
        btnStart = new GameEffectButton(MyCaro.game.rulerTexture.btnPlayBig, MyCaro.game.rulerTexture.getScale());


        btnStart.setRealX(getWidth() * .5f - btnStart.getWidth() * .5f);
        btnStart.setRealY(getHeight() * .48f);
        addActor(btnStart);

        btnReady = new GameTextButton(MyCaro.game.rulerTexture.bgButton,"READY",MyCaro.game.fontTexture.nameFont,0,1);
        btnReady.addToParent(this);
        btnReady.setPos(getWidth()*0.5f - btnReady.getWidth()*0.5f,getHeight()*0.6f);
        btnReady.setVisible(false);

        btnGame = new GameEffectButton(MyCaro.game.rulerTexture.btnGame, MyCaro.game.rulerTexture.getScale());
        btnGame.setRealX(getWidth() * .15f);
        btnGame.setRealY(getHeight() * .35f);
        addActor(btnGame);


        btnLines = new GameEffectButton(MyCaro.game.rulerTexture.lines, MyCaro.game.rulerTexture.getScale());
        btnLines.setRealX(getWidth() * .85f - btnLines.getWidth());
        btnLines.setRealY(getHeight() * .35f - btnLines.getHeight() * .2f);
        addActor(btnLines);
        btnResume = new GameEffectButton(MyCaro.game.rulerTexture.btnPlayBig, MyCaro.game.rulerTexture.getScale());
        btnResume.setRealX(getWidth() * .5f - btnResume.getWidth() * .5f);
        btnResume.setRealY(getHeight() * .5f - btnResume.getHeight() * .5f);
        addActor(btnResume);
        btnResume.setVisible(false);

        btnBack = new GameEffectButton(MyCaro.game.rulerTexture.btnBack, MyCaro.game.rulerTexture.getScale());
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.1f);
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.1f);
        addActor(btnBack);

        // The sound button takes an off and an on texture, and sound is forced on here so the
        // checked state and UserData.sound start out matching.
        btnSound = addEffectButton(MyCaro.game.rulerTexture.btnSoundOff, MyCaro.game.rulerTexture.btnSound, MyCaro.game.rulerTexture.getScale());
        btnSound.setRealX(btnBack.getRealX() - btnBack.getWidth() * 1.2f);
        btnSound.setRealY(btnBack.getRealY());
        UserData.sound = true;
        btnSound.setChecked(true);
        btnHelp = addEffectButton(MyCaro.game.rulerTexture.btnHelp, MyCaro.game.rulerTexture.getScale());
        btnHelp.setRealX(btnSound.getRealX() - btnSound.getWidth() * 1.2f);
        btnHelp.setRealY(btnSound.getRealY());
        myScore = new Label("SCORE: 0",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(myScore);

        myScore.setX(getWidth() / 2 - myScore.getWidth() / 2);
        myScore.setY(getHeight() - myScore.getHeight() * 1.5f);
        instruction = new Label("Hold your finger on screen to stretch the stick",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0.99f, 0.2f, 0.2f, .9f)));
        instruction.setWrap(true);
        instruction.setWidth(getWidth()*0.8f);
        // 1 = centered alignment
        instruction.setAlignment(1);
        addActor(instruction);
        instruction.setVisible(false);
        // The stick starts 1 unit tall, so it barely shows until a press; its width is 1% of the
        // layer width.
        bar = new Ruler(MyCaro.game.rulerTexture.bgDark, MyCaro.game.rulerTexture.getScale());
        bar.setWidth(width*0.01f);
        bar.setHeight(1.0f);
        addActor(bar);

        // Every column is 30% of the layer height tall and sits on the bottom edge, so that height
        // is where the stick and the runner stand.
        column1 = addImage(MyCaro.game.rulerTexture.layerDark, MyCaro.game.rulerTexture.getScale());
        column1.setWidth(getWidth()*0.1f);
        column1.setHeight(getHeight()*0.3f);
        column1.setTouchable(Touchable.disabled);
        column1.setPosition(0,0);

        column2 = addImage(MyCaro.game.rulerTexture.layerDark, MyCaro.game.rulerTexture.getScale());
        column2.setWidth(getWidth()*0.2f);
        column2.setHeight(getHeight()*0.3f);
        column2.setTouchable(Touchable.disabled);
        column2.setPosition(getWidth()*0.5f,0);

        // Hidden until generateColumn2 uses it to carry the old platform away.
        column3 = addImage(MyCaro.game.rulerTexture.layerDark, MyCaro.game.rulerTexture.getScale());
        column3.setWidth(getWidth()*0.2f);
        column3.setHeight(getHeight() *0.3f);
        column3.setTouchable(Touchable.disabled);
        column3.setPosition(getWidth()*0.5f,0);
        column3.setVisible(false);

        // Puts the stick's right edge flush with column1's right edge, on top of the columns.
        bar.setPosition(column1.getWidth() - bar.getWidth(),getHeight()*0.3f);
        run = new RunnerAnimation(0.017f, MyCaro.game.rulerTexture.run, MyCaro.game.rulerTexture.getScale());
        addActor(run);
        // The runner also stands right-aligned on column1, so it starts at the foot of the stick.
        run.setPosition(column1.getWidth() - run.getWidth(),column1.getHeight());
        run.start();
        run.setLoop(true);


        tapImage = addImage(MyCaro.game.rulerTexture.iconHand, MyCaro.game.rulerTexture.getScale());
        tapImage.setVisible(false);
        tapImage.setOrigin(tapImage.getWidth()/2, tapImage.getHeight()/2);
        tapImage.setPosition(getWidth() * .5f -tapImage.getWidth() * .5f, btnStart.getY() - tapImage.getHeight()*1.2f);

        instruction.setPosition(getWidth()*0.1f,getHeight()*0.8f);
        // The hand icon pulses between scale 1.2 and 1.0, each half taking 0.3 seconds; a count of
        // -1 repeats the sequence forever.
        ScaleToAction actionIn = new ScaleToAction();
        actionIn.setDuration(.3f);
        actionIn.setScale(1.2f);
        ScaleToAction actionOut = new ScaleToAction();
        actionOut.setDuration(.3f);
        actionOut.setScale(1.0f);
        SequenceAction actionSequence = new SequenceAction();
        actionSequence.addAction(actionIn);
        actionSequence.addAction(actionOut);
        RepeatAction  repeatAction = new RepeatAction  ();
        repeatAction.setAction(actionSequence);
        repeatAction.setCount(-1);
        tapImage.addAction(repeatAction);
        // NORMAL keeps touches from starting a press until start switches to PLAY.
        state = GameState.NORMAL;
        initListener();
    }

    /**
     * Randomises the columns and puts the stick and runner back at column1's right edge without
     * changing state, so callers set it themselves, as start sets PLAY. The score label is not
     * updated here, which is why start writes its text first.
     */
    public void newGame() {
        genNewGame();
        btnGame.setVisible(false);
        btnStart.setVisible(false);
        tapImage.setVisible(false);
        btnLines.setVisible(false);
        run.setRotation(0);
        bar.setRotation(0);
        bar.setState(Ruler.RulerState.NORMAL);
        bar.setHeight(1.0f);
        bar.setPosition(column1.getWidth() - bar.getWidth(),getHeight()*0.3f);
        run.setX(column1.getWidth() - run.getWidth());
        run.setY(column1.getHeight());
        run.setState(RunnerAnimation.RunState.NORMAL);
        score = 0;
    }

    @Override
    public void onBackPress() {
        // Clears every layer of the screen and goes back to the game chooser.
        CommonSound.playClick();
        MyCaro.game.caroScreen.removeAllLayer();
        MyCaro.game.caroScreen.showChooseGameLayer();
    }



    private void initListener() {
        btnHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Replays the tutorial: a fresh board is laid out and a scripted press begins at
                // once, so state becomes TOUCH_DOWN and act will release it.
                inTut = true;
                newGame();
                btnReady.setVisible(true);
                instruction.setVisible(true);
                tapImage.setVisible(true);
                onTouchDown();
            }
        });
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onBackPress();
            }
        });
        btnReady.setOnClickListener(new GameTextButton.IClickListener() {
            @Override
            public void onClickListener() {
                CommonSound.playClick();
                inTut = false;
                UserData.tutorialRuler = true;
                // killAll stops every tween in the shared manager, including a tutorial tip or
                // shift still running, so none of them can move actors after start lays out the
                // new round.
                MyCaro.game.tweenManger.killAll();
                start();
                btnReady.setVisible(false);
            }
        });
        btnStart.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                inTut = false;
                start();
            }
        });
        btnGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                UtilityGettor.inst().openStore("com.talnotia.magicThiefnew");
            }
        });
        btnLines.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                UtilityGettor.inst().openStore("com.talnotia.colorLinesReborn");
            }
        });
        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // Reads the checked state after the click has toggled it, so UserData.sound
                // follows the button.
                UserData.sound = btnSound.isChecked();
            }
        });
        btnResume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

    }

    /**
     * Resets the score text and the board, then enters PLAY. If the tutorial has not been seen
     * yet, it switches to tutorial mode and starts a scripted press at once. The flag is then set
     * and saved, so later calls skip the tutorial.
     */
    public void start() {
        myScore.setText("SCORE: 0");
        newGame();
        inTut = false;
        state = GameState.PLAY;
        if (!UserData.tutorialRuler) {
            inTut = true;
            onTouchDown();
            instruction.setVisible(true);
            tapImage.setVisible(true);
            btnReady.setVisible(true);
        } else {
            instruction.setVisible(false);
        }
        UserData.tutorialRuler = true;
        PreferenceHandler.saveTutorialRuler();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keyboard shortcuts: A begins a press, B forces a fall and C restarts; every key is still
        // passed on to the parent handler.
        switch (keycode) {
            case Input.Keys.A:
                onTouchDown();
                break;
            case Input.Keys.B:
                die();
                break;
            case Input.Keys.C:
                start();
                break;
            default:
                break;
        }
        return super.keyDown(keycode);
    }

    public void show() {
        setVisible();
        showButton();
        // Centres the camera vertically on the layer, then fades the dark cover from opaque black
        // to clear over one second.
        getCamera().position.y = (getHeight()/2);
        bgDark.setVisible(true);
        bgDark.setColor(0,0,0,1);
        AlphaAction action = new AlphaAction();
        action.setAlpha(0);
        action.setDuration(1);
        bgDark.addAction(action);
        UtilityGettor.inst().showAds(true);
    }
    /**
     * Slides the menu buttons in from outside the screen to their constructor positions with a
     * bouncing ease, each with duration 800: start drops from the top edge, the store button comes
     * in from the left and the lines button from the right.
     */
    public void showButton() {
        btnStart.setVisible(true);
        btnGame.setVisible(true);

        btnStart.setPosition(getWidth() * .5f - btnStart.getWidth() * .5f,getHeight());
        Tween.to(btnStart, ActorAccessor.POS_XY, 800).target(getWidth() * .5f - btnStart.getWidth() * .5f, getHeight() * .48f)
                .ease(Bounce.OUT).start(MyCaro.game.tweenManger);
        btnGame.setPosition(-btnGame.getWidth(),getHeight()*.35f);
        Tween.to(btnGame, ActorAccessor.POS_XY, 800).target(getWidth() * .15f,getHeight()*.35f)
                .ease(Bounce.OUT).start(MyCaro.game.tweenManger);
        btnLines.setPosition(getWidth(),btnLines.getRealY());
        Tween.to(btnLines, ActorAccessor.POS_XY, 800).target(getWidth() * .85f - btnLines.getWidth(),btnLines.getRealY())
                .ease(Bounce.OUT).start(MyCaro.game.tweenManger);

    }

    @Override
    public void act(float delta) {
        if (inTut) {
            // The threshold makes the flattened stick end about 40% of the way into column2. With
            // column1 100 wide and column2 at x 400 and 100 wide, the press is released once the
            // stick reaches 400 - 100 + 40 = 340. Only a TOUCH_DOWN press is released, so the
            // check does nothing during RUN or a shift.
            if (bar.getHeight() >= column2.getX() - column1.getWidth() + column2.getWidth() *.4f) {
                if (state == GameState.TOUCH_DOWN) {
                    onTouchUp();
                    tapImage.setVisible(false);
                }
            }
        }
        checkStop();
        // While a press lasts, the scroll sound plays each time more than 0.05 seconds have built
        // up, so its rate does not depend on frame rate; leftover time carries over to the next
        // press.
        if (playSound) {
            countTimeSound += delta;
            if (countTimeSound > 0.05f) {
                RulerSound.playScroll();
                countTimeSound = 0;
            }
        }

        super.act(delta);

    }
    public float countTimeSound;
    private boolean checkEndGame() {
        return false;
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Player touches only begin a press in PLAY state, off the buttons, and never in the
        // tutorial, where presses are started by code.
        boolean handled = super.touchDown(x, y, pointer, button);
        // The button check still runs in tutorial mode, so buttons work there; only the game press
        // is skipped.
        if (!inTut) {
            if (state == GameState.PLAY && !handled) {
                onTouchDown();
            }
        }
        return handled;
    }
    public boolean playSound;
    /**
     * Begins a press from any state: the stick is stood upright at column1's right edge with a
     * height of 0.5% of the layer height and switched to the Ruler's PRESS state. Tutorial code
     * and the A key call this directly.
     */
    public void onTouchDown() {
        bar.setRotation(0);
        bar.setPosition(column1.getWidth() - bar.getWidth(),getHeight()*0.3f);
        bar.setHeight(getHeight()*0.005f);
        bar.setState(Ruler.RulerState.PRESS);
        state = GameState.TOUCH_DOWN;
        playSound = true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Only a player press ends here, because in tutorial mode act does the release. playSound
        // is cleared on every release, so the scroll sound stops even when the release is ignored.
        if (state == GameState.TOUCH_DOWN && !inTut) {
            onTouchUp();
        }
        playSound = false;
        return super.touchUp(x, y, pointer, button);
    }

    public void onTouchUp() {
        bar.setState(Ruler.RulerState.NORMAL);
        // RUN is set before the tip starts, so no new press can begin while the stick is falling.
        state = GameState.RUN;
        // ROTATION is given -90 as its target, which tips the upright stick flat toward the
        // right. The runner only starts once the tween callback runs, after the stick has landed.
        Tween.to(bar, ActorAccessor.ROTATION, 300).target(-90).ease(Expo.IN).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                run.setState(RunnerAnimation.RunState.RUN);
                float distance;
                // The runner's pace is scaled from the stick length, with a floor of a quarter of
                // the layer width. On an 800-wide layer, a 120-long stick counts as 200 and a
                // 400-long stick as 400. Doubling the distance halves frameDuration and doubles
                // speed, so the animation keeps pace with the movement.
                if (bar.getHeight() < getWidth()*0.25f) {
                    distance = getWidth()*0.25f;
                } else {
                    distance = bar.getHeight();
                }
                float time = (run.root / distance) * run.rootTime;
                run.frameDuration = time;
                run.speed = distance/run.root* run.rootSpeed;
                RulerSound.playLand();
            }
        }).start(MyCaro.game.tweenManger);
        playSound = false;
    }

    /**
     * Shakes the whole layer by 2% of its width and height. Because the relative move is reversed,
     * the layer jumps out first and bounces back, ending where it started.
     */
    public void vibrate() {
        MoveByAction scale = new MoveByAction();
        scale.setAmount(getWidth() *0.02f, getHeight() *0.02f);
        scale.setDuration(0.4f);
        scale.setInterpolation(Interpolation.bounceIn);
        scale.setReverse(true);
        addAction(scale);
    }

    public void genNewGame() {
        // column1 takes 10% to 20% of the layer width and column2 5% to 25%.
        column1.setWidth(getWidth() * (.1f + (float) (Math.random() * .1f)));
        column1.setPosition(0,0);
        column2.setWidth((float) ((.05f + Math.random() * .2f) * getWidth()));

        // column2's left edge is placed between 10% and 100% of the free width to the right of
        // column1. With a width of 1000, column1 at 150 and column2 at 200, the free width is 650
        // and x falls in [215, 800), so there is always a gap and column2 ends inside the layer.
        float distance = column1.getWidth() + (float) (Math.random() * 0.9f + .1f) * (getWidth() - column1.getWidth() - column2.getWidth());
        column2.setPosition(distance,0);

    }

    /**
     * Shifts the board one platform left: column3 copies the old column1 and slides off the left
     * edge, column1 takes column2's size and place and slides to x 0, and column2 is rebuilt just
     * off the right edge at a new width. The runner and the flat stick slide with column1 over the
     * same duration of 200.
     */
    public void generateColumn2() {
        state = GameState.MOVE_COLUMN_2;
        column3.setWidth(column1.getWidth());
        column3.setPosition(0,0);
        column3.setVisible(true);
        column1.setWidth(column2.getWidth());
        column1.setPosition(column2.getX(),0);

        column2.setWidth((float) ((.045f + Math.random() * .2f) * getWidth()));
        column2.setPosition(getWidth(), 0);
        column1.clearActions();
        column2.clearActions();
        Tween.to(column3, ActorAccessor.POS_XY, 200).target(-column3.getWidth() - getWidth() * .05f,0).start(MyCaro.game.tweenManger);
        Tween.to(column1, ActorAccessor.POS_XY, 200).target(0,0).start(MyCaro.game.tweenManger);
        Tween.to(run, ActorAccessor.POS_XY, 200).target(column1.getWidth() - run.getWidth(),run.getY()).start(MyCaro.game.tweenManger);
        // Subtracting the stick's length keeps the flattened stick's far end just inside column1's
        // right edge. This tween's callback returns the round to PLAY, and in tutorial mode it
        // starts the next scripted press.
        Tween.to(bar, ActorAccessor.POS_XY, 200).target(column1.getWidth() - bar.getWidth() - bar.getHeight(),bar.getY()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                state = GameState.PLAY;
                if (inTut) {
                    onTouchDown();
                    tapImage.setVisible(true);
                }
            }
        }).start(MyCaro.game.tweenManger);
        // Computed after the widths change, so the new column2 is placed with the same rule as
        // genNewGame, measured from the new column1.
        float distance = column1.getWidth() + (float) (Math.random() * 0.9f + .1f) *
                (getWidth() - column1.getWidth() - column2.getWidth());
        Tween.to(column2, ActorAccessor.POS_XY, 200).target(distance,0).start(MyCaro.game.tweenManger);
    }

    /**
     * Ends the round. Tweens still running on the stick are killed so a tip in flight cannot undo
     * the fall. The stick then swings on to -180, hanging down, and its callback shakes the layer
     * vertically, brings back the menu buttons and opens the score layer with the final score.
     */
    public void die() {
        MyCaro.game.tweenManger.killTarget(bar);
        Tween.to(bar, ActorAccessor.ROTATION, 300).target(-180).ease(Expo.IN).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                MoveByAction scale = new MoveByAction();
                scale.setAmount(0, getHeight() * 0.02f);
                scale.setDuration(0.4f);
                scale.setInterpolation(Interpolation.bounceIn);
                scale.setReverse(true);
                addAction(scale);

                btnStart.setVisible(true);
                btnLines.setVisible(true);
                btnGame.setVisible(true);
                MyCaro.game.caroScreen.showScoreLayer(score);
            }
        }).start(MyCaro.game.tweenManger);
        // The runner is shown upright, spun to -300 degrees over 0.6 seconds and dropped 35% of
        // the layer height.
        run.setVisible(true);
        run.setRotation(0);
        run.clearActions();
        RotateToAction rotateToAction = new RotateToAction();
        rotateToAction.setRotation(-300);
        rotateToAction.setDuration(0.6f);
        run.addAction(rotateToAction);
        Tween.to(run, ActorAccessor.POS_XY, 800).target(run.getX(), run.getY() - getHeight() * 0.35f)
                .ease(Quad.INOUT).start(MyCaro.game.tweenManger);
        RulerSound.playCrack();
        state = GameState.END;
        countMatch++;

        // The threshold is drawn fresh on each fall, in [2, 5). At countMatch 3 a popup shows when
        // the draw is at most 3, about one time in three; at 4 about two times in three; from 5 on
        // it always shows.
        if (countMatch >= 2 + Math.random() * 3) {
            UtilityGettor.inst().showPopup();
            countMatch = 0;
        }

    }
    /**
     * Runs every frame but only acts in RUN. If the stick's far end passes column2's right edge or
     * stops at or before its left edge, the runner falls when it reaches that end. Otherwise the
     * turn succeeds once the runner's right side reaches column2's right edge. Both branches set
     * the runner back to NORMAL first, so each turn is resolved only once.
     */
    public void checkStop() {
        if (run.state == RunnerAnimation.RunState.RUN) {
            if (bar.getX() + bar.getHeight() > column2.getX() + column2.getWidth()
                    || bar.getX() + bar.getHeight() <= column2.getX()) {
                if (run.getX() + run.getWidth() >= bar.getX() + bar.getHeight()) {
                    run.setState(RunnerAnimation.RunState.NORMAL);
                    die();
                }
            } else {
                if (run.getX() + run.getWidth() >= column2.getX() + column2.getWidth()) {
                    run.setState(RunnerAnimation.RunState.NORMAL);
                    generateColumn2();
                    score++;
                    myScore.setText("SCORE: " + ActorUtility.formatNumber(score));
                    RulerSound.playPass();
                }
            }

        }

    }
}
