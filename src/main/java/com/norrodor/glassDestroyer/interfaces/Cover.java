/*
 * Builds the main menu screen: a full-screen cover image, four buttons stacked in the centre
 * column and three twinkling stars across the top band. All four buttons report their id to one
 * shared listener, which posts a handler message for new game, continue or the options screen, or
 * opens the more-games page through the activity. The constructor posts an ad-visible message, and
 * each frame update counts frames and posts it again on a timer derived from the last frame time.
 */
package com.norrodor.glassDestroyer.interfaces;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.norrodor.glassDestroyer.GameActivity;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.MessageWhat;
import com.norrodor.glassDestroyer.R;
import com.cylavo.more.ElfMore;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfButtonMotion;
import talroVel.ElfOnClickListener;
import talroVel.ElfRect;
import talroVel.ElfType;
import talroVel.IOnTouch;

/**
 * Game menu interface.
 */
public class Cover extends BasicGame implements GameConstants,
		MessageWhat {
	/**
	 * Ids given to CoverButton.set and matched in the listener; they must stay distinct for the
	 * switch to tell the buttons apart.
	 */
	static final int NEW_GAME_ID = 1;
	static final int CONTINUE = 2;
	static final int OPTIONS = 3;
	static final int MORE = 4;
	int mFrameCount = 0;
	public GameActivity GAME_ACTIVITY;

	/**
	 * Shared by all four buttons, so the id is the only thing that tells them apart; an id with no
	 * case does nothing.
	 */
	ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {

		@Override
		public void onClick(int id) {
			switch (id) {
			case NEW_GAME_ID:
				sendEmptyMessage(H_New_Game);
				break;
			case CONTINUE:
				sendEmptyMessage(H_Game_Continue);
				break;
			case OPTIONS:
				sendEmptyMessage(GO_TO_SELECT);
				break;
			case MORE:
				ElfMore.goToMore(getGameActivity());
				break;
			}

		}
	};

	/**
	 * Constructor.
	 * 
	 * @param pGameActivity
	 *            The game activity associated.
	 */
	public Cover(GameActivity pGameActivity) {
		super(pGameActivity, GAME_WIDTH, GAME_HEIGHT);
		GAME_ACTIVITY = pGameActivity;
		sendEmptyMessage(H_Admob_Visible);
	}

	@Override
	public void gameLoad() {
		addToBackground(new Background(this));
		CoverButton newGame = new CoverButton(this);
		CoverButton continu = new CoverButton(this);
		CoverButton options = new CoverButton(this);
		CoverButton moregames = new CoverButton(this);

		// Each centre is at x 160 and a fraction of Logic_Game_Height; rows step 1.3/9.8 apart
		// while a button is 1.2/9.8 tall, leaving a gap of 0.1/9.8 between rows (with a height of
		// 480, about 9.8 units).
		newGame.set(NEW_GAME_ID, 160.0f, Logic_Game_Height*4.65f/9.8f,
				mElfOnClickListener);
		continu.set(CONTINUE, 160.0f, Logic_Game_Height*5.95f/9.8f,
				mElfOnClickListener);

		options.set(OPTIONS, 160.0f, Logic_Game_Height*7.25f/9.8f,
				mElfOnClickListener);
		moregames.set(MORE, 160.0f, Logic_Game_Height*8.55f/9.8f,
				mElfOnClickListener);

		addToBackground(newGame);
		addToBackground(continu);
		addToBackground(options);
		addToBackground(moregames);

		// Three independent stars share the top 160 units; each picks its own random spots, so
		// several can twinkle at once.
		addToForeground(new Star(this, 0, 0, GAME_WIDTH, 160));
		addToForeground(new Star(this, 0, 0, GAME_WIDTH, 160));
		addToForeground(new Star(this, 0, 0, GAME_WIDTH, 160));

	}

	@Override
	public void gameUpdate() {
		// The divisor is how many frames fit in AD_REFREASH_RATE seconds at the last frame time,
		// using integer division; for example a rate of 30 and 50 ms frames gives 600, so the
		// message repeats every 600 frames.
		mFrameCount++;

		// periodically refreshes the ad
		if (mFrameCount % (AD_REFREASH_RATE * 1000 / getFrameLastMs()) == 0) {
			sendEmptyMessage(H_Admob_Visible);
		}
	}

	/**
	 * A touch area that draws nothing until pressed, then shows a halo stretched over its rect.
	 */
	class CoverButton extends ASprite implements IOnTouch {
		float mX,mY,mWidth,mHeight,mScaleX,mScaleY;
		ElfButtonMotion mButton;
		ElfRect mRect;
		public CoverButton(BasicGame game) {
			super(game, ElfType.MEDIUM_SHOT);
			// The rect is 4/9.8 of the game height wide and 1.2/9.8 tall, with 0 as its third
			// argument; it is centred later by set.
			mRect = new ElfRect(game.Logic_Game_Height*4.0f/9.8f, game.Logic_Game_Height*1.2f/9.8f, 0);
			mButton = new ElfButtonMotion(mFrame, mRect);
			mWidth = BitmapRes.load(mGame, R.drawable.halo).getWidth();
			mHeight = BitmapRes.load(mGame, R.drawable.halo).getHeight();
			// These factors stretch the halo bitmap to exactly the rect size when drawn.
			mScaleX = mRect.getWidth()/mWidth;
			mScaleY =  mRect.getHeight()/mHeight;
			mGame.checkInOnTouch(this, ElfType.BUTTON);
		}

		@Override
		public void draw(Canvas canvas) {
			if (mButton.isPressed()) {
				canvas.save();
				// Scaling about (mX, mY), with the bitmap centred on that point, keeps the
				// stretched halo centred on the button.
				canvas.scale(mScaleX, mScaleY, mX, mY);
				canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.halo), mX
						- mWidth / 2, mY - mHeight / 2, mPaint);
				canvas.restore();
			}
		}

		/**
		 * Both the touch rect and the halo centre take the same point, so hit area and highlight
		 * line up; draw relies on mX and mY set here.
		 */
		public void set(int id,float x, float y, ElfOnClickListener elfOnClickListener) {
			mButton.setId(id);
			mRect.setCentre(x, y);
			mX = x; mY = y;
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
			canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.cover), 0, 0,
					mPaint);
		}

	}

}
