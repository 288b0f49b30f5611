package com.norrodor.glassDestroyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norrodor.glassDestroyer.effect.EffectFrame;
import com.norrodor.glassDestroyer.physics.ColorType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import talroVel.BasicGame;
import talroVel.ElfRandom;
import talroVel.Frame;
import talroVel.Host;
import talroVel.ISprite;

/**
 * The start: builds GameActivity under Robolectric, fires the surface callbacks a device would,
 * then plays the inputs of -Dplay (tap:x,y in logic coordinates, double:x,y, back, wait:ms). Game
 * time passes in frames of the game's own length, stepped after each input, and after a tap on the
 * wall clock too; -Dseed fixes the game's random numbers from the first input on. After each input
 * it prints the screen and writes it to target/play/NN.png (target is the working directory).
 * Plain mvn test skips this class.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		File dir = new File("play");
		dir.mkdirs();
		ActivityController<GameActivity> controller = Host.launch(GameActivity.class);
		GameActivity a = controller.get();
		int frameMs = a.getGameViewThread().getFrameLastMs();
		// Seeded once the game thread, which draws from it for the menu, is held.
		Host.hold(a);
		if (System.getProperty("seed") != null) {
			ElfRandom.mRandom = new Random(Long.parseLong(System.getProperty("seed")));
		}
		Host.step(a, 10);
		report(a, 0, "start");
		String[] inputs = System.getProperty("play", "").trim().split("\\s+");
		for (int i = 0; i < inputs.length; i++) {
			String input = inputs[i];
			if (input.startsWith("tap:") || input.startsWith("double:")) {
				long begin = System.currentTimeMillis();
				String[] xy = input.substring(input.indexOf(':') + 1).split(",");
				float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
				Host.tap(a, x, y);
				if (input.startsWith("double:")) {
					Host.tap(a, x, y);
				}
				Host.step(a, 20);
				// The second stepped passes on the wall clock too, which MusicSwitch's double tap reads.
				Thread.sleep(Math.max(0, begin + 20L * frameMs - System.currentTimeMillis()));
			} else if (input.equals("back")) {
				Host.back(a);
				Host.step(a, 10);
			} else if (input.startsWith("wait:")) {
				Host.step(a, (int) (Long.parseLong(input.substring(5)) / frameMs));
			} else if (input.length() > 0) {
				throw new IllegalArgumentException("unknown input: " + input);
			}
			report(a, i + 1, input);
		}
		Host.stop(a);
		controller.pause().stop().destroy();
	}

	private static void report(GameActivity a, int n, String input) throws Exception {
		BasicGame game = Host.screen(a);
		StringBuilder line = new StringBuilder(String.format("%02d %-14s screen=%s", n, input,
				game.getClass().getSimpleName()));
		if (game instanceof Game) {
			line.append(" level=").append(((Game) game).mLevel).append(" bricks=")
					.append(LevelJobsTest.bricks((Game) game, ColorType.values()).size());
		}
		line.append(" score=").append(a.SCORE).append(" lives=").append(a.LIFE).append(" level=")
				.append(a.LEVEL);
		Set<String> shows = new LinkedHashSet<String>();
		for (ISprite sprite : game.getForegroundFrame().getList()) {
			shows.add(sprite.getClass().getSimpleName());
		}
		for (Frame frame : game.getList()) {
			if (frame instanceof EffectFrame) {
				shows.add(((EffectFrame) frame).getList().getFirst().getClass().getSimpleName());
			}
		}
		line.append(" shows=").append(shows);
		line.append(" ad=").append(a.getAdView().getVisibility() == View.VISIBLE ? "on" : "off");
		line.append(" music=").append(Host.player(a).isPlaying() ? "on" : "off");
		Intent started;
		while ((started = shadowOf(a).getNextStartedActivity()) != null) {
			String name = started.getComponent().getShortClassName();
			line.append(" started=").append(name);
			// the started screen as the device shows it
			Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
					.asSubclass(Activity.class);
			View view = Robolectric.buildActivity(type, started).setup().get().getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(shot));
			write(shot, String.format("play/%02d%s.png", n, name.substring(name.lastIndexOf('.'))));
		}
		if (a.isFinishing()) {
			line.append(" finished");
		}
		System.out.println(line);
		write(Host.shot(a), String.format("play/%02d.png", n));
	}

	private static void write(Bitmap shot, String file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
