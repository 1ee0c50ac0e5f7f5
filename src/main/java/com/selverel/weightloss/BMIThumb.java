/*
 * A Drawable for the slider's thumb: a background image with an arrow centred below it, plus two
 * centred green text lines. The lines are "BMI: n" and the category label from BMI.getBMIClass.
 * setValue rounds the incoming value, and setBMI rebuilds both strings and measures them so draw
 * can centre them. The text sizes come from the background's height, and drawing always uses the
 * intrinsic size, offset to the bounds' top-left corner.
 */
package com.selverel.weightloss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BMIThumb extends Drawable implements ValueDisplay {
	public int bmiValue = 0;
	
	Matrix oldMatrix = new Matrix();
	
	Bitmap bgImage, arrow;
	Paint paint = new Paint();
	Rect bgRect = new Rect();
	Rect arrowRect = new Rect();
	String bmiString, bmiClassString;
	
	Rect bmiStringRect = new Rect();
	Rect typeTextRect = new Rect();
	
	float getBMISize() {
		float h = bgRect.height();
		return Math.round((float)(h*0.3));
	}
	
	float getBMIClassSize() {
		float h = bgRect.height();
		return Math.round((float)(h*0.2));
	}
	
	public String bmiStatus(double bmi) {
		return BMI.getBMIClass(bmi);
	}
	public String bmiStatus() {
		return bmiStatus(bmiValue);
	}
	
	/**
	 * Each string is measured at its own text size. Because the paint ends at the class size, draw
	 * sets the size again before each drawText.
	 */
	public void setBMI(int bmi) {
		bmiValue = bmi;
		
		bmiString = "BMI: " + bmi;
		paint.setTextSize(getBMISize());
		paint.getTextBounds(bmiString, 0, bmiString.length(), bmiStringRect);																	
		
		bmiClassString = bmiStatus();
		paint.setTextSize(getBMIClassSize());
		paint.getTextBounds(bmiClassString, 0, bmiClassString.length(), typeTextRect);		
	}
	
	public BMIThumb(Context ctx) {
		bgImage = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.background_bmi);
		bgRect.set(0, 0, bgImage.getWidth(), bgImage.getHeight());
		
		arrow = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.greenarrow);
		// Centres the arrow under the background. For example, a 120 px background with a 20 px
		// arrow gives left = 50.
		arrowRect.left = (bgRect.width()-arrow.getWidth())/2;
		arrowRect.top = bgRect.bottom;
		arrowRect.right = arrowRect.left +arrow.getWidth();
		arrowRect.bottom = arrowRect.top + arrow.getHeight();
		
		paint.setColor(0xFF00FF00);
		
		// Filling the strings and bounds here means draw never sees null text, even before
		// setValue is called.
		setBMI(42);
	}
	
	public void draw(Canvas canvas) {		
		Rect bounds = getBounds();
		
		// The canvas matrix is saved, translated to the bounds origin, and restored at the end.
		// This keeps the translation from leaking into later drawing on the same canvas.
		canvas.getMatrix(oldMatrix);
		
		int x,y;						
		
		canvas.translate(bounds.left, bounds.top);
		
		canvas.drawBitmap(bgImage,null,bgRect,this.paint);
		
		canvas.drawBitmap(arrow,null,arrowRect,this.paint);									
		
		x = getIntrinsicWidth()/2 - typeTextRect.width()/2;
		// The class label's baseline sits at 80% of the background's height. The BMI line's
		// baseline sits at 20% plus the measured text height.
		y = bgRect.height()*8/10;
		paint.setTextSize(getBMIClassSize());
		canvas.drawText(bmiClassString, x, y, paint);
		
		paint.setTextSize(getBMISize());
		x = getIntrinsicWidth()/2 - bmiStringRect.width()/2;
		y = bgRect.height()*2/10 + bmiStringRect.height();
		canvas.drawText(bmiString, x,y, paint);
						
		canvas.setMatrix(oldMatrix);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
	
	@Override
	public int getIntrinsicWidth() {
		return bgImage.getWidth();
	}
	
	@Override
	public int getIntrinsicHeight() {
		// The height includes the arrow below the background, matching where arrowRect places it.
		return bgImage.getHeight() + arrow.getHeight();
	}
	
	Units.Value unitValue = new Units.Value();

	@Override
	public void setValue(Units.Value value) {
		// For example, 21.08 rounds to 21, producing "BMI: 21" and "Healthy".
		double val = value.getValue();
		unitValue.set(value);
		setBMI((int)Math.round(val));
	}

	public Units.Value getValue() {
		return unitValue;
	}
	
}
