package com.vallavik.whereworkssecurity.LocationService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Restarts the location tracking: MyBoot starts this with startService after the device boots, and
 * it starts LocationService again.
 */
public class SensorRestarterBroadcastReceiver extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startService(new Intent(this, LocationService.class));
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
