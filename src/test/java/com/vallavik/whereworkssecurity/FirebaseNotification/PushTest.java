/*
 * Checks two of the app's Firebase entry points under Robolectric. First, a delivered data message
 * must post exactly one notification; its title, text and tap target are checked, and its second
 * action must dismiss it. Second, a token refresh must be written to two preference stores. Both
 * tests call the app's services through PushHost, not through a Firebase connection.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.PushHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends StandInTest {

    @Test
    public void aPushMessageShowsANotificationThatOpensTheHomeScreen() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New visit planned");
        data.put("body", "Harbour gate, 10:00");
        PushHost.deliver(Robolectric.setupService(MyFirebaseMessagingService.class), "stand-in", data);

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of exactly one fails the test whether the service posts nothing or posts twice.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New visit planned", shadowOf(n).getContentTitle().toString());
        assertEquals("Harbour gate, 10:00", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the notification's Stop action reaches NotificationReceiver, which takes the notification away
        assertEquals("Stop", n.actions[1].title.toString());
        // Sending the PendingIntent only queues the broadcast on the main looper, so the removal
        // and the toast show up only after the next line runs that looper.
        n.actions[1].actionIntent.send();
        // The waitUntil inherited from StandInTest turns the main looper until the manager holds
        // no notifications, and fails after thirty seconds.
        waitUntil(() -> shadowOf(nm).size() == 0);
        assertEquals("Rejected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTokenIsStored() {
        PushHost.refreshToken(Robolectric.setupService(FirebaseIDService.class));
        // The expected token is whatever FirebaseInstanceId returns at assertion time. Both stores
        // must match it, under two different keys: "FirebaseToken" in PrefsManager and "F_Token"
        // in the default shared preferences.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PrefsManager.read("FirebaseToken", ""));
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app()).getString("F_Token", ""));
    }
}
