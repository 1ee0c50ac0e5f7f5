/*
 * Each move event scrolls this view by the finger's step and copies the resulting absolute scroll
 * to the partner. The pairing is one-way unless both views are given each other.
 */
package com.selverel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A BitmapView of one bitmap; dragging pans it, and its partner pans the same way.
 */
public class SyncedBitmapView extends BitmapView {
	Bitmap bitmap;
	SyncedBitmapView partner;
	float lastX, lastY;

	public SyncedBitmapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
		// A null bitmap clears the drawable, so nothing is drawn.
		setDrawable(bmp == null ? null : new BitmapDrawable(getResources(), bmp));
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setSync(SyncedBitmapView view) {
		partner = view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Scrolling by the last point minus the new one moves the content with the finger; for
			// example, dragging 30 px left scrolls x by +30.
			scrollBy(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
			if (partner != null)
				partner.scrollTo(getScrollX(), getScrollY());
		}
		// The last point is stored on every event, DOWN included, so the first MOVE measures from
		// where the finger went down.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true consumes the DOWN, so this view keeps getting the rest of the gesture.
		return true;
	}
}
