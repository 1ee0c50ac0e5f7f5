/*
 * Starts the app as the launcher does and checks the main menu: the application class, the layout,
 * the photo buttons, the model button and the ad view. It also runs the native morph once and
 * writes a picture of the menu. The camera button appears only when the package manager reports a
 * camera, so the bar has three buttons with the feature and two without it.
 */
package com.selverel.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.google.ads.AdView;
import com.selverel.libs.activities.Config;
import com.selverel.widgets.BarMenu;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class StartTest extends AppTest {

	/** The host starts Application2, then the launcher's main menu; its picture goes to target/mainmenu.png. */
	@Test
	public void startsAtTheMainMenu() throws Exception {
		// Declared before the menu is built, so the camera button is there to tap.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		MainMenuActivity menu = mainMenu();

		assertTrue(RuntimeEnvironment.getApplication() instanceof Application2);
		assertEquals(R.layout.mainmenu, Config.run(menu, 9));
		BarMenu bar = (BarMenu) menu.findViewById(R.id.middle);
		// Camera, Facebook and Album: three buttons in the bar's first child.
		assertEquals(3, ((ViewGroup) bar.getChildAt(0)).getChildCount());
		tap(menu, "Camera");
		tap(menu, "Facebook");
		tap(menu, "Album");
		assertEquals("Choose a model", ((Button) menu.findViewById(R.id.modelBut)).getText().toString());
		ViewGroup ads = (ViewGroup) menu.findViewById(R.id.adView);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		// the native library is loaded: a morph of nothing returns at once
		WeightAlgos.reduceWeight(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0, 0, 4, 4, 0);

		// The path is relative to the working directory; if target/ is missing, opening the stream
		// throws and the test fails.
		FileOutputStream out = new FileOutputStream(new File("target/mainmenu.png"));
		screenshot(menu).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void noCameraNoCameraButton() {
		MainMenuActivity menu = mainMenu();
		BarMenu bar = (BarMenu) menu.findViewById(R.id.middle);
		// Without the camera feature only two buttons remain.
		assertEquals(2, ((ViewGroup) bar.getChildAt(0)).getChildCount());
	}
}
