/*
 * Runs a level-based game with a rotating ring of BallCircle objects and a queue of up to four
 * numbered BallMove balls. Geometry and level settings live in static Constant fields written
 * here: circle centre, radius, ball width, ring period, speed and balls left. newGame builds the
 * ring for the current level, and reArrangeBall lays out the queue. touchUp starts the front ball
 * moving and slides the rest up, and makeNew adds a ball at the bottom of the circle and
 * decrements the count. When none are left, finishGame raises and saves the level and fades in
 * messages before calling newGame. endGame fades a retry message and then replays the same level.
 * Both end paths share a counter that triggers showPopup every few games.
 */
package com.prilatec.game.aa;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.AaSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Log;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

import java.util.ArrayList;

public class AaLayer extends BaseLayer {
    /**
     * Ring balls; newGame fills it to NUM_BALL and makeNew adds one per placed ball.
     */
    public ArrayList<BallCircle> arrayBall = new ArrayList<BallCircle>();
    /**
     * Queue slots: index 0 is the front ball, 1 and 2 wait behind it, and 3 is shown only while
     * the queue slides.
     */
    public BallMove[] arrayBallMove = new BallMove[4];
    public enum GameState {
        PLAY, END
    }

    public GameState state;
    float countTime;
    float maxTime;
    float radius;
    float rootX, rootY;
    public GameImage next;
    public GameImage complete;
    public GameImage tryAgain;
    public GameImage gameover;
    GameEffectButton btnBack;
    GameEffectButton btnSound;
    private GameEffectButton btnGame;
    GameEffectButton btnShare;
    private Label labelLevel;

    /**
     * Counts finished games, won or lost, toward the next showPopup.
     */
    public int countGame = 0;

    public AaLayer(float width, float height) {
        super(width, height);
        init();
    }

    private GameImage bg;
    private GameImage bar;

