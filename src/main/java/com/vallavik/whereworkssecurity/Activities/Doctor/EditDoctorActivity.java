/*
 * Hosts three editing tabs (doctor details, location and timing) in a single fragment container. A
 * click on a tab swaps in that tab's fragment and restyles the icons. onCreate resets the three
 * "added" flags on a fresh start, reads the doctor list from the intent and wires the tabs.
 * setHomeFrag picks the first tab from the Location_Deleted and Timing_Deleted preferences and
 * clears the flag it used. fragmentChange only changes icons and colours and never touches
 * fragments, so each caller pairs it with a matching transaction.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.EditDoctorFragment;
import com.vallavik.whereworkssecurity.Fragments.EditLocationFragment;
import com.vallavik.whereworkssecurity.Fragments.EditTimingFragment;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class EditDoctorActivity extends AppCompatActivity {

    /**
     * Public so other code holding this activity can restyle the tab icons and labels.
     */
    public ImageView doctorBtn,locationBtn,timingBtn;
    public TextView doctorIconTextView,locationIconTextView,timingIconTextView;
    LinearLayout editdoctorLayoutBtn,editlocationLayoutBtn,edittimingLayoutBtn;
    /**
     * Doctor list from the intent extra "OBJ", passed on only to EditDoctorFragment.
     */
    ArrayList<DoctorModel> docQualificationsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_doctor);

        // These flags are reset to "false" every time the screen is newly created (not on
        // recreation).
        if (savedInstanceState == null) {
            PrefsManager.write("doctor_added", "false");
            PrefsManager.write("location_added", "false");
            PrefsManager.write("timing_added", "false");
        }

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Doctor Edit");


        Intent intent = getIntent();
        if (intent != null) {
            docQualificationsList = new ArrayList<>();
            docQualificationsList = (ArrayList<DoctorModel>) intent.getSerializableExtra("OBJ");
        }

        editdoctorLayoutBtn = (LinearLayout)findViewById(R.id.editdoctorLayoutBtn);
        editlocationLayoutBtn = (LinearLayout)findViewById(R.id.editlocationLayoutBtn);
        edittimingLayoutBtn = (LinearLayout)findViewById(R.id.edittimingLayoutBtn);
        doctorBtn = (ImageView)findViewById(R.id.doctorBtn);
        locationBtn = (ImageView)findViewById(R.id.locationBtn);
        timingBtn = (ImageView)findViewById(R.id.timingBtn);
        doctorIconTextView = (TextView)findViewById(R.id.doctorIconTextView);
        locationIconTextView = (TextView)findViewById(R.id.locationIconTextView);
        timingIconTextView = (TextView)findViewById(R.id.timingIconTextView);

        editdoctorLayoutBtn.setOnClickListener(new MyButtonListner());
        editlocationLayoutBtn.setOnClickListener(new MyButtonListner());
        edittimingLayoutBtn.setOnClickListener(new MyButtonListner());

        // After recreation, the fragment manager has already restored the shown fragment, so only
        // the tab highlight is rebuilt from its type; anything other than a timing or location
        // fragment counts as tab 1.
        if (savedInstanceState == null) {
            setHomeFrag();
        } else {
            Fragment current = getFragmentManager().findFragmentById(R.id.doctor_fragment_place);
            fragmentChange(current instanceof EditTimingFragment ? 3 : current instanceof EditLocationFragment ? 2 : 1);
        }
    }

    /**
     * Location_Deleted is checked before Timing_Deleted, and only the exact text "True" matches;
     * for example, with both set, the location tab opens and Timing_Deleted stays "True" for the
     * next fresh start.
     */
    private void setHomeFrag() {
        String locDel = PrefsManager.read("Location_Deleted", "");
        if (locDel.equals("True")) {
            EditLocationFragment fragment = new EditLocationFragment();
            FragmentTransaction t = getFragmentManager().beginTransaction();
            t.replace(R.id.doctor_fragment_place, fragment);
            t.commit();

            // Reset to "False" so the next fresh start does not reopen this tab.
            PrefsManager.write("Location_Deleted", "False");
            fragmentChange(2);
        }else {
            String timDel = PrefsManager.read("Timing_Deleted", "");
            if (timDel.equals("True")) {
                EditTimingFragment fragment = new EditTimingFragment();
                FragmentTransaction t = getFragmentManager().beginTransaction();
                t.replace(R.id.doctor_fragment_place, fragment);
                t.commit();

                PrefsManager.write("Timing_Deleted", "False");
                fragmentChange(3);
            }else {
                FragmentManager myFragmentManager = getFragmentManager();
                EditDoctorFragment fragment = new EditDoctorFragment();
                FragmentTransaction t = myFragmentManager.beginTransaction();
                // Only the doctor fragment receives the list, under the same "OBJ" key used in the
                // intent.
                Bundle objBundle = new Bundle();
                objBundle.putSerializable("OBJ", docQualificationsList);
                fragment.setArguments(objBundle);
                t.replace(R.id.doctor_fragment_place, fragment);
                t.commit();
                fragmentChange(1);
            }
        }
    }

    /**
     * 1, 2 and 3 mean doctor, location and timing; the chosen tab gets its highlighted icon and
     * #0C3999 text, and the others get plain icons and #93979a. Any other value leaves every icon
     * unchanged.
     */
    public void fragmentChange(Integer cc){
        if (cc == 1) {
            doctorBtn.setImageResource(R.drawable.doctor_for_fragment_orange);
            doctorIconTextView.setTextColor(Color.parseColor("#0C3999"));
            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));
            timingBtn.setImageResource(R.drawable.clock_doc);
            timingIconTextView.setTextColor(Color.parseColor("#93979a"));
        }
        else if (cc == 2) {
            doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
            doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
            timingBtn.setImageResource(R.drawable.clock_doc);
            timingIconTextView.setTextColor(Color.parseColor("#93979a"));
        } else if (cc == 3) {
            doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
            doctorIconTextView.setTextColor(Color.parseColor("#93979a"));
            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));
            timingBtn.setImageResource(R.drawable.clock_hover);
            timingIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }

    /**
     * One listener type serves all three tab layouts and dispatches on the clicked view's id; each
     * click builds a new fragment instance, even for the tab already shown.
     */
    private class MyButtonListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.editdoctorLayoutBtn:
                    // A fresh bundle is built on each click so the new doctor fragment gets the
                    // list, as it does in setHomeFrag.
                    Bundle objBundle = new Bundle();
                    objBundle.putSerializable("OBJ", docQualificationsList);
                    EditDoctorFragment fragment = new EditDoctorFragment();
                    fragment.setArguments(objBundle);
                    FragmentTransaction t = getFragmentManager().beginTransaction();
                    t.replace(R.id.doctor_fragment_place, fragment);
                    t.commit();
                    fragmentChange(1);
                    break;
                case R.id.editlocationLayoutBtn:
                    EditLocationFragment fragment2 = new EditLocationFragment();
                    FragmentTransaction t2 = getFragmentManager().beginTransaction();
                    t2.replace(R.id.doctor_fragment_place, fragment2);
                    t2.commit();
                    fragmentChange(2);
                    break;
                case R.id.edittimingLayoutBtn:
                    // The timing tab, like the location tab, receives no arguments.
                    EditTimingFragment fragment3 = new EditTimingFragment();
                    FragmentTransaction t3 = getFragmentManager().beginTransaction();
                    t3.replace(R.id.doctor_fragment_place, fragment3);
                    t3.commit();
                    fragmentChange(3);
                    break;

            }
        }
    }
}
