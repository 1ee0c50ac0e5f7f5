/*
 * Gives native-side code access to one Android activity: its assets, the vibrator, a loading
 * dialog, and text drawn into bitmaps. init builds the single instance, shared returns it, and
 * every instance method reads mContext, so init must run with a non-null activity first. The asset
 * loaders open a path directly. When that fails and tryflat is set, they retry once with the path
 * findAsset returns, passing tryflat false so the retry cannot recurse again. loaderShow and
 * loaderDismiss post their work to the UI thread and share the loading field there.
 */
package com.selverel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.selverel.utils.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JNIHelper {
	private static String TAG = "JNIHelper";
	static JNIHelper self = null;

	private Activity mContext;

	// context access
	public Context getContext() {
		return mContext;
	}

	// no-op used to force creation of the helper
	public int nop() {
		return 42;
	}

	/**
	 * The first call with a non-null activity builds the instance, and the constructor stores it
	 * in self. Every later call replaces the stored activity, even with null.
	 */
	public static void init(Activity context) {
		if (self == null && context != null)
			new JNIHelper(context).nop();
		if (self != null)
			self.mContext = context;
	}

	public static JNIHelper shared() {
		return self;
	}

	/**
	 * Makes this the shared instance, leaves assetsArray null and requests a garbage collection.
	 */
	private JNIHelper(Activity context) {
		if (self != null) {
			self = null;
			clearGC();
		}
		mContext = context;
		assetsArray = null;
		self = this;
		clearGC();
	}

	/**
	 * Returns true only if the asset opens. Either exception is logged and yields false.
	 */
	public boolean assetExists(String path) {
		boolean bAssetOk = false;
		try {
			InputStream stream = getContext().getAssets().open(path);
			stream.close();
			bAssetOk = true;
		} catch (FileNotFoundException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		} catch (IOException e) {
			Log.w("IOUtilities", "assetExists failed: " + e.toString());
		}
		return bAssetOk;
	}

	public String[] assetsArray;

	// falls back to searching assetsArray for a full path or file name match
	public String findAsset(String name) {
		// Captures the text after the last slash, so "img/ui/btn.png" yields "btn.png" and matches
		// a request for "btn.png".
		Pattern p = Pattern.compile("([^/]+)$");
		String path;
		if (!assetExists(name)) {
			// assetsArray must be set before a missing name reaches this loop, because the
			// constructor leaves it null. The first entry in array order that matches wins.
			for (int i = 0; i < assetsArray.length; i++) {
				path = assetsArray[i];
				if (path.equals(name)) {
					return path;
				} else {

					Matcher m = p.matcher(path);
					m.find();
					String foundName = m.group(1);
					if (foundName != null && foundName.equals(name)) {
						return path;
					}
				}
			}
			Log.d(TAG, "asset " + name +"Not found");
			return null;
		} else {
			path = name;
			return path;
		}
	}

	/**
	 * Walks the asset tree depth first and returns full relative paths, such as "fonts/a.ttf" for
	 * a file a.ttf in the top-level fonts folder. It returns null instead of an empty array when
	 * nothing is found, which is why the recursion checks all for null. On IOException it logs and
	 * returns what it has collected so far.
	 */
	public String[] allAssets(String path) {
		AssetManager assets = mContext.getAssets();
		ArrayList<String> files = new ArrayList<String>();
		try {
			if (path == null)
				path = "";
			String[] str = assets.list(path);
			for (int i = 0; i < str.length; i++) {
				// Any name containing a dot counts as a file, and every other name is listed again
				// as a folder.
				if (str[i].lastIndexOf('.') >= 0) { // file
					if (path.equals("")) {
						files.add(str[i]);
					} else {
						files.add(path + "/" + str[i]);
					}
				} else {
					String[] all;
					if (path.equals("")) {
						all = allAssets(str[i]);
					} else {
						all = allAssets(path + "/" + str[i]);
					}
					for (int j = 0; all != null && j < all.length; j++) {
						if (all[j] != null)
							files.add(all[j]);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String[] allstr;
		if (files.size() == 0) {
			allstr = null;
		} else {
			allstr = new String[files.size()];
			files.toArray(allstr);
		}
		return allstr;
	}

	/**
	 * Decodes at full 32-bit colour with no density scaling, so the bitmap keeps the asset's pixel
	 * size.
	 */
	public Bitmap loadBitmap(String file, boolean tryflat) {
		Bitmap bits = null;
		AssetManager assets = mContext.getAssets();
		try {
			InputStream stream = assets.open(file);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inScaled = false;
			bits = BitmapFactory.decodeStream(stream, null, opts);
			stream.close();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			// Only a failed open leads here. A stream that decodes to null returns null without a
			// retry.
			if (tryflat) {
				clearGC();
				String s = findAsset(file);
				clearGC();
				bits = loadBitmap(s, false);
			}
		}
		return bits;
	}

	/**
	 * Splits at the first dot, so "btn.png" gives "btn~ipad.png", while "a.b.png" gives ext
	 * "b.png" and returns null.
	 */
	public String padString(String file) {
		int dot = file.indexOf('.');
		String name = file.substring(0, dot);
		String ext = file.substring(dot + 1);
		if (ext.equals("png"))
			return name + "~ipad.png";

		Log.d(TAG, "ext = " + ext);
		return null;
	}

	 public int largestSide() {
		 return 12;
	 }
	
	// prefers the "~ipad" variant of a png on large screens
	public String findPNGAsset(String file) {
		String s;
		// With largestSide returning 12, this test is false, so the lookup goes straight to
		// findAsset(file).
		if (largestSide()> 1000) {
			String pad = padString(file);
			if (pad != null) {
				s = findAsset(pad);
				if (s != null) {
					return s;
				}
				Log.d(TAG, "NO " + s + " found");
			}
		}
		s = findAsset(file);
		return s;
	}

	public Bitmap loadBitmap(String file) {
		String s = findPNGAsset(file);
		if (s == null)
			return null;
		try {
			return loadBitmap(s, true);
		} catch (Exception e) {
			Log.e(TAG, "loadBitmap exception: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1 at end of stream. Text is decoded with the
	 * platform default charset. An IOException ends the loop silently and returns what was read so
	 * far.
	 */
	String readStream(InputStream is) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		try {
			for (;;) {
				read = is.read(buffer);
				if (read <= 0)
					break;
				bo.write(buffer, 0, read);
			}
			bo.close();
			is.close();
		} catch (IOException e) {
		}
		return bo.toString();
	}

	byte[] readStreamBinary(InputStream is) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read;
		try {
			for (;;) {
				read = is.read(buffer);
				if (read <= 0)
					break;
				bo.write(buffer, 0, read);
			}
			bo.close();
			is.close();
		} catch (IOException e) {
		}
		return bo.toByteArray();
	}

	public String loadString(String file, boolean tryflat) {
		AssetManager assets = mContext.getAssets();
		InputStream stream;
		String ret = null;
		Log.d(TAG, "LoadingString " + file);
		try {
			stream = assets.open(file);
			ret = readStream(stream);
			stream.close();
		} catch (IOException e) {
			// The retry returns at once, skipping the found or not-found logging below.
			if (tryflat) {
				ret = loadString(findAsset(file), false);
				return ret;
			}
		}
		if (ret == null) {
			Log.e(TAG, "filenot found " + file);
		} else {
			Log.d(TAG, "found " + file);
		}
		return ret;
	}

	/**
	 * Catches any exception from loading or its retry and returns null instead.
	 */
	public String loadString(String file) {
		try {
			return loadString(file, true);
		} catch (Exception e) {
			Log.e(TAG, "loadString exception: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public byte[] loadBinary(String file, boolean tryflat) {
		AssetManager assets = mContext.getAssets();
		InputStream stream;
		byte[] ret = null;
		Log.d(TAG, "Loading Binary " + file);
		// This null check lets a retry after findAsset returns null end with a logged null result.
		if (file != null) {
			try {
				stream = assets.open(file);
				ret = readStreamBinary(stream);
				stream.close();
			} catch (IOException e) {
				if (tryflat) {
					ret = loadBinary(findAsset(file), false);
					return ret;
				}
			}
		}
		if (ret == null) {
			Log.e(TAG, "filenot found " + file);
		} else {
			Log.d(TAG, "found " + file);
		}
		return ret;
	}

	public byte[] loadBinary(String file) {
		try {
			return loadBinary(file, true);
		} catch (Exception e) {
			Log.e(TAG, "loadBinary Exception: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public void vibrate() {
		Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for half a second.
		long milliseconds = 500;
		v.vibrate(milliseconds);
	}

	public void clearGC() {
		System.gc();
	}

	public String getDocumentsDir() {
		String ret;
		ret = mContext.getFilesDir().getAbsolutePath();
		assert (ret != null) : "couldn't get documents dir!!!";
		Log.d(TAG, "docdir = " + ret);
		return ret;
	}

	public ProgressDialog loading = null;

	/**
	 * Touches the dialog, so it must run on the UI thread, as the two posting methods below
	 * ensure.
	 */
	public void loaderDismissOnUI() {
		if (loading != null)
			loading.dismiss();
		loading = null;
	}

	public void loaderShow() {
		Runnable run = new Runnable() {
			// Dismisses any current dialog first, so loading always ends up null and at most one
			// dialog is kept. The new dialog is indeterminate and cannot be cancelled.
			public void run() {
				loaderDismissOnUI();
				if (loading == null) {
					loading = ProgressDialog
							.show(mContext, "Loading...", "Thank you for your patience :)", true, false);
				}
			}
		};
		mContext.runOnUiThread(run);
	}

	public void loaderDismiss() {
		Runnable run = new Runnable() {
			public void run() {
				loaderDismissOnUI();
			}
		};
		mContext.runOnUiThread(run);
	}

	public Bitmap drawText(String text, int width, int height) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmp);
		TextPaint paint = new TextPaint();
		double dpi = DeviceInfo.dpi(mContext);
		// Sets the text size to 0.08 inch in pixels, so 320 dpi gives 25.6, truncated to 25. Text
		// wraps at width, and lines that extend past height fall outside the bitmap.
		int size = (int) (0.08 * dpi);
		paint.setTextSize(size);
		StaticLayout layout = new StaticLayout(text, paint, width,
				Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		layout.draw(cv);
		return bmp;
	}

	/**
	 * Uses the same paint and layout settings as drawText, so the height returned is what drawText
	 * needs for the same text and width.
	 */
	public int getTextHeight(String text, int width) {
		TextPaint paint = new TextPaint();
		double dpi = DeviceInfo.dpi(mContext);
		int size = (int) (0.08 * dpi);
		paint.setTextSize(size);
		StaticLayout layout = new StaticLayout(text, paint, width,
				Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		return layout.getHeight();
	}
	
	public double getDPI() {
		return DeviceInfo.dpi(mContext);
	}
}
