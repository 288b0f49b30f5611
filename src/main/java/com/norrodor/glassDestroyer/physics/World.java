/*
 * Game physics world that draws a halo at the finger and decides when a round ends. It registers
 * for touch input when built and unregisters in destroy. onTouchEvent stores the latest touch in
 * frame coordinates, and the next draw paints the halo once and clears the flag.
 */
package com.norrodor.glassDestroyer.physics;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norrodor.glassDestroyer.Game;
import com.norrodor.glassDestroyer.GameConstants;
import com.norrodor.glassDestroyer.R;

import talroVel.BitmapRes;
import talroVel.ElfType;
import talroVel.IOnTouch;
import talroVel.box2d.ElfBody;
import talroVel.box2d.ElfWorld;

import java.util.Iterator;

public class World extends ElfWorld implements GameConstants,IOnTouch {
	/**
	 * Number of consecutive isGameOver calls that found no blue or green brick; reset to 0 as soon
	 * as one is found.
	 */
	private int mOnlyRedBrickLast = 0;
	public int SCROEMULT = 1;
	
	float mX;
	float mY;
	boolean mTouch;
	
	public World(Game game) {
		super(game,ElfType.MEDIUM_SHOT,-80,-80,480,640);
		mGame.checkInOnTouch(this, ElfType.AREA);
		
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		ElfBody wall = new ElfBody(game,this,ElfType.FROEGROUND,bd);
		wall.addBox(WALL_FIXTURE_DEF, 120, 10, 240,550, 0);
		removeBody(wall);
		
		// Example: logic 480x800 on a 480x854 screen gives (800/854)/(480/480) ≈ 0.94, which
		// becomes the vertical frame scale.
		float ratio = mGame.logicToPhysicHeightRatio()/mGame.logicToPhysicWidhtRatio();
		this.setCentre(160,460,240,540);
		this.setFrameScale(1, ratio);
		
		// On levels that show ads, the frame is translated by -50 on the y axis.
		if(!game.GAME_ACTIVITY.isNoAdLevel(game.mLevel))
			this.translateFrame(0, -50);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				mTouch = true;
				mX = this.screenToFrameX(x,y);
				mY = this.screenToFrameY(x,y);
				break;
			default:
				mTouch = false;		
		}
		return false;
	}
	public void draw(Canvas canvas){
		if(mTouch){
			// The bitmap is placed 46 units left of and above the recorded point.
			canvas.drawBitmap(BitmapRes.load(mGame,R.drawable.halo),mX-46,mY-46,mGame.getPaint());
			mTouch = false;
		}
		super.draw(canvas);
		
	}
	public void destroy(){
		super.destroy();
		mGame.checkOutOnTouch(this);
	}

	public boolean isGameOver(){
		Iterator<ElfBody> i = this.mBodyList.iterator();
		while(i.hasNext()){
			ElfBody body = i.next();
			if(body instanceof Brick){
				if(((Brick)body).getColor()==ColorType.BLUE||((Brick)body).getColor()==ColorType.GREEN){
					mOnlyRedBrickLast = 0;
					return false;
				}
			}
		}
		// Reached only when no blue or green brick is left. The game ends after 200 such calls in
		// a row, or earlier if isStill reports true.
		mOnlyRedBrickLast++;
		return mOnlyRedBrickLast>=200||this.isStill();
	}
}
