/*
 * Binds a list of doctors to RecyclerView rows and turns each row's four icons into actions. The
 * actions are a details popup built from local data, a delete flow confirmed in a bottom sheet and
 * sent to the server, a launch of the edit screen, and a locations map. Rows pair mList with
 * contactArrayList by position, while qualifications, timings and locations are found by scanning
 * shared lists for the doctor id. Network calls go through NetworkManager with this adapter as the
 * ResponseListner, and onSuccess dispatches on the result code string passed when each request is
 * made. One ProgressDialog, the user credentials and many view fields live on the adapter and are
 * reused by every dialog, so they are set up in onCreateViewHolder before any row click can reach
 * them.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.Doctor.DoctorActivity;
import com.vallavik.whereworkssecurity.Activities.Doctor.DoctorVisitMapDialog;
import com.vallavik.whereworkssecurity.Activities.Doctor.EditDoctorActivity;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorCustomFilter;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorGradingCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorSpecialityCustonAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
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
 * Plays three roles at once: the row adapter, the Filterable source for a search box, and the
 * network callback. Because it is the callback, it keeps per-request state in fields, such as the
 * id awaiting deletion and the flags that choose which popup a reply opens.
 */
public class DoctorRecViewAdapter extends RecyclerView.Adapter<DoctorRecViewAdapter.ViewHolder>implements Filterable, ResponseListner {

    private Context mContext;
    /**
     * Rows on screen, in display order. getItemCount uses its size, and onBindViewHolder reads
     * contactArrayList at the same index, so the two lists must stay the same length and in the
     * same order.
     */
    public ArrayList<DoctorModel> mList;
    /**
     * Contact records, read by position in onBindViewHolder for the edit launch and searched by
     * doctor_id in getDoctorFromDb for the details popup.
     */
    public ArrayList<DoctorModel> contactArrayList;
    /**
     * Qualifications of every doctor in one flat list. It is filtered by doctor_id for the details
     * popup and passed whole to the edit screen.
     */
    public ArrayList<DoctorModel> qualificationArrayList;
    ListView qualificationList;
    DataBaseHelper db;
    /**
     * Scratch lists filled from a LIST_DOCTOR_BY_ID reply. list1 holds the parsed doctors, and
     * index 0 of list1 and contactViewList supplies the popup text. qualificationViewList is also
     * rebuilt by getDoctorFromDb.
     */
    ArrayList<DoctorModel> contactViewList,qualificationViewList,list1,list3;
    /**
     * Views of whichever details popup was built last. Each popup looks them up again, so they
     * point at the newest dialog.
     */
    TextView doctor_name_TV,doctor_landline_number_TV,doctor_mobile_number1_TV,doctor_mobile_number2_TV,doc_emailTV,speciality_TV,doctor_id_TV,grading_TV;
    ImageView close,closeEdit;
    QualificationViewAdapter customAdapter;
    LinearLayout practiceTimingLayout;
    /**
     * timingList holds every doctor's timings and is never changed here. timingListForAdapter is
     * the subset for one doctor, rebuilt each time the timing list is opened.
     */
    ArrayList<PracticeTimingModel> timingList,timingListForAdapter;
    /**
     * Locations handed to the map screen, filled either from the server reply or from the local
     * database.
     */
    ArrayList<LocationModel> timingListForLocation;
    PracticeTimingRecViewAdapterForDetailPop  mAdapter;
    RecyclerView practiceTimeRecycler;
    LinearLayoutManager llm;
    ImageView timingclose;
    /**
     * Flags read by onSuccess to decide what a result "2" reply opens. getDoctorFromDb clears map,
     * qualification and timeIsEmpty. The timing click inside the reply-built popup sets timing and
     * clears the others.
     */
    Boolean qualification,timing,map,timeIsEmpty;
    /**
     * One spinner shared by every request. onFailure and the result-code branches of onSuccess
     * dismiss it, whichever request showed it.
     */
    private ProgressDialog dialog;
    /**
     * Read from preferences in onCreateViewHolder and sent with requests. An unset key yields an
     * empty string, which is then sent as is.
     */
    String userId,userToken,org_id;
    /**
     * grading starts at "0" and changes only when a grade item is picked in the edit form.
     * speciality has no default, so it stays null until a pick. doctor_id_to_be_deleted carries
     * the id from deleteDoctor to the result "3" handler.
     */
    String speciality,grading="0",doctor_id_to_be_deleted;
    AutoCompleteTextView speciality_auto_complete,grading_auto_complete;
    EditText name_ET, email_ET, id_ET, landline_ET, mobileP_ET,qualification_ET,mobileO_ET;
    /**
     * Number of the selected doctor's timings whose seven day flags are all "0". It is compared
     * with the subset size to decide whether any timing is worth showing.
     */
    int timingListEmptyCounter;
    Button saveBtn;
    ArrayList<DoctorSpecialitiesModel> allSpecialitiesList;
    ArrayList<DoctorGradingModel> allgradingList;
    /**
     * Created lazily on the first getFilter call and reused afterwards.
     */
    DoctorCustomFilter filter;

    DoctorSpecialityCustonAdapter doctorSpecialityCustonAdapter;
    DoctorGradingCustomAdapter doctorGradingCustomAdapter;

