/*
 * Decodes image files down-sampled to a maximum side, makes sure bitmaps are mutable ARGB_8888,
 * and saves JPEGs into the app's external pictures folder.
 */
package com.selverel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/** The bitmap itself when it is already mutable ARGB_8888, else such a copy. */
	public static Bitmap makeMutableRGBA(Bitmap bmp) {
		// A null bitmap passes through, so a failed decode gives null in getMutableImageFromFile.
		if (bmp == null || (bmp.isMutable() && bmp.getConfig() == Bitmap.Config.ARGB_8888))
			return bmp;
		// The copy has the same size; the caller keeps the source bitmap as well.
		return bmp.copy(Bitmap.Config.ARGB_8888, true);
	}

	/** Decodes the file halving its size until no side is over maxSize. */
	public static Bitmap decodeFile(File file, BitmapFactory.Options opts, int maxSize) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		// This first pass reads only the size into bounds and allocates no pixels.
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		if (opts == null)
			opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		// Worked example with maxSize 1024 and a 3000x2000 image: 3000 goes over the limit at
		// sample 1 and at 2 (1500), but at 4 the sides are 750 and 500, so the file is decoded at
		// 750x500. The division is by integers.
		while (bounds.outWidth / opts.inSampleSize > maxSize || bounds.outHeight / opts.inSampleSize > maxSize)
			opts.inSampleSize *= 2;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
	}

	public static Bitmap getMutableImageFromFile(String path, int maxSize) {
		if (path == null)
			return null;
		// A null path, from a Uri with no file behind it, returns null without touching the disk.
		return makeMutableRGBA(decodeFile(new File(path), null, maxSize));
	}

	/** Writes the bitmap as a new JPEG in the app's pictures folder and tells the user where. */
	public static void saveToPictures(Context context, Bitmap bmp, String name) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// mkdirs makes the folder the first time; getExternalFilesDir gives null when external
		// storage is unavailable.
		dir.mkdirs();
		// The millisecond time in the name makes each save a new file instead of overwriting the
		// last one.
		File file = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
		String message;
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The stream is closed only when compress returns normally.
			out.close();
			message = "Saved to " + file.getAbsolutePath();
		} catch (IOException e) {
			message = "Could not save the picture";
		}
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
