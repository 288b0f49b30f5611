/*
 * Drives GameActivity under Robolectric the way a player would. Each test launches it through Host
 * and taps fixed places for the menu, options and more-games buttons. It then checks the screen
 * Host reports, stored preferences, sound state and ad visibility. @Before resets Host, so each
 * test starts from that reset state. Every activity that launch() starts is kept in mStarted so
 * @After can stop it, including the second activity some tests open. launch() and tap() both run
 * the host after acting, so the screen change is in place before the asserts.
 */
package com.norrodor.glassDestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.cylavo.more.MoreActivity;
import com.norrodor.glassDestroyer.interfaces.Cover;
import com.norrodor.glassDestroyer.interfaces.Select;
import com.norrodor.glassDestroyer.physics.ColorType;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import talroVel.BasicGame;
import talroVel.Host;
import talroVel.ISprite;
import talroVel.Preference;
import talroVel.TextSprite;

/** The app and menu jobs, each run from GameActivity as a player gives them. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest implements GameConstants {
	/**
	 * Places passed to Host.tap as {x, y}. MUSIC, SOUND, START and BACK are on the options screen;
	 * the others are on the cover menu.
	 */
	static final float[] NEW_GAME = { 160, 228 }, CONTINUE = { 160, 291 }, OPTIONS = { 160, 355 },
			MORE = { 160, 419 }, MUSIC = { 160, 196 }, SOUND = { 160, 294 }, START = { 257, 438 },
			BACK = { 61, 438 };

	/**
	 * Lets stopGames stop every activity a test launched, not just the first.
	 */
	private final List<GameActivity> mStarted = new ArrayList<GameActivity>();

	@Before
	public void freshInstall() throws Exception {
		Host.reset();
	}

	@After
	public void stopGames() throws Exception {
		for (GameActivity a : mStarted) {
			Host.stop(a);
		}
	}

	/**
	 * Launches through Host, records the activity, and runs the host for 200 so the first screen
	 * is up before the caller looks. The controller is returned so tests can drive pause, resume,
	 * stop and destroy themselves.
	 */
	ActivityController<GameActivity> launch() throws Exception {
		ActivityController<GameActivity> controller = Host.launch(GameActivity.class);
		mStarted.add(controller.get());
		Host.run(200);
		return controller;
	}

	/**
	 * Runs the host for 300 after the tap so the screen the tap opens is in place for the next
	 * check.
	 */
	static void tap(GameActivity a, float[] place) throws Exception {
		Host.tap(a, place[0], place[1]);
		Host.run(300);
	}

	/**
	 * The default is -1, so a missing key reads as -1 and a stored 0 stays distinguishable from
	 * nothing stored.
	 */
	static long stored(GameActivity a, String key) {
		return Preference.getLongFromStored(a, key, -1);
	}

	/**
	 * Returns the whole text of the first background TextSprite whose text starts with the prefix,
	 * or null if none does. The options test compares these texts before and after a tap to see a
	 * switch relabel itself.
	 */
	static String label(BasicGame game, String prefix) {
		for (ISprite sprite : game.getBackgroundFrame().getList()) {
			if (sprite instanceof TextSprite && Host.text((TextSprite) sprite).startsWith(prefix)) {
				return Host.text((TextSprite) sprite);
			}
		}
		return null;
	}

	/**
	 * The first screen must be the Cover with exactly four sprites whose class is CoverButton,
	 * counted by simple name. The ad must be visible, the music playing and all six sound
	 * resources loaded.
	 */
	@Test
	public void launchShowsTheMenuWithMusicSoundsAndAd() throws Exception {
		GameActivity a = launch().get();
		assertTrue(Host.screen(a) instanceof Cover);
		int buttons = 0;
		for (ISprite sprite : Host.screen(a).getBackgroundFrame().getList()) {
			if (sprite.getClass().getSimpleName().equals("CoverButton")) {
				buttons++;
			}
		}
		assertEquals(4, buttons);
		assertEquals(View.VISIBLE, a.getAdView().getVisibility());
		assertTrue(Host.player(a).isPlaying());
		assertTrue(Host.sounds(a).containsAll(List.of(R.raw.gameover, R.raw.win, R.raw.highscore,
				R.raw.fireworks, R.raw.glassbreak, R.raw.cacth)));
		assertNotNull(ScoreloopManagerSingleton.get());
	}

	/**
	 * A new game stores score 0, life 5 and level 1, and level one holds five bricks over all
	 * colours.
	 */
	@Test
	public void newGameOpensLevelOneAndStoresTheStart() throws Exception {
		GameActivity a = launch().get();
		tap(a, NEW_GAME);
		Game game = (Game) Host.screen(a);
		assertEquals(1, game.mLevel);
		assertEquals(5, LevelJobsTest.bricks(game, ColorType.values()).size());
		assertEquals(0, stored(a, PREFERENCE_SCORE));
		assertEquals(5, stored(a, PREFERENCE_LIFE));
		assertEquals(1, stored(a, PREFERENCE_LEVEL));
	}

	/**
	 * A stored game (score 120, life 3, level 4) is written before launch, so Continue must open
	 * it with those values. After Back to the cover, a second Continue must bring back the same
	 * Game object, not a new one.
	 */
	@Test
	public void continueOpensTheStoredGameAndResumesAnOpenOne() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Preference.setToStore(context, PREFERENCE_SCORE, 120);
		Preference.setToStore(context, PREFERENCE_LIFE, 3);
		Preference.setToStore(context, PREFERENCE_LEVEL, 4);
		GameActivity a = launch().get();
		tap(a, CONTINUE);
		Game game = (Game) Host.screen(a);
		assertEquals(4, game.mLevel);
		assertEquals(120, a.SCORE);
		assertEquals(3, a.LIFE);
		Host.back(a);
		assertTrue(Host.screen(a) instanceof Cover);
		tap(a, CONTINUE);
		assertSame(game, Host.screen(a));
	}

	@Test
	public void optionsSwitchSoundKeepTheSettingsAndLeave() throws Exception {
		ActivityController<GameActivity> first = launch();
		GameActivity a = first.get();
		tap(a, OPTIONS);
		BasicGame select = Host.screen(a);
		assertTrue(select instanceof Select);
		String musicOn = label(select, "MUSIC"), soundOn = label(select, "SOUND");
		tap(a, MUSIC);
		tap(a, SOUND);
		assertTrue(a.getSoundManage().isMusicMute());
		assertFalse(Host.player(a).isPlaying());
		assertTrue(a.getSoundManage().isSoundMute());
		assertFalse(musicOn.equals(label(select, "MUSIC")));
		assertFalse(soundOn.equals(label(select, "SOUND")));
		// The first activity is fully ended before the second launch, so b must read both mute
		// settings back from storage.
		Host.stop(a);
		first.pause().stop().destroy();

		GameActivity b = launch().get();
		assertTrue(b.getSoundManage().isMusicMute());
		assertTrue(b.getSoundManage().isSoundMute());
		assertFalse(Host.player(b).isPlaying());
		tap(b, OPTIONS);
		tap(b, BACK);
		assertTrue(Host.screen(b) instanceof Cover);
		tap(b, OPTIONS);
		tap(b, START);
		assertEquals(1, ((Game) Host.screen(b)).mLevel);
	}

	/**
	 * One installed package has the maker's prefix and one does not. The exclude list must hold
	 * this game and the other maker's game, but not the foreign one.
	 */
	@Test
	public void moreGamesLoadsThePageWithoutTheMakersInstalledGames() throws Exception {
		PackageInfo other = new PackageInfo();
		other.packageName = "com.norrodor.otherGame";
		PackageInfo foreign = new PackageInfo();
		foreign.packageName = "org.example.game";
		GameActivity a = launch().get();
		shadowOf(a.getPackageManager()).installPackage(other);
		shadowOf(a.getPackageManager()).installPackage(foreign);
		tap(a, MORE);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		// The content view's first child is the layout root. Its children are checked by index: 0
		// is a non-empty TextView, 1 the WebView and 2 the AdView.
		ViewGroup root = (ViewGroup) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) root.getChildAt(0)).getText().length() > 0);
		assertTrue(root.getChildAt(2) instanceof AdView);
		String url = shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl();
		// 9 is the length of "#exclude=", so the cut starts right after it. The list is split on
		// ";" and sorted, so its order does not matter.
		String exclude = url.substring(url.indexOf("#exclude=") + 9, url.indexOf("&mode=removeExclude"));
		assertTrue(url.startsWith("http://localhost/more/com.norrodor.glassDestroyer#"));
		assertEquals(List.of("com.norrodor.glassDestroyer", "com.norrodor.otherGame"),
				List.of(exclude.split(";")).stream().sorted().toList());
	}

	/**
	 * Back from a level returns to the cover without finishing. Back on the cover, the first
	 * screen, finishes the activity.
	 */
	@Test
	public void backGoesToTheScreenBeforeAndClosesOnTheFirst() throws Exception {
		GameActivity a = launch().get();
		tap(a, NEW_GAME);
		assertTrue(Host.screen(a) instanceof Game);
		Host.back(a);
		assertTrue(Host.screen(a) instanceof Cover);
		assertFalse(a.isFinishing());
		Host.back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void adsShowOnTheMenuAndLevelsAndHideOnOptionsAndNoAdLevels() throws Exception {
		GameActivity a = launch().get();
		assertEquals(View.VISIBLE, a.getAdView().getVisibility());
		tap(a, OPTIONS);
		assertEquals(View.GONE, a.getAdView().getVisibility());
		tap(a, START);
		Game game = (Game) Host.screen(a);
		assertEquals(View.VISIBLE, a.getAdView().getVisibility());
		// hidden by hand, the ad comes back with the refresh two minutes of frames later
		a.setAdInvisible();
		// The game is paused so that only the manual gameUpdate calls advance it. The loop runs
		// the refresh rate's milliseconds divided by the frame length; e.g. a rate of 120 with 40
		// ms frames gives 120 × 1000 / 40 = 3000 updates.
		game.pause();
		for (int i = 0; i < AD_REFREASH_RATE * 1000 / game.getFrameLastMs(); i++) {
			game.gameUpdate();
		}
		Host.run(0);
		assertEquals(View.VISIBLE, a.getAdView().getVisibility());
		game.resume();

		// Stored through the first activity's preferences, so the second launch finds level 18 on
		// Continue.
		Preference.setToStore(a, PREFERENCE_LEVEL, 18);
		GameActivity b = launch().get();
		tap(b, CONTINUE);
		assertEquals(18, ((Game) Host.screen(b)).mLevel);
		assertEquals(View.GONE, b.getAdView().getVisibility());
	}

	@Test
	public void pauseStopsMusicAndGameAndResumeRestartsThem() throws Exception {
		ActivityController<GameActivity> controller = launch();
		GameActivity a = controller.get();
		controller.pause();
		assertTrue(a.getGameViewThread().isPaused());
		assertFalse(Host.player(a).isPlaying());
		controller.resume();
		assertFalse(a.getGameViewThread().isPaused());
		assertTrue(Host.player(a).isPlaying());
		a.getSoundManage().closeMusic();
		controller.pause().resume();
		assertFalse(Host.player(a).isPlaying());
	}
}
