/*
 * Maps wheel positions to evenly spaced integers from start to end, in steps of increment, and
 * back.
 */
package com.selverel.weightloss.wheel;

import android.content.Context;

public class NumberViewAdapter extends AbstractWheelTextAdapter {

	public int start = 5;
	public int end = 500;
	public int increment = 5;
	public String suffix = "";
	
	protected NumberViewAdapter(Context context) {
		super(context);
	}
	@Override
	public int getItemsCount()
	{
		// With the defaults 5, 500 and 5 this gives 495/5 + 1 = 100 items, and getNumber(99) is
		// 500.
		return (end - start)/ increment + 1;
	}
	@Override
	protected CharSequence getItemText(int index) {
		return getNumber(index)+suffix;
	}
	public int getNumber(int index) {
		return start + (increment * index);
	}
	public int getIndex(int number) {
		// Rounds to the nearest step: 7 with start 5 and increment 5 gives 0.4, so index 0.
		// Nothing here clamps numbers outside the range.
		return (int)Math.round((double)(number-start) / increment);
	}
}
