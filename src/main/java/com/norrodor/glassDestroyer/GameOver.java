/*
 * Shows the game-over banner, centred at (160, 160), fading it in by 10 alpha per frame. Once it
 * is opaque it breaks one brick every third frame. After no brick remains it counts mLast down
 * from 80 until the sprite expires. destroy adds the high-score sprite when the score beats the
 * stored best, and the tap-screen prompt otherwise.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norrodor.glassDestroyer.physics.Brick;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfType;
import talroVel.Preference;
import talroVel.box2d.ElfBody;

public class GameOver extends ASprite implements MessageWhat, GameConstants {

	// 继续消砖块的周期
	private final static int BREAK_BRICK_MOD = 3;

	private int mAlpha = 0, mLast = 80, mWidth, mHeight;

	private int mFrameCount = 0;

	private Game mGame;

	boolean mHasBrick;

	private Bitmap mBitmap;

	public GameOver(Game game) {
		super(game, ElfType.FROEGROUND);
		mGame = game;

		mBitmap = BitmapRes.load(game, R.drawable.over);

		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();

		game.getSoundManage().playSound(R.raw.gameover);
	}

	@Override
	public void calc() {
		mFrameCount++;
		// Alpha reaches 260 on frame 26 and is clamped to 255; brick breaking starts only from
		// that frame on.
		mAlpha += 10;
		if (mAlpha > 255) {
			mAlpha = 255;
			if (mFrameCount % BREAK_BRICK_MOD == 0) {
				mHasBrick = false;

				for (ElfBody b : mGame.WORLD.getBodyList()) {
					if (b instanceof Brick) {
						((Brick) b).setBroken();
						mHasBrick = true;
						break;
					}
				}
			}
			// mHasBrick keeps its last value between checks. Because it starts false, the
			// countdown can begin on opaque frames before the first check finds a brick.
			if (!mHasBrick) {
				mLast--;
			}
		}
		mPaint.setAlpha(mAlpha);
	}

	@Override
	public boolean isValid() {
		return mLast >= 0;
	}

	public void destroy() {
		if (mGame.GAME_ACTIVITY.SCORE > Preference
				.getBest(mGame.GAME_ACTIVITY)) {
			// 最好成绩
			mGame.addToForeground(new HightScore(mGame));
		} else {
			mGame.addToForeground(new TapScreen(mGame));
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 160 - mWidth / 2, 160f - mHeight / 2, mPaint);
	}
}
