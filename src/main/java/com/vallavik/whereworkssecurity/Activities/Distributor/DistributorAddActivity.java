/*
 * Two-tab screen for adding a distributor: an info tab and a location tab, each a fragment swapped
 * into one container. onCreate stores the tab views in static fields, and setHomeFrag opens the
 * info fragment first. The tab listener moves to the location fragment only when the info
 * fragment's static name fields are filled. fragmentChange recolours the tabs to mark the current
 * page. onDestroy nulls the static views, this activity's and the info fragment's, but only while
 * they still belong to this instance.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.Distributor.Add.DistributorInfoAddFrag;
import com.vallavik.whereworkssecurity.Fragments.Distributor.Add.DistributorLocationAddFrag;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class DistributorAddActivity extends AppCompatActivity {


    /**
     * Static so these tab views can be reached without an instance. They hold the views of the
     * most recently created activity, and are cleared when that activity is destroyed.
     */
    public static LinearLayout infoLayoutBtn;
    public static LinearLayout locationLayoutBtn;
    public static ImageView infoImageView, locationBtn;
    public static TextView infoTextView, locationIconTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_add2);
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Add");
        // Assigned before setHomeFrag runs, since fragmentChange in it writes to these views.
        infoLayoutBtn = findViewById(R.id.infoLayoutBtn);
        locationLayoutBtn = findViewById(R.id.locationLayoutBtn);
        infoImageView = findViewById(R.id.infoImageView);
        locationBtn = findViewById(R.id.locationBtn);
        infoTextView = findViewById(R.id.infoTextView);
        locationIconTextView = findViewById(R.id.locationIconTextView);
        // Both tabs share one listener class, which branches on the clicked view's id.
        infoLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());

        //set defaut fragment
        setHomeFrag();
    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only if they still hold this instance's view. If a second
        // instance was created before this one is destroyed, the fields point at its views, the
        // comparison fails, and the newer screen's references are left alone.
        if (infoLayoutBtn != null && infoLayoutBtn == findViewById(R.id.infoLayoutBtn)) {
            infoLayoutBtn = null;
            locationLayoutBtn = null;
            infoImageView = null;
            locationBtn = null;
            infoTextView = null;
            locationIconTextView = null;
            // The info fragment's static fields are reset here too, so they don't keep views from
            // a destroyed screen.
            DistributorInfoAddFrag.dealerNameET = null;
            DistributorInfoAddFrag.dealerEmailET = null;
            DistributorInfoAddFrag.dealerContactET = null;
            DistributorInfoAddFrag.dealerFaxET = null;
            DistributorInfoAddFrag.pocNameET = null;
            DistributorInfoAddFrag.pocEmailET = null;
            DistributorInfoAddFrag.pocContactET = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the platform android.app FragmentManager, replacing whatever is in the container, and
     * marks page 1 as current.
     */
    private void setHomeFrag() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DistributorInfoAddFrag dashboardFragment = new DistributorInfoAddFrag();
        ft.replace(R.id.doctor_fragment_place, dashboardFragment);
        ft.commit();
        fragmentChange(1);
    }

    private class MyButtonListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                // Tapping the info tab always swaps in a newly created info fragment.
                case R.id.infoLayoutBtn:
                     /*add Distributor*/
                    DistributorInfoAddFrag dashboardFragment = new DistributorInfoAddFrag();
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.doctor_fragment_place, dashboardFragment);
                    ft.commit();
                    fragmentChange(1);
                    break;

                // The checks go in order: the distributor name first, then the contact name. A
                // tooltip is anchored under the first empty field, and the location fragment opens
                // only when both hold text.
                case R.id.locationLayoutBtn:
                    /*Distributor locations*/
                    if (DistributorInfoAddFrag.dealerNameET.getText().toString().equals("")) {
                        // Red tooltip with white text, which closes on tap or on touch outside.
                        new Tooltip.Builder(DistributorInfoAddFrag.dealerNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    } else if (DistributorInfoAddFrag.pocNameET.getText().toString().equals("")) {
                        // Same tooltip, anchored on the contact-person name field.
                        new Tooltip.Builder(DistributorInfoAddFrag.pocNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    } else {
                        DistributorLocationAddFrag dashboardFragment2 = new DistributorLocationAddFrag();
                        FragmentManager fm2 = getFragmentManager();
                        FragmentTransaction ft2 = fm2.beginTransaction();
                        ft2.replace(R.id.doctor_fragment_place, dashboardFragment2);
                        ft2.commit();
                        fragmentChange(2);
                    }
                    break;
            }
        }
    }

    /**
     * Marks the active tab with an orange icon and blue text, and greys the other. Only 1 and 2
     * change anything.
     */
    public void fragmentChange(Integer page) {
        if (page == 1) {
            infoImageView.setImageResource(R.drawable.doctor_for_fragment_orange);
            infoTextView.setTextColor(Color.parseColor("#0C3999"));
            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (page == 2) {
            infoImageView.setImageResource(R.drawable.doctor_for_fragment);
            infoTextView.setTextColor(Color.parseColor("#93979a"));
            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }
}
