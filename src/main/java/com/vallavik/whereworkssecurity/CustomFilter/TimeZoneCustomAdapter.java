package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.TimeZoneRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.AllTimeZoneModel;

import java.util.ArrayList;

/**
 * Narrows the time-zone list to the zones whose name contains the typed text, ignoring case; an
 * empty text gives the whole list back. A Filter, despite its name.
 */
public class TimeZoneCustomAdapter extends Filter {
    TimeZoneRecViewAdapter adapter;
    ArrayList<AllTimeZoneModel> filterList;

    public TimeZoneCustomAdapter(ArrayList<AllTimeZoneModel> filterList, TimeZoneRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<AllTimeZoneModel> filtered = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (AllTimeZoneModel zone : filterList) {
            if (zone.time_zone.toLowerCase().contains(text)) {
                filtered.add(zone);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.memberlist = (ArrayList<AllTimeZoneModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
