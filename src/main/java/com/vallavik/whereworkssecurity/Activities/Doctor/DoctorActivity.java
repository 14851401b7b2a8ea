/*
 * Shows the organisation's doctors in a searchable list. The list comes from the server when the
 * device is online and from the local database otherwise. Every request is built as a parameter
 * map and handed to NetworkManager with this activity as listener and a request code. The reply
 * comes back to onSuccess or onFailure, which branch on that code. A listing reply is parsed into
 * doctor, contact, qualification and timing lists, written to DataBaseHelper, and then drawn again
 * from database rows. Offline changes wait in database queues that are drained one row per round
 * trip, and doctor locations are fetched one doctor at a time using docIdIndex as a cursor into
 * doctor_ids.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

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
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Adapter.DoctorRecViewAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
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
 * Acts as the ResponseListner for every NetworkManager it creates, so the replies to all request
 * codes arrive in this instance's onSuccess and onFailure and share its fields.
 */
public class DoctorActivity extends AppCompatActivity implements ResponseListner,SwipeRefreshLayout.OnRefreshListener {
    ImageView addBtn, searchtoolbar;
    RecyclerView doctorlist;
    /**
     * Two non-cancelable progress dialogs with different themes. dialogTrans is shown only for the
     * full listing, and dialog for single uploads and lookups. onSuccess dismisses both at its
     * start for every reply, so a method that wants a dialog during a chained upload must show it
     * again itself.
     */
    private ProgressDialog dialog, dialogTrans;
    LinearLayoutManager llm;
    /**
     * Timing rows read from the database by getAllDoctorsFromDB and copied field by field into
     * timinglist before drawing.
     */
    ArrayList<PracticeTimingModel> ListFromDBToBeShownTiming;

    /**
     * Doctor rows read by getAllDoctorsFromDB; an empty result selects the empty layout instead of
     * the list.
     */
    ArrayList<DoctorModel> doctorListFromDBToBeShown;
    LinearLayout recyclerLayout,searchLayout;
    LinearLayout emptyLayout;

    ShimmerFrameLayout shimmer_view_container;
    /**
     * These four lists are what DoctorRecViewAdapter receives. They are refilled either from a
     * listing reply or from database rows. Contact and qualification entries are separate
     * DoctorModel objects tied to their doctor only through doctor_id, so one doctor can have any
     * number of each, including none.
     */
    ArrayList<DoctorModel> list;
    ArrayList<DoctorModel> contactlist;
    ArrayList<DoctorModel> qualificationlist;
    ArrayList<PracticeTimingModel> timinglist;
    /**
     * Concatenation of the doctors, then the contacts, then the qualifications from the latest
     * listing reply.
     */
    ArrayList<DoctorModel> finalList;
    /**
     * Incremented once per doctor parsed in listing replies and written as text into counterTV,
     * which the same code keeps hidden.
     */
    int counter = 0;
    /**
     * Adapter currently attached to the RecyclerView. It stays null until getAllDoctorsFromDB
     * first draws a non-empty list, which is why the search listener checks it before filtering.
     */
    DoctorRecViewAdapter mAdapter;

    /**
     * Locations parsed from one "5" reply; every entry belongs to doctor_ids[docIdIndex].
     */
    ArrayList<LocationModel> doctorsLocations;
    /**
     * Scratch holders for the nested arrays of the doctor being parsed in a listing reply; each is
     * overwritten by the next doctor.
     */
    JSONArray contactArray, qualificationArray, timingArray;
    ArrayList<LocationModel> locationList;
    /**
     * Cursor into doctor_ids for the per-doctor location chain. It names the doctor whose "5"
     * request is in flight, and each "5" reply stamps its locations with that doctor's id. This
     * depends on the chain keeping a single such request outstanding and moving the cursor only
     * after each reply.
     */
    int docIdIndex;
    /**
     * Doctor ids from the latest listing reply, in reply order.
     */
    String[] doctor_ids;

    /**
     * Local store for doctors, reference lists and the offline queues that the upload methods
     * drain.
     */
    DataBaseHelper db;
    /**
     * Separator for the comma-joined qualification ids in DoctorModel.qualification_id, which
     * updateDoctor splits into indexed request keys.
     */
    String strSeparator = ",";

    /**
     * token and userid are read from preferences in onCreate and sent with requests. The two
     * updated_ fields hold the doctor and location keys of the queued location edit in flight, for
     * reply "8".
     */
    String token, userid, orgid, updated_doctor_location_doctor_id, updated_doctor_location_loc_id;
    public SwipeRefreshLayout swipe_Refresh;

    /**
     * Reference lists parsed from replies "22", "23" and "24" and then written to the database.
     */
    ArrayList<DoctorQualificationModel> allQualificationList;
    ArrayList<DoctorGradingModel> allgradingList;
    ArrayList<DoctorSpecialitiesModel> allSpecialitiesList;

    /**
     * Keys of the queued row that each upload is working on. The sending method writes them just
     * before its request, and the matching success branch passes them back to the database to
     * remove that row. Each field holds one key set, so each queue can have at most one request in
     * flight. The drain pattern keeps to this by sending the next row only from the previous
     * reply.
     */
    String deleted_qualification_doc_id, deleted_qualification_id, edit_doctor_id_to_be_deleted,
            deleted_doctor_location_doctor_id,
            deleted_doctor_location_loc_id, add_doctor_location_doctor_id, add_doctor_location_loc_id,
            deleted_doctor_timing_id, edit_timing_id, add_timing_clinic_id;

    /**
     * Qualification ids split from the doctor being updated; rebuilt on each updateDoctor call.
     */
    String[] qualification;

    /**
     * Qualification rows read by getAllDoctorsFromDB and copied into qualificationlist.
     */
    ArrayList<DoctorModel> qualificationListFromDB;

    /**
     * Contact rows read by getAllDoctorsFromDB and copied into contactlist.
     */
    ArrayList<DoctorModel> contactListFromDB;

    SearchView sv;
    /**
     * Search bar state for the toolbar icon: 0 means the bar is hidden and 1 means it is shown.
     */
    int st = 0;
    /**
     * Set by uploadOfflineDoctorDeletedLocations for PRIVATE rows. The "6" reply reads and clears
     * it to decide whether to send the second, "7", request.
     */
    boolean delete_global_location_after_unlink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor);
 // The toolbar arrow reopens MainActivity with the task cleared and finishes this screen, like
 // onBackPressed, but it does not dismiss the progress dialog first.
 ImageView backbtn=findViewById(R.id.arrow);
 backbtn.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View view) {
         Intent intent=new Intent(DoctorActivity.this,MainActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         startActivity(intent);
         finish();
     }
 });
        TextView text = (TextView) findViewById(R.id.toolbarTitle);
        text.setText("Doctors");

        shimmer_view_container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // Session values are cached once per creation and reused by the requests below.
        // listAllDoctors is the exception: it reads the organisation id from preferences again on
        // each call.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");

        orgid = PrefsManager.read("orgid", "");

        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        recyclerLayout = (LinearLayout) findViewById(R.id.recyclerLayout);

        // Because both dialogs are non-cancelable, the user cannot close them. They go away only
        // through dismiss calls in onSuccess and onFailure, and, for dialog, in onBackPressed.
        dialog = new ProgressDialog(DoctorActivity.this, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        dialogTrans = new ProgressDialog(DoctorActivity.this, R.style.MyThemeTrans);
        dialogTrans.setCancelable(false);
        dialogTrans.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // The location chain starts at the first doctor id.
        docIdIndex = 0;
        db = new DataBaseHelper(DoctorActivity.this);
        swipe_Refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_Refresh);
        swipe_Refresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe_Refresh.setOnRefreshListener(this);

        // This registration replaces the one just above, because the layout holds a single refresh
        // listener; the swipe therefore runs this anonymous listener and not the activity's own
        // onRefresh override.
        swipe_Refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from the local database when offline, otherwise from the server
                if (!Utilss.IsInternetAvailable(DoctorActivity.this)) {
                    getAllDoctorsFromDB();
                } else {
                    // Online, the swipe spinner is stopped at once because listAllDoctors shows
                    // the shimmer and its own dialog instead. Offline, getAllDoctorsFromDB stops
                    // the spinner after it draws a non-empty list.
                    swipe_Refresh.setRefreshing(false);
                    listAllDoctors();
                }
            }
        });
