/*
 * Runs a two-step customer-add screen in which one container, R.id.customer_fragment_place, shows
 * either CustomerInfoAddFrag or CustomerLocationAddFrag, and two layout buttons switch between
 * them. onCreate looks up the tab views into static fields, wires both buttons to the same
 * listener class, then shows the info fragment by default. Each switch replaces the container's
 * fragment and calls fragmentChange to recolor the tabs. Moving to the location step is refused
 * while the info fragment's name field is empty. The static view references are cleared again in
 * onDestroy.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Fragments.Customer.CustomerInfoAddFrag;
import com.vallavik.whereworkssecurity.Fragments.Customer.CustomerLocationAddFrag;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class CustomerAddActivity extends AppCompatActivity {
    /**
     * Static, so one set of view references is shared by every instance of this activity and is
     * readable from other classes; each onCreate overwrites them with its own views.
     */
    public static LinearLayout infoLayoutBtn, locationLayoutBtn;
    // imageView
    public static ImageView infoImageView, locationBtn;
    // TextView
    public static TextView infoTextView, locationIconTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add);

        // back button
        ImageView back = (ImageView) findViewById(R.id.arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        textView.setText("Customer Add");

        // Menu button Init
        infoLayoutBtn = (LinearLayout) findViewById(R.id.infoLayoutBtn);
        locationLayoutBtn = (LinearLayout) findViewById(R.id.locationLayoutBtn);

        // imageView
        infoImageView = (ImageView) findViewById(R.id.infoImageView);
        locationBtn = (ImageView) findViewById(R.id.locationBtn);

        // TextView
        infoTextView = (TextView) findViewById(R.id.infoTextView);
        locationIconTextView = (TextView) findViewById(R.id.locationIconTextView);


        // Each button gets its own instance of the same listener, which tells them apart by view
        // id; a view with any other id does nothing.
        infoLayoutBtn.setOnClickListener(new MyButtonListner());
        locationLayoutBtn.setOnClickListener(new MyButtonListner());
        // default fragment
        setHomeFrag();
    }


    /**
     * Must run after the static views are found, since fragmentChange(1) writes to them; it puts
     * the info fragment in the container and highlights the info tab.
     */
    private void setHomeFrag() {
        CustomerInfoAddFrag customerInfoAddFrag = new CustomerInfoAddFrag();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.customer_fragment_place, customerInfoAddFrag);
        ft.commit();
        fragmentChange(1);
    }


    private class MyButtonListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            FragmentTransaction transaction;
            if (id == R.id.infoLayoutBtn) {
                CustomerInfoAddFrag customerInfoAddFrag = new CustomerInfoAddFrag();
                transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.customer_fragment_place, customerInfoAddFrag);
                transaction.commit();
                fragmentChange(1);
            } else if (id == R.id.locationLayoutBtn) {

                // Only an exactly empty name blocks the switch, so a name made of spaces passes.
                // When blocked, no location fragment is created, the tabs keep their colors, and a
                // red tooltip points at the name field instead.
                if (CustomerInfoAddFrag.customerNameET.getText().toString().equals("")) {
                    new Tooltip.Builder(CustomerInfoAddFrag.customerNameET)
                            .setText("Name is *mandatory!")
                            .setBackgroundColor(Color.parseColor("#D50000"))
                            .setTextColor(Color.parseColor("#FFFFFF"))
                            .setCornerRadius(8f)
                            .setDismissOnClick(true)
                            .setCancelable(true)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                } else {
                    CustomerLocationAddFrag customerLocationAddFrag = new CustomerLocationAddFrag();
                    transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.customer_fragment_place, customerLocationAddFrag);
                    transaction.commit();
                    fragmentChange(2);
                }
            }

        }
    }

    /**
     * A newer instance may already have replaced the shared static fields with its own views;
     * comparing one of them with this instance's view keeps this teardown from wiping that newer
     * instance's references.
     */
    @Override
    protected void onDestroy() {
        // Only drop the references if they still point at this instance's views.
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
     * Tab highlight: 1 gives the info tab its orange icon and #0C3999 text and greys the location
     * tab with #93979a; 2 does the reverse, and any other number changes nothing.
     */
    public void fragmentChange(Integer fragNo) {
        if (fragNo == 1) {
            infoImageView.setImageResource(R.drawable.dealer_orange);
            infoTextView.setTextColor(Color.parseColor("#0C3999"));

            locationBtn.setImageResource(R.drawable.location);
            locationIconTextView.setTextColor(Color.parseColor("#93979a"));
        } else if (fragNo == 2) {
            infoImageView.setImageResource(R.drawable.dealer_grey);
            infoTextView.setTextColor(Color.parseColor("#93979a"));

            locationBtn.setImageResource(R.drawable.location_orange);
            locationIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }


}
