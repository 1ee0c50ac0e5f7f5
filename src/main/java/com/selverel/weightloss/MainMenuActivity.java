/*
 * Main menu screen: fills a bar menu with Camera (only when the device has a camera), Facebook and
 * Album buttons, styles the model button, and loads an ad. Each bar item carries an OptionsMenu
 * tag, and barPressed switches on that tag to call the matching photo-select handler inherited
 * from the parent activity.
 */
package com.selverel.weightloss;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.Button;

import com.selverel.drawables.ButtonDrawable;
import com.selverel.libs.activities.PhotoSelectActivity;
import com.selverel.utils.AdmobUtils;
import com.selverel.utils.DeviceInfo;
import com.selverel.widgets.BarButton;
import com.selverel.widgets.BarMenu;

public class MainMenuActivity extends PhotoSelectActivity implements BarMenu.BarMenuClicked {
	enum OptionsMenu {
		Camera, Facebook, Album,
	}
	@Override
	public void onCreate( Bundle savedBundle ) {

		super.onCreate(savedBundle);
		
		
		BarMenu bm = (BarMenu)findViewById(R.id.middle);
		
		if( DeviceInfo.supportsCamera() ) bm.addItem(R.drawable.button_camera, "Camera", OptionsMenu.Camera);
		bm.addItem(R.drawable.button_fb, "Facebook", OptionsMenu.Facebook);				
		bm.addItem(R.drawable.button_photo, "Album", OptionsMenu.Album);
		// Bar height is a tenth of the screen height, e.g. 192 px on a 1920 px screen.
		bm.setHeight( (int) Math.round(0.1*DeviceInfo.getScreenHeight()) );
		bm.rowReady();
		bm.delegate = this;
		
		
		Button modelBut = (Button)findViewById(R.id.modelBut);
		Drawable orig = modelBut.getBackground();
		// The original background is detached from the button before it is reused as the bottom
		// layer, under a ButtonDrawable.
		modelBut.setBackgroundDrawable(null);

		Drawable[] layers = new Drawable[] { orig, new ButtonDrawable() };
		modelBut.setBackgroundDrawable(new LayerDrawable( layers ));

		modelBut.setTextColor(0xffffffff);
		modelBut.getLayoutParams().height = (int) Math.round( 0.2*DeviceInfo.getScreenHeight() );
		
		AdmobUtils.setupAd(this, R.id.adView, "MainMenu");
		
	}
	@Override
	public void barPressed(BarMenu menu, BarButton b, Object tag ) {
		OptionsMenu item = (OptionsMenu)tag;
		switch( item ) {
		case Album:
			onAlbumButton(menu);
			break;
		case Facebook:
			onFacebookButton(b);
			break;
		case Camera:
			onCameraButton(b);
			break;
		default:
			break;
		}
		
	}
	

}
