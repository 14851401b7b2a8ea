/*
 * Shows one distributor's details. The dealer and point-of-contact fields come straight from the
 * DistributorModel passed under the "OBJ" extra, but the location fields need a network round
 * trip. onCreate fills the first group and then, if online, getDealerList posts the full
 * distributor-list request. NetworkManager reports back through onSuccess or onFailure on this
 * activity, and onSuccess picks the row whose distributor_id matches the extra and writes its
 * locations into the six location views. The extra is read before the request is sent, because
 * onSuccess compares each row against obj.distributor_id.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.DistributorModel;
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

public class DistributorDetailActivity extends AppCompatActivity implements ResponseListner {

    /**
     * Dealer fields, filled once from the intent extra and never written by the network response.
     */
    TextView dealerNameET,dealerEmailET,dealerContactET,dealerFaxET;
    TextView pocNameET,pocEmailET,pocContactET;

    /**
     * Location fields; only onSuccess writes them, so they keep their layout text when offline or
     * when no row matches.
     */
    TextView locationName_RT,locationAddress_ET,city_ET,area_ET,Lat_TV,Lng_TV;


    /**
     * Distributor passed in by the caller; its distributor_id selects which row of the server list
     * supplies the locations.
     */
    DistributorModel obj;

    private ProgressDialog dialog;
    /**
     * Session values read from PrefsManager in onCreate; userId goes into the request map and
     * userToken is handed to NetworkManager with it.
     */
    String userToken, userId, userType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_detail);

        //back arrow to activity
        ImageView backBtn = (ImageView) findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
                finish();

            }
        });

        TextView toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Detail");

        ///progress bar////////////
        dialog = new ProgressDialog(DistributorDetailActivity.this, R.style.MyTheme2);
        // Not cancelable, so the spinner stays up until onSuccess or onFailure dismisses it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");

        dealerNameET  =(TextView)findViewById(R.id.dealerNameET);
        dealerEmailET  =(TextView)findViewById(R.id.dealerEmailET);
        dealerContactET  =(TextView)findViewById(R.id.dealerContactET);
        dealerFaxET  =(TextView)findViewById(R.id.dealerFaxET);

        pocNameET = (TextView)findViewById(R.id.pocNameET);
        pocEmailET = (TextView)findViewById(R.id.pocEmailET);
        pocContactET = (TextView)findViewById(R.id.pocContactET);

        locationName_RT = (TextView)findViewById(R.id.locationName_RT);
        locationAddress_ET = (TextView)findViewById(R.id.locationAddress_ET);
        city_ET = (TextView)findViewById(R.id.city_ET);
        area_ET = (TextView)findViewById(R.id.area_ET);
        Lat_TV = (TextView)findViewById(R.id.Lat_TV);
        Lng_TV = (TextView)findViewById(R.id.Lng_TV);

        Intent in = getIntent();
        if (in != null) {
            obj = (DistributorModel) in.getSerializableExtra("OBJ");

            dealerNameET.setText(obj.distributor_name);
            dealerEmailET.setText(obj.distributor_email);
            dealerContactET.setText(obj.distributor_contact);
            dealerFaxET.setText(obj.distributor_fax);

            pocNameET.setText(obj.poc_name);
            pocEmailET.setText(obj.poc_email);
            pocContactET.setText(obj.poc_contact);

        }

        // Offline, no request is sent, so the location views keep their layout text and the
        // spinner is never shown.
        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(this);
        }
    }

    /**
     * Requests the whole organisation's distributor list with the same process the list screen
     * uses, because location data is only found per row in that response; org_id comes from
     * preferences.
     */
    private void getDealerList() {

        dialog.show();

        //set Parameter
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("process", "DISTRIBUTOR_PROC_LIST");
        mapRequest.put("userid", userId);
        mapRequest.put("plattype", Constant.plattype);
        mapRequest.put("whichapp", Constant.whichapp);
        mapRequest.put("org_id", PrefsManager.read("orgid", ""));

        // This activity is passed twice, once as context and once as the ResponseListner, so the
        // result arrives in onSuccess or onFailure below.
        new NetworkManager(DistributorDetailActivity.this, DistributorDetailActivity.this, "1",
                Constant.HomeUrl, mapRequest, userToken);
    }

    @Override
    public void onSuccess(JSONObject result, String tag_json_obj) {
        Log.e("DealerDetailRes",result.toString());

        dialog.dismiss();

        try {
            String rescode = result.getString("rescode");
            // Only rescode "1" carries data; any other code carries text under "message".
            if (rescode.equals("1")) {

                JSONArray data = result.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {

                    JSONObject object = data.getJSONObject(i);
                    // Ids are compared as strings; rows for other distributors are skipped, and if
                    // none matches, the location views are left unchanged.
                    if (!object.getString("distributor_id").equals(obj.distributor_id)) {
                        continue;
                    }
                    JSONArray locations = object.getJSONArray("locations");

                    // Every location of this distributor writes into the same six views, so its
                    // last location is the one left on screen.
                    for (int j = 0; j<locations.length();j++){

                        // getString throws JSONException if a location lacks any of these six
                        // keys; the catch then shows a generic error, and views written by earlier
                        // locations keep their text.
                        JSONObject locObj = (JSONObject) locations.get(j);

                        locationName_RT.setText(locObj.getString("loctext"));
                        locationAddress_ET.setText(locObj.getString("locdesc"));
                        city_ET.setText(locObj.getString("loc_city_name"));
                        area_ET.setText(locObj.getString("loc_area"));
                        Lat_TV.setText(locObj.getString("loclat"));
                        Lng_TV.setText(locObj.getString("loclon"));

                    }

                }


            } else {
                dialog.dismiss();
                String errormessage = result.getString("message");
                // The no-record message counts as a normal outcome and shows no dialog.
                if (!errormessage.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(DistributorDetailActivity.this, errormessage);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utilss.showErrorDialog(DistributorDetailActivity.this, "Unable to read the server response.");
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Shows the network layer's message unchanged, then hides the spinner.
        Utilss.showErrorDialog(DistributorDetailActivity.this,message.toString());
        dialog.dismiss();
    }
}
