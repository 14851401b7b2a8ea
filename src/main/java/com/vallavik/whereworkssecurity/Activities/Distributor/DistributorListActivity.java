/*
 * Lists the organisation's distributors in a searchable RecyclerView with pull to refresh.
 * onCreate wires up the views and, when online, calls getDealerList, which starts the shimmer and
 * the spinner and posts the list request. onSuccess parses every row into a DistributorModel,
 * builds a new adapter and swaps the empty and list layouts; onFailure and the error branch clear
 * the loading indicators and show any error. onRefresh resets the row counter before it requests
 * again, and the search box filters through whichever adapter is current. Back, from either the
 * toolbar arrow or the system key, opens MainActivity instead of returning to the previous screen.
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
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.Disttibutor.DistributorRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DistributorModel;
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

public class DistributorListActivity extends AppCompatActivity implements ResponseListner,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Rebuilt on every successful load; null until the first one, which is why the search listener
     * checks it.
     */
    private DistributorRecViewAdapter mAdapter;
    private RecyclerView distributorRV;
    private ProgressDialog dialog;
    String userid, token;

    private LinearLayoutManager llm;
    /**
     * Rows of the latest successful response; each load replaces the list rather than appending to
     * it.
     */
    ArrayList<DistributorModel> List;

    LinearLayout emptyLayout, recyclerLayout, searchLayout;
    /**
     * Search bar toggle state: 0 means hidden and 1 means shown; the toolbar search icon flips it.
     */
    int st = 0;

    /**
     * Rows parsed since the last reset, shown in counterTV. It starts at 0 and only onRefresh
     * resets it, so after each load it equals the response's row count; for example, three rows
     * give "3".
     */
    int counter = 0;

    public SwipeRefreshLayout swipe_Refresh;
    SearchView sv;
    ShimmerFrameLayout shimmer_view_container;
    DataBaseHelper db;


    @Override
    public void onBackPressed() {

        Intent intent = new Intent(DistributorListActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);

        //back arrow to activity
        ImageView backBtn = (ImageView) findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same navigation as onBackPressed.
                Intent intent = new Intent(DistributorListActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });

        TextView toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributors");

        ///shimmer
        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        //////////////////////////progress bar////////////
        dialog = new ProgressDialog(DistributorListActivity.this, R.style.MyThemeTrans);
        // Not cancelable, so the spinner stays up until a callback or the catch block dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        ///////////Init DataBase
        db = new DataBaseHelper(DistributorListActivity.this);

        ///////////// From preferences
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");

        swipe_Refresh = (SwipeRefreshLayout)findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // This activity is the refresh listener, so a pull gesture calls onRefresh.
        swipe_Refresh.setOnRefreshListener(this);

        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);

        ///////////Recycler View///////////////////
        distributorRV = (RecyclerView) findViewById(R.id.distributorRV);
        llm = new LinearLayoutManager(DistributorListActivity.this);
        distributorRV.setItemAnimator(new DefaultItemAnimator());
        distributorRV.setLayoutManager(llm);

        //search view///////
        sv = (SearchView) findViewById(R.id.mSearch);
        // The search field stays expanded as a text box but starts without focus.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets SearchView run its default submit action; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first successful load there is no adapter, so typing filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }

                return false;
            }
        });

        //*******************check Internet**********************
        if (Utilss.IsInternetAvailable(DistributorListActivity.this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(DistributorListActivity.this);
        }

        //add distributor button////
        ImageView addBtn = (ImageView) findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list reloads only from onCreate and onRefresh, not when the user returns
                // from this screen.
                Intent intent = new Intent(DistributorListActivity.this,
                        DistributorAddActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Starts both loading indicators and posts the list request for the org id stored in
     * preferences; onSuccess or onFailure stops them again.
     */
    private void getDealerList() {

        ////////////////start shimmer
        shimmer_view_container.startShimmerAnimation();

        dialog.show();
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("process", "DISTRIBUTOR_PROC_LIST");
        mapRequest.put("userid", userid);
        mapRequest.put("plattype", Constant.plattype);
        mapRequest.put("whichapp", Constant.whichapp);
        mapRequest.put("org_id", PrefsManager.read("orgid", ""));

        new NetworkManager(DistributorListActivity.this, DistributorListActivity.this, "1",
                Constant.HomeUrl, mapRequest, token);
    }

    @Override
    public void onSuccess(JSONObject result, String tag_json_obj) {
        Log.e("DistributorListResponse", result.toString());
        try {
            String rescode = result.getString("rescode");
            if (rescode.equals("1")) {
                // A new list on every success, so a refresh replaces rows instead of duplicating
                // them.
                List = new ArrayList<>();

                // Parsing json
                JSONArray data = result.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {

                    // Counts each parsed row toward the total shown after the loop.
                    counter++;
                    //Bind Model
                    DistributorModel model = new DistributorModel();
                    JSONObject object = data.getJSONObject(i);

                    // Every key is read with getString, so a row missing any of them throws and
                    // sends the whole parse to the catch below.
                    model.distributor_id = object.getString("distributor_id");
                    model.distributor_name = object.getString("distributor_name");
                    model.distributor_email = object.getString("distributor_email");
                    model.distributor_contact = object.getString("distributor_contact");
                    model.distributor_fax = object.getString("distributor_fax");
                    model.org_id = object.getString("org_id");
                    model.distributor_status = object.getString("distributor_status");
                    model.distributor_sdt = object.getString("distributor_sdt");
                    model.distributor_udt = object.getString("distributor_udt");
                    model.distributor_edt = object.getString("distributor_edt");

                    
                    model.poc_name = object.getString("poc_name");
                    model.poc_email = object.getString("poc_email");
                    model.poc_contact = object.getString("poc_contact");

                    List.add(model);

                    // Reached only when data has at least one row, so the search icon appears only
                    // once distributors exist; these lookups and the listener are repeated for
                    // each row, with the same result each time.
                    TextView allDoctorName = (TextView) findViewById(R.id.textOther);
                    allDoctorName.setVisibility(View.GONE);

                    ImageView searchLayoutToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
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

                }

                // Written after the loop, so an empty data array leaves the total at the counter's
                // current value, which is 0 after a reset.
                TextView total_count =(TextView) findViewById(R.id.counterTV);
                total_count.setText(String.valueOf(counter));

                dialog.dismiss();
                // A new adapter over the new list, which the search box then filters; with rescode
                // "1" the list layout is shown even when data had no rows.
                mAdapter = new DistributorRecViewAdapter(DistributorListActivity.this, List);
                distributorRV.setAdapter(mAdapter);
                emptyLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
                swipe_Refresh.setRefreshing(false);
                shimmer_view_container.stopShimmerAnimation();
                shimmer_view_container.setVisibility(View.GONE);
            } else {
                dialog.dismiss();
                swipe_Refresh.setRefreshing(false);
                String errormessage = result.getString("message");
                // "No record" is expected, so only the empty layout shows. Other messages also
                // open a dialog. The shimmer is hidden here as well.
                if (!errormessage.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(DistributorListActivity.this, errormessage);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed row leaves the adapter on its previous list; only the spinner and the
            // refresh indicator are cleared.
            e.printStackTrace();
            dialog.dismiss();
            swipe_Refresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Clears every loading indicator the request started, after showing the network layer's
        // message.
        Utilss.showErrorDialog(DistributorListActivity.this, message.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {

        if (Utilss.IsInternetAvailable(DistributorListActivity.this)) {

            // Without this reset, the next load would add its rows to the old total; for example,
            // 3 rows refreshed would show 6.
            counter = 0; ///////// swipe refresh

            getDealerList();
        } else {
            // No request goes out, so nothing else would stop the refresh spinner.
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(DistributorListActivity.this);
        }
    }
}
