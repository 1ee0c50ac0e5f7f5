/*
 * Drives a number wheel and a units wheel for picking a length in centimetres, feet and inches, or
 * a unitless number or name list. One of the setup overloads must run first. It sizes both
 * adapters from the centimetre range, fills the units wheel once, registers this object as its
 * scroll listener and moves state to STATE_ON. Scrolling the units wheel reads the current length
 * in metres, switches adapters through setup and restores the same length in the new units.
 * getLength and setLength throw while off, and finish() resets everything so that the next setup
 * rebuilds the units wheel.
 */
package com.selverel.weightloss.wheel;

import android.content.Context;

import com.selverel.weightloss.Units;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/** units codes: Units.CMETERS, Units.FEET or Units.UNITLESS */
public class LengthPickerHelper implements OnWheelScrollListener {
	WheelView numberWheel = null;
	WheelView unitsWheel = null;
 	Context context = null;
 	int units = Units.CMETERS;
 	
	public NumberViewAdapter numberAdapter;
	
	FeetViewAdapter feetAdapter;
	/**
	 * Index 0 means centimetres and 1 means feet; onScrollingFinished and setup depend on this
	 * order.
	 */
	static String[] unitsList = {"Centimeters", "Feet"};
	int start;
	int end;
	/**
	 * Used as the single units-wheel label in unitless mode; it must be set before the first
	 * setup.
	 */
	public String unitlessName = "";
	public String[] valueNames = null;
	
	/** state is used to keep track of whether unitsWheel is initialized or not */
	int state = 0;
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	
	/**
	 * The default range is 10 to 200 cm; setup overwrites the adapter ranges set here.
	 */
	public LengthPickerHelper(WheelView numberWheel, WheelView unitsWheel) 
	{
		this.numberWheel = numberWheel;
		this.unitsWheel = unitsWheel;
		context = numberWheel.getContext();
		
		
		numberAdapter = new NumberViewAdapter(context);
		numberAdapter.start = 10;
		numberAdapter.end = 60;
		numberAdapter.increment = 1;
		
		feetAdapter = new FeetViewAdapter(context);
		feetAdapter.increment = 1;
		
		start = 10;
		end = 200;
		
		
	}
	public void setRange(int start, int end) { this.start = start; this.end = end; }
	/** call this at the very start */
	
	public void setup(String[] valueNames, int units) {
		this.units = units;
		this.valueNames = valueNames;
		setup();
	}
	public void setup(int start, int end ) {
		setRange(start,end);
		// Takes its units from the global Units.displayLength instead of a parameter.
		units = Units.displayLength;
		setup();
	}
	public void setup(int start, int end, int units) {
		this.units = units;
		setRange(start,end);
		setup();
	}
	public void setup() {	
		numberAdapter.start = start;
		numberAdapter.end = end;
		// The centimetre range is divided by 100 to get metres, converted to inches and truncated;
		// the +1 on the end keeps truncation from cutting off the top value.
		feetAdapter.start = (int)(Units.Length.metersToInches(start / 100.0));
		feetAdapter.end = (int)(Units.Length.metersToInches(end / 100.0)) + 1;
		numberAdapter.increment = 1;
		// The units wheel is filled only while off, so changing units later never rebuilds it.
		if (state == STATE_OFF) {
			if (units == Units.UNITLESS) {
				String[] unitLessArray = new String[1];
				unitLessArray[0] = unitlessName;
				unitsWheel.setViewAdapter(new ArrayViewAdapter(context, unitLessArray));
			}
			else
				unitsWheel.setViewAdapter(new ArrayViewAdapter(context, unitsList));
			unitsWheel.invalidateWheel(true);
		}
		if (units == Units.CMETERS) numberWheel.setViewAdapter(numberAdapter);
		else if (units == Units.FEET) numberWheel.setViewAdapter(feetAdapter);
		else if (units == Units.UNITLESS) {
			if (valueNames != null) numberWheel.setViewAdapter(new ArrayViewAdapter(context, valueNames));
			else numberWheel.setViewAdapter(numberAdapter);
		}
		numberWheel.invalidateWheel(true);
		// Registering the listener only once, at the switch to STATE_ON, keeps it from being added
		// again on every unit change.
		if (state == STATE_OFF) {
			unitsWheel.addScrollingListener(this);
			state = STATE_ON;
			if (units == Units.CMETERS) unitsWheel.setCurrentItem(0);
			else unitsWheel.setCurrentItem(1);
		}
		
	}
	
