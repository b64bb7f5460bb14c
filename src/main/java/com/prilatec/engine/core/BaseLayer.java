/*
 * A scene2d Stage used as one screen layer, with a small state machine for entering and leaving.
 * The set* methods place the camera or set the zoom and pick a state; act then moves the camera
 * each frame by speed times layer size times delta, snaps it at the end position and, for exit
 * states, removes the layer from its BaseScreen. screen must be set before the layer is shown or
 * hidden, since both go through it.
 */
package com.prilatec.engine.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;

import java.util.ArrayList;

public class BaseLayer extends Stage implements Comparable<BaseLayer> {

	/* state */
	public BaseScreen screen;
	private Vector3 vec = new Vector3();
	public boolean visible = false;
	public float index = 0;
	
	public final static String NORMAL = "Normal";
	public final static String RIGHT_TO_LEFT_NEXT = "RightToLeftNext";
	public final static String RIGHT_TO_LEFT_CURRENT = "RightToLeftCurrent";
	public final static String TOP_TO_BOTTOM = "TopToBottom";
	public final static String CENTER_TO_BOTTOM = "CenterToBottom";
	public final static String FADE_IN = "FadeIn";
	public final static String FADE_OUT = "FadeOut";
	
	public String state = NORMAL;

	/* transition speed */
	public float rightToLeftSpeed = 5;
	public float topToBottomSpeed = 5;
	public float fadeInSpeed = 10;
	public float fadeOutSpeed = 20;

	public BaseLayer(float width, float height) {
		super(width, height, false);

	}

	public ArrayList<String> arrayNameEdit = new ArrayList<String>(); 

	@Override
	public int compareTo(BaseLayer another) {
		// Orders layers by ascending index; equal indices compare as 0.
		return index < another.index ? -1 : index == another.index ? 0 : 1;
	}

	public int getRatioHeight(float ratio) {
		// Truncates toward zero, e.g. height 800 and ratio 0.25 give 200.
		return (int) (this.getHeight() * ratio);
	}

	public int getRatioWidth(float ratio) {
		return (int) (this.getWidth() * ratio);
	}

