/*
 * Loads the five meal-type food lists from the CSV assets under foods/ into a map keyed by meal
 * name. init() must run before getCSV, because foods is null until then. A missing file throws a
 * RuntimeException, leaving foods non-null and only partly filled.
 */
package com.selverel.weightloss.databases;

import android.content.Context;

import com.selverel.CSVReader;
import com.selverel.utils.AppKeys;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** this is where you store the database so that it is only loaded
 * when you need it
 */
public class FoodDatabase
{
	
	public static HashMap<String,CSVReader> foods = null;
	public static final String[] mealTypes = {
		"breakfast", "lunch", "dinner", "snacks", "desserts",
	};

	public static void init() {
		if (foods == null) {
			Context context = AppKeys.getContext();
			foods = new HashMap<String,CSVReader>();
			for (String mealType : mealTypes) {
				InputStream stream;
				try {
					stream = context.getAssets().open("foods/"+mealType+".csv");	
					CSVReader foodList = new CSVReader(stream, 2);
					foods.put(mealType, foodList);
				} catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException("could not load " + mealType);
				}
			}
		}
	}

	/**
	 * The index follows mealTypes order, so 2 gives "dinner"; values outside 0 to 4 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static CSVReader getCSV(int mealTypeInt) {
		return getCSV(mealTypes[mealTypeInt]);
	}
		
	public static CSVReader getCSV(String mealTypeString) {
		return foods.get(mealTypeString);
	}
}
