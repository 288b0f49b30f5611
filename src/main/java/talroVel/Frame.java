/*
 * Draws a sprite list inside a rectangle through two transform layers, and converts points between
 * the screen, frame and logic spaces those layers define. The frame layer scales and rotates about
 * the frame centre, then clips to the rectangle and draws the optional background; the logic layer
 * scales and rotates about the same centre and translates the logic centre onto the frame centre
 * before the children draw. The conversion methods invert or replay those steps, and the compound
 * ones chain both layers, so they match draw only while they mirror its order.
 */
package talroVel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class Frame extends SpriteList {
	protected BasicGame mGame;

	/**
	 * Field initialisers run before this body, so mFrameRectF already exists; the centres are
	 * derived from the rectangle, so setDefaultCentre must come after it is filled.
	 */
	public Frame(BasicGame game, IOrdinal type, int left, int top,
			int width, int height) {
		super(type);
		this.mGame = game;
		this.mFrameRectF.left = left;
		this.mFrameRectF.top = top;
		this.mFrameRectF.right = left + width;
		this.mFrameRectF.bottom = top + height;
		this.setDefaultCentre();
	}

	/**
	 * Rotations are in degrees, as Canvas.rotate expects; the conversion methods turn them into
	 * radians.
	 */
	private float mFrameScaleX = 1, mFrameScaleY = 1, mLogicScaleX = 1,
			mLogicScaleY = 1, mLogicCentreX = 0, mLogicCentreY = 0,
			mFrameCentreX = 0, mFrameCentreY = 0, mLogicRotate = 0,
			mFrameRotate = 0;
	private RectF mFrameRectF = new RectF();
	private Bitmap mBackground = null;
	
	public void setBackground(int resid)
	{
		mBackground = BitmapRes.load(mGame.getRes(), resid);
	}
	public void setBackground(Bitmap bm)
	{
		mBackground = bm;
	}
	public void setBackgroundEmpty()
	{
		mBackground = null;
	}
	private boolean isDebugDraw = false;
	private int DebugDrawColor;
	@Override
	public void draw(Canvas canvas) {
		// save and restore keep this frame's transforms and clip from leaking into frames drawn
		// after it.
		canvas.save();
		// frame scale
		canvas.scale(mFrameScaleX, mFrameScaleY, mFrameCentreX, mFrameCentreY);
		// frame rotate
		canvas.rotate(mFrameRotate, mFrameCentreX, mFrameCentreY);
		// clip canvas
		canvas.clipRect(mFrameRectF);

		// Drawn after the clip but before the logic transforms, so the background follows frame
		// scale and rotation, sits at the rectangle's top-left and ignores logic settings.
		if (mBackground != null)
			canvas.drawBitmap(mBackground, mFrameRectF.left,
				mFrameRectF.top, mGame.getPaint());
		
		// logic scale
		canvas.scale(mLogicScaleX, mLogicScaleY, mFrameCentreX, mFrameCentreY);
		// logic rotate
		canvas.rotate(mLogicRotate, mFrameCentreX, mFrameCentreY);
		// With default centres this is a translation by the rectangle's top-left: rect
		// (100,50)-(300,150) has frame centre (200,100) and logic centre (100,50), giving
		// (100,50), so logic (0,0) draws at the corner.
		canvas.translate(-mLogicCentreX + mFrameCentreX, -mLogicCentreY + mFrameCentreY);
		
		// drawColor fills the whole current clip, i.e. the frame rectangle, beneath the children;
		// isDebugDraw is only ever set to true.
		if(isDebugDraw)canvas.drawColor(DebugDrawColor);
		super.draw(canvas);
		canvas.restore();
	}

	public void setFrameRotate(float degree) {
		mFrameRotate = degree;
	}

	public void setLogicRotate(float degree) {
		mLogicRotate = degree;
	}

	public void setCentre(float frameCentreX, float frameCentreY,
			float logicCentreX, float logicCentreY) {
		setFrameCentre(frameCentreX, frameCentreY);
		setLogicCentre(logicCentreX, logicCentreY);
	}

	public void setFrameCentre(float frameCentreX, float frameCentreY) {
		mFrameCentreX = frameCentreX;
		mFrameCentreY = frameCentreY;
	}

	public void setLogicCentre(float logicCentreX, float logicCentreY) {
		mLogicCentreX = logicCentreX;
		mLogicCentreY = logicCentreY;
	}

	/**
	 * Moves the rectangle and the frame centre together, so scale and rotation keep pivoting on
	 * the same point relative to the frame.
	 */
	public void translateFrame(float x, float y) {
		mFrameRectF.left += x;
		mFrameRectF.right += x;
		mFrameRectF.top += y;
		mFrameRectF.bottom += y;
		mFrameCentreX += x;
		mFrameCentreY += y;
	}
	
	/**
	 * Lowering the logic centre raises draw's translation, so at scale 1 with no rotation the
	 * content shifts by +x, +y.
	 */
	public void translateLogic(float x, float y) {
		mLogicCentreX -= x;
		mLogicCentreY -= y;
	}
	
	public void setFrameScale(float scaleX, float scaleY) {
		mFrameScaleX = scaleX;
		mFrameScaleY = scaleY;
	}

	public void setLogicScale(float scaleX, float scaleY) {
		mLogicScaleX = scaleX;
		mLogicScaleY = scaleY;
	}

	public float getFrameScaleX() {
		return mFrameScaleX;
	}

	public float getFrameScaleY() {
		return mFrameScaleY;
	}

	public float getLogicScaleX() {
		return mLogicScaleX;
	}

	public float getLogicSgcaleY() {
		return mLogicScaleY;
	}
	
	public float getFrameCentreX() {
		return mFrameCentreX;
	}

	public float getFrameCentreY() {
		return mFrameCentreY;
	}

	public float getLogicCentreX() {
		return mLogicCentreX;
	}

	public float getLogicCentreY() {
		return mLogicCentreY;
	}

	public void setDefaultCentre() {
		mFrameCentreX = mFrameRectF.centerX();
		mFrameCentreY = mFrameRectF.centerY();
		// Half the size rather than the rectangle's centre, so logic coordinates are measured from
		// the rectangle's top-left.
		mLogicCentreX = (mFrameRectF.right - mFrameRectF.left) / 2.0f;
		mLogicCentreY = (mFrameRectF.bottom - mFrameRectF.top) / 2.0f;
	}

	/**
	 * Unscaled size of the rectangle; getWidth and getHeight multiply in the frame scale but
	 * ignore rotation.
	 */
	public float getBaiscWidth() {
		return mFrameRectF.width();
	}

	public float getBaiscHeight() {
		return mFrameRectF.height();
	}
	
	public float getWidth() {
		return mFrameRectF.width() * mFrameScaleX;
	}

	public float getHeight() {
		return mFrameRectF.height() * mFrameScaleY;
	}

	public boolean isInFrame(float px, float py) {
		return mFrameRectF.contains(px, py);
	}
	
	/**
	 * Returns the live rectangle, so changing it moves or resizes the frame without updating
	 * either centre.
	 */
	public RectF getFrameRectF()
	{
		return mFrameRectF;
	}
	
	/**
	 * Undoes the frame transform first, since isInFrame tests against the untransformed rectangle.
	 */
	public boolean isScreenInFrame(float px, float py) {
		return isInFrame(screenToFrameX(px, py), screenToFrameY(px, py));
	}
	
	public boolean isLogicInFrame(float px, float py) {
		return isInFrame(logicToFrameX(px, py), logicToFrameY(px, py));
	}

	
	/**
	 * Inverts draw's logic layer: subtract the frame centre, divide by the logic scale, rotate by
	 * minus the angle, add the logic centre. With default centres for rect (100,50)-(300,150) and
	 * logic scale 2, frame x 300 gives (300-200)/2+100 = 150.
	 */
	public float frameToLogicX(float px, float py) {
		px = (px - mFrameCentreX) / mLogicScaleX;
		py = (py - mFrameCentreY) / mLogicScaleY;
		float x = (float) Math.cos(mLogicRotate / 180 * (float) Math.PI) * px
				+ (float) Math.sin(mLogicRotate / 180 * (float) Math.PI) * py;
		return x + mLogicCentreX;
	}

	public float frameToLogicY(float px, float py) {
		px = (px - mFrameCentreX) / mLogicScaleX;
		py = (py - mFrameCentreY) / mLogicScaleY;
		float y = -px * (float) Math.sin(mLogicRotate / 180 * (float) Math.PI) + py
				* (float) Math.cos(mLogicRotate / 180 * (float) Math.PI);
		return y + mLogicCentreY;
	}

	/**
	 * Forward logic layer, the mirror of frameToLogicX: rotate by the angle, then scale, as draw
	 * does.
	 */
	public float logicToFrameX(float px, float py) {
		px = px - mLogicCentreX;
		py = py - mLogicCentreY;
		float x = (float) Math.cos(-mLogicRotate / 180 * (float) Math.PI) * px
				+ (float) Math.sin(-mLogicRotate / 180 * (float) Math.PI) * py;
		return x * mLogicScaleX + mFrameCentreX;
	}

	public float logicToFrameY(float px, float py) {
		px = px - mLogicCentreX;
		py = py - mLogicCentreY;
		float y = -px * (float) Math.sin(-mLogicRotate / 180 * (float) Math.PI) + py
				* (float) Math.cos(-mLogicRotate / 180 * (float) Math.PI);
		return y * mLogicScaleY + mFrameCentreY;
	}

	/**
	 * Same inversion as frameToLogicX but for the frame layer, using the frame scale and rotation
	 * and the frame centre on both sides.
	 */
	public float screenToFrameX(float px, float py) {
		px = (px - mFrameCentreX) / mFrameScaleX;
		py = (py - mFrameCentreY) / mFrameScaleY;
		float x = (float) Math.cos(mFrameRotate / 180 * (float) Math.PI) * px
				+ (float) Math.sin(mFrameRotate / 180 * (float) Math.PI) * py;
		return x + mFrameCentreX;
	}

	public float screenToFrameY(float px, float py) {
		px = (px - mFrameCentreX) / mFrameScaleX;
		py = (py - mFrameCentreY) / mFrameScaleY;
		float y = -px * (float) Math.sin(mFrameRotate / 180 * (float) Math.PI) + py
				* (float) Math.cos(mFrameRotate / 180 * (float) Math.PI);
		return y + mFrameCentreY;
	}

	public float frameToScreenX(float px, float py) {
		px = px - mFrameCentreX;
		py = py - mFrameCentreY;
		float x = (float) Math.cos(-mFrameRotate / 180 * (float) Math.PI) * px
				+ (float) Math.sin(-mFrameRotate / 180 * (float) Math.PI) * py;
		return x * mFrameScaleX + mFrameCentreX;
	}

	public float frameToScreenY(float px, float py) {
		px = px - mFrameCentreX;
		py = py - mFrameCentreY;
		float y = -px * (float) Math.sin(-mFrameRotate / 180 * (float) Math.PI) + py
				* (float) Math.cos(-mFrameRotate / 180 * (float) Math.PI);
		return y * mFrameScaleY + mFrameCentreY;
	}

	/**
	 * Logic to frame, then frame to screen; both intermediate frame coordinates come from the same
	 * input pair before the second step.
	 */
	public float logicToScreenX(float px, float py) {
		return frameToScreenX(logicToFrameX(px, py), logicToFrameY(px, py));
	}

	public float logicToScreenY(float px, float py) {
		return frameToScreenY(logicToFrameX(px, py), logicToFrameY(px, py));
	}

	/**
	 * Reverse chain of logicToScreenX: the frame layer is undone first, then the logic layer.
	 */
	public float screenToLogicX(float px, float py) {
		return frameToLogicX(screenToFrameX(px, py), screenToFrameY(px, py));
	}

	public float screenToLogicY(float px, float py) {
		return frameToLogicY(screenToFrameX(px, py), screenToFrameY(px, py));
	}

	/**
	 * Turns on the debug fill; nothing here turns it off again.
	 */
	public void DebugDraw(int color)
	{
		isDebugDraw = true;
		DebugDrawColor = color;
	}
}
