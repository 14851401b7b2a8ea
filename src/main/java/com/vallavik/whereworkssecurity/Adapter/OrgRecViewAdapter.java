/*
 * Lists organizations for choosing one, with a checkbox per row that acts as a single-choice
 * selector. On bind, the row whose name equals the saved "orgname" preference is shown checked
 * with its checkbox hidden. Tapping a checkbox unchecks the box recorded in lastChecked, updates
 * the models' checked flags, and writes the tapped organization's id, name, description and logo
 * to preferences. The lastChecked and lastCheckedPos state carries the current selection from one
 * tap to the next.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.CustomFilter.OrgCustomFilter;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class OrgRecViewAdapter extends RecyclerView.Adapter<OrgRecViewAdapter.ViewHolder> {

    private Context mContext;
    public ArrayList<OrgModel> mList;
    OrgCustomFilter filter;
    /**
     * These belong to this adapter instance and hold its last checked box and position.
     * lastCheckedPos is used only while lastChecked is non-null.
     */
    private CheckBox lastChecked = null;
    private int lastCheckedPos = 0;

    public OrgRecViewAdapter(Context mContext, ArrayList<OrgModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public OrgRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.org_list_item, parent, false);
        final OrgRecViewAdapter.ViewHolder holder = new OrgRecViewAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrgRecViewAdapter.ViewHolder holder, final int position) {

        final OrgModel results = mList.get(position);

        holder.org_name.setText(mList.get(position).org_name);
        // Reset on every bind because the matched row hides its box and holders are recycled.
        holder.descTv.setVisibility(View.VISIBLE);

        // Preferences are read on each bind, so rows rebound after a tap reflect the newly saved
        // name; org_name must not be null.
        if (mList.get(position).org_name.equals((PrefsManager.read("orgname",""))))
        {
            holder.descTv.setChecked(true);
            holder.descTv.setVisibility(View.GONE);
        }
        else
        {
            holder.descTv.setChecked(false);
        }

        final String org_logo = results.org_logo;
        // centerCrop here fits the logo to the 200x200 request.
        Glide.with(mContext).load(org_logo).placeholder(R.drawable.loading).error(R.drawable.loading)
                .override(200, 200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.org_Image);


        // Only row 0 can seed the selection during bind, and only when its model is flagged
        // checked and its name matched the saved one; for example, if both hold, lastChecked
        // becomes row 0's box and lastCheckedPos becomes 0.
        if (position == 0 && mList.get(0).isChecked() && holder.descTv.isChecked()) {
            lastChecked = holder.descTv;
            lastCheckedPos = 0;
        }

        holder.descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox descTv = holder.descTv;
                // This is the position captured when the listener was bound.
                int clickedPos = position;

                // CheckBox toggles before the click listener runs, so isChecked is already the new
                // state. For example, if row 1 was last checked and row 3 is tapped on, row 1's
                // box and model are cleared, and lastChecked and lastCheckedPos move to row 3.
                if (descTv.isChecked()) {
                    if (lastChecked != null) {
                        if (lastChecked != descTv)
                            lastChecked.setChecked(false);
                        mList.get(lastCheckedPos).setChecked(false);
                    }
                    lastChecked = descTv;
                    lastCheckedPos = clickedPos;
                } else
                    lastChecked = null;

                mList.get(clickedPos).setChecked(descTv.isChecked());

                // Written on every tap, whether the box ended checked or unchecked.
                PrefsManager.write("IsOrgSelect","true");
                PrefsManager.write("orgid", mList.get(position).org_id);
                PrefsManager.write("orgname", mList.get(position).org_name);
                PrefsManager.write("orgdescription", mList.get(position).org_desc);
                PrefsManager.write("orglogo", mList.get(position).org_logo);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    //creating our view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox descTv;
        TextView org_name;
        ImageView org_Image;
        LinearLayout singleOrgLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            descTv = itemView.findViewById(R.id.descTv);
            org_name = itemView.findViewById(R.id.org_name);
            org_Image = itemView.findViewById(R.id.org_Image);
            singleOrgLayout = itemView.findViewById(R.id.singleOrgLayout);

            itemView.setTag(itemView);
        }
    }
}
