/*
 * Shows the "HIGH SCORE" heading with the current score below it as a foreground text sprite. On
 * construction it stores that score as the best in preferences and asks the game to show the ad
 * banner. Each calc applies the next entry of a shrinking scale table, so the text zooms down to
 * normal size. Once the table is used up it plays a sound, adds two firework layers and adds a
 * TapScreen prompt. The sprite stays valid for 200 frames.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Color;
import android.graphics.Paint;

import talroVel.ElfType;
import talroVel.Preference;
import talroVel.TextSprite;
import talroVel.TypefaceRes;

public class HightScore extends TextSprite implements MessageWhat, GameConstants{
	
	/**
	 * Read by getScale with one entry per frame: the text shrinks from 4x to 1x over 16 frames in
	 * steps of 0.2.
	 */
	private static final float [] SCALES = {
		4.0f,
		3.8f,
		3.6f,
		3.4f,
		3.2f,
		3.0f,
		2.8f,
		2.6f,
		2.4f,
		2.2f,
		2.0f,
		1.8f,
		1.6f,
		1.4f,
		1.2f,
		1.0f,
	};
	
	private Game mGame;
	
	private int mFrameCount = 0;

	public HightScore(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setTypeface(TypefaceRes.load(mGame, "fonts/GOTTHARD.TTF"));
		mPaint.setStrokeWidth(1.0f);
		mPaint.setTextSize(32);
		mPaint.setTextScaleX(0.5f);
		mPaint.setAntiAlias(true);
		super.setAlign(Paint.Align.CENTER);
		
		super.setText("HIGH SCORE\n\n" + game.GAME_ACTIVITY.SCORE);
		super.setCoordinate(160, HIGHT_SCORE_TEXT_TOP);
		
		Preference.setBest(game.GAME_ACTIVITY, game.GAME_ACTIVITY.SCORE);
		mGame.sendEmptyMessage(H_Admob_Visible);
	}
	
	@Override
	public void calc() {
		super.setScale(getScale(mFrameCount), getScale(mFrameCount));
		mFrameCount ++;
		super.calc();
		// The counter was just incremented and only grows, so this fires exactly once, on the 16th
		// calc, right after the last table entry (1.0) was applied.
		if(mFrameCount == SCALES.length){
			celebrate();
			mGame.addToForeground(new TapScreen(mGame));
		}
	}
	
	@Override
	public boolean isValid() {
		return mFrameCount < 200;
	}

	private void celebrate() {
		mGame.getSoundManage().playSound(R.raw.highscore);
		mGame.addToForeground(new FireWorksForHightScore(mGame, R.drawable.x_bg, false));
		mGame.addToForeground(new FireWorksForHightScore(mGame, R.drawable.frozen_bg, true));
    }
	
	/**
	 * Counts outside the table, including every frame after the zoom, fall back to 1.0 so the text
	 * holds at normal size.
	 */
	private static float getScale(int frameCount){
		if(frameCount >= 0 && frameCount < SCALES.length){
			return SCALES[frameCount];
		}
		return 1.0f;
	}
}
