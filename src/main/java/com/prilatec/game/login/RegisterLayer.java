/*
 * Builds the sign-up screen and handles its input: a full-screen background, a logo, a translucent
 * panel holding three input frames, and register and cancel buttons. Text fields are created by
 * key through UtilityGettor and placed in screen coordinates over the frames. The register click
 * reads those fields, checks them, then shows the loading layer and sends the request, while
 * cancel returns to the login layer. show() resets the camera, fades in from black and clears the
 * fields, and showVisiblePass() scrolls the view to the password field.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.name.NameEdit;
import com.prilatec.game.network.CaroSendFactory;

public class RegisterLayer extends BaseLayer {
    /**
     * Frames that the text fields are sized and positioned over, so they must be placed before the
     * fields are created.
     */
    private GameImage nameEdit, passEdit, rePassEdit;
    private GameEffectButton btnReg, btnDeny;
    /**
     * Black overlay faded out by show(); it is not touchable, so it never blocks clicks on the
     * controls beneath it.
     */
    private Image bgDark;
    public static final String CMD_SUBMIT = "$SignUp.Submit";

    public RegisterLayer(float width, float height) {
        super(width, height);
        NinePatch nine = new NinePatch(MyCaro.game.loadingTexture.bg, 12, 12, 12, 12);
        Image bgTable = new Image(MyCaro.game.loadingTexture.bg);
        addActor(bgTable);
        bgTable.setWidth(getWidth());
        bgTable.setHeight(getHeight());
        {
            Image logo = addImage(MyCaro.game.chessTexture.iconLogoCaro, MyCaro.game.chessTexture.getScale());
            logo.setX(getWidth() * 0.5f - logo.getWidth() * 0.5f);
            logo.setY(getHeight() - logo.getHeight());
        }
        // them bg - man hinh bg
        {
            // Panel height is three input rows plus four gaps of 0.6 row each; for a scaled row
            // height of 50 that gives 150 + 4 * 30 = 270.
            float heightLogin = MyCaro.game.chessTexture.inputLogin.getRegionHeight() * MyCaro.game.chessTexture.getScale() * 3;
            float padY = MyCaro.game.chessTexture.inputLogin.getRegionHeight() * MyCaro.game.chessTexture.getScale() * 0.6f;
            heightLogin += padY * 4;
            {
                // Same size and position as the panel below, drawn first at 70% alpha as a
                // translucent backing.
                NinePatch bg = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
                Image bgLogin = new Image(bg);
                addActor(bgLogin);
                bgLogin.setWidth(getWidth() * 0.95f);
                bgLogin.setHeight(heightLogin);
                bgLogin.setPosition((getWidth() - bgLogin.getWidth()) * 0.5f, (getHeight() * 0.5f - bgLogin.getHeight() * 0.2f) * 1f);
                bgLogin.setColor(1f, 1f, 1f, 0.7f);
            }
            NinePatch bg = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
            Image bgLogin = new Image(bg);
            addActor(bgLogin);
            bgLogin.setWidth(getWidth() * 0.95f);
            bgLogin.setHeight(heightLogin);
            // Centred horizontally; the bottom sits at half the layer height minus 20% of the
            // panel height, e.g. 400 - 54 = 346 for an 800-high layer and a 270-high panel, so
            // most of the panel lies above the centre.
            bgLogin.setPosition((getWidth() - bgLogin.getWidth()) * 0.5f, (getHeight() * 0.5f - bgLogin.getHeight() * 0.2f) * 1f);
            //user-pass
            {
                nameEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
                nameEdit.setX(bgLogin.getX() + bgLogin.getWidth() * 0.03f);
                // The name frame's top is one gap below the panel top, and each later frame is
                // stacked one frame height plus one gap below the previous one.
                nameEdit.setY(bgLogin.getY() + bgLogin.getHeight() - padY - nameEdit.getHeight());
                addActor(nameEdit);

                passEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
                passEdit.setX(nameEdit.getX());
                passEdit.setY(nameEdit.getY() - nameEdit.getHeight() - padY);
                addActor(passEdit);

                rePassEdit = addImage(MyCaro.game.chessTexture.inputLogin, MyCaro.game.chessTexture.getScale());
                rePassEdit.setX(nameEdit.getX());
                rePassEdit.setY(passEdit.getY() - passEdit.getHeight() - padY);
                addActor(rePassEdit);

                float addPos1 = 0, addPos2 = 0;

                // The text field call takes a top offset measured from the top of the screen, so
                // the y-up frame position is flipped: 800 - 500 - 50 = 250 for a frame at y 500
                // that is 50 high; the addPos offsets are zero.
                UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
                        NameEdit.NAME_REGISTER, "", nameEdit.getWidth(),
                        nameEdit.getHeight(), height - nameEdit.getY() - nameEdit.getHeight() - addPos1, nameEdit.getX());

                UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
                        NameEdit.PASS_REGISTER, "", passEdit.getWidth(),
                        passEdit.getHeight(), height - passEdit.getY() - passEdit.getHeight() - addPos2, passEdit.getX());

                UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
                        NameEdit.REPASS_REGISTER, "", rePassEdit.getWidth(),
                        rePassEdit.getHeight(), height - rePassEdit.getY() - rePassEdit.getHeight() - addPos2, rePassEdit.getX());
                PreferenceHandler.loadPreference();
                addNameEdit(NameEdit.PASS_REGISTER);
                addNameEdit(NameEdit.NAME_REGISTER);
                addNameEdit(NameEdit.REPASS_REGISTER);

                UtilityGettor.inst().setTextFieldHint(Localization.getString("NAME_USER"),
                        NameEdit.NAME_REGISTER);
                UtilityGettor.inst().setTextFieldHint(Localization.getString("PASS_WORD"),
                        NameEdit.PASS_REGISTER);
                UtilityGettor.inst().setTextFieldHint(Localization.getString("RE_PASS_WORD"),
                        NameEdit.REPASS_REGISTER);

            }
            //btn ok - cancel
            {
                btnReg = addEffectButton(MyCaro.game.chessTexture.btnReg, MyCaro.game.chessTexture.getScale());
                // Both buttons are right-aligned inside the panel with a margin of 0.1 button
                // width; register sits just above the panel's middle and cancel below it.
                btnReg.setRealX(bgLogin.getX() + bgLogin.getWidth() - btnReg.getWidth() * 1.1f);
                btnReg.setRealY(bgLogin.getY() + bgLogin.getHeight() * 0.5f + btnReg.getHeight() * 0.3f);
                btnDeny = addEffectButton(MyCaro.game.chessTexture.btnDeny, MyCaro.game.chessTexture.getScale());
                btnDeny.setRealX(btnReg.getRealX());
                btnDeny.setRealY(bgLogin.getY() + bgLogin.getHeight() * 0.5f - btnReg.getHeight() * 1.3f);
            }
        }
        bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        bgDark.setVisible(false);
        bgDark.setTouchable(Touchable.disabled);
        bgDark.setSize(getWidth(), getHeight());
        addActor(bgDark);
        // The listeners need btnReg and btnDeny to exist, so this must run after the buttons are
        // created.
        initListener();
        hideNameEdit();
    }

    private void initListener() {
        btnReg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Checks run in order, and only the first failure shows a toast: empty name, empty
                // password, password and repeat not identical, name under 4 characters, then
                // password under 6. For example, name "abc" with matching 7-character passwords
                // gets NAME_SHORT.
                String name = UtilityGettor.inst().getString(NameEdit.NAME_REGISTER);
                String pass = UtilityGettor.inst().getString(NameEdit.PASS_REGISTER);
                String rePass = UtilityGettor.inst().getString(NameEdit.REPASS_REGISTER);
                if (name.equals(""))
                    UtilityGettor.inst().toast(Localization.getString("INPUT_NAME"), true);
                else if (pass.equals(""))
                    UtilityGettor.inst().toast(Localization.getString("INPUT_PASS"), true);
                else if (pass.compareTo(rePass) != 0)
                    UtilityGettor.inst().toast(Localization.getString("CONFIMR_PASS_WRONG"), true);
                else if (name.length() < 4) {
                    UtilityGettor.inst().toast(Localization.getString("NAME_SHORT"), true);
                } else if (pass.length() < 6) {
                    UtilityGettor.inst().toast(Localization.getString("PASS_SHORT"), true);
                } else {
                    // Reached only when every check passes; the loading layer is shown before the
                    // request is sent.
                    CommonSound.playClick();
                    MyCaro.game.caroScreen.showLoadingLayer();
                    CaroSendFactory.register();
                }
            }
        });
        btnDeny.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // All layers are removed before the login layer is shown.
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showLoginLayer();
            }
        });
    }

    public void showVisiblePass() {
        // Moves the camera down so that, on screen, the top of the password frame sits 5% below
        // the top edge. For height 800 and a frame top at 500 this gives 400 - (760 - 500) = 140,
        // so the view covers -260 to 540.
        getCamera().position.y = (getHeight() / 2f) - (getHeight() * 0.95f - passEdit.getY() - passEdit.getHeight());
        showNameEdit();
    }

    @Override
    public boolean keyDown(int keyCode) {
        return super.keyDown(keyCode);
    }

    public void show() {
        setVisible();
        // Recentres the camera, undoing any shift made by showVisiblePass().
        getCamera().position.y = getHeight() / 2;
        bgDark.setVisible(true);
        // The overlay starts fully opaque and fades to alpha 0 over one second, which gives the
        // fade-in.
        bgDark.setColor(0, 0, 0, 1);
        AlphaAction action = new AlphaAction();
        action.setAlpha(0f);
        action.setDuration(1f);
        bgDark.addAction(action);
        // Every register field is emptied, so input from an earlier visit does not carry over.
        UtilityGettor.inst().setTextField(NameEdit.EMAIL_REGISTER, "");
        UtilityGettor.inst().setTextField(NameEdit.REPASS_REGISTER, "");
        UtilityGettor.inst().setTextField(NameEdit.PASS_REGISTER, "");
        UtilityGettor.inst().setTextField(NameEdit.NAME_REGISTER, "");
    }

    public boolean checkValidEmail(String email) {
        // String.matches requires the whole string to fit the pattern, so the result is true only
        // for a full match.
        String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
        email.matches(EMAIL_REGEX);
        return email.matches(EMAIL_REGEX);
    }
}