    /**
     * Builds the fixed UI, computes the Constant geometry from the layer size, creates the four
     * queue slots, and then starts the saved level.
     */
    public void init() {
        bg = addImage(MyCaro.game.aaTexture.bgWhite, 1f);
        bg.setSize(getWidth(), getHeight());

        //setup button
        btnBack = addEffectButton(MyCaro.game.aaTexture.btnBack, MyCaro.game.aaTexture.btnBack, MyCaro.game.aaTexture.getScale());
        // Buttons are laid out right to left from the top-right corner, each 1.2 widths left of
        // the previous one.
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

        btnSound = addEffectButton(MyCaro.game.aaTexture.btnSoundOff, MyCaro.game.aaTexture.btnSoundOn,
                MyCaro.game.aaTexture.getScale());
        btnSound.setRealY(btnBack.getRealY());
        btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
        btnSound.setChecked(UserData.sound);

        btnGame = addEffectButton(MyCaro.game.aaTexture.btnGame, MyCaro.game.aaTexture.btnGame, MyCaro.game.aaTexture.getScale());
        btnGame.setRealY(btnBack.getRealY());
        btnGame.setRealX(btnSound.getRealX() - btnSound.getWidth() * 1.2f);
        // btnGame shares btnShare's X and stays hidden, so only the share button occupies that
        // place.
        btnGame.setVisible(false);

        btnShare = addEffectButton(MyCaro.game.aaTexture.btnShare, MyCaro.game.aaTexture.btnShare,
                MyCaro.game.aaTexture.getScale());
        btnShare.setRealY(btnBack.getRealY());
        btnShare.setRealX(btnSound.getRealX() - btnSound.getWidth() * 1.2f);

        labelLevel = new Label("Level 1",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        addActor(labelLevel);
        labelLevel.setPosition(getWidth() * 0.5f - labelLevel.getWidth() * 0.5f, getHeight() * 0.93f);
        initListener();

        // The ball is 6% of the layer width; ROOT_WIDTH_BALL keeps this base so newGame can shrink
        // balls from it on later levels.
        Constant.WIDTH_BALL = getWidth() * 0.06f;
        Constant.ROOT_WIDTH_BALL = Constant.WIDTH_BALL;

        // The circle centre is mid-width at 60% of the height, and the radius is 41% of the width.
        Constant.ROOT_X = getWidth() * 0.5f;
        Constant.ROOT_Y = getHeight() * 0.6f;
        Constant.RADIUS = getWidth() * 0.41f;

        for (int i = 0; i < 4; i++) {
            arrayBallMove[i] = new BallMove();
            addActor(arrayBallMove[i]);
            arrayBallMove[i].setX(Constant.ROOT_X - Constant.WIDTH_BALL * 0.5f);

        }
        // All four result images sit at the same Y and start hidden; finishGame and endGame show
        // them at zero opacity and fade them.
        complete = addImage(MyCaro.game.aaTexture.complete, MyCaro.game.aaTexture.getScale());
        complete.setPosition(getWidth() * 0.5f - complete.getWidth() * 0.5f, getHeight() * 0.85f);
        next = addImage(MyCaro.game.aaTexture.next, MyCaro.game.aaTexture.getScale());
        next.setPosition(getWidth() * 0.5f - next.getWidth() * 0.5f, complete.getY());

        gameover = addImage(MyCaro.game.aaTexture.gameover, MyCaro.game.aaTexture.getScale());
        gameover.setPosition(getWidth() * 0.5f - gameover.getWidth() * 0.5f, complete.getY());
        tryAgain = addImage(MyCaro.game.aaTexture.tryAgain, MyCaro.game.aaTexture.getScale());
        tryAgain.setPosition(getWidth() * 0.5f - tryAgain.getWidth() * 0.5f, complete.getY());

        complete.setVisible(false);
        next.setVisible(false);
        gameover.setVisible(false);
        tryAgain.setVisible(false);


        // Resumes from the level stored in UserData.
        level = UserData.levelAa;
        newGame();
    }

    public int level;

    @Override
    public void act(float delta) {
        super.act(delta);
        // BallCircle is not itself an actor, only its ball and bar are added, so it is advanced
        // here and freezes once the state leaves PLAY.
        if (state == GameState.PLAY) {
            for (int i = 0; i < arrayBall.size(); i++) {
                arrayBall.get(i).act(delta);
            }
            // Only the front queue slot gets act1; the others move only through the tweens started
            // in touchUp.
            arrayBallMove[0].act1(delta);
        }


    }

    private void initListener() {
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onBackPress();
            }
        });

        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyCaro.game.share("lfjd");
            }
        });

        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // The checked state becomes the sound setting, background music stops when it is
                // off, and the choice is saved.
                UserData.sound = btnSound.isChecked();
                if (!UserData.sound) {
                    AaSound.stopBackground();
                }
                PreferenceHandler.savePreference();
            }
        });
    }

    @Override
    public void onBackPress() {
        CommonSound.playClick();
        // Stops the music and replaces every layer with the choose-game layer.
        AaSound.stopBackground();
        MyCaro.game.caroScreen.removeAllLayer();
        MyCaro.game.caroScreen.showChooseGameLayer();
    }

    /**
     * Places a launched ball into the ring and either sets up the next ball or ends the level.
     */
    public void makeNew() {
        AaSound.playHit();
        BallCircle ball = new BallCircle();
        arrayBall.add(ball);
        addActor(ball.bar);
        addActor(ball.ball);
        // ROOT_Y minus RADIUS is the point straight below the centre, level with the front queue
        // ball's path.
        ball.setPosition(Constant.ROOT_X, Constant.ROOT_Y - Constant.RADIUS);
        Constant.NUM_BALL_MOVE--;
        // With NUM_BALL_MOVE at 1, the decrement leaves 0, so finishGame runs instead of
        // reArrangeBall.
        if (Constant.NUM_BALL_MOVE >= 1) {
            reArrangeBall();
        } else {
            finishGame();
        }
    }

    /**
     * Ends a won level: it freezes the ring, hides the front ball, bumps and saves the level, and
     * fades messages before the next newGame.
     */
    public void finishGame() {
        state = GameState.END;
        AaSound.playWon();
        AaSound.stopBackground();
        for (int i = 0; i < arrayBall.size(); i++) {
            arrayBall.get(i).finishGame();
        }
        // The particle burst starts 600 ms after the win.
        MyCaro.game.runInGLThread(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                showParticle();

            }
        }, 600);
        arrayBallMove[0].setVisible(false);
        complete.setVisible(true);
        next.setVisible(true);
        complete.setColor(1, 1, 1, 0);
        next.setColor(1, 1, 1, 0);
        // The level is saved before the fades run, so the higher level is stored even if the
        // sequence never completes.
        level++;
        UserData.levelAa = level;
        PreferenceHandler.saveLevelAa();

        // Fade complete in and out, then next, then start the new level.
        Timeline.createSequence().push(Tween.to(complete, ActorAccessor.OPACITY, 500).target(1f)).pushPause(1000)
                .push(Tween.to(complete, ActorAccessor.OPACITY, 300).target(0f))
                .push(Tween.to(next, ActorAccessor.OPACITY, 500).target(1f))
                .pushPause(1000)
                .push(Tween.to(next, ActorAccessor.OPACITY, 300).target(0.f))
                .start(MyCaro.game.tweenManger).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Runs when the sequence ends, 500+1000+300+500+1000+300 = 3600 ms after it
                // starts.
                newGame();

            }
        });

        // Green marks a win; newGame sets the background back to white.
        bg.setColor(0, 1, 0, 1);
        countGame++;
        // The threshold is a random value in [3,6), so the popup shows after the 4th, 5th or 6th
        // game since the last one and never after only 3.
        if (countGame > Math.random() * 3 + 3) {
            countGame = 0;
            UtilityGettor.inst().showPopup();
        }
    }

    /**
     * Stops the queue slide, then sets the queue up for the next ball.
     */
    public void reArrangeBall() {
        // Kills the 100 ms slide tweens from touchUp so they cannot move balls after this layout.
        for (int i = 0; i < arrayBallMove.length; i++) {
            MyCaro.game.tweenManger.killTarget(arrayBallMove[i]);
        }
        //set up form for next ball
        for (int i = 0; i < 3 && i < Constant.NUM_BALL_MOVE; i++) {
            arrayBallMove[i].setVisible(true);
            arrayBallMove[i].setText(Constant.NUM_BALL_MOVE - i);
            // Slot i sits (2i+3) ball widths below the bottom of the circle: 3, 5 and 7 widths for
            // slots 0 to 2.
            arrayBallMove[i].setPosition(Constant.ROOT_X - Constant.WIDTH_BALL * 0.5f, Constant.ROOT_Y - Constant.RADIUS - Constant.WIDTH_BALL * (i * 2 + 3));
        }

        // With fewer than three balls left, the empty slots are hidden; with 1 left, slots 1 and 2
        // are hidden.
        for (int i = Constant.NUM_BALL_MOVE; i < 3; i++) {
            arrayBallMove[i].setVisible(false);
        }
        // The front ball waits until the next touch sets it to MOVE.
        arrayBallMove[0].state = BallMove.StateBall.STOP;
        arrayBallMove[3].setVisible(false);

        Log.println("REAGRANGE ");
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Input Y counts down from the top, so touches in the top tenth of the layer, where the
        // buttons are, do not launch a ball.
        if (screenY > getHeight() * 0.1f && state == GameState.PLAY) {
            arrayBallMove[0].state = BallMove.StateBall.MOVE;
            arrayBallMove[3].setVisible(true);
            // Slot 3 takes the fourth remaining number and starts two widths below slot 2, so it
            // can slide into slot 2's place.
            if (Constant.NUM_BALL_MOVE > 3) {
                arrayBallMove[3].setText(Constant.NUM_BALL_MOVE - 3);
                arrayBallMove[3].setY(arrayBallMove[2].getY() - Constant.WIDTH_BALL * 2);
            }
            // Each queued slot slides to the Y that the slot in front of it has when the touch
            // occurs.
            for (int i = 1; i < 4 && i < Constant.NUM_BALL_MOVE; i++) {
                arrayBallMove[i].setVisible(true);
                // POS_Y moves each queued ball to the Y of the ball in front of it over 100 ms.
                Tween.to(arrayBallMove[i], ActorAccessor.POS_Y, 100).target(arrayBallMove[i - 1].getY()).start(MyCaro.game.tweenManger);
            }

            // Slots beyond the balls left are hidden again, including slot 3 when three or fewer
            // remain.
            for (int i = Constant.NUM_BALL_MOVE; i < 4; i++) {
                arrayBallMove[i].setVisible(false);
            }

        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Clears the ring and derives the level's ring size, ball count, period and ball width, then
     * rebuilds the ring and queue and restarts the music.
     */
    public void newGame() {
        for (int i = 0; i < arrayBall.size(); i++) {
            arrayBall.get(i).ball.remove();
            arrayBall.get(i).bar.remove();
        }
        arrayBall.clear();
        state = GameState.PLAY;
        // The ring gains one ball every three levels, and the queue count follows the level's
        // place in its group of three: level 1 gives 5 and 7, level 2 gives 5 and 9, level 3 gives
        // 5 and 10 with period 3.7, and level 4 gives 6 and 9.
        Constant.NUM_BALL = 5 + (level - 1) / 3;
        int model = (level - 1) % 3;
        switch (model) {
            case 0:
                Constant.TIME_WHEEL = 4;
                Constant.NUM_BALL_MOVE = (int) (Constant.NUM_BALL * 1.5f);
                break;
            case 1:
                Constant.TIME_WHEEL = 4;
                Constant.NUM_BALL_MOVE = (int) (Constant.NUM_BALL * 1.5f + 2);
                break;
            case 2:
                Constant.TIME_WHEEL = 3.7f;
                Constant.NUM_BALL_MOVE = (int) (Constant.NUM_BALL * 1.5f + 3);
                break;
        }

        // Past level 12, balls shrink and the period grows by (level+30)/42: level 13 has width
        // times 42/43 and period 4 times 43/42, about 4.1.
        if (level > 12) {
            Constant.WIDTH_BALL = Constant.ROOT_WIDTH_BALL * 42 / (level + 30);
            for (int i = 0; i < arrayBallMove.length; i++) {
                arrayBallMove[i].setRealWidth(Constant.WIDTH_BALL);
            }
            Constant.TIME_WHEEL = Constant.TIME_WHEEL * (level + 30) / 42f;
        }

        for (int i = 0; i < Constant.NUM_BALL; i++) {
            BallCircle ball = new BallCircle();
            arrayBall.add(ball);
            addActor(ball.bar);
            addActor(ball.ball);
            // Start times are spread evenly over one period: at level 1 the five balls start at 0,
            // 0.8, 1.6, 2.4 and 3.2.
            ball.countTime = Constant.TIME_WHEEL * 1 / Constant.NUM_BALL * 1 * i;
        }
        // Speed is half a ball width, so it follows the size reduction above.
        Constant.SPEED_BALL = Constant.WIDTH_BALL * 0.5f;

        labelLevel.setText("Level " + level);
        bg.setColor(1, 1, 1, 1);

        reArrangeBall();

        // Level 1 shows a hint label that is removed after 2000 ms.
        if (level == 1) {
            final Label labelLine = new Label("Touch screen to move number ball, avoid blank ball",
                    new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
            labelLine.setWidth(getWidth() * 0.9f);
            labelLine.setWrap(true);
            addActor(labelLine);
            labelLine.setPosition(getWidth() * 0.5f - labelLine.getTextBounds().width * 0.5f,
                    getHeight() * 0.87f);

            MyCaro.game.runInGLThread(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    labelLine.remove();
                }
            }, 2000);
        }
        AaSound.playBackground();

    }


    /**
     * Ends a lost level: a red background and a 1800 ms try-again fade, followed by newGame at the
     * same level.
     */
    public void endGame() {
        state = GameState.END;
        bg.setColor(1, 0, 0, 1);
        AaSound.playCollision();
        AaSound.stopBackground();
        gameover.setVisible(true);
        tryAgain.setVisible(true);
        gameover.setColor(1, 1, 1, 0);
        tryAgain.setColor(1, 1, 1, 0);
        Timeline.createSequence().push(Tween.to(tryAgain, ActorAccessor.OPACITY, 500).target(1f)).pushPause(1000)
                .push(Tween.to(tryAgain, ActorAccessor.OPACITY, 300).target(0f))
                .start(MyCaro.game.tweenManger).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                newGame();
            }
        });

        countGame++;
        if (countGame > Math.random() * 3 + 3) {
            countGame = 0;
            UtilityGettor.inst().showPopup();
        }
    }

    /**
     * The particle effect is placed at the circle centre.
     */
    public void showParticle() {
        GameParticleActor jack = new GameParticleActor(MyCaro.game.particleTexture.aa);
        jack.setPosition(Constant.ROOT_X, Constant.ROOT_Y);
        addActor(jack);
        jack.start();
    }
}
