/*
 * Filters the doctor list for a search box. performFiltering, run off the main thread, builds a
 * new list of the doctors whose name matches. publishResults then assigns that list to the adapter
 * on the main thread. filterList is only read, so each search starts from the full starting list.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.DoctorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.DoctorModel;

import java.util.ArrayList;

/**
 * Narrows the doctor list to the names that contain the typed text, ignoring case; an empty text
 * gives the whole list back.
 */
public class DoctorCustomFilter extends Filter {
    DoctorRecViewAdapter adapter;
    ArrayList<DoctorModel> filterList;

    public DoctorCustomFilter(ArrayList<DoctorModel> filterList, DoctorRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<DoctorModel> filtered = new ArrayList<>();
        // A null constraint is treated as "", which keeps every doctor.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (DoctorModel doctor : filterList) {
            // A doctor matches when the text appears anywhere in doctorName, ignoring case. A null
            // doctorName throws here.
            if (doctor.doctorName.toLowerCase().contains(text)) {
                filtered.add(doctor);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the adapter's list reference with the new matches and redraws.
        adapter.mList = (ArrayList<DoctorModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
