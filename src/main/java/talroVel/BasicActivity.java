/*
 * Base activity that sets up a full-screen, title-less window, a message Handler, a sound manager
 * and registration in ActivityMap. Messages passed to sendMessage or sendEmptyMessage go to the
 * handler created in onCreate. Each message is handled first by basicHandlerMessage and then by
 * the subclass's handleMessageInstance. The sound manager is resumed, paused and released along
 * with the activity.
 */
package talroVel;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import dalvik.system.VMRuntime;

public abstract class BasicActivity extends Activity implements HandlerMessage {
	private Handler mHandler;
	protected SoundManage mSoundManage;
    private final static float TARGET_HEAP_UTILIZATION = 0.75f;
    
    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
        // Sets the Dalvik VM's target heap utilization to 75%.
        VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
        // This must come before initViews, because the no-title feature can only be requested
        // before any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window wm = this.getWindow();
		wm.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        mHandler = new Handler() {
        	@Override
        	public synchronized void handleMessage(Message msg) {
        		basicHandlerMessage(msg);
        		handleMessageInstance(msg);
        	}
        };
        // Entries are keyed by the concrete subclass, so a second instance of the same class
        // replaces the first; onDestroy removes the entry by that class.
        ActivityMap.checkIn(this.getClass(), this);
        mSoundManage = new SoundManage(this);
        // Runs last, after the handler and the sound manager exist, so subclasses can use both
        // while building their views.
        this.initViews();
    }
    protected abstract void initViews();
    protected abstract void handleMessageInstance(Message msg);
    
     
	@Override
	public void onResume() { 
		mSoundManage.resume();
		super.onResume();
	}
	@Override
	public void onPause() {	
		mSoundManage.pause();
		super.onPause();
	}
	@Override
	public void onDestroy() { 
		ActivityMap.checkOut(this.getClass());
		mSoundManage.release();
		super.onDestroy();
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	/**
	 * 屏幕宽度(android坐标)
	 * @return 屏幕宽度
	 */
	public int getDisplayWidth(){
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}
	/**
	 * 屏幕高度(android坐标)
	 * @return 屏幕高度
	 */
	public int getDisplayHeight(){
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		return display.getHeight();
	}
	
	public void setScreenOrientation(boolean landscape){
		if(landscape)
			setScreenOrientationHorizontal();
		else
			setScreenOrientationVertical();
	}
	
	public void setScreenOrientationHorizontal(){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	public void setScreenOrientationVertical(){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * @see SoundManage
	 */
	public SoundManage getSoundManage(){
		return mSoundManage;
	}
	
	public void sendMessage(Message msg){
		mHandler.sendMessage(msg);
	}
	public void sendEmptyMessage(int what){
		mHandler.sendEmptyMessage(what);
	}
	
	protected void basicHandlerMessage(Message msg){
	}
	protected void doOnQuit(){
	
	}

}
