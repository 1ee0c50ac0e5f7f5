package greendroid.app;

import android.app.Application;

/**
 * Stand-in for GreenDroid's GDApplication (not served by any registry): a plain Application.
 */
public class GDApplication extends Application {
}
