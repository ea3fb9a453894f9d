/*
 * Drives LatitudeNewMainActivity and CoordinateConverterActivity under Robolectric, with Host
 * installed as a shadow, and checks the coordinate texts, dialogs, toasts, clipboard and started
 * intents they produce. Each test seeds Host with a location grant, a geocoder address and a GPS
 * fix before the activity is built, because the values are read during setup. The helpers keep the
 * latest launch in a static controller, click a view and idle the main looper so that posted work
 * runs, then read back the next started intent. Results are fed straight into onActivityResult to
 * check how each request code changes what the screen shows.
 */
package com.cysavik.latitudelongitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher, LatitudeNewMainActivity, with its helpers and the converter dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class NewMainScreenTest {
    /**
     * Address line that launchAt makes the geocoder return; the tests expect it back in the
     * address view, the clipboard, the share text and the converter extras.
     */
    private static final String PARIS = "Champ de Mars, Paris";

    @Before
    public void setUp() {
        // Tests assign static Host fields such as fromLocation and fromName, so they are reset
        // before each test to stop one test's address or fix from reaching the next.
        Host.reset();
    }

    /**
     * Controller of the most recent launch, kept so that a test can later pause, stop and destroy
     * that same activity; each launch() replaces it.
     */
    private static ActivityController<LatitudeNewMainActivity> screen;

    private static LatitudeNewMainActivity launch() {
        // setup() runs the lifecycle through resume, so everything the first assertions check has
        // already happened when this returns.
        screen = Robolectric.buildActivity(LatitudeNewMainActivity.class).setup();
        return screen.get();
    }

    private static LatitudeNewMainActivity launchAt(double latitude, double longitude) {
        // Permission, address and fix are seeded before launch because the screen reads them while
        // it is set up; the geocoder answer carries the same coordinates as the fix.
        Host.grantLocation();
        Host.fromLocation = Host.address(PARIS, "France", latitude, longitude);
        Host.fix(latitude, longitude);
        return launch();
    }

    private static Intent click(LatitudeNewMainActivity activity, View button) {
        button.performClick();
        // Idling the main looper runs whatever the click posted, so a started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the queue, so each click reads only
        // the intent it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startRunsConsentAndAdsAndShowsDecimalDmsAndAddressThenFollowsFixes() {
        LatitudeNewMainActivity activity = launchAt(48.8584, 2.2945);
        assertTrue(activity.adConfig.canRequestAds());
        assertTrue(activity.adsInitStarted.get());
        assertEquals("48.8584", activity.latitudeText.getText().toString());
        assertEquals("2.2945", activity.longitudeText.getText().toString());
        // Worked example: for 48.8584 the degrees are 48, 0.8584×60 = 51.504 gives 51', and
        // 0.504×60 = 30.24 gives the seconds; for 2.2945, 0.2945×60 = 17.67 gives 17', and 0.67×60
        // = 40.2".
        assertEquals("N 48°51'30.24\"", activity.dmsLatitudeText.getText().toString());
        assertEquals("E 2°17'40.2\"", activity.dmsLongitudeText.getText().toString());
        assertEquals(PARIS, activity.addressText.getText().toString());

        // A later fix replaces the first. Negative values become S and W with positive degrees:
        // 0.5×60 = 30' and 0.25×60 = 15', with 0 seconds.
        shadowOf(Host.locationManager()).simulateLocation(Host.fix(-33.5, -70.25));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-33.5", activity.latitudeText.getText().toString());
        assertEquals("S 33°30'0\"", activity.dmsLatitudeText.getText().toString());
        assertEquals("W 70°15'0\"", activity.dmsLongitudeText.getText().toString());

        // Once the screen is destroyed, no listener it gave the location manager may stay
        // registered.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(Host.locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void gpsOffDialogOpensLocationSettingsAndTheirResultStartsUpdates() {
        Host.grantLocation();
        // With GPS off at launch, the screen shows the enable dialog whose positive button opens
        // the location source settings.
        shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LatitudeNewMainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is disabled in your device. Would you like to enable it?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // receiveResult finds this request code from the same intent, so the results below reach
        // onActivityResult with 4.
        assertEquals(4, settings.requestCode);

        // The cancelled result arrives while location is off. Location, GPS and a fix are seeded
        // only afterwards, so the OK result is the one that leads to 48.8584 being shown.
        shadowOf(Host.locationManager()).setLocationEnabled(false);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Host.locationManager()).setLocationEnabled(true);
        shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Host.fix(48.8584, 2.2945);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("48.8584", activity.latitudeText.getText().toString());

        launch();
        // getLatestAlertDialog gives the most recent dialog shown in the run; its negative button
        // must leave it closed.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
    }

    @Test
    public void deniedPermissionShowsRetryWhichAsksAgainAndAGrantRestartsTheScreen() {
        // Without a grant, launch leaves the coordinate views unset, so latitudeText is null and
        // the retry button stays hidden.
        LatitudeNewMainActivity activity = launch();
        assertNull(activity.latitudeText);
        assertEquals(View.GONE, activity.retryButton.getVisibility());
        // -1 and 0 are the platform's PERMISSION_DENIED and PERMISSION_GRANTED values for each of
        // the requested permissions.
        activity.onRequestPermissionsResult(1, LatitudeNewMainActivity.locationPermissions, new int[]{-1, -1});
        assertEquals("Sorry, in order for this App to function, you must enable the Location on your device!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        shadowOf(activity).clearNextStartedActivities();
        activity.retryButton.performClick();
        // Retry must request the location permissions again, with the same first entry.
        assertEquals(LatitudeNewMainActivity.locationPermissions[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        Host.grantLocation();
        shadowOf(activity).clearNextStartedActivities();
        // Once the grant is in place, a granted result must finish this activity and start a new
        // one; building from that intent shows the new screen does set up its views.
        activity.onRequestPermissionsResult(1, LatitudeNewMainActivity.locationPermissions, new int[]{0, 0});
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        LatitudeNewMainActivity restarted = Robolectric.buildActivity(LatitudeNewMainActivity.class, restart).setup().get();
        assertNotNull(restarted.latitudeText);
    }

    @Test
    public void buttonsDoWhatTheirLabelsSay() {
        LatitudeNewMainActivity activity = launchAt(48.8584, 2.2945);
        // By default, button4 copies the decimal pair with no space after the comma.
        click(activity, activity.button4);
        assertEquals("48.8584,2.2945", Host.clipboardText());
        assertEquals("48.8584,2.2945 is copied to clipboard, you can paste anywhere you want", ShadowToast.getTextOfLatestToast());

        Intent decimal = click(activity, activity.button5);
        assertEquals(CoordinateConverterActivity.class.getName(), started(decimal));
        // The converter gets title, address and coordinate text under these extra keys; for DMS
        // the pair is the two DMS strings joined by a comma and a space.
        assertEquals("Decimal Degrees", decimal.getStringExtra("com.latitudelongitude.gpscoordinates.Title"));
        assertEquals(PARIS, decimal.getStringExtra("com.latitudelongitude.gpscoordinates.Address"));
        assertEquals("48.8584, 2.2945", decimal.getStringExtra("com.latitudelongitude.gpscoordinates.LatLong"));
        Intent dms = click(activity, activity.button6);
        assertEquals("Degrees Minutes Seconds", dms.getStringExtra("com.latitudelongitude.gpscoordinates.Title"));
        assertEquals("N 48°51'30.24\", E 2°17'40.2\"", dms.getStringExtra("com.latitudelongitude.gpscoordinates.LatLong"));

        // button7 and button10 are started for result with code 1 and button8 with 0;
        // onActivityResult below tells the returned data apart by these codes.
        activity.button7.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchLatitudeLongitudeActivity.class.getName(), started(search.intent));
        assertEquals(1, search.requestCode);
        activity.button8.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LatitudeSettingsActivity.class.getName(), started(settings.intent));
        assertEquals(0, settings.requestCode);
        assertEquals(PermissionActivity.class.getName(), started(click(activity, activity.button9)));
        activity.button10.performClick();
        ShadowActivity.IntentForResult load = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoadLatitudeActivity.class.getName(), started(load.intent));
        assertEquals(1, load.requestCode);
        assertEquals("https://location-share.example", click(activity, activity.button11).getDataString());
        assertEquals("market://details?id=com.cysavik.latitudelongitude", click(activity, activity.rateImageButton).getDataString());

        // Share goes through a chooser that wraps the send intent. The message is the address and
        // both coordinates, then a link with them as query parameters.
        Intent chooser = click(activity, activity.shareImageButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("I am at: \n" + PARIS + "\nLat: 48.8584, Lng: 2.2945\nhttps://location-share.example/my-location.php?lat=48.8584&lng=2.2945",
                Host.sharedText(chooser));

        // A search result with code 1 replaces the live fix; button0 must bring the live fix back
        // and turn updates on again, so the latitude returns to 48.8584.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Latitude", "10").putExtra("Longitude", "20").putExtra("Address", ""));
        click(activity, activity.button0);
        assertEquals("48.8584", activity.latitudeText.getText().toString());
        assertTrue(activity.updatesEnabled);
    }

    @Test
    public void searchResultShowsThePlaceAndHoldsItAgainstLaterFixes() {
        LatitudeNewMainActivity activity = launchAt(48.8584, 2.2945);
        // The geocoder answer is swapped before the result, so the reverse lookup for the searched
        // point gives the Sydney address.
        Host.fromLocation = Host.address("Sydney Opera House", "Australia", -33.8568, 151.2153);
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Latitude", "-33.8568").putExtra("Longitude", "151.2153").putExtra("Address", ""));
        assertEquals("-33.8568", activity.latitudeText.getText().toString());
        assertEquals("Sydney Opera House", activity.addressText.getText().toString());
        // A later GPS fix must not overwrite a searched place, so the latitude stays -33.8568.
        shadowOf(Host.locationManager()).simulateLocation(Host.fix(1, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-33.8568", activity.latitudeText.getText().toString());

        Host.fromName = Host.address("Colosseum, Rome", "Italy", 41.8902, 12.4922);
        // With empty coordinates and a non-empty address, the place is looked up by name through
        // Host.fromName instead.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Latitude", "").putExtra("Longitude", "").putExtra("Address", "Colosseum"));
        assertEquals("41.8902", activity.latitudeText.getText().toString());
        // A result whose three extras are all empty changes nothing, and the Rome latitude stays.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Latitude", "").putExtra("Longitude", "").putExtra("Address", ""));
        assertEquals("41.8902", activity.latitudeText.getText().toString());
    }

    @Test
    public void settingsResultChangesTheNextCopyAndShare() {
        LatitudeNewMainActivity activity = launchAt(48.8584, 2.2945);
        // Option "3" for copy and share and an empty custom message are saved first. Request code
        // 0 makes the screen pick them up, so the next copy is the coordinates then the address on
        // a new line, and the share is the address alone.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefCopyTextOption", "3")
                .putString("prefShareTextOption", "3").putString("prefCustomMessage", "").commit();
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        click(activity, activity.button4);
        assertEquals("48.8584,2.2945\n" + PARIS, Host.clipboardText());
        Intent chooser = click(activity, activity.shareImageButton);
        assertEquals(PARIS, Host.sharedText(chooser));
        // The subject is read from the send intent that the chooser carries under EXTRA_INTENT.
        assertEquals("I am at", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateButtonShowsFromTheSixthLaunch() {
        // The application's default preferences are the ones the activity reads. With the usage
        // count at 4, the first launch below still hides the rate button and the second shows it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("com.latitudelongitude.gpscoordinates.count_usage", 4).commit();
        assertEquals(View.GONE, launchAt(48.8584, 2.2945).rateImageButton.getVisibility());
        assertEquals(View.VISIBLE, launch().rateImageButton.getVisibility());
    }

    @Test
    public void converterDialogCopiesAndSharesItsButtonTexts() {
        // The converter is built directly with the three extras the main screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordinateConverterActivity.class)
                .putExtra("com.latitudelongitude.gpscoordinates.Title", "Decimal Degrees")
                .putExtra("com.latitudelongitude.gpscoordinates.Address", PARIS)
                .putExtra("com.latitudelongitude.gpscoordinates.LatLong", "48.8584, 2.2945");
        CoordinateConverterActivity converter = Robolectric.buildActivity(CoordinateConverterActivity.class, intent).setup().get();
        assertEquals("Decimal Degrees", converter.getTitle().toString());
        // Copy takes the address extra and share takes the coordinate extra, each with its own
        // toast or chooser.
        converter.copyButton.performClick();
        assertEquals(PARIS, Host.clipboardText());
        assertEquals(PARIS + " is copied to clipboard, you can paste anywhere you want", ShadowToast.getTextOfLatestToast());
        converter.shareButton.performClick();
        Intent chooser = shadowOf(converter).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("48.8584, 2.2945", Host.sharedText(chooser));

        // Built with no extras, the converter shows the labels Copy and Share on its two buttons.
        CoordinateConverterActivity untitled = Robolectric.buildActivity(CoordinateConverterActivity.class).setup().get();
        assertEquals("Copy", ((Button) untitled.findViewById(R.id.copyButton)).getText().toString());
        assertEquals("Share", untitled.shareButton.getText().toString());
    }
}
