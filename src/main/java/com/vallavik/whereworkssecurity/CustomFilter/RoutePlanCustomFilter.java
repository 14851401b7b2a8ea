/*
 * Filters a route's stops across four text fields. performFiltering checks each stop from the
 * untouched full list off the UI thread, and publishResults sets the matches as the route plan
 * adapter's list. Emptying the query brings every stop back.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.RoutePlanRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.RouteModel;

import java.util.ArrayList;

/**
 * Narrows a route's stops to those whose place name, address, city or date and time contain the
 * typed text, ignoring case; an empty text gives the whole list back.
 */
public class RoutePlanCustomFilter extends Filter {
    RoutePlanRecViewAdapter adapter;
    /**
     * Every stop on the route; read by each search.
     */
    ArrayList<RouteModel> filterList;

    public RoutePlanCustomFilter(ArrayList<RouteModel> filterList, RoutePlanRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<RouteModel> filtered = new ArrayList<>();
        // A null query is handled as "", which every field contains.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (RouteModel stop : filterList) {
            // doctor_name, loctext, loc_city_name and visit_sdt must all be non-null. One match is
            // enough: "pune" keeps a stop whose city is "Pune" even if no other field contains it.
            if (stop.doctor_name.toLowerCase().contains(text)
                    || stop.loctext.toLowerCase().contains(text)
                    || stop.loc_city_name.toLowerCase().contains(text)
                    || stop.visit_sdt.toLowerCase().contains(text)) {
                filtered.add(stop);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Puts the matches in the adapter and refreshes.
        adapter.mList = (ArrayList<RouteModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
