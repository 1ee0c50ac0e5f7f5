/*
 * Unlike the library wheel, which shows five items by default and scrolls with animation, this one
 * rebuilds three child rows on every change and has no cyclic mode.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the kankan wheel widget (not served by any registry): a vertical picker showing
 * the current item between its neighbours. Dragging moves the current item by one per item
 * height; scrolling listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {
	AbstractWheelTextAdapter adapter;
	int currentItem = 0;
	ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	float startY;
	int startItem;
	boolean scrolling = false;

	/**
	 * Only invalidation rebuilds the wheel here, while the library's observer also reacts to
	 * onChanged.
	 */
	DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onInvalidated() {
			invalidateWheel(true);
		}
	};

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = viewAdapter;
		adapter.registerDataSetObserver(dataObserver);
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indices stop at the first or last item. */
	public void setCurrentItem(int index) {
		currentItem = index;
		invalidateWheel(true);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	/** Rebuilds the shown items from the adapter. */
	public void invalidateWheel(boolean clearCaches) {
		removeAllViews();
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		currentItem = Math.max(0, Math.min(currentItem, count - 1));
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			TextView item = i >= 0 && i < count ? adapter.getItem(i) : adapter.getItem(currentItem);
			if (i != currentItem)
				item.setAlpha(i >= 0 && i < count ? 0.4f : 0f);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			startItem = currentItem;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					listener.onScrollingStarted(this);
			}
			int itemHeight = Math.max(1, getHeight() / 3);
			setCurrentItem(startItem - Math.round((event.getY() - startY) / itemHeight));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					listener.onScrollingFinished(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
