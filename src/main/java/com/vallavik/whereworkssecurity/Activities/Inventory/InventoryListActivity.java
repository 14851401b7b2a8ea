/*
 * Shows a searchable list of inventory rows, loaded from the server when a connection is available
 * and from the local database otherwise. onCreate reads the session values from preferences, wires
 * the views and picks the source once. getPlanList posts a request tagged "1" through
 * NetworkManager, and the reply comes back to this activity's onSuccess or onFailure. onSuccess
 * parses each row and hands the list to addRouteInDB, which writes it and then passes it to
 * showPlanList. The offline path sends the database rows straight to showPlanList, which chooses
 * between the empty and list layouts and creates the adapter that the search box filters.
 */
package com.vallavik.whereworkssecurity.Activities.Inventory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import com.vallavik.whereworkssecurity.Adapter.Inventory.InventoryListRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.InventoryListModel;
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
 * Lists inventory rows. When online it fetches them from the server, stores them in the local
 * database and shows the fetched rows. When offline it shows the rows stored in the database.
 */
public class InventoryListActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Spinner that the user cannot dismiss, shown while the server request runs and dismissed in
     * both network callbacks.
     */
    private ProgressDialog dialog;

    private RecyclerView inventoryRV;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced rather than appended to, both by each parse in onSuccess and by showPlanList, and
     * the adapter is given this same reference.
     */
    ArrayList<InventoryListModel>   inventoryList = new ArrayList<InventoryListModel>();
    ShimmerFrameLayout shimmer_view_container;
    DataBaseHelper db;
    int count;
    /**
     * Session values read from preferences in onCreate and sent with every server request from
     * this screen.
     */
    String userToken,userId,orgMemId,orgId;
    LinearLayout recyclerLayout, emptyLayout,searchLayout;
    private InventoryListRecViewAdapter mAdapter;
    SearchView searchView;
    /**
     * Toggle for the search row: 0 means hidden and 1 means shown, and the toolbar icon bound in
     * showPlanList flips it.
     */
    int searchState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);

        ImageView backBtn = findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InventoryListActivity.this.onBackPressed();
                InventoryListActivity.this.finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Inventory");
        db = new DataBaseHelper(this);
        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userToken = PrefsManager.read("UserToken", "");
        userId = PrefsManager.read("UserId", "");
        orgMemId = PrefsManager.read("org_member_id", "");
        orgId = PrefsManager.read("orgid", "");
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        inventoryRV = (RecyclerView) findViewById(R.id.inventoryRV);
        layoutManager = new LinearLayoutManager(this);
        inventoryRV.setItemAnimator(new DefaultItemAnimator());
        inventoryRV.setLayoutManager(layoutManager);


        // The data source is chosen only here, at creation, so a connection that appears or drops
        // later does not reload the list.
        if (Utilss.IsInternetAvailable(InventoryListActivity.this)) {
            getPlanList();

        } else {
            getPlanListFromDB();
        }


        searchView = (SearchView) findViewById(R.id.mSearch);
        // below line will setup our search view.
        searchView.setIconifiedByDefault(false);
        // Expanded but unfocused, so the text field is visible without opening the keyboard when
        // the screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();

        // set on query text change listener to our search view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already runs on every keystroke below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter is assigned only in showPlanList when there is at least one row.
                InventoryListActivity.this.mAdapter.getFilter().filter(newText);

                return false;
            }
        });
    }

    private void getPlanList() {
        // The shimmer placeholder and the dialog both run until onSuccess or onFailure stops them.
        shimmer_view_container.startShimmerAnimation();
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "VIEW_ROUTEPLAN_BY_MEMBER_ID");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("mem_id", orgMemId);
        map.put("org_id", orgId);

        // Request code "1" is the value onSuccess checks before parsing, and the user token
        // travels with the form fields.
        new NetworkManager(InventoryListActivity.this, InventoryListActivity.this, "1", Constant.HomeUrl, map,userToken);
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(JSONObject response, String RequestCode) {
        Log.e("InventoryListRes", response.toString());
        // Loading indicators are stopped before parsing, so they end even when the JSON turns out
        // to be malformed.
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
       // A key missing from any row makes getString throw, which skips the rest of the parse and
       // the database write. The catch only prints the trace, so the layouts stay as they were.
       try {
            if (RequestCode.equals("1")) {
                String result = response.getString("rescode");
                // A rescode of "1" means the response carries a "data" array. Any other code goes
                // to the message branch.
                if (result.equals("1")) {
                    // A fresh list, so a second response never adds to rows from an earlier one.
                    inventoryList = new ArrayList<InventoryListModel>();
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    InventoryListModel model = new InventoryListModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    model.visit_id = jsonObject.getString("visit_id");
                    model.visit_title = jsonObject.getString("visit_title");
                    model.visit_desc = jsonObject.getString("visit_desc");
                    model.visit_count = jsonObject.getString("visit_count");
                    model.creator_id = jsonObject.getString("creator_id");
                    model.foreign_type = jsonObject.getString("foreign_type");
                    model.foreign_id = jsonObject.getString("foreign_id");
                    model.visit_status = jsonObject.getString("visit_status");
                    model.visit_sdt = jsonObject.getString("visit_sdt");
                    model.entity_name = jsonObject.getString("entity_name");

                    model.loc_id = jsonObject.getString("loc_id");
                    model.loctext = jsonObject.getString("loctext");
                    model.loc_desc = jsonObject.getString("loc_desc");
                    model.loc_lat = jsonObject.getString("loc_lat");
                    model.loc_lon = jsonObject.getString("loc_lon");

                    inventoryList.add(model);

                }
                // Rows are written to the database first. The screen then shows this parsed
                // list, as the database keeps only each row's loc_id.
                addRouteInDB(inventoryList);
            }else{
                    String message = response.getString("message");
                    // The server's "No record found!" text counts as an ordinary empty result, so
                    // only the empty layout appears without an error dialog.
                    if(!message.equals("No record found!")){
                        Utilss.showErrorDialog(this, message.toString());
                    }
                    dialog.dismiss();
                    shimmer_view_container.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onFailure(String message, String RequestCode) {
        // Shows the network error and hides the shimmer, but it does not switch to the empty
        // layout.
        Utilss.showErrorDialog(this, message.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
    }

    /**
     * Reads the stored rows first, but in both branches the new list is written with
     * addInventoryList and shown only when that call returns true. On false the screen is not
     * updated.
     */
    public void addRouteInDB(ArrayList<InventoryListModel> plansList){
        ArrayList<InventoryListModel> cursor=new ArrayList<InventoryListModel>();
        cursor = db.getAllInvertoryList();

        if(cursor.isEmpty()==true){
           boolean Rowid = db.addInventoryList(plansList);
            if(Rowid!=false){
                showPlanList(plansList);
            }
        }else{

        boolean Rowid = db.addInventoryList(plansList);
        if(Rowid!=false){
            showPlanList(plansList);
        }
        }
    }

    /**
     * Offline path: the rows come only from the local table, with no server call.
     */
    public void getPlanListFromDB(){
        showPlanList(db.getAllInvertoryList());
    }

    /**
     * If there are no rows, only the empty layout is shown. Otherwise the rows replace the list,
     * the counter is updated, a new adapter is bound and the search toggle is revealed.
     */
    public void showPlanList(ArrayList<InventoryListModel> cursor){
          if(cursor.isEmpty()==true){
            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }else{

              // The adapter below is built over this same list, so the adapter's filter works on
              // the rows just shown.
              inventoryList = cursor;
              // The counter shows the number of rows. For example, 3 rows display as "3".
              count = cursor.size();
              String countVisit = String.valueOf(count);
              TextView counterTV = findViewById(R.id.counterTV);
              counterTV.setText(countVisit);

              shimmer_view_container.setVisibility(View.GONE);
              emptyLayout.setVisibility(View.GONE);
              recyclerLayout.setVisibility(View.VISIBLE);
              mAdapter = new InventoryListRecViewAdapter(InventoryListActivity.this, inventoryList);
              inventoryRV.setAdapter(mAdapter);
              // Hidden once rows exist, since this path only runs with at least one row.
              final TextView textOther = (TextView) findViewById(R.id.textOther);
              textOther.setVisibility(View.GONE);

              ImageView searchLayoutToolbar = findViewById(R.id.searchLayoutToolbar);
              // The search toggle is revealed only when there are rows, so the search row cannot
              // be opened over an empty list.
              searchLayoutToolbar.setVisibility(View.VISIBLE);
              // Each call sets a new listener, replacing any earlier one, and all of them share
              // the searchState field.
              searchLayoutToolbar.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (searchState == 0) {
                          // Focus is requested before the row becomes visible, and the second tap
                          // hides the row again without clearing the query.
                          searchView.requestFocus();
                          searchLayout.setVisibility(View.VISIBLE);
                          searchState = 1;
                      } else {
                          searchLayout.setVisibility(View.GONE);
                          searchState = 0;
                      }
                  }
              });

        }
    }


}
