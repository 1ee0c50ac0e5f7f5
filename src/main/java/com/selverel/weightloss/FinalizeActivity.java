/*
 * Shows a before image and an after image in two synced views, each a third of the screen tall,
 * along with the current plan and a bottom bar for going back, posting to Facebook, emailing,
 * sharing and saving. The images arrive through ActivityPasser, and the after view falls back to
 * the before image. Email builds an HTML summary of the weight change, exercises and foods and
 * attaches both images. Sharing and email write JPEG temp files whose paths stay in static fields
 * until the next onResume deletes them. Facebook authorization results come back through
 * onActivityResult.
 */
package com.selverel.weightloss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.selverel.libs.facebook.FacebookAuthPostListener;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AppKeys;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.Flurry;
import com.selverel.widgets.BarButton;
import com.selverel.widgets.BarMenu;
import com.selverel.widgets.BitmapView;
import com.selverel.widgets.SyncedBitmapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class FinalizeActivity extends Flurry.Activity implements BarMenu.BarMenuClicked
{
	private static final String TAG = "FinalizeActivity";

	/**
	 * In onCreate, each view is set as the other's sync partner.
	 */
	SyncedBitmapView before, after;
	
	/**
	 * Set only in postOnFb, and until then onActivityResult forwards nothing.
	 */
	Facebook facebook;
	//enum of possible menu items:
	public enum MenuEnum
	{
		/**
		 * Each value is the id given to addItem and cast back in barPressed.
		 */
		Back, Facebook, Email, Share, Save
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalize);
		
		before = (SyncedBitmapView) findViewById(R.id.beforebitmap);
		after = (SyncedBitmapView) findViewById(R.id.afterbitmap);
		
		before.setSync(after);
		after.setSync(before);
		
		// Both bitmaps are taken before the ActivityPasser.clear call further down.
		before.setBitmap((Bitmap)ActivityPasser.get("beforeimage"));
		after.setBitmap((Bitmap) ActivityPasser.get("afterimage"));
		if (after.getBitmap() == null)
		{
			// if no after image, use the original instead
			after.setBitmap(before.getBitmap());
		}
		
		before.autoFitMethod = BitmapView.FIT_INSIDE;
		after.autoFitMethod = BitmapView.FIT_INSIDE;
		
		ActivityPasser.clear();
		
		
		// The height is 4/12 of the screen height in integer math, so 1280 pixels gives 5120 / 12
		// = 426.
		final int h = 4 * DeviceInfo.getScreenHeight() / 12;
		before.getLayoutParams().height = h;
		after.getLayoutParams().height = h;

		//-------------------------------------------------------
		//-- Set up bottom buttons
		BarMenu menu = (BarMenu) findViewById(R.id.bottombar);
		
		menu.addItem(R.drawable.button_back,		"Back", 	MenuEnum.Back);
		menu.addItem(R.drawable.button_fb,			"Facebook", MenuEnum.Facebook);
		
		// Email and Share buttons exist only when the device reports support, so barPressed sees
		// those ids only then.
		if (DeviceInfo.supportsEmailWithMultipleAttachments())
		{
			menu.addItem(R.drawable.button_email,	"Email",	MenuEnum.Email);
		}
		
		if (DeviceInfo.supportsSharingImage()) {
			menu.addItem(R.drawable.button_share,	"Share",	MenuEnum.Share);
		}
		menu.addItem(R.drawable.button_save,		"Save",		MenuEnum.Save);

		menu.rowReady();
		menu.delegate = this;

		
		//setup footer for plan
		final PlanLayout plan = (PlanLayout) this.findViewById(R.id.plan);
		// editing is hidden first, so the rows are made without their close buttons
		plan.hideEditing();
		// the rows the plan holds are the ones the user saw; a random plan only when it holds none
		ExercisePlan shown = WeightLossPlan.getCurrent().exercisePlan;
		plan.userEdited = !shown.exercises.isEmpty() || !shown.foods.isEmpty();
		plan.loadFromPlan();
		plan.setupAds(this, "Finalize");
		
	}
	
	@Override
	public void barPressed(BarMenu menu, BarButton instance, Object id)
	{
		final MenuEnum button = (MenuEnum) id;
		switch (button)
		{
			case Back:
				finish();
				break;
			case Facebook:
				askForFacebook();
				break;
			case Email:
				sendEmail(); 
				break;
			case Share:
				shareImage(this,after.getBitmap());
				break;
			case Save:
				BitmapUtils.saveToPictures(this,after.getBitmap(),"weightloss");
				break;
			default:
				break;
    	}
	}

	/**
	 * Writes each exercise's title, minutes and burn, rounded to whole calories at the plan's
	 * weight, as an HTML block for the email body.
	 */
	public String getHTMLExercises()
	{
		StringWriter htmltext = new StringWriter();
		htmltext.write("Exercises");
		
		WeightLossPlan plan = WeightLossPlan.getCurrent();
		for (int i=0; i<plan.exercisePlan.exercises.size();i++)
		{
			ExercisePlan.ExerciseItem exerciseItem = plan.exercisePlan.exercises.get(i);
			htmltext.write(exerciseItem.getTitle()+"<br />");
			htmltext.write("\t"+exerciseItem.getMinutes()+" min | ");
			
			// The plan weight is in kilograms.
			int calories = (int) Math.round(exerciseItem.getCalories(plan.bmiParameters.weight));
			htmltext.write(calories + "Cal<br />");
		}
		htmltext.write("<br /><br />");
		return htmltext.toString();
	}
	
	/**
	 * Lists each food with its title, count, serving name and calorie total, and getCalories
	 * already includes the count.
	 */
	public String getHTMLFoods()
	{
		StringWriter htmltext = new StringWriter();
		htmltext.write("Food");
		WeightLossPlan plan = WeightLossPlan.getCurrent();
		for (int i=0; i<plan.exercisePlan.foods.size();i++)
		{
			ExercisePlan.DietItem foodItem = plan.exercisePlan.foods.get(i);
			htmltext.write(foodItem.getTitle()+"<br />");
			htmltext.write("\t"+foodItem.getCount()+"x ");
			htmltext.write(foodItem.getServingName()+" | ");
			
			int calories = Math.round(foodItem.getCalories());
			htmltext.write(calories+" Cal<br />");
		}
		htmltext.write("<br /><br />");
		return htmltext.toString();
	}

	public void sendEmail()
	{
		String htmlText = "Check out my weight loss simulation with the Weight Loss Android app. " +
				"<br /><br />";

		// Shows the amount of weightToLose. A positive value reads as gained, so -5 shows as 5
		// "lost" and 5 as 5 "gained".
		htmlText += Units.Mass.displayStringRounded(Math.abs(WeightLossPlan.getCurrent().weightToLose));
		if (WeightLossPlan.getCurrent().weightToLose>0)
			htmlText += " gained";
		else
			htmlText += " lost";
		htmlText +="<br /><br />";
		htmlText += getHTMLExercises();
		htmlText += getHTMLFoods();

		email(this, before.getBitmap(), after.getBitmap(), "Weight Loss", htmlText);
	}
	
	//used for holding onto temp files when the app pauses
	//so they can be deleted when we resume
	static File tempFile1 = null, tempFile2 = null;  
	
	@Override
	protected void onResume()
	{
		//clean up temp files
		if (tempFile1 != null && tempFile1.exists())
			tempFile1.delete();

		if (tempFile2 != null && tempFile2.exists())
			tempFile2.delete();
		
		super.onResume();
	}

	public void askForFacebook()
	{	
		// Only the OK button starts postOnFb, and Cancel just closes the dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Facebook");
		builder.setMessage(getString(R.string.post_facebook_msg));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				postOnFb();
				System.gc();
			}
		});
		
		builder.setNegativeButton(getString(R.string.cancel), null);
		builder.show();
	}
	
	/**
	 * Uses the Facebook helper class to post onto the user's stream with facebook,
	 * offering the bitmap after.getBitmap() as the photo.
	 */
	private void postOnFb()
	{
		// start facebook api
		facebook = FacebookHelper.getFacebook();
		// The listener gets the after bitmap before authorize starts, so the photo is set by the
		// time authorization reports back.
		final FacebookAuthPostListener facebookAuthDialogListener = new FacebookAuthPostListener(this,facebook);
		facebookAuthDialogListener.postBitmap = after.getBitmap();

		final String pubPerm = "publish_stream";
		// Asks for the publish_stream permission, and the login result arrives in
		// onActivityResult, which passes it to authorizeCallback.
		facebook.authorize(this, new String[] { pubPerm }, facebookAuthDialogListener);
	}
	
	/**
	 * Writes the bitmap as a quality-80 JPEG into a new temp file in the app's external files
	 * directory, then opens a Share chooser with an ACTION_SEND intent pointing at that file. An
	 * IOException is logged and no chooser opens. An OutOfMemoryError during compression deletes
	 * the partial file and shows a toast.
	 */
	public static void shareImage(Flurry.Activity activity, Bitmap bitmap)
	{
		Context c = AppKeys.getContext();
		FileOutputStream fos1 = null;
		try
		{
			File picturesDir = c.getExternalFilesDir(null); 
			tempFile1 = File.createTempFile("weightloss_attachment", ".jpg", picturesDir);
			fos1 = new FileOutputStream(tempFile1);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos1);
			// Closed here so the JPEG is fully written before its Uri goes out, and the second
			// close in finally has no effect.
			fos1.close();
		}
		catch (IOException e)
		{
			Log.d(TAG, e.getMessage());
    		return;
    	}
		catch (OutOfMemoryError e)
		{
			// the half-written file goes
			IOUtils.closeQuietly(fos1);
			tempFile1.delete();
			Toast.makeText(activity, "Not enough memory", Toast.LENGTH_SHORT).show();
			return;
		}
		finally
		{
			IOUtils.closeQuietly(fos1);
		}
		
		
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");

        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile1));
        
    	// The model string is only logged.
    	String hw = DeviceInfo.getDeviceModel().toLowerCase();
    	Log.d(TAG, "device model = ["+hw+"]");
        
        intent = Intent.createChooser(intent, "Share");
        
        activity.startActivity(intent);

	}
	
	/**
	 * Shows the progress spinner and builds an ACTION_SEND_MULTIPLE intent with the subject and
	 * HTML-converted text. It writes both bitmaps as quality-80 JPEG temp files, attaches them
	 * before-then-after and opens an Email chooser. The spinner is turned off on both the
	 * IOException path and the normal path.
	 */
	public static void email(Flurry.Activity activity, Bitmap before, Bitmap after, String subject, String text)
	{   
		Log.d("Finact", "temp file: got here");
		activity.setProgressBarIndeterminateVisibility(true);
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    	
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
    	// Html.fromHtml turns the br tags into line breaks in styled text.
    	emailIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(text));
		
		FileOutputStream fos1 = null, fos2 = null;
		try
		{
			//save bitmaps to external storage so they can be attached
			File picturesDir = activity.getExternalFilesDir(null); 
			
			tempFile1 = File.createTempFile("weightloss_attachment", ".jpg", picturesDir);
			tempFile2 = File.createTempFile("weightloss_attachment2", ".jpg", picturesDir);
			fos1 = new FileOutputStream(tempFile1);
			before.compress(Bitmap.CompressFormat.JPEG, 80, fos1);
			fos1.close();
			fos2 = new FileOutputStream(tempFile2);
			after.compress(Bitmap.CompressFormat.JPEG, 80, fos2);
			fos2.close();
		}
		catch (IOException e)
		{
			Log.d(TAG, e.getMessage());
			activity.setProgressBarIndeterminateVisibility(false);
    		return;
    	}
		finally
		{
			IOUtils.closeQuietly(fos1);
			IOUtils.closeQuietly(fos2);
		}
		
		ArrayList<Uri> uris = new ArrayList<Uri>(2);
		uris.add(Uri.fromFile(tempFile1));
		uris.add(Uri.fromFile(tempFile2));
        
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris);
		activity.setProgressBarIndeterminateVisibility(false);
		activity.startActivity(Intent.createChooser(emailIntent, "Email"));

	}
	
	/**
	 * Rotation changes the screen height, so both views get the 4/12 height again and the parent
	 * is asked to lay out with it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		final int h = 4 * DeviceInfo.getScreenHeight() / 12;
		before.getLayoutParams().height = h;
		after.getLayoutParams().height = h;
		before.getParent().requestLayout();
		
	}
	
	
	

	/**
	 * Only the Facebook login flow is handled here, and while no Facebook session has been
	 * started, results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (facebook!=null)
			facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	

}
