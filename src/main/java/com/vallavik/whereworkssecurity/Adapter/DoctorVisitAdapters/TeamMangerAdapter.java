/*
 * Shows one circular avatar per plan attendee from the item_horizontal layout, visible only for
 * attendees whose attendees_mem_type is "1". For those rows Glide loads attendees_sub_image, or
 * the loading drawable when that address is empty; every other row hides the avatar. A null image
 * address throws on equals inside the try, and the catch skips loading for that row.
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

public class TeamMangerAdapter extends RecyclerView.Adapter<TeamMangerAdapter.TeamManagerRVViewHolder> {
Context context;
String teamid,imageUri;
/**
 * Public attendee list; getItemCount reads its size directly, so changes to it need a notify call
 * to appear.
 */
public ArrayList<PlanDetailModel> memberlist;
int check;

   public TeamMangerAdapter(Context context, ArrayList<PlanDetailModel> memerlist){
       this.context = context;
       this.teamid = teamid;
       this.memberlist = memerlist;
       check = 0;
   }
    @NonNull
    public TeamManagerRVViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        return new TeamManagerRVViewHolder(view);
    }

    public void onBindViewHolder(@NonNull TeamManagerRVViewHolder holder, int position) {

        PlanDetailModel model = memberlist.get(position);
        // The attendee type is compared as text: "1" shows the avatar, anything else hides it.
        if(model.attendees_mem_type.equals("1")){
            holder.teamMemberCircleIV.setVisibility(View.VISIBLE);
            try {
                // Kept in a field, so it holds the address of the row bound last.
                imageUri = model.attendees_sub_image;
                if (!imageUri.equals(""))
                {
                    // Fetched at 200 by 200, centre-cropped, with no crossfade, and cached on disk
                    // in both original and resized form; the loading drawable shows while pending
                    // and on error.
                    Glide.with(context)
                            .load(imageUri)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.teamMemberCircleIV);
                }
                else
                {
                    // Loading the drawable through Glide also replaces any earlier request on this
                    // view.
                    Glide.with(context)
                            .load(R.drawable.loading)
                            .into(holder.teamMemberCircleIV);
                }
            }catch (NullPointerException e){
            }

        }else{
            // GONE rather than INVISIBLE, so the hidden avatar takes no space in the row.
            holder.teamMemberCircleIV.setVisibility(View.GONE);
        }
}

    public int getItemCount() {
       return memberlist.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class TeamManagerRVViewHolder extends RecyclerView.ViewHolder {
        CircleImageView teamMemberCircleIV;
        LinearLayout horizontallayout;

        public TeamManagerRVViewHolder(@NonNull View itemView) {
            super(itemView);
            teamMemberCircleIV = (CircleImageView) itemView.findViewById(R.id.teamMemberCircleIV);
            horizontallayout = (LinearLayout) itemView.findViewById(R.id.circlelayouthorizotal);
        }
    }
}
