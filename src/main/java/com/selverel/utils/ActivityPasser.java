/*
 * All screens share one static map, so a value stays visible to every later screen until clear()
 * empties it. The typed getters fall back to the default when the key is missing or holds another
 * type.
 */
package com.selverel.utils;

import java.util.HashMap;

/**
 * Values handed from one screen to the next, kept until clear().
 */
public class ActivityPasser {
	/**
	 * This map is not synchronized, so it is meant for use from the main thread.
	 */
	static HashMap<String, Object> values = new HashMap<String, Object>();

	public static void set(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Same as set, so a later put under a key replaces the earlier value.
	 */
	public static void put(String key, Object value) {
		set(key, value);
	}

	public static Object get(String key) {
		return values.get(key);
	}

	public static int getInt(String key, int defaultValue) {
		Object value = values.get(key);
		// A missing key, a null value or a value of another type all give the default; for
		// example, a Boolean under "model" returns the default.
		return value instanceof Integer ? (Integer) value : defaultValue;
	}

	public static void putInt(String key, int value) {
		set(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		Object value = values.get(key);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	public static void putBoolean(String key, boolean value) {
		set(key, value);
	}

	public static void clear() {
		values.clear();
	}
}
