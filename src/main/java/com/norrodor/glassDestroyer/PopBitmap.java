/*
 * Draws a bitmap that rises ever faster and fades by 8 alpha per frame, becoming invalid once the
 * alpha drops to 0 or below. The constructor loads no image, so a caller must call setBitmapRes
 * and setXY before the first draw.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfType;
import talroVel.Frame;

public class PopBitmap extends ASprite implements GameConstants {
	private int mFrameCount = 0;

	private Bitmap mBitmap;

	private int mWidth;

	private int mHeight;

	private float mX;

	private float mY;

	private float mA = 0.05f;

	private int mAlpha = 255;

	public PopBitmap(BasicGame game, Frame pictureFrame) {
		super(game, pictureFrame, ElfType.FROEGROUND);
	}

	@Override
	public void calc() {
		mFrameCount++;
		// The alpha after n frames is 255 - 8n: frame 31 leaves 7 and frame 32 gives -1, so
		// isValid turns false after 32 calls.
		mAlpha -= 8;
		mPaint.setAlpha(mAlpha);
		// The upward step grows with the square of the frame count: frame 1 moves 10.05 units and
		// frame 10 moves 15.
		mY -= 10 + mFrameCount * mFrameCount * mA;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, mX - mWidth / 2, mY - mHeight / 2, mPaint);
	}

	@Override
	public boolean isValid() {
		return mAlpha > 0;
	}

	/**
	 * Only x is clamped, to the range 40..280, so the centred bitmap stays near the screen; y is
	 * taken as given.
	 */
	public void setXY(float x, float y) {
		mX = x;
		mY = y;
		if(mX < 40){
			mX = 40;
		}else if(mX > 280){
			mX = 280;
		}
	}

	public void setBitmapRes(final int resid) {
		mBitmap = BitmapRes.load(mGame, resid);
		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();
	}
}
