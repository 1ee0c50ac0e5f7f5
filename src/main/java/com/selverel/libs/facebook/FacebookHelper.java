/*
 * Creates the Facebook session lazily on first use and returns that same instance afterwards, so
 * AppKeys.facebookAppId must be set before the first call.
 */
package com.selverel.libs.facebook;

import com.facebook.android.Facebook;
import com.selverel.utils.AppKeys;

public class FacebookHelper {
	static Facebook facebook;

	/** One Facebook session for the app's id. */
	public static Facebook getFacebook() {
		if (facebook == null)
			facebook = new Facebook(AppKeys.getShared().facebookAppId);
		return facebook;
	}
}
