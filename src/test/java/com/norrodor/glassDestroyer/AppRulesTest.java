/*
 * Checks the rules under the app jobs on an activity launched fresh in start() and stopped in
 * stop(). send() posts an empty message to GameActivity and runs the host for 100, so the
 * resulting screen is in place before the asserts. The remaining tests drive talroVel helpers
 * directly: the GameView surface and thread, screen shots, ticker text, touch scaling,
 * preferences, sound settings and the more-games URL.
 */
package com.norrodor.glassDestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cylavo.more.MoreActivity;
import com.norrodor.glassDestroyer.interfaces.Cover;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import talroVel.BasicGame;
import talroVel.DataStore;
import talroVel.ElfType;
import talroVel.GameView;
import talroVel.Host;
import talroVel.Preference;
import talroVel.SoundManage;
import talroVel.TickerTextSprite;

/** The rules and error paths that the app and menu jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest implements GameConstants, MessageWhat {
	private GameActivity mActivity;

	@Before
	public void start() throws Exception {
		Host.reset();
		mActivity = Host.launch(GameActivity.class).get();
		Host.run(200);
	}

	@After
	public void stop() throws Exception {
		Host.stop(mActivity);
	}

	private void send(int what) throws Exception {
		mActivity.sendEmptyMessage(what);
		Host.run(100);
	}

	@Test
	public void restartRecoversTheStoreBeforeTakingALife() throws Exception {
		send(H_New_Game);
		BasicGame attempt = Host.screen(mActivity);
		mActivity.SCORE = 70;
		send(RESTART_LEVEL);
		assertEquals(0, mActivity.SCORE);
		assertEquals(4, mActivity.LIFE);
		assertEquals(4, Preference.getLongFromStored(mActivity, PREFERENCE_LIFE, -1));
		assertNotSame(attempt, Host.screen(mActivity));
		assertEquals(1, ((Game) Host.screen(mActivity)).mLevel);
	}

	@Test
	public void nextLevelStoresItAndNothingGoesPastTheLast() throws Exception {
		send(H_New_Game);
		send(NEXT_LEVEL);
		assertEquals(2, ((Game) Host.screen(mActivity)).mLevel);
		assertEquals(2, Preference.getLongFromStored(mActivity, PREFERENCE_LEVEL, -1));
		mActivity.LEVEL = mActivity.MAX_LEVELS;
		send(NEXT_LEVEL);
		assertTrue(Host.screen(mActivity) instanceof Cover);
		assertEquals(2, Preference.getLongFromStored(mActivity, PREFERENCE_LEVEL, -1));
		send(H_Game_Continue);
		assertTrue(Host.screen(mActivity) instanceof Cover);
	}

	@Test
	public void replacedScreensAreNotKeptForBack() throws Exception {
		send(GO_TO_SELECT);
		assertEquals(1, Host.stack(mActivity).size());
		send(H_Replace_SELECT_TO_Game);
		assertEquals(1, Host.stack(mActivity).size());
		Host.back(mActivity);
		assertTrue(Host.screen(mActivity) instanceof Cover);
		assertTrue(Host.stack(mActivity).isEmpty());
	}

	@Test
	public void aSurfaceMadeBeforeTheGameIsBoundRunsItOnceBound() throws Exception {
		AtomicInteger updates = new AtomicInteger();
		GameView view = new GameView(mActivity, null);
		FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
		Thread.sleep(200);
		view.blindGame(new BasicGame(mActivity, 320, 480) {
			@Override
			public void gameLoad() {
			}

			@Override
			protected void gameUpdate() {
				updates.incrementAndGet();
			}
		});
		// Waits at most 100 × 20 ms = 2 s, leaving as soon as one update has been counted.
		for (int i = 0; i < 100 && updates.get() == 0; i++) {
			Thread.sleep(20);
		}
		Thread thread = view.getGameViewThread();
		view.surfaceDestroyed(holder);
		thread.join(2000);
		assertTrue(updates.get() > 0);
	}

	@Test
	public void aShotOfARectShowsThatPartOfTheScreen() throws Exception {
		Host.hold(mActivity);
		Bitmap whole = mActivity.getSrceen();
		Bitmap part = mActivity.getSrceen(new Rect(100, 200, 220, 260));
		assertTrue(part.sameAs(Bitmap.createBitmap(whole, 100, 200, 120, 60)));
	}

	@Test
	public void aNewTickerTextIsRevealedFromItsStart() {
		TickerTextSprite ticker = new TickerTextSprite(Host.screen(mActivity), ElfType.FROEGROUND);
		ticker.setText("GLASS");
		for (int i = 0; i < 20; i++) {
			ticker.calc();
		}
		assertTrue(ticker.isTicketOver());
		ticker.setText("UP");
		assertFalse(ticker.isTicketOver());
		for (int i = 0; i < 20; i++) {
			ticker.calc();
		}
		assertEquals("UP", Host.text(ticker));
	}

	@Test
	public void touchesAreScaledFromScreenToLogic() {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 235, 0);
		mActivity.onTouchEvent(event);
		assertEquals(160, event.getX(), 0.01);
		assertEquals(240, event.getY(), 0.01);
	}

	@Test
	public void preferencesKeepIntsAsLongsAndBestStartsAtZero() {
		assertEquals(0, Preference.getBest(mActivity));
		Preference.setToStore(mActivity, PREFERENCE_SCORE, 42);
		assertEquals(42L, PreferenceManager.getDefaultSharedPreferences(mActivity).getLong(PREFERENCE_SCORE, -1));
		Preference.setBest(mActivity, 300);
		assertEquals(300, Preference.getBest(mActivity));
	}

	@Test
	public void soundSettingsFallBackToDefaults() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(DataStore.load(Host.SOUND_DATA));
		SoundManage missing = new SoundManage(context);
		assertFalse(missing.isMusicMute());
		assertFalse(missing.isSoundMute());
		FileOutputStream out = new FileOutputStream(Host.SOUND_DATA);
		out.write("not a settings file".getBytes());
		out.close();
		assertNull(DataStore.load(Host.SOUND_DATA));
		SoundManage unreadable = new SoundManage(context);
		assertFalse(unreadable.isMusicMute());
		assertFalse(unreadable.isSoundMute());
	}

	@Test
	public void moreGamesExcludesNothingWhenNoMakersGameIsInstalled() {
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class);
		// With this game's own package removed, no installed package has the maker's prefix, so
		// the exclude list in the URL must be empty.
		shadowOf(mActivity.getPackageManager()).removePackage(mActivity.getPackageName());
		MoreActivity more = controller.setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl();
		assertTrue(url.endsWith("#exclude=&mode=removeExclude"));
	}
}
