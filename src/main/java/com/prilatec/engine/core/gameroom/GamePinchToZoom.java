package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Drag and pinch zoom over a stage, done by moving and zooming its orthographic camera. Touch y is
 * negated on entry, so the internal y points up.
 */
public class GamePinchToZoom {

	public interface ITouchUpWithoutZoomListener {
		void touchUpWithoutZoom(float x, float y, int pointer, int button);
	}

	private Rectangle imageDispRect = new Rectangle();
	private Rectangle imagePressRect = new Rectangle();
	private Rectangle imageMiniRect = new Rectangle();
	private Rectangle showRect = new Rectangle();

	private float time;
	private float speed;
	float tolerant;
	Vector2 vector;

	OrthographicCamera camera;
	Stage stage;
	private final int BUTTON = 0 ;

	/**
	 * Constructs a new pinch-zoom handler for the given stage.
	 * @param stage A Stage to be use with this object; its camera must be an OrthographicCamera
	 */
	public GamePinchToZoom(Stage stage) {

		this.stage = stage;
		// Throws ClassCastException unless the stage camera is an OrthographicCamera.
		camera = (OrthographicCamera) stage.getCamera(); 

		
		speed = 400;
		time = 0;
		maxZoom = 5;
		minZoom = 0.2f;
		lastDistance = 0;
		tolerant = 7;
		numberOfFingers = 0;
		defaultRect = new Rectangle();
		fingerOne = new Vector3();
		fingerTwo = new Vector3();
		isPinched = false;
		pressAlt = false;
		vector = new Vector2();
		complete = true;

	}

	ITouchUpWithoutZoomListener touchUpListener;
	public void keyDown(int keycode){
		switch(keycode){
		case Input.Keys.ALT_LEFT:
			if(!pressAlt  ){
				int x = Gdx.graphics.getWidth()/2;
				int y = Gdx.graphics.getHeight()/2;
				pressAlt = true;
				// Alt left fakes a touch at the screen centre on pointer 2, so a second finger can
				// be simulated on a desktop.
				stage.touchDown(x, y, POINTER, BUTTON );
			} 
			break;
		}
	}
	public void keyUp(int keycode){
		switch(keycode){
		case Input.Keys.ALT_LEFT:
			int x = Gdx.graphics.getWidth()/2;
			int y = Gdx.graphics.getHeight()/2; 
			pressAlt = false;
			stage.touchUp(x, y, POINTER, BUTTON);
			break;
		}
	}

	public void update(float dt) {
		// Moves the image rectangle linearly from start to end over duration seconds, then lands
		// exactly on the end.
		if(!complete) {
			boolean active = true;
			time += dt;
			if(time >= duration) {
				active = false;
			} 
			float tile = (active) ? time/duration : 1;
			imageDispRect.x = startX + (endX - startX)*tile;
			imageDispRect.y = startY + (endY - startY)*tile;
			complete = !active;
			setCameraFromRect();
		}
	}
	public void pause() {
		reset();
	}
	public void reset() {
		numberOfFingers = 0;
		lastDistance = 0;
		isPinched = false;
	}
	/**
	 * The maximum allowed zoom ratio.
	 */
	float maxZoom;
	/**
	 * The minimum allowed zoom ratio.
	 */
	float minZoom;
	/**
	 * True while the screen is being pinched (two fingers down).
	 */
	boolean isPinched;
	/**
	 * True once touchDragged was called since the last touch down or touch up.
	 */
	public boolean touchMoved;
	Vector3 fingerOne;
	Vector3 fingerTwo;

	/**
	 * This variable holds the default rectangle in which the image will be rendered.
	 * This is set by calling setDefaultRect with the respective values.
	 */
	Rectangle defaultRect;
	/**
	 * The X position used for the image rectangle by setDefaultRect.
	 */
	float defaultX = 0;
	/**
	 * The Y position used for the image rectangle by setDefaultRect.
	 */
	float defaultY = 0;
	/**
	 * The default Zoom of the camera.
	 */
	float defaultZoom = 1;
	int fingerOnePointer;
	int fingerTwoPointer;
	int numberOfFingers;
	private final int POINTER = 2;

	float oldX;
	float oldY;
	float oldDownX;
	float oldDownY;
	private boolean pressAlt;
	
	Vector2 pos = new Vector2();

	static final int NONE = 0;
	static final int DRAG  = 1;
	static final int	ZOOM = 2;
	float lastDistance;
	int mode ;	

