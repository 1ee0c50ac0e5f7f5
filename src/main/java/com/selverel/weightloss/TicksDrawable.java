/*
 * Draws a horizontal ruler of tick marks, with values mapped to pixels through pixelToValue and a
 * longer, labelled tick on every fifth step. setRange fixes the value span and step, and
 * onBoundsChange fixes the pixel span and recomputes the vertical levels through updateTickSize.
 * draw walks the ticks from the map's start output until a value falls outside the output range.
 * Tick values are treated as kilograms and shown in pounds when Units.displayMass is POUNDS.
 */
package com.selverel.weightloss;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selverel.utils.DeviceInfo;

/**
 * Draws labelled ticks along a weight range.
 */
public class TicksDrawable extends Drawable {
	private static final String TAG = "TicksDrawable";
	
	/** Computes pixel location based on value */
	LinearMap pixelToValue = new LinearMap();
	int lineThickness = 2;
	public String unitSuffix = "lb";

	/** Temp drawing rectangle */
	RectF drawRect = new RectF();
	Paint paint = new Paint();
	Rect textBounds = new Rect();
	Matrix tmpCvMatrix = new Matrix();
	
	/**
	 * Baseline y for display labels
	 */
	int textYStart;
	int linesBottom;
	float xInset;
	
	/**
	 * Value of step between ticks
	 */
	double increment;
	
	int textHeight;
	
	public TicksDrawable() {
		// Here min is 9 and max is -22, so increment is (-22 - 9) / 35, about -0.886 per tick.
		setRange(9,-22);
		paint.setTextSize(Math.round(0.25*DeviceInfo.ppc()));
		// Bounds are still empty at this point, so onBoundsChange recomputes these levels once a
		// size is known.
		updateTickSize();
	}
	
	public void setRange(double min, double max) {
		pixelToValue.setOutputRange(min, max);
		// split the output range into 35 steps
		increment = (max-min)/35.0;
		
		// Asks for a redraw so the new ticks are shown.
		invalidateSelf();
	}

	/** Set drawing levels based on View size */
	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// map pixels across the width to values
		pixelToValue.setInputRange(0, bounds.width());
		updateTickSize();
	}
	
	void updateTickSize() {
		// Digits plus tall and descending letters, so the measured height covers any label drawn
		// below.
		String test = "1234567890HHgyklb";
		Rect bounds = getBounds();
		Rect size = new Rect();
		paint.getTextBounds(test, 0, test.length(), size);
		// vertical placement
		textYStart = bounds.height() - (bounds.height()/7);
		// Ticks stop above the text, leaving a gap of a tenth of DeviceInfo.ppc().
		linesBottom = bounds.height() - size.height() - (int)Math.round(0.1*DeviceInfo.ppc());	
		textHeight = size.height();
	}
	
	/**
	 * Snaps each edge to a whole pixel so every tick has the same drawn width.
	 */
	void round(RectF rect) {
		rect.top = Math.round(rect.top);
		rect.left = Math.round(rect.left);
		rect.right = Math.round(rect.right);
		rect.bottom = Math.round(rect.bottom);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.right-bounds.left;
		int height = bounds.bottom-bounds.top;
		// Only logs; drawing still goes ahead.
		if( height <= 0 ) Log.wtf(TAG, "height is < 0??? "+height);

		paint.setColor(Color.WHITE);
		
		// Saves the canvas matrix so that setMatrix at the end can undo the translate.
		canvas.getMatrix(tmpCvMatrix);
		// set the 0,0 to the correct location based on width/height of bounds
		canvas.translate(bounds.left, bounds.top);
		boolean first=true;
		for (int tick = 0;; tick++) {
			double curVal = pixelToValue.getStartOutput() + tick * increment;
			if( !pixelToValue.isInOutputRange(curVal)) 
				break;
			
			// Shifts left by half the thickness (2 / 2 = 1 pixel) so the tick is centred on the
			// value's pixel.
			double x = pixelToValue.inverseMap(curVal) - lineThickness/2;
			int scaledVal;
			if( Units.displayMass == Units.POUNDS )
				scaledVal = (int)Math.round(Units.Mass.kilogramsToPounds(curVal));
			else
				scaledVal = (int)Math.round(curVal);
			
			int top=0;
			// Minor ticks start halfway down and so are half the height of every fifth tick.
			if (tick%5 != 0) top = linesBottom/2;
			drawRect.set((float)x, top, (float)(x+lineThickness), linesBottom);
			round(drawRect);
			canvas.drawRoundRect(drawRect, lineThickness/2, lineThickness/2,paint);

			
			if (tick%5 == 0) {
				// Negative numbers already carry their own minus sign, positive ones get "+", and
				// zero gets no sign.
				String text = "";
				if (scaledVal<0) text = "";
				else if (scaledVal>0) text = "+";
				text += scaledVal;
				// The unit goes only on the first label and on tick 35, the last step of the
				// 35-step split.
				if (first || tick==35) {
					if( Units.displayMass == Units.POUNDS )
						unitSuffix = "lb";
					else
						unitSuffix = "Kg";
					text += unitSuffix;
					first = false;
				}
				paint.getTextBounds(text, 0, text.length(), textBounds);
				// Subtracting half of textBounds.right centres the label under the tick.
				canvas.drawText(text, (float)(x - textBounds.right/2), textYStart, paint);
			}
		}
		canvas.setMatrix(tmpCvMatrix);
	}

	/**
	 * Alpha and colour filters are ignored; the paint is always white.
	 */
	@Override
	public void setAlpha(int alpha) {}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {}

	@Override
	public int getIntrinsicHeight() {
		// Room for one line of label text plus half of DeviceInfo.ppc().
		return textHeight + (int)Math.round(0.5*DeviceInfo.ppc());
	}
}
