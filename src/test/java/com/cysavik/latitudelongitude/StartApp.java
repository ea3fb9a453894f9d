/*
 * Launches whatever activity the manifest marks as launcher, found through the package manager
 * rather than named in code, and prints the visible texts of its window. Host is given the grant,
 * address and fix before the activity is built, because setup() runs the whole start-up at once.
 * Output is a depth-first walk of the decor view, one line per non-empty visible text view.
 */
package com.cysavik.latitudelongitude;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric: launches the manifest's launcher activity with the location
 * permission granted, a GPS fix and a geocoder address from -Dlatitude, -Dlongitude and -Daddress,
 * and prints the texts the screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Each property falls back to the Champ de Mars point when absent; a non-numeric value
        // makes parseDouble throw, and the run fails before launching.
        double latitude = Double.parseDouble(System.getProperty("latitude", "48.8584"));
        double longitude = Double.parseDouble(System.getProperty("longitude", "2.2945"));
        String address = System.getProperty("address", "Champ de Mars, 5 Av. Anatole France, 75007 Paris, France");
        Host.grantLocation();
        Host.fromLocation = Host.address(address, null, latitude, longitude);
        Host.fix(latitude, longitude);

        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity is declared as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the screen has filled its
        // texts before they are printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view with text is printed and not walked further; buttons are text views, so
        // their labels print too. Empty text views print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
