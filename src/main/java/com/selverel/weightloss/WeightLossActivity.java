/*
 * Photo-editing screen that takes an image handed over through ActivityPasser, finds a face in it
 * and shows a before/after drawable whose "after" side is a morphed copy made slimmer by the
 * amount chosen on the BMI slider. Each slider change restarts a WeightLossThread, which redraws
 * the original into a working bitmap, runs WeightAlgos.reduceWeight around the face box and posts
 * the result to the UI thread. Alongside it a LoopInvalidateThread polls that thread's progress
 * about 15 times a second to drive the progress bars. A stats panel of AttributeCells edits the
 * shared WeightLossPlan through a two-wheel picker, and that plan can be saved with the photo as a
 * private model. Bar-menu and options-menu presses all go through menu(), which debounces them and
 * closes the plan panel before acting.
 */
package com.selverel.weightloss;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.selverel.JNIHelper;
import com.selverel.drawables.BeforeAfterDrawable;
import com.selverel.drawables.RoundRectButtonDrawable;
import com.selverel.math.MFRect;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AdmobUtils;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FaceDetectorUtils;
import com.selverel.utils.Flurry;
import com.selverel.utils.Timer;
import com.selverel.weightloss.wheel.LengthPickerHelper;
import com.selverel.weightloss.wheel.MassPickerHelper;
import com.selverel.weightloss.wheel.WheelDefaults;
import com.selverel.widgets.BarButton;
import com.selverel.widgets.BarMenu;
import com.selverel.widgets.BitmapView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.IOUtils;

import kankan.wheel.widget.WheelView;

public class WeightLossActivity extends Flurry.Activity implements BMISlider.SliderDelegate,  View.OnClickListener, BarMenu.BarMenuClicked
{
	private static final String TAG = "WeightLossActivity";
	BitmapView bitmapView;
	WeightLossThread weightLossThread;
	BeforeAfterDrawable beforeAfter;
    PlanLayout planLayout;
    LinearLayout statsLayout;
    WeightLossPlan weightLossPlan;
    FrameLayout bitmapContainer;
    FaceDetector.Face foundFace;
    /**
     * Index of the edited model in the private-model adapter; -1 means no private model exists
     * yet, and savePrivateModel then creates one and fills this in.
     */
    public int privateModelIndex = -1;
    /**
     * True only for a photo opened neither as private nor public; askSaveModel clears it so the
     * save question is asked once.
     */
    public boolean askSave = false;
    
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The previous screen must hand over the image; without one the activity finishes before
		// any layout is set.
		Bitmap bmp = (Bitmap) ActivityPasser.get("image");
		if (bmp == null) 
		{
			finish();
			return ;
		}
        setContentView(R.layout.main);
        
        // Setup jni helper class...
        JNIHelper.init(this);
       
        // Grab an instance of weightloss plan...
        weightLossPlan = WeightLossPlan.getCurrent();
        // A private model opens with the stats saved with it.
        if( ActivityPasser.getBoolean("private", false) && !ActivityPasser.getBoolean("public", false) )
        	loadPrivateModelData(ActivityPasser.getInt("model", -1));

        // Add the slider...
        BMISlider slider = new BMISlider(this);
        ViewGroup bmi = (ViewGroup) findViewById(R.id.bmislider);
        bmi.addView(slider);
        slider.setThumbImage(R.drawable.background_bmi);
        slider.setSlideDrawable(new TicksDrawable());
        // The slider holds the plan's own bmiParameters object, not a copy.
        slider.bmiParams = weightLossPlan.bmiParameters;
        slider.delegate  = this;
        
        // Add the draggable thumb display...
        BMIThumb thumb = new BMIThumb(this);
        slider.setThumbDrawable(thumb);
        // shows the BMI at the slider's start before the first drag
        slider.setValue(0f);
        
        // Add up all the stats...
        statsLayout = (LinearLayout) findViewById(R.id.stats);
        addStatItem("Current Weight", Units.newValue(weightLossPlan.bmiParameters.weight, Units.KILOGRAMS), AttributeMenu.Weight);
        addStatItem("Height", Units.newValue(weightLossPlan.bmiParameters.height, Units.METERS), AttributeMenu.Height);
        addStatItem("Age", Units.newValue(weightLossPlan.bmiParameters.age, Units.UNITLESS), AttributeMenu.Age);
        addStatItem("Gender", new BMI.Gender(weightLossPlan.bmiParameters.gender), AttributeMenu.Gender);
        addStatItem("Daily Activity Level", new BMI.ActivityLevel(weightLossPlan.bmiParameters.activityLevel), AttributeMenu.DailyActivityLevel);
        {
        	// The duration row is labelled in weeks and pluralized for display.
        	Units.Value time = Units.newValue(weightLossPlan.weeks, "week");
        	time.pluralize = true;
        	addStatItem("Time to achieve weight goals", time, AttributeMenu.Duration);
        }
        
