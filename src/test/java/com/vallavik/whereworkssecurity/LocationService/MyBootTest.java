/*
 * Broadcasts the boot-completed intent and follows the chain it sets off. The sign-in screen must
 * be started, then a SensorRestarterBroadcastReceiver service must be started, and running that
 * service's start command must start LocationService.
 */
package com.vallavik.whereworkssecurity.LocationService;

import android.content.Intent;

import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyBootTest extends StandInTest {

    @Test
    public void afterTheDeviceBootsTheLauncherAndLocationTrackingStartAgain() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The wait is on the service start because the receiver's work runs on the main looper.
        // The activity start is read from the same recorded list and must already be there by
        // then.
        waitUntil(() -> shadowOf(app()).peekNextStartedService() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        Intent restarter = shadowOf(app()).getNextStartedService();
        assertEquals(SensorRestarterBroadcastReceiver.class.getName(), restarter.getComponent().getClassName());
        // Robolectric only records started services without running them. This builds the service
        // from the recorded intent and calls onStartCommand with flags 0 and start id 1, so that
        // the next start can be checked.
        Robolectric.buildService(SensorRestarterBroadcastReceiver.class, restarter).create().startCommand(0, 1);
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
