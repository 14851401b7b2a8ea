/*
 * Runs a two-step dealer entry screen that swaps DealerInfoAddFrag and DealerLocationAddFrag in
 * one container and marks the current step in a two-tab header. onCreate binds the header views
 * into static fields, wires both tabs to MyButtonListner and opens the info step. The location
 * step opens only when the two name fields that DealerInfoAddFrag exposes statically are
 * non-empty; otherwise a red tooltip is anchored on the first empty one. fragmentChange recolors
 * the header and needs the static views bound first.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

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

import com.vallavik.whereworkssecurity.Fragments.Dealer.Add.DealerInfoAddFrag;
import com.vallavik.whereworkssecurity.Fragments.Dealer.Add.DealerLocationAddFrag;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class DealerAddActivity extends AppCompatActivity {
    /**
     * These are static, so they always refer to the views of the most recently created instance of
     * this screen, and are cleared when it is destroyed.
     */
    public static LinearLayout infoLayoutBtn, locationLayoutBtn;
    public static ImageView infoImageView, locationBtn;
    public static TextView infoTextView, locationIconTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_add2);
        ///////////////////// Back Pressed ///////////////////////////
        ImageView arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Dealer Add");
        infoLayoutBtn = findViewById(R.id.infoLayoutBtn);
        locationLayoutBtn = findViewById(R.id.locationLayoutBtn);
        infoImageView = findViewById(R.id.infoImageView);
        locationBtn = findViewById(R.id.locationBtn);
        infoTextView = findViewById(R.id.infoTextView);
        locationIconTextView = findViewById(R.id.locationIconTextView);
        infoLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());
        setHomeFrag();
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only while they still point at this instance's views. A newer
        // instance, bound before this one is destroyed, keeps its bindings.
        if (infoLayoutBtn != null && infoLayoutBtn == findViewById(R.id.infoLayoutBtn)) {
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
     * Shared by both tabs; the clicked view's id chooses the step.
     */
    private class MyButtonListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.infoLayoutBtn:
                    // The info tab always replaces the container with a new info fragment and
                    // marks step 1.
                    DealerInfoAddFrag fragment = new DealerInfoAddFrag();
                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.doctor_fragment_place, fragment);
                    transaction.commit();
                    fragmentChange(1);
                    break;
                case R.id.locationLayoutBtn:
                    // Reads DealerInfoAddFrag's static fields, so that fragment must have bound
                    // them. The dealer name is checked before the POC name, and only the first
                    // empty one gets a tooltip.
                    if (DealerInfoAddFrag.dealerNameET.getText().toString().equals("")) {
                        new Tooltip.Builder(DealerInfoAddFrag.dealerNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    } else if (DealerInfoAddFrag.pocNameET.getText().toString().equals("")) {
                        new Tooltip.Builder(DealerInfoAddFrag.pocNameET)
                                .setText("Name is *mandatory!")
                                .setBackgroundColor(Color.parseColor("#D50000"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    } else {
                        // Both names are filled, so the location fragment replaces the info
                        // fragment and step 2 is marked.
                        DealerLocationAddFrag fragment1 = new DealerLocationAddFrag();
                        FragmentManager manager1 = getFragmentManager();
                        FragmentTransaction transaction1 = manager1.beginTransaction();
                        transaction1.replace(R.id.doctor_fragment_place, fragment1);
                        transaction1.commit();
                        fragmentChange(2);
                    }

                    break;
            }
        }
    }

    /**
     * Opens the screen on step 1, the info fragment.
     */
    private void setHomeFrag() {
        DealerInfoAddFrag fragment = new DealerInfoAddFrag();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.doctor_fragment_place, fragment);
        transaction.commit();
        fragmentChange(1);
    }

    /**
     * Step 1 shows the info tab in orange and blue and greys the location tab; step 2 does the
     * reverse. Any other number changes nothing.
     */
    public void fragmentChange(Integer fragno) {
        if (fragno == 1) {
            infoImageView.setImageResource(R.drawable.dealer_orange);
            infoTextView.setTextColor(Color.parseColor("#0C3999"));

            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));
        } else if (fragno == 2) {
            infoImageView.setImageResource(R.drawable.dealer_grey);
            infoTextView.setTextColor(Color.parseColor("#93979a"));

            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }

}
