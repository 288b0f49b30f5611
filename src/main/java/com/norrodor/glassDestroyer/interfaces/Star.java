/*
 * A single star that, while idle, makes a RATE-weighted random draw on each calc to start a
 * twinkle at a random point inside its box. It then plays the 19-step STAR_SCALE curve, rising to
 * full size and back to zero, one step per calc, before going idle. calc advances mFrameCount and
 * mIsTwinkling, and draw reads them to choose the scale.
 */
package com.norrodor.glassDestroyer.interfaces;

import android.graphics.Canvas;

import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.R;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfRandom;
import talroVel.ElfType;

/**
 * Star objects.
 */
public class Star extends ASprite implements GameConstants {
	private static final float RATE = 0.01f;

	private int mX, mY;

	private int mFrameCount = 0;

	private boolean mIsTwinkling = false;

	private final float STAR_SCALE[] = { 0.f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f,
			0.6f, 0.8f, 1.f, 1.f, 1.f, 0.8f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f,
			0.f };

	private int mLeft, mTop, mWidth, mHeight;

	public Star(BasicGame pGame, int left, int top, int width, int height) {
		super(pGame, ElfType.FROEGROUND);
		mLeft = left;
		mTop = top;
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void calc() {
		if (!mIsTwinkling) {
			mIsTwinkling = ElfRandom.getBoolean(RATE);
			if (mIsTwinkling) {
				// nextInt needs a positive width and height; the point falls in [left, left +
				// width) and [top, top + height).
				mX = ElfRandom.getRandom().nextInt(mWidth) + mLeft;
				mY = ElfRandom.getRandom().nextInt(mHeight) + mTop;
			}
		} else {
			mFrameCount++;
			// Resetting once the index reaches the array length keeps draw within indices 0 to 18.
			if (mFrameCount >= STAR_SCALE.length) {
				mIsTwinkling = false;
				mFrameCount = 0;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mIsTwinkling) {
			// scale the star around its position for the current frame
			canvas.save();
			// The pivot is the star's point, so the bitmap grows and shrinks toward it.
			canvas.scale(STAR_SCALE[mFrameCount], STAR_SCALE[mFrameCount], mX,
					mY);

			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.star), mX - 10,
					mY - 10, mPaint);
			canvas.restore();
		}
	}
}
