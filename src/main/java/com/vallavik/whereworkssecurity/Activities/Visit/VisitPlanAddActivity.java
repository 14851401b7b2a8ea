/*
 * Hosts a three-step visit-plan form (visit, time, agenda) in the visit_fragment_place container
 * and keeps a matching three-tab header highlighted. onCreate resets the progress flags in
 * PrefsManager on a fresh start and binds the header views. It then either installs VisitFragment
 * through setHomeFrag or, after recreation, re-highlights the tab of the fragment the framework
 * restored. The header tabs don't switch fragments: MyButtonListner only shows a tooltip hint that
 * depends on the visit_*_page flags. fragmentChange is public and sets which tab looks active.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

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

import com.vallavik.whereworkssecurity.Fragments.AgendaFragment;
import com.vallavik.whereworkssecurity.Fragments.VisitFragment;
import com.vallavik.whereworkssecurity.Fragments.VisitTimeFragment;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.tooltip.Tooltip;

public class VisitPlanAddActivity extends AppCompatActivity {
    /**
     * Public fields bound in onCreate; they are null until then, and fragmentChange and the
     * tooltips depend on them.
     */
    public LinearLayout visitLayoutBtn,timeLayoutBtn,agendaLayoutBtn ;
    public ImageView visitBtn,timeBtn,agendaBtn;
    public TextView visitIconTextView,timeIconTextView,agendaIconTextView;
    /**
     * Shared logic for all three header tabs, choosing by the clicked view's id; a tab whose own
     * page flag is already "true" shows nothing.
     */
    private class MyButtonListner implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.visitLayoutBtn:
                    // Any value other than "true", including the "" default for a missing key,
                    // counts as false.
                    if(!PrefsManager.read("visit_first_page","").equals("true")){
                        new Tooltip.Builder(visitLayoutBtn)
                                .setText("Complete filling all information then tap previous button to open Visit form")
                                .setBackgroundColor(Color.parseColor("#ff6801"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }
                    break;



                case R.id.timeLayoutBtn:
                    if(!PrefsManager.read("visit_second_page","").equals("true")){
                        // The hint's direction depends on visit_third_page: when it is "true" the
                        // text says to tap previous, otherwise next; for example, second "false"
                        // with third "true" gives the previous hint.
                        if(PrefsManager.read("visit_third_page","").equals("true")){
                            new Tooltip.Builder(timeLayoutBtn)
                                    .setText("Complete filling all information then tap previous button to open Time form")
                                    .setBackgroundColor(Color.parseColor("#ff6801"))
                                    .setTextColor(Color.parseColor("#FFFFFF"))
                                    .setCornerRadius(8f)
                                    .setDismissOnClick(true)
                                    .setCancelable(true)
                                    .setGravity(Gravity.BOTTOM)
                                    .show();
                        }else {
                            new Tooltip.Builder(timeLayoutBtn)
                                    .setText("Complete filling all information then tap next button to open Time form")
                                    .setBackgroundColor(Color.parseColor("#ff6801"))
                                    .setTextColor(Color.parseColor("#FFFFFF"))
                                    .setCornerRadius(8f)
                                    .setDismissOnClick(true)
                                    .setCancelable(true)
                                    .setGravity(Gravity.BOTTOM)
                                    .show();
                        }
                    }

                    break;


                case R.id.agendaLayoutBtn:
                    // Shown only while visit_third_page is not "true", asking the user to move
                    // forward with the next button.
                    if(!PrefsManager.read("visit_third_page","").equals("true")){
                        new Tooltip.Builder(agendaLayoutBtn)
                                .setText("Complete filling all information then tap next button to open Agenda form")
                                .setBackgroundColor(Color.parseColor("#ff6801"))
                                .setTextColor(Color.parseColor("#FFFFFF"))
                                .setCornerRadius(8f)
                                .setDismissOnClick(true)
                                .setCancelable(true)
                                .setGravity(Gravity.BOTTOM)
                                .show();
                    }

                    break;

            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_plan_add);

        // These flags are reset on every new creation (not on recreation), so a new plan never
        // inherits the progress of an earlier one.
        if (savedInstanceState == null) {
            PrefsManager.write("visit_title_added","false");
            PrefsManager.write("visit_added","false");
            PrefsManager.write("timing_added","false");
            PrefsManager.write("visit_previous","false");
            PrefsManager.write("agenda_previous","false");
        }

        ImageView arrow=(ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        TextView title=(TextView)findViewById(R.id.toolbarTitle);
        title.setText("Visit Add");

        visitLayoutBtn = (LinearLayout) findViewById(R.id.visitLayoutBtn);
        timeLayoutBtn = (LinearLayout) findViewById(R.id.timeLayoutBtn);
        agendaLayoutBtn = (LinearLayout) findViewById(R.id.agendaLayoutBtn);

        visitBtn = (ImageView) findViewById(R.id.visitBtn);
        timeBtn = (ImageView) findViewById(R.id.timeBtn);
        agendaBtn = (ImageView) findViewById(R.id.agendaBtn);

        visitIconTextView = (TextView) findViewById(R.id.visitIconTextView);
        timeIconTextView = (TextView) findViewById(R.id.timeIconTextView);
        agendaIconTextView = (TextView) findViewById(R.id.agendaIconTextView);

        // Each tab gets its own listener instance; the listener keeps no state, so the instances
        // behave identically.
        visitLayoutBtn.setOnClickListener(new MyButtonListner());
        timeLayoutBtn.setOnClickListener(new MyButtonListner());
        agendaLayoutBtn.setOnClickListener(new MyButtonListner());
        // On recreation the framework FragmentManager has already restored the last fragment, so
        // it is not replaced; only the header highlight is rebuilt from that fragment's type.
        if (savedInstanceState == null) {
            setHomeFrag();
        } else {
            Fragment current = getFragmentManager().findFragmentById(R.id.visit_fragment_place);
            // AgendaFragment maps to 3, VisitTimeFragment to 2, and anything else, including an
            // empty container, to 1.
            fragmentChange(current instanceof AgendaFragment ? 3 : current instanceof VisitTimeFragment ? 2 : 1);
        }

    }
    /**
     * Installs the first step without adding it to the back stack and highlights tab 1; called
     * only on a fresh start.
     */
    private void setHomeFrag() {
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.visit_fragment_place,new VisitFragment());
        fragmentTransaction.commit();
        fragmentChange(1);
    }


    /**
     * Marks one step as active: its icon switches to the orange drawable and its label to #0C3999,
     * while the other two get plain icons and #93979a. Values other than 1, 2 or 3 change nothing,
     * and frag is unboxed for the comparisons, so null throws NullPointerException.
     */
    public void fragmentChange(Integer frag) {
        if (frag == 1) {
            visitBtn.setImageResource(R.drawable.visit_orange);
            visitIconTextView.setTextColor(Color.parseColor("#0C3999"));

            timeBtn.setImageResource(R.drawable.visit_time);
            timeIconTextView.setTextColor(Color.parseColor("#93979a"));

            agendaBtn.setImageResource(R.drawable.agenda);
            agendaIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (frag == 2) {
            visitBtn.setImageResource(R.drawable.visit);
            visitIconTextView.setTextColor(Color.parseColor("#93979a"));

            timeBtn.setImageResource(R.drawable.visit_time_orange);
            timeIconTextView.setTextColor(Color.parseColor("#0C3999"));

            agendaBtn.setImageResource(R.drawable.agenda);
            agendaIconTextView.setTextColor(Color.parseColor("#93979a"));

        }else if (frag == 3) {
            visitBtn.setImageResource(R.drawable.visit);
            visitIconTextView.setTextColor(Color.parseColor("#93979a"));

            timeBtn.setImageResource(R.drawable.visit_time);
            timeIconTextView.setTextColor(Color.parseColor("#93979a"));

            agendaBtn.setImageResource(R.drawable.agenda_orange);
            agendaIconTextView.setTextColor(Color.parseColor("#0C3999"));

        }
    }
}
