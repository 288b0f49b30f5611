/*
 * A glass brick body whose color and shape strings choose its physics fixtures, hit area, bitmap
 * and score. Each calc fades it in and registers it for touches once it is visible enough. A touch
 * inside the rotated shape either recolors a green brick or marks the brick broken, which makes
 * isValid false. destroy unregisters the touch, plays a sound, scatters Piece fragments, applies
 * score and life changes and may launch an effect. The inner Star uses the same hit test to place
 * an occasional sparkle.
 */
package com.norrodor.glassDestroyer.physics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norrodor.glassDestroyer.Game;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.PopBitmap;
import com.norrodor.glassDestroyer.R;
import com.norrodor.glassDestroyer.effect.EffectFrame;
import com.norrodor.glassDestroyer.effect.EffectType;

import talroVel.BitmapRes;
import talroVel.ElfRandom;
import talroVel.ElfType;
import talroVel.IOnTouch;
import talroVel.box2d.ElfBody;

import java.util.Random;

public class Brick extends ElfBody implements GameConstants, IOnTouch {
	/**
	 * Chance passed to ElfRandom.getBoolean in destroy, consulted only for a broken brick while
	 * the game is running.
	 */
	public static float EFFECT_RATE;
	/**
	 * Each destroy spawns PIECE_FIXED plus 0 to PIECE_RANDOM - 1 fragments, so 6 to 11.
	 */
	private static final int PIECE_FIXED = 6;
	private static final int PIECE_RANDOM = 6;
	// indexed by score / 10 - 1
	private static final int[] SCORE_ADD_RESIDS = { R.drawable.a10,
			R.drawable.a20, R.drawable.a30, R.drawable.a40, 0,
			R.drawable.a60, 0, R.drawable.a80, R.drawable.a90, 0, 0,
			R.drawable.a120 };
	private static final int[] SCORE_SUB_RESIDS = { R.drawable.l10,
			R.drawable.l20, R.drawable.l30, R.drawable.l40, 0,
			R.drawable.l60, 0, R.drawable.l80, R.drawable.l90, 0, 0,
			R.drawable.l120 };
	private Game mGame;
	private Star mStar = new Star();
	private ColorType mColorType;
	private ShapeType mShapeType;
	private World mWorld;
	/**
	 * mAlpha fades the brick in from 0 and also gates touch registration in calc.
	 */
	private int mWidth, mHeight,mAlpha = 0;
	/**
	 * mBroken is set only by a touch or setBroken; isTouchChecked keeps touch registration to a
	 * single call.
	 */
	private boolean mBroken = false,isTouchChecked=false;

	public Brick(Game game, World world, String color, String shape,
			float startX, float startY, float rotate) {
		super(game, world, ElfType.MEDIUM_SHOT);
		mGame = game;
		mWorld = world;
		mColorType = ColorType.fromString(color);
		mShapeType = ShapeType.fromString(shape);
		// Black bricks become static bodies, and onTouchEvent ignores them.
		if (mColorType == ColorType.BLACK)
			mBody.setType(BodyDef.BodyType.StaticBody);
		// Both types must be resolved before this; an unknown shape string gives null, and
		// switching on null throws NullPointerException.
		createFixtureDef();
		setTransform(startX, startY, rotate);
		initWH();
	}

	public void setBroken() {
		mBroken = true;
	}

	@Override
	public boolean isValid() {
		return !mBroken && mWorld.isLogicInFrame(mX, mY);
	}

	@Override
	public void draw(Canvas canvas) {
		// save/restore confines the rotation to the brick bitmap, so the star below is drawn
		// without it.
		canvas.save();
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.rotate(mRotate, mX, mY);
		canvas.drawBitmap(PhysicsBitmapRes
				.loadBrick(mGame, mColorType, mShapeType), mX - mWidth / 2, mY
				- mHeight / 2, mPaint);
		canvas.restore();
		mStar.draw(canvas, mPaint, 1);
	}

	@Override
	public void calc() {
		super.calc();
		mStar.calc(mX, mY, mWidth);
		// Alpha rises by 10 per call, or by 5 on the call that registers: 10, 20, 30, 40, then 45
		// with registration on the fifth call, then 55 and so on, clamped at 255.
		if (mAlpha < 255) {
			mAlpha += 5;
			if (mAlpha >= 40&&!isTouchChecked) {
				isTouchChecked = true;
				mGame.checkInOnTouch(this, ElfType.BUTTON);
			}
			else mAlpha+=5;
			if (mAlpha > 255)
				mAlpha = 255;
			mPaint.setAlpha(mAlpha);
		}
	}

