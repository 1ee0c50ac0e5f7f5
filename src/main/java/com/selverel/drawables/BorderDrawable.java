/*
 * Fills its bounds with the ColorDrawable color, black, and then draws a one-pixel frame in
 * lineColor along the inside of each edge. draw() paints the fill first and then four 1-pixel
 * rectangles, reusing one scratch Rect and one Paint for all of them.
 */
package com.selverel.drawables;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

import com.selverel.utils.DeviceInfo;

public class BorderDrawable extends ColorDrawable
{
	@SuppressLint("NewApi")
	public BorderDrawable()
	{
		super(Color.BLACK);
		// mPaint keeps the FILL style, so each 1-pixel rect is exactly one pixel wide.
		mPaint.setColor(lineColor);
		if (DeviceInfo.getAPILevel() >= Build.VERSION_CODES.HONEYCOMB)
			setColor(Color.BLACK);
	}
	
	int thickness = 1;
	int lineColor = Color.WHITE;
	
	Paint mPaint = new Paint();
	Rect rect = new Rect();
	
	
	public void setLineColor(int color)
	{
		lineColor = color;
		mPaint.setColor(color);
		mPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect bounds = getBounds();
		
		// The bottom and right lines sit at bottom-1 and right-1 because Rect right and bottom are
		// exclusive. For bounds 0,0,100,50 the rows are at y 0 and 49 and the columns at x 0 and
		// 99.
		drawHLine(canvas, bounds.left, bounds.right, bounds.top);
		drawHLine(canvas, bounds.left, bounds.right, bounds.bottom-1);

		drawVLine(canvas, bounds.top, bounds.bottom, bounds.left);
		drawVLine(canvas, bounds.top, bounds.bottom, bounds.right-1);
	}
	

	public void drawHLine(Canvas canvas, int l, int r, int y) {
		rect.left = l;
		rect.top = y;
		rect.right = r;
		rect.bottom = y + 1;
		canvas.drawRect(rect, mPaint);
	}

	public void drawVLine(Canvas canvas, int t, int b, int x) {
		rect.left = x;
		rect.top = t;
		rect.right = x + 1;
		rect.bottom = b;
		canvas.drawRect(rect, mPaint);
	}


	@Override
	public int getOpacity() {
		return super.getOpacity();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {	}
}
