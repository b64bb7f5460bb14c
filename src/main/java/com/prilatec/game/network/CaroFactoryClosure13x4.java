package com.prilatec.game.network;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.MyCaro;

/**
 * Dialog listener whose OK opens the change layer; Cancel does nothing.
 */
class CaroFactoryClosure13x4 implements GameDialog.ClickListener {
    final CaroFactoryClosure13 outer;

    CaroFactoryClosure13x4(CaroFactoryClosure13 outer) {
        this.outer = outer;
    }

    public void onOk() {
        MyCaro.game.caroScreen.showChangeLayer();
    }

    public void onCancel() {
    }
}
