/*
 * Filters notifications by title or body text in a background pass, then replaces the notification
 * adapter's list with the matches and redraws it. The list passed in is only read, so clearing the
 * search text brings back every notification.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.NotificationRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.NotificationModel;

import java.util.ArrayList;

/**
 * Narrows the notifications to those whose text or title contains the typed text, ignoring case;
 * an empty text gives the whole list back.
 */
public class NotificationCustomFilter extends Filter {
    NotificationRecViewAdapter adapter;
    /**
     * All notifications; searched each time, never modified here.
     */
    ArrayList<NotificationModel> filterList;

    public NotificationCustomFilter(ArrayList<NotificationModel> filterList, NotificationRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<NotificationModel> filtered = new ArrayList<>();
        // Null search text is treated as "", which every text contains.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (NotificationModel notification : filterList) {
            // Both fields are lowercased directly, so neither may be null. For example "Shift"
            // becomes "shift" and matches the title "Night Shift Change".
            if (notification.notification_text.toLowerCase().contains(text) || notification.notification_title.toLowerCase().contains(text)) {
                filtered.add(notification);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The filtered list replaces the adapter's list; notifyDataSetChanged then rebinds every
        // row.
        adapter.mList = (ArrayList<NotificationModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
