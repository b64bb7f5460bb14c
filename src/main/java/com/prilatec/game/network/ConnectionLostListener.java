/*
 * Reacts to a lost server connection. It always clears the default-login flag, and shows a
 * disconnect dialog only while the player is in a game and no login, register or posture-board
 * layer is visible. Pressing OK on that dialog returns to the login layer.
 */
package com.prilatec.game.network;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;
import com.smartfoxserver.v2.exceptions.SFSException;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;

class ConnectionLostListener implements IEventListener {

    ConnectionLostListener() {
    }

    @Override
    public void dispatch(BaseEvent be) throws SFSException {
        UserData.loginDefault = false;
        // Both empty branches do nothing: outside a game, or while a login, register or
        // posture-board layer is showing, no dialog appears.
        if (!UserData.inChess) {

        } else if (MyCaro.game.caroScreen.getLoginLayer().visible ||
                (MyCaro.game.caroScreen.getRegisterLayer() != null && MyCaro.game.caroScreen.getRegisterLayer().visible) ||
                (MyCaro.game.caroScreen.getPostureBoardLayer() != null && MyCaro.game.caroScreen.getPostureBoardLayer().visible)) {

        } else {
            MyCaro.game.caroScreen.showDialogChess(Localization.getString("DISCONNECT"), GameDialog.OK, new GameDialog.ClickListener() {

                @Override
                public void onOk() {
                    MyCaro.game.caroScreen.removeAllLayer();
                    MyCaro.game.caroScreen.showLoginLayer();
                    CommonSound.playAppear();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
