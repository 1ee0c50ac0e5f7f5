package com.selverel.weightloss;

import android.graphics.Bitmap;

import com.selverel.math.MFRect;

public class WeightAlgos {
	
	/**
	 * Must run before reduceWeight; the native method cannot be linked until the "weightloss"
	 * library is loaded.
	 */
	public static void loadLibrary() {
		System.loadLibrary("weightloss");
	}

	/**
	 * Changes the apparent weight of the face in the bitmap
	 * @param bmp
	 * @param faceBox
	 *   the rectangle containing face in the image
	 * @param delta
	 *   diff in weight
	 */
	public static void reduceWeight(Bitmap bmp, MFRect faceBox, int delta) {
		// Face box coordinates are cut toward zero to whole pixels.
		reduceWeight(bmp,(int)faceBox.x, (int)faceBox.y, (int)faceBox.width, (int)faceBox.height, delta);
	}

	/**
	 * Changes the apparent weight of the face in the bitmap
	 * @param bmp
	 * @param leftX
	 *   face box x coordinate
	 * @param topY
	 *   face box y coordinate
	 * @param width
	 *   face box width
	 * @param height
	 *   face box height
	 * @param delta
	 *   diff in weight
	 */
	public static native void reduceWeight(Bitmap bmp, int leftX, int topY, int width, int height, int delta);
}
