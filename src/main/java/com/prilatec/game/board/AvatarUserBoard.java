/*
 * Builds a scene2d panel for one player, with name, level title, experience, gold, avatar, a
 * per-turn countdown and a whole-game countdown. The constructor sizes the background from the
 * screen's aspect ratio, sizes the group to match, and then places every child at fractions of
 * that size. On wide screens only the name and the game clock stay visible. updateInfo sets the
 * texts and avatar and primes a gold step that act uses frame by frame to animate the gold label.
 * When either countdown finishes, the board layer settles the game, with the flag chosen by
 * whether this panel shows the local user.
 */
package com.prilatec.game.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.gameroom.ActorUtility;
import com.prilatec.engine.template.GameCountDownText;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;

import java.io.File;

public class AvatarUserBoard extends Group implements IUtility.IPictureDownloadListener {
    /**
     * Set by onFinishLoading. act turns it into a texture on the next frame and then clears it.
     */
    File avatarFile;
    private Image bg;
    private Label name;
    private GameImage avatar;
    private Label exp;
    /**
     * The last PlayerInfo passed to updateInfo. The countdown listeners, the mask click and
     * updateExp all read it.
     */
    PlayerInfo info;
    private Label achievement;
    private Label gold;
    private GameImage bgClock;
    private GameCountDownText clock;
    private GameImage bgClockGame;
    private GameTimeCountDownText clockGame;
    private Label effectMoney;
    /**
     * Amount added to currentMoney on each frame. Zero means no gold animation is running.
     */
    private long changeMoney;
    private GameImage mask;
    /**
     * Gold value currently shown while the animation runs toward info.gold.
     */
    private long currentMoney;

    public AvatarUserBoard() {
        NinePatch ninePatchBg=new NinePatch(MyCaro.game.chessTexture.bgClockGame,12,12,12,12);
        bg=new Image(ninePatchBg);
        this.addActor(bg);

        name = new Label("player", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));

        // A 720x1280 portrait screen gives about 0.56, below 2/3, so it gets the taller layout at
        // 52% of the width. A 1280x720 landscape screen takes the compact branch, where the height
        // is 1.5 times the name label's height.
        float rate=MyCaro.game.width/MyCaro.game.height;
        float TARGET_RATE= 2/3f;
        if(rate>=TARGET_RATE){
            bg.setWidth(MyCaro.game.width*0.46f);
            bg.setHeight(name.getHeight()*1.5f);
        }else{
            bg.setWidth(MyCaro.game.width*0.46f);
            bg.setHeight(bg.getWidth()*0.52f);

        }


        NinePatch ninePatch2=new NinePatch(MyCaro.game.chessTexture.bgAvatar,20,20,20,20);
        Image bg2=new Image(ninePatch2);
        this.addActor(bg);
        bg2.setWidth(bg.getWidth());
        bg2.setHeight(bg.getHeight());
        bg2.setPosition(bg.getX(), bg.getY());

        // The group takes bg's size, and every later getWidth()/getHeight() fraction depends on
        // it, so bg must be sized before this point.
        this.setWidth(bg.getWidth());
        this.setHeight(bg.getHeight());

        avatar = new GameImage(MyCaro.game.chessTexture.avatarDefault, MyCaro.game.chessTexture.getScale());
        this.addActor(avatar);
        GameImage bgAvatar=new GameImage(MyCaro.game.chessTexture.bgAvatar, MyCaro.game.chessTexture.getScale());
        this.addActor(bgAvatar);
        bgAvatar.setX(getWidth()*0.06f);
        bgAvatar.setY(getHeight()*0.10f);
        // Both sides use the frame's width, so the avatar is a square at 80% of the frame width,
        // centred on the frame.
        avatar.setWidth(bgAvatar.getWidth()*0.8f);
        avatar.setHeight(bgAvatar.getWidth()*0.8f);
        avatar.setX(bgAvatar.getX()+bgAvatar.getWidth()*0.5f-avatar.getWidth()*0.5f);
        avatar.setY(bgAvatar.getY()+bgAvatar.getHeight()*0.5f-avatar.getHeight()*0.5f);
        this.addActor(name);
        name.setX(getWidth() * .10f);
        if(rate>=TARGET_RATE)
            name.setY( getHeight() *.10f );
        else{
            name.setY( getHeight()*.70f );

        }
        name.setTouchable(Touchable.disabled);

