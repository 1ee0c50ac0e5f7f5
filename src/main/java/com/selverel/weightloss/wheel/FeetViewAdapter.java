/*
 * Shows an inch count as feet and inches, so 70 inches reads 5'10". Positions are found by
 * rounding feet or metres to whole inches.
 */
package com.selverel.weightloss.wheel;

import android.content.Context;

import com.selverel.weightloss.Units;

public class FeetViewAdapter extends NumberViewAdapter {


	public FeetViewAdapter(Context context) {
		super(context);
	}
	@Override
	protected CharSequence getItemText(int index) {
		int inches = getNumber(index);
		int feet = inches / 12;
		inches = inches % 12;
		return feet + "'" + inches + "\"";
		
	}
	int getIndexFromFeet(double feet) {
		// Rounds to the nearest inch before indexing: 5.5 feet becomes 66 inches.
		int inches = (int) Math.round(12.0 *feet);
		return getIndex(inches);
	}
	int getIndexFromMeters(double meters) {
		return getIndexFromFeet(Units.Length.metersToFeet(meters));
	}
}
