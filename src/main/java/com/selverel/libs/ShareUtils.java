/*
 * Shares a bitmap by writing it to a JPEG temp file in the app's external files folder. It then
 * offers that file through a system chooser for ACTION_SEND. tempFile1 tracks only the latest
 * file, and onResume deletes it.
 */
package com.selverel.libs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.selverel.utils.AppKeys;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.Flurry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class ShareUtils {
	private static final String TAG = null;
	
	static File tempFile1 = null;
	
	/**
	 * Back from sharing, the previous share file is deleted: the receiving app has read it.
	 */
	public static void onResume()
	{
		if (tempFile1 != null) {
			tempFile1.delete();
		}
		tempFile1 = null;
	}
		
	public static void shareImage(Flurry.Activity act, Bitmap image)
	{
		Context context = AppKeys.getContext();
		FileOutputStream out = null;
		try {
			File pictsDir = context.getExternalFilesDir(null);
			tempFile1 = File.createTempFile("share", ".jpg", pictsDir);
			out = new FileOutputStream(tempFile1);
			// If writing fails with an IO error or runs out of memory, the method returns before
			// any intent is sent. Only the memory failure shows a toast.
			image.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException ioe) {
			Log.d(TAG, ioe.getMessage());
			return;
		} catch (OutOfMemoryError oome) {
			Toast.makeText(act, "Not enough memory", Toast.LENGTH_SHORT).show();
			return;
		} finally {
			IOUtils.closeQuietly(out);
		}

		final Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile1));

		// The lowercased model name is used only for logging.
		String model = DeviceInfo.getDeviceModel().toLowerCase();

		Log.d(TAG, "device model = [" + model + "]");
		
		Intent chooser = Intent.createChooser(share, "Share");
		
		act.startActivity(chooser);
	}
}