	// Kich thuoc luc nhan tren man hinh
	public float pPressDim = 200;
	public float Xpress,Ypress;

	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private float duration;
	private boolean complete;

	private boolean isMiniShow;
	private boolean showImage;

	private void XuLyThaoTac() {
		// The ratio is measured against the finger spacing recorded when the pinch began, so zoom
		// is relative to imagePressRect, not to the last frame.
		float tyLe = fingerOne.dst(fingerTwo)/pPressDim;
		if(mode == ZOOM) {
			ZoomPic((fingerOne.x + fingerTwo.x)/2 , (fingerOne.y + fingerTwo.y)/2 , tyLe);
		} else {
			// The first two-finger event only records the base spacing and enters ZOOM mode;
			// nothing zooms yet.
			pPressDim = fingerOne.dst(fingerTwo);
			mode = ZOOM;
		}
	}
	private void showMinSize() {
	}
	/**
	 * When the image is larger than the display rectangle its edges are clamped so no gap shows;
	 * otherwise it is centred on that axis.
	 */
	private Vector2 getValidPos(float px, float py, float w,float h) {
		if(w > showRect.width) {
			if(px < showRect.x + showRect.width - w){
				px = showRect.x + showRect.width - w;
			}
			if(px > showRect.x) px = showRect.x;
		} else {
			// Canh giua man hinh
			px = showRect.x + (showRect.width - w)/2; 
		}
		if(h > showRect.height) {
			if(py < showRect.y + showRect.height - h) py = showRect.y + showRect.height - h;
			if(py > showRect.y) py = showRect.y;
		} else {
			py = showRect.y + (showRect.height - h)/2; 
		}

		pos.set(px, py);
		return pos;
	}
	private void ZoomPic(float x0, float y0, float tyLe) {
		/*--- zoom shape ---*/
		isMiniShow = false;
		float pWidth = imagePressRect.width*tyLe;
		float pHeight = imagePressRect.height*tyLe;
		float zoomValue = pWidth/defaultRect.width;
		/*--- Xet xem do zoom co hop le ko ---*/
		if(!(zoomValue > maxZoom || zoomValue < minZoom)) {
			// Scales about the finger midpoint so that point stays fixed on screen.
			float px = (imagePressRect.x - x0) *tyLe + x0;
			float py = (imagePressRect.y - y0) *tyLe + y0;
			Vector2 pos = getValidPos(px, py, pWidth, pHeight);
			imageDispRect.set(pos.x, pos.y, pWidth, pHeight);
			if(tyLe < 1 && pWidth < imageMiniRect.width && pHeight < imageMiniRect.height) {
				showMinSize();
			}
			setCameraFromRect();
		}
	}
	/* Di chuyen hinh anh */
	public void MovePic(float dx, float dy) {
		float pWidth = imageDispRect.width;
		float pHeight = imageDispRect.height;
		float px = imageDispRect.x + dx;
		float py = imageDispRect.y + dy;
		Vector2 pos = getValidPos(px, py, pWidth, pHeight);
		imageDispRect.set(pos.x, pos.y, pWidth, pHeight);
		setCameraFromRect();
	} 
	public void setMoveBoard(float px, float py) {
		float px1 = imageDispRect.x;
		float py1 = imageDispRect.y;
		boolean move = false;
		// Maps a board point into display space using the current scale; the x ratio is used for
		// both axes.
		float px2 = imageDispRect.width/defaultRect.width*(px - defaultRect.x) + imageDispRect.x;
		float py2 = imageDispRect.width/defaultRect.width*(py - defaultRect.y) + imageDispRect.y;

		// If the point lies outside the middle 20 to 80 percent band, the image is shifted to
		// bring it to the band edge.
		if(px2 < showRect.x + showRect.width*0.2f) {
			px1 = showRect.x + showRect.width*0.2f - (px2 - imageDispRect.x);
			move = true;
		}else if(px2 > showRect.x + showRect.width*0.8f) {
			px1 = showRect.x + showRect.width*0.8f - (px2 - imageDispRect.x);
			move = true;
		}

		if(py2 < showRect.y + showRect.height*0.2f) {
			py1 = showRect.y + showRect.height*0.2f - (py2 - imageDispRect.y);
			move = true;
		}else if(py2 > showRect.y + showRect.height*0.8f) {
			py1 = showRect.y + showRect.height*0.8f - (py2 - imageDispRect.y);
			move = true;
		}

		if(move) {
			Vector2 target = getValidPos(px1, py1, imageDispRect.width, imageDispRect.height);
			endX = target.x;
			endY = target.y;
			startX = imageDispRect.x;
			startY = imageDispRect.y;
			complete = false;

			// The animation runs at a fixed speed, e.g. 200 units at speed 400 takes 0.5 seconds.
			duration = target.dst(startX, startY)/speed;
			time = 0;
		}
	}
	
