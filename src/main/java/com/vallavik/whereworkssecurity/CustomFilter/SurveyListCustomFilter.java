/*
 * Runs the survey search for a RecyclerView. performFiltering builds a fresh list of matches from
 * the fixed filterList. publishResults then points the adapter at that list and redraws it, so the
 * adapter only ever shows a subset of what it was built with.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.SurveyListRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.SurveyListModel;

import java.util.ArrayList;

/**
 * Narrows the surveys to those whose title or description contains the typed text, ignoring case;
 * an empty text gives the whole list back.
 */
public class SurveyListCustomFilter extends Filter {
    SurveyListRecViewAdapter adapter;
    /**
     * The full list that every search starts from. Nothing here modifies it, so clearing the
     * search text brings back every survey.
     */
    ArrayList<SurveyListModel> filterList;

    public SurveyListCustomFilter(ArrayList<SurveyListModel> filterList, SurveyListRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<SurveyListModel> filtered = new ArrayList<>();
        // A null constraint becomes the empty string, which every title contains, so all surveys
        // match. Lower-casing both sides lets "GATE" match "Gate check".
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (SurveyListModel survey : filterList) {
            if (survey.survey_title.toLowerCase().contains(text)
                    || survey.survey_description.toLowerCase().contains(text)) {
                filtered.add(survey);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps the adapter's list reference for the new list instead of copying into it.
        // filterList keeps every survey for the next search.
        adapter.mList = (ArrayList<SurveyListModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