	/**
	 * Subtracts the center and applies the inverse of mRotate (in degrees), so ShapeType.isIn can
	 * test unrotated bounds.
	 */
	private boolean isIn(float x, float y) {
		// rotate the point into the brick's local coordinates
		x -= mX;
		y -= mY;
		float tempX = (float) Math.cos(mRotate * Math.PI / 180) * x
				+ (float) Math.sin(mRotate * Math.PI / 180) * y;
		float tempY = -x * (float) Math.sin(mRotate * Math.PI / 180)
				+ (float) Math.cos(mRotate * Math.PI / 180) * y;
		x = tempX;
		y = tempY;
		return mShapeType.isIn(x, y);
	}

	/**
	 * Bitmap size per shape, used to center the drawing and as the star's placement radius.
	 */
	private void initWH() {
		switch (mShapeType) {
		case BUMP:
			mWidth = 120;
			mHeight = 80;
			break;
		case RECTANGLE2:
			mWidth = 80;
			mHeight = 40;
			break;
		case RECTANGLE3:
			mWidth = 120;
			mHeight = 40;
			break;
		case RECTANGLE4:
			mWidth = 160;
			mHeight = 40;
			break;
		case RECTANGLE5:
			mWidth = 200;
			mHeight = 40;
			break;
		case RECTANGLE6:
			mWidth = 240;
			mHeight = 40;
			break;
		case SQUARE:
			mWidth = 40;
			mHeight = 40;
			break;
		case TRIANGLE:
			mWidth = 86;
			mHeight = 86;
			break;
		case TWIST:
			mWidth = 80;
			mHeight = 80;
			break;
		}
	}

