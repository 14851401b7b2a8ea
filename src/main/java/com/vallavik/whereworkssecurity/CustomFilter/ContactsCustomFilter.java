package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.ContactsRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.ContactModel;

import java.util.ArrayList;

/**
 * Narrows the contacts list to the contacts and groups whose shown name (contact_name, or
 * team_name for a group) contains the typed text, ignoring case; an empty text gives the whole list
 * back.
 */
public class ContactsCustomFilter extends Filter {
    ContactsRecViewAdapter adapter;
    ArrayList<ContactModel> filterList;

    public ContactsCustomFilter(ArrayList<ContactModel> filterList, ContactsRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ContactModel> filtered = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (ContactModel contact : filterList) {
            String name = contact.isGroup.equals("0") ? contact.contact_name : contact.team_name;
            if (name.toLowerCase().contains(text)) {
                filtered.add(contact);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mList = (ArrayList<ContactModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
