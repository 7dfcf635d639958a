// Stand-in for the ad SDK (com.google.ads), which cannot be had: a view that serves no ad, so it
// stays gone, and calls no listener.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(GONE);
	}

	/**
	 * Fetches nothing here, unlike the SDK.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