    /**
     * Stores the caller's lists by reference, with no copying. Later changes the caller makes to
     * them are seen here after a notify call. timingListForAdapter and timingListForLocation are
     * not set until a click builds them.
     */
    public DoctorRecViewAdapter(Context mContext, ArrayList<DoctorModel> mList, ArrayList<DoctorModel> contactArrayList, ArrayList<DoctorModel> qualificationArrayList, ArrayList<PracticeTimingModel> timingList) {
        this.mContext = mContext;
        this.mList = mList;
        this.contactArrayList = contactArrayList;
        this.qualificationArrayList = qualificationArrayList;
        this.timingList = timingList;
    }

    /**
     * Inflates one row, and on every call also replaces the adapter-wide state: the database
     * helper, the progress dialog, and the user id, token and org id from preferences.
     * RecyclerView creates a holder before binding it, so this state exists before any row click
     * can use it.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_single_layout, parent, false);
        // Recreated for each new holder. Every helper points at the same context, so any of them
        // serves the whole adapter.
        db = new DataBaseHelper(mContext);
        ViewHolder vh = new ViewHolder(v);

        // A small spinner in the MyTheme2 style. It is not cancelable, so the back key cannot
        // close it while a request is running.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // The three keys read here are "UserId", "UserToken" and "orgid". If a key is missing, the
        // empty default is what later requests send.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");
        org_id = PrefsManager.read("orgid","");
        return vh;
    }

    /**
     * Pairs the doctor at this position in mList with the contact at the same position in
     * contactArrayList. For example, position 3 reads index 3 of both lists. The listeners capture
     * both objects, so a tap acts on the row as it was bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final DoctorModel doc = mList.get(position);
        final DoctorModel docForContact = contactArrayList.get(position);
        final String doctor_id = doc.doctor_id;
        holder.doctor_name.setText(doc.doctorName);
        // View works offline. It reads the doctor from the local database and the in-memory lists,
        // with no request and no spinner.
        holder.view_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getDoctorFromDb(doc.doctor_id);
            }
        });

        // Cleared on every bind. The details popup rebuilds this list from timingList when its
        // timing section is tapped, so nothing is lost.
        timingListForAdapter = new ArrayList<PracticeTimingModel>();
        // Delete needs the server. When offline, the no-internet dialog is shown instead of the
        // confirmation sheet.
        holder.delete_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    showConfirmationDialog(doc.doctor_id, doc.doctorName);
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Hands ids to the edit screen through PrefsManager under three keys, and sends the full
        // qualification list as the "OBJ" extra. FLAG_ACTIVITY_NEW_TASK allows starting from a
        // context that may not be an Activity.
        holder.edit_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    PrefsManager.write("Edit_Doctor_id",doc.doctor_id);
                    PrefsManager.write("Edit_Doctor_Contact_Detail_id",docForContact.contact_detail_id);
                    PrefsManager.write("Edit_Doctor_Enabled","True");
                    Intent intent = new Intent(mContext, EditDoctorActivity.class);
                    intent.putExtra("OBJ",qualificationArrayList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
            }
        });
        // The name is saved under "nameaeDoc" before the branch, so both paths have it. Online,
        // locations come from the server with result "100". Offline, they come from the local
        // database.
        holder.doctor_locations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsManager.write("nameaeDoc",doc.doctorName);
                if (Utilss.IsInternetAvailable(mContext)) {
                    getDoctorLocations(doc.doctor_id);
                } else {
                    getDoctorLocationFromDB(doc.doctor_id);
                }
            }
        });

    }

    /**
     * Builds the details popup entirely from local data. The doctor row comes from DataBaseHelper,
     * and contact fields and qualifications come from the in-memory lists, matched by doctor_id.
     * Timings are filtered only when the timing section is tapped. No spinner or network call is
     * involved.
     */
    private void getDoctorFromDb(final String id) {

        // Both placeholders are replaced: doctor by the database row, and contactDetails field by
        // field from a matching contact.
        DoctorModel doctor = new DoctorModel();
        final DoctorModel contactDetails = new DoctorModel();
        doctor = db.getDoctorById(id);


        qualificationViewList = new ArrayList<DoctorModel>();


        // Every match overwrites the fields, so if several contacts share the id, the last one in
        // the list wins. If none match, contactDetails keeps whatever a fresh DoctorModel holds.
        for (int i= 0 ; i < contactArrayList.size() ; i++){
            if(contactArrayList.get(i).doctor_id.equals(id)) {


                contactDetails.contact_landline = contactArrayList.get(i).contact_landline;
                contactDetails.contact_mobile_1 = contactArrayList.get(i).contact_mobile_1;
                contactDetails.contact_mobile_2 = contactArrayList.get(i).contact_mobile_2;
                contactDetails.contact_email = contactArrayList.get(i).contact_email;
                contactDetails.contact_detail_id = contactArrayList.get(i).contact_detail_id;
            }
        }

        // Copies only the title, doctor_id and qualification_id of each matching entry into new
        // models, so the popup's adapter never holds the shared list's objects.
        for (int i= 0 ; i < qualificationArrayList.size() ; i++){
            if(qualificationArrayList.get(i).doctor_id.equals(id)) {
                DoctorModel qualificationModel = new DoctorModel();
                qualificationModel.q_title = qualificationArrayList.get(i).q_title;
                qualificationModel.doctor_id = qualificationArrayList.get(i).doctor_id;
                qualificationModel.qualification_id = qualificationArrayList.get(i).qualification_id;
                qualificationViewList.add(qualificationModel);
            }
        }
        final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.doctor_details, null);
        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        myDialog.setView(myDialogView);
        final AlertDialog alertDialog = myDialog.create();
        // Cleared before the popup opens. onSuccess reads qualification and timing to choose what
        // a later result "2" reply builds.
        map=false;
        qualification=false;
        map=false;
        timeIsEmpty=false;
        timingListEmptyCounter=0;

