/*
 * Opens the store, binds every saved place to a two-line list item with the name above the
 * address, and on a tap reads that row's columns by index to build the result. The cursor and the
 * helper stay open for the activity's whole life and are closed together in onDestroy.
 */
package com.cysavik.latitudelongitude;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the saved places. A tap returns the place as string extras "Address", "Latitude" and
 * "Longitude", as the search screen does.
 */
public class LoadLatitudeActivity extends ListActivity {
    private LatitudeOperation latitudeDBoperation;
    private Cursor places;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latitudeDBoperation = new LatitudeOperation(this);
        latitudeDBoperation.open();
        // Kept as a field because the click handler reads rows from the same cursor that the
        // adapter shows.
        places = latitudeDBoperation.getAllLatitudes();
        // Flags 0 registers no content observer, so the list does not refresh itself after it is
        // created.
        setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, places,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter shows one item per cursor row in query order, so the list position is also
        // the cursor position.
        places.moveToPosition(position);
        Intent data = new Intent();
        data.putExtra("Address", places.getString(4));
        // The coordinates become strings so the extras have the same shape as the search screen's;
        // for example 48.8719 becomes "48.8719".
        data.putExtra("Latitude", String.valueOf(places.getDouble(2)));
        data.putExtra("Longitude", String.valueOf(places.getDouble(3)));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the helper that owns its database.
        places.close();
        latitudeDBoperation.close();
    }
}
