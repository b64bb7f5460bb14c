/*
 * Builds one TINT tween for each leaf actor under a Group, recursing depth-first into nested
 * Groups so that only non-Group actors get tweens. Both methods return the tweens in child order
 * without starting them.
 */
package com.prilatec.engine.tween;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.LinkedList;
import java.util.List;

public class GsnTween {
	public static List<Tween> toTintGroup(Group group, float time) {
		LinkedList<Tween> list = new LinkedList<Tween>();
		// A nested Group contributes its flattened list at its own position, so order follows a
		// depth-first walk of the tree.
		for (Actor item : group.getChildren())
			if (item instanceof Group)
				list.addAll( toTintGroup((Group) item, time) );
			else
				list.add( Tween.to(item, ActorAccessor.TINT, time) );
		return list;
	}

	public static List<Tween> setTintGroup(Group group) {
		LinkedList<Tween> list = new LinkedList<Tween>();
		for (Actor item : group.getChildren())
			if (item instanceof Group)
				list.addAll( setTintGroup((Group) item) );
			else
				list.add( Tween.set(item, ActorAccessor.TINT) );
		return list;
	}
	
}
