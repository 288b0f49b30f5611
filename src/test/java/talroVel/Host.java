package talroVel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/**
 * The host's part that a device does: media info, the surface callbacks, taps and keys in
 * screen pixels, time passing on the main looper. Coordinates given here are logic ones.
 */
public final class Host {

	public static <T extends BasicGameActivity> ActivityController<T> launch(Class<T> type) {
		// The app's data folder, which a device has, for SoundManage's settings file.
		new File("data/data/com.norrodor.glassDestroyer").mkdirs();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		FakeSurfaceHolder holder = holder(controller.get());
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470);
		return controller;
	}

	/** Ends the surface as a device does, and waits for the game thread. */
	public static void stop(BasicGameActivity activity) throws InterruptedException {
		GameViewThread thread = activity.getGameViewThread();
		FakeSurfaceHolder holder = holder(activity);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		if (thread != null) {
			thread.join(2000);
		}
	}

	private static FakeSurfaceHolder holder(BasicGameActivity activity) {
		return shadowOf(activity.getGameView()).getFakeSurfaceHolder();
	}

	/** A fresh install: no stored preferences and no sound settings file. */
	public static void reset() throws Exception {
		Field preferences = Preference.class.getDeclaredField("_preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
		new File(SOUND_DATA).delete();
	}

	public static final String SOUND_DATA = "data/data/com.norrodor.glassDestroyer/sound.data";

	public static BasicGame screen(BasicGameActivity activity) {
		return activity.mGame;
	}

	public static LinkedList<BasicGame> stack(BasicGameActivity activity) {
		return activity.mGameList;
	}

	public static MediaPlayer player(BasicActivity activity) {
		return activity.getSoundManage().mPlayer;
	}

	public static SoundPool soundPool(BasicActivity activity) {
		return activity.getSoundManage().mSound;
	}

	public static Set<Integer> sounds(BasicActivity activity) {
		return activity.getSoundManage().mSoundMap.keySet();
	}

	public static String text(TextSprite sprite) {
		return String.join("\n", sprite.mList);
	}

	/** Lets the game thread run for ms while the main looper handles what it sends. */
	public static void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds the game thread still, its frame ended; true if it was running. */
	public static boolean hold(BasicGameActivity activity) throws InterruptedException {
		GameViewThread thread = activity.getGameViewThread();
		if (thread.isPaused()) {
			return false;
		}
		thread.onPause();
		Thread.sleep(2L * thread.getFrameLastMs());
		return true;
	}

	/**
	 * Holds the game thread and steps the current screen frame by frame on this thread; a change of
	 * screen resumes the thread, so it is held again after each frame.
	 */
	public static void step(BasicGameActivity activity, int frames) throws InterruptedException {
		hold(activity);
		for (int i = 0; i < frames; i++) {
			activity.mGame.update();
			shadowOf(Looper.getMainLooper()).idle();
			hold(activity);
		}
	}

	/** A field that a test reads and the code keeps private. */
	public static Object field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static boolean touch(BasicGameActivity activity, int action, float x, float y) {
		BasicGame game = activity.mGame;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * game.physicToLogicWidhtRatio(),
				y * game.physicToLogicHeightRatio(), 0);
		boolean handled = activity.dispatchTouchEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	public static void tap(BasicGameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	public static void back(BasicGameActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen as the game draws it, with the game thread held still around the drawing. */
	public static Bitmap shot(BasicGameActivity activity) throws InterruptedException {
		boolean running = hold(activity);
		try {
			return activity.getSrceen();
		} finally {
			if (running) {
				activity.getGameViewThread().OnResume();
			}
		}
	}
}
