/*
 * Static helpers for body-mass index, its category label, and daily calorie and exercise
 * estimates. The energy chain runs calculateBMR, then calculateStableCalories (an activity
 * multiplier), then calculateCalories, which spreads a weight change over a number of weeks at
 * 3500 calories per pound. calculateTargetNetCalories feeds a WeightLossPlan through that chain.
 * Parameters holds one person's inputs and writes and reads them as a fixed binary record.
 * ActivityLevel and Gender wrap those ints as Units.Value so they can display themselves.
 */
package com.selverel.weightloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BMI {
    
    private BMI() {
        
    }
    
    /**
     * @param mass_kg (kilograms)
     * @param height_m (meters)
     * @return kilograms per square meter
     */
    static public double getBMI(double mass_kg, double height_m) {
        // For example, 61 kg at 1.63 m gives 61 / 2.6569, about 22.96. A height of 0 gives
        // Infinity rather than an exception, because this is double division.
        return mass_kg / (height_m * height_m);
    }

    static public double getBMI(Parameters param) {
        return getBMI(param.weight, param.height);
    }

	/**
	 * typedefs
	 */

    static public class ActivityLevel extends Units.Value {
		/**
		 * The levels double as indexes into names and pick the multiplier in
		 * calculateStableCalories.
		 */
		final public static int NONE = 0;
		final public static int LIGHT = 1;
		final public static int MODERATE = 2;
		final public static int HEAVY = 3;
		final public static int VERY_HEAVY = 4;
		
		public static String names[] = { "None", "Light", "Moderate", "Heavy", "Very Heavy" };
		
		/**
		 * Any level outside 0..4 shows as "???" instead of throwing.
		 */
		public static String getString(int level) {
			if( level >= 0 && level < names.length )
				return names[level];
			else
				return "???";
		}
		
		public ActivityLevel() {
			value = NONE;
			units = Units.UNKNOWN;
		}
		
		public ActivityLevel(int level) {
			value = level;
			units = Units.UNKNOWN;
		}

		@Override
		public String toString() {
			return getString(getInt());
		}
	};
	
	static public class Gender extends Units.Value {
		public Gender() {};
		public Gender(int gender) {
			value = gender;
		}
		public String toString() {
			int val = getInt();
			if( val == FEMALE )
				return "Female";
			else if( val == MALE )
				return "Male";
			else
				return "???";
		}
	};
	
	public static class Parameters {
		/**
		 * Weight is in kilograms and height in metres, the units getBMI(Parameters) passes
		 * through. The defaults are 61 kg, 1.63 m and 30 years.
		 */
		public double weight = 61;
		public double height = 1.63;
		public double age = 30;
        public int gender = FEMALE;
		public int activityLevel = ActivityLevel.MODERATE;
		
		/**
		 * Writes three doubles and then two ints, 32 bytes in all. load must read them in the same
		 * order. A write error is printed and handed on.
		 */
		public void save(DataOutputStream stream) throws IOException {
			try {
				stream.writeDouble(weight);
				stream.writeDouble(height);
				stream.writeDouble(age);
				
				stream.writeInt(gender);
				stream.writeInt( activityLevel );
				
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		/**
		 * Reads in the same order that save writes. On an IOException the trace is printed and the
		 * exception is swallowed. Fields read before the failure keep their new values, and the
		 * remaining fields keep their old ones.
		 */
		public void load(DataInputStream stream) {
			try {
				weight = stream.readDouble();
				height = stream.readDouble();
				age = stream.readDouble();
				
				gender = stream.readInt();		
				activityLevel = stream.readInt();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Consts
	 */
	final public static int FEMALE = 1;
	final public static int MALE = 2;
	
	
	/**
	 * Recommendations
	 */
	
	static String bmiStrings[] = null;
	
	/**
	 * Fills the eight labels lazily on the first call. The index must be 0..7, which getBMIClass
	 * guarantees.
	 */
	private static String getBMIString(int i) {
		if( bmiStrings == null ) {
			bmiStrings = new String[8];
			int n = 0;
			bmiStrings[n++] = "Underweight III";
			bmiStrings[n++] = "Underweight II";
			bmiStrings[n++] = "Underweight I";
			bmiStrings[n++] = "Healthy";
			bmiStrings[n++] = "Overweight";
			bmiStrings[n++] = "Obese I";
			bmiStrings[n++] = "Obese II";
			bmiStrings[n++] = "Obese III";						
		}
		
		return bmiStrings[i];
	}
	
	/**
	 * Each lower bound belongs to the higher class. For example, 18.5 gives i = 3 ("Healthy"), and
	 * 22.96 also gives 3. A NaN fails every comparison and lands on i = 7.
	 */
	public static String getBMIClass( double bmi ) {
		int i;
		if( bmi < 15 )
			i = 0;
		else if( bmi < 16 )
			i = 1;
		else if( bmi < 18.5 )
			i = 2;
		else if( bmi < 25 )
			i = 3;
		else if( bmi < 30 )
			i = 4;
		else if( bmi < 35 )
			i = 5;
		else if( bmi < 40 )
			i = 6;
		else
			i = 7;
			
		return getBMIString(i);
	}
	
	public static double calculateBMR( double weight, double height, double age, int gender ) {
		double s;
		
		// Any gender other than FEMALE, including unknown values, uses the +5 term.
		if( gender == MALE )	s = 5;
		else if( gender == FEMALE ) s = -161;
		else	s = 5.0;
		
		//cm
		double BMR = 10.0*weight + 6.25*(100.0*height) - 5.0*age + s;	
		return BMR;
	}
	
	public static double calculateStableCalories(double BMR, int activity ) {
		
		double stableCalories = BMR;
		// An activity value outside the five levels returns the BMR unchanged. For example,
		// MODERATE turns 1317.75 into about 2042.51.
		switch( activity ) {
			case ActivityLevel.NONE:
				stableCalories *= 1.2; 
				break;
				
			case ActivityLevel.LIGHT:
				stableCalories *= 1.375;
				break;
			case ActivityLevel.MODERATE:
				stableCalories *= 1.55;
				break;
			
			case ActivityLevel.HEAVY:
				stableCalories *= 1.725;
				break;

			case ActivityLevel.VERY_HEAVY:
				stableCalories *= 1.9;
				break;
		}
		return stableCalories;
	}
	
	public static double calculateCalories(double BMR, int activity, double weightToLose, double weeks) {
		double stableCalories = calculateStableCalories(BMR,activity);
		
		// Kilograms are converted to pounds by dividing by 0.45359237. For example, 1 kg is about
		// 7716.18 calories, or about 275.58 per day over 4 weeks.
		double caloriesToLose = 3500*weightToLose/0.45359237;		//kg to lbs
		return stableCalories - caloriesToLose/(7.0*weeks);
	}
	
	public static double calculateTargetNetCalories( WeightLossPlan weightLossPlan ) 
	{
		double BMR = calculateBMR( weightLossPlan.bmiParameters.weight, 
									weightLossPlan.bmiParameters.height, 
									weightLossPlan.bmiParameters.age, 
									weightLossPlan.bmiParameters.gender );
		// The plan's weightToLose is negated, so a positive plan value raises the target above the
		// stable intake and a negative one lowers it.
		double net_calories = calculateCalories( BMR, 
												weightLossPlan.bmiParameters.activityLevel, 
												-weightLossPlan.weightToLose, 
												weightLossPlan.weeks );
		return net_calories;
	}
	
	/**
	 * Some loose equations:
	 * 
	 * excersize
	 * 
	 */
	
	public static double calculateMinutes(double MET, double weight, double weightToLose, int weeks ) 
	{
		// Amounts within 0.01 of zero are rounded to a whole number, which makes them 0. Because
		// weeks*7.0 is a double, weeks = 0 gives Infinity or NaN rather than an exception.
		double caloriesToLosePerDay = 3500*
				((Math.abs(weightToLose) < 0.01) ? Math.round(weightToLose) : weightToLose)
				/0.45359237/*kg to lbs*/ / (weeks*7.0);		

		// Inverts the per-minute rate used in calculateCaloriesBurned. For example, MET 4 at 61 kg
		// burns 3.5*4*61/200 = 4.27 per minute, so 275.58 calories per day needs about 64.5
		// minutes.
		return 200*caloriesToLosePerDay/(3.5*MET*weight);
	}
	
	public static double calculateCaloriesBurned( double MET, double weight, int minutes ) 
	{
		// For example, MET 4 at 61 kg for 30 minutes gives 4.27 * 30 = 128.1.
		return (3.5 * MET * weight)/200 * minutes;
	}
		
}
