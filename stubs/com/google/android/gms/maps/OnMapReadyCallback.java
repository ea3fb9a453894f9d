// Stand-in for Google Maps' OnMapReadyCallback (the Maps SDK is not served as a jar).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
