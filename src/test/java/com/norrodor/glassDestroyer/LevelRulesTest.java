/*
 * Checks the rules under the level jobs on a level-one Game that start() makes with a new game.
 * The tests compare brick shapes with their Box2D fixtures and check scores and pop-ups by colour,
 * shape and multiplier. They also cover the world's game-over check, the random effect stock, the
 * level loader reading a zip added as assets, button and touch handling, frame mapping, effect
 * clocks and caught effects. One test sets ElfRandom.mRandom, and stop() sets it back to null
 * after every test.
 */
package com.norrodor.glassDestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.norrodor.glassDestroyer.effect.CountDown;
import com.norrodor.glassDestroyer.effect.EffectFrame;
import com.norrodor.glassDestroyer.effect.EffectType;
import com.norrodor.glassDestroyer.effect.EffectUp;
import com.norrodor.glassDestroyer.physics.Brick;
import com.norrodor.glassDestroyer.physics.ColorType;
import com.norrodor.glassDestroyer.physics.ShapeType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talroVel.BitmapRes;
import talroVel.ElfButtonMotion;
import talroVel.ElfOnClickListener;
import talroVel.ElfRandom;
import talroVel.ElfRect;
import talroVel.ElfType;
import talroVel.Frame;
import talroVel.Host;
import talroVel.IOnTouch;
import talroVel.ISprite;
import talroVel.OnTouchList;
import talroVel.box2d.ElfBody;