	public void onScrollingStarted(WheelView wheel) {
		//nothing
	}
	/**
	 * The length is read in metres before setup swaps adapters and is then set again, so 1.8 m
	 * stays selected when the view changes from centimetres to feet.
	 */
	public void onScrollingFinished(WheelView wheel) {
		if (wheel == unitsWheel) {
			if (units == Units.UNITLESS) return; // EARLY RETURN
			double length = getLength();
			if (wheel.getCurrentItem() == 0) {
				// Landing on the unit already shown changes nothing and keeps the current
				// position.
				if (units == Units.CMETERS) return; // EARLY RETURN
				units = Units.CMETERS;
				Units.setDisplayLength(units);
				setup();
			}
			if (wheel.getCurrentItem() == 1) {
				if (units == Units.FEET) return; // EARLY RETURN
				units = Units.FEET;
				Units.setDisplayLength(units);
				setup();
			}
			setLength(length);
		}
	}
	/** call this to find out what length is currently selected */
	public double getLength() {
		// Returns metres for centimetres or feet, the raw number in unitless mode, and -1 for an
		// unknown unit code. For example, position 70 with start 10 gives 80 cm, or 0.8.
		if (state == STATE_OFF) throw new RuntimeException("Cannot get mass in off state");
		int position = numberWheel.getCurrentItem();
		double d;
		if (units == Units.CMETERS) d = numberAdapter.getNumber(position) / 100.0;
		else if (units == Units.FEET) { 
			double inches = feetAdapter.getNumber(position);
			d = Units.Length.inchesToMeters(inches);
		}
		else if (units == Units.UNITLESS) d = numberAdapter.getNumber(position);
		else d = -1;
		return d;
	}
	/** get current index... used for unitless */
	public int getIndex() {
		// Valid only in unitless mode with valueNames set, where the wheel position itself is the
		// answer.
		if (units != Units.UNITLESS) throw new RuntimeException("getIndex() only makes sense when unitless");
		int index = numberWheel.getCurrentItem();
		if (valueNames == null) throw new RuntimeException("getIndex() only makes sense with array of values");
		return index;
	}
	/** set current index... used for unitless */
	public void setIndex(int index) {
		if (valueNames == null) throw new NullPointerException("valueNames should not be null with setIndex()");
		numberWheel.setCurrentItem(index);
	}
	/** call this to set the length selection */ 
	public void setLength(double d) {
		if (state == STATE_OFF) throw new RuntimeException("cannot set mass in off state");
		if (units == Units.CMETERS) {
			double centimeters = d * 100.0;
			int position = numberAdapter.getIndex((int)Math.round(centimeters));
			numberWheel.setCurrentItem(position);
		}
		else if (units == Units.FEET) {
			// The value is still in metres here; getIndexFromMeters does the conversion.
			double feet = (d);
			int position = feetAdapter.getIndexFromMeters(feet);
			numberWheel.setCurrentItem(position);
		}
		else if (units == Units.UNITLESS) {
			int position = numberAdapter.getIndex((int)Math.round(d));
			numberWheel.setCurrentItem(position);
		}
	}
	/**
	 * Detaching the listener and returning to STATE_OFF lets the next setup rebuild the units
	 * wheel; valueNames is cleared as well.
	 */
	public void finish() {
		unitsWheel.removeScrollingListener(this);
		state = STATE_OFF;
		valueNames = null;
	}
}
