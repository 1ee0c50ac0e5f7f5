/*
 * Each test opens the face photo from the album, usually morphs it and moves on to the finalize
 * screen. The tests then check panning, saving, sharing, email and posting through the resulting
 * intents, files and toasts. appsForSharing registers receivers so the sharing checks find an app.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.selverel.libs.ShareUtils;
import com.selverel.widgets.SyncedBitmapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class FinalizeTest extends AppTest {
	WeightLossActivity screen;

	/** The device has a mail app and an app that takes images. */
	static void appsForSharing() {
		// These are the same action and type pairs that DeviceInfo asks about for email and image
		// sharing.
		for (Intent intent : new Intent[] { new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/html"),
				new Intent(Intent.ACTION_SEND).setType("image/jpeg") }) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new android.content.pm.ActivityInfo();
			info.activityInfo.packageName = "some.app";
			info.activityInfo.name = "Receiver";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
		}
	}

	FinalizeActivity finalizeMorphed() throws Exception {
		appsForSharing();
		screen = openFromAlbum(facePhoto());
		// A 60 px drag on the slider yields a morphed after-image before Finalize is pressed.
		slide(screen, 60);
		press(screen, "Finalize");
		// finalizeMorphed keeps the weight-loss screen in a field so tests can compare with its
		// before and after bitmaps.
		return next(screen, FinalizeActivity.class);
	}

	@Test
	public void showsBeforeAndAfterPannedTogether() throws Exception {
		FinalizeActivity finalize = finalizeMorphed();
		SyncedBitmapView before = (SyncedBitmapView) finalize.findViewById(R.id.beforebitmap);
		SyncedBitmapView after = (SyncedBitmapView) finalize.findViewById(R.id.afterbitmap);
		assertTrue(before.getBitmap().sameAs(screen.beforeAfter.getBefore()));
		assertTrue(after.getBitmap().sameAs(screen.beforeAfter.getAfter()));
		screenshot(finalize);
		// The drag runs DOWN at (100, 100), a zero-step MOVE and a MOVE to (70, 80), so the scroll
		// becomes 100 - 70 = 30 and 100 - 80 = 20, and the partner copies both.
		drag(before, 100, 100, 70, 80);
		assertEquals(30, before.getScrollX());
		assertEquals(30, after.getScrollX());
		assertEquals(20, after.getScrollY());
		tap(finalize, "Back");
		assertTrue(finalize.isFinishing());
	}

	@Test
	public void withoutAMorphBothShowTheBefore() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Finalize");
		FinalizeActivity finalize = next(screen, FinalizeActivity.class);
		// Without a slide there is no morph, so the after view holds the before image.
		SyncedBitmapView after = (SyncedBitmapView) finalize.findViewById(R.id.afterbitmap);
		assertTrue(after.getBitmap().sameAs(screen.beforeAfter.getBefore()));
		// No sharing apps are registered in this test, and no Email button is expected.
		assertNull(find(finalize, "Email"));
	}

	@Test
	public void saveWritesANewPicture() throws Exception {
		FinalizeActivity finalize = finalizeMorphed();
		tap(finalize, "Save");
		// Each save gets a new time-stamped name, so exactly one file shows one save.
		File[] saved = finalize.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, saved.length);
		assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		// A width of 200 is the photo's own, so the picture is saved unscaled.
		assertEquals(200, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
	}

	@Test
	public void shareSendsTheAfterImage() throws Exception {
		FinalizeActivity finalize = finalizeMorphed();
		tap(finalize, "Share");
		Intent chooser = shadowOf(finalize).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		BitmapFactory.Options jpeg = new BitmapFactory.Options();
		// The decode also fills outMimeType, which confirms the file is really JPEG and not only
		// named so.
		assertEquals(240, BitmapFactory.decodeFile(image.getPath(), jpeg).getHeight());
		assertEquals("image/jpeg", jpeg.outMimeType);

		// The before image is shared directly, to check that any bitmap is written under a .jpg
		// name.
		ShareUtils.shareImage(finalize, screen.beforeAfter.getBefore());
		send = shadowOf(finalize).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".jpg"));
	}

	@Test
	public void emailAttachesBothImagesAndThePlan() throws Exception {
		FinalizeActivity finalize = finalizeMorphed();
		tap(finalize, "Email");
		Intent chooser = shadowOf(finalize).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
		assertEquals("text/html", email.getType());
		// Two streams are attached, and each decodes at the photo's 200 px width.
		ArrayList<Uri> images = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, images.size());
		for (Uri image : images)
			assertEquals(200, BitmapFactory.decodeFile(image.getPath()).getWidth());
		String text = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		WeightLossPlan plan = WeightLossPlan.getCurrent();
		// The amount is shown negated and rounded, in Kg because freshApp sets kilograms for
		// display.
		assertTrue(text.contains(Math.round(-plan.weightToLose) + " Kg lost"));
		assertTrue(text.contains(plan.exercisePlan.exercises.get(0).getTitle()));
		assertTrue(text.contains(plan.exercisePlan.foods.get(0).getTitle()));
	}

	@Test
	public void facebookPostsTheAfterImageOnlyOnOk() throws Exception {
		FinalizeActivity finalize = finalizeMorphed();
		// The test reads the posted photos from this private folder.
		File photos = finalize.getDir("facebook_photos", Context.MODE_PRIVATE);
		tap(finalize, "Facebook");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(finalize.getString(R.string.post_facebook_msg), shadowOf(ask).getMessage().toString());
		// Cancelling the question must post nothing.
		answer(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, photos.list().length);

		tap(finalize, "Facebook");
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, photos.list().length);
		assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
		Bitmap posted = BitmapFactory.decodeFile(photos.listFiles()[0].getPath());
		// A height of 240 is the photo's, so the after image is posted at full size.
		assertEquals(240, posted.getHeight());
	}
}
