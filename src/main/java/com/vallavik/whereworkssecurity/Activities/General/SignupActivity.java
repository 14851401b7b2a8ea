/*
 * Registers a new account using either an email address or a phone number with a country code. The
 * screen starts on firstLayout; tapping phoneTV or emailTV switches to the matching form. Each
 * form validates its fields, checks connectivity, and posts an ADD_USER request under task id "1"
 * with an empty token. The values sent are saved in the sending* fields so that the shared
 * onSuccess callback can pass them on to SignupVerifyActivity.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity implements ResponseListner {

    LinearLayout emailLayout, firstLayout, numberLayout;
    EditText fullNameSignUpET, emailSignUpET;
    Button registerSignUpBtn;
    Button registerNumberSignUpBtn;
    EditText fullNameMobileSignUpET;
    TextView phoneTV, emailTV;
    /**
     * The sending* values are captured when a request is built, so the verify screen receives what
     * was actually sent even if the fields change meanwhile. selectedCountry holds the picker's
     * code without a leading "+".
     */
    String sendingEmailNumber, sendingFullName, selectedCountry,sendingCountryCode;
    /**
     * Shown by both sign-up methods and dismissed in both callbacks; it is non-cancelable, so
     * input is blocked until a reply arrives.
     */
    private ProgressDialog dialog;
    Animation topAnim;
    Animation bottomAnim;
    Animation buttonAnim;
    Animation sideAnim;
    CountryCodePicker ccp;
    EditText edtPhoneNumber;
    String myInternationalNumber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        //Aniamtion
        topAnim = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        buttonAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        sideAnim = AnimationUtils.loadAnimation(this, R.anim.side_animation);

        ImageView logo = (ImageView) findViewById(R.id.logoImageView);
        logo.setAnimation(topAnim);

        //For Progress bar
        dialog = new ProgressDialog(SignupActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        //Linear Layout
        emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        numberLayout = (LinearLayout) findViewById(R.id.numberLayout);

        //Initialise
        fullNameSignUpET = (EditText) findViewById(R.id.fullNameSignUpET);
        emailSignUpET = (EditText) findViewById(R.id.emailSignUpET);
        registerSignUpBtn = (Button) findViewById(R.id.registerSignUpBtn);
        registerSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerSignUpBtn.startAnimation(buttonAnim);
                validateEmailFields();
            }
        });

        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        edtPhoneNumber = (EditText) findViewById(R.id.phone_number_edt);
        // Linking the edit text to the picker lets ccp.isValid() judge the typed number against
        // the currently selected country.
        ccp.registerPhoneNumberTextView(edtPhoneNumber);
        // Starts from the picker's default country and is replaced by the listener below whenever
        // the user picks another one.
        selectedCountry = ccp.getSelectedCountryCode();

        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry1) {
                selectedCountry = selectedCountry1.getPhoneCode();
            }
        });

        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As soon as the text forms a valid number for the selected country, the field
                // gives up focus.
                if (ccp.isValid()) {
                    edtPhoneNumber.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fullNameMobileSignUpET = (EditText) findViewById(R.id.fullNameMobileSignUpET);
        registerNumberSignUpBtn = (Button) findViewById(R.id.registerNumberSignUpBtn);
        registerNumberSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, non-empty number, then number validity. A missing
                // name is flagged inline; the other two show a toast.
                if (fullNameMobileSignUpET.getText().toString().equals("")) {
                    fullNameMobileSignUpET.setError("FullName is *mandatory!");
                } else if (edtPhoneNumber.getText().toString().equals("")) {
                    Utilss.showErrorToast("Number is *mandatory");
                } else if (!ccp.isValid()) {
                    Utilss.showErrorToast("Enter Valid Number");
                } else {
                    // ADD_USER is sent only when connectivity is available; otherwise the
                    // no-internet dialog appears.
                    if (Utilss.IsInternetAvailable(SignupActivity.this)) {
                        signUpUserNumber();
                    } else {
                        Utilss.showNoInternetDialog(SignupActivity.this);
                    }
                }
            }
        });

        //Text View
        phoneTV = (TextView) findViewById(R.id.phoneTV);
        emailTV = (TextView) findViewById(R.id.emailTV);
        phoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneTV.startAnimation(buttonAnim);
                // Each tab tap hides the start layout and shows exactly one form, so after the
                // first tap only one sign-up path is visible.
                firstLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.VISIBLE);
            }
        });

        emailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailTV.startAnimation(buttonAnim);
                firstLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                numberLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Checks run in order: name, non-empty email, then email format. Each failure marks its own
     * field and stops further checks.
     */
    private void validateEmailFields() {
        if (fullNameSignUpET.getText().toString().equals("")) {
            fullNameSignUpET.setError("FullName is *mandatory!");
        } else if (emailSignUpET.getText().toString().equals("")) {
            emailSignUpET.setError("Email is *mandatory!");
        } else if (!isValidEmailAddress(emailSignUpET.getText().toString())) {
            // On a bad format, the error text shows a sample address as a format hint instead of a
            // sentence.
            emailSignUpET.setError("example@gmail.com");
        } else {
            if (Utilss.IsInternetAvailable(SignupActivity.this)) {
                signUpUser();
            } else {
                Utilss.showNoInternetDialog(SignupActivity.this);
            }
        }
    }

    /**
     * Sends the phone number under the "useremail" key along with a separate country_code. For
     * example, picked code "44" and typed "7700900123" become country_code "+44" and useremail
     * "7700900123".
     */
    private void signUpUserNumber() {
        dialog.show();
        sendingEmailNumber = edtPhoneNumber.getText().toString();
        sendingFullName = fullNameMobileSignUpET.getText().toString();
        sendingCountryCode = "+" + selectedCountry;
        String tempMobile = edtPhoneNumber.getText().toString();
        String url = Constant.HomeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_USER");
        params.put("loginusername", sendingFullName);
        params.put("useremail", tempMobile);
        params.put("country_code", sendingCountryCode);
        params.put("platformtype", Constant.plattype);
        NetworkManager networkManager = new NetworkManager(this,
                this, "1", url, params, "");
    }

    /**
     * The email path sends no country_code and hard-codes platformtype to "2". sendingCountryCode
     * is set to the four-letter string "null", not Java null, and that string is passed to the
     * verify screen.
     */
    private void signUpUser() {
        dialog.show();
        sendingEmailNumber = emailSignUpET.getText().toString();
        sendingFullName = fullNameSignUpET.getText().toString();
        sendingCountryCode = "null";
        String url = Constant.HomeUrl;
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_USER");
        params.put("loginusername", sendingFullName);
        params.put("useremail", sendingEmailNumber);
        params.put("platformtype", "2");
        NetworkManager networkManager = new NetworkManager(this,
                this, "1", url, params, "");
    }

    @Override
    public void onSuccess(JSONObject response, String taskId) {
        Log.e("SignUpResponse", response.toString());
        dialog.dismiss();
        // Only task "1" is handled; both sign-up paths use it, so one branch serves email and
        // phone alike.
        if (taskId.equals("1")) {
            try {
                // On rescode "1", a success toast appears, the captured identifier, country code
                // and name go to SignupVerifyActivity, and finish() stops Back from returning
                // here. Any other rescode shows the server's message in a dialog.
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(this, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                    Intent signUpVerifyIntent = new Intent(SignupActivity.this, SignupVerifyActivity.class);
                    signUpVerifyIntent.putExtra("UseremailSignup", sendingEmailNumber);
                    signUpVerifyIntent.putExtra("UserCountryCodeSignup",sendingCountryCode);
                    signUpVerifyIntent.putExtra("UsernameSignup", sendingFullName);
                    startActivity(signUpVerifyIntent);
                    finish();
                } else {
                    Utilss.showErrorDialog(SignupActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, String taskId) {
        // Unlike PasswordChangeActivity, the error dialog is shown before the spinner is
        // dismissed, and the task id is ignored.
        Utilss.showErrorDialog(SignupActivity.this, msg.toString());
        dialog.dismiss();
    }

    private boolean isNumber(String text) {
        Pattern pattern = Pattern.compile("^+[0-9]{10,16}$");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    private boolean isValidEmailAddress(String email) {
        String ePattern = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }
}
