/*
 * Shows the "perfect" badge after a flawless level and awards one extra life at construction. calc
 * fades the badge in, then holds it at full opacity until isValid turns false. destroy then either
 * moves on to the next level or shows the Congratulations screen.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfType;

public class PerfectGame extends ASprite implements MessageWhat, GameConstants {

	private Bitmap mBitmap;

	private int mWidth;

	private int mHeight;

	private Game mGame;

	private int mAlpha = 0;

	/**
	 * Frames left to hold at full opacity. It counts down only once the alpha has hit its cap.
	 */
	private int mLast = 15;

	public PerfectGame(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;
		mBitmap = BitmapRes.load(game, R.drawable.perfect);
		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();

		mGame.GAME_ACTIVITY.LIFE++;
	}

	@Override
	public void calc() {
		// Alpha runs 10, 20 … 250, and the 26th frame clamps 260 to 255. mLast then falls from 15
		// to -1 over 16 capped frames, so isValid turns false after 41 calc calls.
		mAlpha += 10;
		if (mAlpha > 255) {
			mAlpha = 255;
			mLast--;
		}
		mPaint.setAlpha(mAlpha);
	}

	@Override
	public boolean isValid() {
		return mLast >= 0;
	}

	@Override
	public void destroy() {
		// Levels below MAX_LEVELS advance; otherwise the Congratulations screen is shown instead.
		if (mGame.GAME_ACTIVITY.LEVEL < mGame.GAME_ACTIVITY.MAX_LEVELS) {
			mGame.sendEmptyMessage(NEXT_LEVEL);
		} else {
			mGame.addToForeground(new Congratulations(mGame));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Centres the bitmap horizontally on x=160 and vertically on PERFECT_GAME_TOP.
		canvas.drawBitmap(mBitmap, 160 - mWidth / 2,
				PERFECT_GAME_TOP - mHeight / 2, mPaint);
	}
}
