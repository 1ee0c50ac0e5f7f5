/*
 * Every method except dpi reads the context kept in AppKeys, so setContext must run first.
 * Capability checks ask the package manager; sizes come from the display metrics.
 */
package com.selverel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * What the device can do and how big its screen is, read from the app context in AppKeys.
 */
public class DeviceInfo {

	static Context context() {
		return AppKeys.getContext();
	}

	static DisplayMetrics metrics() {
		return context().getResources().getDisplayMetrics();
	}

	public static boolean supportsCamera() {
		return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	/** diagonal in inches */
	public static double screenSize() {
		DisplayMetrics m = metrics();
		// Each side is turned into inches with its own axis density; for example, 1080x1920 pixels
		// at 480 dpi gives 2.25 and 4 inches, about 4.59 diagonal.
		return Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi);
	}

	/** pixels per centimetre */
	public static double ppc() {
		// There are 2.54 cm to the inch, so 480 dpi gives about 189 pixels per centimetre,
		// measured on the x axis only.
		return metrics().xdpi / 2.54;
	}

	public static double dpi(Context context) {
		// Unlike the others, this method uses the context it is given, and it returns the density
		// bucket, not the measured xdpi.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int getAPILevel() {
		return Build.VERSION.SDK_INT;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	static boolean handled(Intent intent) {
		// True when at least one installed activity accepts the intent with its action and type.
		return !context().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public static boolean supportsEmailWithMultipleAttachments() {
		return handled(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/html"));
	}

	public static boolean supportsSharingImage() {
		return handled(new Intent(Intent.ACTION_SEND).setType("image/jpeg"));
	}
}