searchLayout=findViewById(R.id.searchLayout);
        doctorlist = (RecyclerView) findViewById(R.id.doctorlist);
        addBtn = (ImageView) findViewById(R.id.addBtn);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These preference keys are blanked before the add screen opens.
                PrefsManager.write("doctor_id_after_adding", "");
                PrefsManager.write("doctor_id_after_adding", "");
                PrefsManager.write("Edit_Doctor_Contact_Detail_id", "");
                PrefsManager.write("Edit_Doctor_id", "");
                PrefsManager.write("Doctor_previous", "");
                PrefsManager.write("Location_previous", "");
                // The add screen is started without finishing this one.
                Intent intent = new Intent(DoctorActivity.this, AddDoctorActivity.class);
                startActivity(intent);
            }
        });


        // The first load goes to the server when online, along with the reference lists and the
        // changes queued while offline. Otherwise it shows what was last stored locally.
        if (Utilss.IsInternetAvailable(DoctorActivity.this)) {
            // The listing goes first. The three reference-list requests after it do not depend on
            // it, and their replies only update stored tables.
            listAllDoctors();
            allDoctorQualification();
            allDoctorGrading();
            allDoctorSpecialities();
            // Each upload call sends at most the head of one offline queue; the rest of that queue
            // follows one row at a time from the matching success branch. The eight queues
            // therefore drain side by side, and each one drains strictly in order.
            uploadOfflineEditedDoctors();
            uploadOfflineDeletedQualifications();
            uploadOfflineDoctorDeletedLocations();
            uploadOfflineDeletedTimings();
            updateOfflineDoctorUpdatedLocation();
            updateOfflineDoctorAddedLocation();
            uploadAllOfflineAddedTiming();
            uploadAllOfflineEditedTiming();
        } else {
            // Offline, the screen draws from stored rows and leaves all upload queues as they are.
            getAllDoctorsFromDB();
        }


        sv = findViewById(R.id.mSearch);
        // The field starts expanded but unfocused, so it is ready inside searchLayout without the
        // keyboard opening when the screen appears.
        sv.setIconifiedByDefault(false);
        sv.setIconified(false);
        sv.clearFocus();
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is left to the adapter. Returning false from both callbacks keeps
                // SearchView's default handling.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });


    }



    /**
     * Both the shimmer and the non-cancelable transparent dialog stay up until onSuccess or
     * onFailure handles the reply under code "1".
     */
    void listAllDoctors() {
        // The shimmer and dialogTrans started here are stopped by onSuccess for any reply, or by
        // onFailure under code "1".
        shimmer_view_container.startShimmerAnimation();
        dialogTrans.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_DOCTORS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        // The organisation id is read from preferences here rather than from the orgid field
        // cached in onCreate.
        params.put("org_id", PrefsManager.read("orgid", ""));

        // Only the constructor is called. The code "1" passed here is the one the reply carries
        // back to onSuccess and onFailure.
        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "1", Constant.HomeUrl, params, token);
    }

    /**
     * Requests every location of the organisation under code "2", with team_id sent as "0". The
     * reply's data is an array of arrays of location objects, which the "2" branch flattens into
     * locationList.
     */
    void getLocations() {
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "2", Constant.HomeUrl, params, token);
    }


    /**
     * Sends one queued qualification removal under "3". The doctor id and qualification id are
     * kept so the reply can remove exactly that queued row before the next one is sent.
     */
    void deleteDoctorQualifications(DoctorQualificationModel doctorQualificationmodel) {
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_DELETE_QUALIFICATION");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("doctor_id", doctorQualificationmodel.doctor_id);
        params.put("qualification_id", doctorQualificationmodel.qualification_id);

        deleted_qualification_doc_id = doctorQualificationmodel.doctor_id;
        deleted_qualification_id = doctorQualificationmodel.qualification_id;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "3", Constant.HomeUrl, params, token);

    }

    /**
     * Sends a queued doctor edit under "4". The qualification ids come as a comma-joined string
     * and are split into indexed keys, so "4,9" gives qualification_ids[0]=4 and
     * qualification_ids[1]=9. An empty string still yields one key, qualification_ids[0] with an
     * empty value, because split returns a one-element array. The user id sent is taken from the
     * doctor row, not from the logged-in userid field.
     */
    void updateDoctor(DoctorModel doctor) {
        // This message stays set on the shared dialog for every later show as well.
        dialog.setMessage("Updating");
        dialog.show();
        String qualifications = doctor.qualification_id;
        qualification = qualifications.split(strSeparator);

        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_DOCTOR");
        params.put("userid", doctor.userid);
        params.put("org_id", orgid);
        params.put("plattype", Constant.plattype);
        params.put("doctor_name", doctor.doctorName);
        params.put("doctor_employee_id", doctor.doctor_employee_id);

        params.put("doctor_email", doctor.contact_email);
        params.put("grade_id", doctor.grade_id);
        params.put("speciality_id", doctor.speciality_id);
        for (int i = 0; i < qualification.length; i++) {
            params.put("qualification_ids[" + i + "]", qualification[i]);
        }
        params.put("doctor_landline", doctor.contact_landline);
        params.put("mobile_1", doctor.contact_mobile_1);
        params.put("mobile_2", doctor.contact_mobile_2);
        params.put("doctor_id", doctor.doctor_id);
        params.put("contact_detail_id", doctor.contact_detail_id);

        // The "4" reply uses this key to remove the doctor from the edited-doctor queue.
        edit_doctor_id_to_be_deleted = doctor.doctor_id;
        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "4", Constant.HomeUrl, params, token);
    }

    /**
     * Fetches the locations of doctor_ids[docIdIndex] under "5". Callers must already have filled
     * doctor_ids and kept docIdIndex inside its bounds. No dialog is shown for this chain.
     */
    void getDoctorLocations() {

        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_GET_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("doctor_id", doctor_ids[docIdIndex]);

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "5", Constant.HomeUrl, params, token);
    }

    /**
     * The reference-list requests "22", "23" and "24" carry no organisation id and show no dialog.
     * Their replies only replace the stored lists.
     */
    private void allDoctorQualification() {

        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_DOCTOR_QUALIFICATION");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "22", Constant.HomeUrl, params, token);
    }

    private void allDoctorGrading() {

        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_DOCTOR_GRADING");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "23", Constant.HomeUrl, params, token);
    }

    private void allDoctorSpecialities() {

        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_DOCTOR_SPECIALITIES");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "24", Constant.HomeUrl, params, token);
    }


  ///==========offline feature section start=============

    void uploadOfflineEditedDoctors() {
        ArrayList<DoctorModel> offlineViewDoc = new ArrayList<>();
        offlineViewDoc = db.getAllEditedDoctors();
        if (!offlineViewDoc.isEmpty()) {
            DoctorModel doc = offlineViewDoc.get(0);
            updateDoctor(doc);
        }
    }

    /**
     * Same single-row drain for queued qualification removals; reply "3" continues it.
     */
    void uploadOfflineDeletedQualifications() {
        ArrayList<DoctorQualificationModel> deletedQualificationDoc = new ArrayList<>();
        deletedQualificationDoc = db.getAllDeletedQualifications();
        if (!deletedQualificationDoc.isEmpty()) {
            DoctorQualificationModel qual = deletedQualificationDoc.get(0);
            deleteDoctorQualifications(qual);
        }
    }

    void uploadOfflineDoctorDeletedLocations() {
        ArrayList<LocationModel> deletedDoctorLoc = new ArrayList<>();
        LocationModel loc = new LocationModel();
        deletedDoctorLoc = db.getAllDeletedDoctorsLocations();
        if (!deletedDoctorLoc.isEmpty()) {
            loc = deletedDoctorLoc.get(0);
            // PRIVATE locations get two requests: one unlinks the location from the doctor ("6")
            // and, after that succeeds, one deletes the location itself ("7"). Both requests
            // record the same doctor/location pair. The last reply removes that pair from the
            // queue and reruns this method. loctype must not be null here.
            delete_global_location_after_unlink = loc.loctype.equals("PRIVATE");
            // Both branches send the same unlink request. For PRIVATE rows, the flag set above is
            // the only difference.
            if (loc.loctype.equals("PRIVATE")) {
                deleteDoctorLocation(loc.loc_id, loc.doc_id);
            } else {
                deleteDoctorLocation(loc.loc_id, loc.doc_id);
            }

        }
    }

    /**
     * The deleted-timing queue is a plain array of timing ids. Reply "10" removes the id that was
     * sent and calls this method again until the array is empty.
     */
    void uploadOfflineDeletedTimings() {
        String[] deletedDoctorTimingId = db.getAllDeletedDoctorTimings();
        if (deletedDoctorTimingId.length >= 1) {
            deleteDoctorTiming(deletedDoctorTimingId[0]);
        }
    }

    /**
     * Unlinks a location from a doctor under "6". The reply either finishes this queued row or,
     * for PRIVATE rows, starts deleteGlobalLocation.
     */
    void deleteDoctorLocation(String locId, String doctorId) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_DELETE_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("doctor_id", doctorId);
        params.put("loc_id", locId);

        deleted_doctor_location_doctor_id = doctorId;
        deleted_doctor_location_loc_id = locId;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "6", Constant.HomeUrl, params, token);
    }

    /**
     * Deletes the location record itself under "7". Only loc_id is sent. The doctor id is stored
     * solely so reply "7" can remove the queued pair. This method shows no dialog, and the "6"
     * reply has already dismissed it.
     */
    void deleteGlobalLocation(String locId, String doctorId) {

        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_DELETE_LOC_BY_LOCID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("loc_id", locId);

        deleted_doctor_location_doctor_id = doctorId;
        deleted_doctor_location_loc_id = locId;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "7", Constant.HomeUrl, params, token);
    }

    /**
     * Whether or not qualifications are already stored, the whole server list is passed to
     * addAllQualifications; DataBaseHelper decides how existing rows are treated.
     */
    private void addQualificationsToDB(ArrayList<DoctorQualificationModel> list) {
        ArrayList<DoctorQualificationModel> s = new ArrayList<>();
        s = db.getAllQualifications();
        if (s.isEmpty()) {
            boolean flag = db.addAllQualifications(list);
        } else {
            boolean flag = db.addAllQualifications(list);
        }
    }

    /**
     * Same storing for specialities. The list begins with the placeholder entry added in reply
     * "24", so that entry is stored too.
     */
    private void addSpecialitiesToDB(ArrayList<DoctorSpecialitiesModel> list) {
        ArrayList<DoctorSpecialitiesModel> s = new ArrayList<>();
        s = db.getAllSpecialities();
        if (s.isEmpty()) {
            boolean flag = db.addAllSpecialities(list);
        } else {
            boolean flag = db.addAllSpecialities(list);
        }
    }

    /**
     * Same storing for grades, including the leading placeholder entry that reply "23" adds.
     */
    private void addGradingsToDB(ArrayList<DoctorGradingModel> list) {
        ArrayList<DoctorGradingModel> s = new ArrayList<>();
        s = db.getAllGradings();
        if (s.isEmpty()) {
            boolean flag = db.addAllGradings(list);
        } else {
            boolean flag = db.addAllGradings(list);
        }
    }

    /**
     * Stores one parsed listing reply in a fixed order: doctors, timings, the rebuilt shown-timing
     * set, qualifications, then contacts. It redraws from the database only when addAllDoctor
     * reports success. Otherwise the screen keeps what it showed before, with the shimmer already
     * stopped by onSuccess.
     */
    private void addDoctorsInDB(ArrayList<DoctorModel> list, ArrayList<DoctorModel> contactlist, ArrayList<DoctorModel> qualificationlist,
                                ArrayList<PracticeTimingModel> timinglist) {
        boolean flag;
        ArrayList<DoctorModel> s = new ArrayList<>();
        s = db.getAllDoctor();
        if (s.isEmpty()) {
            flag = db.addAllDoctor(list);
            db.addAllTiming(timinglist);
            // Here the shown-timing set is rebuilt only when deleteDoctorTimingTable returns true;
            // getAllDoctorsFromDB rebuilds it again in any case when online. It is rebuilt from
            // stored timings first and offline-added timings second, so timings queued offline
            // still appear next to server ones.
            boolean result = db.deleteDoctorTimingTable();
            if (result) {
                ArrayList<PracticeTimingModel> prevDoctorTiming = new ArrayList<>();
                ArrayList<PracticeTimingModel> offlineDoctorTiming = new ArrayList<>();
                prevDoctorTiming = db.getAllDoctorTimings();
                offlineDoctorTiming = db.getAllOfflineAddedDoctorTimings();
                // Stored timings are added first and offline-added ones second into the shown set.
                boolean timingFlag = db.addAllTimingToBeShown(prevDoctorTiming);
                timingFlag = db.addAllTimingToBeShown(offlineDoctorTiming);

            }

            db.addDoctorQualifications(qualificationlist);
            db.addDoctorContacts(contactlist);

        } else {
            flag = db.addAllDoctor(list);
            db.addAllTiming(timinglist);
            boolean result = db.deleteDoctorTimingTable();
            if (result) {
                ArrayList<PracticeTimingModel> prevDoctorTiming = new ArrayList<>();
                ArrayList<PracticeTimingModel> offlineDoctorTiming = new ArrayList<>();
                prevDoctorTiming = db.getAllDoctorTimings();
                offlineDoctorTiming = db.getAllOfflineAddedDoctorTimings();
                boolean timingFlag = db.addAllTimingToBeShown(prevDoctorTiming);
                timingFlag = db.addAllTimingToBeShown(offlineDoctorTiming);
            }
            db.addDoctorQualifications(qualificationlist);
            db.addDoctorContacts(contactlist);
        }

        // The redraw reads everything back through getAllDoctorsFromDB, so the list shows what the
        // database returns after these writes rather than the parsed lists directly.
        if (flag) {

            getAllDoctorsFromDB();
        }
    }

    /**
     * Draws the list from stored rows. It runs both offline and after a listing reply has been
     * saved.
     */
    private void getAllDoctorsFromDB() {
        doctorListFromDBToBeShown = new ArrayList<>();
        ListFromDBToBeShownTiming = new ArrayList<>();
        qualificationListFromDB = new ArrayList<>();
        contactListFromDB = new ArrayList<>();

        // The adapter's timing rows come from getAllDoctorTimings and are read before the rebuild
        // below, so the rebuild does not change what this call displays.
        doctorListFromDBToBeShown = db.getAllDoctor();
        ListFromDBToBeShownTiming = db.getAllDoctorTimings();
        qualificationListFromDB = db.getDoctorQualifications();
        contactListFromDB = db.getDoctorContacts();

        // The shown-timing set is rebuilt here whenever online, also when it was empty, as on a
        // first load.
        if (Utilss.IsInternetAvailable(DoctorActivity.this)) {
            // The shown-timing table is cleared and then refilled from stored timings followed by
            // offline-added ones.
            db.deleteDoctorTimingTable();
            ArrayList<PracticeTimingModel> prevDoctorTiming = new ArrayList<>();
            ArrayList<PracticeTimingModel> offlineDoctorTiming = new ArrayList<>();
            prevDoctorTiming = db.getAllDoctorTimings();
            offlineDoctorTiming = db.getAllOfflineAddedDoctorTimings();
            boolean timingFlag = db.addAllTimingToBeShown(prevDoctorTiming);
            timingFlag = db.addAllTimingToBeShown(offlineDoctorTiming);
        }


        // With no stored doctors, the empty layout replaces both the shimmer and the list, and no
        // adapter is created.
        if (doctorListFromDBToBeShown.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            shimmer_view_container.setVisibility(View.GONE);

            recyclerLayout.setVisibility(View.GONE);

        } else {

            // Each stored row is copied into a fresh model that holds only the fields the list
            // uses. For doctors that means name, ids, grade, speciality and employee id; contacts
            // and qualifications come from their own lists.
            list = new ArrayList<>();
            qualificationlist = new ArrayList<>();
            contactlist = new ArrayList<>();
            timinglist = new ArrayList<>();


            for (int i = 0; i < doctorListFromDBToBeShown.size(); i++) {
                DoctorModel model = new DoctorModel();

                model.doctorName = doctorListFromDBToBeShown.get(i).doctorName;

                model.doctor_id = doctorListFromDBToBeShown.get(i).doctor_id;
                model.grade_title = doctorListFromDBToBeShown.get(i).grade_title;
                model.speciality_title = doctorListFromDBToBeShown.get(i).speciality_title;
                model.speciality_id = doctorListFromDBToBeShown.get(i).speciality_id;
                model.grade_id = doctorListFromDBToBeShown.get(i).grade_id;
                model.doctor_employee_id = doctorListFromDBToBeShown.get(i).doctor_employee_id;
                list.add(model);
            }

            // The timing copy keeps the day flags, both time ranges, the status and date fields,
            // and the location text and coordinates, but not the contact-person fields.
            for (int i = 0; i < ListFromDBToBeShownTiming.size(); i++) {
                PracticeTimingModel timingModel = new PracticeTimingModel();
                timingModel.timing_id = ListFromDBToBeShownTiming.get(i).timing_id;
                timingModel.doctor_id = ListFromDBToBeShownTiming.get(i).doctor_id;
                timingModel.loc_id = ListFromDBToBeShownTiming.get(i).loc_id;
                timingModel.timing_loc_details = ListFromDBToBeShownTiming.get(i).timing_loc_details;
                timingModel.timing_mon = ListFromDBToBeShownTiming.get(i).timing_mon;
                timingModel.timing_tue = ListFromDBToBeShownTiming.get(i).timing_tue;
                timingModel.timing_wed = ListFromDBToBeShownTiming.get(i).timing_wed;
                timingModel.timing_thu = ListFromDBToBeShownTiming.get(i).timing_thu;
                timingModel.timing_fri = ListFromDBToBeShownTiming.get(i).timing_fri;
                timingModel.timing_sat = ListFromDBToBeShownTiming.get(i).timing_sat;
                timingModel.timing_sun = ListFromDBToBeShownTiming.get(i).timing_sun;

                timingModel.from_time = ListFromDBToBeShownTiming.get(i).from_time;
                timingModel.to_time = ListFromDBToBeShownTiming.get(i).to_time;
                timingModel.from_time_1 = ListFromDBToBeShownTiming.get(i).from_time_1;
                timingModel.to_time_1 = ListFromDBToBeShownTiming.get(i).to_time_1;

                timingModel.timing_status = ListFromDBToBeShownTiming.get(i).timing_status;
                timingModel.timing_sdt = ListFromDBToBeShownTiming.get(i).timing_sdt;
                timingModel.timing_udt = ListFromDBToBeShownTiming.get(i).timing_udt;
                timingModel.timing_edt = ListFromDBToBeShownTiming.get(i).timing_edt;

                timingModel.loc_text = ListFromDBToBeShownTiming.get(i).loc_text;
                timingModel.loc_desc = ListFromDBToBeShownTiming.get(i).loc_desc;
                timingModel.loc_area = ListFromDBToBeShownTiming.get(i).loc_area;
                timingModel.loc_city = ListFromDBToBeShownTiming.get(i).loc_city;
                timingModel.loc_type = ListFromDBToBeShownTiming.get(i).loc_type;
                timingModel.loc_lat = ListFromDBToBeShownTiming.get(i).loc_lat;
                timingModel.loc_lon = ListFromDBToBeShownTiming.get(i).loc_lon;
                timinglist.add(timingModel);

            }

            for (int i = 0; i < qualificationListFromDB.size(); i++) {
                DoctorModel model2 = new DoctorModel();

                model2.q_title = qualificationListFromDB.get(i).q_title;
                model2.doctor_id = qualificationListFromDB.get(i).doctor_id;
                model2.qualification_id = qualificationListFromDB.get(i).qualification_id;
                qualificationlist.add(model2);
            }

            for (int i = 0; i < contactListFromDB.size(); i++) {

                DoctorModel model1 = new DoctorModel();

                model1.doctor_id = contactListFromDB.get(i).doctor_id;
                model1.contact_detail_id = contactListFromDB.get(i).contact_detail_id;
                model1.contact_landline = contactListFromDB.get(i).contact_landline;
                model1.contact_mobile_1 = contactListFromDB.get(i).contact_mobile_1;
                model1.contact_mobile_2 = contactListFromDB.get(i).contact_mobile_2;
                model1.contact_email = contactListFromDB.get(i).contact_email;
                contactlist.add(model1);
            }
            // The list replaces both the empty layout and the shimmer.
            emptyLayout.setVisibility(View.GONE);
            shimmer_view_container.setVisibility(View.GONE);
            recyclerLayout.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every call and replace the previous
            // ones; mAdapter then points at the new adapter for the search filter.
            llm = new LinearLayoutManager(DoctorActivity.this);
            doctorlist.setItemAnimator(new DefaultItemAnimator());
            doctorlist.setLayoutManager(llm);
            mAdapter = new DoctorRecViewAdapter(DoctorActivity.this, list, contactlist, qualificationlist, timinglist);
            doctorlist.setAdapter(mAdapter);

            // Stops the pull-to-refresh spinner, which an offline swipe leaves running until this
            // point.
            swipe_Refresh.setRefreshing(false);

            Utilss.IsInternetAvailable(DoctorActivity.this);
        }

    }

    /**
     * Stores one doctor's locations and moves the chain on. With three doctor ids, index 0 is
     * fetched and stored, the cursor becomes 1 and index 1 is fetched, then index 2. After index 2
     * is stored the cursor reaches 3 and the chain ends. If addAllDoctorsLocation reports failure,
     * the cursor does not move and no further doctor is fetched.
     */
    private void addAllDoctorsLocations(ArrayList<LocationModel> list) {
        ArrayList<LocationModel> allDoctorsLocation = new ArrayList<>();
        allDoctorsLocation = db.getAllDoctorsLocations();
        if (allDoctorsLocation.isEmpty()) {
            boolean flag = db.addAllDoctorsLocation(list);
            if (flag) {
                docIdIndex++;
                if (docIdIndex < doctor_ids.length) {
                    getDoctorLocations();
                }
            }
        } else {
            boolean flag = db.addAllDoctorsLocation(list);
            if (flag) {
                docIdIndex++;
                if (docIdIndex < doctor_ids.length) {
                    getDoctorLocations();
                }
            }
        }

    }

    /**
     * Single-row drain for queued location edits; reply "8" continues it.
     */
    void updateOfflineDoctorUpdatedLocation() {
        ArrayList<LocationModel> editedOfflineDoctorLoc = new ArrayList<>();
        editedOfflineDoctorLoc = db.getAllUpdatedDoctorsLocations();
        if (!editedOfflineDoctorLoc.isEmpty()) {
            LocationModel loc = editedOfflineDoctorLoc.get(0);
            updateDoctorLocation(loc);
        }
    }

    /**
     * Sends a location edit under "8", addressed by loc_id, and records f_key as the doctor key of
     * the queued row. No dialog is shown. Reply "8" acts only on a rescode of "1", so any other
     * reply leaves the row queued and no further edit is sent.
     */
    void updateDoctorLocation(LocationModel model) {
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_UPDATE_LOC_BY_LOCID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("loctype", model.loctype);
        params.put("lat", model.loclat);
        params.put("lon", model.loclon);
        params.put("loc_id", model.loc_id);
        params.put("locdesc", model.locdesc);
        params.put("loctext", model.loctext);
        params.put("f_type", model.f_type);
        params.put("f_key", model.f_key);
        params.put("loc_area", model.loc_area);
        params.put("loc_city", model.loc_city);

        updated_doctor_location_doctor_id = model.f_key;
        updated_doctor_location_loc_id = model.loc_id;
        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "8", Constant.HomeUrl, params, token);
    }

    /**
     * Single-row drain for locations added offline; reply "9" continues it.
     */
    void updateOfflineDoctorAddedLocation() {
        ArrayList<LocationModel> addedOfflineDoctorLoc = new ArrayList<>();
        addedOfflineDoctorLoc = db.getAllAddedDoctorsLocations();
        if (!addedOfflineDoctorLoc.isEmpty()) {
            LocationModel loc = addedOfflineDoctorLoc.get(0);
            addDoctorLocation(loc);
        }
    }

    /**
     * Sends one offline-added location under "9", with the member id read from preferences and the
     * row's own existing_loc and loc_id values.
     */
    void addDoctorLocation(LocationModel modelLocation) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_SET_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("lat", modelLocation.loclat);
        params.put("locdesc", modelLocation.locdesc);
        params.put("loctext", modelLocation.loctext);
        params.put("loctype", modelLocation.loctype);
        params.put("lon", modelLocation.loclon);
        // The member id is the only value here that comes from preferences rather than from the
        // queued row.
        params.put("member_id", PrefsManager.read("org_member_id", ""));
        params.put("f_type", modelLocation.f_type);
        params.put("f_key", modelLocation.f_key);
        params.put("loc_area", modelLocation.loc_area);
        params.put("org_id", modelLocation.org_id);
        params.put("loc_city", modelLocation.loc_city);
        // The doctor id sent is the queued row's doc_id, which also keys the row removed on
        // success.
        params.put("doctor_id", modelLocation.doc_id);
        params.put("existing_loc", modelLocation.existing_loc);
        params.put("loc_id", modelLocation.loc_id);

        add_doctor_location_doctor_id = modelLocation.doc_id;
        add_doctor_location_loc_id = modelLocation.loc_id;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "9", Constant.HomeUrl, params, token);
    }

    /**
     * Sends one queued timing deletion under "10". As with "8", only a rescode of "1" continues
     * the queue.
     */
    void deleteDoctorTiming(String timing_id) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DELETE_DOCTOR_TIMINGS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("timing_id", timing_id);

        deleted_doctor_timing_id = timing_id;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "10", Constant.HomeUrl, params, token);
    }

    /**
     * Single-row drain for timings added offline; reply "11" continues it.
     */
    void uploadAllOfflineAddedTiming() {
        ArrayList<PracticeTimingModel> addedOfflineTiming = new ArrayList<>();
        addedOfflineTiming = db.getAllOfflineAddedDoctorTimings();
        if (!addedOfflineTiming.isEmpty()) {
            PracticeTimingModel timingModel = addedOfflineTiming.get(0);
            addDoctorTiming(timingModel);
        }
    }

    /**
     * Builds form fields keyed by the timing's loc_id. With loc_id 12, the morning start goes
     * under doctor_clinics[12][Morning][from_time] and Monday's flag under
     * doctor_clinics[12][days][Mon]. One clinic is sent per request, and no timing_id is included.
     */
    void addDoctorTiming(PracticeTimingModel model) {
        String locId = model.loc_id;
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_DOCTOR_TIMINGS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("doctor_clinics[" + locId + "][Morning][from_time]", model.from_time);
        params.put("doctor_clinics[" + locId + "][Morning][to_time]", model.to_time);
        params.put("doctor_clinics[" + locId + "][Evening][from_time]", model.from_time_1);
        params.put("doctor_clinics[" + locId + "][Evening][to_time]", model.to_time_1);
        params.put("doctor_clinics[" + locId + "][days][Mon]", model.timing_mon);
        params.put("doctor_clinics[" + locId + "][days][Tue]", model.timing_tue);
        params.put("doctor_clinics[" + locId + "][days][Wed]", model.timing_wed);
        params.put("doctor_clinics[" + locId + "][days][Thu]", model.timing_thu);
        params.put("doctor_clinics[" + locId + "][days][Fri]", model.timing_fri);
        params.put("doctor_clinics[" + locId + "][days][Sat]", model.timing_sat);
        params.put("doctor_clinics[" + locId + "][days][Sun]", model.timing_sun);
        params.put("doctor_clinics[" + locId + "][doctor_id]", model.doctor_id);
        params.put("doctor_clinics[" + locId + "][loc_details]", model.timing_loc_details);
        params.put("doctor_clinics[" + locId + "][poc_name]",model.poc_name);
        params.put("doctor_clinics[" + locId + "][poc_contact]", model.poc_contact);
        params.put("doctor_clinics[" + locId + "][poc_email]", model.poc_email);

        // Reply "11" passes this clinic id, not a timing id, to deleteOfflineAddedTimings.
        add_timing_clinic_id = model.loc_id;

        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "11", Constant.HomeUrl, params, token);
    }

    /**
     * Single-row drain for offline timing edits; reply "12" continues it.
     */
    void uploadAllOfflineEditedTiming() {
        ArrayList<PracticeTimingModel> editedOfflineTiming = new ArrayList<>();
        editedOfflineTiming = db.getAllOfflineEditedDoctorTimings();
        if (!editedOfflineTiming.isEmpty()) {
            PracticeTimingModel timingModel = editedOfflineTiming.get(0);
            editDoctorTiming(timingModel);
        }
    }

    /**
     * Sends the same clinic-keyed fields as addDoctorTiming plus a top-level timing_id, under
     * "12". edit_timing_id lets the reply remove this row from the edited queue.
     */
    void editDoctorTiming(PracticeTimingModel model) {
        String locId = model.loc_id;
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_DOCTOR_TIMINGS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("doctor_clinics[" + locId + "][Morning][from_time]", model.from_time);
        params.put("doctor_clinics[" + locId + "][Morning][to_time]", model.to_time);
        params.put("doctor_clinics[" + locId + "][Evening][from_time]", model.from_time_1);
        params.put("doctor_clinics[" + locId + "][Evening][to_time]", model.to_time_1);
        params.put("doctor_clinics[" + locId + "][days][Mon]", model.timing_mon);
        params.put("doctor_clinics[" + locId + "][days][Tue]", model.timing_tue);
        params.put("doctor_clinics[" + locId + "][days][Wed]", model.timing_wed);
        params.put("doctor_clinics[" + locId + "][days][Thu]", model.timing_thu);
        params.put("doctor_clinics[" + locId + "][days][Fri]", model.timing_fri);
        params.put("doctor_clinics[" + locId + "][days][Sat]", model.timing_sat);
        params.put("doctor_clinics[" + locId + "][days][Sun]", model.timing_sun);
        params.put("doctor_clinics[" + locId + "][doctor_id]", model.doctor_id);
        params.put("doctor_clinics[" + locId + "][loc_details]", model.timing_loc_details);
        params.put("doctor_clinics[" + locId + "][poc_name]",model.poc_name);
        params.put("doctor_clinics[" + locId + "][poc_contact]",model.poc_contact);
        params.put("doctor_clinics[" + locId + "][poc_email]",model.poc_email);
        params.put("timing_id",model.timing_id);

        edit_timing_id = model.timing_id;
        NetworkManager networkManager = new NetworkManager(DoctorActivity.this, DoctorActivity.this, "12", Constant.HomeUrl, params, token);
    }


    ///========================offline feature section stop===============================

    @Override
    public void onRefresh() {

    }

    /**
     * Replaces the default back navigation: it dismisses the progress dialog, reopens MainActivity
     * with the task cleared, and finishes this screen.
     */
    @Override
    public void onBackPressed() { dialog.dismiss();
        Intent intent = new Intent(DoctorActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Single entry point for all replies. Both dialogs and the shimmer are closed first, whatever
     * the code, and then the branch for requestCode parses the body. Every branch reads rescode
     * first, and "1" marks success.
     */
    @Override
    public void onSuccess(JSONObject successString, String requestCode) {

        // Every reply body is logged in full at error level under one tag.
        Log.e("DoctorActivityResponse", successString.toString());
        dialog.dismiss();
        dialogTrans.dismiss();
        shimmer_view_container.stopShimmerAnimation();

        if (requestCode.equals("1")) {

            JSONObject jsonObject = successString;
            try {
                // A reply without rescode throws into the catch below, which only closes the
                // dialog and leaves the layouts as they were.
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {

                    // Fresh lists are built for each reply, so a refresh replaces the earlier
                    // parse instead of appending to it.
                    list = new ArrayList<>();
                    contactlist = new ArrayList<>();
                    qualificationlist = new ArrayList<>();
                    timinglist = new ArrayList<>();
                    finalList = new ArrayList<>();

                    JSONArray doctorJson = jsonObject.getJSONArray("data");

                    // An empty data array shows the empty layout without touching the database, so
                    // doctors stored earlier stay stored.
                    if (doctorJson.length() < 1) {
                        emptyLayout.setVisibility(View.VISIBLE);

                        shimmer_view_container.setVisibility(View.GONE);

                        recyclerLayout.setVisibility(View.GONE);

                    } else {
                        doctor_ids = new String[doctorJson.length()];

                        for (int i = 0; i < doctorJson.length(); i++) {


                            counter++;
                            JSONObject child = (JSONObject) doctorJson.get(i);
                            DoctorModel model = new DoctorModel();

                            // Ids are recorded in reply order; the location chain later walks them
                            // with docIdIndex.
                            doctor_ids[i] = child.getString("doctor_id");

                            model.doctorName = child.getString("doctor_name");

                            model.doctor_id = child.getString("doctor_id");
                            model.grade_title = child.getString("grade_title");
                            model.speciality_title = child.getString("speciality_title");
                            model.speciality_id = child.getString("speciality_id");
                            model.grade_id = child.getString("grade_id");
                            model.doctor_employee_id = child.getString("doctor_employee_id");
                            String jsonObjectContact = "contact";

                            // getJSONArray throws if a doctor lacks contact, qualifications or
                            // timings, and the same happens for a missing nested object below. The
                            // whole reply is then abandoned in the catch, and nothing is stored or
                            // redrawn.
                            contactArray = child.getJSONArray(jsonObjectContact);
                            for (int t = 0; t < contactArray.length(); t++) {
                                DoctorModel model1 = new DoctorModel();

                                JSONObject obj = contactArray.getJSONObject(t);
                                model1.doctor_id = obj.getString("doctor_id");
                                model1.contact_detail_id = obj.getString("contact_detail_id");
                                model1.contact_landline = obj.getString("contact_landline");
                                model1.contact_mobile_1 = obj.getString("contact_mobile_1");
                                model1.contact_mobile_2 = obj.getString("contact_mobile_2");
                                model1.contact_email = obj.getString("contact_email");
                                contactlist.add(model1);
                            }

                            String jsonObjectQualificationText = "qualifications";

                            qualificationArray = child.getJSONArray(jsonObjectQualificationText);
                            for (int f = 0; f < qualificationArray.length(); f++) {
                                DoctorModel model2 = new DoctorModel();
                                JSONObject obj = qualificationArray.getJSONObject(f);

                                model2.q_title = obj.getString("qualification_title");
                                model2.doctor_id = obj.getString("doctor_id");
                                model2.qualification_id = obj.getString("qualification_id");
                                qualificationlist.add(model2);
                            }

                            String jsonObjectForTiming = "timings";
                            timingArray = child.getJSONArray(jsonObjectForTiming);
                            // Timings from all doctors are collected into one list, and each entry
                            // keeps its doctor_id. Both branches add the doctor to list and show
                            // the toolbar search icon.
                            if (timingArray.length() > 0) {

                                for (int o = 0; o < timingArray.length(); o++) {
                                    PracticeTimingModel timingModel = new PracticeTimingModel();

                                    JSONObject obj = timingArray.getJSONObject(o);

                                    timingModel.timing_id = obj.getString("timing_id");
                                    timingModel.doctor_id = obj.getString("doctor_id");
                                    timingModel.loc_id = obj.getString("loc_id");
                                    timingModel.timing_loc_details = obj.getString("timing_loc_details");
                                    String jsonObjectForDays = "days";
                                    // days, morning, evening and poc are nested objects. Evening
                                    // times go into the _1 fields, so evening from_time becomes
                                    // from_time_1.
                                    JSONObject objForDays = obj.getJSONObject(jsonObjectForDays);
                                    timingModel.timing_mon = objForDays.getString("timing_mon");
                                    timingModel.timing_tue = objForDays.getString("timing_tue");
                                    timingModel.timing_wed = objForDays.getString("timing_wed");
                                    timingModel.timing_thu = objForDays.getString("timing_thu");
                                    timingModel.timing_fri = objForDays.getString("timing_fri");
                                    timingModel.timing_sat = objForDays.getString("timing_sat");
                                    timingModel.timing_sun = objForDays.getString("timing_sun");

                                    String jsonObjectFortimeMor = "morning";
                                    JSONObject objtimeMo = obj.getJSONObject(jsonObjectFortimeMor);
                                    timingModel.from_time = objtimeMo.getString("from_time");
                                    timingModel.to_time = objtimeMo.getString("to_time");
                                    String jsonObjectFortimeEv = "evening";
                                    JSONObject objtimeEv = obj.getJSONObject(jsonObjectFortimeEv);
                                    timingModel.from_time_1 = objtimeEv.getString("from_time");
                                    timingModel.to_time_1 = objtimeEv.getString("to_time");
                                    String jsonObjectForPoc = "poc";
                                    JSONObject objPoc = obj.getJSONObject(jsonObjectForPoc);

                                    timingModel.poc_name = objPoc.getString("poc_name");
                                    timingModel.poc_contact = objPoc.getString("poc_contact");
                                    timingModel.poc_email = objPoc.getString("poc_email");
                                    timingModel.timing_status = obj.getString("timing_status");
                                    timingModel.timing_sdt = obj.getString("timing_sdt");
                                    timingModel.timing_udt = obj.getString("timing_udt");
                                    timingModel.timing_edt = obj.getString("timing_edt");

                                    timingModel.loc_text = obj.getString("loc_text");
                                    timingModel.loc_desc = obj.getString("loc_desc");
                                    timingModel.loc_area = obj.getString("loc_area");
                                    timingModel.loc_city = obj.getString("loc_city");
                                    timingModel.loc_type = obj.getString("loc_type");
                                    timingModel.loc_lat = obj.getString("loc_lat");
                                    timingModel.loc_lon = obj.getString("loc_lon");

                                    timinglist.add(timingModel);

                                }
                                list.add(model);
                                TextView counterTV = findViewById(R.id.textOther);
                                counterTV.setVisibility(View.GONE);
                                ImageView searchtoolbar = findViewById(R.id.searchLayoutToolbar);
                                searchtoolbar.setVisibility(View.VISIBLE);
                                // Each doctor sets a fresh click listener on the same icon,
                                // replacing the previous one, so the listener set for the last
                                // doctor in the reply is the one that remains.
                                searchtoolbar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The icon toggles the search bar using st: from 0 it
                                        // shows the bar and sets 1, and from 1 it hides the bar
                                        // and sets 0.
                                        if (st == 0)
                                        {
                                            // Focus moves to the field before the keyboard opens,
                                            // so typing goes into the search box.
                                            sv.requestFocus();
                                            Utilss.openKeyboard(DoctorActivity.this);
                                            searchLayout.setVisibility(View.VISIBLE);
                                            st = 1;
                                        }
                                        else{
                                            Utilss.hideKeyboard(DoctorActivity.this);
                                            searchLayout.setVisibility(View.GONE);
                                            st = 0;
                                          }
                                    }
                                });

                            } else {
                                list.add(model);
                                TextView counterTV = findViewById(R.id.textOther);
                                counterTV.setVisibility(View.GONE);
                                ImageView searchtoolbar = findViewById(R.id.searchLayoutToolbar);
                                searchtoolbar.setVisibility(View.VISIBLE);
                                searchtoolbar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (st == 0)
                                        {

                                            searchLayout.setVisibility(View.VISIBLE);
                                            st = 1;
                                        }
                                        else{

                                            searchLayout.setVisibility(View.GONE);
                                            st = 0;
                                        }
                                    }
                                });
                            }

                        }
                        // The running total of parsed doctors is written into a view that stays
                        // hidden.
                        String cou = String.valueOf(counter);
                        TextView counterTV = (TextView) findViewById(R.id.counterTV);
                        counterTV.setVisibility(View.GONE);
                        counterTV.setText(cou);
                        finalList.addAll(list);
                        finalList.addAll(contactlist);
                        finalList.addAll(qualificationlist);

                        // Saving runs before the location chain starts, and saving itself redraws
                        // the list from the database. The chain then begins at
                        // doctor_ids[docIdIndex].
                        addDoctorsInDB(list, contactlist, qualificationlist, timinglist);
                        getDoctorLocations();

                    }
                } else {
                    dialog.dismiss();
                    emptyLayout.setVisibility(View.VISIBLE);

                    shimmer_view_container.setVisibility(View.GONE);

                    recyclerLayout.setVisibility(View.GONE);
                    String msg = jsonObject.getString("message");

                    // A no-record message only leaves the empty layout; any other message is also
                    // shown in an error dialog.
                    if (!msg.equals(Constant.NoRecordFound))
                        Utilss.showErrorDialog(DoctorActivity.this, msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
            }

        } else if (requestCode.equals("2")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {

                    locationList = new ArrayList<>();

                    JSONArray locationJson = jsonObject.getJSONArray("data");

                    // Flattens the nested data: each outer element is an array of location
                    // objects, so [[a,b],[c]] yields a, b, c in that order.
                    for (int f_i = 0; f_i < locationJson.length(); f_i++) {

                        JSONArray locChild = (JSONArray) locationJson.get(f_i);

                        for (int s_i = 0; s_i < locChild.length(); s_i++) {
                            LocationModel model = new LocationModel();

                            JSONObject child = (JSONObject) locChild.get(s_i);
                            model.loc_id = child.getString("loc_id");
                            model.sub_id = child.getString("sub_id");
                            model.org_id = child.getString("org_id");
                            model.mem_id = child.getString("mem_id");
                            model.team_id = child.getString("team_id");
                            model.loclat = child.getString("loclat");
                            model.loclon = child.getString("loclon");
                            model.loctext = child.getString("loctext");
                            model.locdesc = child.getString("locdesc");
                            model.loctype = child.getString("loctype");
                            model.locsdt = child.getString("locsdt");
                            model.locudt = child.getString("locudt");
                            model.loc_city = child.getString("loc_city");
                            model.loc_area = child.getString("loc_area");
                            locationList.add(model);
                        }

                    }
                    addAllLocationsFromPlaces(locationList);

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("3")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    dialog.dismiss();
                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    // Removes the row recorded in deleteDoctorQualifications and then asks for the
                    // next one. When the queue is empty the upload method sends nothing and the
                    // chain ends.
                    boolean flag = db.deleteDeletedQualification(deleted_qualification_doc_id, deleted_qualification_id);
                    if (flag) {
                        Utilss.showSuccessToast("Doctor Deleted");
                    }
                    uploadOfflineDeletedQualifications();

                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else if (requestCode.equals("4")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {

                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    // Removes the edited doctor recorded in updateDoctor and then sends the next
                    // queued edit, if any.
                    boolean flag = db.deleteEditedDoctor(edit_doctor_id_to_be_deleted);
                    if (flag) {
                        Utilss.showSuccessToast("Doctor Deleted");
                    }
                    uploadOfflineEditedDoctors();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else if (requestCode.equals("5")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {

                    doctorsLocations = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LocationModel locationModel = new LocationModel();
                        JSONObject child = (JSONObject) jsonArray.get(i);

                        locationModel.loc_id = child.getString("loc_id");
                        locationModel.loclat = child.getString("loclat");
                        locationModel.loclon = child.getString("loclon");
                        locationModel.loctext = child.getString("loctext");
                        locationModel.locdesc = child.getString("locdesc");
                        locationModel.loctype = child.getString("loctype");
                        locationModel.locsdt = child.getString("locsdt");
                        locationModel.locudt = child.getString("locudt");
                        locationModel.loc_city = child.getString("loc_city");
                        locationModel.loc_area = child.getString("loc_area");
                        // Each returned location is stamped with the doctor whose request is in
                        // flight.
                        locationModel.doc_id = doctor_ids[docIdIndex];
                        doctorsLocations.add(locationModel);
                    }
                    addAllDoctorsLocations(doctorsLocations);

                } else if (responseCode.equals("0")) {
                    dialog.dismiss();
                    docIdIndex++;
                    if (docIdIndex < doctor_ids.length) {
                        getDoctorLocations();
                    }
                } else {
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else if (requestCode.equals("6")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {

                    // PRIVATE rows go on to the second request. The flag is cleared first so it
                    // applies to this row only; uploadOfflineDoctorDeletedLocations sets it again
                    // for the next row.
                    if (delete_global_location_after_unlink) {
                        delete_global_location_after_unlink = false;
                        deleteGlobalLocation(deleted_doctor_location_loc_id, deleted_doctor_location_doctor_id);
                    } else {
                        // Rows that are not PRIVATE are finished after the unlink: the queued pair
                        // is removed and the next deletion is sent.
                        boolean flag = db.deleteDoctorDeletedLocations(deleted_doctor_location_doctor_id
                                , deleted_doctor_location_loc_id);
                        if (flag) {
                            Utilss.showSuccessToast("Doctor Location deleted");
                        }
                        uploadOfflineDoctorDeletedLocations();
                    }
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("7")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    // The second step is done, so the pair recorded by both requests is removed
                    // and the next queued deletion is sent.
                    boolean flag = db.deleteDoctorDeletedLocations(deleted_doctor_location_doctor_id
                            , deleted_doctor_location_loc_id);
                    if (flag) {
                        Utilss.showSuccessToast("Doctor Location deleted");
                    }
                    uploadOfflineDoctorDeletedLocations();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("8")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    String msg = jsonObject.getString("message");
                    // Removes the queued edit by the doctor key taken from f_key and by the
                    // location id, then sends the next edit.
                    boolean flag = db.deleteUpdatedDoctorLocations(updated_doctor_location_doctor_id
                            , updated_doctor_location_loc_id);
                    if (flag) {
                        Utilss.showSuccessToast(msg);
                    }

                    updateOfflineDoctorUpdatedLocation();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("9")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    Utilss.showSuccessToast(jsonObject.getString("message"));
                    // The queued row is removed by doctor and location id without checking the
                    // result, and the next queued addition is sent.
                    db.deleteAddedDoctorLocations(add_doctor_location_doctor_id
                            , add_doctor_location_loc_id);
                    updateOfflineDoctorAddedLocation();
                } else {
                    dialog.dismiss();
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("10")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    Utilss.showSuccessToast(jsonObject.getString("message"));

                    // Removes the timing id that was sent and sends the next queued deletion.
                    db.deleteDoctorDeletedTiming(deleted_doctor_timing_id);
                    uploadOfflineDeletedTimings();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("11")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    Utilss.showSuccessToast(jsonObject.getString("message"));

                    // Offline-added timings are removed by clinic id, which is the loc_id recorded
                    // in addDoctorTiming.
                    db.deleteOfflineAddedTimings(this.add_timing_clinic_id);
                    uploadAllOfflineAddedTiming();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("12")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    Utilss.showSuccessToast(jsonObject.getString("message"));

                    // Removes the edited timing by the id recorded in editDoctorTiming and sends
                    // the next queued edit.
                    db.deleteOfflineEditedTimings(edit_timing_id);
                    uploadAllOfflineEditedTiming();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("22")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    // The inner catch handles a parse error in the list. In that case
                    // addQualificationsToDB is not reached, so the stored qualifications stay as
                    // they were.
                    try {
                        allQualificationList = new ArrayList<>();

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorQualificationModel model = new DoctorQualificationModel();
                            JSONObject child = (JSONObject) jsonArray.get(i);

                            model.qualification_id = child.getString("qualification_id");
                            model.qualification_title = child.getString("qualification_title");
                            model.qualification_status = child.getString("qualification_status");
                            model.qualification_sdt = child.getString("qualification_sdt");
                            model.qualification_udt = child.getString("qualification_udt");
                            model.qualification_edt = child.getString("qualification_edt");

                            allQualificationList.add(model);
                        }
                        addQualificationsToDB(allQualificationList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("23")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    try {
                        allgradingList = new ArrayList<>();

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A placeholder with only a title goes first, so the stored grade list has
                        // one more entry than the reply: five grades from the server give six
                        // rows.
                        DoctorGradingModel doctorGradingModel1 = new DoctorGradingModel();
                        doctorGradingModel1.grade_title = "Select grade";
                        allgradingList.add(doctorGradingModel1);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorGradingModel gradingModel = new DoctorGradingModel();
                            JSONObject child = (JSONObject) jsonArray.get(i);

                            gradingModel.grade_id = child.getString("grade_id");
                            gradingModel.grade_title = child.getString("grade_title");
                            gradingModel.grade_status = child.getString("grade_status");
                            gradingModel.grade_sdt = child.getString("grade_sdt");
                            gradingModel.grade_udt = child.getString("grade_udt");
                            gradingModel.grade_edt = child.getString("grade_edt");

                            allgradingList.add(gradingModel);
                        }
                        addGradingsToDB(allgradingList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requestCode.equals("24")) {
            JSONObject jsonObject = successString;
            try {
                String responseCode = jsonObject.getString("rescode");
                if (responseCode.equals("1")) {
                    try {
                        allSpecialitiesList = new ArrayList<>();

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        DoctorSpecialitiesModel doctorSpecialitiesModel1 = new DoctorSpecialitiesModel();
                        // A placeholder with only a title goes first here too, so n specialities
                        // from the server are stored as n+1 entries.
                        doctorSpecialitiesModel1.speciality_title = "Select speciality";
                        allSpecialitiesList.add(doctorSpecialitiesModel1);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorSpecialitiesModel model = new DoctorSpecialitiesModel();
                            JSONObject child = (JSONObject) jsonArray.get(i);

                            model.speciality_id = child.getString("speciality_id");
                            model.speciality_title = child.getString("speciality_title");
                            model.speciality_status = child.getString("speciality_status");
                            model.speciality_sdt = child.getString("speciality_sdt");
                            model.speciality_udt = child.getString("speciality_udt");
                            model.speciality_edt = child.getString("speciality_edt");
                            allSpecialitiesList.add(model);
                        }
                        addSpecialitiesToDB(allSpecialitiesList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utilss.showErrorDialog(DoctorActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A listing failure clears the indicators and shows the error; any failure closes the
     * progress dialog. An offline queue drain that hits a failure stops until a later upload call
     * starts it again.
     */
    @Override
    public void onFailure(String failureString, String requestCode) {
        dialog.dismiss();
        if (requestCode.equals("1")) {
            dialogTrans.dismiss();
            shimmer_view_container.stopShimmerAnimation();
            // Only the shimmer is hidden; emptyLayout and recyclerLayout keep their state, so a
            // list drawn earlier stays on screen.
            shimmer_view_container.setVisibility(View.GONE);
            Utilss.showErrorDialog(DoctorActivity.this, failureString);
        }
    }

    private void addAllLocationsFromPlaces(ArrayList<LocationModel> locationList) {
    }

}
