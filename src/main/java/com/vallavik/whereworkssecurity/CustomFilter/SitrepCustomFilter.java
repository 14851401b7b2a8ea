/*
 * Filters situation reports by the reporting member's name or the report description. Matches are
 * built off the UI thread and passed to the sitrep adapter. The original list is left as it is, so
 * each search runs over all reports.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.SitrepRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.SitrepModel;

import java.util.ArrayList;

/**
 * Narrows the situation reports to those whose reporter's name or description contains the typed
 * text, ignoring case; an empty text gives the whole list back.
 */
public class SitrepCustomFilter extends Filter {
    SitrepRecViewAdapter adapter;
    /**
     * All reports; searched on every query.
     */
    ArrayList<SitrepModel> filterList;

    public SitrepCustomFilter(ArrayList<SitrepModel> filterList, SitrepRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<SitrepModel> filtered = new ArrayList<>();
        // Null becomes "", so every report is kept.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (SitrepModel sitrep : filterList) {
            // Both fields are read directly and must be non-null. For example "gate" keeps a
            // report described as "Main gate left open".
            if (sitrep.mem_name.toLowerCase().contains(text) || sitrep.sit_description.toLowerCase().contains(text)) {
                filtered.add(sitrep);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Installs the matches and redraws.
        adapter.mList = (ArrayList<SitrepModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
