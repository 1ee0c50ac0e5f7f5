package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget's scroll listener (not served by any registry).
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
