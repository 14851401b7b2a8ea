/*
 * Stores the device's position in the preferences. onStartCommand seeds it from each enabled
 * provider's cached fix and subscribes this listener to updates. Every fix then passes through
 * onLocationChanged, which writes lat, lng and a readable address as strings. onDestroy
 * unsubscribes, and the service cannot be bound.
 */
package com.vallavik.whereworkssecurity.LocationService;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.vallavik.whereworkssecurity.Pref.PrefsManager;

import java.util.List;
import java.util.Locale;

/**
 * Keeps the lat, lng and address preferences current from the platform location manager while the
 * user is signed in. Started after sign-in, stopped at sign-out.
 */
public class LocationService extends Service implements LocationListener {
    LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without fine-location permission nothing is registered and locationManager stays null,
        // which onDestroy checks before unregistering.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    // Feeding the cached fix through the normal handler fills the preferences at
                    // once instead of waiting for the first update.
                    onLocationChanged(last);
                }
                // Each enabled provider is registered separately, with a minimum interval of 60000
                // ms and a minimum move of 10 metres. Fixes from several providers can therefore
                // arrive interleaved, and the latest one wins.
                locationManager.requestLocationUpdates(provider, 60000, 10, this);
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed, so tracking
        // resumes without a new start.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        PrefsManager.write("lat", String.valueOf(location.getLatitude()));
        PrefsManager.write("lng", String.valueOf(location.getLongitude()));
        // The fallback address is the raw coordinates, for example "51.5,-0.12". It is kept when
        // geocoding returns nothing, returns an empty first line, or throws.
        String address = location.getLatitude() + "," + location.getLongitude();
        try {
            // Only one result is asked for. Geocoder can throw IOException when no geocoding
            // service is reachable, and the catch below then leaves the coordinate text in place.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefsManager.write("address", address);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Removes this listener's registrations for every provider at once.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started and stopped.
        return null;
    }
}
