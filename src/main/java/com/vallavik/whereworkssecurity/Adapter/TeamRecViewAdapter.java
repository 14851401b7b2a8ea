/*
 * Binds a list of teams to rows that show the team name and two nested horizontal lists, each
 * given the whole memberlist plus that row's team id. Tapping the row or its location icon first
 * writes the team id and name to PrefsManager under Parent_Team_ID and Team_Name. It then starts
 * TeamDetailActivity or TeamLocationActivity with the team model as the OBJ extra. The teamid
 * field is shared by all rows and is rewritten on every bind and every tap, so it holds only the
 * most recent one. Filtering is handed to a TeamCustomFilter built over the same mList.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Team.TeamDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Team.TeamLocationActivity;
import com.vallavik.whereworkssecurity.Adapter.TeamAdapter.HorizontalRecyclerViewAdapter;
import com.vallavik.whereworkssecurity.Adapter.TeamAdapter.VerticalRecyclerViewAdapter;
import com.vallavik.whereworkssecurity.CustomFilter.TeamCustomFilter;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class TeamRecViewAdapter extends RecyclerView.Adapter<TeamRecViewAdapter.ViewHolder>implements Filterable {

    String teamid,contactname;
    TeamCustomFilter filter;
    String managerimg;
    /**
     * Backs getItemCount and every bind; the filter keeps a reference to this same list object.
     */
    public ArrayList<OrgTeamMembersModel> mList;
    public ArrayList<OrgTeamMembersModel> memberlist;
    ArrayList<OrgTeamMembersModel> List;
    private Context mContext;
    /**
     * Reassigned in each ViewHolder constructor, so these fields end up holding the last holder's
     * managers, while each nested RecyclerView keeps the one it was given.
     */
    private LinearLayoutManager llm;
    private LinearLayoutManager llm2;
    private TeamRecViewAdapter mAdapter;
    private ProgressDialog dialog;
    String activity;

    public TeamRecViewAdapter( Context mContext, ArrayList<OrgTeamMembersModel> mList,ArrayList<OrgTeamMembersModel> memberlist,String activity) {

        this.mContext = mContext;
        this.mList = mList;
        this.memberlist = memberlist;
        this.activity = activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        OrgTeamMembersModel agendaModel = mList.get(position);

        holder.teamNameTextView.setText(mList.get(position).team_name);

        holder.teamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at the position captured when the row was bound, and stores the
                // preferences before the activity is started.
                teamid= mList.get(position).team_id;
                PrefsManager.write("Parent_Team_ID",teamid);
                PrefsManager.write("Team_Name",mList.get(position).team_name);
                Intent i = new Intent(mContext, TeamDetailActivity.class);
                // putExtra with a model object only compiles because OrgTeamMembersModel is
                // Parcelable or Serializable.
                i.putExtra("OBJ",mList.get(position));
                // NEW_TASK is required when mContext is not an Activity; without it startActivity
                // from a plain Context throws.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        holder.teamLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamid= mList.get(position).team_id;
                PrefsManager.write("Parent_Team_ID",teamid);
                PrefsManager.write("Team_Name",mList.get(position).team_name);
                Intent i = new Intent(mContext, TeamLocationActivity.class);
                i.putExtra("OBJ",mList.get(position));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

         // Each bind builds two fresh nested adapters instead of reusing the ones from the
         // holder's previous row.
         teamid= mList.get(position).team_id;

            HorizontalRecyclerViewAdapter mAdapter = new HorizontalRecyclerViewAdapter(mContext, memberlist, teamid);

            holder.teamList.setAdapter(mAdapter);
            holder.teamList.smoothScrollToPosition(1);

            VerticalRecyclerViewAdapter mAdapter2 = new VerticalRecyclerViewAdapter(mContext, memberlist, teamid);

            holder.teamManager.setAdapter(mAdapter2);
            holder.teamManager.smoothScrollToPosition(1);

        getSuperiorImage();
    }
    private void getSuperiorImage() {
    }

    @Override
    public Filter getFilter() {
        if(filter==null)
        {
            // Built on the first request and reused afterwards; it keeps the mList object
            // referenced at that moment, so reassigning mList later does not reach the filter.
            filter=new TeamCustomFilter(mList,this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inner (non-static) so its constructor can write the adapter's llm, llm2 and dialog fields
     * and use mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView moreData,teamNameTextView;
        ImageView teamLoc;
        LinearLayout teamLayout;
        RecyclerView teamList,teamManager;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teamLoc = itemView.findViewById(R.id.teamLoc);
            teamNameTextView = itemView.findViewById(R.id.teamNameTextView);
            moreData = itemView.findViewById(R.id.moredata);
            teamLayout = itemView.findViewById(R.id.teamLayout);
            teamList = itemView.findViewById(R.id.teamList);
            teamManager = itemView.findViewById(R.id.teammanager);
            // Each list needs its own manager because a LayoutManager can be attached to only one
            // RecyclerView; both scroll horizontally and are not reversed.
            llm= new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            llm2= new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            teamList.setItemAnimator(new DefaultItemAnimator());
            teamList.setLayoutManager(llm);
            teamManager.setItemAnimator(new DefaultItemAnimator());
            teamManager.setLayoutManager(llm2);
            // The adapter's single dialog field is replaced by a new ProgressDialog each time a
            // holder is created.
            dialog = new ProgressDialog(mContext, R.style.MyTheme2);
            dialog.setCancelable(false);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            itemView.setTag(itemView);
        }
    }
}
