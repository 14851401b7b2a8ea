/*
 * Backs an auto-complete list of team members, showing each member's team_name and narrowing the
 * list by a case-insensitive prefix match on that name. The adapter displays the list passed in,
 * while tempCustomer holds a separate copy that every filter pass reads, so clearing the displayed
 * list never loses the full set. performFiltering builds a fresh suggestions list, and
 * publishResults swaps it in with clear and add.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class TeamCustomAdapter extends ArrayAdapter<OrgTeamMembersModel> {

    /**
     * The same list object the superclass displays, so the adapter's clear and add calls change it
     * too.
     */
    ArrayList<OrgTeamMembersModel> customers;
    /**
     * Copied once in the constructor; filtering always matches against this copy.
     */
    ArrayList<OrgTeamMembersModel> tempCustomer;
    ArrayList<OrgTeamMembersModel> suggestions;

    Context mcontext;

    public TeamCustomAdapter(Context context, ArrayList<OrgTeamMembersModel> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.customers = objects;
        this.tempCustomer = new ArrayList<OrgTeamMembersModel>(objects);
        this.suggestions = new ArrayList<OrgTeamMembersModel>(objects);
        this.mcontext = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrgTeamMembersModel members = getItem(position);
        if (convertView == null) {
            // Inflates only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_autocomplete, parent, false);
        }
        TextView partyName = (TextView) convertView.findViewById(R.id.partyName);
        if (members != null) {
            partyName.setText(members.team_name);
        }

        return convertView;
    }

    /**
     * getFilter returns this one shared instance.
     */
    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            OrgTeamMembersModel country = (OrgTeamMembersModel) resultValue;
            // Supplies the text placed in the input field when a suggestion is chosen.
            return country.team_name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<OrgTeamMembersModel>();
                for (OrgTeamMembersModel customer : tempCustomer) {
                    // Example: the input "de" keeps "Delta" and "devops" but not "Red".
                    if (customer.team_name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives count 0, so publishResults leaves the list as it was.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            @SuppressWarnings("unchecked")
            ArrayList<OrgTeamMembersModel> c = (ArrayList<OrgTeamMembersModel>) results.values;
            // With zero matches, the items already shown stay in place.
            if (results != null && results.count > 0) {
                clear();
                for (OrgTeamMembersModel cust : c) {
                    add(cust);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
