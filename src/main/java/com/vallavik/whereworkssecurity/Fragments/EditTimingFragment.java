/*
 * Lets the user add a new practice timing for a doctor at one of the doctor's clinics, or change
 * an existing one, and sends it to the server or, without a connection, to the local database. On
 * creating its view it opens a non-cancelable Add/Edit choice: Add loads the doctor's clinics into
 * addclinics, Edit loads existing timings into clinics, and picking an entry in clinics fills the
 * form. The day and shift dialogs, the time pickers and the spinners all write into shared fields
 * (day and shift flags, clinic_id, timing_id), which the save button validates and then reads.
 * Server replies come back through onSuccess or onFailure tagged with a request code from "1" to
 * "4". Every successful save clears the form and shows the Add/Edit choice again.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.vallavik.whereworkssecurity.Activities.Doctor.DoctorActivity;
import com.vallavik.whereworkssecurity.Adapter.PracticeTimingRecViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.TimingDeleteAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the ResponseListner of every NetworkManager it creates, so each reply returns with
 * the code given at creation: "1" loads timings, "2" is an update, "3" loads clinics and "4" is an
 * add.
 */
public class EditTimingFragment extends Fragment implements ResponseListner {

    /**
     * Controls inside the days and shifts dialogs. These fields are rebound each time one of those
     * dialogs is built, so they always refer to the most recently opened dialog.
     */
    Button addShifts,addDays;
    CheckBox morningCB,eveningCB;
    CheckBox mondayCB,tuesdayCB,wednesdayCB,thursdayCB,fridayCB,saturdayCB,sundayCB;
    /**
     * Day and shift selections, each held as the text "1" (chosen) or "0". They go unchanged into
     * request values and model fields. They start at "0" in onCreateView and are reset to "0"
     * after every successful save.
     */
    String monday,tuesday,wednesday,thursday,friday,saturday,sunday,morning,evening;
    String[] fromTimeArray,toTimeArray;
    TextView days_tv,shift_tv;
    ImageView closeShifts,closeDays;
    EditText details_et,timing_name_ET,contact_ET,email_ET;
    /**
     * Rows holding the morning and evening time boxes. The shift dialog sets their visibility and
     * enabled state together, while the edit spinner only changes their visibility.
     */
    LinearLayout morningLayout,eveningLayout;
    Button timingSaveBtn,previousBtn,nextBtnOriginal;

    //Add timing
    ExpandableRelativeLayout expandabletiming;
    ListView timinglist;
    ImageView addBtn;
    PracticeTimingRecViewAdapter practiceTimingRecViewAdapter;
    ArrayList<PracticeTimingModel> list;
    LinearLayoutManager llm;
    RecyclerView timingsRecycler;
    /**
     * Time boxes filled only by pickers or by code. The morning pair maps to from_time and
     * to_time, and the evening pair maps to from_time_1 and to_time_1 in PracticeTimingModel.
     */
    EditText morningFrom_tv,morningTo_tv,eveningFrom_tv,eveningTo_tv;

    private Context mContext;
    /**
     * timestatus records which box last opened a picker, and fromTime, setHours and setMinutes are
     * scratch values shared by the picker callbacks. timing_id names the timing picked in the
     * clinics spinner and is sent with updates.
     */
    String token,userid,timestatus,fromTime,setHours,setMinutes,am_pm,timing_id;
    /**
     * Filled by whichever spinner was used last. clinic_id forms every bracketed request key and
     * is stored with local saves, so the save button refuses to run until it is set.
     */
    String OrgId,clinic_id,clinic_address,clinic_title;
    /**
     * doctor_id is read once at creation and used for the local clinic lookup.
     * doctor_id_after_adding only labels the rows appended to the recycler after an add.
     */
    String doctor_id,doctor_id_after_adding;
    TextView timingdown;
    /**
     * addTiming is true in add mode and false in edit mode; it is set by the Add/Edit choice and
     * read by the save button. internet is a cached connectivity result that changes only when
     * checkInternet runs.
     */
    Boolean addTiming,internet;
    /**
     * locationList holds existing timings in the same order as the clinics spinner's entries, so a
     * spinner position indexes it directly. locationListForAdd plays the same role for the
     * doctor's clinics in addclinics.
     */
    List<PracticeTimingModel> locationList;
    List<LocationModel> locationListForAdd;
    TextView timingIconTextView,locationIconTextView,doctorIconTextView;
    ImageView timingBtn,doctorBtn,locationBtn;
    DataBaseHelper db;

    /**
     * Collapsible panel that lists this doctor's timings through TimingDeleteAdapter, fed from
     * listfordelete.
     */
    TextView delete_down;
    ExpandableRelativeLayout delete_expandable;
    TimingDeleteAdapter timingDeleteAdapter;

    /**
     * ListFromDBToBeShownTiming holds every locally shown timing before filtering by doctor.
     * listfordelete is rebuilt together with locationList whenever timings load.
     */
    ArrayList<PracticeTimingModel> ListFromDBToBeShownTiming,listfordelete;
    /**
     * clinics offers existing timings for editing and addclinics offers the doctor's clinics for
     * adding; the Add/Edit choice makes exactly one of them visible.
     */
    SearchableSpinner clinics,addclinics;
    /**
     * AddEditDialog sets x to 1 for Edit and 0 for Add. The empty-result branches in
     * getDocTimingFromDB and onSuccess only react when it is 1.
     */
    int x;
    /**
     * A single non-cancelable progress dialog is shared by all requests. viewTiming, addTiming and
     * editTiming show it, and onSuccess, onFailure or the local save paths dismiss it.
     */
    private ProgressDialog dialog;
    int a=0;

