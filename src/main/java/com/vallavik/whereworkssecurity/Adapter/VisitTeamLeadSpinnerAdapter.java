/*
 * Draws every spinner row, closed and dropped down, through getCustomView, with a check box bound
 * to the StateVO's selected flag and hidden on row 0. A user tick updates that StateVO and moves a
 * member-id-only AllPeopleModel between list (ticked) and list2 (unticked). It then passes both
 * lists to the VisitSpinnerListener. The two lists live as long as the adapter and build up over
 * successive changes.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Listeners.VisitSpinnerListener;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for the visit's team leads: each row shows a member with a check box, and more
 * than one may be ticked. Row 0 is the "Select Team Lead" prompt. Each change is reported to the
 * listener as two lists: the ticked members (list) and the ones unticked (list2).
 */
public class VisitTeamLeadSpinnerAdapter extends ArrayAdapter<StateVO> {
    /**
     * Set around the programmatic setChecked in getCustomView so the check listener can tell
     * binding apart from a user tap.
     */
    private boolean isFromView = false;
    AllPeopleModel model;
    VisitSpinnerListener mListener;
    /**
     * Members ticked since the adapter was made; each entry carries only org_member_id.
     */
    ArrayList<AllPeopleModel> list = new ArrayList<>();
    /**
     * Members unticked since the adapter was made, which lets the listener tell removals apart
     * from members never chosen.
     */
    ArrayList<AllPeopleModel> list2 = new ArrayList<>();
    private Context mContext;
    private ArrayList<StateVO> listState;

    public VisitTeamLeadSpinnerAdapter(Context context, int textViewResourceId,
                                       List<StateVO> objects, VisitSpinnerListener listener) {
        super(context, textViewResourceId, objects);
        mContext = context;
        // The cast requires the caller to pass an ArrayList; ticks write selected flags into these
        // same StateVO objects.
        listState = (ArrayList<StateVO>) objects;
        mListener = listener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (convertView == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.visit_team_lead_spinner_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) row.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) row.findViewById(R.id.checkbox);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.mTextView.setText(listState.get(position).getTitle());
        // A recycled row still carries the previous position's listener; without the flag,
        // setChecked here would fire it and record a change the user never made.
        isFromView = true;
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        isFromView = false;

        if (position == 0) {
            holder.mCheckBox.setVisibility(View.INVISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }
        // Replaced on every bind so that position refers to the row now shown.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isFromView) {
                    listState.get(position).setSelected(isChecked);
                    model = new AllPeopleModel();
                    model.org_member_id = listState.get(position).getId();
                    // Example: ticking A gives list=[A], list2=[]; unticking A gives list=[],
                    // list2=[A]; ticking A again removes it from list2 and gives list=[A].
                    if (isChecked) {
                        for (int i = 0; i < list2.size(); i++) {
                            if (list2.get(i).org_member_id.equals(model.org_member_id)) {
                                list2.remove(i);
                                // Steps back after a removal so the element that shifted into slot
                                // i is checked too.
                                i--;
                            }
                        }
                        list.add(model);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).org_member_id.equals(model.org_member_id)) {
                                list.remove(i);
                                i--;
                            }
                        }
                        list2.add(model);
                    }
                    // The same two list objects are passed each time, so the listener sees later
                    // changes through them.
                    mListener.onItemClick(list, list2);
                }
            }
        });
        return row;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }
}
