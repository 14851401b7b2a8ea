/*
 * Loads one doctor's record into an edit form and saves the changes, either to the server or, when
 * the device is offline, to the local database. Online, onCreateView starts three requests (doctor
 * by id, grades, specialities), and onSuccess handles each reply by its request id; the grade and
 * speciality lists are written to the database and then read back to fill the spinners. Offline, a
 * synchronous chain runs getDoctorFromDb, getAllContactsFromDB, getAllGradingsFromDB,
 * getAllSpecialitiesFromDB and getAllQualificationsFromDB in that order, ending in setValues.
 * Qualifications are picked in a dialog and kept in the parallel arrays qualification and
 * qualificationTitle, which updateDoctor sends and addInfoToDB stores. After a successful save the
 * fragment replaces itself with EditLocationFragment and recolors the host activity's tab icons.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vallavik.whereworkssecurity.Adapter.QualificationSelectionAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorGradingCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorQualificationCustomAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.DoctorSpecialityCustonAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.AddDoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Network.CallAPI;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the listener on every NetworkManager request it builds, so onSuccess and onFailure
 * receive the replies for ids "1", "4", "22", "23", "24" and "25".
 */
public class EditDoctorFragment extends Fragment implements ResponseListner {
    /**
     * Assigned only in onAttach. It backs the dialogs, the database helper and the toasts, and
     * getDocById and updateDoctor cast it to Activity for NetworkManager, which throws
     * ClassCastException if the host is not an Activity.
     */
    private Context mContext;
    AddDoctorModel addDoctorModel;
    /**
     * Holds the doctor's qualification ids at the same indexes as qualificationTitle. The two
     * arrays are created together with equal length in every place that rebuilds them, and
     * addInfoToDB relies on this when it pairs entry i of each.
     */
    String[] qualification;
    EditText name_ET, id_ET, qualification_ET, landline_ET, email_ET, mobileP_ET, mobileO_ET;
    Button nextBtn, cancelBtn, addBtn;
    ListView listView;
    String orgid;
    String token;
    /**
     * Read once from the "Edit_Doctor_id" preference in onCreateView and used to match rows in the
     * offline database reads. The request builders read the preference again at call time, which
     * matters once response "4" has rewritten it.
     */
    String doctor_id;
    String userid;
    ArrayList<DoctorModel> doctorQualificationListFromDB;

    DataBaseHelper db;
    /**
     * A single non-cancelable progress dialog is shared by all requests. onSuccess and onFailure
     * dismiss it on any reply, so a reply to "23" or "24" can close it while request "25" is still
     * pending.
     */
    private ProgressDialog dialog;
    QualificationSelectionAdapter customAdapter;
    /**
     * Working list for the qualification dialog. It is rebuilt as a fresh copy of
     * doctorSavedQualification each time the dialog opens.
     */
    ArrayList<DoctorQualificationModel> ItemModelList;
    ArrayList<DoctorQualificationModel> allQualificationList;
    ArrayList<DoctorGradingModel> allgradingList;
    ArrayList<DoctorSpecialitiesModel> allSpecialitiesList;
    DoctorGradingCustomAdapter doctorGradingCustomAdapter;
    DoctorSpecialityCustonAdapter doctorSpecialityCustonAdapter;
    DoctorQualificationCustomAdapter doctorQualificationCustomAdapter;
    ImageView doctorBtn,locationBtn, timingBtn;
    TextView doctorIconTextView, locationIconTextView, timingIconTextView;
    LinearLayout doctorLayoutBtn, locationLayoutBtn, timingLayoutBtn;
    TextView titleTextView;
    AutoCompleteTextView InstituteET, grading_auto_complete, speciality_auto_complete;
    Spinner grading_spinner;
    SearchableSpinner speciality_spinner;
    /**
     * Of these flags, openDialog is the one the code reads. showQualificationDialog sets it, and
     * getAllQualificationsFromDB tests and clears it.
     */
    boolean openDialog, qualificationIsEmpty, gradingIsEmpty, specialityIsEmpty, qualificationValid, gradingValid, specialityValid;
    ArrayList<DoctorModel> qualificationModelList;

    ArrayList<DoctorGradingModel> gradingListFromDB;
    ArrayList<DoctorSpecialitiesModel> specialityListFromDB;
    ArrayList<DoctorModel> list1, list2, list3;
    ArrayList<PracticeTimingModel> list4;
    ArrayList<DoctorQualificationModel> qualificationListFromDB;
    /**
     * Spinner positions to select for the doctor's grade and speciality. Both start at 0, and a
     * search that finds no matching id leaves the previous value in place.
     */
    int selectedGradingIndex, selectedSpecialityIndex;
    ArrayList<DoctorModel> contactArrayList;
    /**
     * Qualifications currently attached to the doctor. Response "25", the offline rows in
     * getAllQualificationsFromDB, and the dialog's add and cancel buttons each replace this list.
     */
    ArrayList<DoctorQualificationModel> doctorSavedQualification = new ArrayList<>();

    DoctorModel docDetails;
    DoctorModel contactDetails;
    /**
     * Ids of the doctor's stored grade and speciality, used to find the spinner positions. They
     * stay "0" until response "25" or getDoctorFromDb sets them.
     */
    String selectedGrade = "0", selectedSpeciality = "0";
    /**
     * Connectivity is captured once in onCreateView and chooses the startup path. Later branches
     * call Utilss.IsInternetAvailable again rather than reading this field.
     */
    boolean internet = false;
    String strSeparator = ",";
    /**
     * Comma-joined ids last built by addInfoToDB. For ids {"3","7"} it holds "3,7", and
     * convertArrayToString returns it unchanged.
     */
    String qualificationIdsText = "";
    String[] qualificationTitle;
    DoctorQualificationModel newQualification;
    /**
     * speciality and grading hold the ids that a save sends, with "0" meaning none chosen.
     * specialityText and gradingText hold titles that only addInfoToDB stores.
     */
    String speciality = "0", specialityText = "0";
    String grading = "0", gradingText = "0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the form. It reads session values, starts either the online requests or the
        // offline chain, then wires the listeners and sets the default qualification arrays.
        View view = inflater.inflate(R.layout.fragment_edit_doctor, container, false);
        // Session values from preferences. The token goes with every request, userid goes into
        // every header map, and orgid goes only into the save requests.
        token=PrefsManager.read("UserToken","");
        userid=PrefsManager.read("UserId","");
        orgid=PrefsManager.read("orgid","");
        // The dialog is not cancelable, so it stays up until a reply handler dismisses it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        doctor_id = PrefsManager.read("Edit_Doctor_id", "");
        // Cleared before the offline chain below runs, so getAllQualificationsFromDB takes its
        // startup branch instead of touching the dialog's InstituteET, which does not exist yet.
        openDialog = false;
        db = new DataBaseHelper(mContext);

