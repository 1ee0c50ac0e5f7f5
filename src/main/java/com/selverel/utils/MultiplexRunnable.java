/*
 * Implemented by the app and registered through Config.setOnEventRunnable.
 */
package com.selverel.utils;

/**
 * Answers one numbered event from a sender; what comes back depends on the sender and the event.
 */
public interface MultiplexRunnable {
	public Object run(Object sender, int event);
}
