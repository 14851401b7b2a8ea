package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' MapFragment (the Google Maps SDK is not served by any registry here
 * and its renderer can't run here): a platform Fragment (declared in layouts with <fragment
 * android:name=...>) whose view is a plain drawn map; getMapAsync hands over its GoogleMap once
 * the view exists.
 */
public class MapFragment extends Fragment {

    private final MapReadyQueue queue = new MapReadyQueue();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return queue.createView(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        queue.getMapAsync(callback);
    }
}