/** The rules and error paths that the level jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest implements GameConstants, MessageWhat {
	GameActivity a;
	Game game;

	@Before
	public void start() throws Exception {
		Host.reset();
		a = Host.launch(GameActivity.class).get();
		a.sendEmptyMessage(H_New_Game);
		Host.step(a, 10);
		game = (Game) Host.screen(a);
	}

	@After
	public void stop() throws Exception {
		ElfRandom.mRandom = null;
		Host.stop(a);
	}

	@Test
	public void shapesHoldTheirInsideButNotTheirEdges() {
		// SQUARE holds points strictly inside 20 on each axis; a point on the edge at 20 is out.
		assertTrue(ShapeType.SQUARE.isIn(19.9f, -19.9f));
		assertFalse(ShapeType.SQUARE.isIn(20, 0));
		assertFalse(ShapeType.SQUARE.isIn(0, -20));
		ShapeType[] rectangles = { ShapeType.RECTANGLE2, ShapeType.RECTANGLE3, ShapeType.RECTANGLE4,
				ShapeType.RECTANGLE5, ShapeType.RECTANGLE6 };
		// RECTANGLEn reaches just under 20·n in x and under 20 in y; e.g. RECTANGLE3 holds (59.9,
		// 19.9) but not (60, 0).
		for (int n = 2; n <= 6; n++) {
			assertTrue(rectangles[n - 2].isIn(20 * n - 0.1f, 19.9f));
			assertFalse(rectangles[n - 2].isIn(20 * n, 0));
			assertFalse(rectangles[n - 2].isIn(0, 20));
		}
		assertTrue(ShapeType.BUMP.isIn(0, 0));
		assertTrue(ShapeType.BUMP.isIn(19.9f, -39.9f));
		assertFalse(ShapeType.BUMP.isIn(20, -10));
		assertTrue(ShapeType.BUMP.isIn(59.9f, 10));
		assertFalse(ShapeType.BUMP.isIn(60, 10));
		assertFalse(ShapeType.BUMP.isIn(0, 40));
		assertTrue(ShapeType.TRIANGLE.isIn(0, -42.9f));
		assertTrue(ShapeType.TRIANGLE.isIn(30, -12.5f));
		assertFalse(ShapeType.TRIANGLE.isIn(31, -12));
		assertFalse(ShapeType.TRIANGLE.isIn(0, 0));
		assertFalse(ShapeType.TWIST.isIn(-10, -10));
		assertTrue(ShapeType.TWIST.isIn(10, -10));
		assertTrue(ShapeType.TWIST.isIn(-10, 10));
		assertTrue(ShapeType.TWIST.isIn(0, 0));
		assertFalse(ShapeType.TWIST.isIn(40, 0));
	}

	@Test
	public void bodiesHaveTheShapesThatTapsTest() {
		for (ShapeType shape : ShapeType.values()) {
			Brick brick = new Brick(game, game.WORLD, "blue", shape.toString(), 240, 200, 0);
			for (float x = -129.5f; x < 130; x += 7) {
				for (float y = -52.5f; y < 53; y += 7) {
					Vector2 point = new Vector2((240 + x) / 32, (200 + y) / 32);
					boolean inBody = false;
					for (Fixture fixture : brick.getBody().getFixtureList()) {
						inBody |= fixture.testPoint(point);
					}
					assertEquals(shape + " at " + x + "," + y, shape.isIn(x, y), inBody);
				}
			}
			brick.destroy();
		}
	}

	/** Breaks a new brick in the level's world and gives the score it made. */
	int score(String color, String shape, int multiplier) throws Exception {
		game.WORLD.SCROEMULT = multiplier;
		Brick brick = new Brick(game, game.WORLD, color, shape, 240, 200, 0);
		game.WORLD.add(brick);
		Host.step(a, 1);
		brick.setBroken();
		int before = a.SCORE;
		Host.step(a, 1);
		return a.SCORE - before;
	}

	/**
	 * Returns the bitmap of the last PopBitmap in the foreground, read by reflection, or null when
	 * none shows.
	 */
	Object lastPopUp() throws Exception {
		ISprite last = null;
		for (ISprite sprite : game.getForegroundFrame().getList()) {
			if (sprite instanceof PopBitmap) {
				last = sprite;
			}
		}
		return last == null ? null : Host.field(last, "mBitmap");
	}

	@Test
	public void bricksScoreByColourShapeAndMultiplierWithTheirPopUp() throws Exception {
		String[] shapes = { "bump", "rectangle2", "rectangle3", "rectangle4", "rectangle5", "rectangle6",
				"square", "triangle", "twist" };
		int[] values = { 40, 20, 30, 40, 40, 40, 10, 10, 30 };
		for (int i = 0; i < shapes.length; i++) {
			assertEquals(shapes[i], values[i], score("blue", shapes[i], 1));
		}
		assertEquals(-60, score("red", "rectangle3", 2));
		assertSame(BitmapRes.load(game, R.drawable.l60), lastPopUp());
		assertEquals(120, score("blue", "rectangle4", 3));
		assertSame(BitmapRes.load(game, R.drawable.a120), lastPopUp());
		Object popUp = lastPopUp();
		assertEquals(0, score("green", "square", 2));
		assertEquals(0, score("black", "bump", 3));
		assertSame(popUp, lastPopUp());
	}

	@Test
	public void worldIsOverWithoutBlueOrGreenWhenStillOrAfter200Checks() throws Exception {
		List<Brick> bricks = new ArrayList<Brick>();
		for (ElfBody body : game.WORLD.getBodyList()) {
			if (body instanceof Brick) {
				bricks.add((Brick) body);
			}
		}
		assertFalse(game.WORLD.isGameOver());
		for (Brick brick : bricks) {
			if (brick.getColor() != ColorType.BLACK) {
				brick.setColor(ColorType.RED);
			}
		}
		// This velocity keeps the world from being still after calc, so only the count of checks
		// can end it.
		bricks.get(1).getBody().setLinearVelocity(new Vector2(0, -1));
		game.WORLD.calc();
		assertFalse(game.WORLD.isStill());
		for (int i = 1; i < 200; i++) {
			assertFalse(game.WORLD.isGameOver());
		}
		assertTrue(game.WORLD.isGameOver());
		bricks.get(1).setColor(ColorType.GREEN);
		assertFalse(game.WORLD.isGameOver());
		bricks.get(1).setColor(ColorType.RED);
		assertFalse(game.WORLD.isGameOver());
	}

	@Test
	public void randomEffectsUseTheStockThenTheEarliestLeftThenNone() {
		ElfRandom.mRandom = new Random() {
			@Override
			public int nextInt(int bound) {
				return EffectType.FROZEN.ordinal();
			}
		};
		for (EffectType type : EffectType.values()) {
			type.setNum(0);
		}
		EffectType.FROZEN.setNum(1);
		EffectType.SCORE_2.setNum(1);
		EffectType.MAGNET.setNum(1);
		assertEquals(EffectType.FROZEN, EffectType.getEffectTypeRandom());
		assertEquals(EffectType.SCORE_2, EffectType.getEffectTypeRandom());
		assertEquals(EffectType.MAGNET, EffectType.getEffectTypeRandom());
		assertNull(EffectType.getEffectTypeRandom());
	}

	@Test
	public void loaderShiftsTurnsRatesAndFailsOnBadLevels() throws Exception {
		// Chapter 9 level 1 has four entities, all at (100, 60). Level 2 has one entity without a
		// shape attribute, and there is no level 3.
		File zip = new File("levels.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("assets/level/chapter9/1.lvl"));
		out.write(("<level frozen=\"1\" magnet=\"0\" change=\"2\" life1=\"0\" life2=\"0\" score2=\"0\" score3=\"0\">"
				+ "<entity x=\"100\" y=\"60\" rotate=\"0\" color=\"blue\" shape=\"triangle\"/>"
				+ "<entity x=\"100\" y=\"60\" rotate=\"0\" color=\"blue\" shape=\"bump\"/>"
				+ "<entity x=\"100\" y=\"60\" rotate=\"0\" color=\"blue\" shape=\"twist\"/>"
				+ "<entity x=\"100\" y=\"60\" rotate=\"30\" color=\"red\" shape=\"rectangle2\"/></level>").getBytes());
		out.putNextEntry(new ZipEntry("assets/level/chapter9/2.lvl"));
		out.write("<level frozen=\"0\" magnet=\"0\" change=\"0\" life1=\"0\" life2=\"0\" score2=\"0\" score3=\"0\"><entity x=\"1\" y=\"2\" rotate=\"0\" color=\"red\"/></level>".getBytes());
		out.close();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(a.getAssets(), zip.getAbsolutePath());

		int before = game.WORLD.getBodyList().size();
		// Level 1's bodies land at (180, 140), the file place moved by (80, 80). Their angles are
		// −135, −180 and 90 for the blue triangle, bump and twist at rotate 0, while the red
		// rectangle keeps its 30.
		new Loader(game, game.WORLD, 9, 1).load();
		assertEquals(3 / 4f, Brick.EFFECT_RATE, 0.0001);
		List<ElfBody> loaded = game.WORLD.getBodyList().subList(before, before + 4);
		float[] angles = { -135, -180, 90, 30 };
		for (int i = 0; i < 4; i++) {
			assertEquals(180, loaded.get(i).getX(), 0.001);
			assertEquals(140, loaded.get(i).getY(), 0.001);
			assertEquals(angles[i], loaded.get(i).getRotate(), 0.001);
		}
		// Level 2's entity lacks a shape, and loading it must throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new Loader(game, game.WORLD, 9, 2).load());
		// Level 3 is not in the zip; loading it must not throw and must leave EFFECT_RATE at 3/4.
		new Loader(game, game.WORLD, 9, 3).load();
		assertEquals(3 / 4f, Brick.EFFECT_RATE, 0.0001);
	}

	MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void buttonsClickOnReleaseInsideAndDropASlideOff() {
		ElfRect rect = new ElfRect(100, 50, 0);
		rect.setCentre(160, 240);
		ElfButtonMotion button = new ElfButtonMotion(new Frame(game, ElfType.BACKGROUND, 0, 0, 320, 480), rect);
		List<Integer> clicks = new ArrayList<Integer>();
		button.setId(7);
		button.setElfOnClickListener(new ElfOnClickListener() {
			@Override
			public void onClick(int id) {
				clicks.add(id);
			}
		});
		assertFalse(button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0)));
		assertFalse(button.isPressed());
		assertTrue(button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 240)));
		assertTrue(button.isPressed());
		assertTrue(clicks.isEmpty());
		assertTrue(button.onTouchEvent(event(MotionEvent.ACTION_UP, 200, 260)));
		assertEquals(List.of(7), clicks);
		assertFalse(button.isPressed());
		button.onTouchEvent(event(MotionEvent.ACTION_DOWN, 160, 240));
		assertFalse(button.onTouchEvent(event(MotionEvent.ACTION_MOVE, 160, 300)));
		assertFalse(button.isPressed());
		button.onTouchEvent(event(MotionEvent.ACTION_UP, 160, 300));
		assertEquals(List.of(7), clicks);
	}

	@Test
	public void touchesGoInLayerOrderUntilOneIsConsumed() {
		OnTouchList list = new OnTouchList();
		List<String> calls = new ArrayList<String>();
		class Handler implements IOnTouch {
			final String mName;
			final boolean mConsumes;

			Handler(String name, boolean consumes) {
				mName = name;
				mConsumes = consumes;
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				calls.add(mName);
				return mConsumes;
			}
		}
		Handler area = new Handler("area", true);
		list.checkInOnTouch(area, ElfType.AREA);
		list.checkInOnTouch(new Handler("button", false), ElfType.BUTTON);
		list.checkInOnTouch(new Handler("top", false), ElfType.FOREGROUND_BUTTON);
		list.checkInOnTouch(new Handler("button2", true), ElfType.BUTTON);
		assertTrue(list.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1)));
		assertEquals(List.of("top", "button", "button2"), calls);
		calls.clear();
		list.checkOutOnTouch(area);
		list.onTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
		assertFalse(calls.contains("area"));
	}

	@Test
	public void framesMapLogicToScreenAndBack() {
		Frame frame = new Frame(game, ElfType.BACKGROUND, 100, 50, 400, 300);
		assertEquals(100, frame.logicToScreenX(0, 0), 0.001);
		assertEquals(50, frame.logicToScreenY(0, 0), 0.001);
		frame.translateFrame(0, -50);
		assertEquals(0, frame.logicToScreenY(0, 0), 0.001);
		frame.setFrameScale(1, 2);
		assertEquals(150 - 150 * 2, frame.logicToScreenY(0, 0), 0.001);
		frame.setLogicRotate(90);
		frame.setLogicScale(0.5f, 0.5f);
		float x = frame.logicToScreenX(30, 70), y = frame.logicToScreenY(30, 70);
		assertEquals(30, frame.screenToLogicX(x, y), 0.01);
		assertEquals(70, frame.screenToLogicY(x, y), 0.01);
	}

	/** Frames that a new clock runs for this effect. */
	int clockFrames(EffectType type) {
		// IS_TIME_OVER is cleared before counting, so the assert shows that the clock's destroy
		// set it. The count is the number of calc calls made while the clock was valid.
		game.EFFECT_ACTIVED = false;
		EffectFrame frame = EffectFrame.getInstance(game, type);
		CountDown clock = new CountDown(game, frame);
		frame.IS_TIME_OVER = false;
		int frames = 0;
		while (clock.isValid()) {
			clock.calc();
			frames++;
		}
		clock.destroy();
		assertTrue(frame.IS_TIME_OVER);
		return frames;
	}

	@Test
	public void clocksLastLongerForMagnetsAndShorterForFrost() {
		int frameMs = game.getFrameLastMs();
		assertEquals(3000 / frameMs, clockFrames(EffectType.SCORE_2));
		assertEquals(2000 / frameMs, clockFrames(EffectType.FROZEN));
		assertEquals(5000 / frameMs, clockFrames(EffectType.MAGNET));
	}

	@Test
	public void caughtEffectsApplyAndAreTakenBack() {
		EffectUp triple = new EffectUp(game, EffectFrame.getInstance(game, EffectType.SCORE_3));
		assertEquals(3, game.WORLD.SCROEMULT);
		triple.destroy();
		assertEquals(1, game.WORLD.SCROEMULT);

		game.EFFECT_ACTIVED = false;
		EffectUp frost = new EffectUp(game, EffectFrame.getInstance(game, EffectType.FROZEN));
		for (ElfBody body : game.WORLD.getBodyList()) {
			assertEquals(BodyType.StaticBody, body.getBody().getType());
		}
		frost.destroy();
		for (ElfBody body : game.WORLD.getBodyList()) {
			boolean black = ((Brick) body).getColor() == ColorType.BLACK;
			assertEquals(black ? BodyType.StaticBody : BodyType.DynamicBody, body.getBody().getType());
		}
	}
}
