/*
 * Shows a clock animation while a caught effect lasts, then marks the owning EffectFrame's timer
 * as over. Each calc adds one frame's length in milliseconds to a counter and maps the elapsed
 * fraction of the effect's duration onto one of the 25 clock images. The sprite stays valid until
 * that fraction reaches 1.
 */
package com.norrodor.glassDestroyer.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.R;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfType;

public class CountDown extends ASprite implements GameConstants {
	static final int[] RESIDS = { R.drawable.time_01, R.drawable.time_02,
			R.drawable.time_03, R.drawable.time_04, R.drawable.time_05,
			R.drawable.time_06, R.drawable.time_07, R.drawable.time_08,
			R.drawable.time_09, R.drawable.time_10, R.drawable.time_11,
			R.drawable.time_12, R.drawable.time_13, R.drawable.time_14,
			R.drawable.time_15, R.drawable.time_16, R.drawable.time_17,
			R.drawable.time_18, R.drawable.time_19, R.drawable.time_20,
			R.drawable.time_21, R.drawable.time_22, R.drawable.time_23,
			R.drawable.time_24, R.drawable.time_25, };
	/**
	 * Effect duration in milliseconds: 2000 for FROZEN, 5000 for MAGNET and 3000 for every other
	 * type.
	 */
	private int TIME_LAST = 3000;
	private int mAdd;
	private int mCount;
	private EffectFrame mEffect;
	private int mResIndex;
	Bitmap[] mClocks;

	public CountDown(BasicGame game, EffectFrame pictureFrame) {
		super(game, pictureFrame, ElfType.MEDIUM_SHOT);
		mEffect = pictureFrame;
		mCount = 0;
		mAdd = game.getFrameLastMs();
		mClocks = BitmapRes.load(game, RESIDS);
		if (mEffect.EFFECT_TYPE == EffectType.FROZEN)
		{
			TIME_LAST  = 2000;
		}
		else if (mEffect.EFFECT_TYPE == EffectType.MAGNET)
		{
			TIME_LAST  = 5000;
		}
	}

	@Override
	public void calc() {
		mCount += mAdd;
		// Example: with a duration of 3000 ms and 1500 ms elapsed, 0.5 × 25 selects image 12.
		mResIndex = (int) (getElapsed() * RESIDS.length);
	}

	float getElapsed() {
		return (float) mCount / TIME_LAST;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mClocks[mResIndex], COUNT_DOWN_LEFT, COUNT_DOWN_TOP, mPaint);
	}

	@Override
	public boolean isValid() {
		return getElapsed() < 1;
	}

	@Override
	public void destroy() {
		// Once HAS_FIREWORKS is also false, this makes EffectFrame.isValid return false.
		mEffect.IS_TIME_OVER = true;
	}
}
