/*
 * Shows a member's weekly shift plan and, on request, the details of one shift. When the view is
 * created it reads the member's ids and token from preferences, shows a blocking spinner and posts
 * a VIEW_APPLIED_SHIFT request. That reply, tagged "1", is folded into seven per-day strings of
 * shift names plus one shift id per day, and these fill the day text views. Tapping a day that has
 * shifts opens a dialog, stores the dialog's views in fields, then posts VIEW_SHIFT tagged "2";
 * that reply fills the dialog's header and its break list. Both replies come back through
 * onSuccess or onFailure, which branch on the tag and rely on the fields set by the earlier steps.
 */
package com.vallavik.whereworkssecurity.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Adapter.BreakListRecylerAdapter;
import com.vallavik.whereworkssecurity.Model.ShiftDetailsModel;
import com.vallavik.whereworkssecurity.Model.ShiftModel;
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
 * Acts as its own ResponseListner, so each request it builds reports back into onSuccess or
 * onFailure with the tag given when it was sent: "1" for the weekly list, "2" for one shift's
 * detail.
 */
public class ShiftsFrag extends Fragment implements ResponseListner {

    /**
     * Set only in onAttach, which the platform calls before onCreateView. The progress dialog,
     * toasts, error dialogs and the break adapter all use it.
     */
    private Context mContext;
    /**
     * These three belong to the detail dialog. They are rebuilt each time showShiftDetailDialog
     * runs and filled by the tag "2" handler, so they refer to the most recently opened dialog.
     */
    RecyclerView breaklistrecycler;
    BreakListRecylerAdapter breakListRecylerAdapter;
    ArrayList<ShiftDetailsModel> breaklist;

    /**
     * Read from preferences in onCreateView with "" as the default, so a value that was never
     * stored is sent to the server as an empty parameter.
     */
    String userid, token, orgid, parentTeamId,memberId;
    LinearLayoutManager llm;

    /**
     * The from/to views here and the five on the next line are bound inside the detail dialog, not
     * the fragment layout. They stay null until a dialog has been opened.
     */
    TextView  fromTextView, toTextView ,  mondayTextView,tuesdayTextView,wednesdayTextView,thursdayTextView,fridayTextView,saturdayTextView,sundayTextView;
    TextView shiftTypeTextView , nameTextView , roleTextView , breakNameTextView , breakDurationTextView;
    /**
     * Title labels beside each day's value. A title is turned orange only when its day has at
     * least one shift.
     */
    TextView mondaytitle,tuesdaytitle,wednesdaytitle,thursdaytitle,fridaytitle,saturdaytitle,sundaytile;

    /**
     * list holds the parsed tag "1" rows and list2 the parsed tag "2" shifts. Each is replaced
     * with a new list on every successful reply of its tag.
     */
    ArrayList<ShiftDetailsModel> list2;
    ArrayList<ShiftModel> list;
    /**
     * Comma-joined shift names per day, built by the tag "1" handler and reset to "" in
     * onCreateView. An empty string means the day has no shift.
     */
    String mondayShifts,tuesdayShifts,wednesdayShifts,thursdayShifts,fridayShifts,saturdayShifts,sundayShifts;
    /**
     * One shift id per day, passed to showShiftDetailDialog when the day is tapped. When several
     * shifts fall on the same day, the id of the last matching row is kept. The ids stay null
     * until a reply sets them.
     */
    String mondayShiftId,tuesdayShiftId,wedShiftId,thurShiftId,friShiftId,satShiftId,sunShiftId;

    /**
     * Spinner shown while the weekly list loads. It is dismissed at the start of onSuccess for
     * every tag, and in onFailure.
     */
    private ProgressDialog dialog;


