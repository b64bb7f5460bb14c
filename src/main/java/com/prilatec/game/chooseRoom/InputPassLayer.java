/*
 * Modal dialog that asks for a room password: show(roomId) stores the room and grows the layer
 * from its centre, OK reads a native text field and sends a join request with that id and
 * password, and Cancel or a touch outside the panel hides it. The constructor centres a panel,
 * places an input image in its upper part with a native text field over it, and puts the two
 * buttons beneath.
 */
package com.prilatec.game.chooseRoom;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.network.CaroSendFactory;

public class InputPassLayer extends BaseLayer {
    private GameEffectButton btnCancel;
    private GameEffectButton btnOk;

    private Image bgChat;
    /**
     * Set only by show; before any show it keeps the int default of zero.
     */
    private int roomId;

    public InputPassLayer(float width, float height) {
        super(width, height);

        Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1.0f);
        bgDark.setWidth(width);
        bgDark.setHeight(height);

        NinePatch nineZone = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
        Image imZone = new Image(nineZone);
        addActor(imZone);
        imZone.setWidth(getWidth() * 0.8f);
        // The panel is 80% of the layer's width and half as tall as it is wide, e.g. 800 by 400 on
        // a 1000-wide layer.
        imZone.setHeight(imZone.getWidth() * 0.5f);
        imZone.setPosition((getWidth() - imZone.getWidth()) * 0.5f, (getHeight() - imZone.getHeight()) * 0.5f);

        NinePatch ninebgTable = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
        bgChat = new Image(ninebgTable);
        addActor(bgChat);
        bgChat.setWidth(imZone.getWidth());
        bgChat.setHeight(imZone.getHeight());
        bgChat.setPosition(imZone.getX(), imZone.getY());


        Image inputLogin = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
        inputLogin.setWidth(bgChat.getWidth() * 0.8f);
        inputLogin.setX(bgChat.getX() + bgChat.getWidth() * 0.1f);
        // The input image's bottom edge sits at 60% of the panel's height.
        inputLogin.setY(bgChat.getHeight() * 0.6f + bgChat.getY());
        addActor(inputLogin);


        // The native field is placed in screen coordinates measured from the top, so its offset is
        // the layer height minus the image's top edge: layer height 720, image Y 400 and height 60
        // give 260.
        UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this, "inputPassTable", "", inputLogin.getWidth(), inputLogin.getHeight(), height - inputLogin.getY() - inputLogin.getHeight(), inputLogin.getX());
        addNameEdit("inputPassTable");
        UtilityGettor.inst().setTextFieldHint(Localization.getString("INPUT_PASS_TABLE"), "inputPassTable");

        btnCancel = addEffectButton(MyCaro.game.chessTexture.btnCancel, MyCaro.game.chessTexture.getScale());
        btnOk = addEffectButton(MyCaro.game.chessTexture.btnOk, MyCaro.game.chessTexture.getScale());
        // Splits the spare width into three equal gaps around two buttons, using Cancel's width
        // for both: panel 800 and buttons 200 give gaps of 133.3, with OK at +133.3 and Cancel at
        // +466.7.
        float dis = (bgChat.getWidth() - btnCancel.getWidth() * 2) / 3.0f;
        btnOk.setPosition(bgChat.getX() + dis, bgChat.getY() + bgChat.getHeight() * 0.2f);
        btnCancel.setPosition(btnOk.getX() + dis + btnOk.getWidth(), btnOk.getY());

        initListener();
        // Centres the root's origin so the scaling in show grows from the middle of the screen.
        getRoot().setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);

        // The field starts hidden.
        UtilityGettor.inst().hideTextField("inputPassTable");
    }

    public void initListener() {
        btnOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads the password when OK is clicked and sends it with the roomId stored by the
                // last show.
                String pass = UtilityGettor.inst().getString("inputPassTable");
                MyCaro.game.caroScreen.showLoadingLayer();
                CheckTimeout.getInstance().update();
                CaroSendFactory.sendJoinRoom(roomId, pass);
            }
        });

        btnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // screenY counts from the top, while bgChat's position counts from the bottom, so the Y
        // value is flipped before the bounds test.
        int y = (int) (getHeight() - screenY);
        // Touches outside the dialog close it
        if (screenX >= bgChat.getX() &&
                screenX <= bgChat.getX() + bgChat.getWidth() &&
                y >= bgChat.getY() && y <= bgChat.getY() + bgChat.getHeight()) {

        } else {
            hide();
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    public void show(int roomId) {
        setVisible();
        this.roomId = roomId;
        ScaleToAction action = new ScaleToAction();
        // Resets the scale to 0.2 before adding the action, so each show replays the 0.2-second
        // grow to full size.
        getRoot().setScale(0.2f);
        action.setScale(1.0f);
        action.setDuration(0.2f);
        getRoot().addAction(action);
    }
}