        exp = new Label("Kinh nghi\u1ec7m: 5454", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        this.addActor(exp);
        exp.setX( getWidth() * .43f);
        exp.setY( getHeight() * .5f );

        achievement = new Label("C\u1edd th\u1ee7", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        this.addActor(achievement);
        achievement.setX( exp.getX() );
        // Sits below exp by its own text height plus 10% of the panel height.
        achievement.setY( exp.getY() - achievement.getTextBounds().height -getHeight()*0.1f );

        gold = new Label("1000", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
        this.addActor(gold);
        gold.setX(exp.getX());
        gold.setY( getHeight() * .04f);
        gold.setTouchable(Touchable.disabled);

        bgClock = new GameImage(MyCaro.game.chessTexture.bgClock, MyCaro.game.chessTexture.getScale());
        this.addActor(bgClock);
        bgClock.setX( avatar.getX() + avatar.getWidth() * .5f - bgClock.getWidth() * .5f );
        bgClock.setY( avatar.getY() + avatar.getHeight() * .5f - bgClock.getHeight() * .5f );
        // Centring the origin makes the rotateTo swings added in setClock pivot around the icon's
        // middle.
        bgClock.setOrigin(bgClock.getWidth()/2, bgClock.getHeight()/2);
        ColorAction c1=new ColorAction();
        c1.setColor(new Color(.7f,.7f,.7f,1));
        c1.setTime(0.5f);
        ColorAction c2=new ColorAction();
        c2.setColor(new Color(1,1,1,1));
        c2.setTime(.5f);
        SequenceAction sequenceAction=new SequenceAction(c1,c2);
        RepeatAction ract=new RepeatAction();
        ract.setAction(sequenceAction);
        // A count of -1 repeats forever, so the icon pulses from grey to white once a second until
        // setClock clears it.
        ract.setCount(-1);
        bgClock.addAction(ract);

        clock = new GameCountDownText("10", new Label.LabelStyle(MyCaro.game.fontTexture.arisBigFont, new Color(1, 0, 0, 1)));
        this.addActor(clock);
        // Vertically centred on bgClock, with the text starting at 67% of the icon's width.
        clock.setY( bgClock.getY() + bgClock.getHeight() * .5f - clock.getTextBounds().height * 0.5f );
        clock.setPlayTime(true);
        clock.setX( bgClock.getX() + bgClock.getWidth() * .67f );

        bgClockGame = new GameImage(MyCaro.game.chessTexture.bgClockGame, MyCaro.game.chessTexture.getScale());
        this.addActor(bgClockGame);
        bgClockGame.setX(getWidth()*0.55f);
        if(rate>=TARGET_RATE)
            bgClockGame.setY( getHeight() *.10f );
        else{
            bgClockGame.setY( getHeight()*.70f);

        }


        clockGame = new GameTimeCountDownText("20:00", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1,1)));
        this.addActor(clockGame);
        clockGame.setY( bgClockGame.getY() + bgClockGame.getHeight() *.45f - clockGame.getTextBounds().height * 0.5f );
        clockGame.setPlayTime(true);
        // Centring uses the label width measured with the initial "20:00" text.
        clockGame.setX(bgClockGame.getX()+bgClockGame.getWidth()*0.5f-clockGame.getWidth()*0.5f );



        clockGame.setTouchable(Touchable.disabled);
        clock.setCountDownListener(new GameCountDownText.IFinishCountDown() {

            @Override
            public void finishCountDown() {
                // The flag is false when this panel shows the local user (UserData.info) and true
                // for the opponent. info is already set at this point because the constructor
                // calls updateInfoDefault.
                if (info.playerID == UserData.info.playerID)
                    MyCaro.game.caroScreen.getCotuongBoardLayer().autoResultOffline(false);
                else
                    MyCaro.game.caroScreen.getCotuongBoardLayer().autoResultOffline(true);
            }
        });
        clockGame.setCountDownListener(new GameTimeCountDownText.IFinishCountDown() {

            @Override
            public void finishCountDown() {
                if (info.playerID == UserData.info.playerID)
                    MyCaro.game.caroScreen.getCotuongBoardLayer().autoResultOffline(false);
                else
                    MyCaro.game.caroScreen.getCotuongBoardLayer().autoResultOffline(true);
            }
        });

        // The compact layout has room only for the name and the game clock.
        if(rate>=TARGET_RATE){
            gold.setVisible(false);
            exp.setVisible(false);
            achievement.setVisible(false);
            avatar.setVisible(false);
            bgAvatar.setVisible(false);

        }

        // Gives info a placeholder player so the listeners and the mask click never read a null
        // field.
        updateInfoDefault();

        // Added last so it sits on top of every other child. It catches clicks over the lower 80%
        // of the panel.
        mask=new GameImage(MyCaro.game.chessTexture.mask,MyCaro.game.chessTexture.getScale());
        mask.setWidth(getWidth());
        mask.setHeight(getHeight()*0.8f);
        addActor(mask);

        mask.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyCaro.game.caroScreen.showInfoLayer(info);
            }
        });

    }


    /**
     * A negative time ends this player's turn: both clocks pause and the turn clock hides.
     * Otherwise the turn countdown starts and the game clock resumes. clearActions drops the
     * constructor's endless pulse before the new actions are added. Each swing cycle lasts 1
     * second, so time=10 gives ten cycles. The avatar is greyed here but not restored in the
     * negative branch; setShadow(false) resets it.
     */
    public void setClock(int time) {
        if (time < 0) {
            clock.reset();
            clock.pause();
            clock.setVisible(false);
            bgClock.setVisible(false);

            clockGame.pause();
        } else {
            clock.setVisible(true);
            clock.startTime(time);
            bgClock.setVisible(true);
            bgClock.clearActions();
            bgClock.addAction(Actions.repeat(time,
                    Actions.sequence(
                            Actions.rotateTo(30, 0.5f),
                            Actions.rotateTo(-30, 0.5f)
                    )
            ));
            bgClock.addAction(Actions.repeat(-1,
                    Actions.sequence(
                            Actions.color(new Color(0.5f, 0.5f, 0.5f, 1), 0.5f),
                            Actions.color(new Color(1, 1, 1, 1), 0.5f)
                    )
            ));
            this.avatar.setColor(.5f, .5f, .5f, 1f);

            clockGame.resume();
        }
    }

    public void setClockGame(int time) {
        clockGame.setTime(time);
    }

    /**
     * An empty avatar string selects a built-in image by level, from ConfigModel.getLevel(exp). A
     * non-empty one starts a 64x64 download saved as username.png, and it downloads again on every
     * call even when the value is unchanged. A null avatar leaves the image as it is.
     */
    public void updateInfo(PlayerInfo info) {
        if (info.avatar != null && (this.info == null ||
                (!info.avatar.equals("") || !this.info.avatar.equals(info.avatar)))) {
            if (info.avatar.equals("")) {
                this.avatar.setDrawable(new TextureRegionDrawable(new TextureRegionDrawable(
                        MyCaro.game.chessTexture.avatar
                                .get(ConfigModel.getLevel(info.exp)))));
            } else
                UtilityGettor.inst().downloadPictureAsync(info.username, info.avatar, 64, 64,
                        info.username + ".png", this);

        } else if (info.avatar!=null&&info.avatar.equals("")) {
            this.avatar.setDrawable(new TextureRegionDrawable(
                    new TextureRegionDrawable(
                            MyCaro.game.chessTexture.avatar.get(ConfigModel.getLevel(info.exp)))));
        }
        // On the first call there is no previous info, so the gold label keeps whatever text it
        // had.
        if (this.info != null) {
            // gold label counts toward the new value in 40 steps (see act)
            changeMoney = (info.gold - this.info.gold) / 40;
            currentMoney = this.info.gold;

            if (changeMoney == 0) {
                // This shows the new gold at once.
                gold.setText(ActorUtility.formatNumber(info.gold));
            }
        }

        name.setText(ActorUtility.getShortDefineName(info.username, 10));
        exp.setText("Exp: " + ActorUtility.formatNumber(info.exp));
        achievement.setText(ConfigModel.getNameExp(info.exp));
        // Stored last so the comparisons above see the previous player's values.
        this.info = info;
    }

    public void updateInfoDefault() {

        PlayerInfo info = new PlayerInfo();
        info.username = "-----------";
        info.gold = 0;
        info.exp = 0;
        this.updateInfo(info);
    }


    @Override
    public void onError(Exception e) {
        this.avatar.setDrawable(new TextureRegionDrawable(MyCaro.game.chessTexture.avatarDefault));
    }

    @Override
    public void onFinishLoading(String url, File outFile) {
        // Only keeps the file. The texture is built in act.
        avatarFile = outFile;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The animation runs until the value lands within one step of the target, then shows the
        // final amount with a "$" suffix. For 1000 to 1410 with step 10, frame 40 shows 1400
        // because 10 is not less than 10. Frame 41 reaches 1410 and finishes.
        if (info != null && changeMoney != 0) {
            Log.println("current Money " + currentMoney );

            currentMoney += changeMoney;
            if (Math.abs(currentMoney - info.gold) < Math.abs(changeMoney)) {
                gold.setText(ActorUtility.formatNumber(info.gold) + "$");
                changeMoney = 0;
                currentMoney = info.gold;
            } else {
                gold.setText(ActorUtility.formatNumber(currentMoney) );
            }
        }

        if (avatarFile != null) {

            // Clearing avatarFile afterwards makes each finished download build exactly one
            // texture.
            Texture tex = new Texture(new FileHandle(avatarFile));

            TextureRegion region = new TextureRegion(tex);
            TextureRegionDrawable tDrawable = new TextureRegionDrawable(region);
            avatar.setDrawable(tDrawable);
            avatarFile = null;
        }
    }

    public PlayerInfo getUserInfo() {
        return info;
    }

    /**
     * Hides and zeroes both clocks and pauses them, so nothing counts down until setClock runs
     * again.
     */
    public void newGame() {
        if (effectMoney != null)
            effectMoney.setVisible(false);

        clock.setVisible(false);
        bgClock.setVisible(false);
        clockGame.setTime(0);
        clock.setTime(0);

        clock.pause();
        clockGame.pause();
    }

    /**
     * Dims or restores the background and avatar together. This also undoes the grey tint that
     * setClock applies to the avatar.
     */
    public void setShadow(boolean isShadow) {

        if (isShadow) {
            bg.setColor(0.5f, 0.5f, 0.5f, 1);
            avatar.setColor(0.5f, 0.5f, 0.5f, 1);
        } else {
            bg.setColor(1f, 1f, 1f, 1);
            avatar.setColor(1f, 1f, 1f, 1);
        }
    }

    public void setScoreWin() {

    }

    /**
     * One label is reused. It is removed and re-added so it becomes the last child and draws above
     * the mask and avatar. Positive amounts get a "+" prefix.
     */
    public void effectMoney(long money) {
        if (effectMoney != null)
            effectMoney.remove();

        String st = ActorUtility.formatNumber(money);
        if (money > 0)
            st = "+" + st;

        if (effectMoney == null)
            effectMoney = new Label(st, new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 0, 0, 1)));
        else
            effectMoney.setText(st);

        this.addActor(effectMoney);
        effectMoney.setVisible(true);

        effectMoney.setX(avatar.getX() + (avatar.getWidth() - effectMoney.getWidth()) / 2);
        effectMoney.setY(avatar.getY() + (avatar.getHeight() - effectMoney.getHeight()) / 2);
        // Starts fully transparent so the first tween fades it in.
        effectMoney.getColor().a = 0;
        // The label fades in over 500, rises by 60% of the avatar height over 1000, then fades out
        // over 2000, all in the tween manager's time units. The callback hides it when the
        // sequence completes.
        Timeline.createSequence()
                .push(Tween.to(effectMoney, ActorAccessor.OPACITY, 500).target(1))
                .push(Tween.to(effectMoney, ActorAccessor.POS_XY, 1000).target(effectMoney.getX(),
                        avatar.getY() + (avatar.getHeight() - effectMoney.getHeight()) / 2 + avatar.getHeight() * 0.6f))
                .push(Tween.to(effectMoney, ActorAccessor.OPACITY, 2000).target(0))
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        effectMoney.setVisible(false);

                    }
                })
        .start(MyCaro.game.tweenManger);

    }

    /**
     * Changes the stored PlayerInfo in place. The label here combines the level title with the
     * number, while updateInfo writes the "Exp: " form.
     */
    public void updateExp(int addExp) {
        info.exp += addExp;
        exp.setText(ConfigModel.getNameExp(info.exp) + ": " + ActorUtility.formatNumber(info.exp));
    }

    /**
     * Converts the gold label's position into the parent's coordinates by adding the group offset.
     * Scale and rotation are not applied.
     */
    public Vector2 getPointIconGold() {
        Vector2 vt=new Vector2(gold.getX()+getX(),gold.getY()+getY());
        return vt;
    }

}
