/*
 * Main screen: shows the current position as decimal degrees, as degrees-minutes-seconds with a
 * hemisphere letter, and as a reverse-geocoded address. onCreate queues a consent request and may
 * start ad setup. Then, only if location permission is held, it binds views, counts launches and
 * either starts location updates or offers the GPS settings dialog. Fixes flow from
 * LocationManager through onLocationChanged into displayLocation, which fills the views and the
 * latitude, longitude, countryName and lastCopiedAddress fields. A place picked elsewhere returns
 * through onActivityResult and is shown through updateFromLatLng; it also clears updatesEnabled,
 * so later fixes don't overwrite it.
 */
package com.cysavik.latitudelongitude;

import adsinit.AdSettings;
import adsinit.InitListener;
import adsinit.MobileAdsInitializer;

import helpers.AddressLookupTask;
import helpers.AdHelper;
import helpers.PermissionHelper;
import helpers.RequestListener;
import helpers.CallbackHelper;

import adsconfig.AdFlags;
import adsconfig.AdsInitializer;
import adsconfig.AdsLogger;
import adsconfig.ConfigCallback;
import adsconfig.ExecutorHolder;

import consent.ComponentRegistry;
import consent.ConsentInfo;
import consent.ConsentRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.ump.ConsentRequestParameters;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class LatitudeNewMainActivity extends FragmentActivity
		implements LocationListener {

	/**
	 * Fine and coarse location are requested together when the runtime check fails on API 23 and
	 * later.
	 */
	public static final String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };
	public LocationManager locationManager;
	public String provider;
	public TextView latitudeText;
	public TextView dmsLatitudeText;
	public TextView longitudeText;
	public TextView dmsLongitudeText;
	public TextView addressText;

	public Button button0;
	public Button button4;
	public Button button5;
	public Button button6;
	public Button button7;
	public Button button8;
	public Button button9;
	public Button button10;
	public Button button11;

	public ImageButton rateImageButton;
	public ImageButton shareImageButton;
	public Button retryButton;
	public SharedPreferences prefs;

	/**
	 * Launch count including the current launch; the rate button is shown only once this exceeds
	 * 5.
	 */
	public int usageCount;
	/**
	 * Gate read by onLocationChanged. It is set true during permitted setup and false once a
	 * location from request code 1 has been shown, so incoming fixes no longer replace it.
	 */
	public boolean updatesEnabled;
	public String copyOption, shareOption;
	public String customMessage;
	/**
	 * Copy of the address text taken at the end of each displayLocation call; it is empty when
	 * reverse geocoding found nothing.
	 */
	public String lastCopiedAddress;

	/**
	 * Coordinates of the location last passed to displayLocation, in decimal degrees.
	 */
	public double latitude;
	public double longitude;

	public AdHelper adHelper;
	public AdHelper bannerHelper;
	public ConsentInfo adConfig;

	/**
	 * Lets initMobileAds run its body at most once per activity instance; the shared singleton's
	 * own flags guard across instances.
	 */
	public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);

	public String countryName;

	/**
	 * Below API 23, permissions are granted at install time.
	 */
	public final boolean hasLocationPermission() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| PermissionHelper.checkLocationPermission(this) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Wraps a picked point in a Location with provider name "Marker" and displays it directly,
	 * bypassing the updatesEnabled gate in onLocationChanged.
	 */
	public final void updateFromLatLng(LatLng latLng) {
		Location targetLocation = new Location("Marker");
		targetLocation.setLatitude(latLng.latitude);
		targetLocation.setLongitude(latLng.longitude);
		displayLocation(targetLocation);
	}

	/**
	 * Checks the cached fix of each enabled provider and keeps the one with the smallest accuracy
	 * radius; with fixes of 50 m and 12 m, the 12 m one wins. Returns null when no provider has a
	 * cached fix.
	 */
	public final Location findBestLastLocation() {
		Location bestLocation = null;
		for (String providerName : locationManager.getProviders(true)) {
			Location loc = locationManager.getLastKnownLocation(providerName);
			if (loc != null
					&& (bestLocation == null
					|| loc.getAccuracy() < bestLocation.getAccuracy())) {
				bestLocation = loc;
			}
		}
		return bestLocation;
	}

	public final void displayLocation(Location l) {
		latitude = l.getLatitude();
		longitude = l.getLongitude();
		// Locale.ENGLISH sets the language of the returned address line and country name, whatever
		// the device locale.
		Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
		String foundAddress = "";
		String foundCountry = "";
		StringBuilder dmsText;
		try {
			// Only the single best match is requested; its first address line becomes the
			// displayed address.
			List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
			if (listAddresses != null && listAddresses.size() > 0) {
				foundAddress = listAddresses.get(0).getAddressLine(0);
				foundCountry = listAddresses.get(0).getCountryName();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The address line and the country both stay "" unless the geocoder returned at least one
		// result.
		this.addressText.setText(foundAddress);
		this.countryName = foundCountry;
		String country = this.countryName;
		// The result of this country check is not used
		if (!(country == null || country.equalsIgnoreCase("India") || this.countryName.equalsIgnoreCase("Philippines") || this.countryName.equalsIgnoreCase("Indonesia") || this.countryName.equalsIgnoreCase("Malaysia") || this.countryName.equalsIgnoreCase("Pakistan") || this.countryName.equalsIgnoreCase("Kenya") || this.countryName.equalsIgnoreCase("Thailand") || this.countryName.equalsIgnoreCase("Bangladesh") || this.countryName.equalsIgnoreCase("Brazil"))) {
			this.countryName.equalsIgnoreCase("Russia");
		}
		// Decimal degrees, e.g. -33.5 gives "-33.5".
		this.latitudeText.setText(Location.convert(this.latitude, Location.FORMAT_DEGREES));
		this.longitudeText.setText(Location.convert(this.longitude, Location.FORMAT_DEGREES));
		dmsText = new StringBuilder();
		if (this.latitude < 0.0d) {
			dmsText.append("S ");
		} else {
			dmsText.append("N ");
		}
		// FORMAT_SECONDS yields "deg:min:sec", so the split gives three parts. For example, latitude
		// -33.5 becomes "S 33°30'0\"". Math.abs moves the sign into the hemisphere letter.
		String[] latParts = Location.convert(Math.abs(this.latitude), Location.FORMAT_SECONDS).split(":");
		dmsText.append(latParts[0]);
		dmsText.append("°");
		dmsText.append(latParts[1]);
		dmsText.append("'");
		dmsText.append(latParts[2]);
		dmsText.append("\"|");
		if (this.longitude < 0.0d) {
			dmsText.append("W ");
		} else {
			dmsText.append("E ");
		}
		// Same conversion for longitude, e.g. 151.25 becomes "E 151°15'0\"".
		String[] lonParts = Location.convert(Math.abs(this.longitude), Location.FORMAT_SECONDS).split(":");
		dmsText.append(lonParts[0]);
		dmsText.append("°");
		dmsText.append(lonParts[1]);
		dmsText.append("'");
		dmsText.append(lonParts[2]);
		dmsText.append("\"");
		// The '|' appended after the latitude part splits the text in two: dms[0] is the latitude
		// text and dms[1] the longitude text.
		String[] dms = dmsText.toString().split("\\|");
		this.dmsLatitudeText.setText(dms[0]);
		this.dmsLongitudeText.setText(dms[1]);
		this.lastCopiedAddress = this.addressText.getText().toString();
	}

	@SuppressLint({"MissingPermission"})
	public final void startLocationUpdates() {
		// A cached fix is shown straight away so the screen isn't empty while waiting for the
		// first update. After that, updates arrive at most every 20000 ms with no minimum
		// distance. With no provider enabled, updates wait on the best one until it is turned on.
		this.provider = this.locationManager.getBestProvider(new Criteria(), true);
		if (this.provider == null) this.provider = this.locationManager.getBestProvider(new Criteria(), false);
		Location location = this.locationManager.getLastKnownLocation(this.provider);
		if (location == null) {
			// When the chosen provider has no cached fix, falls back to the most accurate cached
			// fix from any enabled provider.
			location = findBestLastLocation();
		}
		if (location != null) {
			// Goes through onLocationChanged, so the cached fix is ignored once updatesEnabled is
			// false.
			onLocationChanged(location);
		}
		this.locationManager.requestLocationUpdates(this.provider, 20000, 0.0f, this);
	}

	public final void initMobileAds() {
		// getAndSet returns the old value, so only the first call on this instance goes on.
		if (!this.adsInitStarted.getAndSet(true)) {
			final MobileAdsInitializer init = MobileAdsInitializer.getInstance();
			synchronized (init.initLock) {
				// Shared singleton flags: if another caller is already initializing or has
				// finished, this call returns without doing anything more.
				if (!init.initializing && !init.initialized) {
					init.initializing = true;
				} else {
					return;
				}
			}
			synchronized (init.settingManagerLock) {
				try {
					// A RemoteException here is only logged; setup still goes on with
					// AdsInitializer.initialize and the initialization run below.
					init.ensureSettingManager(this);
					init.settingManager.addInitListener(new InitListener(init));
					init.settingManager.setConfigCallback(new ConfigCallback());
				} catch (RemoteException e) {
					AdsLogger.error("MobileAdsSettingManager initialization failed", e);
				}
				AdsInitializer.initialize(this);
				// Both off-thread branches also need the flag stored under
				// AdsInitializer.bgInitFlag. The background executor wins over the pool when both
				// switches are on; otherwise initialization runs on the calling thread.
				if (AdFlags.bgThreadInit.get() && AdSettings.instance.flagValues.get(AdsInitializer.bgInitFlag)) {
					AdsLogger.info("Initializing on bg thread");
					ExecutorHolder.bgExecutor.execute(new adsinit.InitRunnable(init, this, 0));
				} else if (AdFlags.threadPoolInit.get() && AdSettings.instance.flagValues.get(AdsInitializer.bgInitFlag)) {
					ExecutorHolder.poolExecutor.execute(new adsinit.InitRunnable(init, this, 1));
				} else {
					AdsLogger.info("Initializing on calling thread");
					init.initializeNow(this);
				}
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String address,lat,lng;
		// Request code 0 reloads the copy, share and custom-message settings, so later actions use
		// any changed values.
		if (requestCode == 0) {
			this.copyOption = this.prefs.getString("prefCopyTextOption", "1");
			this.shareOption = this.prefs.getString("prefShareTextOption", "7");
			this.prefs.getString("prefShowHideAddress", "3");
			this.customMessage = this.prefs.getString("prefCustomMessage", "I am at");
		} else if (requestCode == 4) {
			// Request code 4 starts location updates through startLocationUpdates.
			startLocationUpdates();

		}else if(requestCode == 1 ){
			// Request code 1 carries Address, Latitude and Longitude extras, and each is handled
			// when not empty. If both are present, the geocoded address is displayed last and
			// replaces the coordinates.
			if(data!=null){
				address = data.getStringExtra("Address");
				lat = data.getStringExtra("Latitude");
				lng = data.getStringExtra("Longitude");
				if(!lat.isEmpty()&&!lng.isEmpty()){
					LatLng lm = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
					updateFromLatLng(lm);
					// Freezes the display on the picked point; GPS fixes that arrive later are
					// ignored.
					updatesEnabled = false;
				}
				if(!address.isEmpty()){
					/*****For finding Exact address*******/

					final Geocoder coder = new Geocoder(this);
					List<Address> temLocationList =null;
					LatLng temlatLng = null;
					try {
						// Up to 5 matches are requested, but only the first is used. An empty
						// result falls back to AddressLookupTask with the same query.
						temLocationList = coder.getFromLocationName(address, 5);
						if(temLocationList!=null){
							updatesEnabled = false;
							if(temLocationList.size() > 0) {
								// If the address is found, get the latitude and longitude
								android.location.Address mlocation = temLocationList.get(0);
								temlatLng = new LatLng(mlocation.getLatitude(), mlocation.getLongitude());
								updateFromLatLng(temlatLng);
							}else{
								// updatesEnabled is already false here, so GPS fixes stay ignored
								// while the lookup runs.
								new AddressLookupTask(this,address,1).execute();
							}
						}
					}catch(IOException e){
						// Only an I/O failure of the geocoder shows this message; a null result
						// list leaves the display unchanged.
						Toast.makeText(getApplicationContext(), "The exact address cannot be located, please try a place nearby.",
								Toast.LENGTH_LONG).show();
					}

				}
			}
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		this.adHelper = new AdHelper(this);
		// Default consent parameters. requestPending is set under the consent lock before the
		// request is queued on the registry's executor.
		ConsentRequestParameters consentParameters = new ConsentRequestParameters();
		ConsentInfo consentInformation = (ConsentInfo) ComponentRegistry.getInstance(this).consentInfoHolder.get();
		this.adConfig = consentInformation;
		RequestListener requestListener = new RequestListener(this);
		CallbackHelper callbackHelper = new CallbackHelper();
		synchronized (consentInformation.lock) {
			consentInformation.requestPending = true;
		}
		ComponentRegistry componentRegistry = consentInformation.registry;
		componentRegistry.executor.execute(new ConsentRequest(componentRegistry, this, consentParameters, requestListener, callbackHelper));
		// Ads start here only if canRequestAds is already true when onCreate reaches this check.
		if (this.adConfig.canRequestAds()) {
			initMobileAds();
		}
		this.retryButton = (Button) findViewById(R.id.button3);
		// The retry button is the only view wired when permission is missing; the rest of setup
		// happens in the else branch.
		retryButton.setOnClickListener(new helpers.MainClickListener(this, 3));

		if (!hasLocationPermission()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The answer arrives in onRequestPermissionsResult, which restarts this activity
				// when permission has been granted.
				PermissionHelper.requestLocationPermissions(this, locationPermissions);
			}
		} else {
			BaseAdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest request = new AdRequest.Builder().build();
			mAdView.loadAd(request);
			bannerHelper = new AdHelper(this);
			bannerHelper.load();

			this.latitudeText = (TextView) this.findViewById(R.id.latitudeText);
			this.dmsLatitudeText = (TextView) this.findViewById(R.id.dmsLatitudeText);
			this.longitudeText = (TextView) this.findViewById(R.id.longitudeText);
			this.dmsLongitudeText = (TextView) this.findViewById(R.id.dmsLongitudeText);
			this.addressText = (TextView) this.findViewById(R.id.addressText);


			this.button4 = (Button) this.findViewById(R.id.button4);
			this.button5 = (Button) this.findViewById(R.id.button5);
			this.button6 = (Button) this.findViewById(R.id.button6);
			this.button8 = (Button) this.findViewById(R.id.button8);
			this.button7 = (Button) this.findViewById(R.id.button7);
			this.button9 = (Button) this.findViewById(R.id.button9);
			this.button11 = (Button) this.findViewById(R.id.button11);
			Button button12 = (Button) this.findViewById(R.id.button12);
			this.button10 = (Button) this.findViewById(R.id.button10);
			this.button0 = (Button) this.findViewById(R.id.button0);

			this.rateImageButton = (ImageButton) this.findViewById(R.id.rateImageButton);
			ImageButton infoImageButton = (ImageButton) this.findViewById(R.id.infoImageButton);
			this.shareImageButton = (ImageButton) this.findViewById(R.id.shareImageButton);
			updatesEnabled = true;

			analytics.Analytics.initialize(this);
			this.prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			this.copyOption = this.prefs.getString("prefCopyTextOption", "1");
			this.shareOption = this.prefs.getString("prefShareTextOption", "7");
			prefs.getString("prefShowHideAddress", "3");
			this.customMessage = this.prefs.getString("prefCustomMessage", "I am at");
			// Stored count plus one: the first launch reads 0 and stores 1, so the rate button
			// first appears on the sixth launch.
			this.usageCount = 1 +this.prefs.getInt("com.latitudelongitude.gpscoordinates.count_usage", 0);
			SharedPreferences.Editor editor1 = this.prefs.edit();
			editor1.putInt("com.latitudelongitude.gpscoordinates.count_usage", this.usageCount);
			// commit writes synchronously, so the new count is stored before setup goes on.
			editor1.commit();
			this.countryName = "";

			this.locationManager =
					(LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER );
			// Only the GPS provider is checked. When it is off, the dialog offers the settings
			// page, and its Cancel button is bound to a DialogDismissListener; neither button
			// starts updates here.
			if ( isGPSEnabled) {

				startLocationUpdates();

			} else {
				AlertDialog.Builder gpsBuilder = new AlertDialog.Builder(this);
				gpsBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
						.setCancelable(false).setPositiveButton("Goto Settings Page To Enable GPS"
						,
						new helpers.GpsSettingsListener(this, 1));
				gpsBuilder.setNegativeButton("Cancel",
						new helpers.DialogDismissListener(4));
				AlertDialog alert = gpsBuilder.create();
				alert.show();
			}
			this.button4.setOnClickListener(new helpers.MainClickListener(this, 4));
			this.button5.setOnClickListener(new helpers.MainClickListener(this, 5));
			this.button6.setOnClickListener(new helpers.MainClickListener(this, 6));
			this.button7.setOnClickListener(new helpers.MainClickListener(this, 7));
			this.button8.setOnClickListener(new helpers.MainClickListener(this, 8));
			this.button9.setOnClickListener(new helpers.MainClickListener(this, 9));
			this.button10.setOnClickListener(new helpers.MainClickListener(this, 10));
			this.button11.setOnClickListener(new helpers.MainClickListener(this, 11));
			this.button0.setOnClickListener(new helpers.MainClickListener(this, 0));

			this.rateImageButton.setOnClickListener(new helpers.MainClickListener(this, 1));
			this.shareImageButton.setOnClickListener(new helpers.MainClickListener(this, 2));
			if (this.usageCount > 5) {
				this.rateImageButton.setVisibility(View.VISIBLE);
			} else {
				this.rateImageButton.setVisibility(View.GONE);
			}
		}



	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// locationManager is set only once permission is granted.
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this);
		}
	}

	@Override
	public final void onProviderDisabled(String str) {
	}

	@Override
	public final void onProviderEnabled(String str) {
	}

	@Override
	public final void onStatusChanged(String str, int i, Bundle bundle) {
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Drops fixes after a user-chosen location has been shown; the cached fix from
		// startLocationUpdates passes through this check too.
		if (this.updatesEnabled) {
			displayLocation(location);
		}
	}
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Checks the current permission state rather than reading grantResults.
		if (!hasLocationPermission()) {
			Toast toast = Toast.makeText(this.getApplicationContext(), "Sorry, in order for this App to function, you must enable the Location on your device!", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
			this.retryButton.setVisibility(View.VISIBLE);
			return;
		}
		// Restarting with the same intent runs onCreate again, which now takes the
		// permission-granted branch and builds the full screen.
		Intent intent = this.getIntent();
		this.finish();
		this.startActivity(intent);


	}
}
