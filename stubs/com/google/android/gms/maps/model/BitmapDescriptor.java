package com.google.android.gms.maps.model;

import android.graphics.Color;

/**
 * Stand-in for Google Maps' BitmapDescriptor (the Google Maps SDK is not served by any registry
 * here and its renderer can't run here): a marker's look, reduced to the colour of the dot the
 * stand-in map draws: the hue of a default marker, or blue for an image (resource or bitmap)
 * marker.
 */
public final class BitmapDescriptor {

    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    static BitmapDescriptor ofHue(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }

    /** The colour the stand-in map paints the marker's dot in. */
    public int getColor() {
        return color;
    }
}
