/*
 * Shows the time_zone text of each entry in memberlist, one row per entry, and hands filtering to
 * a TimeZoneCustomAdapter built over that same list and this adapter.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.CustomFilter.TimeZoneCustomAdapter;
import com.vallavik.whereworkssecurity.Model.AllTimeZoneModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class TimeZoneRecViewAdapter extends RecyclerView.Adapter<TimeZoneRecViewAdapter.TimeZoneRecViewHolder> implements Filterable {
    Context context;
    /**
     * Public, and the same object is handed to the filter; both the row count and the bound text
     * come from it.
     */
    public ArrayList<AllTimeZoneModel> memberlist;
    TimeZoneCustomAdapter filter;

    public TimeZoneRecViewAdapter(Context context, ArrayList<AllTimeZoneModel> memberlist){
        this.context= context;
        this.memberlist = memberlist;
    }

    @NonNull
    @Override
    public TimeZoneRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timezone_single_layout, parent, false);
        return new TimeZoneRecViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull TimeZoneRecViewHolder holder, int i) {

        holder.timezoneTV.setText(memberlist.get(i).time_zone);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return memberlist.size();
    }

    /**
     * Inner holder that caches the row's TextView so binds skip findViewById.
     */
    public class TimeZoneRecViewHolder extends RecyclerView.ViewHolder {

        TextView timezoneTV;
        public TimeZoneRecViewHolder(@NonNull View itemView) {
            super(itemView);
            timezoneTV = itemView.findViewById(R.id.timezoneTV);
        }
    }

    @Override
    public Filter getFilter() {
        // Created on the first getFilter call and then reused, so it stays bound to the memberlist
        // object present at that moment even if the field is later reassigned.
        if(filter==null)
        {
            filter=new TimeZoneCustomAdapter(memberlist,this);
        }
        return filter;
    }
}
