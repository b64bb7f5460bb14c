/*
 * Wraps a particle effect in a scene actor so the stage drives its updates and drawing. Each actor
 * works on its own copy of the given effect. On the first setPosition, the first emitter's
 * velocity, scale and gravity high ranges are multiplied by the shared texture scale times 1.3.
 * When the effect completes, act either restarts it or removes the actor from its parent,
 * depending on forever.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.game.MyCaro;

public class GameParticleActor extends Actor
{
    private static final String tag = "GsnParticleActor";
    ParticleEffect effect;
    public boolean forever=false;
    private boolean emitterScaled;

    /**
     * Loads an effect file through the resolver and reads its images from the same directory as
     * the file.
     */
    public static ParticleEffect loadParticleEffect(ResolutionFileResolver fileResolver, String fileName) {
        ParticleEffect effect = new ParticleEffect();
        FileHandle file = fileResolver.resolve(fileName);
        FileHandle imagesDir = file.parent();
        effect.load(file, imagesDir);
        return effect;
    }
    public GameParticleActor(ParticleEffect particleEffect)
    {
        super();

        effect = new ParticleEffect(particleEffect);
    }

    public void allowCompletion()
    {
        effect.allowCompletion();
    }
    @Override
    public void setPosition(float x, float y) {
        effect.setPosition(x, y);
        setX(x);
        setY(y);
        if (emitterScaled) return;
        emitterScaled = true;
        ParticleEmitter pe=effect.getEmitters().first();
        // The high range is multiplied only on the first call, so later calls just move the actor.
        pe.getVelocity().setHigh(pe.getVelocity().getHighMin() * MyCaro.game.commonTexture.getScale() * 1.3f, pe.getVelocity().getHighMax() * MyCaro.game.commonTexture.getScale() * 1.3f);
        pe.getScale().setHigh(pe.getScale().getHighMin()* MyCaro.game.commonTexture.getScale() * 1.3f, pe.getScale().getHighMax()* MyCaro.game.commonTexture.getScale() * 1.3f);
        pe.getGravity().setHigh(pe.getGravity().getHighMin()* MyCaro.game.commonTexture.getScale() * 1.3f, pe.getGravity().getHighMax()* MyCaro.game.commonTexture.getScale() * 1.3f);
    }

    public boolean isCompleted()
    {
        return effect.isComplete();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        effect.draw(batch);
    }
    public void setDuration(int dur)
    {
        effect.setDuration(dur);
    }
    @Override
    public void act(float delta)
    {
        super.act(delta);
        effect.update(delta);

        if (effect.isComplete())
        {
            if(forever) effect.start();
            else    remove();
        }
    }
    /**
     * Advances the effect without the completion check in act, so the actor is neither restarted
     * nor removed here.
     */
    public void update(float dt){
        effect.update(dt);
    }
    public void start()
    {
        effect.start();
    }
    public ParticleEffect getEffect(){
        return effect;
    }
}