	public void setInputListener() {
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Errors, such as ending a batch that is not drawing, are printed and not rethrown, so render
	 * can call this on every layer after a failed draw.
	 */
	public void endSpriteBatch() {
		try{
			this.getSpriteBatch().end();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public void onBackPress() {
		
	}

	/**
	 * The camera starts centered; act then slides it one full width to the right, which moves the
	 * content out to the left.
	 */
	public void setRightToLeftCurrent() {
		getCamera().position.x = getWidth() / 2;
		state = RIGHT_TO_LEFT_CURRENT;
	}

	public void setTopToBottom() {
		// The camera starts one full height below center, so the content sits above the view and
		// slides down into place.
		getCamera().position.y = -getHeight() / 2;
		state = TOP_TO_BOTTOM;
	}

	public void setCenterToBottom() {
		getCamera().position.y = getHeight() / 2;
		state = CENTER_TO_BOTTOM;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (state.equals(RIGHT_TO_LEFT_NEXT)) {
			// camera translate
			getCamera().translate(getWidth() * rightToLeftSpeed * delta, 0, 0);
			// condition to stop
			if (getCamera().position.x >= getWidth() / 2) {
				// change state to normal
				state = NORMAL;
				// set x to getWidth() / 2
				getCamera().position.x = getWidth() / 2;
				// remove layer
				this.hide();
				// set not visible
				this.visible = false;
			}
		} else if (state.equals(RIGHT_TO_LEFT_CURRENT)) {
			// Example: width 480, speed 5 and delta 1/60 move the camera 40 px a frame, so the
			// slide from 240 to 720 takes 12 frames, about 0.2 s.
			getCamera().translate(getWidth() * rightToLeftSpeed * delta, 0, 0);
			if (getCamera().position.x >= getWidth() * 1.5f) {
				state = NORMAL;
				// Clears the outgoing screen so that render stops drawing it.
				screen.game.previousScreen = null;
				this.hide();
				this.visible = false;
			}
		} else if (state.equals(TOP_TO_BOTTOM)) {
			getCamera().translate(0, getHeight() * topToBottomSpeed * delta, 0);
			if (getCamera().position.y >= getHeight() / 2) {
				setDefaultCamera();
			}
		} else if (state.equals(CENTER_TO_BOTTOM)) {
			getCamera().translate(0, getHeight() * topToBottomSpeed * delta, 0);
			// Stops one height above center, once the content has left through the bottom of the
			// view.
			if (getCamera().position.y >= getHeight() * 1.5f) {
				state = NORMAL;
				this.hide();
			}
		} else if (state.equals(FADE_IN)) {
			OrthographicCamera cam = (OrthographicCamera) getCamera();
			float d = fadeInSpeed * delta;
			// Zoom falls from 3; at fadeInSpeed 10 and 60 frames a second it drops about 0.17 a
			// frame and is clamped to 1 after 12 frames.
			cam.zoom -= d;
			if (cam.zoom <= 1) {
				state = NORMAL;
				cam.zoom = 1;
			}
		} else if (state.equals(FADE_OUT)) {
			OrthographicCamera cam = (OrthographicCamera) getCamera();
			float d = fadeOutSpeed * delta;
			// Zoom grows by 20 times delta, about 0.33 a frame at 60 frames a second, and reaches
			// 6 after 15 frames; it is reset to 1 before hiding so the layer shows at normal size
			// next time.
			cam.zoom += d;
			if (cam.zoom >= 6) {
				state = NORMAL;
				cam.zoom = 1;
				this.hide();
			}
		}
	}

	@Override
	public void draw() {
		super.draw();
	}

	public void setDefaultCamera() {
		getCamera().position.x = getWidth() / 2;
		getCamera().position.y = getHeight() / 2;
		state = NORMAL;
	}

	public void hide() {
		screen.removeLayer(this);
	}

	/**
	 * The int is stored as the float speed that act multiplies.
	 */
	public void setRightToLeftSpeed(int rightToLeft) {
		rightToLeftSpeed = rightToLeft;
	}

	public void setTopToBottomSpeed(int topToBottom) {
		topToBottomSpeed  = topToBottom;
	}

	public void setFadeIn() {
		// A visible layer that is already showing or fading in is left alone, so repeated calls do
		// not restart the effect.
		if (this.visible) {
			if ((this.state == NORMAL) || (this.state == FADE_IN)) {
				return;
			}
		}
		setDefaultCamera();
		state = FADE_IN;
		OrthographicCamera camera = ((OrthographicCamera) getCamera());
		camera.zoom = 3;
		// Root alpha rises from 0 over 0.5 s alongside the zoom.
		getRoot().getColor().a = 0;
		getRoot().addAction(Actions.fadeIn(0.5f));

	}
	
	public void setFadeOut(){
		setDefaultCamera();
		state = FADE_OUT;
		OrthographicCamera camera = ((OrthographicCamera) getCamera());
		camera.zoom = 1;
		getRoot().getColor().a = 1;
		getRoot().addAction(Actions.fadeOut(0.3f));
	}
	
	/**
	 * Marks the layer visible and hands it to screen, which must already be set.
	 */
	public void setVisible(){
		visible = true;
		screen.addLayer(this);
	}

	public void setScreen(BaseScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * Names are kept so that showNameEdit and hideNameEdit can toggle the matching text fields
	 * through UtilityGettor.inst().
	 */
	public void addNameEdit(String edit){
		arrayNameEdit.add(edit);
	}
	public void showNameEdit(){
		for(int i = 0; i < arrayNameEdit.size(); i++){
			UtilityGettor.inst().visibleTextField(arrayNameEdit.get(i));
		}
	}
	
	public void hideNameEdit(){
		for(int i = 0; i < arrayNameEdit.size(); i++){
			UtilityGettor.inst().hideTextField(arrayNameEdit.get(i));
		}
	}
    /**
     * Creates a GameImage from the region at the given scale and adds it to this stage's root; the
     * returned image can then be positioned or changed.
     */
    public GameImage addImage(AtlasRegion region,float scale) {
        GameImage image = new GameImage(region,scale);
        this.addActor(image);
        return image;
    }

    public GameImage addImage(AtlasRegion region,float scale,float x,float y) {
        GameImage image = new GameImage(region,scale);
        image.setX(x);
        image.setY(y);
        this.addActor(image);
        return image;
    }

    public GameEffectButton addEffectButton(AtlasRegion region,float scale) {
        GameEffectButton effectButton = new GameEffectButton(region,scale);
        this.addActor(effectButton);
        return effectButton;
    }
    public GameEffectButton addEffectButton(AtlasRegion region,AtlasRegion regionSelect, float scale) {
        GameEffectButton effectButton = new GameEffectButton(region,region,regionSelect,scale);
        this.addActor(effectButton);
        return effectButton;
    }

    public GameEffectButton addEffectButton(AtlasRegion region,float scale,float x,float y) {
        GameEffectButton effectButton = new GameEffectButton(region,scale);
        effectButton.setRealX(x);
        effectButton.setRealY(y);
        this.addActor(effectButton);
        return effectButton;
    }




}
