package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' CameraUpdate (the Google Maps SDK is not served by any registry here
 * and its renderer can't run here): where GoogleMap.moveCamera/animateCamera put the camera: a
 * target and a zoom.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