    /**
     * Keeps the context before any view is built. onCreateView creates the progress dialog with
     * it, so it must already be set by then.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Runs setup in a fixed order: read the stored ids, reset the day strings, build the spinner,
     * send the weekly request, bind the day views and attach one click listener per day. The
     * returned layout holds only the week; shift details live in a separate dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the framework adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_shifts, container, false);


        token = PrefsManager.read("UserToken", "");
        userid = PrefsManager.read("UserId", "");
        orgid = PrefsManager.read("orgid", "");
        parentTeamId = PrefsManager.read("Parent_Team_ID", "");
        memberId = PrefsManager.read("org_member_id", "");

        // The tag "1" handler appends to these strings. They must start empty each time the view
        // is created, or names from an earlier load would be repeated.
        mondayShifts = "";
        tuesdayShifts = "";
        wednesdayShifts = "";
        thursdayShifts = "";
        fridayShifts = "";
        saturdayShifts = "";
        sundayShifts = "";

        // Not cancelable, so the user cannot dismiss the spinner. Only a server reply or a failure
        // closes it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The request is sent before the day views below are looked up. The tag "1" handler writes
        // into those views, so they must be assigned by the time the reply is handled.
        getAppliedShifts();

        mondayTextView = (TextView) rootView.findViewById(R.id.mondayTextView);
        mondaytitle = (TextView) rootView.findViewById(R.id.mondaytitle);

        tuesdayTextView = (TextView) rootView.findViewById(R.id.tuesdayTextView);
        tuesdaytitle = (TextView) rootView.findViewById(R.id.tuesdaytitle);

        wednesdayTextView = (TextView) rootView.findViewById(R.id.wednesdayTextView);
        wednesdaytitle = (TextView) rootView.findViewById(R.id.wednesdaytitle);

        thursdayTextView = (TextView) rootView.findViewById(R.id.thursdayTextView);
        thursdaytitle = (TextView) rootView.findViewById(R.id.thursdaytitle);

        fridayTextView = (TextView) rootView.findViewById(R.id.fridayTextView);
        fridaytitle = (TextView) rootView.findViewById(R.id.fridaytitle);

        saturdayTextView = (TextView) rootView.findViewById(R.id.saturdayTextView);
        saturdaytitle = (TextView) rootView.findViewById(R.id.saturdaytitle);

        sundayTextView = (TextView) rootView.findViewById(R.id.sundayTextView);
        sundaytile = (TextView) rootView.findViewById(R.id.sundaytile);



        // Every day listener follows the same rule. If the view shows the "No shift" placeholder
        // or the text "null", it disables itself so later taps do nothing and shows a toast.
        // Otherwise it opens the detail dialog for that day's stored id. Example: Monday shows
        // "Morning, Night" and mondayShiftId holds Night's id, so the dialog loads Night.
        mondayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The placeholder set by onSuccess also serves as the empty marker here. The
                // string must stay identical in both places for this check to work.
                if(mondayTextView.getText().toString().equals("No shift"))
                {
                    mondayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(mondayTextView.getText().toString().equals("null"))
                {
                    mondayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // mondayShiftId was set by the tag "1" handler. It holds only one id, even
                    // when the text lists several shifts.
                    showShiftDetailDialog(mondayShiftId);
                }

            }
        });


        // Same rule as Monday, using tuesdayShiftId.
        tuesdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(tuesdayTextView.getText().toString().equals("No shift"))
                {
                    tuesdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(tuesdayTextView.getText().toString().equals("null"))

                {
                    tuesdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(tuesdayShiftId);
                }

            }
        });

        // Same rule as Monday; the id field for this day is wedShiftId.
        wednesdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(wednesdayTextView.getText().toString().equals("No shift"))
                {
                    wednesdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(wednesdayTextView.getText().toString().equals("null"))
                {
                    wednesdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(wedShiftId);
                }

            }
        });

        // Same rule as Monday; the id field for this day is thurShiftId.
        thursdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(thursdayTextView.getText().toString().equals("No shift"))
                {
                    thursdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(thursdayTextView.getText().toString().equals("null"))
                {
                    thursdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(thurShiftId);
                }

            }
        });

        // Same rule as Monday; the id field for this day is friShiftId.
        fridayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(fridayTextView.getText().toString().equals("No shift"))
                {
                    fridayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(fridayTextView.getText().toString().equals("null"))
                {
                    fridayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(friShiftId);
                }

            }
        });

        // Same rule as Monday; the id field for this day is satShiftId.
        saturdayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(saturdayTextView.getText().toString().equals("No shift"))
                {
                    saturdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(saturdayTextView.getText().toString().equals("null"))
                {
                    saturdayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(satShiftId);
                }

            }
        });

        // Same rule as Monday; the id field for this day is sunShiftId.
        sundayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(sundayTextView.getText().toString().equals("No shift"))
                {
                    sundayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else if(sundayTextView.getText().toString().equals("null"))
                {
                    sundayTextView.setEnabled(false);
                    Toast.makeText(mContext, "No data to be shown", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showShiftDetailDialog(sunShiftId);
                }

            }
        });


        return rootView;
    }

    /**
     * Builds the VIEW_SHIFT request for one shift and sends it under tag "2". It is only called
     * from showShiftDetailDialog, after the dialog views exist, and it does not show the progress
     * spinner.
     */
    private void viewShift(String shiftId) {
        Map<String, String> temp = new HashMap<String, String>();
        temp.put("process", "VIEW_SHIFT");
        temp.put("userid", userid);
        temp.put("plattype", Constant.plattype);
        temp.put("shiftid", shiftId);


        // The manager object is not kept. The reply is handled in this fragment's onSuccess or
        // onFailure under tag "2".
        NetworkManager manager = new NetworkManager(getActivity(), this, "2", Constant.HomeUrl, temp, token);
    }

