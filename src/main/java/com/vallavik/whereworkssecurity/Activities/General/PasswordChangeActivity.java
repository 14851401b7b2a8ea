/*
 * Lets a logged-in user change their password, then forces a fresh login. The stored user id and
 * token are read once in onCreate. The submit button checks the three fields in order and shows a
 * red tooltip on the first one that fails. Once connectivity is confirmed, changePassword shows
 * the progress dialog and posts a CHANGE_PASSWORD request under task id "1". The reply arrives in
 * onSuccess or onFailure, and both dismiss that dialog. On success, a bottom sheet that cannot be
 * dismissed leaves Logout as the only exit; it wipes local state and restarts at LoginActivity.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class PasswordChangeActivity extends AppCompatActivity implements ResponseListner {

    EditText currentPasswordET,newPasswordET,confirmPasswordET;
    Button submitPasswordBtn;
    /**
     * Shown in changePassword and dismissed in both callbacks; setCancelable(false) stops the user
     * from closing it while the request is pending.
     */
    public ProgressDialog dialog;
    String userId,userType,userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_change);

        ImageView toolbarBack = (ImageView) findViewById(R.id.arrow);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        TextView toolHeaderText = findViewById(R.id.toolbarTitle);
        toolHeaderText.setText("Change Password");

        //For Progress bar
        dialog = new ProgressDialog(PasswordChangeActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Each read falls back to "" when the key is absent, so without saved login data the
        // request carries an empty user id and token.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");

        //Initialise
        currentPasswordET = (EditText) findViewById(R.id.currentPasswordET);
        newPasswordET = (EditText) findViewById(R.id.newPasswordET);
        confirmPasswordET = (EditText) findViewById(R.id.confirmPasswordET);

        submitPasswordBtn = (Button) findViewById(R.id.submitPasswordBtn);
        submitPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check gets a tooltip. The confirm field has no empty
                // check of its own: with current "a", new "b" and confirm "", the third branch
                // fires with "Password doesn't match".
                if(currentPasswordET.getText().toString().equals("")){
                    new Tooltip.Builder(currentPasswordET)
                            .setText("Current password is *mandatory")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if(newPasswordET.getText().toString().equals("")){
                    new Tooltip.Builder(newPasswordET)
                            .setText("Password is *mandatory")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if(!newPasswordET.getText().toString().equals(confirmPasswordET.getText().toString())){
                    new Tooltip.Builder(confirmPasswordET)
                            .setText("Password doesn't match")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else{
                    // The request is built only after the connectivity check passes; otherwise a
                    // no-internet dialog is shown and nothing is sent.
                    if(Utilss.IsInternetAvailable(PasswordChangeActivity.this)){
                        changePassword();
                    }else{
                        Utilss.showNoInternetDialog(PasswordChangeActivity.this);
                    }
                }
            }
        });
    }

    private void changePassword() {
        // The dialog is shown before the request is built, so every path that ends the request
        // must dismiss it; onSuccess and onFailure both do.
        dialog.show();
        String url = Constant.HomeUrl;
        Map<String,String> params=new HashMap<>();
        params.put("process","CHANGE_PASSWORD");
        params.put("oldpassword",currentPasswordET.getText().toString());
        params.put("newpassword",newPasswordET.getText().toString());
        params.put("confirmpassword",confirmPasswordET.getText().toString());
        params.put("userid",userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // The NetworkManager is constructed with this activity as listener, task id "1" and the
        // stored token, and the local variable is not used again. The reply is expected back
        // through onSuccess or onFailure with that same id.
        NetworkManager networkManager=new NetworkManager(PasswordChangeActivity.this,
                this, "1",url,params,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String taskId) {
        Log.e("PasswordChangeRes", response.toString());
        // Dismissed before the task id is checked, so the spinner also clears for replies this
        // method does not otherwise handle.
        dialog.dismiss();
        if(taskId.equals("1")){
            try {
                // A rescode of "1" means success. Any other rescode shows the server's message in
                // an error dialog.
                if(response.getString("rescode").equals("1")) {
                    // getString throws if "message" is missing, which jumps to the catch block
                    // before any sheet is shown.
                    String message = response.getString("message");
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                            PasswordChangeActivity.this, R.style.BottomSheetDialogTheme);

                    // Reuses the error bottom-sheet layout: one of its three gif views stays
                    // visible, the other two are hidden, and the fixed text below replaces the
                    // server message.
                    View bottomSheetLayout = LayoutInflater.from(PasswordChangeActivity.this).inflate(R.layout.layout_error_bottom_sheet,
                            null, false);
                    GifImageView gifImageView = bottomSheetLayout.findViewById(R.id.errorImageView);
                    gifImageView.setVisibility(View.VISIBLE);
                    GifImageView serverErrorImageView = bottomSheetLayout.findViewById(R.id.serverErrorImageView);
                    serverErrorImageView.setVisibility(View.GONE);
                    GifImageView parsingErrorImageView = bottomSheetLayout.findViewById(R.id.parsingErrorImageView);
                    parsingErrorImageView.setVisibility(View.GONE);

                    TextView messageTV = bottomSheetLayout.findViewById(R.id.messageTV);
                    messageTV.setText("Your Password has been updated, Please login again");

                    Button settingBtn = bottomSheetLayout.findViewById(R.id.settingBtn);
                    // settingBtn is relabelled "Logout". Together with okBtn being hidden and the
                    // sheet being non-cancelable, it is the only way to leave the sheet.
                    settingBtn.setVisibility(View.VISIBLE);
                    settingBtn.setText("Logout");
                    settingBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomSheetDialog.dismiss();
                            // Logout order: close the sheet, reset and clear preferences, delete
                            // the local database, stop LocationService, then open the login
                            // screen.
                            PrefsManager.write("islogin", "false");
                            PrefsManager.clear();
                            DataBaseHelper dataBaseHelper = new DataBaseHelper(PasswordChangeActivity.this);
                            dataBaseHelper.deleteDatabase(PasswordChangeActivity.this);
                            stopService(new Intent(PasswordChangeActivity.this, LocationService.class));
                            Intent backToLogin = new Intent(PasswordChangeActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK drops the existing back stack, so Back from
                            // the login screen cannot return to this activity or anything behind
                            // it.
                            backToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(backToLogin);
                            finish();
                        }
                    });

                    ImageView okBtn = bottomSheetLayout.findViewById(R.id.okBtn);
                    okBtn.setVisibility(View.GONE);

                    bottomSheetDialog.setContentView(bottomSheetLayout);
                    bottomSheetDialog.setCancelable(false);
                    bottomSheetDialog.show();
                }else {
                    Utilss.showErrorDialog(PasswordChangeActivity.this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, String taskId) {
        // Runs for any task id: it hides the spinner and shows the failure text.
        dialog.dismiss();
        Utilss.showErrorDialog(PasswordChangeActivity.this,msg.toString());
    }
}
