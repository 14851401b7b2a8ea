/*
 * Offers doctor grades as suggestions in an autocomplete field, showing each grade_title in the
 * platform's simple_list_item_1 row. performFiltering, off the main thread, collects prefix
 * matches from tempItems into the suggestions field. publishResults, on the main thread, then
 * replaces the adapter's contents with those matches and refreshes once. getFilter returns the
 * myFilter instance. Searches read tempItems, a copy kept apart from the list that publishResults
 * rewrites.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;

import java.util.ArrayList;

/**
 * Autocomplete adapter over doctor grades that matches typed text against the start of grade_title,
 * ignoring case.
 */
public class DoctorGradingCustomAdapter extends ArrayAdapter<DoctorGradingModel> {

    /**
     * This is the same list given to the super constructor, so after each published search it
     * holds only the matches.
     */
    ArrayList<DoctorGradingModel> items;
    ArrayList<DoctorGradingModel> tempItems;
    ArrayList<DoctorGradingModel> suggestions;

    Context mcontext;

    public DoctorGradingCustomAdapter(Context context, ArrayList<DoctorGradingModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.items = objects;
        // clear() and add() in publishResults change the list passed in, so filtering searches
        // this copy of the starting list instead.
        this.tempItems = new ArrayList<DoctorGradingModel>(objects);
        this.suggestions = new ArrayList<DoctorGradingModel>(objects);
        this.mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorGradingModel item = getItem(position);
        // Inflates only when no recycled row is offered. A reused row whose item is null keeps the
        // text it had.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // text1 is the TextView id inside the platform's simple_list_item_1 layout inflated above.
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        if (item != null) {
            title.setText(item.grade_title);
        }
        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // This is the text placed in the input field when a suggestion is picked.
            return ((DoctorGradingModel) resultValue).grade_title;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns results with count 0, and the shown list stays as it is.
            // An empty string matches every non-null title.
            if (constraint != null) {
                // This assigns the field rather than a local, so the field points at the latest
                // search's matches.
                suggestions = new ArrayList<DoctorGradingModel>();
                for (DoctorGradingModel item : tempItems) {
                    // Grades with a null title are skipped instead of throwing. For example,
                    // typing "a" keeps "A" and "A+" but not "B".
                    if (item.grade_title != null && item.grade_title.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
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
            // values is null after a null constraint, but count is 0 then, so c is never iterated.
            @SuppressWarnings("unchecked")
            ArrayList<DoctorGradingModel> c = (ArrayList<DoctorGradingModel>) results.values;
            // With no matches, the previously shown list is kept rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                // Matches are added in the order they were found in tempItems.
                // notifyDataSetChanged follows the loop, so the list redraws once per published
                // search.
                for (DoctorGradingModel item : new ArrayList<DoctorGradingModel>(c)) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Returns the one myFilter instance, so every search shares tempItems and the suggestions
     * field.
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
