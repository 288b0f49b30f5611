/*
 * Base game that owns the logic and physical screen sizes, a shared Paint, a command cache, a
 * touch dispatcher and background and foreground frames. The constructor measures the display and
 * derives the logic size, then creates the two frames and adds the background first. Each update
 * step runs gameUpdate, feedback, the cached commands and then calc. Screen capture, sound,
 * orientation, messages and frame timing are forwarded to the owning BasicGameActivity and its
 * GameViewThread.
 */
package talroVel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

public abstract class BasicGame extends FrameList implements IOnTouch {
	public int Logic_Game_Width = 0;
	public int Logic_Game_Height = 0;
	public int Physic_Game_Width = 0;
	public int Physic_Game_Height = 0;
	private BasicGameActivity mActivity;
	private Paint mPaint;
	private Cache mCache = new Cache(this);
	/**
	 * Holds the touch handlers registered through checkInOnTouch, each tagged with an ordinal
	 * type; onTouchEvent hands every event to it.
	 */
	private OnTouchList mOnTouchList = new OnTouchList();
	/**
	 * Guards initGame so that gameLoad runs at most once.
	 */
	private boolean mIsInited = false;
	private Frame mBackgroundFrame;
	private Frame mForegroundFrame;
	   
    public BasicGame(BasicGameActivity activity,int width,int height) {
    	super();
    	mActivity = activity;
    	mPaint = new Paint();
    	mPaint.setAntiAlias(true);//抗锯齿 
    	mPaint.setColor(Color.RED);
    	// This must run before the frames are built, because BackgroundFrame reads
    	// Logic_Game_Width and Logic_Game_Height.
    	this.initDisplay(width,height);
    	mBackgroundFrame = new BackgroundFrame(this);
    	mForegroundFrame = new ForegroundFrame(this);
    	addStraight(mBackgroundFrame);
    	addStraight(mForegroundFrame);
    }

    public Frame getBackgroundFrame(){
    	return mBackgroundFrame;
    }
    
    public Frame getForegroundFrame(){
    	return mForegroundFrame;
    }
    
    public void addToBackground(ISprite sprite){
    	mBackgroundFrame.add(sprite);
    }
    
    public void addToForeground(ISprite sprite){
    	mForegroundFrame.add(sprite);
    }
    
    public Paint getPaint(){
		return mPaint;
	}
	public Resources getRes() {
		return mActivity.getResources();
	}
    public BasicGameActivity getGameActivity(){
    	return mActivity;
    }
    /**
     * Commands queued by gameUpdate or feedback are flushed in the same step, before calc
     * recomputes the data.
     */
    protected void update(){
    	this.gameUpdate();
    	this.feedback();
    	mCache.flush();//将命令池中的命令全部执行完毕；
    	this.calc();//数据更新
    }
    protected void gameUpdate(){
    }

    
    public void sendMessage(Message msg){
		mActivity.sendMessage(msg);
	}
    public void sendEmptyMessage(int what){
		mActivity.sendEmptyMessage(what);
	}
    
    public Bitmap getSrceen(){
    	return mActivity.getSrceen();
    }
    public Bitmap getSrceen(Rect rect){
    	return mActivity.getSrceen(rect);
    }
    
