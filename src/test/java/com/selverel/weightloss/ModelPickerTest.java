/*
 * Drives the model picker from the main menu under Robolectric. openPicker taps the menu's button,
 * captures the for-result intent the menu started, and builds the picker from it. choose and
 * backToMenu then feed the picker's result code and data back into the menu, so the menu can start
 * its next screen. The menu and that intent are fields shared by these helpers, so openPicker must
 * run before choose or backToMenu. saveModel puts a private model into the app's "models"
 * directory first, for tests that need one.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.selverel.shadows.ShadowFaceDetector;
import com.selverel.weightloss.activities.ModelPickerActivity;
import com.selverel.widgets.IconSelectorViewWL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class ModelPickerTest extends AppTest {
	/**
	 * Set by openPicker; backToMenu and the tests read the menu's recorded started activities from
	 * it.
	 */
	MainMenuActivity menu;
	/**
	 * The exact intent the menu started for a result; receiveResult pairs the picker's answer with
	 * it, so it must be the one the menu launched.
	 */
	Intent pickerIntent;

	ModelPickerActivity openPicker() {
		menu = mainMenu();
		tap(menu, "Choose a model");
		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		pickerIntent = started.intent;
		// The picker is built from the captured intent because the menu's start is only recorded,
		// not run; setup() takes it through its lifecycle so its grids are laid out and have a
		// height.
		ModelPickerActivity picker = Robolectric.buildActivity(ModelPickerActivity.class, pickerIntent).setup().get();
		screenshot(picker);
		return picker;
	}

	/** Taps the first icon of the grid and hands the picker's answer back to the menu. */
	void choose(ModelPickerActivity picker, int gridId) {
		View grid = picker.findViewById(gridId);
		// Down and up at the same point, so the grid sees a tap rather than a drag.
		touch(grid, MotionEvent.ACTION_DOWN, 10, grid.getHeight() / 2);
		touch(grid, MotionEvent.ACTION_UP, 10, grid.getHeight() / 2);
		// The finishing check comes only after idle, so work posted by the selection has run.
		idle();
		assertTrue(picker.isFinishing());
		backToMenu(picker);
	}

	void backToMenu(ModelPickerActivity picker) {
		// Delivers the picker's result code and data to the menu as if the picker had returned;
		// this also works for a cancelled picker with no result data.
		shadowOf(menu).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Saves a photo as a private model through the weight-loss screen, with its stats. */
	File saveModel(double weight) throws Exception {
		// The weight is set before the photo opens so the saved model's stats carry it; the tests
		// later read back 70 or 61.
		WeightLossPlan.getCurrent().bmiParameters.weight = weight;
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Stats");
		press(screen, "Close");
		// The positive answer to the save question that Close raises for an unsaved photo writes
		// model_1's picture and data.
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		screen.finish();
		// A fresh current plan drops the saved weight, so a later weight of 70 can only come from
		// loading the model.
		new WeightLossPlan().setCurrent();
		// The same private directory the screen wrote into.
		return screen.getDir("models", Context.MODE_PRIVATE);
	}

	@Test
	public void publicModelOpensMarkedPublic() throws Exception {
		ModelPickerActivity picker = openPicker();
		ShadowFaceDetector.setFaces(new float[] { 120, 130, 45 });
		choose(picker, R.id.public_models);
		WeightLossActivity screen = next(menu, WeightLossActivity.class);
		// The public model opens at 240 px wide, and privateModelIndex -1 marks it as no private
		// model.
		assertEquals(240, screen.beforeAfter.getBefore().getWidth());
		assertEquals(-1, screen.privateModelIndex);
		press(screen, "Stats");
		// Reset just before Close, so any dialog found afterwards came from Close; none means a
		// public model is never offered for saving.
		ShadowAlertDialog.reset();
		press(screen, "Close");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void privateModelOpensWithItsStats() throws Exception {
		// 70 differs from the default 61 the other tests rely on, so reading 70 back proves the
		// model's data file was loaded.
		File models = saveModel(70);
		ModelPickerActivity picker = openPicker();
		facePhoto();
		choose(picker, R.id.private_models);
		WeightLossActivity screen = next(menu, WeightLossActivity.class);
		// Index 0 is the first and only private model, saved as model_1.
		assertEquals(0, screen.privateModelIndex);
		assertEquals(70, WeightLossPlan.getCurrent().bmiParameters.weight, 0);
		press(screen, "Stats");
		assertTrue(find(screen, "70 Kg") != null);

		// a change is saved over the same model, without asking
		tap(screen, "Age");
		// Two steps up the age wheel from 30 give 32, which is checked after reloading the file.
		turn(screen, R.id.wheel_part1, 2);
		tap(screen, "Add");
		ShadowAlertDialog.reset();
		press(screen, "Close");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Still two files, model_1.png and model_1.dat: the change overwrote them instead of
		// adding a model_2.
		assertEquals(2, models.list().length);
		WeightLossPlan reloaded = new WeightLossPlan();
		reloaded.loadData(new File(models, "model_1.dat"));
		assertEquals(32, reloaded.bmiParameters.age, 0);
	}

	@Test
	public void deleteRemovesTheModelAndHidesTheSection() throws Exception {
		File models = saveModel(61);
		ModelPickerActivity picker = openPicker();
		assertEquals(View.VISIBLE, picker.findViewById(R.id.private_models).getVisibility());
		// Delete puts the picker in delete mode, marked by its Done label; a tap on an icon then
		// asks for confirmation instead of choosing.
		tap(picker, "Delete");
		assertTrue(find(picker, "Done") != null);
		View grid = picker.findViewById(R.id.private_models);
		touch(grid, MotionEvent.ACTION_DOWN, 10, grid.getHeight() / 2);
		touch(grid, MotionEvent.ACTION_UP, 10, grid.getHeight() / 2);
		idle();
		assertEquals("Delete?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Both files of the only model are gone, so the private grid, its label and the Delete
		// button are hidden, and the picker stays open.
		assertEquals(0, models.list().length);
		assertEquals(View.GONE, picker.findViewById(R.id.private_models).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.private_models_text).getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.delete_button).getVisibility());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void deleteTakesTheTappedModelAmongOtherFiles() throws Exception {
		File models = RuntimeEnvironment.getApplication().getDir("models", Context.MODE_PRIVATE);
		// Five png files and one non-image file are written; the grid's three rows of two hold
		// five icons, so holiday.png is shown despite its name and "notes" is not.
		for (String name : new String[] { "model_1.png", "model_2.png", "model_3.png", "model_4.png", "holiday.png" })
			save(facePhoto(), new File(models, name));
		new File(models, "notes").createNewFile();
		ModelPickerActivity picker = openPicker();
		IconSelectorViewWL grid = (IconSelectorViewWL) picker.findViewById(R.id.private_models);
		// Every icon is assumed to have the first icon's size; the heights below are computed from
		// it.
		Drawable icon = grid.getAdapter().getDrawable(0);
		int width = icon.getIntrinsicWidth(), height = icon.getIntrinsicHeight();
		// two icons a row, 5 px apart: three rows
		assertEquals(3 * height + 10, grid.getHeight());

		tap(picker, "Delete");
		// the bottom edge of the fifth icon, whose row starts two icons and one spacing down
		File fifth = ((ModelDirAdapter) grid.getAdapter()).fileList[4];
		// The tapped file is taken from the adapter's own order: index 4 is the fifth icon, the
		// left one of the third row at two a row, and only that file must be gone afterwards.
		touch(grid, MotionEvent.ACTION_DOWN, width / 2, 3 * height + 2);
		touch(grid, MotionEvent.ACTION_UP, width / 2, 3 * height + 2);
		idle();
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(fifth.exists());
		// Six files minus the deleted picture leaves five, "notes" among them.
		assertEquals(5, models.list().length);
		assertTrue(new File(models, "notes").exists());
		// four icons left: two rows
		screenshot(picker);
		// Four icons make two rows: twice the icon height plus one 5 px spacing.
		assertEquals(2 * height + 5, grid.getHeight());
	}

	@Test
	public void anEmptyGridHasNoHeightAndTakesNoTouch() {
		ModelPickerActivity picker = openPicker();
		// A grid is built by hand on the app's private-model adapter, which is empty because no
		// model was saved.
		IconSelectorViewWL grid = new IconSelectorViewWL(picker);
		grid.setAdapter(((Application2) picker.getApplication()).getPrivateModels());
		grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(0, grid.getMeasuredHeight());
		long now = SystemClock.uptimeMillis();
		// An empty grid measures to height 0 at an exact 320 px width, and onTouchEvent returns
		// false, so the touch is not consumed.
		assertFalse(grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}

	@Test
	public void noPrivateModelsAndBackOpensNothing() {
		ModelPickerActivity picker = openPicker();
		// With no saved model the private grid and the Delete button are hidden.
		assertEquals(View.GONE, picker.findViewById(R.id.private_models).getVisibility());
		assertEquals(View.GONE, ((Button) picker.findViewById(R.id.delete_button)).getVisibility());
		picker.onBackPressed();
		// Back sets a cancelled result; handed to the menu, it starts nothing further.
		assertEquals(ModelPickerActivity.CANCELED, shadowOf(picker).getResultCode());
		backToMenu(picker);
		// the picker is the only screen the menu started
		assertEquals(ModelPickerActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
