/*
 * A Robolectric shadow of Geocoder, plus static helpers that set up and read back host state in
 * tests. Every shadowed Geocoder returns the two static lists whatever it is asked, so a test
 * assigns them before the code under test geocodes, and reset() between tests stops one test's
 * answers from leaking into the next. The other helpers grant location permissions on the
 * application, set a last known GPS fix, and read back the clipboard and the shared text.
 */
package com.cysavik.latitudelongitude;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part in tests and runs: Geocoder answers (a shadow, so Geocoders the app creates
 * answer), GPS fixes and granted permissions; and reading what the app handed to the host.
 */
@Implements(Geocoder.class)
public class Host {
    /**
     * Returned as it is, whatever the arguments and maxResults; a test may assign the same list to
     * both fields.
     */
    public static List<Address> fromLocation = new ArrayList<>();
    public static List<Address> fromName = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return fromLocation;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return fromName;
    }

    /** Geocoders answer nothing until a test says otherwise. */
    public static void reset() {
        // New lists are assigned instead of calling clear(), so a list that a test kept or put in
        // both fields is not emptied.
        fromLocation = new ArrayList<>();
        fromName = new ArrayList<>();
    }

    public static List<Address> address(String line, String country, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setCountryName(country);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        List<Address> list = new ArrayList<>();
        list.add(address);
        return list;
    }

    public static void grantLocation() {
        // Granted on the application, so activities created afterwards see both fine and coarse
        // location as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        // Also set as the GPS provider's last known location, so a screen that reads it when it
        // starts sees this fix. The returned Location can also be passed to simulateLocation or
        // onLocationChanged.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return location;
    }

    public static String clipboardText() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Needs a clip to have been set; item 0 holds the copied text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the ACTION_SEND inside a chooser intent. */
    public static String sharedText(Intent chooser) {
        // The EXTRA_INTENT of an ACTION_CHOOSER holds the ACTION_SEND intent that it wraps.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
