/*
 * Shows inventory records in a RecyclerView. Each row is inflated from one layout, and its
 * ViewHolder looks up the row's text and image views once. Binding then copies a model's visit
 * title, description and date text into those views. The same mList backs getItemCount and is
 * handed, along with the adapter itself, to a custom filter that is built once.
 */
package com.vallavik.whereworkssecurity.Adapter.Inventory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.CustomFilter.InventoryListCustomFilter;
import com.vallavik.whereworkssecurity.Model.InventoryListModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class InventoryListRecViewAdapter extends RecyclerView.Adapter<InventoryListRecViewAdapter.ViewHolder>implements Filterable {

    private Context mContext;
    public ArrayList<InventoryListModel> mList;
    /**
     * Created on the first getFilter call from whatever mList holds at that moment, then reused
     * for every later call.
     */
    InventoryListCustomFilter filter;

    public InventoryListRecViewAdapter(Context mContext, ArrayList<InventoryListModel> list) {
        this.mContext = mContext;
        this.mList=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_single_layout,parent,false);


        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The description is shown in the view held as doctorNameTV. Each text comes straight from
        // the model, so a null field shows as empty text.
        final  InventoryListModel model=mList.get(position);
        holder.meetingTitleTV.setText(model.visit_title);
        holder.doctorNameTV.setText(model.visit_desc);
        holder.dateTimeTV.setText(model.visit_sdt);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        if (filter==null){
            filter=new InventoryListCustomFilter(mList,this);
        }
        return filter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView meetingTitleTV, dateTimeTV, doctorNameTV;

        ImageView arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            meetingTitleTV=itemView.findViewById(R.id.meetingTitleTV);
            doctorNameTV=itemView.findViewById(R.id.doctorNameTV);
            dateTimeTV=itemView.findViewById(R.id.dateTimeTV);
            arrow=itemView.findViewById(R.id.arrow);





            // Tags the row with its own view; nothing in this adapter reads the tag back.
            itemView.setTag(itemView);


        }
    }
}
