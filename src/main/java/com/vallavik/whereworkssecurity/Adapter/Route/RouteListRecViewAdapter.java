/*
 * Lists route visits with a title, a description and a start date-time, and shows fixed labels
 * when the title or date is empty. Tapping a row or its arrow saves the visit id and title to
 * preferences under "route_id" and "route_title". It then opens RoutePlanListActivity with the
 * whole model as the "OBJ" extra. Filtering uses a custom filter that is built once over mList.
 */
package com.vallavik.whereworkssecurity.Adapter.Route;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.RoutePlan.RoutePlanListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.RouteListCustomFilter;
import com.vallavik.whereworkssecurity.Model.RouteListModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import java.util.ArrayList;

public class RouteListRecViewAdapter extends RecyclerView.Adapter<RouteListRecViewAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Public and shared with the filter. Clicks look up items by position in this list at click
     * time.
     */
    public ArrayList<RouteListModel> mList;
    //region filters
    RouteListCustomFilter filter;
    //endregion

    public RouteListRecViewAdapter(Context mContext, ArrayList<RouteListModel> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_list_single_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RouteListModel modal = mList.get(position);
        // equals is called on visit_title and visit_sdt, so both must be non-null. An empty value
        // shows the placeholder label instead of blank text.
        if (modal.visit_title.equals(""))
            holder.meetingTitleTV.setText("Meeting Title");
        else
            holder.meetingTitleTV.setText(mList.get(position).visit_title);

        // The description is written as-is, with no empty-value fallback, unlike the title and
        // date.
        holder.doctorNameTV.setText(mList.get(position).visit_desc);

        if (modal.visit_sdt.equals(""))
            holder.dateTimeTV.setText("Date & Time");
        else
            holder.dateTimeTV.setText(mList.get(position).visit_sdt);

        // The position captured at bind time picks the item. This handler and the arrow's handler
        // do exactly the same work.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String visit_id = mList.get(position).visit_id;
                String visit_title = mList.get(position).visit_title;
                // The preferences are written before startActivity, so the stored route id and
                // title are already in place when the plan screen is launched.
                PrefsManager.write("route_id", visit_id);
                PrefsManager.write("route_title", visit_title);
                Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                // Passing the model as an extra requires RouteListModel to be Serializable or
                // Parcelable.
                intent.putExtra("OBJ", mList.get(position));
                // NEW_TASK lets startActivity succeed even when mContext is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // The arrow gets its own listener repeating the row action, so a tap on the arrow behaves
        // the same as a tap on the row.
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String visit_id = mList.get(position).visit_id;
                String visit_title = mList.get(position).visit_title;
                PrefsManager.write("route_id", visit_id);
                PrefsManager.write("route_title", visit_title);
                Intent intent = new Intent(mContext, RoutePlanListActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created lazily and kept, so it stays tied to the list it was first given.
        if (filter == null) {
            filter = new RouteListCustomFilter(mList, this);
        }
        return filter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView meetingTitleTV, doctorNameTV, dateTimeTV;
        ImageView arrow;

        public ViewHolder(View itemView) {
            super(itemView);
            this.meetingTitleTV = (TextView) itemView.findViewById(R.id.meetingTitleTV);
            this.doctorNameTV = (TextView) itemView.findViewById(R.id.doctorNameTV);
            this.dateTimeTV = (TextView) itemView.findViewById(R.id.dateTimeTV);
            this.arrow = (ImageView) itemView.findViewById(R.id.arrow);
            itemView.setTag(itemView);
        }
    }
}
