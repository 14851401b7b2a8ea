/*
 * Provides doctor specialities as suggestions in an autocomplete field, showing each
 * speciality_title in the platform's simple_list_item_1 row. A search runs performFiltering on a
 * worker thread, which stores the prefix matches from tempItems in the suggestions field.
 * publishResults, on the main thread, then clears the adapter, adds the matches and redraws once.
 * tempItems is copied once in the constructor and is never edited, so every search compares
 * against the full starting set.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;

import java.util.ArrayList;

/**
 * Autocomplete adapter over doctor specialities that matches typed text against the start of speciality_title,
 * ignoring case.
 */
public class DoctorSpecialityCustonAdapter extends ArrayAdapter<DoctorSpecialitiesModel> {

    /**
     * This is the list passed to the super constructor, so it is emptied and refilled each time
     * results are published.
     */
    ArrayList<DoctorSpecialitiesModel> items;
    ArrayList<DoctorSpecialitiesModel> tempItems;
    ArrayList<DoctorSpecialitiesModel> suggestions;

    Context mcontext;

    public DoctorSpecialityCustonAdapter(Context context, ArrayList<DoctorSpecialitiesModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.items = objects;
        // clear() and add() in publishResults change the list passed in, so filtering searches
        // this copy of the starting list instead.
        this.tempItems = new ArrayList<DoctorSpecialitiesModel>(objects);
        this.suggestions = new ArrayList<DoctorSpecialitiesModel>(objects);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorSpecialitiesModel item = getItem(position);
        // Inflation happens only when no recycled row is given. For a null item, the row keeps its
        // previous text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // The row is the platform's simple_list_item_1, whose one TextView has the id text1.
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        if (item != null) {
            title.setText(item.speciality_title);
        }
        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // This is the text placed in the input field when a suggestion is picked.
            return ((DoctorSpecialitiesModel) resultValue).speciality_title;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives count 0, so the shown list is left as it is. An empty string
            // matches every speciality with a non-null title.
            if (constraint != null) {
                // This writes the field, not a local, so suggestions ends up holding the latest
                // search's matches.
                suggestions = new ArrayList<DoctorSpecialitiesModel>();
                for (DoctorSpecialitiesModel item : tempItems) {
                    // Null titles are skipped. The match is a prefix test on lower-cased text:
                    // "car" keeps "Cardiology" but not "Paediatric Cardiology".
                    if (item.speciality_title != null && item.speciality_title.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // values is null only after a null constraint, and count is 0 then, so c is not
            // iterated.
            @SuppressWarnings("unchecked")
            ArrayList<DoctorSpecialitiesModel> c = (ArrayList<DoctorSpecialitiesModel>) results.values;
            // With no matches, the previously shown list is kept rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                // Matches go in as found in tempItems, and the one notifyDataSetChanged after the
                // loop redraws the list once.
                for (DoctorSpecialitiesModel item : new ArrayList<DoctorSpecialitiesModel>(c)) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns the shared myFilter instance, so all searches use the same tempItems and suggestions
     * field.
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
