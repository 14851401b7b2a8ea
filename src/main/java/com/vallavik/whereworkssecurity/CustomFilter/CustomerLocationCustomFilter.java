/*
 * Filters one customer's locations for a search box. performFiltering, on a worker thread, builds
 * a new list of the locations that match. publishResults, on the main thread, swaps that list into
 * the adapter and refreshes it. Searches always read filterList, which no method here changes.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Customer.CustomerLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;

import java.util.ArrayList;

/**
 * Narrows a customer's locations to those whose place or city name contains the typed text,
 * ignoring case; an empty text gives the whole list back.
 */
public class CustomerLocationCustomFilter extends Filter {
    CustomerLocationRecViewAdapter adapter;
    ArrayList<CustomerLocationModel> filterList;

    public CustomerLocationCustomFilter(ArrayList<CustomerLocationModel> filterList, CustomerLocationRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<CustomerLocationModel> filtered = new ArrayList<>();
        // A null constraint becomes "", which every loctext contains, so the full list comes back.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (CustomerLocationModel location : filterList) {
            // A location matches on either field: typing "park" keeps one whose loctext is "Park
            // Road" and one whose city name is "Parkville". loc_city_name is read only when
            // loctext misses.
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
        // The adapter gets the new list object, not edits to its old one, and notifyDataSetChanged
        // redraws the rows.
        adapter.mList = (ArrayList<CustomerLocationModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
