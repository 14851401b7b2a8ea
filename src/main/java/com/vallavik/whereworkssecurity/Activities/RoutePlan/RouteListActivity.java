/*
 * Shows the member's route plans and first pushes offline-queued route actions to the server, one
 * row at a time. When online, onCreate starts a chain: queued arrivals, then meeting starts, then
 * meeting completions, then survey answers are each sent, and each reply deletes the sent row from
 * DataBaseHelper before the same stage runs again. When a stage's queue is empty, the next stage
 * runs; after the survey stage, the route-plan list is fetched, cached and shown. That reply
 * triggers the child-visit fetch, which in turn fetches the survey questions for each child visit.
 * When offline, only the cached route plans are loaded from the database. Every NetworkManager
 * reply comes back through onSuccess or onFailure, keyed by the string request code.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.vallavik.whereworkssecurity.Adapter.Route.RouteListRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.RouteListModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingCompleteModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingStartModel;
import com.vallavik.whereworkssecurity.Model.RouteModel;
import com.vallavik.whereworkssecurity.Model.RouteSurveyAddModel;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListner so that each NetworkManager request started here reports back to
 * onSuccess or onFailure with the request code it was given ("1", "11", "100" or "111" to "114").
 */
public class RouteListActivity extends AppCompatActivity implements ResponseListner {
    /**
     * Stays null until a list has been loaded from the server or the database, which is why the
     * search listener checks it before filtering.
     */
    private RouteListRecViewAdapter mAdapter;
    private ProgressDialog dialog;

    /**
     * Read once in onCreate from PrefsManager with "" as the default, then sent with most
     * requests; userToken goes in as the access token.
     */
    String userToken, userId,orgMemId,orgId;

    /**
     * Counts the route plans shown in counterTV; the server path increments it per record, the
     * offline path sets it to the list size.
     */
    int visitCount = 0;

    private RecyclerView routeRV;
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty so that getPlanListFromDB can append to it; a successful server reply replaces
     * it with a new list.
     */
    ArrayList<RouteListModel> visitList = new ArrayList<>();
    /**
     * Child-visit rows from the "11" reply, built only to be written to the database in
     * addPlanDetailInDB.
     */
    ArrayList<RouteModel> planDetailList;

    LinearLayout recyclerLayout, emptyLayout, searchLayout;

    ShimmerFrameLayout shimmer_view_container;
    DataBaseHelper db;

