/*
 * Shows one row per practice timing entry: the location's title and text, plus a line naming the
 * weekdays on which that timing applies. A day's flag counts only when it is exactly "1".
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class PracticeTimingRecViewAdapter extends RecyclerView.Adapter<PracticeTimingRecViewAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<PracticeTimingModel> mList;
    /**
     * Scratch values, one per weekday, that are rewritten on every bind and joined into the days
     * line; they carry no meaning from one row to the next.
     */
    String sunday;
    String monday;
    String tuesday;
    String wednesday;
    String thursday;
    String friday;
    String saturday;
    String fromTime;
    String toTime;

    public PracticeTimingRecViewAdapter(Context mContext, ArrayList<PracticeTimingModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_timing_single_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    //Assign values to our layouts views
        PracticeTimingModel model = mList.get(position);
        // Title and text are joined by one space, so an empty title leaves a leading space.
        holder.address.setText(model.loc_title +" " +model.loc_text);
        // Each flag is compared with "1". Any other value, such as "0", leaves that day as an
        // empty string.
        if (model.timing_mon.equals("1")){
            monday = "Monday";
        }
        else {
            monday = "";
        }
        if ((model.timing_tue.equals("1"))){
            tuesday = "Tuesday";
        }
        else {
            tuesday = "";
        }
        if ((model.timing_wed.equals("1"))){
            wednesday = "Wednesday";
        }
        else {
            wednesday = "";
        }
        if (model.timing_thu.equals("1")){
            thursday = "Thursday";
        }
        else {
            thursday = "";
        }
        if (model.timing_fri.equals("1")){
            friday = "Friday";
        }
        else {
            friday = "";
        }
        if ((model.timing_sat.equals("1"))){
            saturday = "Saturday";
        }
        else {
            saturday = "";
        }
        if (model.timing_sun.equals("1")){
            sunday = "Sunday";
        }
        else {
            sunday = "";
        }
        // Always joins seven parts with six spaces in Monday-to-Sunday order, so missing days
        // leave runs of spaces. With only Monday and Wednesday set, the text is "Monday
        // Wednesday" followed by four spaces.
        holder.days.setText(monday+" "+tuesday+" "+wednesday+" "+thursday+" "+friday+" "+saturday+" "+sunday);
    }

/**
 * Finds the three row views by id once per holder.
 */
public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView address;
    TextView days;
    TextView timings;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        address = itemView.findViewById(R.id.address);
        days = itemView.findViewById(R.id.days);
        timings = itemView.findViewById(R.id.timings);
        itemView.setTag(itemView);
    }
}


    /**
     * Returns the context that was passed to the constructor.
     */
    public Context getmContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
