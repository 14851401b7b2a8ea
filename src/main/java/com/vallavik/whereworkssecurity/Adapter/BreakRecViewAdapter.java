/*
 * Shows BreakModel rows, each with a duration and a checkbox carrying the break name. Taps keep
 * one box checked at a time: static fields remember the last checked box and its position, and the
 * next checked box unchecks it. Every tap also writes the tapped break's id, name and duration in
 * milliseconds to PrefsManager. Because the tracking fields are static, every instance of this
 * adapter shares them.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.BreakModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class BreakRecViewAdapter extends RecyclerView.Adapter<BreakRecViewAdapter.ViewHolder> {

    private Context mContext;

    public ArrayList<BreakModel> mList;
    /**
     * Shared by all adapter instances and never reset when a new adapter is built.
     */
    private static int lastCheckedPos = 0;
    private static CheckBox lastChecked = null;

    public BreakRecViewAdapter(Context context, ArrayList<BreakModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.breaks, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Set the item
        BreakModel model = mList.get(position);
        holder.durationTv.setText(mList.get(position).break_duration + "  mins");
        holder.descTv.setText(mList.get(position).break_name);


        // Only row 0 is registered at bind time, and only when both its model and its checkbox are
        // already checked. That lets the next tap on another row uncheck it.
        if (position == 0) {
            if (mList.get(position).isChecked() && holder.descTv.isChecked()) {
                lastChecked = holder.descTv;
                lastCheckedPos = position;
            }
        }

        holder.descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Written on every tap, including a tap that unchecks the box.
                PrefsManager.write("IsBreakSelected", "true");

                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state here.
                if (holder.descTv.isChecked()) {
                    if (lastChecked != null) {
                        // Clears both the previous box and its model, so the single-selection rule
                        // holds in the data as well as on screen.
                        lastChecked.setChecked(false);
                        mList.get(lastCheckedPos).setChecked(false);
                    }

                    lastChecked = holder.descTv;
                    lastCheckedPos = position;
                } else
                    lastChecked = null;
                // Copies the box state into the model so a rebind can restore it.
                mList.get(position).setChecked(holder.descTv.isChecked());
                // The tapped row's values are stored whether it was checked or unchecked. Its
                // duration goes under key "0" as minutes times 60000 in double form, so "15"
                // becomes "900000.0". A non-integer duration throws NumberFormatException.
                PrefsManager.write("break_id", mList.get(position).break_id);
                PrefsManager.write("break_desc", mList.get(position).break_name);
                // Break duration in milliseconds
                PrefsManager.write("0", String.valueOf((double) (Long.parseLong(mList.get(position).break_duration) * 60000L)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so it holds only the views found in the row: the checkbox, the duration text and the
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox descTv;
        TextView durationTv;
        LinearLayout singleBreakLayout;

        public ViewHolder(View view) {
            super(view);
            descTv = (CheckBox) view.findViewById(R.id.descTv);
            durationTv = (TextView) view.findViewById(R.id.durationTv);
            singleBreakLayout = (LinearLayout) view.findViewById(R.id.singleBreakLayout);
            view.setTag(view);
        }

    }
}
