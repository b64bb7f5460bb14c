/*
 * A popup that reports a finished game's score. It uses a dialog background shrunk to 80% and
 * centred, two labels, and play and share buttons side by side. showScore compares the score with
 * UserData.highscoreLines. A new best updates the stored value, refreshes the lines layer's
 * high-score display, plays the win sound and saves preferences. The labels are then recentred,
 * and the layer appears, growing from scale 0.2 to 1. Play starts a new game on the lines layer
 * and hides this popup.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

public class LinesScoreLayer extends BaseLayer {
    public int currentScore;
    /**
     * A field initialiser, so it runs before the constructor body resizes and positions the image.
     */
    private Image bg = addImage(MyCaro.game.linesTexture.bgDialog, MyCaro.game.linesTexture.getScale());
    private Image bgDark;
    private Label labelScore, labelHighScore, labelEndGame;
    private GameEffectButton btnShare, btnPlay;

    public LinesScoreLayer(float width, float height) {
        super(width, height);
        bg.setWidth(bg.getWidth() * 0.8f);
        bg.setHeight(bg.getHeight() * 0.8f);
        bg.setPosition((width - bg.getWidth()) * 0.5f, (height - bg.getHeight()) * 0.5f);

        labelScore = new Label("Score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelScore);
        labelScore.setPosition(bg.getX() + bg.getWidth() * 0.2f, bg.getY() + bg.getHeight() * 0.9f - labelScore.getHeight());

        labelHighScore = new Label("Your score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelHighScore);
        // Placed 1.7 text heights below the score label.
        labelHighScore.setPosition(labelScore.getX(), labelScore.getY() - labelScore.getTextBounds().height * 1.7f);

        btnShare = new GameEffectButton(MyCaro.game.linesTexture.btnShare, MyCaro.game.linesTexture.getScale());
        addActor(btnShare);

        btnPlay = new GameEffectButton(MyCaro.game.linesTexture.btnPlay, MyCaro.game.linesTexture.getScale());
        addActor(btnPlay);

        // Splits the space left over beside the two buttons into three equal gaps (left, middle,
        // right), using the share button's height as each button's width.
        float pad = (bg.getWidth() - btnShare.getHeight() * 2) / 3;
        btnPlay.setRealY(bg.getY() + bg.getHeight() * 0.1f);
        btnShare.setRealY(btnPlay.getRealY());
        btnPlay.setRealX(bg.getX() + pad);
        btnShare.setRealX(btnPlay.getRealX() + btnPlay.getWidth() + pad);

        initListener();
        // The root origin is set to the centre so that the scale animation in showScore grows from
        // the middle.
        getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
    }

    private void initListener() {
        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                MyCaro.game.share("DLKJFDL ");
            }
        });

        btnPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                MyCaro.game.caroScreen.linesLayer.newGame();
                hide();
            }
        });
    }

    public void showScore(int score) {
        currentScore = score;

        if (score > UserData.highscoreLines) {
            UserData.highscoreLines = score;
            MyCaro.game.caroScreen.linesLayer.updateHighScore();
            labelScore.setText("Score: " + score);

            UserData.highscoreLines = score;
            labelHighScore.setText("New Best: " + UserData.highscoreLines);

            ChessSound.playWin();
            PreferenceHandler.savePreference();
        } else {
            labelScore.setText("Score: " + score);
            labelHighScore.setText("Best: " + UserData.highscoreLines);
        }

        // Recentres both labels after their text changes, because the preferred width depends on
        // the text.
        labelScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelScore.getPrefWidth() * 0.5f));
        labelHighScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelHighScore.getPrefWidth() * 0.5f));

        setVisible();
        ScaleToAction ac = new ScaleToAction();
        // Scale starts at 0.2, and the action brings it to 1 over 0.2 seconds.
        getRoot().setScale(0.2f);
        ac.setScale(1);
        ac.setDuration(0.2f);
        getRoot().addAction(ac);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
