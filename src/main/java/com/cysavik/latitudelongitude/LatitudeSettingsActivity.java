package com.cysavik.latitudelongitude;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings, kept in the default shared preferences that the screens read. */
public class LatitudeSettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
