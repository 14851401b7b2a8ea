package com.vallavik.whereworkssecurity.Activities.General;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Helpers the account screens' tests share. */
public abstract class AccountTest extends StandInTest {

    /** Spinners report a selection after laying it out, as on a device (not at once, before any layout). */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Waits for the given screen to start another and takes that Intent off the started list. */
    static Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs in with a password the stand-in refuses and returns the message shown. */
    String refusedSignIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginEmailET, email);
        type(login, R.id.loginPasswordET, password);
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> !lastDialogMessage().isEmpty());
        return lastDialogMessage();
    }

    /** Forgets the screens started so far, so that signIn sees only the home screen it waits for. */
    static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
    }

    /** Runs the main looper, the clock moving on, until the condition holds (delayed posts run too). */
    static void waitWithDelays(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types a four-digit code into the four boxes; the fourth digit completes it. */
    static void typeCode(Activity activity, String code) {
        int[] boxes = {R.id.codeOneET, R.id.codeTwoET, R.id.codeThreeET, R.id.codeFourET};
        for (int i = 3; i >= 0; i--) {
            type(activity, boxes[i], "");
        }
        for (int i = 0; i < 4; i++) {
            type(activity, boxes[i], code.substring(i, i + 1));
        }
    }

    /** The text of the tooltip shown last over the screen, or "". */
    static String tooltip(Activity activity) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        TextView text = views.isEmpty() ? null : firstText(views.get(views.size() - 1));
        return text == null ? "" : text.getText().toString();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
