/*
 * Base sprite that holds the game, its drawing frame, an ordinal source and an anti-aliased Paint.
 * It supplies empty calc, destroy and feedback hooks and an isValid that returns true.
 */
package talroVel;

import android.graphics.Paint;

public abstract class ASprite implements ISprite {
	IOrdinal mEnum;
	protected Frame mFrame;
	protected BasicGame mGame;
	protected Paint mPaint = new Paint();
	
	public ASprite(BasicGame game,Frame pictureFrame,IOrdinal enumType){
		mGame = game;
		mFrame = pictureFrame;
		mEnum = enumType;
		mPaint.setAntiAlias(true);
	}

	public ASprite(BasicGame game,IOrdinal enumType){
		this(game,game.getBackgroundFrame(),enumType);
	}
	public void calc(){

		
	};
	public void destroy(){
		
	}
	public void feedback(){
	
	}
	public boolean isValid(){
		return true;
	}
	public int ordinal(){
		return mEnum.ordinal();
	}
	public Paint getPaint(){
		return mPaint;
	}
	
}
