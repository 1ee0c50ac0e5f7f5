package com.selverel.weightloss;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
