/*
 * Serves a fixed string array to the wheel: the count is the array length and item i is its text.
 * An index outside the array throws.
 */
package com.selverel.weightloss.wheel;

import android.content.Context;

public class ArrayViewAdapter extends AbstractWheelTextAdapter {
	String[] items;

	public ArrayViewAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}
}
