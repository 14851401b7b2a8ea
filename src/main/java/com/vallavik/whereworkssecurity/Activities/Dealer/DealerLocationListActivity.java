/*
 * Shows the locations of the one dealer whose id is stored in preferences as a searchable list
 * with pull-to-refresh. When online, onCreate calls getDealerList, which posts a DEALER_PROC_LIST
 * request through NetworkManager with this activity as the listener. The reply lands in onSuccess
 * or onFailure, and both switch the progress dialog and shimmer off. onSuccess walks every dealer
 * in the reply and keeps only the matching one. It builds a DealerLocationModel per location and
 * hands the list to a new adapter, or shows the empty layout when nothing matched. The search
 * field filters through the adapter that the latest reply installed.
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
import com.vallavik.whereworkssecurity.Adapter.Dealer.DealerLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DealerLocationModel;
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

public class DealerLocationListActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView dealerRV;
    private LinearLayoutManager llm;
    private ProgressDialog dialog;
    String userToken, userId;
    DataBaseHelper db;
    public SwipeRefreshLayout swipe_Refresh;
    /**
     * Rebuilt from scratch on each reply whose rescode is "1", so locations from an earlier load
     * never carry over; the adapter is given this same list.
     */
    ArrayList<DealerLocationModel> List;
    LinearLayout recyclerLayout, emptyLayout, searchLayout;
    private DealerLocationRecViewAdapter mAdapter;
    ShimmerFrameLayout shimmer_view_container;
    SearchView sv;
    /**
     * st is the search bar's show/hide state (0 hidden, 1 shown), flipped by the toolbar search
     * icon. counter counts matching dealers, not locations, and is cleared only in onRefresh
     * before a reload.
     */
    int st = 0, counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_location_list);
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealer Locations");
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(this);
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
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        // Filtering runs on every keystroke through the adapter's Filter; returning false from
        // both callbacks leaves the SearchView's default handling in place.
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters whichever adapter the most recent reply installed, so the query applies
                // to the list currently on screen.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
        // The first load happens only with a connection; offline, only the dialog appears and the
        // list stays unloaded until a pull-to-refresh gets through.
        if (Utilss.IsInternetAvailable(this)) {
            getDealerList();
        } else {
            Utilss.showNoInternetDialog(this);
        }

        ImageView addBtn = findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is not reloaded on return from the add screen; new locations show up
                // after a pull-to-refresh.
                Intent intent = new Intent(DealerLocationListActivity.this, DealerLocationAddActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Turns on both loading indicators and sends the request. NetworkManager delivers the reply to
     * onSuccess or onFailure on this activity, and those turn the indicators off again. Missing
     * preference values are sent as empty strings.
     */
    private void getDealerList() {
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> Params = new HashMap<>();
        Params.put("process", "DEALER_PROC_LIST");
        Params.put("userid", userId);
        Params.put("plattype", Constant.plattype);
        Params.put("whichapp", Constant.whichapp);
        Params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager(DealerLocationListActivity.this, this, "1", Constant.HomeUrl, Params, userToken);
    }

    /**
     * The indicators are stopped before rescode is checked, so they end on every reply, including
     * error replies and ones that fail to parse.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String MethodName) {
        Log.e("DealerListRes", jsonObject.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
        try {
            String rescode = jsonObject.getString("rescode");
            if (rescode.equals("1")) {
                List = new ArrayList<DealerLocationModel>();
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObj = dataArray.getJSONObject(i);
                    // Only the entry whose dealer_id equals the stored DealerId adds locations;
                    // every other dealer in the reply is skipped.
                    if (PrefsManager.read("DealerId", "").equals(dataObj.getString("dealer_id"))) {
                        counter++;
                        JSONArray locArray = dataObj.getJSONArray("locations");
                        for (int j = 0; j < locArray.length(); j++) {
                            DealerLocationModel obj = new DealerLocationModel();
                            // Each field is read with getString, so a location missing any key
                            // throws JSONException, and the rest of the reply is dropped in the
                            // catch below.
                            JSONObject locObj = (JSONObject) locArray.get(j);
                            obj.loc_id = locObj.getString("loc_id");
                            obj.loc_city = locObj.getString("loc_city");
                            obj.loc_area = locObj.getString("loc_area");
                            obj.loclat = locObj.getString("loclat");
                            obj.loclon = locObj.getString("loclon");
                            obj.loctext = locObj.getString("loctext");
                            obj.locdesc = locObj.getString("locdesc");
                            obj.loctype = locObj.getString("loctype");
                            obj.locsdt = locObj.getString("locsdt");
                            obj.locudt = locObj.getString("locudt");
                            obj.loc_city_name = locObj.getString("loc_city_name");
                            List.add(obj);
                            // These view updates sit inside the location loop, so they run once
                            // per location. With 3 locations the adapter is created 3 times, and
                            // the last one, holding all 3 items, is the one left on screen.
                            TextView textOther = findViewById(R.id.textOther);
                            textOther.setVisibility(View.GONE);
                            ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                            searchLayoutToolbar.setVisibility(View.VISIBLE);
                            // The listener is replaced on each pass, but every copy flips the
                            // shared st field, so taps alternate between showing and hiding the
                            // search bar.
                            searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (st == 0) {
                                        searchLayout.setVisibility(View.VISIBLE);
                                        st = 1;
                                    } else {
                                        searchLayout.setVisibility(View.GONE);
                                        st = 0;
                                    }
                                }
                            });
                            // Displays counter, the number of matching dealers, so one matching
                            // dealer with 4 locations shows 1.
                            TextView counterTV = findViewById(R.id.counterTV);
                            counterTV.setText(String.valueOf(counter));
                            dialog.dismiss();
                            mAdapter = new DealerLocationRecViewAdapter(DealerLocationListActivity.this, List);
                            dealerRV.setAdapter(mAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            recyclerLayout.setVisibility(View.VISIBLE);
                            swipe_Refresh.setRefreshing(false);
                        }
                    }
                }
                // An empty list arrives here when no dealer matches or the matching dealer has no
                // locations. An empty adapter is still installed so the search listener has an
                // adapter to filter.
                if (List.isEmpty()) {
                    mAdapter = new DealerLocationRecViewAdapter(DealerLocationListActivity.this, List);
                    dealerRV.setAdapter(mAdapter);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            } else {
                dialog.dismiss();
                String Message = jsonObject.getString("message");
                // A no-record message counts as a normal empty result and only switches to the
                // empty layout; any other message also opens an error dialog.
                if (!Message.equals(Constant.NoRecordFound)) {
                    Utilss.showErrorDialog(this, Message);
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                shimmer_view_container.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // Only logged; the loading indicators were already stopped above, and the views keep
            // whatever state the loop had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, String MethodNae) {
        // Shows the failure message and closes the progress dialog and the shimmer; the list
        // keeps what it showed before.
        Utilss.showErrorDialog(DealerLocationListActivity.this, message.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (Utilss.IsInternetAvailable(this)) {
            // Cleared before reloading so the displayed count reflects only the new reply instead
            // of adding to the previous total.
            counter = 0;
            getDealerList();
        } else {
            // Offline, the refresh spinner is stopped here, because no reply will arrive to stop
            // it.
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(this);
        }
    }
}
