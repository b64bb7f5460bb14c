/*
 * Groups actors and nested groups without being a scene2d Group: actors go straight onto a
 * BaseLayer stage and keep absolute coordinates, so the group moves them by applying position
 * deltas to every descendant. Visibility, color and removal walk the tree recursively in the same
 * way. Children added before parent is set reach the stage later through addToParent.
 */
package com.prilatec.engine.core;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class BaseGroup {
	public boolean visible;
	public float x, y, width, height;
	public BaseLayer parent;
	public ArrayList<BaseGroup> listGroup = new ArrayList<BaseGroup>();
	public ArrayList<Actor> listActor = new ArrayList<Actor>();

	public BaseGroup() {
	}

	/**
	 * x and y are offsets from the group; e.g. a group at (100, 50) with offsets (10, 5) places
	 * the actor at (110, 55).
	 */
	public void addActor(Actor actor, float x, float y) {
		if (parent != null) {
			parent.addActor(actor);
		}
		actor.setX(this.x + x);
		actor.setY(this.y + y);
		listActor.add(actor);
	}

	/**
	 * Keeps the actor's current absolute position.
	 */
	public void addActor(Actor actor) {
		if (parent != null) {
			parent.addActor(actor);
		}
		listActor.add(actor);
	}

	public void addGroup(BaseGroup group, float x, float y) {
		listGroup.add(group);
		group.setPos(x, y);
		if (parent != null) {
			group.addToParent(parent);
		}
	}

	public void addGroup(BaseGroup group) {
		listGroup.add(group);
		if (parent != null) {
			group.addToParent(parent);
		}
	}

	/**
	 * Children move by the difference from the old position before it is stored; e.g. going from
	 * (100, 50) to (130, 50) shifts every descendant actor 30 to the right.
	 */
	public void setPos(float x, float y) {
		float movX = x - this.x;
		float movY = y - this.y;
		setChildMov(movX, movY);
		this.x = x;
		this.y = y;
	}

	/**
	 * Each subgroup's coordinates are shifted and the subgroup then moves its own actors, so every
	 * actor in the tree moves exactly once.
	 */
	public void setChildMov(float movX, float movY) {
		int i;
		for (i = 0; i < listActor.size(); i++) {
			listActor.get(i).setX(listActor.get(i).getX() + movX);
			listActor.get(i).setY(listActor.get(i).getY() + movY);
		}

		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).x = listGroup.get(i).x + movX;
			listGroup.get(i).y = listGroup.get(i).y + movY;
			listGroup.get(i).setChildMov(movX, movY);
		}
	}

	public void addToParent(BaseLayer parent) {
		this.parent = parent;
		int i;
		for (i = 0; i < listActor.size(); i++) {
			parent.addActor(listActor.get(i));
		}
		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).addToParent(this.parent);
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		int i;
		for (i = 0; i < listActor.size(); i++) {
			listActor.get(i).setVisible(visible);
		}
		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).setVisible(visible);
		}
	}

	public void remove() {
		int i;
		for (i = 0; i < listActor.size(); i++) {
			listActor.get(i).remove();
		}
		listActor.clear();
		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).remove();
			listGroup.get(i).remove();
		}
		listGroup.clear();
	}

	public void setColor(float r, float g, float b, float a) {
		int i;
		for (i = 0; i < listActor.size(); i++) {
			listActor.get(i).getColor().set(r, g, b, a);
		}
		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).setColor(r, g, b, a);
		}
	}

	public void setAlpha(float alpha) {
		int i;
		for (i = 0; i < listActor.size(); i++) {
			// Also resets red, green and blue to 1, which replaces any tint set by setColor.
			listActor.get(i).getColor().set(1, 1, 1, alpha);
		}
		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).setAlpha(alpha);
		}
	}

	/**
	 * Removing and re-adding each actor puts it last among the stage root's children, so it draws
	 * over earlier actors; parent must already be set.
	 */
	public void reAdd() {
		int i;
		for (i = 0; i < listActor.size(); i++) {
			listActor.get(i).remove();
			parent.addActor(listActor.get(i));
		}

		for (i = 0; i < listGroup.size(); i++) {
			listGroup.get(i).reAdd();
		}
	}

}
