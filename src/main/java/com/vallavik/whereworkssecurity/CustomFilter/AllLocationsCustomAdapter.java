/*
 * Feeds an autocomplete field with the stored locations, drawing each row as its loctext inside
 * item_autocomplete. The field gets the Filter held in myFilter from getFilter. Its
 * performFiltering runs off the main thread and builds a new list of matches from tempLocations.
 * Then publishResults, on the main thread, empties the adapter and refills it with those matches.
 * The caller's list is therefore left holding the latest matches, while tempLocations keeps the
 * starting set for each later search.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

/**
 * Autocomplete adapter over the organisation's stored locations that matches typed text against
 * the start of loctext, ignoring case; picking one puts its loctext in the field.
 */
public class AllLocationsCustomAdapter extends ArrayAdapter<AllLocationsModel> {

    /**
     * This is the same list object handed to the super constructor, so it reflects every clear()
     * and add() made when results are published.
     */
    ArrayList<AllLocationsModel> locations;
    ArrayList<AllLocationsModel> tempLocations;
    ArrayList<AllLocationsModel> suggestions;

    Context mcontext;

    public AllLocationsCustomAdapter(Context context, ArrayList<AllLocationsModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.locations = objects;
        // publishResults changes the list passed in, so filtering searches this copy of the
        // starting locations instead.
        this.tempLocations = new ArrayList<AllLocationsModel>(objects);
        this.suggestions = new ArrayList<AllLocationsModel>(objects);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllLocationsModel location = getItem(position);
        // A row is inflated only when no recycled view is offered. A reused row whose item is null
        // keeps the text it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_autocomplete, parent, false);
        }
        TextView partyName = (TextView) convertView.findViewById(R.id.partyName);
        if (location != null) {
            partyName.setText(location.loctext);
        }

        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            AllLocationsModel location = (AllLocationsModel) resultValue;
            return location.loctext;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns results with count 0, which publishResults treats as no
            // change. An empty string instead matches every location, since every string starts
            // with "".
            if (constraint != null) {
                ArrayList<AllLocationsModel> suggestions = new ArrayList<AllLocationsModel>();
                for (AllLocationsModel location : tempLocations) {
                    // This is a prefix match on lower-cased text: typing "ma" keeps "Main Gate"
                    // but not "Side Main". A null loctext throws here, because toLowerCase is
                    // called on it.
                    if (location.loctext.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(location);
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
            // values is null when the constraint was null, but count is 0 then, so c is never
            // iterated in that case.
            @SuppressWarnings("unchecked")
            ArrayList<AllLocationsModel> c = (ArrayList<AllLocationsModel>) results.values;
            // With no matches, the previously shown list is kept rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                for (AllLocationsModel location : c) {
                    add(location);
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Returns the single instance in myFilter, so every search shares the same tempLocations.
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
