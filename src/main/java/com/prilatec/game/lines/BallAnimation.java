/*
 * Animates an Image actor by swapping atlas frames as time passes while running is set. Each act
 * adds delta to period, and getKeyFrame turns period into a frame index according to state: JUMP
 * cycles frames 0 to 6, NORMAL and SMALL show fixed frames, BIGGER plays 21 down to 18, and
 * DISAPPEAR plays 7 to 15 and then hides the actor. setState picks the frame duration and restarts
 * the clock. The finish listener is called on the DISAPPEAR end or when act gets a null frame.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

@SuppressWarnings("hiding")
public class BallAnimation extends Image {
	public TextureRegion [] keyFrames;
	
	int currentFrame;
	
	public void setKeyFrames(List<TextureAtlas.AtlasRegion> frames) {
         // Copies the atlas regions into an array so frames can be picked by index.
         keyFrames = new TextureRegion[frames.size()];
         int i=0;
         for (int size = frames.size(); i < size; i++)
                 keyFrames[i] = frames.get(i);
	}

    public float frameDuration;
    
    Boolean loop = false;
   
    public float speed;
	
    public float root;
	
	public float rootTime;
	
	public boolean running = false;
	
	/**
	 * Seconds since the last reset, added to in act and read as the clock by getKeyFrame.
	 */
	float period = 0f;
	
	public float scale = 1.0f;
	
	public boolean canScale = true;
	/**
	 * frame se lap lai sau 1 lan chay
	 */
	private int frameLoop = 0;
	
	/**
	 * Sets the frame index that act rewinds to when looping: period becomes frameDuration times
	 * this index.
	 */
	public void setFrameLoof(int frame){
		frameLoop = frame;
	}
	public BallAnimation(float frameDuration, List<TextureAtlas.AtlasRegion> frames, float scale) {
		super(frames.get(0));
		this.frameDuration = frameDuration;
		setKeyFrames(frames);
		// The size comes from the first region times the given scale, so all frames should share
		// that size.
		setWidth(frames.get(0).getRegionWidth()*scale);
		setHeight(frames.get(0).getRegionHeight()*scale);
		this.state = BallState.NORMAL;
		this.rootTime = this.frameDuration;
	}
	 @Override
	public void act(float delta) {
		super.act(delta);
		if(running){
			this.period += delta;
			TextureRegion frameImage = getKeyFrame(this.period, false);
			if(frameImage != null){
				setDrawable(new TextureRegionDrawable(frameImage));
			}else{
				if(this.loop){
					period = this.frameDuration*frameLoop;
				}else{
					if(listener != null){
						// With a listener the actor is hidden but stays on stage before onFinish;
						// without one it is removed from its parent.
						stopNotRemove();
						listener.onFinish();
					}else{
					  stop();
					}
				}
					
			}
				
		}
	}
	
	 public interface IFinishEffectListener{
		 public void onFinish();
	 }
	 
	 public IFinishEffectListener listener;

	 // trang thai cua qua bang
	 public enum BallState{
		 JUMP, // nhay nhay
		 NORMAL, // giu nguyen
		 DISAPPEAR, // bien mat
		 SMALL, // nho nho
		 BIGGER // to dan
	 };
	 
	 public BallState state; // trang thai cua bong
	 
	 public TextureRegion getKeyFrame(float stateTime, boolean looping)
     {
		 // Example: period 0.3 with duration 0.15 gives frame 2; the looping argument is not used.
		 int frameNumber = (int)(stateTime / frameDuration);
		 if(state == BallState.JUMP){
			 if(frameNumber >=7 ){
				 frameNumber = 0;
				 // Rewinds the clock by six frame durations while showing frame 0: duration 0.15,
				 // period 1.06 gives frame 7, then period 0.16, so the next call shows frame 1.
				 period = frameDuration + period - frameDuration*7;
			 }
		 }else if(state == BallState.NORMAL){
			 frameNumber = 0;
		 }else if(state == BallState.SMALL){
			 frameNumber = 21;
		 }else if(state == BallState.BIGGER){
			 if(frameNumber >=4){
				 state = BallState.NORMAL;
				 frameNumber = 0;
			 }else{
				 // Counts down from the last frame: step 0 shows 21, step 3 shows 18, and step 4
				 // goes back to NORMAL.
				 frameNumber = 4 - frameNumber + 17;
			 }
		 }else if(state == BallState.DISAPPEAR){
			 if(frameNumber >=9){
				 state = BallState.NORMAL;
				 frameNumber = 0;
				 // After nine frames the actor hides, the listener fires once and is cleared, so
				 // it cannot fire twice.
				 setVisible(false);
				 if(listener != null){
					 listener.onFinish();
					 listener = null;
				 }
			 }else{
				 frameNumber = 7 + frameNumber;
			 }
		 }
		 currentFrame = frameNumber;
         return this.keyFrames[ frameNumber];
     }
	 public TextureRegion getStaticKeyFrame(int index)
     {
         
         // The index is not checked against the array length.
         return this.keyFrames[index];
     }
	 
	 public void resetTime()
     {
         this.period = 0f;
     }
	 /**
	  * listener finish
	  * @param finish
	  */
	 public void setListener(IFinishEffectListener finish){
		 this.listener = finish;
	 }
	 
	 public void setLoop(Boolean _loop){
		 this.loop = _loop;
	 }
	 /**
	  * reset time , remove
	  */
	 public void stop(){
		 running = false;
		 resetTime();
		 // Removing the actor from its parent detaches it; stopNotRemove only hides it.
		 this.remove();
	 }
	 public void stopNotRemove(){
		 running = false;
		 this.setVisible(false);
		 resetTime();
	 }
	 public void start(){
		 this.setVisible(true);
		 running = true;
	 }
	 @Override
	 public void setScale(float scale){
		 // Only stores the value; super is not called, so the actor's own drawing scale stays
		 // unchanged.
		 this.scale = scale;
	 }
	 
	 public void setState(BallState _state){
		 this.state = _state;
		 // SMALL and NORMAL keep the current frame duration.
		 switch (_state) {
		case JUMP:
			frameDuration = 0.15f;
			break;
		case DISAPPEAR:
			this.frameDuration = 0.04F;
			break;
		case BIGGER:
			frameDuration = 0.035f;
			break;
		default:
			break;
		}
		// Restarts the clock and resumes running, so a new state always plays from its first
		// frame.
		period = 0.0f;
		running = true;
	 }
	 
	 public int getCurrentFrame(){
		 return this.currentFrame;
	 }
}
