/*
 * Filters the distributor list for a search box. performFiltering, on a worker thread, collects
 * the matches into a new list. publishResults then assigns that list to the adapter on the main
 * thread. filterList itself is never changed, so a shorter or cleared text can bring back
 * distributors that earlier searches hid.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Disttibutor.DistributorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DistributorModel;

import java.util.ArrayList;

/**
 * Narrows the distributor list to the distributors whose name or contact person contains the
 * typed text, ignoring case; an empty text gives the whole list back.
 */
public class DistributorCustomFilter extends Filter {
    DistributorRecViewAdapter adapter;
    ArrayList<DistributorModel> filterList;

    public DistributorCustomFilter(ArrayList<DistributorModel> filterList, DistributorRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<DistributorModel> filtered = new ArrayList<>();
        // A null constraint is taken as "", so every distributor passes.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (DistributorModel distributor : filterList) {
            // A distributor is kept when its name or its contact person contains the text.
            // poc_name is read only when distributor_name does not match.
            if (distributor.distributor_name.toLowerCase().contains(text)
                    || distributor.poc_name.toLowerCase().contains(text)) {
                filtered.add(distributor);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Points the adapter at the fresh match list and redraws. filterList is left as it was.
        adapter.mList = (ArrayList<DistributorModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
