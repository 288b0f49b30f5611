/*
 * Stand-in for the leaderboard service's leaderboard screen: lists the scores kept in this
 * process, best first.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardsScreenActivity extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<Double> scores = new ArrayList<Double>(ScoreloopManagerSingleton.get().getScores());
		Collections.sort(scores, Collections.reverseOrder());
		final StringBuilder text = new StringBuilder("LEADERBOARD\n");
		for (int i = 0; i < scores.size(); i++) {
			text.append('\n').append(i + 1).append(". ").append(scores.get(i).longValue());
		}
		final TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
