/*
 * Exercises the plan panel of the weight-loss screen, and its reuse in PlanActivity and
 * FinalizeActivity. openPlan sets the current plan to lose 5 kg, opens an album photo and presses
 * Plan, which fills a random plan for that goal. The tests read the headers and list rows, and add
 * or remove rows through the wheels and close buttons. They also check that rows stay tied to the
 * same item objects held in the current plan's exercisePlan, which every screen shares.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverel.weightloss.PlanLayout.AbstractItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class PlanTest extends AppTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static AbstractItemView row(PlanLayout plan, int listId, int i) {
		return (AbstractItemView) ((LinearLayout) plan.findViewById(listId)).getChildAt(i);
	}

	static int rows(PlanLayout plan, int listId) {
		return ((LinearLayout) plan.findViewById(listId)).getChildCount();
	}

	WeightLossActivity openPlan() throws Exception {
		// Set before the screen opens, so the headline reads 5 Kg and the target lies below
		// maintenance.
		WeightLossPlan.getCurrent().weightToLose = -5;
		WeightLossActivity screen = openFromAlbum(facePhoto());
		press(screen, "Plan");
		return screen;
	}

	@Test
	public void openingThePlanFillsARandomPlan() throws Exception {
		PlanLayout plan = openPlan().planLayout;
		WeightLossPlan figures = WeightLossPlan.getCurrent();
		// 10 weeks is the default time goal.
		assertEquals("To lose 5 Kg in 10 weeks, you should follow the plan below:", text(plan, R.id.topheadertext));
		int minutes = figures.exercisePlan.getTotalMinutes();
		assertTrue(minutes >= 40);
		assertEquals(" Exercise (" + minutes + " min/day)", text(plan, R.id.exercise_header));
		double burned = figures.exercisePlan.getExpendedCalories(61);
		// The diet header shows the food allowance: the net target plus what the plan's exercise
		// burns at the default 61 kg, rounded.
		double target = BMI.calculateTargetNetCalories(figures) + burned;
		assertEquals("Diet (" + Math.round(target) + " Cal/day)", text(plan, R.id.diet_header));
		double eaten = figures.exercisePlan.getIntakeCalories();
		// food stops once the target is reached, so the plan is at or just past it
		long available = Math.round(target - eaten);
		assertTrue(available <= 0);
		if (available < 0) {
			assertEquals("You are in excess of", text(plan, R.id.calories_message));
			assertEquals(-available + " Calories", text(plan, R.id.calories_available));
		}
		// One row per exercise item in the shared plan.
		assertEquals(figures.exercisePlan.exercises.size(), rows(plan, R.id.exercise_list));
	}

	@Test
	public void addingExerciseAndFood() throws Exception {
		WeightLossActivity screen = openPlan();
		PlanLayout plan = screen.planLayout;
		int exercises = rows(plan, R.id.exercise_list), minutes = WeightLossPlan.getCurrent().exercisePlan.getTotalMinutes();
		tap(screen, "Add exercise");
		// Two steps on the exercise wheel pick Jogging, and five on the minutes wheel raise 5
		// minutes to 30.
		turn(screen, R.id.exercise_wheel, 2);
		turn(screen, R.id.exercise_minutes, 5);
		tap(screen, "Add");
		AbstractItemView added = row(plan, R.id.exercise_list, exercises);
		// The new row is appended after the existing ones and numbered from 1.
		assertEquals((exercises + 1) + ". Jogging", added.titleView.getText().toString());
		assertEquals("30 min/day", added.messageView.getText().toString());
		assertEquals(" Exercise (" + (minutes + 30) + " min/day)", text(plan, R.id.exercise_header));

		tap(screen, "Cancel");
		// Cancel closes the wheels, and clearAll empties both lists so the food list starts from
		// zero.
		plan.clearAll();
		tap(screen, "Add food");
		turn(screen, R.id.foods_wheel, 1);
		tap(screen, "Add");
		// The same food added twice merges into one row with count 2: 2 x 182 = 364 Cal.
		tap(screen, "Add");
		assertEquals(1, rows(plan, R.id.food_list));
		assertEquals("1. Scrambled eggs", row(plan, R.id.food_list, 0).titleView.getText().toString());
		assertEquals("2 x 2 large eggs (364 Cal)", row(plan, R.id.food_list, 0).messageView.getText().toString());
	}

	@Test
	public void removingRowsFollowsTheTotals() throws Exception {
		WeightLossActivity screen = openPlan();
		PlanLayout plan = screen.planLayout;
		plan.clearAll();
		// Unturned wheels give the first exercise at 5 minutes and two servings of the first food
		// at 166 Cal each.
		tap(screen, "Add exercise");
		tap(screen, "Add");
		tap(screen, "Add food");
		tap(screen, "Add");
		tap(screen, "Add");
		assertEquals(" Exercise (5 min/day)", text(plan, R.id.exercise_header));

		row(plan, R.id.exercise_list, 0).findViewById(R.id.closebtn).performClick();
		assertEquals(0, rows(plan, R.id.exercise_list));
		assertEquals(" Exercise (0 min/day)", text(plan, R.id.exercise_header));

		// Closing a row with count 2 removes one serving, leaving 1 cup; with no exercise left,
		// the room is the rounded net target minus 166.
		row(plan, R.id.food_list, 0).findViewById(R.id.closebtn).performClick();
		assertEquals("1 cup (166 Cal)", row(plan, R.id.food_list, 0).messageView.getText().toString());
		int target = (int) Math.round(BMI.calculateTargetNetCalories(WeightLossPlan.getCurrent()));
		assertEquals((target - 166) + " Calories", text(plan, R.id.calories_available));
		// The last serving removes the row, and the message switches back to room left.
		row(plan, R.id.food_list, 0).findViewById(R.id.closebtn).performClick();
		assertEquals(0, rows(plan, R.id.food_list));
		assertEquals("You have room for", text(plan, R.id.calories_message));
	}

	@Test
	public void closingKeepsTheRowsAndReopeningShowsThem() throws Exception {
		WeightLossActivity screen = openPlan();
		PlanLayout plan = screen.planLayout;
		// One exercise row is removed before closing; the count left is what the reopened panel
		// must show.
		row(plan, R.id.exercise_list, 0).findViewById(R.id.closebtn).performClick();
		int left = rows(plan, R.id.exercise_list);
		press(screen, "Plan");
		assertEquals(View.GONE, plan.getVisibility());
		// Copied before reopening, so the check compares against the items as they were.
		ArrayList<ExercisePlan.ExerciseItem> kept = new ArrayList<ExercisePlan.ExerciseItem>(WeightLossPlan.getCurrent().exercisePlan.exercises);
		assertEquals(left, kept.size());
		press(screen, "Plan");
		assertEquals(left, rows(plan, R.id.exercise_list));
		for (int i = 0; i < left; i++)
			assertSame(kept.get(i), ((PlanLayout.ExerciseItemView) row(plan, R.id.exercise_list, i)).item);
	}

	@Test
	public void planActivityShowsThePlanAndKeepsEdits() {
		// Started on its own, PlanActivity shows the current plan, which already holds exercises
		// from earlier setup.
		ActivityController<PlanActivity> controller = Robolectric.buildActivity(PlanActivity.class).setup();
		PlanLayout plan = controller.get().planLayout;
		int exercises = WeightLossPlan.getCurrent().exercisePlan.exercises.size();
		assertTrue(exercises > 0);
		assertEquals(exercises, rows(plan, R.id.exercise_list));
		row(plan, R.id.exercise_list, 0).findViewById(R.id.closebtn).performClick();
		// After a removal and a pause and stop, the shared plan is one exercise short: the close
		// button writes straight to it.
		controller.pause().stop();
		assertEquals(exercises - 1, WeightLossPlan.getCurrent().exercisePlan.exercises.size());
	}

	@Test
	public void anUneditedPlanFollowsTheSlider() throws Exception {
		WeightLossActivity screen = openPlan();
		// The first item is kept to compare after the goal changes.
		ExercisePlan.ExerciseItem first = WeightLossPlan.getCurrent().exercisePlan.exercises.get(0);
		press(screen, "Plan");
		// The slider changes weightToLose; since the plan was not edited, reopening makes a new
		// random plan for the new goal, so the first row holds a different object.
		slide(screen, 60);
		press(screen, "Plan");
		PlanLayout plan = screen.planLayout;
		String kilograms = Units.Mass.displayStringRounded(-WeightLossPlan.getCurrent().weightToLose);
		assertEquals("To lose " + kilograms + " in 10 weeks, you should follow the plan below:", text(plan, R.id.topheadertext));
		assertNotSame(first, ((PlanLayout.ExerciseItemView) row(plan, R.id.exercise_list, 0)).item);
		// food stops at the new target, so it is passed by less than one serving
		ExercisePlan made = WeightLossPlan.getCurrent().exercisePlan;
		long excess = Math.round(made.getNetCalories(61) - BMI.calculateTargetNetCalories(WeightLossPlan.getCurrent()));
		int serving = 0;
		for (ExercisePlan.DietItem food : made.foods)
			serving = Math.max(serving, food.getCalories() / food.getCount());
		assertTrue(excess >= 0 && excess < serving);
	}

	@Test
	public void finalizeShowsThePlanWithoutEditing() throws Exception {
		WeightLossActivity screen = openPlan();
		// The row count and first food item are taken before Finalize to compare with the finalize
		// screen.
		int foods = rows(screen.planLayout, R.id.food_list);
		ExercisePlan.DietItem seen = ((PlanLayout.DietItemView) row(screen.planLayout, R.id.food_list, 0)).item;
		press(screen, "Finalize");
		FinalizeActivity finalize = next(screen, FinalizeActivity.class);
		PlanLayout plan = (PlanLayout) finalize.findViewById(R.id.plan);
		assertEquals(foods, rows(plan, R.id.food_list));
		assertSame(seen, ((PlanLayout.DietItemView) row(plan, R.id.food_list, 0)).item);
		// The finalize screen shows the same items with the add buttons and each row's close
		// button hidden, so it cannot be edited.
		assertEquals(View.GONE, plan.findViewById(R.id.addExerciseBtn).getVisibility());
		assertEquals(View.GONE, plan.findViewById(R.id.addFoodBtn).getVisibility());
		assertEquals(View.GONE, row(plan, R.id.food_list, 0).findViewById(R.id.closebtn).getVisibility());
	}
}
