/*
 * The API key is ignored and nothing is sent.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Flurry's analytics agent (an analytics service, not rebuilt): sessions are only
 * logged.
 */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session start: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session end: " + context.getClass().getSimpleName());
	}
}
