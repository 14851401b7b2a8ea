/*
 * Supplies city names to a spinner or an autocomplete field, drawing each row as city_name inside
 * item_autocomplete. Searching goes through the Filter returned by getFilter. performFiltering,
 * off the main thread, collects prefix matches from tempCities. publishResults, on the main
 * thread, clears the adapter and adds those matches back one by one. Because the adapter edits the
 * list the caller passed in, tempCities is the only list that still holds every starting city.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

/**
 * City list for the location forms, as a spinner adapter or as autocomplete suggestions that match
 * typed text against the start of city_name, ignoring case.
 */
public class CitiesCustomAdapter extends ArrayAdapter<AllCitiesModel> {

    /**
     * This is the very list given to super, so after a published search it holds only the matching
     * cities.
     */
    ArrayList<AllCitiesModel> cities;
    ArrayList<AllCitiesModel> tempCities;
    ArrayList<AllCitiesModel> suggestions;

    Context mcontext;

    public CitiesCustomAdapter(Context context, ArrayList<AllCitiesModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.cities = objects;
        // publishResults changes the list passed in, so filtering searches this copy of the
        // starting cities instead.
        this.tempCities = new ArrayList<AllCitiesModel>(objects);
        this.suggestions = new ArrayList<AllCitiesModel>(objects);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllCitiesModel city = getItem(position);
        // A row is inflated only without a recycled view. If getItem returns null, a reused row
        // keeps its old text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_autocomplete, parent, false);
        }
        TextView partyName = (TextView) convertView.findViewById(R.id.partyName);
        if (city != null) {
            partyName.setText(city.city_name);
        }

        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            AllCitiesModel city = (AllCitiesModel) resultValue;
            return city.city_name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // With a null constraint an empty FilterResults is returned, and the shown list is
            // left unchanged. An empty string passes every city, because each name starts with "".
            if (constraint != null) {
                ArrayList<AllCitiesModel> suggestions = new ArrayList<AllCitiesModel>();
                for (AllCitiesModel city : tempCities) {
                    // Both sides are lower-cased before the prefix test: "de" matches "Delhi" but
                    // not "New Delhi". A city with a null city_name throws at this call.
                    if (city.city_name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(city);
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
            // c is read before results is checked, but it is used only once count is above 0, when
            // values is the non-null match list.
            @SuppressWarnings("unchecked")
            ArrayList<AllCitiesModel> c = (ArrayList<AllCitiesModel>) results.values;
            // With no matches, the previously shown list is kept rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                for (AllCitiesModel city : c) {
                    add(city);
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The one Filter in myFilter is returned on every call.
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