    SearchView searchView;
    /**
     * Toggle for the search bar: 0 means searchLayout is hidden, 1 means it is shown.
     */
    int searchState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_list);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow restarts MainActivity in a cleared task, so this screen is not
                // left on the back stack.
                Intent intent = new Intent(RouteListActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        TextView tb_text = (TextView) findViewById(R.id.toolbarTitle);
        tb_text.setText("Route Plans");

        db = new DataBaseHelper(RouteListActivity.this);

        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // Not cancelable, so the dialog stays up until code dismisses it; the online chain
        // dismisses it at several points along the way.
        dialog = new ProgressDialog(this, R.style.MyThemeTrans);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userToken = PrefsManager.read("UserToken", "");
        userId = PrefsManager.read("UserId", "");

        orgMemId = PrefsManager.read("org_member_id", "");
        orgId = PrefsManager.read("orgid", "");

        Log.e("userid", userId);

        Log.e("userorgid", orgId);
        Log.e("userorgmemId", orgMemId);

        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);

        routeRV = (RecyclerView) findViewById(R.id.routeRV);

        layoutManager = new LinearLayoutManager(RouteListActivity.this);
        routeRV.setItemAnimator(new DefaultItemAnimator());
        routeRV.setLayoutManager(layoutManager);

        // Online, the queue-drain chain runs first and the plan list is fetched only at its end;
        // offline, the screen shows only what an earlier online run cached.
        if (Utilss.IsInternetAvailable(RouteListActivity.this)) {
            dialog.show();

            getAllRouteMeetingStart();
        } else {
            getPlanListFromDB();
        }

        searchView = findViewById(R.id.mSearch);
        // Expanded by default but with focus cleared, so the query field is visible without being
        // focused when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.clearFocus();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
              @Override
              public boolean onQueryTextSubmit(String query) {
                  return false;
              }

              @Override
              public boolean onQueryTextChange(String newText) {
                  // Text changes that arrive before any list has loaded are ignored, because no
                  // adapter exists yet to filter.
                  if (mAdapter != null) {
                      mAdapter.getFilter().filter(newText);
                  }
                  return false;
              }
          }
        );
    }

    /**
     * Final step of the online chain, reached from getAllVisitSurvey once every queue is empty;
     * the reply arrives as request code "1".
     */
    private void getPlanList() {
        shimmer_view_container.startShimmerAnimation();
        dialog.show();
        Map<String, String> param = new HashMap<>();

        param.put("process", "VIEW_ROUTEPLAN_BY_MEMBER_ID");
        param.put("userid", userId);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("mem_id", orgMemId);
        param.put("org_id", orgId);

        // The instance is not kept; the reply is routed back through this activity's onSuccess or
        // onFailure with code "1".
        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "1", Constant.HomeUrl, param, userToken);
    }

    @SuppressLint("NewApi")
    @Override
    public void onSuccess(JSONObject responseBody, String requestCode) {
        Log.e("RouteListResponse", responseBody.toString());

        shimmer_view_container.stopShimmerAnimation();
        try {
            // A rescode of "1" means records came back; any other value goes to the branch that
            // reads the message field.
            if (requestCode.equals("1")) {
                String responseCode = responseBody.getString("rescode");
                if (responseCode.equals("1")) {

                    // A new list, so a reply never mixes with rows added earlier from the
                    // database.
                    visitList = new ArrayList<>();
                    JSONArray jsonArray = responseBody.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RouteListModel model = new RouteListModel();
                        JSONObject object = jsonArray.getJSONObject(i);

                        model.visit_id = object.getString("visit_id");
                        model.visit_title = object.getString("visit_title");
                        model.visit_desc = object.getString("visit_desc");
                        model.visit_count = object.getString("visit_count");
                        model.creator_id = object.getString("creator_id");
                        model.foreign_type = object.getString("foreign_type");
                        model.foreign_id = object.getString("foreign_id");
                        model.visit_status = object.getString("visit_status");
                        model.visit_sdt = object.getString("visit_sdt");
                        model.entity_name = object.getString("entity_name");
                        model.loc_id = object.getString("loc_id");
                        model.loctext = object.getString("loctext");
                        model.loc_desc = object.getString("loc_desc");
                        model.loc_lat = object.getString("loc_lat");
                        model.loc_lon = object.getString("loc_lon");


                        visitList.add(model);

                        // These view updates sit inside the loop, so the search icon appears and
                        // textOther is hidden only when the reply holds at least one record.
                        TextView otherTV = findViewById(R.id.textOther);
                        otherTV.setVisibility(View.GONE);

                        ImageView searchIMG = findViewById(R.id.searchLayoutToolbar);
                        searchIMG.setVisibility(View.VISIBLE);
                        searchIMG.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each tap flips searchState; from 0 it shows the bar and requests
                                // focus on the SearchView, and from 1 it hides the bar.
                                if (searchState == 0) {
                                    searchView.requestFocus();
                                    searchLayout.setVisibility(View.VISIBLE);
                                    searchState = 1;
                                } else {
                                    searchLayout.setVisibility(View.GONE);
                                    searchState = 0;
                                }
                            }
                        });

                        // Incremented per record, so a reply with 3 records ends with counterTV
                        // showing "3".
                        visitCount++;
                        String count = String.valueOf(visitCount);
                        TextView counterTV = findViewById(R.id.counterTV);
                        counterTV.setText(count);
                    }

                    // Caches the list so that getPlanListFromDB can show it on a later launch
                    // without a network connection.
                    addRouteInDB(visitList);

                    // Starts the child-visit request ("11") after the list has been stored but
                    // before it is shown.
                    getAllVisitDetail();

                    shimmer_view_container.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);
                    mAdapter = new RouteListRecViewAdapter(RouteListActivity.this, visitList);
                    routeRV.setAdapter(mAdapter);
                } else {
                    // Child visits are still fetched when the plan list comes back empty or with
                    // an error.
                    getAllVisitDetail();


                    String message = responseBody.getString("message");

                    // "No record found!" is treated as a normal empty result, so only other
                    // messages open an error dialog.
                    if (!message.equals("No record found!"))
                        Utilss.showErrorDialog(RouteListActivity.this, message);

                    dialog.dismiss();
                    shimmer_view_container.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                }
            } else if (requestCode.equals("11")) {
                String responseCode = responseBody.getString("rescode");
                if (responseCode.equals("1")) {

                    planDetailList = new ArrayList<>();
                    JSONArray jsonArray = responseBody.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RouteModel model = new RouteModel();
                        JSONObject object = jsonArray.getJSONObject(i);

                        model.sub_visit_id = object.getString("sub_visit_id");
                        model.visit_id = object.getString("visit_id");
                        model.visit_sdt = object.getString("visit_sdt");
                        model.visit_status = object.getString("visit_status");
                        model.loc_id = object.getString("loc_id");
                        model.doctor_name = object.getString("entity_name");
                        model.loc_Latitude = object.getString("loc_lat");
                        model.loc_Longitude = object.getString("loc_lng");
                        model.loc_desc = object.getString("loc_desc");
                        model.loctext = object.getString("loc_text");
                        model.loc_city_name = object.getString("loc_city_name");
                        model.loc_city_id = object.getString("loc_city_id");
                        model.task_id = object.getString("task_id");
                        model.duration = object.getString("duration");
                        model.visit_done_one_time = object.getString("visit_done_one_time");

                        planDetailList.add(model);


                        // Each child visit fires its own survey request, with task_id sent as
                        // survey_id; the requests do not wait for each other, so their "100"
                        // replies may come back in any order.
                        getSurveyList(object.getString("task_id"));



                    }
                    // Stores every child visit and dismisses the dialog; with rescode other than
                    // "1", nothing is stored and only the dialog is dismissed.
                    addPlanDetailInDB(planDetailList);

                } else {
                    String message = responseBody.getString("message");

                    dialog.dismiss();
                }
            } else if (requestCode.equals("111")) {
                try {
                    String responseCode = responseBody.getString("rescode");
                    if (responseCode.equals("1")) {
                        String message = responseBody.getString("message");


                        if (db.deleteRouteMeetingStart(acceptVisitId)) {
                            getAllRouteMeetingStart();
                        }

                    } else {
                        dialog.dismiss();
                        String message = responseBody.getString("message");


                        if (db.deleteRouteMeetingStart(acceptVisitId)) {
                            getAllRouteMeetingStart();
                        }
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (requestCode.equals("112")) {
                try {
                    String responseCode = responseBody.getString("rescode");
                    if (responseCode.equals("1")) {
                        String message = responseBody.getString("message");


                        if (db.deleteRouteMeetingAccept(startVisitId)) {

                            getAllVisitMeetingAccept();
                        }
                    } else {
                        dialog.dismiss();
                        String message = responseBody.getString("message");


                        if (db.deleteRouteMeetingAccept(startVisitId)) {

                            getAllVisitMeetingAccept();
                        }
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            } else if (requestCode.equals("113")) {

                try {
                    String responseCode = responseBody.getString("rescode");
                    if (responseCode.equals("1")) {
                        String message = responseBody.getString("message");

                        if (db.deleteRouteMeetingComplete(completeVisitId)) {

                            getAllVisitMeetingComplete();
                        }
                    } else {
                        dialog.dismiss();
                        String message = responseBody.getString("message");

                        if (db.deleteRouteMeetingComplete(completeVisitId)) {

                            getAllVisitMeetingComplete();
                        }
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (requestCode.equals("114")) {

                try {
                    String responseCode = responseBody.getString("rescode");
                    if (responseCode.equals("1")) {
                        String message = responseBody.getString("message");

                        if (db.deleteRouteSurveyAddByTime(surveyCompleteTime)) {

                            getAllVisitSurvey();
                        }
                    } else {
                        dialog.dismiss();
                        String message = responseBody.getString("message");

                        if (db.deleteRouteSurveyAddByTime(surveyCompleteTime)) {

                            getAllVisitSurvey();
                        }
                    }

                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
            else if (requestCode.equals("100")) {

                dialog.dismiss();
                String responseCode = responseBody.getString("rescode");
                if (responseCode.equals("1")) {

                    // Replaced again for each survey inside the loop, so each addRouteSurvey call
                    // receives only that survey's questions.
                    ListQuestions = new ArrayList<SurveyDetailModel>();


                    JSONArray jsonArray = responseBody.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {


                        SurveyDetailModel holder = new SurveyDetailModel();
                        JSONObject innerObject = (JSONObject) jsonArray.get(i);

                        // Keeps only the survey id of the last survey in the reply.
                        suvery = innerObject.getString("surveyid");
                        ListQuestions = new ArrayList<SurveyDetailModel>();

                        JSONArray quejsonarry = innerObject.getJSONArray("survey_questions");
                        // Each question becomes one SurveyDetailModel. For example, a reply with
                        // two surveys of 3 and 2 questions makes two addRouteSurvey calls, with 3
                        // and then 2 models.
                        for (int k = 0; k <quejsonarry.length(); k++) {
                            SurveyDetailModel holder1 = new SurveyDetailModel();
                            JSONObject innerques = (JSONObject) quejsonarry.get(k);
                            holder1.question_id = innerques.getString("question_id");
                            holder1.question_type = innerques.getString("question_type");
                            holder1.question_title = innerques.getString("question_title");
                            holder1.question_option1 = innerques.getString("question_option1");
                            holder1.question_option2 = innerques.getString("question_option2");
                            holder1.question_option3 = innerques.getString("question_option3");
                            holder1.question_option4 = innerques.getString("question_option4");
                            holder1.surveyid = innerques.getString("survey_id");

                            ListQuestions.add(holder1);
                        }
                        db.addRouteSurvey(ListQuestions);

                    }



                } else {

                    String message = responseBody.getString("message");
                }

            } else {
                String message = responseBody.getString("message");

                if (!message.equals("No record found!"))
                    Utilss.showErrorDialog(RouteListActivity.this, message);

                dialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String responseBody, String code) {

        Utilss.showErrorDialog(RouteListActivity.this, responseBody.toString());
        dialog.dismiss();
        shimmer_view_container.stopShimmerAnimation();
        shimmer_view_container.setVisibility(View.GONE);
        if (code.equals("1")) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches call addRoutePlan with the whole list, so the rows are written whether or not
     * the table already holds route plans.
     */
    public void addRouteInDB(ArrayList<RouteListModel> visitList){
        ArrayList<RouteListModel> visitModel=new ArrayList<>();
        if(db.getAllRoutePlan().isEmpty()){
            db.addRoutePlan(visitList);
        }else{
            db.addRoutePlan(visitList);
        }

    }

    /**
     * Besides storing the child visits, this is where the online flow dismisses the progress
     * dialog after a successful "11" reply.
     */
    public void addPlanDetailInDB(ArrayList<RouteModel> planDetailList){
        ArrayList<RouteModel> planModel=new ArrayList<>();
        if(db.getAllRouteDetailPlan().isEmpty()){
            db.addRouteDetailPlan(planDetailList);
        }else{
            db.addRouteDetailPlan(planDetailList);
        }

        dialog.dismiss();
    }

    /**
     * Offline path from onCreate; shows the empty layout when nothing has been cached yet, and
     * otherwise shows the cached plans with counterTV set to their count.
     */
    public void getPlanListFromDB(){
        ArrayList<RouteListModel> visitModel=new ArrayList<>();
        visitModel.addAll(db.getAllRoutePlan());
        if(visitModel.isEmpty()) {

            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);

        }else {

            // Appends to the field list, which is still empty at this point when called from
            // onCreate.
            visitList.addAll(visitModel);

            visitCount =visitModel.size();
            String count = String.valueOf(visitCount);
            TextView counterTV = findViewById(R.id.counterTV);
            counterTV.setText(count);

            shimmer_view_container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            mAdapter = new RouteListRecViewAdapter(RouteListActivity.this, visitList);
            routeRV.setAdapter(mAdapter);
        }

    }

    /**
     * Fetches the child visits of the member's route plans; called from both branches of the "1"
     * reply and answered as "11".
     */
    private void getAllVisitDetail(){

        Map<String, String> param = new HashMap<>();

        param.put("process", "VIEW_CHILD_VISITS");
        param.put("userid", userId);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);

        param.put("mem_id", orgMemId);
        param.put("org_id", orgId);

        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "11", Constant.HomeUrl, param, userToken);

    }

    /**
     * First stage of the queue drain. Only the head row is sent; the reply handler deletes it and
     * calls this method again. For example, with rows A and B queued: A is sent, the "111" reply
     * deletes A, B is sent, its reply deletes B, and the third call finds the queue empty and
     * moves to the accept stage.
     */
    public void getAllRouteMeetingStart(){
        ArrayList<RouteMeetingStartModel> meetingStartModelList = new ArrayList<>();

        meetingStartModelList.addAll(db.getAllRouteMeetingStart());

        if(meetingStartModelList.isEmpty()) {

            getAllVisitMeetingAccept();

        } else {


            RouteMeetingStartModel meetingStartModel = meetingStartModelList.get(0);


            addMeetingStart(meetingStartModel);


        }

    }

    /**
     * Sends one queued arrival with the coordinates, date and time stored when it was queued.
     */
    void addMeetingStart(RouteMeetingStartModel meetingStartModel) {

        Map<String, String> param = new HashMap<>();

        param.put("process", "ARRIVE_ROUTEPLAN");
        param.put("userid", userId);
        param.put("visit_id", meetingStartModel.visitId);
        param.put("mem_id", meetingStartModel.memId);
        param.put("rep_lat", meetingStartModel.userLat);
        param.put("rep_lng", meetingStartModel.userLng);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("meeting_date", meetingStartModel.date);
        param.put("meeting_time", meetingStartModel.time);


        // Saved in a field because the reply brings back only the response and request code; "111"
        // uses it to delete this row.
        acceptVisitId=meetingStartModel.visitId;
        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "111", Constant.HomeUrl, param, userToken);



    }

    /**
     * Second stage, same pattern as getAllRouteMeetingStart: send the head of the accept queue, or
     * move to the complete stage when it is empty.
     */
    public void getAllVisitMeetingAccept(){
        ArrayList<RouteMeetingAcceptModel> meetingAcceptModelList = new ArrayList<>();

        meetingAcceptModelList.addAll(db.getAllRouteMeetingAccept());

        if(meetingAcceptModelList.isEmpty()) {

            getAllVisitMeetingComplete();

        } else {


            RouteMeetingAcceptModel meetingAcceptModel = meetingAcceptModelList.get(0);


            addMeetingAccept(meetingAcceptModel);

        }

    }

    /**
     * Unlike addMeetingStart, this also sends org_id, read again from preferences rather than from
     * the orgId field.
     */
    void addMeetingAccept(RouteMeetingAcceptModel meetingAcceptModel){
        Map<String, String> param = new HashMap<>();

        param.put("process", "ROUTEPLAN_MEETING_STARTED");
        param.put("userid", userId);
        param.put("visit_id", meetingAcceptModel.visitId);
        param.put("mem_id", meetingAcceptModel.memId);
        param.put("rep_lat", meetingAcceptModel.userLat);
        param.put("rep_lng", meetingAcceptModel.userLng);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("org_id", PrefsManager.read("orgid", ""));
        param.put("meeting_date", meetingAcceptModel.date);
        param.put("meeting_time", meetingAcceptModel.time);


        // Used by the "112" reply to delete this row.
        startVisitId=meetingAcceptModel.visitId;


        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "112", Constant.HomeUrl, param, userToken);

    }

    /**
     * Third stage: send the head of the complete queue, or move to the survey stage when it is
     * empty.
     */
    public void getAllVisitMeetingComplete(){
        ArrayList<RouteMeetingCompleteModel> meetingCompleteModelList = new ArrayList<>();

        meetingCompleteModelList.addAll(db.getAllRouteMeetingComplete());

        if(meetingCompleteModelList.isEmpty()) {

            getAllVisitSurvey();

        } else {


            RouteMeetingCompleteModel meetingCompleteModel = meetingCompleteModelList.get(0);


            addMeetingComplete(meetingCompleteModel);

        }

    }

    void addMeetingComplete(RouteMeetingCompleteModel meetingCompleteModel){
        Map<String, String> param = new HashMap<>();

        param.put("process", "ROUTEPLAN_MEETING_COMPLETED");
        param.put("userid", userId);
        param.put("visit_id", meetingCompleteModel.visitId);
        param.put("mem_id", meetingCompleteModel.memId);
        param.put("rep_lat", meetingCompleteModel.userLat);
        param.put("rep_lng", meetingCompleteModel.userLng);
        param.put("plattype", Constant.plattype);
        param.put("whichapp", Constant.whichapp);
        param.put("org_id", PrefsManager.read("orgid", ""));
        param.put("meeting_date", meetingCompleteModel.date);
        param.put("meeting_time", meetingCompleteModel.time);

        // Used by the "113" reply to delete this row.
        completeVisitId=meetingCompleteModel.visitId;


        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "113", Constant.HomeUrl, param, userToken);

    }

    /**
     * Each holds the key of the single row currently in flight in its stage; the chain sends one
     * row per stage at a time, so one value per field is enough.
     */
    String acceptVisitId,startVisitId,completeVisitId,surveyCompleteTime;

    // ==========================================GET SURVEY QUESTION========================================
    private void getSurveyList(String surveyId) {

        // Shown once per child visit; the "100" reply dismisses it.
        dialog.show();
        Map<String, String> param = new HashMap<>();

        param.put("process", "LIST_SERVEY_BY_ID");

        param.put("userid", userId);
        param.put("plattype", Constant.plattype);

        param.put("survey_id", surveyId);
        param.put("survey_type", "3");


        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "100", Constant.HomeUrl, param, userToken);
    }
    /**
     * Rebuilt for each survey in the "100" reply before being written to the database.
     */
    ArrayList<SurveyDetailModel> ListQuestions;
    String suvery;
    /**
     * Last stage of the queue drain; when no survey answers are left, getPlanList loads the fresh
     * route-plan list.
     */
    public void getAllVisitSurvey(){
        ArrayList<RouteSurveyAddModel> surveyAddModelList = new ArrayList<>();

        surveyAddModelList.addAll(db.getAllRouteSurveyAdd());

        if(surveyAddModelList.isEmpty()) {
            getPlanList();

        } else {

            RouteSurveyAddModel visitMeetingModel = surveyAddModelList.get(0);

            // Only the exact value "no" goes through NetworkManager; any other value is sent as a
            // multipart upload with the file.
            if(visitMeetingModel.isImage.equals("no")){
                addSurveyResult(visitMeetingModel);
            }else{
                uploadAnswerImage(visitMeetingModel);
            }




        }

    }

    /**
     * Sends one text-only survey answer; the reply comes back as "114".
     */
    void addSurveyResult(final RouteSurveyAddModel visitMeetingModel) {

        Map<String, String> param = new HashMap<>();

        param.put("process", "ADD_ANSWER");
        param.put("userid", userId);
        param.put("plattype", Constant.plattype);
        param.put("survey_id", visitMeetingModel.survey_id);
        param.put("question_id", visitMeetingModel.question_id);
        param.put("answer", visitMeetingModel.answer);
        param.put("answer_option", visitMeetingModel.answer_option);
        param.put("attempt_lat", visitMeetingModel.attempt_lat);
        param.put("attempt_lng", visitMeetingModel.attempt_lng);
        param.put("attempt_address", visitMeetingModel.attempt_address);
        param.put("foreign_id", visitMeetingModel.foreign_id);

        // The stored date_time is the key used to delete this answer row once the reply arrives.
        surveyCompleteTime=visitMeetingModel.date_time;



        NetworkManager networkManager = new NetworkManager(RouteListActivity.this, this, "114", Constant.HomeUrl, param, userToken);


    }

    /**
     * Runs the blocking OkHttp call off the main thread. It does not go through NetworkManager, so
     * onSuccess and onFailure are never called for it; the result comes back through
     * deleteUploadedSurvey on the main thread.
     */
    private void uploadAnswerImage(final RouteSurveyAddModel visitMeetingModel) {

        // Shown on the calling thread before the worker starts.
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Set on the worker thread and read later by deleteUploadedSurvey on the main thread.
                surveyCompleteTime=visitMeetingModel.date_time;

                final String responseString;

                // The stored file value is parsed as a URI and only its path is used to open the
                // local file.
                Uri uri = Uri.parse(visitMeetingModel.file);


                String p = "";
                final File file = new File(uri.getPath());
                p = file.getAbsolutePath();
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Each timeout is set to 100 seconds for this upload; this client is built
                // separately from NetworkManager.
                builder.connectTimeout(100, TimeUnit.SECONDS);
                builder.readTimeout(100, TimeUnit.SECONDS);
                builder.writeTimeout(100, TimeUnit.SECONDS);
                client = builder.build();



                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/mixed"), file);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", p.substring(p.lastIndexOf("/") + 1), requestBody)
                        .addFormDataPart("process", "ADD_ANSWER")
                        .addFormDataPart("userid", userId)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("survey_id", visitMeetingModel.survey_id)
                        .addFormDataPart("question_id", visitMeetingModel.question_id)
                        .addFormDataPart("answer", visitMeetingModel.answer)
                        .addFormDataPart("answer_option", visitMeetingModel.answer_option)
                        .addFormDataPart("attempt_lat", visitMeetingModel.attempt_lat)
                        .addFormDataPart("attempt_lng", visitMeetingModel.attempt_lng)
                        .addFormDataPart("attempt_address", visitMeetingModel.attempt_address)
                        .addFormDataPart("foreign_id", visitMeetingModel.foreign_id)

                        .build();

                // Carries the same token as the NetworkManager requests, in the x-access-token
                // header.
                Request postRequest = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(multipartBody)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", userToken)
                        .build();


                try {
                    Response response = client.newCall(postRequest).execute();
                    // A non-2xx status closes the response and throws, so control jumps to the
                    // IOException handler below.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Error : " + response);
                    }
                    dialog.dismiss();
                    Log.e("response", response.message());
                    try {
                        // The body can be read only once, so it is parsed straight into a
                        // JSONObject.
                        JSONObject imageObject = new JSONObject(response.body().string());
                        String code = imageObject.getString("rescode");
                        // Both rescode branches end in deleteUploadedSurvey, so the row is deleted
                        // whether the server accepts the answer or not.
                        if (code.equals("1")) {


                            responseString=imageObject.getString("message");
                            Log.e("Message",responseString);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // UI code goes here
                                    deleteUploadedSurvey();

                                }
                            });

                        } else {
                            final String message = imageObject.getString("message");
                            Log.e("Message else",message);
                            // The inner post only delays deleteUploadedSurvey by one more main-thread
                            // message; the result is the same as in the success branch.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // UI code goes here
                                    Log.e("Message else",message);

                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // UI code goes here
                                            deleteUploadedSurvey();
                                        }
                                    });
                                }
                            });

                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or has no rescode or message, ends here
                        // without deleteUploadedSurvey, so the row stays queued.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // On IOException deleteUploadedSurvey is not called, so the row stays queued
                    // and the chain stops here.
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                 dialog.dismiss();
                }


            }

        }).start();

    }
    /**
     * Runs on the main thread after an image upload; deletes the row by surveyCompleteTime and, if
     * a row was removed, sends the next queued answer or falls through to getPlanList.
     */
    public void deleteUploadedSurvey(){
        if (db.deleteRouteSurveyAddByTime(surveyCompleteTime)) {

            getAllVisitSurvey();
        }

    }
}
