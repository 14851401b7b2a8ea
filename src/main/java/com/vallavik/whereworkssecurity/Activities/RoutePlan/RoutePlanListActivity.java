/*
 * Shows the stops of one route, whose id and title were saved in PrefsManager by an earlier
 * screen. With internet it posts a VIEW_CHILD_VISITS request through NetworkManager and builds
 * RouteModel rows in onSuccess. Offline it loads the same kind of rows from DataBaseHelper by
 * visit id. Either path fills List, sets the counter and attaches a RoutePlanRecViewAdapter whose
 * filter the search field drives. An empty result, an error reply or a failure shows the empty
 * layout instead of the list.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.RoutePlanRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.RouteModel;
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

/**
 * Implements ResponseListner so the NetworkManager created in getPlanList can report back through
 * onSuccess or onFailure.
 */
public class RoutePlanListActivity extends AppCompatActivity implements ResponseListner {

    private LinearLayoutManager layoutManager;
    private ProgressDialog dialog;
    /**
     * Backing list handed to the adapter: a network reply replaces it with a fresh list, while the
     * offline path appends to it.
     */
    ArrayList<RouteModel> List = new ArrayList<RouteModel>();
    ArrayList<RouteModel> ListFromDB;
    String visitId,visitTitle;
    private RecyclerView planlist;
    SearchView searchView;
    ShimmerFrameLayout shimmer_view_container;
    String orgId, userToken, orgMemId, userId;
    private RoutePlanRecViewAdapter mAdapter;
    LinearLayout emptyLayout, recyclerLayout,searchLayout;
    DataBaseHelper db;
    /**
     * Search bar toggle state: 0 means the search layout is hidden, 1 means it is shown.
     */
    int searchState = 0;
    /**
     * Number shown in counterTV. The offline path sets it to the row count, and the network path
     * increments it once per row.
     */
    int visitCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan_list);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the route list and finishes, so this screen is not left under it.
                Intent intent = new Intent(RoutePlanListActivity.this, RouteListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        db=new DataBaseHelper(RoutePlanListActivity.this);
        TextView title = findViewById(R.id.toolbarTitle);
        // The saved route id is used as visit_id both in the request and in the offline lookup; it
        // falls back to an empty string when nothing is saved.
        visitId=PrefsManager.read("route_id", "");
        visitTitle=PrefsManager.read("route_title", "");
        title.setText(visitTitle);
        shimmer_view_container=findViewById(R.id.shimmer_view_container);

        // Not cancellable, so it stays up until onSuccess or onFailure dismisses it.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userToken = PrefsManager.read("UserToken","");
        userId = PrefsManager.read("UserId","");
        orgMemId = PrefsManager.read("org_member_id","");
        orgId = PrefsManager.read("orgid","");

        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);

        planlist = findViewById(R.id.planlist);
        layoutManager = new LinearLayoutManager(this);
        planlist.setItemAnimator(new DefaultItemAnimator());
        planlist.setLayoutManager(layoutManager);

        // Picks the data source once at start: the server when a connection is reported, otherwise
        // the local database.
        if (Utilss.IsInternetAvailable(this)){
            getPlanList();
        }else {
            getPlanListFromDB(visitId);
        }

        searchView = findViewById(R.id.mSearch);
        // Keeps the field expanded, and clearFocus below stops it from grabbing focus and the
        // keyboard when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // mAdapter stays null until rows arrive, so typing before then filters nothing.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    /**
     * Loads stored rows for the route and shows them, or shows the empty layout when none are
     * stored; no shimmer is started on this path.
     */
    void getPlanListFromDB(String visitId){

        ListFromDB = new ArrayList<RouteModel>();
        ListFromDB=db.getRouteDetailByVisitId(visitId);

        if (ListFromDB.isEmpty()){
            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }else {
            // Example: three stored rows put three models into List and set the counter to 3.
            List.addAll(ListFromDB);

            visitCount= ListFromDB.size();
            TextView countTV=findViewById(R.id.counterTV);
            countTV.setText(String.valueOf(visitCount));

            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            mAdapter = new RoutePlanRecViewAdapter(RoutePlanListActivity.this,List);
            planlist.setAdapter(mAdapter);
        }
    }


    /**
     * Starts the shimmer and the blocking dialog, then sends the request; the result arrives later
     * through onSuccess or onFailure.
     */
    private void getPlanList(){
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        String url;
        url = Constant.HomeUrl;
        Map<String, String> mapPram;
        mapPram = new HashMap<String, String>();
        mapPram.put("process", "VIEW_CHILD_VISITS");
        mapPram.put("userid", userId);
        mapPram.put("plattype", Constant.plattype);
        mapPram.put("whichapp", Constant.whichapp);
        mapPram.put("mem_id", orgMemId);
        mapPram.put("org_id", orgId);
        mapPram.put("visit_id", visitId);
        // The "1" tag is the result code that onSuccess checks before parsing anything.
        NetworkManager task = new NetworkManager(this,RoutePlanListActivity.this,"1", url,mapPram,userToken);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RoutePlanListActivity.this, RouteListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(JSONObject result, String resultcode) {

        Log.e("RoutePlanListResponse", result.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();

        String jStatus, message;
        try {
            // A reply with any other result code is ignored after the dialog and shimmer are
            // stopped.
            if (resultcode.equals("1")) {
                jStatus = result.getString("rescode");
                // A rescode of "1" means the data array is present; anything else is read as a
                // message reply.
                if (jStatus.equals("1")) {
                    // A fresh list, so each successful reply replaces earlier rows instead of
                    // adding to them.
                    List = new ArrayList<RouteModel>();
                    JSONArray mJson = result.getJSONArray("data");
                    if (mJson.length() == 0) {
                        shimmer_view_container.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    }else{
                        for (int i = 0; i < mJson.length(); i++) {
                            RouteModel mModel = new RouteModel();
                            JSONObject childObj = mJson.getJSONObject(i);
                            // getString throws JSONException when a key is absent, which drops to
                            // the catch below and shows the empty layout. The server's entity_name
                            // is stored in doctor_name.
                            mModel.sub_visit_id = childObj.getString("sub_visit_id");
                            mModel.visit_id = childObj.getString("visit_id");
                            mModel.visit_sdt = childObj.getString("visit_sdt");
                            mModel.visit_status = childObj.getString("visit_status");
                            mModel.loc_id = childObj.getString("loc_id");
                            mModel.doctor_name = childObj.getString("entity_name");
                            mModel.loc_Latitude = childObj.getString("loc_lat");
                            mModel.loc_Longitude = childObj.getString("loc_lng");
                            mModel.loc_desc = childObj.getString("loc_desc");
                            mModel.loctext = childObj.getString("loc_text");
                            mModel.loc_city_name = childObj.getString("loc_city_name");
                            mModel.loc_city_id = childObj.getString("loc_city_id");
                            mModel.task_id = childObj.getString("task_id");
                            mModel.duration = childObj.getString("duration");
                            mModel.visit_done_one_time = childObj.getString("visit_done_one_time");
                            List.add(mModel);

                            // Runs once per row, so the "other" text is hidden and the search
                            // toggle shown only when at least one row exists.
                            TextView other = findViewById(R.id.textOther);
                            other.setVisibility(View.GONE);

                            ImageView searchLayoutOption = findViewById(R.id.searchLayoutToolbar);
                            searchLayoutOption.setVisibility(View.VISIBLE);
                            searchLayoutOption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first tap focuses the search field and shows its layout;
                                    // the next tap hides it again.
                                    if (searchState == 0){
                                        searchView.requestFocus();
                                        searchLayout.setVisibility(View.VISIBLE);
                                        searchState = 1;
                                    }else {
                                        searchLayout.setVisibility(View.GONE);
                                        searchState = 0;
                                    }
                                }
                            });

                            // Counts up from the field's current value. Example: starting at 0
                            // with four rows, the counter reads 1, 2, 3, then 4.
                            visitCount++;
                            TextView countTV=findViewById(R.id.counterTV);
                            countTV.setText(String.valueOf(visitCount));
                        }
                        shimmer_view_container.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);
                        // The adapter is built only after the loop, so it receives the complete
                        // list.
                        mAdapter = new RoutePlanRecViewAdapter(this,List);
                        planlist.setAdapter(mAdapter);
                    }
                } else {
                    message = result.getString("message");
                    // The "No record found!" message gets no error dialog, but the empty layout is
                    // still shown.
                    if (!message.equals("No record found!")) {
                        Utilss.showErrorDialog(RoutePlanListActivity.this, message);
                    }
                    dialog.dismiss();
                    shimmer_view_container.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is shown the same way as an empty result.
            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String reason, String resultcode) {
        // Shows the reason, stops the loading indicators and leaves the empty layout visible.
        Utilss.showErrorDialog(this, reason.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerLayout.setVisibility(View.GONE);
    }
}
