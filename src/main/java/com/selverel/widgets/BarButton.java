/*
 * Builds a clickable vertical button with an image over a centred label. Its background is a
 * stateful drawable that animates a pressed highlight. The drawable learns of presses through
 * onStateChange and moves a 0..1 pressedAlpha toward 1 while pressed and toward 0 after release.
 * It blends the fill from baseColor toward toColor by that amount, and it keeps invalidating
 * itself until the value stops changing.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selverel.utils.DeviceInfo;
import com.selverel.utils.Timer;

public class BarButton extends LinearLayout {

	/**
	 * Free tag, which BarMenu hands back to its delegate when this button is clicked.
	 */
	public Object id;
	ImageView imageView;
	TextView textView;
	
	/**
	 * Width 0 with weight 1 makes buttons in a TableRow share its width equally.
	 */
	void setupLayoutParams()
	{
		TableRow.LayoutParams params=new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight=1.0f;
		setLayoutParams(params);
	}
	
	private void init() {
		Context ctx = this.getContext();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		imageView = new ImageView(ctx);
		textView = new TextView(ctx);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(params);		
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Vertical padding is 8% of DeviceInfo.ppc(), rounded, with a floor of 3 px; e.g. a ppc of
		// 60 gives 5 px.
		int padding = (int) Math.round(DeviceInfo.ppc()*0.08);
		if( padding < 3)
			padding = 3;
		setPadding(0, padding, 0, padding);
		this.addView(imageView);
		this.addView(textView);
		// BarDrawable must be the background so view state changes reach its onStateChange.
		setBackgroundDrawable(new BarDrawable());
		// Being clickable lets the view take the pressed state that drives the highlight.
		setClickable(true);
	}
	
	public BarButton(Context context) {
		super(context);
		init();
	}

	public void setText(CharSequence text)
	{
		textView.setText(text);
	}
	
	public void setImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
	
	public void setImageResource(int id) {
		imageView.setImageResource(id);
	}
	
	/**
	 * Intrinsic size of the current image, so an image must be set before calling this.
	 */
	public int getImageHeight() {
		return imageView.getDrawable().getIntrinsicHeight();
	}
	
	public int getImageWidth() {
		return imageView.getDrawable().getIntrinsicWidth();
	}
	
	public void setImageHeight(int height) {
		// The existing params are changed and set again so the new height triggers a relayout.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = height;
		imageView.setLayoutParams(params);
	}
	
	public void setImageSize(int width, int height) {
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = height;
		params.width = width;
		imageView.setLayoutParams(params);
	}
	
	@Override public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	
	public static class BarDrawable extends Drawable {
		private final static String TAG = "BarDrawable";
		public boolean bPressed = false;
		public boolean animating = false;
		Timer dtTimer = new Timer();
		RectF boundRect = new RectF();
		Paint paint = new Paint();
		
		/**
		 * Blends each of the four 8-bit channels linearly, with amount from 0 (all from) to 256
		 * (all to); e.g. a channel going from 0 to 255 at amount 128 gives (0*128 + 255*128)/256 =
		 * 127.
		 */
		int mix( int from, int to, int amount) {
			int iamount = 256-amount;
			int r = ((from&0x000000ff))*iamount + ((to&0x000000ff))*amount;
			int g = ((from>>>8)&0x000000ff)*iamount + ((to>>>8)&0x000000ff)*amount;
			int b = ((from>>>16)&0x000000ff)*iamount + ((to>>>16)&0x000000ff)*amount;
			int a = ((from>>>24)&0x000000ff)*iamount + ((to>>>24)&0x000000ff)*amount;
			
			r = r/256;
			g = g/256;
			b = b/256;
			a = a/256;		

			if(  r > 255)
				r = 255;
			if( g > 255)
				g = 255;
			if( b > 255)
				b = 255;
			if( a > 255)
				a = 255;
			if( a < 0)
				a = 0;
			// Each clamped channel goes back into the byte it came from.
			return r | (g<<8) | (b<<16) | (a<<24);
		}
		
		/**
		 * Highlight strength from 0 to 1, advanced once per draw.
		 */
		double pressedAlpha=0.0;

		public int baseColor = 0x00000000;
		public int toColor = 0x7094a5eb;

		/**
		 * Negative means the corner radius comes from the bounds height.
		 */
		public int borderRadius = -1;
		
		@Override public void draw(Canvas canvas) {			
			
			Rect bounds = getBounds();
			
			boolean needsUpdate = false;
			
			double dt;
			// While animating, dt is the dtTimer reading, which is restarted on every draw; a
			// fresh animation starts with a nominal 1/60 s step.
			if( animating )
				dt = dtTimer.seconds();
			else
				dt = 1./60.;
			dtTimer.start();

			int radius;
			if( borderRadius < 0 ) {
				// One tenth of the height, at least 3 px; e.g. 48 px tall gives 4 and 20 px tall
				// gives 3.
				radius = bounds.height()/10;
				if( radius < 3)
					radius = 3;
			} else
				radius = borderRadius;
			
			
			boundRect.set(bounds);
			
			// Below 0.1 the highlight is skipped, and the base fill is drawn only when baseColor's
			// top byte is nonzero.
			if( pressedAlpha >= 0.1 ) {
				//draw extra for pressed			
				paint.setColor(mix(baseColor, toColor, (int)Math.round(pressedAlpha*256)));
				if(radius > 0)
					canvas.drawRoundRect(boundRect, radius, radius, paint);
				else {
					canvas.drawRect(boundRect, paint);
				}
			} else if( (baseColor&0xff000000) != 0 ) {
				paint.setColor(baseColor);
				if(radius > 0)
					canvas.drawRoundRect(boundRect, radius, radius, paint);
				else {
					canvas.drawRect(boundRect, paint);
				}
			}
			double newPressedAlpha = pressedAlpha;
			if( bPressed) {
				// Fades in at 8 per second (about 0.125 s to full) and out at 4 per second (about
				// 0.25 s).
				newPressedAlpha +=8.0*dt;
			} else {
				newPressedAlpha -=4.0*dt;
			}

			if( newPressedAlpha > 1.0)
				newPressedAlpha = 1.0;
			if( newPressedAlpha < 0)
				newPressedAlpha = 0;
			// Any change schedules another draw, which keeps the animation running until the value
			// rests at 0 or 1.
			if( newPressedAlpha != pressedAlpha) {
				needsUpdate = true;
				pressedAlpha = newPressedAlpha;
			}
			if( needsUpdate )
			{			
				animating = true;
				invalidateSelf();
			} else {
				animating = false;
			}
				
		}

		
		/**
		 * Alpha and colour filters are ignored; the colours come only from baseColor and toColor.
		 */
		@Override public void setAlpha(int alpha) {
		}

		@Override public void setColorFilter(ColorFilter cf) {
		}

		@Override
		public boolean isStateful() {
			// Returning true is what makes the view pass its state sets to onStateChange.
			return true;
		}
		
		@Override public boolean onStateChange(int[] newstate) {
			Log.d(TAG,"state changed");
			boolean pressed = false;
			for( int i : newstate) {
				if(i == android.R.attr.state_pressed) 
					pressed = true;
			}
			boolean invalidate = false;
			if( pressed != bPressed) {
				// On release the highlight is raised to at least 0.8, so even a very short tap
				// shows a visible flash that then fades.
				if(bPressed && pressedAlpha < 0.8)
					pressedAlpha = 0.8;
				bPressed = pressed;
				invalidate = true;
			}
			if( invalidate ) {
				invalidateSelf();
			}
			
			// Returns true only when the pressed flag actually changed.
			return invalidate;
		}
		
		@Override
		public int getOpacity() {			
			return PixelFormat.TRANSLUCENT;
		}
	};
}
