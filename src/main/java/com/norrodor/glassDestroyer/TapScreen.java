/*
 * Retry prompt shown after the high score: draws the tap bitmap with a "to retry" line, plus a
 * Scoreloop icon labelled "submit". It registers as an AREA touch receiver, and any press sends
 * H_Retry_Game. Clicking the icon, which is added to this sprite's frame, sends H_Scoreloop
 * instead.
 */
package com.norrodor.glassDestroyer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfImageView;
import talroVel.ElfOnClickListener;
import talroVel.ElfType;
import talroVel.IOnTouch;

public class TapScreen extends ASprite implements MessageWhat, IOnTouch, GameConstants {

    public TapScreen(BasicGame game) {
        super(game, ElfType.FROEGROUND);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0.5f);
        mPaint.setTextSize(12);
        mPaint.setTextScaleX(2f);
        mPaint.setAntiAlias(true);
        mGame.checkInOnTouch(this, ElfType.AREA);
        // The same Scoreloop bitmap is used for both the normal and the pressed state.
        ElfImageView scoreloop = new ElfImageView(mGame, mFrame, ElfType.FROEGROUND, ElfType.BUTTON, R.drawable.sl_icon_scoreloop, R.drawable.sl_icon_scoreloop);
        // The icon centre (200, 370) sits just above the "submit" label drawn at (200, 400).
        scoreloop.setCentre(200, 370);
        scoreloop.setElfOnClickListener(new ElfOnClickListener() {
            @Override
            public void onClick(int id) {
                mGame.sendEmptyMessage(H_Scoreloop);
            }
        });
        mFrame.add(scoreloop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press starts a retry; moves and releases are returned unconsumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        mGame.sendEmptyMessage(H_Retry_Game);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Centres the tap bitmap horizontally on x=160 and vertically on TAP_SCREEN_TOP.
        canvas.drawBitmap(BitmapRes.load(mGame, R.drawable.tap), 160
                - BitmapRes.load(mGame, R.drawable.tap).getWidth() / 2, TAP_SCREEN_TOP
                - BitmapRes.load(mGame, R.drawable.tap).getHeight() / 2, mPaint);
        canvas.drawText("to retry", 160, TAP_SCREEN_TOP_TO_RETRY, mPaint);
        canvas.drawText("submit", 200, 400, mPaint);
    }
}
