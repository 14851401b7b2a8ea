/*
 * Runs the team search for a RecyclerView in the same two steps: performFiltering collects
 * matching teams from filterList, and publishResults points the adapter at them and redraws.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.TeamRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;

import java.util.ArrayList;

/**
 * Narrows the team list to the team names that contain the typed text, ignoring case; an empty
 * text gives the whole list back.
 */
public class TeamCustomFilter extends Filter {
    TeamRecViewAdapter adapter;
    /**
     * The unfiltered teams that each search scans. Nothing here modifies it, so an empty search
     * restores all of them.
     */
    ArrayList<OrgTeamMembersModel> filterList;

    public TeamCustomFilter(ArrayList<OrgTeamMembersModel> filterList, TeamRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<OrgTeamMembersModel> filtered = new ArrayList<>();
        // Null becomes the empty string, which every name contains. Both sides are lower-cased, so
        // "night" matches "Night Patrol".
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (OrgTeamMembersModel team : filterList) {
            if (team.team_name.toLowerCase().contains(text)) {
                filtered.add(team);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter now holds the new filtered list, while filterList keeps all teams.
        adapter.mList = (ArrayList<OrgTeamMembersModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
