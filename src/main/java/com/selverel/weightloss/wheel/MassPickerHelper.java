/*
 * Drives a number wheel and a units wheel for picking a mass in kilograms or pounds, and always
 * reports kilograms. setup() must run first: it sizes the number adapter from the kilogram range,
 * fills the units wheel, registers the scroll listener and moves state to STATE_ON. Scrolling the
 * units wheel converts the shown number, rebuilds the range through setup and selects the
 * converted value. finish() detaches the listener so that a later setup starts over.
 */
package com.selverel.weightloss.wheel;

import android.content.Context;

import com.selverel.weightloss.Units;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/** units codes: Units.KILOGRAMS or Units.POUNDS */
public class MassPickerHelper implements OnWheelScrollListener {
	WheelView numberWheel = null;
	WheelView unitsWheel = null;
 	Context context = null;
 	int units = Units.KILOGRAMS;
 	
	public NumberViewAdapter numberAdapter;
	/**
	 * Index 0 means kilograms and 1 means pounds; onScrollingFinished matches on these positions.
	 */
	static String[] unitsList = {"Kilograms", "pounds"};
	int start;
	int end;
	
	/** state is used to keep track of whether unitsWheel is initialized or not */
	int state = 0;
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	
	public MassPickerHelper(WheelView numberWheel, WheelView unitsWheel) 
	{
		this.numberWheel = numberWheel;
		this.unitsWheel = unitsWheel;
		context = numberWheel.getContext();
		numberAdapter = new NumberViewAdapter(context);
		numberAdapter.start = 10;
		numberAdapter.end = 60;
		numberAdapter.increment = 1;
		start = 10;
		end = 200;
		
	}
	
	public void setRange(int start, int end) { this.start = start; this.end = end; }
	/** call this at the very start */
	public void setup() {
		// The unit comes from the global Units.displayMass on every call and overwrites this
		// field.
		units = Units.displayMass;
		if (units == Units.KILOGRAMS) {
			numberAdapter.start = start;
			numberAdapter.end = end;
		}
		if (units == Units.POUNDS) {
			// The kilogram bounds are converted to pounds and truncated; the +1 on the end keeps
			// truncation from cutting off the top value.
			numberAdapter.start = (int)Units.Mass.kilogramsToPounds(start);
			numberAdapter.end = (int)Units.Mass.kilogramsToPounds(end) + 1;
		}
		numberAdapter.increment = 1;
		// The units wheel is filled and positioned only while off.
		if (state == STATE_OFF) {
			unitsWheel.setViewAdapter(new ArrayViewAdapter(context, unitsList));
			if (units == Units.KILOGRAMS) unitsWheel.setCurrentItem(0);
			else unitsWheel.setCurrentItem(1);
		}
		numberWheel.setViewAdapter(numberAdapter);
		numberWheel.invalidateWheel(true);
		if (state == STATE_OFF) {
			unitsWheel.addScrollingListener(this);
			state = STATE_ON;
		}
		
	}
	
	public void onScrollingStarted(WheelView wheel) {
		//nothing
	}
	public void onScrollingFinished(WheelView wheel) {
		if (wheel == unitsWheel) {
			if (wheel.getCurrentItem() == 0) {
				if (units == Units.KILOGRAMS) return; // EARLY RETURN
				// The number is read before setup changes the adapter's range, since afterward the
				// same position would map to a different value.
				double pounds = numberAdapter.getNumber(numberWheel.getCurrentItem());
				double kilograms = Units.Mass.poundsToKilograms(pounds);

				units = Units.KILOGRAMS;
				// setup reads Units.displayMass rather than this field, so setDisplayMass must run
				// before it.
				Units.setDisplayMass(units);
				setup();
				int position = numberAdapter.getIndex((int)Math.round(kilograms));
				numberWheel.setCurrentItem(position);
			}
			if (wheel.getCurrentItem() == 1) {
				if (units == Units.POUNDS) return; // EARLY RETURN
				double kilograms = numberAdapter.getNumber(numberWheel.getCurrentItem());
				double pounds = Units.Mass.kilogramsToPounds(kilograms);
				units = Units.POUNDS;
				Units.setDisplayMass(units);
				setup();
				// For example, 70 kg is converted to pounds, rounded, and indexed against the new
				// pound start.
				int position = numberAdapter.getIndex((int)Math.round(pounds));
				numberWheel.setCurrentItem(position);
			}
		}
	}
	/** call this to find out what mass is currently selected */
	public double getMass() {
		// Returns kilograms, converting from pounds when needed, and -1 for any other unit code.
		if (state == STATE_OFF) throw new RuntimeException("Cannot get mass in off state");
		int position = numberWheel.getCurrentItem();
		double d = numberAdapter.getNumber(position);
		if (units == Units.KILOGRAMS) ;
		else if (units == Units.POUNDS) d = Units.Mass.poundsToKilograms(d);
		else d = -1;
		return d;
	}
	/** call this to set the mass selection */ 
	public void setMass(double d) {
		// Takes kilograms and rounds to the nearest whole unit of the wheel in the current units.
		if (state == STATE_OFF) throw new RuntimeException("cannot set mass in off state");
		if (units == Units.KILOGRAMS) {
			int position = numberAdapter.getIndex((int)Math.round(d));
			numberWheel.setCurrentItem(position);
		}
		else if (units == Units.POUNDS) {
			double pounds = Units.Mass.kilogramsToPounds(d);
			int position = numberAdapter.getIndex((int)Math.round(pounds));
			numberWheel.setCurrentItem(position);
		}
	}
	public void finish() {
		unitsWheel.removeScrollingListener(this);
		state = STATE_OFF;
	}
}
