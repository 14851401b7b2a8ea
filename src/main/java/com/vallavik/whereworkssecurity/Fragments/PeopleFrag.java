/*
 * Fetches and lists the members of the team saved under "Parent_Team_ID", and can open a dialog
 * listing every organization member. onAttach stores the context, and onCreateView builds the
 * views, reads the ids and token from PrefsManager and, when online, calls getPeopleList. The add
 * button opens addMemberDialog, which calls getAllPeople. Both requests go through NetworkManager
 * with this fragment as the listener and a request id ("2" or "4"), so onSuccess and onFailure
 * branch on that id. One shared progress dialog is shown before each request and dismissed by the
 * callbacks.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Adapter.AllPeopleRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.HierarchyRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.HierarchyModel;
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

/**
 * Implements ResponseListner so NetworkManager can hand each response back with the request id it
 * was created with.
 */
public class PeopleFrag extends Fragment implements ResponseListner {

    private RecyclerView peoplelist;
    /**
     * Set in onAttach and used for the database helper, dialogs, adapters and toasts; the logout
     * branch casts it to Activity, so it must be the host activity.
     */
    private Context mContext;
    private Activity activity;
    private LinearLayoutManager llm;
    TextView teamName, teamDesc;
    LinearLayout recyclerLayout, emptyLayout,noMemberlayout,memberRecyclerLayout;
    private HierarchyRecViewAdapter mAdapter;
    /**
     * Shared by both requests, so a later request reuses whatever title and message an earlier one
     * set.
     */
    private ProgressDialog dialog;
    String teamId, userid, orgid, token;
    DataBaseHelper db;
    /**
     * Rebuilt from scratch on every successful "2" response, so it never holds members from an
     * earlier load.
     */
    ArrayList<HierarchyModel> List;
    ArrayList<AllPeopleModel> ListPeople;
    RecyclerView allPeopleList;
    LinearLayoutManager llmpeople;
    AllPeopleRecViewAdapter mAdapterPeople;
    /**
     * Member counter written into teamName after each team-member parse.
     */
    int  cout=0;
    public PeopleFrag() {
        // Required empty public constructor
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext=context;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.fragment_people, container, false);

        // Each read defaults to an empty string, and the empty value is sent as-is in the request
        // parameters.
        teamId=PrefsManager.read("Parent_Team_ID", "");
        db=new DataBaseHelper(mContext);
        token = PrefsManager.read("UserToken", "");
        userid=PrefsManager.read("UserId","");
        orgid=PrefsManager.read("orgid","");

