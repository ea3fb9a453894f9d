/*
 * Runs the app's main map screen. It tracks the device's position, turns it into an address and
 * shows it. It also lets the user pick a second point by tapping the map, or by taking coordinates
 * or an address back from the search and saved-places screens. Each point has its own share, copy
 * and save actions, driven by codes kept in default shared preferences and re-applied by
 * loadSettings. Until fine location is granted, no view except the permission button gets a
 * listener; after a grant the activity restarts itself, so onCreate binds every view and requests
 * the map, and onMapReady then starts the location updates that feed onLocationChanged. The device
 * point is held in latitude, longitude and myAddress, and the picked point in the static
 * newLatitude, newLongitude and newAddress, which changeLocation writes.
 */
package com.cysavik.latitudelongitude;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationListener so the location manager can call onLocationChanged on this activity,
 * and OnMapReadyCallback so getMapAsync can hand over the map. Both callbacks and every button
 * handler read and write the same fields.
 */
public class GpsCoordinatesActivity extends FragmentActivity implements LocationListener, OnMapReadyCallback {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell which
     * screen has returned.
     */
    public static final int REQUEST_CODE_SETTING = 0;
    public static final int REQUEST_CODE_SEARCH = 1;
    public static final int REQUEST_CODE_SAVE = 2;
    public static final int REQUEST_CODE_LOADING = 3;
    /**
     * Shared-preference key for a launch counter; onCreate adds one per launch that has
     * permission, and loadSettings shows the rating button only once the count is above 5.
     */
    public static final String COUNT_USAGE = "com.cysavik.latitudelongitude.count_usage";


