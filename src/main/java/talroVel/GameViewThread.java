/*
 * Render loop that paces itself to at least FRAME_LAST_MS between iterations and, in the Run state
 * with a game bound, updates the game and draws it onto the locked surface canvas. The canvas is
 * scaled from the game's logical size to the surface size, so the game draws in logical units.
 * mStatus and mGame are volatile so pause, resume, quit and rebinding from other threads reach the
 * loop.
 */
package talroVel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

public class GameViewThread extends Thread {
	private SurfaceHolder mHolder;
	private volatile BasicGame mGame;
	/**
	 * 50 ms allows at most 20 iterations per second.
	 */
	private int FRAME_LAST_MS = 50;
	private long mLastFrameTime;
	private int mWidth, mHeight;
	
	private enum Status
	{
		Pause, Run, Quit
	}
	private volatile Status mStatus = Status.Run;
	
	private interface DrawScr {
		void draw(Canvas canvas);
	}

	private DrawScr _drawPlaying = new DrawScr() {

		@Override
		public void draw(Canvas canvas) {
			mGame.draw(canvas);
		}
	};

	public GameViewThread(Context context, SurfaceHolder holder,
			BasicGame game, GameView view) {
		super();
		mGame = game;
		mHolder = holder;
	}

	public void blindGame(BasicGame game) {
		mGame = game;
	}

	public void setWidthHeight(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
	
	@Override
	public void run() {
		try {
			while (mStatus != Status.Quit) {
				sleepFixedTime();
				switch (mStatus) {
				case Run:
					// Until a game is bound, the loop only ticks.
					if (mGame == null)
						break;
					mGame.update();
					drawScreen(_drawPlaying);
					break;
				default:
					break;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void sleepFixedTime() throws InterruptedException {
		long now = System.currentTimeMillis();
		// E.g. last stamp 1000 and now 1030: sleep 20 and restamp after waking; at now 1070 the
		// stamp is simply set to 1070. The first call never sleeps because the stamp starts at 0.
		if (now - mLastFrameTime < FRAME_LAST_MS) {
			Thread.sleep(FRAME_LAST_MS - (now - mLastFrameTime));
			mLastFrameTime = System.currentTimeMillis();
		} else
			mLastFrameTime = now;
	}

	private void drawScreen(DrawScr drawImpl) {
		Canvas canvas = null;
		try {
			canvas = mHolder.lockCanvas();
			synchronized (mHolder) {
				if (canvas != null) {
					// A 1080x1920 surface over a 540x960 logical game scales by 2; until
					// setWidthHeight runs both sizes are 0, so everything is scaled to nothing.
					canvas.scale(mWidth / (float) mGame.Logic_Game_Width,
							mHeight / (float) mGame.Logic_Game_Height);
					drawImpl.draw(canvas);
				}
			}
		} finally {
			if (canvas != null) // 在线程运行的过程中，由于会出现异常退出的情况，如果当前线程
				mHolder.unlockCanvasAndPost(canvas); // 仍然被锁定，那么就应该在这种情况下解锁，否则就会出现错误的运行结果。
		}
	}

	public void onPause() {
		mStatus = Status.Pause;
	}
	
	public void OnResume() {
		mStatus = Status.Run;
	}
	
	public void onDestroy() {
		mStatus = Status.Quit;
	}
	
	public Bitmap getSreen() {
		Bitmap bm = Bitmap.createBitmap(mGame.Logic_Game_Width,
				mGame.Logic_Game_Height, Bitmap.Config.ARGB_8888);
		Canvas screenShot = new Canvas(bm);
		_drawPlaying.draw(screenShot);
		screenShot.save();
		return bm;
	}

	public Bitmap getSreen(Rect rect) {
		Bitmap bm = Bitmap.createBitmap(rect.width(), rect.height(),
				Bitmap.Config.ARGB_8888);
		Canvas screenShot = new Canvas(bm);
		// Shifts so the rect's top-left lands at the bitmap origin; content is drawn at logical
		// scale, without the surface scaling.
		screenShot.translate(-rect.left, -rect.top);
		_drawPlaying.draw(screenShot);
		screenShot.save();
		return bm;
	}

	public int getFrameLastMs() {
		return FRAME_LAST_MS;
	}

	public void setFrameLastMs(int frameLastMs) {
		FRAME_LAST_MS = frameLastMs;
	}

	public boolean isPaused() {
		return mStatus == Status.Pause;
	}
}
