/*
 * Lets the user attach practice timings to a doctor, one clinic at a time. The doctor's clinic
 * locations are fetched into a searchable spinner, days and morning/evening shifts are picked in
 * dialogs, and each shift's start and end times come from a 24-hour time picker. A valid entry is
 * posted to the server, added to the recycler list on screen, and the form is reset for the next
 * one. State is shared across listeners through fields: "0"/"1" string flags for days and shifts,
 * the timestatus value that routes each picked time, and the enabled state of the two shift
 * layouts. Replies come back through onSuccess and are told apart by the request tag "1" or "2".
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
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.vallavik.whereworkssecurity.Activities.Doctor.DoctorActivity;
import com.vallavik.whereworkssecurity.Adapter.PracticeTimingRecViewAdapter;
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
 * Acts as its own ResponseListner, so both network calls report back to onSuccess or onFailure
 * here. mContext must be set in onAttach before onCreateView runs, because dialogs, adapters and
 * network calls all use it.
 */
public class TimingFragment extends Fragment implements ResponseListner {
    /**
     * Progress spinner shown while the add-timing request runs; onSuccess and onFailure dismiss it
     * on every reply.
     */
    private ProgressDialog dialog;
    private Context mContext;
    ExpandableRelativeLayout expandabletiming;
    /**
     * clinic_id, clinic_title and clinic_address are set only when a spinner item is chosen.
     * clinic_id stays null until then, which is why the save handler checks it for null.
     * timestatus tells the time picker which of the four time fields to fill.
     */
    String token, userid, orgid, doctor_id_after_adding, timestatus, clinic_id, clinic_title, clinic_address;
    /**
     * These views belong to the host activity's tab bar, not this fragment's layout, so the host
     * must contain these ids.
     */
    ImageView doctorBtn, locationBtn, timingBtn;
    TextView doctorIconTextView, locationIconTextView, timingIconTextView;
    LinearLayout doctorLayoutBtn, locationLayoutBtn, timingLayoutBtn;
    SearchableSpinner clinics;
    TextView days_tv, shift_tv;
    EditText morningFrom_tv, morningTo_tv, eveningTo_tv, eveningFrom_tv, details_et, timing_name_ET, contact_ET, email_ET;
    /**
     * Rebuilt on each addTiming call, with one element per enabled shift layout.
     */
    String[] fromTimeArray;
    String[] toTimeArray;
    Button addDays, addShifts;
    ImageView closeDays, closeShifts;
    CheckBox mondayCB, tuesdayCB, wednesdayCB, thursdayCB, fridayCB, saturdayCB, sundayCB, morningCB, eveningCB;
    ImageView addBtn;
    LinearLayout morningLayout, eveningLayout;
    List<LocationModel> locationList;
    int counter = 0;
    /**
     * Day and shift selections stored as the strings "1" (selected) or "0". They are sent to the
     * server as is and reset to "0" after a successful save.
     */
    String monday, tuesday, wednesday, thursday, friday, saturday, sunday, morning, evening;
    Button previousBtn, timingSaveBtn, nextBtnOriginal;
    RecyclerView timingsRecycler;
    PracticeTimingRecViewAdapter practiceTimingRecViewAdapter;
    LinearLayoutManager llm;
    /**
     * Holds every timing saved during this screen's life; each successful save appends one entry.
     */
    ArrayList<PracticeTimingModel> list;

    //For time picker
    String setHours, setMinutes, am_pm;
    String selectedDays, fromTime, toTime;
    int[] morningtime;
    int[] eveningtime;

    //timings down up arrow
    TextView timingdown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a field because the listeners below need a Context and cast it to Activity for
        // finish() and NetworkManager.
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the form, reads session values from preferences, wires every listener, and starts
        // the clinic lookup. The lookup's reply fills the spinner later, in onSuccess.
        View rootView = inflater.inflate(R.layout.fragment_timing, container, false);
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // An empty string is the default when a key is missing, so a fresh install sends empty ids
        // rather than null.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");

        // Id of the doctor created in an earlier step; it goes into both the location lookup and
        // every timing posted from here.
        doctor_id_after_adding = PrefsManager.read("doctor_id_after_adding", "");

        expandabletiming = rootView.findViewById(R.id.expandabletiming);

