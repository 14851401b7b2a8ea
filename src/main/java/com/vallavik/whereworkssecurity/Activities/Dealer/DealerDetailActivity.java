/*
 * Shows one dealer's details from the DealerModel passed as "OBJ", then fills in that dealer's
 * location from the server. onCreate first fills the contact fields from the model, skipping
 * values that are empty or the literal text "null". If online, it then requests the full dealer
 * list; otherwise it shows a no-internet dialog. onSuccess picks out the dealer whose dealer_id
 * matches the model and copies its location fields into the views, and onFailure reports the
 * error. The progress dialog opened by getDealerList is dismissed in both callbacks.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.DealerModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerDetailActivity extends AppCompatActivity implements ResponseListner {
    private ProgressDialog dialog;
    String userToken, userId;
    DealerModel obj;
    String userType;
    /**
     * Contact views are filled from the passed model; the location views are filled only from the
     * server reply.
     */
    TextView dealerNameET, dealerEmailET, dealerContactET, distributoNameTV, pocNameET, pocEmailET, pocContactET, locationName_RT, locationAddress_ET,
            city_ET, area_ET, Lat_TV, Lng_TV, dealerFaxET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_detail);
        ///////////////////// Back Pressed ///////////////////////////
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealer Detail");
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        dealerNameET = findViewById(R.id.dealerNameET);
        dealerEmailET = findViewById(R.id.dealerEmailET);
        dealerContactET = findViewById(R.id.dealerContactET);
        dealerFaxET = findViewById(R.id.dealerFaxET);
        distributoNameTV = findViewById(R.id.distributoNameTV);
        pocNameET = findViewById(R.id.pocNameET);
        pocEmailET = findViewById(R.id.pocEmailET);
        pocContactET = findViewById(R.id.pocContactET);
        locationName_RT = findViewById(R.id.locationName_RT);
        locationAddress_ET = findViewById(R.id.locationAddress_ET);
        city_ET = findViewById(R.id.city_ET);
        area_ET = findViewById(R.id.area_ET);
        Lat_TV = findViewById(R.id.Lat_TV);
        Lng_TV = findViewById(R.id.Lng_TV);
        Intent i = getIntent();
        if (i != null) {
            obj = (DealerModel) i.getSerializableExtra("OBJ");
            toolbarTitle.setText(obj.dealer_name + " Detail");
            // Dealer and POC names are set as given, without the empty or "null" check applied to
            // the other fields.
            dealerNameET.setText(obj.dealer_name);
            pocNameET.setText(obj.poc_name);
            String dealerEmail = obj.dealer_email;
            // Skips both an empty string and the text "null". For example, a dealer_email of
            // "null" leaves the field showing its layout default.
            if (!dealerEmail.equals("") && !dealerEmail.equals("null")) {
                dealerEmailET.setText(obj.dealer_email);
            }
            String distName = obj.distributor_name;
            if (!distName.equals("") && !distName.equals("null")) {
                distributoNameTV.setText(obj.distributor_name);
            }
            String dealerFax = obj.dealer_fax;
            if (!dealerFax.equals("") && !dealerFax.equals("null")) {
                dealerFaxET.setText(obj.dealer_fax);
            }
            String dealerContact = obj.dealer_contact;
            if (!dealerContact.equals("") && !dealerContact.equals("null")) {
                dealerContactET.setText(obj.dealer_contact);
            }
            String pocEmail = obj.poc_email;
            if (!pocEmail.equals("") && !pocEmail.equals("null")) {
                pocEmailET.setText(obj.poc_email);
            }
            String pocContact = obj.poc_contact;
            if (!pocContact.equals("") && !pocContact.equals("null")) {
                pocContactET.setText(obj.poc_contact);
            }
        }

        // Offline, only the model's contact fields are shown; the location views stay unfilled.
        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(this);
        }
    }

    /**
     * Asks for every dealer, not just one; onSuccess filters by id. The tag "1" is passed through
     * to the callback.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> parms = new HashMap<>();
        parms.put("process", "DEALER_PROC_LIST");
        parms.put("userid", userId);
        parms.put("plattype", Constant.plattype);
        parms.put("whichapp", Constant.whichapp);
        parms.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(DealerDetailActivity.this, this, "1", Constant.HomeUrl, parms, userToken);
    }

    @Override
    public void onSuccess(JSONObject resObj, String tag) {
        Log.e("DealerDetailRes", resObj.toString());
        dialog.dismiss();
        try {
            String resCode = resObj.getString("rescode");
            if (resCode.equals("1")) {

                JSONArray mainJsonArray = resObj.getJSONArray("data");
                for (int i = 0; i < mainJsonArray.length(); i++) {
                    JSONObject mainJSONObj = mainJsonArray.getJSONObject(i);
                    // Dealers other than the passed one are skipped. If none match, the location
                    // views keep their layout text.
                    if (!mainJSONObj.getString("dealer_id").equals(obj.dealer_id)) {
                        continue;
                    }
                    JSONArray userInfoJsonArray = mainJSONObj.getJSONArray("locations");
                    // Every location of this dealer writes into the same views, so its last
                    // location is the one left on screen.
                    for (int j = 0; j < userInfoJsonArray.length(); j++) {
                        JSONObject jsonObject1 = (JSONObject) userInfoJsonArray.get(j);

                        locationName_RT.setText(jsonObject1.getString("loctext"));
                        locationAddress_ET.setText(jsonObject1.getString("locdesc"));
                        city_ET.setText(jsonObject1.getString("loc_city_name"));
                        area_ET.setText(jsonObject1.getString("loc_area"));
                        Lat_TV.setText(jsonObject1.getString("loclat"));
                        Lng_TV.setText(jsonObject1.getString("loclon"));
                    }
                }
            } else {
                dialog.dismiss();
                String msg = resObj.getString("message");
                // A "no record found" reply is silent; any other message is shown in an error
                // dialog.
                if (!msg.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, msg);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is logged and reported; views filled before the failure keep their
            // values.
            e.printStackTrace();
            Utilss.showErrorDialog(this, "Unable to read the server response.");
        }
    }

    @Override
    public void onFailure(String resError, String tag) {
        // Shows the network error and closes the dialog. No views are changed.
        Utilss.showErrorDialog(this, resError.toString());
        dialog.dismiss();
    }
}
