/*
 * Tests the change-password screen. A successful change shows a bottom sheet whose button signs
 * out to the sign-in screen, after which only the new password signs in. The second test walks the
 * field checks in order and then a wrong current password, which the backend refuses. The first
 * test reaches the screen from the home screen, while the second builds it directly.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class PasswordChangeTest extends AccountTest {

    @Test
    public void aChangedPasswordSignsOutAndTheOldOneNoLongerSignsIn() {
        signIn(EMAIL, PASSWORD);
        forgetStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.changePasswordBtn).performClick();
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class, started(main)).setup().get();
        type(change, R.id.currentPasswordET, PASSWORD);
        type(change, R.id.newPasswordET, "changed123");
        type(change, R.id.confirmPasswordET, "changed123");
        change.findViewById(R.id.submitPasswordBtn).performClick();
        // The confirmation is a BottomSheetDialog, so waiting on that type passes over any other
        // dialog shown before it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Your Password has been updated, Please login again",
                ((TextView) sheet.findViewById(R.id.messageTV)).getText().toString());
        // The sheet's button leads to the sign-in screen with UserId cleared.
        sheet.findViewById(R.id.settingBtn).performClick();
        assertEquals(LoginActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals("", PrefsManager.read("UserId", ""));

        assertEquals("Invalid email or password", refusedSignIn(EMAIL, PASSWORD));
        signIn(EMAIL, "changed123");
        assertEquals("1", PrefsManager.read("UserId", ""));
    }

    @Test
    public void emptyOrUnmatchedFieldsAndAWrongCurrentPasswordAreRefused() {
        signIn(EMAIL, PASSWORD);
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        // Empty fields report the current password first, and unmatched new passwords are caught
        // on the screen; only once they match does the wrong current password reach the backend,
        // which then leaves the stored password as it was.
        change.findViewById(R.id.submitPasswordBtn).performClick();
        assertEquals("Current password is *mandatory", tooltip(change));
        type(change, R.id.currentPasswordET, "wrong");
        type(change, R.id.newPasswordET, "changed123");
        type(change, R.id.confirmPasswordET, "changed124");
        change.findViewById(R.id.submitPasswordBtn).performClick();
        assertEquals("Password doesn't match", tooltip(change));
        type(change, R.id.confirmPasswordET, "changed123");
        change.findViewById(R.id.submitPasswordBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Current password is incorrect"));
        assertEquals(PASSWORD, backend.find("users", "sub_id", "1").get("password").getAsString());
    }
}
