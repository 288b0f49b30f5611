/*
 * Animates one side strip of the high-score celebration, 40 units wide, at the left or right
 * screen edge. calc only counts frames, and draw picks a phase from that count. The strip slides
 * up from below the screen over five frames, holds for five, then overlays the star frames one per
 * frame. The fireworks sound plays on creation, and the sprite expires after the last star frame.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfType;

/**
 * 最好成绩的庆祝火花
 * 
 * 
 */
public class FireWorksForHightScore extends ASprite implements GameConstants {

	private static final int STEP1 = 5;

	private static final int STEP2 = 10;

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
			R.drawable.star_56, R.drawable.star_57 };

	private static final int STARS_LENGTH = STAR_RESIDS.length;

	/**
	 * With 57 star frames STEP3 is 67, so the last valid frame, 66, draws star index 66 - 10 = 56,
	 * the final element.
	 */
	private static final int STEP3 = 10 + STARS_LENGTH;

	private static final int BG_WIDTH = 40;

	private int mFrameCount;

	private boolean mIsLeft;

	private int mLeft;

	private int mBGResid;

	private Bitmap[] mStars;

	public FireWorksForHightScore(BasicGame game, int resid, boolean isLeft) {
		super(game, ElfType.FROEGROUND);
		mBGResid = resid;
		mIsLeft = isLeft;
		if (mIsLeft) {
			mLeft = 0;
		} else {
			// The right-hand strip starts at 320 - 40 = 280.
			mLeft = GAME_WIDTH - BG_WIDTH;
		}
		mStars = BitmapRes.load(mGame, STAR_RESIDS);

		mGame.getSoundManage().playSound(R.raw.fireworks);
	}

	public void calc() {
		this.mFrameCount++;
	}

	public void draw(Canvas canvas) {
		if (mFrameCount < STEP1) {
			// The strip's y falls from off-screen toward 0: frame 0 gives 480, frame 2 gives (5 -
			// 2) * 480 / 5 = 288, and frame 4 gives 96.
			canvas
					.drawBitmap(BitmapRes.load(mGame, mBGResid), mLeft,
							(STEP1 - mFrameCount) * GAME_HEIGHT / STEP1, mPaint);
		} else if (mFrameCount < STEP2) {
			canvas.drawBitmap(BitmapRes.load(mGame, mBGResid), mLeft, 0f,
					mPaint);
		} else {
			canvas.drawBitmap(BitmapRes.load(mGame, mBGResid), mLeft, 0f,
					mPaint);
			// Star frames start at frame STEP2, so frame 10 shows star_01 and frame 12 shows
			// star_03.
			canvas.drawBitmap(mStars[this.mFrameCount - STEP2], mLeft, 0f,
					mPaint);
		}
	}

	public boolean isValid() {
		return mFrameCount < STEP3;
	}
}
