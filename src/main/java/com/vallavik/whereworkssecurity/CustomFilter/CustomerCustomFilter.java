/*
 * Filters the customer list for a search box. performFiltering runs off the main thread and
 * gathers the matches into a new list. publishResults then hands that list to the adapter on the
 * main thread. filterList is only read, so each search starts again from the list given at
 * construction.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Customer.CustomerRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.CustomerModel;

import java.util.ArrayList;

/**
 * Narrows the customer list to the customers whose name, customer id or category contains the
 * typed text, ignoring case; an empty text gives the whole list back.
 */
public class CustomerCustomFilter extends Filter {
    CustomerRecViewAdapter adapter;
    ArrayList<CustomerModel> filterList;

    public CustomerCustomFilter(ArrayList<CustomerModel> filterList, CustomerRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<CustomerModel> filtered = new ArrayList<>();
        // A null constraint counts as empty text, and because every string contains "", every
        // customer then matches.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (CustomerModel customer : filterList) {
            // These tests short-circuit in order. A customer whose entity_name holds the text is
            // added without reading unique_id or cat_name, so a null later field throws only when
            // the earlier ones miss.
            if (customer.entity_name.toLowerCase().contains(text)
                    || customer.unique_id.toLowerCase().contains(text)
                    || customer.cat_name.toLowerCase().contains(text)) {
                filtered.add(customer);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list reference instead of editing its items, which leaves
        // filterList untouched for the next search.
        adapter.mList = (ArrayList<CustomerModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
