/*
 * Toggles the music on a double tap, meaning two ACTION_DOWN events less than 300 ms apart. It is
 * registered as a LAYER_BUTTON_1 touch receiver. Only on chapter 1 level 1 it also draws a hint,
 * which fades out as calc lowers the paint's alpha each frame.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import talroVel.ASprite;
import talroVel.ElfType;
import talroVel.IOnTouch;

public class MusicSwitch extends ASprite implements IOnTouch, GameConstants {

	/**
	 * Largest gap in milliseconds between two presses that still counts as a double click.
	 */
	private final long DOUBLE_CLICK_GAP = 300l;

	private int mAphla = 255;
	
	/**
	 * Time of the last unpaired press. The far-past starting value means the first press can only
	 * arm a pair.
	 */
	long mFirstClick = -1000l;

	long mSecondClick;
	
	Game mGame;

	public MusicSwitch(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;
		mGame.checkInOnTouch(this, ElfType.LAYER_BUTTON_1);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeWidth(0.5f);
		mPaint.setTextSize(20);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		mSecondClick = System.currentTimeMillis();
		if (mSecondClick - mFirstClick < DOUBLE_CLICK_GAP) {
			// Resetting here makes a third quick press start a new pair instead of toggling the
			// music again.
			mFirstClick = -1000l;
			mGame.getSoundManage().musicSwitch();
			return true;
		} else {
			// A lone press is remembered and left unconsumed, so other receivers still get it.
			mFirstClick = mSecondClick;
			return false;
		}
	}

	@Override
	public void calc() {
		// Falls by 4 per frame from 255, reaching 0 after 64 frames, and is clamped there so the
		// hint stays invisible.
		mAphla -= 4;
		if (mAphla < 0) {
			mAphla = 0;
		}
		mPaint.setAlpha(mAphla);
	}

	@Override
	public void draw(Canvas canvas) {
		if (mGame.mChapter == 1 && mGame.mLevel == 1) {
			canvas.drawText("Double Click On-off Music", 160,
					MUSIC_SWITCH_INFO_TOP, mPaint);
		}
	}
}
