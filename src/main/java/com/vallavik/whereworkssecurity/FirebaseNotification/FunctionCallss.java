/*
 * Activity subclass that NotificationReceiver creates with new; callAPI shows a "Function" toast
 * on the context passed in.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

class FunctionCallss extends Activity {

    private static final String TAG = "FCM Service";
    private Context cc;
    public void callAPI(Context c) {
        Toast.makeText(c, "Function" , Toast.LENGTH_LONG).show();
    }

}
