/*
 * Hosts a three-step add flow (doctor, location, timing) in one fragment container, switched by
 * three tab buttons. A tab opens its fragment only when a preference flag reads "true": location
 * needs doctor_added, timing needs location_added, and the doctor tab needs timing_added. This
 * means the first step can be reopened only after the last one is done. A blocked tap shows a
 * tooltip under that tab instead. fragmentChange repaints the tab icons and labels to mark the
 * current step, after each fragment switch and after recreation.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.DoctorFragment;
import com.vallavik.whereworkssecurity.Fragments.LocationFragment;
import com.vallavik.whereworkssecurity.Fragments.TimingFragment;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class AddDoctorActivity extends AppCompatActivity {

    /**
     * The containers receive the clicks; the icons and labels inside them are restyled by
     * fragmentChange.
     */
    public LinearLayout doctorLayoutBtn, locationLayoutBtn, timingLayoutBtn;
    public ImageView doctorBtn, locationBtn, timingBtn;
    public TextView doctorIconTextView, locationIconTextView, timingIconTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor);
        // All three flags are set to "false" on each new start (not on recreation), so a new add
        // flow begins with the location and timing tabs locked.
        if (savedInstanceState == null) {
            PrefsManager.write("doctor_added", "false");
            PrefsManager.write("location_added", "false");
            PrefsManager.write("timing_added", "false");
        }

        ImageView mainBack = findViewById(R.id.arrow);
        mainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Doctor Add");

        doctorLayoutBtn = findViewById(R.id.doctorLayoutBtn);
        locationLayoutBtn = findViewById(R.id.locationLayoutBtn);
        timingLayoutBtn = findViewById(R.id.timingLayoutBtn);
        doctorBtn = findViewById(R.id.doctorBtn);
        locationBtn = findViewById(R.id.locationBtn);
        timingBtn = findViewById(R.id.timingBtn);
        doctorIconTextView = findViewById(R.id.doctorIconTextView);
        locationIconTextView = findViewById(R.id.locationIconTextView);
        timingIconTextView = findViewById(R.id.timingIconTextView);

        doctorLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());
        timingLayoutBtn.setOnClickListener(new MyButtonListner());

        // Only a first start adds DoctorFragment. On recreation the fragment manager has already
        // restored the previous fragment, and replacing it would throw away the current step.
        if (savedInstanceState == null) {
            setHomeFrag();
        } else {
            // The highlight is recomputed from the restored fragment: TimingFragment gives 3,
            // LocationFragment gives 2, and anything else, including an empty container, gives 1.
            Fragment current = getFragmentManager().findFragmentById(R.id.doctor_fragment_place);
            fragmentChange(current instanceof TimingFragment ? 3 : current instanceof LocationFragment ? 2 : 1);
        }


    }

    /**
     * Uses the framework fragment manager, so the fragments placed here are android.app.Fragment
     * instances.
     */
    private void setHomeFrag() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment homrFrag = new DoctorFragment();
        ft.replace(R.id.doctor_fragment_place, homrFrag);
        ft.commit();

        fragmentChange(1);

    }

    /**
     * One listener class serves all three tabs and dispatches on the clicked view's id. It holds
     * no state, so the three instances behave identically.
     */
    private class MyButtonListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.doctorLayoutBtn:
                    // The doctor step is gated on timing_added rather than doctor_added, so it
                    // stays locked until the timing step has been marked "true".
                    if (PrefsManager.read("timing_added", "").equals("true")) {
                        Fragment athFrag_doctor = new DoctorFragment();
                        FragmentTransaction ft_doctorFragment = getFragmentManager().beginTransaction();
                        ft_doctorFragment.replace(R.id.doctor_fragment_place, athFrag_doctor);
                        // commit() only schedules the replacement; the tab highlight is updated
                        // immediately instead of waiting for it.
                        ft_doctorFragment.commit();
                        fragmentChange(1);
                    } else {

                        PrefsManager.read("timing_added", "");
                        // The tooltip is anchored to the tapped tab and closes on tap or cancel;
                        // no flag or fragment changes.
                        Tooltip.Builder tooltipOthers = new Tooltip.Builder(doctorLayoutBtn);
                        tooltipOthers.setText("Kindly first complete adding full information");
                        tooltipOthers.setBackgroundColor(Color.parseColor("#ff6801"));
                        tooltipOthers.setTextColor(Color.parseColor("#FFFFFF"));
                        tooltipOthers.setCornerRadius(8f);
                        tooltipOthers.setDismissOnClick(true);
                        tooltipOthers.setCancelable(true);
                        tooltipOthers.setGravity(Gravity.BOTTOM);
                        tooltipOthers.show();
                    }
                    break;

                case R.id.locationLayoutBtn:
                    // Location opens once the doctor step is marked "true"; the tooltip in the
                    // else branch looks the same as those on the other tabs.
                    if (PrefsManager.read("doctor_added", "").equals("true")) {
                        Fragment athFrag_Location = new LocationFragment();
                        FragmentTransaction ft_athleteIncome = getFragmentManager().beginTransaction();
                        ft_athleteIncome.replace(R.id.doctor_fragment_place, athFrag_Location);
                        ft_athleteIncome.commit();
                        fragmentChange(2);

                    } else {
                        PrefsManager.read("timing_added", "");
                        Tooltip.Builder tooltip = new Tooltip.Builder(locationLayoutBtn);
                        tooltip.setText("Kindly first complete adding full information");
                        tooltip.setBackgroundColor(Color.parseColor("#ff6801"));
                        tooltip.setTextColor(Color.parseColor("#FFFFFF"));
                        tooltip.setCornerRadius(8f);
                        tooltip.setDismissOnClick(true);
                        tooltip.setCancelable(true);
                        tooltip.setGravity(Gravity.BOTTOM);
                        tooltip.show();
                    }
                    break;

                case R.id.timingLayoutBtn:
                    // Timing opens only after the location step is marked "true", which also
                    // requires the doctor step before it.
                    if (PrefsManager.read("location_added", "").equals("true")) {
                        Fragment athFrag_timing = new TimingFragment();
                        FragmentTransaction ft_athleteBio = getFragmentManager().beginTransaction();
                        ft_athleteBio.replace(R.id.doctor_fragment_place, athFrag_timing);
                        ft_athleteBio.commit();
                        fragmentChange(3);

                    } else {

                        PrefsManager.read("timing_added", "");
                        Tooltip.Builder tooltipOthers = new Tooltip.Builder(timingLayoutBtn);
                        tooltipOthers.setText("Kindly first complete adding full information");
                        tooltipOthers.setBackgroundColor(Color.parseColor("#ff6801"));
                        tooltipOthers.setTextColor(Color.parseColor("#FFFFFF"));
                        tooltipOthers.setCornerRadius(8f);
                        tooltipOthers.setDismissOnClick(true);
                        tooltipOthers.setCancelable(true);
                        tooltipOthers.setGravity(Gravity.BOTTOM);
                        tooltipOthers.show();
                    }
                    break;


            }
        }
    }

    /**
     * Highlights tab num (1 doctor, 2 location, 3 timing) with its active drawable and the #0C3999
     * label color, and greys the other two with #93979a. Any other value leaves all three tabs
     * unchanged. num is unboxed for the comparisons, so a null argument throws
     * NullPointerException.
     */
    public void fragmentChange(Integer num) {

        if (num == 1) {
            doctorBtn.setImageResource(R.drawable.doctor_for_fragment_orange);
            doctorIconTextView.setTextColor(Color.parseColor("#0C3999"));

            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));

            timingBtn.setImageResource(R.drawable.clock_doc);
            timingIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (num == 2) {

            doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
            doctorIconTextView.setTextColor(Color.parseColor("#93979a"));

            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));

            timingBtn.setImageResource(R.drawable.clock_doc);
            timingIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (num == 3) {

            doctorBtn.setImageResource(R.drawable.doctor_for_fragment);
            doctorIconTextView.setTextColor(Color.parseColor("#93979a"));

            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));

            timingBtn.setImageResource(R.drawable.clock_hover);
            timingIconTextView.setTextColor(Color.parseColor("#0C3999"));

        }
    }

}
