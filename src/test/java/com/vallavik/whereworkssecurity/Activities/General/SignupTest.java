/*
 * Drives sign-up through Robolectric activities: the sign-in screen opens sign-up, sign-up stores
 * the user in the backend and starts verification, and verification checks the code, then takes a
 * password and a time zone before returning to sign-in. Each activity is built from the intent the
 * one before it started, so the steps must run in this order. The first test follows the full
 * path, with a wrong code and a missing time zone on the way. The second checks each refusal on
 * the email form, the phone form and the password step.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * AccountTest supplies the helpers used below (type, started, waitUntil, lastDialogMessage,
 * signIn) and the backend whose tables the assertions read.
 */
public class SignupTest extends AccountTest {

    @Test
    public void aNewAccountEntersTheMailedCodeSetsAPasswordAndSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signupTV).performClick();
        // Built from the intent the sign-in screen started, so sign-up receives whatever that
        // intent carries.
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, started(login)).setup().get();
        // Switches to the email form before its fields are filled; the phone form at 87 uses
        // different fields and a different button.
        signup.findViewById(R.id.emailTV).performClick();
        type(signup, R.id.fullNameSignUpET, "New Guard");
        type(signup, R.id.emailSignUpET, "new.guard@example.online");
        signup.findViewById(R.id.registerSignUpBtn).performClick();
        Intent toVerify = started(signup);
        // Later assertions read password and sub_timezone from this same object, so they rely on
        // it showing the row as verification changes it.
        JsonObject user = backend.find("users", "sub_email", "new.guard@example.online");
        assertEquals("New Guard", user.get("sub_fullname").getAsString());

        SignupVerifyActivity verify = Robolectric.buildActivity(SignupVerifyActivity.class, toVerify).setup().get();
        Spinner timeZone = verify.findViewById(R.id.timeZone);
        // Waits for the spinner to hold more than its first entry, so the adapter saved next is
        // the one the first load built.
        waitUntil(() -> timeZone.getCount() > 1);
        SpinnerAdapter firstList = timeZone.getAdapter();
        String code = user.get("verification_code").getAsString();
        String first = code.substring(0, 1);
        // Changes only the first digit to make a wrong code: a code starting with 0 gets a 1 and
        // any other start gets a 0, so "4821" becomes "0821" while the other digits stay correct.
        typeCode(verify, (first.equals("0") ? "1" : "0") + code.substring(1));
        waitUntil(() -> lastDialogMessage().equals("Invalid verification code"));
        // the user mends the first box alone and taps the button
        type(verify, R.id.codeOneET, first);
        // The other boxes still hold the correct digits from the first try, so the mended code
        // matches and the password layout appears.
        verify.findViewById(R.id.registerBtn).performClick();
        waitUntil(() -> verify.findViewById(R.id.layoutTwo).getVisibility() == View.VISIBLE);

        // the password step loads the time zones again, and its placeholder is no time zone
        waitUntil(() -> timeZone.getAdapter() != firstList);
        type(verify, R.id.passwordEditText, "guard1234");
        type(verify, R.id.confirmPasswordEditText, "guard1234");
        verify.findViewById(R.id.registerVBtn).performClick();
        assertEquals("Select TimeZone", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.get("password").getAsString());
        // Selects the entry whose label starts with the zone name; if several matched, the last
        // would win.
        for (int i = 0; i < timeZone.getCount(); i++) {
            if (timeZone.getItemAtPosition(i).toString().startsWith("Asia/Karachi")) {
                timeZone.setSelection(i);
            }
        }
        // The selection is applied later, so the test waits until the shown item carries the zone
        // before submitting.
        waitUntil(() -> timeZone.getSelectedView() != null
                && ((TextView) timeZone.getSelectedView()).getText().toString().startsWith("Asia/Karachi"));
        type(verify, R.id.passwordEditText, "guard1234");
        type(verify, R.id.confirmPasswordEditText, "guard1234");
        verify.findViewById(R.id.registerVBtn).performClick();
        assertEquals(LoginActivity.class.getName(), started(verify).getComponent().getClassName());
        // The stored time zone is the full label, offset included, not only the zone name.
        assertEquals("Asia/Karachi (+05:00)", user.get("sub_timezone").getAsString());

        signIn("new.guard@example.online", "guard1234");
        // Signing in with the new password stores the new user's sub_id under UserId.
        assertEquals(user.get("sub_id").getAsString(), PrefsManager.read("UserId", ""));
    }

    @Test
    public void signUpChecksItsFieldsAndShowsARefusal() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.findViewById(R.id.emailTV).performClick();
        signup.findViewById(R.id.registerSignUpBtn).performClick();
        // With every field empty, the name is the first field reported.
        assertEquals("FullName is *mandatory!", ((EditText) signup.findViewById(R.id.fullNameSignUpET)).getError().toString());
        type(signup, R.id.fullNameSignUpET, "Field Agent");
        type(signup, R.id.emailSignUpET, "field.agent@example");
        signup.findViewById(R.id.registerSignUpBtn).performClick();
        // An address with no domain suffix is refused; the error text is a sample of the expected
        // format.
        assertEquals("example@gmail.com", ((EditText) signup.findViewById(R.id.emailSignUpET)).getError().toString());
        type(signup, R.id.emailSignUpET, EMAIL);
        signup.findViewById(R.id.registerSignUpBtn).performClick();
        // EMAIL belongs to an account that already exists, so the backend refuses and the refusal
        // shows as a dialog.
        waitUntil(() -> lastDialogMessage().equals("An account with " + EMAIL + " already exists"));

        signup.findViewById(R.id.phoneTV).performClick();
        type(signup, R.id.fullNameMobileSignUpET, "Night Guard");
        type(signup, R.id.phone_number_edt, "30012345");
        signup.findViewById(R.id.registerNumberSignUpBtn).performClick();
        // Eight digits are refused and the ten digits at 92 are accepted.
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());
        type(signup, R.id.phone_number_edt, "3001234567");
        signup.findViewById(R.id.registerNumberSignUpBtn).performClick();
        Intent toVerify = started(signup);
        assertEquals("+92", toVerify.getStringExtra("UserCountryCodeSignup"));
        // The phone user is stored with the country code joined to the number, in the sub_email
        // column.
        assertEquals("Night Guard", backend.find("users", "sub_email", "+923001234567").get("sub_fullname").getAsString());

        SignupVerifyActivity verify = Robolectric.buildActivity(SignupVerifyActivity.class, toVerify).setup().get();
        // Shows the password layout directly, so the password checks run without entering a code.
        verify.findViewById(R.id.layoutTwo).setVisibility(View.VISIBLE);
        type(verify, R.id.passwordEditText, "short");
        verify.findViewById(R.id.registerVBtn).performClick();
        // "short" has five characters, under the eight the check asks for.
        assertEquals("Password < 8", ((EditText) verify.findViewById(R.id.passwordEditText)).getError().toString());
        type(verify, R.id.passwordEditText, "guard1234");
        type(verify, R.id.confirmPasswordEditText, "guard12345");
        verify.findViewById(R.id.registerVBtn).performClick();
        // The mismatch is reported on the confirmation field, not on the password field.
        assertEquals("Password is not Matched!", ((EditText) verify.findViewById(R.id.confirmPasswordEditText)).getError().toString());
    }
}
