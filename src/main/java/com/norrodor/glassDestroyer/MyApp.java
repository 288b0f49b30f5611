/*
 * Application subclass that starts the Scoreloop manager singleton when the process is created and
 * destroys it in onTerminate.
 */
package com.norrodor.glassDestroyer;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class MyApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		ScoreloopManagerSingleton.init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		ScoreloopManagerSingleton.destroy();
	}
}
