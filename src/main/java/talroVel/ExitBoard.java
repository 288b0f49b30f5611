/*
 * Builds a centred quit-confirmation board with a title and YES and NO buttons that share one
 * click listener keyed by button id. Both answers call fakeResume on the game; YES then sends
 * H_Activity_Finish, while NO makes the board disappear. While the board exists the activity's
 * back key is disabled and a Shield, which returns true for every touch event, is checked in;
 * destroy undoes both before super.destroy. doOnStill calls fakePause on the game.
 */
package talroVel;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class ExitBoard extends Board {

	private Shield mShield;

	class Title extends TextSprite {

		public Title(BasicGame game, Frame pictureFrame) {
			super(game, pictureFrame, Type.Text);
			// Scale factor from a 1200-unit reference on the longer logical side, e.g. 1920x1080
			// gives 1.6 and so a title text size of 96.
			float rate = (game.Logic_Game_Height > game.Logic_Game_Width ? game.Logic_Game_Height
					: game.Logic_Game_Width) / 1200.0f;
			setText("Quit game ?");
			setAlign(Paint.Align.CENTER);
			// Centred horizontally, two sevenths of the way down the board.
			setCoordinate(ExitBoard.this.getBaiscWidth() / 2.0f, ExitBoard.this.getBaiscHeight() * 2.0f / 7.0f);
			mPaint.setColor(Color.WHITE);
			mPaint.setTextSize(60.0f * rate);
		}
	}

	enum Type implements IOrdinal {
		Background, Text, Button
	}

	class Button extends ElfButton {

		public Button(BasicGame game, Frame pictureFrame, IOrdinal enumType1, IOrdinal enumType2) {
			super(game, pictureFrame, enumType1, enumType2);

			float rate = (game.Logic_Game_Height > game.Logic_Game_Width ? game.Logic_Game_Height
					: game.Logic_Game_Width) / 1200.0f;

			mFramePaint.setColor(Color.WHITE);
			mFramePaint.setStrokeWidth(2.5f * rate);

			mUnpressedTextPaint.setTextSize(50.0f * rate);
			mPressedTextPaint.setTextSize(50.0f * rate);

			setBackgroundColors(Color.argb(255, 235, 235, 235), Color.argb(255, 170, 170, 170), 0, 0);
			setTextColors(Color.argb(255, 50, 50, 50), Color.argb(255, 255, 255, 255));
		}

	}

	/**
	 * Initialised after the Board super constructor returns, so these hold the board's width and
	 * height; translateFrame later only moves the rectangle, so they stay correct.
	 */
	private float mWidth = getBaiscWidth(), mHeight = getBaiscHeight();
	static final int YES_ID = 1;
	static final int NO_ID = 2;
	/**
	 * Ids other than YES_ID and NO_ID fall through the switch and do nothing.
	 */
	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {

		@Override
		public void onClick(int id) {
			switch (id) {
			case YES_ID:
				mGame.fakeResume();
				mGame.sendEmptyMessage(HandlerMessage.H_Activity_Finish);
				break;
			case NO_ID:
				mGame.fakeResume();
				setDisappear();
				break;
			}
		}
	};

	public ExitBoard(BasicGame game) {
		// Width is a third of the longer logical side and height a third of the shorter; for
		// 1200x800 that is 400 by 266 with integer division.
		super(game, new TopType(), game.Logic_Game_Width / 3, game.Logic_Game_Height / 3,
				game.Logic_Game_Width > game.Logic_Game_Height ? game.Logic_Game_Width / 3 : game.Logic_Game_Height / 3,
				game.Logic_Game_Width < game.Logic_Game_Height ? game.Logic_Game_Width / 3 : game.Logic_Game_Height / 3,
				Orientation.TO_DOWN, Orientation.TO_UP);
		// Shifts by the gap between the logical screen centre and the frame centre, so the board
		// ends up centred whatever corner it started at.
		this.translateFrame(game.Logic_Game_Width / 2.0f - this.getFrameCentreX(), game.Logic_Game_Height / 2.0f - this.getFrameCentreY());
		Button yes = new Button(mGame, this, Type.Button, new BackgroundType());
		Button no = new Button(mGame, this, Type.Button, new BackgroundType());
		yes.setText("YES");
		// Buttons sit at a quarter and three quarters of the board width, three quarters of the
		// way down.
		yes.setCenter(mWidth / 4.0f, mHeight * 3.0f / 4.0f);
		yes.setShape(mWidth / 3.0f, mHeight / 3.0f, mHeight / 10.0f);
		yes.setId(YES_ID);
		yes.setElfOnClickListener(mElfOnClickListener);

		no.setText("NO");
		no.setCenter(mWidth * 3.0f / 4.0f, mHeight * 3.0f / 4.0f);
		no.setShape(mWidth / 3.0f, mHeight / 3.0f, mHeight / 10.0f);
		no.setId(NO_ID);
		no.setElfOnClickListener(mElfOnClickListener);

		this.postAdd(yes);
		this.postAdd(no);
		this.postAdd(new Title(mGame, this));
		// Paired with enableBack and checkOutOnTouch in destroy; dropping either side leaves back
		// disabled or the shield registered after the board goes.
		mGame.getGameActivity().disableBack();
		mShield = new Shield();
		mGame.checkInOnTouch(mShield, new ShieldType());
	}

	class Shield implements IOnTouch {
		private boolean res = true;

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// res is never changed, so every event gets true.
			return res;
		}
	}

	@Override
	public void destroy() {
		// Undo the constructor's registrations before the base teardown runs.
		mGame.checkOutOnTouch(mShield);
		mGame.getGameActivity().enableBack();
		super.destroy();
	}

	@Override
	protected void doOnStill() {
		mGame.fakePause();
	}
}
