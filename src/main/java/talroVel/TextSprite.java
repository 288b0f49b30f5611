/*
 * Draws a possibly multi-line string at a point with its own scale, rotation, alignment and
 * visibility, using the paint held by the base sprite. setText splits the string at newlines into
 * cached lines, and draw renders each line lower than the last by the height of the letter b times
 * a spacing factor. Rotation and scale both pivot at the text position and are undone by restoring
 * the canvas after drawing.
 */
package talroVel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 
 * 文字的精灵类
 * 
 * 这里用多行文字特殊处理，默认间隔为1.5倍多行
 * 
 */
public class TextSprite extends ASprite {
	public TextSprite(BasicGame game, Frame pictureFrame, IOrdinal enumType) {
		super(game, pictureFrame, enumType);
		mPaint.setTextAlign(Paint.Align.LEFT);
	}

	public TextSprite(BasicGame game, IOrdinal enumType) {
		super(game, enumType);
		mPaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * 缩放
	 */
	private float mScaleX = 1;
	private float mScaleY = 1;

	/**
	 * 变换
	 */
	private float mX, mY;
	/**
	 * 旋转角度
	 */
	private float mRotate = 0;
	private Rect mRect = new Rect();

	private String mString = "";

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setX(float x) {
		mX = x;
	}

	public void setY(float y) {
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setRotate(float degree) {
		mRotate = degree;
	}

	public float getRotate() {
		return mRotate;
	}

	public int getWidth() {
		// Measures the whole unsplit string in the current paint, so the result reflects all lines
		// together rather than the widest one.
		mPaint.getTextBounds(mString, 0, mString.length(), mRect);
		return mRect.width();
	}

	public int getHeight() {
		mPaint.getTextBounds(mString, 0, mString.length(), mRect);
		return mRect.height();
	}

	public int getBasicWidth() {
		// The bounds of the single letter b give the line unit that draw uses for vertical
		// spacing.
		mPaint.getTextBounds("b", 0, 1, mRect);
		return mRect.width();
	}

	public int getBasicHeight() {
		mPaint.getTextBounds("b", 0, 1, mRect);
		return mRect.height();
	}

	LinkedList<String> mList = new LinkedList<String>();
	private int mHeightLen;

	/**
	 * Splits at each newline; "a\nb" gives ["a","b"], a trailing newline adds an empty last line,
	 * and an empty string gives one empty line.
	 */
	private void calcText() {
		mList.clear();
		mHeightLen = 0;
		int start = 0, end = 0;
		final int len = mString.length();
		while (end != len) {
			if (mString.charAt(end) == '\n') {
				mList.addLast(mString.substring(start, end));
				start = end + 1;
				mHeightLen++;
			}
			end++;
		}
		mList.addLast(mString.substring(start, end));
		mHeightLen++;
	}

	/**
	 * Only this call refreshes the cached lines, so nothing is drawn until setText has been called
	 * at least once.
	 */
	public void setText(String text) {
		mString = text;
		calcText();
	}

	public void setAlign(Paint.Align align) {
		mPaint.setTextAlign(align);
	}

	public void translate(float x, float y) {
		mX += x;
		mY += y;
	}

	public void setCoordinate(float x, float y) {
		mX = x;
		mY = y;
	}

	private boolean mVisible = true;

	public void setVisible() {
		mVisible = true;
	}

	public void setInvisible() {
		mVisible = false;
	}

	@Override
	public void draw(Canvas canvas) {
		if (mVisible) {
			// Saving before transforming lets restore undo the rotation and scale for whatever is
			// drawn on the canvas next.
			canvas.save();
			canvas.rotate(mRotate, mX, mY);
			canvas.scale(mScaleX, mScaleY, mX, mY);

			int h = 0;
			Iterator<String> it = mList.iterator();
			while (it.hasNext()) {
				// Line h's baseline is y + bh/2 + bh*h*spacing, with integer bh/2; for bh 20 and
				// spacing 1.5 the lines sit at y+10, y+40 and y+70.
				canvas.drawText(it.next(), mX, mY + getBasicHeight() / 2
						+ getBasicHeight() * h * mSpaceScale, mPaint);
				h++;
			}
			canvas.restore();
		}
	}

	/**
	 * Gap multiplier applied to the letter height between consecutive lines.
	 */
	private float mSpaceScale = 1.5f;

	public void setSpaceScale(float scale) {
		mSpaceScale = scale;
	}
}
