/*
 * Scales the drawable uniformly at each draw, using its intrinsic size and the view's current
 * size, so it follows layout changes with no extra calls.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one drawable centred in the view, scaled by autoFitMethod.
 */
public class BitmapView extends View {
	/** the whole drawable shows */
	public static final int FIT_INSIDE = 3;
	/** the drawable covers the view, cut at the sides */
	public static final int FIT_FILL = 5;

	/**
	 * Any value other than FIT_FILL takes the smaller scale, as FIT_INSIDE does.
	 */
	public int autoFitMethod = FIT_INSIDE;
	Drawable drawable;

	public BitmapView(Context context) {
		super(context);
	}

	public BitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawable(Drawable d) {
		if (drawable != null)
			drawable.setCallback(null);
		drawable = d;
		if (d != null)
			d.setCallback(this);
		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// This accepts the current drawable, so its own invalidateSelf calls redraw this view.
		return who == drawable || super.verifyDrawable(who);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null)
			return;
		float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
		float scaleX = getWidth() / w, scaleY = getHeight() / h;
		// Example with a 400x300 view and a 200x240 drawable: the scales are 2 and 1.25. Inside
		// takes 1.25, giving 250x300 at left 75. Fill takes 2, giving 400x480 at top -90, so the
		// top and bottom are cut.
		float scale = autoFitMethod == FIT_FILL ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
		int width = Math.round(w * scale), height = Math.round(h * scale);
		int left = (getWidth() - width) / 2, top = (getHeight() - height) / 2;
		drawable.setBounds(left, top, left + width, top + height);
		drawable.draw(canvas);
	}
}
