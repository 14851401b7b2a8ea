/*
 * Callback contract that passes two lists of people models together in one call.
 */
package com.vallavik.whereworkssecurity.Listeners;

import com.vallavik.whereworkssecurity.Model.AllPeopleModel;

import java.util.ArrayList;

public interface VisitSpinnerListener {
    void onItemClick(ArrayList<AllPeopleModel>allPeopleArrayList, ArrayList<AllPeopleModel>allSelectipeopleArrayList);
}
