/*
 * Applies a caught effect to the physics world and animates its icon into the effect slot. The
 * constructor applies the one-off part (score multiplier or freezing). Each calc slides the icon
 * and reapplies the ongoing part. The first calc that reaches the slot adds a CountDown to the
 * frame, and a MagnetBotton for MAGNET. destroy undoes the multiplier and the freeze.
 */
package com.norrodor.glassDestroyer.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.norrodor.glassDestroyer.Game;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.R;
import com.norrodor.glassDestroyer.physics.Brick;
import com.norrodor.glassDestroyer.physics.ColorType;

import talroVel.ASprite;
import talroVel.BitmapRes;
import talroVel.ElfType;
import talroVel.box2d.ElfBody;

public class EffectUp extends ASprite implements GameConstants {
	static final float FROCE = 50f;
	private Bitmap mUpBitmap;
	private EffectFrame mEffectFrame;
	private Game mGame;
	private int mMoveFrame = 10, mMoveFrameCount = 0;
	private boolean mIsAddedTimeCount = false;
	private float mX, mY;

	public EffectUp(Game game, EffectFrame frame) {
		super(game, frame, ElfType.FROEGROUND);
		mGame = game;
		mEffectFrame = frame;
		affect();
		mGame.getSoundManage().playSound(R.raw.cacth);
	}

	public void setXY(float x, float y) {
		mX = x;
		mY = y;
	}

	@Override
	public void calc() {
		mMoveFrameCount ++;
		if (mMoveFrameCount < mMoveFrame)
		{
			// Each step covers the remaining distance divided by the remaining steps, so the
			// motion is linear: from 90 pixels away, step 1 moves 90/9 = 10 pixels and step 9
			// lands exactly on the target.
			mX += (EFFECT_UP_LEFT - mX) / (mMoveFrame - mMoveFrameCount);
			mY += (EFFECT_UP_TOP - mY) / (mMoveFrame - mMoveFrameCount);
		}
		else
		{
			mX = EFFECT_UP_LEFT;
			mY = EFFECT_UP_TOP;
			// Guard so the countdown and magnet sprites are added only once.
			if (!mIsAddedTimeCount)
			{
				mIsAddedTimeCount = true;
				if(mEffectFrame.EFFECT_TYPE == EffectType.MAGNET)
				{
					mFrame.add(new MagnetBotton(mGame, mFrame));
				}
				mFrame.add(new CountDown(mGame, mEffectFrame));
			}
		}
		last();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mUpBitmap, mX, mY, mPaint);
	}

	public void setUpBitmapResid(int resid) {
		mUpBitmap = BitmapRes.load(mGame, resid);
	}

	private void affect() {
		switch (mEffectFrame.EFFECT_TYPE) {
		case SCORE_2:
			mGame.WORLD.SCROEMULT = 2;
			break;
		case SCORE_3:
			mGame.WORLD.SCROEMULT = 3;
			break;
		case FROZEN:
			for (ElfBody obj : mGame.WORLD.getBodyList()) {
				obj.getBody().setType(BodyType.StaticBody);
			}
			break;
		default:
			break;
		}
	}

	private void last() {
		switch (mEffectFrame.EFFECT_TYPE) {
		// Freezing is reapplied on every frame so the bodies in the list stay static for the whole
		// effect.
		case FROZEN:
			for (ElfBody obj : mGame.WORLD.getBodyList()) {
				obj.getBody().setType(BodyType.StaticBody);
			}
			break;
		case CHANGE:
			for (ElfBody obj : mGame.WORLD.getBodyList()) {
				if (obj instanceof Brick) {
					// Non-black bricks get a new random colour on every frame while the effect
					// lasts.
					if(((Brick)obj).getColor() != ColorType.BLACK)
					{
						((Brick) obj).setColor(ColorType.getColorRandom());
					}
				}
			}
			break;
		case MAGNET:
			for (ElfBody obj : mGame.WORLD.getBodyList()) {
				if (obj instanceof Brick) {
					//不是黑色块都可以被吸走
					if (((Brick)obj).getColor() != ColorType.BLACK)
					{
						//这里没有取吸铁石的真实位置，而是用一个固定的点，所以计算比较简单。
						Vector2 focre = new Vector2(0, 0);
						// Angle toward the fixed point (240, 560). A body at (240, 460) gets
						// atan2(100, 0) = π/2, which gives the force (0, 50).
						double tan = Math.atan2(560
								- obj.getY(), 240 - obj.getX());
						focre.y = (float) Math.sin(tan) * FROCE;
						focre.x = (float) Math.cos(tan) * FROCE;
						obj.applyForce(focre);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void recover() {
		switch (mEffectFrame.EFFECT_TYPE) {
		case SCORE_2:
		case SCORE_3:
			mGame.WORLD.SCROEMULT = 1;
			break;
		case FROZEN:
			for (ElfBody obj : mGame.WORLD.getBodyList()) {
				//黑色的块永远不会被扰动
				if (obj instanceof Brick)
				{
					// Non-brick bodies are always released, while bricks are released only when
					// they are not black.
					if (((Brick)obj).getColor() != ColorType.BLACK)
					{
						obj.getBody().setType(BodyType.DynamicBody);
					}
				}
				else
				{
					obj.getBody().setType(BodyType.DynamicBody);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void destroy() {
		recover();
	}
}
