/*
 * Holds the application context, which must be set before getFile, and maps picked Uris back to
 * file paths.
 */
package com.selverel.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FilePaths {
	static Context context;

	public static void setContext(Context ctx) {
		// Keeping the application context, not the caller's, means a finished activity is not held
		// in memory.
		context = ctx.getApplicationContext();
	}

	/** A file in the app's storage, where other apps (the camera) can write it. */
	public static File getFile(String name) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir gives null when external storage is unavailable, so internal storage
		// is used instead.
		if (dir == null)
			dir = context.getFilesDir();
		return new File(dir, name);
	}

	/** The file behind a file Uri, or behind a content Uri of the media store. */
	public static String pathFromURI(Uri uri, Activity act) {
		// Any Uri that is not a content Uri, such as a file Uri, gives its path directly without a
		// query.
		if (!"content".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = act.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return null;
		try {
			// An empty result gives null, as does a missing DATA column value.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The finally block closes the cursor on both the value and the null path.
			cursor.close();
		}
	}
}
