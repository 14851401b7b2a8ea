/*
 * Runs the second page of a three-page visit form: it restores time window, repeat schedule and
 * doctor or location from the first element of the list passed in, and on Next sends an add or
 * update request. Picker and spinner listeners write plain string fields, with updateLabel routing
 * each picked date by the shared where field. The Next handler validates those fields and builds
 * fromdate_time and todate_time. Each request goes through NetworkManager with a tag from "1" to
 * "5", and onSuccess branches on that tag to fill spinners or, after a saved visit, open
 * AgendaFragment.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.VisitFirstPageModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its data through a constructor argument instead of a Bundle, which is why the
 * ValidFragment lint check is suppressed here and on the constructor.
 */
@SuppressLint("ValidFragment")
public class VisitTimeFragment extends Fragment implements ResponseListner {

    /**
     * Set in onAttach, so it is available by the time onCreateView builds the progress dialog, the
     * adapters and the error dialogs.
     */
    private Context mContext;
    /**
     * One progress dialog for every request: each request method shows it before calling
     * NetworkManager, and onSuccess and onFailure dismiss it, so it covers only one request at a
     * time even when two overlap.
     */
    private ProgressDialog dialog;
    /**
     * Locations of the chosen doctor, filled by the tag "3" reply; spinner position p maps to
     * element p - 1 because position 0 is the "Select location" prompt.
     */
    ArrayList<LocationModel> locationListOfDoctors;
    /**
     * Locations of the organisation, filled by the tag "4" reply after flattening its nested
     * arrays; same one-entry offset against the spinner as locationListOfDoctors.
     */
    ArrayList<LocationModel> locationListFromPlaces;
    ImageView visitBtn, timeBtn, agendaBtn, calenderFrom, calenderTo, clockFrom, clockTo;
    Fragment fragment;
    TextView visitIconTextView, timeIconTextView, agendaIconTextView, from_TV, to_TV, end_text, repeat, errorText;
    LinearLayout visitLayoutBtn, timeLayoutBtn, agendaLayoutBtn, daysLayout, endDateLayout;
    RadioButton doctorRB, locationRB;
    SearchableSpinner doctor_spinner, location_spinner;
    Button previousBtn, nextBtn;
    Spinner repeat_spinner;
    /**
     * Doctors from the tag "2" reply, in the same order as clinic_list after its prompt entry, so
     * doctor spinner position p maps to list.get(p - 1).
     */
    ArrayList<DoctorModel> list;
    /**
     * Data from the first page; only element 0 is read. A success reply for tag "1" or "5"
     * replaces it with a new one-element list built from this page.
     */
    ArrayList<VisitFirstPageModel> visitFirstPageModelsDetails;
    CheckBox onDaysCB, mondayCB, tuesdayCB, wednesdayCB, thursdayCB, fridayCB, saturdayCB, sundayCB;
    VisitFirstPageModel visitFirstPageModel;
    /**
     * Copied from element 0 of the first-page model in onCreateView. addVisit and updateVisit send
     * every member id and mark it with mem_type "1" when the same string appears among
     * member_types.
     */
    String[] member_ids, member_types;
    /**
     * sched_type is "" for Never, "1" for Daily and "2" for Weekly; sched_value holds the comma
     * list of weekday numbers; sched_dt holds the end date as yyyy-MM-dd once the end picker has
     * set it.
     */
    String token, userid, doctor_id, loc_id, orgid, sched_value, sched_dt, sched_type;
    List<String> clinic_list;
    /**
     * Positions, inside list or inside the matching location list, of the entry whose id equals
     * the id restored from the first-page model; the spinner selection adds one for the prompt
     * row.
     */
    int doctor_index, location_index;
    List<String> locationlistDoc, locationlistPlaces;
    /**
     * fromDate and toDate are yyyy-MM-dd strings and fromTime and toTime are HH:mm or empty. where
     * is "from", "to" or "endDate" and tells updateLabel which label and field a picked date
     * belongs to.
     */
    String toDate, fromDate, where, fromTime, toTime;
    Calendar myCalendar;
    /**
     * year, month and day hold the latest from date and become the lower bound of the to picker.
     * year2, month2 and day2 hold the latest to date and seed the end picker when toDate cannot be
     * parsed. Months are 0-based as in Calendar.
     */
    int year, month, day, year2, month2, day2;
    boolean datechange;
    /**
     * Built by the Next handler: the bare date when the On day(s) box is checked, otherwise date,
     * a space and HH:mm; these are the values sent as fromdate_time and todate_time.
     */
    String fromdate_time, todate_time;
    /**
     * "1" when the weekday box was checked at the last Next press and "" otherwise; only the
     * Weekly check in the Next handler reads them.
     */
    String sunday, monday, tuesday, wednesday, thursday, friday, saturday;
    /**
     * Seven slots, Monday at index 0 through Sunday at index 6, each holding that day's number "1"
     * to "7" or "" when unchecked.
     */
    String[] days;
    /**
     * Zero-padded hour and minute parts written by the two time pickers while they build fromTime
     * and toTime.
     */
    String setHours, setMinutes;
    int check1, check2, check3;

    /**
     * Keeps the context for the rest of the fragment; it arrives before onCreateView, which
     * depends on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    /**
     * Stores the caller's list itself, so later writes through element 0, such as clearing
     * doctorId and locationId after a spinner is pre-selected, also change the model the caller
     * holds.
     */
    @SuppressLint("ValidFragment")
    public VisitTimeFragment(ArrayList<VisitFirstPageModel> visitFirstPageModel) {
        visitFirstPageModelsDetails = new ArrayList<>();
        visitFirstPageModelsDetails = visitFirstPageModel;
    }

    /**
     * Leaves visitFirstPageModelsDetails unset, while onCreateView calls isEmpty on it, so this
     * view is expected to be created through the list-taking constructor.
     */
    public VisitTimeFragment() {

    }