        teamName=(TextView)v.findViewById(R.id.teamName);
        teamDesc=(TextView) v.findViewById(R.id.teamDesc);
        teamDesc.setVisibility(View.GONE);
        recyclerLayout=(LinearLayout)v.findViewById(R.id.recyclerLayout);
        emptyLayout=(LinearLayout)v.findViewById(R.id.emptyLayout);
        noMemberlayout=(LinearLayout)v.findViewById(R.id.noMemberlayout);
        memberRecyclerLayout=(LinearLayout)v.findViewById(R.id.memberRecyclerLayout);
        v.findViewById(R.id.addMemberBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMemberDialog();
            }
        });

        // Not cancelable, so the spinner blocks the screen until a callback dismisses it.
        dialog = new ProgressDialog(mContext,R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);


        //Peoplelist Recylerview call
        peoplelist = (RecyclerView)v.findViewById(R.id.peoplelist);
        llm = new LinearLayoutManager(mContext);
        peoplelist.setItemAnimator(new DefaultItemAnimator());
        peoplelist.setLayoutManager(llm);

        // When offline no request is sent and the dialog is never shown; the list keeps whatever
        // the layout shows by default.
        boolean isInternetPresent = Utilss.IsInternetAvailable(mContext);
        if (isInternetPresent) {
            getPeopleList();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        return v;
    }

    /**
     * Builds and shows the all-members dialog, then assigns allPeopleList; the "4" branch of
     * onSuccess sets its adapter on that field, so the field must be set before the response
     * arrives.
     */
    private void addMemberDialog() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View subView = inflater.inflate(R.layout.member_add_dialog, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(subView);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        allPeopleList = (RecyclerView)subView.findViewById(R.id.allPeopleList);
        llmpeople = new LinearLayoutManager(mContext);
        allPeopleList.setItemAnimator(new DefaultItemAnimator());
        allPeopleList.setLayoutManager(llmpeople);

        Button btn_save = (Button) subView.findViewById(R.id.saveBtn);
        // Both buttons only dismiss the dialog; nothing is sent to the server from here.
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        Button btn_cancel = (Button) subView.findViewById(R.id.cancelBtn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Called last, after allPeopleList has its layout manager, so the response has a ready
        // list to fill.
        getAllPeople();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getPeopleList() {
        // Shows the shared spinner and asks for the VIEW_TEAM_MEMBERS process; the reply arrives
        // in onSuccess under id "2".
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "VIEW_TEAM_MEMBERS");
        params.put("userid", userid);
        params.put("orgid", orgid);
        params.put("teamid", teamId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        // The "2" is the request id that onSuccess matches to parse team members.
        new NetworkManager(getActivity(), this, "2", Constant.HomeUrl, params, token);

    }

    private void getAllPeople() {
        // The message set here stays on the shared dialog, so a later getPeopleList call also
        // shows "Loading All People".
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMessage("Loading All People");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process","LIST_ALL_ORG_MEMBERS");
        params.put("userid", userid);
        params.put("org_id", orgid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp",Constant.whichapp);

        // The "4" routes the reply to the all-members branch of onSuccess.
        new NetworkManager(getActivity(), this, "4", Constant.HomeUrl, params, token);
    }


    @Override
    public void onSuccess(JSONObject response, String request_id) {
        Log.e("PeopleListRes", response.toString());
        try {
            // When a "-1" response carries rescode "2", the session is ended: prefs are cleared,
            // the local database is deleted, LocationService is stopped and the login screen is
            // started. With any other rescode nothing happens, and the spinner is left as it is.
            if (request_id.equals("-1")) {

                try {
                    String rescode = response.getString("rescode");
                    if (rescode.equals("2")) {
                        String message = response.getString("message");
                        Toasty.success(mContext, "" + message, Toast.LENGTH_LONG).show();
                        PrefsManager.write("islogin", "false");
                        PrefsManager.clear();
                        // The database is deleted before the activity is finished, while mContext
                        // is still usable.
                        db.deleteDatabase(mContext);
                        Intent stopLoc = new Intent(mContext, LocationService.class);
                        ((Activity) mContext).stopService(stopLoc);
                        ((Activity) mContext).finish();
                        Intent i=new Intent(mContext, LoginActivity.class);
                        startActivity(i);
                        ((Activity) mContext).finish();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (request_id.equals("2")) {

                // Any key missing from the response or from an element makes getString throw. The
                // outer catch then ends the whole parse, closes the dialog and shows the error.
                String rescode = response.getString("rescode");
                // Only rescode "1" is parsed; any other code falls to the else branch, which shows
                // the server's message.
                if (rescode.equals("1")) {

                    List = new ArrayList<HierarchyModel>();
                    JSONArray job = response.getJSONArray("data");
                    // isNull(0) is true both for an empty array and for a JSON null first element,
                    // so data [] shows the no-member layout instead of an empty list.
                    if(job.isNull(0)){
                        memberRecyclerLayout.setVisibility(View.GONE);
                        noMemberlayout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }else{
                        cout = 0;
                        for (int i = 0; i < job.length(); i++) {
                            // cout is reset before each parse, so teamName shows the number of
                            // members in this response.
                            cout++;
                            HierarchyModel model = new HierarchyModel();
                            JSONObject c = job.getJSONObject(i);

                            model.team_id = c.getString("team_id");
                            model.team_mem_id = c.getString("team_mem_id");
                            model.is_supervisor = c.getString("is_supervisor");
                            model.mem_image = c.getString("mem_image");
                            model.sub_id = c.getString("sub_id");
                            model.mem_designation = c.getString("mem_designation");
                            model.mem_name = c.getString("mem_name");
                            model.mem_status = c.getString("mem_status");
                            model.sub_email = c.getString("sub_email");
                            model.loc_lat = c.getString("loc_lat");
                            model.loc_lng = c.getString("loc_lng");
                            model.loc_text = c.getString("loc_text");
                            model.member_added_dtm = c.getString("member_added_dtm");

                            List.add(model);
                        }
                        dialog.dismiss();

                        // A new adapter replaces the previous one on each load, so the screen
                        // always reflects the latest response.
                        mAdapter = new HierarchyRecViewAdapter(mContext,List);
                        peoplelist.setAdapter(mAdapter);
                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);


                        // For example, a data array of three members sets teamName to "3".
                        teamName.setText(String.valueOf(cout));
                    }



                } else {
                    dialog.dismiss();
                    // If the response has no "message" key, getString throws, and the outer catch
                    // shows the exception text instead.
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            }

            else if (request_id.equals("4")) {

                String rescode = response.getString("rescode");
                if (rescode.equals("1")) {
                    // Unlike the team branch, there is no empty check here; an empty data array
                    // simply gives an empty adapter.
                    ListPeople = new ArrayList<AllPeopleModel>();
                    JSONArray job = response.getJSONArray("data");
                    for (int i = 0; i < job.length(); i++) {
                        AllPeopleModel model = new AllPeopleModel();
                        JSONObject c = job.getJSONObject(i);

                        model. org_member_id = c.getString("org_member_id");
                        model.sub_id = c.getString("sub_id");
                        model.member_image = c.getString("member_image");
                        model.member_msidn = c.getString("member_msidn");
                        model.mem_name = c.getString("mem_name");
                        model.org_id = c.getString("org_id");
                        model.mem_designation = c.getString("mem_designation");
                        model.member_role_id = c.getString("member_role_id");
                        model.member_role_name = c.getString("member_role_name");
                        model.member_email = c.getString("member_email");
                        model.member_status = c.getString("member_status");
                        model.reporting_to = c.getString("reporting_to");
                        model.reporting_to_name = c.getString("reporting_to_name");
                        model.loc_lat = c.getString("loc_lat");
                        model.loc_lng = c.getString("loc_lng");
                        model.loc_text = c.getString("loc_text");
                        model.member_sdt = c.getString("member_sdt");


                        ListPeople.add(model);
                    }

                    mAdapterPeople = new AllPeopleRecViewAdapter(mContext,ListPeople);
                    // Uses allPeopleList from the most recent addMemberDialog call, since this
                    // request is only started there.
                    allPeopleList.setAdapter(mAdapterPeople);
                    // Dismissed after the adapter is set, so the spinner covers the whole parse.
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            }
            else {
                // For a request id this fragment does not know, the server's message is shown as
                // an error.
                dialog.dismiss();
                String message = response.getString("message");
                Utilss.showErrorDialog(mContext, message);
            }
        } catch (JSONException j) {
            // One bad key or element stops the whole parse; models already built are dropped,
            // because the adapter is only set after the loop.
            j.printStackTrace();
            dialog.dismiss();
            Utilss.showErrorDialog(mContext, j.getMessage());
        }
    }

    @Override
    public void onFailure(String response, String request_id) {
        // Any transport failure, for either request, dismisses the shared spinner and shows the
        // raw failure text in an error dialog.
        dialog.dismiss();
        String RawResponse = response.toString();
        Utilss.showErrorDialog(mContext, RawResponse);
    }
}
