/*
 * Shows the logged-in user's organization invitations in a RecyclerView. onCreate wires up the
 * toolbar, progress dialog, shimmer placeholder and swipe-to-refresh, then calls getInviteList
 * when a connection is present; pulling to refresh calls it again. Each LIST_MEM_INVITATIONS reply
 * either rebuilds the list and a new ConsentRecViewAdapter, or switches to the empty layout when
 * the server does not report success. onSuccess and onFailure both stop the shimmer and close the
 * dialog, and they end the refresh indicator on the success and non-success reply paths.
 */
package com.vallavik.whereworkssecurity.Activities.Organization;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Adapter.ConsentRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.InvitationModel;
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

public class OrganizationConsentActivity extends AppCompatActivity implements ResponseListner, SwipeRefreshLayout.OnRefreshListener {

    String userToken,userId;
    ArrayList<InvitationModel> List;
    LinearLayout searchLayout, recyclerLayout, emptyLayout;
    private LinearLayoutManager llm;
    private ProgressDialog dialog;
    private ConsentRecViewAdapter mAdapter;
    int st = 0;
    ShimmerFrameLayout shimmer_view_container;
    public SwipeRefreshLayout swipe_Refresh;
    private RecyclerView inviteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_consent);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Organization Invitations");

        shimmer_view_container =  (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // A non-cancelable dialog is shown on each load alongside the shimmer and dismissed when
        // the reply arrives.
        dialog = new ProgressDialog(this,R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);


        swipe_Refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // This activity is its own refresh listener, so a pull gesture runs onRefresh.
        swipe_Refresh.setOnRefreshListener(this);

        //// INITIALIZE ADAPTERS AND VARIABLES ///
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);

        userToken = PrefsManager.read("UserToken", "");
        userId = PrefsManager.read("UserId", "");
        inviteList = (RecyclerView)findViewById(R.id.inviteList);

        llm = new LinearLayoutManager(this);
        inviteList.setItemAnimator(new DefaultItemAnimator());
        inviteList.setLayoutManager(llm);

        if (Utilss.IsInternetAvailable(this)) {
            getInviteList();
        } else {
            Utilss.showNoInternetDialog(this);
        }

    }


    private void getInviteList() {
        // Each load restarts the shimmer and shows the dialog; both are stopped again in onSuccess
        // or onFailure.
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_MEM_INVITATIONS");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    @Override
    public void onRefresh() {
        if (Utilss.IsInternetAvailable(this)) {
            getInviteList();
        } else {
            // When offline, the refresh indicator must be turned off here, because no request is
            // made and neither callback will run to stop it.
            swipe_Refresh.setRefreshing(false);
            Utilss.showNoInternetDialog(this);
        }


    }


    @Override
    public void onSuccess(JSONObject result, String flag) {
        Log.e("OrgConsentActivity", result.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        try {
            if (result.getString("rescode").equals("1")) {

                // A fresh list and a fresh adapter are made on each successful reply, so a refresh
                // replaces the old rows rather than appending to them.
                List = new ArrayList<InvitationModel>();
                JSONArray data = result.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {
                    InvitationModel obj = new InvitationModel();

                    JSONObject jData = data.getJSONObject(i);
                    // getString throws JSONException if any of these five keys is missing from an
                    // entry, which abandons the whole reply in the catch below.
                    obj.org_log = jData.getString("org_log");
                    obj.org_name = jData.getString("org_name");
                    obj.org_desc = jData.getString("org_desc");
                    obj.invite_id = jData.getString("invite_id");
                    obj.org_id = jData.getString("org_id");

                    List.add(obj);
                }

                mAdapter = new ConsentRecViewAdapter(this, List);
                inviteList.setAdapter(mAdapter);
                emptyLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
                shimmer_view_container.setVisibility(View.GONE);
                swipe_Refresh.setRefreshing(false);

            } else {
                String msg = result.getString("message");
                // The NoRecordFound message is treated as a normal empty result and only shows the
                // empty layout; any other message is also shown in an error dialog.
                if (msg.equals(Constant.NoRecordFound)){
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                }else{
                    Utilss.showErrorDialog(this, msg);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                    shimmer_view_container.setVisibility(View.GONE);
                }
                swipe_Refresh.setRefreshing(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error, String flag) {
        // A failure hides the shimmer but leaves the recycler and empty layouts as they were.
        Utilss.showErrorDialog(this,error.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        swipe_Refresh.setRefreshing(false);
    }


}
