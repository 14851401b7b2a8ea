package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Google Maps stand-in (the Google Maps SDK is not served by any registry here): what
 * MapFragment and SupportMapFragment share. It holds the fragment's one GoogleMap once its view
 * exists, and hands it to each getMapAsync callback on a later turn of the main looper.
 */
class MapReadyQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    PlainMapView createView(Context context) {
        if (map == null) {
            map = new GoogleMap(context);
        }
        if (map.view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) map.view.getParent()).removeView(map.view);
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
        return map.view;
    }

    void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
