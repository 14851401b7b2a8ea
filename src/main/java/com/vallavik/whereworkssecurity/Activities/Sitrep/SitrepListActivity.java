/*
 * Shows the user's situation reports in a searchable list that can be pulled to refresh. On start
 * and on each refresh, it asks the server for the list when a connection is present and otherwise
 * reads the local database directly. A good server reply is parsed into SitrepModel objects and
 * written to the database by addSitrepToDB. When that write succeeds, getSitrepsFromDB rebuilds
 * the visible list from the database, so the online and offline paths draw rows the same way. The
 * progress dialog, shimmer placeholder and refresh spinner start before a request and are stopped
 * on each ending path: database render, error reply, parse failure or network failure.
 */
package com.vallavik.whereworkssecurity.Activities.Sitrep;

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
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Adapter.SitrepRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.SitrepModel;
import com.vallavik.whereworkssecurity.Model.SitrepModelForDB;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SitrepListActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from preferences once in onCreate and sent with every request this screen makes.
     */
    String token, userid;
    /**
     * Rows handed to the adapter. Each server parse and each database read assigns a fresh list
     * rather than clearing the old one.
     */
    ArrayList<SitrepModel> List;
    ShimmerFrameLayout shimmer_view_container;
    boolean internet = false;
    private RecyclerView sitreplist;
    LinearLayout emptyLayout, recyclerLayout, searchLayout;
    /**
     * st records whether the search bar is shown (1) or hidden (0). counter counts rows parsed
     * from server replies for the count label, and only onRefresh sets it back to 0.
     */
    int st = 0, counter = 0;
    SearchView sv;
    LinearLayout AllToolbar;

    private ProgressDialog dialog;
    private LinearLayoutManager llm;
    private SitrepRecViewAdapter mAdapter;
    public SwipeRefreshLayout swipe_Refresh;

    DataBaseHelper db;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitrep_list);

        ImageView arrow=findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView title=findViewById(R.id.toolbarTitle);
        title.setText("Situational Reporting");

        shimmer_view_container = findViewById(R.id.shimmer_view_container);

        // Not cancelable, so the user cannot dismiss it; each completion path in this class
        // dismisses it instead.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        db = new DataBaseHelper(this);
        // An empty string is returned when nothing was stored under the key, and that empty value
        // is then sent as-is.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");

        swipe_Refresh = findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe_Refresh.setOnRefreshListener(this);

        recyclerLayout = findViewById(R.id.recyclerLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchLayout = findViewById(R.id.searchLayout);

        sitreplist = findViewById(R.id.sitreplist);
        llm = new LinearLayoutManager(this);

        sitreplist.setItemAnimator(new DefaultItemAnimator());
        sitreplist.setLayoutManager(llm);

        sv = findViewById(R.id.mSearch);
        // Keeping the view expanded shows the text field at once, and clearFocus stops the
        // keyboard from opening when the screen appears.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters the adapter on every keystroke. The adapter is created in
                // getSitrepsFromDB, so the filter runs over whatever list that method last bound.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });


        // The connection check picks the data source: online goes through the server and then the
        // database, offline shows only what the database already holds.
        if (Utilss.IsInternetAvailable(SitrepListActivity.this)) {
            getReportList();
        } else {
            getSitrepsFromDB();
        }

        ImageView addBtn = findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent obj = new Intent(SitrepListActivity.this, SitrepAddActivity.class);
                startActivity(obj);
            }
        });
    }

    /**
     * Starts the shimmer and dialog, then posts the list request. This activity is passed as the
     * ResponseListner, so the reply comes back to onSuccess or onFailure tagged "1", which keeps
     * it apart from the session check's "-1".
     */
    private void getReportList() {

        shimmer_view_container.startShimmerAnimation();

        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "SITUATION_REPORT_LIST");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("orgid", PrefsManager.read("orgid", ""));

        new NetworkManager(this, this, "1", Constant.HomeUrl, map, token);
    }

    /**
     * Posts a session status request tagged "-1". onSuccess treats a rescode of "2" for that tag
     * as a lost session and logs the user out.
     */
    private void checkSession() {
        Map<String, String> map = new HashMap<>();
        map.put("process", "CHECK_SESSION_STATUS");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        new NetworkManager(this, this, "-1", Constant.HomeUrl, map, token);
    }

    /**
     * Copies each server row into a SitrepModelForDB and stores the batch with addSitrepList.
     * Whether or not the table already has rows, the copy and the store call are the same. The
     * boolean result decides what happens next: true redraws from the database, and false only
     * stops the loading indicators, leaving the list as it was.
     */
    void addSitrepToDB(ArrayList<SitrepModel> sitrep) {
        ArrayList<SitrepModelForDB> sitlist = new ArrayList<>();
        boolean sitreplist;
        if (db.getAllSitrepsList().isEmpty()) {
            for (int i = 0; i < sitrep.size(); i++) {
                SitrepModelForDB model_db = new SitrepModelForDB();

                model_db.sit_id = sitrep.get(i).sit_id;
                model_db.sit_sub_id = sitrep.get(i).sit_sub_id;
                model_db.sit_org_id = sitrep.get(i).sit_org_id;
                model_db.sit_mem_id = sitrep.get(i).sit_mem_id;
                model_db.sit_description = sitrep.get(i).sit_description;
                model_db.sit_udt = sitrep.get(i).sit_udt;
                model_db.user_loc_lat = sitrep.get(i).user_loc_lat;
                model_db.user_loc_lng = sitrep.get(i).user_loc_lng;
                model_db.user_loc_text = sitrep.get(i).user_loc_text;
                model_db.sit_status = sitrep.get(i).sit_status;
                model_db.mem_name = sitrep.get(i).mem_name;
                model_db.mem_image = sitrep.get(i).mem_image;
                // The model's imguri is stored in the sit_attachement column; getSitrepsFromDB
                // maps it back the other way.
                model_db.sit_attachement = sitrep.get(i).imguri;

                sitlist.add(model_db);
            }
            sitreplist = db.addSitrepList(sitlist);
        } else {
            for (int i = 0; i < sitrep.size(); i++) {
                SitrepModelForDB model_db = new SitrepModelForDB();

                model_db.sit_id = sitrep.get(i).sit_id;
                model_db.sit_sub_id = sitrep.get(i).sit_sub_id;
                model_db.sit_org_id = sitrep.get(i).sit_org_id;
                model_db.sit_mem_id = sitrep.get(i).sit_mem_id;
                model_db.sit_description = sitrep.get(i).sit_description;
                model_db.sit_udt = sitrep.get(i).sit_udt;
                model_db.user_loc_lat = sitrep.get(i).user_loc_lat;
                model_db.user_loc_lng = sitrep.get(i).user_loc_lng;
                model_db.user_loc_text = sitrep.get(i).user_loc_text;
                model_db.sit_status = sitrep.get(i).sit_status;
                model_db.mem_name = sitrep.get(i).mem_name;
                model_db.mem_image = sitrep.get(i).mem_image;
                model_db.sit_attachement = sitrep.get(i).imguri;
                sitlist.add(model_db);
            }
            sitreplist = db.addSitrepList(sitlist);
        }
        // The redraw comes from the whole table, so rows stored by earlier loads appear alongside
        // the new ones.
        if (sitreplist == true) {
            getSitrepsFromDB();
        } else {
            dialog.dismiss();
            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmerAnimation();
            swipe_Refresh.setRefreshing(false);
        }
    }

    /**
     * Reads every stored report, turns each one back into a SitrepModel and binds a new adapter.
     * An empty table shows the empty layout and stops all indicators. Example: with 3 rows the
     * count label reads "3", and the search icon becomes visible with its toggle bound.
     */
    void getSitrepsFromDB() {
        ArrayList<SitrepModelForDB> list_Sitrep = new ArrayList<>();
        list_Sitrep = db.getAllSitrepsList();

        if (list_Sitrep.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
            swipe_Refresh.setRefreshing(false);
            dialog.dismiss();
            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmerAnimation();
        } else {
            // This local TextView hides the int field of the same name. The label shows the
            // database row count, which replaces any number onSuccess wrote.
            TextView counter = findViewById(R.id.counterTV);
            counter.setText(String.valueOf(list_Sitrep.size()));
            List = new ArrayList<>();

            for (int i = 0; i < list_Sitrep.size(); i++) {

                SitrepModel sitObj = new SitrepModel();

                sitObj.sit_id = list_Sitrep.get(i).sit_id;
                sitObj.sit_sub_id = list_Sitrep.get(i).sit_sub_id;
                sitObj.sit_org_id = list_Sitrep.get(i).sit_org_id;
                sitObj.sit_mem_id = list_Sitrep.get(i).sit_mem_id;
                sitObj.sit_description = list_Sitrep.get(i).sit_description;
                sitObj.sit_udt = list_Sitrep.get(i).sit_udt;
                sitObj.user_loc_lat = list_Sitrep.get(i).user_loc_lat;
                sitObj.user_loc_lng = list_Sitrep.get(i).user_loc_lng;
                sitObj.user_loc_text = list_Sitrep.get(i).user_loc_text;
                sitObj.sit_status = list_Sitrep.get(i).sit_status;
                sitObj.mem_name = list_Sitrep.get(i).mem_name;
                sitObj.mem_image = list_Sitrep.get(i).mem_image;
                sitObj.imguri = list_Sitrep.get(i).sit_attachement;

                List.add(sitObj);

                // These steps run once per row. Each pass sets the same visibility and replaces
                // the same listener, so the final state equals a single pass.
                TextView textOther = findViewById(R.id.textOther);
                textOther.setVisibility(View.GONE);

                ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                searchLayoutToolbar.setVisibility(View.VISIBLE);

                searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the search bar with st, also moving focus and showing or hiding
                        // the keyboard so both stay in step with the bar.
                        if (st == 0) {
                            sv.requestFocus();
                            Utilss.openKeyboard(SitrepListActivity.this);
                            searchLayout.setVisibility(View.VISIBLE);
                            st = 1;
                        } else {
                            Utilss.hideKeyboard(SitrepListActivity.this);
                            searchLayout.setVisibility(View.GONE);
                            st = 0;
                        }
                    }
                });
            }

            dialog.dismiss();
            // A new adapter on each load, which resets any search filter applied earlier.
            mAdapter = new SitrepRecViewAdapter(SitrepListActivity.this, List);
            sitreplist.setAdapter(mAdapter);

            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);

            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmerAnimation();

            swipe_Refresh.setRefreshing(false);
        }
    }

    /**
     * requestId tells the two request kinds apart: "-1" is the session check, and anything else is
     * the list request.
     */
    @Override
    public void onSuccess(JSONObject result, String requestId) {
        Log.e("SitrepListResponse",result.toString());
        try {
            if (requestId.equals("-1")) {
                try {
                    // A rescode of "2" means the session is no longer valid. Preferences are
                    // cleared, the local database is deleted, the location service is stopped and
                    // the login screen is opened.
                    if (result.getString("rescode").equals("2")) {
                        Toasty.error(this, "" + result.getString("message"), Toast.LENGTH_LONG).show();
                        PrefsManager.write("islogin", "false");
                        PrefsManager.clear();
                        db.deleteDatabase(this);
                        stopService(new Intent(SitrepListActivity.this, LocationService.class));
                        finish();
                        Intent intent = new Intent(SitrepListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A rescode of "1" carries the rows under "data". A missing key on any row throws
                // JSONException and jumps to the outer catch, so no row from that reply is stored.
                if (result.getString("rescode").equals("1")) {

                    List = new ArrayList<>();

                    JSONArray resultResponseJsonArray = result.getJSONArray("data");

                    for (int i = 0; i < resultResponseJsonArray.length(); i++) {
                        // counter is not zeroed here. Example: 4 rows on first load, then a
                        // refresh returning 4 rows, gives 4 both times, because onRefresh resets
                        // counter before the second request.
                        counter++;
                        SitrepModel obj = new SitrepModel();


                        JSONObject sitrepObj = resultResponseJsonArray.getJSONObject(i);

                        obj.sit_id = sitrepObj.getString("sit_id");
                        obj.sit_sub_id = sitrepObj.getString("sit_sub_id");
                        obj.sit_org_id = sitrepObj.getString("sit_org_id");
                        obj.sit_mem_id = sitrepObj.getString("sit_mem_id");
                        obj.sit_description = sitrepObj.getString("sit_description");
                        obj.sit_udt = sitrepObj.getString("sit_udt");
                        obj.user_loc_lat = sitrepObj.getString("user_loc_lat");
                        obj.user_loc_lng = sitrepObj.getString("user_loc_lng");
                        obj.user_loc_text = sitrepObj.getString("user_loc_text");
                        obj.sit_status = sitrepObj.getString("sit_status");
                        obj.mem_name = sitrepObj.getString("mem_name");
                        obj.mem_image = sitrepObj.getString("mem_image");
                        obj.imguri = sitrepObj.getString("sit_attachement");

                        List.add(obj);

                        TextView textOther = findViewById(R.id.textOther);
                        textOther.setVisibility(View.GONE);

                        ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
                        searchLayoutToolbar.setVisibility(View.VISIBLE);

                        // This toggle moves no focus and leaves the keyboard alone. When the
                        // database write succeeds, getSitrepsFromDB replaces it with the version
                        // that handles the keyboard.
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

                    }

                    TextView counterTV = findViewById(R.id.counterTV);
                    // Shown right away, then overwritten by the database count if the stored rows
                    // are redrawn.
                    counterTV.setText(String.valueOf(counter));

                    // Every display update after a good reply goes through the database, never
                    // straight from the parsed list.
                    addSitrepToDB(List);
                } else {
                    dialog.dismiss();
                    String msg = result.getString("message");

                    // A "no record" message only brings up the empty layout; any other message
                    // also opens an error dialog.
                    if(!msg.equals(Constant.NoRecordFound)) {
                        Utilss.showErrorDialog(this, msg);
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                    swipe_Refresh.setRefreshing(false);
                }
            }
        } catch (JSONException e) {
            // Reached on a malformed reply from either request. Indicators are stopped and the
            // list stays as it was.
            e.printStackTrace();
            dialog.dismiss();
            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmerAnimation();
            swipe_Refresh.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String result, String tag) {
        // Network failures show the message from NetworkManager and then stop every loading
        // indicator, so the screen never stays stuck in a loading state.
        Utilss.showErrorDialog(this, result.toString());
        dialog.dismiss();
        swipe_Refresh.setRefreshing(false);
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // counter is zeroed only on the online path, because only server parsing increments it.
        if (Utilss.IsInternetAvailable(SitrepListActivity.this)) {
            this.counter = 0;
            getReportList();
        } else {
            getSitrepsFromDB();
        }
    }
}
