/*
 * Stand-in for the ad service's banner view, which can't be had here: an empty layout that takes
 * the calls the game makes and shows no ad.
 */
package com.admob.android.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Context context) {
		super(context);
	}

	/** The real view fetches a new ad here; the stand-in has none to fetch. */
	public void requestFreshAd() {
	}
}
