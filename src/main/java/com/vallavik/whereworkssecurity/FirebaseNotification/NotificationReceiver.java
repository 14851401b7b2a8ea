/*
 * Handles broadcasts from the notification's Yes and Stop buttons. Each branch shows a toast,
 * reads the "nid" extra, and cancels the notification with that id. Any other action does nothing.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.R;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "FCM Service";
    private static int NID;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

            if (AppConstant.YES_ACTION.equals(action)) {
                Toast.makeText(context, R.string.upload_image, Toast.LENGTH_LONG).show();
                // Falls back to 1 when the extra is missing; the messaging service never posts id
                // 1, so nothing is cancelled then.
                int nid = intent.getIntExtra("nid", 1);
                FunctionCallss fa = new FunctionCallss();
                // Shows a second toast right after the first.
                fa.callAPI(context);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.cancel(nid);

            } else if (AppConstant.STOP_ACTION.equals(action)) {

                Toast.makeText(context, "Rejected", Toast.LENGTH_LONG).show();

                int nid = intent.getIntExtra("nid", 1);

                // Logs the id about to be cancelled.
                Log.d(TAG, "ID: "+nid);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.cancel(nid);

            }
        }
    }
