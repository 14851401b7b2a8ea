/*
 * Turns each incoming data message into a notification whose title and body come from the payload.
 * The text is also copied into NotificationConfig's static fields. Tapping the notification opens
 * MainActivity. Its Yes and Stop buttons send broadcasts to NotificationReceiver, each carrying
 * this notification's id as the "nid" extra so the receiver can cancel it. The channel is
 * registered before every post, because API 26+ drops notifications posted to a channel that does
 * not exist.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    private static final String CHANNEL_ID = "1";
    /**
     * Static counter, incremented before use, so the first notification gets id 2 and the next
     * gets 3. It restarts from 1 when the process restarts.
     */
    private static int NID = 1;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Message_Received", "Notification Received");
        NID++;
        // Registering an existing channel id again does not replace it, so calling this for every
        // message is harmless.
        createNotificationChannel();

        // Reads the data payload, not a notification block; a missing key leaves title or content
        // null.
        Map data = remoteMessage.getData();

        NotificationConfig.title = (String) data.get("title");
        NotificationConfig.content = (String) data.get("body");

        Intent mainIntent = new Intent(this, MainActivity.class);
        PendingIntent mainPendingIntent=
                PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        Intent intentYes = new Intent(this, NotificationReceiver.class);
        intentYes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentYes.setAction(AppConstant.YES_ACTION);
        intentYes.putExtra("nid", NID);
        // Yes and Stop share request code 12345 but differ in action, so the system keeps them as
        // two separate PendingIntents.
        PendingIntent yesPendingIntent =
                PendingIntent.getBroadcast(this, 12345, intentYes, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        Intent intentStop = new Intent(this, NotificationReceiver.class);
        intentStop.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentStop.setAction(AppConstant.STOP_ACTION);
        intentStop.putExtra("nid", NID);
        PendingIntent stopPendingIntent =
                PendingIntent.getBroadcast(this, 12345, intentStop, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        // Below API 26 the channel id is ignored and the priority set here controls how the
        // notification is shown.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(NotificationConfig.title)
                        .setContentText(NotificationConfig.content)
                        .setContentIntent(mainPendingIntent)
                        .setAutoCancel(true)
                        .addAction(0, "Yes", yesPendingIntent)
                        .addAction(0, "Stop", stopPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // NID is incremented per message so each notification gets its own id
        notificationManager.notify(NID, mBuilder.build());

        Log.d(TAG, "From: " + remoteMessage.getFrom());

    }

    /**
     * Uses fixed channel id "1", matching CHANNEL_ID in the builder; name and description are what
     * the user sees in system settings.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "Description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String name = "Name";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
