/*
 * Robolectric tests that drive GpsCoordinatesActivity through its activity controller and check
 * what it shows, what it stores and what it hands to the host. The Host shadow supplies geocoder
 * answers, and Host also sets GPS fixes and grants permissions; the main looper is idled after
 * launches and clicks so posted work has run before the asserts. Results from the search, load and
 * settings screens come back through the shadow's receiveResult or through direct calls to
 * onActivityResult. Preferences are written to the default shared preferences before a launch or
 * before a settings result, to choose the share, copy, format and display options.
 */
package com.cysavik.latitudelongitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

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

/** The map screen, reached from the new main screen's button9 through PermissionActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class MapScreenTest {
    /**
     * Robolectric gives each test a fresh application, and with it empty preferences and an empty
     * database, so writes made here do not carry over to other tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        // Static fields are not reset by the runner, so without this the geocoder answers of the
        // previous test would still apply.
        Host.reset();
    }

    /**
     * Controller of the latest launch, kept so a test can drive that screen's lifecycle down to
     * destroy.
     */
    private ActivityController<GpsCoordinatesActivity> screen;

    private GpsCoordinatesActivity launch() {
        // setup() runs create, start, postCreate, resume and visible; idling the looper afterwards
        // runs whatever the activity posted.
        screen = Robolectric.buildActivity(GpsCoordinatesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private GpsCoordinatesActivity launchAt(double latitude, double longitude, String address, String country) {
        // Order matters: the permission, the geocoder answer and the last known fix are all in
        // place before launch, so the screen's first location read finds them.
        Host.grantLocation();
        Host.fromLocation = Host.address(address, country, latitude, longitude);
        Host.fix(latitude, longitude);
        return launch();
    }

    private static GoogleMap map(Activity activity) {
        // Reads the map held by the fragment in R.id.map; the tests inspect its public fields:
        // camera target, zoom, markers, map type and listeners.
        return ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).map;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener synchronously; idling then runs what the listener posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerDialog(int button) {
        // The argument is a DialogInterface button constant such as BUTTON_POSITIVE or
        // BUTTON_NEGATIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a save button, reads the title of the dialog that opens, types the name into its
     * input field and confirms; the title is returned so the caller can check it.
     */
    private static String savePrompt(Activity activity, int saveButton, String name) {
        click(activity, saveButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String title = ((TextView) dialog.findViewById(R.id.textView)).getText().toString();
        ((EditText) dialog.findViewById(R.id.userInput)).setText(name);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        return title;
    }

    private Cursor savedPlaces() {
        // A second helper over the same database file reads what the screen saved, ordered by
        // name.
        LatitudeOperation store = new LatitudeOperation(app);
        store.open();
        return store.getAllLatitudes();
    }

    /** Hands the started activity's result back to the map screen. */
    private static void returnResult(Activity activity, Class<?> expected, int requestCode, Intent data) {
        // The getNext call removes the entry it returns, so each activity started for a result can
        // be returned only once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Acts as if the started activity finished with RESULT_OK, so the screen's
        // onActivityResult gets the request code it used.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent place(String latitude, String longitude, String address) {
        // Same extras, and the same string values, as the search and load screens return.
        return new Intent().putExtra("Latitude", latitude).putExtra("Longitude", longitude).putExtra("Address", address);
    }

    @Test
    public void permissionActivityAsksForCoarseLocationAndStartsTheMapOnceGranted() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // 1337 is the request code expected from both PermissionActivity and the map screen for
        // their permission requests.
        assertEquals(1337, shadowOf(gate).getLastRequestedPermission().requestCode);
        // Clears what was started during setup, so the next checks see only what the permission
        // callback starts.
        shadowOf(gate).clearNextStartedActivities();
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; the test expects a denial to start
        // nothing and a grant to start the map screen.
        gate.onRequestPermissionsResult(1337, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        assertNull(shadowOf(gate).getNextStartedActivity());
        gate.onRequestPermissionsResult(1337, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        assertEquals(GpsCoordinatesActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        // With the permission already granted, the gate is expected to make no request and to
        // start the map screen at once.
        Host.grantLocation();
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(GpsCoordinatesActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapScreenWithoutFineLocationAsksAndOnDenialShowsTheGrantButton() {
        GpsCoordinatesActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.btnPermission).getVisibility());
        // launch() grants nothing, so the screen lacks fine location and is expected to ask for
        // it.
        assertEquals(1337, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empty result arrays count as not granted: the test expects the toast and the grant
        // button to appear.
        activity.onRequestPermissionsResult(1337, new String[0], new int[0]);
        assertEquals("Sorry, in order for this App to function, you must enable the Location on your device!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPermission).getVisibility());
    }

    @Test
    public void currentLocationShowsCoordinatesAddressAndZoomsTheMapThere() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        // In the default format the coordinates appear as decimals exactly as they were given.
        assertEquals("Lat:48.8584, Lng:2.2945", text(activity, R.id.tv_location));
        assertEquals("Champ de Mars, Paris", text(activity, R.id.tv_Address));
        GoogleMap map = map(activity);
        assertEquals(48.8584, map.cameraTarget.latitude, 1e-9);
        // Zoom 17 is expected on the current location, with the my-location layer on.
        assertEquals(17f, map.zoom, 0f);
        assertTrue(map.myLocationEnabled);

        // After destroy no location listener may still be registered with the location manager.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(Host.locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        Host.grantLocation();
        // Permission granted but the GPS provider off: the screen is expected to offer the
        // location settings through a dialog.
        shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GpsCoordinatesActivity activity = launch();
        assertEquals("GPS is disabled in your device. Would you like to enable it?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Second case: location is off at launch. After location and GPS come back and a fix
        // arrives, the screen is expected to show that fix.
        shadowOf(Host.locationManager()).setLocationEnabled(false);
        Host.fromLocation = Host.address("Champ de Mars, Paris", "France", 48.8584, 2.2945);
        GpsCoordinatesActivity locationOff = launch();
        shadowOf(Host.locationManager()).setLocationEnabled(true);
        shadowOf(Host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // simulateLocation delivers the fix to the listeners that are registered at that moment.
        shadowOf(Host.locationManager()).simulateLocation(Host.fix(48.8584, 2.2945));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lat:48.8584, Lng:2.2945", text(locationOff, R.id.tv_location));
    }

    @Test
    public void tapOnTheMapMarksTheNewLocation() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        Host.fromLocation = Host.address("Rue de Rivoli, Paris", "France", 48.86, 2.35);
        // Two taps on the same point must leave one marker, so the marker for the new location is
        // not added again on each tap.
        map(activity).onMapClickListener.onMapClick(new LatLng(48.86, 2.35));
        map(activity).onMapClickListener.onMapClick(new LatLng(48.86, 2.35));
        assertEquals(1, map(activity).markers.size());
        assertEquals("Lat:48.86, Lng:2.35", text(activity, R.id.new_location));
        assertEquals("Rue de Rivoli, Paris", text(activity, R.id.new_Address));
        // The save button for the new place is expected to show once the map has been tapped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSaveNew).getVisibility());
    }

    @Test
    public void savePromptsStoreTheCurrentAndNewPlaceUnderANameWithoutApostrophes() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        // The first name is expected to be stored without its apostrophe, as "Tour dEiffel". The
        // second name, made only of apostrophes, adds no row, as the count of 2 shows.
        assertEquals("Save place as", savePrompt(activity, R.id.btnSave, "Tour d'Eiffel"));
        savePrompt(activity, R.id.btnSave, "''");
        Host.fromLocation = Host.address("Louvre, Paris", "France", 48.8606, 2.3376);
        map(activity).onMapClickListener.onMapClick(new LatLng(48.8606, 2.3376));
        savePrompt(activity, R.id.btnSaveNew, "Louvre");

        Cursor places = savedPlaces();
        // Rows come back sorted by name, so Louvre comes before Tour dEiffel.
        assertEquals(2, places.getCount());
        places.moveToFirst();
        assertEquals("Louvre", places.getString(1));
        assertEquals(48.8606, places.getDouble(2), 1e-9);
        assertEquals("Louvre, Paris", places.getString(4));
        places.moveToNext();
        assertEquals("Tour dEiffel", places.getString(1));
        assertEquals(2.2945, places.getDouble(3), 1e-9);
        assertEquals("Champ de Mars, Paris", places.getString(4));
    }

    @Test
    public void loadListsSavedPlacesAndATapShowsThatPlaceOnTheMap() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        LatitudeOperation store = new LatitudeOperation(app);
        store.open();
        // Written straight through the store, not through the screen, so the list has exactly this
        // one row.
        store.addLatitude("Opera", 48.8719, 2.3316, "Place de l'Opera, Paris", "");
        click(activity, R.id.btnLoad);
        // peek leaves the entry in place for returnResult to take later.
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;

        // The load screen is built from the very intent that the map screen started.
        LoadLatitudeActivity load = Robolectric.buildActivity(LoadLatitudeActivity.class, started).setup().get();
        assertEquals(1, load.getListView().getCount());
        shadowOf(load.getListView()).performItemClick(0);
        assertTrue(load.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(load).getResultCode());

        // The geocoder answer for the returned coordinates, which the screen is expected to show
        // as the new place.
        Host.fromLocation = Host.address("Place de l'Opera, Paris", "France", 48.8719, 2.3316);
        returnResult(activity, LoadLatitudeActivity.class, GpsCoordinatesActivity.REQUEST_CODE_LOADING, shadowOf(load).getResultIntent());
        assertEquals("Lat:48.8719, Lng:2.3316", text(activity, R.id.new_location));
        assertEquals(2.3316, map(activity).cameraTarget.longitude, 1e-9);
    }

    @Test
    public void searchByCoordinatesOrAddressMovesTheNewLocationAndBlankChangesNothing() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        click(activity, R.id.btnSearch);
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        SearchLatitudeLongitudeActivity search = Robolectric.buildActivity(SearchLatitudeLongitudeActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.latitude)).setText("-33.8568");
        ((EditText) search.findViewById(R.id.longitude)).setText(" 151.2153 ");
        search.findViewById(R.id.searchButton).performClick();
        assertTrue(search.isFinishing());
        returnResult(activity, SearchLatitudeLongitudeActivity.class, GpsCoordinatesActivity.REQUEST_CODE_SEARCH, shadowOf(search).getResultIntent());
        assertEquals("Lat:-33.8568, Lng:151.2153", text(activity, R.id.new_location));

        // Address-only search: the screen looks the name up through fromName, and fromLocation
        // returns the same place for any reverse lookup.
        Host.fromName = Host.address("Colosseum, Rome", "Italy", 41.8902, 12.4922);
        Host.fromLocation = Host.fromName;
        activity.onActivityResult(GpsCoordinatesActivity.REQUEST_CODE_SEARCH, Activity.RESULT_OK, place("", "", "Colosseum"));
        assertEquals("Lat:41.8902, Lng:12.4922", text(activity, R.id.new_location));
        assertEquals(41.8902, map(activity).cameraTarget.latitude, 1e-9);

        // When all three fields are blank, the earlier new location is expected to stay unchanged.
        activity.onActivityResult(GpsCoordinatesActivity.REQUEST_CODE_SEARCH, Activity.RESULT_OK, place("", "", ""));
        assertEquals("Lat:41.8902, Lng:12.4922", text(activity, R.id.new_location));
    }

    @Test
    public void settingsScreenChoicesApplyOnReturn() {
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        click(activity, R.id.btnSettings);
        LatitudeSettingsActivity settings = Robolectric.buildActivity(LatitudeSettingsActivity.class).setup().get();
        // By this point the map type preference is expected to hold the default "1".
        assertEquals("1", prefs.getString("prefMapTypes", null));
        assertNotNull(settings.findPreference("prefCustomMessage"));

        // "2" is expected to mean satellite map type; zoom controls off; location option "1" hides
        // the current location text; coordinate format "2" is degrees and minutes.
        prefs.edit().putString("prefMapTypes", "2").putBoolean("prefShowZoom", false)
                .putString("prefShowHideLocation", "1").putString("prefCoordinates", "2").commit();
        returnResult(activity, LatitudeSettingsActivity.class, GpsCoordinatesActivity.REQUEST_CODE_SETTING, null);
        GoogleMap map = map(activity);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType);
        assertFalse(map.uiSettings.zoomControlsEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_location).getVisibility());
        // In format "2", 12.5 becomes 12:30 (0.5 × 60 minutes) and 77.25 becomes 77:15 (0.25 ×
        // 60).
        activity.onLocationChanged(Host.fix(12.5, 77.25));
        assertEquals("Lat:12:30, Lng:77:15", text(activity, R.id.tv_location));
    }

    @Test
    public void shareAndCopyUseTheChosenOptionAndCustomMessage() {
        // Written before launch so the screen reads them when it starts.
        prefs.edit().putString("prefShareTextOption", "5").putString("prefCustomMessage", "Meet me").commit();
        GpsCoordinatesActivity activity = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        click(activity, R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Option "5" puts the address, then the coordinates, after "Meet me: \n".
        assertEquals("Meet me: \nChamp de Mars, Paris\nLat: 48.8584, Lng: 2.2945", Host.sharedText(chooser));

        click(activity, R.id.btnCopy);
        // The default copy option is expected to copy "lat,lng" with no space.
        assertEquals("48.8584,2.2945", Host.clipboardText());

        Host.fromLocation = Host.address("Louvre, Paris", "France", 48.8606, 2.3376);
        map(activity).onMapClickListener.onMapClick(new LatLng(48.8606, 2.3376));
        click(activity, R.id.btnShareNew);
        assertEquals("Meet me: \nLouvre, Paris\nLat: 48.8606, Lng: 2.3376", Host.sharedText(shadowOf(activity).getNextStartedActivity()));
        click(activity, R.id.btnCopyNew);
        assertEquals("48.8606,2.3376", Host.clipboardText());
    }

    @Test
    public void ratingButtonShowsFromTheSixthLaunchAndHomePageOpensTheSite() {
        // Starting from a stored count of 4, the usage counts expected are 5 for this launch and 6
        // for the next, where the rating button first appears.
        prefs.edit().putInt(GpsCoordinatesActivity.COUNT_USAGE, 4).commit();
        GpsCoordinatesActivity fifth = launchAt(48.8584, 2.2945, "Champ de Mars, Paris", "France");
        assertEquals(View.GONE, fifth.findViewById(R.id.btnRating).getVisibility());

        GpsCoordinatesActivity sixth = launch();
        assertEquals(View.VISIBLE, sixth.findViewById(R.id.btnRating).getVisibility());
        click(sixth, R.id.btnRating);
        assertEquals("market://details?id=com.cysavik.latitudelongitude", shadowOf(sixth).getNextStartedActivity().getDataString());
        click(sixth, R.id.btnHomePage);
        assertEquals("https://location-share.example", shadowOf(sixth).getNextStartedActivity().getDataString());

        // Option "2" is expected to hide the rating button whatever the count.
        prefs.edit().putString("prefShowHideRating", "2").commit();
        assertEquals(View.GONE, launch().findViewById(R.id.btnRating).getVisibility());
    }

    @Test
    public void aListedCountryHidesTheHomePageAndSharesTheMapsLink() {
        prefs.edit().putString("prefShareTextOption", "1").putString("prefCustomMessage", "").commit();
        GpsCoordinatesActivity activity = launchAt(12.5, 77.25, "MG Road, Bengaluru", "India");
        assertEquals(View.GONE, activity.findViewById(R.id.btnHomePage).getVisibility());
        click(activity, R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?&z=10&q=12.5+77.25(Pool+Location)&mrt=yp", Host.sharedText(chooser));
        assertEquals("I am at", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void appRaterAsksFromTheSeventhLaunchUntilRatedOrDeclined() {
        Host.grantLocation();
        // Six launches stay below AppRater's threshold of 7, so no dialog may appear.
        for (int launch = 1; launch < 7; launch++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        GpsCoordinatesActivity seventh = launch();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // No thanks has set the stop flag; resetting the shadow makes any later dialog detectable.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clears the rater's own preferences file so counting starts again from zero; the seventh
        // direct call brings up the dialog.
        app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
        for (int launch = 1; launch <= 7; launch++) {
            AppRater.app_launched(seventh);
        }
        // Rate is expected to open the store page for this package.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cysavik.latitudelongitude", shadowOf(seventh).getNextStartedActivity().getDataString());
    }

    /**
     * Writes one preference and sends the screen a settings result; the test expects
     * RESULT_CANCELED with null data to make the screen apply the preferences again as well.
     */
    private GpsCoordinatesActivity applySettings(GpsCoordinatesActivity activity, String key, String value) {
        prefs.edit().putString(key, value).commit();
        activity.onActivityResult(GpsCoordinatesActivity.REQUEST_CODE_SETTING, Activity.RESULT_CANCELED, null);
        return activity;
    }

    @Test
    public void eachShareOptionPicksItsParts() {
        // A country where the screen is expected to keep the home page link in shares.
        GpsCoordinatesActivity activity = launchAt(12.5, 77.25, "Main St", "Canada");
        String link = "https://location-share.example/my-location.php?lat=12.5&lng=77.25";
        String coordinates = "Lat: 12.5, Lng: 77.25";
        String[] bodies = {link, coordinates, "Main St", "Main St\n" + link, "Main St\n" + coordinates,
                coordinates + "\n" + link, "Main St\n" + coordinates + "\n" + link};
        for (int option = 1; option <= 7; option++) {
            click(applySettings(activity, "prefShareTextOption", "" + option), R.id.btnShare);
            assertEquals("I am at: \n" + bodies[option - 1], Host.sharedText(shadowOf(activity).getNextStartedActivity()));
        }
    }

    @Test
    public void copyOptionsAndCoordinateFormats() {
        GpsCoordinatesActivity activity = launchAt(12.5, 77.25, "Main St", "Canada");
        // Copy option "2" copies only the address, and "3" the coordinates and the address on two
        // lines.
        click(applySettings(activity, "prefCopyTextOption", "2"), R.id.btnCopy);
        assertEquals("Main St", Host.clipboardText());
        click(applySettings(activity, "prefCopyTextOption", "3"), R.id.btnCopy);
        assertEquals("12.5,77.25\nMain St", Host.clipboardText());

        activity.onLocationChanged(Host.fix(12.5125, 77.25));
        // Format "3": 12.5125 gives 12 degrees; 0.5125 × 60 = 30.75 gives 30 minutes; 0.75 × 60 =
        // 45 seconds, so 12:30:45. 77.25 gives 77:15:0.
        applySettings(activity, "prefCoordinates", "3").onLocationChanged(Host.fix(12.5125, 77.25));
        assertEquals("Lat:12:30:45, Lng:77:15:0", text(activity, R.id.tv_location));
        // An unknown format value "9" is expected to fall back to plain decimals.
        applySettings(activity, "prefCoordinates", "9").onLocationChanged(Host.fix(12.5125, 77.25));
        assertEquals("Lat:12.5125, Lng:77.25", text(activity, R.id.tv_location));
    }

    @Test
    public void showHideChoicesAndMapTypes() {
        GpsCoordinatesActivity activity = launchAt(12.5, 77.25, "Main St", "Canada");
        assertEquals(View.GONE, activity.findViewById(R.id.btnShareNew).getVisibility());
        // Address option "1" is expected to hide both address lines and keep the coordinates; "2"
        // is expected to show the addresses and hide the coordinates.
        applySettings(activity, "prefShowHideAddress", "1");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_Address).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_location).getVisibility());
        map(activity).onMapClickListener.onMapClick(new LatLng(1, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.new_Address).getVisibility());
        applySettings(activity, "prefShowHideAddress", "2");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_location).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_Address).getVisibility());
        // Location option "2" is expected to hide the new location and its share button.
        applySettings(activity, "prefShowHideLocation", "2");
        assertEquals(View.GONE, activity.findViewById(R.id.new_location).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnShareNew).getVisibility());

        // Values 1 to 4 are expected to give normal, satellite, terrain and hybrid; 5 is expected
        // to give normal again.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN,
                GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL};
        for (int type = 1; type <= 5; type++) {
            assertEquals(types[type - 1], map(applySettings(activity, "prefMapTypes", "" + type)).mapType);
        }
    }
}
