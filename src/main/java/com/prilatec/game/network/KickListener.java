/*
 * Handles the OK button of a dialog: it clears every layer, returns to the room list when
 * ChooseRoomLayer exists and reports getIsPlay, otherwise to the lobby, then plays the appear
 * sound. Cancel does nothing.
 */
package com.prilatec.game.network;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;

class KickListener implements GameDialog.ClickListener {
    final ExtensionResponseListener outer;

    KickListener(ExtensionResponseListener outer) {
        this.outer = outer;
    }

    public void onOk() {
        MyCaro.game.caroScreen.removeAllLayer();
        if (MyCaro.game.caroScreen.getChooseRoomLayer() == null || !MyCaro.game.caroScreen.getChooseRoomLayer().getIsPlay()) {
            MyCaro.game.caroScreen.showLobbyLayer();
        } else {
            MyCaro.game.caroScreen.showChooseRoomLayer();
        }
        CommonSound.playAppear();
    }

    public void onCancel() {
    }
}
