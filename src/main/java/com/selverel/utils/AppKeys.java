/*
 * A single shared instance holds the service ids, and a static field holds the context. Other
 * utilities read them, so the Application must fill both before any screen uses them.
 */
package com.selverel.utils;

import android.content.Context;

/**
 * The app's service keys and its application context, set once by the Application.
 */
public class AppKeys {
	static AppKeys shared = new AppKeys();
	static Context context;

	public String flurryId;
	public String facebookAppId;
	public String admobId;

	public static AppKeys getShared() {
		return shared;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}
}
