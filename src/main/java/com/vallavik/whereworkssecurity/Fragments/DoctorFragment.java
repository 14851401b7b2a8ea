/*
 * Collects a doctor's details in a form and sends them to a backend, either to add a new doctor or
 * to update the stored one, then swaps the host container to LocationFragment when the reply
 * succeeds. onCreateView reads the session values from PrefsManager and starts list requests for
 * grades and specialities. When the "Doctor_previous" preference is "True" it also fetches the
 * stored doctor, and it wires every listener. Each request goes through NetworkManager with this
 * fragment as listener and a request-code string, and onSuccess branches on that code to fill
 * lists, adapters and form fields. The fields grading, speciality and qualification are written by
 * the pickers, the qualification dialog or the doctor-by-id reply, and are read only when Save
 * builds the add or update request. Both pick lists start with a placeholder entry, so server item
 * i sits at index i + 1.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ResponseListner lets NetworkManager hand every reply back to onSuccess or
 * onFailure, tagged with the request code passed when the request was built.
 */
public class DoctorFragment extends Fragment implements ResponseListner {

    /**
     * These tab buttons, icons and labels live in the host activity's layout, not in this
     * fragment's view; they are recoloured and enabled when a save succeeds.
     */
    public LinearLayout doctorLayoutBtn, locationLayoutBtn, timingLayoutBtn;
    ImageView doctorBtn, locationBtn, timingBtn;
    TextView doctorIconTextView, locationIconTextView, timingIconTextView;

    EditText name_ET;
    EditText id_ET;
    /**
     * Made non-focusable in onCreateView so it behaves as a button that opens the qualification
     * dialog instead of taking typed text.
     */
    EditText qualification_ET;
    EditText landline_ET;
    EditText email_ET;
    EditText mobileP_ET;
    EditText mobileO_ET;
    SearchableSpinner speciality_spinner;
    AutoCompleteTextView grading_auto_complete, speciality_auto_complete;
    Button saveBtn;
    /**
     * One progress dialog is shared by addDoctor, updateDoctor and getDocById; it is dismissed in
     * the matching onSuccess branch or in onFailure.
     */
    private ProgressDialog dialog;
    QualificationSelectionAdapter customAdapter;
    AddDoctorModel addDoctorModel;
    private Context mContext;

    ListView listView;
    Button cancelBtn;
    Button addBtn;
    TextView titleTextView;
    AutoCompleteTextView InstituteET;
    /**
     * Filled by the doctor-by-id reply: list1 gets one row per doctor record, list2 one row per
     * contact entry, and list4 one row per practice timing.
     */
    ArrayList<DoctorModel> list1, list2;
    ArrayList<PracticeTimingModel> list4;

    /**
     * Both lists hold the server items; allSpecialitiesList also carries a placeholder at index 0.
     */
    ArrayList<DoctorSpecialitiesModel> allSpecialitiesList;
    ArrayList<DoctorQualificationModel> allQualificationList;

    DoctorGradingCustomAdapter doctorGradingCustomAdapter;
    DoctorSpecialityCustonAdapter doctorSpecialityCustonAdapter;
    DoctorQualificationCustomAdapter doctorQualificationCustomAdapter;


    /**
     * Qualifications currently chosen for the doctor; the dialog copies from it when it opens in
     * edit mode.
     */
    ArrayList<DoctorQualificationModel> doctorSavedQualification = new ArrayList<>();
    /**
     * The latest qualification picked from the dialog's suggestion list, copied before being added
     * to ItemModelList.
     */
    DoctorQualificationModel selectedQualification;


    boolean aIsempty, bIsempty, cIsempty, aValid, bValid, cValid;
    /**
     * Read once from PrefsManager in onCreateView and sent with every request; token is passed to
     * NetworkManager separately from the parameter map.
     */
    String token, userid, orgid;
    Spinner grading_spinner;
    /**
     * Spinner positions to preselect in edit mode, computed while the grade and speciality replies
     * are parsed.
     */
    int selectedGradingIndex, selectedSpecialityIndex;
    /**
     * Id that the grade and speciality replies look for when choosing a preselected row; the
     * doctor-by-id reply overwrites both values. The match only finds the doctor's value if that
     * reply was handled first.
     */
    String selectedGrade = "0";
    ArrayList<DoctorGradingModel> allgradingList;
    String selectedSpeciality = "0";

