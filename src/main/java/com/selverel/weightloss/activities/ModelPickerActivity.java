/*
 * Shows two icon grids of models, one public and one private, and returns the user's pick to the
 * calling activity as a result. onCreate gets each ModelPickerAdapter from Config.run, gives its
 * drawables to an IconSelectorViewWL and registers this activity as the delegate, so taps come
 * back through onSelect and onDelete. onSelect puts the index and a private flag into the result
 * intent and finishes. A back press finishes with result code CANCELED instead. Deletes go through
 * the private adapter, and once its count reaches zero the private grid, its label and the delete
 * button are hidden.
 */
package com.selverel.weightloss.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.selverel.libs.activities.Config;
import com.selverel.utils.Flurry;
import com.selverel.weightloss.R;
import com.selverel.widgets.IconSelectorViewWL;

import java.util.Observable;
import java.util.Observer;

public class ModelPickerActivity extends Flurry.Activity implements IconSelectorViewWL.Delegate {
	/**
	 * Index of the last model chosen through select(), read back by getPosition().
	 */
	private int position;	
	private static final String TAG = "ModelPicker";
	public static final int GET_PRIVATE_MODELS = 1;
	public static final int GET_PUBLIC_MODELS = 2;
	public static final int GALLERY_DIMENSIONS = 100;
	
	/**
	 * True when the last selection came from the private grid.
	 */
	public boolean privateSelected = false;
	
	IconSelectorViewWL publicModels;
	IconSelectorViewWL privateModels;
	
	ModelPickerAdapter publicAdapter;
	ModelPickerAdapter privateAdapter;
	
	boolean isHoneycomb;
	
	public interface DrawableFactory {
		Drawable createDrawable(Bitmap bmp);
	}
	/**
	 * Extends Observable so that the activity can watch the private adapter and react to deletes
	 * that finish later.
	 */
	public static abstract class ModelPickerAdapter extends Observable {
		Context context;
		public void setContext(Context context) { this.context = context; }
		public Context getContext() { return context; }
		public abstract int getCount();
		public abstract Drawable getDrawable(int position);
		public abstract Bitmap getBitmapUnscaled(int position);
		/**
		 * Calls getDrawable once for each index from 0 to getCount()-1, so an adapter with no
		 * models yields an empty array.
		 */
		public Drawable[] getDrawableArray() {
			int N = getCount();
			Drawable[] array = new Drawable[N];
			for (int i=0; i<N; i++) array[i] = getDrawable(i);
			return array;
		}
		public abstract void deleteModel(int position);
		
		/** call this from getBitmapUnscaled() to ensure mutability */
		public Bitmap getMutableUnscaledBitmap(int position) {
			Bitmap bmp = getBitmapUnscaled(position);
			// An immutable bitmap is copied as mutable ARGB_8888 and the source is recycled, so
			// callers must not keep using the bitmap that getBitmapUnscaled returned.
			if (!bmp.isMutable()) {
				Bitmap ret = bmp.copy(Bitmap.Config.ARGB_8888, true);
				bmp.recycle();
				return ret;
			}
			else return bmp;
		}
	}
	
	/**
	 * Returned by onBackPressed with no intent; it differs from Activity.RESULT_CANCELED, so
	 * callers must test for this value.
	 */
	public static final int CANCELED = 4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// True only on API 11 or later with an xlarge screen layout; the size bits are masked out
		// before the comparison.
		isHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB  && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
		this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Window features must be requested before setContentView adds content, so this has to
		// stay above it.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modelpicker); 
		
		publicModels = (IconSelectorViewWL) this.findViewById(R.id.public_models);
		
		// Config.run returns the adapter for the given request code; the cast assumes it yields a
		// ModelPickerAdapter.
		publicAdapter = (ModelPickerAdapter) Config.run(this, GET_PUBLIC_MODELS);
		publicModels.setDelegate(this);
		publicModels.setIcons(publicAdapter.getDrawableArray());
		publicModels.setAdapter(publicAdapter);
		
		privateModels = (IconSelectorViewWL) this.findViewById(R.id.private_models);
		privateAdapter = (ModelPickerAdapter) Config.run(this, GET_PRIVATE_MODELS);
		privateModels.setDelegate(this);
		privateModels.setAdapter(privateAdapter);
		// A delete confirmed later in the adapter's dialog hides the section once none is left.
		privateAdapter.addObserver(new Observer() {
			@Override
			public void update(Observable adapter, Object data) {
				if (privateAdapter.getCount() == 0) hidePrivate();
			}
		});
		
		Log.d(TAG, "private model count =" + privateAdapter.getCount());
		
		// The private grid gets icons only when it has models; otherwise the whole private section
		// is hidden at once.
		if (privateAdapter != null && privateAdapter.getCount() > 0)
			privateModels.setIcons(privateAdapter.getDrawableArray());
		else hidePrivate();
	}
	public void hidePrivate() {
		/* hide the private models, their label and the delete button */
		privateModels.setVisibility(View.GONE);
		findViewById(R.id.private_models_text).setVisibility(View.GONE);
		findViewById(R.id.delete_button).setVisibility(View.GONE);
	}
	public int getPosition() { return position;	}
	/**
	 * Scales by densityDpi/160, so at 320 dpi, 10 dp gives 10 × 2 = 20 px.
	 */
	public static float convertDpToPixel(float dp, Context context){
	    Resources resources = context.getResources();
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    float px = dp * (metrics.densityDpi / 160f);
	    return px;
	}
	
	
	/** call this to make the selection */
	public void select(int modelInt, boolean privateSelected) {
		position = modelInt;
		this.privateSelected = privateSelected;
		Intent startingIntent = new Intent();
		Bundle bundle = new Bundle();
		// The caller reads the keys "modelInt" and "privateSelected" from the result extras.
		bundle.putInt("modelInt",  position);
		bundle.putBoolean("privateSelected", privateSelected);
		startingIntent.putExtras(bundle);
		if (privateSelected) this.setResult(RESULT_OK, startingIntent);
		else this.setResult(RESULT_OK, startingIntent);
		finish(); 
	}
	
	/** call this to delete */
	public void deletePrivateModel(int position) {
		// The observer registered in onCreate may also hide the section; hiding twice only sets
		// GONE again.
		privateAdapter.deleteModel(position);
		// hide private if no models are left
		if (privateAdapter.getCount() == 0) hidePrivate();
	}
	@Override
	public void onBackPressed() {
		this.setResult(CANCELED);
		finish();
	}
	public void onDeletePressed(View view) {
		Button delButton = (Button)view;
		// Toggles delete mode on the private grid, and the label shows "Done" while deleting is
		// on.
		privateModels.setDeleting(!privateModels.isDeleting());
		if (privateModels.isDeleting()) delButton.setText("Done");
		else delButton.setText("Delete");
	}
	

	@Override
	public void onDelete(IconSelectorViewWL selector, int position) {
		deletePrivateModel(position);
	}

	@Override
	public void onSelect(IconSelectorViewWL selector, int position) {
		// Compared by identity: any selector other than publicModels counts as a private pick.
		if (selector == publicModels) 
			select(position, false);
		else select(position, true);
	}
}
