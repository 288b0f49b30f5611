/*
 * Image sprite that acts as a button by swapping between two bitmap resources. It shows the
 * pressed one on a touch-down inside its area and the unpressed one on release or when the touch
 * leaves. A release inside while pressed also fires the listener with the id. It starts on the
 * unpressed bitmap, registers itself for touch dispatch on construction and unregisters in
 * destroy.
 */
package talroVel;

import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class ElfImageView extends BitmapSprite implements IOnTouch{
	protected int mId;
	protected int mUnpressedBitmapResid;
	protected int mPressedBitmapResid;
	
	
	public ElfImageView(BasicGame game, Frame pictureFrame, IOrdinal enumType1, IOrdinal enumType2, int unpressedResid, int pressedResid) {
		super(game, pictureFrame, enumType1);
		mPressedBitmapResid = pressedResid;
		mUnpressedBitmapResid = unpressedResid;
		setBitmap(mUnpressedBitmapResid);
		mGame.checkInOnTouch(this, enumType2);
	}
	public ElfImageView(BasicGame game, IOrdinal enumType1, IOrdinal enumType2, int unpressedResid, int pressedResid) {
		super(game, enumType1);
		mPressedBitmapResid = pressedResid;
		mUnpressedBitmapResid = unpressedResid;
		setBitmap(mUnpressedBitmapResid);
		mGame.checkInOnTouch(this, enumType2);
	}
	
	public void setId(int id){
		mId = id;
	}
	public int getId(){
		return mId;
	}
	
	private AtomicBoolean isPressed = new AtomicBoolean();
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if(isPressed.get()){
			// Hit-testing uses the sprite's own isIn after mapping screen coordinates to logic
			// space through mFrame.
			if(isIn(mFrame.screenToLogicX(x, y), 
								mFrame.screenToLogicY(x, y))){
				if(event.getAction()==MotionEvent.ACTION_UP){
					isPressed.set(false);
					setBitmap(mUnpressedBitmapResid);
					mElfOnClickListener.onClick(mId);
				}
				return true;
			}else{
				// Leaving the area cancels the press and restores the unpressed image without a
				// click.
				isPressed.set(false);
				setBitmap(mUnpressedBitmapResid);
				return false;
			}
		}else{
			if(isIn(mFrame.screenToLogicX(x, y), 
					mFrame.screenToLogicY(x, y))){
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					isPressed.set(true);
					setBitmap(mPressedBitmapResid);
				}
				return true;
			}else{
				return false;
			}
		} 
	}
	
	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {
		@Override
		public void onClick(int id) {
		}
	};
	
	public void setElfOnClickListener(ElfOnClickListener onClickListener){
			mElfOnClickListener = onClickListener;
	}
	
	@Override
	public void destroy() {
		mGame.checkOutOnTouch(this);
	}
}