    /**
     * Keeps the context for later dialogs, toasts and network calls; onCreateView depends on it
     * already being set when it builds the progress dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Inflates the form, starts the lookup requests and wires all listeners. Requests start before
     * the views are looked up, so any reply that touches a view relies on the assignments further
     * down having run.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_doctor, container, false);
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");
        // Not cancelable, so the user cannot dismiss the spinner while a request is still
        // outstanding.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Edit mode: a stored doctor is loaded so the form can be prefilled.
        if (PrefsManager.read("Doctor_previous", "").equals("True")) {
            getDocById();
        }
        // The grade and speciality catalogs fill the two pickers; without a connection only the
        // no-internet dialog is shown, and the pickers stay without adapters.
        if (Utilss.IsInternetAvailable(mContext)) {
            allDoctorGrading();
            allDoctorSpecialities();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }


        name_ET = (EditText) v.findViewById(R.id.name_ET);
        id_ET = (EditText) v.findViewById(R.id.id_ET);
        qualification_ET = (EditText) v.findViewById(R.id.qualification_ET);
        qualification_ET.setFocusable(false);
        landline_ET = (EditText) v.findViewById(R.id.landline_ET);
        email_ET = (EditText) v.findViewById(R.id.email_ET);
        mobileP_ET = (EditText) v.findViewById(R.id.mobileP_ET);
        mobileO_ET = (EditText) v.findViewById(R.id.mobileO_ET);
        speciality_spinner = (SearchableSpinner) v.findViewById(R.id.speciality_spinner);
        grading_spinner = (Spinner) v.findViewById(R.id.grading_spinner);

        // Looked up through getActivity(), so the host activity's layout must contain these ids.
        doctorBtn = (ImageView) getActivity().findViewById(R.id.doctorBtn);
        locationBtn = (ImageView) getActivity().findViewById(R.id.locationBtn);
        timingBtn = (ImageView) getActivity().findViewById(R.id.timingBtn);

        doctorLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.doctorLayoutBtn);
        locationLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.locationLayoutBtn);
        timingLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.timingLayoutBtn);

        doctorIconTextView = (TextView) getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView = (TextView) getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView = (TextView) getActivity().findViewById(R.id.timingIconTextView);

        grading_auto_complete = (AutoCompleteTextView) v.findViewById(R.id.grading_auto_complete);
        speciality_auto_complete = (AutoCompleteTextView) v.findViewById(R.id.speciality_auto_complete);

        // The doctor tab is disabled while this form is showing; the other two tabs stay
        // reachable.
        doctorLayoutBtn.setEnabled(false);
        timingLayoutBtn.setEnabled(true);
        locationLayoutBtn.setEnabled(true);

        saveBtn = (Button) v.findViewById(R.id.nextBtn);
        // Opening the dialog also requests the qualification catalog, so it is gated on
        // connectivity like the other requests.
        qualification_ET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    showQualificationDialog();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });
        // Validation stops at the first failure in this order: empty name, name over 30
        // characters, invalid email. For example, an empty name flags only the name field and the
        // email is not checked. Because the email check rejects an empty string, the email is
        // required too.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    if (name_ET.getText().toString().equals("")) {
                        name_ET.setError("Please enter doctor's name");

                    } else if (name_ET.getText().toString().length() > 30) {
                        name_ET.setError("Title must be under 30 letters");

                    } else if (!isValidEmailAddress(email_ET.getText().toString())) {
                        email_ET.setError("example@gmail.com");
                    } else {
                        if (Utilss.IsInternetAvailable(mContext)) {
                            // The same preference that triggered the prefill picks update over
                            // add, so the form saves to the doctor it loaded.
                            if (PrefsManager.read("Doctor_previous", "").equals("True")) {
                                updateDoctor();
                            } else {
                                addDoctor();
                            }
                            // Logs how many qualification ids were sent. Before the dialog's Add
                            // has run, this is 1, because of the single empty default.
                            Log.e("QualificationSize", String.valueOf(qualification.length));
                        } else {
                            Utilss.showNoInternetDialog(mContext);
                        }
                    }
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });
        // A pick from the grade autocomplete writes the same grading field as the spinner below,
        // so whichever was used last decides what gets saved.
        grading_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object listItem = parent.getItemAtPosition(position);
                if (listItem instanceof DoctorGradingModel) {
                    DoctorGradingModel item = (DoctorGradingModel) listItem;
                    grading = item.grade_id;
                }
            }
        });
        // The spinner's adapter is built on allgradingList itself, so position indexes that list
        // directly. Position 0 is the placeholder and resets grading to "0". The selected row is
        // cast to TextView because simple_spinner_dropdown_item inflates a plain text row.
        grading_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (allgradingList.get(position).grade_title.equals("Select grade")) {
                    grading = "0";
                    ((TextView) grading_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.darkGrey));
                } else {
                    ((TextView) grading_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    grading = allgradingList.get(position).grade_id;
                    gradingText = allgradingList.get(position).grade_title;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This adapter holds title strings, so the placeholder is found by comparing the selected
        // item to its text. The title list was built in the same order as allSpecialitiesList, so
        // position maps straight to a model there.
        speciality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (speciality_spinner.getSelectedItem().equals("Select speciality")) {
                    ((TextView) speciality_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.darkGrey));
                    speciality = "0";

                } else {
                    ((TextView) speciality_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                    speciality = allSpecialitiesList.get(position).speciality_id;
                    specialityText = allSpecialitiesList.get(position).speciality_title;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Writes the same speciality field as the spinner; if the box text is the placeholder
        // title, the id is reset to "0".
        speciality_auto_complete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object listItem = parent.getItemAtPosition(position);
                if (listItem instanceof DoctorSpecialitiesModel) {
                    DoctorSpecialitiesModel item = (DoctorSpecialitiesModel) listItem;
                    if (speciality_auto_complete.getText().toString().equals("Select speciality")) {
                        speciality = "0";
                    } else {
                        speciality = item.speciality_id;

                    }
                }
            }
        });
        // Default of one empty id, so a save made before the dialog's Add button is pressed sends
        // qualification_ids[0] as an empty string.
        qualification = new String[1];
        qualification[0] = "";
        ItemModelList = new ArrayList<>();


        return v;
    }

    /**
     * Values sent on save. "0" is the value used when no grade or speciality is chosen;
     * specialityText and gradingText only record the chosen titles.
     */
    String speciality = "0";
    String specialityText = "0";
    String grading = "0";
    String gradingText = "0";
    String[] qualification;


