/*
 * First step of adding a distributor: a form whose Next button checks the name fields and then
 * sends an add request under request code "2". When the server returns rescode "1", onSuccess
 * keeps the new distributor_id in the static dealerId. It then replaces itself in the
 * doctor_fragment_place container with DistributorLocationAddFrag and switches the host's step
 * indicator from info to location. These views are reached through static fields on
 * DistributorAddActivity, so that activity must already have set them.
 */
package com.vallavik.whereworkssecurity.Fragments.Distributor.Add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorAddActivity;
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

public class DistributorInfoAddFrag extends Fragment implements ResponseListner{
    Button nextBtn;

    /**
     * Despite the dealer names, these fields supply the distributor_* and dist_poc_* request
     * parameters.
     */
    public static EditText dealerNameET;
    public static EditText dealerEmailET;
    public static EditText dealerContactET;
    public static EditText dealerFaxET;
    public static EditText pocNameET;
    public static EditText pocEmailET;
    public static EditText pocContactET;
    private Context mContext;
    private ProgressDialog dialog;

    String userId,userToken,userType,orgId;
    /**
     * Static, so the created distributor's id can be read by class name after this fragment is
     * replaced. It stays empty until an add succeeds.
     */
    public static String dealerId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_distributor_info_add, container, false);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        // orgId is read once, when the view is created, and sent as org_id in the add request.
        orgId = PrefsManager.read("orgid","");

        dealerNameET = view.findViewById(R.id.dealerNameET);
        dealerEmailET = view.findViewById(R.id.dealerEmailET);
        dealerContactET = view.findViewById(R.id.dealerContactET);
        dealerFaxET = view.findViewById(R.id.dealerFaxET);
        pocNameET = view.findViewById(R.id.pocNameET);
        pocEmailET = view.findViewById(R.id.pocEmailET);
        pocContactET = view.findViewById(R.id.pocContactET);

        nextBtn = view.findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The distributor name, held in dealerNameET, is checked first and then the POC
                // name. Only the first empty field gets the red tooltip, and no request is sent.
                if (dealerNameET.getText().toString().equals("")){
                    new Tooltip.Builder(dealerNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else if (pocNameET.getText().toString().equals("")){
                    new Tooltip.Builder(pocNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                }else {
                    if (Utilss.IsInternetAvailable(mContext)) {
                        addDealerInfo();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Each field's current text is sent as it is, so optional fields left blank go out as empty
     * strings.
     */
    private void addDealerInfo() {
        dialog.show();
        Map<String,String> params = new HashMap<String,String>();
        params.put("process","DISTRIBUTOR_PROC_ADD");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id",orgId);
        params.put("distributor_name",dealerNameET.getText().toString());
        params.put("distributor_email",dealerEmailET.getText().toString());
        params.put("distributor_fax",dealerFaxET.getText().toString());
        params.put("distributor_contact",dealerContactET.getText().toString());
        params.put("dist_poc_name",pocNameET.getText().toString());
        params.put("dist_poc_contact",pocContactET.getText().toString());
        params.put("dist_poc_email",pocEmailET.getText().toString());

        // The host must be an Activity. The code "2" given here is the only one onSuccess handles.
        new NetworkManager((Activity)mContext, this, "2", Constant.HomeUrl, params, userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject result, String requestCode) {
        Log.e("DealerInfoRes",result.toString());
        // Every response closes the progress dialog before anything else.
        dialog.dismiss();
        if (requestCode.equals("2")){
            try {
                if (result.getString("rescode").equals("1")){

                    Utilss.showSuccessToast(result.getString("message"));

                    // Reads the new id from the "data" object. If it is missing, the JSONException
                    // below is caught and the form stays on screen.
                    JSONObject object = result.getJSONObject("data");
                    dealerId = object.getString("distributor_id");

                    // Replacing the fragment in doctor_fragment_place moves the flow to the
                    // location step.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.doctor_fragment_place, new DistributorLocationAddFrag());
                    fragmentTransaction.commit();

                    // The info step icon and label turn grey while the location step turns
                    // highlighted, so the indicator follows the fragment swap.
                    DistributorAddActivity.infoImageView.setImageResource(R.drawable.dealer_grey);
                    DistributorAddActivity.infoTextView.setTextColor(Color.parseColor("#93979a"));

                    DistributorAddActivity.locationBtn.setImageResource(R.drawable.location_orange);
                    DistributorAddActivity.locationIconTextView.setTextColor(Color.parseColor("#0C3999"));

                }else {
                    // A rescode other than "1" leaves the form in place and shows the server's
                    // message.
                    dialog.dismiss();
                    String resultCode = result.getString("message");
                    Utilss.showErrorDialog(mContext,resultCode);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String ErrorMessage) {
        // Shows the text passed as result in an error dialog, and the user stays on the form.
        dialog.dismiss();
        String resultCode = result.toString();
        Utilss.showErrorDialog(mContext,resultCode);
    }
}
