package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Inventory.InventoryListRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.InventoryListModel;

import java.util.ArrayList;

/**
 * Narrows the inventory rows to those whose location id contains the typed text, ignoring case
 * (the stored rows keep only that id); an empty text gives the whole list back.
 */
public class InventoryListCustomFilter extends Filter {
    InventoryListRecViewAdapter adapter;
    ArrayList<InventoryListModel> filterList;

    public InventoryListCustomFilter(ArrayList<InventoryListModel> filterList, InventoryListRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<InventoryListModel> filtered = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (InventoryListModel item : filterList) {
            if (item.loc_id.toLowerCase().contains(text)) {
                filtered.add(item);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mList = (ArrayList<InventoryListModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
