/*
 * Shows the locations of one customer entity, passed in as the "OBJ" intent extra, as a searchable
 * list. onCreate reads that entity's id and the saved user id and token. When the device is online
 * it asks the server through NetworkManager; otherwise it reads the local DataBaseHelper copy. The
 * server's reply comes back to this activity, as the ResponseListner, in onSuccess or onFailure.
 * Both load paths rebuild the shared List field, wrap it in a new CustomerLocationRecViewAdapter
 * and switch between the empty and recycler layouts. The search box filters through whichever
 * adapter a load path last set.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.Customer.CustomerLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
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

public class CustomerLocationListActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Local store, read only on the offline path to list the saved locations of entity_id.
     */
    DataBaseHelper db;
    private ProgressDialog dialog;
    CustomerModel obj;
    String userToken, userId;
    /**
     * Backing list handed to the adapter; each load replaces it with a fresh ArrayList rather than
     * appending to the old one.
     */
    ArrayList<CustomerLocationModel> List;
    private LinearLayoutManager llm;
    private RecyclerView dealerRV;
    private CustomerLocationRecViewAdapter mAdapter;
    SearchView sv;
    /**
     * Search bar toggle state: 0 means hidden and 1 means shown. Each tap on the toolbar search
     * icon flips it and the visibility of searchLayout together.
     */
    int st = 0;
    LinearLayout emptyLayout, recyclerLayout, searchLayout;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * Copied from the passed customer. It keys both the server request and the local query, and is
     * forwarded to the add screen.
     */
    String entity_id;
    /**
     * Running count of locations parsed in onSuccess, shown in counterTV. It is a field, so it is
     * not reset between replies.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_location_list);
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
        toolbarTitle.setText("Locations");
        ///////////// Shimmer ///////////////
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        db = new DataBaseHelper(this);
        Intent i = getIntent();
        if (i != null) {
            // The extra must be the serialized CustomerModel; entity_id is read from it straight
            // away.
            obj = (CustomerModel) i.getSerializableExtra("OBJ");
            entity_id = obj.entity_id;
        }
        // Not cancelable, so the user cannot dismiss it mid-request. It is closed by the offline
        // load, onSuccess or onFailure.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userToken = PrefsManager.read("UserToken", "");
        userId = PrefsManager.read("UserId", "");
        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);
        dealerRV = findViewById(R.id.dealerRV);
        llm = new LinearLayoutManager(this);
        dealerRV.setItemAnimator(new DefaultItemAnimator());
        dealerRV.setLayoutManager(llm);
        sv = findViewById(R.id.mSearch);
        // Keeps the search field expanded rather than collapsed to an icon, then drops its input
        // focus.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke re-filters the current adapter. Returning false leaves
                // SearchView's default handling in place.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
        // Connectivity picks the data source: the server when online, the local database
        // otherwise.
        if (Utilss.IsInternetAvailable(this)) {
            getLocationList();
        } else {
            getAllCustomerLocationListFromDB();
        }
        ///////////////// Add Location ///////////////////////
        ImageView addBtn = findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomerLocationListActivity.this, CustomerLocationAddActivity.class);
                // Passes the entity id so the add screen can tie the new location to this
                // customer.
                intent.putExtra("entity_id", entity_id);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends a LIST_ENTITY_BY_ID request for entity_id with tag "1". The shimmer and dialog started
     * here are stopped in onSuccess or onFailure.
     */
    private void getLocationList() {
        ///////////// Shimmer ///////////////
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> parms = new HashMap<>();
        parms.put("process", "LIST_ENTITY_BY_ID");
        parms.put("plattype", Constant.plattype);
        parms.put("userid", userId);
        parms.put("org_id", PrefsManager.read("orgid", ""));
        parms.put("entity_id", entity_id);
        new NetworkManager(CustomerLocationListActivity.this, this, "1", Constant.HomeUrl, parms, userToken);
    }

    /**
     * Offline load: shows the empty layout when the database has no rows for entity_id, else fills
     * the list and adapter from them.
     */
    private void getAllCustomerLocationListFromDB() {
        dialog.dismiss();
        ArrayList<CustomerLocationModel> allData = db.getCustomerLocationByEntityID(entity_id);
        if (allData.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        } else {
            // Copies the rows into a new list so the adapter gets its own list, separate from the
            // one the database returned.
            List = new ArrayList<CustomerLocationModel>();
            List.addAll(allData);
            /////////////////// For Hide Dealer Text and View on Toolbar ///////////////////////////
            TextView textOther = findViewById(R.id.textOther);
            textOther.setVisibility(View.GONE);
            ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
            searchLayoutToolbar.setVisibility(View.VISIBLE);
            // Installs the toolbar search toggle only once there is data to search.
            searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (st == 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                        st = 1;
                    } else {
                        searchLayout.setVisibility(View.GONE);
                        st = 0;
                    }
                }
            });
            TextView counterTV = findViewById(R.id.counterTV);
            // The count here is simply the number of database rows.
            counterTV.setText(String.valueOf(allData.size()));
            dialog.dismiss();
            mAdapter = new CustomerLocationRecViewAdapter(CustomerLocationListActivity.this, List);
            dealerRV.setAdapter(mAdapter);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSuccess(JSONObject resObj, String tag) {
        Log.e("CustomerLocRes", resObj.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        try {
            // A rescode of "1" means success. Any other value is treated as an error or empty
            // result, and its "message" is read instead.
            String resCode = resObj.getString("rescode");
            if (resCode.equals("1")) {
                // Recreated per reply so a second reply does not append to the first.
                List = new ArrayList<>();
                JSONArray mainJsonArray = resObj.getJSONArray("data");
                for (int i = 0; i < mainJsonArray.length(); i++) {
                    JSONObject mainJSONObj = mainJsonArray.getJSONObject(i);
                    // Each element of "data" carries its own "locations" array. An element with an
                    // empty array switches to the empty layout only while no location has been added.
                    JSONArray userInfoJsonArray = mainJSONObj.getJSONArray("locations");

                    if (userInfoJsonArray.length() == 0 && List.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                        shimmer_view_container.setVisibility(View.GONE);
                    } else {
                        // Each location becomes one model. The toolbar, counter and adapter are
                        // refreshed after every single addition, so after the loops they reflect
                        // everything parsed. For example, two data elements with 2 and 3 locations
                        // raise counter by 5 and leave a 5-item list.
                        for (int j = 0; j < userInfoJsonArray.length(); j++) {
                            counter++;
                            CustomerLocationModel model = new CustomerLocationModel();
                            JSONObject jsonObject1 = (JSONObject) userInfoJsonArray.get(j);
                            model.loc_id = jsonObject1.getString("loc_id");
                            model.loc_city = jsonObject1.getString("loc_city");
                            model.loc_area = jsonObject1.getString("loc_area");
                            model.loclat = jsonObject1.getString("loclat");
                            model.loclon = jsonObject1.getString("loclon");
                            model.loctext = jsonObject1.getString("loctext");
                            model.locdesc = jsonObject1.getString("locdesc");
                            model.loctype = jsonObject1.getString("loctype");
                            model.locsdt = jsonObject1.getString("locsdt");
                            model.locudt = jsonObject1.getString("locudt");
                            model.loc_city_name = jsonObject1.getString("loc_city_name");
                            model.poc_name = jsonObject1.getString("poc_name");
                            model.poc_email = jsonObject1.getString("poc_email");
                            model.poc_msisdn = jsonObject1.getString("poc_msisdn");
                            model.entity_id = jsonObject1.getString("entity_id");
                            // Appended before the adapter is rebuilt, so the new adapter already
                            // includes this location.
                            List.add(model);
                            /////////////////// For Hide Dealer Text and View on Toolbar ///////////////////////////
                            TextView textOther = findViewById(R.id.textOther);
                            textOther.setVisibility(View.GONE);
                            ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                            searchLayoutToolbar.setVisibility(View.VISIBLE);
                            searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (st == 0) {
                                        searchLayout.setVisibility(View.VISIBLE);
                                        st = 1;
                                    } else {
                                        searchLayout.setVisibility(View.GONE);
                                        st = 0;
                                    }
                                }
                            });
                            TextView counterTV = findViewById(R.id.counterTV);
                            counterTV.setText(String.valueOf(counter));
                            dialog.dismiss();
                            mAdapter = new CustomerLocationRecViewAdapter(CustomerLocationListActivity.this, List);
                            dealerRV.setAdapter(mAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                dialog.dismiss();
                String msg = resObj.getString("message");
                // A "no record found" message is not shown as an error. The screen still switches
                // to the empty layout either way.
                if (!msg.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, msg);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse error is only printed. The dialog was already dismissed above, and the
            // layouts keep whatever state they had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String resError, String tag) {
        // Shows the error and stops the loading visuals. The layouts are left as they were.
        Utilss.showErrorDialog(this, resError.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
    }
}
