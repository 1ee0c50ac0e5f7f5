/*
 * Each test starts from reset static state and drives screens as a user would: taps found by
 * visible text, real touch sequences, and results handed back through Robolectric shadows. A
 * helper that changes a view runs queued main-looper work afterwards, so its effects are in place
 * when it returns. The face detector is a shadow that reports only the faces a test sets, so a
 * photo gets a face only through facePhoto.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverel.shadows.ShadowFaceDetector;
import com.selverel.utils.ActivityPasser;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** What the screen tests share: a fresh plan, the user's gestures and a photo with a face. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void freshApp() {
		// ActivityPasser is a static map that outlives a test, so it is emptied first.
		ActivityPasser.clear();
		new WeightLossPlan().setCurrent();
		Units.setDisplayMass(Units.KILOGRAMS);
		Units.setDisplayLength(Units.CMETERS);
		// With no arguments the shadow detector finds no faces until a test sets some.
		ShadowFaceDetector.setFaces();
	}

	static void idle() {
		// This runs everything posted to the main looper so far, including clicks' follow-up work
		// and started animations.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the screen out and draws it, as the device would. */
	static Bitmap screenshot(Activity activity) {
		View root = activity.getWindow().getDecorView();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// Measuring exactly at screen size gives every view a real width and height before it is
		// drawn or dragged.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		return shot;
	}

	/** The shown view whose text is exactly this, or null. */
	static View find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches substrings without regard to case, so exact equality is
		// checked next; hidden views are skipped.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found)
			if (view.isShown() && ((TextView) view).getText().toString().equals(text))
				return view;
		return null;
	}

	/** Taps the shown view whose text is exactly this (or the clickable view around it). */
	static void tap(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null)
			throw new AssertionError("nothing shows " + text);
		// Labels inside buttons are often not clickable, so the loop climbs to the first clickable
		// ancestor.
		while (!view.isClickable())
			view = (View) view.getParent();
		view.performClick();
		idle();
	}

	/** A bar press; the screens drop presses that come within 0.4 s of the last one. */
	static void press(Activity activity, String text) throws InterruptedException {
		// 450 ms clears the 0.4 s window with some margin.
		Thread.sleep(450);
		tap(activity, text);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// metaState 0 means no modifier keys are held.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void drag(View view, float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		// A move at the start point comes first, so the whole distance arrives in the second move.
		touch(view, MotionEvent.ACTION_MOVE, x0, y0);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
		idle();
	}

	/** Drags the slider's thumb by dx and waits until the morph is shown and the progress gone. */
	static BMISlider slide(WeightLossActivity screen, float dx) throws Exception {
		// The layout pass gives the slider its size before it is dragged.
		screenshot(screen);
		BMISlider slider = (BMISlider) ((ViewGroup) screen.findViewById(R.id.bmislider)).getChildAt(0);
		drag(slider, 60, 20, 60 + dx, 20);
		View progress = screen.findViewById(R.id.progresscontainer);
		// The loop waits up to about 5 s (500 steps of 10 ms, plus idle time) and returns even if
		// the morph never shows.
		for (int i = 0; i < 500 && (progress.getVisibility() == View.VISIBLE || !screen.beforeAfter.isShowingAfter()); i++) {
			Thread.sleep(10);
			idle();
		}
		return slider;
	}

	/** Moves the wheel by n items, as a finger drags it up. */
	static void turn(Activity screen, int id, int n) {
		screenshot(screen);
		WheelView wheel = (WheelView) screen.findViewById(id);
		// One item is taken as a third of the wheel's height. The drag starts two items down and
		// moves up n items.
		float item = wheel.getHeight() / 3f;
		drag(wheel, 10, 2 * item, 10, 2 * item - n * item);
	}

	static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** The screen the given one started, brought up as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built with the captured intent, so its extras reach the new activity.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** A 200x240 photo of a face whose eyes the detector finds 40 px apart around (100, 100). */
	static Bitmap facePhoto() {
		Bitmap photo = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		canvas.drawColor(0xff8899aa);
		Paint paint = new Paint();
		paint.setColor(0xffe0ac69);
		canvas.drawOval(50, 40, 150, 200, paint);
		paint.setColor(0xff222222);
		canvas.drawCircle(80, 100, 6, paint);
		canvas.drawCircle(120, 100, 6, paint);
		// The shadow reports one face at (100, 100) with eyes 40 apart, so findFaceBox gives a box
		// at (60, 60), 80x120.
		ShadowFaceDetector.setFaces(new float[] { 100, 100, 40 });
		return photo;
	}

	static File save(Bitmap bmp, File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// PNG ignores the quality value; JPEG uses 95.
		bmp.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return file;
	}

	/** The main menu, as the launcher starts it. */
	static MainMenuActivity mainMenu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	/** Picks the photo in the album and comes to the weight-loss screen. */
	static WeightLossActivity openFromAlbum(Bitmap photo) throws Exception {
		MainMenuActivity menu = mainMenu();
		// Saving as PNG keeps the album photo lossless. Uri.fromFile gives a file Uri, so
		// FilePaths.pathFromURI returns its path without a media store query.
		return openFromAlbum(menu, Uri.fromFile(save(photo, new File(menu.getCacheDir(), "album.png"))));
	}

	static WeightLossActivity openFromAlbum(MainMenuActivity menu, Uri photo) {
		tap(menu, "Album");
		// This also takes the album intent off the queue, so next later sees the weight-loss
		// screen.
		ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The result is handed back as an album app would, with the photo's Uri as data and
		// RESULT_OK.
		shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		return next(menu, WeightLossActivity.class);
	}
}
