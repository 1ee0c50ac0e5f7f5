package com.selverel.weightloss.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Styles every wheel item with sans-serif text and vertical padding taken from WheelDefaults. The
 * values are read when the adapter is built, so WheelDefaults.init() must run first.
 */
public abstract class AbstractWheelTextAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {
	 protected AbstractWheelTextAdapter(Context context) {
		 super(context);
		 setTextSize(WheelDefaults.wheelTextSize);
		 
	 }
	 @Override
	  protected void configureTextView(TextView view) {
		 super.configureTextView(view);
		 view.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		 view.setPadding(0, WheelDefaults.wheelTextPadding, 0, WheelDefaults.wheelTextPadding);
	 }
}
