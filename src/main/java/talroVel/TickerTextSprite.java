/*
 * Reveals a stored string one character per tick, playing the set sound for each new character and
 * raising paint alpha as more of the text appears.
 */
package talroVel;

/**
 * 
 * 这是用来实现打字机效果的
 */
public class TickerTextSprite extends TextSprite {
	public TickerTextSprite(BasicGame game, Frame pictureFrame,
			IOrdinal enumType) {
		super(game, pictureFrame, enumType);
	}

	public TickerTextSprite(BasicGame game, IOrdinal enumType) {
		super(game, enumType);
	}

	private String mTextString = "";
	protected int mSoundResid = 0;

	private int mCalcTextLength = 0;
	private long mTickTimeMS = 50;
	private int mTickLastIt = 0;
	private int mAlpha = 0;

	public void setTickTime(long timeMS) {
		mTickTimeMS = timeMS;
	}

	@Override
	public void calc() {
		final int textLen = mTextString.length();
		// Ticks are counted in frames; with 50 ms and 16 ms frames, 50/16 is 3, so the counter
		// exceeds it and a character appears on every fourth calc.
		final int maxTickLast = (int) (mTickTimeMS / mGame.getFrameLastMs());
		// Alpha below uses the count before this call's reveal; 2 of 10 characters shown gives
		// 2*255/10 = 51.
		mTickLastIt++;
		// 空文本时视为已全部显示
		mAlpha = textLen == 0 ? 255 : mCalcTextLength * 255 / textLen;
		if (maxTickLast < mTickLastIt) {
			mTickLastIt = 0;
			mCalcTextLength++;
			// Once the whole text is shown the count is held at its length, so no further text
			// update or sound follows.
			if (textLen < mCalcTextLength) {
				mCalcTextLength = textLen;
			} else {
				super.setText(mTextString.substring(0, mCalcTextLength));
				mGame.getSoundManage().playSound(mSoundResid);
			}
		}
		mPaint.setAlpha(mAlpha);
	}

	public boolean isTicketOver() {
		return mCalcTextLength >= mTextString.length();
	}

	public void setSound(int resid) {
		mSoundResid = resid;
	}
	@Override
	public void setText(String text) {
		// Stores the full text and starts its reveal over.
		mTextString = text;
		// The shown text is not touched here; it keeps its old content until the next tick reveals
		// the first character.
		mCalcTextLength = 0;
	}
}