        // Nothing is selected at start. The save handler rejects a timing while all seven day
        // flags are "0".
        monday = "0";
        tuesday = "0";
        wednesday = "0";
        thursday = "0";
        friday = "0";
        saturday = "0";
        sunday = "0";
        morning = "0";
        evening = "0";

        doctorBtn = getActivity().findViewById(R.id.doctorBtn);
        locationBtn = getActivity().findViewById(R.id.locationBtn);
        timingBtn = getActivity().findViewById(R.id.timingBtn);
        doctorIconTextView = getActivity().findViewById(R.id.doctorIconTextView);
        locationIconTextView = getActivity().findViewById(R.id.locationIconTextView);
        timingIconTextView = getActivity().findViewById(R.id.timingIconTextView);
        doctorLayoutBtn = getActivity().findViewById(R.id.doctorLayoutBtn);
        locationLayoutBtn = getActivity().findViewById(R.id.locationLayoutBtn);
        timingLayoutBtn = getActivity().findViewById(R.id.timingLayoutBtn);
        // Disables the timing tab while this fragment shows and enables the other two, so tapping
        // the current tab does nothing.
        timingLayoutBtn.setEnabled(false);
        locationLayoutBtn.setEnabled(true);
        doctorLayoutBtn.setEnabled(true);

