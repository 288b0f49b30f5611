/*
 * Tracks press and click state for a rounded-rectangle area without drawing anything, using the
 * same down-inside and up-inside-to-click rule as ElfButton. The ElfRect is held by reference, so
 * a caller that moves that rect moves the touch area. While invisible it ignores every event and
 * isPressed reports false. Unlike ElfButton, it does not register itself for touch events.
 */
package talroVel;

import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class ElfButtonMotion implements IOnTouch{
	private ElfRect mElfRect;
	private int mId;
	private Frame mPictureFrame;
	private AtomicBoolean mIsPressed = new AtomicBoolean();
	private boolean mIsVisible = true;
	
	public ElfButtonMotion(Frame pictureFrame,ElfRect elfRect){
		mPictureFrame = pictureFrame;
		mElfRect = elfRect;
	}
	
	public int getId(){
		return mId;
	}
	public void setId(int id){
		mId = id;
	}
	public void setElfOnClickListener(ElfOnClickListener elfOnClickListener){
		mElfOnClickListener = elfOnClickListener;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event for other handlers; the stored pressed flag is kept as
		// it was while hidden.
		if(!mIsVisible){
			return false;
		}else{
			float x = event.getX();
			float y = event.getY();
			if(mIsPressed.get()){
				if(mElfRect.isIn(mPictureFrame.screenToLogicX(x, y), 
						mPictureFrame.screenToLogicY(x, y))){
					if(event.getAction()==MotionEvent.ACTION_UP){
						mIsPressed.set(false);
						mElfOnClickListener.onClick(mId);
					}
					return true;
				}else{
					mIsPressed.set(false);
					return false;
				}
			}else{
				if(mElfRect.isIn(mPictureFrame.screenToLogicX(x, y), 
								 mPictureFrame.screenToLogicY(x, y))){
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						mIsPressed.set(true);
					}
					return true;
				}else{
					return false;
				}
			}
		}
	}
	public boolean isPressed(){
		return mIsVisible&mIsPressed.get();
	}
	public void setVisible(){
		mIsVisible = true;
	}
	public void setInvisible(){
		mIsVisible = false;
	}
	
	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {
		@Override
		public void onClick(int id) {
		}
	};
	

}
