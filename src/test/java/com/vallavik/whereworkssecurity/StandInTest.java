package com.vallavik.whereworkssecurity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    public static final String EMAIL = "field.agent@example.com";
    public static final String PASSWORD = "secret123";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // PrefsManager opens its file once per class loader; give it this test's fresh one
        Field prefs = PrefsManager.class.getDeclaredField("mSharedPref");
        prefs.setAccessible(true);
        prefs.set(null, null);
        PrefsManager.init(app());
        // the user has allowed the app their location (the home screen asks for it)
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backend = Backend.start(0);
        Constant.HomeUrl = backend.url() + "/api";
    }

    @After
    public void stopBackend() {
        // a reply still on its way would land in the next test, on this test's screens
        waitUntilAnswered();
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds, as replies land; fails after thirty seconds.
     * Each turn lets a frame's time pass, as on a device, and replies land between turns (the queue
     * is held during one), so that a layout and what it posts are done before the next reply runs.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            synchronized (Looper.getMainLooper().getQueue()) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            }
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for the screen to change");
    }

    /** Idles until the stand-in has answered every request the screens sent, so that what they load is in. */
    public void waitUntilAnswered() {
        waitUntil(() -> backend.quietFor(300));
    }

    /** The message of the last error or information dialog shown (progress dialogs aside), or "". */
    public static String lastDialogMessage() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                CharSequence m = shadowOf((AlertDialog) d).getMessage();
                return m == null ? "" : m.toString();
            }
        }
        return "";
    }

    /** Whether a TextView the user can see on the screen (it and every parent shown) reads the text. */
    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The next screen the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /**
     * Signs in on the sign-in screen as a user would, waits for the home screen to be started and
     * returns that start, taken off the app's list of started screens so that a test's later wait
     * for a started screen waits for a new one.
     */
    public Intent signIn(String email, String password) {
        // an older start still on the list (a sign-out's sign-in screen) would end the wait at once
        shadowOf(app()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailET)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> nextStarted(login) != null);
        return shadowOf(login).getNextStartedActivity();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
