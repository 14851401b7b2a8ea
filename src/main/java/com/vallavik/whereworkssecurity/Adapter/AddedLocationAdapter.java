/*
 * Lists LocationModel entries, one row per element, in a RecyclerView. It reuses the doctor timing
 * row layout and hides that layout's days and timings views, so only the address text shows.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class AddedLocationAdapter extends RecyclerView.Adapter<AddedLocationAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Public and held by reference, so callers can change it, but rows redraw only after one of
     * RecyclerView's notify methods is called.
     */
    public ArrayList<LocationModel> mList;

    public AddedLocationAdapter(Context context, ArrayList<LocationModel> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public AddedLocationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_timing_single_layout, parent, false);
        AddedLocationAdapter.ViewHolder viewHolder = new AddedLocationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddedLocationAdapter.ViewHolder viewHolder, int i) {

        final LocationModel model = mList.get(i);

        // Location text and description on two lines; for example, loctext "Gate 2" with locdesc
        // "North side" shows "Gate 2" above "North side".
        viewHolder.address.setText(model.loctext + "\n" + model.locdesc);
        // Set to GONE on every bind, because this shared layout has fields this list does not use.
        viewHolder.days.setVisibility(View.GONE);
        viewHolder.timings.setVisibility(View.GONE);

    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from mList; an empty list shows no rows.
        return mList.size();
    }

    /**
     * View holder class for each of the item in the RecycleView
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView address;
        TextView days;
        TextView timings;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.address);
            days = (TextView) itemView.findViewById(R.id.days);
            timings = (TextView) itemView.findViewById(R.id.timings);
            itemView.setTag(itemView);
        }
    }
}
