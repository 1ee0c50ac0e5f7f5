/*
 * Keeps one callback in a static field, replaced by each setOnEventRunnable call; run gives null
 * until one is set, so a caller that casts or unboxes the result needs a runnable registered
 * first.
 */
package com.selverel.libs.activities;

import com.selverel.utils.MultiplexRunnable;

/**
 * Hands the library screens' events to the runnable the app registered.
 */
public class Config {
	static MultiplexRunnable onEvent;

	public static void setOnEventRunnable(MultiplexRunnable runnable) {
		onEvent = runnable;
	}

	public static Object run(Object sender, int event) {
		return onEvent == null ? null : onEvent.run(sender, event);
	}
}
