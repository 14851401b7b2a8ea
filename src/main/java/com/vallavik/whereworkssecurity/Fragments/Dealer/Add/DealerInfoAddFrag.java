/*
 * Collects a new dealer's details as the first step of a multi-step add flow. On creation the
 * fragment reads session values from preferences, wires up the distributor spinner and the Next
 * button, and requests the distributor list under response key "1". The reply fills the spinner
 * behind a placeholder entry. Next checks the two name fields and then submits the form under key
 * "2". A successful reply stores the new dealer id in a static field, swaps in
 * DealerLocationAddFrag and recolors the step indicators on DealerAddActivity. The static
 * EditTexts and static id and selection strings belong to the class rather than to any one
 * instance.
 */
package com.vallavik.whereworkssecurity.Fragments.Dealer.Add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Dealer.DealerAddActivity;
import com.vallavik.whereworkssecurity.Model.DistributorAllModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListner so that both requests report back through onSuccess and onFailure,
 * which tell them apart by the key string passed to NetworkManager.
 */
public class DealerInfoAddFrag extends Fragment implements ResponseListner {
    /**
     * Set in onAttach and used for the dialog, the adapter and the requests; it is cast to
     * Activity before each request, so the host must be an Activity.
     */
    private Context mContext;
    Spinner dealerSpinner;
    String userId, userToken, userType, orgId;
    private ProgressDialog dialog;
    /**
     * Index 0 is a placeholder with no distributor_id assigned, so spinner positions line up
     * one-to-one with list indices.
     */
    ArrayList<DistributorAllModel> allDealerList;
    Button nextBtn;

