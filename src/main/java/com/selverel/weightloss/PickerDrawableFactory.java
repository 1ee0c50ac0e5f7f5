/*
 * Builds picker icons by stacking a ButtonDrawable over the model bitmap, which is given an
 * intrinsic width of two DeviceInfo.ppc() units and a height that keeps its aspect ratio.
 */
package com.selverel.weightloss;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.selverel.drawables.ButtonDrawable;
import com.selverel.utils.DeviceInfo;
import com.selverel.weightloss.activities.ModelPickerActivity;

public class PickerDrawableFactory implements ModelPickerActivity.DrawableFactory {

	@Override
	public Drawable createDrawable(Bitmap bmp) {
		int width = (int) (DeviceInfo.ppc()*2);
		BitmapSizedDrawable sizer = new BitmapSizedDrawable(bmp);
		sizer.setWidth(width);

		Drawable button = new ButtonDrawable();

		Drawable[] layers = new Drawable[] { sizer ,  button }; 
		return new LayerDrawable( layers );
		
	}
	static public class BitmapSizedDrawable extends BitmapDrawable {
		int width, height;
		public BitmapSizedDrawable(Bitmap bmp) {
			super( bmp );
			width = bmp.getWidth();
			height = bmp.getHeight();
		}
		public void setSize(int w, int h ){ 
			width = w; height = h;
		}
		double getAspect() {
			// Reads the superclass sizes, which still follow the bitmap, so the ratio stays
			// correct after width and height are overridden.
			return (double)super.getIntrinsicWidth()/(double)super.getIntrinsicHeight();
		}
		public void setWidth(int w) {
			double aspect = getAspect();
			width = w;
			// Example: a 200x100 bitmap set to width 80 gets height 40.
			height = (int) Math.round( width/aspect );
		}
		@Override
		public int getIntrinsicWidth() { return width; }
		@Override
		public int getIntrinsicHeight() { return height; }
	}

}
