/*
 * Loads an existing dealer into an edit form, lets the user change its details and distributor,
 * and sends the update. On view creation it requests the dealer list under request code "11".
 * onSuccess fills the form from the entry whose dealer_id matches the stored DealerId pref, then
 * requests distributors under code "1" to fill the spinner and preselect the dealer's current
 * distributor. The Next button checks the two name fields, then sends the update under code "2".
 * On success it opens DealerListActivity and finishes the host activity. The static
 * selectedDealerId, written by the "11" response and by the spinner listener, supplies the
 * distributor_id that is sent.
 */
package com.vallavik.whereworkssecurity.Fragments.Dealer.Edit;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Dealer.DealerListActivity;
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

public class DealerInfoEditFrag extends Fragment implements ResponseListner{
    Button nextBtn;

    /**
     * These static fields are shared by every instance of the class, so each onCreateView points
     * them at the newest view's widgets.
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
    Spinner dealerSpinner;
    /**
     * Holds a distributor id despite its name. It is empty while the spinner shows its
     * placeholder, and it is sent as distributor_id in the update.
     */
    public static String selectedDealerId="";
    public static String selectedDealerTitle="";
    /**
     * profileDealer keeps the distributor id read from the dealer record, so the later distributor
     * response can find which spinner row to preselect.
     */
    String userId,userToken,userType,dealerId,profileDealer;
    ArrayList<DistributorAllModel> allDealerList;
    /**
     * Stays 0, the placeholder row, when no distributor id in the response matches profileDealer.
     */
    int selectedDealerIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dealer_info_edit, container, false);

        // Not cancelable, so it stays up until onSuccess or onFailure dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");

        dealerNameET = view.findViewById(R.id.dealerNameET);
        dealerEmailET = view.findViewById(R.id.dealerEmailET);
        dealerContactET = view.findViewById(R.id.dealerContactET);
        dealerFaxET = view.findViewById(R.id.dealerFaxET);
        pocNameET = view.findViewById(R.id.pocNameET);
        pocEmailET = view.findViewById(R.id.pocEmailET);
        pocContactET = view.findViewById(R.id.pocContactET);

        dealerSpinner = (Spinner) view.findViewById(R.id.dealerSpinner);
        dealerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "Select Distributor" placeholder, so choosing it clears the
                // selection and an update would then send an empty distributor_id.
                if (position==0){
                    TextView tv = (TextView) dealerSpinner.getSelectedView();
                    tv.setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedDealerId = "";
                    selectedDealerTitle = "";
                }else {
                    TextView tv = (TextView) dealerSpinner.getSelectedView();
                    tv.setTextColor(getResources().getColor(R.color.blackColor));

                    // Spinner positions match allDealerList indexes because the adapter is built
                    // on that same list, placeholder included.
                    selectedDealerId = allDealerList.get(position).distributor_id;
                    selectedDealerTitle = allDealerList.get(position).distributor_name;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextBtn = view.findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Only the dealer name and POC name are required. The first empty one of them gets
               // the tooltip, and every other field may be left blank.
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

                }
                else {
                    if (Utilss.IsInternetAvailable(mContext)) {
                        addDealerInfo();
                    } else {
                        Utilss.showNoInternetDialog(mContext);
                    }
                }
            }
        });

        // The dealer is reloaded each time the view is created. With no connection the form stays
        // empty and the spinner has no adapter.
        if (Utilss.IsInternetAvailable(mContext)) {
            getDealerList();
        }else {
            Utilss.showNoInternetDialog(mContext);
        }

        return view;
    }

    /**
     * Request code "11" routes the response to the first branch of onSuccess.
     */
    private void getDealerList() {
        dialog.show();
        Map<String,String> params = new HashMap<String,String>();
        params.put("process","DEALER_PROC_LIST");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id",PrefsManager.read("orgid",""));

        // The host must be an Activity because of this cast. The response comes back to this
        // fragment's onSuccess or onFailure together with the code given here.
        new NetworkManager((Activity) mContext, this, "11", Constant.HomeUrl, params, userToken);
    }

    /**
     * Called only from the "11" branch after a matching dealer is found, so profileDealer is set
     * before the "1" response needs it.
     */
    private void allDistributors() {
        dialog.show();
        Map<String,String> params = new HashMap<String,String>();
        params.put("process","DISTRIBUTOR_PROC_LIST");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id",PrefsManager.read("orgid",""));

        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * dealer_id comes from the DealerId pref, not from the dealerId field. distributor_id is
     * whatever the spinner or the "11" response last stored.
     */
    private void addDealerInfo() {
        dialog.show();
        Map<String,String> params = new HashMap<String,String>();
        params.put("process","DEALER_PROC_UPDATE");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("org_id",PrefsManager.read("orgid",""));
        params.put("dealer_id",PrefsManager.read("DealerId",""));
        params.put("distributor_id",selectedDealerId);
        params.put("dealer_name",dealerNameET.getText().toString());
        params.put("dealer_email",dealerEmailET.getText().toString());
        params.put("dealer_fax",dealerFaxET.getText().toString());
        params.put("dealer_contact",dealerContactET.getText().toString());
        params.put("deal_poc_name",pocNameET.getText().toString());
        params.put("deal_poc_contact",pocContactET.getText().toString());
        params.put("deal_poc_email",pocEmailET.getText().toString());

        new NetworkManager((Activity)mContext, this, "2", Constant.HomeUrl, params, userToken);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject result, String requestCode) {
        Log.e("DealerInfoRes",result.toString());
        // Every response closes the progress dialog first, whatever its request code.
        dialog.dismiss();
        try {
            if (requestCode.equals("11")){
                if (result.getString("rescode").equals("1")){
                    JSONArray jsonArray = result.getJSONArray("data");
                    // Only the dealer being edited (pref DealerId) fills the form. Without it in
                    // "data", no distributor list is requested and the spinner stays empty.
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (!jsonObject.getString("dealer_id").equals(PrefsManager.read("DealerId",""))) {
                            continue;
                        }
                        // The distributor id is stored twice: selectedDealerId supplies the value
                        // for the update, and profileDealer is used to preselect the spinner row.
                        dealerId = jsonObject.getString("dealer_id");
                        selectedDealerId = jsonObject.getString("distributor_id");
                        profileDealer = selectedDealerId;
                        dealerNameET.setText(jsonObject.getString("dealer_name"));
                        dealerEmailET.setText(jsonObject.getString("dealer_email"));
                        dealerContactET.setText(jsonObject.getString("dealer_contact"));
                        dealerFaxET.setText(jsonObject.getString("dealer_fax"));
                        pocNameET.setText(jsonObject.getString("poc_name"));
                        pocEmailET.setText(jsonObject.getString("poc_email"));
                        pocContactET.setText(jsonObject.getString("poc_contact"));

                        allDistributors();
                    }
                }
            }else if (requestCode.equals("1")){
                dialog.dismiss();
                try {
                    if (result.getString("rescode").equals("1")) {
                        try {
                            // The list is rebuilt on each response, so the spinner never shows
                            // stale or duplicated rows.
                            allDealerList = new ArrayList<>();
                            JSONArray jsonArray = result.getJSONArray("data");

                            // The placeholder has no distributor_id set. That is why the
                            // comparison below is made on the response entries only.
                            DistributorAllModel distFilterModel0 = new DistributorAllModel();
                            distFilterModel0.distributor_name = "Select Distributor";
                            allDealerList.add(distFilterModel0);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                DistributorAllModel distFilterModel = new DistributorAllModel();
                                JSONObject response = (JSONObject) jsonArray.get(i);
                                distFilterModel.distributor_id = response.getString("distributor_id");
                                distFilterModel.distributor_name = response.getString("distributor_name");

                                allDealerList.add(distFilterModel);

                                // the placeholder entry shifts every distributor one position down
                                if (distFilterModel.distributor_id.equals(profileDealer)) {
                                    selectedDealerIndex = i+1;
                                }
                            }

                            // ArrayAdapter displays each DistributorAllModel through its
                            // toString().
                            ArrayAdapter<DistributorAllModel> statesAdapter = new ArrayAdapter<DistributorAllModel>(mContext,
                                    android.R.layout.simple_spinner_item, allDealerList);
                            statesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            dealerSpinner.setAdapter(statesAdapter);
                            // Selecting a row makes the listener run for it. For example, with
                            // index 3 selectedDealerId becomes the id at allDealerList[3], and
                            // with index 0 it is cleared.
                            dealerSpinner.setSelection(selectedDealerIndex);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A rescode other than "1" shows the server's message instead of filling
                        // the spinner.
                        String resultCode = result.getString("message");
                        Utilss.showErrorDialog(mContext,resultCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (requestCode.equals("2")){
                try {
                    if (result.getString("rescode").equals("1")){
                        Utilss.showSuccessToast(result.getString("message"));
                            // Finishing the host after starting the list screen means Back does
                            // not return to the submitted form.
                            startActivity(new Intent(mContext,DealerListActivity.class));
                            ((Activity)mContext).finish();

                    }else {
                        // The dialog was already dismissed at the top of onSuccess, so this call
                        // has no further effect on the screen.
                        dialog.dismiss();
                        String resultCode = result.getString("message");
                        Utilss.showErrorDialog(mContext,resultCode);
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
    public void onFailure(String result, String ErrorMessage) {
        // Shows the text passed as result in an error dialog.
        dialog.dismiss();
        String resultCode = result.toString();
        Utilss.showErrorDialog(mContext,resultCode);
    }
}
