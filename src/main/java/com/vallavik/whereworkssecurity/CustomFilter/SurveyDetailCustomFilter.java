/*
 * Filters a survey's questions by their text. Matches are gathered off the UI thread from the full
 * list, which stays unchanged, and then set as the survey detail adapter's list.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.SurveyDetailRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;

import java.util.ArrayList;

/**
 * Narrows a survey's questions to those whose text contains the typed text, ignoring case; an
 * empty text gives the whole list back.
 */
public class SurveyDetailCustomFilter extends Filter {
    SurveyDetailRecViewAdapter adapter;
    /**
     * All questions of the survey; the base of every search.
     */
    ArrayList<SurveyDetailModel> filterList;

    public SurveyDetailCustomFilter(ArrayList<SurveyDetailModel> filterList, SurveyDetailRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<SurveyDetailModel> filtered = new ArrayList<>();
        // A null query becomes "", which keeps every question.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (SurveyDetailModel question : filterList) {
            // question_title must not be null. "Fire" becomes "fire" and matches "Are fire exits
            // clear?".
            if (question.question_title.toLowerCase().contains(text)) {
                filtered.add(question);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Swaps the matches in and refreshes every row.
        adapter.mList = (ArrayList<SurveyDetailModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
