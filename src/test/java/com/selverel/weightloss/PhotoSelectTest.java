/*
 * Checks each way a photo reaches the weight-loss screen from the main menu: the camera, an album
 * file or media-store item, and the Facebook photo, plus the failure paths. The camera path has
 * two steps. The menu starts ACTION_IMAGE_CAPTURE with an output file, the test writes the picture
 * there itself, and then it delivers the result so the menu reads the file back. Camera tests
 * enable the camera feature before building the menu, since the menu's camera button depends on
 * it.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.selverel.libs.PhoneCameraHelper;
import com.selverel.shadows.ShadowFaceDetector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

public class PhotoSelectTest extends AppTest {

	/**
	 * Returns the recorded for-result intent after checking that it is an image capture carrying
	 * the helper's TAKE_PICTURE request code.
	 */
	ShadowActivity.IntentForResult takePhoto(MainMenuActivity menu) {
		tap(menu, "Camera");
		ShadowActivity.IntentForResult capture = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(PhoneCameraHelper.TAKE_PICTURE, capture.requestCode);
		return capture;
	}

	MainMenuActivity menuWithCamera() {
		// Set before mainMenu builds the menu; without the feature the menu's bar has no camera
		// button.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		return mainMenu();
	}

	/** The camera writes a sideways photo into cam.jpg; it comes to the weight-loss screen upright. */
	@Test
	public void cameraPhotoOpensUpright() throws Exception {
		MainMenuActivity menu = menuWithCamera();
		ShadowActivity.IntentForResult capture = takePhoto(menu);
		// The path comes from EXTRA_OUTPUT, so the test writes exactly where the menu will read.
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("cam.jpg", new File(output.getPath()).getName());

		Bitmap upright = facePhoto();
		android.graphics.Matrix turn = new android.graphics.Matrix();
		// Turning the upright 200x240 picture by -90 gives a 240x200 one, and the ROTATE_90 tag
		// tells the reader to turn it back; the 200x240 result checked below shows the tag was
		// applied.
		turn.postRotate(-90);
		save(Bitmap.createBitmap(upright, 0, 0, 200, 240, turn, true), new File(output.getPath()));
		ExifInterface exif = new ExifInterface(output.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();

		// RESULT_OK with no data intent: the picture is taken only from the output file.
		shadowOf(menu).receiveResult(capture.intent, Activity.RESULT_OK, null);
		WeightLossActivity screen = next(menu, WeightLossActivity.class);
		Bitmap shown = screen.beforeAfter.getBefore();
		assertEquals(200, shown.getWidth());
		assertEquals(240, shown.getHeight());
		// upright, the face's skin is at the top middle (upside down or sideways it is background)
		assertTrue(Color.red(shown.getPixel(100, 50)) > 200 && Color.blue(shown.getPixel(100, 50)) < 140);
		// At row 20 blue beats red, so the very top is background rather than skin.
		assertTrue(Color.blue(shown.getPixel(100, 20)) > Color.red(shown.getPixel(100, 20)));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void cancelledCameraLeavesTheMenu() {
		MainMenuActivity menu = menuWithCamera();
		// After a cancelled result, the only activity the menu started is the capture itself, and
		// the menu stays open.
		shadowOf(menu).receiveResult(takePhoto(menu).intent, Activity.RESULT_CANCELED, null);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(menu).getNextStartedActivity().getAction());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void albumPhotoOpensTheWeightLossScreen() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		assertEquals(200, screen.beforeAfter.getBefore().getWidth());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void albumPhotoFromTheMediaStoreOpens() throws Exception {
		// The photo is inserted into external images with a PNG name and type, and its bytes are
		// written through the returned content URI, so the album path must open a content URI
		// rather than a file path.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		Uri photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		OutputStream out = media.openOutputStream(photo);
		facePhoto().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		WeightLossActivity screen = openFromAlbum(mainMenu(), photo);
		// 240 is the face photo's full height, so the item was decoded whole.
		assertEquals(240, screen.beforeAfter.getBefore().getHeight());
	}

	/** The signed-in user's photo is the one in the stand-in's photo folder. */
	@Test
	public void facebookPhotoOpensTheWeightLossScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The picture is placed as me.jpg in the app's private facebook_photos directory before
		// the menu exists.
		save(facePhoto(), new File(app.getDir("facebook_photos", Context.MODE_PRIVATE), "me.jpg"));
		MainMenuActivity menu = mainMenu();
		tap(menu, "Facebook");
		WeightLossActivity screen = next(menu, WeightLossActivity.class);
		assertEquals(240, screen.beforeAfter.getBefore().getHeight());
	}

	@Test
	public void facebookWithoutPhotoSaysSo() {
		MainMenuActivity menu = mainMenu();
		tap(menu, "Facebook");
		// With no photo there, the tap starts nothing and a toast reports the failure.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals("Could not get your Facebook photo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoWithoutFaceClosesTheScreen() throws Exception {
		Bitmap photo = facePhoto();
		// Called with no arguments, so no face is reported for the photo; the screen then shows a
		// toast and finishes itself.
		ShadowFaceDetector.setFaces();
		WeightLossActivity screen = openFromAlbum(photo);
		assertEquals("Could not find face", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