    /**
     * Assigned in onMapReady, so it stays null until the map is ready; onDestroy checks for that
     * before removing updates.
     */
    LocationManager locationManager;
    /**
     * Provider name chosen in onMapReady and used both for the first cached fix and for the update
     * request.
     */
    String provider;
    /**
     * Preference values are kept as string codes such as "1" or "7"; the branches in the share,
     * copy and format code compare against these exact strings. myAddress copies the device
     * address text after each fix.
     */
    private String prefCopyText, prefShareText, prefCoordinatesFormat, prefShowHideAddress, prefCustomMessage, prefShowHideRating, prefShowHideLocation, myAddress;
    /**
     * Picked point, written by changeLocation; being public static, it is one value for the class,
     * readable from other classes, and 0.0 until the first pick.
     */
    public static double newLatitude, newLongitude;
    /**
     * Most recent device fix, written at the start of onLocationChanged.
     */
    private double latitude, longitude;
    private int usageCount;
    /**
     * Default shared preferences; set only in the granted branch of onCreate, and loadSettings
     * depends on it being set.
     */
    SharedPreferences SP;
    private Button btnGrandPermission;
    ImageButton btnRating, btnLoad, btnSearch,btnSettings, btnSave, btnCopy, btnShare, btnNewShare, btnNewCopy, btnNewSave;
    TextView tvLocation, tvAddress, tvNewLocation, tvNewAddress;
    ImageView btnHomePage;
    private GoogleMap googleMap;
    private String newAddress;
    /**
     * Saved-places store; opened in onCreate and onResume and closed in onPause, so it is open
     * whenever the screen is in the foreground.
     */
    private LatitudeOperation latitudeDBoperation;
    /**
     * Country name from the last reverse geocode of a device fix; empty until one succeeds.
     */
    private String country;
    /**
     * Set by onLocationChanged when the country is in its fixed list; while true, both share
     * buttons build a map-query link instead of the default web link. Within this class only
     * onCreate sets it false again.
     */
    private boolean isExclude;
    /**
     * True from onCreate; set false once a point arrives from the search or load screens, after
     * which device fixes no longer recenter the camera.
     */
    private boolean enableLocationChange;
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult does not check
     * it.
     */
    private static final int INITIAL_REQUEST=1337;
    /**
     * Both location permissions are requested together, though canAccessLocation checks only the
     * fine one.
     */
    private static final String[] INITIAL_PERMS={
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Runs after getMapAsync, which onCreate calls only when permission is held, so the views and
     * SP used here and in loadSettings are bound by now. Map taps go to changeLocation. The first
     * fix is shown at once from a cached location, and later fixes arrive through
     * requestLocationUpdates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Shows the map's own blue-dot layer, which needs location permission to be held.
        this.googleMap.setMyLocationEnabled(true);
        // Bottom padding of 90 pixels shifts the map's controls and centre point up by that
        // amount.
        this.googleMap.setPadding(0, 0, 0, 90);
        // A tap anywhere on the map replaces the picked point with the tapped coordinates.
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                changeLocation(latLng);
            }
        });
        // Get a reference to the LocationManager object.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The prompt does not stop startup. Location still comes from the best enabled provider,
        // or, with none enabled, from the best provider once it is turned on.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        }
        // An empty Criteria sets no accuracy, power or cost requirement, so any provider can
        // qualify.
        Criteria criteria = new Criteria();
        // true limits the choice to enabled providers; a null result means none is enabled, and
        // the next line then picks from all of them.
        provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) provider = locationManager.getBestProvider(criteria, false);
        Location location = locationManager.getLastKnownLocation(provider);

        // The chosen provider may have no cached fix; the helper then scans every enabled provider
        // for its most accurate cached one.
        if (location == null) {
            location = getLastKnownLocation();
        }

        // Feeds a cached fix through the same path as live updates, so the address and coordinates
        // show before the first update comes in.
        if (location != null) {
            onLocationChanged(location);
        }
        // Updates at most every 20000 ms with no minimum distance, so time is the only throttle;
        // each update calls onLocationChanged.
        locationManager.requestLocationUpdates(provider, 20000, 0, this);
        // Runs after googleMap is set, so the saved map type and zoom-control choice are applied
        // to the map here.
        loadSettings();

    }

    /**
     * Sets up the window and opens the store, then either asks for location permission or, if it
     * is already held, binds every view, reads preferences, counts the launch, loads the ad,
     * requests the map and attaches the button listeners. In the first case the views and SP stay
     * null, and onRequestPermissionsResult restarts the activity after a grant.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        latitudeDBoperation = new LatitudeOperation(this);
        latitudeDBoperation.open();

        // Lets the user retry the permission request after a denial; on versions before M
        // permissions are granted at install, so nothing is asked.
        btnGrandPermission = (Button)findViewById(R.id.btnPermission);
        btnGrandPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canAccessLocation()) {
                   if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                       requestPermissions(INITIAL_PERMS,INITIAL_REQUEST);
                   }
                }
            }
        });

        // Everything that touches location, the map or preferences sits in the else branch;
        // onMapReady and loadSettings rely on it having run.
        if (!canAccessLocation()) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                requestPermissions(INITIAL_PERMS,INITIAL_REQUEST);
            }
        }else {
            tvNewLocation = (TextView) findViewById(R.id.new_location);
            tvNewAddress = (TextView) findViewById(R.id.new_Address);
            tvLocation = (TextView) findViewById(R.id.tv_location);
            tvAddress = (TextView) findViewById(R.id.tv_Address);
            btnShare = (ImageButton) findViewById(R.id.btnShare);
            btnNewShare = (ImageButton) findViewById(R.id.btnShareNew);
            btnCopy = (ImageButton) findViewById(R.id.btnCopy);
            btnNewCopy = (ImageButton) findViewById(R.id.btnCopyNew);
            btnSave = (ImageButton) findViewById(R.id.btnSave);
            btnNewSave = (ImageButton) findViewById(R.id.btnSaveNew);
            btnSearch = (ImageButton) findViewById(R.id.btnSearch);
            btnLoad = (ImageButton) findViewById(R.id.btnLoad);
            btnRating = (ImageButton) findViewById(R.id.btnRating);
            btnHomePage = (ImageView) findViewById(R.id.btnHomePage);

            enableLocationChange = true;

            AppRater.app_launched(this);

            // The share default "7" matches none of the codes 1 to 6, so the share buttons fall to
            // their last branch and send address, coordinates and link.
            SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            boolean prefShowZoom = SP.getBoolean("prefShowZoom", true);
            String prefMapType = SP.getString("prefMapTypes", "1");
            prefCopyText = SP.getString("prefCopyTextOption", "1");
            prefShareText = SP.getString("prefShareTextOption", "7");
            prefCoordinatesFormat = SP.getString("prefCoordinates", "1");
            prefShowHideAddress = SP.getString("prefShowHideAddress", "3");
            prefShowHideRating = SP.getString("prefShowHideRating", "1");
            prefShowHideLocation = SP.getString("prefShowHideLocation", "3");
            prefCustomMessage = SP.getString("prefCustomMessage", "I am at");
            // Counts this launch: a stored 5 becomes 6, which is the first value that lets
            // loadSettings show the rating button.
            usageCount = SP.getInt(COUNT_USAGE, 0);
            usageCount++;

            SharedPreferences.Editor editor = SP.edit();
            editor.putInt(COUNT_USAGE, usageCount);
            // commit writes synchronously, so the new count is stored before the map and
            // loadSettings read it.
            editor.commit();

            country = "";
            isExclude = false;

            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);


            // Get access to the Google Map Android API
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // The map is delivered later to onMapReady; location updates do not start until then.
            fragment.getMapAsync(this);

            btnSettings = (ImageButton) findViewById(R.id.btnSettings);
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Display settings menu on click event
                    Intent intent = new Intent(GpsCoordinatesActivity.this, LatitudeSettingsActivity.class);
                    // On return, onActivityResult calls loadSettings, so changed preferences apply
                    // without a restart.
                    startActivityForResult(intent, REQUEST_CODE_SETTING);
                }
            });

            btnSearch = (ImageButton) findViewById(R.id.btnSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GpsCoordinatesActivity.this, SearchLatitudeLongitudeActivity.class);
                    // Coordinates or an address returned from search are handled in the
                    // REQUEST_CODE_SEARCH branch of onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_SEARCH);
                }
            });

            btnLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GpsCoordinatesActivity.this, LoadLatitudeActivity.class);
                    // The chosen saved place comes back as string extras, handled in the
                    // REQUEST_CODE_LOADING branch of onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_LOADING);
                }
            });

            btnRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String appPackageName = getPackageName();
                        // Opens this package's store page through the market scheme; if no app
                        // handles it, startActivity throws and the catch shows a toast.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Asks for a name and saves the device point with its address; the dialog shows the
            // coordinates as they are when it opens.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater = LayoutInflater.from(GpsCoordinatesActivity.this);
                    View promptView = layoutInflater.inflate(R.layout.prompt, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GpsCoordinatesActivity.this);
                    alertDialogBuilder.setView(promptView);

                    final EditText input = (EditText) promptView.findViewById(R.id.userInput);
                    TextView title = (TextView) promptView.findViewById(R.id.textView);
                    TextView textCoord = (TextView) promptView.findViewById(R.id.textCoordinates);
                    TextView textAddress = (TextView) promptView.findViewById(R.id.textAddress);
                    textCoord.setText("Lat: " + String.valueOf(latitude) + "\nLng: " + String.valueOf(longitude));
                    textAddress.setText(myAddress);
                    title.setText("Save place as");
                    // With cancelable false, Back and touches outside do not close the dialog;
                    // only OK or Cancel does.
                    alertDialogBuilder.setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Single quotes are stripped, so "Bob's cafe" is stored as
                                    // "Bobs cafe"; a name that is empty after stripping saves
                                    // nothing.
                                    String placeName = input.getText().toString().replace("'", "");
                                    if ((placeName != null) && !placeName.isEmpty()) {
                                        // latitude, longitude and myAddress are read when OK is
                                        // pressed, so a fix that arrives while the dialog is open
                                        // is what gets stored.
                                        latitudeDBoperation.addLatitude(placeName, latitude, longitude, myAddress, "");
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    // create alert dialog
                    AlertDialog alertD = alertDialogBuilder.create();
                    // show it
                    alertD.show();
                }
            });

            // Same save dialog as the device point, but for the picked point in the static fields.
            btnNewSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater = LayoutInflater.from(GpsCoordinatesActivity.this);
                    View promptView = layoutInflater.inflate(R.layout.prompt, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GpsCoordinatesActivity.this);
                    alertDialogBuilder.setView(promptView);

                    final EditText input = (EditText) promptView.findViewById(R.id.userInput);
                    TextView title = (TextView) promptView.findViewById(R.id.textView);
                    TextView textCoord = (TextView) promptView.findViewById(R.id.textCoordinates);
                    TextView textAddress = (TextView) promptView.findViewById(R.id.textAddress);
                    textCoord.setText("Lat: " + String.valueOf(newLatitude) + "\nLng: " + String.valueOf(newLongitude));
                    textAddress.setText(newAddress);
                    title.setText("Save place as");
                    alertDialogBuilder.setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    String placeName = input.getText().toString().replace("'", "");
                                    if ((placeName != null) && !placeName.isEmpty()) {
                                        // The last argument is passed as an empty string, as in
                                        // the device-point save.
                                        latitudeDBoperation.addLatitude(placeName, newLatitude, newLongitude, newAddress, "");
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    // create alert dialog
                    AlertDialog alertD = alertDialogBuilder.create();
                    // show it
                    alertD.show();
                }
            });


            // Builds a plain-text share of the device point and lets the user pick the target app.
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    String mapsLink = "";
                    share.setType("text/plain");
                    String appPackageName = getPackageName();
                    // With isExclude set, the link is a map query at zoom 10 with a label;
                    // otherwise it is the app's own web link with lat and lng parameters.
                    if (isExclude) {
                        String pool = "+";
                        mapsLink = "http://maps.google.com/maps?&z=10" + "&q=" + latitude + pool + longitude + "("
                                + "Pool" + pool + "Location)" + "&mrt=yp";
                    } else {
                        mapsLink = "https://location-share.example/my-location.php?lat=" + latitude + "&lng=" + longitude;
                    }
                    String shareBody = "";
                    // A non-empty custom message becomes a first line ending in a colon; an empty
                    // one adds no prefix line.
                    if (!(prefCustomMessage.equals(""))) {
                        shareBody = prefCustomMessage + ": " + "\n";
                    }

                    if (prefShareText.equals("1")) {
                        shareBody += mapsLink;
                    } else if (prefShareText.equals("2")) {
                        shareBody += "Lat: " + latitude + ", " + "Lng: " + longitude;
                    } else if (prefShareText.equals("3")) {
                        shareBody += myAddress;
                    } else if (prefShareText.equals("4")) {
                        shareBody += myAddress + "\n" + mapsLink;
                    } else if (prefShareText.equals("5")) {
                        shareBody += myAddress + "\n" + "Lat: " + latitude + ", " + "Lng: " + longitude;
                    } else if (prefShareText.equals("6")) {
                        shareBody += "Lat: " + latitude + ", " + "Lng: " + longitude + "\n" + mapsLink;
                    } else {
                        shareBody += myAddress + "\n" + "Lat: " + latitude + ", " + "Lng: " + longitude + "\n" + mapsLink;
                    }
                    if (!(prefCustomMessage.equals(""))) {
                        share.putExtra(Intent.EXTRA_SUBJECT, prefCustomMessage);
                    } else {
                        share.putExtra(Intent.EXTRA_SUBJECT, "I am at");
                    }

                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser shows the app picker on every share instead of reusing a
                    // default app.
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            });

            // Same share logic as the device point, filled from the picked point's static
            // coordinates and newAddress.
            btnNewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    String mapsLink = "";
                    share.setType("text/plain");
                    String appPackageName = getPackageName();
                    if (isExclude) {
                        String pool = "+";
                        mapsLink = "http://maps.google.com/maps?&z=10" + "&q=" + newLatitude + pool + newLongitude + "("
                                + "Pool" + pool + "Location)" + "&mrt=yp";
                    } else {
                        mapsLink = "https://location-share.example/my-location.php?lat=" + newLatitude + "&lng=" + newLongitude;
                    }
                    String shareBody = "";
                    if (!(prefCustomMessage.equals(""))) {
                        shareBody = prefCustomMessage + ": " + "\n";
                    }

                    if (prefShareText.equals("1")) {
                        shareBody += mapsLink;
                    } else if (prefShareText.equals("2")) {
                        shareBody += "Lat: " + newLatitude + ", " + "Lng: " + newLongitude;
                    } else if (prefShareText.equals("3")) {
                        shareBody += newAddress;
                    } else if (prefShareText.equals("4")) {
                        shareBody += newAddress + "\n" + mapsLink;
                    } else if (prefShareText.equals("5")) {
                        shareBody += newAddress + "\n" + "Lat: " + newLatitude + ", " + "Lng: " + newLongitude;
                    } else if (prefShareText.equals("6")) {
                        shareBody += "Lat: " + newLatitude + ", " + "Lng: " + newLongitude + "\n" + mapsLink;
                    } else {
                        shareBody += newAddress + "\n" + "Lat: " + newLatitude + ", " + "Lng: " + newLongitude + "\n" + mapsLink;
                    }
                    if (!(prefCustomMessage.equals(""))) {
                        share.putExtra(Intent.EXTRA_SUBJECT, prefCustomMessage);
                    } else {
                        share.putExtra(Intent.EXTRA_SUBJECT, "I am at");
                    }

                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share via"));
                }
            });

            // Copies text from what the device row displays, not from the raw doubles. Code "1"
            // copies the coordinates with "Lat:", "Lng:" and all spaces removed, so "Lat:12.5,
            // Lng:77.1" becomes "12.5,77.1"; code "2" copies the address; any other code copies
            // both, on two lines.
            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cbText = "";
                    if (prefCopyText.equals("1")) {
                        cbText = "" + tvLocation.getText().toString().replace("Lat:", "").replace("Lng:", "").replace(" ", "");
                    } else if (prefCopyText.equals("2")) {
                        cbText = "" + tvAddress.getText();
                    } else {
                        cbText = "" + tvLocation.getText().toString().replace("Lat:", "").replace("Lng:", "").replace(" ", "");
                        cbText += "\n" + tvAddress.getText();
                    }
                    int sdk = Build.VERSION.SDK_INT;


                    // Before Honeycomb only the older text clipboard exists; from Honeycomb on the
                    // text goes in as a ClipData clip.
                    if (sdk < Build.VERSION_CODES.HONEYCOMB) {

                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(GpsCoordinatesActivity.this.CLIPBOARD_SERVICE);
                        clipboard.setText(cbText);

                    } else {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(GpsCoordinatesActivity.this.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("text label", cbText);
                        clipboard.setPrimaryClip(clip);

                    }

                    // The toast repeats the copied text so the user can see what was placed on the
                    // clipboard.
                    Toast.makeText(getApplicationContext(), "" + cbText + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
                }
            });

            // Same copy logic as the device row, reading the picked point's views.
            btnNewCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cbText = "";
                    if (prefCopyText.equals("1")) {
                        cbText = "" + tvNewLocation.getText().toString().replace("Lat:", "").replace("Lng:", "").replace(" ", "");
                    } else if (prefCopyText.equals("2")) {
                        cbText = "" + tvNewAddress.getText();
                    } else {
                        cbText = "" + tvNewLocation.getText().toString().replace("Lat:", "").replace("Lng:", "").replace(" ", "");
                        cbText += "\n" + tvNewAddress.getText();
                    }
                    int sdk = Build.VERSION.SDK_INT;


                    if (sdk < Build.VERSION_CODES.HONEYCOMB) {

                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(GpsCoordinatesActivity.this.CLIPBOARD_SERVICE);
                        clipboard.setText(cbText);

                    } else {

                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(GpsCoordinatesActivity.this.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("text label", cbText);
                        clipboard.setPrimaryClip(clip);

                    }

                    Toast.makeText(getApplicationContext(), "" + cbText + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
                }
            });

            // Opens the app's web page in a browser; the catch covers the case where no app can
            // open it.
            btnHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String appPackageName = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://location-share.example")));
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }


    //----------------------------LOAD SETTINGS------------------------------------------------
    private void loadSettings() {
        // Re-reads every preference and applies map type, label backgrounds, zoom controls and
        // which rows and buttons are visible. It is called from onMapReady and after the settings
        // screen returns. It uses SP and the bound views, so it must run only after the granted
        // branch of onCreate.
        boolean prefShowZoom = SP.getBoolean("prefShowZoom", true);
        String prefMapType = SP.getString("prefMapTypes", "1");
        prefCopyText = SP.getString("prefCopyTextOption", "1");
        prefShareText = SP.getString("prefShareTextOption", "7");
        prefCoordinatesFormat = SP.getString("prefCoordinates", "1");
        prefShowHideAddress = SP.getString("prefShowHideAddress", "3");
        prefShowHideRating = SP.getString("prefShowHideRating", "1");
        prefShowHideLocation = SP.getString("prefShowHideLocation", "3");
        prefCustomMessage = SP.getString("prefCustomMessage", "I am at");
        usageCount = SP.getInt(COUNT_USAGE, 0);


        //activating the selected map type
        if (googleMap != null) {
            // Codes 1 to 4 map to normal, satellite, terrain and hybrid; any other code gives the
            // normal map.
            if (prefMapType.equals("1")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (prefMapType.equals("2")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (prefMapType.equals("3")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            } else if (prefMapType.equals("4")) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }


        // Only codes 1 and 3 get transparent label backgrounds; all others get white, so an
        // unknown code such as "5" shows a normal map with white labels.
        if (prefMapType.equals("1") || prefMapType.equals("3")) {
            //changing the background color of the text views based on selected map type
            tvLocation.setBackgroundColor(Color.TRANSPARENT);
            tvAddress.setBackgroundColor(Color.TRANSPARENT);
            tvNewAddress.setBackgroundColor(Color.TRANSPARENT);
            tvNewLocation.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tvLocation.setBackgroundColor(Color.WHITE);
            tvAddress.setBackgroundColor(Color.WHITE);
            tvNewAddress.setBackgroundColor(Color.WHITE);
            tvNewLocation.setBackgroundColor(Color.WHITE);
        }

        if (googleMap != null) {
            if (prefShowZoom) {
                googleMap.getUiSettings().setZoomControlsEnabled(true);
            } else {
                googleMap.getUiSettings().setZoomControlsEnabled(false);
            }
        }

        //show or hide new location
        if (!prefShowHideLocation.equals("2")) {
            tvNewLocation.setVisibility(View.VISIBLE);
            tvNewAddress.setVisibility(View.VISIBLE);
            btnNewShare.setVisibility(View.VISIBLE);
            btnNewCopy.setVisibility(View.VISIBLE);
            btnNewSave.setVisibility(View.VISIBLE);
            if (prefShowHideAddress.equals("1")) {
                tvNewAddress.setVisibility(View.GONE);
            }

            if (prefShowHideAddress.equals("2")) {
                tvNewLocation.setVisibility(View.GONE);
            }
        } else {
            tvNewLocation.setVisibility(View.GONE);
            tvNewAddress.setVisibility(View.GONE);
            btnNewShare.setVisibility(View.GONE);
            btnNewCopy.setVisibility(View.GONE);
            btnNewSave.setVisibility(View.GONE);
        }

        //show rating button
        if (usageCount > 5) {
            if (prefShowHideRating.equals("1")) {
                btnRating.setVisibility(View.VISIBLE);
            } else {
                btnRating.setVisibility(View.GONE);
            }
        } else {
            btnRating.setVisibility(View.GONE);
        }

        //show or hide current location
        if (prefShowHideLocation.equals("1")) {
            tvLocation.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnCopy.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
            if (prefShowHideAddress.equals("1")) {
                tvAddress.setVisibility(View.GONE);
            }

            if (prefShowHideAddress.equals("2")) {
                tvLocation.setVisibility(View.GONE);
            }
        }

        // Until the first map tap, both picked-point texts compare equal to the empty string, so
        // its action buttons are hidden even when the row is enabled.
        if (tvNewAddress.getText().equals("") && tvNewLocation.getText().equals("")) {
            btnNewShare.setVisibility(View.GONE);
            btnNewCopy.setVisibility(View.GONE);
            btnNewSave.setVisibility(View.GONE);
        }

    }

    //--------------------------------------Enable GPS-------------------------------------------------------------
    private void showGPSDisabledAlertToUser() {
        // Offers the system location-settings screen; it does not wait for the user to come back,
        // and onMapReady continues with whatever providers are enabled.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Goto Settings Page To Enable GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    //--------------------------------------Location Changed-------------------------------------------------------------
    @Override
    public void onLocationChanged(Location location) {
        // Set the misc Location info
        latitude = location.getLatitude();
        // Called with the cached fix from onMapReady and then for each update. It stores the fix,
        // reverse-geocodes it into the address label and country, moves and zooms the camera,
        // formats the coordinate label, and copies the address text into myAddress for share and
        // save. The geocoder call runs synchronously on the thread that delivers the update.
        longitude = location.getLongitude();
        List<Address> addresses = null;
        // The English locale makes the returned country names come back in English, so they can be
        // compared with the fixed list below.
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1); //get address information
            // A null list clears the address, while an empty list leaves the previous address text
            // in place, which myAddress then copies again.
            if (addresses != null) {
                if (addresses.size() > 0) {
                    tvAddress.setText(addresses.get(0).getAddressLine(0));
                    country = addresses.get(0).getCountryName();
                    if (btnHomePage != null) {
                        if (country != null)
                        {
                            // For a country in this list the home-page button is hidden and
                            // isExclude is set, which switches both share links to the map-query
                            // form.
                            if (country.equalsIgnoreCase("India") || country.equalsIgnoreCase("Philippines") ||
                                    country.equalsIgnoreCase("Indonesia") || country.equalsIgnoreCase("Malaysia") ||
                                    country.equalsIgnoreCase("Pakistan") || country.equalsIgnoreCase("Kenya") ||
                                    country.equalsIgnoreCase("Thailand") || country.equalsIgnoreCase("Bangladesh") ||
                                    country.equalsIgnoreCase("Brazil") || country.equalsIgnoreCase("Russia"))
                            {
                                btnHomePage.setVisibility(View.GONE);
                                isExclude = true;
                            }
                        }
                    }
                }

            }else{
                tvAddress.setText("");
            }

        } catch (IOException e) {
            e.printStackTrace();
            tvAddress.setText("");
        }

        final LatLng currentLatLong = new LatLng(latitude, longitude);

        // The camera follows the device only until a search or load result clears this flag; after
        // that, fixes update the labels but leave the camera where the user put it.
        if(enableLocationChange) {
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLong));
            }
        }

        // Zoom 17 is applied on every fix, whatever the flag above is set to.
        if (googleMap != null) {
            // Zoom in the Google Map
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        }
        // Code "1" shows decimal degrees; "2" shows degrees and minutes, so 12.5 becomes "12:30";
        // "3" adds seconds, so 12.5 becomes "12:30:0"; any other code prints the raw doubles.
        if (prefCoordinatesFormat.equals("1")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_DEGREES);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_DEGREES);
            tvLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else if (prefCoordinatesFormat.equals("2")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_MINUTES);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_MINUTES);
            tvLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else if (prefCoordinatesFormat.equals("3")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_SECONDS);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_SECONDS);
            tvLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else {
            tvLocation.setText("Lat:" + latitude + ", Lng:" + longitude);
        }

        // myAddress is taken from the label, so it holds whatever the label shows, including the
        // empty string after a failure.
        myAddress = tvAddress.getText().toString();
    }

    /**
     * Replaces the picked point. It clears the map down to one marker, shows the picked-point row
     * according to the preferences, stores the point in the static fields, reverse-geocodes it,
     * and formats its label the same way as the device row. It is reached from map taps, search
     * and load results, and the web geocoding fallback.
     */
    private void changeLocation(LatLng latLng) {

        final MarkerOptions marker = (new MarkerOptions()).position(
                new LatLng(latLng.latitude, latLng.longitude)).title("New Marker");
        if (googleMap != null) {
            // clear removes every marker, so only the newest picked point is ever marked.
            googleMap.clear();
            googleMap.addMarker(marker);
        }

        //show new location view
        if (!prefShowHideLocation.equals("2")) {
            tvNewLocation.setVisibility(View.VISIBLE);
            tvNewAddress.setVisibility(View.VISIBLE);
            btnNewShare.setVisibility(View.VISIBLE);
            btnNewCopy.setVisibility(View.VISIBLE);
            btnNewSave.setVisibility(View.VISIBLE);
            if (prefShowHideAddress.equals("1")) {
                tvNewAddress.setVisibility(View.GONE);
            }

            if (prefShowHideAddress.equals("2")) {
                tvNewLocation.setVisibility(View.GONE);
            }
        }
        List<Address> addresses = null;
        // Unlike the device path, this uses the device's default locale, so the picked address
        // comes back in the user's language.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The coordinates are stored before the geocoder call, so a geocoding failure still leaves
        // the point usable for share and save.
        newLatitude = latLng.latitude;
        newLongitude = latLng.longitude;

        try {
            addresses = geocoder.getFromLocation(newLatitude, newLongitude, 1); //get address information
            if (addresses != null) {
                // Every failure here (empty list, null list, IOException) clears the address,
                // unlike the device path, which keeps the old text on an empty list.
                if (addresses.size() > 0) {
                    tvNewAddress.setText(addresses.get(0).getAddressLine(0));
                }else{
                    tvNewAddress.setText("");
                }
            } else {
                tvNewAddress.setText("");
            }
        } catch (IOException e) {
            e.printStackTrace();
            tvNewAddress.setText("");
        }

        // This Location is only a holder for the coordinates; the provider name "Marker" and the
        // timestamp are not read by anything here.
        Location location = new Location("Marker");
        location.setLatitude(newLatitude);
        location.setLongitude(newLongitude);
        location.setTime(new Date().getTime());

        // Same format codes as the device row; for example, code "2" with latitude 12.5 shows
        // "Lat:12:30".
        if (prefCoordinatesFormat.equals("1")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_DEGREES);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_DEGREES);
            tvNewLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else if (prefCoordinatesFormat.equals("2")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_MINUTES);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_MINUTES);
            tvNewLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else if (prefCoordinatesFormat.equals("3")) {
            String longitudeDecimal = location.convert(location.getLongitude(), location.FORMAT_SECONDS);
            String latitudeDecimal = location.convert(location.getLatitude(), location.FORMAT_SECONDS);
            tvNewLocation.setText("Lat:" + latitudeDecimal + ", Lng:" + longitudeDecimal);
        } else {
            tvNewLocation.setText("Lat:" + newLatitude + ", Lng:" + newLongitude);
        }

        // newAddress is taken from the label, so it is an empty string when geocoding found
        // nothing.
        newAddress = tvNewAddress.getText().toString();
    }

    //--------------------------------------Events when activity is resumed-------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Reopens the store closed in onPause, so the save dialogs can write after the user
        // returns to the screen.
        latitudeDBoperation.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closed when the screen leaves the foreground; the next onResume reopens it.
        latitudeDBoperation.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are requested in onMapReady, which runs only once permission is granted.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked in any branch; a returned Intent is what triggers the move.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Settings may have changed any preference, so all of them are re-read and re-applied.
            case REQUEST_CODE_SETTING:
                loadSettings();
                break;
        }

        // A saved place comes back as string extras "Address", "Latitude" and "Longitude"; when
        // both coordinates are non-empty they become the picked point and the camera moves to it.
        if (requestCode == REQUEST_CODE_LOADING) {
            if (data != null) {
                String address = data.getStringExtra("Address");
                String latitude = data.getStringExtra("Latitude");
                String longitude = data.getStringExtra("Longitude");

                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    LatLng loc = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    changeLocation(loc);
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
                    }
                    // Stops device fixes from pulling the camera away from the loaded place.
                    enableLocationChange = false;
                }
            }
        }

        // Search can return coordinates, an address, or both. The coordinates are applied first
        // and the address after, so when both are set the address result replaces the marker; with
        // the web fallback that replacement arrives later, when the task finishes.
        if (requestCode == REQUEST_CODE_SEARCH) {
            if (data != null) {
                String address = data.getStringExtra("Address");
                String latitude = data.getStringExtra("Latitude");
                String longitude = data.getStringExtra("Longitude");

                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    LatLng loc = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    changeLocation(loc);
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
                    }
                    enableLocationChange = false;
                }

                // The search screen may return a free-text address. The device geocoder is asked
                // for up to 5 matches and the first is used. An empty match list falls back to the
                // web geocoding task with the same text. A null list does nothing, and an
                // IOException shows a toast.
                if (!address.isEmpty()) {
                    Address location = null;
                    List<Address> addressList = null;
                    Geocoder geoCoder = new Geocoder(this);
                    try {
                        addressList = geoCoder.getFromLocationName(address, 5);
                        if (addressList != null) {
                            // Camera-follow is turned off as soon as the geocoder returns a list,
                            // even an empty one that hands off to the web task.
                            enableLocationChange = false;
                            if (addressList.size() > 0) {
                                location = addressList.get(0);
                                LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                                changeLocation(loc);
                                if (googleMap != null) {
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
                                }
                            } else {
                                // Runs the web lookup off the main thread; its onPostExecute
                                // applies the result through changeLocation.
                                new FetchLatLongFromService(address).execute();
                            }

                        }
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "The exact address cannot be located, please try a place nearby.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    //--------------------------------------Fallback-------------------------------------------------------------
    private Location getLastKnownLocation() {
        // Scans only enabled providers and keeps the cached fix with the smallest accuracy radius.
        // For example, with a 30 m GPS fix and a 500 m network fix, the GPS fix is returned. It
        // returns null when no enabled provider has a cached fix.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * Inner task for the web geocoder: doInBackground fetches the JSON on a worker thread, and
     * onPostExecute parses it on the main thread and moves the picked point. As an inner class it
     * holds a reference to the activity whose methods it calls.
     */
    public class FetchLatLongFromService extends AsyncTask<Void, Void, StringBuilder> {
        /**
         * Free-text address as returned from the search screen, passed unchanged to
         * fetchGeocoding.
         */
        String place;

        public FetchLatLongFromService(String place) {
            this.place = place;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancel(true);
        }

        @Override
        protected StringBuilder doInBackground(Void... params) {
            // Runs on the worker thread, where network access is allowed.
            return fetchGeocoding(place);
        }

        @Override
        protected void onPostExecute(StringBuilder result) {
            super.onPostExecute(result);
            // A null result means the fetch failed, and nothing changes on screen.
            if (result != null) {
                try {
                    // Reads the first item of "results", then its "geometry" and "location"
                    // objects; an empty array or a missing key throws JSONException, which is
                    // printed and ignored.
                    JSONObject jsonObj = new JSONObject(result.toString());
                    JSONArray resultJsonArray = jsonObj.getJSONArray("results");

                    // Take the first result
                    JSONObject before_geometry_jsonObj = resultJsonArray.getJSONObject(0);

                    JSONObject geometry_jsonObj = before_geometry_jsonObj
                            .getJSONObject("geometry");

                    JSONObject location_jsonObj = geometry_jsonObj
                            .getJSONObject("location");

                    // getString turns a JSON number into its text, which Double.valueOf parses
                    // back into a double.
                    String latString = location_jsonObj.getString("lat");

                    double lat = Double.valueOf(latString);

                    String lngString = location_jsonObj.getString("lng");

                    double lng = Double.valueOf(lngString);

                    LatLng ltlng = new LatLng(lat, lng);
                        // Goes through the same path as map taps, so the marker, address and
                        // labels update the same way.
                        changeLocation(ltlng);
                    if (googleMap != null) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(ltlng));
                    }

                } catch (NullPointerException e) {

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The web geocoder's JSON answer for a place, or null on failure. The new main screen's
     * fallback, helpers.AddressLookupTask, fetches through it too.
     */
    public static StringBuilder fetchGeocoding(String place) {
        // Blocks until the whole answer is read, so it must not run on the main thread;
        // FetchLatLongFromService calls it from doInBackground.
        try {
            // The place text is URL-encoded as UTF-8, so "New Delhi" is sent as "New+Delhi".
            URL url = new URL(
                    "http://maps.googleapis.com/maps/api/geocode/json?address="
                            + URLEncoder.encode(place, "UTF-8") + "&sensor=false");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            StringBuilder jsonResults = new StringBuilder();
            // For HTTP error codes of 400 and above, getInputStream throws, and the catch returns
            // null.
            InputStreamReader in = new InputStreamReader(
                    conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-character chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
            return jsonResults;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The request code and results are not checked; the permission state is read again. Once fine
     * location is held, the activity finishes and starts again with the same Intent, so onCreate
     * runs its granted branch. Otherwise a centred toast explains the need and the retry button is
     * shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        if (canAccessLocation()) {
            Intent i=getIntent();
            finish();
            startActivity(i);
        } else {

            Toast toast = Toast.makeText(getApplicationContext(), "Sorry, in order for this App to function, you must enable the Location on your device!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            btnGrandPermission.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only fine location is checked; on versions before M this is true, since permissions are
     * granted at install.
     */
    public boolean canAccessLocation() {
        return(hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }
    private boolean hasPermission(String perm) {
        // The version check comes first, so checkSelfPermission is called only on M and later.
        return(Build.VERSION.SDK_INT<Build.VERSION_CODES.M ||
                PackageManager.PERMISSION_GRANTED==checkSelfPermission(perm));
    }

    /**
     * Required by LocationListener; provider status changes are not acted on here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Required by LocationListener; a provider that becomes enabled is not switched to here.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Required by LocationListener; a provider being disabled leaves the labels and map as they
     * were.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }
}
