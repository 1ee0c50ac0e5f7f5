/*
 * A darker button background that adds a 2-pixel outline inside its rounded corners. A static
 * helper walks a view tree and swaps each Button's background for a drawable from this family.
 */
package com.selverel.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selverel.utils.DeviceInfo;

public class RoundRectButtonDrawable extends ButtonDrawable
{
	public RoundRectButtonDrawable()
	{
		baseColor = 0xff111111;
		toColor =  0xff334455;
		// The corner radius is a tenth of DeviceInfo.ppc(), but never below 5.
		int rad = (int)Math.round(DeviceInfo.ppc() * 0.1);
		if (rad <= 5) rad = 5;
		setBorderRadius(rad);
	}


	RectF rect = new RectF();

	@Override
	public void draw(Canvas canvas) {
		drawBegin();

		int radius = getBorderRadius();
		defaultDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffaabbff);
		paint.setStrokeWidth(2);
		rect.set(getBounds());
		// Insetting by 2 keeps the 2-pixel stroke, which is centered on the path, inside the
		// bounds. The style goes back to FILL afterwards because defaultDraw reuses this paint on
		// the next frame.
		rect.top += 2;
		rect.bottom -= 2;
		rect.left += 2;
		rect.right -= 2;
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setStyle(Paint.Style.FILL);
		drawEnd(false);
	}
	
	public static void convertButtons(ViewGroup start)
	{
		for (int i=0; i<start.getChildCount(); ++i)
		{
			View subView = start.getChildAt(i);
			if (subView instanceof Button)
			{
				Button btn = (Button)subView;
				// A button whose text equals "X" gets a plain ButtonDrawable. Every other button
				// gets the rounded version and white text.
				if (!btn.getText().equals("X")) {
					subView.setBackgroundDrawable(new RoundRectButtonDrawable());
					btn.setTextColor(Color.WHITE);
				}
				else {
					btn.setBackgroundDrawable(new ButtonDrawable());
				}
			}
			if (subView instanceof ViewGroup)
				convertButtons((ViewGroup)subView);
		}
	}
}
