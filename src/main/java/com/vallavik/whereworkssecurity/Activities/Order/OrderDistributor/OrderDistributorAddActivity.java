/*
 * Builds a distributor order. On create it loads the distributor list and the product list in two
 * requests, then fills a spinner and a filterable product list. On submit it sends the chosen
 * distributor together with product ids and quantities. Each request is handed to NetworkManager
 * with this screen as listener and a request code ("1" distributors, "3" products, "4" order
 * push), and onSuccess branches on that code. Product and quantity choices live as text in two
 * static TextViews and the chosen distributor in two static strings, so whatever text those hold
 * when submit is pressed is what gets sent; a successful push opens the order list and closes this
 * screen.
 */
package com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.Adapter.Order.ProductDistribtorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DistributorAllModel;
import com.vallavik.whereworkssecurity.Model.ProductModel;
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

public class OrderDistributorAddActivity extends AppCompatActivity implements ResponseListner{

    /**
     * Session values read from preferences in onCreate, empty strings when nothing is stored;
     * userId, orgId and userToken go into each of the three requests.
     */
    String userId, userToken, userType, orgId;
    /**
     * One non-cancelable progress dialog shared by all requests; it is shown before each request
     * and dismissed at the top of onSuccess and in onFailure, so with both list requests pending
     * the first reply already hides it.
     */
    private ProgressDialog dialog;

