/*
 * Lists ShiftDetailsModel entries as read-only rows. Each row shows a break's name and its
 * duration followed by " mins". It has no click handling and no state beyond the list it was
 * given.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.ShiftDetailsModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class BreakListRecylerAdapter extends RecyclerView.Adapter<BreakListRecylerAdapter.BreakListRVViewHolder> {

    Context context;
    /**
     * Row count and contents come straight from this list. A caller that changes it must notify
     * the adapter for the rows to refresh.
     */
    public ArrayList<ShiftDetailsModel> memberlist;

    public BreakListRecylerAdapter(Context context, ArrayList<ShiftDetailsModel> list) {
        this.context = context;
        memberlist = list;
    }

    @NonNull
    @Override
    public BreakListRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.breaks_recycler_layout, parent, false);
        return new BreakListRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BreakListRVViewHolder holder, int position) {
        holder.breakNameTextView.setText(memberlist.get(position).break_name);
        // break_duration is shown as stored; a value of "15" appears as "15 mins".
        holder.breakDurationTextView.setText(memberlist.get(position).break_duration + " mins");
    }

    @Override
    public int getItemCount() {
        return memberlist.size();
    }

    /**
     * Holds the two text views found once per inflated row.
     */
    public class BreakListRVViewHolder extends RecyclerView.ViewHolder {

        TextView breakNameTextView, breakDurationTextView;

        public BreakListRVViewHolder(View itemView) {
            super(itemView);
            breakNameTextView = (TextView) itemView.findViewById(R.id.breakNameTextView);
            breakDurationTextView = (TextView) itemView.findViewById(R.id.breakDurationTextView);
        }
    }
}
