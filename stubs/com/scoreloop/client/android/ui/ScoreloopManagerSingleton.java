/*
 * Stand-in for the leaderboard service (a game's server, which can't be had here): it keeps the
 * submitted scores in memory for this process and tells the observer of each submission.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManagerSingleton {
	private static ScoreloopManagerSingleton sInstance;
	private static int sIconResid;

	private final List<Double> mScores = new ArrayList<Double>();
	private OnScoreSubmitObserver mObserver;

	public static void init(final Context context) {
		sInstance = new ScoreloopManagerSingleton();
	}

	public static void destroy() {
		sInstance = null;
	}

	public static ScoreloopManagerSingleton get() {
		if (sInstance == null) {
			throw new IllegalStateException("init was not called");
		}
		return sInstance;
	}

	public static void setICON_RESID(final int resid) {
		sIconResid = resid;
	}

	public void setOnScoreSubmitObserver(final OnScoreSubmitObserver observer) {
		mObserver = observer;
	}

	public void onGamePlayEnded(final Double score, final Integer mode) {
		mScores.add(score);
		if (mObserver != null) {
			mObserver.onScoreSubmit(OnScoreSubmitObserver.STATUS_SUCCESS_SCORE, null);
		}
	}

	public List<Double> getScores() {
		return mScores;
	}
}