    public static EditText dealerNameET, dealerEmailET, dealerContactET, dealerFaxET, pocNameET, pocEmailET, pocContactET;
    /**
     * Stays empty until the add request succeeds; it is then set from data.dealer_id before the
     * location step is shown.
     */
    public static String dealerId = "";
    /**
     * An empty string means no distributor is chosen, and that empty value is sent as
     * distributor_id.
     */
    public static String selectedDistributorId = "";
    public static String selectedDistributorTitle = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer_info_add, container, false);

        // The dialog cannot be cancelled, so it stays up until a response or failure callback
        // dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Missing preference keys read as empty strings and are sent that way in the request
        // params.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        dealerNameET = (EditText) view.findViewById(R.id.dealerNameET);
        dealerEmailET = (EditText) view.findViewById(R.id.dealerEmailET);
        dealerContactET = (EditText) view.findViewById(R.id.dealerContactET);
        dealerFaxET = (EditText) view.findViewById(R.id.dealerFaxET);
        pocNameET = (EditText) view.findViewById(R.id.pocNameET);
        pocEmailET = (EditText) view.findViewById(R.id.pocEmailET);
        pocContactET = (EditText) view.findViewById(R.id.pocContactET);

        dealerSpinner = (Spinner) view.findViewById(R.id.dealerSpinner);
        // Position 0 clears the selection, and any other position reads allDealerList at the same
        // index; for example, position 2 picks the second distributor in the response array (array
        // index 1).
        dealerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Change the selected item's text color
                if (position == 0) {
                    ((TextView) dealerSpinner.getSelectedView()).setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedDistributorId = "";
                    selectedDistributorTitle = "";
                } else {
                    ((TextView) dealerSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    selectedDistributorId = allDealerList.get(position).distributor_id;
                    selectedDistributorTitle = allDealerList.get(position).distributor_name;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextBtn = (Button) view.findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dealer name and the contact person's name are required, and they are
                // checked in that order, so only the first empty one gets a tooltip; a value made
                // only of spaces is not equal to "" and passes.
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
                } else {
                    // Connectivity is checked before each submit, so an offline tap shows a dialog
                    // instead of sending a request.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        addDealerInfo();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        // The distributor list is fetched each time the view is created, which also rebuilds the
        // spinner.
        if (Utilss.IsInternetAvailable(mContext)) {
            allDistributors();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        return view;
    }

    /**
     * Shows the blocking dialog and requests the distributor list; the reply arrives in onSuccess
     * under key "1".
     */
    private void allDistributors() {
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "DISTRIBUTOR_PROC_LIST");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);

        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends every field as typed, so the optional email, fax and contact fields may go out empty,
     * as may distributor_id.
     */
    private void addDealerInfo() {
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "DEALER_PROC_ADD");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id", orgId);
        params.put("distributor_id", selectedDistributorId);
        params.put("dealer_name", dealerNameET.getText().toString());
        params.put("dealer_email", dealerEmailET.getText().toString());
        params.put("dealer_fax", dealerFaxET.getText().toString());
        params.put("dealer_contact", dealerContactET.getText().toString());
        params.put("deal_poc_name", pocNameET.getText().toString());
        params.put("deal_poc_contact", pocContactET.getText().toString());
        params.put("deal_poc_email", pocEmailET.getText().toString());

        new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, params, userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject response, String responseKey) {
        Log.e("DealerInfoRes", response.toString());
        // Dismissing here covers every response, so the later dismiss calls in the branches only
        // repeat it.
        dialog.dismiss();

        if (responseKey.equals("1")) {
            dialog.dismiss();
            try {
                String result = response.getString("rescode");
                if (result.equals("1")) {
                    try {
                        // The list is rebuilt on every response, with the placeholder first so
                        // that position 0 never maps to a distributor; a data array of 3 entries
                        // gives 4 spinner items.
                        allDealerList = new ArrayList<>();

                        JSONArray allDealerArray = response.getJSONArray("data");
                        DistributorAllModel distributorAllModelInitial = new DistributorAllModel();
                        distributorAllModelInitial.distributor_name = "Select Distributor";
                        allDealerList.add(distributorAllModelInitial);
                        for (int j = 0; j < allDealerArray.length(); j++) {
                            DistributorAllModel distributorAllModel = new DistributorAllModel();
                            JSONObject dealer = (JSONObject) allDealerArray.get(j);
                            distributorAllModel.distributor_id = dealer.getString("distributor_id");
                            distributorAllModel.distributor_name = dealer.getString("distributor_name");
                            allDealerList.add(distributorAllModel);
                        }

                        // ArrayAdapter labels each row with the toString() of its
                        // DistributorAllModel.
                        ArrayAdapter<DistributorAllModel> dataAdapter = new ArrayAdapter<DistributorAllModel>(mContext, android.R.layout.simple_spinner_item, allDealerList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dealerSpinner.setAdapter(dataAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any rescode other than "1" shows the server's message instead of filling the
                    // spinner.
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseKey.equals("2")) {
            try {
                String result = response.getString("rescode");
                if (result.equals("1")) {
                    String message = response.getString("message");

                    Utilss.showSuccessToast(message);

                    // The new dealer's id comes from the nested data object and is kept in the
                    // static dealerId.
                    JSONObject jsonObject = response.getJSONObject("data");
                    dealerId = jsonObject.getString("dealer_id");

                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces the content of doctor_fragment_place without adding to the back
                    // stack, so Back does not return to this form.
                    fragmentTransaction.replace(R.id.doctor_fragment_place, new DealerLocationAddFrag());
                    fragmentTransaction.commit();

                    // For Multistep text view
                    DealerAddActivity.infoImageView.setImageResource(R.drawable.dealer_grey);
                    DealerAddActivity.infoTextView.setTextColor(Color.parseColor("#93979a"));
                    // The info step is greyed out and the location step is highlighted, using
                    // static views on DealerAddActivity.
                    DealerAddActivity.locationBtn.setImageResource(R.drawable.location_orange);
                    DealerAddActivity.locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String failureResponse, String Error) {
        // The failure text goes straight into the error dialog; the Error argument is not used.
        dialog.dismiss();
        String s = failureResponse.toString();
        Utilss.showErrorDialog(mContext, s);
    }
}
