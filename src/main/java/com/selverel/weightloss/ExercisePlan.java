/*
 * Keeps a list of exercise items and a list of diet items, and totals their minutes and calories,
 * where net calories are food intake minus exercise burn at a given body weight. Exercise items
 * take their MET from column 2 of the shared exercise table. Diet items take calories, title and
 * serving name from the food table of their meal type. randomPlan clears both lists, adds random
 * exercises until they reach 40 minutes, then adds random foods, cycling through the meal types,
 * until net calories reach the target.
 */
package com.selverel.weightloss;

import android.util.Log;

import com.selverel.CSVReader;
import com.selverel.weightloss.databases.ExerciseDatabase;
import com.selverel.weightloss.databases.FoodDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class ExercisePlan
{
	public ArrayList<ExerciseItem> exercises = new ArrayList<ExerciseItem>();
	public ArrayList<DietItem> foods = new ArrayList<DietItem>();
	

	public void clear()
	{
		exercises.clear();
		foods.clear();
	}
	
	public void addExercise(int exerciseid, int minutes)
	{
		ExerciseItem ei = new ExerciseItem();
		ei.setExercise(exerciseid);
		ei.setMinutes(minutes);
		addExercise(ei);
	}
	public void addExercise(ExerciseItem ei)
	{
		exercises.add(ei);
	}
	
	public void addFood(String foodtype, int foodid)
	{
		DietItem di = new DietItem();
		di.setFood(foodtype, foodid);
		addFood(di);
	}
	
	/**
	 * Two items match when both type and id are equal. The new item's count is then folded into
	 * the existing one and the new object is dropped, so adding a count-1 item to an equal count-2
	 * entry leaves one entry with count 3.
	 */
	public void addFood(DietItem food)
	{
		//combine dietItems with the same food
		for (int i=0;i<foods.size();i++)
		{
			final DietItem di = foods.get(i);
			if (di.isSameFood(food))
			{
				di.addCount(food.getCount());
				return;
			}
		}
		
		foods.add(food);
	}
	
	
	public int getTotalMinutes()
	{
		int min = 0;
		for (int i=0;i<exercises.size();i++)
			min += exercises.get(i).getMinutes();
		return min;
	}
	
	public double getExpendedCalories(double weight)
	{
		double cal = 0;
		for (int i=0;i<exercises.size();i++)
			cal += exercises.get(i).getCalories(weight);
		return cal;
	}
	
	public double getIntakeCalories()
	{
		double cal = 0;
		for (int i=0;i<foods.size();i++)
			cal += foods.get(i).getCalories();
		return cal;
	}
	
	public double getNetCalories(double weight)
	{
		return getIntakeCalories() - getExpendedCalories(weight);
	}
	
	/**
	 * Hunger is a random count from 0 to 100, and at 0 nothing is added. Each row whose last
	 * column reads x in any case lowers it by one, wrapping to the top of the table as needed, and
	 * the row where it reaches zero is added. With checked rows 2, 5 and 7 and hunger 4, the first
	 * pass ends at 1 on row 7 and the second pass adds row 2. A section with no checked row adds
	 * nothing.
	 */
	public void addRandomFoodFromSection(String foodtype)
	{
		CSVReader table = FoodDatabase.getCSV(foodtype);
		
		//how hungry are we?
		int hunger = (int) Math.round(100 * Math.random());

		while (hunger>0)
		{
			//look through list until we find one that's checked:
			boolean addedOne = false;
			for (int i = 0; i < table.table.length; i++)
			{
				final String[] row = table.table[i];
				if (row[row.length - 1].toLowerCase(Locale.US).equals("x"))
				{
					hunger--;
					addedOne = true;
					
					if (hunger==0)
					{
						addFood(foodtype, i);
						return;
					}
				}
			}
			
			//got through the whole section without finding a food, so just give up
			if (!addedOne)
				return;
		}
	}
	
	public void addRandomExercise()
	{
		CSVReader exercisesTable = ExerciseDatabase.exercises;
		
		int which = (int) Math.round(Math.random()*(exercisesTable.table.length-1));
		if (which>=exercisesTable.table.length)
			which -= exercisesTable.table.length;
		
		//times to do an exercise: 10,15,20,30 min
		int timesid = (int) Math.round(Math.random() * 3.);
		// Rounding a value from 0 to 3 makes ids 0 and 3 half as likely as 1 and 2, so 10 and 30
		// minutes are picked less often.
		int duration;
		if (timesid==0)
			duration = 10;
		else if (timesid==1)
			duration = 15;
		else if (timesid==2)
			duration = 20;
		else
			duration = 30;
		
		addExercise(which, duration);
	}
	
	public void randomPlan(double targetNetCalories, double weight)
	{
		clear();
		
		//first fill in some exercises until we hit a 40 minute goal
		final int TARGETMINUTES = 40; 
		
		// Every exercise lasts at least 10 minutes, so this takes at most four additions.
		while (getTotalMinutes()<TARGETMINUTES)
			addRandomExercise();
		
		// Index into the meal types, wrapping to 0 after the last one, so foods come from each
		// section in turn.
		int foodCategories = 0;
		
		//add food until we hit a target number of calories (according the the exercise we did)
		while (getNetCalories(weight)<targetNetCalories)
		{
			//add from the next category of food
			addRandomFoodFromSection(FoodDatabase.mealTypes[foodCategories]);
			foodCategories++;
			if (foodCategories==FoodDatabase.mealTypes.length)
				foodCategories=0;
		}
		
	}
	
	
	
	
	
	public static class ExerciseItem
	{
		private static final String TAG = "ExerciseItemView";
		int exerciseid = -1;
		double MET;
		int minutes = -1;
		
		
		public void setExercise(int exerciseid)
		{
			// MET is parsed only when the id changes. A row with fewer than three columns gets MET
			// 0, so that exercise burns 0 calories.
			if (exerciseid!=this.exerciseid)
			{
				this.exerciseid = exerciseid;
				String[] row = ExerciseDatabase.exercises.table[this.exerciseid];
				if (row.length>=3)
				{
					String met = row[2];
					MET = Double.parseDouble(met);
				}
				else
				{
					Log.e(TAG, "no MET for exercise set for row "+this.exerciseid+" Length = "+row.length);
					MET = 0;
				}
			}
		}
		
		public int getExercise()
		{
			return this.exerciseid;
		}
		
		public void setMinutes(int minutes)
		{
			if (minutes!=this.minutes)
			{
				this.minutes = minutes;
			}
		}
		
		public int getMinutes()
		{
			return minutes;
		}
		
		public String getTitle()
		{
			final String[][] exerciseTable = ExerciseDatabase.exercises.table;
			final String title = (exerciseid>=0 ? exerciseTable[exerciseid][1] : exerciseid + " ?");
			return title;
		}
		
		public double getCalories(double weight)
		{
			return BMI.calculateCaloriesBurned(MET, weight, minutes);
		}


	}
	

	public static class DietItem
	{
		String foodType = null;
		int foodId = -1;
		int count = 1;

		/**
		 * returns true if this is a new food
		 */
		public boolean setFood(String foodType, int foodId)
		{
			// Returns false and changes nothing when type and id already match. A fresh item has a
			// null type, so its first call always stores.
			if (foodType.equals(this.foodType))
			{
				if (foodId==this.foodId)
					return false;
			}
			this.foodType = foodType;
			this.foodId = foodId;
			return true;
		}
		
		public boolean isSameFood(DietItem di)
		{
			if (di.foodId==foodId && di.foodType.equals(foodType))
				return true;
			else
				return false;
		}

		public int getFood()
		{
			return foodId;
		}

		
		public int getCount()
		{
			return count;
		}
	
		public String getType()
		{
			return foodType;
		}

		public void addCount()
		{
			count++;
		}
		
		public void addCount(int count)
		{
			this.count += count;
		}

		public int getCalories()
		{
			CSVReader table = FoodDatabase.foods.get(foodType);
			int cal = Integer.parseInt(table.table[foodId][1]);
			return count * cal;
		}
		
		public String getTitle()
		{
			final String title = (foodId >= 0 ? FoodDatabase.foods.get(foodType).table[foodId][0] : foodId + " ?");
			return title;
		}
		
		public String getServingName()
		{
			final String title = FoodDatabase.foods.get(foodType).table[foodId][2];
			return title;
		}
		
		/**
		 * getCalories already multiplies by count, so a count of 2 at 180 Cal per serving reads as
		 * 2 x serving (360 Cal). An unset id gives ?? (-1 Cal).
		 */
		public String getMessage()
		{
			String foodmsg;
			int caltotal = -1;

			if (foodId >= 0)
			{
				caltotal = getCalories();
				foodmsg = getServingName();
			}
			else
			{
				foodmsg = "??";
			}

			foodmsg += " (" + caltotal + " Cal)";

			if (count != 1)
				foodmsg = count + " x " + foodmsg;

			return foodmsg;
		}

	}


}