    /**
     * Shows the spinner, then asks for the shifts applied to this member within their organisation
     * and parent team, under tag "1".
     */
    private void getAppliedShifts() {
        dialog.show();
        Map<String, String> temp = new HashMap<String, String>();
        temp.put("process", "VIEW_APPLIED_SHIFT");
        temp.put("userid", userid);
        temp.put("plattype", Constant.plattype);
        temp.put("orgid", orgid);
        temp.put("team_id", parentTeamId);
        temp.put("memberid", memberId);
        NetworkManager manager = new NetworkManager(getActivity(), this, "1", Constant.HomeUrl, temp, token);
    }


    /**
     * Inflates a fresh detail layout, stores its views in the fragment's fields, shows the dialog
     * and only then requests the shift. The tag "2" handler fills whichever views the fields point
     * to when the reply arrives, so if a second dialog opens before the first reply lands, that
     * reply fills the newer dialog.
     */
    private void showShiftDetailDialog(String shiftId) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // A null parent is passed because the layout is handed to AlertDialog through setView, and
        // the dialog provides the container.
        View subView = inflater.inflate(R.layout.shift_detail_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(subView);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        shiftTypeTextView = (TextView) subView.findViewById(R.id.shiftTypeTextView);
        fromTextView = (TextView) subView.findViewById(R.id.fromTextView);
        nameTextView = (TextView) subView.findViewById(R.id.nameTextView);
        toTextView = (TextView) subView.findViewById(R.id.toTextView);
        roleTextView = (TextView) subView.findViewById(R.id.roleTextView);
        breakNameTextView = (TextView) subView.findViewById(R.id.breakNameTextView);
        breakDurationTextView = (TextView) subView.findViewById(R.id.breakDurationTextView);

        // A new layout manager is made for each dialog, because a layout manager can be attached
        // to only one RecyclerView at a time.
        llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        breaklistrecycler = (RecyclerView) subView.findViewById(R.id.breakRecycler);
        breaklistrecycler.setLayoutManager(llm);


        // The button only dismisses the dialog; it sends nothing to the server.
        final Button saveBtn = (Button) subView.findViewById(R.id.saveBtn);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        // Shown before the request, so the user sees the layout's default content until the detail
        // arrives.
        alertDialog.show();

        // the dialog's views are filled in when the "2" response arrives
        viewShift(shiftId);

    }


