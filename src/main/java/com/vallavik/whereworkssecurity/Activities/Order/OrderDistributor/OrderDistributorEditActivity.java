/*
 * Lets the user change which distributor an existing order is assigned to. onCreate reads the
 * session values from PrefsManager and the order from the "OBJ" intent extra, then requests the
 * distributor list. The reply fills the spinner with a placeholder at position 0, followed by the
 * returned distributors, and preselects the order's current one. The spinner listener keeps the
 * static selectedDistributorId and selectedDistributorTitle in step with the choice, and Submit
 * sends that id in an UPDATE_ORDER request. Both requests report back through onSuccess and
 * onFailure, which tell them apart by the flag string: "1" for the list and "4" for the update.
 */
package com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.Model.DistributorAllModel;
import com.vallavik.whereworkssecurity.Model.OrderDistributorModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDistributorEditActivity extends AppCompatActivity implements ResponseListner {
    private ProgressDialog dialog;
    /**
     * profileDistributor holds the distributor id already on the order, and onSuccess compares
     * each returned id against it to choose the spinner's starting position; orgId is sent only
     * with the list request.
     */
    String userId,profileDistributor, userToken, userType,order_id,orgId;
    OrderDistributorModel obj;
    /**
     * These are static, so they outlive the activity and are shared by every instance. They are
     * cleared when this screen opens, so a value picked on an earlier screen is not reused. Submit
     * treats an empty id as "nothing chosen".
     */
    public static String selectedDistributorId = "", selectedDistributorTitle = "";
    /**
     * Index 0 is the "Select Distributor" placeholder with no id, so spinner positions map
     * directly onto indexes of this list.
     */
    ArrayList<DistributorAllModel> allDistributorList;
    Spinner distributorSpinner;
    /**
     * The spinner position to preselect. It keeps its default of 0, the placeholder, when no
     * returned id matches profileDistributor.
     */
    int selectedCasteIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_distributor_edit);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Order Edit");

        // One non-cancelable dialog is shown by each request and dismissed in onSuccess or
        // onFailure, blocking input while a call is pending.
        dialog = new ProgressDialog(this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        Intent jj = getIntent();
        if (jj != null) {
            // The order id and current distributor id read here are used later by
            // addOrderDealerInfo and by the preselection in onSuccess.
            obj = (OrderDistributorModel) jj.getSerializableExtra("OBJ");
            order_id = obj.order_id;
            profileDistributor = obj.distributor_id;
        }


        selectedDistributorId = "";
        selectedDistributorTitle = "";

        distributorSpinner = (Spinner) findViewById(R.id.distributorSpinner);
        distributorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the placeholder, so choosing it clears the selection and Submit
                // will refuse; any other position indexes straight into allDistributorList.
                if(position==0){
                    ((TextView) distributorSpinner.getSelectedView()).setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedDistributorId = "";
                    selectedDistributorTitle = "";
                }else{
                    ((TextView) distributorSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    // allDistributorList is filled in onSuccess before the adapter is attached, so
                    // the spinner can only report a selection once the list exists.
                    selectedDistributorId = allDistributorList.get(position).distributor_id;
                    selectedDistributorTitle = allDistributorList.get(position).distributor_name;
                }

            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Without a connection the spinner gets no adapter and stays empty, so nothing can be
        // chosen and Submit keeps showing the error toast.
        if (Utilss.IsInternetAvailable(this)) {
            allDistributors();
        } else {
            Utilss.showNoInternetDialog(this);
        }

        Button submitOrder = (Button) findViewById(R.id.submitOrder);
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDistributorId.equals("")) {
                    Utilss.showErrorToast("Select Distributor");
                } else {
                    if (Utilss.IsInternetAvailable(OrderDistributorEditActivity.this)) {
                        addOrderDealerInfo();
                    } else {
                        Utilss.showNoInternetDialog(OrderDistributorEditActivity.this);
                    }
                }
            }
        });

    }

    private void allDistributors() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DISTRIBUTOR_PROC_LIST");
        params.put("plattype", Constant.plattype);
        params.put("userid", userId);
        params.put("org_id", orgId);
        // The flag "1" given here is the flag onSuccess and onFailure receive for this reply; the
        // stored user token is passed along with the parameters.
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    private void addOrderDealerInfo() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_ORDER");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        // The order id comes from the intent and distributor_id from the spinner choice, while
        // dealer_id and foreign_type are always sent as the fixed strings "0" and "1".
        params.put("order_id",order_id);
        params.put("distributor_id",selectedDistributorId);
        params.put("dealer_id","0");
        params.put("foreign_type","1");
        new NetworkManager(this, this, "4", Constant.HomeUrl, params, userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject result, String flag) {
        dialog.dismiss();
        if (flag.equals("1")) {
            Log.e("DistributorAddRes", result.toString());
            dialog.dismiss();
            try {
                // Only rescode "1" builds the list; any other code shows the server's message and
                // leaves the spinner without an adapter.
                if (result.getString("rescode").equals("1")) {
                    try {
                        allDistributorList = new ArrayList<DistributorAllModel>();
                        JSONArray data = result.getJSONArray("data");
                        DistributorAllModel m = new DistributorAllModel();
                        m.distributor_name = "Select Distributor";
                        allDistributorList.add(m);
                        for (int i = 0; i < data.length(); i++) {
                            DistributorAllModel j = new DistributorAllModel();
                            JSONObject s = (JSONObject) data.get(i);
                            j.distributor_id = s.getString("distributor_id");
                            j.distributor_name = s.getString("distributor_name");
                            allDistributorList.add(j);
                            if (j.distributor_id.equals(profileDistributor)) {
                                // Adding 1 accounts for the placeholder at index 0: if the second
                                // returned distributor (i = 1) matches profileDistributor,
                                // position 2 is selected. If several match, the last one wins.
                                selectedCasteIndex = i + 1;
                            }

                        }

                        // ArrayAdapter shows each element's toString() text in the spinner rows.
                        ArrayAdapter<DistributorAllModel> dataAdapter = new ArrayAdapter<DistributorAllModel>(this, android.R.layout.simple_spinner_item, allDistributorList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        distributorSpinner.setAdapter(dataAdapter);
                        // Setting the selection makes the spinner report it to the listener above,
                        // so selectedDistributorId starts as the order's current distributor and
                        // Submit works without the user touching the spinner.
                        distributorSpinner.setSelection(selectedCasteIndex);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(this, result.getString("message"));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (flag.equals("4")) {
            Log.e("OrderAddRes", result.toString());
            try {
                if (result.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(result.getString("message"));


                    // After a successful update the user is sent to OrderListActivity and this
                    // screen is closed, so Back does not return to the edit form.
                    Intent i = new Intent(this, OrderListActivity.class);
                    startActivity(i);
                    finish();

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this, result.getString("message"));
                }
            } catch (JSONException e2) {
                dialog.dismiss();
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String error, String flag) {
        dialog.dismiss();
        // A network failure for either flag ends the same way: the dialog closes and the error
        // text is shown.
        Utilss.showErrorDialog(OrderDistributorEditActivity.this,error.toString());
    }


}
