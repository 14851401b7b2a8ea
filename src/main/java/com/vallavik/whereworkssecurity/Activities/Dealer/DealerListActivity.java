/*
 * Lists the organization's dealers in a searchable, pull-to-refresh list. onCreate wires the views
 * and, if online, calls getDealerList, which posts the DEALER_PROC_LIST request built from the
 * user id, token and org id in preferences. The reply comes back through onSuccess or onFailure,
 * which this activity implements as a ResponseListner. onSuccess rebuilds the model list and
 * adapter from the "data" array and swaps the empty layout for the list, while onRefresh resets
 * the count and repeats the request. The search box filters through the current adapter, so it has
 * no effect until a first successful load.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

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
import com.vallavik.whereworkssecurity.Adapter.Dealer.DealerRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DealerModel;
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

public class DealerListActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView dealerRV;
    private LinearLayoutManager llm;
    private DealerRecViewAdapter mAdapter;
    LinearLayout recyclerLayout, emptyLayout, searchLayout;
    String userId, userToken;
    /**
     * Search panel toggle state: 0 means hidden, 1 means shown.
     */
    int st = 0;
    DataBaseHelper db;
    private ProgressDialog dialog;
    public SwipeRefreshLayout swipe_Refresh;
    ShimmerFrameLayout shimmer_view_container;
    SearchView sv;
    /**
     * Replaced with a new list on each successful response, so a refresh does not append to the
     * old rows.
     */
    ArrayList<DealerModel> List;
    /**
     * Row count shown in counterTV. It is incremented for each parsed dealer and reset to 0 only
     * in onRefresh.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_list);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DealerListActivity.this, MainActivity.class);
                // The toolbar arrow, like onBackPressed, clears the task and starts MainActivity
                // instead of returning to whatever screen opened this list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                DealerListActivity.this.startActivity(intent);
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealers");

        shimmer_view_container = findViewById(R.id.shimmer_view_container);

        // Not cancelable, so the user cannot dismiss it while a request is in flight.
        dialog = new ProgressDialog(this,R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle (android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(this);

        userToken = PrefsManager.read("UserToken", "");
        userId  = PrefsManager.read("UserId","");

        swipe_Refresh = (SwipeRefreshLayout)findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe_Refresh.setOnRefreshListener(this);

        recyclerLayout = (LinearLayout)findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout)findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout)findViewById(R.id.searchLayout);
        dealerRV = (RecyclerView)findViewById(R.id.dealerRV);
        llm = new LinearLayoutManager(DealerListActivity.this);
        dealerRV.setItemAnimator(new DefaultItemAnimator());
        dealerRV.setLayoutManager(llm);
        sv = (SearchView)findViewById(R.id.mSearch);
        // Kept expanded but unfocused by the next two calls, so the keyboard does not open on
        // entry.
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
                // The adapter exists only after the first successful load; before that, typing
                // does nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return false;
            }
        });


        // With no connection nothing is requested; the user can retry by pulling to refresh.
        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        }else{
            Utilss.showNoInternetDialog(this);
        }

        ImageView addBtn = findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DealerListActivity.this, DealerAddActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DealerListActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void getDealerList() {
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> params= new HashMap<>();
        params.put("process", "DEALER_PROC_LIST");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid",""));
        // Passes this activity as the listener with tag "1"; onSuccess and onFailure ignore the
        // tag.
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestTag) {
        Log.e("DealerListRes", response.toString());
        dialog.dismiss();
        try {
            String rescode = response.getString("rescode");
            // A rescode of "1" means success; any other value goes to the message branch below.
            if (rescode.equals("1")) {
                List = new ArrayList<>();
                JSONArray dataArray = response.getJSONArray("data");
                for (int i=0; i < dataArray.length(); i++){
                    // Counted per item. For example, a refresh returning 3 dealers sets counter to
                    // 0 in onRefresh and then to 3 here, so counterTV reads "3".
                    counter++;
                    DealerModel obj = new DealerModel();
                    JSONObject dealerObject = dataArray.getJSONObject(i);
                    obj.dealer_id = dealerObject.getString("dealer_id");
                    obj.distributor_id = dealerObject.getString("distributor_id");
                    obj.distributor_name = dealerObject.getString("distributor_name");
                    obj.dealer_name = dealerObject.getString("dealer_name");
                    obj.dealer_email = dealerObject.getString("dealer_email");
                    obj.dealer_contact = dealerObject.getString("dealer_contact");
                    obj.dealer_fax = dealerObject.getString("dealer_fax");
                    obj.org_id = dealerObject.getString("org_id");
                    obj.dealer_status = dealerObject.getString("dealer_status");
                    obj.dealer_sdt = dealerObject.getString("dealer_sdt");
                    obj.dealer_udt = dealerObject.getString("dealer_udt");
                    obj.dealer_edt = dealerObject.getString("dealer_edt");
                    obj.poc_name = dealerObject.getString("poc_name");
                    obj.poc_email = dealerObject.getString("poc_email");
                    obj.poc_contact = dealerObject.getString("poc_contact");

                    List.add(obj);

                    // These views are changed inside the loop, so they change only when the array
                    // has at least one entry. With an empty array the other text stays visible and
                    // the search icon stays as it was.
                    TextView textother = findViewById(R.id.textOther);
                    textother.setVisibility(View.GONE);

                    ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                    searchLayoutToolbar.setVisibility(View.VISIBLE);
                    // Set again for each item; each call replaces the previous listener, so one
                    // toggle acts on the shared st flag.
                    searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (st==0) {
                                searchLayout.setVisibility(View.VISIBLE);
                                st = 1;
                            }else{
                                searchLayout.setVisibility(View.GONE);
                                st =0;
                            }
                        }
                    });
                }

                TextView counterTV = findViewById(R.id.counterTV);
                counterTV.setText(String.valueOf(counter));

                dialog.dismiss();
                // A new adapter is built on each load, so the search box then filters the latest
                // list. Text already in the box is not reapplied, so the full list shows until the
                // query changes.
                mAdapter = new DealerRecViewAdapter(this, List);
                dealerRV.setAdapter(mAdapter);
                emptyLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
                shimmer_view_container.stopShimmerAnimation();
                shimmer_view_container.setVisibility(View.GONE);
                swipe_Refresh.setRefreshing(false);

            } else{
                dialog.dismiss();
                String message = response.getString("message");
                // The no-record message is expected when there are no dealers, so only the empty
                // layout is shown, with no error dialog.
                if (!message.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, message);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
                swipe_Refresh.setRefreshing(false);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            dialog.dismiss();
            swipe_Refresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String jsonRes, String requestTag) {
        // Leaves the empty and list layouts as they were, so a failed refresh keeps showing the
        // previous rows.
        Utilss.showErrorDialog(DealerListActivity.this,jsonRes.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (Utilss.IsInternetAvailable(this)) {
            // Reset before the request because onSuccess only adds to the counter.
            counter = 0;
            getDealerList();
        }else{
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(this);
        }
    }
}
