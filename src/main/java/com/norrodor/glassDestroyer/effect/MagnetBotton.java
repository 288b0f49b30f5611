/*
 * Draws the magnet effect's fixed base image with a four-frame animation on top of it. The
 * animation advances one frame per calc and wraps after the last, so the frames run 0, 1, 2, 3, 0.
 */
package com.norrodor.glassDestroyer.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.R;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfType;
import talroVel.Frame;

public class MagnetBotton extends ASprite implements GameConstants {
	static final int RESIDS[] = {R.drawable.m_1,R.drawable.m_2,R.drawable.m_3,R.drawable.m_4};
	
	private Bitmap mBottonBitmap;
	private Bitmap[] mCartoon;
	int index;

	public MagnetBotton(BasicGame game, Frame pictureFrame) {
		super(game, pictureFrame, ElfType.MEDIUM_SHOT);
		mBottonBitmap = BitmapRes.load(game, R.drawable.magnet_3);
		mCartoon = BitmapRes.load(game,RESIDS);
	}

	@Override
	public void calc() {
		index ++;
		index %= mCartoon.length;
	}

	@Override
	public void draw(Canvas canvas) {
		// Both images are drawn at fixed positions, with the animation placed above and to the
		// left of the base.
		canvas.drawBitmap(mBottonBitmap, 138, 376, mPaint);
		canvas.drawBitmap(mCartoon[index], 109, 331, mPaint);
	}
}