    /**
     * Request code "22"; the reply builds the suggestion adapter for the dialog's InstituteET.
     */
    private void allDoctorQualification() {
        Map<String, String> mp = new HashMap<>();
        mp.put("process", "LIST_DOCTOR_QUALIFICATION");
        mp.put("userid", userid);
        mp.put("plattype", Constant.plattype);
        mp.put("whichapp", Constant.whichapp);
        // getContext() is cast to Activity, so this fragment must be hosted by an Activity.
        new NetworkManager((Activity) getContext(), DoctorFragment.this, "22", Constant.HomeUrl, mp, token);

    }

    /**
     * Request code "23"; the reply fills grading_spinner.
     */
    private void allDoctorGrading() {
        Map<String, String> mp = new HashMap<>();
        mp.put("process", "LIST_DOCTOR_GRADING");
        mp.put("userid", userid);
        mp.put("plattype", Constant.plattype);
        mp.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) getContext(), DoctorFragment.this, "23", Constant.HomeUrl, mp, token);

    }

    /**
     * Request code "24"; the reply fills speciality_spinner and speciality_auto_complete.
     */
    private void allDoctorSpecialities() {
        Map<String, String> mp = new HashMap<>();
        mp.put("process", "LIST_DOCTOR_SPECIALITIES");
        mp.put("userid", userid);
        mp.put("plattype", Constant.plattype);
        mp.put("whichapp", Constant.whichapp);
        new NetworkManager((Activity) getContext(), DoctorFragment.this, "24", Constant.HomeUrl, mp, token);

    }


    /**
     * Rows shown in the qualification dialog; a new list is made every time the dialog opens.
     */
    ArrayList<DoctorQualificationModel> ItemModelList;

    /**
     * Builds and shows the qualification picker. The suggestion adapter arrives later through
     * reply "22", which sets it on InstituteET, the field this method assigns to the new dialog's
     * view. Add turns the rows into the qualification id array that save sends.
     */
    void showQualificationDialog() {

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_qualification_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        if (Utilss.IsInternetAvailable(mContext)) {
            allDoctorQualification();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }
        listView = dialogView.findViewById(R.id.recycler);
        listView.setVisibility(View.VISIBLE);
        // In edit mode the rows start as copies of the saved qualifications, so changes in the
        // dialog reach doctorSavedQualification only through Add or Cancel. In add mode the rows
        // start empty each time, even after an earlier Add, while the qualification array keeps
        // the ids from that earlier Add.
        if (PrefsManager.read("Doctor_previous", "").equals("True")) {
            ItemModelList = new ArrayList<>();
            // doctorSavedQualification is filled either by the LIST_DOCTOR_BY_ID reply or by an
            // earlier Add or Cancel in this dialog, and is empty otherwise.
            for (int i = 0; i < doctorSavedQualification.size(); i++) {
                DoctorQualificationModel item = new DoctorQualificationModel();
                item.qualification_id = doctorSavedQualification.get(i).qualification_id;
                item.qualification_title = doctorSavedQualification.get(i).qualification_title;
                ItemModelList.add(item);
            }
            // The adapter also gets the stored doctor id from preferences; how it uses that id is
            // up to QualificationSelectionAdapter.
            customAdapter = new QualificationSelectionAdapter(mContext, ItemModelList, PrefsManager.read("doctor_id_after_adding", ""));
            listView.setAdapter(customAdapter);
        } else {
            ItemModelList = new ArrayList<>();
            customAdapter = new QualificationSelectionAdapter(mContext, ItemModelList, PrefsManager.read("doctor_id_after_adding", ""));
            listView.setAdapter(customAdapter);
        }

        titleTextView = dialogView.findViewById(R.id.titleTextView);
        InstituteET = (AutoCompleteTextView) dialogView.findViewById(R.id.InstituteET);
        addBtn = (Button) dialogView.findViewById(R.id.addBtn);
        cancelBtn = (Button) dialogView.findViewById(R.id.cancelBtn);
        titleTextView.setText("Add qualification");
        InstituteET.setHint("Doctor of Medicine");
        InstituteET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Choosing a suggestion appends a copy of it and clears the text box for the next pick.
        // There is no duplicate check, so choosing the same qualification twice adds it twice.
        InstituteET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object listItem = parent.getItemAtPosition(position);
                if (listItem instanceof DoctorQualificationModel) {
                    DoctorQualificationModel item = (DoctorQualificationModel) listItem;
                    selectedQualification = new DoctorQualificationModel();
                    selectedQualification.qualification_title = item.qualification_title;
                    selectedQualification.qualification_id = item.qualification_id;
                    ItemModelList.add(selectedQualification);
                    customAdapter.notifyDataSetChanged();
                    InstituteET.setText("");
                }
            }
        });
        // Rebuilds the id array from the rows in list order. For example, two rows with ids "4"
        // and "9" give {"4", "9"}, and the label shows the first title followed by " & others". An
        // empty list gives a zero-length array, so nothing is sent for qualifications, and the
        // label is left as it was.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualification = new String[ItemModelList.size()];
                for (int i = 0; i < ItemModelList.size(); i++) {
                    qualification[i] = ItemModelList.get(i).qualification_id;
                }
                doctorSavedQualification = new ArrayList<>();
                // From here the saved list and the dialog's row list are the same object.
                doctorSavedQualification = ItemModelList;
                if (!ItemModelList.isEmpty()) {
                    if (ItemModelList.size() > 1) {
                        qualification_ET.setText((ItemModelList.get(0).qualification_title) + " &" + " others");
                    } else {
                        qualification_ET.setText(ItemModelList.get(0).qualification_title);
                    }
                }
                alertDialog.dismiss();
            }
        });
        // Cancel keeps the row list as the saved list, but the qualification id array is not
        // rebuilt. Save therefore still sends the ids from the last Add or from the doctor-by-id
        // reply.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorSavedQualification = new ArrayList<>();
                doctorSavedQualification = ItemModelList;
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Hands the addDoctorModel field to CallAPI; any reply handling happens inside CallAPI, not in
     * onSuccess.
     */
    void addDoc() throws IOException, JSONException {
        new CallAPI(addDoctorModel);
    }

    /**
     * Sends an ADD_DOCTOR request with code "1". Qualification ids become indexed keys, so {"4",
     * "9"} adds qualification_ids[0]=4 and qualification_ids[1]=9. grading and speciality are "0"
     * when nothing was picked.
     */
    void addDoctor() {
        dialog.setMessage("Adding doctor");
        dialog.show();
        Gson gson = new Gson();
        Map<String, String> mp = new HashMap<>();
        AddDoctorModel addDoctorModel = new AddDoctorModel();
        mp.put("process", "ADD_DOCTOR");
        mp.put("org_id", orgid);
        mp.put("userid", userid);
        mp.put("plattype", Constant.plattype);
        mp.put("whichapp", Constant.whichapp);
        mp.put("doctor_name", name_ET.getText().toString());
        mp.put("doctor_employee_id", id_ET.getText().toString());
        mp.put("doctor_email", email_ET.getText().toString());
        mp.put("grade_id", grading);
        mp.put("speciality_id", speciality);
        for (int i = 0; i < qualification.length; i++) {
            mp.put("qualification_ids[" + i + "]", qualification[i]);
        }
        mp.put("doctor_landline", landline_ET.getText().toString());
        mp.put("mobile_1", mobileP_ET.getText().toString());
        mp.put("Mobile_2", mobileO_ET.getText().toString());
        new NetworkManager(getActivity(), DoctorFragment.this, "1", Constant.HomeUrl, mp, token);

    }

    /**
     * Request code "25". The doctor to load is the id kept in preferences under
     * doctor_id_after_adding, which the add and update replies write.
     */
    void getDocById() {
        dialog.setMessage("Getting doctor info");
        dialog.show();
        Map<String, String> mp = new HashMap<>();
        mp.put("process", "LIST_DOCTOR_BY_ID");
        mp.put("userid", userid);
        mp.put("plattype", Constant.plattype);
        mp.put("doctor_id", PrefsManager.read("doctor_id_after_adding", ""));

        new NetworkManager((Activity) mContext, DoctorFragment.this, "25", Constant.HomeUrl, mp, token);
    }

    /**
     * Sends UPDATE_DOCTOR with code "26" and the same form fields as addDoctor. The stored doctor
     * id is sent both as doctor_id and as contact_detail_id.
     */
    void updateDoctor() {
        dialog.setMessage("Updating");
        dialog.show();
        Map<String, String> mp = new HashMap<>();
        mp.put("process", "UPDATE_DOCTOR");
        mp.put("userid", userid);
        mp.put("org_id", orgid);
        mp.put("plattype", Constant.plattype);

        mp.put("doctor_name", name_ET.getText().toString());
        mp.put("doctor_employee_id", id_ET.getText().toString());
        mp.put("doctor_email", email_ET.getText().toString());
        mp.put("grade_id", grading);
        mp.put("speciality_id", speciality);
        for (int i = 0; i < qualification.length; i++) {
            mp.put("qualification_ids[" + i + "]", qualification[i]);
        }
        mp.put("doctor_landline", landline_ET.getText().toString());
        mp.put("mobile_1", mobileP_ET.getText().toString());
        mp.put("mobile_2", mobileO_ET.getText().toString());
        mp.put("doctor_id", PrefsManager.read("doctor_id_after_adding", ""));
        mp.put("contact_detail_id", PrefsManager.read("doctor_id_after_adding", ""));
        new NetworkManager((Activity) mContext, DoctorFragment.this, "26", Constant.HomeUrl, mp, token);
    }

    /**
     * Dispatches on the request code given when the request was created. In every branch, rescode
     * "1" means success; any other value shows the server's message in an error dialog.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        Log.e("DoctorFragment", jsonObject.toString());
        if (requestCode.equals("1")) {
            try {
                String rescode = null;
                rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    JSONObject ob = jsonObject.getJSONObject("data");
                    // Storing the returned id lets later screens and getDocById find this doctor.
                    // Setting Doctor_previous to "False" means the next time this fragment opens,
                    // it starts in add mode without prefilling.
                    PrefsManager.write("doctor_id_after_adding", ob.getString("doctor_id"));
                    PrefsManager.write("doctor_added", "true");
                    PrefsManager.write("Doctor_previous", "False");
                    PrefsManager.write("doctor_name_after_adding", name_ET.getText().toString());

                    doctorLayoutBtn.setEnabled(true);
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();
                    // Moves the flow on to the location step in the same container, then
                    // re-enables the doctor tab and recolours the tab icons and labels to mark
                    // location as current.
                    LocationFragment locationFragment = new LocationFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.doctor_fragment_place, locationFragment);
                    fragmentTransaction.commit();
                    doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                    doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                    locationBtn.setImageResource(R.drawable.location_orange);
                    locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    timingBtn.setImageResource(R.drawable.clock_doc);
                    timingIconTextView.setTextColor(Color.parseColor("#93979a"));

                } else {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("22")) {
            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    try {
                        allQualificationList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorQualificationModel item = new DoctorQualificationModel();
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            item.qualification_id = obj.getString("qualification_id");
                            item.qualification_title = obj.getString("qualification_title");
                            item.qualification_status = obj.getString("qualification_status");
                            item.qualification_sdt = obj.getString("qualification_sdt");
                            item.qualification_udt = obj.getString("qualification_udt");
                            item.qualification_edt = obj.getString("qualification_edt");
                            allQualificationList.add(item);
                        }


                        doctorQualificationCustomAdapter = new DoctorQualificationCustomAdapter(mContext, allQualificationList);
                        InstituteET.setAdapter(doctorQualificationCustomAdapter);

                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (requestCode.equals("23")) {
            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    try {
                        allgradingList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        DoctorGradingModel selectGradeGradeModel= new DoctorGradingModel();
                        selectGradeGradeModel.grade_title = "Select grade";
                        allgradingList.add(selectGradeGradeModel);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorGradingModel item = new DoctorGradingModel();
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            item.grade_id = obj.getString("grade_id");
                            item.grade_title = obj.getString("grade_title");
                            item.grade_status = obj.getString("grade_status");
                            item.grade_sdt = obj.getString("grade_sdt");
                            item.grade_udt = obj.getString("grade_udt");
                            item.grade_edt = obj.getString("grade_edt");
                            allgradingList.add(item);
                            if (obj.getString("grade_id").equals(selectedGrade)) {
                                selectedGradingIndex = i + 1;
                            }

                        }

                        ArrayAdapter<DoctorGradingModel> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, allgradingList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        grading_spinner.setAdapter(adapter);
                        // The preselection runs only in edit mode; in add mode the spinner stays
                        // on the placeholder at index 0.
                        if (PrefsManager.read("Doctor_previous", "").equals("True")){
                            grading_spinner.setSelection(selectedGradingIndex);
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("24")) {
            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    try {
                        allSpecialitiesList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        DoctorSpecialitiesModel selectSpecialitiesModel = new DoctorSpecialitiesModel();
                        selectSpecialitiesModel.speciality_title = "Select speciality";
                        allSpecialitiesList.add(selectSpecialitiesModel);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DoctorSpecialitiesModel item = new DoctorSpecialitiesModel();
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            item.speciality_id = obj.getString("speciality_id");
                            item.speciality_title = obj.getString("speciality_title");
                            item.speciality_status = obj.getString("speciality_status");
                            item.speciality_sdt = obj.getString("speciality_sdt");
                            item.speciality_udt = obj.getString("speciality_udt");
                            item.speciality_edt = obj.getString("speciality_edt");
                            allSpecialitiesList.add(item);
                            if (item.speciality_id.equals(selectedSpeciality)) {
                                selectedSpecialityIndex = i + 1;
                            }
                        }
                        // The spinner shows plain titles, so a parallel title list is built in the
                        // same order as allSpecialitiesList to keep positions aligned with the
                        // models.
                        List<String> SpecialityTitle = new ArrayList<String>();
                        for (DoctorSpecialitiesModel sm : allSpecialitiesList) {
                            SpecialityTitle.add(sm.speciality_title);
                        }

                        ArrayAdapter<String> specialityAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, SpecialityTitle);
                        specialityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        specialityAdapter.notifyDataSetChanged();
                        speciality_spinner.setAdapter(specialityAdapter);
                        speciality_spinner.setTitle("Example: Dermatology");
                        if (PrefsManager.read("Doctor_previous", "").equals("True")) {
                            speciality_spinner.setSelection(selectedSpecialityIndex);
                        }
                        // The autocomplete uses the full models, including the placeholder, so its
                        // item-click listener can read speciality_id.
                        doctorSpecialityCustonAdapter = new DoctorSpecialityCustonAdapter(mContext, allSpecialitiesList);
                        speciality_auto_complete.setAdapter(doctorSpecialityCustonAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(getContext(), message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("25")) {
            dialog.dismiss();
            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    // Fresh lists on each reply. The qualification id array is replaced for every
                    // doctor record, while doctorSavedQualification collects qualifications across
                    // all records.
                    list1 = new ArrayList<DoctorModel>();
                    list2 = new ArrayList<DoctorModel>();
                    doctorSavedQualification = new ArrayList<DoctorQualificationModel>();
                    list4 = new ArrayList<PracticeTimingModel>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        DoctorModel doctorModel = new DoctorModel();

                        doctorModel.doctorName = jsonObject1.getString("doctor_name");
                        doctorModel.doctor_id = jsonObject1.getString("doctor_id");
                        doctorModel.grade_title = jsonObject1.getString("grade_title");
                        doctorModel.speciality_title = jsonObject1.getString("speciality_title");
                        doctorModel.speciality_id = jsonObject1.getString("speciality_id");
                        doctorModel.grade_id = jsonObject1.getString("grade_id");
                        doctorModel.doctor_employee_id = jsonObject1.getString("doctor_employee_id");
                        JSONArray contactArray = jsonObject1.getJSONArray("contact");

                        for (int j = 0; j < contactArray.length(); j++) {
                            DoctorModel doctorModel1 = new DoctorModel();
                            JSONObject jsonObject2 = contactArray.getJSONObject(j);
                            doctorModel1.contact_landline = jsonObject2.getString("contact_landline");
                            doctorModel1.contact_mobile_1 = jsonObject2.getString("contact_mobile_1");
                            doctorModel1.contact_mobile_2 = jsonObject2.getString("contact_mobile_2");
                            doctorModel1.contact_email = jsonObject2.getString("contact_email");
                            doctorModel1.contact_detail_id = jsonObject2.getString("contact_detail_id");
                            list2.add(doctorModel1);
                        }


                        JSONArray qualificationArray = jsonObject1.getJSONArray("qualifications");

                        // Sized to this record's qualifications so save resends exactly those ids
                        // unless the dialog's Add replaces them.
                        qualification = new String[qualificationArray.length()];
                        for (int k = 0; k < qualificationArray.length(); k++) {
                            DoctorQualificationModel doctorQualificationModel = new DoctorQualificationModel();
                            JSONObject jsonObject3 = qualificationArray.getJSONObject(k);
                            doctorQualificationModel.qualification_title = jsonObject3.getString("qualification_title");
                            doctorQualificationModel.qualification_id = jsonObject3.getString("qualification_id");
                            doctorQualificationModel.doctor_id = jsonObject3.getString("doctor_id");
                            qualification[k] = doctorQualificationModel.qualification_id;
                            doctorSavedQualification.add(doctorQualificationModel);
                        }


                        JSONArray practiceTimingArray = jsonObject1.getJSONArray("timings");
                        for (int k = 0; k < practiceTimingArray.length(); k++) {
                            PracticeTimingModel practiceTimingModel = new PracticeTimingModel();
                            JSONObject jsonObject3 = practiceTimingArray.getJSONObject(k);
                            practiceTimingModel.timing_mon = jsonObject3.getString("timing_mon");
                            practiceTimingModel.timing_tue = jsonObject3.getString("timing_tue");
                            practiceTimingModel.timing_wed = jsonObject3.getString("timing_wed");
                            practiceTimingModel.timing_thu = jsonObject3.getString("timing_thu");
                            practiceTimingModel.timing_fri = jsonObject3.getString("timing_fri");
                            practiceTimingModel.timing_sat = jsonObject3.getString("timing_sat");
                            practiceTimingModel.timing_sun = jsonObject3.getString("timing_sun");
                            practiceTimingModel.from_time = jsonObject3.getString("from_time");
                            practiceTimingModel.to_time = jsonObject3.getString("to_time");
                            practiceTimingModel.loc_text = jsonObject3.getString("loc_text");
                            practiceTimingModel.timing_id = jsonObject3.getString("timing_id");
                            practiceTimingModel.doctor_id = jsonObject3.getString("doctor_id");
                            practiceTimingModel.loc_id = jsonObject3.getString("loc_id");
                            practiceTimingModel.timing_loc_details = jsonObject3.getString("timing_loc_details");
                            practiceTimingModel.timing_status = jsonObject3.getString("timing_status");
                            practiceTimingModel.timing_sdt = jsonObject3.getString("timing_sdt");
                            practiceTimingModel.timing_udt = jsonObject3.getString("timing_udt");
                            practiceTimingModel.timing_edt = jsonObject3.getString("timing_edt");
                            practiceTimingModel.loc_desc = jsonObject3.getString("loc_desc");
                            practiceTimingModel.loc_area = jsonObject3.getString("loc_area");
                            practiceTimingModel.loc_city = jsonObject3.getString("loc_city");
                            practiceTimingModel.loc_type = jsonObject3.getString("loc_type");
                            practiceTimingModel.loc_lat = jsonObject3.getString("loc_lat");
                            practiceTimingModel.loc_lon = jsonObject3.getString("loc_lon");

                            list4.add(practiceTimingModel);

                        }


                        list1.add(doctorModel);
                    }


                    //Doctor  info

                    name_ET.setText(list1.get(0).doctorName);
                    // The form is filled from the first doctor row and its first contact row, so
                    // the reply must hold at least one doctor with at least one contact for these
                    // reads.
                    email_ET.setText(list2.get(0).contact_email);
                    id_ET.setText(list1.get(0).doctor_employee_id);
                    landline_ET.setText(list2.get(0).contact_landline);
                    mobileP_ET.setText(list2.get(0).contact_mobile_1);
                    mobileO_ET.setText(list2.get(0).contact_mobile_2);
                    // Setting both the preselection targets and the values to save keeps an
                    // unchanged form sending the stored grade and speciality.
                    selectedGrade = list1.get(0).grade_id;
                    selectedSpeciality = list1.get(0).speciality_id;
                    speciality = list1.get(0).speciality_id;
                    grading = list1.get(0).grade_id;
                    // An empty list, or a first entry with an empty id, counts as having no
                    // qualifications, and the label prompts to add some.
                    if (doctorSavedQualification.isEmpty() || doctorSavedQualification.get(0).qualification_id.equals("")) {
                        qualification_ET.setText("Tap to add doctor's qualifications");
                    } else {
                        qualification_ET.setText("Tap to view doctor's qualifications");
                    }
                    dialog.dismiss();
                } else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode.equals("26")) {

            try {
                String rescode = jsonObject.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    JSONObject ob = jsonObject.getJSONObject("data");
                    PrefsManager.write("doctor_id_after_adding", ob.getString("doctor_id"));
                    PrefsManager.write("doctor_added", "true");
                    PrefsManager.write("Doctor_previous", "False");
                    PrefsManager.write("doctor_name_after_adding", name_ET.getText().toString());

                    doctorLayoutBtn.setEnabled(true);
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();
                    LocationFragment locationFragment = new LocationFragment();
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.doctor_fragment_place, locationFragment);
                    fragmentTransaction.commit();
                    doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                    doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                    locationBtn.setImageResource(R.drawable.location_orange);
                    locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                    timingBtn.setImageResource(R.drawable.clock_doc);
                    timingIconTextView.setTextColor(Color.parseColor("#93979a"));

                } else {
                    dialog.dismiss();
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }


        }

    }

    /**
     * Handled the same way for every request code: the progress dialog is closed and the message
     * is shown.
     */
    @Override
    public void onFailure(String message, String requestCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, message);
    }


    private boolean isValidEmailAddress(String email) {
        String ePattern = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
        Pattern p = Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(email);
        return m.find();
    }

}
