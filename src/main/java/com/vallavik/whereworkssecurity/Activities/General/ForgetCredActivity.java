/*
 * Runs a two-step password reset by mobile number on one screen. The first layout takes the
 * number. The register button checks it and posts a FORGOT_PASSWORD request, while the enter-code
 * button does the same checks and then switches to the second layout without sending anything. The
 * second layout has four one-character code boxes that pass focus forward as each is filled, plus
 * new and confirm password fields. The change button checks the passwords and posts RESET_PASSWORD
 * with the number, code and passwords. Both requests name this activity as listener, and onSuccess
 * tells their replies apart by the type strings "1" and "2".
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ResponseListner for its own NetworkManager calls, so every reply comes back through
 * onSuccess or onFailure with the type string given when the request was made.
 */
public class ForgetCredActivity extends AppCompatActivity implements ResponseListner {
    Button registerforgetBtn;
    EditText emailforgetET;
    /**
     * Shown in the second step; it holds the entered number with the "+92" prefix that both
     * requests also send.
     */
    EditText emailforgetSecET;
    Button changeforgetBtn;
    Button enterVerificationCode;

    EditText codeOneET;
    EditText codeTwoET;
    EditText codeThreeET;
    EditText codeFourET;

    EditText verifyforgetET;

    EditText passwordforgetET;
    EditText confirmpasswordforgetET;

    TextView numberDisplayTV;

