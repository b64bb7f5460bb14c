/*
 * Keeps an ordered stack of BaseLayer objects whose last entry is the top layer. Adding or
 * removing a layer moves input and the name edit to the new top. The frame methods act and draw
 * walk the layers from bottom to top. Subclasses supply asset needs, initialisation and back-press
 * handling.
 */
package com.prilatec.engine.core;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScreen {
	public BaseGame game;
	public List<BaseLayer> layers = new ArrayList<BaseLayer>();
	public boolean inited = false;
	
	public float width;
	public float height;
	
	protected abstract void setAssetNeed();
	public abstract void onInit();
	public abstract void onBackPress();
	public BaseScreen(float w, float h) {
		this.width = w;
		this.height = h;
		// setAssetNeed runs inside the base constructor, so a subclass's own field initialisers
		// have not run yet when it executes.
		this.setAssetNeed();
	}
	public void addLayer(BaseLayer layer) {
		if(!layers.contains(layer)) {
			layer.screen = this;
			layers.add(layer);
			layer.setInputListener();
			layer.visible = true;
			// After the add, the previous top layer sits at size-2, so its name edit is hidden
			// before the new layer's is shown.
			if(layers.size() > 1) {
				layers.get(layers.size() - 2).hideNameEdit();
			}
			layer.showNameEdit();
		}
	}
	public void removeLayer(BaseLayer layer) {
		if(layers.contains(layer)) {
			layers.remove(layer);
			layer.visible = false;
			layer.hideNameEdit();
			// When layers remain, the new top gets the input listener and name edit back.
			if(layers.size() - 1 >= 0) {
				layers.get(layers.size() - 1).setInputListener();
				layers.get(layers.size() - 1).showNameEdit();
			}
		}
	}
	public void removeAllLayer() {
		while(layers.size() > 0) {
			// Removing from the top means each removal passes focus to the layer below it.
			removeLayer(layers.get(layers.size()-1));
		}
	}
	/**
	 * remove below layer
	 */
	public void removeBelowLayer() {
		if(layers.size() > 1) {
			while(layers.size() > 1) {
				removeLayer(layers.get(0));
			}
		}
	}
	/**
	 * remove below layer
	 */
	public void removeBelowLayer(BaseLayer layer) {
		for(int i=0; i<layers.size(); i++) {
			if(layers.get(i) == layer) {
				// Keeps the given layer and those above it; with 5 layers and the match at index
				// 2, it keeps 3 and drops indices 0 and 1.
				removeBelowLayer(layers.size() - i);
			}
		}
	}
	public void removeBelowLayer(int num) {
		// Drops layers from index 0 until num remain; when num is at least the layer count,
		// nothing happens.
		if(layers.size() > num) {
			while(layers.size() > num) {
				removeLayer(layers.get(0));
			}
		}
	}
	public int getRatioHeight(float per) {
		// per is a fraction of the screen size; with height 800 and per 0.25 this gives 200, and
		// the cast drops any fraction.
		return (int)(height * per);
	}
	public int getRatioWidth(float per) {
		return (int)(width * per);
	}
	public void act(float dt) {
		try{
			for(int i=0; i<layers.size(); i++) {
				layers.get(i).act(dt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void draw() {
		for(int i=0; i<layers.size(); i++) {
			if(layers.get(i).visible) layers.get(i).draw();
		}
	}
	public void setInputLayer(BaseLayer layer) {
		layer.setInputListener();
	}
	/**
	 * Clears and disposes each layer directly, without removeLayer, so the visibility and
	 * name-edit updates are not run.
	 */
	public void removeInit() {
		inited = false;
		for(int i=0; i<layers.size(); i++) {
			layers.get(i).clear();
			layers.get(i).dispose();
		}
		layers.clear();
	}
	public BaseLayer getLastLayer(){
		return (layers.size() == 0) ? null : layers.get(layers.size() - 1);
	}
}
