/*
 * Checks under Robolectric that the package's launch intent opens MainActivity, that the activity
 * starts with the splash theme and switches to the app theme once created, and that the theme
 * colour, app label and launcher icon come from the app's own resources.
 */
package com.elvetor.customer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsUnderSplashThenTakesAppTheme() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch);
        // The activity is only built here, not created, so onCreate has not yet swapped the theme.
        assertEquals(R.style.Theme_App_SplashScreen, start.get().getThemeResId());
        // setup drives the activity through creation, which runs the setTheme call in onCreate.
        MainActivity activity = start.setup().get();
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
        // The default 0 is returned only if the theme lacks colorPrimary, so a mismatch shows up
        // here.
        assertEquals(app.getColor(R.color.colorPrimary), theme.getColor(0, 0));
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    }
}