    /**
     * The two steps are switched by making the first GONE and the second VISIBLE; nothing in this
     * class switches them back.
     */
    LinearLayout forgetLayoutOne;
    LinearLayout forgetLayoutTwo;
    /**
     * Shared by both requests; it is shown before a request is sent and closed only by onSuccess
     * or onFailure.
     */
    private ProgressDialog dialog;
    /**
     * Built from the four code boxes when the fourth box gets one character, and again from all
     * four boxes whenever the reset is sent.
     */
    String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_cred);
        dialog = new ProgressDialog(ForgetCredActivity.this, R.style.MyTheme2);
        // Because the dialog cannot be cancelled, the user cannot dismiss it while a request is
        // open; only the callbacks close it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        emailforgetET = (EditText) findViewById(R.id.emailforgetET);
        emailforgetSecET = (EditText) findViewById(R.id.emailforgetSecET);
        verifyforgetET = (EditText) findViewById(R.id.verifyforgetET);
        passwordforgetET = (EditText) findViewById(R.id.passwordforgetET);
        confirmpasswordforgetET = (EditText) findViewById(R.id.confirmpasswordforgetET);

        forgetLayoutOne = (LinearLayout) findViewById(R.id.forgetLayoutOne);
        forgetLayoutTwo = (LinearLayout) findViewById(R.id.forgetLayoutTwo);

        enterVerificationCode = (Button) findViewById(R.id.enterVerificationCode);
        enterVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty first, then fewer than 10 characters; no upper length
                // or digit check is done here.
                if (emailforgetET.getText().toString().equals("")) {
                    new Tooltip.Builder(emailforgetET)
                            .setText("Mobile No is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (emailforgetET.getText().toString().length() < 10) {
                    new Tooltip.Builder(emailforgetET)
                            .setText("3xx3xx3xxxx")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    // This branch only swaps the layouts and fills the labels; it does not call
                    // requestCode, so no code is requested from this button.
                    forgetLayoutOne.setVisibility(View.GONE);
                    forgetLayoutTwo.setVisibility(View.VISIBLE);
                    // For example, an input of "1234567890" is shown as "+921234567890", the same
                    // string requestCode and changePassword send as useremail.
                    emailforgetSecET.setText("+92"+emailforgetET.getText().toString());
                    numberDisplayTV=(TextView)findViewById(R.id.numberDisplayTV);
                    numberDisplayTV.setText("Enter the code we sent to  "+emailforgetET.getText().toString());
                    // codeOneET is looked up further down in onCreate, but click handlers only run
                    // after onCreate returns, so the field is set by then.
                    codeOneET.requestFocus();
                }

            }
        });

        registerforgetBtn = (Button) findViewById(R.id.registerforgetBtn);
        registerforgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyEmail();
            }
        });

        changeforgetBtn = (Button) findViewById(R.id.changeforgetBtn);
        changeforgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
        codeOneET = (EditText) findViewById(R.id.codeOneET);
        codeTwoET = (EditText) findViewById(R.id.codeTwoET);
        codeThreeET = (EditText) findViewById(R.id.codeThreeET);
        codeFourET = (EditText) findViewById(R.id.codeFourET);

        // The four watchers form a chain: box one fills and focus goes to box two, then three,
        // then four, then the new password field. Each moves on only when its box holds exactly
        // one character, and deleting does not move focus back.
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
                // The code is assembled here and again in changePassword, so later edits to an
                // earlier box are picked up when the reset is sent.
                if (codeFourET.getText().toString().length() == 1) {
                    // For example, boxes holding "1", "2", "3", "4" give "1234"; an empty box adds
                    // nothing, so the string can be shorter than four characters.
                    verificationCode=codeOneET.getText().toString()+codeTwoET.getText().toString()+
                    codeThreeET.getText().toString()+codeFourET.getText().toString();

                    passwordforgetET.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void changePassword() {
        // Checks run in order and the first failure shows a tooltip and stops, so nothing is sent
        // until all four pass.
        if (passwordforgetET.getText().toString().equals("")) {
            new Tooltip.Builder(passwordforgetET)
                    .setText("Password is *mandatory!")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else if (passwordforgetET.getText().toString().length() < 8) {
            // Length counts characters, so a seven-character password is rejected and an
            // eight-character one passes.
            new Tooltip.Builder(passwordforgetET)
                    .setText("Password < 8")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else if (confirmpasswordforgetET.getText().toString().equals("")) {
            new Tooltip.Builder(confirmpasswordforgetET)
                    .setText("Confirm password is *mandatory!")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else if (!passwordforgetET.getText().toString().equals(confirmpasswordforgetET.getText().toString())) {
            // The match is exact and case-sensitive, with no trimming of spaces.
            new Tooltip.Builder(confirmpasswordforgetET)
                    .setText("Password is not matched!")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        } else {
            // The progress dialog is shown only after the connectivity check passes; without a
            // connection the no-internet dialog appears and nothing is sent.
            if (Utilss.IsInternetAvailable(ForgetCredActivity.this)) {
                dialog.show();
                Map<String, String> params = new HashMap<>();
                String fullnumber="+92"+emailforgetET.getText().toString();
                params.put("process", "RESET_PASSWORD");
                params.put("useremail", fullnumber);
                verificationCode=codeOneET.getText().toString()+codeTwoET.getText().toString()+
                codeThreeET.getText().toString()+codeFourET.getText().toString();
                params.put("verificationcode",verificationCode);
                params.put("newpassword", passwordforgetET.getText().toString());
                params.put("confirmpassword", confirmpasswordforgetET.getText().toString());
                // All requests go to the same Constant.HomeUrl; the "process" parameter selects
                // the action, and the "2" tag sends the reply to the RESET_PASSWORD branch of
                // onSuccess.
                new NetworkManager(ForgetCredActivity.this, this, "2", Constant.HomeUrl, params, "");
            } else {

                Utilss.showNoInternetDialog(ForgetCredActivity.this);
            }
        }
    }

    /**
     * Applies the same two number checks as the enter-code button. It differs in that a valid
     * number leads to requestCode instead of a direct layout switch.
     */
    private void verifyEmail() {
        if (emailforgetET.getText().toString().equals("")) {
            new Tooltip.Builder(emailforgetET)
                    .setText("Mobile No is *mandatory!")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        }
        else  if ((emailforgetET.getText().toString().length()<10))
        {
            new Tooltip.Builder(emailforgetET)
                    .setText("3xx3xx3xxxx")
                    .setBackgroundColor(Color.parseColor("#D50000"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setCornerRadius(8f)
                    .setDismissOnClick(true)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .show();
        }
        else {
            if (Utilss.IsInternetAvailable(ForgetCredActivity.this)) {
                requestCode();
            } else {

                Utilss.showNoInternetDialog(ForgetCredActivity.this);
            }
        }
    }

    /**
     * Sends the request tagged "1", so its reply is handled by the first branch of onSuccess.
     */
    private void requestCode() {
        String fullnumber="+92"+emailforgetET.getText().toString();
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "FORGOT_PASSWORD");
        params.put("useremail", fullnumber);
        params.put("platformtype", "2");
        new NetworkManager(ForgetCredActivity.this, this, "1", Constant.HomeUrl, params, "");
    }

    @Override
    public void onSuccess(JSONObject result, String type) {
        Log.e("ForgetCredActivity", result.toString());
        // The dialog is closed before the reply is parsed, so a JSONException below leaves no
        // spinner behind.
        dialog.dismiss();
        if (type.equals("1")) {
            try {

                // A rescode of "1" is success. Any other value shows the server's message in an
                // error dialog and leaves the first layout in place.
                if (result.getString("rescode").equals("1")) {

                    Toasty.success(this, "" + result.getString("message"), Toast.LENGTH_LONG).show();

                    // On success the second step is shown exactly as the enter-code button shows
                    // it, with focus in the first code box.
                    forgetLayoutOne.setVisibility(View.GONE);
                    forgetLayoutTwo.setVisibility(View.VISIBLE);
                    emailforgetSecET.setText("+92"+emailforgetET.getText().toString());
                    numberDisplayTV=(TextView)findViewById(R.id.numberDisplayTV);
                    numberDisplayTV.setText("Enter the code we sent to  "+emailforgetET.getText().toString());
                    codeOneET.requestFocus();
                } else {
                    Utilss.showErrorDialog(ForgetCredActivity.this, result.getString("message"));
                }

            } catch (JSONException e) {
                // A reply missing rescode or message ends here, and the screen stays as it was.
                e.printStackTrace();
            }
        } else if (type.equals("2")) {
            try {

                // A successful reset opens LoginActivity and finishes this screen, so Back does
                // not return to the reset form.
                if (result.getString("rescode").equals("1")) {

                    Toasty.success(this, "" + result.getString("message"), Toast.LENGTH_LONG).show();
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                    finish();

                } else {
                    Utilss.showErrorDialog(ForgetCredActivity.this, result.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, String type) {
        Utilss.showErrorDialog(ForgetCredActivity.this, msg.toString());
        // Unlike onSuccess, the dialog is closed after the error dialog is shown.
        dialog.dismiss();
    }

    private boolean isNumber(String s) {
        String regex = "^+[0-9]{10,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }


    private boolean isValidEmailAddress(String email) {
        String ePattern = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }
}