    /**
     * Inflates the page, resets the form strings, restores saved values from the first-page model,
     * starts the doctor or location lookups and wires every picker, spinner and button listener;
     * requests made here answer later in onSuccess.
     */
    @Override
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_visit_time, container, false);

        // Marks the second of the three visit pages as the current one in preferences, with the
        // first and third set to false.
        PrefsManager.write("visit_first_page", "false");
        PrefsManager.write("visit_second_page", "true");
        PrefsManager.write("visit_third_page", "false");
        // The token, user id and organisation id are read once here and then sent with every
        // request this page makes.
        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");

        // Not cancelable, so the user cannot dismiss it while a request is pending; only onSuccess
        // and onFailure close it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        this.dialog.setCancelable(false);
        this.dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // The step header views live in the activity's layout, outside this fragment's view, so
        // they are looked up through getActivity; previousBtn and the tag "1" and "5" success
        // branches recolor them.
        visitLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.visitLayoutBtn);
        timeLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.timeLayoutBtn);
        agendaLayoutBtn = (LinearLayout) getActivity().findViewById(R.id.agendaLayoutBtn);
        visitBtn = (ImageView) getActivity().findViewById(R.id.visitBtn);
        timeBtn = (ImageView) getActivity().findViewById(R.id.timeBtn);
        agendaBtn = (ImageView) getActivity().findViewById(R.id.agendaBtn);
        visitIconTextView = (TextView) getActivity().findViewById(R.id.visitIconTextView);
        timeIconTextView = (TextView) getActivity().findViewById(R.id.timeIconTextView);
        agendaIconTextView = (TextView) getActivity().findViewById(R.id.agendaIconTextView);
        from_TV = (TextView) v.findViewById(R.id.from_TV);
        to_TV = (TextView) v.findViewById(R.id.to_TV);
        end_text = (TextView) v.findViewById(R.id.end_text);
        repeat = (TextView) v.findViewById(R.id.repeat);
        errorText = (TextView) v.findViewById(R.id.errorText);
        calenderFrom = (ImageView) v.findViewById(R.id.calenderFrom);
        clockFrom = (ImageView) v.findViewById(R.id.clockFrom);
        calenderTo = (ImageView) v.findViewById(R.id.calenderTo);
        clockTo = (ImageView) v.findViewById(R.id.clockTo);
        onDaysCB = (CheckBox) v.findViewById(R.id.onDaysCB);
        mondayCB = (CheckBox) v.findViewById(R.id.mondayCB);
        tuesdayCB = (CheckBox) v.findViewById(R.id.tuesdayCB);
        wednesdayCB = (CheckBox) v.findViewById(R.id.wednesdayCB);
        thursdayCB = (CheckBox) v.findViewById(R.id.thursdayCB);
        fridayCB = (CheckBox) v.findViewById(R.id.fridayCB);
        saturdayCB = (CheckBox) v.findViewById(R.id.saturdayCB);
        sundayCB = (CheckBox) v.findViewById(R.id.sundayCB);
        repeat_spinner = (Spinner) v.findViewById(R.id.repeat_spinner);
        daysLayout = (LinearLayout) v.findViewById(R.id.daysLayout);
        endDateLayout = (LinearLayout) v.findViewById(R.id.endDateLayout);
        doctorRB = (RadioButton) v.findViewById(R.id.doctorRB);
        locationRB = (RadioButton) v.findViewById(R.id.locationRB);
        doctor_spinner = (SearchableSpinner) v.findViewById(R.id.doctor_spinner);
        location_spinner = (SearchableSpinner) v.findViewById(R.id.location_spinner);
        previousBtn = (Button) v.findViewById(R.id.previousBtn);
        nextBtn = (Button) v.findViewById(R.id.nextBtn);

        // Every form string starts empty so the equals checks in the listeners and in the Next
        // handler never meet null, and so an empty value means not yet chosen.
        toDate = "";
        fromDate = "";
        fromTime = "";
        toTime = "";
        sched_value = "";
        sched_dt = "";
        sched_type = "";
        fromdate_time = "";
        todate_time = "";
        doctor_id = "";
        loc_id = "";

        check1 = 0;
        check2 = 0;
        check3 = 0;
        datechange = false;

        // The order must stay Never, Daily, Weekly: index 0 maps to sched_type "", 1 to "1" and 2
        // to "2", and the restore code calls setSelection with those same indices.
        final String[] choices = new String[]{"Never", "Daily", "Weekly"};
        ArrayAdapter<String> adapter_alarm_interval = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, choices);
        adapter_alarm_interval.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repeat_spinner.setAdapter(adapter_alarm_interval);

        // Restoring happens only when the first page passed a model; all reads below use element
        // 0.
        if (!visitFirstPageModelsDetails.isEmpty()) {
            // The member arrays are copied element by element into this page's own arrays, which
            // addVisit and updateVisit later read.
            member_ids = new String[visitFirstPageModelsDetails.get(0).member_ids.length];
            for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_ids.length; i++) {
                member_ids[i] = visitFirstPageModelsDetails.get(0).member_ids[i];
            }
            member_types = new String[visitFirstPageModelsDetails.get(0).member_ids.length];
            for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_types.length; i++) {
                member_types[i] = visitFirstPageModelsDetails.get(0).member_types[i];
            }


            // "checked" means the saved values are dates without a time, so the whole strings
            // become fromDate and toDate and both times stay empty.
            if (visitFirstPageModelsDetails.get(0).onDaysCheck.equals("checked")) {
                onDaysCB.setChecked(true);
                from_TV.setText(visitFirstPageModelsDetails.get(0).fromDate);
                fromDate = visitFirstPageModelsDetails.get(0).fromDate;
                fromTime = "";
                to_TV.setText(visitFirstPageModelsDetails.get(0).toDate);
                toDate = visitFirstPageModelsDetails.get(0).toDate;
                toTime = "";
            } else if (visitFirstPageModelsDetails.get(0).onDaysCheck.equals("un-checked")) {
                onDaysCB.setChecked(false);
                from_TV.setText(visitFirstPageModelsDetails.get(0).fromDate);
                to_TV.setText(visitFirstPageModelsDetails.get(0).toDate);

                String dateStart = visitFirstPageModelsDetails.get(0).fromDate;
                String dateStop = visitFirstPageModelsDetails.get(0).toDate;

                String[] d1 = dateStart.split("\\ ");
                fromDate = d1[0];
                fromTime = d1[1];
                String[] d2 = dateStop.split("\\ ");
                toDate = d2[0];
                toTime = d2[1];

            }

            // Only the label is restored here; sched_dt keeps its empty value until the end picker
            // writes it through updateLabel.
            end_text.setText(visitFirstPageModelsDetails.get(0).endDate);

            // setChecked does not run the radio buttons' click listeners, so the matching lookup
            // is started directly: the doctor list for a doctor visit, the organisation's
            // locations for a location visit.
            if (visitFirstPageModelsDetails.get(0).visitType.equals("doctor")) {
                doctorRB.setChecked(true);
                doctor_spinner.setVisibility(View.VISIBLE);
                location_spinner.setVisibility(View.VISIBLE);
                this.listAllDoctors();
            } else if (visitFirstPageModelsDetails.get(0).visitType.equals("location")) {
                locationRB.setChecked(true);
                doctor_spinner.setVisibility(View.GONE);
                location_spinner.setVisibility(View.VISIBLE);
                this.getLocations();
            } else {
                locationRB.setChecked(false);
                doctorRB.setChecked(false);
            }

            // The spinner index restored here follows the order of choices, and sched_type is
            // restored alongside it so Next validation works even before the user touches the
            // spinner.
            if (visitFirstPageModelsDetails.get(0).repeatSpinner.equals("Weekly")) {
                daysLayout.setVisibility(View.VISIBLE);
                endDateLayout.setVisibility(View.VISIBLE);
                repeat_spinner.setSelection(2);
                sched_type = "2";

            } else if (visitFirstPageModelsDetails.get(0).repeatSpinner.equals("Daily")) {
                daysLayout.setVisibility(View.GONE);
                endDateLayout.setVisibility(View.VISIBLE);
                repeat_spinner.setSelection(1);
                sched_type = "1";
                sched_value = "";
            } else {
                daysLayout.setVisibility(View.GONE);
                endDateLayout.setVisibility(View.GONE);
                repeat_spinner.setSelection(0);
                sched_type = "";
                sched_dt = "";
                sched_value = "";
            }

            // Each weekday box is checked only when the saved flag is exactly "1"; any other
            // value, including "", leaves it unchecked.
            if (visitFirstPageModelsDetails.get(0).monday.equals("1")) {
                mondayCB.setChecked(true);
            } else {
                mondayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).tuesday.equals("1")) {
                tuesdayCB.setChecked(true);
            } else {
                tuesdayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).wednesday.equals("1")) {
                wednesdayCB.setChecked(true);
            } else {
                wednesdayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).thursday.equals("1")) {
                thursdayCB.setChecked(true);
            } else {
                thursdayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).friday.equals("1")) {
                fridayCB.setChecked(true);
            } else {
                fridayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).saturday.equals("1")) {
                saturdayCB.setChecked(true);
            } else {
                saturdayCB.setChecked(false);
            }
            if (visitFirstPageModelsDetails.get(0).sunday.equals("1")) {
                sundayCB.setChecked(true);
            } else {
                sundayCB.setChecked(false);
            }

        }

        // This can start a second tag "4" request when a location visit was restored above; each
        // reply rebuilds the location spinner, so the later one decides its items.
        if (!PrefsManager.read("agenda_previous", "").equals("True")) {
            this.getLocations();
        }

        // Besides recoloring the selected text, each choice shows or hides the weekday row and the
        // end-date row and sets sched_type; Daily clears sched_value and Never clears sched_dt
        // too, while the end label's text is left as it is.
        repeat_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) repeat_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));
                if (choices[i].equals("Weekly")) {
                    daysLayout.setVisibility(View.VISIBLE);
                    endDateLayout.setVisibility(View.VISIBLE);
                    sched_type = "2";
                } else if (choices[i].equals("Daily")) {
                    daysLayout.setVisibility(View.GONE);
                    endDateLayout.setVisibility(View.VISIBLE);
                    sched_type = "1";
                    sched_value = "";
                } else {
                    daysLayout.setVisibility(View.GONE);
                    endDateLayout.setVisibility(View.GONE);
                    sched_type = "";
                    sched_dt = "";
                    sched_value = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each click requests the full doctor list again; the location spinner stays visible and
        // keeps its current items until a doctor is picked and the tag "3" reply replaces them.
        doctorRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctor_spinner.setVisibility(View.VISIBLE);
                location_spinner.setVisibility(View.VISIBLE);
                listAllDoctors();
            }
        });
        // Hides the doctor spinner and reloads the organisation's locations; doctor_id keeps its
        // last value, which is why the location spinner listener also checks doctorRB before
        // choosing the doctor list.
        locationRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctor_spinner.setVisibility(View.GONE);
                location_spinner.setVisibility(View.VISIBLE);
                getLocations();
            }
        });


        myCalendar = Calendar.getInstance();
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }

        };

        // The from picker is built without an OnDateSetListener; fromDate and its label change
        // through OnDateChangedListener on every wheel change, before OK is pressed, and they keep
        // the last value if the dialog is cancelled.
        calenderFrom.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                where = "from";
                DatePickerDialog mDatePicker;
                mDatePicker = new DatePickerDialog(mContext, R.style.DatePickerDialogTheme);

                final Calendar calendar = Calendar.getInstance();
                int mMinDate = calendar.get(calendar.DATE);
                int mMinMonth = calendar.get(calendar.MONTH);
                int mMinYear = calendar.get(calendar.YEAR);

                // The minimum is the current moment, so no day before today can be picked as the
                // from date.
                mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());


                // The callback gives year, 0-based month and day of month in that order; they are
                // stored in year, month and day so the to picker can use the from date as its
                // minimum.
                mDatePicker.getDatePicker().setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                        datechange = true;
                        Calendar myCal = Calendar.getInstance();
                        myCal.set(Calendar.YEAR, i);
                        myCal.set(Calendar.MONTH, i1);
                        myCal.set(Calendar.DAY_OF_MONTH, i2);
                        year = myCal.get(myCal.YEAR);
                        month = myCal.get(myCal.MONTH);
                        day = myCal.get(myCal.DAY_OF_MONTH);

                        String dd = String.valueOf(i);
                        String mm = String.valueOf(i1);
                        String yy = String.valueOf(i2);

                        updateLabel(myCal);
                        Log.e("Date from calendar", dd);
                        Log.e("Date from calendar", mm);
                        Log.e("Date from calendar", yy);

                    }
                });

                // datechange is shared by all three date pickers, and only onCreateView resets it.
                // Until a date is changed in any picker, opening the from or end picker fills its
                // label with the picker's starting date; the to picker does so while toDate is empty.
                if (!datechange) {
                    updateLabel(calendar);
                    // These also give the to picker its minimum, so today becomes the earliest to
                    // date when the user accepts the starting date without changing it.
                    year = calendar.get(calendar.YEAR);
                    month = calendar.get(calendar.MONTH);
                    day = calendar.get(calendar.DAY_OF_MONTH);
                }

                mDatePicker.show();

            }
        });

        // The to picker opens only once the from label has text, whether typed in by a pick or
        // restored from the first page.
        calenderTo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                if (from_TV.getText().toString().equals("")) {
                    Utilss.showErrorDialog(mContext, "Kindly select from date first");
                } else {

                    where = "to";
                    DatePickerDialog mDatePicker;
                    mDatePicker = new DatePickerDialog(mContext, R.style.DatePickerDialogTheme);

                    final Calendar calendar = Calendar.getInstance();

                    // The to picker's minimum is the latest from date kept in year, month and day,
                    // with the current time of day, so the to date cannot fall before the from
                    // date.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);

                    mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());

                    // Changes are saved into year2, month2 and day2 as well as toDate, so the end
                    // picker can seed from them.
                    mDatePicker.getDatePicker().setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                            datechange = true;
                            Calendar myCal = Calendar.getInstance();
                            myCal.set(Calendar.YEAR, i);
                            myCal.set(Calendar.MONTH, i1);
                            myCal.set(Calendar.DAY_OF_MONTH, i2);
                            year2 = myCal.get(myCal.YEAR);
                            month2 = myCal.get(myCal.MONTH);
                            day2 = myCal.get(myCal.DAY_OF_MONTH);

                            String dd = String.valueOf(i);
                            String mm = String.valueOf(i1);
                            String yy = String.valueOf(i2);

                            updateLabel(myCal);
                            Log.e("Date from calendar", dd);
                            Log.e("Date from calendar", mm);
                            Log.e("Date from calendar", yy);

                        }
                    });

                    // On first opening, toDate is empty and the label is filled with the from
                    // date, which is the picker's starting date; once a to date exists, reopening
                    // leaves it in place until the wheel moves.
                    if (toDate.equals("")) {
                        updateLabel(calendar);

                    }

                    mDatePicker.show();
                }
            }
        });


        // where is set before the to-label check, so it already reads "endDate" even when the
        // error dialog is shown instead of the picker.
        end_text.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                where = "endDate";

                if (to_TV.getText().toString().equals("")) {
                    Utilss.showErrorDialog(mContext, "Kindly select to date first");
                } else {
                    DatePickerDialog mDatePicker;

                    mDatePicker = new DatePickerDialog(mContext, R.style.DatePickerDialogTheme);

                    final Calendar calendar = Calendar.getInstance();

                    // year2, month2 and day2 are the fallback; a toDate that parses as yyyy-MM-dd
                    // replaces them with that day at midnight, which becomes the end picker's
                    // minimum, so the end date cannot precede the to date.
                    calendar.set(Calendar.YEAR, year2);
                    calendar.set(Calendar.MONTH, month2);
                    calendar.set(Calendar.DAY_OF_MONTH, day2);
                    try {
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(toDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());

                    mDatePicker.getDatePicker().setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                            // Unlike the other two pickers this one stores no year, month or day
                            // fields; the picked day reaches end_text and sched_dt only through
                            // updateLabel.
                            datechange = true;
                            Calendar myCal = Calendar.getInstance();
                            myCal.set(Calendar.YEAR, i);
                            myCal.set(Calendar.MONTH, i1);
                            myCal.set(Calendar.DAY_OF_MONTH, i2);

                            String dd = String.valueOf(i);
                            String mm = String.valueOf(i1);
                            String yy = String.valueOf(i2);

                            updateLabel(myCal);
                            Log.e("Date from calendar", dd);
                            Log.e("Date from calendar", mm);
                            Log.e("Date from calendar", yy);
                        }
                    });

                    if (!datechange) {
                        updateLabel(calendar);
                    }

                    mDatePicker.show();
                }
            }
        });


        // The time picker opens at the current hour and minute in 24-hour mode; the picked time
        // becomes fromTime as zero-padded HH:mm and the from label shows fromDate, a space and
        // that time.
        clockFrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The four branches pad whichever part is below 10: hour 9 and minute 5
                        // give "09:05", hour 14 and minute 7 give "14:07", hour 9 and minute 30
                        // give "09:30", and hour 14 and minute 30 stay "14:30".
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
                        // No from date is required here; an empty fromDate leaves the label
                        // starting with a space, and the Next handler rejects an empty fromDate
                        // anyway.
                        from_TV.setText(fromDate + " " + fromTime);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();

            }


        });


        // Same padding rules as the from clock, writing toTime and the to label instead.
        clockTo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(mContext, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        if (selectedHour < 10 && selectedMinute < 10) {
                            setHours = "0" + selectedHour;
                            setMinutes = "0" + selectedMinute;
                            toTime = setHours + ":" + setMinutes;
                        } else if (selectedHour < 10 && selectedMinute >= 10) {
                            setHours = "0" + selectedHour;
                            toTime = setHours + ":" + selectedMinute;
                        } else if (selectedHour >= 10 && selectedMinute < 10) {
                            setMinutes = "0" + selectedMinute;
                            toTime = selectedHour + ":" + setMinutes;
                        } else {
                            toTime = selectedHour + ":" + selectedMinute;
                        }
                        to_TV.setText(toDate + " " + toTime);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.show();

            }
        });

        // Created once per view; the Next handler overwrites all seven slots on each press before
        // sched_value is rebuilt from them.
        days = new String[7];
        sched_value = "";

        // Reads the weekday boxes into days and the day flags, checks the form in order, builds
        // sched_value and the two date-time strings, then sends an update or an add depending on
        // the "agenda_previous" preference.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Monday stores "1" in days[0] while its flag monday is also "1"; for the other
                // days days holds the day number, so Wednesday stores "3" in days[2] and its flag
                // stays "1".
                if (mondayCB.isChecked()) {
                    days[0] = "1";
                    monday = "1";
                } else {
                    days[0] = "";
                    monday = "";
                }

                if (tuesdayCB.isChecked()) {
                    days[1] = "2";
                    tuesday = "1";
                } else {
                    days[1] = "";
                    tuesday = "";
                }

                if (wednesdayCB.isChecked()) {
                    days[2] = "3";
                    wednesday = "1";
                } else {
                    days[2] = "";
                    wednesday = "";
                }

                if (thursdayCB.isChecked()) {
                    days[3] = "4";
                    thursday = "1";
                } else {
                    days[3] = "";
                    thursday = "";
                }

                if (fridayCB.isChecked()) {
                    days[4] = "5";
                    friday = "1";
                } else {
                    days[4] = "";
                    friday = "";
                }

                if (saturdayCB.isChecked()) {
                    days[5] = "6";
                    saturday = "1";
                } else {
                    days[5] = "";
                    saturday = "";
                }

                if (sundayCB.isChecked()) {
                    days[6] = "7";
                    sunday = "1";
                } else {
                    days[6] = "";
                    sunday = "";
                }

                // Checks run in this order and stop at the first problem: from date, to date,
                // end date for Daily or Weekly, then at least one weekday for Weekly.
                if (fromDate.equals("")) {
                    from_TV.setError("Kindly choose date and/or time");
                } else if (toDate.equals("")) {
                    to_TV.setError("Kindly choose date and/or time");
                } else if (sched_type.equals("1") && end_text.getText().toString().equals("")) {
                    end_text.setError("Kindly choose end date");
                } else if (sched_type.equals("2") && end_text.getText().toString().equals("")) {
                    end_text.setError("Kindly choose end date");
                } else if (sched_type.equals("2") && monday.equals("") && tuesday.equals("")
                        && wednesday.equals("") && thursday.equals("") && friday.equals("")
                        && saturday.equals("") && sunday.equals("")) {
                    errorText.setError("Kindly choose a day");
                } else {
                    // Each number is put in front of the string built so far with a trailing
                    // comma: with Monday and Wednesday checked, i = 0 gives "1," and i = 2 gives
                    // "3,1,", so the days come out highest first and end with a comma.
                    sched_value = "";
                    for (int i = 0; i < days.length; i++) {
                        if (!days[i].equals("")) {
                            sched_value = days[i] + "," + sched_value;
                        }
                    }

                    // With the On day(s) box checked only the two dates are sent, and no time
                    // needs to be picked.
                    if (onDaysCB.isChecked()) {
                        fromdate_time = fromDate;
                        todate_time = toDate;

                        // "True" makes this an update of the visit id saved by an earlier add;
                        // either success path writes "false" back to the preference.
                        if (PrefsManager.read("agenda_previous", "").equals("True")) {
                            updateVisit();
                        } else {
                            addVisit();
                        }

                    } else if (!onDaysCB.isChecked()) {
                        if (fromTime.equals("")) {
                            Utilss.showErrorDialog(mContext, "Select time or check the On day(s) checkbox");
                        } else if (toTime.equals("")) {
                            Utilss.showErrorDialog(mContext, "Select time or check the On day(s) checkbox");
                        } else {
                            fromdate_time = fromDate + " " + fromTime;
                            todate_time = toDate + " " + toTime;
                            if (PrefsManager.read("agenda_previous", "").equals("True")) {
                                updateVisit();
                            } else {
                                addVisit();
                            }
                        }
                    }
                }
            }
        });

        // Sets "visit_previous" to "True" and returns to the first page with the same list this
        // page received; choices made on this page are not written into it.
        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.write("visit_previous", "True");
                fragment = new VisitFragment(visitFirstPageModelsDetails);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.visit_fragment_place, fragment);
                ft.commit();
                // Header colors: the current step gets its orange icon and text color #0C3999, the
                // others their plain icons and #93979a.
                visitBtn.setImageResource(R.drawable.visit_orange);
                visitIconTextView.setTextColor(Color.parseColor("#0C3999"));
                timeBtn.setImageResource(R.drawable.visit_time);
                timeIconTextView.setTextColor(Color.parseColor("#93979a"));
                agendaBtn.setImageResource(R.drawable.agenda);
                agendaIconTextView.setTextColor(Color.parseColor("#93979a"));
            }
        });

        // Position 0 is the "Select" prompt built in the tag "2" branch, and position p picks
        // list.get(p - 1): position 3 gives the third doctor at index 2, whose locations are then
        // requested with tag "3".
        doctor_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) doctor_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));

                String selectDoctor = clinic_list.get(position);
                if (selectDoctor.equals("Select " + getString(R.string.doctor_text))) {
                    doctor_id = "";
                } else {
                    doctor_id = list.get(position - 1).doctor_id;
                    getDoctorLocations(doctor_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) location_spinner.getSelectedView()).setTextColor(getResources().getColor(R.color.blackColor));

                String selectLocation = (String) parent.getItemAtPosition(position);
                // Position 0 covers both the "Select location" prompt and the lone "No location"
                // row the tag "3" reply shows when a doctor has no locations, so loc_id stays
                // empty for either.
                if (selectLocation.equals("Select location") || position == 0) {
                    loc_id = "";
                } else {
                    // Same one-entry offset as the doctor spinner. Once a doctor is chosen the
                    // spinner shows that doctor's locations (tag "3"), else the organisation's
                    // (tag "4").
                    ArrayList<LocationModel> shown = doctorRB.isChecked() && !doctor_id.equals("") ? locationListOfDoctors : locationListFromPlaces;
                    loc_id = shown.get(position - 1).loc_id;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return v;
    }

    /**
     * Formats the calendar as yyyy-MM-dd; Locale.US keeps the digits in ASCII whatever the device
     * locale. Writes only the field named by where, which the three picker handlers set before
     * calling; from and to labels append the current time, which may still be empty.
     */
    private void updateLabel(Calendar myCalendar) {

        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        if (where.equals("from")) {
            fromDate = sdf.format(myCalendar.getTime());
            from_TV.setText(fromDate + " " + fromTime);
        } else if (where.equals("to")) {
            toDate = sdf.format(myCalendar.getTime());
            to_TV.setText(toDate + " " + toTime);
        } else if (where.equals("endDate")) {
            end_text.setText(sdf.format(myCalendar.getTime()));
            // sched_dt is written only here, so the end date reaches the request only after the
            // end picker has been opened on this view.
            sched_dt = sdf.format(myCalendar.getTime());
        }
    }

    /**
     * Sends the ADD_VISIT form under tag "1": title and description from the first page, each
     * member with its type flag, the schedule fields and the two date-time strings; foreign_id is
     * sent empty and foreign_type always as "doctor".
     */
    private void addVisit() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_VISIT");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("foreign_id", "");
        params.put("foreign_type", "doctor");
        params.put("loc_id", loc_id);
        params.put("visit_title", visitFirstPageModelsDetails.get(0).visit_title);
        params.put("visit_desc", visitFirstPageModelsDetails.get(0).visit_desc);

        // The keys encode an array in form fields: member i is sent as member_ids[i][id] and
        // member_ids[i][mem_type], such as member_ids[0][id] and member_ids[0][mem_type].
        int length_one = member_ids.length;
        boolean check = false;
        for (int i = 0; i < length_one; i++) {
            params.put("member_ids" + "[" + i + "][" + "id" + "]", member_ids[i]);
            int length_two = member_types.length;
            // Setting j to 100000 ends the inner loop at the first match; without it a later
            // non-matching entry would reset check to false. With member id "7" and member_types
            // "7" and "9", j = 0 matches, the loop exits and mem_type is "1".
            for (int j = 0; j < length_two; j++) {
                if (member_ids[i].equals(member_types[j])) {
                    check = true;
                    j = 100000;
                } else {
                    check = false;
                }

            }
            if (check == true) {
                params.put("member_ids" + "[" + i + "][" + "mem_type" + "]", "1");
            } else {
                params.put("member_ids" + "[" + i + "][" + "mem_type" + "]", "0");
            }
        }

        params.put("sched_type", sched_type);
        params.put("sched_value", sched_value);
        params.put("sched_dt", sched_dt);
        params.put("fromdate_time", fromdate_time);
        params.put("todate_time", todate_time);

        // The fragment passes itself as the listener, so the reply comes back to onSuccess or
        // onFailure carrying tag "1".
        new NetworkManager((Activity) getContext(), VisitTimeFragment.this, "1", Constant.HomeUrl, params, token);

    }


    /**
     * Sends UPDATE_VISIT under tag "5" for the id saved as "visit_id_after_adding" by the tag "1"
     * success branch; it carries the same visit fields as addVisit but no org_id.
     */
    private void updateVisit() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "UPDATE_VISIT");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("visit_id", PrefsManager.read("visit_id_after_adding", ""));
        params.put("foreign_id", "");
        params.put("foreign_type", "doctor");
        params.put("loc_id", loc_id);
        params.put("visit_title", visitFirstPageModelsDetails.get(0).visit_title);
        params.put("visit_desc", visitFirstPageModelsDetails.get(0).visit_desc);

        // As in addVisit, mem_type is "1" when the member id appears anywhere in member_types.
        for (int i = 0; i < member_ids.length; i++) {
            params.put("member_ids" + "[" + i + "][" + "id" + "]", member_ids[i]);
            // typed starts false for each member and can only turn true, so the loop needs no
            // early exit to give the same result as addVisit.
            boolean typed = false;
            for (String member_type : member_types) {
                if (member_ids[i].equals(member_type)) {
                    typed = true;
                }
            }
            if (typed) {
                params.put("member_ids" + "[" + i + "][" + "mem_type" + "]", "1");
            } else {
                params.put("member_ids" + "[" + i + "][" + "mem_type" + "]", "0");

            }
        }

        params.put("sched_type", sched_type);
        params.put("sched_value", sched_value);
        params.put("sched_dt", sched_dt);
        params.put("fromdate_time", fromdate_time);
        params.put("todate_time", todate_time);

        new NetworkManager((Activity) getContext(), VisitTimeFragment.this, "5", Constant.HomeUrl, params, token);

    }

    /**
     * Tag "2" request; the organisation id is read again from preferences under the same key that
     * filled orgid.
     */
    void listAllDoctors() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LIST_ALL_DOCTORS");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", PrefsManager.read("orgid", ""));
        new NetworkManager((Activity) getContext(), VisitTimeFragment.this, "2", Constant.HomeUrl, params, token);

    }

    /**
     * Tag "3" request for the locations tied to one doctor; the reply replaces the location
     * spinner's items with locationListOfDoctors.
     */
    void getDoctorLocations(String doctor_id) {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DOC_PROC_GET_LOC");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("org_id", orgid);
        params.put("doctor_id", doctor_id);
        new NetworkManager((Activity) getContext(), VisitTimeFragment.this, "3", Constant.HomeUrl, params, token);

    }

    /**
     * Tag "4" request for every location of the organisation, sent with team_id "0" and without
     * whichapp; its reply fills locationListFromPlaces.
     */
    void getLocations() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_GET_LOC_BY_ORGID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("team_id", "0");
        params.put("org_id", orgid);
        new NetworkManager((Activity) mContext, VisitTimeFragment.this, "4", Constant.HomeUrl, params, token);

    }

    /**
     * Shares tag "5" with updateVisit, so its reply is handled by the same branch of onSuccess.
     */
    void getVisitDetails() {
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "GET_VISIT_DETAILS_BY_ID");
        params.put("userid", userid);
        params.put("plattype", Constant.plattype);
        params.put("'visit_id'", PrefsManager.read("visit_id_after_adding", ""));
        new NetworkManager((Activity) mContext, VisitTimeFragment.this, "5", Constant.HomeUrl, params, token);

    }


    /**
     * Dismisses the progress dialog for every reply, then branches on the tag set by the request:
     * "1" add, "2" doctors, "3" doctor locations, "4" organisation locations, "5" update. A
     * JSONException in any branch is printed and leaves the screen as it was.
     */
    @Override
    public void onSuccess(JSONObject result, String reyTag) {
        Log.e("PlanAddResponse", result.toString());
        dialog.dismiss();
        if (reyTag.equals("1")) {
            try {
                // rescode "1" is the only value treated as success; any other code shows the
                // server's message in an error dialog.
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();
                    // The new id is saved before the page changes so a later Next from this page,
                    // once "agenda_previous" is "True", updates this visit instead of adding
                    // another; a missing data.visit_id throws after the success toast has already
                    // been shown.
                    String visit_id = result.getJSONObject("data").getString("visit_id");
                    PrefsManager.write("visit_id_after_adding", visit_id);
                    // Builds a new model as a snapshot of both pages for the agenda step, copying
                    // the first page's fields and member arrays and taking dates, schedule, ids
                    // and weekday flags from this page's current state.
                    visitFirstPageModel = new VisitFirstPageModel();

                    visitFirstPageModel.visit_title = visitFirstPageModelsDetails.get(0).visit_title;
                    visitFirstPageModel.visit_desc = visitFirstPageModelsDetails.get(0).visit_desc;
                    visitFirstPageModel.teamid = visitFirstPageModelsDetails.get(0).teamid;
                    visitFirstPageModel.teamname = visitFirstPageModelsDetails.get(0).teamname;
                    visitFirstPageModel.checkBox = visitFirstPageModelsDetails.get(0).checkBox;


                    visitFirstPageModel.member_ids = new String[visitFirstPageModelsDetails.get(0).member_ids.length];
                    for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_ids.length; i++) {
                        visitFirstPageModel.member_ids[i] = visitFirstPageModelsDetails.get(0).member_ids[i];
                    }

                    visitFirstPageModel.member_types = new String[visitFirstPageModelsDetails.get(0).member_types.length];
                    for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_types.length; i++) {
                        visitFirstPageModel.member_types[i] = visitFirstPageModelsDetails.get(0).member_types[i];
                    }
                    visitFirstPageModel.fromDate = fromdate_time;
                    visitFirstPageModel.toDate = todate_time;
                    if (onDaysCB.isChecked()) {
                        visitFirstPageModel.onDaysCheck = "checked";
                    } else {
                        visitFirstPageModel.onDaysCheck = "un-checked";
                    }
                    if (sched_type.equals("2")) {
                        visitFirstPageModel.repeatSpinner = "Weekly";
                    } else if (sched_type.equals("1")) {
                        visitFirstPageModel.repeatSpinner = "Daily";
                    } else {
                        visitFirstPageModel.repeatSpinner = "";
                    }

                    visitFirstPageModel.endDate = sched_dt;
                    // Written as "location" in every case, so restoring from this model checks the
                    // location radio button and loads the organisation's locations.
                    visitFirstPageModel.visitType = "location";
                    visitFirstPageModel.doctorId = doctor_id;
                    visitFirstPageModel.locationId = loc_id;
                    if (mondayCB.isChecked()) {
                        visitFirstPageModel.monday = "1";
                    } else {
                        visitFirstPageModel.monday = "";
                    }
                    if (tuesdayCB.isChecked()) {
                        visitFirstPageModel.tuesday = "1";
                    } else {
                        visitFirstPageModel.tuesday = "";
                    }
                    if (wednesdayCB.isChecked()) {
                        visitFirstPageModel.wednesday = "1";
                    } else {
                        visitFirstPageModel.wednesday = "";
                    }
                    if (thursdayCB.isChecked()) {
                        visitFirstPageModel.thursday = "1";
                    } else {
                        visitFirstPageModel.thursday = "";
                    }
                    if (fridayCB.isChecked()) {
                        visitFirstPageModel.friday = "1";
                    } else {
                        visitFirstPageModel.friday = "";
                    }
                    if (saturdayCB.isChecked()) {
                        visitFirstPageModel.saturday = "1";
                    } else {
                        visitFirstPageModel.saturday = "";
                    }
                    if (sundayCB.isChecked()) {
                        visitFirstPageModel.sunday = "1";
                    } else {
                        visitFirstPageModel.sunday = "";
                    }

                    // The preferences record that a visit exists and reset "agenda_previous", so
                    // the next Next press on a fresh page adds again unless it is set to "True"
                    // elsewhere.
                    PrefsManager.write("visit_added", "True");
                    PrefsManager.write("agenda_previous", "false");
                    // A new list is assigned instead of changing the old one, so the caller's list
                    // keeps the model this page was created with.
                    visitFirstPageModelsDetails = new ArrayList<>();
                    visitFirstPageModelsDetails.add(visitFirstPageModel);

                    // Replaces this page with the agenda page in the same container and highlights
                    // the agenda step in the header.
                    fragment = new AgendaFragment(visitFirstPageModelsDetails);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.visit_fragment_place, fragment);
                    ft.commit();

                    visitBtn.setImageResource(R.drawable.visit);
                    visitIconTextView.setTextColor(Color.parseColor("#93979a"));
                    timeBtn.setImageResource(R.drawable.visit_time);
                    timeIconTextView.setTextColor(Color.parseColor("#93979a"));
                    agendaBtn.setImageResource(R.drawable.agenda_orange);
                    agendaIconTextView.setTextColor(Color.parseColor("#0C3999"));

                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }

            } catch (
                    JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else if (reyTag.equals("2")) {
            JSONArray dataList;
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    // The doctor list is rebuilt from scratch on every reply; with an empty data
                    // array only an error toast is shown and the spinner keeps its previous
                    // adapter.
                    list = new ArrayList<DoctorModel>();
                    dataList = result.getJSONArray("data");
                    if (dataList.length() < 1) {
                        Toasty.error(mContext, "No " + getString(R.string.doctor_text) + " found", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject obj = (JSONObject) dataList.get(i);
                            DoctorModel model = new DoctorModel();
                            model.doctorName = obj.getString("doctor_name");
                            model.doctor_id = obj.getString("doctor_id");
                            model.grade_title = obj.getString("grade_title");
                            model.speciality_title = obj.getString("speciality_title");
                            model.doctor_employee_id = obj.getString("doctor_employee_id");
                            list.add(model);

                            // If several doctors share the saved id, the last match sets
                            // doctor_index.
                            if (!visitFirstPageModelsDetails.get(0).doctorId.equals("")) {
                                if (model.doctor_id.equals(visitFirstPageModelsDetails.get(0).doctorId)) {
                                    doctor_index = i;
                                }
                            }

                        }
                        clinic_list = new ArrayList<String>();
                        clinic_list.add("Select " + getString(R.string.doctor_text));
                        for (DoctorModel doctor_list : list) {
                            clinic_list.add(doctor_list.doctorName);
                        }

                        ArrayAdapter<String> clinic_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, clinic_list);
                        clinic_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        clinic_adapter.notifyDataSetChanged();
                        doctor_spinner.setAdapter(clinic_adapter);
                        doctor_spinner.setTitle("Example: Dr. Alex Morgan");

                        // The selection event runs the doctor spinner listener, which requests
                        // that doctor's locations with tag "3"; clearing doctorId afterwards stops
                        // later doctor-list replies from selecting it again.
                        if (!visitFirstPageModelsDetails.get(0).doctorId.equals("")) {
                            // the first entry is the "Select" prompt
                            doctor_spinner.setSelection(doctor_index + 1);
                            visitFirstPageModelsDetails.get(0).doctorId = "";
                        }


                    }


                } else {
                    // A failed doctor lookup shows no message; the progress dialog is simply
                    // closed.
                    dialog.dismiss();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        } else if (reyTag.equals("3")) {

            JSONArray dataArray;
            JSONObject jobj = null;

            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    locationListOfDoctors = new ArrayList<LocationModel>();
                    dataArray = result.getJSONArray("data");
                    // With no locations the spinner holds only "No location" at position 0 and no
                    // prompt, so any selection leaves loc_id empty and locationListOfDoctors stays
                    // empty.
                    if (dataArray.length() < 1) {
                        List<String> location_adapterlist = new ArrayList<String>();
                        location_adapterlist.add("No location");
                        ArrayAdapter<String> location_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, location_adapterlist);
                        location_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        location_adapter.notifyDataSetChanged();
                        location_spinner.setAdapter(location_adapter);
                        location_spinner.setTitle("No location saved");

                    } else {
                        LocationModel model;
                        for (int j = 0; j < dataArray.length(); j++) {
                            model = new LocationModel();
                            jobj = (JSONObject) dataArray.get(j);
                            model.loc_id = jobj.getString("loc_id");
                            model.loclat = jobj.getString("loclat");
                            model.loclon = jobj.getString("loclon");
                            model.loctext = jobj.getString("loctext");
                            model.locdesc = jobj.getString("locdesc");
                            model.loctype = jobj.getString("loctype");
                            model.locsdt = jobj.getString("locsdt");
                            model.locudt = jobj.getString("locudt");
                            model.loc_city = jobj.getString("loc_city");
                            model.loc_area = jobj.getString("loc_area");
                            locationListOfDoctors.add(model);

                            if (!visitFirstPageModelsDetails.get(0).locationId.equals("")) {
                                if (model.loc_id.equals(visitFirstPageModelsDetails.get(0).locationId)) {
                                    location_index = j;
                                }
                            }
                        }
                        locationlistDoc = new ArrayList<String>();
                        locationlistDoc.add("Select location");
                        for (LocationModel item : locationListOfDoctors) {
                            locationlistDoc.add(item.loctext);
                        }

                        ArrayAdapter<String> location_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, locationlistDoc);
                        location_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        location_adapter.notifyDataSetChanged();
                        location_spinner.setAdapter(location_adapter);
                        location_spinner.setTitle("Example: D. Watson");

                        // Selects the restored location one row past its index because of the
                        // prompt, then clears locationId so later replies do not select it again.
                        if (!visitFirstPageModelsDetails.get(0).locationId.equals("")) {
                            location_spinner.setSelection(location_index + 1);
                            visitFirstPageModelsDetails.get(0).locationId = "";
                        }
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    locationListOfDoctors = new ArrayList<LocationModel>();
                    // Only the "No record found!" message builds the prompt plus a "No location"
                    // row backed by a placeholder model; every non-success reply ends in an error
                    // dialog with the server's message.
                    if (message.equals("No record found!")) {
                        LocationModel model = new LocationModel();
                        model.loctext = "No location";
                        locationListOfDoctors.add(0, model);

                        locationlistDoc = new ArrayList<String>();
                        locationlistDoc.add("Select location");
                        for (LocationModel item : locationListOfDoctors) {
                            locationlistDoc.add(item.loctext);
                        }

                        ArrayAdapter<String> location_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, locationlistDoc);
                        location_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        location_adapter.notifyDataSetChanged();
                        location_spinner.setAdapter(location_adapter);
                        location_spinner.setTitle("No location saved");
                    }
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else if (reyTag.equals("4")) {

            LocationModel model;
            JSONArray data, dataArray;
            JSONObject object;
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    locationListFromPlaces = new ArrayList<LocationModel>();
                    dataArray = result.getJSONArray("data");
                    // data is an array of arrays; the inner arrays are flattened in order into one
                    // list, which gives the spinner its row order.
                    for (int i = 0; i < dataArray.length(); i++) {

                        data = (JSONArray) dataArray.get(i);

                        for (int j = 0; j < data.length(); j++) {
                            model = new LocationModel();
                            object = (JSONObject) data.get(j);
                            model.loc_id = object.getString("loc_id");
                            model.sub_id = object.getString("sub_id");
                            model.org_id = object.getString("org_id");
                            model.mem_id = object.getString("mem_id");
                            model.team_id = object.getString("team_id");
                            model.loclat = object.getString("loclat");
                            model.loclon = object.getString("loclon");
                            model.loctext = object.getString("loctext");
                            model.locdesc = object.getString("locdesc");
                            model.loctype = object.getString("loctype");
                            model.locsdt = object.getString("locsdt");
                            model.locudt = object.getString("locudt");
                            model.loc_city = object.getString("loc_city");
                            model.loc_area = object.getString("loc_area");
                            locationListFromPlaces.add(model);

                            if (!visitFirstPageModelsDetails.get(0).locationId.equals("")) {
                                if (model.loc_id.equals(visitFirstPageModelsDetails.get(0).locationId)) {
                                    // The index is the flattened position: with inner arrays of 2
                                    // and 3 items, a match on the second item of the second array
                                    // makes the list size 4, so location_index is 3 and the
                                    // spinner selects position 4.
                                    location_index = locationListFromPlaces.size() - 1;
                                }
                            }

                        }
                    }

                    locationlistPlaces = new ArrayList<String>();
                    locationlistPlaces.add("Select location");
                    for (LocationModel item : locationListFromPlaces) {
                        locationlistPlaces.add(item.loctext);
                    }

                    ArrayAdapter<String> location_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, locationlistPlaces);
                    location_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    location_adapter.notifyDataSetChanged();
                    location_spinner.setAdapter(location_adapter);
                    location_spinner.setTitle("Example: D. Watson");

                    if (!visitFirstPageModelsDetails.get(0).locationId.equals("")) {
                        location_spinner.setSelection(location_index + 1);
                        visitFirstPageModelsDetails.get(0).locationId = "";
                    }

                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);

                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else if (reyTag.equals("5")) {  // for UPDATE_VISIT
            // Handles the UPDATE_VISIT reply like the add reply, except that the visit id is not
            // read from the response; the id already stored under "visit_id_after_adding" stays in
            // place.
            try {
                String rescode = result.getString("rescode");
                if (rescode.equals("1")) {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Toasty.success(mContext, message + " ", Toast.LENGTH_SHORT).show();

                    visitFirstPageModel = new VisitFirstPageModel();

                    visitFirstPageModel.visit_title = visitFirstPageModelsDetails.get(0).visit_title;
                    visitFirstPageModel.visit_desc = visitFirstPageModelsDetails.get(0).visit_desc;
                    visitFirstPageModel.teamid = visitFirstPageModelsDetails.get(0).teamid;
                    visitFirstPageModel.teamname = visitFirstPageModelsDetails.get(0).teamname;
                    visitFirstPageModel.checkBox = visitFirstPageModelsDetails.get(0).checkBox;


                    visitFirstPageModel.member_ids = new String[visitFirstPageModelsDetails.get(0).member_ids.length];
                    for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_ids.length; i++) {
                        visitFirstPageModel.member_ids[i] = visitFirstPageModelsDetails.get(0).member_ids[i];
                    }

                    visitFirstPageModel.member_types = new String[visitFirstPageModelsDetails.get(0).member_types.length];
                    for (int i = 0; i < visitFirstPageModelsDetails.get(0).member_types.length; i++) {
                        visitFirstPageModel.member_types[i] = visitFirstPageModelsDetails.get(0).member_types[i];
                    }
                    visitFirstPageModel.fromDate = fromdate_time;
                    visitFirstPageModel.toDate = todate_time;
                    if (onDaysCB.isChecked()) {
                        visitFirstPageModel.onDaysCheck = "checked";
                    } else {
                        visitFirstPageModel.onDaysCheck = "un-checked";
                    }
                    if (sched_type.equals("2")) {
                        visitFirstPageModel.repeatSpinner = "Weekly";
                    } else if (sched_type.equals("1")) {
                        visitFirstPageModel.repeatSpinner = "Daily";
                    } else {
                        visitFirstPageModel.repeatSpinner = "";
                    }

                    visitFirstPageModel.endDate = sched_dt;
                    visitFirstPageModel.visitType = "location";
                    visitFirstPageModel.doctorId = doctor_id;
                    visitFirstPageModel.locationId = loc_id;
                    if (mondayCB.isChecked()) {
                        visitFirstPageModel.monday = "1";
                    } else {
                        visitFirstPageModel.monday = "";
                    }
                    if (tuesdayCB.isChecked()) {
                        visitFirstPageModel.tuesday = "1";
                    } else {
                        visitFirstPageModel.tuesday = "";
                    }
                    if (wednesdayCB.isChecked()) {
                        visitFirstPageModel.wednesday = "1";
                    } else {
                        visitFirstPageModel.wednesday = "";
                    }
                    if (thursdayCB.isChecked()) {
                        visitFirstPageModel.thursday = "1";
                    } else {
                        visitFirstPageModel.thursday = "";
                    }
                    if (fridayCB.isChecked()) {
                        visitFirstPageModel.friday = "1";
                    } else {
                        visitFirstPageModel.friday = "";
                    }
                    if (saturdayCB.isChecked()) {
                        visitFirstPageModel.saturday = "1";
                    } else {
                        visitFirstPageModel.saturday = "";
                    }
                    if (sundayCB.isChecked()) {
                        visitFirstPageModel.sunday = "1";
                    } else {
                        visitFirstPageModel.sunday = "";
                    }

                    PrefsManager.write("visit_added", "True");
                    PrefsManager.write("agenda_previous", "false");
                    visitFirstPageModelsDetails = new ArrayList<>();
                    visitFirstPageModelsDetails.add(visitFirstPageModel);

                    fragment = new AgendaFragment(visitFirstPageModelsDetails);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.visit_fragment_place, fragment);
                    ft.commit();

                    visitBtn.setImageResource(R.drawable.visit);
                    visitIconTextView.setTextColor(Color.parseColor("#93979a"));
                    timeBtn.setImageResource(R.drawable.visit_time);
                    timeIconTextView.setTextColor(Color.parseColor("#93979a"));
                    agendaBtn.setImageResource(R.drawable.agenda_orange);
                    agendaIconTextView.setTextColor(Color.parseColor("#0C3999"));

                } else {
                    dialog.dismiss();
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the error text in a dialog, then closes the progress dialog, whichever request the tag
     * belongs to.
     */
    @Override
    public void onFailure(String error, String reyTag) {
        String errorr = error.toString();
        Utilss.showErrorDialog(mContext, errorr);
        dialog.dismiss();
    }
}
