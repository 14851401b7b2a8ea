/*
 * Receives each new or refreshed Firebase Cloud Messaging token, logs it, and stores it under two
 * keys. The token goes into PrefsManager as "FirebaseToken" and into the default SharedPreferences
 * as "F_Token", so readers of either store see the current value.
 */
package com.vallavik.whereworkssecurity.FirebaseNotification;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("NEW_TOKEN", refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {

        PrefsManager.write("FirebaseToken", refreshedToken);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("F_Token", refreshedToken);
        // commit writes synchronously, so the token is on disk before the method returns.
        editor.commit();
    }
}
