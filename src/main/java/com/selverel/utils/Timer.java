/*
 * seconds() gives the elapsed wall time as a fraction; calling start() again resets the origin.
 */
package com.selverel.utils;

/**
 * Wall-clock stopwatch; before start() it counts from the epoch.
 */
public class Timer {
	long startMillis = 0;

	public void start() {
		startMillis = System.currentTimeMillis();
	}

	public double seconds() {
		return (System.currentTimeMillis() - startMillis) / 1000.0;
	}
}
