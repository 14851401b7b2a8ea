/*
 * Lists AllPeopleModel members with a name and a Glide-loaded image, and gives each row an add
 * button. Tapping it copies that row's ids into adapter fields, then addPeople sends an
 * ADD_TEAM_MEMBER request through NetworkManager with this adapter as the ResponseListner.
 * onSuccess or onFailure later dismisses the progress dialog and shows the server message as a
 * success toast or an error dialog. The dialog is created in onCreateViewHolder, so addPeople
 * depends on at least one holder having been created.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPeopleRecViewAdapter extends RecyclerView.Adapter<AllPeopleRecViewAdapter.ViewHolder> implements ResponseListner {

    private Context mContext;

    public ArrayList<AllPeopleModel> mList;
    private static int lastCheckedPos = 0;
    private static CheckBox lastChecked = null;
    /**
     * Written by the row click handler just before addPeople reads them, so they always describe
     * the most recently tapped row.
     */
    String sub_id, org_member_id, teamId;
    private ProgressDialog dialog;

    public AllPeopleRecViewAdapter(Context context, ArrayList<AllPeopleModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public AllPeopleRecViewAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_people_single, parent, false);
        // Each new holder replaces the dialog field, so show and dismiss both act on the most
        // recently created dialog.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Set the item
        AllPeopleModel model = mList.get(position);
        holder.peopleNameTV.setText(mList.get(position).mem_name);
        // member_image must not be null, because equals is called on it directly.
        String member_image = model.member_image;
        // An empty image URL shows the loading drawable.
        if(!member_image.equals("")){
            // Remote images are resized to 200x200, shown without fade, and cached on disk. The
            // loading drawable covers both the wait and any load error.
            Glide.with(mContext).load(member_image)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.peopleImageView);
        }
        else
        {
            // Loading the drawable explicitly stops a recycled view from still showing the
            // previous row's photo.
            Glide.with(mContext)
                    .load(R.drawable.loading)
                    .into(holder.peopleImageView);
        }
        holder.peopleAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and mList is read when the tap
                // happens.
                sub_id = mList.get(position).sub_id;
                org_member_id = mList.get(position).org_member_id;
                // The team comes from the stored "Parent_Team_ID" preference and is "" when none
                // is stored.
                teamId = PrefsManager.read("Parent_Team_ID", "");
                addPeople();
            }
        });

    }

    private void addPeople() {
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMessage("Adding People");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "ADD_TEAM_MEMBER");
        params.put("userid", PrefsManager.read("UserId", ""));
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("teammemberid", org_member_id);
        params.put("sub_id", sub_id);
        params.put("teamid", teamId);
        // The request is tagged "1", and onSuccess treats type "1" as this add-member call. The
        // user id and token come from stored preferences.
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, params, PrefsManager.read("UserToken", ""));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView peopleImageView;
        TextView peopleNameTV;
        Button peopleAddBtn;

        public ViewHolder(View view) {
            super(view);
            peopleImageView = (CircleImageView) view.findViewById(R.id.peopleImageView);
            peopleNameTV = (TextView) view.findViewById(R.id.peopleNameTV);
            peopleAddBtn = (Button) view.findViewById(R.id.peopleAddBtn);
            view.setTag(view);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String type) {
        Log.e("PeopleListRes", response.toString());
        String message;
        // The dialog is dismissed before any parsing, so it closes even if the JSON lacks the
        // expected keys.
        dialog.dismiss();
        try {
            if (type.equals("1")) {
                try {
                    // rescode "1" shows the server message as a success toast; any other code
                    // shows it in an error dialog. A missing key is caught and only logged.
                    if (response.getString("rescode").equals("1")){
                        message = response.getString("message");
                        Toasty.success(mContext, ""+message,Toast.LENGTH_LONG).show();
                    }else {
                        message = response.getString("message");
                        Utilss.showErrorDialog(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Responses with any other type tag are always treated as errors.
                message = response.getString("message");
                Utilss.showErrorDialog(mContext, message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String result, String type) {
        String message = result.toString();
        // The failure text is shown to the user before the progress dialog closes.
        Utilss.showErrorDialog(mContext, message);
        dialog.dismiss();
    }
}
