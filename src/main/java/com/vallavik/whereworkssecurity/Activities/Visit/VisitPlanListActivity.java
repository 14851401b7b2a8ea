/*
 * Shows the member's visit plans for the date picked on a calendar, after first sending queued
 * offline visit actions to the server and refreshing the local store. Requests go out through
 * NetworkManager, and replies come back to onSuccess keyed by a request-code string. Each reply
 * branch starts the next request, so the order is fixed inside the handlers rather than by the
 * caller. Fields such as acceptVisitId, editedAgenda and submitMom carry the queued item in flight
 * from the method that sends it to the branch that deletes it from DataBaseHelper, before that
 * queue is read again. The screen lists rows from the stored plans whose from-date text matches
 * the chosen day, and the search box filters whichever adapter was attached last.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.PlanRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.MomCommentModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanEntityModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingArriveModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingRejectModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class VisitPlanListActivity extends AppCompatActivity implements ResponseListner {

    /**
     * Status buckets filled while parsing the "1" reply. finalList joins them in the order new,
     * accepted, arrived, declined before they are stored.
     */
    ArrayList<PlanModel> newList, arrivedList, acceptedList, declineList, finalList;
    /**
     * Head rows of the "2" reply. The list grows by one per visit, and the whole list so far is
     * passed to db.addVisitDetails on every iteration.
     */
    ArrayList<PlanModel> planDetailList;
    /**
     * Both lists are reset once per "2" reply and grow across every visit in it. Each save passes
     * everything gathered so far, so rows from earlier visits are handed to the database again.
     */
    ArrayList<PlanDetailModel> agendaList, attendeesList;
    /**
     * Organisation members from the "4" reply, stored in one call at the end of the read chain.
     */
    ArrayList<AllPeopleModel> ListPeopleForAttendees;
    /**
     * ListAgenda gathers agenda comments and ListVisit gathers visit comments across all visits of
     * one "2" reply. Each is re-saved in full after every added row.
     */
    ArrayList<PlanDetailModel> ListAgenda , ListVisit;
    /**
     * Entity rows of the "1" reply. The list is created once per reply, not once per visit, so
     * each addVisitEntity call gets the entities of all visits parsed so far.
     */
    ArrayList<PlanEntityModel> ListEntity;
    boolean internet = false;
    DataBaseHelper db;
    /**
     * Session values read once in onCreate and sent with every request. userToken is the access
     * token given to NetworkManager and also sent as the x-access-token header on image uploads.
     */
    String userToken, userid, orgId, orgMemId;
    private ProgressDialog dialog;
    private LinearLayoutManager llm;
    private PlanRecViewAdapter mAdapter;
    private RecyclerView planlist;
    /**
     * Holds one slot per element of the "1" reply's data array, filled in the same order.
     */
    String[] visit_ids;
    ImageView addPlanBtn;
    /**
     * Each place that shows one of emptyLayout or recyclerLayout hides the other. searchLayout is
     * toggled by the toolbar search icon.
     */
    LinearLayout emptyLayout, recyclerLayout, searchLayout;
    int scheduleIndex;
    /**
     * ListFromDBToBeShown is the full stored plan list. listToBeLoaded is the subset for the
     * selected day and is the list the current adapter displays.
     */
    ArrayList<PlanModel> ListFromDBToBeShown, listToBeLoaded;
    SearchView sv;
    /**
     * Search toggle state: 0 means the search row is hidden, 1 means it is shown and the keyboard
     * is open.
     */
    int st = 0;
    CalendarView calendarView;
    /**
     * Starts at 0. getAllPlansFromDB builds the day list only while it is 0 and then raises it, so
     * later calls just refresh ListFromDBToBeShown.
     */
    int check;
    /**
     * Gate for calendar taps. It is 0 by default, set to 1 once plans are loaded, and set back to
     * 0 when the plan request returns no data, so taps before loading are ignored.
     */
    int dataCheck;
    /**
     * Keys of the queued row currently being sent. Each is set by the sending method and read by
     * the matching reply branch to delete exactly that row; submitMom holds the note's dateTime
     * value.
     */
    String acceptVisitId, rejectVisitId, arriveVisitId, submitMom;
    /**
     * Queued agenda rows in flight for request codes "116" and "117". Their ids are reused by the
     * reply branch to remove them from the queue.
     */
    PlanDetailModel editedAgenda, deletedAgenda;
    int visitIndex;
    ShimmerFrameLayout shimmer_view_container;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan);
        // The toolbar back arrow does the same as onBackPressed: it restarts MainActivity with
        // clearing flags and finishes this screen.
        ImageView back = (ImageView) findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(VisitPlanListActivity.this, MainActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newIntent);
                finish();
            }
        });



        TextView titleTV = (TextView) findViewById(R.id.toolbarTitle);
        titleTV.setText("Visits");




        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);



        // One dialog is shared by every request. It is not cancelable, so the user cannot dismiss
        // it mid-chain; the branches that end the chain or fail call dismiss.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);





        visitIndex = 0;
        scheduleIndex = 0;



        // A key missing from preferences yields an empty string, which is then sent as-is in every
        // request map.
        userToken = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgMemId = PrefsManager.read("org_member_id", "");
        orgId = PrefsManager.read("orgid", "");

        Log.e("userMemId", orgMemId);
        Log.e("userOrgId", orgId);
        Log.e("userId", userid);


        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        // The calendar view gets the primary colour as its background.
        calendarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);

        planlist = (RecyclerView) findViewById(R.id.planlist);
        // A vertical linear layout manager, so plans show as a single scrolling column.
        llm = new LinearLayoutManager(this);


        // The helper serves both as the cache of server data and as the queues of actions recorded
        // while offline.
        db = new DataBaseHelper(VisitPlanListActivity.this);

        planlist.setItemAnimator(new DefaultItemAnimator());
        planlist.setLayoutManager(llm);

        addPlanBtn = (ImageView) findViewById(R.id.addPlanBtn);
        // Opens the add screen with a plain startActivity. No result is returned here, so this
        // list is not rebuilt when that screen closes.
        addPlanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),
                        VisitPlanAddActivity.class);
                startActivity(intent);

            }
        });


        // Online: push queued offline actions first, then reload plans; offline: show stored plans
        if (Utilss.IsInternetAvailable(this)) {
            // The chain runs accept, reject, arrive, agenda edits, agenda deletes, MoM, plan list,
            // details, schedule, members.
            // Each step starts the next one from its own response, so the order cannot be changed
            // by reordering calls here.
            getAllVisitMeetingAccept();
        } else {
            // Offline, only the stored plans are shown. Queued actions stay in the database until
            // a later onCreate runs with a connection.
            getAllPlansFromDB();
        }


        // This runs after the offline call above. In the offline case it resets the counter that
        // getAllPlansFromDB just raised, so the next call to it would build the day list again.
        check = 0;

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {

            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int date) {

                // ListFromDBToBeShown is assigned before dataCheck becomes 1, so the loop below
                // never runs on a null list.
                if (dataCheck == 1) {

                    // CalendarView months are zero-based, so one is added and both parts are
                    // zero-padded. For example, month 2 and day 5 become "03" and "05".
                    int newMonth = month + 1;
                    String m;
                    if (newMonth < 10) {
                        m = "0" + (newMonth);
                    } else {
                        m = String.valueOf(newMonth);
                    }

                    String d;
                    if (date < 10) {
                        d = "0" + date;
                    } else {
                        d = String.valueOf(date);
                    }


                    Log.e("Month", m);


                    // Builds the same yyyy-MM-dd form that getAllPlansFromDB uses for the first
                    // day shown.
                    String datestr = year + "-" + m + "-" + d;
                    // The chosen date is kept in preferences under visit_date_from_calendar.
                    PrefsManager.write("visit_date_from_calendar", datestr);
                    listToBeLoaded = new ArrayList<>();
                    for (int j = 0; j < ListFromDBToBeShown.size(); j++) {

                        // The regex splits on a single space and keeps the part before it, so only
                        // the date portion of schedule_from_dtm is compared. A value with no space
                        // is compared whole.
                        String s = ListFromDBToBeShown.get(j).schedule_from_dtm.split("\\ ")[0];
                        if (s.equals(datestr)) {
                            // Fresh copies are built instead of reusing the stored objects.
                            // foreign_type, foreign_id and doctor_name are reset to "", and fields
                            // not listed here stay at their defaults.
                            PlanModel addPlanModel = new PlanModel();

                            addPlanModel.visit_id = ListFromDBToBeShown.get(j).visit_id;
                            addPlanModel.foreign_type = "";
                            addPlanModel.foreign_id = "";
                            addPlanModel.visit_title = ListFromDBToBeShown.get(j).visit_title;
                            addPlanModel.visit_sdt = ListFromDBToBeShown.get(j).visit_sdt;
                            addPlanModel.loc_id = ListFromDBToBeShown.get(j).loc_id;
                            addPlanModel.attendees_status = ListFromDBToBeShown.get(j).attendees_status;
                            addPlanModel.Visit_creater_name = ListFromDBToBeShown.get(j).Visit_creater_name;
                            addPlanModel.doctor_name = "";
                            addPlanModel.visit_desc = ListFromDBToBeShown.get(j).visit_desc;
                            addPlanModel.loc_Latitude = ListFromDBToBeShown.get(j).loc_Latitude;
                            addPlanModel.loc_Longitude = ListFromDBToBeShown.get(j).loc_Longitude;
                            addPlanModel.loc_desc = ListFromDBToBeShown.get(j).loc_desc;
                            addPlanModel.loctext = ListFromDBToBeShown.get(j).loctext;
                            addPlanModel.rep_status = ListFromDBToBeShown.get(j).rep_status;
                            addPlanModel.schedule_from_dtm = ListFromDBToBeShown.get(j).schedule_from_dtm;

                            listToBeLoaded.add(addPlanModel);
                        }

                    }

                    // When no plan matches, mAdapter is not replaced, so the search box keeps
                    // filtering the previous day's hidden list.
                    if (listToBeLoaded.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerLayout.setVisibility(View.GONE);
                    } else {

                        emptyLayout.setVisibility(View.GONE);
                        recyclerLayout.setVisibility(View.VISIBLE);

                        // A new adapter per day, so the search filter works only over that day's
                        // plans.
                        mAdapter = new PlanRecViewAdapter(VisitPlanListActivity.this, listToBeLoaded);
                        planlist.setAdapter(mAdapter);

                    }


                }

            }
        });


        // The search field is expanded from the start, and clearFocus stops the keyboard from
        // opening when the screen appears.
        sv = (SearchView) findViewById(R.id.mSearch);
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Before any adapter exists, typing does nothing. Returning false leaves the
                // SearchView's default handling in place.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }


        });


    }





    /**
     * First read request, code "1". It runs after all offline queues are empty, and its reply
     * fills and stores the plan list and then requests the details.
     */
    private void getPlanList() {
        dialog.show();

        Map<String, String> planlistMap = new HashMap<String, String>();

        planlistMap.put("process", "VIEW_VISIT_BY_MEMBER_ID");
        planlistMap.put("userid", userid);
        planlistMap.put("plattype", Constant.plattype);
        planlistMap.put("whichapp", Constant.whichapp);
        planlistMap.put("mem_id", orgMemId);
        planlistMap.put("org_id", orgId);


        // Only the constructor is called and the instance is not kept. The reply reaches onSuccess
        // or onFailure, because this activity is passed as the listener.
        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, planlistMap, userToken);
    }



    /**
     * Read request "2". It sends the member but no visit id, and its reply holds details,
     * attendees, agendas and comments for many visits at once.
     */
    void getVisitsDetails(){

        dialog.show();

        Map<String, String> planlistMap = new HashMap<String, String>();

        planlistMap.put("process", "GET_VISIT_DETAILS_BY_ID");
        planlistMap.put("userid", userid);
        planlistMap.put("mem_id", orgMemId);
        planlistMap.put("plattype", Constant.plattype);
        planlistMap.put("whichapp", Constant.whichapp);



        NetworkManager networkManager = new NetworkManager(this, this, "2", Constant.HomeUrl, planlistMap, userToken);
    }



    /**
     * Read request "3". Its reply is stored one schedule at a time, and then the members are
     * requested.
     */
    void getVisitsSchedule(){

        dialog.show();

        Map<String, String> planlistMap = new HashMap<String, String>();

        planlistMap.put("process", "VIEW_SCHEDULE");
        planlistMap.put("userid", userid);
        planlistMap.put("mem_id", orgMemId);
        planlistMap.put("plattype", Constant.plattype);
        planlistMap.put("whichapp", Constant.whichapp);



        NetworkManager networkManager = new NetworkManager(this, this, "3", Constant.HomeUrl, planlistMap, userToken);

    }


    /**
     * Read request "4", the last in the chain. It is keyed by organisation rather than by member.
     */
    private void getAllPeople() {
        dialog.show();

        Map<String, String> ContactListMap = new HashMap<>();
        ContactListMap.put("process", "LIST_ALL_ORG_MEMBERS");
        ContactListMap.put("userid", userid);
        ContactListMap.put("org_id", orgId);
        ContactListMap.put("plattype", Constant.plattype);
        ContactListMap.put("whichapp", Constant.whichapp);



        NetworkManager networkManager = new NetworkManager(this, this, "4", Constant.HomeUrl, ContactListMap, userToken);
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed before leaving, so its window is not left attached to the
        // finishing activity.
        dialog.dismiss();
        Intent newIntent = new Intent(this, MainActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newIntent);
        finish();
    }

    /**
     * Single callback for every request. The request code picks the branch: "1" to "4" are the
     * read chain, and "112" to "117" send the offline queues.
     */
    @SuppressLint("NewApi")
    @Override
    public void onSuccess(JSONObject result, String requestcode) {


        // This outer try catches parse errors from the branches without their own handler. If the
        // "1" reply fails to parse before the details request, the chain stops with only the
        // dialog dismissed.
        try {
            if (requestcode.equals("1")) {
                Log.e("PlanListResponse", result.toString());


                // A rescode of "1" means the server returned data. Any other value sends the code
                // to the else branch, which still continues the chain.
                String rescode = result.getString("rescode");

                if (rescode.equals("1")) {


                    newList = new ArrayList<>();
                    arrivedList = new ArrayList<>();
                    acceptedList = new ArrayList<>();
                    declineList = new ArrayList<>();
                    finalList = new ArrayList<>();
                    ListEntity = new ArrayList<>();


                    // The data array must exist when rescode is "1", or the outer catch ends the
                    // chain.
                    JSONArray data = result.getJSONArray("data");

                    visit_ids = new String[data.length()];


                    for (int i = 0; i < data.length(); i++) {
                        PlanModel planModel = new PlanModel();
                        JSONObject eachData = data.getJSONObject(i);

                        visit_ids[i] = eachData.getString("visit_id");

                        planModel.visit_id = eachData.getString("visit_id");
                        planModel.foreign_type = "";
                        planModel.foreign_id = "";
                        planModel.visit_title = eachData.getString("visit_title");
                        planModel.visit_sdt = eachData.getString("visit_sdt");
                        planModel.loc_id = eachData.getString("loc_id");
                        planModel.attendees_status = eachData.getString("attendees_status");
                        planModel.Visit_creater_name = eachData.getString("Visit_creater_name");
                        planModel.doctor_name = "";
                        planModel.visit_desc = eachData.getString("visit_desc");
                        planModel.loc_Latitude = eachData.getString("loc_lat");
                        planModel.loc_Longitude = eachData.getString("loc_lon");
                        planModel.loc_desc = eachData.getString("loc_desc");
                        planModel.loctext = eachData.getString("loctext");
                        planModel.rep_status = eachData.getString("rep_status");
                        planModel.schedule_from_dtm = eachData.getString("from_dtm");


                        // Here && binds tighter than ||. A plan is new when its status is "4" with
                        // an empty rep_status, or whenever rep_status is the text "null". Status
                        // "1" with rep "1" counts as arrived, and status "1" with rep "0" counts
                        // as accepted. A status such as "3" with rep "0" lands in no bucket and is
                        // not stored.
                        if (planModel.attendees_status.equals("4") && planModel.rep_status.equals("")
                                || planModel.rep_status.equals("null")) {
                            newList.add(planModel);
                        } else if (planModel.attendees_status.equals("1") && planModel.rep_status.equals("1")) {
                            arrivedList.add(planModel);
                        } else if (planModel.attendees_status.equals("1")) {
                            acceptedList.add(planModel);
                        } else if (planModel.attendees_status.equals("2")) {
                            declineList.add(planModel);
                        }

                        // These lookups run once per plan and attach the same listener again each
                        // time. The only effect is that the title hides and the search icon
                        // appears when at least one plan exists.
                        TextView title = (TextView) findViewById(R.id.textOther);
                        title.setVisibility(View.GONE);

                        final ImageView searchToolbar = (ImageView) findViewById(R.id.searchLayoutToolbar);
                        searchToolbar.setVisibility(View.VISIBLE);
                        searchToolbar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The toggle opens the search row with the keyboard, and the next
                                // tap closes both.
                                if (st == 0) {

                                    sv.requestFocus();
                                    Utilss.openKeyboard(VisitPlanListActivity.this);
                                    searchLayout.setVisibility(View.VISIBLE);
                                    st = 1;

                                } else {
                                    Utilss.hideKeyboard(VisitPlanListActivity.this);
                                    searchLayout.setVisibility(View.GONE);
                                    st = 0;
                                }


                            }
                        });


                        // Every plan object must contain an entity array, or parsing stops in the
                        // outer catch before anything is stored.
                        JSONArray entity = eachData.getJSONArray("entity");
                        for (int j = 0; j < entity.length(); j++) {

                            PlanEntityModel planEntityModel = new PlanEntityModel();

                            JSONObject eachEntity = entity.getJSONObject(j);

                            planEntityModel.sub_vis_id = eachEntity.getString("sub_vis_id");
                            planEntityModel.vis_id = eachEntity.getString("vis_id");
                            planEntityModel.entity_name = eachEntity.getString("entity_name");
                            planEntityModel.cat_name = eachEntity.getString("cat_name");

                            ListEntity.add(planEntityModel);


                        }
                        db.addVisitEntity(ListEntity);




                    }

                    // The stored order is new, accepted, arrived, declined. Accepted comes before
                    // arrived, unlike the order the buckets are checked in.
                    finalList.addAll(newList);
                    finalList.addAll(acceptedList);
                    finalList.addAll(arrivedList);
                    finalList.addAll(declineList);



                    // The list is reloaded and calendar taps are enabled only when the store
                    // reports success. getAllPlansFromDB also sets dataCheck itself on its first
                    // pass.
                    if (db.addVisitPlan(finalList)) {
                        getAllPlansFromDB();
                        dataCheck = 1;
                    }

                    // Details are requested whether or not storing succeeded, so the read chain
                    // keeps going.
                    getVisitsDetails();



                } else {

                    // With no plans, the chain still continues to details, schedule and members.
                    // "No record found!" is treated as a normal empty result and shows no error
                    // dialog.
                    getVisitsDetails();
                    dataCheck = 0;
                    String message = result.getString("message");
                    if (!message.equals("No record found!")) {
                        Utilss.showErrorDialog(this, message);
                    }
                    dialog.dismiss();
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);


                }


            } else if (requestcode.equals("2")) {
                Log.e("PlanDetailResponse", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    if (rescode.equals("1")) {

                        // Fresh lists for this reply. Each keeps growing across all visits below.
                        planDetailList = new ArrayList<>();
                        agendaList = new ArrayList<>();
                        attendeesList = new ArrayList<>();
                        ListAgenda = new ArrayList<>();
                        ListVisit = new ArrayList<>();



                        JSONArray responseArray = result.getJSONArray("data");

                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject responseObject = responseArray.getJSONObject(i);
                            // Head objects
                            PlanModel planModel = new PlanModel();
                            planModel.visit_id = responseObject.getString("visit_id");
                            planModel.visit_title = responseObject.getString("visit_title");
                            planModel.visit_desc = responseObject.getString("visit_desc");
                            planModel.doctor_name = "";
                            planModel.loctext = responseObject.getString("loctext");
                            planModel.foreign_id = "";
                            planModel.creator_name = responseObject.getString("creator_name");
                            planModel.Creator_designation = responseObject.getString("Creator_designation");
                            planModel.sub_msisdn = responseObject.getString("sub_msisdn");
                            planModel.visit_sdt = responseObject.getString("visit_sdt");
                            planModel.creator_image = responseObject.getString("creator_image");
                            planModel.loc_id = responseObject.getString("loc_id");

                            planDetailList.add(planModel);

                             // Saved inside the loop, so this call receives every head row
                             // gathered so far, not just the current one.
                             db.addVisitDetails(planDetailList);



                            // attendees objects
                            JSONArray attendeesArray = responseObject.getJSONArray("attendees");

                            for (int j = 0; j < attendeesArray.length(); j++) {
                                PlanDetailModel planDetailModel = new PlanDetailModel();
                                JSONObject attendeesObject = attendeesArray.getJSONObject(j);

                                planDetailModel.attendees_id = attendeesObject.getString("id");
                                planDetailModel.attendees_sub_id = attendeesObject.getString("sub_id");
                                planDetailModel.attendees_visit_id = attendeesObject.getString("visit_id");
                                planDetailModel.attendees_org_id = attendeesObject.getString("org_id");
                                planDetailModel.attendees_team_id = attendeesObject.getString("team_id");
                                planDetailModel.attendees_mem_id = attendeesObject.getString("mem_id");
                                planDetailModel.attendees_mem_type = attendeesObject.getString("mem_type");
                                planDetailModel.attendees_status = attendeesObject.getString("status");
                                planDetailModel.attendees_sdt = attendeesObject.getString("sdt");
                                planDetailModel.attendees_udt = attendeesObject.getString("udt");
                                planDetailModel.attendees_sub_fullname = attendeesObject.getString("sub_fullname");
                                planDetailModel.attendees_sub_msisdn = attendeesObject.getString("sub_msisdn");
                                planDetailModel.attendees_sub_image = attendeesObject.getString("sub_image");

                                attendeesList.add(planDetailModel);

                            }

                            db.addAttendees(attendeesList);


                            // agenda objects
                            JSONArray agendaArray = responseObject.getJSONArray("agenda");

                            for (int j = 0; j < agendaArray.length(); j++) {
                                PlanDetailModel planDetailModel = new PlanDetailModel();
                                JSONObject agendaObject = agendaArray.getJSONObject(j);

                                // The agenda's own id is stored in agenda_visit_id, while visit_id
                                // holds the visit it belongs to.
                                planDetailModel.agenda_visit_id = agendaObject.getString("agenda_id");
                                planDetailModel.visit_id = agendaObject.getString("visit_id");
                                planDetailModel.mem_id = agendaObject.getString("mem_id");
                                planDetailModel.mem_name = agendaObject.getString("mem_name");
                                planDetailModel.creater_id = agendaObject.getString("creater_id");
                                planDetailModel.agenda_title = agendaObject.getString("agenda_title");
                                planDetailModel.agenda_desc = agendaObject.getString("agenda_desc");
                                planDetailModel.agenda_type = agendaObject.getString("agenda_type");
                                planDetailModel.sdt = agendaObject.getString("sdt");
                                planDetailModel.udt = agendaObject.getString("udt");
                                planDetailModel.mem_name = agendaObject.getString("mem_name");
                                planDetailModel.sub_image = agendaObject.getString("sub_image");

                                agendaList.add(planDetailModel);

                                // Saved after each agenda row, passing all agenda rows collected
                                // so far in this reply.
                                db.addAgenda(agendaList);


                            }


                            // The same agenda array is walked a second time to reach the comments
                            // nested in each agenda. Every agenda must have an Agenda_comments
                            // array, or the inner catch ends the chain.
                            JSONArray agAr = responseObject.getJSONArray("agenda");

                            for (int x=0; x<agAr.length();x++) {

                                JSONObject agdObj = agAr.getJSONObject(x);


                                    JSONArray agendaCommentsArray = agdObj.getJSONArray("Agenda_comments");
                            for (int k = 0; k < agendaCommentsArray.length(); k++) {
                                PlanDetailModel planDetailModel = new PlanDetailModel();
                                JSONObject agendaCommentsObject = agendaCommentsArray.getJSONObject(k);

                                planDetailModel.agenda_comment_mem_id = agendaCommentsObject.getString("mem_id");
                                planDetailModel.agenda_comment_agenda_id = agendaCommentsObject.getString("agenda_id");
                                planDetailModel.agenda_comment_note_desc = agendaCommentsObject.getString("note_desc");
                                planDetailModel.agenda_comment_mem_name = agendaCommentsObject.getString("mem_name");
                                planDetailModel.agenda_comment_sub_image = agendaCommentsObject.getString("sub_image");
                                planDetailModel.agenda_comment_sdt = agendaCommentsObject.getString("sdt");
                                planDetailModel.agenda_comment_lat = agendaCommentsObject.getString("lat");
                                planDetailModel.agenda_comment_lng = agendaCommentsObject.getString("lng");
                                planDetailModel.agenda_comment_image = agendaCommentsObject.getString("media_path");
                                planDetailModel.agenda_comment_visit_id = agendaCommentsObject.getString("visit_id");

                                ListAgenda.add(planDetailModel);

                                // Saved after every comment with the full list gathered so far.
                                db.addAgendaComment(ListAgenda);


                            }
                            }



                            // Every visit must also carry a Visit_comments array, or the whole
                            // reply falls to the inner catch.
                            JSONArray visitCommentsArray = responseObject.getJSONArray("Visit_comments");

                            for (int k = 0; k < visitCommentsArray.length(); k++) {
                                PlanDetailModel planDetailModel1 = new PlanDetailModel();
                                JSONObject visitCommentsObject = visitCommentsArray.getJSONObject(k);

                                planDetailModel1.visit_comment_mem_id = visitCommentsObject.getString("mem_id");
                                planDetailModel1.visit_comment_agenda_id = visitCommentsObject.getString("agenda_id");
                                planDetailModel1.visit_comment_note_desc = visitCommentsObject.getString("note_desc");
                                planDetailModel1.visit_comment_mem_name = visitCommentsObject.getString("mem_name");
                                planDetailModel1.visit_comment_sub_image = visitCommentsObject.getString("sub_image");
                                planDetailModel1.visit_comment_sdt = visitCommentsObject.getString("sdt");
                                planDetailModel1.visit_comment_lat = visitCommentsObject.getString("lat");
                                planDetailModel1.visit_comment_lng = visitCommentsObject.getString("lng");
                                planDetailModel1.visit_comment_image = visitCommentsObject.getString("media_path");
                                planDetailModel1.visit_comment_visit_id = visitCommentsObject.getString("visit_id");

                                ListVisit.add(planDetailModel1);

                                db.addVisitComment(ListVisit);


                            }



                        }

                        // Next step of the read chain. It runs only after every visit has been
                        // parsed and stored.
                        getVisitsSchedule();



                    } else {
                        // An error or empty reply still moves on to the schedule, so later data is
                        // refreshed anyway.
                        getVisitsSchedule();


                        String message = result.getString("message");
                        if (!message.equals("No record found!")) {
                            Utilss.showErrorDialog(this, message);
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    dialog.dismiss();
                }

            } else if (requestcode.equals("3")) {
                Log.e("PlanScheduleResponse", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    if (rescode.equals("1")) {

                        JSONArray responseArray = result.getJSONArray("data");

                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject responseObject = responseArray.getJSONObject(i);
                            // Head objects
                            VisitScheduleModel scheduleModel = new VisitScheduleModel();
                            scheduleModel.visit_title = responseObject.getString("visit_title");
                            scheduleModel.visit_id = responseObject.getString("visit_id");
                            scheduleModel.sched_dtm = responseObject.getString("sched_dtm");
                            scheduleModel.status = responseObject.getString("status");
                            scheduleModel.sdt = responseObject.getString("sdt");
                            scheduleModel.udt = responseObject.getString("udt");
                            scheduleModel.sched_type = responseObject.getString("sched_type");
                            scheduleModel.sched_dt = responseObject.getString("sched_dt");
                            scheduleModel.from_dtm = responseObject.getString("from_dtm");
                            scheduleModel.to_dtm = responseObject.getString("to_dtm");
                            scheduleModel.sched_value = responseObject.getString("sched_value");


                            JSONObject sched_details = responseObject.getJSONObject("sched_details");

                            scheduleModel.Mon = sched_details.getString("Mon");
                            scheduleModel.Tue = sched_details.getString("Tue");
                            scheduleModel.Wed = sched_details.getString("Wed");
                            scheduleModel.Thu = sched_details.getString("Thu");
                            scheduleModel.Fri = sched_details.getString("Fri");
                            scheduleModel.Sat = sched_details.getString("Sat");
                            scheduleModel.Sun = sched_details.getString("Sun");

                            db.addSchedule(scheduleModel);



                        }

                        // Members are fetched after the schedule, whether or not schedules were
                        // found.
                        getAllPeople();

                    } else {
                        getAllPeople();

                       dialog.dismiss();

                        String message = result.getString("message");
                        if (!message.equals("No record found!")) {
                            Utilss.showErrorDialog(this, message);
                        }
                    }
                } catch (JSONException e) {

                    // A parse error here skips the member request, and the chain ends with the
                    // dialog dismissed.
                    e.printStackTrace();
                    dialog.dismiss();
                }

            } else if (requestcode.equals("4")) {
                Log.e("PlanAttendessResponse", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    if (rescode.equals("1")) {



                       // Rebuilt on every reply and stored in one call after the loop.
                       ListPeopleForAttendees = new ArrayList<>();


                        JSONArray data = result.getJSONArray("data");

                        for (int x = 0; x < data.length(); x++) {
                            AllPeopleModel allPeopleModel = new AllPeopleModel();
                            JSONObject eachContact = data.getJSONObject(x);

                            allPeopleModel.org_member_id = eachContact.getString("org_member_id");
                            allPeopleModel.sub_id = eachContact.getString("sub_id");
                            allPeopleModel.member_image = eachContact.getString("member_image");
                            allPeopleModel.member_msidn = eachContact.getString("member_msidn");
                            allPeopleModel.mem_name = eachContact.getString("mem_name");
                            allPeopleModel.org_id = eachContact.getString("org_id");

                            allPeopleModel.mem_designation = eachContact.getString("mem_designation");
                            allPeopleModel.member_role_id = eachContact.getString("member_role_id");
                            allPeopleModel.member_role_name = eachContact.getString("member_role_name");
                            allPeopleModel.member_email = eachContact.getString("member_email");
                            allPeopleModel.member_status = eachContact.getString("member_status");
                            allPeopleModel.reporting_to = eachContact.getString("reporting_to");
                            allPeopleModel.reporting_to_name = eachContact.getString("reporting_to_name");

                            allPeopleModel.loc_lat = eachContact.getString("loc_lat");
                            allPeopleModel.loc_lng = eachContact.getString("loc_lng");
                            allPeopleModel.loc_text = eachContact.getString("loc_text");
                            allPeopleModel.member_sdt = eachContact.getString("member_sdt");



                            ListPeopleForAttendees.add(allPeopleModel);

                        }
                        db.addOrgMembers(ListPeopleForAttendees);


                        // Final step of the whole chain on success, so the shared dialog is hidden
                        // here.
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();

                        String message = result.getString("message");
                        if (!message.equals("No record found!")) {
                            Utilss.showErrorDialog(this, message);
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    dialog.dismiss();
                }

            } else if (requestcode.equals("112")){


                Log.e("MeetingAcceptRes", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    // The accepted row is removed whatever rescode the server returns, so a
                    // refused action is dropped, not retried. The queue moves on only if the
                    // delete succeeds; otherwise the chain stops here instead of resending the
                    // same first row.
                    if (rescode.equals("1")) {

                        String message = result.getString("message");

                        if (db.deleteVisitMeetingAccept(acceptVisitId)) {
                            getAllVisitMeetingAccept();
                        }


                    } else {


                        String message = result.getString("message");


                        if (db.deleteVisitMeetingAccept(acceptVisitId)) {
                            getAllVisitMeetingAccept();
                        }
                    }
                } catch (JSONException e) {
                    // With no rescode to read, the row stays queued and the chain stops. A later
                    // online onCreate sends it again.
                    dialog.dismiss();
                    e.printStackTrace();
                }


            } else if (requestcode.equals("113")){


                Log.e("MeetingRejectRes", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    // Same handling for rejects: the row is removed on either outcome, and the
                    // reject queue is read again only after a successful delete.
                    if (rescode.equals("1")) {

                        String message = result.getString("message");

                        if (db.deleteVisitMeetingReject(rejectVisitId)) {
                            getAllVisitMeetingReject();
                        }


                    } else {


                        String message = result.getString("message");

                        if (db.deleteVisitMeetingReject(rejectVisitId)) {
                            getAllVisitMeetingReject();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }


            } else if (requestcode.equals("114")){


                Log.e("MeetingArriveRes", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    // Arrivals follow the same rule: delete by arriveVisitId on either outcome,
                    // then read the arrival queue again.
                    if (rescode.equals("1")) {

                        String message = result.getString("message");


                        if (db.deleteVisitMeetingArrive(arriveVisitId)) {
                            getAllVisitMeetingArrive();
                        }


                    } else {


                        String message = result.getString("message");

                        if (db.deleteVisitMeetingArrive(arriveVisitId)) {
                            getAllVisitMeetingArrive();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }


            } else if (requestcode.equals("116")){

                // This branch reads no rescode, so whatever reply comes back counts as handled.
                Log.e("AgendaEditRes", result.toString());

                // Same rule: the edit row is removed on any server answer, and the edit queue
                // continues only if the delete succeeds.
                if (db.deleteEditedAgenda(editedAgenda.agenda_id, editedAgenda.visit_id)) {
                    getAllEditedAgendas();
                }

            } else if (requestcode.equals("117")){

                Log.e("AgendaDeleteRes", result.toString());

                // Deletes are keyed by visit id first and agenda id second here, the reverse of
                // the edit call above. Each must match its own helper method.
                if (db.deleteDeletedAgendas(deletedAgenda.visit_id, deletedAgenda.agenda_id)) {
                    getAllDeletedAgendas();
                }

            } else if (requestcode.equals("115")){


                Log.e("MeetingMomRes", result.toString());


                try {
                    String rescode = result.getString("rescode");
                    // Notes are matched by the dateTime saved in submitMom when sending. The next
                    // note, or the final plan refresh, starts only after that row is deleted.
                    if (rescode.equals("1")) {

                        String message = result.getString("message");


                        if (db.deleteMOMAddedByTime(submitMom)) {
                            getAllVisitMom();
                        }


                    } else {

                        dialog.dismiss();
                        String message = result.getString("message");

                        if (db.deleteMOMAddedByTime(submitMom)) {
                            getAllVisitMom();
                        }
                    }
                } catch (JSONException e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }


            } else {


                // Unknown request codes only show the server message, if it is not the
                // empty-result text.
                String message = result.getString("message");
                if (!message.equals("No record found!")) {
                    Utilss.showErrorDialog(this, message);
                }
                dialog.dismiss();

            }
        } catch (JSONException e) {

            e.printStackTrace();
            dialog.dismiss();
        }

    }

    /**
     * Used for every request code. Nothing further is started, so a network failure stops the
     * chain wherever it is and leaves the current queued row in place.
     */
    @Override
    public void onFailure(String error, String requestcode) {

        Utilss.showErrorDialog(this, error.toString());
        dialog.dismiss();
    }

    /**
     * Reads the stored plans into ListFromDBToBeShown. It is called offline at start-up and after
     * each successful plan store.
     */
    private void getAllPlansFromDB() {

        ListFromDBToBeShown = db.getAllVisitPlan();


        // With no stored plans, the list is hidden. dataCheck is left unchanged, so calendar taps
        // stay ignored if they were.
        if (ListFromDBToBeShown.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.GONE);
        } else {

            // Only the first call picks out the day to show. Later calls just replace
            // ListFromDBToBeShown for later calendar taps, without rebuilding the visible list.
            if (check == 0) {
                dataCheck = 1;

                check++;

                String datestr = "";
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");


                // getDate returns the calendar's selected day in milliseconds, which starts as
                // today. It is formatted in the default time zone to match the date text in
                // schedule_from_dtm.
                String currentDate = dateFormatter.format(new Date(calendarView.getDate()));
                Log.e("calendarView.getDate()", currentDate);


                datestr = currentDate;

                listToBeLoaded = new ArrayList<>();
                for (int j = 0; j < ListFromDBToBeShown.size(); j++) {

                    // Same date-part comparison as the calendar listener: the text before the
                    // first space must equal the yyyy-MM-dd string.
                    String s = ListFromDBToBeShown.get(j).schedule_from_dtm.split("\\ ")[0];
                    if (s.equals(datestr)) {
                        PlanModel addPlanModel = new PlanModel();

                        addPlanModel.visit_id = ListFromDBToBeShown.get(j).visit_id;
                        addPlanModel.foreign_type = "";
                        addPlanModel.foreign_id = "";
                        addPlanModel.visit_title = ListFromDBToBeShown.get(j).visit_title;
                        addPlanModel.visit_sdt = ListFromDBToBeShown.get(j).visit_sdt;
                        addPlanModel.loc_id = ListFromDBToBeShown.get(j).loc_id;
                        addPlanModel.attendees_status = ListFromDBToBeShown.get(j).attendees_status;
                        addPlanModel.Visit_creater_name = ListFromDBToBeShown.get(j).Visit_creater_name;
                        addPlanModel.doctor_name = "";
                        addPlanModel.visit_desc = ListFromDBToBeShown.get(j).visit_desc;
                        addPlanModel.loc_Latitude = ListFromDBToBeShown.get(j).loc_Latitude;
                        addPlanModel.loc_Longitude = ListFromDBToBeShown.get(j).loc_Longitude;
                        addPlanModel.loc_desc = ListFromDBToBeShown.get(j).loc_desc;
                        addPlanModel.loctext = ListFromDBToBeShown.get(j).loctext;
                        addPlanModel.rep_status = ListFromDBToBeShown.get(j).rep_status;
                        addPlanModel.schedule_from_dtm = ListFromDBToBeShown.get(j).schedule_from_dtm;

                        listToBeLoaded.add(addPlanModel);
                    }

                }


                if (listToBeLoaded.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.GONE);
                } else {

                    emptyLayout.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.VISIBLE);

                    mAdapter = new PlanRecViewAdapter(this, listToBeLoaded);
                    planlist.setAdapter(mAdapter);

                }

            }



        }


    }


    /**
     * Queue 1 of 6. It sends the oldest queued accept, or moves on to rejects when none are left.
     * It is called again from the "112" response until the queue is empty.
     */
    public void getAllVisitMeetingAccept() {

        ArrayList<VisitMeetingAcceptModel> ListMeetingAcceptDB = new ArrayList<>();
        ListMeetingAcceptDB = db.getAllVisitMeetingAccept();

        if (ListMeetingAcceptDB.isEmpty()) {

            getAllVisitMeetingReject();

        } else {

            // Insert Into Api
            VisitMeetingAcceptModel meetingAcceptModel = ListMeetingAcceptDB.get(0);
            // Only the first row returned is sent. The next one is read after the "112" reply
            // deletes this one.
            addMeetingAccept(meetingAcceptModel);
        }
    }

    void addMeetingAccept(VisitMeetingAcceptModel meetingAcceptModel){

        Map<String, String> acceptCasePlanMap = new HashMap<String, String>();

        acceptCasePlanMap.put("process", "ACCEPT_VISIT");
        acceptCasePlanMap.put("userid", userid);
        acceptCasePlanMap.put("visit_id", meetingAcceptModel.visitId);
        acceptCasePlanMap.put("mem_id", meetingAcceptModel.memId);
        acceptCasePlanMap.put("plattype", Constant.plattype);
        acceptCasePlanMap.put("whichapp", Constant.whichapp);
        // Reads org_id from preferences again rather than using orgId. It is the same key, so the
        // value matches unless it changed meanwhile.
        acceptCasePlanMap.put("org_id", PrefsManager.read("orgid", ""));
        acceptCasePlanMap.put("date", meetingAcceptModel.date);
        acceptCasePlanMap.put("time", meetingAcceptModel.time);


        // Kept so the "112" branch can delete this queued row once the server answers.
        acceptVisitId = meetingAcceptModel.visitId;


        NetworkManager networkManager = new NetworkManager(this, this, "112", Constant.HomeUrl, acceptCasePlanMap, userToken);

    }


    /**
     * Queue 2 of 6: rejects, then arrivals once empty. It is driven by the "113" response.
     */
    public void getAllVisitMeetingReject() {

        ArrayList<VisitMeetingRejectModel> ListMeetingRejectDB = new ArrayList<>();
        ListMeetingRejectDB = db.getAllVisitMeetingReject();

        if (ListMeetingRejectDB.isEmpty()) {

            getAllVisitMeetingArrive();
        } else {

            // Insert Into Api
            VisitMeetingRejectModel meetingRejectModel = ListMeetingRejectDB.get(0);
            // Sends only the first queued reject. Its visit id goes to rejectVisitId for the "113"
            // branch.
            addMeetingReject(meetingRejectModel);
        }
    }

    void addMeetingReject(VisitMeetingRejectModel meetingRejectModel){

        Map<String, String> rejectCasePlanMap = new HashMap<String, String>();

        rejectCasePlanMap.put("process", "DECLINE_VISIT");
        rejectCasePlanMap.put("userid", userid);
        rejectCasePlanMap.put("visit_id", meetingRejectModel.visitId);
        rejectCasePlanMap.put("mem_id", meetingRejectModel.memId);
        rejectCasePlanMap.put("plattype", Constant.plattype);
        rejectCasePlanMap.put("whichapp", Constant.whichapp);
        rejectCasePlanMap.put("org_id", PrefsManager.read("orgid", ""));
        rejectCasePlanMap.put("date", meetingRejectModel.date);
        rejectCasePlanMap.put("time", meetingRejectModel.time);


        rejectVisitId = meetingRejectModel.visitId;

        NetworkManager networkManager = new NetworkManager(this, this, "113", Constant.HomeUrl, rejectCasePlanMap, userToken);

    }

    /**
     * Queue 3 of 6: arrivals with the member's location, then agenda edits once empty. It is
     * driven by the "114" response.
     */
    public void getAllVisitMeetingArrive() {

        ArrayList<VisitMeetingArriveModel> ListMeetingArriveDB = new ArrayList<>();
        ListMeetingArriveDB = db.getAllVisitMeetingArrive();

        if (ListMeetingArriveDB.isEmpty()) {

            getAllEditedAgendas();
        } else {

            // Insert Into Api
            VisitMeetingArriveModel meetingArriveModel = ListMeetingArriveDB.get(0);
            // Sends only the first queued arrival. It includes the member's stored coordinates
            // but, unlike accept and reject, no org_id.
            addMeetingArrive(meetingArriveModel);
        }
    }

    void addMeetingArrive(VisitMeetingArriveModel meetingArriveModel){

        Map<String, String> arrivePlanMap = new HashMap<String, String>();

        arrivePlanMap.put("process", "SET_REP_LOC");
        arrivePlanMap.put("userid", userid);
        arrivePlanMap.put("visit_id", meetingArriveModel.visitId);
        arrivePlanMap.put("mem_id", meetingArriveModel.memId);
        arrivePlanMap.put("rep_lat", meetingArriveModel.userLat);
        arrivePlanMap.put("rep_lng", meetingArriveModel.userLng);
        arrivePlanMap.put("plattype", Constant.plattype);
        arrivePlanMap.put("whichapp", Constant.whichapp);
        arrivePlanMap.put("date", meetingArriveModel.date);
        arrivePlanMap.put("time", meetingArriveModel.time);


        // Kept for the "114" branch, which deletes the row by this visit id.
        arriveVisitId = meetingArriveModel.visitId;

        NetworkManager networkManager = new NetworkManager(this, this, "114", Constant.HomeUrl, arrivePlanMap, userToken);

    }


    /**
     * Queue 4 of 6: agenda edits, then agenda deletes once empty. It is driven by the "116"
     * response.
     */
    public void getAllEditedAgendas() {

        ArrayList<PlanDetailModel> ListEditedAgendaDB = db.getAllEditedAgendas();

        if (ListEditedAgendaDB.isEmpty()) {

            getAllDeletedAgendas();
        } else {

            // Held in a field because the "116" branch needs both its agenda id and visit id to
            // delete the queued edit.
            editedAgenda = ListEditedAgendaDB.get(0);

            Map<String, String> params = new HashMap<String, String>();
            params.put("process", "UPDATE_AGENDA");
            params.put("userid", userid);
            params.put("plattype", Constant.plattype);
            params.put("visit_agenda_id", editedAgenda.agenda_id);
            params.put("visit_id", editedAgenda.visit_id);
            params.put("agenda_title", editedAgenda.agenda_title);
            // The member sent is the agenda's agenda_mem_id. Unlike the visit actions, this
            // request carries no whichapp value.
            params.put("mem_id", editedAgenda.agenda_mem_id);

            NetworkManager networkManager = new NetworkManager(this, this, "116", Constant.HomeUrl, params, userToken);
        }
    }

    /**
     * Queue 5 of 6: agenda deletes, then MoM notes once empty. It is driven by the "117" response.
     */
    public void getAllDeletedAgendas() {

        ArrayList<PlanDetailModel> ListDeletedAgendaDB = db.getAllDeletedAgendas();

        if (ListDeletedAgendaDB.isEmpty()) {

            getAllVisitMom();
        } else {

            // Held for the "117" branch. Only the agenda and visit ids are sent to the server.
            deletedAgenda = ListDeletedAgendaDB.get(0);

            Map<String, String> params = new HashMap<String, String>();
            params.put("process", "DELETE_AGENDA");
            params.put("userid", userid);
            params.put("plattype", Constant.plattype);
            params.put("visit_agenda_id", deletedAgenda.agenda_id);
            params.put("visit_id", deletedAgenda.visit_id);

            NetworkManager networkManager = new NetworkManager(this, this, "117", Constant.HomeUrl, params, userToken);
        }
    }


    /**
     * Queue 6 of 6. When no notes are left, all offline actions have been answered, so stored
     * plans are wiped and refetched from the server.
     */
    public void getAllVisitMom() {

        ArrayList<MomCommentModel> ListComentsDB = new ArrayList<>();
        ListComentsDB = db.getAllMomComments();

        if (ListComentsDB.isEmpty()) {
            // Stored plans are wiped before the refetch. If the "1" request then fails, the
            // offline view stays empty until a later successful fetch.
            db.deleteAllPlan();
             getPlanList();

            // Bring from api and display
        } else {

            // Insert Into Api
            MomCommentModel commentModel = ListComentsDB.get(0);
            // Only the exact text "no" sends a plain request. Any other value, including a
            // different case, goes through the multipart upload.
            if (commentModel.isImage.equals("no")) {
                addMomWithOutImage(commentModel);
            } else {
                addMomWithImage(commentModel);
            }
        }
    }


    void addMomWithOutImage(MomCommentModel momCommentModel) {

        Map<String, String> comentMap = new HashMap<String, String>();

        comentMap.put("process", "ADD_NOTE");
        comentMap.put("userid", userid);
        comentMap.put("visit_id", momCommentModel.visit_id);
        comentMap.put("mem_id", momCommentModel.mem_id);
        comentMap.put("visit_agenda_id", momCommentModel.visit_agenda_id);
        comentMap.put("note_desc", momCommentModel.note_desc);

        comentMap.put("plattype", Constant.plattype);
        comentMap.put("whichapp", Constant.whichapp);
        comentMap.put("lat", momCommentModel.lat);
        comentMap.put("lng", momCommentModel.lng);

        // The note's dateTime is the key the "115" branch uses to delete this queued row.
        submitMom = momCommentModel.dateTime;

        NetworkManager networkManager = new NetworkManager(this, this, "115", Constant.HomeUrl, comentMap, userToken);

    }

    /**
     * Uploads a queued note with its attached file. It does not use NetworkManager, so its reply
     * never reaches onSuccess; it advances the queue itself through displayAgentError.
     */
    private void addMomWithImage(final MomCommentModel momCommentModel) {

        // Set before the thread starts, so displayAgentError deletes the row that was actually
        // sent.
        submitMom = momCommentModel.dateTime;
        // The stored file value is parsed as a URI, and its path part is used as a local file
        // path.
        final Uri filepath = Uri.parse(momCommentModel.file);
        dialog.show();
        // The blocking execute call must stay off the main thread, since Android forbids network
        // access there.
        new Thread(new Runnable() {
            @Override
            public void run() {

                File file = new File(filepath.getPath());


                // Despite its name, this holds the full path. The text after the last slash is the
                // upload's file name, so "/x/y/pic.jpg" is sent as "pic.jpg".
                final String extension = file.getAbsolutePath();


                OkHttpClient client = new OkHttpClient();


                OkHttpClient.Builder b = new OkHttpClient.Builder();
                // 100-second connect, read and write timeouts leave room for large attachments on
                // slow links.
                b.connectTimeout(100, TimeUnit.SECONDS);
                b.readTimeout(100, TimeUnit.SECONDS);
                b.writeTimeout(100, TimeUnit.SECONDS);

                OkHttpClient client1 = b.build();


                // The file part is sent as multipart/mixed inside a form body, alongside the same
                // note fields the plain request sends.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/mixed"), file);
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "multipart/mixed")
                        .addFormDataPart("file", extension.substring(extension.lastIndexOf("/") + 1), fileBody)
                        .addFormDataPart("process", "ADD_NOTE")
                        .addFormDataPart("userid", userid)
                        .addFormDataPart("plattype", Constant.plattype)
                        .addFormDataPart("whichapp", Constant.whichapp)
                        .addFormDataPart("visit_id", momCommentModel.visit_id)
                        .addFormDataPart("mem_id", momCommentModel.mem_id)
                        .addFormDataPart("visit_agenda_id", momCommentModel.visit_agenda_id)
                        .addFormDataPart("note_desc", momCommentModel.note_desc)
                        .addFormDataPart("lat", momCommentModel.lat)
                        .addFormDataPart("lng", momCommentModel.lng)
                        .build();

                Request request1 = new Request.Builder()
                        .url(Constant.HomeUrl)
                        .post(requestBody)
                        .header("User-Agent", "OkHttp Headers.java")
                        .addHeader("x-access-token", userToken)
                        .build();


                try {
                    final Response response = client1.newCall(request1).execute();
                    // A non-2xx status closes the response and jumps to the IOException handler.
                    // That handler only dismisses the dialog, so the note stays queued and the
                    // chain stops.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Error : " + response);
                    }

                    dialog.dismiss();


                    Log.e("response", response.message());
                    Log.e("response", response.toString());
                    try {
                        // The body can be read only once, so it is parsed directly into JSON here.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String rescode = jsonObject.getString("rescode");

                        if (rescode.equals("1")) {
                            String message = jsonObject.getString("message");
                            Log.e("Message", message);


                            // Posted to the main looper because the next step reaches getPlanList
                            // or another upload, which show the dialog and update views.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    // As with the other queues, a success deletes the note and
                                    // continues with the next one.
                                    displayAgentError();
                                }
                            });

                        } else {
                            final String message = jsonObject.getString("message");
                            Log.e("Message else", message);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Message else", message);
                                    // A refused note is also deleted and the queue continues, and
                                    // the server message is shown to the user.
                                    displayAgentError();
                                    Utilss.showErrorDialog(VisitPlanListActivity.this, message);
                                }
                            });
                        }
                    } catch (JSONException e) {

                        // If the reply is not valid JSON, the note stays queued and the chain ends
                        // here.
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    Log.e("Https", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    dialog.dismiss();


                }
            }
        }).start();
    }

    /**
     * Deletes the note whose dateTime is in submitMom and, if that works, sends the next queued
     * note or starts the plan refresh. It is called on the main thread after each image upload
     * reply.
     */
    public void displayAgentError() {

        if (db.deleteMOMAddedByTime(submitMom)) {
            getAllVisitMom();
        }
    }


}
