/*
 * Filters the dealer list for a search box. performFiltering runs off the main thread and collects
 * the matches into a new list. publishResults, on the main thread, assigns that list to the
 * adapter's mList. The source list filterList is never modified, so clearing the text restores
 * every dealer.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Dealer.DealerRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DealerModel;

import java.util.ArrayList;

/**
 * Narrows the dealer list to the dealers whose name, distributor or contact person contains the
 * typed text, ignoring case; an empty text gives the whole list back.
 */
public class DealerCustomFilter extends Filter {
    DealerRecViewAdapter adapter;
    ArrayList<DealerModel> filterList;

    public DealerCustomFilter(ArrayList<DealerModel> filterList, DealerRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<DealerModel> filtered = new ArrayList<>();
        // Null text is turned into "", and every name contains "", so every dealer is kept.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (DealerModel dealer : filterList) {
            // Fields are tried in order: dealer_name first, then distributor_name, then poc_name.
            // The first field that contains the lower-cased text adds the dealer, and the
            // remaining fields are not read.
            if (dealer.dealer_name.toLowerCase().contains(text)
                    || dealer.distributor_name.toLowerCase().contains(text)
                    || dealer.poc_name.toLowerCase().contains(text)) {
                filtered.add(dealer);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Sets mList to the new list and redraws. The result list is a fresh object on each
        // search.
        adapter.mList = (ArrayList<DealerModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
