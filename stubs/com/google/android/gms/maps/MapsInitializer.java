package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Maps' MapsInitializer (the Google Maps SDK is not served by any registry
 * here and its renderer can't run here): the stand-in map needs no set-up, so initialize does
 * nothing.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
