/*
 * Shows the supervisor of one team as a circular image in a vertical list. A row's image is
 * visible only when the member's team id equals the teamid given to the constructor and the
 * member's supervisor flag is "1". Every other member keeps a position in the list, but with its
 * image set to GONE. Images load through Glide at 200 by 200 pixels, center-cropped, with full
 * disk caching and the loading drawable as fallback.
 */
package com.vallavik.whereworkssecurity.Adapter.TeamAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Model.OrgTeamMembersModel;
import com.vallavik.whereworkssecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VerticalRecyclerViewAdapter  extends RecyclerView.Adapter<VerticalRecyclerViewAdapter.VerticalRVViewHolder> {
    Context context;
    /**
     * Compared against each member's team id in onBindViewHolder to decide which supervisor is
     * shown.
     */
    String teamid;
    String imageUri;
    /**
     * Every member counts toward getItemCount, including rows whose image ends up hidden.
     */
    public ArrayList<OrgTeamMembersModel> memberlist;

    public VerticalRecyclerViewAdapter(Context context, ArrayList<OrgTeamMembersModel> memberlist, String teamid) {
        this.context = context;
        this.teamid=teamid;
        this.memberlist = memberlist;
    }

    @NonNull
    @Override
    public VerticalRVViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vertical, viewGroup, false);
        VerticalRVViewHolder VMHolder = new VerticalRVViewHolder(view);
        return VMHolder;

    }

    public class VerticalRVViewHolder extends RecyclerView.ViewHolder {

        CircleImageView teamManagerCircleIV;
        LinearLayout verticlelayout;
        public VerticalRVViewHolder(View itemView) {
            super(itemView);
            teamManagerCircleIV = (CircleImageView)itemView.findViewById(R.id.teamManagerCircleIV);
            verticlelayout =(LinearLayout)itemView.findViewById(R.id.circlelayoutverticle);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final VerticalRVViewHolder VMviewHolder, int i)
    {
        OrgTeamMembersModel vdoInfo;
        vdoInfo = memberlist.get(i);

        // only the supervisor of this team is shown in the vertical list
        if(vdoInfo.team_id_by_member_id_api.equals(teamid)) {
            if(vdoInfo.is_supervisor_by_member_id_api.equals("1")){
                // Reset to VISIBLE because the holder may be reused from a row that was hidden.
                VMviewHolder.teamManagerCircleIV.setVisibility(View.VISIBLE);
                try{
                    imageUri = vdoInfo.sub_image;

                    // A null sub_image throws NullPointerException here, and the catch shows the
                    // loading drawable instead. An empty URL shows the loading drawable too.
                    if(!imageUri.equals("")) {
                        // centerCrop fills the 200 by 200 target and crops the overflow, so the
                        // circle has no empty edges.
                        Glide.with(context)
                                .load(imageUri)
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loading)
                                .override(200, 200)
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(VMviewHolder.teamManagerCircleIV);
                    }
                    else
                    {
                        // An empty URL shows the local loading drawable.
                        Glide.with(context)
                                .load(R.drawable.loading)
                                .into(VMviewHolder.teamManagerCircleIV);
                    }
                }catch (NullPointerException ex){
                    // Here the catch loads the drawable resource itself, not a null model, so the
                    // loading image shows directly.
                    Glide.with(context).load(R.drawable.loading).into(VMviewHolder.teamManagerCircleIV);

                }


            }else{
                // A same-team member who is not flagged as supervisor is hidden.
                VMviewHolder.teamManagerCircleIV.setVisibility(View.GONE);
            }

        }
        else  {

            // Members of other teams are hidden regardless of their supervisor flag.
            VMviewHolder.teamManagerCircleIV.setVisibility(View.GONE);
        }


    }
    @Override
    public int getItemCount()
    {
        return memberlist.size();
    }

}
