/*
 * Shows one of two bitmaps, a before image and an after image, stretched to the drawable's bounds.
 * The state field picks which bitmap draw() renders. showAfter, showBefore and toggle change state
 * and call invalidateSelf. setBefore and setAfter redraw only when the bitmap they replace is the
 * visible one. recycle() frees both bitmaps, and draw() then paints nothing until new bitmaps are
 * set.
 */
package com.selverel.drawables;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public class BeforeAfterDrawable extends Drawable {
	/**
	 * state only ever holds one of these two codes, so draw() renders at most one bitmap.
	 */
	public final static int SHOW_BEFORE=2, SHOW_AFTER=1;
	Bitmap beforeBitmap, afterBitmap;
	Paint paint = new Paint();
	
	int state = SHOW_BEFORE;
	
	public BeforeAfterDrawable()
	{
		paint.setDither(true);
		paint.setFilterBitmap(true);		
	}
	
	Handler handler;
	Runnable invalidateRunnable;
	/**
	 * Posts invalidateSelf through handler, so the redraw runs on that handler's thread. The
	 * Runnable is built on first use and reused after that.
	 */
	public void postInvalidate()
	{
		if (invalidateRunnable == null) invalidateRunnable = new Runnable() {
			public void run() {
				invalidateSelf();
			}
		};
		handler.post(invalidateRunnable);
	}
	
	@Override
	public void draw(Canvas c) {
		Rect bounds = getBounds();

		Bitmap toRender = null;
		if (state == SHOW_BEFORE) toRender = beforeBitmap;
		if (state == SHOW_AFTER) toRender = afterBitmap;
		
		// toRender is null when the chosen bitmap is unset or after recycle(), and then the area
		// is left untouched.
		if (toRender != null)
			c.drawBitmap(toRender, null, bounds, paint);
		
	}
	
	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
	
	// Without a before bitmap (none set yet, or recycled) there is no intrinsic size: -1.
	@Override
	public int getIntrinsicWidth() { return beforeBitmap == null ? -1 : beforeBitmap.getWidth(); }
	@Override
	public int getIntrinsicHeight() { return beforeBitmap == null ? -1 : beforeBitmap.getHeight(); }
	
	@Override
	public void setAlpha(int alpha) { 	}
	@Override
	public void setColorFilter(ColorFilter cf) { }

	public void showAfter()
	{
		// Switching to the after image is refused while afterBitmap is null, so toggle() stays on
		// the before image until an after bitmap exists.
		if (state != SHOW_AFTER && afterBitmap != null)
		{
			state = SHOW_AFTER;
			invalidateSelf();
		}
	}
	
	public void showBefore()
	{
		if (state != SHOW_BEFORE) 
		{
			state = SHOW_BEFORE;
			invalidateSelf();
		}
	}
	
	public boolean isShowingAfter() { return state == SHOW_AFTER; }
	
	public void setAfter(Bitmap b) { afterBitmap = b; if (state == SHOW_AFTER) invalidateSelf(); }
	public void setBefore(Bitmap b) { 
		beforeBitmap = b; 
		if (state == SHOW_BEFORE) invalidateSelf(); 
	}
	
	public Bitmap getBefore() { return beforeBitmap; }
	public Bitmap getAfter() { return afterBitmap; }

	public void toggle() {
		if (state == SHOW_BEFORE) showAfter(); else showBefore();
	}
	
	public void recycle() {
		if (beforeBitmap != null)
			beforeBitmap.recycle();
		if (afterBitmap != null)
			afterBitmap.recycle();
		beforeBitmap = afterBitmap = null;
	}
}
