/*
 * Shows one team's detail screen as three tabs, people, shifts and sub-teams, each backed by a
 * fragment placed in fragment_place. onCreate sets the toolbar title from the "Team_Name"
 * preference, attaches one listener class to all three tab layouts and opens the people tab
 * through setHomeFrag. A tab click replaces the current fragment and calls fragmentChange with 1,
 * 2 or 3, which highlights that tab's icon and label and greys the other two. Back and the toolbar
 * arrow both restart MainActivity in a cleared task.
 */
package com.vallavik.whereworkssecurity.Activities.Team;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Fragments.PeopleFrag;
import com.vallavik.whereworkssecurity.Fragments.ShiftsFrag;
import com.vallavik.whereworkssecurity.Fragments.SubTeamFrag;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

public class TeamDetailActivity extends AppCompatActivity {

    /**
     * Each tab has an icon, a label and a clickable layout around them; only the layouts take
     * clicks, and fragmentChange recolours the icons and labels.
     */
    ImageView peopleBtn, shiftBtn, subTeamBtn;
    TextView peopleIconTextView, shiftIconTextView, subTeamIconTextView;
    LinearLayout peopleLayoutBtn, shiftLayoutBtn, subTeamLayoutBtn;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(TeamDetailActivity.this, MainActivity.class);
                // Same cleared-task navigation as onBackPressed, so this screen is dropped rather
                // than kept on the stack.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);

        // The title is whatever team name was last saved under "Team_Name", or empty when that
        // preference is unset.
        toolbarTitle.setText(PrefsManager.read("Team_Name", ""));
        peopleBtn = (ImageView) findViewById(R.id.peopleBtn);
        shiftBtn = (ImageView) findViewById(R.id.shiftBtn);
        subTeamBtn = (ImageView) findViewById(R.id.subTeamBtn);
        peopleLayoutBtn = (LinearLayout) findViewById(R.id.peopleLayoutBtn);
        shiftLayoutBtn = (LinearLayout) findViewById(R.id.shiftLayoutBtn);
        subTeamLayoutBtn = (LinearLayout) findViewById(R.id.subTeamLayoutBtn);
        peopleIconTextView = (TextView) findViewById(R.id.peopleIconTextView);
        shiftIconTextView = (TextView) findViewById(R.id.shiftIconTextView);
        subTeamIconTextView = (TextView) findViewById(R.id.subTeamIconTextView);
        // Each layout gets its own listener instance, but they behave identically because onClick
        // dispatches on the clicked view's id.
        peopleLayoutBtn.setOnClickListener(new TeamDetailActivity.MyButtonListner());
        shiftLayoutBtn.setOnClickListener(new TeamDetailActivity.MyButtonListner());
        subTeamLayoutBtn.setOnClickListener(new TeamDetailActivity.MyButtonListner());

        // The people tab is shown first, so a fragment is in place before any tab is tapped.
        setHomeFrag();

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Inner class so it can reach getFragmentManager and fragmentChange of the enclosing activity.
     */
    private class MyButtonListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view id other than the three tab layouts matches no case and changes nothing.
            switch (v.getId()) {
                case R.id.peopleLayoutBtn:
                    PeopleFrag peopleFrag = new PeopleFrag();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // replace without addToBackStack swaps the fragment outright, so back does not
                    // step through earlier tabs and goes straight to MainActivity.
                    transaction.replace(R.id.fragment_place, peopleFrag);
                    transaction.commit();
                    fragmentChange(1);
                    break;
                case R.id.shiftLayoutBtn:
                    ShiftsFrag shiftsFrag = new ShiftsFrag();
                    FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                    transaction2.replace(R.id.fragment_place, shiftsFrag);
                    transaction2.commit();
                    fragmentChange(2);
                    break;

                case R.id.subTeamLayoutBtn:
                    SubTeamFrag subTeamFrag = new SubTeamFrag();
                    FragmentTransaction transaction3 = getFragmentManager().beginTransaction();
                    transaction3.replace(R.id.fragment_place, subTeamFrag);
                    transaction3.commit();
                    fragmentChange(3);
                    break;


            }
        }
    }

    /**
     * Repeats the people-tab case of the listener: it replaces the fragment, then highlights tab
     * 1.
     */
    private void setHomeFrag() {

        PeopleFrag peopleFrag = new PeopleFrag();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_place, peopleFrag);
        transaction.commit();
        fragmentChange(1);
    }

    /**
     * 1 highlights people, 2 shifts and 3 sub-teams: the chosen tab gets its orange drawable and
     * label colour #0C3999, and the other two get their plain drawable and #93979a. Any other
     * value changes nothing. A null argument would throw when unboxed for the comparison.
     */
    public void fragmentChange(Integer w) {
        if (w == 1) {
            peopleBtn.setImageResource(R.drawable.people_orange);
            peopleIconTextView.setTextColor(Color.parseColor("#0C3999"));
            shiftBtn.setImageResource(R.drawable.shift);
            shiftIconTextView.setTextColor(Color.parseColor("#93979a"));
            subTeamBtn.setImageResource(R.drawable.subteam);
            subTeamIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (w == 2) {
            peopleBtn.setImageResource(R.drawable.people);
            peopleIconTextView.setTextColor(Color.parseColor("#93979a"));
            shiftBtn.setImageResource(R.drawable.shift_orange);
            shiftIconTextView.setTextColor(Color.parseColor("#0C3999"));
            subTeamBtn.setImageResource(R.drawable.subteam);
            subTeamIconTextView.setTextColor(Color.parseColor("#93979a"));

        } else if (w == 3) {

            peopleBtn.setImageResource(R.drawable.people);
            peopleIconTextView.setTextColor(Color.parseColor("#93979a"));
            shiftBtn.setImageResource(R.drawable.shift);
            shiftIconTextView.setTextColor(Color.parseColor("#93979a"));
            subTeamBtn.setImageResource(R.drawable.subteam_orange);
            subTeamIconTextView.setTextColor(Color.parseColor("#0C3999"));
        }
    }

}
