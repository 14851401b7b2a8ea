/*
 * Filters an order's product lines by product name. The matching runs off the UI thread in
 * performFiltering, and publishResults hands the result list to the detail adapter. The starting
 * list is only read, so each search works over all lines.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Order.OrderDealerDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;

import java.util.ArrayList;

/**
 * Narrows an order's lines to the products whose name contains the typed text, ignoring case; an
 * empty text gives every line back.
 */
public class OrderDealerDetailCustomFilter extends Filter {
    OrderDealerDetailRecViewAdapter adapter;
    /**
     * Every line of the order; the source for every search.
     */
    ArrayList<OderDealerDetailModel> filterList;

    public OrderDealerDetailCustomFilter(ArrayList<OderDealerDetailModel> filterList, OrderDealerDetailRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<OderDealerDetailModel> filtered = new ArrayList<>();
        // A null or empty search keeps every line, since contains("") is true.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (OderDealerDetailModel line : filterList) {
            // inv_product_name must be non-null. Example: "oil" matches "Engine OIL 1L" after
            // lowercasing.
            if (line.inv_product_name.toLowerCase().contains(text)) {
                filtered.add(line);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list with the new matches and redraws.
        adapter.mList = (ArrayList<OderDealerDetailModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
