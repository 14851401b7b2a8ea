/*
 * Shows the product lines of one order, whose id comes from the order object passed in the "OBJ"
 * intent extra. onCreate reads the session values, sets up the list and search box, then picks a
 * data source: online it posts a list request whose answer comes back through onSuccess or
 * onFailure, offline it reads the rows from DataBaseHelper. Both paths fill the shared List field,
 * build mAdapter over it, set the row count and switch the empty layout and the recycler layout.
 * mAdapter is only assigned once at least one detail row has been found.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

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
import com.vallavik.whereworkssecurity.Adapter.Order.OrderDealerDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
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

public class OrderDealerDetailActivity extends AppCompatActivity implements ResponseListner {

    LinearLayout emptyLayout, recyclerLayout, searchLayout;
    private ProgressDialog dialog;
    ShimmerFrameLayout shimmer_view_container;
    /**
     * selectedOrderId is the one key used on both paths: it is matched against each server order's
     * "order_id" and passed to the database lookup.
     */
    String userId, userToken, userType, orgId, selectedOrderId;
    DataBaseHelper db;
    TextView counterTV;
    SearchView sv;
    /**
     * counter is the number of detail rows added in onSuccess and shown in counterTV; st tracks
     * the search bar toggle, 0 meaning hidden and 1 meaning shown.
     */
    int counter = 0, st=0;
    private OrderDealerDetailRecViewAdapter mAdapter;
    private RecyclerView productListRV;
    private LinearLayoutManager llm;
    /**
     * Holds the rows of the selected order; it is replaced with a new list on every load and
     * handed to the adapter.
     */
    ArrayList<OderDealerDetailModel> List;
    OderDealerModel obj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dealer_detail);
        ImageView backArrow = findViewById(R.id.arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Order Detail");
        db=new DataBaseHelper(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is cast to OderDealerModel and its order_id is read straight away, so the
            // caller must supply a non-null "OBJ" extra of that type.
            obj = (OderDealerModel) intent.getSerializableExtra("OBJ");
            selectedOrderId = obj.order_id;
        }


        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Each preference falls back to an empty string when it is not stored.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        userType = PrefsManager.read("UserType", "");
        orgId = PrefsManager.read("orgid", "");

        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        counterTV = findViewById(R.id.counterTV);

        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);

        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);

        productListRV=findViewById(R.id.productListRV);
        llm = new LinearLayoutManager(this);
        productListRV.setItemAnimator(new DefaultItemAnimator());
        productListRV.setLayoutManager(llm);

        sv=findViewById(R.id.mSearch);
        // The search view is kept expanded rather than collapsed to an icon, and clearFocus stops
        // it from holding input focus when the screen opens.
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
                // Every keystroke refilters the adapter's rows; submitting the query does nothing
                // extra because both callbacks return false.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });

        // The network check alone decides the source, so offline the screen shows only what the
        // local database already holds for this order.
        if (Utilss.IsInternetAvailable(this)) {
            getOrderDealerList();
        } else {
            getOrderDealerDetailFromDB();
        }
    }

    /**
     * Fetches every order for this user and organisation; the wanted order is picked out later in
     * onSuccess by its id.
     */
    private void getOrderDealerList() {
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> maplistRefillN = new HashMap<>();
        maplistRefillN.put("process", "LIST_ORDERS_MOB");
        maplistRefillN.put("userid", userId);
        maplistRefillN.put("plattype", Constant.plattype);
        maplistRefillN.put("whichapp", Constant.whichapp);
        maplistRefillN.put("orgid", PrefsManager.read("orgid", ""));
        // The manager gets this activity as its ResponseListner and request type "1". The instance
        // is not kept, so the reply only reaches the activity through the callbacks.
        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, maplistRefillN, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestType) {
        Log.e("OrderDealerDetailRes", response.toString());
        dialog.dismiss();
        try {
            String rescode = response.getString("rescode");
            // Only a "rescode" of "1" is read as success; any other code takes the message branch
            // below.
            if (rescode.equals(("1"))) {
                List=new ArrayList<>();
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // This local obj hides the field of the same name inside the loop.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Orders with other ids are skipped. If none matches, the empty layout is shown
                    // after the loop.
                    if(obj.getString("order_id").equals(selectedOrderId)) {
                        JSONArray jsonArray2 = obj.getJSONArray("product_detail");
                        // A matching order with an empty "product_detail" array shows the empty
                        // layout right away. List stays empty, so the check after the loop shows
                        // it again.
                        if (jsonArray2.length() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerLayout.setVisibility(View.GONE);
                            shimmer_view_container.setVisibility(View.GONE);
                        } else {
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                OderDealerDetailModel dataModel = new OderDealerDetailModel();
                                JSONObject obj2 = (JSONObject) jsonArray2.get(j);
                                // counter is a field and is not reset in this method. For example,
                                // one order with three products gives counter 3 and the text "3".
                                counter = counter + 1;
                                dataModel.order_details_id = obj2.getString("order_details_id");
                                dataModel.inv_product_id = obj2.getString("inv_product_id");
                                dataModel.inv_product_name = obj2.getString("inv_product_name");
                                dataModel.order_qty = obj2.getString("order_qty");
                                dataModel.order_details_sdt = obj2.getString("order_details_sdt");
                                dataModel.order_details_udt = obj2.getString("order_details_udt");
                                List.add(dataModel);

                            }
                            final TextView other_item = findViewById(R.id.textOther);
                            other_item.setVisibility(View.GONE);

                            // The toolbar search icon is only shown once rows exist. Each tap
                            // flips st: the first tap shows the search bar, the second hides it.
                            final ImageView searchBtn = findViewById(R.id.searchLayoutToolbar);
                            searchBtn.setVisibility(View.VISIBLE);
                            searchBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(st==0){
                                        searchLayout.setVisibility(View.VISIBLE);
                                        st=1;
                                    }else{
                                        searchLayout.setVisibility(View.GONE);
                                        st=0;
                                    }
                                }
                            });
                            String counter_str=String.valueOf(counter);
                            counterTV.setText(counter_str);

                            dialog.dismiss();
                            // The adapter is built over the completed List, so filtering works on
                            // every parsed row of the order.
                            mAdapter = new OrderDealerDetailRecViewAdapter(OrderDealerDetailActivity.this, List);
                            productListRV.setAdapter(mAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);

                        }
                    }
                }
                // This also covers the case where no order in "data" has the selected id. For
                // example, with orders 5 and 7 and a selected id of 9, nothing is added and the
                // empty layout appears.
                if (List.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                }
            } else {
                dialog.dismiss();
                String resmsg = response.getString("message");
                // A message equal to Constant.NoRecordFound is treated as a normal empty result,
                // so no error dialog is shown, only the empty layout.
                if (!resmsg.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(OrderDealerDetailActivity.this, resmsg);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String error, String response) {
        Utilss.showErrorDialog(OrderDealerDetailActivity.this, error.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
    }

    /**
     * Offline counterpart of onSuccess. It reads the rows already filtered by order id, so no
     * matching loop is needed, and no shimmer is started on this path.
     */
    private void getOrderDealerDetailFromDB() {
        ArrayList<OderDealerDetailModel> dataModels= new ArrayList<>();
        dataModels=db.getOrderDetailByOrderId(selectedOrderId);
        Log.e("orderDetailSize",String.valueOf(dataModels.size()));

        // An order with no stored rows leaves mAdapter unassigned and the search icon hidden.
        if(dataModels.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }
        else{
            List=new ArrayList<>();
            // The rows are copied into a new List, so the adapter holds a list separate from the
            // one the database call returned.
            List.addAll(dataModels);
            final TextView other_item = findViewById(R.id.textOther);
            other_item.setVisibility(View.GONE);

            final ImageView searchBtn = findViewById(R.id.searchLayoutToolbar);
            searchBtn.setVisibility(View.VISIBLE);
            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(st==0){
                        searchLayout.setVisibility(View.VISIBLE);
                        st=1;
                    }else{
                        searchLayout.setVisibility(View.GONE);
                        st=0;
                    }
                }
            });
            // The count here is the list size rather than the counter field, which this path never
            // changes.
            String counter_str=String.valueOf(dataModels.size());
            counterTV.setText(counter_str);

            dialog.dismiss();
            // Like the online path, the adapter is built only after List holds every row, and the
            // recycler is shown in place of the empty layout.
            mAdapter = new OrderDealerDetailRecViewAdapter(OrderDealerDetailActivity.this, List);
            productListRV.setAdapter(mAdapter);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
        }
    }
}