    SearchView sv;
    LinearLayout searchLayout;
    TextView emptyTV;
    LinearLayout recyclerLayout;
    Spinner distributorSpinner;
    private RecyclerView productListRV;
    private ProductDistribtorRecViewAdapter mAdapter;
    private LinearLayoutManager llm;
    /**
     * Static, and released when the screen that set them is destroyed. Submit reads their text as
     * lists that end with one trailing separator.
     */
    public static TextView productIdsTV, quantityIdsTV;
    /**
     * Products from the last successful product reply; handed to the adapter, which filters it as
     * the search text changes.
     */
    ArrayList<ProductModel> List;
    /**
     * Spinner backing list; index 0 is a placeholder with no id, so spinner position pos matches
     * list index pos.
     */
    ArrayList<DistributorAllModel> allDistributorList;
    /**
     * Static, so a selection outlives this screen. It is cleared when the screen is created and
     * when the placeholder row at position 0 is selected.
     */
    public static String selectedDistributorId = "", selectedDistributorTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_distributor_add);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Order");

        dialog = new ProgressDialog(OrderDistributorAddActivity.this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgId = PrefsManager.read("orgid","");

        // Reset here so a selection left in the static fields by an earlier screen is not
        // submitted with this one.
        selectedDistributorId = "";
        selectedDistributorTitle = "";

        productIdsTV = (TextView) findViewById(R.id.productIdsTV);
        quantityIdsTV = (TextView) findViewById(R.id.quantityIdsTV);
        distributorSpinner = (Spinner)findViewById(R.id.distributorSpinner);
        distributorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Position 0 is the placeholder row and clears the selection; any other position
                // copies id and name from the same index of allDistributorList, so position 2 is
                // the second distributor in the reply's data array.
                if (pos == 0){
                    ((TextView) distributorSpinner.getSelectedView()).setHintTextColor(getResources().getColor(R.color.greyColor));
                    selectedDistributorId = "";
                    selectedDistributorTitle = "";
                }else {
                    ((TextView) distributorSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    selectedDistributorId = allDistributorList.get(pos).distributor_id;
                    selectedDistributorTitle = allDistributorList.get(pos).distributor_name;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        recyclerLayout = (LinearLayout)findViewById(R.id.recyclerLayout);
        emptyTV = (TextView)findViewById(R.id.emptyTV);
        searchLayout = (LinearLayout)findViewById(R.id.searchLayout);

        productListRV = (RecyclerView) findViewById(R.id.productListRV);
        llm = new LinearLayoutManager(this);
        productListRV.setItemAnimator(new DefaultItemAnimator());
        productListRV.setLayoutManager(llm);

        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after the product reply has arrived, so typing before
                // that filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // Both lists are requested only here; without a connection the no-internet dialog is shown
        // and nothing is loaded.
        if (Utilss.IsInternetAvailable(OrderDistributorAddActivity.this)){
            allDistributors();
            getProductList();
        }
        else{
            Utilss.showNoInternetDialog(OrderDistributorAddActivity.this);
        }

        Button submitOrder = (Button) findViewById(R.id.submitOrder);
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The distributor is checked first, then that some quantity text exists; an empty
                // quantity text stops the submit before the substring calls below, which need at
                // least one character.
                if (selectedDistributorId.equals("")){
                    Utilss.showErrorToast("Select Distributor");
                }
                else if (quantityIdsTV.getText().toString().equals("")){
                    Utilss.showErrorToast("Select Product");
                }
                else {
                    // These bracketed strings are only logged; addOrderDealerInfo rebuilds them
                    // itself before sending.
                    String str1 = quantityIdsTV.getText().toString();
                    String corrected1 = "[" + str1.substring(0, str1.length() - 1) + "]";
                    Log.e("quantityId", corrected1);

                    String str = productIdsTV.getText().toString();
                    String corrected = "[" + str.substring(0, str.length() - 1) + "]";
                    Log.e("productId", corrected);

                    if (Utilss.IsInternetAvailable(OrderDistributorAddActivity.this)){
                        addOrderDealerInfo();
                    }
                    else{
                        Utilss.showNoInternetDialog(OrderDistributorAddActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Requests distributors with code "1"; the reply fills the spinner in onSuccess.
     */
    private void allDistributors() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process", "DISTRIBUTOR_PROC_LIST");
        map.put("plattype", Constant.plattype);
        map.put("userid",userId);
        map.put("org_id",orgId);
        NetworkManager nm = new NetworkManager(OrderDistributorAddActivity.this,this,"1",Constant.HomeUrl,map,userToken);
    }

    /**
     * Requests products with code "3"; the reply fills the recycler view in onSuccess.
     */
    private void getProductList() {
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process", "INV_PRODUCT_LIST");
        map.put("userid",userId);
        map.put("plattype",Constant.plattype);
        map.put("whichapp",Constant.whichapp);
        map.put("org_id",orgId);
        NetworkManager nm = new NetworkManager(OrderDistributorAddActivity.this,this,"3",Constant.HomeUrl,map,userToken);
    }

    /**
     * Drops the last character of each text and wraps the rest in brackets, so quantity text
     * "2,5," becomes "[2,5]" and is sent as order_qty; the product text is turned into prod_ids
     * the same way.
     */
    private void addOrderDealerInfo() {
        String str1 = quantityIdsTV.getText().toString();
        String corrected1 = "[" + str1.substring(0, str1.length() - 1) + "]";
        Log.e("quantityId", corrected1);

        String str = productIdsTV.getText().toString();
        String corrected = "[" + str.substring(0, str.length() - 1) + "]";
        Log.e("productId", corrected);

        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process", "PUSH_ORDER_DETAILS");
        map.put("userid",userId);
        map.put("plattype",Constant.plattype);
        map.put("orgid",orgId);
        map.put("distributor_id",selectedDistributorId);
        map.put("prod_ids",corrected);
        map.put("order_qty",corrected1);
        // Location comes from stored preferences, so empty strings are sent when none has been
        // saved; dealer_id is always "0" from this screen.
        map.put("user_loc_lat",PrefsManager.read("lat", ""));
        map.put("user_loc_lng",PrefsManager.read("lng", ""));
        map.put("dealer_id","0");
        map.put("user_loc_text",userId);
        map.put("memberid",PrefsManager.read("org_member_id",""));
        NetworkManager nm = new NetworkManager(OrderDistributorAddActivity.this,this,"4",Constant.HomeUrl,map,userToken);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSuccess(JSONObject response, String requestcode) {
        dialog.dismiss();
        // Distributor reply: on rescode "1" the list is rebuilt with the placeholder first, then
        // one entry per element of data, and set on a new spinner adapter; any other rescode shows
        // the server message in a dialog.
        if (requestcode.equals("1")) {
            Log.e("DistributorAddRes", response.toString());
            dialog.dismiss();

            try {
                String rescode = response.getString("rescode");
                if ( rescode.equals("1")) {

                    try {

                        allDistributorList = new ArrayList<>();
                        JSONArray results = response.getJSONArray("data");

                        DistributorAllModel dist = new DistributorAllModel();
                        dist.distributor_name = "Select Distributor";
                        allDistributorList.add(dist);

                        for (int i = 0; i < results.length(); i++) {
                            DistributorAllModel distributor = new DistributorAllModel();
                            JSONObject finelResult = (JSONObject) results.get(i);

                            distributor.distributor_id = finelResult.getString("distributor_id");
                            distributor.distributor_name = finelResult.getString("distributor_name");

                            allDistributorList.add(distributor);
                        }

                        // ArrayAdapter shows each item's toString() in the spinner rows.
                        ArrayAdapter<DistributorAllModel> adp1 = new ArrayAdapter<DistributorAllModel>(OrderDistributorAddActivity.this, android.R.layout.simple_spinner_item,allDistributorList);
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        distributorSpinner.setAdapter(adp1);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(OrderDistributorAddActivity.this,response.getString("message"));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestcode.equals("3")){
            Log.e("ProductAddRes", response.toString());

            // Product reply: on rescode "1" the list is rebuilt and shown even when data is empty,
            // while searchLayout becomes visible only once at least one product is added.
            // Otherwise the empty text is shown, with an error dialog as well unless the message
            // equals Constant.NoRecordFound.
            try {
                String rescode = response.getString("rescode");
                if ( rescode.equals("1")) {
                    dialog.dismiss();

                    List = new ArrayList<>();
                    JSONArray results = response.getJSONArray("data");

                    for (int i = 0; i < results.length(); i++) {
                        ProductModel vehicle = new ProductModel();
                        JSONObject product = results.getJSONObject(i);
                        vehicle.inv_prod_id = product.getString("inv_prod_id");
                        vehicle.inv_prod_name = product.getString("inv_prod_name");

                        List.add(vehicle);
                        searchLayout.setVisibility(View.VISIBLE);
                    }

                    mAdapter = new ProductDistribtorRecViewAdapter(OrderDistributorAddActivity.this, List);
                    productListRV.setAdapter(mAdapter);

                    emptyTV.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);

                } else {
                    dialog.dismiss();
                    String messageCode = response.getString("message");
                    if (messageCode.equals(Constant.NoRecordFound)) {
                        emptyTV.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    } else {
                        Utilss.showErrorDialog(OrderDistributorAddActivity.this,messageCode);
                        emptyTV.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestcode.equals("4")){
            Log.e("OrderAddRes", response.toString());

            try {
                // Order reply: on success the order list opens and this screen finishes; otherwise
                // the server message is shown and the selection stays, so the order can be
                // submitted again.
                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    Utilss.showSuccessToast(response.getString("message"));

                    startActivity(new Intent(OrderDistributorAddActivity.this,OrderListActivity.class));
                    finish();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(OrderDistributorAddActivity.this,response.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String requestCode) {
        // Any failed request, whatever its code, shows the error code text in a dialog.
        dialog.dismiss();
        Utilss.showErrorDialog(OrderDistributorAddActivity.this,errorCode.toString());
    }

    @Override
    protected void onDestroy() {
        // Another instance of this screen may have replaced the static views since; comparing them
        // with this screen's own views clears only the references this screen set.
        if (productIdsTV == findViewById(R.id.productIdsTV)) {
            productIdsTV = null;
        }
        if (quantityIdsTV == findViewById(R.id.quantityIdsTV)) {
            quantityIdsTV = null;
        }
        super.onDestroy();
    }
}
