/*
 * Tests password recovery by phone number, driving the recovery screen from number entry through
 * the texted code to a new password. A phone account is added to the backend's users table before
 * each test. phoneUser is the object placed in that table, so the tests read reset_code and
 * password straight from it after the screen's requests. The second test walks the screen's checks
 * in order: empty and malformed numbers, an unknown number, missing or unmatched passwords, and a
 * wrong code.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ForgetCredTest extends AccountTest {
    JsonObject phoneUser;

    /** A phone account, as sign-up by number leaves it. */
    @Before
    public void addPhoneAccount() {
        // sub_email and sub_msisdn both hold the number with the +92 country code, while the
        // screen is given only the ten digits after it.
        phoneUser = JsonParser.parseString("{\"sub_id\": \"40\", \"sub_email\": \"+923001234567\","
                + " \"sub_country_code\": \"+92\", \"sub_msisdn\": \"+923001234567\", \"password\": \"oldguard1\","
                + " \"sub_fullname\": \"Night Guard\", \"user_type\": \"2\", \"verified\": \"1\"}").getAsJsonObject();
        backend.table("users").add(phoneUser);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNewOneSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPasswordTV).performClick();
        ForgetCredActivity forget = Robolectric.buildActivity(ForgetCredActivity.class, started(login)).setup().get();
        type(forget, R.id.emailforgetET, "3001234567");
        forget.findViewById(R.id.registerforgetBtn).performClick();
        // The code and password boxes appear only after the backend has accepted the number and
        // written reset_code into the account.
        waitUntil(() -> forget.findViewById(R.id.forgetLayoutTwo).getVisibility() == View.VISIBLE);
        typeCode(forget, phoneUser.get("reset_code").getAsString());
        type(forget, R.id.passwordforgetET, "newguard1");
        type(forget, R.id.confirmpasswordforgetET, "newguard1");
        forget.findViewById(R.id.changeforgetBtn).performClick();
        assertEquals(LoginActivity.class.getName(), started(forget).getComponent().getClassName());
        assertEquals("newguard1", phoneUser.get("password").getAsString());

        // The old password is now refused for the full number, while the new one signs in from the
        // bare ten digits and lands on user 40.
        assertEquals("Invalid email or password", refusedSignIn("+923001234567", "oldguard1"));
        signIn("3001234567", "newguard1");
        assertEquals("40", PrefsManager.read("UserId", ""));
    }

    @Test
    public void theNumberCodeAndPasswordsAreCheckedAndRefusalsShown() {
        ForgetCredActivity forget = Robolectric.buildActivity(ForgetCredActivity.class).setup().get();
        forget.findViewById(R.id.registerforgetBtn).performClick();
        assertEquals("Mobile No is *mandatory!", tooltip(forget));
        // Six digits fail the format check, and the tooltip shows the expected shape instead.
        type(forget, R.id.emailforgetET, "300123");
        forget.findViewById(R.id.registerforgetBtn).performClick();
        assertEquals("3xx3xx3xxxx", tooltip(forget));
        type(forget, R.id.emailforgetET, "3009999999");
        forget.findViewById(R.id.registerforgetBtn).performClick();
        // A well-formed number with no account is refused by the backend, and the +92 prefix
        // appears in its message.
        waitUntil(() -> lastDialogMessage().equals("No account found for +923009999999"));

        type(forget, R.id.emailforgetET, "3001234567");
        forget.findViewById(R.id.registerforgetBtn).performClick();
        waitUntil(() -> phoneUser.has("reset_code"));
        String code = phoneUser.get("reset_code").getAsString();
        String first = code.substring(0, 1);
        // Changes only the first digit of the real code, a 0 to 1 and any other digit to 0, so the
        // code stays the same length but is wrong; for example, 4821 becomes 0821.
        typeCode(forget, (first.equals("0") ? "1" : "0") + code.substring(1));
        type(forget, R.id.passwordforgetET, "newguard1");
        forget.findViewById(R.id.changeforgetBtn).performClick();
        assertEquals("Confirm password is *mandatory!", tooltip(forget));
        type(forget, R.id.confirmpasswordforgetET, "newguard2");
        forget.findViewById(R.id.changeforgetBtn).performClick();
        assertEquals("Password is not matched!", tooltip(forget));
        type(forget, R.id.confirmpasswordforgetET, "newguard1");
        forget.findViewById(R.id.changeforgetBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Invalid verification code"));
        // A wrong code leaves the stored password untouched.
        assertEquals("oldguard1", phoneUser.get("password").getAsString());

        // the user mends the first box alone
        type(forget, R.id.codeOneET, first);
        // Only the first box is retyped, with the other boxes keeping their digits, and the change
        // then goes through.
        forget.findViewById(R.id.changeforgetBtn).performClick();
        waitUntil(() -> phoneUser.get("password").getAsString().equals("newguard1"));
    }
}
