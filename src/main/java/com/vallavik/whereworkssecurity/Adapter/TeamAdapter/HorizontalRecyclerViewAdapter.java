/*
 * Shows team members as circular images in a horizontal list, keeping the image visible only for
 * members whose supervisor flag is "0". Supervisors stay in the list, but their image is set to
 * GONE. Images load through Glide at 200 by 200 pixels with full disk caching, and the loading
 * drawable serves as both placeholder and error image.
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

public class HorizontalRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter.HorizontalRVViewHolder> {
    Context context;
    String teamid;
    /**
     * Overwritten on every bind, so it only holds the image URL of the most recently bound row.
     */
    String imageUri;
    /**
     * getItemCount counts every member, hidden supervisors included, so those rows still occupy
     * adapter positions.
     */
    public ArrayList<OrgTeamMembersModel> memberlist;
    int check;

    public HorizontalRecyclerViewAdapter(Context context, ArrayList<OrgTeamMembersModel> memberlist, String teamid) {
        this.context = context;
        this.teamid=teamid;
        this.memberlist = memberlist;
        this.check=0;
    }

    @NonNull
    @Override
    public HorizontalRVViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_horizontal, viewGroup, false);
        HorizontalRVViewHolder VMHolder = new HorizontalRVViewHolder(view);
        return VMHolder;

    }

    public class HorizontalRVViewHolder extends RecyclerView.ViewHolder {

        CircleImageView teamMemberCircleIV;
        LinearLayout horizontallayout;
        public HorizontalRVViewHolder(View itemView) {
            super(itemView);
            teamMemberCircleIV = (CircleImageView)itemView.findViewById(R.id.teamMemberCircleIV);
            horizontallayout=(LinearLayout)itemView.findViewById(R.id.circlelayouthorizotal);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final HorizontalRVViewHolder VMviewHolder, int i)
    {
        OrgTeamMembersModel vdoInfo;
        vdoInfo = memberlist.get(i);

        // only non-supervisor members are shown in the horizontal list
        if(vdoInfo.is_supervisor_by_member_id_api.equals("0")) {
            // Set back to VISIBLE explicitly, because a recycled holder may have been hidden while
            // it showed a supervisor.
            VMviewHolder.teamMemberCircleIV.setVisibility(View.VISIBLE);

            try{
                imageUri = vdoInfo.sub_image;
                // A null sub_image throws NullPointerException on equals, and the catch below
                // shows the loading drawable instead. An empty URL shows the loading drawable too.
                if(!imageUri.equals("")) {
                    // The URL result is cached on disk, and the image is shown without a fade
                    // animation.
                    Glide.with(context)
                            .load(imageUri)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(VMviewHolder.teamMemberCircleIV);
                }
                else
                {
                    // An empty URL loads the local loading drawable directly instead of a remote
                    // image.
                    Glide.with(context)
                            .load(R.drawable.loading)
                            .into(VMviewHolder.teamMemberCircleIV);
                }
            }catch (NullPointerException ex){
                // Loading a null model makes Glide show the given placeholder and error drawable,
                // so the row still gets the loading image.
                Glide.with(context).load((String) null).placeholder(R.drawable.loading)
                        .error(R.drawable.loading).into(VMviewHolder.teamMemberCircleIV);
            }

        }else{
            // Only the image view is hidden; the holder's layout itself is left as it is.
            VMviewHolder.teamMemberCircleIV.setVisibility(View.GONE);
        }


    }
    @Override
    public int getItemCount()
    {
        return memberlist.size();
    }
}
