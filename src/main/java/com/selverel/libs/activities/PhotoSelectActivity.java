/*
 * Each button starts one photo source, and every source ends in photoChosen or in
 * onActivityResult. Those store the pick in ActivityPasser and then fire a Config event, so the
 * app decides which screen comes next. The layout, the picker class and the follow-up screens all
 * come from the registered runnable, so Config must be set up before this screen is created. The
 * camera helper is kept as a field because the result handler asks that same helper for the bitmap
 * when the camera returns.
 */
package com.selverel.libs.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.facebook.android.Facebook;
import com.selverel.libs.PhoneCameraHelper;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FilePaths;
import com.selverel.utils.Flurry;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

/**
 * Brings a photo in from the camera, the album, Facebook or the model picker, then hands it on
 * through Config: event 9 gives the layout, 1 the picker class, 5 opens a photo, 6 a public model
 * and 7 a private one.
 */
public class PhotoSelectActivity extends Flurry.Activity {
	public static final int PICK_MODEL = 1;
	public static final int PICK_ALBUM = 2;

	PhoneCameraHelper cameraHelper = new PhoneCameraHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result is unboxed from Integer, so the runnable must answer this event with a layout
		// id; a null answer would throw here.
		setContentView((Integer) Config.run(this, 9));
		findViewById(R.id.modelBut).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The runnable's answer is used as the activity class to start, and its result
				// comes back with PICK_MODEL.
				Class<?> picker = (Class<?>) Config.run(PhotoSelectActivity.this, 1);
				startActivityForResult(new Intent(PhotoSelectActivity.this, picker), PICK_MODEL);
			}
		});
	}

	public void onCameraButton(View v) {
		cameraHelper.takePhoto(this);
	}

	public void onAlbumButton(View v) {
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ALBUM);
	}

	/** The signed-in user's photo. */
	public void onFacebookButton(View v) {
		final Facebook facebook = FacebookHelper.getFacebook();
		facebook.authorize(this, new String[] { "user_photos" }, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				Bundle params = new Bundle();
				params.putString("redirect", "false");
				try {
					// With redirect set to false, the request returns JSON holding the picture's
					// URL instead of the image itself; the image is then fetched from data.url.
					JSONObject picture = new JSONObject(facebook.request("me/picture", params, "GET"));
					InputStream in = new URL(picture.getJSONObject("data").getString("url")).openStream();
					// decodeStream may give null for data it cannot read, and photoChosen drops a
					// null bitmap.
					photoChosen(BitmapFactory.decodeStream(in));
					in.close();
				} catch (Exception e) {
					// Any failure along the way, whether network, JSON or decoding, ends in this
					// one toast.
					DialogUtils.makeToast("Could not get your Facebook photo");
				}
			}
		});
	}

	void photoChosen(Bitmap bmp) {
		// A cancelled or unreadable pick stops here, so no event fires and ActivityPasser is left
		// unchanged.
		if (bmp == null)
			return;
		// The bitmap is stored before the event fires, so the handler for event 5 can read it
		// under "image".
		ActivityPasser.put("image", bmp);
		Config.run(this, 5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera case comes before the resultCode check, so the helper sees cancelled results
		// too and decides what bitmap, if any, to return.
		if (requestCode == PhoneCameraHelper.TAKE_PICTURE) {
			photoChosen(cameraHelper.getBitmap(this, requestCode, resultCode));
		} else if (resultCode != RESULT_OK) {
			return;
		} else if (requestCode == PICK_ALBUM) {
			String path = FilePaths.pathFromURI(data.getData(), this);
			photoChosen(BitmapUtils.getMutableImageFromFile(path, PhoneCameraHelper.defaultMaxPicSize));
		} else if (requestCode == PICK_MODEL) {
			// A result without the extra stores -1 as the model.
			ActivityPasser.putInt("model", data.getIntExtra("modelInt", -1));
			boolean isPrivate = data.getBooleanExtra("privateSelected", false);
			// Only a private pick writes this key, and a public pick leaves whatever the key
			// already held.
			if (isPrivate)
				ActivityPasser.putBoolean("private", true);
			Config.run(this, isPrivate ? 7 : 6);
		}
	}
}
