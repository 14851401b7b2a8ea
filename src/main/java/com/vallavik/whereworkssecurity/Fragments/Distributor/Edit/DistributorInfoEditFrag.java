/*
 * Lets the user edit one distributor's details and save them to the server. When the view is
 * created it reads the user's credentials from prefs and requests the distributor list (request id
 * "11"). onSuccess fills the form from the row whose distributor_id matches the DistributorId
 * pref. The Next button checks the two name fields, then sends an update (request id "2"). A
 * successful save opens the distributor list and finishes the host activity. One progress dialog
 * covers both requests, and each reply or failure dismisses it.
 */
package com.vallavik.whereworkssecurity.Fragments.Distributor.Edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorListActivity;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both requests reply through the ResponseListner callbacks, and the request id passed to
 * NetworkManager is the only thing onSuccess uses to tell the two replies apart.
 */
public class DistributorInfoEditFrag extends Fragment implements ResponseListner {

    Button nextBtn;
    /**
     * These fields are static, so every instance shares them, and they point at the views of the
     * most recently created instance. DistributorEditActivity clears them when it is destroyed.
     */
    public static EditText dealerNameET, dealerEmailET, dealerContactET, dealerFaxET, pocNameET, pocEmailET, pocContactET;
    /**
     * The first three are read from prefs in onCreateView and default to "" when nothing is
     * stored. distributorId is set only by a matching row in the "11" reply.
     */
    String userId, userToken, userType, distributorId;
    private Context mContext;
    private ProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is later cast to Activity for NetworkManager and finish(), so the host must be
        // an Activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributor_info_edit, container, false);
        // Not cancelable, so the user cannot dismiss it while a request is running. Only a reply
        // or a failure closes it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");

        dealerNameET = (EditText) view.findViewById(R.id.dealerNameET);
        dealerEmailET = (EditText) view.findViewById(R.id.dealerEmailET);
        dealerContactET = (EditText) view.findViewById(R.id.dealerContactET);
        dealerFaxET = (EditText) view.findViewById(R.id.dealerFaxET);
        pocNameET = (EditText) view.findViewById(R.id.pocNameET);
        pocEmailET = (EditText) view.findViewById(R.id.pocEmailET);
        pocContactET = (EditText) view.findViewById(R.id.pocContactET);
        nextBtn = (Button) view.findViewById(R.id.nextBtn);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: dealer name, then POC name, then connectivity. Only an
                // exactly empty string is rejected, so a name of " " passes. Email, contact and
                // fax are never checked.
                if (dealerNameET.getText().toString().equals("")) {
                    new Tooltip.Builder(dealerNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (pocNameET.getText().toString().equals("")) {
                    new Tooltip.Builder(pocNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else if (Utilss.IsInternetAvailable(mContext)) {
                    addDealerInfo();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // The fetch starts as soon as the view is built so the form can be prefilled. Offline, the
        // form stays empty and editable.
        if (Utilss.IsInternetAvailable(mContext)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        return view;
    }

    /**
     * Asks for every distributor of the org in prefs. The reply comes back to onSuccess under
     * request id "11", and the fragment picks its own row there.
     */
    private void getDealerList() {
        dialog.show();
        Map<String, String> params1 = new HashMap<>();
        params1.put("process", "DISTRIBUTOR_PROC_LIST");
        params1.put("userid", userId);
        params1.put("plattype", Constant.plattype);
        params1.put("whichapp", Constant.whichapp);
        params1.put("org_id", PrefsManager.read("orgid", ""));
        NetworkManager mNetworkManager = new NetworkManager((Activity) mContext, this, "11", Constant.HomeUrl, params1, userToken);
    }

    /**
     * Sends the current text of all seven fields. Optional fields left blank go to the server as
     * "".
     */
    private void addDealerInfo() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DISTRIBUTOR_PROC_UPDATE");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id", PrefsManager.read("orgid", ""));
        // The distributor being edited is the one named by the DistributorId pref, so the update
        // targets it even if the "11" reply has not set distributorId yet.
        params.put("distributor_id", PrefsManager.read("DistributorId", ""));
        params.put("distributor_name", dealerNameET.getText().toString());
        params.put("distributor_email", dealerEmailET.getText().toString());
        params.put("distributor_fax", dealerFaxET.getText().toString());
        params.put("distributor_contact", dealerContactET.getText().toString());
        params.put("dist_poc_name", pocNameET.getText().toString());
        params.put("dist_poc_contact", pocContactET.getText().toString());
        params.put("dist_poc_email", pocEmailET.getText().toString());
        // Reply arrives in onSuccess under request id "2".
        NetworkManager mNetworkManager = new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, params, userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject response, String requestId) {
        // Every reply is logged at error level before it is parsed.
        Log.e("DealerInfoRes", response.toString());
        // Dismissing before parsing closes the dialog even if a JSONException is thrown below.
        dialog.dismiss();
        try {
            if (requestId.equals("11")) {
                // For the "11" reply, a rescode other than "1" is ignored: no message is shown and
                // the fields keep their contents.
                String resCode = response.getString("rescode");
                if (resCode.equals("1")) {
                    JSONArray dataArray = response.getJSONArray("data");
                    // Only the distributor being edited (pref DistributorId) fills the fields and
                    // distributorId.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // Example: with the DistributorId pref "7" and rows with ids "3", "7" and
                        // "9", only the second row is used. If two rows share the id, the later
                        // one wins. If none match, the fields and distributorId stay untouched.
                        if (!dataObject.getString("distributor_id").equals(PrefsManager.read("DistributorId", ""))) {
                            continue;
                        }
                        distributorId = dataObject.getString("distributor_id");
                        // A missing key makes getString throw to the outer catch. Fields already
                        // set from that row keep their new values.
                        dealerNameET.setText(dataObject.getString("distributor_name"));
                        dealerEmailET.setText(dataObject.getString("distributor_email"));
                        dealerContactET.setText(dataObject.getString("distributor_contact"));
                        dealerFaxET.setText(dataObject.getString("distributor_fax"));
                        pocNameET.setText(dataObject.getString("poc_name"));
                        pocEmailET.setText(dataObject.getString("poc_email"));
                        pocContactET.setText(dataObject.getString("poc_contact"));
                    }
                }
            } else if (requestId.equals("2")) {
                // This inner catch keeps a malformed save reply from reaching the outer catch.
                // Both only print the stack trace.
                try {
                    String resCode = response.getString("rescode");
                    if (resCode.equals("1")) {
                        String message = response.getString("message");
                        Utilss.showSuccessToast(message);
                        // After the list activity starts, the host activity is finished so Back
                        // does not return to this edit screen.
                        Intent intent = new Intent(mContext, DistributorListActivity.class);
                        startActivity(intent);
                        ((Activity) mContext).finish();
                    } else {
                        dialog.dismiss();
                        String message = response.getString("message");
                        // On a failed save the server's message is shown, and the form stays as
                        // typed so the user can retry.
                        Utilss.showErrorDialog(mContext, message);
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error, String message) {
        dialog.dismiss();
        String errorMsg = error.toString();
        // Shows the error argument. The message argument is not displayed.
        Utilss.showErrorDialog(mContext, errorMsg);
    }
}
