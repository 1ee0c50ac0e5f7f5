/*
 * Holds global unit settings and value wrappers that convert on request. The static mass and
 * length fields are the units getValue returns, while displayMass and displayLength choose the
 * text that toString produces. setDisplayMass and setDisplayLength notify every registered
 * listener when the setting changes. newValue picks Mass, Length or plain Value from the unit
 * code. Mass converts through kilograms and Length through meters.
 */
package com.selverel.weightloss;

import android.util.Log;

import java.util.LinkedList;

public class Units {

	private static final String TAG = "Units";

	/**
	 * Mass codes are 1 and 2, and length codes start at 100, so a single int tells the two
	 * families apart.
	 */
	public static final int UNITLESS = 0, KILOGRAMS = 1, POUNDS = 2, UNKNOWN = -1,
			METERS = 100, CMETERS = 101, FEET=103;

	public interface UnitsListener {
		public void onUnitDisplayChanged(int oldUnits, int newUnits);
	}

	public static int length = Units.METERS, mass = Units.KILOGRAMS,
			displayLength=CMETERS, displayMass=Units.KILOGRAMS;
	/**
	 * Mass and length changes share this one list, so a listener can tell them apart only by the
	 * codes it receives.
	 */
	static LinkedList<UnitsListener> listeners=new LinkedList<UnitsListener>();
	
	public static void addUnitsDelegate(UnitsListener delegate) {
		// A listener that is already present is not added again, so it is called once per change.
		if (!listeners.contains(delegate))
			listeners.add(delegate);
	}
	
	public static void removeUnitsDelegate(UnitsListener delegate) {
		listeners.remove(delegate);
	}
	
	/**
	 * Returns false without calling listeners when the unit is unchanged; otherwise each listener
	 * gets the old and new codes in the order it was added.
	 */
	public static boolean setDisplayMass(int toUnits) {
		if (toUnits != displayMass) {
			int old = displayMass;
			displayMass = toUnits;
			for (UnitsListener l : listeners)
				l.onUnitDisplayChanged(old, displayMass);
			return true;
		} else return false;
	}

	public static boolean setDisplayLength(int toUnits) {
		if (toUnits != displayLength) {
			int old = displayLength;
			displayLength = toUnits;
			for (UnitsListener l : listeners)
				l.onUnitDisplayChanged(old, displayLength);
			return true;
		} else return false;
	}

	/**
	 * Any other code, including UNITLESS and UNKNOWN, gives a plain Value.
	 */
	public static Value newValue(double value, int units) {
		Value result;
		switch (units) {
		case KILOGRAMS:
		case POUNDS:
			result = new Mass(value,units);
			break;
		case METERS:
		case CMETERS:
		case FEET:
			result = new Length(value,units);
			break;
		default:
			result = new Value(value,units);
		}
		return result;
	}
	
	public static Value newValue(double value, String unitLabel) {
		// Units stay UNKNOWN; only the label describes the value.
		Value val = new Value(value,UNKNOWN);
		val.unitLabel = unitLabel;
		return val;
	}
	
	public static class Value {
		public double value = 0;
		public int units = UNITLESS;
		public String unitLabel = "";
		/**
		 * These flags affect only toString, and set(Value) copies neither them nor unitLabel.
		 */
		boolean roundDisplay = false;
		boolean pluralize = false;
		
		public Value() {
		}
		public Value(double val) {
			value = val;
		}
		public Value(double val, int u) {
			value = val;
			units = u;
		}

		public double getValue() {
			return value;
		}

		public int getInt() {
			return (int)Math.round(getValue());
		}
		
		@Override
		public String toString() {
			String s;
			// For example, 2.6 with label "day" and pluralize set gives "3 days", while 1.4 gives
			// "1 day".
			if (roundDisplay) {
				int val = (int)Math.round(getValue());
				s = val + " " + unitLabel;
				if (pluralize && val != 1)
					s += "s";
			}
			else {
				s = getValue() + " " + unitLabel;
			}
			return s;
		}

		public void set(Value val) {
			this.value = val.value;
			this.units = val.units;
		}
	}
	
	public static class Mass extends Value {
		public Mass() {
			units = KILOGRAMS;
		}
		
		public Mass(double v) {
			value = v;
			units = KILOGRAMS;
		}

		public Mass(double v, int u) {
			value = v;
			units = u;
		}

		public double getValue() {
			double result;
			// The static Units.mass is the storage unit. A value already in it is returned
			// unchanged; otherwise only KILOGRAMS is handled, and any other storage unit logs and
			// yields 0.
			if (units == mass)
				return value;
			else
				switch (mass) {
				case KILOGRAMS: result = inKilograms(); break;
				default: Log.wtf(TAG, "unsupported units = " + mass);
				result = 0;
				}
			
			return result;
		}

