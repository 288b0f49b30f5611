/*
 * A short-lived glass fragment launched from a destroyed brick's center: it flies outward, spins,
 * fades out, and draws a scaled bitmap for its color.
 */
package com.norrodor.glassDestroyer.physics;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norrodor.glassDestroyer.GameConstants;

import talroVel.BasicGame;
import talroVel.ElfRandom;
import talroVel.ElfType;
import talroVel.box2d.ElfBody;
import talroVel.box2d.ElfWorld;

public class Piece extends ElfBody implements GameConstants {
	private ColorType mColorType;
	private int mN;
	private float mScale;
	// Velocity value
	static final float MAX_VELOCITY = 14, PI = 3.14159f;
	private float mAngle = 0, mVelocityRate;
	private int mAlpha = 0xff;
	int mFrameCount = 0;
	public Piece(BasicGame basicGame, ElfWorld elfWorld, float x, float y,
			ColorType colorType, int i, int pieceNum) {
		super(basicGame, elfWorld, ElfType.BACKGROUND);
		mColorType = colorType;
		mN = ElfRandom.getRandom().nextInt(2);
		mScale = 0.4f + 0.6f * ElfRandom.getRandom().nextFloat();
		// Fragment i of pieceNum gets angle 2π·i/pieceNum, so the set spreads evenly around the
		// circle; speed is 40% to 100% of MAX_VELOCITY.
		mAngle = 2 * PI * i / pieceNum;
		mVelocityRate = 0.4f+0.6f*ElfRandom.getRandom().nextFloat();
		mBody.setLinearVelocity(new Vector2((float) Math.sin(mAngle)
				* mVelocityRate * MAX_VELOCITY, (float) Math.cos(mAngle)
				* mVelocityRate * MAX_VELOCITY));
		// Random spin between -5 and 5.
		mBody.setAngularVelocity(ElfRandom.getRandom().nextFloat()*10-5);
		// Starts one frame's travel ahead of the center (velocity × last frame ms × time scale /
		// 1000), so fragments do not all overlap on their first frame.
		setTransform(
				x+mBody.getLinearVelocity().x* mGame.getFrameLastMs()*elfWorld.getTimeScale()/1000,
				y+mBody.getLinearVelocity().y* mGame.getFrameLastMs()*elfWorld.getTimeScale()/1000,
				ElfRandom.getRandom().nextFloat()*PI*4);
	}

	@Override
	public void calc() {
		super.calc();
		mFrameCount++;
		// The paint takes the alpha before it drops by 4, so it reaches 0 after 64 calls.
		mPaint.setAlpha(mAlpha);
		if(mAlpha>=4) mAlpha -= 4;
		else mAlpha = 0;
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(mRotate, mX, mY);
		canvas.scale(mScale, mScale, mX, mY);
		canvas.drawBitmap(PhysicsBitmapRes.loadPiece(mGame, mColorType, mN),
				mX - 10, mY - 10, mPaint);
		canvas.restore();
	}
	
	@Override
	public boolean isVelocityZero()
	{
		// After more than 20 frames the fragment counts as stopped, whatever its real speed.
		return mFrameCount>20||mBody.getType()== BodyDef.BodyType.StaticBody ;
	}
}
