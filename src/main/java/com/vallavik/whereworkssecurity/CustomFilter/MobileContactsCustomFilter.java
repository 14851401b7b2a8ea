/*
 * Searches the contact list in a background Filter pass, then hands the matches to the
 * RecyclerView adapter by replacing its list. The list given at construction is only read, so
 * every new search starts again from all contacts.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.MobileContactsRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.MobileContactModel;

import java.util.ArrayList;

/**
 * Narrows the phone's contacts to those whose name or number contains the typed text, ignoring
 * case; an empty text gives the whole list back.
 */
public class MobileContactsCustomFilter extends Filter {
    /**
     * Adapter whose displayed list is swapped each time a result is published.
     */
    MobileContactsRecViewAdapter adapter;
    /**
     * Full contact list, the source of every search; nothing here changes it.
     */
    ArrayList<MobileContactModel> filterList;

    public MobileContactsCustomFilter(ArrayList<MobileContactModel> filterList, MobileContactsRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<MobileContactModel> filtered = new ArrayList<>();
        // A null constraint becomes "", and every string contains "", so nothing is dropped.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (MobileContactModel contact : filterList) {
            // Both fields are read without a null check, so each contact needs a name and a
            // number. The number is matched as stored, e.g. "98" keeps "+91 98765".
            if (contact.name.toLowerCase().contains(text) || contact.number.contains(text)) {
                filtered.add(contact);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread; the adapter now holds a fresh list of matches, not the list
        // passed in.
        adapter.mList = (ArrayList<MobileContactModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
