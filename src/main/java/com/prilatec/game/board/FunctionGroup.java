/*
 * Builds a small in-game panel holding two buttons, one to offer a draw and one to resign. The
 * panel is sized from the draw button, at three button widths by two button heights. Both click
 * handlers read the board layer's state and board type to decide what happens. An offline board is
 * answered locally, while a network board sends a request through CaroSendFactory. The panel hides
 * itself only after a click passes the state checks.
 */
package com.prilatec.game.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.UserData;
import com.prilatec.game.network.CaroSendFactory;

public class FunctionGroup extends Group{

	private GameEffectButton	btnDraw;
	private GameEffectButton	btnLose;
	public FunctionGroup(){
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
		Image bgLogin1 = new Image(nine);
		addActor(bgLogin1);
		
		btnDraw = new GameEffectButton(MyCaro.game.chessTexture.sendDraw,MyCaro.game.chessTexture.getScale());
		// The card is three draw-button widths by two heights, so a 60×40 button gives a 180×80
		// card.
		bgLogin1.setWidth(btnDraw.getWidth()*3);
		bgLogin1.setHeight(btnDraw.getHeight() * 2);
		
		NinePatch nine1 = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20, 20, 20);
		Image bg = new Image(nine1);
		
		addActor(bg);
		bg.setWidth(bgLogin1.getWidth());
		bg.setHeight(bgLogin1.getHeight());
		
		addActor(btnDraw);
		// This sets the same size again, because bgLogin1 was sized from the same button numbers.
		bg.setWidth(btnDraw.getWidth()*3);
		bg.setHeight(btnDraw.getHeight()*2);
		
		
		btnLose = new GameEffectButton(MyCaro.game.chessTexture.sendLose,MyCaro.game.chessTexture.getScale());
		
		addActor(btnLose);
		
		// The width left after two buttons is split into three equal gaps: left, between and
		// right. With W = 3w the gap is w/3, so for w = 60 the gap is 20, the draw button sits at
		// x 20 and the lose button at 20 + 20 + 60 = 100.
		float pad = (bg.getWidth() - btnDraw.getWidth() * 2) / 3;
		btnDraw.setRealX(pad);
		// This centres the draw button vertically, and the lose button copies its Y below.
		btnDraw.setRealY(bg.getHeight() * 0.5f - btnDraw.getHeight() * 0.5f);
		
		btnLose.setRealX(btnDraw.getRealX() + pad + btnDraw.getWidth());
		btnLose.setRealY(btnDraw.getRealY());
		
		// The group takes the card's size, so whatever contains it can lay it out by that size.
		setWidth(bg.getWidth());
		setHeight(bg.getHeight());
		btnDraw.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// state 1: match in progress
				if(MyCaro.game.caroScreen.getCotuongBoardLayer().state != 1){
					UtilityGettor.inst().toast(Localization.getString("MATCH_NOT_BEGIN"), true);
				}else if(MyCaro.game.caroScreen.getCotuongBoardLayer().countDraw>=5){
					UtilityGettor.inst().toast(Localization.getString("MAX_DRAW"), true);

				}else{
					// board type 1: offline, 0: network
					if(MyCaro.game.caroScreen.getCotuongBoardLayer().getTypeBoard() == 1){
						UtilityGettor.inst().toast(Localization.getString("WAIT_RESPONSE"), true);
						MyCaro.game.caroScreen.getCotuongBoardLayer().countDraw++;
						// On an offline board the offer is always refused: after a delayed
						// callback of 1000, a NOT_DRAW toast is shown.
						MyCaro.game.runInGLThread(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								UtilityGettor.inst().toast(Localization.getString("NOT_DRAW"), true);
							}
						},1000);
					}else if(MyCaro.game.caroScreen.getCotuongBoardLayer().getTypeBoard() == 0){
						CaroSendFactory.sendAskDraw();
					}
					// This point is reached for any board type once the checks pass, even a type
					// that is neither 0 nor 1, where nothing is sent.
					setVisible(false);
					CommonSound.playClick();

				}
				
			}
		
			
		});
		
		btnLose.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(MyCaro.game.caroScreen.getCotuongBoardLayer().state != 1){
					UtilityGettor.inst().toast(Localization.getString("MATCH_NOT_BEGIN"), true);
				}else{
					// Unlike the draw handler, every type other than 0 is handled here as offline.
					if(MyCaro.game.caroScreen.getCotuongBoardLayer().getTypeBoard() != 0){
						MyCaro.game.caroScreen.getCotuongBoardLayer().updateResultOffline(false);
						// 3 - playerID turns 1 into 2 and 2 into 1, so the other player's id is
						// passed as the result.
						MyCaro.game.caroScreen.getCotuongBoardLayer().resultGame(3-UserData.info.playerID);
					}else{
						CaroSendFactory.sendAskLose();
					}
					CommonSound.playClick();
					setVisible(false);
				}
			}
		});
	}

}
