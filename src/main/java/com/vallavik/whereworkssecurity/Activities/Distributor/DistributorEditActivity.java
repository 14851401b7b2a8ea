/*
 * Hosts a two-step distributor edit screen in which a tab bar switches one container between the
 * info fragment and the location fragment. The tab widgets are public static fields, and
 * DistributorInfoEditFrag likewise exposes its text fields as statics, which this activity reads
 * to check the form before it opens the location tab. setHomeFrag shows the info tab first,
 * fragmentChange recolours the tabs after each switch, and onDestroy clears the shared statics
 * when they still point into this instance's views.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.Distributor.Edit.DistributorInfoEditFrag;
import com.vallavik.whereworkssecurity.Fragments.Distributor.Edit.DistributorLocationEditFrag;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class DistributorEditActivity extends AppCompatActivity{

    /**
     * Static tab widgets assigned in onCreate; they refer to the views of the most recently
     * created instance.
     */
    public static LinearLayout  infoLayoutBtn,locationLayoutBtn;
    public static ImageView infoImageView,locationBtn;
    public static TextView infoTextView,locationIconTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_edit);

        //back arrow to activity
        ImageView backBtn = (ImageView) findViewById(R.id.arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
                finish();

            }
        });

        TextView toolbarTitle = (TextView)findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Distributor Edit");

        infoLayoutBtn =(LinearLayout) findViewById(R.id.infoLayoutBtn) ;
        locationLayoutBtn =(LinearLayout) findViewById(R.id.locationLayoutBtn) ;

        infoImageView = (ImageView)findViewById(R.id.infoImageView);
        locationBtn = (ImageView)findViewById(R.id.locationBtn);

        infoTextView =(TextView)findViewById(R.id.infoTextView);
        locationIconTextView =(TextView) findViewById(R.id.locationIconTextView);

        // A single listener class serves both tabs and dispatches on the view id.
        infoLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());

        //Default Fragment
        setHomeFrag();
    }

    @Override
    protected void onDestroy() {
        // Clear the static tab widgets and info fields only if they still belong to this screen.
        if (infoLayoutBtn == findViewById(R.id.infoLayoutBtn)) {
            infoLayoutBtn = null;
            locationLayoutBtn = null;
            infoImageView = null;
            locationBtn = null;
            infoTextView = null;
            locationIconTextView = null;
            DistributorInfoEditFrag.dealerNameET = null;
            DistributorInfoEditFrag.dealerEmailET = null;
            DistributorInfoEditFrag.dealerContactET = null;
            DistributorInfoEditFrag.dealerFaxET = null;
            DistributorInfoEditFrag.pocNameET = null;
            DistributorInfoEditFrag.pocEmailET = null;
            DistributorInfoEditFrag.pocContactET = null;
        }
        super.onDestroy();
    }

    /**
     * Puts a new info fragment into the container and marks tab 1 as active; it uses the framework
     * FragmentManager, matching the android.app.FragmentTransaction type.
     */
    private void setHomeFrag() {
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.doctor_fragment_place, new DistributorInfoEditFrag());
        ft.commit();

        fragmentChange(1);
    }

    /**
     * Recolours the tab bar: with 1, the info tab gets the "_orange" icon and #0C3999 text while
     * location goes grey (#93979a); 2 does the reverse; any other value changes nothing. pos is
     * unboxed for the comparison, so it must not be null.
     */
    public void fragmentChange(Integer pos){

        if (pos == 1) {

            infoImageView.setImageResource(R.drawable.doctor_for_fragment_orange);
            infoTextView.setTextColor(Color.parseColor("#0C3999"));

            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));

        }
        else if (pos == 2) {

            infoImageView.setImageResource(R.drawable.doctor_for_fragment);
            infoTextView.setTextColor(Color.parseColor("#93979a"));

            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));

        }
    }

    //BUTTON LISTENER
    private class MyButtonListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.infoLayoutBtn:

                    // Each tap replaces the container with a new instance, even when the info tab
                    // is already showing.
                    DistributorInfoEditFrag infoFrag = new DistributorInfoEditFrag();
                    android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.doctor_fragment_place, infoFrag);
                    ft.commit();
                    fragmentChange(1);


                    break;

                case R.id.locationLayoutBtn:

                    // Both names must be non-empty before the location tab opens. The distributor
                    // name is checked first, so when both are empty only its tooltip appears.
                    // These static fields of DistributorInfoEditFrag must have been assigned
                    // before this tap.
                    if (DistributorInfoEditFrag.dealerNameET.getText().toString().equals("")) {
                        // Red tooltip placed below the empty field; a tap dismisses it.
                        new Tooltip.Builder((View) DistributorInfoEditFrag.dealerNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();

                    } else if (DistributorInfoEditFrag.pocNameET.getText().toString().equals("")) {
                        new Tooltip.Builder((View) DistributorInfoEditFrag.pocNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }

                    else {

                        // Reached only when both names are non-empty; the tab bar is recoloured
                        // right after the transaction is committed.
                        DistributorLocationEditFrag DoctorLocationFrag = new DistributorLocationEditFrag();
                        android.app.FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                        ft2.replace(R.id.doctor_fragment_place, DoctorLocationFrag);
                        ft2.commit();

                        fragmentChange(2);

                    }

                    break;
                default:
                    break;

            }

        }
    }



}
