/*
 * Offers the png, jpg and jpeg files in one directory as pickable models, with the file list and
 * parsed file numbers cached by recheckFiles whenever the directory is set or changed. lastNum
 * holds the highest number seen, and getNewBasePath hands out the next model_N path without an
 * extension so callers can add their own. Deleting asks for confirmation, removes every file
 * sharing the chosen image's base name, rescans, and notifies observers so views can refresh.
 */
package com.selverel.weightloss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selverel.libs.PhoneCameraHelper;
import com.selverel.utils.BitmapUtils;
import com.selverel.weightloss.activities.ModelPickerActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class ModelDirAdapter extends ModelPickerActivity.ModelPickerAdapter {
	static private final String TAG = "ModelDirAdapter";
	
	public ModelPickerActivity.DrawableFactory factory;
	File baseDir;
	File [] fileList;
	int fileNums[];
	int lastNum;

	public void setDir(String dirPath) {
		setDir( new File(dirPath) );
	}
	public void setDir(File dirFile) {
		baseDir = dirFile;
		recheckFiles();
	}
	public void recheckFiles() {
		ImageFilter filter = new ImageFilter();
		// listFiles returns null when the path is not a readable directory; then fileNums is null
		// and getCount reports 0.
		fileList = baseDir.listFiles(filter);
		if( fileList == null ) {
			fileNums = null;
			lastNum=0;
		} else {
			fileNums = new int[ fileList.length ];
			// lastNum restarts at 0 on each scan, so it ends as the largest number among the files
			// now listed.
			for(int i=lastNum=0; i<fileNums.length; i++ ) {
				fileNums[i] = getFileNumber( fileList[i].getAbsolutePath() );
				if( lastNum < fileNums[i] )
					lastNum = fileNums[i];
			}
		}
	}
	
	public void setDir(Context context ) {
		// Uses the app's private models directory, which Android creates if absent.
		File dir = context.getApplicationContext().getDir("models", Context.MODE_PRIVATE );
		setDir(dir);
	}
	public String getFileInfo(int pos, String ext) {
		File file = fileList[pos];				
		String string = file.getAbsolutePath();
		int i = string.lastIndexOf(".");
		// Cuts at the last dot of the full path: /d/model_4.png with ext txt becomes
		// /d/model_4.txt, and a null ext leaves /d/model_4.
		string = string.substring(0,i);
		if( ext != null )
			string = string + "." + ext;
		return string;
	}
	
    public int getFileNumber(String name) {    	   	
    	// Drops everything up to the last slash, turns non-digit stretches into spaces and splits,
    	// so the result comes from the final digit-bearing piece.
    	String [] nums = name.replaceAll(".*\\/", "").replaceAll("[^0-9]*", " ").split(" ");
    	// a name without digits has number 0, below every new model's
    	if( nums.length == 0 )
    		return 0;

    	String number = nums[ nums.length-1 ];
    	return Integer.parseInt(number);
    }
    
    public int getFileIndex(int fileNumber) {
    	for( int i=0; i<fileNums.length; i++ )
    		if( fileNums[i] == fileNumber ) return i;
    	return -1;
    }
    
	public String getNewBasePath() {
		// Incremented before use, so repeated calls give distinct names even before any file is
		// written: with lastNum 3 this returns .../model_4.
		lastNum++;
		String file = "model_"+lastNum;
		File newFile = new File(baseDir, file);
		return newFile.getAbsolutePath();
	}
	public String getBasePath(int pos) {
		return getFileInfo(pos, null );
	}
	@Override
	public int getCount() {
		if( fileList == null )
			return 0;
		else 
			return fileList.length;		
	}
	@Override
	public Drawable getDrawable(int position) {
		Bitmap bmp= BitmapUtils.decodeFile(fileList[position], null, 128);
		if( factory != null ) {
			return factory.createDrawable(bmp);
		} else {
			return new BitmapDrawable(bmp);    	
		}
	}
	@Override
	public Bitmap getBitmapUnscaled(int position) {
		return BitmapUtils.getMutableImageFromFile(fileList[position].getAbsolutePath(), PhoneCameraHelper.defaultMaxPicSize );		
	}
	@Override
	public void deleteModel(int position) {
		Log.d(TAG,"asking to delete model");
		// Copied to a final local so the dialog's click listener can use it.
		final int deleteIndex = position;
		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
		dialog.setTitle("Delete?");
		dialog.setMessage("Are you sure you want to delete this model");
		dialog.setIcon( getDrawable(position) );
		dialog.setPositiveButton( "Delete", new DialogInterface.OnClickListener() {													
			@Override
			public void onClick(DialogInterface dialog, int which) {
				doDelete(deleteIndex);
			}
		});
		// A null listener only closes the dialog, keeping the files.
		dialog.setNegativeButton("No", null );
		dialog.show();
	}
	public void doDelete(int position) {
		BaseNameFilter filter = new BaseNameFilter();
		String name = fileList[position].getName();
		name = BaseNameFilter.removeExtension(name);
		filter.setBaseName( name );
		// Matches ignore case and extension, so model_4.png and model_4.txt both go.
		File [] files = baseDir.listFiles(filter);
		for( File file : files) {
			boolean gone = file.delete();
			if( gone ) Log.d(TAG,"Deleted "+file.getAbsolutePath());
			else Log.d(TAG,"Failed to delete "+file.getAbsolutePath());
		}
		recheckFiles();
		setChanged();
		notifyObservers();
	}
	public static class BaseNameFilter implements FileFilter {
		private String baseName;
		/**
		 * Returns the whole name when there is no dot or the only dot starts the name, as in
		 * ".hidden".
		 */
		public static String removeExtension(String s) {			
		    int i= s.lastIndexOf(".");
		    String out = s;
		    if ( i > 0)
		        out = s.substring(0,i);
		    return out;			
		}	
		public void setBaseName(String base) {
			// Lowercased with Locale.US so comparisons do not depend on the device language.
			baseName = base.toLowerCase(Locale.US);
		}
		@Override
		public boolean accept(File pathname) {						
			String name = pathname.getName();
			if( name == null || name.length() <= 0 )
				return false;
			name = removeExtension(name);
			if( name.toLowerCase(Locale.US).equals( baseName ) ) {
				return true;
			}
			return false;
		}
		
	}
	static public class ImageFilter implements FileFilter {
	    public String getExtension( String s) 
	    {
	    	// The greedy pattern removes up to the last dot, so photo.v2.JPG gives jpg.
	    	String out = s.replaceAll(".*\\.", "" );
	    	return out.toLowerCase(Locale.US);
	    }				
		@Override
		public boolean accept(File pathname) {
			String name = pathname.getName();
			if( name==null || name.equals("") )
				return false;

			String ext = getExtension( name );
			if( ext.equals("png") ) return true;
			if( ext.equals("jpg") ) return true;
			if( ext.equals("jpeg") ) return true;
			
			
			return false;			
		}	
		
	}


}
