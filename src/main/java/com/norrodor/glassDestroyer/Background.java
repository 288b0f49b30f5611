/*
 * Draws the level backdrop, one of three bitmaps chosen by level number, then a white bar with a
 * black "LEVEL n" caption near the bottom; on levels outside the no-ad list the bar is drawn 50
 * units higher.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfType;

/**
 * 游戏背景
 *
 *
 */
public class Background extends ASprite implements GameConstants {

	private int mLevel;

	private Game mGame;

	public Background(Game game, int level) {
		super(game, ElfType.BACKGROUND);
		this.mLevel = level;
		this.mGame = game;

		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setStrokeWidth(0.5f);
		mPaint.setTextSize(16);
		mPaint.setTextScaleX(2f);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void draw(Canvas canvas) {

		// Backdrops cycle every three levels: level 1 gives bg01, 2 gives bg02, 3 gives bg03 and 4
		// gives bg01 again.
		if (mLevel % 3 == 1) {
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.bg01), 0, 0,
					mPaint);
		} else if (mLevel % 3 == 2) {
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.bg02), 0, 0,
					mPaint);
		} else {
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.bg03), 0, 0,
					mPaint);
		}

		mPaint.setColor(Color.WHITE);
		// The save and restore keep the upward shift confined to the bar and caption.
		canvas.save();
		if (!mGame.GAME_ACTIVITY.isNoAdLevel(mLevel)) {
			canvas.translate(0, -50);
		}
		canvas.drawRect(40, 460, 280, 480, mPaint);
		mPaint.setColor(Color.BLACK);
		canvas.drawText("LEVEL " + mLevel, 160, 475, mPaint);
		canvas.restore();
	}
}