    /**
     * Stores the context before onCreateView runs, because every dialog, adapter, toast and
     * database helper in this fragment is built from mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    String selectedDays;
    /**
     * When set, the next clinic load (local or from the server) switches the spinners into add
     * mode and then clears this flag.
     */
    boolean noLocation=false;
    /**
     * Builds the form, reads the stored identity values, wires every listener, and shows the
     * Add/Edit choice before returning the view.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_timing, container, false);

        dialog = new ProgressDialog(mContext , R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Local database used for every offline load and save.
        db = new DataBaseHelper(mContext);

        // The token goes to each NetworkManager, and userid and OrgId go into request parameters.
        // Any missing preference reads as an empty string.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        OrgId = PrefsManager.read("orgid", "");

        doctor_id_after_adding = PrefsManager.read("doctor_id_after_adding","");

        doctor_id = PrefsManager.read("Edit_Doctor_id","");

        expandabletiming = (ExpandableRelativeLayout) rootView.findViewById(R.id.expandabletiming);
        delete_expandable= (ExpandableRelativeLayout) rootView.findViewById(R.id.delete_expandable);
        timinglist = (ListView)rootView.findViewById(R.id.timinglist);
        monday="0";
        tuesday="0";
        wednesday="0";
        thursday="0";
        friday="0";
        saturday="0";
        sunday="0";
        morning="0";
        evening="0";

        // These step icons and labels belong to the host activity's layout, not this fragment's,
        // so the host must contain these ids. previousBtn recolours them when stepping back.
        doctorBtn = (ImageView) getActivity().findViewById(R.id.doctorBtn);
        locationBtn = (ImageView) getActivity().findViewById(R.id.locationBtn);
        timingBtn = (ImageView) getActivity().findViewById(R.id.timingBtn);

        doctorIconTextView = (TextView) getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView = (TextView) getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView = (TextView) getActivity().findViewById(R.id.timingIconTextView);

        clinics = (SearchableSpinner) rootView.findViewById(R.id.clinics);
        addclinics = (SearchableSpinner) rootView.findViewById(R.id.addclinics);
        days_tv = (TextView)rootView.findViewById(R.id.days_tv);
        shift_tv = (TextView)rootView.findViewById(R.id.shift_tv);

        morningFrom_tv = (EditText) rootView.findViewById(R.id.morningFrom_tv);
        morningTo_tv = (EditText) rootView.findViewById(R.id.morningTo_tv);
        eveningFrom_tv = (EditText) rootView.findViewById(R.id.eveningFrom_tv);
        eveningTo_tv = (EditText) rootView.findViewById(R.id.eveningTo_tv);

        // Made non-focusable so that a tap reaches the click listener and opens a time picker
        // instead of the keyboard.
        morningFrom_tv.setFocusable(false);
        morningTo_tv.setFocusable(false);
        eveningFrom_tv.setFocusable(false);
        eveningTo_tv.setFocusable(false);

        details_et = (EditText) rootView.findViewById(R.id.details_et);
        timing_name_ET = (EditText)rootView.findViewById(R.id.timing_name_ET);
        contact_ET = (EditText)rootView.findViewById(R.id.contact_ET);
        email_ET = (EditText)rootView.findViewById(R.id.email_ET);
        addBtn = (ImageView)rootView.findViewById(R.id.addBtn);
        nextBtnOriginal = (Button) rootView.findViewById(R.id.nextBtnOriginal);
        morningLayout = (LinearLayout) rootView.findViewById(R.id.morningLayout);
        eveningLayout = (LinearLayout) rootView.findViewById(R.id.eveningLayout);

        timingSaveBtn = (Button)rootView.findViewById(R.id.timingSaveBtn);
        previousBtn = (Button)rootView.findViewById(R.id.timingPreviousBtn);
        timingsRecycler = (RecyclerView)rootView.findViewById(R.id.timingsRecycler);
        llm = new LinearLayoutManager(mContext);
        // Collects the rows shown in timingsRecycler after each save. Nothing here clears it, so
        // rows accumulate for the life of the view.
        list = new ArrayList<>();

        timingdown = (TextView)rootView.findViewById(R.id.timingdown);
        delete_down= (TextView)rootView.findViewById(R.id.delete_down);

        // Runs before AddEditDialog because the dialog's Add button branches on the cached
        // internet value.
        checkInternet();

        AddEditDialog();

        nextBtnOriginal.setVisibility(View.VISIBLE);
        // Reopens the form only after a timing has been saved, that is, when the timing_added
        // preference is "true" and the button is still enabled; it then disables itself until the
        // next successful save re-enables it. In every other case it only shows a message, and the
        // message depends on whether the form is still empty.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addBtn.isEnabled()){
                    if (PrefsManager.read("timing_added", "").equals("true")){
                        expandabletiming.toggle();
                        addBtn.setEnabled(false);
                    }else {
                        // The form counts as empty only when details, both morning times, name,
                        // contact and email are all blank; the evening boxes are not part of the
                        // check.
                        if (details_et.getText().toString().equals("")
                                && morningFrom_tv.getText().toString().equals("")
                                && morningTo_tv.getText().toString().equals("")
                                && timing_name_ET.getText().toString().equals("")
                                && contact_ET.getText().toString().equals("")
                                && email_ET.getText().toString().equals("")
                        ){
                            Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's timing");
                        }else {
                            Utilss.showErrorDialog(mContext, "Kindly first complete adding current timing then add another");
                        }

                    }
                }else {
                    if (details_et.getText().toString().equals("")
                            && morningFrom_tv.getText().toString().equals("")
                            && morningTo_tv.getText().toString().equals("")
                            && timing_name_ET.getText().toString().equals("")
                            && contact_ET.getText().toString().equals("")
                            && email_ET.getText().toString().equals("")
                            ){
                        Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's timing");
                    }else {
                        Utilss.showErrorDialog(mContext, "Kindly first complete adding current timing then add another");
                    }

                }
            }
        });

        // Each tap inflates a fresh dialog and rebinds the checkbox fields to it. The boxes start
        // from the current day flags, and the flags change only when addDays is pressed, so
        // closing with closeDays keeps the earlier selection.
        days_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cached internet value. When it is false, the no-internet dialog is
                // shown and the cache refreshed, so a user who was offline when the view was
                // created and is online now sees the warning on the first tap and gets the dialog
                // on the second. The shift and time boxes below follow the same pattern.
                if (internet) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View view = layoutInflater.inflate(R.layout.days_layout, null);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setView(view);
                    // Declared final so that the close and addDays listeners inside can dismiss
                    // this same dialog instance.
                    final AlertDialog alertDialog1 = alertDialog.create();

                    mondayCB = (CheckBox)view.findViewById(R.id.mondayCB);
                    tuesdayCB = (CheckBox)view.findViewById(R.id.tuesdayCB);
                    wednesdayCB = (CheckBox)view.findViewById(R.id.wednesdayCB);
                    thursdayCB = (CheckBox)view.findViewById(R.id.thursdayCB);
                    fridayCB = (CheckBox)view.findViewById(R.id.fridayCB);
                    saturdayCB = (CheckBox)view.findViewById(R.id.saturdayCB);
                    sundayCB = (CheckBox)view.findViewById(R.id.sundayCB);

                    addDays = (Button)view.findViewById(R.id.addDays);

                    closeDays = (ImageView)view.findViewById(R.id.closeDays);
                    closeDays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });

                    // Pre-check the boxes from the days already chosen
                    if (monday.equals("1")){
                        mondayCB.setChecked(true);
                    }else {
                        mondayCB.setChecked(false);
                    }

                    if (tuesday.equals("1")){
                        tuesdayCB.setChecked(true);
                    }else {
                        tuesdayCB.setChecked(false);
                    }

                    if (wednesday.equals("1")){
                        wednesdayCB.setChecked(true);
                    }else {
                        wednesdayCB.setChecked(false);
                    }

                    if (thursday.equals("1")){
                        thursdayCB.setChecked(true);
                    }else {
                        thursdayCB.setChecked(false);
                    }

                    if (friday.equals("1")){
                        fridayCB.setChecked(true);
                    }else {
                        fridayCB.setChecked(false);
                    }

                    if (saturday.equals("1")){
                        saturdayCB.setChecked(true);
                    }else {
                        saturdayCB.setChecked(false);
                    }

                    if (sunday.equals("1")){
                        sundayCB.setChecked(true);
                    }else {
                        sundayCB.setChecked(false);
                    }


                    // The flags are committed only here, taken from the boxes' state at the moment
                    // addDays is pressed.
                    addDays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mondayCB.isChecked()){
                                monday="1";
                            }else {
                                monday="0";
                            }

                            if (tuesdayCB.isChecked()){
                                tuesday="1";
                            }else {
                                tuesday="0";
                            }

                            if (wednesdayCB.isChecked()){
                                wednesday="1";
                            }else {
                                wednesday="0";
                            }

                            if (thursdayCB.isChecked()){
                                thursday="1";
                            }else {
                                thursday="0";
                            }

                            if (fridayCB.isChecked()){
                                friday="1";
                            }else {
                                friday="0";
                            }

                            if (saturdayCB.isChecked()){
                                saturday="1";
                            }else {
                                saturday="0";
                            }

                            if (sundayCB.isChecked()){
                                sunday="1";
                            }else {
                                sunday="0";
                            }

                            // The label shows whether any day is chosen: grey prompt text when
                            // none is, black text when at least one is.
                            if ((!mondayCB.isChecked()) && (!tuesdayCB.isChecked()) && (!wednesdayCB.isChecked()) &&
                                    (!thursdayCB.isChecked()) && (!fridayCB.isChecked()) && (!saturdayCB.isChecked())
                                    && (!sundayCB.isChecked())){
                                days_tv.setText("Tap to select day(s)");
                                days_tv.setTextColor(Color.parseColor("#b3b6b8"));
                            }else {
                                days_tv.setText("Tap to view day(s)");
                                days_tv.setTextColor(Color.parseColor("#000000"));

                            }

                            alertDialog1.dismiss();
                        }
                    });
                    alertDialog1.show();
                }else {
                    Utilss.showNoInternetDialog(mContext);
                    checkInternet();
                }

            }
        });

        // Leaves the form for DoctorActivity with NO_HISTORY, CLEAR_TOP and CLEAR_TASK, so back
        // cannot return here. It then finishes the host and turns Edit_Doctor_Enabled off; the
        // write still runs after finish, because finish only schedules the activity's end.
        nextBtnOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,DoctorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                ((Activity) mContext).finish();
                PrefsManager.write("Edit_Doctor_Enabled","False");
            }
        });


        // Works like the days dialog, but pressing addShifts also shows and enables the time row
        // of each chosen shift and hides and disables the rows of the others.
        shift_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internet) {
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    View view = layoutInflater.inflate(R.layout.shifts_layout, null);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setView(view);
                    final AlertDialog alertDialog1 = alertDialog.create();

                    morningCB = (CheckBox) view.findViewById(R.id.morningCB);
                    eveningCB = (CheckBox) view.findViewById(R.id.eveningCB);

                    addShifts = (Button) view.findViewById(R.id.addShifts);

                    closeShifts = (ImageView) view.findViewById(R.id.closeShifts);

                    closeShifts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });

                    // Pre-check the boxes from the shifts already chosen
                    if (morning.equals("1")) {
                        morningCB.setChecked(true);
                    } else {
                        morningCB.setChecked(false);
                    }

                    if (evening.equals("1")) {
                        eveningCB.setChecked(true);
                    } else {
                        eveningCB.setChecked(false);
                    }

                    addShifts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (morningCB.isChecked()) {
                                morning = "1";
                            } else {
                                morning = "0";
                            }

                            if (eveningCB.isChecked()) {
                                evening = "1";

                            } else {
                                evening = "0";
                            }
                            // No shift chosen: both rows are hidden and disabled, and the label
                            // goes back to its grey prompt.
                            if ((!morningCB.isChecked()) && (!eveningCB.isChecked())){
                                shift_tv.setText("Tap to select shift(s)");
                                shift_tv.setTextColor(Color.parseColor("#b3b6b8"));
                                morningLayout.setVisibility(View.GONE);
                                eveningLayout.setVisibility(View.GONE);
                                morningLayout.setEnabled(false);
                                eveningLayout.setEnabled(false);
                            }else {
                                // Each of the three non-empty combinations is set explicitly. For
                                // example, morning only shows and enables morningLayout and hides
                                // and disables eveningLayout.
                                if (morningCB.isChecked() && eveningCB.isChecked()){
                                    morningLayout.setVisibility(View.VISIBLE);
                                    morningLayout.setEnabled(true);
                                    eveningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setEnabled(true);
                                }else if (morningCB.isChecked() && !eveningCB.isChecked()){
                                    morningLayout.setVisibility(View.VISIBLE);
                                    morningLayout.setEnabled(true);
                                    eveningLayout.setVisibility(View.GONE);
                                    eveningLayout.setEnabled(false);
                                }else if (!morningCB.isChecked() && eveningCB.isChecked()){
                                    morningLayout.setVisibility(View.GONE);
                                    morningLayout.setEnabled(false);
                                    eveningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setEnabled(true);
                                }
                                shift_tv.setText("Tap to view shift(s)");
                                shift_tv.setTextColor(Color.parseColor("#000000"));
                            }
                            alertDialog1.dismiss();
                        }
                    });
                    alertDialog1.show();
                }else {
                    Utilss.showNoInternetDialog(mContext);
                    checkInternet();
                }
            }
        });

        // Opens a 24-hour picker preset to the current time and writes the chosen time straight
        // into morningFrom_tv.
        morningFrom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internet) {
                    timestatus = "MorningFrom";
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);

                    TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Zero-pads whichever of hour and minute is below 10. Examples: 7 and
                            // 5 give "07:05", 9 and 45 give "09:45", 13 and 4 give "13:04", and 14
                            // and 30 give "14:30" unchanged.
                            if (selectedHour < 10 && selectedMinute < 10) {
                                setHours = "0" + selectedHour;
                                setMinutes = "0" + selectedMinute;
                                fromTime = setHours + ":" + setMinutes;
                            } else if (selectedHour < 10 && selectedMinute >= 10) {
                                setHours = "0" + selectedHour;
                                fromTime = setHours + ":" + selectedMinute;

                            } else if (selectedHour >= 10 && selectedMinute < 10) {
                                setMinutes = "0" + selectedMinute;
                                fromTime = selectedHour + ":" + setMinutes;
                            } else {
                                fromTime = selectedHour + ":" + selectedMinute;
                            }
                            morningFrom_tv.setText(fromTime);
                        }
                    }, hour, minute, true);//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();

                }else {
                    Utilss.showNoInternetDialog(mContext);
                    checkInternet();
                }
            }
        });

        eveningFrom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Same flow and padding as the morning start box, writing to eveningFrom_tv.
            if (internet) {
                timestatus = "EveningFrom";

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        if (selectedHour < 10 && selectedMinute < 10) {
                            setHours = "0" + selectedHour;
                            setMinutes = "0" + selectedMinute;
                            fromTime = setHours + ":" + setMinutes;
                        } else if (selectedHour < 10 && selectedMinute >= 10) {
                            setHours = "0" + selectedHour;
                            fromTime = setHours + ":" + selectedMinute;

                        } else if (selectedHour >= 10 && selectedMinute < 10) {
                            setMinutes = "0" + selectedMinute;
                            fromTime = selectedHour + ":" + setMinutes;
                        } else {
                            fromTime = selectedHour + ":" + selectedMinute;
                        }
                        eveningFrom_tv.setText(fromTime);
                    }
                }, hour, minute,true );//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }else {
                Utilss.showNoInternetDialog(mContext);
                checkInternet();
            }
            }
        });

        // Same flow and padding, writing the morning end time.
        morningTo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internet) {
                    timestatus = "MorningTo";
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);

                    TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            if (selectedHour < 10 && selectedMinute < 10) {
                                setHours = "0" + selectedHour;
                                setMinutes = "0" + selectedMinute;
                                fromTime = setHours + ":" + setMinutes;
                            } else if (selectedHour < 10 && selectedMinute >= 10) {
                                setHours = "0" + selectedHour;
                                fromTime = setHours + ":" + selectedMinute;

                            } else if (selectedHour >= 10 && selectedMinute < 10) {
                                setMinutes = "0" + selectedMinute;
                                fromTime = selectedHour + ":" + setMinutes;
                            } else {
                                fromTime = selectedHour + ":" + selectedMinute;
                            }
                            morningTo_tv.setText(fromTime);
                        }
                    }, hour, minute,true  );//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }else {
                    Utilss.showNoInternetDialog(mContext);
                    checkInternet();
                }
            }
        });

        // Same flow and padding, writing the evening end time.
        eveningTo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internet) {
                    timestatus = "EveningTo";
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);

                    TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            if (selectedHour < 10 && selectedMinute < 10) {
                                setHours = "0" + selectedHour;
                                setMinutes = "0" + selectedMinute;
                                fromTime = setHours + ":" + setMinutes;
                            } else if (selectedHour < 10 && selectedMinute >= 10) {
                                setHours = "0" + selectedHour;
                                fromTime = setHours + ":" + selectedMinute;

                            } else if (selectedHour >= 10 && selectedMinute < 10) {
                                setMinutes = "0" + selectedMinute;
                                fromTime = selectedHour + ":" + setMinutes;
                            } else {
                                fromTime = selectedHour + ":" + selectedMinute;
                            }
                            eveningTo_tv.setText(fromTime);
                        }
                    }, hour, minute,true );//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }else {
                    Utilss.showNoInternetDialog(mContext);
                    checkInternet();
                }
            }
        });

        // When nothing is listed for deletion, the Add/Edit choice is shown again before the panel
        // toggles. The arrow icon is then chosen from isExpanded.
        delete_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listfordelete.isEmpty()){
                    AddEditDialog();
                }

                delete_expandable.toggle();

                if(delete_expandable.isExpanded()){
                    delete_down.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);

                }else{
                    delete_down.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up_black,0);

                }

            }
        });


        // Expands or collapses the timing form and swaps the arrow icon to match.
        timingdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandabletiming.toggle();
                if(expandabletiming.isExpanded()){
                    timingdown.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);

                }else{
                    timingdown.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up_black,0);
                }
            }
        });

        // Checks run in order, and the first failure sets an error and stops: a clinic must be
        // chosen, then at least one day, then at least one shift. After that, the contact and
        // email rules decide whether the save goes ahead.
        timingSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clinic_id stays null until a spinner entry is picked, and an empty string also
                // counts as not chosen. The error is attached to the save button itself.
                if (clinic_id == null || clinic_id.equals("")){
                    timingSaveBtn.setError("Kindly choose clinic from drop down");
                }else if (monday.equals("0") && tuesday.equals("0") && wednesday.equals("0") && thursday.equals("0") && friday.equals("0") && saturday.equals("0") && sunday.equals("0")){
                    days_tv.setError("Select day");
                }else if (morning.equals("0") && evening.equals("0")){
                    shift_tv.setError("Select shift");

                }else {
                    // Empty email with empty contact saves. Empty email with a contact of 11 to 14
                    // characters also saves, e.g. "03001234567" (11 characters); any other length,
                    // such as "0300123" (7), sets an error. A non-empty email must pass
                    // isValidEmailAddress, and in that branch the contact length is not checked.
                    String email = email_ET.getText().toString();
                    String contact = contact_ET.getText().toString();
                    if (email.equals("")){
                        if (contact.equals("")){
                            // The route depends on the mode and on a fresh connectivity check
                            // rather than the cached internet value. Add online sends request "4",
                            // add offline saves locally, edit online sends request "2", and edit
                            // offline updates locally.
                            if(addTiming){
                                if (Utilss.IsInternetAvailable(mContext)){
                                    addTiming();
                                }else {
                                    addTimingToDB();
                                }
                            }else {
                                if (Utilss.IsInternetAvailable(mContext)){
                                    editTiming();
                                }else{
                                    addEditedTimingToDB();
                                }
                            }
                        }else if (contact.length() >= 11 && contact.length() <= 14) {
                            if(addTiming){
                                if (Utilss.IsInternetAvailable(mContext)){
                                    addTiming();
                                }else {
                                    addTimingToDB();
                                }
                            }else {
                                if (Utilss.IsInternetAvailable(mContext)){
                                    editTiming();
                                }else{
                                    addEditedTimingToDB();
                                }
                            }
                        }else {
                            contact_ET.setError("example: 03xx000xxxx");
                        }
                    }else {
                        if (!Utilss.isValidEmailAddress(email_ET.getText().toString())){
                            email_ET.setError("example@gmail.com");
                        }else {
                            if(addTiming){
                                if (Utilss.IsInternetAvailable(mContext)){
                                    addTiming();
                                }else {
                                    addTimingToDB();
                                }
                            }else {
                                if (Utilss.IsInternetAvailable(mContext)){
                                    editTiming();
                                }else{
                                    addEditedTimingToDB();
                                }
                            }
                       }
                  }
                }
            }
        });

        // Replaces this fragment in doctor_fragment_place with EditLocationFragment. It then
        // highlights the location step in the host's icons and greys the doctor and timing steps.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    EditLocationFragment editLocationFragment = new EditLocationFragment();
                    FragmentTransaction fragmentTransaction2 = getFragmentManager().beginTransaction();
                    fragmentTransaction2.replace(R.id.doctor_fragment_place, editLocationFragment);
                    fragmentTransaction2.commit();

                    doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                    doctorIconTextView.setTextColor(Color.parseColor("#93979a"));

                    locationBtn.setImageResource(R.drawable.location_orange);
                    locationIconTextView.setTextColor(Color.parseColor("#0C3999"));

                    timingBtn.setImageResource(R.drawable.clock_doc);
                    timingIconTextView.setTextColor(Color.parseColor("#93979a"));

            }
        });

        // Fills the whole form from the chosen timing. A Spinner also reports a selection after
        // its adapter is set, so loading timings fills the form with the first entry without a
        // tap.
        clinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) clinics.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                // The spinner entries were built from locationList in order, so position indexes
                // the chosen timing directly.
                timing_id = locationList.get(position).timing_id;
                // A timing with an empty timing_id is refused with a message asking to wait for
                // syncing. The form is left untouched, and clinic_id keeps its earlier value.
                if(timing_id.equals("")){
                    Utilss.showErrorDialog(mContext, "Can't edit timing until data is synced, kindly choose another clinic");
                }else{
                            clinic_id = locationList.get(position).loc_id;
                            clinic_address = locationList.get(position).loc_desc;
                            clinic_title = locationList.get(position).loc_text;

                            // The details box gets the timing's loc_desc, and the contact fields
                            // get its poc values.
                            details_et.setText(clinic_address);

                            timing_name_ET.setText(locationList.get(position).poc_name);
                            contact_ET.setText(locationList.get(position).poc_contact);
                            email_ET.setText(locationList.get(position).poc_email);

                            // A day flag is copied as "1" only when the stored text is exactly
                            // "1"; any other value becomes "0".
                            if(locationList.get(position).timing_mon.equals("1")){
                                monday="1";
                            }else {
                                monday="0";
                            }
                            if(locationList.get(position).timing_tue.equals("1")){
                                tuesday="1";
                            }else {
                                tuesday="0";
                            }

                            if(locationList.get(position).timing_wed.equals("1")){
                                wednesday="1";
                            }else {
                                wednesday="0";
                            }

                            if(locationList.get(position).timing_thu.equals("1")){
                                thursday="1";
                            }else {
                                thursday="0";
                            }

                            if(locationList.get(position).timing_fri.equals("1")){
                                friday="1";
                            }else {
                                friday="0";
                            }
                            if(locationList.get(position).timing_sat.equals("1")){
                                saturday="1";
                            }else {
                                saturday="0";
                            }

                            if(locationList.get(position).timing_sun.equals("1")){
                                sunday="1";
                            }else {
                                sunday="0";
                            }

                            // Shifts are decoded from which start times are present. An empty or
                            // "null" morning start (org.json's getString gives "null" for a JSON
                            // null) means evening only; otherwise an empty or "null" evening start
                            // means morning only; otherwise both. Example: from_time "09:00:00"
                            // with from_time_1 "null" shows only the morning row, reading "09:00".
                            // Only visibility changes here; the rows' enabled state is left as it
                            // was.
                            if(locationList.get(position).from_time.equals("null") || locationList.get(position).from_time.equals("")){
                                eveningLayout.setVisibility(View.VISIBLE);
                                morningLayout.setVisibility(View.GONE);
                                evening="1";
                                morning="0";

                                String str_from_time_1 = locationList.get(position).from_time_1;
                                String str_to_time_1 = locationList.get(position).to_time_1;

                                // Only the first two pieces are kept, so "09:30:00" shows as
                                // "09:30". A value with no colon ("", "null") shows empty.
                                eveningFrom_tv.setText(hourMinute(str_from_time_1));
                                eveningTo_tv.setText(hourMinute(str_to_time_1));

                            }else{
                                if(locationList.get(position).from_time_1.equals("null") || locationList.get(position).from_time_1.equals("")){
                                    morningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setVisibility(View.GONE);
                                    morning="1";
                                    evening="0";

                                    String str_from_time = locationList.get(position).from_time;
                                    String str_to_time = locationList.get(position).to_time;

                                    morningFrom_tv.setText(hourMinute(str_from_time));
                                    morningTo_tv.setText(hourMinute(str_to_time));
                                }else{
                                    morningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setVisibility(View.VISIBLE);
                                    morning="1";
                                    evening="1";

                                    String str_from_time_1 = locationList.get(position).from_time_1;
                                    String str_to_time_1 = locationList.get(position).to_time_1;

                                    String str_from_time = locationList.get(position).from_time;
                                    String str_to_time = locationList.get(position).to_time;

                                    morningFrom_tv.setText(hourMinute(str_from_time));
                                    morningTo_tv.setText(hourMinute(str_to_time));
                                    eveningFrom_tv.setText(hourMinute(str_from_time_1));
                                    eveningTo_tv.setText(hourMinute(str_to_time_1));
                                }
                            }
                        }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The entries were built from locationListForAdd in order, so position indexes it
        // directly. clinic_address takes locdesc and clinic_title takes loctext, and both later
        // label the recycler row after a save.
        addclinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) addclinics.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));

                clinic_id = locationListForAdd.get(position).loc_id;
                clinic_address = locationListForAdd.get(position).locdesc;
                clinic_title = locationListForAdd.get(position).loctext;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return rootView;
    }

    /**
     * Opens a Holo-styled 24-hour picker. When a time is set, it writes an unpadded hour:minute
     * into the box named by timestatus, so 9 and 5 give "9:5", unlike the padded pickers above.
     */
    public void showHourPicker(){
        final Calendar calendar = Calendar.getInstance();
        // The dialog runs in 24-hour mode, so it opens at HOUR_OF_DAY.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if(view.isShown()){
                    calendar.set(Calendar.HOUR, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);


                    if(timestatus.equals("MorningTo")){

                        if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if(calendar.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";
                        String strHrsToShow = hourOfDay+":"+minute;

                        morningTo_tv.setText(strHrsToShow);
                    }else if(timestatus.equals("MorningFrom")){
                        if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if(calendar.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";
                        String strHrsToShow = hourOfDay+":"+minute;

                        morningFrom_tv.setText(strHrsToShow);
                    }else if(timestatus.equals("EveningTo")){

                        if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if(calendar.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";
                        String strHrsToShow = hourOfDay+":"+minute;

                        eveningTo_tv.setText(strHrsToShow);
                    }else if(timestatus.equals("EveningFrom")){
                        if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if(calendar.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";
                        String strHrsToShow = hourOfDay+":"+minute;

                        eveningFrom_tv.setText(strHrsToShow);
                    }
                }
            }
        };
        TimePickerDialog tp = new TimePickerDialog(getActivity(),android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, hour, minute, true);
        tp.setTitle("Choose hour:");
        tp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tp.show();

    }

    /**
     * Requests this doctor's timings as code "1". doctor_id is read from the preference at call
     * time rather than from the field, and onSuccess parses the reply.
     */
    void viewTiming(){
        dialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("process","LIST_DOCTOR_BY_ID");
        params.put("userid",userid);
        params.put("plattype",Constant.plattype);
        params.put("doctor_id",PrefsManager.read("Edit_Doctor_id",""));

        // The cast requires the fragment's context to be an Activity.
        new NetworkManager((Activity) getContext(), this, "1", Constant.HomeUrl, params,token);
    }

    /**
     * Sends a new timing for the chosen clinic to the server; the reply is handled under code "4"
     * in onSuccess.
     */
    void addTiming(){
            if (morningLayout.isEnabled() && eveningLayout.isEnabled()) {
                fromTimeArray = new String[2];
                fromTimeArray[0] = morningFrom_tv.getText().toString();
                fromTimeArray[1] = eveningFrom_tv.getText().toString();

                toTimeArray = new String[2];
                toTimeArray[0] = morningTo_tv.getText().toString();
                toTimeArray[1] = eveningTo_tv.getText().toString();

            } else if (morningLayout.isEnabled() && !eveningLayout.isEnabled()) {
                fromTimeArray = new String[1];
                fromTimeArray[0] = morningFrom_tv.getText().toString();

                toTimeArray = new String[1];
                toTimeArray[0] = morningTo_tv.getText().toString();
            } else if (!morningLayout.isEnabled() && eveningLayout.isEnabled()) {
                fromTimeArray = new String[1];
                fromTimeArray[0] = eveningFrom_tv.getText().toString();

                toTimeArray = new String[1];
                toTimeArray[0] = eveningTo_tv.getText().toString();
            }

        // Keys nest under the clinic id in bracket form: with clinic_id "12", the first time key
        // is doctor_clinics[12][Morning][from_time]. All four time boxes are sent as they stand,
        // whatever the shift flags say, and each day goes as "0" or "1".
        dialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("process", "ADD_DOCTOR_TIMINGS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", OrgId);
        params.put("doctor_clinics["+clinic_id+"][Morning][from_time]", morningFrom_tv.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][Morning][to_time]", morningTo_tv.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][Evening][from_time]", eveningFrom_tv.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][Evening][to_time]", eveningTo_tv.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][days][Mon]", monday);
        params.put("doctor_clinics["+clinic_id+"][days][Tue]", tuesday);
        params.put("doctor_clinics["+clinic_id+"][days][Wed]", wednesday);
        params.put("doctor_clinics["+clinic_id+"][days][Thu]", thursday);
        params.put("doctor_clinics["+clinic_id+"][days][Fri]", friday);
        params.put("doctor_clinics["+clinic_id+"][days][Sat]", saturday);
        params.put("doctor_clinics["+clinic_id+"][days][Sun]", sunday);
        params.put("doctor_clinics["+clinic_id+"][doctor_id]",PrefsManager.read("Edit_Doctor_id",""));

