/*
 * Feeds a RecyclerView with DoctorGradingModel entries, inflating each row from
 * timezone_single_layout and caching its timezoneTV text view in a view holder. The row count
 * follows the public memberlist, which is the caller's list stored by reference, so edits made to
 * it appear once the adapter is notified. getFilter hands out the filter field as it stands.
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
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class DoctorGradingRecViewAdapter extends RecyclerView.Adapter<DoctorGradingRecViewAdapter.TimeZoneRecViewHolder> implements Filterable {

    Context context;
    TimeZoneCustomAdapter filter;
    /**
     * Same list object the caller passed in; the row count is read from it on each getItemCount
     * call.
     */
    public ArrayList<DoctorGradingModel> memberlist;

    public DoctorGradingRecViewAdapter(Context context, ArrayList<DoctorGradingModel> memberlist) {
        this.context = context;
        this.memberlist = memberlist;
    }

    @NonNull
    @Override
    public TimeZoneRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the row's layout params while
        // letting RecyclerView attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timezone_single_layout, parent, false);
        return new TimeZoneRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeZoneRecViewHolder holder, int position) {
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

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class TimeZoneRecViewHolder extends RecyclerView.ViewHolder {
        TextView timezoneTV;

        public TimeZoneRecViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once when the holder is created so binding can reuse it without another
            // findViewById.
            timezoneTV = itemView.findViewById(R.id.timezoneTV);

        }
    }

}
