/*
 * Shows PlanEntityModel entries in a RecyclerView, one row per entity with its entity name and
 * category name. onCreateViewHolder inflates the row layout, and the ViewHolder finds both text
 * views once, so onBindViewHolder only sets text on views that may be recycled. The list is kept
 * by reference, so the caller must call the adapter's notify methods after changing it.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Model.PlanEntityModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class PlanEntityRecViewAdapter extends RecyclerView.Adapter<PlanEntityRecViewAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(PlanEntityRecViewAdapter.ViewHolder holder, int position) {
        final PlanEntityModel lm = mList.get(position);
        // The labels are built by string concatenation: an entity_name of "Gate A" shows as
        // "Entity: Gate A", and a null name shows as "Entity: null".
        holder.entityTitle.setText("Entity: " +mList.get(position).entity_name);
        holder.catTitle.setText("Category: " +mList.get(position).cat_name);

    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView entityTitle;
        TextView catTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            entityTitle =(TextView)itemView.findViewById(R.id.entityTitle);
            catTitle =(TextView)itemView.findViewById(R.id.catTitle);

            itemView.setTag(itemView);
        }
    }


    private Context mContext;
    public ArrayList<PlanEntityModel> mList;

    public PlanEntityRecViewAdapter(Context context, ArrayList<PlanEntityModel> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public PlanEntityRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.entity_single_layout,parent,false);
        PlanEntityRecViewAdapter.ViewHolder viewHolder=new PlanEntityRecViewAdapter.ViewHolder(v);

        return viewHolder;
    }
}