		@Override
		public String toString() {
			// "?unit?" is returned when displayMass is neither KILOGRAMS nor POUNDS.
			String result = "?unit?";
			if( roundDisplay )
				result = toStringRounded();
			else {
				switch (displayMass) {
					case KILOGRAMS: result = inKilograms() + " Kg"; break;
					case POUNDS: result = inPounds() + " lb"; break;
				}
			}
			return result;
		}
		
		public String toStringRounded() {
			String result = "?unit?";
			// For example, 70 Kg shown in POUNDS is 70 × 2.20462262 = 154.32, giving "154 lb".
			switch (displayMass) {
			case KILOGRAMS: result = Math.round(inKilograms()) + " Kg"; break;
			case POUNDS: result = Math.round(inPounds()) + " lb"; break;
			}
			return result;
		}
		
		/** use a static mass object to avoid de/allocation */
		static Mass tmpMass = new Mass();

		public static String displayStringRounded(double mass) {
			tmpMass.value = mass;
			return tmpMass.toStringRounded();
		}
		
		public double inKilograms() {
			double result;
			switch (units) {
			case KILOGRAMS: result = value; break;
			case POUNDS: result = poundsToKilograms(value); break;
			default: 
				Log.wtf(TAG, "unsupported units = " + units);
				result = 0;
				break;
			}
			return result;
		}
		
		public double inPounds() {
			switch (units) {
			case KILOGRAMS: break;
			default: 
				Log.wtf(TAG, "unsupported units = " + units);
			}
			// The value is always multiplied as kilograms; units other than KILOGRAMS are only
			// logged.
			return kilogramsToPounds(value);
		}

		/** Convert pounds to kilograms */
		public static double poundsToKilograms(double pounds) {
			// For example, 10 lb / 2.20462262 gives about 4.536 Kg.
			return pounds / 2.20462262;
		}

		/** Convert kilograms to pounds */
		public static double kilogramsToPounds(double kg) {
			return kg * 2.20462262;
		}
		
	}


	public static class Length extends Value {
		public Length() {
			units = METERS;
		}

		public Length(double v) {
			value = v;
			units = METERS;
		}

		public Length(double v, int u) {
			value = v;
			units = u;
		}

		/**
		 * Whole feet plus rounded inches, e.g. 5.75 gives 5'9" and 5.97 gives 6'0".
		 */
		public static String feetRoundedString(double feet) {
			int ft = (int)feet;
			double frac = feet - ft;
			int inches = (int)Math.round(12*frac);
			// Rounding up to 12 inches carries into the next foot.
			if (inches == 12) {
				ft++;
				inches = 0;
			}
			return ft +"'"+inches+"\"";
		}
		
		@Override
		public String toString() {
			String result = "?unit?";
			// FEET ignores roundDisplay because feetRoundedString always rounds to whole inches;
			// an unknown displayLength gives "?unit?".
			switch (displayLength) {
			case METERS: 
				if (roundDisplay)
					result = Math.round(inMeters()) + " m";
				else 
					result = inMeters() + " m"; 
				break;
			case CMETERS: 
				if( roundDisplay ) 
					result = Math.round(inCentiMeters()) + " cm";
				else 
					result = inCentiMeters() + " cm"; 
				break;
			case FEET: result = feetRoundedString(inFeet()); break;
			}
			return result;
		}

		public double getValue() {
			double result;
			// Works like Mass.getValue: a value already in the static length unit is returned as
			// it is, and only METERS is supported as a target.
			if (units == length)
				return value;
			else
				switch (length) {
				case METERS: result = inMeters(); break;
				default: Log.wtf(TAG, "unsupported units = " + length);
				result = 0;
				}
			
			return result;
		}

		public double inMeters() {
			double result;
			switch (units) {
			case METERS: result = value; break;
			case CMETERS: result = value / 100.0; break;
			// 3.2808399 feet per meter, so 6 feet gives about 1.829 m.
			case FEET: result = value / 3.2808399; break;
			default: 
				Log.wtf(TAG, "unsupported units = " + units);
				result = 0;
				break;
			}
			return result;
		}
		
		/**
		 * Converts through inMeters, which logs units it cannot convert.
		 */
		public double inFeet() {
			return inMeters() * 3.2808399;
		}
		
		public double inCentiMeters() {
			return inMeters() * 100.0;
		}

		/** Convert meters to inches */
		public static double metersToInches(double meters) {
			return meters * 3.2808399 * 12.0;
		}

		/** Convert meters to feet */
		public static double metersToFeet(double meters) {
			return meters * 3.2808399;
		}

		/** Convert inches to meters */
		public static double inchesToMeters(double inches) {
			// 39.3700788 inches per meter, so 12 inches gives about 0.3048 m.
			return inches/39.3700788;
		}

	}
	
}
