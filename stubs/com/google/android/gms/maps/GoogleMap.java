// Stand-in for Google Maps' GoogleMap. It draws nothing: each call keeps what it was told in a
// field, so a run can read the map type, padding, camera, markers and controls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public int mapType = MAP_TYPE_NORMAL;
    public int[] padding = new int[4];
    public boolean myLocationEnabled;
    public OnMapClickListener onMapClickListener;
    public LatLng cameraTarget;
    public float zoom;
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();

    public void setMapType(int type) { mapType = type; }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    /**
     * No location permission is checked here; Google Maps throws SecurityException without it.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public UiSettings getUiSettings() { return uiSettings; }

    public void clear() { markers.clear(); }

    public void addMarker(MarkerOptions options) { markers.add(options); }

    public void moveCamera(CameraUpdate update) { apply(update); }

    /**
     * The update is applied at once, with no animation, unlike Google Maps.
     */
    public void animateCamera(CameraUpdate update) { apply(update); }

    private void apply(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }
}
