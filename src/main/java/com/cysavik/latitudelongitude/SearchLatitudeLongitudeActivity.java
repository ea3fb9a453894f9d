/*
 * When the search button is pressed, reads the three text fields, trims them and finishes with
 * RESULT_OK. Nothing is parsed or checked here: the caller decides whether to use the coordinates
 * or the address, and what blank fields mean.
 */
package com.cysavik.latitudelongitude;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for a latitude and longitude, or an address. Returns all three as string extras, empty
 * where a field is left blank.
 */
public class SearchLatitudeLongitudeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final EditText latitude = (EditText) findViewById(R.id.latitude);
        final EditText longitude = (EditText) findViewById(R.id.longitude);
        final EditText address = (EditText) findViewById(R.id.address);
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // trim() drops the spaces around the text, so " 151.2153 " comes back as
                // "151.2153".
                data.putExtra("Latitude", latitude.getText().toString().trim());
                data.putExtra("Longitude", longitude.getText().toString().trim());
                data.putExtra("Address", address.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
