/*
 * Turns the bitmap into JPEG bytes when the sign-in dialog completes, posts them to the user's
 * photos and reports the outcome in a long toast on the given activity. postBitmap must be set
 * before onComplete runs, because it is compressed without a null check.
 */
package com.selverel.libs.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Once the user is signed in, uploads postBitmap as a photo of the user and says how it went.
 */
public class FacebookAuthPostListener implements Facebook.DialogListener {
	Activity activity;
	Facebook facebook;
	public Bitmap postBitmap;

	public FacebookAuthPostListener(Activity activity, Facebook facebook) {
		this.activity = activity;
		this.facebook = facebook;
	}

	@Override
	public void onComplete(Bundle values) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// The JPEG is written at quality 90 of 100, entirely into memory, before the request is
		// built.
		postBitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		Bundle params = new Bundle();
		params.putByteArray("picture", jpeg.toByteArray());
		String message;
		try {
			facebook.request("me/photos", params, "POST");
			message = "Posted to Facebook";
		} catch (IOException e) {
			message = "Could not post to Facebook: " + e.getMessage();
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
