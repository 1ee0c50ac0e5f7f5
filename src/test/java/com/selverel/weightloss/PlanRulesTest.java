/*
 * Checks the plan's arithmetic without any screen. It covers food servings and their calories,
 * exercise calories from MET, body weight and minutes, the random plan filler, BMR, the calorie
 * target and BMI classes, and length units. The food and exercise databases are set up before each
 * test because addFood and addExercise pick items by index from them.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selverel.weightloss.databases.ExerciseDatabase;
import com.selverel.weightloss.databases.FoodDatabase;

import org.junit.Before;
import org.junit.Test;

/** The rules the plan screen rests on: calories, counts, the random plan and the BMI figures. */
public class PlanRulesTest extends AppTest {

	@Before
	public void databases() {
		FoodDatabase.init();
		ExerciseDatabase.init();
	}

	@Test
	public void foodCaloriesAndCounts() {
		ExercisePlan plan = new ExercisePlan();
		// Two adds of the same breakfast item merge into one row with count 2, and the lunch item
		// makes a second row.
		plan.addFood("breakfast", 0);
		plan.addFood("breakfast", 0);
		plan.addFood("lunch", 0);
		assertEquals(2, plan.foods.size());
		ExercisePlan.DietItem oatmeal = plan.foods.get(0);
		assertEquals(2, oatmeal.getCount());
		// 166 Cal a cup, twice, is 332; lunch item 0 adds 320.
		assertEquals(332, oatmeal.getCalories());
		assertEquals("2 x 1 cup (332 Cal)", oatmeal.getMessage());
		assertEquals(332 + 320, plan.getIntakeCalories(), 0);
		// An empty DietItem prints placeholder text and -1 calories.
		assertEquals("?? (-1 Cal)", new ExercisePlan.DietItem().getMessage());
	}

	@Test
	public void exerciseCaloriesFollowMetWeightAndMinutes() {
		ExercisePlan plan = new ExercisePlan();
		plan.addExercise(2, 30);
		assertEquals("Jogging", plan.exercises.get(0).getTitle());
		// MET 7.0 times 3.5 times 70 kg over 200 is 8.575 Cal a minute, times 30 minutes gives
		// 257.25.
		double burned = 3.5 * 7.0 * 70 / 200 * 30;
		assertEquals(burned, plan.getExpendedCalories(70), 1e-9);
		plan.addFood("breakfast", 0);
		assertEquals(166 - burned, plan.getNetCalories(70), 1e-9);
	}

	@Test
	public void randomPlanStopsJustPastTheTarget() {
		for (double target : new double[] { 1200, 2500 }) {
			ExercisePlan plan = new ExercisePlan();
			plan.randomPlan(target, 61);
			assertTrue(plan.getTotalMinutes() >= 40 && plan.exercises.size() <= 4);
			double net = plan.getNetCalories(61);
			// it adds one serving at a time, and no random food has over 330 Cal
			assertTrue(net >= target && net < target + 330);
		}
		ExercisePlan none = new ExercisePlan();
		none.randomPlan(-1000, 61);
		// With a target far below zero no food is added at all.
		assertEquals(0, none.foods.size());
	}

	@Test
	public void targetsAndBmiClasses() {
		WeightLossPlan plan = new WeightLossPlan();
		double maintain = BMI.calculateStableCalories(BMI.calculateBMR(61, 1.63, 30, BMI.FEMALE), BMI.ActivityLevel.MODERATE);
		// A woman of 61 kg, 163 cm and 30 years: 610 + 1018.75 - 150 - 161 = 1317.75 BMR, times
		// 1.55 for moderate activity.
		assertEquals(1317.75 * 1.55, maintain, 1e-9);
		assertEquals(maintain, BMI.calculateTargetNetCalories(plan), 1e-9);
		plan.weightToLose = -5;
		// 5 kg is about 11.02 lb, at 3500 Cal a pound about 38581 Cal, spread over 70 days: about
		// 551 Cal a day below maintenance.
		assertEquals(maintain - 3500 * 5 / 0.45359237 / 70, BMI.calculateTargetNetCalories(plan), 1e-9);
		// Male and female BMR differ only by the constant: +5 against -161, so 166.
		assertEquals(166, BMI.calculateBMR(61, 1.63, 30, BMI.MALE) - BMI.calculateBMR(61, 1.63, 30, BMI.FEMALE), 1e-9);
		assertEquals("Healthy", BMI.getBMIClass(24.99));
		// 25 is already Overweight, while 24.99 is still Healthy.
		assertEquals("Overweight", BMI.getBMIClass(25));
		assertEquals("Underweight III", BMI.getBMIClass(14.9));
		assertEquals("Obese III", BMI.getBMIClass(40));
	}

	@Test
	public void lengthsConvertFromTheirOwnUnits() {
		Units.Value height = Units.newValue(163, Units.CMETERS);
		assertEquals(1.63, height.getValue(), 1e-9);
		assertEquals("163.0 cm", height.toString());
		Units.setDisplayLength(Units.FEET);
		// 1.63 m is about 64.2 in, shown as 5'4" once the display unit is feet; the stored value
		// stays in metres.
		assertEquals("5'4\"", height.toString());
	}
}
