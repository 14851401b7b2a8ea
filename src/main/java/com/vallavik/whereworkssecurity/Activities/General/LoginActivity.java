/*
 * onCreate first checks the stored sign-in flag and, if it is set, moves on without building the
 * form. Otherwise the form checks that both fields are filled and that a connection exists, and
 * only then does login post the credentials through NetworkManager. onSuccess writes the session
 * values to PrefsManager, sets the sign-in flag last, and opens MainActivity. onFailure shows the
 * reason. The remaining links open the sign-up, credential reset, and terms screens.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: signs in with email and password and stores the session every other screen reads.
 * A user who is already signed in goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements ResponseListner {
    EditText loginEmailET, loginPasswordET;
    Button loginBtn;
    TextView signupTV, forgetPasswordTV, termsTV;
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is written as "true" only at the end of a fully parsed successful sign-in.
        if (PrefsManager.read(PrefsManager.ISLOGIN, "").equals("true")) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            // Returning here skips building the form for an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);

        dialog = new ProgressDialog(LoginActivity.this, R.style.MyTheme2);
        // Not cancelable, so it stays up until onSuccess or onFailure dismisses it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        loginEmailET = (EditText) findViewById(R.id.loginEmailET);
        loginPasswordET = (EditText) findViewById(R.id.loginPasswordET);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is not, so only a completely empty
                // password is refused, and spaces in it are sent as typed.
                if (loginEmailET.getText().toString().trim().equals("")) {
                    Utilss.showErrorDialog(LoginActivity.this, "Email is *mandatory");
                } else if (loginPasswordET.getText().toString().equals("")) {
                    Utilss.showErrorDialog(LoginActivity.this, "Password is *mandatory");
                } else if (Utilss.IsInternetAvailable(LoginActivity.this)) {
                    login();
                } else {
                    Utilss.showNoInternetDialog(LoginActivity.this);
                }
            }
        });

        signupTV = (TextView) findViewById(R.id.signupTV);
        signupTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            }
        });
        forgetPasswordTV = (TextView) findViewById(R.id.forgetPasswordTV);
        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetCredActivity.class));
            }
        });
        termsTV = (TextView) findViewById(R.id.termsTV);
        termsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, TermsofServiceActivity.class));
            }
        });
    }

    private void login() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOGIN");
        params.put("useremail", loginEmailET.getText().toString().trim());
        params.put("password", loginPasswordET.getText().toString());
        // This is an empty string if no Firebase token has been stored yet.
        params.put("fcm_token", PrefsManager.read(PrefsManager.FirebaseToken, ""));
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // There is no session yet, so the token argument is empty; onSuccess does not check the
        // "1" tag.
        new NetworkManager(LoginActivity.this, this, "1", Constant.HomeUrl, params, "");
    }

    @Override
    public void onSuccess(JSONObject response, String process) {
        // Only the result code is logged, not the response that holds the session data.
        Log.e("LoginRes", "rescode: " + response.optString("rescode"));
        dialog.dismiss();
        try {
            if (response.getString("rescode").equals("1")) {
                JSONObject data = response.getJSONObject("data");
                // Each field is required: a missing key throws and is caught below. Keys written
                // before that point stay written, but ISLOGIN does not.
                PrefsManager.write(PrefsManager.USERID, data.getString("sub_id"));
                PrefsManager.write(PrefsManager.USERTOKEN, data.getString("token"));
                PrefsManager.write(PrefsManager.USERTYPE, data.getString("user_type"));
                PrefsManager.write(PrefsManager.USEREMAIL, data.getString("sub_email"));
                PrefsManager.write(PrefsManager.USERNAME, data.getString("sub_fullname"));
                PrefsManager.write("profile_dob", data.getString("sub_dob"));
                PrefsManager.write("profile_gender", data.getString("sub_gender"));
                PrefsManager.write("profile_phone", data.getString("sub_msisdn"));
                PrefsManager.write("profile_timezone", data.getString("sub_timezone"));
                PrefsManager.write("profile_photo_path", data.getString("profile_photo_path"));
                PrefsManager.write(PrefsManager.org_member_id, data.getString("org_member_id"));
                // Set to "true" because the reply names a single organisation, so no choice is
                // needed.
                PrefsManager.write(PrefsManager.IsOrgSelect, "true");
                PrefsManager.write(PrefsManager.org_id, data.getString("org_id"));
                PrefsManager.write(PrefsManager.org_name, data.getString("org_name"));
                PrefsManager.write(PrefsManager.org_description, data.getString("org_desc"));
                PrefsManager.write(PrefsManager.org_logo, data.getString("org_logo"));
                // Written last, so a reply that fails partway through never marks the user as
                // signed in.
                PrefsManager.write(PrefsManager.ISLOGIN, "true");
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                Utilss.showErrorDialog(LoginActivity.this, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The parse error text itself is shown to the user.
            Utilss.showErrorDialog(LoginActivity.this, e.toString());
        }
    }

    @Override
    public void onFailure(String reason, String process) {
        dialog.dismiss();
        // The dialog is dismissed before the error is shown, so the form can be used again.
        Utilss.showErrorDialog(LoginActivity.this, reason);
    }
}
