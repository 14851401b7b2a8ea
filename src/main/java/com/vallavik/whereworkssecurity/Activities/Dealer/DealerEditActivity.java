/*
 * Hosts a two-tab dealer edit screen whose body is a single fragment slot. onCreate finds the two
 * tab buttons and their icon and label views, then shows the info-edit fragment. Each tab click
 * replaces the fragment in that slot and calls fragmentChange to recolor the tabs. The tab views
 * are kept in static fields, so every instance of this activity shares them, and they are usable
 * only after onCreate has assigned them.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.Dealer.Edit.DealerInfoEditFrag;
import com.vallavik.whereworkssecurity.Fragments.Dealer.Edit.DealerLocationEditFrag;
import com.vallavik.whereworkssecurity.R;

public class DealerEditActivity extends AppCompatActivity {

    /**
     * Static, so they outlive a single instance; onDestroy clears them only under the condition
     * checked there.
     */
    public static LinearLayout infoLayoutBtn,locationLayoutBtn;
    public static ImageView infoImageView, locationBtn;
    public static TextView infoTextView,locationIconTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_edit);

        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealer Edit");


        infoLayoutBtn = findViewById(R.id.infoLayoutBtn);
        locationLayoutBtn = findViewById(R.id.locationLayoutBtn);

        infoImageView = (ImageView)findViewById(R.id.infoImageView);
        locationBtn = (ImageView)findViewById(R.id.locationBtn);

        infoTextView = (TextView)findViewById(R.id.infoTextView);
        locationIconTextView = (TextView)findViewById(R.id.locationIconTextView);

        // Both tabs share one listener class, which tells them apart by view id.
        infoLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());

        // Must run after the tab views are found, because fragmentChange writes to those static
        // fields.
        setHomeFrag();

    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this instance's views. If a newer
        // instance has already reassigned them in its own onCreate, they are left alone, so that
        // instance's tabs keep working.
        if (infoLayoutBtn == findViewById(R.id.infoLayoutBtn)) {
            infoLayoutBtn = null;
            locationLayoutBtn = null;
            infoImageView = null;
            locationBtn = null;
            infoTextView = null;
            locationIconTextView = null;
        }
        super.onDestroy();
    }

    /**
     * Each click builds a new fragment instead of reusing the current one. A tap on the tab
     * already shown still replaces its fragment with a fresh one.
     */
    private class MyButtonListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.infoLayoutBtn :
                    DealerInfoEditFrag dealerInfoEditFrag = new DealerInfoEditFrag();
                    FragmentTransaction doctorRecordFragmentTransaction = getFragmentManager().beginTransaction();
                    doctorRecordFragmentTransaction.replace(R.id.doctor_fragment_place, dealerInfoEditFrag);
                    doctorRecordFragmentTransaction.commit();
                    fragmentChange(1);
                    break;

                case R.id.locationLayoutBtn :
                    DealerLocationEditFrag dealerManageEditFrag = new DealerLocationEditFrag();
                    FragmentTransaction doctorManageFragmentTransaction = getFragmentManager().beginTransaction();
                    doctorManageFragmentTransaction.replace(R.id.doctor_fragment_place, dealerManageEditFrag);
                    doctorManageFragmentTransaction.commit();
                    fragmentChange(2);
                    break;
            }
        }
    }

    private void setHomeFrag() {
        DealerInfoEditFrag dealerRecordFrag = new DealerInfoEditFrag();
        FragmentTransaction doctorRecordFragmentTransaction = getFragmentManager().beginTransaction();
        doctorRecordFragmentTransaction.replace(R.id.doctor_fragment_place, dealerRecordFrag);
        doctorRecordFragmentTransaction.commit();
        fragmentChange(1);
    }

    /**
     * Gives the chosen tab the selected icon and text color and the other tab the unselected ones.
     * A value of 1 selects info and 2 selects location; any other value changes nothing.
     */
    public void fragmentChange(Integer selectedFrag) {
        if (selectedFrag == 1) {
            infoImageView.setImageResource(R.drawable.doctor_for_fragment_orange);
            infoTextView.setTextColor(Color.parseColor("#0C3999"));
            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));
        }
        else if(selectedFrag ==2) {
            infoImageView.setImageResource(R.drawable.doctor_for_fragment);
            infoTextView.setTextColor(Color.parseColor("#93979a"));
            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }
}
