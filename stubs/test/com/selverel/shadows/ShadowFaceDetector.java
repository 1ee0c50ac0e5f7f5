/*
 * findFaces never reads the bitmap or checks its size against the constructor's, ignores maxFaces,
 * and gives every face a confidence of 0.5.
 */
package com.selverel.shadows;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's face detector (android.media.FaceDetector has no Robolectric shadow):
 * it reports the faces a test set with setFaces, and none by default.
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {
	/** each face: mid-point x, mid-point y, eye distance */
	static float[][] faces = new float[0][];

	@RealObject
	FaceDetector realDetector;

	public static void setFaces(float[]... newFaces) {
		faces = newFaces;
	}

	@Resetter
	public static void reset() {
		faces = new float[0][];
	}

	@Implementation
	protected void __constructor__(int width, int height, int maxFaces) {
	}

	@Implementation
	protected int findFaces(Bitmap bitmap, FaceDetector.Face[] found) {
		int n = Math.min(faces.length, found.length);
		for (int i = 0; i < n; i++) {
			found[i] = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
					ClassParameter.from(FaceDetector.class, realDetector));
			ReflectionHelpers.setField(found[i], "mConfidence", 0.5f);
			ReflectionHelpers.setField(found[i], "mMidPointX", faces[i][0]);
			ReflectionHelpers.setField(found[i], "mMidPointY", faces[i][1]);
			ReflectionHelpers.setField(found[i], "mEyesDist", faces[i][2]);
		}
		return n;
	}
}
