/*
 * Activity that hosts the running BasicGame in a GameView, with an ad banner pinned to the bottom,
 * and keeps a stack of suspended games. goToGame pauses the current game and pushes it,
 * replaceGame drops it, and back pops the latest one or finishes the activity when the stack is
 * empty. All three hold mLock, bind the chosen game to the view and then resume it. Touches are
 * rescaled to logic units before they reach the game.
 */
package talroVel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

import java.util.LinkedList;

public abstract class BasicGameActivity extends BasicActivity {
	protected RelativeLayout mRelativeLayout;
	protected AdView mAdView;
    protected RelativeLayout.LayoutParams mAdLayout;
    protected BasicGame mGame;
    protected LinkedList<BasicGame> mGameList = new LinkedList<BasicGame>();
	private GameView mGameView;
	private Object mLock = new Object();
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// bindGame has to assign mGame here, because initGame and the GameView below both use it.
		this.bindGame();//must stand here and be forward
 		mGame.initGame();//must stand here
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mRelativeLayout = new RelativeLayout(this);
		this.setContentView(mRelativeLayout,new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		mGameView = new GameView(this,null);
		mGameView.blindGame(mGame);
		mAdLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mAdLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mAdLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mAdView = new AdView(this);
		mAdView.setLayoutParams(mAdLayout);
		mAdView.setGravity(Gravity.CENTER_HORIZONTAL);
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		mAdView.setVisibility(View.VISIBLE);
		mRelativeLayout.addView(mGameView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		mRelativeLayout.addView(mAdView);
    }

    public abstract void bindGame();
    
    public AdView getAdView(){
    	return mAdView;
    }
    public boolean isAdPressed(){
    	return mAdView.isPressed();
    }
    public void setAdInvisible(){
		mAdView.setClickable(false);
		mAdView.setVisibility(View.GONE);
    }
    public void setAdVisible(){
    	mAdView.setClickable(true);
		mAdView.setVisibility(View.VISIBLE);
		mAdView.requestFreshAd();//实时更新广告
    }
    
	@Override
	public void initViews() {
	}
    
	@Override
	public boolean onTouchEvent(MotionEvent event){
		float x = event.getX();
		float y = event.getY();
		// Scales screen pixels to logic units. Example: with a logic width of 320 on a 480-pixel
		// screen, x=300 becomes 200.
		event.setLocation(x*mGame.logicToPhysicWidhtRatio(), y*mGame.logicToPhysicHeightRatio());
        return mGame.onTouchEvent(event);
    }
	
	public Bitmap getSrceen(){
    	return mGameView.getScreen();
    }
    public Bitmap getSrceen(Rect rect){
    	return mGameView.getScreen(rect);
    }
    
    //让系统挂起程序适用
  	public void onPause() {
  		// The null checks cover a pause that arrives before the view or its thread exists.
  		if(mGameView!=null&&mGameView.getGameViewThread()!=null)
  			mGameView.getGameViewThread().onPause();
  		super.onPause();
  	}
  	
    //让系统恢复程序适用
  	public void onResume() {
  		if(mGameView!=null&&mGameView.getGameViewThread()!=null)
  			mGameView.getGameViewThread().OnResume();
  		super.onResume();
  	}
  	
  	public GameView getGameView(){
  		return mGameView;
  	}
	
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// A back press with repeat count 0 is consumed even while back is disabled. Auto-repeats
		// of back, and every other key, go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if(isBackValid)//确保同时不会执行两次
				back();
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	
	/**
	 * The old game's thread is paused before the new game's gameLoad runs through initGame.
	 */
	protected void goToGame(BasicGame game){//传入的game必须是没有实例化过的
		synchronized(mLock){
			if(mGame!=null){
				mGame.pause();
				mGameList.addLast(mGame);
			}
			mGame = game;
			mGame.initGame();
			this.mGameView.blindGame(mGame);
			mGame.resume();
			// Turns back on again, since a caller may have switched it off with disableBack.
			this.enableBack();
		}
	}
	public void replaceGame(BasicGame game){//传入的game必须是没有实例化过的
		synchronized(mLock){
			if(mGame!=null){
				// Unlike goToGame, the old game is not pushed, so back cannot return to it.
				mGame.pause();
			}
			mGame = game;
			mGame.initGame();
			this.mGameView.blindGame(mGame);
			mGame.resume();
			this.enableBack();
		}
	}
	public void back(){
		synchronized(mLock){
			if(mGameList.isEmpty()){
				this.finish();
			}else{
				if(mGame!=null){
					mGame.pause();
				}
				// Last in, first out. The restored game does not go through initGame again, so its
				// gameLoad does not rerun.
				mGame = mGameList.getLast();
				mGameList.removeLast();
				this.mGameView.blindGame(mGame);
				mGame.resume();
			}
		}
	}
	
	public GameViewThread getGameViewThread(){
		return this.mGameView.getGameViewThread();
	}
	/**
	 * Cleared by disableBack and set by enableBack, goToGame or replaceGame; while it is false,
	 * onKeyDown ignores back presses.
	 */
	private boolean isBackValid=true;
	
	public void disableBack(){
		isBackValid = false;
	}
	public void enableBack(){
		isBackValid = true;
	}
	
	@Override
	protected void basicHandlerMessage(Message msg) {
		switch(msg.what){
			// Runs the doOnQuit hook before finishing. Any other code is left to
			// handleMessageInstance.
			case H_Activity_Finish://quit
				doOnQuit();
				this.finish();
				break;
			default:
		}
	}
	

	
}
