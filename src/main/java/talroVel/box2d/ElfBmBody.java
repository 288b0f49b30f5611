/*
 * Draws a Box2D-backed body as a bitmap centred on its pixel position and rotated by its angle. A
 * bitmap is set first, from a resource or directly, and this caches its half sizes.
 * setBitmapAsShape also adds a box fixture with those half sizes, so the collision box matches the
 * image.
 */
package talroVel.box2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.IOrdinal;

public class ElfBmBody extends ElfBody {
	protected Bitmap mBitmap;
	/**
	 * Half sizes use integer division, so a 31-pixel-wide bitmap gives 15.
	 */
	protected int mHalfWidth;
	protected int mHalfHeight;
	/**
	 * Pixel shift applied to both the rotation pivot and the drawing position.
	 */
	protected float mOffsetX = 0;
	protected float mOffsetY = 0;

	public ElfBmBody(BasicGame game, ElfWorld world, IOrdinal enumType) {
		super(game, world, enumType);
	}

	public ElfBmBody(BasicGame game, ElfWorld world, IOrdinal enumType, BodyDef bodyDef) {
		super(game, world, enumType, bodyDef);
	}

	public void setBitmap(int resid) {
		mBitmap = BitmapRes.load(mGame.getRes(), resid);
		mHalfWidth = mBitmap.getWidth() / 2;
		mHalfHeight = mBitmap.getHeight() / 2;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mHalfWidth = mBitmap.getWidth() / 2;
		mHalfHeight = mBitmap.getHeight() / 2;
	}

	public void setBitmapAsShape(FixtureDef fixtureDef, int resid) {
		setBitmap(resid);
		addBox(fixtureDef, mHalfWidth, mHalfHeight);
	}

	public void setBitmapAsShape(FixtureDef fixtureDef, Bitmap bitmap) {
		setBitmap(bitmap);
		addBox(fixtureDef, mHalfWidth, mHalfHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(mRotate, mX + mOffsetX, mY + mOffsetY);
		canvas.drawBitmap(mBitmap, mX - mHalfWidth + mOffsetX, mY - mHalfHeight + mOffsetY, mPaint);
		canvas.restore();
	}

}