	/**
	 * Fixture geometry around the body origin; the numbers match the bounds in ShapeType.isIn. For
	 * example, RECTANGLE2's 40 and 20 match |x| < 40 and |y| < 20. Offset boxes form the two-part
	 * BUMP and TWIST shapes.
	 */
	private void createFixtureDef() {
		switch (mShapeType) {
		case BUMP:
			addBox(BOX_FIXTURE_DEF, 20, 20, 0, -20, 0);
			addBox(BOX_FIXTURE_DEF, 60, 20, 0, 20, 0);
			break;
		case RECTANGLE2:
			addBox(BOX_FIXTURE_DEF, 40, 20);
			break;
		case RECTANGLE3:
			addBox(BOX_FIXTURE_DEF, 60, 20);
			break;
		case RECTANGLE4:
			addBox(BOX_FIXTURE_DEF, 80, 20);
			break;
		case RECTANGLE5:
			addBox(BOX_FIXTURE_DEF, 100, 20);
			break;
		case RECTANGLE6:
			addBox(BOX_FIXTURE_DEF, 120, 20);
			break;
		case SQUARE:
			addBox(BOX_FIXTURE_DEF, 20, 20);
			break;
		case TRIANGLE:
			Vector2[] points = { new Vector2(0, -43), new Vector2(43, 0),
					new Vector2(-43, 0) };
			addPolygon(BOX_FIXTURE_DEF, points);
			break;
		case TWIST:
			addBox(BOX_FIXTURE_DEF, 20, 20, 20, -20, 0);
			addBox(BOX_FIXTURE_DEF, 40, 20, 0, 20, 0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& mColorType != ColorType.BLACK) {
			float x = mFrame.screenToLogicX(event.getX(), event.getY()), y = mFrame
					.screenToLogicY(event.getX(), event.getY());
			// A green brick survives its first hit by turning blue or red at even odds; any other
			// color is marked broken and left for isValid to report.
			if (isIn(x, y)) {
				if (mColorType == ColorType.GREEN)
					mColorType = ColorType.getRedBlueRandom();
				else
					mBroken = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public void destroy() {
		// Unregistering first stops the destroyed brick from receiving further touches.
		mGame.checkOutOnTouch(this);
		super.destroy();
		mGame.getSoundManage().playSound(R.raw.glassbreak, 0.3f);
		int pieceNum = PIECE_FIXED
				+ ElfRandom.getRandom().nextInt(PIECE_RANDOM);
		for (int i = 0; i < pieceNum; ++i)
			mFrame.add(new Piece(mGame, mWorld, mX, mY, mColorType, i, pieceNum));
		// Score and life changes apply only while the game is running; a red brick also costs one
		// life and clears PERFECT_GAME.
		if (!mGame.IS_GAME_OVER) {
			score();
			if (mColorType == ColorType.RED) {
				mGame.GAME_ACTIVITY.LIFE--;
				mGame.PERFECT_GAME = false;
			}
		}
		// Effects need mBroken, which a brick leaving the frame untouched lacks, plus a random
		// draw at EFFECT_RATE; getInstance may return null.
		if (!mGame.IS_GAME_OVER && mBroken && ElfRandom.getBoolean(EFFECT_RATE)) {
			EffectFrame effectFrame = EffectFrame.getInstance(mGame,
					EffectType.getEffectTypeRandom());
			if (effectFrame != null)
				mGame.add(effectFrame);
		}
	}

	public ColorType getColor() {
		return mColorType;
	}

	public void setColor(ColorType color) {
		mColorType = color;
	}

	/**
	 * The base is the world multiplier: negated for red (RED falls through to BLUE's break), kept
	 * for blue, and zero for black and green.
	 */
	private void score() {
		int score = mWorld.SCROEMULT;
		switch (mColorType) {
		case RED:
			score = -score;
		case BLUE:
			break;
		default:
			score = 0;
		}
		// Shape factor, e.g. multiplier 1 on a blue RECTANGLE3 gives 30.
		switch (mShapeType) {
		case BUMP:
			score *= 40;
			break;
		case RECTANGLE2:
			score *= 20;
			break;
		case RECTANGLE3:
			score *= 30;
			break;
		case RECTANGLE4:
			score *= 40;
			break;
		case RECTANGLE5:
			score *= 40;
			break;
		case RECTANGLE6:
			score *= 40;
			break;
		case SQUARE:
			score *= 10;
			break;
		case TRIANGLE:
			score *= 10;
			break;
		case TWIST:
			score *= 30;
			break;
		}
		mGame.GAME_ACTIVITY.SCORE += score;
		// The pop-up index is magnitude / 10 - 1: 30 picks index 2 (a30), and -30 picks l30; a
		// zero score shows nothing.
		if (score > 0) {
			PopBitmap popScore = new PopBitmap(mGame, mWorld);
			popScore.setBitmapRes(SCORE_ADD_RESIDS[score / 10 - 1]);
			popScore.setXY(mX - WORLD_EXPAND, mY - WORLD_EXPAND);
			mGame.addToForeground(popScore);
		} else if (score < 0) {
			PopBitmap popScore = new PopBitmap(mGame, mWorld);
			popScore.setBitmapRes(SCORE_SUB_RESIDS[-score / 10 - 1]);
			popScore.setXY(mX - WORLD_EXPAND, mY - WORLD_EXPAND);
			mGame.addToForeground(popScore);
		}
	}

	/**
	 * mFrameCount is -1 while idle; otherwise it indexes STAR_SCALE, which grows and then shrinks
	 * the star over 19 frames.
	 */
	class Star {
		final float STAR_SCALE[] = { 0, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f,
				0.8f, 1, 1, 1, 0.8f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0 };
		final float RATE = 0.002f;
		final Random mRandom = new Random();
		int mFrameCount = -1;
		float mAngle, mRadius;
		float mX, mY;

		/**
		 * Each idle call starts a sparkle with probability RATE. The point lies at a random angle
		 * and a distance up to radius (the brick width) from the center, and is redrawn until it
		 * is inside the brick.
		 */
		public void calc(float x, float y, float radius) {
			if (!isTwinkling()) {
				if (mRandom.nextFloat() < RATE)
					do {
						mFrameCount = 0;
						mAngle = mRandom.nextFloat() * 3.14159f * 2;
						mRadius = mRandom.nextFloat() * radius;
						mX = mRadius * (float) Math.cos(mAngle) + x;
						mY = mRadius * (float) Math.sin(mAngle) + y;
					} while (!Brick.this.isIn(mX, mY));
			} else {
				// The stored polar offset follows the center but keeps its world angle, not
				// turning with the brick.
				mX = mRadius * (float) Math.cos(mAngle) + x;
				mY = mRadius * (float) Math.sin(mAngle) + y;
				mFrameCount++;
				// Ending after index 18 keeps draw inside the table.
				if (mFrameCount >= STAR_SCALE.length)
					mFrameCount = -1;
			}
		}

		public boolean isTwinkling() {
			return mFrameCount != -1;
		}

		public void draw(Canvas canvas, Paint paint, float scale) {
			if (isTwinkling()) {
				canvas.save();
				// The caller's factor and the frame's table value compose, both about the star
				// point.
				canvas.scale(scale, scale, mX, mY);
				canvas.scale(STAR_SCALE[mFrameCount], STAR_SCALE[mFrameCount],
						mX, mY);
				canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.star), mX
						- 10, mY - 10, paint);
				canvas.restore();
			}
		}

	}
}
