/*
 * Sprite that draws nothing and accumulates elapsed time. Each calc adds the game's last frame
 * duration in milliseconds and carries into seconds once 1000 is reached.
 */
package talroVel;

import android.graphics.Canvas;

public class ElfTime extends ASprite {
	private int mSecond;
	private int mMillisecond;
	
	public ElfTime(BasicGame game) {
		super(game,TimeType.TIME_COUNT);
		mSecond = 0;
		mMillisecond = 0;
	}
	public ElfTime(BasicGame game, Frame pictureFrame) {
		super(game, pictureFrame,TimeType.TIME_COUNT);
		mSecond = 0;
		mMillisecond = 0;
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void calc() {
		mMillisecond += mGame.getFrameLastMs();
		// For example, 980 ms plus a 40 ms frame gives 1020, stored as 20 ms and one more second.
		if(mMillisecond>=1000){
			mMillisecond-=1000;
			mSecond++;
		}
	}
	
	public void clear(){
		mSecond = 0;
		mMillisecond = 0;
	}
	public int getSecond(){
		return mSecond;
	}
	public int getMillisecond(){
		return mMillisecond;
	}


}
