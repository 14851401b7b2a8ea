/*
 * Filters one distributor's locations for a search box. performFiltering, on a worker thread,
 * builds a new list of the locations that match. publishResults gives that list to the adapter on
 * the main thread and refreshes it. filterList is never modified, so deleting characters from the
 * text widens the results again.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Disttibutor.DistributorLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DistributorLocationModel;

import java.util.ArrayList;

/**
 * Narrows a distributor's locations to those whose place name or city contains the typed text,
 * ignoring case; an empty text gives the whole list back.
 */
public class DistributorLocationCustomFilter extends Filter {
    DistributorLocationRecViewAdapter adapter;
    ArrayList<DistributorLocationModel> filterList;

    public DistributorLocationCustomFilter(ArrayList<DistributorLocationModel> filterList, DistributorLocationRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<DistributorLocationModel> filtered = new ArrayList<>();
        // A null constraint becomes "", which every loctext contains, so all locations come back.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (DistributorLocationModel location : filterList) {
            // Substring tests on lower-cased text: "east" matches a loctext of "East Wing" and
            // also a city of "Eastfield". The city is checked only when loctext fails.
            if (location.loctext.toLowerCase().contains(text)
                    || location.loc_city_name.toLowerCase().contains(text)) {
                filtered.add(location);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Hands the adapter a new list rather than changing the old one, then asks it to redraw.
        adapter.mList = (ArrayList<DistributorLocationModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
