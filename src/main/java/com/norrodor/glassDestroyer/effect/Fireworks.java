/*
 * Plays a firework column on a randomly chosen screen edge, carrying a catchable effect box, and
 * turns a tap on that box into the effect. For 5 frames the background slides up into place and
 * for the next 5 it rests. Then 28 star frames play while the box rises from the bottom to the
 * top. A tap on the box grants lives directly for LIFE types or creates an EffectUp for the
 * others. The sprite ends when the box is caught or the stars finish; destroy then unregisters
 * touch and tells the EffectFrame the fireworks are gone.
 */
package com.norrodor.glassDestroyer.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.norrodor.glassDestroyer.Game;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.PopBitmap;
import com.norrodor.glassDestroyer.R;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfRandom;
import talroVel.ElfType;
import talroVel.IOnTouch;

public class Fireworks extends ASprite implements IOnTouch, GameConstants {
	private static final int BG_WIDTH = 40;
	private static final int BOX_HEIGHT = 34;
	private static final int[] STAR_RESIDS = { R.drawable.star_01,
			R.drawable.star_02, R.drawable.star_03, R.drawable.star_04,
			R.drawable.star_05, R.drawable.star_06, R.drawable.star_07,
			R.drawable.star_08, R.drawable.star_09, R.drawable.star_10,
			R.drawable.star_11, R.drawable.star_12, R.drawable.star_13,
			R.drawable.star_14, R.drawable.star_15, R.drawable.star_16,
			R.drawable.star_17, R.drawable.star_18, R.drawable.star_19,
			R.drawable.star_20, R.drawable.star_21, R.drawable.star_22,
			R.drawable.star_23, R.drawable.star_24, R.drawable.star_25,
			R.drawable.star_26, R.drawable.star_27, R.drawable.star_28,
			R.drawable.star_29, R.drawable.star_30, R.drawable.star_31,
			R.drawable.star_32, R.drawable.star_33, R.drawable.star_34,
			R.drawable.star_35, R.drawable.star_36, R.drawable.star_37,
			R.drawable.star_38, R.drawable.star_39, R.drawable.star_40,
			R.drawable.star_41, R.drawable.star_42, R.drawable.star_43,
			R.drawable.star_44, R.drawable.star_45, R.drawable.star_46,
			R.drawable.star_47, R.drawable.star_48, R.drawable.star_49,
			R.drawable.star_50, R.drawable.star_51, R.drawable.star_52,
			R.drawable.star_53, R.drawable.star_54, R.drawable.star_55,
			R.drawable.star_56, R.drawable.star_57, };

	/**
	 * Half of 57 rounds down to 28 slots.
	 */
	private static final int[] STAR_RESIDS2 = new int[STAR_RESIDS.length / 2];

	// keep every second star frame
	static
	{
		for (int i = 0; i < STAR_RESIDS.length; i++)
		{
			// Even indices 0 to 54 fill the 28 slots; index 56 would map to slot 28, so the second
			// test skips it.
			if (i % 2 == 0 && i / 2 < STAR_RESIDS.length / 2)
			{
				STAR_RESIDS2[i / 2] = STAR_RESIDS[i];
			}
		}
	}
	
	private static final int STARS_LENGTH = STAR_RESIDS2.length;
	private static final int STEP1 = 5;
	private static final int STEP2 = 10;
	/**
	 * Last frame of the stars: 28 + 10 = 38.
	 */
	private static final int STEP3 = STARS_LENGTH + STEP2;

	private Bitmap mBG;
	private Bitmap mBox;
	private Bitmap[] mStars;
	private EffectFrame mFrame;
	private Game mGame;

	private boolean mIsLeft;
	private int mLeft;
	private int mPosition = -100;
	private int mFrameCount;
	private boolean mCatched;

	public Fireworks(Game game, EffectFrame frame) {
		super(game, frame, ElfType.FROEGROUND);
		mGame = game;
		mFrame = frame;
		mStars = BitmapRes.load(game, STAR_RESIDS2);
		mBG = BitmapRes.load(game, frame.EFFECT_TYPE.getBGResid());
		mBox = BitmapRes.load(game, frame.EFFECT_TYPE.getBoxResid());
		mIsLeft = ElfRandom.getBoolean(0.5f);
		mGame.checkInOnTouch(this, ElfType.BUTTON);
		if (mIsLeft) {
			// The column sits flush against the left or right edge and is BG_WIDTH pixels wide.
			mLeft = 0;
		} else {
			mLeft = GAME_WIDTH - BG_WIDTH;
		}
		mGame.getSoundManage().playSound(R.raw.fireworks);
	}

