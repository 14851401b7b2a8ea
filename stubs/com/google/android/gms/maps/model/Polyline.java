package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Polyline (the Google Maps SDK is not served by any registry here and
 * its renderer can't run here): callers only declare fields of this type; the stand-in map draws
 * no lines.
 */
public final class Polyline {

    private Polyline() {
    }
}
