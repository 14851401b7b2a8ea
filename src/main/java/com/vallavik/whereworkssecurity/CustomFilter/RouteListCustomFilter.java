/*
 * Filters route plans by title, description or start date and time. The match list is built off
 * the UI thread from the list passed in, which is never altered. It is then set as the route list
 * adapter's list on the UI thread.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Route.RouteListRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.RouteListModel;

import java.util.ArrayList;

/**
 * Narrows the route plans to those whose title, description or date and time contain the typed
 * text, ignoring case; an empty text gives the whole list back.
 */
public class RouteListCustomFilter extends Filter {
    RouteListRecViewAdapter adapter;
    /**
     * All route plans; the base for every query.
     */
    ArrayList<RouteListModel> filterList;

    public RouteListCustomFilter(ArrayList<RouteListModel> filterList, RouteListRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<RouteListModel> filtered = new ArrayList<>();
        // A null query counts as "", which keeps every route.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (RouteListModel route : filterList) {
            // None of the three fields is null-checked. A route is kept when any one of them
            // contains the text, e.g. "depot" matching only the description "Return to depot".
            if (route.visit_title.toLowerCase().contains(text)
                    || route.visit_desc.toLowerCase().contains(text)
                    || route.visit_sdt.toLowerCase().contains(text)) {
                filtered.add(route);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list and rebinds all rows.
        adapter.mList = (ArrayList<RouteListModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
