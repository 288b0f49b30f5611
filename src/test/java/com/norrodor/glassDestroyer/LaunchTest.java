package com.norrodor.glassDestroyer;

import static org.junit.Assert.assertTrue;

import com.norrodor.glassDestroyer.interfaces.Cover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import talroVel.Host;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsOnTheMenu() throws Exception {
		GameActivity a = Host.launch(GameActivity.class).get();
		Host.run(200);
		assertTrue(Host.screen(a) instanceof Cover);
		Host.stop(a);
	}
}
