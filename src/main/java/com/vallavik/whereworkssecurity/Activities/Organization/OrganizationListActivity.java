/*
 * Lists the organizations the user belongs to and lets the user filter that list by text. onCreate
 * starts two requests at once: a session check under flag "-1" and the LIST_ALL_MEMBER_ORG list
 * under flag "1". onSuccess tells the replies apart by that flag. An expired session clears stored
 * preferences, deletes the local database, stops LocationService and opens LoginActivity. A loaded
 * list replaces the empty layout with the RecyclerView, reveals the toolbar search icon, and feeds
 * OrganizationRecViewAdapter, whose filter the search box drives.
 */
package com.vallavik.whereworkssecurity.Activities.Organization;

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
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Adapter.OrganizationRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.OrgModel;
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

public class OrganizationListActivity extends AppCompatActivity implements ResponseListner {

    ArrayList<OrgModel> List;
    String token, userid;
    LinearLayout searchLayout,recyclerLayout,emptyLayout;
    private LinearLayoutManager llm;
    private ProgressDialog dialog;
    SearchView sv;
    private OrganizationRecViewAdapter mAdapter;
    /**
     * Holds 0 while the search bar is hidden and 1 while it is shown; the toolbar search icon
     * flips it.
     */
    int st = 0;
    private RecyclerView orglist;
    DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_list);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Organizations");

        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        // token and userid must be read before this call because both are sent with the check.
        checkSession();

        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        // The empty layout stays visible until a list reply arrives.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerLayout.setVisibility(View.GONE);


        dialog = new ProgressDialog(this,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        db = new DataBaseHelper(this);

        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);

        orglist = (RecyclerView) findViewById(R.id.orglist);
        llm = new LinearLayoutManager(this);
        orglist.setItemAnimator(new DefaultItemAnimator());
        orglist.setLayoutManager(llm);

        getOrganizationList();

        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.setFocusable(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.requestFocusFromTouch();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each change to the text re-filters the adapter's rows; the adapter's filter
                // decides how the text is matched.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
    }



    private void getOrganizationList() {
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMessage("Loading Organizations");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_MEMBER_ORG");
	    params.put("userid", userid);
        // The user id is sent twice, as userid and as sub_id.
        params.put("sub_id", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp",Constant.whichapp);
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, token);
    }


    private void checkSession() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "CHECK_SESSION_STATUS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // The session check shows no dialog of its own, and its flag "-1" routes the reply to the
        // first branch of onSuccess.
        new NetworkManager(this, this, "-1", Constant.HomeUrl, params, token);
    }

    @Override
    public void onSuccess(JSONObject result, String flag) {
        Log.e("OrgListResponse", result.toString());
        try {
            if (flag.equals("-1")) {
                try {
                    // Only rescode "2" acts; any other session reply is ignored and the screen
                    // stays as it is.
                    if (result.getString("rescode").equals("2")) {
                        Toast.makeText(OrganizationListActivity.this, "" + result.getString("message"), Toast.LENGTH_LONG).show();

                        // Preferences and the local database are wiped and the background
                        // LocationService is stopped before LoginActivity opens, so the login
                        // screen starts without the old session.
                        PrefsManager.write("islogin", "false");
                        PrefsManager.clear();
                        db.deleteDatabase(OrganizationListActivity.this);
                        stopService(new Intent(OrganizationListActivity.this, LocationService.class));
                        finish();
                        startActivity(new Intent(OrganizationListActivity.this, LoginActivity.class));
                        finish();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (flag.equals("1")) {
                List = new ArrayList<OrgModel>();
                // The list reply is read without checking rescode. A reply without a "data" array
                // throws JSONException, which the outer catch handles by closing the dialog.
                JSONArray data = result.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {

                    JSONObject jData = data.getJSONObject(i);
                    OrgModel obj = new OrgModel();

                    obj.org_id = jData.getString("org_id");
                    obj.org_name = jData.getString("org_name");
                    obj.org_desc = jData.getString("org_desc");
                    obj.org_logo = jData.getString("org_logo");

                    List.add(obj);

                }

                // The textOther view is hidden and the search icon is shown only once a list has
                // arrived.
                TextView tv = (TextView) findViewById(R.id.textOther);
                tv.setVisibility(View.GONE);

                ImageView ivsearch = (ImageView) findViewById(R.id.searchLayoutToolbar);
                ivsearch.setVisibility(View.VISIBLE);
                ivsearch.setOnClickListener(new View.OnClickListener() {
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

                dialog.dismiss();
                emptyLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);

                // A new adapter is built for each reply from the freshly parsed list.
                mAdapter = new OrganizationRecViewAdapter(OrganizationListActivity.this, List);
                orglist.setAdapter(mAdapter);

            } else {
                dialog.dismiss();
                Utilss.showErrorDialog(this, result.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String error, String flag) {
        // A failure of either request only shows the error and closes the dialog; if the list
        // never loaded, the empty layout set in onCreate remains.
        Utilss.showErrorDialog(OrganizationListActivity.this,error.toString());
        dialog.dismiss();
    }
}
