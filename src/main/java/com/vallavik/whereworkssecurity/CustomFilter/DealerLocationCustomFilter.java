/*
 * Filters one dealer's locations for a search box. performFiltering, on a worker thread, returns a
 * new list of the locations that match. publishResults swaps that list into the adapter on the
 * main thread. filterList is only read, so each new text is matched against the same starting set.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Dealer.DealerLocationRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DealerLocationModel;

import java.util.ArrayList;

/**
 * Narrows a dealer's locations to those whose place name or city contains the typed text,
 * ignoring case; an empty text gives the whole list back.
 */
public class DealerLocationCustomFilter extends Filter {
    DealerLocationRecViewAdapter adapter;
    ArrayList<DealerLocationModel> filterList;

    public DealerLocationCustomFilter(ArrayList<DealerLocationModel> filterList, DealerLocationRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<DealerLocationModel> filtered = new ArrayList<>();
        // If the constraint is null it is read as "", which keeps every location.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (DealerLocationModel location : filterList) {
            // Matches on a substring of either field, ignoring case. For example, "gate" keeps
            // "North Gate" by its loctext even when its city name does not match.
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
        // The adapter's list reference is replaced, not edited, and then the view is redrawn.
        adapter.mList = (ArrayList<DealerLocationModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
