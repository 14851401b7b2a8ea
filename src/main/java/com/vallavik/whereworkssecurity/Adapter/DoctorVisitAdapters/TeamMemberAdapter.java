/*
 * Shows one circular avatar per plan attendee from the item_vertical layout, visible only for
 * attendees whose attendees_mem_type is "0". For those rows Glide loads attendees_sub_image, or
 * the loading drawable when the address is empty; other rows hide the avatar. Together with the
 * adapter that shows type "1", the same attendee list can be split into two groups by type. A null
 * image address throws on equals inside the try, and the catch leaves that row without a new load.
 */
package com.vallavik.whereworkssecurity.Adapter.DoctorVisitAdapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.TeamMemberRVViewHolder> {
Context context;
String teamid,imageUri;
/**
 * Public attendee list read directly by getItemCount; changes need a notify call to show.
 */
public ArrayList<PlanDetailModel> memberlist;


   public TeamMemberAdapter(Context context, ArrayList<PlanDetailModel> memerlist){
       this.context = context;
       this.teamid = teamid;
       this.memberlist = memerlist;

   }

    @NonNull
    public TeamMemberRVViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vertical, viewGroup, false);
        return new TeamMemberRVViewHolder(view);
    }

    public void onBindViewHolder(@NonNull TeamMemberRVViewHolder holder, int position)
    {
        PlanDetailModel model = memberlist.get(position);
        // Only type "0" shows an avatar; "1" or any other value hides it.
        if(model.attendees_mem_type.equals("0")){
            holder.teamManagerCircleIV.setVisibility(View.VISIBLE);
            try {
                // Stored in a field, so it always holds the address of the most recently bound
                // row.
                imageUri = model.attendees_sub_image;
                if (!imageUri.equals(""))
                {
                    // Fetched at 200 by 200 pixels, centre-cropped, without a crossfade, and
                    // cached on disk in both original and resized form; the loading drawable is
                    // the placeholder and the error image.
                    Glide.with(context)
                            .load(imageUri)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.teamManagerCircleIV);
                }
                else
                {
                    // No image address: cancel any earlier load into this row and show the loading drawable.
                    Glide.with(context)
                            .load(R.drawable.loading)
                            .into(holder.teamManagerCircleIV);
                }
            }catch (NullPointerException e){
            }
        }else{
            // GONE collapses the avatar so the hidden row takes no space in the list.
            holder.teamManagerCircleIV.setVisibility(View.GONE);
        }
    }

    public int getItemCount() {
       return memberlist.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter instance.
     */
    public class TeamMemberRVViewHolder extends RecyclerView.ViewHolder {
        CircleImageView teamManagerCircleIV;
        LinearLayout verticlelayout;

        public TeamMemberRVViewHolder(@NonNull View itemView) {
            super(itemView);
            teamManagerCircleIV = (CircleImageView) itemView.findViewById(R.id.teamManagerCircleIV);
            verticlelayout = (LinearLayout) itemView.findViewById(R.id.circlelayoutverticle);
        }
    }
}