    /**
     * 构造游戏窗口
     * @param logicWidth 
     * @param logicHeight
     */
    private void initDisplay(int logicWidth,int logicHeight){
    	// The physical size has to be known first, because a logic size given on one side only is
    	// derived from it.
    	this.initPhysicalDisplay();
    	this.initLogicDisplay(logicWidth,logicHeight);
    }
    private void initPhysicalDisplay(){
    	WindowManager wm = mActivity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Physic_Game_Width = display.getWidth();
		Physic_Game_Height = display.getHeight();
    }
    private void initLogicDisplay(int logicWidth,int logicHeight){
    	// If neither argument is positive, both logic sizes keep their initial value of 0.
    	if(logicWidth>0&&logicHeight>0){
    		//若设置了长和宽，表示拉伸或压缩(此时长宽比可以不遵守Physic_Game_Height/Physic_Game_Width)
    		Logic_Game_Width = logicWidth;
        	Logic_Game_Height = logicHeight;
    	}else if(logicWidth>0){
    		//若只设置了宽，则根据Physic_Game_Height/Physic_Game_Width得出对应的高
    		Logic_Game_Width = logicWidth;
        	// Example: width 320 on a 480x800 screen gives (800/480)*320 = 533.33, truncated to
        	// 533.
        	Logic_Game_Height = (int) (((float)Physic_Game_Height/Physic_Game_Width)*logicWidth);
    			
    	}else if(logicHeight>0){
    		//若只设置了高，则根据Physic_Game_Width/Physic_Game_Height得出对应的宽
    		Logic_Game_Height = logicHeight;
        	// Example: height 480 on a 480x800 screen gives (480/800)*480 = 288.
        	Logic_Game_Width = (int) (((float)Physic_Game_Width/Physic_Game_Height)*logicHeight);
    	}
    }
    
    /**
     * from physic to logic
     * @return
     */
    public float physicToLogicWidhtRatio(){
    	return (float) Physic_Game_Width/Logic_Game_Width;
    }
    
    /**
     *  from logic to physic
     * @return
     */
    public float logicToPhysicWidhtRatio(){
    	// Logic width divided by physical width. BasicGameActivity multiplies raw touch x by this,
    	// so with a logic width of 320 on a 480-pixel screen, x=240 becomes 160.
    	return (float) Logic_Game_Width/Physic_Game_Width;
    }
    
    /**
     * from physic to logic
     * @return
     */
    public float physicToLogicHeightRatio(){
    	return (float) Physic_Game_Height/Logic_Game_Height;
    }
    
    /**
     *  from logic to physic
     * @return
     */
    public float logicToPhysicHeightRatio(){
    	return (float) Logic_Game_Height/Physic_Game_Height;
    }
    
    
    public abstract void gameLoad();
    /**
     * Later calls do nothing, so an instance that has been loaded once is never loaded again.
     */
    public final void initGame(){
    	if(!mIsInited){
    		mIsInited = true;
    		gameLoad();
    	}
    }
    
    public void explicate(Command next){
    }
    public void writeToCache(Command command){
    	mCache.writeToCache(command);
    }
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	return mOnTouchList.onTouchEvent(event);
	}
    public void checkInOnTouch(IOnTouch iOnTouch,IOrdinal type){
		mOnTouchList.checkInOnTouch(iOnTouch,type);
	}
    public boolean checkOutOnTouch(IOnTouch onTouch){
		return mOnTouchList.checkOutOnTouch(onTouch);
	}
    
    public void setScreenOrientation(boolean horizontal){
    	mActivity.setScreenOrientation(horizontal);
    }
    public void setScreenOrientationHorizontal(){
    	mActivity.setScreenOrientationHorizontal();
    }
    public void setScreenOrientationVertical(){
    	mActivity.setScreenOrientationVertical();
    }
    
    public SoundManage getSoundManage(){
    	return mActivity.getSoundManage();
    }
    
    
    public int getFrameLastMs(){
    	return mActivity.getGameViewThread().getFrameLastMs();
    }
    public void setFrameLastMs(int time_in_ms){
    	mActivity.getGameViewThread().setFrameLastMs(time_in_ms);
    }
    
    /**
     * 暂停游戏主线程，游戏不再动态更新.注意释放后必须resume
     */
    public synchronized void pause(){
    	// Spins until GameViewThread.isPaused returns true, so this method returns only once the
    	// thread reports that it is paused.
    	mActivity.getGameViewThread().onPause();
    	while(!mActivity.getGameViewThread().isPaused());
    }
    /**
     * 恢复游戏主线程，游戏主线程可更新
     */
    public synchronized void resume(){
    	mActivity.getGameViewThread().OnResume();
    }

}
