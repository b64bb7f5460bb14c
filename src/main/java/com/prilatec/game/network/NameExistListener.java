/*
 * Dialog click handler whose OK button opens the change layer on caroScreen, while cancel leaves
 * the current screen untouched.
 */
package com.prilatec.game.network;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;

class NameExistListener implements GameDialog.ClickListener {
    final ExtensionResponseListener outer;

    NameExistListener(ExtensionResponseListener outer) {
        this.outer = outer;
    }

    public void onOk() {
        MyCaro.game.caroScreen.showChangeLayer();
    }

    public void onCancel() {
    }
}
