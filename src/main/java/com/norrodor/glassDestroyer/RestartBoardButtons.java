/*
 * Content of the restart confirmation board: draws the refresh_1 bitmap at the board's origin and
 * defines yes and no hit rectangles in that bitmap's coordinates. When a button is pressed, a halo
 * scaled to the button's size is drawn over it. It registers as a FOREGROUND_BUTTON touch receiver
 * and consumes every event: the yes button sees each event first, and the no button only when yes
 * does not handle it. Yes sends RESTART_LEVEL to the game; no makes the owning board disappear.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.Board;
import talroVel.ElfButtonMotion;
import talroVel.ElfOnClickListener;
import talroVel.ElfRect;
import talroVel.ElfType;
import talroVel.IOnTouch;

class RestartBoardButtons extends ASprite implements IOnTouch, GameConstants, MessageWhat {

	private float mWidth;

	private float mHeight;

	private float mYesX;

	private float mYesY;

	private float mNoX;

	private float mNoY;

	private float mHaloWidth;

	private float mHaloHeight;

	private float mBottonWidth;

	private float mBottonHeight;

	private float mScaleX;

	private float mScaleY;

	private Board mBoard;

	private ElfRect mYesRect;

	private ElfRect mNoRect;

	static final int YES_ID = 1;

	private ElfButtonMotion mYseButton;

	static final int NO_ID = 2;

	private ElfButtonMotion mNoButton;

	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {

		@Override
		public void onClick(int id) {
			switch (id) {
			case YES_ID:
				mGame.sendEmptyMessage(RESTART_LEVEL);
				break;
			case NO_ID:
				mBoard.setDisappear();
				break;
			}
		}
	};

	public RestartBoardButtons(final BasicGame game, Board frame) {
		super(game, frame, ElfType.FROEGROUND);
		mBoard = frame;
		mGame.checkInOnTouch(this, ElfType.FOREGROUND_BUTTON);
		mWidth = BitmapRes.load(game, R.drawable.refresh_1).getWidth();
		mHeight = BitmapRes.load(game, R.drawable.refresh_1).getHeight();
		mHaloWidth = BitmapRes.load(game, R.drawable.halo).getWidth();
		mHaloHeight = BitmapRes.load(game, R.drawable.halo).getHeight();
		// Each button is a third of the bitmap's width and 0.4/1.5 (about 27%) of its height; for
		// example, a 240x150 bitmap gives 80x40 buttons. The scale factors shrink the halo to that
		// size.
		mBottonWidth = mWidth / 3f;
		mBottonHeight = mHeight * 0.4f / 1.5f;
		mScaleX = mBottonWidth / mHaloWidth;
		mScaleY = mBottonHeight / mHaloHeight;

		// Yes is centred at 1/3.5 of the width and no at the mirrored spot from the right, both at
		// 1.1/1.5 of the height. For 240x150 that gives (68.6, 110) and (171.4, 110).
		mYesX = mWidth / 3.5f;
		mYesY = mHeight * 1.1f / 1.5f;
		mNoX = mWidth - mWidth / 3.5f;
		mNoY = mHeight * 1.1f / 1.5f;

		mYesRect = new ElfRect(mBottonWidth, mBottonHeight, 0);
		mYesRect.setCentre(mYesX, mYesY);
		mNoRect = new ElfRect(mBottonWidth, mBottonHeight, 0);
		mNoRect.setCentre(mNoX, mNoY);

		// Both buttons use the board's frame, so their rectangles are measured from the bitmap's
		// drawn origin.
		mYseButton = new ElfButtonMotion(mFrame, mYesRect);
		mYseButton.setId(YES_ID);
		mYseButton.setElfOnClickListener(mElfOnClickListener);
		mNoButton = new ElfButtonMotion(mFrame, mNoRect);
		mNoButton.setId(NO_ID);
		mNoButton.setElfOnClickListener(mElfOnClickListener);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.refresh_1), 0, 0,
				mPaint);
		if (mYseButton.isPressed()) {
			canvas.save();
			// Scaling about the button's centre and drawing the halo centred there shrinks it onto
			// the button without moving it. save and restore keep the scale from affecting later
			// drawing.
			canvas.scale(mScaleX, mScaleY, mYesX, mYesY);
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.halo), mYesX
					- mHaloWidth / 2, mYesY - mHaloHeight / 2, mPaint);
			canvas.restore();
		} else if (mNoButton.isPressed()) {
			canvas.save();
			canvas.scale(mScaleX, mScaleY, mNoX, mNoY);
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.halo), mNoX
					- mHaloWidth / 2, mNoY - mHaloHeight / 2, mPaint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true whether or not a button reacted keeps touches from passing through the
		// open board to layers below.
		if (!mYseButton.onTouchEvent(event)) {
			mNoButton.onTouchEvent(event);
		}
		return true;
	}

}
