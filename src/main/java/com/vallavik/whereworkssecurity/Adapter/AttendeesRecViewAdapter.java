/*
 * Binds a list of OrgTeamMembersModel to team_layout rows. Each bind hides the row's team-name
 * view and records that row's team_id in an adapter field. Each view holder looks up the row's
 * views and gives its two nested RecyclerViews their own horizontal layout managers. Each holder
 * also creates a progress dialog, which is stored on the adapter.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.CustomFilter.TeamCustomFilter;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class AttendeesRecViewAdapter extends RecyclerView.Adapter<AttendeesRecViewAdapter.ViewHolder> {

    private Context mContext;

    /**
     * activity holds the caller-supplied which_activity string, and teamid is overwritten on every
     * bind.
     */
    String activity, teamid,managerimg;
    /**
     * Only mList drives binding and the row count; memberlist is kept as the constructor received
     * it.
     */
    public ArrayList<OrgTeamMembersModel> mList,memberlist;

    private ProgressDialog dialog;

    /**
     * A LayoutManager can be attached to only one RecyclerView, so each holder creates a fresh
     * pair. These fields end up pointing at the latest holder's pair.
     */
    private LinearLayoutManager llm, llm2;
    private TeamRecViewAdapter mAdapter;
    ArrayList<OrgTeamMembersModel> List;
    TeamCustomFilter filter;
    String contactname;

    public AttendeesRecViewAdapter(Context context, ArrayList<OrgTeamMembersModel> list, ArrayList<OrgTeamMembersModel> memberlist, String which_activity) {
        mContext = context;
        mList = list;
        activity = which_activity;
        this.memberlist = memberlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Set the item
        final OrgTeamMembersModel model = mList.get(position);
        holder.teamNameTextView.setVisibility(View.GONE);
        // The value depends on which row was bound last, which follows scrolling rather than list
        // order.
        teamid = mList.get(position).team_id;


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Kept non-static so the holder can read mContext and assign the adapter's llm, llm2 and
     * dialog fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView teamNameTextView, moreData;
        RecyclerView teamList;
        RecyclerView teamManager;
        LinearLayout teamLayout;

        public ViewHolder(View view) {
            super(view);
            teamNameTextView = (TextView) view.findViewById(R.id.teamNameTextView);
            moreData = (TextView) view.findViewById(R.id.moredata);
            teamLayout = (LinearLayout) view.findViewById(R.id.teamLayout);
            teamList = (RecyclerView) view.findViewById(R.id.teamList);
            teamManager = (RecyclerView) view.findViewById(R.id.teammanager);
            // Both nested lists scroll horizontally and are not reversed.
            llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            llm2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            teamList.setItemAnimator(new DefaultItemAnimator());
            teamList.setLayoutManager(llm);
            teamManager.setItemAnimator(new DefaultItemAnimator());
            teamManager.setLayoutManager(llm2);
            // Every new holder replaces the adapter's dialog, so only the newest one stays
            // reachable through the field.
            dialog = new ProgressDialog(mContext, R.style.MyTheme2);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            view.setTag(view);
        }
    }

}
