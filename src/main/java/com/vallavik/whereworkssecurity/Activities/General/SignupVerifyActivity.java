/*
 * Completes a signup in two steps on one screen: the user types a four-character code sent to the
 * email address passed in the Intent, and once the server accepts it, sets a password and picks a
 * time zone. Each server call builds a parameter map and hands it to NetworkManager with a request
 * code ("1" verify, "2" set password, "3" resend, "21" time zones). Replies come back to onSuccess
 * or onFailure, which branch on that code. The email and country code read in onCreate feed the
 * account requests, and the time-zone list fetched under "21" backs the spinner whose selection
 * goes into the set-password request. A 30-second countdown must finish before the resend link
 * gets its click handler.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Model.AllTimeZoneModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListner so that each NetworkManager created with this activity as its
 * listener reports back to onSuccess or onFailure.
 */
public class SignupVerifyActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Non-cancelable progress dialog shown before every request and dismissed at the top of
     * onSuccess and onFailure, which blocks the screen while a request is out.
     */
    private ProgressDialog dialog;
    /**
     * layoutOne holds the code-entry step and layoutTwo the password step; a successful verify
     * reply hides the first and shows the second.
     */
    LinearLayout layoutOne, layoutTwo;
    EditText emailEditText, verificationEditText, passwordEditText, confirmPasswordEditText, codeOneET, codeTwoET, codeThreeET, codeFourET;
    TextView resendCode, numberDisplayTV;
    Button registerBtn, registerVBtn;
    /**
     * Read from the UseremailSignup extra and sent as useremail by the verify, set-password and
     * resend requests.
     */
    String email;
    String fullname;
    /**
     * Sent as country_code with the verify and set-password requests unless it is the literal text
     * "null".
     */
    String countryCode;
    Animation topAnim, bottomAnim, buttonAnim, sideAnim;
    EditText emailText;
    SearchableSpinner timeZone;
    /**
     * Rebuilt on each time-zone reply with a placeholder at index 0; its positions match the
     * spinner's because the adapter's labels are copied from this list in the same order.
     */
    ArrayList<AllTimeZoneModel> allTimeZoneList;

    /**
     * Joined text of the four code boxes, set just before each verifyCode call.
     */
    String verificationCode;
    /**
     * Holds the label of the chosen spinner row, name plus offset in parentheses; it stays "0"
     * until the spinner reports a selection.
     */
    String selectedTimeZone = "0";


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_verify);

        topAnim = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        buttonAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        sideAnim = AnimationUtils.loadAnimation(this, R.anim.side_animation);

        ImageView logoImageView = findViewById(R.id.logoImageView);
        logoImageView.setAnimation(topAnim);


        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // getExtras() is used without a check, so this screen needs to be started with these three
        // extras.
        email = this.getIntent().getExtras().getString("UseremailSignup");
        fullname = this.getIntent().getExtras().getString("UsernameSignup");

        countryCode = this.getIntent().getExtras().getString("UserCountryCodeSignup");


        layoutOne = findViewById(R.id.layoutOne);
        layoutTwo = findViewById(R.id.layoutTwo);

        emailEditText = (EditText) findViewById(R.id.emailEditText);
        emailText = (EditText) findViewById(R.id.emailText);
        emailEditText.setText(email);
        emailText.setText(email);
        verificationEditText = (EditText) findViewById(R.id.verificationEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);

        timeZone = (SearchableSpinner) findViewById(R.id.timeZone);

        //Display All Time Zones
        if (Utilss.IsInternetAvailable(this)) {
            // Fetches the time-zone list up front; a successful verify fetches it again.
            allTimeZone();
        } else {
            Utilss.showNoInternetDialog(this);
        }


        registerBtn = (Button) findViewById(R.id.registerBtn);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assembles the code from all four boxes before sending.
                registerBtn.startAnimation(buttonAnim);
                verificationCode = codeOneET.getText().toString() + codeTwoET.getText().toString() + codeThreeET.getText().toString() + codeFourET.getText().toString();
                verifyCode();
            }
        });

        registerVBtn = (Button) findViewById(R.id.registerVBtn);
        registerVBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                registerVBtn.startAnimation(buttonAnim);

                // Checks run in order and stop at the first failure, so only one error shows at a
                // time: the password must be non-empty, at least 8 characters, and equal to a
                // non-empty confirmation.
                if (passwordEditText.getText().toString().equals("")) {
                    passwordEditText.setError("Password is *mandatory!");
                } else if (passwordEditText.getText().toString().length() < 8) {
                    passwordEditText.setError("Password < 8");
                } else if (confirmPasswordEditText.getText().toString().equals("")) {
                    confirmPasswordEditText.setError("Confirm password Required!");
                } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    confirmPasswordEditText.setError("Password is not Matched!");
                } else if (timeZone.getSelectedItemPosition() == 0) {
                    // Position 0 is the placeholder row, so this stops the request when no real
                    // zone has been picked.
                    Toasty.error(SignupVerifyActivity.this, "Select TimeZone", Toast.LENGTH_SHORT).show();
                } else if (Utilss.IsInternetAvailable(SignupVerifyActivity.this)){
                    dialog.show();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("process", "SET_PASSWORD");
                    params.put("useremail", email);
                    params.put("newpassword", passwordEditText.getText().toString());
                    params.put("confirmpassword", confirmPasswordEditText.getText().toString());
                    // This is the full display label, e.g. "A (+1)", not just the zone name.
                    params.put("usertimezone", selectedTimeZone);
                    if (!countryCode.equals("null")) {
                        params.put("country_code", countryCode);
                    }

                    // Request code "2" routes the reply to the set-password branch of onSuccess.
                    new NetworkManager(SignupVerifyActivity.this, SignupVerifyActivity.this, "2", Constant.HomeUrl, params, "");
                } else {
                    Utilss.showNoInternetDialog(SignupVerifyActivity.this);
                }
            }

        });

        timeZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                ((TextView) timeZone.getSelectedView()).setTextColor(getResources().getColor(R.color.whiteColor));
                // arg2 is the row position and indexes allTimeZoneList directly. Choosing the
                // placeholder stores "Select TimeZone", which the register button blocks by
                // checking the position.
                selectedTimeZone = allTimeZoneList.get(arg2).time_zone;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {


            }
        });

        resendCode = (TextView) findViewById(R.id.resendCode);
        numberDisplayTV = (TextView) findViewById(R.id.numberDisplayTV);
        numberDisplayTV.setText("Enter the code we sent to \n" + email);

        codeOneET = (EditText) findViewById(R.id.codeOneET);
        codeTwoET = (EditText) findViewById(R.id.codeTwoET);
        codeThreeET = (EditText) findViewById(R.id.codeThreeET);
        codeFourET = (EditText) findViewById(R.id.codeFourET);

        // Each box moves focus to the next once it holds one character, chaining one to two to
        // three to four; only the fourth box submits.
        codeOneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (codeOneET.getText().toString().length() == 1) {
                    codeTwoET.requestFocus();
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeTwoET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (codeTwoET.getText().toString().length() == 1) {
                    codeThreeET.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeThreeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (codeThreeET.getText().toString().length() == 1) {
                    codeFourET.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeFourET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filling the last box assembles verificationCode and submits at once.
                // Empty earlier boxes give a shorter code, e.g. "1", "", "3", "4" sends "134".
                if (codeFourET.getText().toString().length() == 1) {
                    verificationCode = codeOneET.getText().toString() + codeTwoET.getText().toString() + codeThreeET.getText().toString() + codeFourET.getText().toString();
                    verifyCode();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Starts the first countdown; the resend link has no click handler until it finishes.
        startTimer();

    }

    /**
     * Countdown display state. TimeBuff is never assigned, so it stays 0 and UpdateTime equals the
     * time remaining.
     */
    long MillisecondTime, TimeBuff, UpdateTime = 0L;
    int Seconds, Minutes, MilliSeconds;

    public void startTimer() {
        // 30 seconds in total, ticking once a second.
        new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

                MillisecondTime = millisUntilFinished;

                UpdateTime = TimeBuff + MillisecondTime;
                // Example: 29000 ms left gives Seconds 29 and Minutes 0, shown as "00:29".
                Seconds = (int) (UpdateTime / 1000);

                Minutes = Seconds / 60;

                Seconds = Seconds % 60;
                MilliSeconds = (int) (UpdateTime % 1000);
                // The fixed "0" prefix fits a single-digit minute, which always holds for a
                // 30-second countdown.
                resendCode.setText("0" + Minutes + ":" + String.format("%02d", Seconds));
            }

            public void onFinish() {

                resendCode.setText("Resend Code");
                // Attached only when the countdown ends, so resending is not possible during the
                // first 30 seconds.
                resendCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing fires each box's watcher with length 0, so focus does not jump
                        // and the fourth box does not submit; focus then goes back to the first
                        // box.
                        codeOneET.setText("");
                        codeTwoET.setText("");
                        codeThreeET.setText("");
                        codeFourET.setText("");
                        codeOneET.requestFocus();
                        resendVerficationCode();
                    }
                });
            }
        }.start();
    }

    private void resendVerficationCode() {
        dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "RESEND_VERIFICATION_CODE");
        params.put("useremail", email);
        params.put("platformtype", "2");

        // Request code "3": a successful reply shows the message and restarts the countdown.
        new NetworkManager(this, this, "3", Constant.HomeUrl, params, "");

    }

    /**
     * Sends the assembled code under request code "1"; on success onSuccess switches to the
     * password step.
     */
    private void verifyCode() {
        dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "NEW_ACCOUNT_VERIFICATION");
        params.put("useremail", email);
        params.put("verificationcode", verificationCode);
        if (!countryCode.equals("null")) {
            params.put("country_code", countryCode);
        }
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, "");

    }

    /**
     * Asks for every time zone; the reply is handled under request code "21" and fills the
     * spinner.
     */
    private void allTimeZone() {
        dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "ALL_TIMEZONE");

        new NetworkManager(this, this, "21", Constant.HomeUrl, params, "");

    }


    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        Log.e("SignupVerifyActivity", response.toString());
        // Dismissed before any branching, so every reply ends the progress dialog whatever its
        // request code.
        dialog.dismiss();

        // Branches match the request codes passed to NetworkManager; a code with no branch does
        // nothing beyond the log line and the dismissal.
        if (requestCode.equals("21")) {

            try {
                // rescode "1" means success, and any other value shows the server's message. A
                // missing key throws JSONException, which is only printed, so the screen stays as
                // it was.
                if (response.getString("rescode").equals("1")) {

                    try {

                        // A fresh list replaces the old one, so the second fetch after
                        // verification does not duplicate rows.
                        allTimeZoneList = new ArrayList<>();

                        JSONArray jsonArray = response.getJSONArray("data");

                        // placeholder entry shown first in the spinner
                        AllTimeZoneModel placeholderModel = new AllTimeZoneModel();
                        // Index 0 stays the no-choice row that the register button checks for.
                        placeholderModel.time_zone = "Select TimeZone";
                        allTimeZoneList.add(placeholderModel);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            AllTimeZoneModel allTimeZoneModel = new AllTimeZoneModel();

                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                            // The label joins name and offset: time_zone "A" with offset "+1"
                            // becomes "A (+1)". This label, not the bare name, is what
                            // selectedTimeZone later sends.
                            allTimeZoneModel.time_zone = jsonObject.getString("time_zone") + " (" + jsonObject.getString("offset") + ")";;
                            allTimeZoneModel.offset = jsonObject.getString("offset");

                            allTimeZoneList.add(allTimeZoneModel);

                        }


                        // The adapter gets plain label strings in list order, which keeps spinner
                        // positions aligned with allTimeZoneList.
                        List<String> category = new ArrayList<String>();
                        for (AllTimeZoneModel cm : allTimeZoneList) {
                            category.add(cm.time_zone);
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, category);

                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dataAdapter.notifyDataSetChanged();
                        // attaching data adapter to spinner
                        timeZone.setAdapter(dataAdapter);
                        timeZone.setTitle("Example: asia/karachi");
                        dataAdapter.notifyDataSetChanged();
                        // attaching data adapter to spinner

                        timeZone.setAdapter(dataAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Utilss.showErrorDialog(SignupVerifyActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(SignupVerifyActivity.this, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                    // Moves to the password step and reloads the time zones for its spinner.
                    layoutOne.setVisibility(View.GONE);
                    layoutTwo.setVisibility(View.VISIBLE);

                    //Display All Time Zones
                    allTimeZone();

                } else {
                    Utilss.showErrorDialog(SignupVerifyActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("2")) {

            try {
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(SignupVerifyActivity.this, "" + response.getString("message"), Toast.LENGTH_LONG).show();
                    // A successful password set opens the login screen; finish removes this screen
                    // from the back stack.
                    Intent img = new Intent(SignupVerifyActivity.this, LoginActivity.class);
                    startActivity(img);
                    finish();
                } else {
                    Utilss.showErrorDialog(SignupVerifyActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // A separate if rather than else-if; the request codes differ, so at most one branch runs
        // per reply.
        if (requestCode.equals("3")) {

            try {
                if (response.getString("rescode").equals("1")) {
                    Toasty.success(SignupVerifyActivity.this, "" + response.getString("message"), Toast.LENGTH_LONG).show();

                    // Restarts the 30-second countdown display; the resend click handler set by
                    // the earlier countdown stays in place.
                    startTimer();


                } else {
                    Utilss.showErrorDialog(SignupVerifyActivity.this, response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onFailure(String message, String requestCode) {
        // Any failure dismisses the dialog and shows the message without checking the request
        // code, so the screen stays on whichever step it was on.
        dialog.dismiss();
        Utilss.showErrorDialog(SignupVerifyActivity.this, message.toString());
    }
}