        clinics = rootView.findViewById(R.id.clinics);
        days_tv = rootView.findViewById(R.id.days_tv);
        shift_tv = rootView.findViewById(R.id.shift_tv);
        morningFrom_tv = rootView.findViewById(R.id.morningFrom_tv);
        morningTo_tv = rootView.findViewById(R.id.morningTo_tv);
        eveningFrom_tv = rootView.findViewById(R.id.eveningFrom_tv);
        eveningTo_tv = rootView.findViewById(R.id.eveningTo_tv);
        // Not focusable, so tapping these fields never opens a keyboard; the click listeners below
        // fill them from the time picker instead.
        morningFrom_tv.setFocusable(false);
        morningTo_tv.setFocusable(false);
        eveningFrom_tv.setFocusable(false);
        eveningTo_tv.setFocusable(false);
        details_et = rootView.findViewById(R.id.details_et);
        timing_name_ET = rootView.findViewById(R.id.timing_name_ET);
        contact_ET = rootView.findViewById(R.id.contact_ET);
        email_ET = rootView.findViewById(R.id.email_ET);
        addBtn = rootView.findViewById(R.id.addBtn);
        nextBtnOriginal = rootView.findViewById(R.id.nextBtnOriginal);
        // Shown only after the first successful save (see onSuccess). Opens the doctor screen and
        // finishes the current activity, so back navigation does not return to this form.
        nextBtnOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timingLayoutBtn.setEnabled(true);
                Intent intent = new Intent(mContext, DoctorActivity.class);
                startActivity(intent);
                ((Activity) mContext).finish();

            }
        });
        morningLayout = rootView.findViewById(R.id.morningLayout);
        eveningLayout = rootView.findViewById(R.id.eveningLayout);

        // The branches depend on two things: whether the button is enabled and whether the
        // "timing_added" preference is "true". After a successful save both hold, so the tap
        // reopens the form and disables the button until the next save re-enables it. In every
        // other case one of two error dialogs appears, depending on whether all listed fields are
        // still empty.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addBtn.isEnabled()) {
                    if (PrefsManager.read("timing_added", "").equals("true")) {
                        expandabletiming.toggle();
                        addBtn.setEnabled(false);
                    } else {
                        // Checks only the morning times, not the evening ones, to decide which
                        // message to show.
                        if (details_et.getText().toString().equals("") && morningFrom_tv.getText().toString().equals("") && morningTo_tv.getText().toString().equals("") && timing_name_ET.getText().toString().equals("") && contact_ET.getText().toString().equals("") && email_ET.getText().toString().equals("")) {
                            Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's timing");
                        } else {
                            Utilss.showErrorDialog(mContext, "Kindly first complete adding current timing then add another");
                        }
                    }

                } else {
                    if (details_et.getText().toString().equals("") && morningFrom_tv.getText().toString().equals("") && morningTo_tv.getText().toString().equals("") && timing_name_ET.getText().toString().equals("") && contact_ET.getText().toString().equals("") && email_ET.getText().toString().equals("")) {
                        Utilss.showErrorDialog(mContext, "Kindly fill the details to add a doctor's timing");
                    } else {
                        Utilss.showErrorDialog(mContext, "Kindly first complete adding current timing then add another");
                    }
                }
            }
        });

        // Opens a day picker dialog. The checkboxes are preset from the current flags, and the
        // flags change only when the add button is tapped, so closing the dialog discards any
        // edits.
        days_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    LayoutInflater li = LayoutInflater.from(mContext);
                    View dialogView = li.inflate(R.layout.days_layout, null);
                    AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
                    ab.setView(dialogView);
                    final AlertDialog alertDialog = ab.create();
                    // The checkbox fields are reassigned on every open, so the add listener below
                    // reads this dialog's boxes and not those of an earlier dialog.
                    mondayCB = dialogView.findViewById(R.id.mondayCB);
                    tuesdayCB = dialogView.findViewById(R.id.tuesdayCB);
                    wednesdayCB = dialogView.findViewById(R.id.wednesdayCB);
                    thursdayCB = dialogView.findViewById(R.id.thursdayCB);
                    fridayCB = dialogView.findViewById(R.id.fridayCB);
                    saturdayCB = dialogView.findViewById(R.id.saturdayCB);
                    sundayCB = dialogView.findViewById(R.id.sundayCB);
                    addDays = dialogView.findViewById(R.id.addDays);
                    closeDays = dialogView.findViewById(R.id.closeDays);
                    closeDays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    if (monday.equals("1")) {
                        mondayCB.setChecked(true);
                    } else {
                        mondayCB.setChecked(false);
                    }
                    if (tuesday.equals("1")) {
                        tuesdayCB.setChecked(true);
                    } else {
                        tuesdayCB.setChecked(false);
                    }
                    if (wednesday.equals("1")) {
                        wednesdayCB.setChecked(true);
                    } else {
                        wednesdayCB.setChecked(false);
                    }
                    if (thursday.equals("1")) {
                        thursdayCB.setChecked(true);
                    } else {
                        thursdayCB.setChecked(false);
                    }
                    if (friday.equals("1")) {
                        fridayCB.setChecked(true);
                    } else {
                        fridayCB.setChecked(false);
                    }
                    if (saturday.equals("1")) {
                        saturdayCB.setChecked(true);
                    } else {
                        saturdayCB.setChecked(false);
                    }
                    if (sunday.equals("1")) {
                        sundayCB.setChecked(true);
                    } else {
                        sundayCB.setChecked(false);
                    }
                    // Copies each checkbox into its "1"/"0" flag, then updates the label. For
                    // example, ticking only Monday and Friday leaves monday="1", friday="1" and
                    // the other five "0", and the label reads "Tap to view day(s)" in black.
                    addDays.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mondayCB.isChecked()) {
                                monday = "1";
                            } else {
                                monday = "0";
                            }
                            if (tuesdayCB.isChecked()) {
                                tuesday = "1";
                            } else {
                                tuesday = "0";
                            }
                            if (wednesdayCB.isChecked()) {
                                wednesday = "1";
                            } else {
                                wednesday = "0";
                            }
                            if (thursdayCB.isChecked()) {
                                thursday = "1";
                            } else {
                                thursday = "0";
                            }
                            if (fridayCB.isChecked()) {
                                friday = "1";
                            } else {
                                friday = "0";
                            }
                            if (saturdayCB.isChecked()) {
                                saturday = "1";
                            } else {
                                saturday = "0";
                            }
                            if (sundayCB.isChecked()) {
                                sunday = "1";
                            } else {
                                sunday = "0";
                            }

                            // With nothing ticked, the label returns to its prompt text and prompt
                            // color, which matches the all-"0" state the save handler rejects.
                            if (!mondayCB.isChecked() && !tuesdayCB.isChecked() && !wednesdayCB.isChecked() && !thursdayCB.isChecked() && !fridayCB.isChecked() && !saturdayCB.isChecked() && !sundayCB.isChecked()) {
                                days_tv.setText("Tap to select day(s)");
                                days_tv.setTextColor(Color.parseColor("#b3b6b8"));
                            } else {
                                days_tv.setText("Tap to view day(s)");
                                days_tv.setTextColor(Color.parseColor("#000000"));
                            }
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Opens a shift dialog that works like the day dialog. It also shows or hides the morning
        // and evening time rows to match the chosen shifts.
        shift_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    LayoutInflater li = LayoutInflater.from(mContext);
                    View dialogView = li.inflate(R.layout.shifts_layout, null);
                    AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
                    ab.setView(dialogView);
                    final AlertDialog alertDialog = ab.create();

                    morningCB = dialogView.findViewById(R.id.morningCB);
                    eveningCB = dialogView.findViewById(R.id.eveningCB);
                    addShifts = dialogView.findViewById(R.id.addShifts);
                    closeShifts = dialogView.findViewById(R.id.closeShifts);
                    closeShifts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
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
                    // Sets the morning and evening flags and the layouts' visibility and enabled
                    // state. addTiming later reads the enabled state to size its time arrays, so
                    // the two must stay in step.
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
                            if (!morningCB.isChecked() && !eveningCB.isChecked()) {
                                shift_tv.setText("Tap to select shift(s)");
                                shift_tv.setTextColor(Color.parseColor("#b3b6b8"));
                                morningLayout.setVisibility(View.GONE);
                                eveningLayout.setVisibility(View.GONE);
                                morningLayout.setEnabled(false);
                                eveningLayout.setEnabled(false);
                            } else {
                                // Each of the three non-empty combinations shows exactly the rows
                                // for the ticked shifts. Ticking only evening, for example, hides
                                // and disables the morning row.
                                if (morningCB.isChecked() && eveningCB.isChecked()) {
                                    morningLayout.setVisibility(View.VISIBLE);
                                    morningLayout.setEnabled(true);
                                    eveningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setEnabled(true);
                                } else if (morningCB.isChecked() && !eveningCB.isChecked()) {
                                    morningLayout.setVisibility(View.VISIBLE);
                                    morningLayout.setEnabled(true);
                                    eveningLayout.setVisibility(View.GONE);
                                    eveningLayout.setEnabled(false);
                                } else if (!morningCB.isChecked() && eveningCB.isChecked()) {
                                    morningLayout.setVisibility(View.GONE);
                                    morningLayout.setEnabled(false);
                                    eveningLayout.setVisibility(View.VISIBLE);
                                    eveningLayout.setEnabled(true);
                                }

                                shift_tv.setText("Tap to view shift(s)");
                                shift_tv.setTextColor(Color.parseColor("#000000"));
                            }

                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Each of the four time fields sets timestatus before opening the picker, so the picker's
        // callback knows which field to write into.
        morningFrom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    timestatus = "MorningFrom";
                    showHourPicker();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        eveningFrom_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    timestatus = "EveningFrom";
                    showHourPicker();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        morningTo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    timestatus = "MorningTo";
                    showHourPicker();

                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        eveningTo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {
                    timestatus = "EveningTo";
                    showHourPicker();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        timingSaveBtn = rootView.findViewById(R.id.timingSaveBtn);
        previousBtn = rootView.findViewById(R.id.timingPreviousBtn);
        timingsRecycler = rootView.findViewById(R.id.timingsRecycler);
        // The layout manager and the list are created once. onSuccess reuses them every time it
        // rebuilds the adapter.
        llm = new LinearLayoutManager(mContext);
        list = new ArrayList<PracticeTimingModel>();

        // The clinic spinner stays empty until the reply to this request arrives in onSuccess
        // under tag "1".
        if (Utilss.IsInternetAvailable(mContext)) {
            getDoctorLocations();
        } else {
            Utilss.showNoInternetDialog(mContext);
        }

        //for timings hide and show

        timingdown = rootView.findViewById(R.id.timingdown);
        // Toggles the collapsible form and swaps the arrow icon to match its expanded state
        // afterward.
        timingdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandabletiming.toggle();
                if (expandabletiming.isExpanded()) {
                    timingdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                } else {
                    timingdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0);
                }
            }
        });

        // Validation runs in order: clinic chosen, at least one day, at least one shift, then the
        // times for each chosen shift. The email field may be empty; if it is filled, it must pass
        // Utilss.isValidEmailAddress. The first failing check shows its error, and no request is
        // sent.
        timingSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilss.IsInternetAvailable(mContext)) {

                    if (clinic_id == null || clinic_id.equals("")) {
                        // The error is placed on the save button itself, because the spinner has
                        // no field to mark.
                        timingSaveBtn.setError("Kindly choose clinic from drop down");
                    } else if (monday.equals("0") && tuesday.equals("0") && wednesday.equals("0") && thursday.equals("0") && friday.equals("0") && saturday.equals("0") && sunday.equals("0")) {
                        days_tv.setError("Select day");
                    } else if (morning.equals("0") && evening.equals("0")) {
                        shift_tv.setError("Select shift");
                    } else if (morning.equals("1") && !evening.equals("1")) {
                        if (!morningFrom_tv.getText().toString().equals("") && !morningTo_tv.getText().toString().equals("")) {
                            String emailGet = email_ET.getText().toString();
                            Log.e("Email", emailGet);
                            if (emailGet.equals("")) {
                                addTiming();
                            } else {
                                if (!Utilss.isValidEmailAddress(email_ET.getText().toString())) {
                                    email_ET.setError("example@gmail.com");
                                } else {
                                    addTiming();
                                }
                            }

                        } else {
                            Utilss.showErrorDialog(mContext, "Select time");
                        }
                    } else if (evening.equals("1") && !morning.equals("1")) {
                        if (!eveningFrom_tv.getText().toString().equals("") && !eveningTo_tv.getText().toString().equals("")) {
                            String emailGet = email_ET.getText().toString();
                            Log.e("Email", emailGet);
                            if (emailGet.equals("")) {
                                addTiming();
                            } else {
                                if (!Utilss.isValidEmailAddress(email_ET.getText().toString())) {
                                    email_ET.setError("example@gmail.com");
                                } else {
                                    addTiming();
                                }
                            }
                        } else {
                            Utilss.showErrorDialog(mContext, "Select time");
                        }
                    } else if (!morning.equals("1") && !evening.equals("1")) {
                        String emailGet = email_ET.getText().toString();
                        Log.e("Email", emailGet);
                        if (emailGet.equals("")) {
                            addTiming();
                        } else {
                            if (!Utilss.isValidEmailAddress(email_ET.getText().toString())) {
                                email_ET.setError("example@gmail.com");
                            } else {
                                addTiming();
                            }
                        }
                    } else {
                        if (!eveningFrom_tv.getText().toString().equals("") && !eveningTo_tv.getText().toString().equals("") && !morningFrom_tv.getText().toString().equals("") && !morningTo_tv.getText().toString().equals("")) {
                            String emailGet = email_ET.getText().toString();
                            Log.e("Email", emailGet);
                            if (emailGet.equals("")) {
                                addTiming();
                            } else {
                                if (!Utilss.isValidEmailAddress(email_ET.getText().toString())) {
                                    email_ET.setError("example@gmail.com");
                                } else {
                                    addTiming();
                                }
                            }
                        } else {
                            Utilss.showErrorDialog(mContext, "Select Time");
                        }
                    }
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });

        // Returns to the location step. It swaps LocationFragment into the host container,
        // recolors the activity's tab icons to mark the location tab, and writes the
        // "Location_previous" preference.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationFragment fragment = new LocationFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.doctor_fragment_place, fragment);
                transaction.commit();
                doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
                doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
                locationBtn.setImageResource(R.drawable.location_orange);
                locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
                timingBtn.setImageResource(R.drawable.clock_doc);
                timingIconTextView.setTextColor(Color.parseColor("#93979a"));
                PrefsManager.write("Location_previous", "True");
            }
        });

        // The position i indexes straight into locationList. This works because onSuccess builds
        // the spinner's adapter from that same list in the same order.
        clinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) clinics.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                clinic_id = locationList.get(i).loc_id;
                clinic_address = locationList.get(i).locdesc;
                clinic_title = locationList.get(i).loctext;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return rootView;
    }

    //for time picker

    public void showHourPicker() {
        // Opens a 24-hour TimePickerDialog, the true argument below, set to the current time. The
        // callback writes the chosen time into whichever field timestatus names.
        final Calendar myCalender = Calendar.getInstance();
        int hour = myCalender.get(Calendar.HOUR_OF_DAY);
        int minute = myCalender.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Writes to a field only while the picker view is still displayed.
                if (view.isShown()) {
                    // myCalender is set only to compute am_pm. The text written to the field comes
                    // straight from hourOfDay and minute.
                    myCalender.set(Calendar.HOUR, hourOfDay);
                    myCalender.set(Calendar.MINUTE, minute);

                    if (timestatus.equals("MorningTo")) {
                        if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if (myCalender.get(Calendar.AM_PM) == Calendar.PM) {
                            am_pm = "pm";
                        }
                        // No zero-padding is added: choosing 14:30 writes "14:30", while 9:05
                        // writes "9:5". That text is what gets sent to the server and shown in the
                        // list.
                        String morningTo = hourOfDay + ":" + minute;
                        morningTo_tv.setText(morningTo);
                    } else if (timestatus.equals("MorningFrom")) {

                        if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if (myCalender.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";

                        String morningFrom = hourOfDay + ":" + minute;
                        morningFrom_tv.setText(morningFrom);
                    } else if (timestatus.equals("EveningTo")) {
                        if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if (myCalender.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";

                        String eveningTo = hourOfDay + ":" + minute;
                        eveningTo_tv.setText(eveningTo);
                    } else if (timestatus.equals("EveningFrom")) {
                        if (myCalender.get(Calendar.AM_PM) == Calendar.AM)
                            am_pm = "am";
                        else if (myCalender.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm = "pm";

                        String eveningFrom = hourOfDay + ":" + minute;
                        eveningFrom_tv.setText(eveningFrom);
                    }
                }
            }
        };

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.TimePickerTheme, myTimeListener, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Requests the doctor's clinic locations under tag "1". The request is sent by constructing
     * NetworkManager, and no reference to it is kept.
     */
    void getDoctorLocations() {
        Map<String, String> map = new HashMap<>();
        map.put("process", "DOC_PROC_GET_LOC");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("org_id", orgid);
        map.put("doctor_id", doctor_id_after_adding);

        // The "1" passed here matches the url value that onSuccess checks before parsing the
        // location list.
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, map, token);
    }

    /**
     * Builds and sends the add-timing request under tag "2", reading the form fields as they are
     * at the moment of the call.
     */
    void addTiming() {
        // The array sizes follow the layouts' enabled state set by the shift dialog. Both enabled
        // gives two-element arrays, morning first. If neither layout is enabled, the arrays keep
        // whatever they held before.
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

        // Times for a shift whose flag is "0" are sent as empty strings, so a morning-only timing
        // posts empty evening times.
        String morning1 = "";
        String morning2 = "";
        if (morning.equals("1")) {
            morning1 = morningFrom_tv.getText().toString();
            morning2 = morningTo_tv.getText().toString();
        }
        String evening1 = "";
        String evening2 = "";
        if (evening.equals("1")) {
            evening1 = eveningFrom_tv.getText().toString();
            evening2 = eveningTo_tv.getText().toString();
        }

        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("process", "ADD_DOCTOR_TIMINGS");
        map.put("userid", userid);
        map.put("plattype", Constant.plattype);
        map.put("whichapp", Constant.whichapp);
        map.put("org_id", orgid);
        // Every key is nested under the chosen clinic_id. For example, clinic_id "7" gives keys
        // like "doctor_clinics[7][Morning][from_time]" and "doctor_clinics[7][days][Mon]".
        map.put("doctor_clinics[" + clinic_id + "][Morning][from_time]", morning1);
        map.put("doctor_clinics[" + clinic_id + "][Morning][to_time]", morning2);
        map.put("doctor_clinics[" + clinic_id + "][Evening][from_time]", evening1);
        map.put("doctor_clinics[" + clinic_id + "][Evening][to_time]", evening2);
        map.put("doctor_clinics[" + clinic_id + "][days][Mon]", monday);
        map.put("doctor_clinics[" + clinic_id + "][days][Tue]", tuesday);
        map.put("doctor_clinics[" + clinic_id + "][days][Wed]", wednesday);
        map.put("doctor_clinics[" + clinic_id + "][days][Thu]", thursday);
        map.put("doctor_clinics[" + clinic_id + "][days][Fri]", friday);
        map.put("doctor_clinics[" + clinic_id + "][days][Sat]", saturday);
        map.put("doctor_clinics[" + clinic_id + "][days][Sun]", sunday);
        map.put("doctor_clinics[" + clinic_id + "][doctor_id]", doctor_id_after_adding);
        map.put("doctor_clinics[" + clinic_id + "][loc_details]", details_et.getText().toString());
        map.put("doctor_clinics[" + clinic_id + "][poc_name]", timing_name_ET.getText().toString());
        map.put("doctor_clinics[" + clinic_id + "][poc_contact]", contact_ET.getText().toString());
        map.put("doctor_clinics[" + clinic_id + "][poc_email]", email_ET.getText().toString());

        // The tag "2" sends this reply to the second branch of onSuccess.
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "2", Constant.HomeUrl, map, token);
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        dialog.dismiss();
        Log.e("DoctorFragment", response.toString());
        if (url.equals("1")) {
            try {
                String resCode = response.getString("rescode");
                if (resCode.equals("1")) {
                    // Creates a new list on every reply. Each location object must contain all ten
                    // keys, or getString throws and the catch below stops filling the spinner.
                    locationList = new ArrayList<LocationModel>();
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LocationModel model = new LocationModel();

                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        model.loc_id = jsonObject.getString("loc_id");
                        model.loclat = jsonObject.getString("loclat");
                        model.loclon = jsonObject.getString("loclon");
                        model.loctext = jsonObject.getString("loctext");
                        model.locdesc = jsonObject.getString("locdesc");
                        model.loctype = jsonObject.getString("loctype");
                        model.locsdt = jsonObject.getString("locsdt");
                        model.locudt = jsonObject.getString("locudt");
                        model.loc_city = jsonObject.getString("loc_city");
                        model.loc_area = jsonObject.getString("loc_area");

                        locationList.add(model);
                    }

                    // The spinner shows loctext only, in list order, which keeps positions aligned
                    // with locationList for onItemSelected.
                    List<String> locationModels = new ArrayList<String>();
                    for (LocationModel model : locationList) {
                        locationModels.add(model.loctext);
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, locationModels);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    arrayAdapter.notifyDataSetChanged();

                    clinics.setAdapter(arrayAdapter);
                    clinics.setTitle("Example: D. Watson");
                    dialog.dismiss();


                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (url.equals("2")) {
            try {
                String resCode = response.getString("rescode");
                if (resCode.equals("1")) {
                    String message = response.getString("message");
                    Toasty.success(mContext, message, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                    // The list entry is built from the form fields before the reset below clears
                    // them, so this block must stay ahead of the reset. Both morning and evening
                    // times are copied, whatever shifts were chosen.
                    PracticeTimingModel model = new PracticeTimingModel();
                    model.loc_title = clinic_title;
                    model.loc_text = clinic_address;


                    model.from_time = morningFrom_tv.getText().toString();
                    model.to_time = morningTo_tv.getText().toString();
                    model.from_time_1 = eveningFrom_tv.getText().toString();
                    model.to_time_1 = eveningTo_tv.getText().toString();
                    model.doctor_id = doctor_id_after_adding;
                    model.timing_mon = monday;
                    model.timing_tue = tuesday;
                    model.timing_wed = wednesday;
                    model.timing_thu = thursday;
                    model.timing_fri = friday;
                    model.timing_sat = saturday;
                    model.timing_sun = sunday;
                    list.add(model);

                    // Creates a new adapter over the shared list on each save, so the recycler
                    // shows every timing saved so far.
                    practiceTimingRecViewAdapter = new PracticeTimingRecViewAdapter(mContext, list);
                    timingsRecycler.setLayoutManager(llm);
                    timingsRecycler.setAdapter(practiceTimingRecViewAdapter);
                    practiceTimingRecViewAdapter.notifyDataSetChanged();

                    // Collapses the form and re-enables the add button, so the next add tap
                    // reopens it through the "timing_added" branch.
                    expandabletiming.toggle();
                    addBtn.setEnabled(true);
                    details_et.setText("");
                    // Clearing the day and shift labels leaves them empty, not showing their
                    // prompt text; the flags below are reset separately.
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

                    // Hides and disables both shift rows, so the next addTiming sizes its arrays
                    // from a fresh shift choice.
                    morningLayout.setVisibility(View.GONE);
                    eveningLayout.setVisibility(View.GONE);
                    morningLayout.setEnabled(false);
                    eveningLayout.setEnabled(false);

                    monday = "0";
                    tuesday = "0";
                    wednesday = "0";
                    thursday = "0";
                    friday = "0";
                    saturday = "0";
                    sunday = "0";
                    morning = "0";
                    evening = "0";

                    // Read by the add button's listener to allow adding another timing. The flag
                    // is written only here and only after a successful save.
                    PrefsManager.write("timing_added", "true");
                } else {
                    dialog.dismiss();
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String failure, String url) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, failure);
    }
}
