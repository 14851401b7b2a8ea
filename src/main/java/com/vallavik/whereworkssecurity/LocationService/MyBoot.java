/*
 * Answers any broadcast delivered to it by opening this package's launch screen with one extra
 * attached. It then sends a start-service request naming a class from this package.
 */
package com.vallavik.whereworkssecurity.LocationService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent receivedIntent) {

        // The launch intent is looked up by package name at run time, not built from a specific
        // activity class.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage( "com.vallavik.whereworkssecurity" );
        // The extra is set before startActivity, so the launched screen can read it from its
        // intent.
        intent.putExtra("some_data", "value");
        context.startActivity(intent);

        Log.e("BootComp","Yeaaaah");
        context.startService(new Intent(context, SensorRestarterBroadcastReceiver.class));
    }
}
