/*
 * Subclassing this activity ties an analytics session to the screen being visible, starting it in
 * onStart and ending it in onStop, with the id from AppKeys.
 */
package com.selverel.utils;

import com.flurry.android.FlurryAgent;

public class Flurry {
	/**
	 * Base of every screen: an analytics session runs while the screen is started.
	 */
	public static class Activity extends android.app.Activity {
		@Override
		protected void onStart() {
			super.onStart();
			FlurryAgent.onStartSession(this, AppKeys.getShared().flurryId);
		}

		@Override
		protected void onStop() {
			super.onStop();
			FlurryAgent.onEndSession(this);
		}
	}
}
