/*
 * Filters the visit plans by title, place text or start date and time. performFiltering gathers
 * the matches off the UI thread, and publishResults hands them to the plan adapter. The source
 * list is not modified, so clearing the query restores every plan.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.PlanRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.PlanModel;

import java.util.ArrayList;

/**
 * Narrows the day's visit plans to those whose title, place or date and time contain the typed
 * text, ignoring case; an empty text gives the whole list back.
 */
public class PlanCustomFilter extends Filter {
    PlanRecViewAdapter adapter;
    /**
     * All plans; searched again on each query.
     */
    ArrayList<PlanModel> filterList;

    public PlanCustomFilter(ArrayList<PlanModel> filterList, PlanRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<PlanModel> filtered = new ArrayList<>();
        // A null query is treated as "", which every field contains.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (PlanModel plan : filterList) {
            // All three fields are read without null checks. Dates are matched as text, so typing
            // part of the date string as stored in visit_sdt keeps that plan.
            if (plan.visit_title.toLowerCase().contains(text)
                    || plan.loctext.toLowerCase().contains(text)
                    || plan.visit_sdt.toLowerCase().contains(text)) {
                filtered.add(plan);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps in the matches and refreshes the list.
        adapter.mList = (ArrayList<PlanModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