        doctor_name_TV = (TextView) myDialogView.findViewById(R.id.doctor_name_TV);
        doctor_landline_number_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number1_TV);
        doctor_mobile_number1_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number2_TV);
        doctor_mobile_number2_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number3_TV);
        doc_emailTV = (TextView) myDialogView.findViewById(R.id.doc_emailTV);
        speciality_TV = (TextView) myDialogView.findViewById(R.id.speciality_TV);
        grading_TV = (TextView) myDialogView.findViewById(R.id.grading_TV);
        doctor_id_TV = (TextView) myDialogView.findViewById(R.id.doctor_id_TV);
        close = (ImageView) myDialogView.findViewById(R.id.close);
        qualificationList = (ListView) myDialogView.findViewById(R.id.qualificationList);
        // An empty result gets one placeholder row, so the ListView shows "No qualification found"
        // rather than a blank area. Both branches then attach a new QualificationViewAdapter.
        if (qualificationViewList.isEmpty()) {
            DoctorModel doctorModel = new DoctorModel();
            doctorModel.q_title = "No qualification found";
            qualificationViewList.add(doctorModel);
            customAdapter = new QualificationViewAdapter(mContext, qualificationViewList);
            qualificationList.setAdapter(customAdapter);
        }
        else {
            customAdapter = new QualificationViewAdapter(mContext, qualificationViewList);
            qualificationList.setAdapter(customAdapter);
        }
        practiceTimingLayout = (LinearLayout) myDialogView.findViewById(R.id.practiceTimingLayout);
        // Tapping the timing section filters the shared timing list for this doctor id and opens a
        // second dialog on top of the details popup.
        practiceTimingLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Toast.makeText(mContext, timingList.size() + "", Toast.LENGTH_SHORT);
                // Two empty checks lead to the same error toast: first the whole timingList, then,
                // after filtering, the subset for this id.
                if (timingList.isEmpty()){

                    Utilss.showErrorToast("No data found");

                }else {

                    // Rebuilt from timingList on each tap. Every field is copied into a new model,
                    // so repeated taps never stack duplicates.
                    timingListForAdapter = new ArrayList<>();
                    for (int i = 0; i < timingList.size(); i++) {

                        if (timingList.get(i).doctor_id.equals(id)) {
                            PracticeTimingModel timingModel = new PracticeTimingModel();
                            timingModel.timing_id = timingList.get(i).timing_id;
                            timingModel.doctor_id = timingList.get(i).doctor_id;
                            timingModel.loc_id = timingList.get(i).loc_id;
                            timingModel.timing_loc_details = timingList.get(i).timing_loc_details;
                            timingModel.timing_mon = timingList.get(i).timing_mon;
                            timingModel.timing_tue = timingList.get(i).timing_tue;
                            timingModel.timing_wed = timingList.get(i).timing_wed;
                            timingModel.timing_thu = timingList.get(i).timing_thu;
                            timingModel.timing_fri = timingList.get(i).timing_fri;
                            timingModel.timing_sat = timingList.get(i).timing_sat;
                            timingModel.timing_sun = timingList.get(i).timing_sun;
                            timingModel.from_time = timingList.get(i).from_time;
                            timingModel.to_time = timingList.get(i).to_time;
                            timingModel.from_time_1 = timingList.get(i).from_time_1;
                            timingModel.to_time_1 = timingList.get(i).to_time_1;
                            timingModel.timing_status = timingList.get(i).timing_status;
                            timingModel.timing_sdt = timingList.get(i).timing_sdt;
                            timingModel.timing_udt = timingList.get(i).timing_udt;
                            timingModel.timing_edt = timingList.get(i).timing_edt;
                            timingModel.loc_text = timingList.get(i).loc_text;
                            timingModel.loc_desc = timingList.get(i).loc_desc;
                            timingModel.loc_area = timingList.get(i).loc_area;
                            timingModel.loc_city = timingList.get(i).loc_city;
                            timingModel.loc_type = timingList.get(i).loc_type;
                            timingModel.loc_lat = timingList.get(i).loc_lat;
                            timingModel.loc_lon = timingList.get(i).loc_lon;
                            timingListForAdapter.add(timingModel);
                        }
                    }
                }
                if(timingListForAdapter.isEmpty()){
                    Utilss.showErrorToast("No data found");

                }
                else {

                    map = false;
                    qualification = false;
                    map = false;
                    // count timings with no working day selected
                    timingListEmptyCounter=0;
                    // A timing counts as empty only when all seven day flags equal the string "0".
                    // With two timings, one with mon "1" and the rest "0" and one all "0", the
                    // count is 1 of 2 and the dialog opens. With two all-"0" timings, the count is
                    // 2 of 2 and the toast is shown.
                    for(int i=0;i<timingListForAdapter.size();i++) {
                        if (timingListForAdapter.get(i).timing_mon.equals("0") &&
                                timingListForAdapter.get(i).timing_tue.equals("0") &&
                                timingListForAdapter.get(i).timing_wed.equals("0") &&
                                timingListForAdapter.get(i).timing_thu.equals("0") &&
                                timingListForAdapter.get(i).timing_fri.equals("0") &&
                                timingListForAdapter.get(i).timing_sat.equals("0") &&
                                timingListForAdapter.get(i).timing_sun.equals("0")) {
                            timingListEmptyCounter++;
                        }
                    }
                    // The dialog needs at least one timing with a working day. Once it opens, the
                    // all-"0" timings are still in the list passed to the timing adapter.
                    if(timingListEmptyCounter== timingListForAdapter.size()){
                        Utilss.showErrorToast("No data found");
                    }
                    else {
                        // These locals shadow the details popup's view and dialog, so timingclose
                        // dismisses only the timing dialog and leaves the details popup open
                        // beneath it.
                        final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.timing_details, null);
                        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
                        myDialog.setView(myDialogView);
                        final AlertDialog alertDialog = myDialog.create();
                        timingclose = (ImageView) myDialogView.findViewById(R.id.timingclose);
                        practiceTimeRecycler = (RecyclerView) myDialogView.findViewById(R.id.practiceTimeRecycler);
                        llm = new LinearLayoutManager(mContext);
                        mAdapter = new PracticeTimingRecViewAdapterForDetailPop(mContext, timingListForAdapter);
                        practiceTimeRecycler.setLayoutManager(llm);
                        practiceTimeRecycler.setAdapter(mAdapter);
                        timingclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });
        // Name and employee id come from the database row, and the phone and email fields come
        // from the matched contact.
        doctor_name_TV.setText(doctor.doctorName);
        doctor_landline_number_TV.setText(contactDetails.contact_landline);
        doctor_mobile_number1_TV.setText(contactDetails.contact_mobile_1);
        doctor_mobile_number2_TV.setText(contactDetails.contact_mobile_2);
        doc_emailTV.setText(contactDetails.contact_email);
        doctor_id_TV.setText(doctor.doctor_employee_id);

        // An empty number is hidden with INVISIBLE, which, unlike GONE, keeps its space in the
        // layout and holds the other rows in place. The same rule is applied to each of the three
        // numbers.
        if(contactDetails.contact_landline.equals("")){
            doctor_landline_number_TV.setVisibility(View.INVISIBLE);
        }else {
            doctor_landline_number_TV.setVisibility(View.VISIBLE);
        }

        // Tapping a number opens the dialer with it. mContext is cast to Activity here, so the
        // adapter must be created with an Activity context.
        doctor_landline_number_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ln = contactDetails.contact_landline;
                Utilss.openDialPad((Activity) mContext, ln);
            }
        });

        if(contactDetails.contact_mobile_1.equals("")){
            doctor_mobile_number1_TV.setVisibility(View.INVISIBLE);
        }else {
            doctor_mobile_number1_TV.setVisibility(View.VISIBLE);
        }

        doctor_mobile_number1_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ln = contactDetails.contact_mobile_1;
                Utilss.openDialPad((Activity) mContext, ln);
            }
        });
        if(contactDetails.contact_mobile_2.equals("")){
            doctor_mobile_number2_TV.setVisibility(View.INVISIBLE);
        }else {
            doctor_mobile_number2_TV.setVisibility(View.VISIBLE);
        }

        doctor_mobile_number2_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String m2 = contactDetails.contact_mobile_2;
                Utilss.openDialPad((Activity) mContext, m2);
            }
        });


        // Close only dismisses this popup. The per-popup view fields still point at its views
        // until the next popup replaces them.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The speciality title is shown as stored. The grade is blanked when it is empty or the
        // literal text "null", so that word never appears as a grade.
        speciality_TV.setText(doctor.speciality_title);
        if (doctor.grade_title.equals("null") || doctor.grade_title.equals("")) {
            grading_TV.setText("");
        } else {
            grading_TV.setText(doctor.grade_title);
        }
        alertDialog.show();
    }

    /**
     * Requests one doctor's full record by id with result code "2". The spinner is shown here and
     * dismissed in onSuccess or onFailure. It is called from the timing section of the popup that
     * onSuccess builds.
     */
    private void viewTiming( String did) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_DOCTOR_BY_ID");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("doctor_id", did);
        // Constructing NetworkManager sends the request, and the reply comes back to this
        // adapter's onSuccess or onFailure tagged with "2".
        new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, params, userToken);
    }

    /**
     * The row count follows mList. contactArrayList is indexed with the same positions, so it must
     * hold at least as many entries.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The filter gets mList and this adapter on its first use. Later calls return the same
     * instance, so it keeps working with that list object.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DoctorCustomFilter(mList, this);
        }
        return filter;
    }

    /**
     * Caches one row's name text and its four action icons: edit, view, delete and locations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  edit_doctor,view_doctor,delete_doctor,doctor_locations;
        TextView doctor_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
            edit_doctor = (ImageView) itemView.findViewById(R.id.edit_doctor);
            view_doctor = (ImageView) itemView.findViewById(R.id.view_doctor);
            doctor_locations = (ImageView) itemView.findViewById(R.id.doctor_locations);
            delete_doctor = (ImageView) itemView.findViewById(R.id.delete_doctor);

            // The row view is stored as its own tag.
            itemView.setTag(itemView);

        }
    }

    /**
     * Sends DELETE_DOCTOR with result code "3" under the shared spinner. The reply handler removes
     * the local row using the stored id, not anything read from the reply.
     */
    void deleteDoctor(String doctor_id) {
        dialog.setMessage("Deleting");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DELETE_DOCTOR");
        params.put("userid", userId);
        params.put("org_id", org_id);
        params.put("plattype", Constant.plattype);
        params.put("doctor_id", doctor_id);
        // Stored before the request goes out, so it is in place when the reply arrives. A second
        // delete started before the first reply would overwrite it.
        doctor_id_to_be_deleted = doctor_id ;
        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, params, userToken);
    }

    /**
     * Confirms a delete in a bottom sheet that shows the doctor's name. The settingBtn view
     * dismisses the sheet and then calls deleteDoctor. okBtn only dismisses it.
     */
    private void showConfirmationDialog(final String doctor_id, String doctorName) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);
        TextView messageTV = sheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete");
        TextView messageNameTV = sheetView.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        messageNameTV.setText(doctorName + " ?");
        sheetView.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                deleteDoctor(doctor_id);
            }
        });
        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        // The sheet is not cancelable, so one of its two buttons must be used to close it.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Builds an inline edit form. Grade and speciality ids come from the item picked in each
     * drop-down, not from the typed text. Save validates the fields, asks for confirmation naming
     * the doctor, and then calls updateDoctor with the id.
     */
    private void ShowEditDoctorDialog(final String id, final String name) {
        final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.edit_doctor_dialog, null);
        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        myDialog.setView(myDialogView);
        final AlertDialog alertDialog = myDialog.create();
        name_ET = (EditText) myDialogView.findViewById(R.id.name_ET);
        email_ET = (EditText) myDialogView.findViewById(R.id.email_ET);
        id_ET = (EditText) myDialogView.findViewById(R.id.id_ET);
        grading_auto_complete = (AutoCompleteTextView) myDialogView.findViewById(R.id.grading_auto_complete);
        speciality_auto_complete = (AutoCompleteTextView) myDialogView.findViewById(R.id.speciality_auto_complete);
        landline_ET = (EditText) myDialogView.findViewById(R.id.landline_ET);
        mobileP_ET = (EditText) myDialogView.findViewById(R.id.mobileP_ET);
        qualification_ET = (EditText) myDialogView.findViewById(R.id.qualification_ET);
        mobileO_ET = (EditText) myDialogView.findViewById(R.id.mobileO_ET);
        saveBtn = (Button) myDialogView.findViewById(R.id.saveBtn);
        closeEdit = (ImageView) myDialogView.findViewById(R.id.closeEdit);

        // Only picking a DoctorGradingModel item changes grading. Typing text without picking
        // leaves the previous value, which starts at "0".
        grading_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Object o = parent.getItemAtPosition(position);
                if (o instanceof DoctorGradingModel) {
                    DoctorGradingModel pw = (DoctorGradingModel) o;
                    grading = pw.grade_id;
                }
            }

        });

        // Only picking a DoctorSpecialitiesModel item sets speciality, so free text alone leaves
        // it as before, null if nothing was ever picked.
        speciality_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Object o = parent.getItemAtPosition(position);
                if (o instanceof DoctorSpecialitiesModel) {
                    DoctorSpecialitiesModel pw = (DoctorSpecialitiesModel) o;
                    speciality = pw.speciality_id;
                }
            }

        });

        // Checks run in order and stop at the first failure, marking only that field: name, id,
        // grade text, speciality text, then email. For example, an empty name with a bad email
        // marks only the name.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utilss.IsInternetAvailable(mContext)) {

                    if (name_ET.getText().toString().equals("")) {
                        name_ET.setError("Please enter doctor's name");
                    } else if (id_ET.getText().toString().equals("")) {
                        id_ET.setError("Please enter doctor's id");
                    }
                    else if (grading_auto_complete.getText().toString().equals("")){
                        grading_auto_complete.setError("Please enter doctor's grade");
                    }else if (speciality_auto_complete.getText().toString().equals("")){
                        speciality_auto_complete.setError("Please enter doctor's speciality");
                    } else if (Utilss.isValidEmailAddress(email_ET.getText().toString()) != true) {
                        email_ET.setError("example@gmail.com/03xx000xxxx");
                    }
                     else {
                        // Connectivity is checked again just before the confirmation, so going
                        // offline between the two checks still shows the no-internet dialog.
                        if (Utilss.IsInternetAvailable(mContext)) {
                            //Initialize message to be shown on confirmation Dialog
                            final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.confirmation, null);
                            AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
                            myDialog.setView(myDialogView);
                            final AlertDialog alertDialog = myDialog.create();
                            TextView textView = (TextView) myDialogView.findViewById(R.id.dialogTextView);
                            textView.setText("Are you sure you want to update " + name + "'s details?");
                            TextView titleTextView = (TextView) myDialogView.findViewById(R.id.titleTextView);
                            titleTextView.setText("Update");
                            Button yesBtn = (Button) myDialogView.findViewById(R.id.yesBtn);
                            yesBtn.setText("Yes");
                            yesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // updateDoctor reads the EditText fields when Yes is pressed,
                                    // so the edit form's fields must still point at this dialog's
                                    // views.
                                    updateDoctor(id);// variable getting doctor id
                                    alertDialog.dismiss();
                                }
                            });
                            Button noBtn = (Button) myDialogView.findViewById(R.id.noBtn);
                            noBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else {
                            Utilss.showNoInternetDialog(mContext);
                        }
                    }

                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });
        closeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends UPDATE_DOCTOR built from the edit form's current text and the ids picked in the
     * drop-downs. doctor_id is also sent as qualification_ids and contact_detail_id. The result
     * code is an empty string, which matches none of onSuccess's branches, so a success reply only
     * dismisses the spinner.
     */
    void updateDoctor(String doctor_id) {
        dialog.setMessage("Updating");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_DOCTOR");
        params.put("userid", userId);
        params.put("org_id", org_id);
        params.put("plattype", Constant.plattype);
        params.put("doctor_name", name_ET.getText().toString());
        params.put("doctor_employee_id", id_ET.getText().toString());
        params.put("doctor_email", email_ET.getText().toString());
        params.put("grade_id", grading);
        params.put("speciality_id", speciality);
        params.put("qualification_ids", doctor_id);
        params.put("doctor_landline", landline_ET.getText().toString());
        params.put("mobile_1", mobileP_ET.getText().toString());
        params.put("mobile_2", mobileO_ET.getText().toString());
        params.put("doctor_id", doctor_id);
        params.put("contact_detail_id", doctor_id);

        new NetworkManager((Activity) mContext, this, "", Constant.HomeUrl, params, userToken);
    }


    /**
     * Asks the server for the doctor's locations with result code "100". No spinner is shown for
     * this request, but the reply handler still calls dismiss on the shared one.
     */
    void getDoctorLocations(String doctor_id) {
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_GET_LOC");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", org_id);
        params.put("doctor_id", doctor_id);

        new NetworkManager((Activity) mContext, this, "100", Constant.HomeUrl, params, userToken);
    }

    /**
     * The offline path loads every doctor location from the local database, keeps those whose
     * doc_id equals the id, and opens the map screen with them as "OBJ". An empty table and a
     * table with no match both show "No location found".
     */
    void getDoctorLocationFromDB(String doctor_id){

        ArrayList<LocationModel> list = new ArrayList<>();
        list = db.getAllDoctorsLocations();
        if(list.isEmpty()){
            Utilss.showErrorDialog(mContext,"No location found");
        }else {
            timingListForLocation = new ArrayList<LocationModel>();
            for ( int i=0;i<list.size();i++) {
                if (list.get(i).doc_id.equals(doctor_id)) {
                    LocationModel model = new LocationModel();
                    model.loc_id = list.get(i).loc_id;
                    model.loclat =list.get(i).loclat;
                    model.loclon = list.get(i).loclon;
                    model.loctext = list.get(i).loctext;
                    model.locdesc = list.get(i).locdesc;
                    model.loctype = list.get(i).loctype;
                    model.locsdt = list.get(i).locsdt;
                    model.locudt =  list.get(i).locudt;
                    model.loc_city =  list.get(i).loc_city;
                    model.loc_area =  list.get(i).loc_area;
                    timingListForLocation.add(model);
                }
            }
            if(timingListForLocation.isEmpty()){
                Utilss.showErrorDialog(mContext, "No location found");
                // The spinner is not shown on this path, and dismiss on a dialog that is not
                // showing does nothing. The return ends the method early.
                dialog.dismiss();
                return;
            }else {
                Intent intent = new Intent(mContext, DoctorVisitMapDialog.class);
                intent.putExtra("OBJ", timingListForLocation);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    // result codes: "2" doctor details, "3" delete, "100" doctor locations
    @Override
    public void onSuccess(JSONObject jsonObject, String resultcode) {
       // Dismisses the shared spinner before any branch runs, so every reply clears it, including
       // those whose code matches no branch.
       dialog.dismiss();
        // For result "2", the reply is parsed into fresh lists, and then the qualification and
        // timing flags decide which popup, if any, is built from it.
        if (resultcode.equals("2")) {
            dialog.dismiss();
            try {
                // rescode "1" means success. Any other value shows the server's message in an
                // error dialog.
                if (jsonObject.getString("rescode").equals("1")) {

                    // Replaced, not appended to, so each reply starts from empty lists and
                    // leftovers from an earlier reply never mix in.
                    list1 = new ArrayList<DoctorModel>();
                    contactViewList = new ArrayList<DoctorModel>();
                    timingListForAdapter = new ArrayList<PracticeTimingModel>();
                    qualificationViewList = new ArrayList<DoctorModel>();
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // Every doctor in data adds its contacts, qualifications and timings to
                        // the same flat lists. The popup reads index 0 of list1 and
                        // contactViewList for the name and contact.
                        for (int i = 0; i < dataArray.length(); i++) {
                            DoctorModel model = new DoctorModel();
                            JSONObject mainObject = dataArray.getJSONObject(i);
                            model.doctorName = mainObject.getString("doctor_name");
                            model.doctor_id = mainObject.getString("doctor_id");
                            model.grade_title = mainObject.getString("grade_title");
                            model.speciality_title = mainObject.getString("speciality_title");
                            model.speciality_id = mainObject.getString("speciality_id");
                            model.grade_id = mainObject.getString("grade_id");
                            model.doctor_employee_id = mainObject.getString("doctor_employee_id");

                            JSONArray contactArray = mainObject.getJSONArray("contact");
                            for (int j = 0; j < contactArray.length(); j++) {
                                DoctorModel model2 = new DoctorModel();
                                JSONObject contactObject = contactArray.getJSONObject(j);
                                model2.contact_landline = contactObject.getString("contact_landline");
                                model2.contact_mobile_1 = contactObject.getString("contact_mobile_1");
                                model2.contact_mobile_2 = contactObject.getString("contact_mobile_2");
                                model2.contact_email = contactObject.getString("contact_email");
                                model2.contact_detail_id = contactObject.getString("contact_detail_id");
                                contactViewList.add(model2);
                            }
                            JSONArray qualificationArray = mainObject.getJSONArray("qualifications");
                            for (int j = 0; j < qualificationArray.length(); j++) {
                                DoctorModel model3 = new DoctorModel();
                                JSONObject qualificationObject = qualificationArray.getJSONObject(j);
                                model3.q_title = qualificationObject.getString("qualification_title");
                                model3.doctor_id = qualificationObject.getString("doctor_id");
                                model3.qualification_id = qualificationObject.getString("qualification_id");
                                qualificationViewList.add(model3);
                            }

                            JSONArray timingArray = mainObject.getJSONArray("timings");
                            for (int j = 0; j < timingArray.length(); j++) {
                                PracticeTimingModel model4 = new PracticeTimingModel();
                                JSONObject timingObject = timingArray.getJSONObject(j);
                                model4.timing_id = timingObject.getString("timing_id");
                                model4.doctor_id = timingObject.getString("doctor_id");
                                model4.loc_id = timingObject.getString("loc_id");
                                model4.timing_loc_details = timingObject.getString("timing_loc_details");
                                // Day flags, morning hours and evening hours come from nested
                                // objects. The evening from_time and to_time go into from_time_1
                                // and to_time_1, so they stay separate from the morning pair.
                                JSONObject daysObject = timingObject.getJSONObject("days");
                                model4.timing_mon = daysObject.getString("timing_mon");
                                model4.timing_tue = daysObject.getString("timing_tue");
                                model4.timing_wed = daysObject.getString("timing_wed");
                                model4.timing_thu = daysObject.getString("timing_thu");
                                model4.timing_fri = daysObject.getString("timing_fri");
                                model4.timing_sat = daysObject.getString("timing_sat");
                                model4.timing_sun = daysObject.getString("timing_sun");
                                JSONObject morningObject = timingObject.getJSONObject("morning");
                                model4.from_time = morningObject.getString("from_time");
                                model4.to_time = morningObject.getString("to_time");
                                JSONObject eveningObject = timingObject.getJSONObject("evening");
                                model4.from_time_1 = eveningObject.getString("from_time");
                                model4.to_time_1 = eveningObject.getString("to_time");
                                model4.timing_status = timingObject.getString("timing_status");
                                model4.timing_sdt = timingObject.getString("timing_sdt");
                                model4.timing_udt = timingObject.getString("timing_udt");
                                model4.timing_edt = timingObject.getString("timing_edt");
                                model4.loc_text = timingObject.getString("loc_text");
                                model4.loc_desc = timingObject.getString("loc_desc");
                                model4.loc_area = timingObject.getString("loc_area");
                                model4.loc_city = timingObject.getString("loc_city");
                                model4.loc_type = timingObject.getString("loc_type");
                                model4.loc_lat = timingObject.getString("loc_lat");
                                model4.loc_lon = timingObject.getString("loc_lon");
                                timingListForAdapter.add(model4);
                            }
                            list1.add(model);
                        }

                    dialog.dismiss();
                        // Builds the same details layout as getDoctorFromDb, filled from the
                        // reply. Its timing section calls viewTiming and flips the flags, so the
                        // next result "2" reply opens the timing list instead of this popup.
                        if (qualification) {
                            final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.doctor_details, null);
                            AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
                            myDialog.setView(myDialogView);
                            final AlertDialog alertDialog = myDialog.create();
                            map = false;
                            qualification = false;
                            map = false;


                            doctor_name_TV = (TextView) myDialogView.findViewById(R.id.doctor_name_TV);
                            doctor_landline_number_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number1_TV);
                            doctor_mobile_number1_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number2_TV);
                            doctor_mobile_number2_TV = (TextView) myDialogView.findViewById(R.id.doctor_phone_number3_TV);
                            doc_emailTV = (TextView) myDialogView.findViewById(R.id.doc_emailTV);
                            speciality_TV = (TextView) myDialogView.findViewById(R.id.speciality_TV);
                            grading_TV = (TextView) myDialogView.findViewById(R.id.grading_TV);
                            doctor_id_TV = (TextView) myDialogView.findViewById(R.id.doctor_id_TV);
                            close = (ImageView) myDialogView.findViewById(R.id.close);
                            qualificationList = (ListView) myDialogView.findViewById(R.id.qualificationList);
                            // The same placeholder rule as the local popup: an empty qualification
                            // list gets one "No qualification found" row.
                            if (qualificationViewList.isEmpty()) {
                                DoctorModel doctorModel = new DoctorModel();
                                doctorModel.q_title = "No qualification found";
                                qualificationViewList.add(doctorModel);
                                customAdapter = new QualificationViewAdapter(mContext, qualificationViewList);
                                qualificationList.setAdapter(customAdapter);
                            }
                            else {
                                customAdapter = new QualificationViewAdapter(mContext, qualificationViewList);
                                qualificationList.setAdapter(customAdapter);
                            }
                            practiceTimingLayout = (LinearLayout) myDialogView.findViewById(R.id.practiceTimingLayout);
                            // The click both sends the request and switches the flags: timing on,
                            // qualification and map off.
                            practiceTimingLayout.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {


                                    viewTiming(list1.get(0).doctor_id );
                                    timing = true;
                                    qualification = false;
                                    map = false;
                                }
                            });
                            doctor_name_TV.setText(list1.get(0).doctorName);
                            // Contact fields come from index 0 of contactViewList, so the reply
                            // must carry at least one contact entry.
                            doctor_landline_number_TV.setText(contactViewList.get(0).contact_landline);
                            doctor_mobile_number1_TV.setText(contactViewList.get(0).contact_mobile_1);
                            doctor_mobile_number2_TV.setText(contactViewList.get(0).contact_mobile_2);
                            doc_emailTV.setText(contactViewList.get(0).contact_email);
                            doctor_id_TV.setText(list1.get(0).doctor_employee_id);

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });

                            speciality_TV.setText(list1.get(0).speciality_title);
                            if (list1.get(0).grade_title.equals("null") || list1.get(0).equals("")) {
                                grading_TV.setText("");
                            } else {
                                grading_TV.setText(list1.get(0).grade_title);
                            }
                            alertDialog.show();
                        }

                        // The timing list from the reply is shown whenever it is not empty. Unlike
                        // the local path, timings whose seven day flags are all "0" are not
                        // counted first.
                        if (timing) {
                            if(timingListForAdapter.isEmpty()){

                                Utilss.showErrorToast("No data found");

                            }else {
                                map = false;
                                qualification = false;
                                map = false;
                                final View myDialogView = LayoutInflater.from(mContext).inflate(R.layout.timing_details, null);
                                AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
                                myDialog.setView(myDialogView);
                                final AlertDialog alertDialog = myDialog.create();
                                timingclose = (ImageView) myDialogView.findViewById(R.id.timingclose);

                                practiceTimeRecycler = (RecyclerView) myDialogView.findViewById(R.id.practiceTimeRecycler);
                                llm = new LinearLayoutManager(mContext);

                                mAdapter = new PracticeTimingRecViewAdapterForDetailPop(mContext, timingListForAdapter);

                                practiceTimeRecycler.setLayoutManager(llm);
                                practiceTimeRecycler.setAdapter(mAdapter);

                                timingclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                    }
                }  else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (resultcode.equals("3")) {
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    String message = jsonObject.getString("message");
                    db.deleteDoctor(doctor_id_to_be_deleted);
                    Toasty.success(mContext, message,Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext,DoctorActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
                else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (resultcode.equals("100")) {
            try {
                if (jsonObject.getString("rescode").equals("1")) {
                    timingListForLocation = new ArrayList<LocationModel>();

                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        LocationModel model = new LocationModel();

                        JSONObject mainObject = (JSONObject) dataArray.get(i);

                        model.loc_id = mainObject.getString("loc_id");
                        model.loclat =  mainObject.getString("loclat");
                        model.loclon = mainObject.getString("loclon");
                        model.loctext = mainObject.getString("loctext");
                        model.locdesc = mainObject.getString("locdesc");
                        model.loctype = mainObject.getString("loctype");
                        model.locsdt = mainObject.getString("locsdt");
                        model.locudt =  mainObject.getString("locudt");
                        model.loc_city =  mainObject.getString("loc_city");
                        model.loc_area =  mainObject.getString("loc_area");

                        timingListForLocation.add(model);
                    }
                    // An empty data array is handled like rescode "0", with the same message
                    // dialog.
                    if(timingListForLocation.isEmpty()){
                        Utilss.showErrorDialog(mContext, "No location found");
                        dialog.dismiss();
                    }else {
                        Intent intent = new Intent(mContext, DoctorVisitMapDialog.class);
                        intent.putExtra("OBJ", timingListForLocation);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else if(jsonObject.getString("rescode").equals("0")){
                    Utilss.showErrorDialog(mContext, "No location found");
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                // A parse error dismisses the spinner and only prints the stack trace, so the user
                // sees no message for this code.
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request, whatever its result code, dismisses the shared spinner and shows the error
     * text in a dialog.
     */
    @Override
    public void onFailure(String error, String resultcode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, error);
    }
}
