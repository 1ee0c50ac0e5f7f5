/*
 * Copies the bitmap into a RGB_565 bitmap of even width, asks the platform detector for one face,
 * and recycles the copy before building the box from the face's mid-point and eye distance.
 */
package com.selverel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.selverel.math.MFRect;

public class FaceDetectorUtils {

	/**
	 * The box around the first face found: one eye distance beside and above the eyes' mid-point,
	 * two below it. Null when there is no face.
	 */
	public static MFRect findFaceBox(Bitmap bmp) {
		// FaceDetector takes RGB_565 bitmaps of even width only
		int width = bmp.getWidth() & ~1;
		Bitmap rgb565 = Bitmap.createBitmap(width, bmp.getHeight(), Bitmap.Config.RGB_565);
		new Canvas(rgb565).drawBitmap(bmp, 0, 0, null);
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		// At most one face is looked for, so faces[0] is the only entry read.
		int found = new FaceDetector(width, bmp.getHeight(), 1).findFaces(rgb565, faces);
		rgb565.recycle();
		if (found == 0)
			return null;

		PointF mid = new PointF();
		faces[0].getMidPoint(mid);
		float eyes = faces[0].eyesDistance();
		MFRect box = new MFRect();
		// Worked example: mid (100, 100) with eyes 40 apart gives a box at (60, 60), 80 wide and
		// 120 tall.
		box.x = mid.x - eyes;
		box.y = mid.y - eyes;
		box.width = 2 * eyes;
		box.height = 3 * eyes;
		return box;
	}
}
