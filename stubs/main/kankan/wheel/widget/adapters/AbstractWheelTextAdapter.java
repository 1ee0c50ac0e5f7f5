/*
 * getItem builds a fresh TextView on every call, with no view reuse, and the text colour is always
 * white rather than settable.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the kankan wheel widget's text adapter (not served by any registry): one TextView
 * per item, its text size in points.
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	int textSize = 24;
	DataSetObservable observers = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(0xffffffff);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PT, textSize);
		view.setLines(1);
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public TextView getItem(int index) {
		TextView view = new TextView(context);
		configureTextView(view);
		view.setText(getItemText(index));
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}

	protected void notifyDataInvalidatedEvent() {
		observers.notifyInvalidated();
	}
}
