/*
 * Wraps a PopupWindow around a FrameLayout. The constructor picks either a bordered, padded frame
 * background or a transparent one, installs the frame as the window's content and starts at
 * 300x300 dp. Later content goes into the frame, not straight into the window. The sizing helpers
 * either set the size in dp or switch to wrap-content.
 */
package com.selverel.weightloss.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.selverel.weightloss.R;

public class Popup extends PopupWindow {

	/**
	 * Single direct content of the window; every view passed to setContentView becomes its child.
	 */
	public FrameLayout frame;
	
	public Popup(Context ctx) {
		this(ctx, false);
	}
	
	public Popup(Context ctx, boolean transparent) {
		super(ctx);
		
		frame = new FrameLayout(ctx);
		if (!transparent) {
			frame.setBackgroundResource(R.drawable.rectangle_border_solid);
			int padding = fromDP(6);
			frame.setPadding(padding, padding, padding, padding);
		} else {
			frame.setBackgroundDrawable(null);
			frame.setBackgroundColor(0x00000000);
		}
		
		// Calls the superclass because this class's own setContentView only adds children to the
		// frame.
		super.setContentView(frame);
		setHeight(fromDP(300));
		setWidth(fromDP(300));
		
		setFocusable(true);
		setOutsideTouchable(true);
		// Hides the window's own background so only the frame's background shows.
		getBackground().setAlpha(0);
	}
	
	/**
	 * Converts dp to pixels for the current display density and truncates, e.g. 6 dp at density
	 * 1.5 gives 9 px.
	 */
	public int fromDP(int dp) {
		Resources r = frame.getContext().getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics());
		return (int)px;
	}
	
	public void setHeightDP(int height) {
		
		setHeight(fromDP(height));
	}
	
	@Override
	public void setContentView(View contentView) {
		// Views are added, not replaced, so a second call stacks another child in the frame.
		frame.addView(contentView);
	}
	
	public void wrapContent() { 
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void wrapContentWH() {
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void wrapContentH() {
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public void constantWH() {
		setHeight(fromDP(300));
		setWidth(fromDP(300));
	}
	
	public void wrapContent(View v) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
	}
	
	

}