        params.put("doctor_clinics["+clinic_id+"][loc_details]",details_et.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_name]",timing_name_ET.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_contact]",contact_ET.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_email]",email_ET.getText().toString());
        new NetworkManager((Activity) getContext(), this, "4", Constant.HomeUrl, params,token);
    }

    /**
     * Offline counterpart of addTiming. It builds a model from the form and writes it with
     * db.addTiming and then db.addTimingToShownTable; only the first call's result decides
     * success.
     */
    void addTimingToDB(){

        PracticeTimingModel practiceTimingModel = new PracticeTimingModel();
        practiceTimingModel.from_time = morningFrom_tv.getText().toString();
        practiceTimingModel.to_time = morningTo_tv.getText().toString();
        practiceTimingModel.from_time_1 = eveningFrom_tv.getText().toString();
        practiceTimingModel.to_time_1 = eveningTo_tv.getText().toString();

        practiceTimingModel.timing_mon = monday;
        practiceTimingModel.timing_tue = tuesday;
        practiceTimingModel.timing_wed = wednesday;
        practiceTimingModel.timing_thu = thursday;
        practiceTimingModel.timing_fri = friday;
        practiceTimingModel.timing_sat = saturday;
        practiceTimingModel.timing_sun = sunday;

        practiceTimingModel.doctor_id = PrefsManager.read("Edit_Doctor_id","");

        practiceTimingModel.timing_loc_details = details_et.getText().toString();
        practiceTimingModel.poc_name = timing_name_ET.getText().toString();
        practiceTimingModel.poc_contact = contact_ET.getText().toString();
        practiceTimingModel.poc_email = email_ET.getText().toString();
        practiceTimingModel.clinic_id = clinic_id;

        boolean check = db.addTiming(practiceTimingModel);
        db.addTimingToShownTable(practiceTimingModel);

        // On success it appends a display row to list, rebuilds the recycler adapter, toggles the
        // form panel, clears fields and flags, sets timing_added so the add button works again,
        // and shows the Add/Edit choice. A matching sequence appears in addEditedTimingToDB and in
        // the replies to requests "2" and "4", so a change to one usually belongs in all four.
        if (check){
            Toasty.success(mContext, "Timing Added",Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            PracticeTimingModel timingModel = new PracticeTimingModel();

            // The display row takes clinic_title as loc_title and clinic_address as loc_text, as
            // set by whichever spinner was used.
            timingModel.loc_title=clinic_title;
            timingModel.loc_text=clinic_address;
            timingModel.from_time = morningFrom_tv.getText().toString();
            timingModel.to_time = morningTo_tv.getText().toString();
            timingModel.from_time_1 = eveningFrom_tv.getText().toString();
            timingModel.to_time_1 = eveningTo_tv.getText().toString();
            timingModel.doctor_id =doctor_id_after_adding;

            timingModel.timing_mon = monday;
            timingModel.timing_tue = tuesday;
            timingModel.timing_wed = wednesday;
            timingModel.timing_thu = thursday;
            timingModel.timing_fri = friday;
            timingModel.timing_sat = saturday;
            timingModel.timing_sun = sunday;
            list.add(timingModel);
            // A new adapter over the whole list is created on every save and set on the recycler
            // with the shared layout manager.
            practiceTimingRecViewAdapter = new PracticeTimingRecViewAdapter(mContext, list);
            timingsRecycler.setLayoutManager(llm);
            timingsRecycler.setAdapter(practiceTimingRecViewAdapter);
            practiceTimingRecViewAdapter.notifyDataSetChanged();
            expandabletiming.toggle();
            addBtn.setEnabled(true);

            details_et.setText("");
            days_tv.setText("");
            shift_tv.setText("");
            morningFrom_tv.setText("");
            morningTo_tv.setText("");
            eveningTo_tv.setText("");
            eveningFrom_tv.setText("");
            timing_name_ET.setText("");
            contact_ET.setText("");
            email_ET.setText("");
            nextBtnOriginal.setVisibility(View.VISIBLE);
            // The rows are hidden and disabled, and with the flags back at "0", no shift counts as
            // chosen until the shift dialog is used again.
            morningLayout.setVisibility(View.GONE);
            eveningLayout.setVisibility(View.GONE);
            morningLayout.setEnabled(false);
            eveningLayout.setEnabled(false);
            monday="0";
            tuesday="0";
            wednesday="0";
            thursday="0";
            friday="0";
            saturday="0";
            sunday="0";
            morning="0";
            evening="0";

            PrefsManager.write("timing_added","true");

            AddEditDialog();

        }else {
            dialog.dismiss();
            Utilss.showErrorDialog(mContext, "Error occured");
        }
    }

    /**
     * Requests the doctor's clinics as code "3" for addclinics. It does not show the progress
     * dialog itself. In the Add flow, viewTiming shows it right after, and the first reply to
     * arrive dismisses it, because onSuccess dismisses on entry.
     */
    void getDoctorLocations(){
        Map<String,String> params = new HashMap<>();
        params.put("process","DOC_PROC_GET_LOC");
        params.put("userid",userid);
        params.put("plattype",Constant.plattype);
        params.put("whichapp",Constant.whichapp);
        params.put("org_id", OrgId);
        params.put("doctor_id",PrefsManager.read("Edit_Doctor_id",""));
        new NetworkManager((Activity) getContext(), this, "3", Constant.HomeUrl, params,token);
    }

    /**
     * Sends the changed timing to the server; the reply is handled under code "2" in onSuccess.
     */
    void editTiming(){
        if (morningLayout.isEnabled() && eveningLayout.isEnabled()) {
            fromTimeArray = new String[2];
            fromTimeArray[0] = morningFrom_tv.getText().toString();
            fromTimeArray[1] = eveningFrom_tv.getText().toString();

            toTimeArray = new String[2];
            toTimeArray[0] = morningTo_tv.getText().toString();
            toTimeArray[1] = eveningTo_tv.getText().toString();

        } else if (morningLayout.isEnabled() && !eveningLayout.isEnabled()) {
            fromTimeArray = new String[1];
            fromTimeArray[0] = morningFrom_tv.getText().toString();

            toTimeArray = new String[1];
            toTimeArray[0] = morningTo_tv.getText().toString();
        } else if (!morningLayout.isEnabled() && eveningLayout.isEnabled()) {
            fromTimeArray = new String[1];
            fromTimeArray[0] = eveningFrom_tv.getText().toString();

            toTimeArray = new String[1];
            toTimeArray[0] = eveningTo_tv.getText().toString();
        }

        // Unlike addTiming, the times of a shift that is not chosen are sent as empty text; the
        // edit spinner later decodes an empty start time as an absent shift. Example: morning "1"
        // and evening "0" send the morning boxes and blank evening times.
        String str_morningFrom,str_morningTo,str_eveningFrom,str_eveningTo;
        if(morning.equals("1")){
            str_morningFrom = morningFrom_tv.getText().toString();
            str_morningTo = morningTo_tv.getText().toString();

        }else{
            str_morningFrom = "";
            str_morningTo = "";
        }

        if (evening.equals("1")){
            str_eveningFrom = eveningFrom_tv.getText().toString();
            str_eveningTo = eveningTo_tv.getText().toString();

        }else {
            str_eveningFrom = "";
            str_eveningTo = "";

        }


        // The progress dialog stays up until the code "2" reply or a failure dismisses it.
        dialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("process", "UPDATE_DOCTOR_TIMINGS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", OrgId);
        params.put("doctor_clinics["+clinic_id+"][Morning][from_time]", str_morningFrom);
        params.put("doctor_clinics["+clinic_id+"][Morning][to_time]", str_morningTo);
        params.put("doctor_clinics["+clinic_id+"][Evening][from_time]", str_eveningFrom);
        params.put("doctor_clinics["+clinic_id+"][Evening][to_time]", str_eveningTo);
        params.put("doctor_clinics["+clinic_id+"][days][Mon]", monday);
        params.put("doctor_clinics["+clinic_id+"][days][Tue]", tuesday);
        params.put("doctor_clinics["+clinic_id+"][days][Wed]", wednesday);
        params.put("doctor_clinics["+clinic_id+"][days][Thu]", thursday);
        params.put("doctor_clinics["+clinic_id+"][days][Fri]", friday);
        params.put("doctor_clinics["+clinic_id+"][days][Sat]", saturday);
        params.put("doctor_clinics["+clinic_id+"][days][Sun]", sunday);
        // This doctor_id comes from the "Edit_Doctor_id" preference, as in addTiming and both
        // local saves.
        params.put("doctor_clinics["+clinic_id+"][doctor_id]",PrefsManager.read("Edit_Doctor_id",""));

        params.put("doctor_clinics["+clinic_id+"][loc_details]",details_et.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_name]",timing_name_ET.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_contact]",contact_ET.getText().toString());
        params.put("doctor_clinics["+clinic_id+"][poc_email]",email_ET.getText().toString());

        // timing_id, set when an entry is picked in clinics, names the timing being updated.
        params.put("timing_id",timing_id);
        new NetworkManager((Activity) getContext(), this, "2", Constant.HomeUrl, params,token);

    }

    /**
     * Offline counterpart of editTiming. It blanks the unchosen shifts the same way, copies
     * timing_id and clinic_id into the model, and writes it with db.AddEditedTiming and then
     * db.updateTiming.
     */
    void addEditedTimingToDB(){
        String str_morningFrom,str_morningTo,str_eveningFrom,str_eveningTo;
        if(morning.equals("1")){
            str_morningFrom = morningFrom_tv.getText().toString();
            str_morningTo = morningTo_tv.getText().toString();

        }else{
            str_morningFrom = "";
            str_morningTo = "";
        }

        if (evening.equals("1")){
            str_eveningFrom = eveningFrom_tv.getText().toString();
            str_eveningTo = eveningTo_tv.getText().toString();

        }else {
            str_eveningFrom = "";
            str_eveningTo = "";

        }

        PracticeTimingModel practiceTimingModel = new PracticeTimingModel();
        practiceTimingModel.from_time = str_morningFrom;
        practiceTimingModel.to_time = str_morningTo;
        practiceTimingModel.from_time_1 = str_eveningFrom;
        practiceTimingModel.to_time_1 = str_eveningTo;

        practiceTimingModel.timing_mon = monday;
        practiceTimingModel.timing_tue = tuesday;
        practiceTimingModel.timing_wed = wednesday;
        practiceTimingModel.timing_thu = thursday;
        practiceTimingModel.timing_fri = friday;
        practiceTimingModel.timing_sat = saturday;
        practiceTimingModel.timing_sun = sunday;

        practiceTimingModel.doctor_id = PrefsManager.read("Edit_Doctor_id","");

        practiceTimingModel.timing_loc_details = details_et.getText().toString();
        practiceTimingModel.poc_name = timing_name_ET.getText().toString();
        practiceTimingModel.poc_contact = contact_ET.getText().toString();
        practiceTimingModel.poc_email = email_ET.getText().toString();
        practiceTimingModel.timing_id=timing_id;
        practiceTimingModel.clinic_id = clinic_id;

        // Success is decided by the first call's result alone; the result of updateTiming is not
        // read.
        boolean check = db.AddEditedTiming(practiceTimingModel);
        db.updateTiming(practiceTimingModel);
        if (check){
            Toasty.success(mContext, "Timing Updated",Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            PracticeTimingModel timingModel = new PracticeTimingModel();

            timingModel.loc_title=clinic_title;
            timingModel.loc_text=clinic_address;
            timingModel.from_time = morningFrom_tv.getText().toString();
            timingModel.to_time = morningTo_tv.getText().toString();

            timingModel.timing_mon = monday;
            timingModel.timing_tue = tuesday;
            timingModel.timing_wed = wednesday;
            timingModel.timing_thu = thursday;
            timingModel.timing_fri = friday;
            timingModel.timing_sat = saturday;
            timingModel.timing_sun = sunday;
            list.add(timingModel);
            practiceTimingRecViewAdapter = new PracticeTimingRecViewAdapter(mContext, list);
            timingsRecycler.setLayoutManager(llm);
            timingsRecycler.setAdapter(practiceTimingRecViewAdapter);
            practiceTimingRecViewAdapter.notifyDataSetChanged();
            expandabletiming.toggle();
            addBtn.setEnabled(true);

            details_et.setText("");
            days_tv.setText("");
            shift_tv.setText("");
            morningFrom_tv.setText("");
            morningTo_tv.setText("");
            eveningTo_tv.setText("");
            eveningFrom_tv.setText("");
            timing_name_ET.setText("");
            contact_ET.setText("");
            email_ET.setText("");
            nextBtnOriginal.setVisibility(View.VISIBLE);
            morningLayout.setVisibility(View.GONE);
            eveningLayout.setVisibility(View.GONE);
            morningLayout.setEnabled(false);
            eveningLayout.setEnabled(false);
            monday="0";
            tuesday="0";
            wednesday="0";
            thursday="0";
            friday="0";
            saturday="0";
            sunday="0";
            morning="0";
            evening="0";

            PrefsManager.write("timing_added","true");

            AddEditDialog();
        }
        else {
            dialog.dismiss();

            Utilss.showErrorDialog(mContext, "Error occured");
        }
    }
    /**
     * Builds the non-cancelable Add/Edit choice on the confirmation layout. Its close link leaves
     * for DoctorActivity on a cleared task and finishes the host.
     */
    void AddEditDialog(){
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.confirmation, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);
        final AlertDialog alertDialog1 = alertDialog.create();
        // Back and outside taps cannot dismiss it, so the user must pick Add, Edit or close.
        alertDialog1.setCancelable(false);
        TextView dialogTextView = (TextView) view.findViewById(R.id.dialogTextView);
        dialogTextView.setText("Do you want to add or edit a timing?");
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setVisibility(View.GONE);

        TextView close = (TextView) view.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
                Intent intent = new Intent(mContext,DoctorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ((Activity) mContext).finish();
            }
        });

        Button yesBTn = (Button) view.findViewById(R.id.yesBtn);
        yesBTn.setText("Add");
        yesBTn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add online loads clinics (request "3") and existing timings (request "1"). Add
                // offline reads both from the database and starts listfordelete empty, so the
                // delete panel's isEmpty check has a list to test. Either way addclinics replaces
                // clinics and addTiming becomes true. Whether it counts as online is decided by
                // the cached internet value.
                if (internet){
                getDoctorLocations();
                viewTiming();
                clinics.setVisibility(View.GONE);
                addclinics.setVisibility(View.VISIBLE);
                addTiming=true;
                x=0;
                }else {
                    x=0;
                    listfordelete=new ArrayList<>();
                    getDoctorLocationFromDB();
                    getDocTimingFromDB();
                    clinics.setVisibility(View.GONE);
                    addclinics.setVisibility(View.VISIBLE);
                    addTiming=true;
                    x=0;
                }
                alertDialog1.dismiss();
            }
        });
        Button noBtn = (Button) view.findViewById(R.id.noBtn);
        noBtn.setText("Edit");
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit checks connectivity afresh: online it requests timings, offline it reads
                // them locally. Either way clinics replaces addclinics, addTiming becomes false
                // and x becomes 1, so an empty result falls back to add mode.
                if (Utilss.IsInternetAvailable(mContext)){
                    viewTiming();
                    clinics.setVisibility(View.VISIBLE);
                    addclinics.setVisibility(View.GONE);
                    days_tv.setHint("Tap to view day(s)");
                    shift_tv.setHint("Tap to view Shift(s)");
                    addTiming=false;
                    x=1;
                }else {
                    x=1;
                    addTiming=false;
                    clinics.setVisibility(View.VISIBLE);
                    addclinics.setVisibility(View.GONE);
                    getDocTimingFromDB();
                }
                alertDialog1.dismiss();            }
        });
        alertDialog1.show();
    }

    /**
     * Loads the locally shown timings and keeps only those whose doctor_id equals the
     * Edit_Doctor_id preference. From them it builds the delete list and the clinics spinner in
     * the same order.
     */
    void getDocTimingFromDB()
    {
        ListFromDBToBeShownTiming=new ArrayList<>();
        ListFromDBToBeShownTiming=db.getAllDoctorTimingsToBeShown();

        // An empty table in edit mode warns the user and falls back to add mode with locally
        // stored clinics. noLocation is set only after getDoctorLocationFromDB returns, and the
        // lines below it switch the spinners directly; x ends at 0.
        if(ListFromDBToBeShownTiming.isEmpty()) {
            delete_down.setVisibility(View.GONE);
            if(x==1){
                Toast.makeText(mContext, "No data found to edit or delete", Toast.LENGTH_SHORT).show();
                Utilss.showErrorDialog(mContext, "No timing found to edit, kindly add a timing");

                // Nothing to edit, switch to adding a timing
                getDoctorLocationFromDB();
                noLocation=true;

                x++;

                clinics.setVisibility(View.GONE);
                addclinics.setVisibility(View.VISIBLE);
                addTiming=true;
                x=0;
            }
        }else{

            locationList = new ArrayList<>();
            listfordelete = new ArrayList<>();

            for(int i=0;i<ListFromDBToBeShownTiming.size();i++){

                // Rows for other doctors are skipped. Each match is copied field by field into a
                // new model that goes into both locationList and listfordelete.
                if((ListFromDBToBeShownTiming.get(i).doctor_id.equals(PrefsManager.read("Edit_Doctor_id","")))){
                    PracticeTimingModel model = new PracticeTimingModel();

                    model.timing_id = ListFromDBToBeShownTiming.get(i).timing_id;
                    model.doctor_id = ListFromDBToBeShownTiming.get(i).doctor_id;
                    model.loc_id = ListFromDBToBeShownTiming.get(i).loc_id;

                    model.timing_loc_details = ListFromDBToBeShownTiming.get(i).timing_loc_details;

                    model.timing_mon = ListFromDBToBeShownTiming.get(i).timing_mon;
                    model.timing_tue = ListFromDBToBeShownTiming.get(i).timing_tue;
                    model.timing_wed = ListFromDBToBeShownTiming.get(i).timing_wed;
                    model.timing_thu = ListFromDBToBeShownTiming.get(i).timing_thu;
                    model.timing_fri = ListFromDBToBeShownTiming.get(i).timing_fri;
                    model.timing_sat = ListFromDBToBeShownTiming.get(i).timing_sat;
                    model.timing_sun = ListFromDBToBeShownTiming.get(i).timing_sun;

                    model.from_time = ListFromDBToBeShownTiming.get(i).from_time;
                    model.to_time = ListFromDBToBeShownTiming.get(i).to_time;

                    model.from_time_1 = ListFromDBToBeShownTiming.get(i).from_time_1;
                    model.to_time_1 = ListFromDBToBeShownTiming.get(i).to_time_1;

                    model.timing_status = ListFromDBToBeShownTiming.get(i).timing_status;
                    model.timing_sdt = ListFromDBToBeShownTiming.get(i).timing_sdt;
                    model.timing_udt = ListFromDBToBeShownTiming.get(i).timing_udt;
                    model.timing_edt = ListFromDBToBeShownTiming.get(i).timing_edt;

                    model.loc_text = ListFromDBToBeShownTiming.get(i).loc_text;
                    model.loc_desc = ListFromDBToBeShownTiming.get(i).loc_desc;
                    model.loc_area = ListFromDBToBeShownTiming.get(i).loc_area;
                    model.loc_city = ListFromDBToBeShownTiming.get(i).loc_city;
                    model.loc_type = ListFromDBToBeShownTiming.get(i).loc_type;
                    model.loc_lat = ListFromDBToBeShownTiming.get(i).loc_lat;
                    model.loc_lon = ListFromDBToBeShownTiming.get(i).loc_lon;

                    model.poc_name = ListFromDBToBeShownTiming.get(i).poc_name;
                    model.poc_contact = ListFromDBToBeShownTiming.get(i).poc_contact;
                    model.poc_email = ListFromDBToBeShownTiming.get(i).poc_email;

                    locationList.add(model);
                    listfordelete.add(model);
                }
            }

            // In edit mode with no timing for this doctor: online, noLocation makes the local
            // clinic load switch to add mode; offline, the no-internet dialog and the Add/Edit
            // choice are shown again. The adapters below are still set, with empty lists.
            if(locationList.isEmpty()) {
                delete_down.setVisibility(View.GONE);
                if(x==1){
                    Toast.makeText(mContext, "No data found to edit or delete", Toast.LENGTH_SHORT).show();
                    Utilss.showErrorDialog(mContext, "No timing found to edit, kindly add a timing");
                    if (Utilss.IsInternetAvailable(mContext)){
                        noLocation=true;
                        getDoctorLocationFromDB();
                        x=0;
                        x++;

                    }
                    else {
                        Utilss.showNoInternetDialog(mContext);
                        AddEditDialog();
                    }
                }
            }
            // The delete list and the spinner are rebuilt from the same filtered lists, so their
            // orders match.
            timingDeleteAdapter = new TimingDeleteAdapter(mContext, listfordelete);
            timinglist.setAdapter(timingDeleteAdapter);
            timingDeleteAdapter.notifyDataSetChanged();

            // Each entry is a timing's loc_text, in locationList order, which the clinics listener
            // relies on.
            List<String> list = new ArrayList<String>();
            for (PracticeTimingModel practiceTimingModel : locationList) {
                list.add(practiceTimingModel.loc_text);
            }

            ArrayAdapter dataAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            clinics.setAdapter(dataAdapter);
            clinics.setTitle("Example: D. Watson");
        }
    }

    /**
     * Loads the clinics stored for the doctor and fills locationListForAdd and addclinics. When
     * none are found, it only shows "No location found", leaving the list, the spinner and
     * noLocation as they were.
     */
    void getDoctorLocationFromDB()
    {
        ArrayList<LocationModel> arrayList=new ArrayList<>();
        // Uses the doctor_id field read in onCreateView, not a fresh preference read.
        arrayList = db.getDoctorsLocationsByID(doctor_id);
        if(arrayList.isEmpty()){
            Utilss.showErrorDialog(mContext, "No location found");
        }else{
            locationListForAdd=new ArrayList<>();
            for(int i=0;i<arrayList.size();i++){
                LocationModel model=new LocationModel();
                model.loc_id = arrayList.get(i).loc_id;
                model.loclat = arrayList.get(i).loclat;
                model.loclon = arrayList.get(i).loclon;
                model.loctext = arrayList.get(i).loctext;
                model.locdesc = arrayList.get(i).locdesc;
                model.loctype = arrayList.get(i).loctype;
                model.locsdt = arrayList.get(i).locsdt;
                model.locudt= arrayList.get(i).locudt;
                model.loc_city = arrayList.get(i).loc_city;
                model.loc_area = arrayList.get(i).loc_area;
                locationListForAdd.add(model);
            }
            // A noLocation request from an empty edit result switches the screen to add mode once
            // clinics exist, then is cleared so later loads do not repeat the switch.
            if(noLocation){
                clinics.setVisibility(View.GONE);
                addclinics.setVisibility(View.VISIBLE);
                addTiming=true;
                noLocation=false;
            }
            List<String> list = new ArrayList<String>();
            for (LocationModel locationModel : locationListForAdd) {
                list.add(locationModel.loctext);
            }

            // And finally, create an ArrayAdapter for the Spinner:
            ArrayAdapter dataAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dataAdapter.notifyDataSetChanged();
            addclinics.setAdapter(dataAdapter);
            addclinics.setTitle("Example: D. Watson");
        }
    }

        /**
         * Dismisses the progress dialog first, logs the whole reply, then branches on
         * request_code. Each branch reads "rescode": "1" means success, and most other values show
         * the reply's "message" in an error dialog.
         */
        @Override
    public void onSuccess(JSONObject object, String request_code) {
        dialog.dismiss();
        Log.e("DoctorFragment", object.toString());

        // Code "1": each item of the data array carries its own timings array, and every timing
        // becomes one model in both locationList and listfordelete, so timings from all items are
        // flattened into one list.
        if (request_code.equals("1")) {
            try {
                String rescode = object.getString("rescode");
                if (rescode.equals("1")) {
                    locationList = new ArrayList<>();
                    listfordelete = new ArrayList<>();
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONArray timing_array = jsonArray.getJSONObject(i).getJSONArray("timings");
                        for (int j = 0; j < timing_array.length(); j++) {

                            PracticeTimingModel model = new PracticeTimingModel();

                            model.timing_id = timing_array.getJSONObject(j).getString("timing_id");
                            model.doctor_id = timing_array.getJSONObject(j).getString("doctor_id");
                            model.loc_id = timing_array.getJSONObject(j).getString("loc_id");

                            model.timing_loc_details = timing_array.getJSONObject(j).getString("timing_loc_details");

                            // Days sit under "days", times under "morning" and "evening", and
                            // contact details under "poc". getString throws JSONException when a
                            // key is missing, which ends the parse: the lists keep what was added
                            // before the error, and the adapters are not rebuilt.
                            JSONObject days_object = timing_array.getJSONObject(j).getJSONObject("days");
                            model.timing_mon = days_object.getString("timing_mon");
                            model.timing_tue = days_object.getString("timing_tue");
                            model.timing_wed = days_object.getString("timing_wed");
                            model.timing_thu = days_object.getString("timing_thu");
                            model.timing_fri = days_object.getString("timing_fri");
                            model.timing_sat = days_object.getString("timing_sat");
                            model.timing_sun = days_object.getString("timing_sun");

                            JSONObject timing_object = timing_array.getJSONObject(j).getJSONObject("morning");
                            model.from_time = timing_object.getString("from_time");
                            model.to_time = timing_object.getString("to_time");

                            JSONObject timing_object_1 = timing_array.getJSONObject(j).getJSONObject("evening");
                            model.from_time_1 = timing_object_1.getString("from_time");
                            model.to_time_1 = timing_object_1.getString("to_time");

                            model.timing_status = timing_array.getJSONObject(j).getString("timing_status");
                            model.timing_sdt = timing_array.getJSONObject(j).getString("timing_sdt");
                            model.timing_udt = timing_array.getJSONObject(j).getString("timing_udt");
                            model.timing_edt = timing_array.getJSONObject(j).getString("timing_edt");

                            model.loc_text = timing_array.getJSONObject(j).getString("loc_text");
                            model.loc_desc = timing_array.getJSONObject(j).getString("loc_desc");
                            model.loc_area = timing_array.getJSONObject(j).getString("loc_area");
                            model.loc_city = timing_array.getJSONObject(j).getString("loc_city");
                            model.loc_type = timing_array.getJSONObject(j).getString("loc_type");
                            model.loc_lat = timing_array.getJSONObject(j).getString("loc_lat");
                            model.loc_lon = timing_array.getJSONObject(j).getString("loc_lon");

                            JSONObject poc_obj = timing_array.getJSONObject(j).getJSONObject("poc");
                            model.poc_name = poc_obj.getString("poc_name");
                            model.poc_contact = poc_obj.getString("poc_contact");
                            model.poc_email = poc_obj.getString("poc_email");

                            locationList.add(model);
                            listfordelete.add(model);
                        }
                    }
                    // Same fallback as in getDocTimingFromDB, except that online it requests
                    // clinics from the server with noLocation set; the code "3" reply reads that
                    // flag to switch to add mode.
                    if(locationList.isEmpty()) {
                        delete_down.setVisibility(View.GONE);
                        if(x==1){
                            Toast.makeText(mContext, "No data found to edit or delete", Toast.LENGTH_SHORT).show();
                            Utilss.showErrorDialog(mContext, "No timing found to edit, kindly add a timing");

                            if (Utilss.IsInternetAvailable(mContext)){
                                getDoctorLocations();
                                noLocation=true;
                                x=0;
                                x++;

                            }
                            else {
                                Utilss.showNoInternetDialog(mContext);
                                AddEditDialog();
                            }
                        }
                    }
                    timingDeleteAdapter = new TimingDeleteAdapter(mContext, listfordelete);
                    timinglist.setAdapter(timingDeleteAdapter);
                    timingDeleteAdapter.notifyDataSetChanged();

                    List<String> list = new ArrayList<String>();
                    for (PracticeTimingModel practiceTimingModel : locationList) {
                        list.add(practiceTimingModel.loc_text);
                    }

                    ArrayAdapter dataAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter.notifyDataSetChanged();
                    clinics.setAdapter(dataAdapter);
                    clinics.setTitle("Example: D. Watson");

                    dialog.dismiss();

                } else if (rescode.equals("0")) {
                    // rescode "0" is treated as the doctor having no location to attach timings
                    // to. A toast says so, DoctorActivity starts without the task flags used by
                    // the close link, and the host finishes.
                    Toast.makeText(mContext, "No location found to add time against", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext,DoctorActivity.class);
                    startActivity(intent);
                    ((Activity) mContext).finish();
                }else {
                    String message = object.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged; the progress dialog was already dismissed on
                // entry.
                e.printStackTrace();
            }
        }else if(request_code.equals("2")){
            // Code "2": an update succeeded. The server's message is shown as a toast, and the
            // form resets as after a local save.
            try {
                String rescode = object.getString("rescode");
                if (rescode.equals("1")) {
                    String message = object.getString("message");
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PracticeTimingModel timingModel = new PracticeTimingModel();

                    // The row shown after an update carries clinic_title, clinic_address, the
                    // morning times and the day flags.
                    timingModel.loc_title = clinic_title;
                    timingModel.loc_text = clinic_address;
                    timingModel.from_time = morningFrom_tv.getText().toString();
                    timingModel.to_time = morningTo_tv.getText().toString();

                    timingModel.timing_mon = monday;
                    timingModel.timing_tue = tuesday;
                    timingModel.timing_wed = wednesday;
                    timingModel.timing_thu = thursday;
                    timingModel.timing_fri = friday;
                    timingModel.timing_sat = saturday;
                    timingModel.timing_sun = sunday;
                    list.add(timingModel);
                    practiceTimingRecViewAdapter = new PracticeTimingRecViewAdapter(mContext, list);
                    timingsRecycler.setLayoutManager(llm);
                    timingsRecycler.setAdapter(practiceTimingRecViewAdapter);
                    practiceTimingRecViewAdapter.notifyDataSetChanged();
                    expandabletiming.toggle();
                    addBtn.setEnabled(true);

                    details_et.setText("");
                    days_tv.setText("");
                    shift_tv.setText("");
                    morningFrom_tv.setText("");
                    morningTo_tv.setText("");
                    eveningTo_tv.setText("");
                    eveningFrom_tv.setText("");
                    timing_name_ET.setText("");
                    contact_ET.setText("");
                    email_ET.setText("");
                    nextBtnOriginal.setVisibility(View.VISIBLE);
                    morningLayout.setVisibility(View.GONE);
                    eveningLayout.setVisibility(View.GONE);
                    morningLayout.setEnabled(false);
                    eveningLayout.setEnabled(false);
                    monday="0";
                    tuesday="0";
                    wednesday="0";
                    thursday="0";
                    friday="0";
                    saturday="0";
                    sunday="0";
                    morning="0";
                    evening="0";

                    PrefsManager.write("timing_added","true");

                    AddEditDialog();

                } else {
                    dialog.dismiss();
                    String message = object.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else if(request_code.equals("3")){
            // Code "3": each clinic becomes a LocationModel, and its loctext becomes the matching
            // addclinics entry.
            try {
                String rescode = object.getString("rescode");
                if(rescode.equals("1")){
                    // The list is replaced before parsing, so a reply with an empty data array
                    // leaves addclinics empty.
                    locationListForAdd=new ArrayList<>();
                    JSONArray array = object.getJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        LocationModel model=new LocationModel();
                        JSONObject jsonObject = (JSONObject) array.get(i);
                        model.loc_id = jsonObject.getString("loc_id");
                        model.loclat = jsonObject.getString("loclat");
                        model.loclon = jsonObject.getString("loclon");
                        model.loctext = jsonObject.getString("loctext");
                        model.locdesc = jsonObject.getString("locdesc");
                        model.loctype = jsonObject.getString("loctype");
                        model.locsdt = jsonObject.getString("locsdt");
                        model.locudt= jsonObject.getString("locudt");
                        model.loc_city = jsonObject.getString("loc_city");
                        model.loc_area = jsonObject.getString("loc_area");
                        locationListForAdd.add(model);
                    }
                    if(noLocation){
                        clinics.setVisibility(View.GONE);
                        addclinics.setVisibility(View.VISIBLE);
                        addTiming=true;
                        noLocation=false;
                    }
                    List<String> list = new ArrayList<String>();
                    for (LocationModel locationModel : locationListForAdd) {
                        list.add(locationModel.loctext);
                    }

                    // And finally, create an ArrayAdapter for the Spinner:
                    ArrayAdapter dataAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataAdapter.notifyDataSetChanged();
                    addclinics.setAdapter(dataAdapter);
                    addclinics.setTitle("Example: D. Watson");

                    dialog.dismiss();

                }else {
                    dialog.dismiss();
                    String message = object.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
        else if(request_code.equals("4")){
            // Code "4": an add succeeded. The display row gets all four times, and the form resets
            // as in addTimingToDB.
            try {
                String rescode = object.getString("rescode");
                if (rescode.equals("1")) {
                    String message = object.getString("message");
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PracticeTimingModel timingModel = new PracticeTimingModel();

                    timingModel.loc_title=clinic_title;
                    timingModel.loc_text=clinic_address;
                    timingModel.from_time = morningFrom_tv.getText().toString();
                    timingModel.to_time = morningTo_tv.getText().toString();
                    timingModel.from_time_1 = eveningFrom_tv.getText().toString();
                    timingModel.to_time_1 = eveningTo_tv.getText().toString();
                    // Added rows are tagged with doctor_id_after_adding, as in the offline add.
                    timingModel.doctor_id=doctor_id_after_adding;

                    timingModel.timing_mon = monday;
                    timingModel.timing_tue = tuesday;
                    timingModel.timing_wed = wednesday;
                    timingModel.timing_thu = thursday;
                    timingModel.timing_fri = friday;
                    timingModel.timing_sat = saturday;
                    timingModel.timing_sun = sunday;
                    list.add(timingModel);
                    practiceTimingRecViewAdapter = new PracticeTimingRecViewAdapter(mContext, list);
                    timingsRecycler.setLayoutManager(llm);
                    timingsRecycler.setAdapter(practiceTimingRecViewAdapter);
                    practiceTimingRecViewAdapter.notifyDataSetChanged();
                    expandabletiming.toggle();
                    addBtn.setEnabled(true);

                    details_et.setText("");
                    days_tv.setText("");
                    shift_tv.setText("");
                    morningFrom_tv.setText("");
                    morningTo_tv.setText("");
                    eveningTo_tv.setText("");
                    eveningFrom_tv.setText("");
                    timing_name_ET.setText("");
                    contact_ET.setText("");
                    email_ET.setText("");
                    nextBtnOriginal.setVisibility(View.VISIBLE);
                    morningLayout.setVisibility(View.GONE);
                    eveningLayout.setVisibility(View.GONE);
                    morningLayout.setEnabled(false);
                    eveningLayout.setEnabled(false);
                    monday="0";
                    tuesday="0";
                    wednesday="0";
                    thursday="0";
                    friday="0";
                    saturday="0";
                    sunday="0";
                    morning="0";
                    evening="0";

                    PrefsManager.write("timing_added","true");

                    AddEditDialog();

                } else {
                    dialog.dismiss();
                    String message = object.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * A failure on any request code dismisses the progress dialog and shows the error text.
     * Nothing is rolled back, so the form keeps its entries for another try.
     */
    @Override
    public void onFailure(String error, String request_code) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, error);
    }

    /**
     * Caches the connectivity result in internet. The dialog and picker listeners read this cached
     * value, while the save button and the Edit choice call IsInternetAvailable directly.
     */
    void checkInternet(){
        if (Utilss.IsInternetAvailable(mContext)){
            internet=true;
        }else {
            internet=false;
        }
    }

    /**
     * Splits on colons and joins the first two pieces, so "14:05" comes back unchanged. A null
     * argument throws NullPointerException from split.
     */
    private static String hourMinute(String time) {
        String[] parts = time.split("\\:");
        return parts.length < 2 ? "" : parts[0] + ":" + parts[1];
    }
}
