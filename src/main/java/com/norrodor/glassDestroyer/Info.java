/*
 * Draws the lives, score and best score as three text lines at INFO_LEFT, each with its own paint:
 * red for lives, white for score and a blue shade for the best. The values are read from the game
 * activity and from preferences at draw time, so each frame shows the current numbers without any
 * caching in this sprite.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import talroVel.ASprite;
import talroVel.ElfType;
import talroVel.Preference;

public class Info extends ASprite implements GameConstants{
	
	private Paint mScorePaint;
	private Paint mLifePaint;
	private Paint mHightScorePaint;
	private Game mGame;

	public Info(Game game) {
		super(game, ElfType.MEDIUM_SHOT);
		mGame = game;
		mScorePaint = new Paint();
		mScorePaint.setColor(Color.WHITE);
		mScorePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mScorePaint.setStrokeWidth(0.5f);
		mScorePaint.setTextSize(12);
		// A text scale of 2f stretches each glyph to twice its width. The life and best paints use
		// the same stretch at a larger size, 16 against 12.
		mScorePaint.setTextScaleX(2f);
		mScorePaint.setAntiAlias(true);
		
		mLifePaint = new Paint();
		mLifePaint.setColor(Color.RED);
		mLifePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mLifePaint.setStrokeWidth(0.5f);
		mLifePaint.setTextSize(16);
		mLifePaint.setTextScaleX(2f);
		mLifePaint.setAntiAlias(true);
		
		mHightScorePaint = new Paint();
		mHightScorePaint.setColor(Color.rgb(74, 135, 247));
		mHightScorePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mHightScorePaint.setStrokeWidth(0.5f);
		mHightScorePaint.setTextSize(16);
		mHightScorePaint.setTextScaleX(2f);
		mHightScorePaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawText("LIVES: " + mGame.GAME_ACTIVITY.LIFE, INFO_LEFT, INFO_LIFE_TOP, mLifePaint);
		canvas.drawText("SCORE: " + mGame.GAME_ACTIVITY.SCORE, INFO_LEFT, INFO_SCORE_TOP, mScorePaint);
		// The best score is fetched from preferences on every draw, so a new best saved elsewhere
		// appears on the next frame.
		canvas.drawText("BEST: " + Preference.getBest(mGame.GAME_ACTIVITY), INFO_LEFT, INFO_HIGHT_SCORE_TOP, mHightScorePaint);
	}
}
