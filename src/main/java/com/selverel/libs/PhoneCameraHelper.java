/*
 * Takes a photo through the system camera app and turns the result into a downsampled, rotated
 * Bitmap. takePhoto must run first: it points the capture intent at a file, keeps that file's Uri
 * in imageUri and stamps captureTime. onActivityResult then decodes the file into the bitmap
 * field. It works out rotateDegrees from a MediaStore row of matching size, falling back to the
 * file's EXIF tag. getBitmap(Activity, ...) takes that bitmap and rotates it, and doActivityResult
 * passes the result to the next activity.
 */
package com.selverel.libs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AppKeys;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FilePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class PhoneCameraHelper
{
	private static final String TAG = "PhoneCameraHelper";
	private Uri imageUri = null;
	public final static int TAKE_PICTURE = 0x808080;
	public static int defaultMaxPicSize = 1200;
	private long captureTime;	// we record the time at which the picture is taken
								// so we can try to easily get the orientation.  useful for
								// determining if this picture was just taken, or if it is one
								// that happened to be present.
	public void setCaptureTime()
	{
		captureTime = System.currentTimeMillis();
	}
	
	Bitmap bitmap = null;
	public Bitmap getBitmap()
	{
		// Hands the decoded bitmap to the caller once and clears the field, so a second call
		// returns null.
		Bitmap bmp = bitmap;
		bitmap = null;
		return bmp;
	}
	
	public int getInverseRotation() { return rotateDegrees; }
	
	public void takePhoto(Activity act) 
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		FilePaths.setContext(act);
		
		File f = FilePaths.getFile("cam.jpg");

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		imageUri = Uri.fromFile(f);

		try {
			act.startActivityForResult(intent, TAKE_PICTURE);
		}
		catch (Exception ex) {
			DialogUtils.makeToast("Camera not supported");
		}
		// startActivityForResult returns right away, so captureTime marks when the camera was
		// launched, even if the launch failed.
		setCaptureTime();
	}
	
	public int rotateDegrees = 0;

	// accepts both EXIF orientation codes and plain degree values
	public static int rotationDegrees(int orientation) {
		int degrees = 0;
		// Accepts both EXIF codes and plain degrees. The ROTATE_90, 180 and 270 codes are 6, 3 and
		// 8, while orientationHack returns the MediaStore ORIENTATION value in degrees. So 6 and
		// 90 both give 90, and -1, 1 (normal) and any other value give 0.
		if (orientation != -1)
		{
			switch(orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_180:
					degrees = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90: 
					degrees = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degrees = 270;
					break;
				case 90:
					degrees = 90;
					break;
				case 180:
					degrees = 180;
					break;
				case 270:
					degrees = 270;
					break;
				default: degrees = 0;
			}

		}
		return degrees;
	}


	public int orientationHack(String filePath, Activity act) {

		long fileSize = new File(filePath).length();
		int rot = -1;

		ContentResolver cr = act.getContentResolver();
		// DATE_ADDED is in seconds, so captureTime is divided by 1000 and one second of slack is
		// subtracted. A captureTime of 5000 ms matches rows added at 4 s or later, newest first.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[] { MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE }, 
				MediaStore.Images.Media.DATE_ADDED + ">=?",
				new String[] { String.valueOf(captureTime/1000 - 1) }, 
				MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null && captureTime != 0 && cursor.getCount() != 0)
		{ 

			while(cursor.moveToNext())
			{
				long size = cursor.getLong(1);
				// The first row whose stored size equals the file's length is taken as the photo
				// just saved. rot stays -1 when no row matches or captureTime was never set.
				if (size == fileSize) {
					rot = cursor.getInt(0);
					break;
				}
			}
		}
		if (cursor != null)
			cursor.close();

		return rot;
	}
	
	public static Bitmap decodeFile(File f) {
		return decodeFile(f, defaultMaxPicSize);
	}

	public static Bitmap decodeFile(File f, int REQUIRED_SIZE){
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			IOUtils.closeQuietly(in);

			int scale=1;
			// Doubles the sample size while both sides stay at or above REQUIRED_SIZE. A 4000x3000
			// file with limit 1200 stops at scale 4 and decodes to about 1000x750, which can fall
			// below the limit.
			while(o.outWidth/scale>=REQUIRED_SIZE &&
					o.outHeight/scale>=REQUIRED_SIZE) 
				scale*=2;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			in = new FileInputStream(f);
			Bitmap bmp = BitmapFactory.decodeStream(in, null, o2);
			IOUtils.closeQuietly(in);
			return bmp;
		} catch (FileNotFoundException e) {throw new RuntimeException("File not found", e);}
	}

	public static Bitmap rotate(Bitmap bmp, Context context, int degrees)
	{
		if (degrees != 0)
		{
			Matrix rotMatrix=new Matrix();
			rotMatrix.postRotate(degrees);
			try {
				if (bmp != null) {
					Bitmap old = bmp;
					// The source bitmap is recycled once the rotated copy exists, so the caller
					// must use only the returned bitmap.
					bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), rotMatrix, true);
					old.recycle();
				}
				else { 
					Toast.makeText(context, "Could not rotate picture", Toast.LENGTH_SHORT).show();
					bmp = null;
				}
			} catch (OutOfMemoryError e) {
				// Here bmp is still the original, since the copy was never assigned. It is
				// re-encoded at half size and the rotation is retried, which can repeat at each
				// smaller size.
				try {
					if (bmp.isRecycled()) {
						Log.e(TAG, "bmp.isRecycled()!!");
					}

					System.gc();
					bmp = scaleDown(bmp, context, 2);
					bmp = rotate(bmp, context, degrees);
				} catch  (IOException ex) {
					Log.e(TAG, ex.getMessage());
					bmp = null;
				}
			}
		}
		return bmp;
	}
	
	public static Bitmap scaleDown(Bitmap bmp, Context context, int scale) throws IOException
	{
		Log.d(TAG, "scaleDown = " + scale);
		// Only a call with scale 2 writes bmp to the private file and recycles it. Calls after an
		// out-of-memory decode reread that file at sample size 4, 8 and so on.
		if (scale == 2)	{
			FileOutputStream fos = context.openFileOutput("resizingTheFace", Context.MODE_PRIVATE);
			
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			
			fos.close();
			bmp.recycle();
		}
		else bmp = null;
		FileInputStream fis = context.openFileInput("resizingTheFace");
		
		BitmapFactory.Options opts=new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize = scale;
		try {
			bmp = BitmapFactory.decodeStream(fis, null, opts);
			fis.close();
		} catch (OutOfMemoryError e) {
			Log.d(TAG, "handled OutOfMemoryError: " + e.getMessage());
			fis.close();
			System.gc();
			bmp = scaleDown(bmp, context, scale*2);
		}
		return bmp;
	}

	public static int getEXIFOrientation(String filePath)
	{
		int degree = -1;
		try {
			
			ExifInterface exif = new ExifInterface(filePath);
			// Returns the raw EXIF code, ORIENTATION_NORMAL when the tag is absent, and -1 when
			// the file cannot be read.
			degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  ExifInterface.ORIENTATION_NORMAL); 
			
		} catch (IOException ioe) {
		}
		return degree;
	}
	
	public static int getEXIFDegrees(String filePath)
	{
		int orientation = getEXIFOrientation(filePath);
		return rotationDegrees(orientation);
		
	}
	
	public static Bitmap rotateByEXIF(Bitmap bmp, String filePath)
	{
		Bitmap rotated = null;
		int degrees = getEXIFDegrees(filePath);
		// Returns null instead of bmp when no rotation is needed, so callers have to fall back to
		// their own bitmap.
		if (degrees != 0)
		{
			rotated = rotate(bmp, AppKeys.getContext(), degrees);
		}
		
		return rotated;
	}
	
	public boolean onActivityResult(Activity act, final int requestCode, int resultCode)
	{
		if (requestCode != TAKE_PICTURE) return false;
		if (resultCode != Activity.RESULT_OK) return false;

		boolean decoded = false;
		Uri selectedImage = imageUri;
		
		String filePath = FilePaths.pathFromURI(selectedImage, act);
		File f = new File(filePath);
		Log.d(TAG, "filepath = " + filePath);
		
		act.getContentResolver().notifyChange(selectedImage, null);
		
		try {
			bitmap = decodeFile(f);
			
			if (bitmap != null)
				decoded = true;
		} catch (Exception e) {
			Toast.makeText(act, "Failed to load", Toast.LENGTH_SHORT).show();
			Log.e("Camera", e.toString());
		}
		if (!decoded) return false;

		int ori = -1;
		String orientation = null;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			ori = orientationHack(filePath, act);
			// A MediaStore result of 0 or -1 falls back to the EXIF code. If ExifInterface cannot
			// open the file, ori stays -1 and no rotation is applied.
			if (ori <= 0) {
				ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  ExifInterface.ORIENTATION_NORMAL);
			}
			
			orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
		} catch (IOException ioe) {
			
		}
		if (orientation == null) orientation = "(null)";
		
		rotateDegrees = rotationDegrees(ori);
		
		Log.d(TAG, "rotate orientation " + ori + " = " + orientation);
		Log.d(TAG, "photo is rotated by " + rotateDegrees);
		
		return true;
	}
	
	public boolean doActivityResult(Activity act, int requestCode, int resultCode, Intent data, Intent nextActivity)
	{
		Bitmap bmp = getBitmap(act, requestCode, resultCode);
		if (bmp == null) {
			return false;
		}
		
		ActivityPasser.put("image", bmp);
		ActivityPasser.put("rotate", this.getInverseRotation());
		act.startActivity(nextActivity);
		return true;
		
	}
	
	public Bitmap getBitmap(Activity act, int requestCode, int resultCode)
	{
		Bitmap bmp = null;
		if (!onActivityResult(act, requestCode, resultCode))
		{
			return null;
		}
		else {
			bmp = this.getBitmap();
			
			int degrees = this.getInverseRotation();
			if (degrees != 0) {
				bmp = rotate(bmp, act, degrees);
			}
		}
		return bmp;
	}
}