	public boolean touchDown (int px, int py, int pointer, int button) {
		int x = px;
		int y = -py;

		numberOfFingers++;
		Xpress = x;
		Ypress = y;
		touchMoved = false;
		// Each new touch snapshots the displayed rectangle as the base for a later pinch.
		imagePressRect.set(imageDispRect);
		mode = DRAG;

		// A third finger resets the count to zero, and this touch is then not recorded as any
		// finger.
		if (numberOfFingers > 2) reset(); 			// More than 2 fingers?? That can't be right... Abort!

		if (numberOfFingers == 1) {
			fingerOnePointer = pointer;
			fingerOne.set(x, y, 0);
		} else if (numberOfFingers == 2) {
			fingerTwoPointer = pointer;
			fingerTwo.set(x, y, 0);				// Sets fingerTwo to where the second finger actually was

			lastDistance = fingerOne.dst(fingerTwo);
			XuLyThaoTac();
		}

		isPinched = numberOfFingers >= 2 ? true : false;

		oldX = x;
		oldY = y;
		oldDownX = x;
		oldDownY = y;
		
		return true;
	}

	public boolean touchDragged (float px, float py, int pointer) {
		float x = px;
		float y = -py;
		
		if (pointer == fingerOnePointer) {
			fingerOne.set(x, y, 0);
		}
		if (pointer == fingerTwoPointer) {
			fingerTwo.set(x, y, 0);///// Cho zoom
		}
		if (numberOfFingers == 2) {
			XuLyThaoTac();/// Cho zoom
		}

		if(numberOfFingers == 1 && !isMiniShow && mode == DRAG) {
			MovePic(x - Xpress, y - Ypress);
			Xpress = x;
			Ypress = y;
		}
		touchMoved = true;
		return true;
	}

	public boolean touchUp (int px, int py, int pointer, int button) {
		float x = px;
		float y = -py;
		
		numberOfFingers--;
		touchMoved = false;

		if (numberOfFingers < 0) numberOfFingers = 0;

		if(numberOfFingers < 1) {	// No more fingers on the screen
			// A release within tolerant units of the last press counts as a tap; y is negated back
			// to screen coordinates for the listener.
			if( Math.abs(x - oldDownX) < tolerant && Math.abs(y - oldDownY) < tolerant ) {		// Was no movement? maybe this was a tap.
				if (touchUpListener != null) {
					touchUpListener.touchUpWithoutZoom(x, -y, pointer, button);
				}
			}
		} 
		
		if (numberOfFingers == 0) {	// Still no fingers on the screen?
			isPinched = false;			// for sure isPinched is no more!
			lastDistance = 0;			// and the last distance from two fingers - zero as well.
		}
		
		// Returns false so the event is not consumed.
		return false;
	}

	public void setTouchUpWithoutZoomListener(ITouchUpWithoutZoomListener listener) {
		touchUpListener =  listener;
	}

	public void setDisplayRect(Rectangle rect) {
		showRect.set(rect);
	}

	public void setDefaultRect(float x, float y, float width, float height) {
		defaultRect.set(x, y, width, height);
		// The image position comes from defaultX and defaultY, not from x and y.
		imageDispRect.set(defaultX, defaultY, width, height);
	}

	public void toDefault() {
		// These locals shadow the defaultX and defaultY fields, which stay unchanged.
		float defaultX = showRect.x + (showRect.width - defaultRect.width)/2;
		float defaultY = showRect.y + (showRect.height - defaultRect.height)/2;
		imageDispRect.set(defaultX, defaultY, defaultRect.width, defaultRect.height);
		setCameraFromRect();
	}

	private void setCameraFromRect() {
		// Camera zoom is the inverse of the image scale; a rectangle twice the default height
		// gives zoom 0.5.
		camera.zoom = defaultRect.height/imageDispRect.height;
		float xCamera = defaultRect.x - (imageDispRect.x - camera.viewportWidth/2)*camera.zoom;
		float yCamera = defaultRect.y - (imageDispRect.y - camera.viewportHeight/2)*camera.zoom;

		camera.position.x = xCamera;
		camera.position.y = yCamera;
	}
}
