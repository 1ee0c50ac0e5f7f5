/*
 * Creates an ad view with the AdMob id from AppKeys, adds it to the container at full width and
 * wrap height, and starts loading at once.
 */
package com.selverel.utils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.AdView;

public class AdmobUtils {
	private static final String TAG = "AdmobUtils";

	public static void setupAd(Activity act, int containerId, String analyticsName) {
		// The id must name a ViewGroup in the activity's current layout.
		setupAd(act, (ViewGroup) act.findViewById(containerId), analyticsName);
	}

	public static void setupAd(Activity act, ViewGroup container, String analyticsName) {
		Log.d(TAG, "ad for " + analyticsName);
		// The AdMob id must be set in AppKeys before this call.
		AdView ad = new AdView(act, AppKeys.getShared().admobId);
		container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ad.loadAd();
	}
}
