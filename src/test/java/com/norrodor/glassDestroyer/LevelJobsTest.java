/*
 * Plays levels through GameActivity the way a player would. open() reaches a level by a new game
 * plus NEXT_LEVEL, and tap(Game, Brick) maps a point inside a brick through the world's
 * logic-to-screen mapping before Host.tap. Helpers find bricks by colour in WORLD's body list and
 * foreground sprites by simple class name. Other helpers step the host until a sprite shows or an
 * effect ends, failing the test if that never happens. Some tests set shared statics, the
 * EffectType stock and Brick.EFFECT_RATE, so that breaking a brick releases a known box.
 */
package com.norrodor.glassDestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norrodor.glassDestroyer.effect.EffectFrame;
import com.norrodor.glassDestroyer.effect.EffectType;
import com.norrodor.glassDestroyer.physics.Brick;
import com.norrodor.glassDestroyer.physics.ColorType;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talroVel.BasicGame;
import talroVel.Frame;
import talroVel.Host;
import talroVel.ISprite;
import talroVel.Preference;
import talroVel.SpriteList;
import talroVel.box2d.ElfBody;

/** The level jobs, played from GameActivity with taps at the bricks' and buttons' places. */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest implements GameConstants, MessageWhat {
	/**
	 * Screen places for the restart button, the restart board's yes and no, the leaderboard button
	 * and an empty spot that hits no brick or button.
	 */
	static final float[] RESTART = { 287, 17 }, YES = { 109, 230 }, NO = { 211, 230 },
			LEADERBOARD = { 200, 370 }, EMPTY = { 160, 100 };

	GameActivity a;

	@Before
	public void start() throws Exception {
		Host.reset();
		a = Host.launch(GameActivity.class).get();
		Host.run(100);
	}

	@After
	public void stop() throws Exception {
		Host.stop(a);
	}

	/** Opens a level the way the game does: a new game, then the levels before it passed. */
	Game open(int level) throws Exception {
		a.sendEmptyMessage(H_New_Game);
		Host.step(a, 1);
		// Setting LEVEL one below the target and sending NEXT_LEVEL opens the target; e.g. level 2
		// sets LEVEL to 1. Level 1 needs only the new game.
		if (level > 1) {
			a.LEVEL = level - 1;
			a.sendEmptyMessage(NEXT_LEVEL);
			Host.step(a, 1);
		}
		Game game = (Game) Host.screen(a);
		assertEquals(level, game.mLevel);
		// Ten more frames let the level settle before the caller taps or counts bricks.
		Host.step(a, 10);
		return game;
	}

	/**
	 * Returns the bricks matching any given colour, in body-list order, or an empty list when no
	 * colour is given. A brick has one colour, so it is added at most once.
	 */
	static List<Brick> bricks(Game game, ColorType... colors) {
		List<Brick> found = new ArrayList<Brick>();
		for (ElfBody body : game.WORLD.getBodyList()) {
			for (ColorType color : colors) {
				if (body instanceof Brick && ((Brick) body).getColor() == color) {
					found.add((Brick) body);
				}
			}
		}
		return found;
	}

	/** Taps 10 above the brick's centre in its own frame: inside every shape. */
	void tap(Game game, Brick brick) throws Exception {
		// The offset (0, −10) is turned by the brick's rotation: x gains 10·sin and y loses
		// 10·cos. E.g. at 0° the point is 10 above the centre, and at 90° it is 10 to the right.
		double angle = Math.toRadians(brick.getRotate());
		float x = brick.getX() + 10 * (float) Math.sin(angle), y = brick.getY() - 10 * (float) Math.cos(angle);
		Host.tap(a, game.WORLD.logicToScreenX(x, y), game.WORLD.logicToScreenY(x, y));
		// Two frames let the tap's result (removal, colour change, score) take effect before the
		// asserts.
		Host.step(a, 2);
	}

	void tap(float[] place) throws Exception {
		Host.tap(a, place[0], place[1]);
		Host.step(a, 1);
	}

	static boolean shows(BasicGame game, String sprite) {
		// Only the foreground frame is searched. Matching by simple name means the sprite classes
		// need not be visible from here.
		for (ISprite s : game.getForegroundFrame().getList()) {
			if (s.getClass().getSimpleName().equals(sprite)) {
				return true;
			}
		}
		return false;
	}

	/** Steps until the sprite shows, at most the given frames. */
	void stepUntilShown(BasicGame game, String sprite, int frames) throws Exception {
		// Stops early once the sprite shows; the assert fails the test if it never shows within
		// the given frames.
		for (int i = 0; i < frames && !shows(game, sprite); i++) {
			Host.step(a, 1);
		}
		assertTrue(sprite + " shows", shows(game, sprite));
	}

	void clear(Game game) throws Exception {
		// Looks the brick list up again each round, since a blue tap removes a brick and a green
		// tap recolours one. It gives up after 20 taps, and the level must then hold neither
		// colour.
		for (int i = 0; i < 20 && !bricks(game, ColorType.BLUE, ColorType.GREEN).isEmpty(); i++) {
			tap(game, bricks(game, ColorType.BLUE, ColorType.GREEN).get(0));
		}
		assertTrue(bricks(game, ColorType.BLUE, ColorType.GREEN).isEmpty());
	}

	/** Waits for the released box to rise and taps the middle of the box as drawn. */
	void catchBox(Game game) throws Exception {
		Host.step(a, 1);
		ISprite fireworks = null;
		// The last EffectFrame among the game's frames wins, and its first sprite is taken as the
		// released box.
		for (Frame frame : game.getList()) {
			if (frame instanceof EffectFrame) {
				fireworks = ((SpriteList) frame).getList().getFirst();
			}
		}
		Host.step(a, 20);
		// Read by reflection after 20 frames of rising. The tap lands at (left + 20, position −
		// 17); e.g. left 100 and position 300 give (120, 283).
		int left = (Integer) Host.field(fireworks, "mLeft");
		int position = (Integer) Host.field(fireworks, "mPosition");
		tap(new float[] { left + 20, position - 17 });
	}

	void stepUntilEffectEnds(Game game) throws Exception {
		// Waits up to 200 frames; the test fails if the effect is still active then.
		for (int i = 0; i < 200 && game.EFFECT_ACTIVED; i++) {
			Host.step(a, 1);
		}
		assertFalse(game.EFFECT_ACTIVED);
	}

	@Test
	public void tapsBreakBlueCostOnRedTurnGreenAndLeaveBlack() throws Exception {
		Game game = open(1);
		assertTrue(shows(game, "Info"));
		Brick blue = bricks(game, ColorType.BLUE).get(0);
		tap(game, blue);
		assertFalse(game.WORLD.getBodyList().contains(blue));
		assertEquals(10, a.SCORE);
		assertTrue(shows(game, "PopBitmap"));

		tap(game, bricks(game, ColorType.RED).get(0));
		assertEquals(0, a.SCORE);
		assertEquals(4, a.LIFE);
		assertFalse(game.PERFECT_GAME);

		Brick green = bricks(game, ColorType.GREEN).get(0);
		tap(game, green);
		assertTrue(game.WORLD.getBodyList().contains(green));
		assertTrue(green.getColor() == ColorType.RED || green.getColor() == ColorType.BLUE);

		Brick black = bricks(game, ColorType.BLACK).get(0);
		float y = black.getY();
		tap(game, black);
		Host.step(a, 20);
		assertTrue(game.WORLD.getBodyList().contains(black));
		assertEquals(y, black.getY(), 0.001);
		assertEquals(0, a.SCORE);

		// a brick that leaves the world counts as broken
		Brick falling = bricks(game, ColorType.BLUE).get(0);
		// Placed at (240, 900); two frames later the brick is gone and has scored 10 like a broken
		// blue.
		falling.setTransform(240, 900, 0);
		Host.step(a, 2);
		assertFalse(game.WORLD.getBodyList().contains(falling));
		assertEquals(10, a.SCORE);
	}

	@Test
	public void caughtBoxesGiveLivesDoubleScoreAndFreeze() throws Exception {
		Game game = open(2);
		for (EffectType type : EffectType.values()) {
			type.setNum(0);
		}
		EffectType.LIFE_2.setNum(1);
		Brick.EFFECT_RATE = 1;
		List<Brick> blue = bricks(game, ColorType.BLUE);
		tap(game, blue.get(2));
		assertTrue(game.EFFECT_ACTIVED);
		catchBox(game);
		assertEquals(7, a.LIFE);
		stepUntilEffectEnds(game);

		game.add(EffectFrame.getInstance(game, EffectType.SCORE_2));
		catchBox(game);
		int score = a.SCORE;
		tap(game, blue.get(0));
		assertEquals(score + 2 * 20, a.SCORE);
		stepUntilEffectEnds(game);
		assertEquals(1, game.WORLD.SCROEMULT);

		game.add(EffectFrame.getInstance(game, EffectType.FROZEN));
		catchBox(game);
		Brick still = blue.get(1);
		assertEquals(BodyType.StaticBody, still.getBody().getType());
		assertTrue(shows(game, "CountDown") || game.EFFECT_ACTIVED);
		stepUntilEffectEnds(game);
		assertEquals(BodyType.DynamicBody, still.getBody().getType());
	}

	@Test
	public void clearedLevelShowsCompletePaysThePerfectLifeAndGoesOn() throws Exception {
		Game game = open(1);
		int lives = a.LIFE;
		clear(game);
		stepUntilShown(game, "LevelComplete", 300);
		assertTrue(shadowOf(Host.soundPool(a)).wasResourcePlayed(R.raw.win));
		for (int i = 0; i < 200 && Host.screen(a) == game; i++) {
			Host.step(a, 1);
		}
		assertEquals(2, ((Game) Host.screen(a)).mLevel);
		assertEquals(lives + 1, a.LIFE);
		assertEquals(2, Preference.getLongFromStored(a, PREFERENCE_LEVEL, -1));

		Game last = open(a.MAX_LEVELS);
		clear(last);
		stepUntilShown(last, "Congratulations", 600);
	}

	@Test
	public void restartBoardNoClosesYesReplaysForALife() throws Exception {
		Game game = open(1);
		tap(game, bricks(game, ColorType.BLUE).get(0));
		tap(RESTART);
		Host.step(a, 14);
		assertTrue(shows(game, "RestartFrame"));
		tap(NO);
		Host.step(a, 14);
		assertFalse(shows(game, "RestartFrame"));
		assertEquals(10, a.SCORE);

		tap(RESTART);
		Host.step(a, 14);
		tap(YES);
		Game replay = (Game) Host.screen(a);
		assertNotSame(game, replay);
		assertEquals(1, replay.mLevel);
		assertEquals(0, a.SCORE);
		assertEquals(4, a.LIFE);
	}

	@Test
	public void gameOverShowsTheBannerThenBestOrTapScreenAndATapStartsAgain() throws Exception {
		Preference.setBest(a, 100);
		Game game = open(1);
		a.LIFE = 1;
		tap(game, bricks(game, ColorType.RED).get(0));
		assertTrue(shows(game, "GameOver"));
		stepUntilShown(game, "TapScreen", 400);
		assertFalse(shows(game, "HightScore"));
		assertEquals(100, Preference.getBest(a));
		tap(EMPTY);
		Game again = (Game) Host.screen(a);
		assertNotSame(game, again);
		assertEquals(1, again.mLevel);
		assertEquals(0, a.SCORE);
		assertEquals(5, a.LIFE);

		Host.step(a, 10);
		a.SCORE = 500;
		a.LIFE = 1;
		tap(again, bricks(again, ColorType.RED).get(0));
		stepUntilShown(again, "HightScore", 400);
		assertEquals(490, Preference.getBest(a));
		stepUntilShown(again, "TapScreen", 40);
	}

	@Test
	public void leaderboardSubmitsABestScoreAndOpensEitherWay() throws Exception {
		Game game = open(1);
		a.SCORE = 200;
		a.LIFE = 1;
		tap(game, bricks(game, ColorType.RED).get(0));
		stepUntilShown(game, "TapScreen", 400);
		tap(LEADERBOARD);
		assertEquals(List.of(190.0), ScoreloopManagerSingleton.get().getScores());
		assertEquals(Set.of(ShowResultOverlayActivity.class.getName(), LeaderboardsScreenActivity.class.getName()),
				started());

		a.SCORE = 50;
		tap(LEADERBOARD);
		assertEquals(1, ScoreloopManagerSingleton.get().getScores().size());
		assertEquals(Set.of(LeaderboardsScreenActivity.class.getName()), started());
	}

	Set<String> started() {
		// Drains every start recorded since the last call and returns the class names, so each
		// part of a test sees only its own starts.
		Set<String> names = new HashSet<String>();
		Intent intent;
		while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
			names.add(intent.getComponent().getClassName());
		}
		return names;
	}

	@Test
	public void doubleTapSwitchesTheMusic() throws Exception {
		Game game = open(1);
		assertTrue(shows(game, "MusicSwitch"));
		assertTrue(Host.player(a).isPlaying());
		Host.tap(a, EMPTY[0], EMPTY[1]);
		Host.tap(a, EMPTY[0], EMPTY[1]);
		assertFalse(Host.player(a).isPlaying());
		Host.tap(a, EMPTY[0], EMPTY[1]);
		Thread.sleep(400);
		Host.tap(a, EMPTY[0], EMPTY[1]);
		assertFalse(Host.player(a).isPlaying());
	}
}
