/*
 * Stand-in for the leaderboard service's result overlay: shows the last submitted score.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class ShowResultOverlayActivity extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<Double> scores = ScoreloopManagerSingleton.get().getScores();
		final TextView view = new TextView(this);
		view.setText(scores.isEmpty() ? "NO SCORE SUBMITTED"
				: "SCORE SUBMITTED: " + scores.get(scores.size() - 1).longValue());
		setContentView(view);
	}
}
