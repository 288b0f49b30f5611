/*
 * Builds the options screen: a background, text toggles for music and sound, start and back
 * buttons, and two stars. One listener maps button ids: start and back post handler messages,
 * while music and sound flip the mute state in the sound manager. A toggle's label is not changed
 * by the click; each calc re-reads the mute state and picks the label, so the text follows the
 * state wherever it was changed. The constructor hides the ad.
 */
package com.norrodor.glassDestroyer.interfaces;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.norrodor.glassDestroyer.GameActivity;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.MessageWhat;
import com.norrodor.glassDestroyer.R;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfButtonMotion;
import talroVel.ElfOnClickListener;
import talroVel.ElfRect;
import talroVel.ElfType;
import talroVel.IOnTouch;
import talroVel.TextSprite;
import talroVel.TypefaceRes;

/**
 * Select menu interface.
 */
public class Select extends BasicGame implements GameConstants,
		MessageWhat {
	/**
	 * Ids set on the buttons in gameLoad and matched in the listener below.
	 */
	static final int START_ID = 1;
	static final int BACK_ID = 2;
	static final int MUSIC_ID = 3;
	static final int SOUND_ID = 4;

	ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {
		@Override
		public void onClick(int id) {
			switch (id) {
			case START_ID:
				sendEmptyMessage(H_Replace_SELECT_TO_Game);
				break;
			case BACK_ID:
				sendEmptyMessage(BACK_TO_COVER);
				break;
			case MUSIC_ID:
				// The state is read first and then opened or closed, so each tap flips it; the
				// label catches up on the next calc.
				if (getSoundManage().isMusicMute()) {
					getSoundManage().openMusic();
				} else {
					getSoundManage().closeMusic();
				}
				break;
			case SOUND_ID:
				if (getSoundManage().isSoundMute()) {
					getSoundManage().openSound();
				} else {
					getSoundManage().closeSound();
				}
				break;
			}
		}
	};

	public Select(GameActivity pGameActivity) {
		super(pGameActivity, GAME_WIDTH, GAME_HEIGHT);
		sendEmptyMessage(H_Admob_Invisible);
	}

	@Override
	public void gameLoad() {
		addToBackground(new Background(this));
		MusicButton musicButton = new MusicButton(this);
		SoundButton soundButton = new SoundButton(this);
		// These centres are fixed numbers rather than fractions of Logic_Game_Height, unlike the
		// button sizes.
		musicButton.set(MUSIC_ID, 160.0f, 195.91837f, mElfOnClickListener);
		soundButton.set(SOUND_ID, 160.0f, 293.87753f, mElfOnClickListener);
		addToBackground(musicButton);
		addToBackground(soundButton);
		SlectButton startButton = new SlectButton(this);
		SlectButton back = new SlectButton(this);
		// Start sits on the right and back on the left, at the same height.
		startButton.set(START_ID, 257.14285f, 438.36734f, mElfOnClickListener);
		back.set(BACK_ID, 61.224487f, 438.36734f, mElfOnClickListener);
		addToBackground(startButton);
		addToBackground(back);
		addToForeground(new Star(this, 0, 0, GAME_WIDTH, 96));
		addToForeground(new Star(this, 0, 0, GAME_WIDTH, 96));
	}

	/**
	 * Works as the cover button does but with a 2/9.8 by 1/9.8 rect, and draws only the halo while
	 * pressed.
	 */
	class SlectButton extends ASprite implements IOnTouch {
		float mX, mY, mWidth, mHeight, mScaleX, mScaleY;
		ElfButtonMotion mButton;
		ElfRect mRect;

		public SlectButton(BasicGame game) {
			super(game, ElfType.MEDIUM_SHOT);
			mRect = new ElfRect(game.Logic_Game_Height * 2.0f / 9.8f, game.Logic_Game_Height * 1.0f / 9.8f, 0);
			mButton = new ElfButtonMotion(mFrame, mRect);
			mWidth = BitmapRes.load(mGame, R.drawable.halo).getWidth();
			mHeight = BitmapRes.load(mGame, R.drawable.halo).getHeight();
			mScaleX = mRect.getWidth() / mWidth;
			mScaleY = mRect.getHeight() / mHeight;
			mGame.checkInOnTouch(this, ElfType.BUTTON);
		}

		@Override
		public void draw(Canvas canvas) {
			if (mButton.isPressed()) {
				canvas.save();
				canvas.scale(mScaleX, mScaleY, mX, mY);
				canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.halo), mX
						- mWidth / 2, mY - mHeight / 2, mPaint);
				canvas.restore();
			}
		}

		public void set(int id, float x, float y, ElfOnClickListener elfOnClickListener) {
			mButton.setId(id);
			mRect.setCentre(x, y);
			mX = x;
			mY = y;
			mButton.setElfOnClickListener(elfOnClickListener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return mButton.onTouchEvent(event);
		}
	}

	class Background extends ASprite {

		public Background(BasicGame game) {
			super(game, ElfType.BACKGROUND);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.select_bg), 0, 0,
					mPaint);
		}
	}

	/**
	 * The label pair is assigned after the OptionButton constructor has returned.
	 */
	class MusicButton extends OptionButton {
		public MusicButton(BasicGame game) {
			super(game);
			mOnString = "MUSIC ON";
			mOffString = "MUSIC OFF";
		}

		protected boolean isMute() {
			return mGame.getSoundManage().isMusicMute();
		};
	}

	class SoundButton extends OptionButton {
		public SoundButton(BasicGame game) {
			super(game);
			mOnString = "SOUND ON";
			mOffString = "SOUND OFF";
		}

		protected boolean isMute() {
			return mGame.getSoundManage().isSoundMute();
		};
	}

	/**
	 * A text sprite with an outlined rect sized from the measured text; a press shows the halo on
	 * top of the outline and text.
	 */
	abstract class OptionButton extends TextSprite implements IOnTouch {
		private float mX, mY, mWidth, mHeight, mScaleX, mScaleY;
		private static final float WIDTH_RATE = 1.2f;
		private static final float HEIGHT_RATE = 5.0f;
		/**
		 * These defaults are the values in place while the OptionButton constructor runs, so the
		 * rect for both toggles is measured from "SOUND OFF".
		 */
		protected String mOnString = "SOUND ON";
		protected String mOffString = "SOUND OFF";
		private ElfRect mElfRect;
		private ElfButtonMotion mElfButtonMotion;

		public OptionButton(BasicGame game) {
			super(game, ElfType.FROEGROUND);
			super.setAlign(Paint.Align.CENTER);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(20);
			mPaint.setTypeface(TypefaceRes.load(mGame, "fonts/GOTTHARD.TTF"));
			// STROKE applies to both the text and the outline path, since both are drawn with
			// mPaint.
			mPaint.setStyle(Paint.Style.STROKE);
			setText(mOffString);
			// Width is 1.2 times the text width and height 5 times the text height, with one text
			// height as the third argument; text measuring 100 by 16 gives a 120 by 80 rect and
			// 16.
			mElfRect = new ElfRect(WIDTH_RATE * getWidth(),
					 HEIGHT_RATE * getHeight(), HEIGHT_RATE * getHeight()/5);
			mElfButtonMotion = new ElfButtonMotion(mFrame, mElfRect);
			mWidth = BitmapRes.load(mGame, R.drawable.halo).getWidth();
			mHeight = BitmapRes.load(mGame, R.drawable.halo).getHeight();
			mScaleX = mElfRect.getWidth() / mWidth;
			mScaleY = mElfRect.getHeight() / mHeight;
			mGame.checkInOnTouch(this, ElfType.BUTTON);
		}

		public void set(int id, float x, float y, ElfOnClickListener elfOnClickListener) {
			// Text and rect are centred on the same point so the label sits inside its outline.
			setCoordinate(x, y);
			mX = x;
			mY = y;
			mElfButtonMotion.setId(id);
			mElfRect.setCentre(x, y);
			mElfButtonMotion.setElfOnClickListener(elfOnClickListener);
		}

		@Override
		public void calc() {
			// A muted channel shows the ON label, so the text names what a tap will do.
			if (isMute()) {
				super.setText(mOnString);
			} else {
				super.setText(mOffString);
			}
			super.calc();
		}

		@Override
		public void draw(Canvas canvas) {
			// The outline is drawn first, then the text, then the halo over both while pressed.
			canvas.drawPath(mElfRect.getPath(), mPaint);
			super.draw(canvas);
			if (mElfButtonMotion.isPressed()) {
				canvas.save();
				canvas.scale(mScaleX, mScaleY, mX, mY);
				canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.halo), mX
						- mWidth / 2, mY - mHeight / 2, mPaint);
				canvas.restore();
			}
		}

		protected abstract boolean isMute();

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return mElfButtonMotion.onTouchEvent(event);
		}
	}
}
