/*
 * Lists the locations recorded under the distributor whose id is stored in preferences, fetched
 * from the server, with swipe-to-refresh and a live search filter. onCreate wires the views and
 * calls getDealerList when a connection is available, and onRefresh reruns the request after
 * resetting counter. NetworkManager answers through onSuccess or onFailure, and both of them stop
 * the progress dialog, the shimmer placeholder and the refresh spinner. onSuccess turns the
 * matching entry's locations into DistributorLocationModel rows, hands them to a new adapter and
 * switches between the recycler layout and the empty layout. The search box filters through
 * whichever adapter onSuccess last installed.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.vallavik.whereworkssecurity.Adapter.Disttibutor.DistributorLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DistributorLocationModel;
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

public class DistributorLocationListActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener {

    private ProgressDialog dialog;
    String userId, userToken;
    DataBaseHelper db;
    /**
     * Toggle state for the search bar: 0 means hidden and 1 means shown. It is kept in a field so
     * the state carries across loads even though the click listener is recreated.
     */
    int st = 0;
    public SwipeRefreshLayout swipe_Refresh;
    private RecyclerView dealerRV;
    private LinearLayoutManager llm;
    private DistributorLocationRecViewAdapter mAdapter;
    /**
     * Rows of the last successful load; a new list is created on each rescode "1" response, and
     * that same list object is passed to the adapter.
     */
    ArrayList<DistributorLocationModel> List;
    LinearLayout recyclerLayout, emptyLayout,searchLayout;
    ShimmerFrameLayout shimmer_view_container;
    SearchView sv;
    /**
     * Number of response entries whose distributor_id matched, shown in counterTV. Only onRefresh
     * resets it, so the first load counts up from the field's initial 0.
     */
    int counter = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_location_list);
        ImageView mainBack = findViewById(R.id.arrow);
        mainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Locations");
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        // Non-cancelable dialog shown while a request runs; onSuccess and onFailure both dismiss
        // it.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(DistributorLocationListActivity.this);
        // Both values are read from preferences and default to an empty string when a key is
        // absent; they go out with every list request.
        userToken = PrefsManager.read("UserToken", "");
        userId = PrefsManager.read("UserId", "");
        swipe_Refresh = findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe_Refresh.setOnRefreshListener(this);
        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);
        dealerRV = findViewById(R.id.dealerRV);
        llm = new LinearLayoutManager(this);
        dealerRV.setItemAnimator(new DefaultItemAnimator());
        dealerRV.setLayoutManager(llm);
        sv = findViewById(R.id.mSearch);
        // Keeps the search field expanded but without focus when the screen opens.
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
                // mAdapter is assigned only in onSuccess, either while rows are added or in the
                // empty-list branch, and filtering always goes through the most recent one.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
        // Without a connection no request is sent, and the list keeps its initial layout until a
        // pull-to-refresh succeeds.
        if (Utilss.IsInternetAvailable(DistributorLocationListActivity.this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(DistributorLocationListActivity.this);
        }

        ImageView addDoc = findViewById(R.id.addBtn);
        addDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(DistributorLocationListActivity.this, DistributorLocationAddActivity.class);
                startActivity(add);
            }
        });
    }

    /**
     * The loading visuals start before sending because only the response callbacks stop them. The
     * request id "1" and this activity as listener route the reply to onSuccess or onFailure.
     * org_id is read from preferences at call time, so a changed value applies on the next
     * refresh.
     */
    private void getDealerList() {
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "DISTRIBUTOR_PROC_LIST");
        param.put("userid", userId);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(DistributorLocationListActivity.this, this, "1", Constant.HomeUrl, param, userToken);
    }


    @Override
    public void onSuccess(JSONObject responce, String msg) {
        Log.e("DealerListRes", responce.toString());
        dialog.dismiss();
        swipe_Refresh.setRefreshing(false);
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        try {
            // Any rescode other than "1" goes to the else branch and shows the empty layout.
            if (responce.getString("rescode").equals("1")) {
                // A fresh list on each response, so a refresh never appends to earlier rows.
                List = new ArrayList<>();
                JSONArray jData = responce.getJSONArray("data");
                for (int i = 0; i < jData.length(); i++) {
                    JSONObject dealerObject = jData.getJSONObject(i);
                    // Only the entry whose distributor_id matches the stored one contributes rows.
                    // If nothing matches, or every match has no locations, the empty layout is
                    // shown after the loop.
                    if (PrefsManager.read("DistributorId", "").equals(dealerObject.getString("distributor_id"))) {

                        // This counts matching entries, not locations. One matching entry with 3
                        // locations gives counter 1, and counterTV shows 1.
                        counter = counter + 1;

                        JSONArray itemArray = dealerObject.getJSONArray("locations");
                        for (int k = 0; k < itemArray.length(); k++) {

                            DistributorLocationModel distributorLocationModel = new DistributorLocationModel();
                            JSONObject jsonObject = (JSONObject) itemArray.get(k);

                            // getString throws JSONException for a missing key. The catch at the
                            // end then stops the whole parse, so later rows and the empty-list
                            // check are skipped.
                            distributorLocationModel.loc_id = jsonObject.getString("loc_id");
                            distributorLocationModel.loc_city = jsonObject.getString("loc_city");
                            distributorLocationModel.loc_area = jsonObject.getString("loc_area");
                            distributorLocationModel.loclat = jsonObject.getString("loclat");
                            distributorLocationModel.loclon = jsonObject.getString("loclon");
                            distributorLocationModel.loctext = jsonObject.getString("loctext");
                            distributorLocationModel.locdesc = jsonObject.getString("locdesc");
                            distributorLocationModel.loctype = jsonObject.getString("loctype");
                            distributorLocationModel.locsdt = jsonObject.getString("locsdt");
                            distributorLocationModel.locudt = jsonObject.getString("locudt");
                            distributorLocationModel.loc_city_name = jsonObject.getString("loc_city_name");

                            List.add(distributorLocationModel);

                            // This block runs once for each added row, so the views and the
                            // adapter are set again and again. After the last row, the adapter
                            // holds the complete list.
                            TextView others = findViewById(R.id.textOther);
                            others.setVisibility(View.GONE);
                            ImageView searchFilter = findViewById(R.id.searchLayoutToolbar);
                            searchFilter.setVisibility(View.VISIBLE);

                            // A new listener is attached for every row, but all of them share the
                            // st field, so the toggle state stays consistent whichever one is
                            // current.
                            searchFilter.setOnClickListener(new View.OnClickListener() {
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
                            mAdapter = new DistributorLocationRecViewAdapter(DistributorLocationListActivity.this, List);
                            dealerRV.setAdapter(mAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            swipe_Refresh.setRefreshing(false);

                        }

                    }

                }
                // Reached when no entry matched or the matches had no locations. An adapter over
                // the empty list is still installed so the search listener has one to filter.
                if (List.isEmpty()) {
                    mAdapter = new DistributorLocationRecViewAdapter(DistributorLocationListActivity.this, List);
                    dealerRV.setAdapter(mAdapter);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }



            } else {
                dialog.dismiss();
                String errMsg = responce.getString("message");
                // The no-records message only switches to the empty layout; any other message is
                // also shown in an error dialog.
                if (!errMsg.equals(Constant.NoRecordFound))
                    Utilss.showErrorDialog(DistributorLocationListActivity.this, errMsg);
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Parse errors are only logged. The loading visuals were already cleared at the top of
            // the method, so the screen keeps whatever layout it had reached.
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(String responce, String msg) {
        // Failure leaves the recycler and empty layouts untouched, so rows from an earlier load
        // stay visible.
        Utilss.showErrorDialog(DistributorLocationListActivity.this, responce.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (Utilss.IsInternetAvailable(DistributorLocationListActivity.this)) {
            // Reset before the request so onSuccess counts matches from zero; otherwise each
            // refresh would add to the previous total.
            counter = 0;
            getDealerList();
        } else {
            // The pull gesture started the spinner, and no response callback will run to stop it,
            // so it is stopped here.
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(DistributorLocationListActivity.this);
        }
    }
}
