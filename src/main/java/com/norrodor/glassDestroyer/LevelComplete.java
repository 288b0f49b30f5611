package com.norrodor.glassDestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfType;

/**
 * The "complete" banner shown once the world is cleared. It hands on to PerfectGame after a
 * perfect level, else to the next level, or to Congratulations after the last one.
 */
public class LevelComplete extends ASprite implements MessageWhat, GameConstants {

	private Bitmap mBitmap;

	private int mWidth;

	private int mHeight;

	private Game mGame;

	private int mAlpha = 0;

	private int mLast = 15;

	public LevelComplete(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;
		mBitmap = BitmapRes.load(game, R.drawable.complete);
		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();

		game.getSoundManage().playSound(R.raw.win);
	}

	@Override
	public void calc() {
		// Fades in 10 per frame, then stays 15 more frames at full alpha.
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
		if (mGame.PERFECT_GAME) {
			mGame.addToForeground(new PerfectGame(mGame));
		} else if (mGame.GAME_ACTIVITY.LEVEL < mGame.GAME_ACTIVITY.MAX_LEVELS) {
			mGame.sendEmptyMessage(NEXT_LEVEL);
		} else {
			mGame.addToForeground(new Congratulations(mGame));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 160 - mWidth / 2,
				LEVEL_COMPLETE_TOP - mHeight / 2, mPaint);
	}
}