        // Reads a serializable list passed under the key "OBJ", when arguments are present.
        if (getArguments() != null) {
            qualificationModelList = new ArrayList<>();
            qualificationModelList = (ArrayList<DoctorModel>) getArguments().getSerializable("OBJ");
        }
        name_ET = view.findViewById(R.id.name_ET);
        id_ET = view.findViewById(R.id.id_ET);
        qualification_ET = view.findViewById(R.id.qualification_ET);
        landline_ET = view.findViewById(R.id.landline_ET);
        email_ET = view.findViewById(R.id.email_ET);
        mobileP_ET = view.findViewById(R.id.mobileP_ET);
        mobileO_ET = view.findViewById(R.id.mobileO_ET);
        speciality_spinner = view.findViewById(R.id.speciality_spinner);
        grading_spinner = view.findViewById(R.id.grading_spinner);

        // These tab views come from the host activity's layout, not this fragment's view. The
        // activity must already contain these ids, or the recoloring after a save will hit null
        // views.
        doctorBtn = getActivity().findViewById(R.id.doctorBtn);
        locationBtn = getActivity().findViewById(R.id.locationBtn);
        timingBtn = getActivity().findViewById(R.id.timingBtn);
        doctorIconTextView = getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView = getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView = getActivity().findViewById(R.id.timingIconTextView);
        doctorLayoutBtn = getActivity().findViewById(R.id.editdoctorLayoutBtn);
        locationLayoutBtn = getActivity().findViewById(R.id.editlocationLayoutBtn);
        timingLayoutBtn = getActivity().findViewById(R.id.edittimingLayoutBtn);
        grading_auto_complete = view.findViewById(R.id.grading_auto_complete);
        speciality_auto_complete = view.findViewById(R.id.speciality_auto_complete);
        if (Utilss.IsInternetAvailable(mContext)) {
            internet = true;
        } else {
            internet = false;
        }
        // The three requests start together. If the grade and speciality lists arrive before
        // response "25", that response applies the doctor's selection to the spinners.
        if (internet) {
            getDocById();
            allDoctorGrading();
            allDoctorSpecialities();
        } else {
            // The whole offline chain runs synchronously here, before the qualification arrays
            // further down are created.
            getDoctorFromDb();
        }
        // Not focusable, so a tap opens the qualification dialog instead of the keyboard.
        qualification_ET.setFocusable(false);
        qualification_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQualificationDialog();
            }
        });
        nextBtn = view.findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an empty name and any name longer than 30 characters. A 30-character
                // name passes, and a 31-character name gets the error.
                if (name_ET.getText().toString().equals("")) {
                    name_ET.setError("Please enter doctor's name");
                } else if (name_ET.getText().toString().length() > 30) {
                    name_ET.setError("Name must be under 30 letters");
                } else {
                    // Connectivity is checked again at click time, so a form loaded offline can
                    // still be sent to the server.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        updateDoctor();
                    } else {
                        // On the offline path the array is still the single empty id set at the
                        // end of onCreateView, unless the dialog's add button has replaced it. In
                        // that case the stored comma list is "".
                        addInfoToDB(qualification);
                    }
                }


            }
        });
        // Picking from the grade auto-complete stores only the grade id. gradingText keeps its
        // earlier value.
        grading_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);

                if (item instanceof DoctorGradingModel) {
                    final DoctorGradingModel hw = (DoctorGradingModel) item;

                    grading = hw.grade_id;
                }
            }
        });
        speciality_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);

                if (item instanceof DoctorSpecialitiesModel) {
                    final DoctorSpecialitiesModel hw = (DoctorSpecialitiesModel) item;
                    // The placeholder title maps to "0", the value the save requests use for no
                    // speciality.
                    if ("Select speciality".equals(hw.speciality_title)) {
                        speciality = "0";
                    } else {
                        speciality = hw.speciality_id;
                    }
                }
            }
        });
        // Maps the chosen grade position to grading and gradingText. The spinner's adapter is
        // built over gradingListFromDB itself, so the positions line up one to one.
        grading_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) grading_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                // "Select grade" is the title that response "23" puts first in the list it stores.
                // Selecting it sends "0" and leaves gradingText as it was.
                if (gradingListFromDB.get(position).grade_title.equals("Select grade")) {
                    grading = "0";
                } else {

                    grading = gradingListFromDB.get(position).grade_id;
                    gradingText = gradingListFromDB.get(position).grade_title;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps the chosen speciality position to speciality and specialityText.
        speciality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) speciality_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                // The adapter holds plain title strings built from specialityListFromDB in the
                // same order. So getSelectedItem is a String, and position p is
                // specialityListFromDB.get(p).
                if (speciality_spinner.getSelectedItem().equals("Select speciality")) {
                    speciality = "0";
                } else {

                    speciality = specialityListFromDB.get(position).speciality_id;
                    specialityText = specialityListFromDB.get(position).speciality_title;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // These defaults are set after the startup requests and the offline chain have begun.
        // Offline, the arrays end as one empty id and one empty title; a response "25" handled
        // after this point replaces them with the server's list.
        qualification = new String[1];
        qualification[0] = "";

        qualificationTitle = new String[1];
        qualificationTitle[0] = "";
        // Empty until the dialog first opens and rebuilds it.
        ItemModelList = new ArrayList<DoctorQualificationModel>();

        return view;
    }

    /**
     * Requests the full qualification catalogue as id "22". The reply is stored in the database
     * and then attached to the dialog's InstituteET through getAllQualificationsFromDB.
     */
    private void allDoctorQualification() {
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LIST_DOCTOR_QUALIFICATION");
        headers.put("userid", userid);
        headers.put("plattype", Constant.plattype);
        headers.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) getContext(), this, "22", Constant.HomeUrl, headers, token);

    }

    /**
     * Requests the grade list as id "23". The reply is stored with a "Select grade" entry first,
     * then read back from the database into grading_spinner.
     */
    private void allDoctorGrading() {
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LIST_DOCTOR_GRADING");
        headers.put("userid",userid);
        headers.put("plattype", Constant.plattype);
        headers.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) getContext(), this, "23", Constant.HomeUrl, headers, token);

    }
    /**
     * Requests the speciality list as id "24". It follows the same store-then-reload path as
     * grades, ending in getAllSpecialitiesFromDB.
     */
    private void allDoctorSpecialities() {
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LIST_DOCTOR_SPECIALITIES");
        headers.put("userid", userid);
        headers.put("plattype", Constant.plattype);
        headers.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) getContext(), this, "24", Constant.HomeUrl, headers, token);

    }
    /**
     * Shows the progress dialog and asks for the doctor's full record as id "25". The doctor id is
     * read from preferences at call time.
     */
    private void getDocById() {
        dialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "LIST_DOCTOR_BY_ID");
        headers.put("userid",userid);
        headers.put("plattype", Constant.plattype);
        headers.put("doctor_id", PrefsManager.read("Edit_Doctor_id", ""));
        new NetworkManager((Activity) mContext, this, "25", Constant.HomeUrl, headers, token);

    }

    /**
     * Opens the qualification picker. It loads the catalogue into the InstituteET auto-complete,
     * lists a copy of the doctor's saved qualifications, and on add writes the ids and titles back
     * into the qualification arrays.
     */
    void showQualificationDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.add_qualification_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(mView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        listView = mView.findViewById(R.id.recycler);
        listView.setVisibility(View.VISIBLE);
        titleTextView = mView.findViewById(R.id.titleTextView);
        InstituteET = mView.findViewById(R.id.InstituteET);
        addBtn = mView.findViewById(R.id.addBtn);
        cancelBtn = mView.findViewById(R.id.cancelBtn);
        // Set before the catalogue loads so that getAllQualificationsFromDB, whether run directly
        // offline or later from response "22", attaches its adapter to this dialog's InstituteET.
        openDialog = true;
        if (Utilss.IsInternetAvailable(mContext)) {
            allDoctorQualification();
        } else {
            getAllQualificationsFromDB();
        }
        if (!doctorSavedQualification.isEmpty()) {
            ItemModelList = new ArrayList<DoctorQualificationModel>();
            // Copies each id and title into new models in a new list. Edits made in the dialog
            // therefore leave doctorSavedQualification untouched until add or cancel is pressed.
            for (int i = 0; i < doctorSavedQualification.size(); i++) {
                DoctorQualificationModel model = new DoctorQualificationModel();
                model.qualification_id = doctorSavedQualification.get(i).qualification_id;
                model.qualification_title = doctorSavedQualification.get(i).qualification_title;

                ItemModelList.add(model);
            }
            // The adapter shows the working list and is given the doctor id from preferences.
            customAdapter = new QualificationSelectionAdapter(mContext, ItemModelList, PrefsManager.read("Edit_Doctor_id", ""));
            listView.setAdapter(customAdapter);
        } else {
            ItemModelList = new ArrayList<DoctorQualificationModel>();
            customAdapter = new QualificationSelectionAdapter(mContext, ItemModelList, PrefsManager.read("Edit_Doctor_id", ""));
            listView.setAdapter(customAdapter);
        }

        titleTextView.setText("Add qualification");
        InstituteET.setHint("Doctor of Medicine");

        InstituteET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Each pick appends a copy of the chosen catalogue entry. There is no check for an id
        // already in the list, so picking the same entry twice lists it twice.
        InstituteET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);

                if (item instanceof DoctorQualificationModel) {
                    final DoctorQualificationModel hw = (DoctorQualificationModel) item;

                    newQualification = new DoctorQualificationModel();
                    newQualification.qualification_title = hw.qualification_title;
                    newQualification.qualification_id = hw.qualification_id;

                    ItemModelList.add(newQualification);
                    customAdapter.notifyDataSetChanged();

                    // Clears the input so the next search starts empty.
                    InstituteET.setText("");
                }
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrays are sized to the working list. An empty list makes them zero-length,
                // so updateDoctor then sends no qualification_ids keys.
                qualification = new String[ItemModelList.size()];
                qualificationTitle = new String[ItemModelList.size()];
                for (int i = 0; i < ItemModelList.size(); i++) {
                    qualification[i] = ItemModelList.get(i).qualification_id;
                    qualificationTitle[i] = ItemModelList.get(i).qualification_title;

                }
                doctorSavedQualification = new ArrayList<>();
                // From here doctorSavedQualification is the same list object as ItemModelList. The
                // next opening copies it again before editing.
                doctorSavedQualification = ItemModelList;
                if (!ItemModelList.isEmpty()) {
                    // The field shows the first title, with " & others" added when there are more.
                    // For ["MBBS", "MD"] it shows "MBBS & others". An empty list leaves the text
                    // unchanged.
                    if (ItemModelList.size() > 1) {
                        qualification_ET.setText(String.valueOf(ItemModelList.get(0).qualification_title + " & others"));
                    } else {
                        qualification_ET.setText(String.valueOf(ItemModelList.get(0).qualification_title));
                    }
                }
                alertDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also keeps the dialog's list as the saved list, so the next opening shows
                // it. It leaves qualification and qualificationTitle unchanged, so a save still
                // sends the ids from the last add or from response "25".
                doctorSavedQualification = new ArrayList<>();
                doctorSavedQualification = ItemModelList;
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    void addDoc() throws IOException, JSONException {
        CallAPI callAPI = new CallAPI(addDoctorModel);
    }

    /**
     * Sends every form value as a header of an UPDATE_DOCTOR request with id "4". The reply is
     * handled in onSuccess.
     */
    void updateDoctor() {
        dialog.setMessage("Updating");
        dialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put("process", "UPDATE_DOCTOR");
        headers.put("userid",userid);
        headers.put("org_id",orgid);
        headers.put("plattype", Constant.plattype);

        headers.put("doctor_name", name_ET.getText().toString());
        headers.put("doctor_employee_id", id_ET.getText().toString());
        headers.put("doctor_email", email_ET.getText().toString());
        // grading and speciality are ids, "0" when none is chosen. They are seeded from the
        // doctor's record and changed by the spinners and auto-completes.
        headers.put("grade_id", grading);
        headers.put("speciality_id", speciality);
        // One key per id. For qualification {"3","7"} it sends "qualification_ids[0]"="3" and
        // "qualification_ids[1]"="7", and for the default {""} it sends a single empty value.
        for (int i = 0; i < qualification.length; i++) {
            headers.put("qualification_ids[" + i + "]", qualification[i]);

        }
        headers.put("doctor_landline", landline_ET.getText().toString());
        headers.put("mobile_1", mobileP_ET.getText().toString());
        headers.put("mobile_2", mobileO_ET.getText().toString());
        // Both ids are read from preferences at call time rather than from the doctor_id field.
        headers.put("doctor_id", PrefsManager.read("Edit_Doctor_id", ""));
        headers.put("contact_detail_id", PrefsManager.read("Edit_Doctor_Contact_Detail_id", ""));

        new NetworkManager((Activity) mContext, this, "4", Constant.HomeUrl, headers, token);
    }

    /**
     * Offline save. It stores the edited doctor, its contact and one qualification row per id in
     * the local database, then moves to EditLocationFragment when the first insert reports
     * success.
     */
    void addInfoToDB(String[] qual) {
        DoctorModel QUALIFICATION_MODEL = new DoctorModel();
        qualificationIdsText = "";
        // Joins the ids with commas and no separator after the last one: {"3","7"} gives "3,7",
        // {"3"} gives "3", and {""} gives "".
        for (int i = 0; i < qual.length; i++) {
            qualificationIdsText = qualificationIdsText + qual[i];
            if (i < qual.length - 1) {
                qualificationIdsText = qualificationIdsText + strSeparator;
            }

        }
        QUALIFICATION_MODEL.doctor_id = PrefsManager.read("Edit_Doctor_id", "");
        QUALIFICATION_MODEL.userid = userid;
        QUALIFICATION_MODEL.doctorName = name_ET.getText().toString();
        QUALIFICATION_MODEL.doctor_employee_id = id_ET.getText().toString();
        QUALIFICATION_MODEL.contact_email = email_ET.getText().toString();
        QUALIFICATION_MODEL.grade_id = grading;
        QUALIFICATION_MODEL.speciality_id = speciality;
        QUALIFICATION_MODEL.qualification_id = qualificationIdsText;
        QUALIFICATION_MODEL.contact_landline = landline_ET.getText().toString();
        QUALIFICATION_MODEL.contact_mobile_1 = mobileP_ET.getText().toString();
        QUALIFICATION_MODEL.contact_mobile_2 = mobileO_ET.getText().toString();
        // The contact detail id comes from its own preference, so the stored contact row keeps the
        // server's id.
        QUALIFICATION_MODEL.contact_detail_id = PrefsManager.read("Edit_Doctor_Contact_Detail_id", ""); ;
        QUALIFICATION_MODEL.speciality_title = specialityText;
        QUALIFICATION_MODEL.grade_title  =   gradingText;

        ArrayList<DoctorModel> alldoc = new ArrayList<>();
        alldoc = db.getAllEditedDoctors();
        boolean Isfalse;
        if (alldoc.isEmpty()) {
            Isfalse = db.addEditDoctorInfo(QUALIFICATION_MODEL);
        } else {
            Isfalse = db.addEditDoctorInfo(QUALIFICATION_MODEL);

        }
        // All later steps, including the extra inserts and the navigation, run only when
        // addEditDoctorInfo returns true. Otherwise nothing changes on screen.
        if (Isfalse) {
            Toasty.success(mContext, "Added to local db", Toast.LENGTH_SHORT).show();
            PrefsManager.write("doctor_added", "true");
            PrefsManager.write("doctor_name_after_adding", name_ET.getText().toString());
            doctorLayoutBtn.setEnabled(true);
            ArrayList<DoctorModel> allExistingDoctors = new ArrayList<>();
            ArrayList<DoctorModel> allDoctorsQualifications = new ArrayList<>();
            allExistingDoctors.add(QUALIFICATION_MODEL);
            // The same model is stored as a doctor and as a contact, each wrapped in a one-element
            // list.
            db.addAllDoctor(allExistingDoctors);
            db.addDoctorContacts(allExistingDoctors);

            // Reads the field qualification, which is the array nextBtn passes in as qual. Each
            // row pairs qualification[i] with qualificationTitle[i], so the two arrays must have
            // the same length.
            for (int i = 0; i < qualification.length; i++) {
                DoctorModel DOC_Q = new DoctorModel();
                DOC_Q.doctor_id = QUALIFICATION_MODEL.doctor_id;
                DOC_Q.qualification_id = qualification[i];
                DOC_Q.q_title = qualificationTitle[i];

                allDoctorsQualifications.add(DOC_Q);
            }

            if (qualification != null && qualification.length >= 0) {

                db.addDoctorQualifications(allDoctorsQualifications);

            }
            // Replaces this fragment in doctor_fragment_place with the location step, the same
            // hand-over that response "4" performs.
            Fragment fragment;
            fragment = new EditLocationFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.doctor_fragment_place, fragment);
            transaction.commit();

            // Marks the location tab as current with the orange icon and blue text, and greys the
            // doctor and timing tabs.
            doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
            doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
            timingBtn.setImageResource(R.drawable.clock_doc);
            timingIconTextView.setTextColor(Color.parseColor("#93979a"));
        }
    }

    /**
     * Returns the text built by the last addInfoToDB call, or "" before any call.
     */
    String convertArrayToString() {
        return qualificationIdsText;
    }

    /**
     * Inverse of the join in addInfoToDB. "3,7" gives {"3","7"}, and "" gives a single empty
     * string.
     */
    String[] convertStringToArray(String arrayString) {
        String[] myArray = arrayString.split(strSeparator);

        return myArray;
    }

    /**
     * Builds an ADD_DOCTOR request with id "1" from the same form fields as updateDoctor, plus the
     * org id and app type headers.
     */
    void addDoctor() {
        dialog.setMessage("Adding doctor");
        dialog.show();
        Gson gson = new Gson();
        List<Integer> list = new ArrayList<>();
        // Each id must parse as an integer. An entry such as the default "" makes Integer.valueOf
        // throw NumberFormatException.
        for (int i = 0; i < qualification.length; i++) {
            list.add(Integer.valueOf(qualification[i]));
        }
        String jsonList = gson.toJson(list);
        HashMap<String, String> strMap = new HashMap<>();
        AddDoctorModel Modle = new AddDoctorModel();
        strMap.put("process", "ADD_DOCTOR");
        strMap.put("org_id", orgid);
        strMap.put("userid", userid);
        strMap.put("plattype", Constant.plattype);
        strMap.put("whichapp", Constant.whichapp);
        strMap.put("doctor_name", name_ET.getText().toString());
        strMap.put("doctor_employee_id", id_ET.getText().toString());
        strMap.put("doctor_email", email_ET.getText().toString());
        strMap.put("grade_id", grading);
        strMap.put("speciality_id", speciality);
        // Same indexed key format as updateDoctor: qualification_ids[0], qualification_ids[1], and
        // so on.
        for (int i = 0; i < qualification.length; i++) {
            strMap.put("qualification_ids[" + i + "]", qualification[i]);

        }
        strMap.put("doctor_landline", landline_ET.getText().toString());
        strMap.put("mobile_1", mobileP_ET.getText().toString());
        strMap.put("Mobile_2", mobileO_ET.getText().toString());

        NetworkManager networkManager = new NetworkManager(getActivity(), this, "1", Constant.HomeUrl,
                strMap, token);
    }

    @Override
    public void onSuccess(JSONObject result, String requestId) {
        // Dismissed on every reply, whichever request it answers.
        dialog.dismiss();
        Log.e("EditDoctorFragment", result.toString());

        if (requestId.equals("4")) {
            try {
                if (result.getString("rescode").equals("1")) {
                    String message = result.getString("message");
                    JSONObject object = result.getJSONObject("data");
                    String value = object.getString("doctor_id");
                    // The server's doctor_id replaces the stored one, and later calls in this
                    // fragment read it from there again.
                    PrefsManager.write("Edit_Doctor_id", value);
                    PrefsManager.write("doctor_added", "true");
                    // The doctor's name has its own key, apart from the timing_added flag.
                    // addInfoToDB writes the same value.
                    PrefsManager.write("doctor_name_after_adding", name_ET.getText().toString());
                    // Enables the doctor tab layout in the host activity once the doctor has been
                    // saved.
                    doctorLayoutBtn.setEnabled(true);
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();

                    Fragment fragment;
                    fragment = new EditLocationFragment();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.doctor_fragment_place, fragment);
                    transaction.commit();
                    doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                    doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                    locationBtn.setImageResource(R.drawable.location_orange);
                    locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    timingBtn.setImageResource(R.drawable.clock_doc);
                    timingIconTextView.setTextColor(Color.parseColor("#93979a"));
                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }

            } catch (JSONException e) {
                dialog.dismiss();

                e.printStackTrace();
            }
        } else if (requestId.equals("22")) {
            try {
                if (result.getString("rescode").equals("1")) {

                    try {
                        // Rebuilt from scratch on each reply. Every field is required, and one
                        // missing key drops the whole list through the inner catch.
                        allQualificationList = new ArrayList<>();
                        JSONArray data = result.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            DoctorQualificationModel model = new DoctorQualificationModel();
                            JSONObject dataobj = (JSONObject) data.get(i);
                            model.qualification_id = dataobj.getString("qualification_id");
                            model.qualification_title = dataobj.getString("qualification_title");
                            model.qualification_status = dataobj.getString("qualification_status");
                            model.qualification_sdt = dataobj.getString("qualification_sdt");
                            model.qualification_udt = dataobj.getString("qualification_udt");
                            model.qualification_edt = dataobj.getString("qualification_edt");
                            allQualificationList.add(model);
                        }
                        // Stores the catalogue, then reloads it from the database into the
                        // dialog's auto-complete.
                        addQualificationsToDB(allQualificationList);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId.equals("23")) {
            try {
                if (result.getString("rescode").equals("1")) {

                    try {
                        allgradingList = new ArrayList<>();
                        JSONArray data = result.getJSONArray("data");
                        // The placeholder goes in at index 0 with no grade_id, shifting every
                        // server entry i to position i + 1.
                        DoctorGradingModel model2 = new DoctorGradingModel();
                        model2.grade_title = "Select grade";
                        allgradingList.add(model2);

                        for (int i = 0; i < data.length(); i++) {
                            DoctorGradingModel model = new DoctorGradingModel();
                            JSONObject dataobj = (JSONObject) data.get(i);
                            model.grade_id = dataobj.getString("grade_id");
                            model.grade_title = dataobj.getString("grade_title");
                            model.grade_status = dataobj.getString("grade_status");
                            model.grade_sdt = dataobj.getString("grade_sdt");
                            model.grade_udt = dataobj.getString("grade_udt");
                            model.grade_edt = dataobj.getString("grade_edt");

                            allgradingList.add(model);
                            // With the shift, selectedGrade "5" matching data[2] gives index 3.
                            // Before response "25" has set selectedGrade, it is still "0".
                            if (dataobj.getString("grade_id").equals(selectedGrade)) {
                                selectedGradingIndex = i + 1;
                            }
                        }
                        // Stores the list with its placeholder, then reloads it from the database,
                        // where the index is computed again against the stored list.
                        addGradingsToDB(allgradingList);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId.equals("24")) {
            try {
                if (result.getString("rescode").equals("1")) {

                    try {
                        allSpecialitiesList = new ArrayList<>();
                        JSONArray data = result.getJSONArray("data");
                        // The placeholder title "Select speciality" is the one both speciality
                        // listeners map to "0".
                        DoctorSpecialitiesModel model2 = new DoctorSpecialitiesModel();
                        model2.speciality_title = "Select speciality";
                        allSpecialitiesList.add(model2);
                        for (int i = 0; i < data.length(); i++) {
                            DoctorSpecialitiesModel model = new DoctorSpecialitiesModel();
                            JSONObject dataobj = (JSONObject) data.get(i);
                            model.speciality_id = dataobj.getString("speciality_id");
                            model.speciality_title = dataobj.getString("speciality_title");
                            model.speciality_status = dataobj.getString("speciality_status");
                            model.speciality_sdt = dataobj.getString("speciality_sdt");
                            model.speciality_udt = dataobj.getString("speciality_udt");
                            model.speciality_edt = dataobj.getString("speciality_edt");
                            allSpecialitiesList.add(model);
                            // Same one-place shift as grades: a match at data[i] selects position
                            // i + 1.
                            if (model.speciality_id.equals(selectedSpeciality)) {
                                selectedSpecialityIndex = i + 1;
                            }
                        }
                        // Stores the list and refills the spinner and auto-complete from the
                        // database.
                        addSpecialitiesToDB(allSpecialitiesList);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestId.equals("25")) {
            dialog.dismiss();

            try {
                if (result.getString("rescode").equals("1")) {
                    // list1 gathers one model per doctor, list2 every contact, and list4 every
                    // timing, across all doctors in data.
                    list1 = new ArrayList<>();
                    list2 = new ArrayList<>();
                    // Replaced from the reply, so the next dialog opening lists the server's
                    // qualifications.
                    doctorSavedQualification = new ArrayList<>();
                    list4 = new ArrayList<>();


                    JSONArray jsonarray = result.getJSONArray("data");
                    for (int pos = 0; pos < jsonarray.length(); pos++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(pos);

                        DoctorModel model1 = new DoctorModel();

                        model1.doctorName = jsonobject.getString("doctor_name");
                        model1.doctor_id = jsonobject.getString("doctor_id");
                        model1.grade_title = jsonobject.getString("grade_title");
                        model1.speciality_title = jsonobject.getString("speciality_title");
                        model1.speciality_id = jsonobject.getString("speciality_id");
                        model1.grade_id = jsonobject.getString("grade_id");
                        model1.doctor_employee_id = jsonobject.getString("doctor_employee_id");
                        // Each contact becomes its own model in list2. The form later reads only
                        // list2's first entry.
                        JSONArray contacts = jsonobject.getJSONArray("contact");

                        for (int i = 0; i < contacts.length(); i++) {
                            DoctorModel model = new DoctorModel();
                            JSONObject contactobj = contacts.getJSONObject(i);
                            model.contact_landline = contactobj.getString("contact_landline");
                            model.contact_mobile_1 = contactobj.getString("contact_mobile_1");
                            model.contact_mobile_2 = contactobj.getString("contact_mobile_2");
                            model.contact_email = contactobj.getString("contact_email");
                            model.contact_email = contactobj.getString("contact_email");
                            model.contact_detail_id = contactobj.getString("contact_detail_id");
                            list2.add(model);

                        }
                        JSONArray jsonArrayQualifications = jsonobject.getJSONArray("qualifications");
                        // qualification is rebuilt for each doctor in data. With several doctors
                        // it ends up holding the last doctor's ids, while doctorSavedQualification
                        // collects the entries of all of them. qualificationTitle is rebuilt the
                        // same way.
                        qualification = new String[jsonArrayQualifications.length()];
                        qualificationTitle = new String[jsonArrayQualifications.length()];

                        for (int j = 0; j < jsonArrayQualifications.length(); j++) {
                            DoctorQualificationModel model = new DoctorQualificationModel();
                            JSONObject qualificationObject = jsonArrayQualifications.getJSONObject(j);
                            model.qualification_title = qualificationObject.getString("qualification_title");
                            model.qualification_id = qualificationObject.getString("qualification_id");
                            model.doctor_id = qualificationObject.getString("doctor_id");
                            qualification[j]=model.qualification_id;
                            qualificationTitle[j] = model.qualification_title;
                            doctorSavedQualification.add(model);

                        }

                        // Each timing carries its location, day flags and two time ranges.
                        JSONArray timings = jsonobject.getJSONArray("timings");

                        for (int j = 0; j < timings.length(); j++) {
                            PracticeTimingModel model = new PracticeTimingModel();

                            JSONObject practiceTime = timings.getJSONObject(j);
                            model.timing_id = practiceTime.getString("timing_id");
                            model.doctor_id = practiceTime.getString("doctor_id");
                            model.loc_id = practiceTime.getString("loc_id");
                            model.timing_loc_details = practiceTime.getString("timing_loc_details");
                            JSONObject days = practiceTime.getJSONObject("days");
                            model.timing_mon = days.getString("timing_mon");
                            model.timing_tue = days.getString("timing_tue");
                            model.timing_wed = days.getString("timing_wed");
                            model.timing_thu = days.getString("timing_thu");
                            model.timing_fri = days.getString("timing_fri");
                            model.timing_sat = days.getString("timing_sat");
                            model.timing_sun = days.getString("timing_sun");

                            // The morning range goes to from_time and to_time, and the evening
                            // range to from_time_1 and to_time_1.
                            JSONObject morning = practiceTime.getJSONObject("morning");
                            model.from_time = morning.getString("from_time");
                            model.to_time = morning.getString("to_time");

                            JSONObject evening = practiceTime.getJSONObject("evening");
                            model.from_time_1 = evening.getString("from_time");
                            model.to_time_1 = evening.getString("to_time");

                            model.timing_status = practiceTime.getString("timing_status");
                            model.timing_sdt = practiceTime.getString("timing_sdt");
                            model.timing_udt = practiceTime.getString("timing_udt");
                            model.timing_edt = practiceTime.getString("timing_edt");

                            model.loc_text = practiceTime.getString("loc_text");
                            model.loc_desc = practiceTime.getString("loc_desc");
                            model.loc_area = practiceTime.getString("loc_area");
                            model.loc_city = practiceTime.getString("loc_city");
                            model.loc_type = practiceTime.getString("loc_type");
                            model.loc_lat = practiceTime.getString("loc_lat");
                            model.loc_lon = practiceTime.getString("loc_lon");

                            list4.add(model);
                        }

                        list1.add(model1);


                    }
                    // Fills the form from the first doctor and its first contact. An empty data
                    // array or contact array makes get(0) throw IndexOutOfBoundsException, which
                    // the JSONException handler below does not catch.
                    name_ET.setText(list1.get(0).doctorName);
                    email_ET.setText(list2.get(0).contact_email);
                    id_ET.setText(list1.get(0).doctor_employee_id);
                    landline_ET.setText(list2.get(0).contact_landline);
                    mobileP_ET.setText(list2.get(0).contact_mobile_1);
                    mobileO_ET.setText(list2.get(0).contact_mobile_2);
                    // Seeds both the lookup ids and the values a save sends, so updateDoctor sends
                    // the stored grade and speciality even if the spinners never load.
                    selectedGrade = list1.get(0).grade_id;
                    selectedSpeciality = list1.get(0).speciality_id;
                    speciality = list1.get(0).speciality_id;
                    grading = list1.get(0).grade_id;
                    // If the lists already loaded, the matching position is selected here. If not,
                    // getAllGradingsFromDB and getAllSpecialitiesFromDB select it when they load.
                    // When ids repeat, the last match wins.
                    if (gradingListFromDB != null) {
                        for (int i = 0; i < gradingListFromDB.size(); i++) {
                            if (selectedGrade.equals(gradingListFromDB.get(i).grade_id)) {
                                grading_spinner.setSelection(i);
                            }
                        }
                    }
                    if (specialityListFromDB != null) {
                        for (int i = 0; i < specialityListFromDB.size(); i++) {
                            if (selectedSpeciality.equals(specialityListFromDB.get(i).speciality_id)) {
                                speciality_spinner.setSelection(i);
                            }
                        }
                    }
                    // An empty first id counts as no qualifications, the same rule the offline
                    // path applies.
                    if (!doctorSavedQualification.isEmpty()) {
                        if (doctorSavedQualification.get(0).qualification_id.equals("")) {
                            qualification_ET.setText("Tap to add doctor's qualifications");
                        } else {
                            qualification_ET.setText("Tap to view doctor's qualifications");
                        }
                    } else {
                        qualification_ET.setText("Tap to add doctor's qualifications");
                    }
                    dialog.dismiss();

                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a failure of any request id alike: it closes the progress dialog and shows the
     * failure text.
     */
    @Override
    public void onFailure(String result, String requestId) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, result);
    }

    /**
     * Writes the qualification catalogue to the database. Only when the insert returns true does
     * it reload the list and attach it to the dialog.
     */
    private void addQualificationsToDB(ArrayList<DoctorQualificationModel> modelArrayList) {
        ArrayList<DoctorQualificationModel> alldoc = new ArrayList<>();
        alldoc = db.getAllQualifications();
        boolean Isfalse;
        if (alldoc.isEmpty()) {
            Isfalse = db.addAllQualifications(modelArrayList);
        } else {
            Isfalse = db.addAllQualifications(modelArrayList);
        }
        if (Isfalse) {
            getAllQualificationsFromDB();
        }
    }

    /**
     * Writes the grade list to the database. Only when the insert returns true does it refill
     * grading_spinner from the stored rows.
     */
    private void addGradingsToDB(ArrayList<DoctorGradingModel> modelArrayList) {
        ArrayList<DoctorGradingModel> alldoc = new ArrayList<>();
        alldoc = db.getAllGradings();
        boolean Isfalse;
        if (alldoc.isEmpty()) {
            Isfalse = db.addAllGradings(modelArrayList);
        } else {
            Isfalse = db.addAllGradings(modelArrayList);
        }
        if (Isfalse) {
            getAllGradingsFromDB();
        }
    }

    /**
     * Fills grading_spinner from the grades stored in the database and selects the doctor's grade.
     * Offline, it continues the chain to specialities.
     */
    private void getAllGradingsFromDB() {
        gradingListFromDB = new ArrayList<>();
        DoctorGradingModel modelTemp = new DoctorGradingModel();
        modelTemp.grade_title = "Select grade";
        gradingListFromDB.add(modelTemp);
        gradingListFromDB = db.getAllGradings();
        if (!gradingListFromDB.isEmpty()) {
            // The spinner shows each model's toString, and it uses gradingListFromDB as its list,
            // so the listener's position indexes this same list.
            ArrayAdapter<DoctorGradingModel> grading_adapter1 = new ArrayAdapter<DoctorGradingModel>(mContext, android.R.layout.simple_spinner_dropdown_item, gradingListFromDB);

            grading_adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            grading_spinner.setAdapter(grading_adapter1);
            // Finds the position of selectedGrade in the stored list. The last match wins, and
            // with no match the earlier selectedGradingIndex is used.
            for (int i = 0; i < gradingListFromDB.size(); i++) {
                if (gradingListFromDB.get(i).grade_id.equals(selectedGrade)) {
                    if (internet) {
                        selectedGradingIndex = i;
                    } else {
                        selectedGradingIndex = i;
                    }
                }
            }
            // Selecting a position lets the item-selected listener map it back into grading.
            grading_spinner.setSelection(selectedGradingIndex);

        }

        // Connectivity is checked again here. Offline, the chain continues with specialities, then
        // qualifications.
        if (!Utilss.IsInternetAvailable(mContext)) {
            getAllSpecialitiesFromDB();
        }
    }

    /**
     * Writes the speciality list to the database. Only when the insert returns true does it refill
     * the spinner and auto-complete.
     */
    private void addSpecialitiesToDB(ArrayList<DoctorSpecialitiesModel> modelArrayList) {
        ArrayList<DoctorSpecialitiesModel> allSpecialities = new ArrayList<>();
        allSpecialities = db.getAllSpecialities();
        boolean Isfalse;
        if (allSpecialities.isEmpty()) {
            Isfalse = db.addAllSpecialities(modelArrayList);
        } else {
            Isfalse = db.addAllSpecialities(modelArrayList);
        }
        if (Isfalse) {
            getAllSpecialitiesFromDB();
        }
    }

    /**
     * Fills speciality_spinner and speciality_auto_complete from the stored specialities and
     * selects the doctor's speciality. Offline, it continues the chain to qualifications.
     */
    private void getAllSpecialitiesFromDB() {
        specialityListFromDB = new ArrayList<>();
        DoctorSpecialitiesModel modelTemp = new DoctorSpecialitiesModel();
        modelTemp.speciality_title = "Select speciality";
        specialityListFromDB.add(modelTemp);
        specialityListFromDB = db.getAllSpecialities();
        if (!specialityListFromDB.isEmpty()) {
            // Titles are copied in list order, so spinner position p and
            // specialityListFromDB.get(p) describe the same speciality.
            List<String> spinnerArray = new ArrayList<String>();
            for (DoctorSpecialitiesModel model : specialityListFromDB) {
                String str = model.speciality_title;
                spinnerArray.add(str);
            }
            ArrayAdapter<String> speciality_adapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
            speciality_adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            speciality_adapter1.notifyDataSetChanged();
            speciality_spinner.setAdapter(speciality_adapter1);
            // Title of the searchable spinner's search dialog.
            speciality_spinner.setTitle("Example: Dermatology");
            for (int i = 0; i < specialityListFromDB.size(); i++) {
                if (specialityListFromDB.get(i).speciality_id.equals(selectedSpeciality)) {
                    if (internet) {
                        selectedSpecialityIndex = i;
                    } else {
                        selectedSpecialityIndex = i;
                    }
                }
            }
            // Last match wins. With no match, the earlier selectedSpecialityIndex is used.
            speciality_spinner.setSelection(selectedSpecialityIndex);
            // The auto-complete gets the full model list, so its picks carry speciality_id
            // directly.
            doctorSpecialityCustonAdapter = new DoctorSpecialityCustonAdapter(mContext, specialityListFromDB);
            speciality_auto_complete.setAdapter(doctorSpecialityCustonAdapter);
        }

        // The offline chain ends in getAllQualificationsFromDB, which calls setValues.
        if (!Utilss.IsInternetAvailable(mContext)) {
            getAllQualificationsFromDB();
        }
    }

    /**
     * Picks this doctor's contact from all stored contacts, then continues the offline chain with
     * grades.
     */
    private void getAllContactsFromDB() {
        contactArrayList = new ArrayList<>();
        contactArrayList = db.getDoctorContacts();
        for (int i = 0; i < contactArrayList.size(); i++) {
            // Every matching row overwrites contactDetails, so the last one wins. With no match
            // contactDetails stays unset, and setValues at the end of the chain depends on it.
            if (contactArrayList.get(i).doctor_id.equals(doctor_id)) {
                contactDetails = new DoctorModel();
                contactDetails.contact_landline = contactArrayList.get(i).contact_landline;
                contactDetails.contact_mobile_1 = contactArrayList.get(i).contact_mobile_1;
                contactDetails.contact_mobile_2 = contactArrayList.get(i).contact_mobile_2;
                contactDetails.contact_email = contactArrayList.get(i).contact_email;
                contactDetails.contact_detail_id = contactArrayList.get(i).contact_detail_id;
            }
        }
        getAllGradingsFromDB();
    }

    /**
     * Loads the stored catalogue and the doctor-to-qualification rows. Depending on openDialog, it
     * attaches the catalogue to the open dialog or, during the offline chain, rebuilds the
     * doctor's saved qualifications and fills the form.
     */
    private void getAllQualificationsFromDB() {
        qualificationListFromDB = new ArrayList<>();
        doctorQualificationListFromDB = new ArrayList<>();
        doctorQualificationListFromDB = db.getDoctorQualifications();
        qualificationListFromDB = db.getAllQualifications();
        // openDialog is a one-shot flag that showQualificationDialog sets. At startup this method also runs from the offline chain, before InstituteET has
        // been inflated, and the flag keeps that call away from it. The flag is cleared once the
        // adapter is attached.
        boolean fromDialog = openDialog;
        // If the catalogue is empty, openDialog stays set and no adapter is attached.
        if (!qualificationListFromDB.isEmpty() && openDialog) {
            openDialog = false;
            doctorQualificationCustomAdapter = new DoctorQualificationCustomAdapter(mContext, qualificationListFromDB);
            InstituteET.setAdapter(doctorQualificationCustomAdapter);
        }

        if (!fromDialog && !Utilss.IsInternetAvailable(mContext)) {
            // In the offline chain, the saved qualifications are rebuilt from the stored rows for
            // this doctor, with the title taken from q_title.
            doctorSavedQualification = new ArrayList<>();
            for (int i = 0; i < doctorQualificationListFromDB.size(); i++) {
                // Rows are matched on the doctor_id field, which was read from preferences when
                // the form was created.
                if (doctorQualificationListFromDB.get(i).doctor_id.equals(doctor_id)) {
                    DoctorQualificationModel model=new DoctorQualificationModel();
                    model.qualification_title = doctorQualificationListFromDB.get(i).q_title;
                    model.doctor_id = doctorQualificationListFromDB.get(i).doctor_id;
                    model.qualification_id = doctorQualificationListFromDB.get(i).qualification_id;


                    doctorSavedQualification.add(model);
                }
            }
            // An empty first id counts as no qualifications. That is the row addInfoToDB stores
            // when it saves the default single empty id.
            if (!doctorSavedQualification.isEmpty()) {
                if (doctorSavedQualification.get(0).qualification_id.equals("")) {
                    qualification_ET.setText("Tap to add doctor's qualifications");
                } else {
                    qualification_ET.setText("Tap to view doctor's qualifications");
                }
            } else {
                qualification_ET.setText("Tap to add doctor's qualifications");
            }

            // The last step of the offline chain, once grades, specialities and qualifications
            // have been shown.
            setValues();
        }

    }

    /**
     * Starts the offline chain by loading the doctor's stored row.
     */
    private void getDoctorFromDb() {
        docDetails = new DoctorModel();
        docDetails = db.getDoctorById(doctor_id);

        // Seeds the lookup ids and the values a save sends before the spinners load, so the
        // chain's grade and speciality steps can select the stored positions.
        selectedGrade = docDetails.grade_id;
        selectedSpeciality = docDetails.speciality_id;
        speciality = docDetails.speciality_id;
        grading = docDetails.grade_id;
        getAllContactsFromDB();
    }

    /**
     * Fills the text fields from the stored doctor and contact. Both docDetails and contactDetails
     * must be set, which the offline chain does before it gets here.
     */
    private void setValues() {
        name_ET.setText(docDetails.doctorName);
        id_ET.setText(docDetails.doctor_employee_id);
        landline_ET.setText(contactDetails.contact_landline);
        mobileP_ET.setText(contactDetails.contact_mobile_1);
        mobileO_ET.setText(contactDetails.contact_mobile_2);
        email_ET.setText(contactDetails.contact_email);
    }
}
