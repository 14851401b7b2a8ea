/*
 * Shows the products of one distributor order. The order arrives as a serialized
 * OrderDistributorModel under the "OBJ" extra, and its order_id is kept. The whole order list for
 * the organisation is then requested, and onSuccess picks the order whose id matches and fills a
 * filterable list from its products_details array. A shimmer placeholder runs while the request is
 * pending and is hidden when either the list or the empty layout appears, and a product count is
 * shown beside the list.
 */
package com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor;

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
import com.vallavik.whereworkssecurity.Adapter.Order.OrderDistributorDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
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

public class OrderDistributorDetailActivity extends AppCompatActivity implements ResponseListner{

    String userId, userToken, userType, orgId;
    private ProgressDialog dialog;

    SearchView sv;
    LinearLayout searchLayout, emptyLayout;
    LinearLayout recyclerLayout;
    TextView counterTV;
    private RecyclerView productListRV;
    private OrderDistributorDetailRecViewAdapter mAdapter;
    private LinearLayoutManager llm;
    ArrayList<OderDealerDetailModel> List;
    /**
     * Incremented once per product parsed and shown in counterTV.
     */
    int counter = 0;

    ShimmerFrameLayout shimmer_view_container;
    OrderDistributorModel obj;
    String selectedOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_distributor_detail);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Order Detail");

        Intent in = getIntent();
        if (in != null) {
            // The extra is expected to be present; selectedOrderId is what picks this order out of
            // the full list reply.
            obj = (OrderDistributorModel) in.getSerializableExtra("OBJ");
            selectedOrderId = obj.order_id;
        }

        dialog = new ProgressDialog(OrderDistributorDetailActivity.this,R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        userType = PrefsManager.read("UserType","");
        orgId = PrefsManager.read("orgid","");

        shimmer_view_container=(ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        counterTV = (TextView)findViewById(R.id.counterTV);
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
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
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        if (Utilss.IsInternetAvailable(OrderDistributorDetailActivity.this)){
            getOrderDealerList();
        }
        else{
            Utilss.showNoInternetDialog(OrderDistributorDetailActivity.this);
        }
    }

    /**
     * Fetches every order for the organisation with code "1"; this screen makes no other request,
     * so onSuccess does not check the code.
     */
    private void getOrderDealerList() {

        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("process", "LIST_ORDERS_MOB");
        map.put("userid",userId);
        map.put("plattype",Constant.plattype);
        map.put("whichapp",Constant.whichapp);
        // orgid is read from preferences again here, the same stored value as orgId.
        map.put("orgid",PrefsManager.read("orgid",""));
        NetworkManager nm = new NetworkManager(OrderDistributorDetailActivity.this,this,"1",Constant.HomeUrl,map,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestcode) {
        Log.e("OrderDealerDetailRes", response.toString());
        dialog.dismiss();
        try {
            String rescode = response.getString("rescode");
            if ( rescode.equals("1")) {

                // Rebuilt on each successful reply and left empty when no order matches, which the
                // check after the loop relies on.
                List = new ArrayList<>();
                JSONArray results = response.getJSONArray("data");

                for (int i = 0; i < results.length(); i++) {
                    JSONObject singleOrder = results.getJSONObject(i);

                    // Ids are compared as strings. If no order matches, the empty layout is shown
                    // after the loop.
                    if (singleOrder.getString("order_id").equals(selectedOrderId)){
                        JSONArray productDetails = singleOrder.getJSONArray("products_details");

                        // An order with no products shows the empty layout at once; the check
                        // after the loop would show it as well.
                        if (productDetails.length() == 0){
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerLayout.setVisibility(View.GONE);
                            shimmer_view_container.setVisibility(View.GONE);
                        }else {
                            for (int j = 0; j < productDetails.length(); j++) {
                                OderDealerDetailModel vehicle = new OderDealerDetailModel();
                                JSONObject finelResult = (JSONObject) productDetails.get(j);

                                // For an order with three products counter goes from 0 to 3 and
                                // "3" is shown.
                                counter++;
                                vehicle.inv_product_id = finelResult.getString("inv_product_id");
                                vehicle.inv_product_sku = finelResult.getString("inv_product_sku");
                                vehicle.inv_product_name = finelResult.getString("inv_product_name");
                                vehicle.order_qty = finelResult.getString("order_qty");
                                vehicle.order_details_id = finelResult.getString("order_details_id");
                                vehicle.order_details_sdt = finelResult.getString("order_details_sdt");
                                vehicle.order_details_udt = finelResult.getString("order_details_udt");
                                vehicle.inv_media_img_path = finelResult.getString("inv_media_img_path");

                                List.add(vehicle);
                                searchLayout.setVisibility(View.VISIBLE);
                            }

                            String value = String.valueOf(counter);
                            counterTV.setText(value);

                            dialog.dismiss();
                            // The adapter is built once for the matching order, after all its
                            // products are in the list; the search box filters through it.
                            mAdapter = new OrderDistributorDetailRecViewAdapter(OrderDistributorDetailActivity.this, List);
                            productListRV.setAdapter(mAdapter);

                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                        }
                    }
                }

                // Covers both no matching order and a matching order without products.
                if (List.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                }

            } else {
                // For other rescodes, Constant.NoRecordFound only shows the empty layout; any
                // other message is also shown in an error dialog.
                dialog.dismiss();
                String messageCode = response.getString("message");
                if (messageCode.equals(Constant.NoRecordFound)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                } else {
                    Utilss.showErrorDialog(OrderDistributorDetailActivity.this,messageCode);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String errorCode, String requestCode) {
        // On failure the error text is shown and the shimmer stopped and hidden; the list and
        // empty layouts are left as they were.
        Utilss.showErrorDialog(OrderDistributorDetailActivity.this,errorCode.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
    }
}
