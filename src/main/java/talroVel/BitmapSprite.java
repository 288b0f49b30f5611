/*
 * Draws a bitmap centred on a point, rotated in degrees and scaled about that centre, and tests
 * whether a point falls inside it. Position, scale and rotation are plain fields set by callers,
 * while setBitmap loads the image and records its unscaled size, which both isIn and draw rely on.
 * draw wraps its transforms in save and restore so later drawing on the same canvas is unaffected.
 */
package talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapSprite extends ASprite {
	private float mCentreX, mCentreY;
	private float mScaleX = 1f, mScaleY = 1f;
	private float mRotate = 0;
	private float mWidth, mHeight;
	private Bitmap mBitmap = null;
	
	public BitmapSprite(BasicGame game, Frame frame, IOrdinal spriteType){
		super(game, frame, spriteType);
	}
	public BitmapSprite(BasicGame game, IOrdinal spriteType){
		super(game, spriteType);
	}
	public void setScale(float scaleX, float scaleY){
		mScaleX = scaleX;
		mScaleY = scaleY;
	}
	public void setScaleX(float scaleX){
		mScaleX = scaleX;
	}
	public void setScaleY(float scaleY){
		mScaleY = scaleY;
	}
	public float getScaleX(){
		return mScaleX;
	}
	public float getScaleY(){
		return mScaleY;
	}
	public void setRotate(float rotate){// degree
		mRotate = rotate;
	}
	public float getRotate(){
		return mRotate;
	}
	public float getCentreX(){
		return mCentreX;
	}
	public float getCentreY(){
		return mCentreY;
	}
	public float getWidth(){
		return mWidth;
	}
	public float getHeight(){
		return mHeight;
	}
	public void setBitmap(int id){
		// Must run before draw or isIn give meaningful results; until then the bitmap is null and
		// width and height are zero.
		mBitmap = BitmapRes.load(mGame.getRes(), id);
		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();
	}
	public void translate(float dx, float dy){
		mCentreX += dx;
		mCentreY += dy;
	}
	public void setCentre(float centreX, float centreY){
		mCentreX = centreX;
		mCentreY = centreY;
	}

	/**
	 * Moves the point into the sprite's own frame by subtracting the centre and dividing by the
	 * scale, then compares it against half the unscaled size, with edges counting as inside;
	 * mRotate is not applied, so the test uses the axis-aligned box. Example: centre (100,100),
	 * scale 2, width 40: x = 130 gives 30 / 2 = 15, which is within 20, so inside.
	 */
	public boolean isIn(float x, float y) {
		x -= mCentreX;
		y -= mCentreY;
		x /= mScaleX;
		y /= mScaleY;
		if (x > mWidth / 2)
			return false;
		if (x < -mWidth / 2)
			return false;
		if (y > mHeight / 2)
			return false;
		if (y < -mHeight / 2)
			return false;
		return true;
	}
	/**
	 * Subclasses override this to hide the sprite; draw returns early when it is false.
	 */
	protected boolean isDraw(){
		return true;
	}
	@Override
	public void draw(Canvas canvas) {
		if(isDraw() == false)
			return;
		canvas.save();
		// Rotation and scale both pivot on the centre, and the bitmap is drawn with its top-left
		// offset by half its size so its middle lands on that centre.
		canvas.rotate(mRotate, mCentreX, mCentreY);
		canvas.scale(mScaleX, mScaleY, mCentreX, mCentreY);
		canvas.drawBitmap(mBitmap, mCentreX - mWidth / 2, mCentreY - mHeight / 2, mPaint);
		canvas.restore();
	}
}
