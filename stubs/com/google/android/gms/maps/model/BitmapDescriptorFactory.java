package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for Google Maps' BitmapDescriptorFactory (the Google Maps SDK is not served by any
 * registry here and its renderer can't run here): makes BitmapDescriptors; hues are in degrees (0
 * red, 30 orange).
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;
    public static final float HUE_ORANGE = 30f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return BitmapDescriptor.ofHue(hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(Color.BLUE);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(Color.BLUE);
    }
}
