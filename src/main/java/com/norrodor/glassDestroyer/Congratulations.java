/*
 * Shows the final congratulation text after the last level. If the score beats the stored best it
 * adds the high-score sprite; otherwise it only plays the high-score sound. Each third frame calc
 * breaks one remaining brick. Once none is left it adds a single tap-screen prompt, and the sprite
 * stays valid for 200 frames.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Color;
import android.graphics.Paint;

import com.norrodor.glassDestroyer.physics.Brick;

import talroVel.ElfType;
import talroVel.Preference;
import talroVel.TextSprite;
import talroVel.TypefaceRes;
import talroVel.box2d.ElfBody;

/**
 * 祝贺
 * 
 * 
 */
public class Congratulations extends TextSprite implements GameConstants {

	// 继续消砖块的周期
	private final static int BREAK_BRICK_MOD = 3;

	boolean mHasBrick = true, mAddTapScreen;

	int mFrameCount = 0;

	private Game mGame;

	public Congratulations(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;

		super.setAlign(Paint.Align.CENTER);

		mPaint.setColor(Color.YELLOW);
		mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaint.setTypeface(TypefaceRes.load(game, "fonts/GOTTHARD.TTF"));
		mPaint.setStrokeWidth(1f);
		mPaint.setTextSize(20);
		mPaint.setTextScaleX(.5f);

		setText("CONGRATULATIONS\n\nYOU HAVE CLEANED ALL THE LEVELS!");
		setCoordinate(160, CONGRATULATINS_TEXT);
		if (game.GAME_ACTIVITY.SCORE > Preference.getBest(game.GAME_ACTIVITY)) {
			// 最好成绩
			mGame.addToForeground(new HightScore(game));
		} else {
			mGame.getSoundManage().playSound(R.raw.highscore);
		}
	}

	@Override
	public void calc() {
		super.calc();
		mFrameCount++;
		// Bricks break on frames 3, 6, 9 and so on. A check that finds no brick leaves mHasBrick
		// false, which stops further searches for good.
		if (mFrameCount % BREAK_BRICK_MOD == 0) {
			if (mHasBrick) {
				mHasBrick = false;

				for (ElfBody b : mGame.WORLD.getBodyList()) {
					if (b instanceof Brick) {
						((Brick) b).setBroken();
						mHasBrick = true;
						break;
					}
				}
			}
		}

		// mAddTapScreen keeps the prompt from being added again on every later frame.
		if (!mHasBrick && !mAddTapScreen) {
			mAddTapScreen = true;
			mGame.addToForeground(new TapScreen(mGame));
		}
	}

	@Override
	public boolean isValid() {
		return mFrameCount < 200;
	}
}
