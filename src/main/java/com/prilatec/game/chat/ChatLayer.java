/*
 * Runs a modal chat panel made of a dimmed backdrop, a framed box with a scroll pane of message
 * labels, a text field named "chat" and a send button. The send button reads the field through
 * UtilityGettor and passes the text to CaroSendFactory as Message.MESSAGE. receiveMessage stacks a
 * coloured label per message and grows the scrolled group. show scales the layer in, a touch
 * outside the box hides it, and reset clears the history.
 */
package com.prilatec.game.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;
import com.prilatec.game.network.CaroSendFactory;

public class ChatLayer extends BaseLayer {

	private Image bgChat;
	private ScrollPane scroll;
	int count = 0;
	/**
	 * Running total of the stacked label heights. It is the y at which the next message is placed,
	 * and only reset sets it back to zero.
	 */
	private float heightChat;
	private Group group;

	public ChatLayer(float width, float height) {
		super(width, height);
		Image bgDark = addImage(MyCaro.game.chessTexture.bgDark, 1);
		bgDark.setWidth(width);
		bgDark.setHeight(height);
		NinePatch nine = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12,
				12, 12);
		Image bgLogin1 = new Image(nine);
		addActor(bgLogin1);
		bgLogin1.setWidth(getWidth() * .9f);
		bgLogin1.setHeight(bgLogin1.getWidth() * .7f);
		bgLogin1.setPosition((getWidth() - bgLogin1.getWidth()) * .5f,
				(getHeight() - bgLogin1.getHeight()) * .5f);

		NinePatch nine1 = new NinePatch(MyCaro.game.chessTexture.bgAvatar, 20, 20,
				20, 20);
		bgChat = new Image(nine1);
		addActor(bgChat);
		bgChat.setWidth(bgLogin1.getWidth());
		bgChat.setHeight(bgLogin1.getHeight());
		bgChat.setPosition(bgLogin1.getX(), bgLogin1.getY());
		group = new Group();
		scroll = new ScrollPane(group);

		group.setWidth(bgChat.getWidth() * .9f);

		Label l = new Label("fdhgdgdg dgg  kfjsl fls dls fs flasj",
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));

		Image img = new Image(MyCaro.game.chessTexture.btnSend);

		scroll.setHeight(bgChat.getHeight() * .6f);
		scroll.setWidth(bgChat.getWidth() * .9f);
		// The message group starts empty at zero height and grows only in receiveMessage.
		group.setHeight(0);

		scroll.setPosition(bgChat.getX() + bgChat.getWidth() * .05f,
				bgChat.getY() + bgChat.getHeight() * .1f);
		addActor(scroll);
		
		Image nameEdit = addImage(
				MyCaro.game.chessTexture.inputLogin,
				MyCaro.game.chessTexture.getScale());
		nameEdit.setWidth(bgChat.getWidth() * 0.67f);
		nameEdit.setX(bgChat.getX() + bgChat.getWidth() * .05f);
		nameEdit.setY(bgChat.getHeight() * 0.7f + bgChat.getY());

		addActor(nameEdit);
		// The field is placed in screen coordinates, so its top offset is measured down from the
		// layer's top: height minus the image's y minus the image's height.
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this,
				"chat", "", nameEdit.getWidth(),
				nameEdit.getHeight(),
				height - nameEdit.getY() - nameEdit.getHeight(), nameEdit.getX());

		addNameEdit("chat");
		
		GameEffectButton btnSend = addEffectButton(MyCaro.game.chessTexture.btnSend,
				MyCaro.game.chessTexture.getScale());
		btnSend.setPosition(nameEdit.getX()+nameEdit.getWidth()+btnSend.getWidth()*.2f, nameEdit.getY());
		

		btnSend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				String name = (String) UtilityGettor.inst().getString("chat");

				CaroSendFactory.sendMessage(name,Message.MESSAGE);

			}

		});

		// The centre origin makes the scale animation in show grow from the middle of the layer.
		getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
		UtilityGettor.inst().hideTextField("chat");
	}

	public void receiveMessage(Message message) {
		String str = message.name+": "+message.content;
		
		Label l = new Label(str, new Label.LabelStyle(MyCaro.game.fontTexture.nameFont,
				new Color(1, 1, 1, 1)));
		// Messages of type BLUE get a blue tint; every other type gets a second tint.
		if(message.type == Message.BLUE){
			l.setColor(new Color(0.24f, 0.53f, 0.78f, 1));
		}else{
			l.setColor(new Color(0.5f, 0.63f, 0.26f, 1));
		}
		l.setWidth(bgChat.getWidth() * .9f);
		l.setWrap(true);
		group.addActor(l);
		Log.println("HEIGHT "+group.getHeight());
		// Each label goes at the current running height, and the total grows by 1.02 times its
		// preferred height to leave a small gap. For example, two labels of 20 place the second at
		// y 20.4 and leave heightChat at 40.8.
		l.setPosition(0,heightChat );
		heightChat += l.getPrefHeight() * 1.02f;
		group.setHeight(heightChat);
		Log.println("Heigt " + l.getHeight() + " textbound "
				+ l.getTextBounds().height + " pre " + l.getPrefHeight());
		// Lays the pane out again so it picks up the group's new height.
		scroll.layout();
		scroll.validate();

		if (heightChat < group.getHeight()) {

			scroll.setY(group.getHeight() - heightChat + bgChat.getY()
					+ bgChat.getHeight() * .1f);
			Log.println("chay vao ");
		} else {
			scroll.setY(bgChat.getY() + bgChat.getHeight() * .1f);
		}
		
	}
	public void reset(){
		// The group height and the running total are both zeroed, so the next message starts again
		// at y 0.
		group.clear();
		group.setHeight(0);
		heightChat=0;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// screen y grows downward, stage y upward
		int yy = (int) (getHeight() - y);

		// a touch outside the chat box closes the layer
		if (!(x >= bgChat.getX() && x <= bgChat.getX() + bgChat.getWidth()
				&& yy >= bgChat.getY() && yy <= bgChat.getY()
				+ bgChat.getHeight())) {

			hide();
		}
		return super.touchUp(x, y, pointer, button);
	}

	public void show() {
		setVisible();
		ScaleToAction a = new ScaleToAction();
		// The scale starts at 0.2 and the action brings it to 1 over 0.2 seconds.
		getRoot().setScale(0.2f);
		a.setScale(1f);

		a.setDuration(0.2f);
		getRoot().addAction(a);
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch (keyCode) {
		case 29: {
			Log.println("chat");
			// count is only incremented here and is not read elsewhere in this class.
			count++;
		}
			break;
		default:
			break;
		}
		return super.keyDown(keyCode);
	}
}
