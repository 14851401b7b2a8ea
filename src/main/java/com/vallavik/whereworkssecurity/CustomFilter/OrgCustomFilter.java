/*
 * Filters organizations by name. Matches are collected in a background pass and then replace the
 * organization adapter's list on the UI thread. The list given to the constructor is never
 * altered, so every query runs against all organizations.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.OrganizationRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OrgModel;

import java.util.ArrayList;

/**
 * Narrows the organization list to the names that contain the typed text, ignoring case; an empty
 * text gives the whole list back.
 */
public class OrgCustomFilter extends Filter {
    OrganizationRecViewAdapter adapter;
    /**
     * Every organization; the base of each search.
     */
    ArrayList<OrgModel> filterList;

    public OrgCustomFilter(ArrayList<OrgModel> filterList, OrganizationRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<OrgModel> filtered = new ArrayList<>();
        // A null query becomes "", which keeps every organization.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (OrgModel org : filterList) {
            // org_name is lowercased without a null check, so each entry needs one. For example
            // "north" matches "North Gate Site".
            if (org.org_name.toLowerCase().contains(text)) {
                filtered.add(org);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Installs the matches and redraws.
        adapter.mList = (ArrayList<OrgModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