        // Setup the bitmapview for our image
        bitmapView = new BitmapView(this);
        // A passed model index is kept only for a private, non-public model; every other case
        // resets it to -1.
        privateModelIndex = ActivityPasser.getInt("model", -1);
        boolean isPrivate = ActivityPasser.getBoolean("private", false);
        boolean isPublic = ActivityPasser.getBoolean("public", false);
        if( !isPrivate || isPublic )
        	privateModelIndex = -1;
        // The image is made a mutable RGBA bitmap before it becomes the "before" image.
        // ActivityPasser is cleared only after every passed value has been read, including the one
        // read by loadPrivateModelData above.
        bmp = BitmapUtils.makeMutableRGBA(bmp);
        ActivityPasser.clear();
        
        beforeAfter = new BeforeAfterDrawable();
        
        if (bmp != null) {
            beforeAfter.setBefore(bmp);
        	bitmapView.setDrawable(beforeAfter);
        }
        bitmapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        
        bitmapContainer = (FrameLayout) findViewById(R.id.piccontainer);
        bitmapContainer.addView(bitmapView);
        
        
        // Face detection runs on the "before" image and sets the faceBox field, which the morph
        // thread is given below; with no face the activity closes.
        if( !faceDetect(beforeAfter.getBefore()) )
        {
        	DialogUtils.makeToast("Could not find face");
        	finish();
        	return ;
        }
        bitmapView.invalidate();
        
        
        bitmapView.autoFitMethod = BitmapView.FIT_FILL;
        
        weightLossThread = new WeightLossThread();
        weightLossThread.originalBitmap = bmp;
        weightLossThread.faceBox = faceBox;
        // The invalidate thread must exist before setBitmapView, which writes into it.
        weightLossThread.invalidateThread = new LoopInvalidateThread();
        
        weightLossThread.setBitmapView(beforeAfter, bitmapView);
        showProgress(false);
        
        // Both picker helpers drive the same two WheelViews, so whichever helper's setup ran last
        // decides what the wheels show.
        massPickerHelper = new MassPickerHelper( (WheelView)findViewById(R.id.wheel_part1), 
        		  								 (WheelView)findViewById(R.id.wheel_part2) );
        
        lengthPickerHelper = new LengthPickerHelper( (WheelView)findViewById(R.id.wheel_part1), 
				 									 (WheelView)findViewById(R.id.wheel_part2) );
        
        
        {
        	Button btn = (Button)findViewById(R.id.cancelbtn);
        	btn.setOnClickListener(this);
        }
        
        {
        	Button btn = (Button)findViewById(R.id.addbtn);
        	btn.setOnClickListener(this);
        }
        // The picker stays hidden until a stat row is clicked.
        findViewById(R.id.wheel_layout).setVisibility(View.GONE);
        
        {
        	BarMenu barMenu = (BarMenu)findViewById(R.id.barmenu);
        	barMenu.delegate = this;
        	barMenu.setBackgroundResource(R.drawable.actionbarbg);
        	
        	barMenu.addItem(R.drawable.button_newphoto, "Photo", BarButtonsMenu.NewPhoto);
        	barMenu.addItem(R.drawable.button_stats, "Stats", BarButtonsMenu.Stats);
        	barMenu.addItem(R.drawable.button_plan, "Plan", BarButtonsMenu.Plan);
        	barMenu.addItem(R.drawable.button_compare, "Compare", BarButtonsMenu.Compare);
        	barMenu.addItem(R.drawable.button_finalize, "Finalize", BarButtonsMenu.Finalize);
        	// Called once, after every item has been added to the bar.
        	barMenu.rowReady();
        }
        
        findViewById(R.id.stats_close_button).setBackgroundDrawable(new BarButton.BarDrawable());
        findViewById(R.id.bmichart_button).setBackgroundDrawable(new RoundRectButtonDrawable());
        convertButtons((ViewGroup)findViewById(android.R.id.content));
        WheelDefaults.scaleIfNeeded( (ViewGroup)findViewById(android.R.id.content) );
        
