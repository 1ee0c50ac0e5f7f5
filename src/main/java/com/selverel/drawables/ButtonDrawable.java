/*
 * Paints a button background whose color fades toward toColor while pressed and back to baseColor
 * when released. onStateChange records the pressed flag. Each draw() calls drawBegin to measure
 * frame time, defaultDraw to paint, and drawEnd to step pressedAlpha and request another frame
 * while the value is still moving. Subclasses keep this drawBegin, paint, drawEnd order around
 * their own painting.
 */
package com.selverel.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selverel.utils.Timer;

public class ButtonDrawable extends Drawable
{
	private final static String TAG="BarDrawable";
	
	public boolean bPressed = false;
	public double draw_dt;
	public boolean animating = false;
	Timer dtTimer = new Timer();
	RectF boundRect = new RectF();
	Paint paint = new Paint();
	double pressedAlpha = 0;
	public int baseColor = 0, toColor = 0x7094a5eb;

	
	/**
	 * Blends two ARGB colors channel by channel, giving b a weight of alpha out of 256: alpha 0
	 * gives a and alpha 256 gives b. For a=0, b=0x7094a5eb and alpha 128, the low byte is
	 * 0xeb*128/256=0x75 and the alpha byte is 0x70*128/256=0x38. The clamps keep each channel in
	 * 0..255 when alpha falls outside 0..256.
	 */
	int mix(int a, int b, int alpha)	{
		int oa = 256 - alpha;
		int
		r = ((a&0xff)*oa+(b&0xff)*alpha)/256,
		g = (((a>>>8)&0xff)*oa+((b>>>8)&0xff)*alpha)/256,
		bl = (((a>>>16)&0xff)*oa+((b>>>16)&0xff)*alpha)/256,
		ao = (((a>>>24)&0xff)*oa+((b>>>24)&0xff)*alpha)/256;

		if (r > 255) r = 0xff;
		if (g > 255) g = 0xff;
		if (bl > 255) bl = 0xff;
		if (ao > 255) ao = 0xff;
		if (ao < 0) ao = 0;

		return (g<<8)|r|(bl<<16)|(ao<<24);
	}

	public double drawBegin()
	{
		// While an animation runs, dt is the seconds since the previous drawBegin; otherwise it is
		// one nominal 60 fps frame. Capping dt at 1/24 s stops a long gap between frames from
		// jumping the fade.
		double dt = animating ? dtTimer.seconds() : 1.0/60.0;

		if (dt > 1.0/24.0) dt = 1.0/24.0;

		draw_dt = dt;
		dtTimer.start();
		
		return dt;
	}
	
	public void drawEnd(boolean bInvalidate)
	{
		boolean changed = bInvalidate;
		double newValue = pressedAlpha;
		
		// A press fades in at 8 per second and a release fades out at 4 per second. At dt 1/60 a
		// press adds about 0.133 per frame and reaches 1 after 8 frames.
		if (bPressed)
			newValue += draw_dt*8;
		else newValue -= draw_dt*4;
		
		if (newValue > 1) newValue = 1;
		if (newValue < 0) newValue = 0;
		
		if (newValue != pressedAlpha) { 
			pressedAlpha = newValue; 
			changed = true;
		}
		
		if (changed) {
			animating = true;
			invalidateSelf();
		}
		else animating = false;
	}
	
	public int borderRadius = -1;
	
	public int getBorderRadius(){ 
		// A negative borderRadius means automatic: a height of 48 gives 4 and a height of 20 gives
		// the minimum of 3.
		return borderRadius < 0 ? 
				Math.max(3, getBounds().height()/10) 
				: borderRadius; 
		}
	public void setBorderRadius(int rad) { borderRadius = rad; }
	
	public RectF getBoundsF()
	{
		boundRect.set(getBounds());
		return boundRect;
	}
	
	protected boolean drawDefault;	
	
	public void defaultDraw(Canvas c)
	{
		int radius = getBorderRadius();
		
		Rect bounds = getBounds();
		boundRect.set(bounds);

		if (pressedAlpha >= 0.1) {
			paint.setColor(mix(baseColor, toColor, (int)Math.round(pressedAlpha*256)));
			if (radius > 0) c.drawRoundRect(boundRect, radius, radius, paint);
			else c.drawRect(boundRect, paint);
		}
		else {
			// With the default baseColor of 0 the alpha byte is zero, so an unpressed button draws
			// nothing.
			if ((baseColor & 0xff000000) != 0)
			{
				paint.setColor(baseColor);
				if (radius > 0) c.drawRoundRect(boundRect, radius, radius, paint);
				else c.drawRect(boundRect, paint);
			}	
		}
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawBegin();
		
		defaultDraw(canvas);
		
		drawEnd(false);
	}
	
	@Override	
	public boolean isStateful() { return true; }
	@Override
	public boolean onStateChange(int[] newstates)
	{
		Log.d(TAG, "state changed");
		boolean bInvalidate = false;
		boolean pressed = false;
		
		for(int state : newstates)
			if (state==android.R.attr.state_pressed)
				pressed = true;
		
		if (pressed != bPressed)
		{
			// Raising pressedAlpha to 0.8 on release means even a short tap shows a fade of about
			// 0.2 s at 4 per second.
			if (bPressed && pressedAlpha < 0.8) pressedAlpha = 0.8;
			bPressed = pressed;
			bInvalidate = true;
		}
		if (bInvalidate) invalidateSelf();
		return bInvalidate;
	}


	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int arg0) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {	}
}
