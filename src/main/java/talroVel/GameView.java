/*
 * Surface view that starts a fresh GameViewThread each time its surface is created, passes it the
 * surface size on every change, and sets it to quit and drops it when the surface is destroyed.
 * The bound game is kept here so a thread created later still receives it.
 */
package talroVel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	private GameViewThread mDrawThread = null;
	private BasicGame mGame;

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}

	/**
	 * Works before or after the surface exists, since a thread made later takes mGame in its
	 * constructor.
	 */
	public void blindGame(BasicGame game) {
		mGame = game;
		if (mDrawThread != null)
			mDrawThread.blindGame(mGame);
	}

	@Override
	public synchronized void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		if (mDrawThread != null)
			mDrawThread.setWidthHeight(width, height);
	}

	@Override
	public synchronized void surfaceCreated(SurfaceHolder holder) {
		mDrawThread = new GameViewThread(getContext(), getHolder(), mGame,
				this);
		mDrawThread.start();
	}

	@Override
	public synchronized void surfaceDestroyed(SurfaceHolder holder) {
		if (mDrawThread != null) {
			mDrawThread.onDestroy();
			mDrawThread = null;
		}
	}

	public Bitmap getScreen() {
		// Null while no surface thread exists.
		return mDrawThread != null ? mDrawThread.getSreen() : null;
	}

	public Bitmap getScreen(Rect src) {
		return mDrawThread != null ? mDrawThread.getSreen(src) : null;
	}

	public GameViewThread getGameViewThread() {
		return mDrawThread;
	}
}