        // Only a fresh photo, neither private nor public, triggers the save-as-model question when
        // the stats panel closes.
        if( !isPrivate && !isPublic )
        {
        	askSave = true;
        }
        else
        	askSave = false;
        
        planLayout = (PlanLayout)findViewById(R.id.plan);
        planLayout.setVisibility(View.GONE);
        
        setupAds();
	}
	
	/**
	 * Tags stored on each stat row so that onClick knows which plan attribute the wheel picker is
	 * editing.
	 */
	public enum AttributeMenu
	{
		Weight(1),
		Height(2),
		Age(3),
		Gender(4),
		DailyActivityLevel(5),
		Duration(6);
		
		AttributeMenu(int nativeInt)
		{
			this.nativeInt = nativeInt;
		}
		public int nativeInt;
		
		
	}
	
	public void setupAds()
	{
    	AdmobUtils.setupAd(this, (ViewGroup) findViewById(R.id.adView), "WeightLoss");
	}
	
	public void removeAds()
	{
    	ViewGroup viewgroup = (ViewGroup) findViewById(R.id.adView);
    	viewgroup.removeAllViews();
	}
	
	/**
	 * Tags given to BarMenu.addItem; barPressed casts the tag back to pick the action in menu().
	 */
	public static enum BarButtonsMenu
	{
		NewPhoto,
		Stats,
		Plan,
		Compare,
		Finalize
	}
	
	public static void convertButtons(ViewGroup start) {
		RoundRectButtonDrawable.convertButtons(start);
	}
	
	MFRect faceBox = null;
	/**
	 * Makes the detected box square using its height, keeping the center, then enlarges it by 10%
	 * about the center. For example, x=100, width=80, height=120 becomes x=80, width=120; its
	 * center is x=140, y+60; after scaling to 132×132 the box starts at x=74 and y-6. Returns
	 * false, logging, when no face is found.
	 */
	public boolean faceDetect(Bitmap bmp)
	{
		faceBox = FaceDetectorUtils.findFaceBox(bmp);
		if( faceBox == null )
		{
			Log.d(TAG, "No facebox found :(");
			return false;
		}
		else
		{
			// make the box square using its height, keeping the center
			float maxWidth = faceBox.height;
			faceBox.x = faceBox.x + ((faceBox.width/2.0f) - maxWidth/2.0f);
			faceBox.width = maxWidth;
			
			// recenter it based on the anchor point...
			faceBox.x += faceBox.width/2;
			faceBox.y += faceBox.height/2;
			
			faceBox.width *= 1.1f;
			faceBox.height *= 1.1f;
			
			faceBox.x -= faceBox.width/2;
			faceBox.y -= faceBox.height/2;
			Log.d(TAG, "Found facebox :)");
			return true;
		}
	}
	
	LengthPickerHelper lengthPickerHelper;
	MassPickerHelper massPickerHelper;
	
	/**
	 * Background loop that asks the UI thread to refresh the progress display, waits until that
	 * has happened, then sleeps for one frame interval, until it is cancelled.
	 */
	public class LoopInvalidateThread extends RestartableThread
	{
		/**
		 * Refreshes per second; 15 gives a sleep of round(1000/15) = 67 ms.
		 */
		double frequency = 15.0;
		Timer timer = new Timer();
		public View invalidateView;
		ReentrantLock lock = new ReentrantLock();
		/**
		 * Created on the thread that builds this object, which is the UI thread in onCreate, so
		 * posted runnables run there.
		 */
		Handler handler = new Handler();
		Runnable updateRunnable = new Runnable()
		{
			@Override
			public void run() {
				step();
			}
		};
		
		Runnable doneRunnable = new Runnable()
		{
			@Override
			public void run() {
				showProgress(false);
			}
		};
		
		
		/**
		 * Runs on the UI thread, reads the morph thread's progress and wakes the waiting loop.
		 */
		public void step()
		{
			lock.lock();
			setLoadingProgress(weightLossThread.progress());
			
			condition.signal();
			lock.unlock();
		}
		
		Condition condition = lock.newCondition();
		
		public void doInThread()
		{
			while( !isCanceled() )
			{
				timer.start();
				lock.lock();
				// Posting while holding the lock means step() cannot signal before await releases
				// the lock, so the wake-up is not lost.
				handler.post(updateRunnable);
				condition.awaitUninterruptibly();
				lock.unlock();
				
				double totalTime = 1.0/frequency;
				totalTime *= 1000.0;
				try
				{
					Thread.sleep( Math.round(totalTime) );
				}
				catch ( InterruptedException e ){ }
			}
		}
		
		/**
		 * Hides the progress container on the UI thread once the loop ends.
		 */
		public void done()
		{
			handler.post(doneRunnable);
		}
		
		
	}
	
	/**
	 * An open stats panel is closed through hideStats, which goes through menu() and so applies
	 * its debounce and save steps; otherwise the user is asked before leaving.
	 */
	public void onBackPressed()
	{
		if( statsLayout.getVisibility() != View.GONE )
		{
			hideStats(null);
			return ;
		}
		askToExit();
	}

	@Override 
	public void onDestroy()
	{
		// A morph still running is stopped, and waited for, before its bitmaps are recycled.
		if( weightLossThread != null )
		{
			weightLossThread.cancel();
			// The cast picks the thread field declared in RestartableThread, since field access
			// follows the static type; WeightLossThread's own field named thread would be chosen
			// without it.
			Thread running = ((RestartableThread) weightLossThread).thread;
			try { if( running != null ) running.join(); } catch( InterruptedException e ) { }
		}
		if( beforeAfter != null )
		{	
			beforeAfter.recycle();
		}
		super.onDestroy();
	}
	
	/**
	 * The listener passed here finishes the activity, which discards the current edits.
	 */
	public void askToExit()
	{
		DialogUtils.showAlert(	this, 
				  				"By choosing a new photo all changes will be lost. Are you sure?",
				  				"Yes", "No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
	}
	
	/**
	 * One reusable runnable that, posted to the UI handler, puts the given bitmap in as the
	 * "after" image and shows it. The bmp field is set just before each post.
	 */
	public static class UpdateBitmapRunnable implements Runnable 
	{
		BeforeAfterDrawable beforeAfter;
		Bitmap bmp;
		public static final int STATE_CHANGE = 1;
		public static final int STATE_POST_INVALIDATE = 2;
		int state = STATE_CHANGE;
		
		@Override
		public void run() 
		{
			if( state == STATE_CHANGE )
			{
				beforeAfter.setAfter(bmp);
				beforeAfter.showAfter();
			}
			else
			if( state == STATE_POST_INVALIDATE )
			{
				beforeAfter.postInvalidate();
			}
		}
		
	}
	
	/**
	 * Restartable morph job: each run rebuilds the after image from the original, using the
	 * current weightDiff and faceBox.
	 */
	public static class WeightLossThread extends RestartableThread
	{
		public Bitmap morphedBitmap;
		public Bitmap morphedCopy;
		public Bitmap originalBitmap;
		
		Thread thread = null;
		
		public int weightDiff;
		public MFRect faceBox;
		
		public void setBitmapView(BeforeAfterDrawable beforeAfter, BitmapView bview)
		{
			updateBitmap.beforeAfter = beforeAfter;
			invalidateThread.invalidateView = bview;
		}
		
		LoopInvalidateThread invalidateThread;
		
		/**
		 * How long the previous run took, in seconds; it stays -1 until a run has finished.
		 */
		double timeToFinish = -1.0;
		Timer timer = new Timer();
		
		/**
		 * Estimates progress as elapsed time over the previous run's duration, clamped to [0, 1].
		 * For example, 1 s elapsed after a 2 s run gives 0.5. Before any run has finished it
		 * returns -1, which shows the indefinite bar.
		 */
		public double progress()
		{
			synchronized (timer) {
				double ret = timer.seconds()/timeToFinish;
				if( ret > 1.0 )
					ret = 1.0;
				if( ret < 0.0 )
					ret = 0.0;
				if( timeToFinish < 0.0 ) // invalid?
					ret = -1.0;
				return ret;
			}
		}
		
		public WeightLossThread()
		{
		}
		
		UpdateBitmapRunnable updateBitmap = new UpdateBitmapRunnable();
		Handler handler = new Handler();
		
		/**
		 * Starts the progress loop, times the run, prepares the working bitmap, applies the
		 * reduction and posts the result. It returns early at each cancellation check.
		 */
		public void doInThread() 
		{
			invalidateThread.start();
			synchronized(timer)
			{
				timer.start();
			}
			// On the first run both working bitmaps are mutable ARGB_8888 copies of the original.
			if( morphedBitmap == null )
			{
				morphedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
				morphedCopy   = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			else
			{
				// On later runs the two buffers swap, so the previous result, now in morphedCopy,
				// is handed to the drawable before morphedBitmap is overwritten.
				Bitmap morphedSwap = morphedCopy;
				morphedCopy = morphedBitmap; 
				morphedBitmap = morphedSwap;
				
				updateBitmap.bmp = morphedCopy;
				handler.post(updateBitmap);
				
				//copy in original every time...
				Canvas originalCanvas = new Canvas(morphedBitmap);
				// Drawing the original back in means the reduction always starts from the
				// unmodified photo, so weightDiff acts as an absolute amount, not one added to the
				// last result.
				originalCanvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
			}
			
			if( isCanceled() )
				return ;
			
			// A zero difference leaves the working bitmap equal to the original.
			if( weightDiff != 0 )
			{
				WeightAlgos.reduceWeight(morphedBitmap, faceBox, weightDiff);
			}
			if( isCanceled() )
				return ;
			
			updateBitmap.bmp = morphedBitmap; 
			handler.post(updateBitmap);
			
			synchronized(timer)
			{
				// This run's duration becomes the estimate the next run's progress() divides by.
				timeToFinish = timer.seconds();
			}
		}
		
		/**
		 * Stopping the invalidate loop leads to its done(), which hides the progress container.
		 */
		public void done()
		{
			invalidateThread.cancel();
		}
	}
	
	/**
	 * The slider value is rounded to a whole amount for the morph; for example, 2.6 gives
	 * weightDiff 3. The unrounded value goes into the plan, and each change restarts the morph
	 * thread.
	 */
	@Override
	public void onSliderChanged(BMISlider slider, double newValue, boolean byUser) 
	{
		weightLossThread.weightDiff = (int)Math.round(newValue);
		weightLossThread.start(); 
		weightLossPlan.weightToLose = newValue;
	}

	/**
	 * Asks once whether to save the photo as a private model; askSave is cleared as soon as the
	 * dialog is shown, whatever the answer.
	 */
	public void askSaveModel()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("Would you like to save this photo as model?");
    	builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				savePrivateModel();
			}
		});
    	builder.setNegativeButton("No", null);
    	builder.show();
    	askSave = false;
	}
	
	boolean statsNeedSaving = false;
	ModelDirAdapter modelsAdapter = null; 
	/**
	 * Saves the "before" photo and the plan as a private model. A new model gets a fresh base path
	 * and file number, and both basePath.png and basePath.dat are written. After that the adapter
	 * is rescanned so privateModelIndex points at the new entry. An existing model rewrites only
	 * the .dat, and only when statsNeedSaving was set by a stat edit.
	 */
	public void savePrivateModel()
	{
		Bitmap bmp = beforeAfter.getBefore();
		// The private-model adapter is fetched from the application once and then reused.
		if( modelsAdapter == null )
			modelsAdapter = ((Application2)getApplication()).getPrivateModels();
		ModelDirAdapter adapter = modelsAdapter;
		
		String basePath = null;
		int fileNumber = -1;
		
    	if( privateModelIndex < 0 )
        {
        	basePath = adapter.getNewBasePath();
        	fileNumber = adapter.getFileNumber(basePath);
        	statsNeedSaving = true;
        }
        else
        	basePath = adapter.getBasePath(privateModelIndex);
    	
    	if( statsNeedSaving )
    	{
	    	if( privateModelIndex < 0 )
	    	{
    			Log.d(TAG, "Saving new model photo");
    			FileOutputStream fileOut;
    			try 
    			{
    				fileOut = new FileOutputStream(new File(basePath + ".png"));
					// PNG is lossless, so the quality argument of 0 does not reduce the saved
					// image.
					bmp.compress(Bitmap.CompressFormat.PNG, 0, fileOut);
	    			fileOut.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					DialogUtils.makeToast("Could not save the model");
					return;
				} 
	    	    catch (IOException e) 
	    		{
	    			e.printStackTrace();
					DialogUtils.makeToast("Could not save the model");
					return;
	    		}
	    	}
            
            // The plan data is rewritten on every save; the photo is written only for a new model.
            // A failed write leaves the model unsaved: statsNeedSaving stays set.
            FileOutputStream fileOut = null;
			try 
			{
				File dataFile = new File(basePath + ".dat");
				fileOut = new FileOutputStream(dataFile);
	            weightLossPlan.saveData(fileOut);
				fileOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				DialogUtils.makeToast("Could not save the model");
				return;
			} catch (IOException e) {
				e.printStackTrace();
				DialogUtils.makeToast("Could not save the model");
				return;
			} finally {
				IOUtils.closeQuietly(fileOut);
			}
	         
	        // Only a newly created model has fileNumber >= 0; its index is looked up after the
	        // adapter rescans its files.
	        if( fileNumber >= 0 )
	        {
	            if( privateModelIndex < 0 )
	            {
	            	adapter.recheckFiles();
	            	privateModelIndex = adapter.getFileIndex(fileNumber);
	            }
	        }
	        
	        statsNeedSaving = false;
    	}
	}

	/**
	 * Loads the plan saved with the private model at index into the current WeightLossPlan, using
	 * the adapter's "dat" file path for that index.
	 */
	public void loadPrivateModelData(int index)
	{
		ModelDirAdapter adapter = ((Application2)getApplication()).getPrivateModels();

		String dataPath = adapter.getFileInfo(index, "dat");
		weightLossPlan.loadData( new File(dataPath) );
	}
	
	ProgressBar progressBar = null;
	ProgressBar indefinateBar = null;
	boolean progressPercent = false;
	
	/**
	 * Shows or hides the progress container, touching its visibility only when it actually
	 * changes.
	 */
	public void showProgress(boolean show)
	{

		int vis;
		if( show )
			vis = View.VISIBLE;
		else
			vis = View.GONE;
		int cur = findViewById(R.id.progresscontainer).getVisibility();
		if( cur != vis )
			findViewById(R.id.progresscontainer).setVisibility(vis);
	}
	
	Timer repressTimer = new Timer();
	
	/**
	 * Shows the progress container and sets the bar from a progress value in [0, 1], or -1 for
	 * unknown. A negative value switches to the indefinite spinner, and any other value switches
	 * to the percentage bar.
	 */
	public void setLoadingProgress(double progress)
	{
		showProgress( true );

		// The bars are looked up once; the percentage bar runs from 0 to 1000 and starts hidden
		// behind the spinner.
		if( progressBar == null )
		{
			progressBar    = (ProgressBar) findViewById(R.id.progress);
			indefinateBar  = (ProgressBar)findViewById(R.id.indefinateProgress);
			int max = 1000;
			progressBar.setMax(max);
			
			progressBar.setVisibility(View.GONE);
			indefinateBar.setVisibility(View.VISIBLE);
			
			progressPercent = false;
		}
		// Scales progress to the bar's 0 to 1000 range; for example, 0.437 becomes 437, and the
		// unknown value -1 becomes -1000.
		int progressD = (int) Math.round( progress * 1000 );
		if( progressD < 0 )
		{
			if( progressPercent )
			{
				progressBar.setVisibility(View.GONE);
				indefinateBar.setVisibility(View.VISIBLE);
				progressPercent = false;
			}
		}
		else
		{
			if( !progressPercent ) // switch to percent progress
			{
				progressBar.setVisibility(View.VISIBLE);
				indefinateBar.setVisibility(View.GONE);
				progressPercent = true;
			}
		}
		
		progressBar.setProgress(progressD);
		  
		Log.d(TAG, "weightloss progress = "+100.0 * progress);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}
	
	public void showBMIChart(View v)
	{
		Intent intent = new Intent(this, ChartActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Central handler for the bar menu and the options menu. A press within 0.4 s of the previous
	 * one is ignored and returns false.
	 */
	public boolean menu(BarButtonsMenu menu)
	{
		// ignore presses that come too quickly after the previous one
		if(repressTimer.seconds() < 0.4)
			return false;
		repressTimer.start();
		// Switching to any other button saves and closes an open plan first, removes the plan's
		// ads and restores the activity's own.
		if( menu != BarButtonsMenu.Plan && planLayout.getVisibility() == View.VISIBLE )
		{
			planLayout.saveToPlan();
			planLayout.setVisibility(View.GONE);
			planLayout.removeAds();
			setupAds();
		}
        switch (menu) 
		{
		case NewPhoto:
			askToExit();
			return true;
		// Toggles the stats panel. On closing it hides the picker, then either asks once to save a
		// fresh photo or silently saves an existing private model.
		case Stats:
			toggleVisibility(statsLayout);
			boolean visible = statsLayout.getVisibility() == View.VISIBLE;
			if( !visible )
			{
				hideWheel();
				if( askSave )
					askSaveModel();
				else
				if( privateModelIndex >= 0 )	
					savePrivateModel();
			}
			// The debounce timer restarts again after any dialog or save work done above.
			repressTimer.start();
			return true;
		// Toggles the plan panel. Closing it saves the panel into the plan and gives the ad slot
		// back to the activity, while opening it loads the plan and shows the plan's own ads.
		case Plan:
			if(planLayout.getVisibility() == View.VISIBLE)
			{
				planLayout.saveToPlan();
				planLayout.setVisibility(View.GONE);
				planLayout.removeAds();
				setupAds();
			}
			else
			{
				planLayout.loadFromPlan();
				planLayout.setVisibility(View.VISIBLE);
				removeAds();
				planLayout.setupAds(this);
			}
			repressTimer.start();
			return true;
		case Compare:
			beforeAfter.toggle();
			return true;
		// Finalize hands both images on to the next screen.
		case Finalize:
			gotoFinalize();
			repressTimer.start();
			return true;
		}
		return false;
	}
	/**
	 * Each bar button's tag is a BarButtonsMenu value set in onCreate.
	 */
	@Override
	public void barPressed(BarMenu barMenu, BarButton button, Object tag) 
	{
		menu( (BarButtonsMenu) tag);
	}
	
	/**
	 * Closing goes through menu(Stats), so it toggles the panel and is subject to the 0.4 s
	 * debounce.
	 */
	public void hideStats(View view)
	{
		menu(BarButtonsMenu.Stats);
	}


	/**
	 * Throws and catches a RuntimeException only to print the current stack trace. It then passes
	 * the before and after bitmaps through ActivityPasser and starts FinalizeActivity.
	 */
	public void gotoFinalize()
	{
		try
		{
			throw new RuntimeException("getting stack trace");
		}
		catch( RuntimeException e)
		{
			e.printStackTrace();
			Intent intent = new Intent(this, FinalizeActivity.class);
			ActivityPasser.set("beforeimage", beforeAfter.getBefore());
			ActivityPasser.set("afterimage", beforeAfter.getAfter());
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.plan:
            return menu(BarButtonsMenu.Plan);
        case R.id.stats:
    		return menu(BarButtonsMenu.Stats);
        case R.id.finalize:
			return menu(BarButtonsMenu.Finalize);
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	public void showWheel()
	{
		findViewById(R.id.wheel_layout).setVisibility(View.VISIBLE);
	}
	
	public void hideWheel()
	{
		findViewById(R.id.wheel_layout).setVisibility(View.GONE);
	}
	
	/**
	 * Any state other than GONE, including INVISIBLE, becomes GONE; GONE becomes VISIBLE.
	 */
	public void toggleVisibility(View v)
	{
		if( v.getVisibility() != View.GONE )
			v.setVisibility(View.GONE);
		else
			v.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The attribute being edited and its row, remembered between a row click and the add button.
	 */
	AttributeMenu menuItemClicked = null;
	AttributeCell selectedCell = null;
	
	/**
	 * Row clicks set up the shared wheels for that attribute, read from the plan. Cancel hides the
	 * picker, and add writes the picked value into the plan and into the row's displayed value. A
	 * view can match a row and a button check at once only by id, so the checks are independent
	 * ifs.
	 */
	@Override
	public void onClick(View v)
	{
		if( v instanceof AttributeCell )
		{
			AttributeCell cell = (AttributeCell)v;
			menuItemClicked = (AttributeMenu) cell.data;
			selectedCell = cell;
			WheelView offsetWheelView = ((WheelView)findViewById(R.id.wheel_part2));
			// The second wheel is reset to its first item before each setup.
			offsetWheelView.setCurrentItem(0);
			
			if( cell.data == AttributeMenu.Weight )
			{
				massPickerHelper.setup();
				showWheel();
				massPickerHelper.setMass( weightLossPlan.bmiParameters.weight );
			}
			else
			if( cell.data == AttributeMenu.Height )
			{
				lengthPickerHelper.setup(50, 200);
				showWheel();
				lengthPickerHelper.setLength( weightLossPlan.bmiParameters.height );
			}
			else
			if( cell.data == AttributeMenu.Age )
			{
				lengthPickerHelper.unitlessName = "Years";
				lengthPickerHelper.setup(10, 120, Units.UNITLESS);
				showWheel();
				lengthPickerHelper.setLength( weightLossPlan.bmiParameters.age );
			}
			else
			if( cell.data == AttributeMenu.DailyActivityLevel )
			{
				lengthPickerHelper.unitlessName = "Activity Level";
				lengthPickerHelper.setup(BMI.ActivityLevel.names, Units.UNITLESS);
				showWheel();
				lengthPickerHelper.setIndex( weightLossPlan.bmiParameters.activityLevel );
			}
			else
			if( cell.data == AttributeMenu.Gender )
			{
				String names[] = {"Male","Female"};
				lengthPickerHelper.unitlessName = "Gender";
				lengthPickerHelper.setup(names, Units.UNITLESS);
				showWheel();
				// Stored MALE maps to index 0 ("Male"); any other value maps to index 1.
				if( weightLossPlan.bmiParameters.gender == BMI.MALE )
					lengthPickerHelper.setIndex( 0 );
				else
					lengthPickerHelper.setIndex( 1 );
			}
			else
			if( cell.data == AttributeMenu.Duration )
			{
				lengthPickerHelper.unitlessName = "Weeks";
				lengthPickerHelper.setup(1, 60, Units.UNITLESS);
				showWheel();
				lengthPickerHelper.setLength( weightLossPlan.weeks );
			}
		}
		if( v.getId() == R.id.cancelbtn )
		{
			hideWheel();
			massPickerHelper.finish();
			lengthPickerHelper.finish();
			
		}
		// Add relies on a row having been clicked first, since it writes through menuItemClicked
		// and selectedCell.
		if( v.getId() == R.id.addbtn )
		{
			hideWheel();
			if( menuItemClicked == AttributeMenu.Weight )
			{
				weightLossPlan.bmiParameters.weight = massPickerHelper.getMass();
				// The row's Units.Value is changed in place and shown by updateDisplay below.
				selectedCell.getValue().value = weightLossPlan.bmiParameters.weight;
			}
			else
			if( menuItemClicked == AttributeMenu.Height )
			{
				weightLossPlan.bmiParameters.height = lengthPickerHelper.getLength();
				selectedCell.getValue().value = weightLossPlan.bmiParameters.height;
			}
			else
			if( menuItemClicked == AttributeMenu.Age )
			{
				weightLossPlan.bmiParameters.age = lengthPickerHelper.getLength();
				selectedCell.getValue().value = weightLossPlan.bmiParameters.age;
			}
			else
			if( menuItemClicked == AttributeMenu.DailyActivityLevel )
			{
				weightLossPlan.bmiParameters.activityLevel = lengthPickerHelper.getIndex();
				selectedCell.getValue().value = weightLossPlan.bmiParameters.activityLevel;
			}
			else
			if( menuItemClicked == AttributeMenu.Gender )
			{
				int gender = lengthPickerHelper.getIndex();
				// Inverse of the mapping used when the picker opens: index 0 stores MALE, index 1
				// stores FEMALE.
				if( gender == 0 )
					weightLossPlan.bmiParameters.gender = BMI.MALE;
				else
					weightLossPlan.bmiParameters.gender = BMI.FEMALE;
				selectedCell.getValue().value = weightLossPlan.bmiParameters.gender;
			}
			else
			if( menuItemClicked == AttributeMenu.Duration )
			{
				// Weeks are stored as a whole number; for example, a picked 11.6 becomes 12.
				int weeks = (int)Math.round( lengthPickerHelper.getLength() );
				weightLossPlan.weeks = weeks;
				selectedCell.getValue().value = weightLossPlan.weeks;
			}
			
			selectedCell.updateDisplay();
			massPickerHelper.finish();
			lengthPickerHelper.finish();
			// Marks the plan as changed, so the next savePrivateModel for an existing model
			// rewrites its .dat file.
			statsNeedSaving = true;
		}
	}
	
	/**
	 * Adds a clickable stats row that shows a rounded value and carries data as its tag for
	 * onClick.
	 */
	void addStatItem( String name, Units.Value value, Object data )
	{
		value.roundDisplay = true;
		AttributeCell cell = new AttributeCell(this);
		cell.setStatus(name);
		cell.setValue(value);
		cell.setOnClickListener(this);
		cell.data = data;
		statsLayout.addView(cell);
	}
}
