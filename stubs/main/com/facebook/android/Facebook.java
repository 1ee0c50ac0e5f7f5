/*
 * request throws IOException until authorize has set the photo folder, and appId is stored but
 * never used.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the old Facebook Android SDK's Facebook class (a sign-in service, not rebuilt):
 * signing in succeeds at once, and the user's photos are the files of a folder in the app's
 * storage. "me/photos" POSTed with "picture" bytes writes a new photo there; "me/picture" answers
 * with the URL of the newest one.
 */
public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);
	}

	final String appId;
	File photos;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		photos = activity.getApplicationContext().getDir("facebook_photos", Context.MODE_PRIVATE);
		listener.onComplete(new Bundle());
	}

	/**
	 * Does nothing in this stub, while the SDK's version finishes a sign-in from the returned
	 * activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (photos == null)
			throw new IOException("not signed in");
		if (graphPath.equals("me/photos") && "POST".equals(httpMethod)) {
			File photo = new File(photos, "photo_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(photo);
			out.write(parameters.getByteArray("picture"));
			out.close();
			return "{\"id\":\"" + photo.getName() + "\"}";
		}
		if (graphPath.equals("me/picture")) {
			File newest = null;
			for (File photo : photos.listFiles())
				if (newest == null || photo.lastModified() > newest.lastModified())
					newest = photo;
			if (newest == null)
				throw new FileNotFoundException("the user has no photo");
			return "{\"data\":{\"url\":\"" + newest.toURI() + "\"}}";
		}
		throw new IOException("unsupported request " + httpMethod + " " + graphPath);
	}
}