	@Override
	public void calc() {
		mFrameCount++;
		if (mFrameCount >= STEP2) {
			// The box baseline moves linearly from GAME_HEIGHT at frame 10 to 0 at frame 38. At
			// frame 24 it is halfway: (38 - 24) × GAME_HEIGHT / 28 = GAME_HEIGHT / 2.
			mPosition = (STEP3 - mFrameCount) * GAME_HEIGHT / STARS_LENGTH;
		} else {
			// Keeps the hit band (-134 to -100) off screen, so the box cannot be caught before the
			// stars start.
			mPosition = -100;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mFrameCount < STEP1) {
			// At frame 0 the background starts a full screen height down and reaches 1/5 of that
			// height at frame 4, before resting at the top.
			canvas.drawBitmap(mBG, mLeft, (STEP1 - mFrameCount) * GAME_HEIGHT
					/ STEP1, mPaint);
		} else if (mFrameCount < STEP2) {
			canvas.drawBitmap(mBG, mLeft, 0, mPaint);
		} else {
			canvas.drawBitmap(mBG, mLeft, 0, mPaint);
			// The index runs from 0 to 27 while the sprite is valid, matching the 28 loaded star
			// images.
			canvas.drawBitmap(mStars[mFrameCount - STEP2], mLeft,
					68, mPaint);
			if (!mCatched) {
				canvas.drawBitmap(mBox, mLeft, mPosition - BOX_HEIGHT, mPaint);
			}
		}
	}

	@Override
	public boolean isValid() {
		// Catching the box ends the sprite at once, so it cannot be caught a second time.
		return mFrameCount < STEP3 && !mCatched;
	}

	public void setBackgroundResid(int resid) {
		mBG = BitmapRes.load(mGame, resid);
	}

	public void setBoxResid(int resid) {
		mBox = BitmapRes.load(mGame, resid);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final float px = event.getX();
			final float py = event.getY();
			// Converts screen coordinates to game coordinates before testing them against the
			// drawn box.
			final float x = mFrame.frameToLogicX(px, py);
			final float y = mFrame.frameToLogicY(px, py);
			// Hit band is the drawn box: the column width by a box height above mPosition.
			if (x > mLeft && x < mLeft + BG_WIDTH
					&& y > mPosition - BOX_HEIGHT
					&& y < mPosition) {
				mCatched = true;

				// Life power-ups take effect immediately and leave IS_TIME_OVER true, so the
				// EffectFrame ends once the fireworks do.
				if (mFrame.EFFECT_TYPE == EffectType.LIFE_1) {
					PopBitmap popBitmap = new PopBitmap(mGame, mFrame);
					popBitmap.setBitmapRes(R.drawable.life_up_1);
					popBitmap.setXY(160, y);
					mGame.addToForeground(popBitmap);
					mGame.GAME_ACTIVITY.LIFE += 1;
				} else if (mFrame.EFFECT_TYPE == EffectType.LIFE_2) {
					PopBitmap popBitmap = new PopBitmap(mGame, mFrame);
					popBitmap.setBitmapRes(R.drawable.life_up_2);
					popBitmap.setXY(160, y);
					mGame.addToForeground(popBitmap);
					mGame.GAME_ACTIVITY.LIFE += 2;
				} else {
					if (mFrame.EFFECT_TYPE == EffectType.SCORE_2) {
						PopBitmap popBitmap = new PopBitmap(mGame, mFrame);
						popBitmap.setBitmapRes(R.drawable.x2_2);
						popBitmap.setXY(160, y);
						mGame.addToForeground(popBitmap);
					} else if (mFrame.EFFECT_TYPE == EffectType.SCORE_3) {
						PopBitmap popBitmap = new PopBitmap(mGame, mFrame);
						popBitmap.setBitmapRes(R.drawable.x3_2);
						popBitmap.setXY(160, y);
						mGame.addToForeground(popBitmap);
					}
					// Cleared before the fireworks end so the EffectFrame stays valid until the
					// CountDown sets it again.
					mFrame.IS_TIME_OVER = false;
					EffectUp effectUp = new EffectUp(mGame, mFrame);
					// The raised icon starts where the tap landed and slides from there to the
					// effect slot.
					effectUp.setXY(x, y);
					effectUp.setUpBitmapResid(mFrame.EFFECT_TYPE.getUpResid());
					mFrame.add(effectUp);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void destroy() {
		mGame.checkOutOnTouch(this);
		mFrame.HAS_FIREWORKS = false;
	}
}
