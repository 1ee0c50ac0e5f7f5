/*
 * Sets up the application and acts as the central event handler for the shared photo and
 * model-picker screens. On start it loads the WeightAlgos library, fills the shared AppKeys,
 * registers itself through Config.setOnEventRunnable, and initialises WheelDefaults. Afterwards
 * run(...) answers events by the sender's type. For PhotoSelectActivity it returns a layout id or
 * an activity class, or it places a model bitmap in ActivityPasser and opens WeightLossActivity.
 * For ModelPickerActivity it returns a freshly built public or private model adapter.
 */
package com.selverel.weightloss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.selverel.libs.activities.Config;
import com.selverel.libs.activities.PhotoSelectActivity;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AppKeys;
import com.selverel.utils.MultiplexRunnable;
import com.selverel.weightloss.activities.ModelPickerActivity;
import com.selverel.weightloss.wheel.WheelDefaults;

import greendroid.app.GDApplication;

public class Application2 extends GDApplication implements MultiplexRunnable {
	
	@Override
	public void onCreate() {				
		super.onCreate();		
		
		WeightAlgos.loadLibrary();
		
		// set appKey data
		AppKeys appKeys = AppKeys.getShared();
		// The shared AppKeys instance gets this application as its context before its key fields
		// are filled in on the next lines.
		AppKeys.setContext(this);
		appKeys.flurryId = "YOUR_FLURRY_API_KEY";
		appKeys.facebookAppId = "YOUR_FACEBOOK_APP_ID";
		appKeys.admobId = "YOUR_ADMOB_ID";
		
		// Registers this object as the MultiplexRunnable that Config calls, so the run(...)
		// dispatch below only takes effect once onCreate has reached this line.
		Config.setOnEventRunnable(this);
		WheelDefaults.init();
	}
	
	/**
	 * Delegates to Class.isInstance, so a null o gives false rather than an exception.
	 */
	public boolean isInstance(Object o, Class<?> c) {
		return c.isInstance(o);
	}
	
	/**
	 * Bundled model drawables. The index read from ActivityPasser under "model" selects one of
	 * them through the adapter that getPublicModels builds.
	 */
	int modelImages[] = { R.drawable.model1 };
	
	/**
	 * Builds a new adapter on every call, with nothing cached. Each adapter gets the bundled image
	 * ids, the app resources and its own PickerDrawableFactory.
	 */
	public ModelResourceAdapter getPublicModels() {
		
		ModelResourceAdapter adapter = new ModelResourceAdapter();
		adapter.setImages(modelImages);
		adapter.setResources(getResources());			
		adapter.factory = new PickerDrawableFactory();
		
		return adapter;
	}	
	
	public ModelDirAdapter getPrivateModels() {
		ModelDirAdapter adapter = new ModelDirAdapter();
		// The private adapter is handed this application, rather than a fixed image list, to find
		// its models.
		adapter.setDir(this);
		adapter.factory = new PickerDrawableFactory();
		return adapter;
	}	
	
	/**
	 * Dispatches first on the sender's class and then on the event number. Any sender or event not
	 * matched below returns null.
	 */
	public Object run(Object sender, int event) {
		
		if( sender instanceof PhotoSelectActivity ) {
			Activity caller = (Activity)sender;
			
			if( event == 9 ) {
				return R.layout.mainmenu;	
			}
			
			if( event == 1 ) {
				return ModelPickerActivity.class;
			}
						
			if( event == 5 ) {
				Intent new_intent = new Intent( caller, WeightLossActivity.class );
				caller.startActivity(new_intent);
				return true;
			}
			
			if( event == 6 ) {
				// Falls back to -1 when nothing has been stored under "model". The bitmap is read
				// and stored before the activity starts, so WeightLossActivity can pick it up from
				// ActivityPasser.
				int index = ActivityPasser.getInt("model",-1);				
				ModelResourceAdapter adapter = getPublicModels();
				Bitmap model = adapter.getMutableUnscaledBitmap(index);
				ActivityPasser.set("image",model);
				// Only the bundled-model branch sets "public". The event 7 branch stores the image
				// without touching this flag.
				ActivityPasser.putBoolean("public",true);
					
				Intent new_intent = new Intent( caller, WeightLossActivity.class );
				caller.startActivity(new_intent);
				return true;
			}
			
			if( event == 7 ) {
				int index = ActivityPasser.getInt("model",-1);				
				ModelDirAdapter adapter = getPrivateModels();
				Bitmap model = adapter.getMutableUnscaledBitmap(index);
				ActivityPasser.set("image",model);
				
				Intent new_intent = new Intent( caller, WeightLossActivity.class );
				caller.startActivity(new_intent);
				return true;
			}									
		} else if( sender instanceof ModelPickerActivity ) {
			// ModelPickerActivity asks for adapters using its own constants, not the bare numbers
			// used for PhotoSelectActivity.
			if( event == ModelPickerActivity.GET_PUBLIC_MODELS ) {
				return getPublicModels();			
			}
			
			if( event == ModelPickerActivity.GET_PRIVATE_MODELS ) {
				return getPrivateModels();	
			}
		}
		
		return null;
	}
}
