/*
 * Searches distributor orders by order number and distributor name. The match list is built off
 * the UI thread and then swapped into the distributor order adapter. The list passed in stays
 * unchanged, so a shorter or cleared query widens the results again.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Order.OrderDistributorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OrderDistributorModel;

import java.util.ArrayList;

/**
 * Narrows the distributor orders to those whose number or distributor contains the typed text,
 * ignoring case; an empty text gives the whole list back.
 */
public class OrderDistributorCustomFilter extends Filter {
    OrderDistributorRecViewAdapter adapter;
    /**
     * All orders; read on every search.
     */
    ArrayList<OrderDistributorModel> filterList;

    public OrderDistributorCustomFilter(ArrayList<OrderDistributorModel> filterList, OrderDistributorRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<OrderDistributorModel> filtered = new ArrayList<>();
        // Lowercasing here and on each field makes the match ignore case.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (OrderDistributorModel order : filterList) {
            // Neither order_id nor distributor_name is null-checked. An order is kept if either
            // field contains the text, e.g. "12" matches order "ORD-0012".
            if (order.order_id.toLowerCase().contains(text)
                    || order.distributor_name.toLowerCase().contains(text)) {
                filtered.add(order);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Gives the adapter the new list and refreshes all rows.
        adapter.mList = (ArrayList<OrderDistributorModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
