/*
 * loadAd requests nothing; it only sets the banner text.
 */
package com.google.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the old AdMob SDK's AdView (an ad service, not rebuilt): a grey banner that reads
 * "Ad" once loaded.
 */
public class AdView extends TextView {
	public final String adUnitId;

	public AdView(Activity activity, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		setBackgroundColor(0xff4b5563);
		setTextColor(0xffffffff);
		setGravity(Gravity.CENTER);
		setMinHeight(Math.round(50 * activity.getResources().getDisplayMetrics().density));
	}

	public void loadAd() {
		setText("Ad");
	}
}
