package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (the Google Maps SDK is not served by any registry
 * here and its renderer can't run here): receives the fragment's GoogleMap from getMapAsync.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
