/*
 * Backs a location autocomplete field, where each row and each chosen suggestion shows a
 * location's loctext. Typing runs myFilter over the fixed snapshot tempItems. When anything
 * matches, it replaces the adapter's shown rows, which are the list passed in, with the matches. A
 * null text or no match leaves the rows as last shown.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.LocationModel;

import java.util.ArrayList;

/**
 * Autocomplete adapter over the organisation's locations that matches typed text against the start of loctext,
 * ignoring case.
 */
public class LocationCustomAdapter extends ArrayAdapter<LocationModel> {

    ArrayList<LocationModel> items;
    ArrayList<LocationModel> tempItems;
    ArrayList<LocationModel> suggestions;

    Context mcontext;

    public LocationCustomAdapter(Context context, ArrayList<LocationModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.items = objects;
        // clear() and add() in publishResults change the list passed in, so filtering searches
        // this copy of the starting list instead.
        this.tempItems = new ArrayList<LocationModel>(objects);
        this.suggestions = new ArrayList<LocationModel>(objects);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem reads the current, possibly filtered, rows rather than tempItems.
        LocationModel item = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        if (item != null) {
            title.setText(item.loctext);
        }
        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // AutoCompleteTextView writes this into the field when a suggestion is tapped, so the
            // field holds loctext rather than the object's toString().
            return ((LocationModel) resultValue).loctext;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<LocationModel> suggestions = new ArrayList<LocationModel>();
                for (LocationModel item : tempItems) {
                    // Prefix match on the lowercased text: typing "gul" keeps "Gulberg" but drops
                    // "New Gulberg", and rows with a null loctext never match.
                    if (item.loctext != null && item.loctext.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // Empty results have count 0 and null values, which publishResults passes over.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            @SuppressWarnings("unchecked")
            ArrayList<LocationModel> c = (ArrayList<LocationModel>) results.values;
            // With no matches, the previous suggestions stay shown instead of an empty list.
            if (results != null && results.count > 0) {
                clear();
                for (LocationModel item : new ArrayList<LocationModel>(c)) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
