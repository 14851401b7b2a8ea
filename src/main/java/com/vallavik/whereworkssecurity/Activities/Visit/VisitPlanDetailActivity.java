/*
 * Shows the details of one visit plan: its title and description, place, creator, schedule,
 * agenda, attendees and linked entities. onCreate binds the views and reads the user id, token and
 * org id from PrefsManager. It takes the PlanModel passed under "OBJ" and first fills the entity
 * list from DataBaseHelper. With internet it sends five requests, each marked with a tag string,
 * and onSuccess parses each reply by its tag. Without internet it reads the same data from
 * DataBaseHelper through the FromDB methods. Both paths write the same display fields (meetingT,
 * creatorContact, creatorImage, the schedule strings) before showCreatorContact or the schedule
 * rendering reads them.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Adapter.DoctorVisitAdapters.TeamMangerAdapter;
import com.vallavik.whereworkssecurity.Adapter.DoctorVisitAdapters.TeamMemberAdapter;
import com.vallavik.whereworkssecurity.Adapter.PlanDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.PlanEntityRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanEntityModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanDetailActivity extends AppCompatActivity implements ResponseListner {

    ImageView calenderFrom, clockFrom;
    ImageView calenderTo,clockTo;
    String setHours,setMinutes;
    /**
     * Attendees shown in the member strip; memlist2 feeds the leader strip. Both are rebuilt by
     * tag 3 or getMemListFromDB.
     */
    ArrayList<PlanDetailModel> memList;
    TeamMangerAdapter teamManagerAdapter;
    TeamMemberAdapter teamMemberAdapter;
    RecyclerView attendeesMemberList,attendeesLeaderList;
    private LinearLayoutManager llmleader,llmmember;
    ArrayList<PlanDetailModel> memlist2;
    Button cancelBtn, saveBtn,updateBtn,cancelUpdateBtn;
    private PlanDetailRecViewAdapter mAdapter;
    private RecyclerView agendaList;
    private LinearLayoutManager llm,llmAttendee;

    /**
     * Agenda items shown in agendaList, handed to PlanDetailRecViewAdapter together with
     * attendeesListForAgenda.
     */
    ArrayList<PlanDetailModel> List;
    ArrayList<PlanDetailModel> ListPeople,attendeesListForAgenda;
    ArrayList<DoctorModel> doctorList;
    String userId,doctor_id_for_index,loc_id_for_index,mem_id_old,userToken,sched_dt,sched_type;
    CircleImageView doctorImageView;

    ArrayList<LocationModel> locationListFromPlaces,locationListOfDoctors;
    List<String> attendeeList,locationlistPlaces, locationlistDoc,clinic_list;
    RecyclerView customerRV;
    private PlanEntityRecViewAdapter mAdapterCustomer;
    /**
     * Entities linked to the visit. It is first loaded from the local database in
     * getAllEntityByIDFromDB and is replaced by the server list when the tag 1 reply arrives.
     */
    ArrayList<PlanEntityModel> ListCustomer;
    RecyclerView attendeesRecycler;
    RadioButton doctorRB,locationRB;

    int doctor_index,location_index;
    EditText title_ET,description_ET;
    /**
     * Spinner dialog that cannot be cancelled. It is shown by visitDetail, scheduleDetail and
     * getAllPeople, and dismissed at the top of onSuccess and in onFailure.
     */
    private ProgressDialog dialog;
    TextView errorText;
    TextView from_TV,to_TV,end_text;
    String fromdate_time,todate_time,fromDate,toDate,fromTime,toTime,where;
    SearchableSpinner doctor_spinner,location_spinner;
    String sched_value,final_from_dtm_display,final_to_dtm_display,end_dtm_display;
    String doctor_id,doctor_name,loc_id,mem_id,sunday,monday,tuesday,wednesday,thursday,friday,saturday,agenda_title,agenda_desc,agendaId;
    /**
     * isDoctor is set to false by both detail paths, which show the place text rather than a
     * doctor name.
     */
    boolean datechange,visible,isDoctor;

    ImageView locImageView,addAgendaBtn,addAttendeeBtn;
    /**
     * visitLat and visitLng come from the intent's PlanModel and are handed on to the map screen;
     * visitId keys every request and database query here.
     */
    String visitLat,visitLng,visitId;

    String orgid,visit_id,planSelectedValue,loctext,visit_title,visit_name;

    TextView repeat_display;
    TextView end_text_display;
    TextView from_TV_display;
    TextView to_TV_display;
    /**
     * Raw schedule values from the server or the database. sched_type_display selects Daily ("1"),
     * Weekly ("2") or Never.
     */
    String sched_type_display,sched_dt_display,sche_value_display;
    /**
     * schedule_from_dtm and schedule_to_dtm must hold a date and a time separated by a space. The
     * seven day strings are "1" when that weekday is part of a weekly schedule.
     */
    String schedule_from_dtm,schedule_to_dtm,mon,tue,wed,thu,fri,sat,sun;
    CheckBox mondayCB_display,tuesdayCB_display,wednesdayCB_display, thursdayCB_display,fridayCB_display,saturdayCB_display,sundayCB_display;
    Spinner repeat_spinner;
    CheckBox teamLeadCB,mondayCB,tuesdayCB,wednesdayCB,thursdayCB,fridayCB,saturdayCB,sundayCB;
    /**
     * Visit and creator values filled by getVisitDetailFromDB or the tag 1 reply.
     * showCreatorContact reads creatorContact and creatorImage afterwards.
     */
    String meetingT,meetingDescription,clientName,clientHosiptal,creatorNaam,creatorImage,creatorDestination,creatorContact,creatorD,creatorT;
    String[] days;
    LinearLayout daysLayout_display,endDateLayout_display;
    LinearLayout endDateLayout,daysLayout;
    LinearLayout meetingEditLayout, meetingDisplayLayout;
    SearchableSpinner memberSpinner;
    ImageView editDescription,editClient,editAttendees,meetingMOM;
    TextView meetingTitle,meetingDesc,doctorNameTV,hosiptalNameTV,creatorName,creatorDes,creatorDate,creatorTime;
    private LinearLayoutManager llmCustomer;

    DataBaseHelper db;
    ArrayList<AllPeopleModel> ItemModelList;
    ArrayList<AllPeopleModel> ListPeopleForAttendees;
    TextView creatorNumber;
    /**
     * PlanModel received from the launching screen under "OBJ". It is passed on unchanged to
     * VisitPlanMapActivity.
     */
    PlanModel obj;
    LinearLayout visitLayouter;


    /**
     * Binds every view, reads the session values, takes the visit from the intent, then loads the
     * details either from the server or from the local database. The views must be bound before
     * either load path runs, because both write straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan_detail);
        ImageView back = (ImageView)findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overridden onBackPressed below opens VisitPlanListActivity, so the arrow
                // goes to the list screen rather than only closing this one.
                VisitPlanDetailActivity.this.onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle= (TextView)findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Visit Detail");

        // Not cancellable, so a tap outside cannot hide it while a request is pending; only the
        // network callbacks dismiss it.
        dialog = new ProgressDialog(this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Shared by every FromDB method and by getAllEntityByIDFromDB.
        db = new DataBaseHelper(this);
        customerRV = (RecyclerView) findViewById(R.id.customerRV);
        llmCustomer = new LinearLayoutManager(this);
        customerRV.setItemAnimator(new DefaultItemAnimator());
        customerRV.setLayoutManager(llmCustomer);

        // Each value defaults to an empty string when nothing is stored, and is then sent as is in
        // the request parameters.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        orgid = PrefsManager.read("orgid", "");

        visible = true;
        meetingTitle = (TextView) findViewById(R.id.meetingTitle);
        meetingDesc = (TextView) findViewById(R.id.meetingDesc);
        doctorNameTV = (TextView) findViewById(R.id.doctorNameTV);
        hosiptalNameTV = (TextView) findViewById(R.id.hosiptalNameTV);
        from_TV_display = (TextView) findViewById(R.id.from_TV_display);
        to_TV_display = (TextView) findViewById(R.id.to_TV_display);
        repeat_display = (TextView) findViewById(R.id.repeat_display);
        end_text_display = (TextView) findViewById(R.id.end_text_display);
        mondayCB_display = (CheckBox) findViewById(R.id.mondayCB_display);
        tuesdayCB_display = (CheckBox) findViewById(R.id.tuesdayCB_display);
        wednesdayCB_display = (CheckBox) findViewById(R.id.wednesdayCB_display);
        thursdayCB_display = (CheckBox) findViewById(R.id.thursdayCB_display);
        fridayCB_display = (CheckBox) findViewById(R.id.fridayCB_display);
        saturdayCB_display = (CheckBox) findViewById(R.id.saturdayCB_display);
        sundayCB_display = (CheckBox) findViewById(R.id.sundayCB_display);
        endDateLayout_display = (LinearLayout) findViewById(R.id.endDateLayout_display);
        daysLayout_display = (LinearLayout) findViewById(R.id.daysLayout_display);
        doctorImageView = (CircleImageView) findViewById(R.id.doctorImageView);
        creatorName = (TextView) findViewById(R.id.creatorName);
        creatorDes = (TextView) findViewById(R.id.creatorDes);
        creatorNumber = (TextView) findViewById(R.id.creatorNumber);
        creatorDate = (TextView) findViewById(R.id.creatorDate);
        creatorTime = (TextView) findViewById(R.id.creatorTime);
        meetingDisplayLayout = (LinearLayout) findViewById(R.id.meetingDisplayLayout);
        meetingEditLayout = (LinearLayout) findViewById(R.id.meetingEditLayout);
        endDateLayout = (LinearLayout) findViewById(R.id.endDateLayout);
        daysLayout = (LinearLayout) findViewById(R.id.daysLayout);
        editDescription = (ImageView) findViewById(R.id.editDescription);
        meetingMOM = (ImageView) findViewById(R.id.meetingMOM);
        calenderFrom=(ImageView) findViewById(R.id.calenderFrom);
        clockFrom = (ImageView) findViewById(R.id.clockFrom);
        calenderTo = (ImageView) findViewById(R.id.calenderTo);
        clockTo = (ImageView) findViewById(R.id.clockTo);
        editClient = (ImageView) findViewById(R.id.editClient);
        editAttendees = (ImageView) findViewById(R.id.editAttendees);
        addAgendaBtn = (ImageView) findViewById(R.id.addAgendaBtn);
        addAttendeeBtn = (ImageView) findViewById(R.id.addAttendeeBtn);
        title_ET = (EditText) findViewById(R.id.title_ET);
        description_ET = (EditText) findViewById(R.id.description_ET);

        from_TV = (TextView) findViewById(R.id.from_TV);
        to_TV = (TextView) findViewById(R.id.to_TV);
        end_text = (TextView) findViewById(R.id.end_text);
        errorText = (TextView) findViewById(R.id.errorText);
        repeat_spinner = (Spinner) findViewById(R.id.repeat_spinner);
        mondayCB = (CheckBox) findViewById(R.id.mondayCB);
        tuesdayCB = (CheckBox) findViewById(R.id.tuesdayCB);
        wednesdayCB = (CheckBox) findViewById(R.id.wednesdayCB);
        thursdayCB = (CheckBox) findViewById(R.id.thursdayCB);
        fridayCB = (CheckBox) findViewById(R.id.fridayCB);
        saturdayCB = (CheckBox) findViewById(R.id.saturdayCB);
        sundayCB = (CheckBox) findViewById(R.id.sundayCB);
        attendeesMemberList = (RecyclerView) findViewById(R.id.attendeesMemberList);
        attendeesLeaderList = (RecyclerView) findViewById(R.id.attendeesLeaderList);
        updateBtn = (Button) findViewById(R.id.updateBtn);
        cancelUpdateBtn = (Button) findViewById(R.id.cancelUpdateBtn);
        agendaList = (RecyclerView)findViewById(R.id.agendaList);
        llm = new LinearLayoutManager(this);
        agendaList.setItemAnimator(new DefaultItemAnimator());
        agendaList.setLayoutManager(llm);

        locImageView = (ImageView) findViewById(R.id.locImageView);

        // Read from preferences but not used by any method shown in this class.
        mem_id = PrefsManager.read("org_member_id","");
        // These start as empty strings rather than null, so a later equals check on them cannot
        // hit a null reference.
        toDate="";
        fromDate="";
        fromTime = "";
        toTime = "";
        sched_value="";
        sched_dt="";
        sched_type="";
        fromdate_time="";
        todate_time="";
        doctor_id="";
        loc_id="";
        datechange = false;
        isDoctor = false;

        Intent intent = getIntent();
        if (intent != null) {
            // Precondition: the launching intent must carry a PlanModel under "OBJ", because every
            // field below is read from it directly.
            obj = (PlanModel) intent.getSerializableExtra("OBJ");

            visitId = obj.visit_id;
            visitLat = obj.loc_Latitude;
            visitLng = obj.loc_Longitude;
            visit_title= obj.visit_title;
            visit_id= obj.visit_id;
            visit_name=obj.Visit_creater_name;

            // The entity list is loaded from the database even when online. The tag 1 reply later
            // replaces it with the server's entities.
            getAllEntityByIDFromDB(visitId);
        }
        locImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the latitude is checked. Both an empty value and the literal text "null"
                // count as missing and produce the toast instead of the map.
                if (!visitLat.equals("") && !visitLat.equals("null")) {
                    Intent intent = new Intent(VisitPlanDetailActivity.this, VisitPlanMapActivity.class);
                    intent.putExtra("Lat", visitLat);
                    intent.putExtra("Lng", visitLng);
                    intent.putExtra("OBJ",obj);
                    // The map screen is started in a new task, with the visit's coordinates and
                    // the original PlanModel.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(VisitPlanDetailActivity.this, "" + "Visit location not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        meetingMOM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the minutes-of-meeting screen for this visit. The creator's name is passed
                // as "visit_name" next to the id and title.
                Intent intent = new Intent(VisitPlanDetailActivity.this, VisitMomDialogActivity.class);
                intent.putExtra("visit_id",visit_id);
                intent.putExtra("visit_name",visit_name);
                intent.putExtra("visit_title",visit_title);
                startActivity(intent);
            }
        });

        // Online: load from the server; offline: load from the local database
        if (Utilss.IsInternetAvailable(this)) {
            // Each call passes this activity as the listener with its own tag ("1", "19", "2",
            // "3", "18"). The replies come back through onSuccess, and this code does not fix the
            // order in which they arrive.
            visitDetail();
            scheduleDetail();
            getAgenda();
            getMemList();
            getAllPeople();
        }
        else {
            // The offline path reads the same data from DataBaseHelper. getVisitDetailFromDB also
            // calls showCreatorContact, so no separate step is needed.
            getVisitDetailFromDB();
            getScheduleFromDB();
            getAgendaFromDB();
            getMemListFromDB();
            getAllPeopleFromDB();
        }
    }

    /**
     * Requests the visit's details with process GET_VISIT_DETAILS_BY_ID under tag "1". The
     * NetworkManager object is not kept, so the result reaches this class only through onSuccess
     * or onFailure.
     */
    private void visitDetail() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(this, this, "1", Constant.HomeUrl, params, userToken);
    }

    /**
     * Requests the visit's schedule with process VIEW_SCHEDULE under tag "19". onSuccess renders
     * the reply in the same way as getScheduleFromDB.
     */
    private void scheduleDetail() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "VIEW_SCHEDULE");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(this, this, "19", Constant.HomeUrl, params, userToken);
    }

    /**
     * Sends the same GET_VISIT_DETAILS_BY_ID request as visitDetail, but under tag "2", so
     * onSuccess reads the agenda and attendees from it instead. It does not show the progress
     * dialog.
     */
    private void getAgenda() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("whichapp", Constant.whichapp);
        params.put("plattype", Constant.plattype);

        NetworkManager networkManager = new NetworkManager(this, this, "2", Constant.HomeUrl, params,userToken);
    }

    /**
     * A third GET_VISIT_DETAILS_BY_ID request, tagged "3", whose reply fills the two attendee
     * strips.
     */
    private void getMemList() {
        Map<String, String> params = new HashMap<>();
        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userId);
        params.put("visit_id", visitId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(this, this, "3", Constant.HomeUrl, params,userToken);
    }

    /**
     * Lists every member of the organisation under tag "18", scoped by the org id read from
     * preferences. The reply fills ListPeopleForAttendees.
     */
    private void getAllPeople() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_ORG_MEMBERS");
        params.put("userid", userId);
        params.put("org_id", orgid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(this, this, "18", Constant.HomeUrl, params,userToken);
    }

    /**
     * Offline counterpart of the tag 1 branch of onSuccess. It reads the visit row for visitId and
     * fills the same fields and views. The client name and doctor index are left empty.
     */
    void getVisitDetailFromDB(){
        PlanModel planModel = new PlanModel();
        planModel = db.getVisitDetailsById(visitId);
        meetingT=planModel.visit_title;
        meetingDescription=planModel.visit_desc;
        clientName="";
        clientHosiptal=planModel.loctext;
        doctor_id_for_index="";
        creatorNaam=planModel.creator_name;
        creatorDestination=planModel.Creator_designation;
        creatorContact=planModel.sub_msisdn;
        creatorD=planModel.visit_sdt;
        creatorT=planModel.visit_sdt;

        creatorImage=planModel.creator_image;
        loc_id_for_index=planModel.loc_id;

        // The split uses a single space as the regex. The first part becomes the date label and
        // the second the time label, so visit_sdt must contain a space or reading index 1 fails.
        // Any third part is ignored.
        String[] visitDateArray = creatorD.split("\\ ");
        String date = visitDateArray[0];
        String time = visitDateArray[1];

        // The hospital line is hidden, and the place text (loctext) is shown in the name view
        // instead.
        hosiptalNameTV.setVisibility(View.GONE);
        doctorNameTV.setText(clientHosiptal);
        isDoctor = false;
        meetingTitle.setText(meetingT);
        meetingDesc.setText(meetingDescription);
        // The hidden edit fields are pre-filled with the same title and description as the display
        // views.
        title_ET.setText(meetingT);
        description_ET.setText(meetingDescription);
        creatorName.setText(creatorNaam);
        creatorDes.setText( "( "+creatorDestination+" )" );
        creatorDate.setText(date);
        creatorTime.setText(time);

        // Called last because it reads creatorContact and creatorImage, which were assigned just
        // above.
        showCreatorContact();
    }

    /**
     * Shows the creator's number with tap-to-dial and the creator's image with tap-to-enlarge, from
     * creatorContact and creatorImage. Both the offline and the online details use it.
     */
    private void showCreatorContact() {
        // An empty contact, or the literal text "null", clears the number and attaches no dial
        // listener.
        if (!creatorContact.equals("") && !creatorContact.equals("null")) {
            creatorNumber.setText(creatorContact);
            creatorNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field when the view is tapped, not when the listener is attached,
                    // so the latest stored number is dialled.
                    String number = creatorContact;
                    Utilss.openDialPad(VisitPlanDetailActivity.this,number);
                }
            });
        }
        else {
            creatorNumber.setText("");
        }

        // With an empty image path nothing is loaded and no enlarge listener is set, so
        // doctorImageView keeps its layout default.
        if (!creatorImage.equals("")) {
            // Glide decodes at 200x200 with no fade and caches on disk. The placeholder and the
            // error image are the same loading drawable.
            Glide.with(this)
                    .load(creatorImage)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(doctorImageView);
            doctorImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View mView = LayoutInflater.from(VisitPlanDetailActivity.this).inflate(R.layout.message_image,null);
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(VisitPlanDetailActivity.this);
                    mBuilder.setView(mView);
                    // This local AlertDialog hides the ProgressDialog field of the same name
                    // inside the listener.
                    AlertDialog dialog = mBuilder.create();
                    ImageView image = (ImageView)mView.findViewById(R.id.messageImageView);
                    Glide.with(VisitPlanDetailActivity.this)
                            .load(creatorImage)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Loads the attendees for visitId twice, so the leader and member adapters each get their own
     * list. The strips are set up only when both lists are non-empty; otherwise a toast reports
     * that no attendee was found.
     */
    void getMemListFromDB(){

        memList = new ArrayList<>();
        memlist2 = new ArrayList<>();
        memList = db.getAttendees(visitId);
        memlist2 = db.getAttendees(visitId);
        if (!memList.isEmpty() && !memlist2.isEmpty())
        {
            teamManagerAdapter = new TeamMangerAdapter(this, memlist2);
            attendeesLeaderList.setAdapter(teamManagerAdapter);
            // Both strips scroll horizontally and start at position 1, the second item.
            llmleader = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            attendeesLeaderList.setLayoutManager(llmleader);
            attendeesLeaderList.scrollToPosition(1);

            teamMemberAdapter = new TeamMemberAdapter(this, memList);
            attendeesMemberList.setAdapter(teamMemberAdapter);
            llmmember = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            attendeesMemberList.setLayoutManager(llmmember);
            attendeesMemberList.scrollToPosition(1);
        }
        else {
            Toast.makeText(this, "No attendee found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the agenda and the attendees for the visit. With no agenda rows, it shows a toast and
     * sets no adapter, so agendaList stays as it was.
     */
    void getAgendaFromDB(){

        List = new ArrayList<>();
        attendeesListForAgenda = new ArrayList<>();
        List = db.getAgendas(visitId);
        attendeesListForAgenda = db.getAttendees(visitId);
        if (List.isEmpty()){
            Toast.makeText(this, "No agenda found", Toast.LENGTH_SHORT).show();

        }
        else {
            // The adapter receives the attendees next to the agenda items, as in the tag 2 reply.
            mAdapter = new PlanDetailRecViewAdapter(VisitPlanDetailActivity.this, List, attendeesListForAgenda);
            agendaList.setAdapter(mAdapter);
        }
    }

    /**
     * Offline counterpart of the tag 19 branch. It reads the stored schedule and renders the
     * from/to labels, the repeat mode and, for weekly schedules, the weekday boxes.
     */
    void getScheduleFromDB(){
        VisitScheduleModel visitScheduleModel = db.getSchedule(visitId);
        sched_type_display=visitScheduleModel.sched_type;
        sched_dt_display= visitScheduleModel.sched_dt;
        schedule_from_dtm = visitScheduleModel.from_dtm;
        schedule_to_dtm = visitScheduleModel.to_dtm;
        sche_value_display= visitScheduleModel.sched_value;
        mon = visitScheduleModel.Mon;
        tue = visitScheduleModel.Tue;
        wed = visitScheduleModel.Wed;
        thu = visitScheduleModel.Thu;
        fri = visitScheduleModel.Fri;
        sat = visitScheduleModel.Sat;
        sun = visitScheduleModel.Sun;

        // A start of "D 00:00:00" is shown as just "D", while "D 09:30:00" is shown in full. Both
        // from_dtm and to_dtm need a space between date and time, or the second index fails.
        String[] dateArray = schedule_from_dtm.split("\\ ");
        String date = dateArray[0];
        String time = dateArray[1];

        if (time.equals("00:00:00")){
            final_from_dtm_display = date;
        }
        else {
            final_from_dtm_display = schedule_from_dtm;
        }

        String[] dateArray2 = schedule_to_dtm.split("\\ ");
        String date2 = dateArray2[0];
        String time2 = dateArray2[1];

        if (time2.equals("00:00:00")){
            final_to_dtm_display = date2;
        }
        else {
            final_to_dtm_display = schedule_to_dtm;
        }

        from_TV_display.setText(final_from_dtm_display);
        to_TV_display.setText(final_to_dtm_display);

        // "1" shows the end date without weekdays, "2" shows both, and any other value, including
        // empty, hides both and shows "Never".
        if (sched_type_display.equals("1")){
            endDateLayout_display.setVisibility(View.VISIBLE);
            daysLayout_display.setVisibility(View.GONE);
            repeat_display.setText("Daily");
            end_text_display.setText(sched_dt_display);
        }
        else if (sched_type_display.equals("2")){
            endDateLayout_display.setVisibility(View.VISIBLE);
            daysLayout_display.setVisibility(View.VISIBLE);
            repeat_display.setText("Weekly");
            end_text_display.setText(sched_dt_display);

            // A day flag of exactly "1" checks its box; any other value clears it, so stale checks
            // from an earlier render are reset.
            if (mon.equals("1")){
                mondayCB_display.setChecked(true);
            }
            else {
                mondayCB_display.setChecked(false);
            }
            if (tue.equals("1")){
                tuesdayCB_display.setChecked(true);
            }
            else {
                tuesdayCB_display.setChecked(false);
            }
            if (wed.equals("1")){
                wednesdayCB_display.setChecked(true);
            }
            else {
                wednesdayCB_display.setChecked(false);
            }
            if (thu.equals("1")){
                thursdayCB_display.setChecked(true);
            }
            else {
                thursdayCB_display.setChecked(false);
            }
            if (fri.equals("1")){
                fridayCB_display.setChecked(true);
            }
            else {
                fridayCB_display.setChecked(false);
            }
            if (sat.equals("1")){
                saturdayCB_display.setChecked(true);
            }
            else {
                saturdayCB_display.setChecked(false);
            }
            if (sun.equals("1")){
                sundayCB_display.setChecked(true);
            }
            else {
                sundayCB_display.setChecked(false);
            }
        }
        else {
            repeat_display.setText("Never");
            endDateLayout_display.setVisibility(View.GONE);
            daysLayout_display.setVisibility(View.GONE);
        }
    }

    /**
     * Fills ListPeopleForAttendees from the local members table, the same list the tag 18 reply
     * fills online. The empty check has no action.
     */
    void getAllPeopleFromDB(){
        ListPeopleForAttendees = new ArrayList<>();
        ListPeopleForAttendees = db.getAllOrgMembers();

        if(ListPeopleForAttendees.isEmpty()){

        }
    }

    /**
     * Runs for every successful request and picks the parser by tag. The progress dialog is
     * dismissed first, whichever reply arrives. Each branch acts only when rescode is "1";
     * otherwise tags 1, 2, 18 and 19 show the server's message, while tag 3 shows nothing.
     */
    @Override
    public void onSuccess(JSONObject response, String tag) {
        Log.e("VisitDetailResponse",response.toString());
        dialog.dismiss();
        if (tag.equals("1")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    JSONArray dataArray = null;
                    try {
                        dataArray = response.getJSONArray("data");
                        // The entity list from the database is discarded here. Entities from every
                        // data element are added to one new list.
                        ListCustomer = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject childJSONObject = dataArray.getJSONObject(i);
                            // If data holds more than one element, each one overwrites these
                            // fields, so the views end up showing the last element.
                            meetingT=childJSONObject.getString("visit_title");
                            meetingDescription=childJSONObject.getString("visit_desc");
                            clientName="";
                            clientHosiptal=childJSONObject.getString("loctext");
                            doctor_id_for_index="";
                            creatorNaam=childJSONObject.getString("creator_name");
                            creatorDestination=childJSONObject.getString("Creator_designation");
                            creatorContact=childJSONObject.getString("sub_msisdn");
                            creatorD=childJSONObject.getString("visit_sdt");
                            creatorT=childJSONObject.getString("visit_sdt");

                            creatorImage=childJSONObject.getString("creator_image");
                            loc_id_for_index=childJSONObject.getString("loc_id");

                            JSONArray entityArray = childJSONObject.getJSONArray("entity");
                            for (int j = 0; j < entityArray.length(); j++) {
                                PlanEntityModel mdl = new PlanEntityModel();
                                // This local obj hides the PlanModel field of the same name inside
                                // the loop.
                                JSONObject obj = entityArray.getJSONObject(j);
                                mdl.sub_vis_id = obj.getString("sub_vis_id");
                                mdl.vis_id = obj.getString("vis_id");
                                mdl.entity_name = obj.getString("entity_name");
                                mdl.cat_name = obj.getString("cat_name");

                                ListCustomer.add(mdl);
                            }
                            // The adapter is rebuilt for each data element, and each time it
                            // receives the list accumulated so far.
                            mAdapterCustomer = new PlanEntityRecViewAdapter(VisitPlanDetailActivity.this, ListCustomer);
                            customerRV.setAdapter(mAdapterCustomer);

                            // Same rule as the offline path: visit_sdt must contain a space, the
                            // first part becomes the date and the second the time.
                            String[] visitDateArray = creatorD.split("\\ ");
                            String date = visitDateArray[0];
                            String time = visitDateArray[1];

                            hosiptalNameTV.setVisibility(View.GONE);
                            doctorNameTV.setText(clientHosiptal);
                            isDoctor = false;
                            meetingTitle.setText(meetingT);
                            meetingDesc.setText(meetingDescription);
                            title_ET.setText(meetingT);
                            description_ET.setText(meetingDescription);
                            creatorName.setText(creatorNaam);
                            creatorDes.setText( "( "+creatorDestination+" )" );
                            creatorDate.setText(date);
                            creatorTime.setText(time);
                            // Uses the contact and image just parsed from this element.
                            showCreatorContact();
                        }

                    } catch (JSONException e) {
                        // A missing key stops parsing of the remaining elements, but views already
                        // set stay as they are.
                        e.printStackTrace();
                    }
                }
                else {
                    Utilss.showErrorDialog(this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("2")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // Both lists are rebuilt. Attendees and agenda items from every data element
                    // are concatenated.
                    List = new ArrayList<>();
                    attendeesListForAgenda = new ArrayList<>();

                    JSONArray dataArray = null;
                    try {
                        dataArray = response.getJSONArray("data");

                        for(int i = 0; i < dataArray.length(); i++)
                        {
                            JSONObject childJSONObject = dataArray.getJSONObject(i);

                            JSONArray attendeesArray = childJSONObject.getJSONArray("attendees");
                            for (int j = 0; j < attendeesArray.length(); j++) {
                                PlanDetailModel detailModel1 = new PlanDetailModel();
                                JSONObject obj3 = attendeesArray.getJSONObject(j);
                                detailModel1.attendees_id = obj3.getString("id");
                                detailModel1.attendees_sub_id = obj3.getString("sub_id");
                                detailModel1.attendees_visit_id = obj3.getString("visit_id");
                                detailModel1.attendees_org_id = obj3.getString("org_id");
                                detailModel1.attendees_team_id = obj3.getString("team_id");
                                detailModel1.attendees_mem_id = obj3.getString("mem_id");
                                detailModel1.attendees_mem_type = obj3.getString("mem_type");
                                detailModel1.attendees_status = obj3.getString("status");
                                detailModel1.attendees_sdt = obj3.getString("sdt");
                                detailModel1.attendees_udt = obj3.getString("udt");
                                detailModel1.attendees_sub_fullname = obj3.getString("sub_fullname");
                                detailModel1.attendees_sub_msisdn = obj3.getString("sub_msisdn");
                                detailModel1.attendees_sub_image = obj3.getString("sub_image");
                                attendeesListForAgenda.add(detailModel1);
                            }

                            JSONArray agendaArray = childJSONObject.getJSONArray("agenda");
                            for (int j = 0; j < agendaArray.length(); j++) {
                                PlanDetailModel detailModel = new PlanDetailModel();
                                JSONObject obj2 = agendaArray.getJSONObject(j);
                                detailModel.agenda_visit_id = obj2.getString("agenda_id");
                                detailModel.visit_id = obj2.getString("visit_id");
                                detailModel.mem_id = obj2.getString("mem_id");
                                detailModel.mem_name = obj2.getString("mem_name");
                                detailModel.creater_id = obj2.getString("creater_id");
                                detailModel.agenda_title = obj2.getString("agenda_title");
                                detailModel.agenda_desc = obj2.getString("agenda_desc");
                                detailModel.agenda_type = obj2.getString("agenda_type");
                                detailModel.sdt = obj2.getString("sdt");
                                detailModel.udt = obj2.getString("udt");
                                detailModel.sub_image = obj2.getString("sub_image");

                                List.add(detailModel);
                            }
                        }

                        // Unlike getAgendaFromDB, the adapter is set even when no agenda items
                        // were parsed, so the list is emptied instead of showing a toast.
                        mAdapter = new PlanDetailRecViewAdapter(this, List, attendeesListForAgenda);
                        agendaList.setAdapter(mAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Utilss.showErrorDialog(this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("3")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // The same PlanDetailModel instance is added to both lists below, so a change
                    // to an item through one adapter is visible in the other.
                    memList = new ArrayList<>();
                    memlist2 = new ArrayList<>();

                    JSONArray dataArray = null;
                    try {
                        dataArray = response.getJSONArray("data");
                        // looping through All attendees
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject c = dataArray.getJSONObject(i);

                            JSONArray attendeesArray = c.getJSONArray("attendees");
                            for (int j = 0; j < attendeesArray.length(); j++) {
                                PlanDetailModel detailModel = new PlanDetailModel();
                                JSONObject obj = attendeesArray.getJSONObject(j);
                                detailModel.attendees_id = obj.getString("id");
                                detailModel.attendees_sub_id = obj.getString("sub_id");
                                detailModel.attendees_visit_id = obj.getString("visit_id");
                                detailModel.attendees_org_id = obj.getString("org_id");
                                detailModel.attendees_team_id = obj.getString("team_id");
                                detailModel.attendees_mem_id = obj.getString("mem_id");
                                detailModel.attendees_mem_type = obj.getString("mem_type");
                                detailModel.attendees_status = obj.getString("status");
                                detailModel.attendees_sdt = obj.getString("sdt");
                                detailModel.attendees_udt = obj.getString("udt");
                                detailModel.attendees_sub_fullname = obj.getString("sub_fullname");
                                detailModel.attendees_sub_msisdn = obj.getString("sub_msisdn");
                                detailModel.attendees_sub_image = obj.getString("sub_image");
                                memList.add(detailModel);
                                memlist2.add(detailModel);
                            }
                        }

                        // Same strip setup as getMemListFromDB: horizontal, starting at position
                        // 1. Here it runs even when there are no attendees.
                        teamManagerAdapter = new TeamMangerAdapter(this, memlist2);
                        attendeesLeaderList.setAdapter(teamManagerAdapter);
                        llmleader = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
                        attendeesLeaderList.setLayoutManager(llmleader);
                        attendeesLeaderList.scrollToPosition(1);

                        teamMemberAdapter = new TeamMemberAdapter(this, memList);
                        attendeesMemberList.setAdapter(teamMemberAdapter);
                        llmmember = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
                        attendeesMemberList.setLayoutManager(llmmember);
                        attendeesMemberList.scrollToPosition(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("18")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    // Rebuilt from the server list, replacing anything getAllPeopleFromDB loaded.
                    ListPeopleForAttendees = new ArrayList<>();
                    JSONArray dataArray = null;
                    try {
                        dataArray = response.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {

                                AllPeopleModel model = new AllPeopleModel();
                                JSONObject obj = dataArray.getJSONObject(i);
                                model.org_member_id = obj.getString("org_member_id");
                                model.sub_id = obj.getString("sub_id");
                                model.member_image = obj.getString("member_image");
                                model.member_msidn = obj.getString("member_msidn");
                                model.mem_name = obj.getString("mem_name");
                                model.org_id = obj.getString("org_id");
                                model.mem_designation = obj.getString("mem_designation");
                                model.member_role_id = obj.getString("member_role_id");
                                model.member_role_name = obj.getString("member_role_name");
                                model.member_email = obj.getString("member_email");
                                model.member_status = obj.getString("member_status");
                                model.reporting_to = obj.getString("reporting_to");
                                model.reporting_to_name = obj.getString("reporting_to_name");
                                model.loc_lat = obj.getString("loc_lat");
                                model.loc_lng = obj.getString("loc_lng");
                                model.loc_text = obj.getString("loc_text");
                                model.member_sdt = obj.getString("member_sdt");

                            ListPeopleForAttendees.add(model);
                        }
                        // Dismisses again after parsing; the dialog was already dismissed at the
                        // top of onSuccess.
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (tag.equals("19")) {
            try {
                Log.e("Schedule",response.toString());
                if (response.getString("rescode").equals("1")) {
                    JSONArray dataArray = null;
                    try {
                        dataArray = response.getJSONArray("data");

                        for(int i = 0; i < dataArray.length(); i++)
                        {
                            JSONObject childJSONObject = dataArray.getJSONObject(i);
                            sched_type_display=childJSONObject.getString("sched_type");
                            sched_dt_display=childJSONObject.getString("sched_dt");
                            schedule_from_dtm = childJSONObject.getString("from_dtm");
                            schedule_to_dtm = childJSONObject.getString("to_dtm");
                            sche_value_display = childJSONObject.getString("sched_value");
                            // Despite the variable's name, sched_details is read as a JSON object
                            // with the keys Mon to Sun.
                            JSONObject schedArray = childJSONObject.getJSONObject("sched_details");

                            mon = schedArray.getString("Mon");
                            tue = schedArray.getString("Tue");
                            wed = schedArray.getString("Wed");
                            thu = schedArray.getString("Thu");
                            fri = schedArray.getString("Fri");
                            sat = schedArray.getString("Sat");
                            sun = schedArray.getString("Sun");

                            // A time part of exactly "00:00:00" is dropped from the label; any
                            // other time keeps the full value. Both values need a space between
                            // date and time.
                            String[] dateArray = schedule_from_dtm.split("\\ ");
                            String date = dateArray[0];
                            String time = dateArray[1];

                            if (time.equals("00:00:00")){
                                final_from_dtm_display = date;
                            }
                            else {
                                final_from_dtm_display = schedule_from_dtm;
                            }

                            String[] dateArray2 = schedule_to_dtm.split("\\ ");
                            String date2 = dateArray2[0];
                            String time2 = dateArray2[1];

                            if (time2.equals("00:00:00")){
                                final_to_dtm_display = date2;
                            }
                            else {
                                final_to_dtm_display = schedule_to_dtm;
                            }

                            from_TV_display.setText(final_from_dtm_display);
                            to_TV_display.setText(final_to_dtm_display);

                            // Same mapping as getScheduleFromDB: "1" Daily, "2" Weekly with
                            // weekday boxes, anything else Never.
                            if (sched_type_display.equals("1")){
                                endDateLayout_display.setVisibility(View.VISIBLE);
                                daysLayout_display.setVisibility(View.GONE);
                                repeat_display.setText("Daily");
                                end_text_display.setText(sched_dt_display);
                            }
                            else if (sched_type_display.equals("2")){
                                endDateLayout_display.setVisibility(View.VISIBLE);
                                daysLayout_display.setVisibility(View.VISIBLE);
                                repeat_display.setText("Weekly");
                                end_text_display.setText(sched_dt_display);

                                if (mon.equals("1")){
                                    mondayCB_display.setChecked(true);
                                }
                                else {
                                    mondayCB_display.setChecked(false);
                                }
                                if (tue.equals("1")){
                                    tuesdayCB_display.setChecked(true);
                                }
                                else {
                                    tuesdayCB_display.setChecked(false);
                                }
                                if (wed.equals("1")){
                                    wednesdayCB_display.setChecked(true);
                                }
                                else {
                                    wednesdayCB_display.setChecked(false);
                                }
                                if (thu.equals("1")){
                                    thursdayCB_display.setChecked(true);
                                }
                                else {
                                    thursdayCB_display.setChecked(false);
                                }
                                if (fri.equals("1")){
                                    fridayCB_display.setChecked(true);
                                }
                                else {
                                    fridayCB_display.setChecked(false);
                                }
                                if (sat.equals("1")){
                                    saturdayCB_display.setChecked(true);
                                }
                                else {
                                    saturdayCB_display.setChecked(false);
                                }
                                if (sun.equals("1")){
                                    sundayCB_display.setChecked(true);
                                }
                                else {
                                    sundayCB_display.setChecked(false);
                                }
                            }
                            else {
                                repeat_display.setText("Never");
                                endDateLayout_display.setVisibility(View.GONE);
                                daysLayout_display.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Utilss.showErrorDialog(this,response.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String tag, String message) {
        // A failed request of any tag shows an error dialog built from the tag argument and then
        // closes the progress dialog.
        Utilss.showErrorDialog(this,tag.toString());
        dialog.dismiss();
    }

    /**
     * After the default back handling, it starts VisitPlanListActivity in a new task and finishes
     * this screen. The toolbar arrow in onCreate also goes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, VisitPlanListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Shows the entities stored locally for the visit. The adapter is set only when rows exist, so
     * an empty result leaves customerRV without an adapter until a tag 1 reply supplies one. The
     * dismiss at the start has no effect here, since onCreate calls this before any request shows
     * the dialog.
     */
    private void getAllEntityByIDFromDB(String visitId){
        dialog.dismiss();
        ArrayList<PlanEntityModel> entModel;
        entModel = db.getAllVisitEntityListByID(visitId);
        if (!entModel.isEmpty()) {
            ListCustomer= new ArrayList<>();
            ListCustomer.addAll(entModel);
            mAdapterCustomer = new PlanEntityRecViewAdapter(this, ListCustomer);
            customerRV.setAdapter(mAdapterCustomer);
        }
    }
}
