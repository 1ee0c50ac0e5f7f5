/*
 * Drives the weight-loss screen opened from an album photo. It covers the BMI slider and the morph
 * it starts, compare, the stats panel and its two wheels, saving the photo as a model, the BMI
 * chart, leaving, and the options menu. The expected strings and numbers rest on the default
 * figures: 61 kg, 1.63 m, 30 years, female, moderate activity and 10 weeks. Helpers count skin-red
 * pixels in a row, read a wheel's shown text, and fetch the latest dialog after checking its
 * message.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverel.shadows.ShadowFaceDetector;
import com.selverel.utils.ActivityPasser;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class WeightLossTest extends AppTest {
	/**
	 * Counts pixels with red above 200, the face's skin rather than the background.
	 */
	static int skin(Bitmap bmp, int y) {
		int n = 0;
		for (int x = 0; x < bmp.getWidth(); x++)
			if (Color.red(bmp.getPixel(x, y)) > 200)
				n++;
		return n;
	}

	static String shown(WheelView wheel) {
		// The text of the wheel's second child, which the tests take as its shown value.
		return ((TextView) wheel.getChildAt(1)).getText().toString();
	}

	static WheelView wheel(WeightLossActivity screen, int id) {
		return (WheelView) screen.findViewById(id);
	}

	static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}


	@Test
	public void sliderMorphsTheFace() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		BMISlider slider = (BMISlider) ((ViewGroup) screen.findViewById(R.id.bmislider)).getChildAt(0);
		BMIThumb thumb = (BMIThumb) slider.thumb;
		// 61 / (1.63 x 1.63) = 61 / 2.6569, about 22.96, shown as 23.
		assertEquals("BMI: 23", thumb.bmiString);
		slide(screen, 60);

		// The progress view is hidden, so the morph finished before the checks.
		assertEquals(View.GONE, screen.findViewById(R.id.progresscontainer).getVisibility());
		assertTrue(slider.getValue() < -5);
		assertEquals(slider.getValue(), WeightLossPlan.getCurrent().weightToLose, 1e-9);
		// For example, a value of -6 gives 55 / 2.6569, about 20.7, so "BMI: 21".
		long bmi = Math.round((61 + slider.getValue()) / (1.63 * 1.63));
		assertEquals("BMI: " + bmi, thumb.bmiString);
		assertEquals(BMI.getBMIClass(bmi), thumb.bmiClassString);
		// the face is narrower across the cheeks; the corner stays
		assertTrue(skin(screen.beforeAfter.getAfter(), 120) < skin(screen.beforeAfter.getBefore(), 120) - 4);
		// (5, 5) lies outside the face, so the morph leaves it as it was.
		assertEquals(screen.beforeAfter.getBefore().getPixel(5, 5), screen.beforeAfter.getAfter().getPixel(5, 5));
	}

	@Test
	public void leavingMidMorphStopsIt() throws Exception {
		// a large photo, so the morph is still running when the user leaves
		ActivityPasser.put("image", Bitmap.createScaledBitmap(facePhoto(), 1000, 1200, true));
		ShadowFaceDetector.setFaces(new float[] { 500, 500, 200 });
		ActivityController<WeightLossActivity> controller = Robolectric.buildActivity(WeightLossActivity.class).setup();
		WeightLossActivity screen = controller.get();
		screenshot(screen);
		final ArrayList<Throwable> crashes = new ArrayList<Throwable>();
		// Exceptions from any thread, the morph thread included, are collected here so the test
		// can assert none occurred.
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
		try {
			drag(((ViewGroup) screen.findViewById(R.id.bmislider)).getChildAt(0), 60, 20, 120, 20);
			// The drag starts the morph, and the screen is paused, stopped and destroyed at once.
			controller.pause().stop().destroy();
			Thread morph = ((RestartableThread) screen.weightLossThread).thread;
			// After destroy the morph thread is already dead; join only makes sure it has fully
			// finished before the handler is reset.
			assertFalse(morph.isAlive());
			morph.join();
		} finally {
			// The default handler is global, so it is cleared even when a check fails.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertEquals("[]", crashes.toString());
		// the recycled picture has no size, and drawing it draws nothing
		assertEquals(-1, screen.beforeAfter.getIntrinsicWidth());
		screenshot(screen);
	}

	@Test
	public void compareTogglesBeforeAndAfter() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		slide(screen, 60);
		// The first Compare shows the before picture, and a second shows the after picture again.
		press(screen, "Compare");
		assertFalse(screen.beforeAfter.isShowingAfter());
		press(screen, "Compare");
		assertTrue(screen.beforeAfter.isShowingAfter());
	}

	@Test
	public void eachStatOpensItsWheels() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		// Each stat's title, then the value and unit its two wheels show for the default figures.
		String[][] expected = {
			{ "Current Weight", "61", "Kilograms" }, { "Height", "163", "Centimeters" }, { "Age", "30", "Years" },
			{ "Gender", "Female", "Gender" }, { "Daily Activity Level", "Moderate", "Activity Level" },
			{ "Time to achieve weight goals", "10", "Weeks" } };
		for (String[] stat : expected) {
			tap(screen, stat[0]);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.wheel_layout).getVisibility());
			assertEquals(stat[0], stat[1], shown(wheel(screen, R.id.wheel_part1)));
			assertEquals(stat[0], stat[2], shown(wheel(screen, R.id.wheel_part2)));
			tap(screen, "Cancel");
			// Cancel hides the wheel panel each time, so the next stat opens a fresh one.
			assertEquals(View.GONE, screen.findViewById(R.id.wheel_layout).getVisibility());
		}
	}

	@Test
	public void addWritesTheStatCancelDoesNot() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		tap(screen, "Current Weight");
		// Three steps up from 61; Cancel discards them, so the weight stays.
		turn(screen, R.id.wheel_part1, 3);
		tap(screen, "Cancel");
		assertEquals(61, WeightLossPlan.getCurrent().bmiParameters.weight, 0);

		tap(screen, "Gender");
		// One step back on the gender wheel turns Female to Male, which Add writes.
		turn(screen, R.id.wheel_part1, -1);
		tap(screen, "Add");
		assertEquals(BMI.MALE, WeightLossPlan.getCurrent().bmiParameters.gender);
		assertNotNull(find(screen, "Male"));

		tap(screen, "Current Weight");
		turn(screen, R.id.wheel_part1, 3);
		tap(screen, "Add");
		// 61 + 3 = 64, written and shown with its unit.
		assertEquals(64, WeightLossPlan.getCurrent().bmiParameters.weight, 0);
		assertNotNull(find(screen, "64 Kg"));
	}

	@Test
	public void switchingUnitsKeepsTheValue() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		tap(screen, "Current Weight");
		// Switching the unit wheel to pounds redraws the value: 61 kg is about 134.5 lb, shown as
		// 134, and Add stores 134 lb as about 60.78 kg.
		turn(screen, R.id.wheel_part2, 1);
		assertEquals("134", shown(wheel(screen, R.id.wheel_part1)));
		tap(screen, "Add");
		assertEquals(60.78, WeightLossPlan.getCurrent().bmiParameters.weight, 0.01);
		assertNotNull(find(screen, "134 lb"));

		tap(screen, "Height");
		turn(screen, R.id.wheel_part2, 1);
		// 1.63 m shows as 5'4"; Add stores 64 in, which is 1.6256 m.
		assertTrue(shown(wheel(screen, R.id.wheel_part1)).startsWith("5'4\""));
		tap(screen, "Add");
		assertEquals(1.6256, WeightLossPlan.getCurrent().bmiParameters.height, 1e-4);
		assertNotNull(find(screen, "5'4\""));
	}

	@Test
	public void closingStatsSavesTheModel() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		press(screen, "Close");
		// The first Close on an unsaved photo asks; yes writes model_1.png and model_1.dat.
		answer(dialog("Would you like to save this photo as model?"), DialogInterface.BUTTON_POSITIVE);
		File models = screen.getDir("models", Context.MODE_PRIVATE);
		assertTrue(new File(models, "model_1.png").exists());
		File data = new File(models, "model_1.dat");
		assertEquals(61, readWeight(data), 0);

		// a saved model saves its changed stats again without asking
		press(screen, "Stats");
		tap(screen, "Current Weight");
		// Five steps up from 61 give 66, saved into the same data file.
		turn(screen, R.id.wheel_part1, 5);
		tap(screen, "Add");
		ShadowAlertDialog.reset();
		press(screen, "Close");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(66, readWeight(data), 0);
		// Still a single picture and data pair.
		assertEquals(1, models.list().length / 2);
	}

	static double readWeight(File data) throws Exception {
		DataInputStream in = new DataInputStream(new FileInputStream(data));
		// The file holds two doubles before the weight; the third is the weight.
		in.readDouble();
		in.readDouble();
		double weight = in.readDouble();
		in.close();
		return weight;
	}

	@Test
	public void chartShowsThePlansBmi() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		tap(screen, "BMI Chart");
		ChartActivity chart = next(screen, ChartActivity.class);
		// A private field, read by reflection.
		ChartActivity.BMIChartDrawable drawable = ReflectionHelpers.getField(chart.findViewById(R.id.bitmapview), "drawable");
		// The same 23 the slider thumb shows.
		assertEquals("BMI = 23", drawable.bmistring);
		assertEquals(61, drawable.weight, 0);
		// at its brightest, the dot is green on the chart where 61 kg and 1.63 m meet
		drawable.frame = 8;
		View view = chart.findViewById(R.id.bitmapview);
		Bitmap shot = screenshot(chart);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The dot's pixel is found by mapping 61 kg and 1.63 m through the drawable's axis maps
		// and adding the view's offset in the window.
		int dot = shot.getPixel(at[0] + (int) Math.round(drawable.weightMap.map(61)), at[1] + (int) Math.round(drawable.heightMap.map(1.63)));
		assertTrue(Color.green(dot) > 200 && Color.red(dot) < 60 && Color.blue(dot) < 60);
	}

	@Test
	public void newPhotoAndBackAskFirst() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Photo");
		// No keeps the screen open.
		answer(dialog("By choosing a new photo all changes will be lost. Are you sure?"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());

		press(screen, "Stats");
		Thread.sleep(450);
		// With stats open, the first back only closes the panel, and the screen stays.
		screen.onBackPressed();
		assertEquals(View.GONE, screen.statsLayout.getVisibility());
		assertFalse(screen.isFinishing());

		ShadowAlertDialog.reset();
		Thread.sleep(450);
		screen.onBackPressed();
		// With nothing open, back asks the same question as Photo; yes finishes the screen.
		answer(dialog("By choosing a new photo all changes will be lost. Are you sure?"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void optionsMenuDoesWhatTheBarDoes() throws Exception {
		WeightLossActivity screen = openFromAlbum(facePhoto());
		// The plan, stats and finalize items act like the bar's buttons: stats hides the plan
		// panel, and finalize starts FinalizeActivity.
		shadowOf(screen).clickMenuItem(R.id.plan);
		assertEquals(View.VISIBLE, screen.planLayout.getVisibility());
		Thread.sleep(450);
		shadowOf(screen).clickMenuItem(R.id.stats);
		assertEquals(View.VISIBLE, screen.statsLayout.getVisibility());
		assertEquals(View.GONE, screen.planLayout.getVisibility());
		Thread.sleep(450);
		shadowOf(screen).clickMenuItem(R.id.finalize);
		next(screen, FinalizeActivity.class);
	}
}
