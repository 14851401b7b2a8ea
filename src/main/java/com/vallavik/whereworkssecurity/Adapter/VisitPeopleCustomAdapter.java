/*
 * Feeds an autocomplete dropdown of organisation members: getView shows each member's mem_name,
 * and the filter narrows the adapter's list to members whose name starts with the typed text,
 * ignoring case. Matching always runs over tempPeople, a copy taken in the constructor, because
 * publishResults clears and refills the adapter's own list.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

/**
 * Autocomplete adapter over the organisation's members for picking visit attendees; matches typed
 * text against the start of mem_name, ignoring case.
 */
public class VisitPeopleCustomAdapter extends ArrayAdapter<AllPeopleModel> {

    ArrayList<AllPeopleModel> people;
    /**
     * Unfiltered copy. clear() and add() in publishResults rewrite the list the adapter was built
     * on, so without this copy a narrowed list could never widen again.
     */
    ArrayList<AllPeopleModel> tempPeople;
    ArrayList<AllPeopleModel> suggestions;

    public VisitPeopleCustomAdapter(Context context, ArrayList<AllPeopleModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.people = objects;
        this.tempPeople = new ArrayList<AllPeopleModel>(objects);
        this.suggestions = new ArrayList<AllPeopleModel>(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllPeopleModel member = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_autocomplete, parent, false);
        }
        TextView partyName = (TextView) convertView.findViewById(R.id.partyName);
        if (member != null) {
            partyName.setText(member.mem_name);
        }
        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Text put into the input field when a suggestion is picked.
            return ((AllPeopleModel) resultValue).mem_name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<AllPeopleModel> suggestions = new ArrayList<AllPeopleModel>();
                for (AllPeopleModel member : tempPeople) {
                    // Prefix match only. For example, typing "ra" matches "Rahul" and "RAJ" but
                    // not "Karan".
                    if (member.mem_name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(member);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults
                // ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<AllPeopleModel> c = (ArrayList<AllPeopleModel>) results.values;
            // With no matches the previous list stays on screen; only a non-empty result replaces
            // it.
            if (results != null && results.count > 0) {
                clear();
                for (AllPeopleModel member : c) {
                    add(member);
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
