package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLngBounds (the Google Maps SDK is not served by any registry here
 * and its renderer can't run here): the rectangle between a south-west and a north-east corner.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
