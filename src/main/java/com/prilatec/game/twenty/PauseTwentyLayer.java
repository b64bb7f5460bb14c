/*
 * Shows a pause screen: a dark image stretched over the whole layer, with a play button centred on
 * it. Clicking play hides the layer and sets the twenty layer's state back to PLAY, which
 * ProgressTimer checks before counting down.
 */
package com.prilatec.game.twenty;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.TwentyTexture;

public class PauseTwentyLayer extends BaseLayer {
    public GameEffectButton btnPlay;
    public PauseTwentyLayer(float width, float height) {
        super(width, height);
        init();
    }

    public void init() {
        GameImage bg = addImage(MyCaro.game.twentyTexture.bgDark, 1);
        bg.setSize(getWidth(), getHeight());

        // The button uses the twenty texture's own scale, reached through a cast to TwentyTexture.
        btnPlay = addEffectButton(MyCaro.game.twentyTexture.btnPlay, ((TwentyTexture)MyCaro.game.twentyTexture).scale);

        btnPlay.setRealX(getWidth() * 0.5f - btnPlay.getWidth() * 0.5f);
        btnPlay.setRealY(getHeight() * 0.5f - btnPlay.getHeight() * 0.5f);

        btnPlay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                MyCaro.game.caroScreen.twentyLayer.state = TwentyLayer.GameState.PLAY;
            }
        });

    }
}
