/*
 * Shows organizations as a name and logo per row. Tapping a row opens OrganizationDetailActivity
 * with that row's OrgModel passed as the "OBJ" extra. Searching goes through an OrgCustomFilter
 * that is built lazily over the same mList this adapter reads.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.Organization.OrganizationDetailActivity;
import com.vallavik.whereworkssecurity.CustomFilter.OrgCustomFilter;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class OrganizationRecViewAdapter extends RecyclerView.Adapter<OrganizationRecViewAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Public and shared by reference with the filter, so getItemCount and binding see whatever the
     * filter leaves in it.
     */
    public ArrayList<OrgModel> mList;
    OrgCustomFilter filter;

    public OrganizationRecViewAdapter(Context mContext, ArrayList<OrgModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public OrganizationRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.org_list_item, parent, false);
        final OrganizationRecViewAdapter.ViewHolder holder = new OrganizationRecViewAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrganizationRecViewAdapter.ViewHolder holder, final int position) {

        final OrgModel results = mList.get(position);

        holder.org_name.setText(mList.get(position).org_name);
        final String org_logo = results.org_logo;
        // Loads each logo at 200x200 with centerCrop, using the loading drawable while fetching
        // and on error, and caches all versions on disk.
        Glide.with(mContext).load(org_logo).placeholder(R.drawable.loading).error(R.drawable.loading)
                .override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.org_Image);

        // Recycled holders get a new listener on every bind, so each tap uses the current row's
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, OrganizationDetailActivity.class);
                // The OrgModel goes into the intent whole, which needs it to be Serializable or
                // Parcelable.
                i.putExtra("OBJ", mList.get(position));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created on first use and then reused, holding the mList reference it received here.
            filter = new OrgCustomFilter(mList, this);
        }
        return filter;
    }

    //creating our view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView org_name;
        ImageView org_Image;
        LinearLayout singleOrgLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            org_name = itemView.findViewById(R.id.org_name);
            org_Image = itemView.findViewById(R.id.org_Image);
            singleOrgLayout = itemView.findViewById(R.id.singleOrgLayout);

            itemView.setTag(itemView);
        }
    }
}
