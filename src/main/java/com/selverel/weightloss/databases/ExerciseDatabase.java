package com.selverel.weightloss.databases;

import com.selverel.CSVReader;
import com.selverel.utils.AppKeys;

import java.io.IOException;

/** this is where you store the database so that it is only loaded
 * when you need it
 */
public class ExerciseDatabase
{
	
	public static CSVReader exercises = null;

	/**
	 * Loads exercises.csv from assets once. On IOException the trace is printed and exercises
	 * stays null, so the next call tries again.
	 */
	public static void init() {
		if (exercises == null) {
			try {
				exercises = new CSVReader(AppKeys.getContext().getAssets().open("exercises.csv"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
