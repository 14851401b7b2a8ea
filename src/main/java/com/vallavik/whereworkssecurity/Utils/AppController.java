package com.vallavik.whereworkssecurity.Utils;

import android.app.Application;

import com.vallavik.whereworkssecurity.Pref.PrefsManager;

/**
 * Runs before any screen, service or receiver: opens the preferences and gives Utilss the
 * application context for its toasts.
 */
public class AppController extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        Utilss.init(this);
    }
}
