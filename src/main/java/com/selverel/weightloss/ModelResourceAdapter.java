/*
 * Supplies models from bundled image resources: the caller sets Resources and an array of resource
 * IDs, whose length is the model count. getDrawable decodes a downsampled thumbnail through
 * getBitmap, while getBitmapUnscaled decodes at full size in ARGB_8888. Both decoders request a
 * garbage collection first and return null when decoding runs out of memory; deleteModel has no
 * effect here.
 */
package com.selverel.weightloss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selverel.weightloss.activities.ModelPickerActivity;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class ModelResourceAdapter extends ModelPickerActivity.ModelPickerAdapter {
	private static final String TAG = "ModelResourceAdapter";
	Resources resources;
	public int [] imageIDs = null;
	public ModelPickerActivity.DrawableFactory factory;

	public ModelResourceAdapter() {

	}
	public void setResources( Resources res ) {
		resources = res;
	}
	public void setImages( int [] imageResIDs ) {
		this.imageIDs = imageResIDs;
	}
	@Override
	public int getCount() {
		return imageIDs.length;
	}
	public Bitmap getBitmap( int position, int scale ) {
        // Scale becomes BitmapFactory's inSampleSize, so it must be positive; values above 4M are
        // rejected as well.
        if( scale <= 0 ) {
            throw new RuntimeException("Scale is invalid = "+scale );
        }
		if( scale > 4*1024*1024 ) {
		    throw new RuntimeException("scale is unreasonably big = "+scale);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
        // A null config lets the decoder pick the pixel format, and inScaled false keeps the
        // resource from being resized for screen density.
        opts.inPreferredConfig = null;
        opts.inSampleSize = scale;
        opts.inScaled = false;              
        System.gc();
        Bitmap out = null;
		try {
			int id = imageIDs[position];
			if( resources == null ) Log.wtf(TAG, "resources not set");
			InputStream stream = resources.openRawResource( id );
			out = BitmapFactory.decodeStream( stream , null, opts);
			IOUtils.closeQuietly(stream);
		} catch( OutOfMemoryError e ) {
		}
		return out;

        
	}
	@Override
	public Bitmap getBitmapUnscaled(int position) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inSampleSize = 1;
        opts.inScaled = false;              
        System.gc();
        Bitmap out = null;
		try {
			out = BitmapFactory.decodeResource( resources, imageIDs[position] , opts);
		} catch( OutOfMemoryError e ) {
		}
		return out;
	}

	@Override
	public void deleteModel(int position) {		
	}	
    @Override
    public Drawable getDrawable(int position) {
    	// BitmapFactory rounds sample sizes down to a power of two, so 5 decodes at a quarter of
    	// each dimension.
    	Bitmap bmp = getBitmap(position, 5);
    	if( factory != null ) {
    		return factory.createDrawable(bmp);
    	} else {
    		return new BitmapDrawable(bmp);
    	}    	
    }		
}