    /**
     * Dispatches on the tag given when the request was sent. A JSONException inside a tag branch
     * is printed and the views keep their current content. The outer catch covers the message
     * lookup in the fallback branch.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onSuccess(JSONObject result, String tag) {


        Log.e("ShiftFrag",result.toString());
        // Called for every tag, including "2", for which the spinner was never shown.
        dialog.dismiss();
        try {
            if (tag.equals("1")) {
                try {
                    String data = result.getString("rescode");

                    // A rescode of "1" marks a successful reply. Any other value shows "No shift"
                    // for every day.
                    if (data.equals("1")) {


                        list = new ArrayList<>();


                        JSONArray array = result.getJSONArray("data");

                        // Each listed key is read with getString, which throws JSONException if
                        // the key is absent. One bad row abandons the whole parse, and the day
                        // views are left untouched.
                        for (int i = 0; i < array.length(); i++) {
                            ShiftModel model = new ShiftModel();
                            JSONObject obj = array.getJSONObject(i);

                            model.shift_group_id = obj.getString("shift_group_id");
                            model.shift_org_id = obj.getString("shift_org_id");
                            model.shift_id = obj.getString("shift_id");
                            model.no_of_breaks = obj.getString("no_of_breaks");
                            model.shift_group_mem = obj.getString("shift_group_mem");
                            model.shift_group_team = obj.getString("shift_group_team");
                            model.shift_loc_id = obj.getString("shift_loc_id");
                            model.shift_loc_radius = obj.getString("shift_loc_radius");
                            model.shift_enforce_loc = obj.getString("shift_enforce_loc");
                            model.shift_group_sdt = obj.getString("shift_group_sdt");
                            model.shift_group_udt = obj.getString("shift_group_udt");
                            model.shift_group_status = obj.getString("shift_group_status");
                            model.shift_name = obj.getString("shift_name");
                            model.shift_desc = obj.getString("shift_desc");
                            model.shift_start_time = obj.getString("shift_start_time");
                            model.shift_end_time = obj.getString("shift_end_time");
                            model.shift_sun = obj.getString("shift_sun");
                            model.shift_mon = obj.getString("shift_mon");
                            model.shift_tue = obj.getString("shift_tue");
                            model.shift_wed = obj.getString("shift_wed");
                            model.shift_thu = obj.getString("shift_thu");
                            model.shift_fri = obj.getString("shift_fri");
                            model.shift_sat = obj.getString("shift_sat");
                            model.org_timezone = obj.getString("org_timezone");
                            model.applied_to = obj.getString("applied_to");
                            model.applied_to_name = obj.getString("applied_to_name");

                            list.add(model);
                        }

                        // Folds the rows into per-day summaries. A row counts for a day when that
                        // day's flag is "1" and its name is neither empty nor "null", the text
                        // getString returns for a JSON null. Names are joined with ", " in row
                        // order, and the day's id is overwritten by each match. Example: row A has
                        // shift_mon and shift_tue set to "1" and row B only shift_mon; Monday
                        // becomes "A, B" with B's id, and Tuesday becomes "A" with A's id.
                        for (int x = 0; x < list.size(); x++) {
                            if(list.get(x).shift_mon.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                mondayShiftId = list.get(x).shift_id;

                                // An empty string means no earlier match for this day, so the
                                // first name is stored without a leading separator.
                                if(!mondayShifts.equals(""))
                                {
                                    mondayShifts = mondayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    mondayShifts = list.get(x).shift_name ;
                                }


                            }

                            // Same test and join as Monday, driven by shift_tue.
                            if(list.get(x).shift_tue.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                tuesdayShiftId = list.get(x).shift_id;

                                if(!tuesdayShifts.equals(""))
                                {
                                    tuesdayShifts = tuesdayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    tuesdayShifts = list.get(x).shift_name;
                                }


                            }

                            // Same test and join, driven by shift_wed and stored in wedShiftId.
                            if(list.get(x).shift_wed.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                wedShiftId = list.get(x).shift_id;

                                if(!wednesdayShifts.equals(""))
                                {
                                    wednesdayShifts = wednesdayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    wednesdayShifts = list.get(x).shift_name;
                                }


                            }

                            if(list.get(x).shift_thu.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                thurShiftId = list.get(x).shift_id;

                                if(!thursdayShifts.equals(""))
                                {
                                    thursdayShifts = thursdayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    thursdayShifts = list.get(x).shift_name;
                                }


                            }


                            if(list.get(x).shift_fri.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                friShiftId = list.get(x).shift_id;

                                if(!fridayShifts.equals(""))
                                {
                                    fridayShifts = fridayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    fridayShifts = list.get(x).shift_name;
                                }


                            }

                            if(list.get(x).shift_sat.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                satShiftId = list.get(x).shift_id;

                                if(!saturdayShifts.equals(""))
                                {
                                    saturdayShifts = saturdayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    saturdayShifts = list.get(x).shift_name;
                                }


                            }

                            // Sunday is tested last in the loop, but each day is independent of
                            // the others, so the order of these blocks does not change the result.
                            if(list.get(x).shift_sun.equals("1") && !list.get(x).shift_name.equals("") && !list.get(x).shift_name.equals(null) && !list.get(x).shift_name.equals("null"))
                            {
                                sunShiftId = list.get(x).shift_id;

                                if(!sundayShifts.equals(""))
                                {
                                    sundayShifts = sundayShifts + ", "+ list.get(x).shift_name;
                                }
                                else
                                {
                                    sundayShifts = list.get(x).shift_name;
                                }


                            }

                        }
                        // Each day is written in its own try block, so a NullPointerException on
                        // one day still lets the remaining days be written. A day with names gets
                        // them as its text and an orange title. An empty day gets the "No shift"
                        // placeholder that the click listeners check for.
                        try
                        {
                            if(!mondayShifts.equals(""))
                            {
                                mondayTextView.setText(mondayShifts);
                                mondaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                mondayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            // The fallback writes the same placeholder, so a day that failed here
                            // behaves like an empty day when tapped.
                            mondayTextView.setText("No shift");
                        }

                        try{
                            if(!tuesdayShifts.equals(""))
                            {
                                tuesdayTextView.setText(tuesdayShifts);
                                tuesdaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                tuesdayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            tuesdayTextView.setText("No shift");
                        }


                        try
                        {
                            if(!wednesdayShifts.equals(""))
                            {
                                wednesdayTextView.setText(wednesdayShifts);
                                wednesdaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                wednesdayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            wednesdayTextView.setText("No shift");
                        }


                        try
                        {
                            if(!thursdayShifts.equals(""))
                            {
                                thursdayTextView.setText(thursdayShifts);
                                thursdaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                thursdayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            thursdayTextView.setText("No shift");
                        }



                        try
                        {
                            if(!fridayShifts.equals(""))
                            {
                                fridayTextView.setText(fridayShifts);
                                fridaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                fridayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            fridayTextView.setText("No shift");
                        }



                        try
                        {
                            if(!saturdayShifts.equals(""))
                            {
                                saturdayTextView.setText(saturdayShifts);
                                saturdaytitle.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                saturdayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            saturdayTextView.setText("No shift");
                        }



                        try
                        {
                            if(!sundayShifts.equals(""))
                            {
                                sundayTextView.setText(sundayShifts);
                                sundaytile.setTextColor(Color.parseColor("#ff6801"));
                            }
                            else
                            {
                                sundayTextView.setText("No shift");
                            }
                        }catch (NullPointerException ex)
                        {
                            sundayTextView.setText("No shift");
                        }



                    }else
                    {
                        // These placeholders make every day's listener show the toast instead of
                        // opening a dialog.
                        mondayTextView.setText("No shift");
                        tuesdayTextView.setText("No shift");
                        wednesdayTextView.setText("No shift");
                        thursdayTextView.setText("No shift");
                        fridayTextView.setText("No shift");
                        saturdayTextView.setText("No shift");
                        sundayTextView.setText("No shift");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else if (tag.equals("2")) {
                try {
                    String data = result.getString("rescode");

                    // For any rescode other than "1", nothing is changed, so the open dialog keeps
                    // its layout's default content.
                    if (data.equals("1")) {


                        list2 = new ArrayList<>();
                        // Breaks from every returned shift go into one flat list, while only the
                        // first shift fills the header views. Example: two shifts with two and one
                        // breaks give three rows in the recycler, plus the first shift's name and
                        // times.
                        breaklist = new ArrayList<ShiftDetailsModel>();

                        JSONArray array = result.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            ShiftDetailsModel model = new ShiftDetailsModel();
                            JSONObject obj = array.getJSONObject(i);

                            model.shift_id = obj.getString("shift_id");
                            model.shift_org_id = obj.getString("shift_org_id");
                            model.shift_writer_id = obj.getString("shift_writer_id");
                            model.shift_writer_name = obj.getString("shift_writer_name");
                            model.shift_name = obj.getString("shift_name");
                            model.shift_desc = obj.getString("shift_desc");
                            model.shift_start_time = obj.getString("shift_start_time");
                            model.shift_end_time = obj.getString("shift_end_time");
                            model.shift_status = obj.getString("shift_status");
                            model.shift_create_dtm = obj.getString("shift_create_dtm");
                            model.shift_update_dtm = obj.getString("shift_update_dtm");

                            // A missing shift_breaks array throws JSONException, and the dialog is
                            // not filled.
                            JSONArray jsonArray = obj.getJSONArray("shift_breaks");

                            for (int k = 0; k < jsonArray.length(); k++) {

                                ShiftDetailsModel model1 = new ShiftDetailsModel();
                                JSONObject object = jsonArray.getJSONObject(k);
                                model1.break_id = object.getString("break_id");
                                model1.break_name = object.getString("break_name");
                                model1.break_desc = object.getString("break_desc");
                                model1.is_paid = object.getString("is_paid");
                                model1.break_start_time = object.getString("break_start_time");
                                model1.break_end_time = object.getString("break_end_time");
                                model1.break_duration = object.getString("break_duration");
                                model1.break_status = object.getString("break_status");
                                model1.break_sdt = object.getString("break_sdt");

                                breaklist.add(model1);
                            }

                            list2.add(model);
                        }


                        // The header comes from the first parsed shift only.
                        shiftTypeTextView.setText(list2.get(0).shift_name);
                        fromTextView.setText(list2.get(0).shift_start_time);
                        nameTextView.setText(list2.get(0).shift_writer_name);
                        toTextView.setText(list2.get(0).shift_end_time);
                        // Hidden because no role is parsed from this reply.
                        roleTextView.setVisibility(View.GONE);
                        // A new adapter over the fresh breaklist replaces any adapter set earlier
                        // on this dialog's recycler.
                        breakListRecylerAdapter = new BreakListRecylerAdapter(mContext, breaklist);
                        breaklistrecycler.setAdapter(breakListRecylerAdapter);

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                // Any other tag is treated as an error reply, and its message is shown in a
                // dialog. If the message key is missing, control falls to the outer catch and
                // nothing is shown.
                String message = result.getString("message");
                Utilss.showErrorDialog(mContext, message);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the failure text in an error dialog and closes the spinner, for either tag. For a
     * failed tag "2" request, the open detail dialog keeps its default content.
     */
    @Override
    public void onFailure(String result, String tag) {
        String data = null;


        data = result.toString();
        Utilss.showErrorDialog(mContext,data);
        dialog.dismiss();
    }
}
