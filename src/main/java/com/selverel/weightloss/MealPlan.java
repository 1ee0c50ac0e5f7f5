/*
 * Stores food entries, each with name, calories and serving size, in 64 fixed slots.
 */
package com.selverel.weightloss;

public class MealPlan {
	public static class FoodItem {
		String name;
		double Calories;
		String servingSize;
	}
	int n_foods=0;
	FoodItem [] foodItems = new FoodItem[64];
}
