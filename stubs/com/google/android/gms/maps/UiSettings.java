package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (the Google Maps SDK is not served by any registry here and
 * its renderer can't run here): keeps the switches callers set; the stand-in map draws none of
 * these controls.
 */
public final class UiSettings {

    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
