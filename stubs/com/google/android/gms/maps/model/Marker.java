package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (the Google Maps SDK is not served by any registry here and its
 * renderer can't run here): a marker on the map, made by GoogleMap.addMarker from its options.
 */
public final class Marker {

    @SuppressWarnings("unused")
    private final MarkerOptions options;

    /** Called by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
