/*
 * Shows the members of a chat group, each with name, email and avatar, and lets the user remove a
 * member after confirming. A tap on a row's delete icon copies that member's ids and name into
 * fields. showDeleteDialog reads the name from those fields, and its Yes button calls
 * deleteContact, which sends DELETE_GROUP_MEMBER with request code "3". On a confirmed reply the
 * hosting activity is restarted as a new GroupDetailActivity carrying the same extras. Requests
 * need the context to be an Activity, and credentials are taken from preferences when view holders
 * are created.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.Chat.GroupDetailActivity;
import com.vallavik.whereworkssecurity.Model.GroupMemberDetailsModel;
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

public class GroupMemberRecViewAdapter extends RecyclerView.Adapter<GroupMemberRecViewAdapter.ViewHolder> implements ResponseListner {
    private Context mContext;
    public ArrayList<GroupMemberDetailsModel> mList;
    private ProgressDialog dialog;
    /**
     * State shared by the delete click, the confirmation dialog and the request: the click fills
     * groupMemberId, groupId and contactname, and deleteContact reads the ids when the user
     * confirms.
     */
    String userId, contactname, userToken, groupMemberId, groupId;

    public GroupMemberRecViewAdapter(Context mContext, ArrayList<GroupMemberDetailsModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_single_layout, parent, false);
        // Each new view holder replaces the progress dialog and reloads userId and userToken, so
        // the latest instance is the one shown and dismissed.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        ViewHolder holder = new ViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Name and email are written on every bind because holders are recycled across positions.
        GroupMemberDetailsModel model = mList.get(position);

        holder.contact_username.setText(mList.get(position).mem_name);
        holder.contact_nuber.setText(mList.get(position).sub_email);
        final String imageUri = model.mem_image;

        // An empty URI resets the avatar to the default icon with no click handler.
        if (!imageUri.equals("")) {
            // Glide scales the image to 200x200, crops it to the centre and caches it on disk,
            // showing the loading drawable while fetching and on error.
            Glide.with(mContext)
                    .load(imageUri).placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.contact_user_profileImage);


            // Tapping the avatar opens it in a dialog
            holder.contact_user_profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                    dialogBuilder.setView(dialogView);
                    AlertDialog dialog = dialogBuilder.create();
                    ImageView messageImage = dialogView.findViewById(R.id.messageImageView);
                    Glide.with(mContext)
                            .load(imageUri).placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(messageImage);
                    dialog.show();
                }
            });

        } else {
            // Clearing the pending Glide load keeps a recycled holder from later showing another
            // member's image over the default icon.
            Glide.with(mContext).clear(holder.contact_user_profileImage);
            holder.contact_user_profileImage.setImageResource(R.drawable.default_icon);
            holder.contact_user_profileImage.setOnClickListener(null);
        }

        // A new listener is set on each bind, capturing the final position, so a recycled holder
        // always deletes the member it currently displays.
        holder.mmeber_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupMemberId = mList.get(position).team_mem_id;
                groupId = mList.get(position).team_id;
                contactname = mList.get(position).mem_name;
                showDeleteDialog();
            }
        });
    }

    private void showDeleteDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_delete_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        TextView contactUserName = view.findViewById(R.id.contact_UserName);
        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        contactUserName.setText(contactname);
        // Yes starts the request first and then closes the confirmation dialog; the progress
        // dialog stays up until a response arrives.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContact();
                alertDialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void deleteContact() {
        dialog.setTitle("");
        // Message and empty title are set before show so the progress dialog displays "Deleting
        // Member".
        dialog.setMessage("Deleting Member");
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("process", "DELETE_GROUP_MEMBER");
        params.put("user_id", userId);
        params.put("groupmemberid", groupMemberId);
        params.put("groupid", groupId);
        // The context is cast to Activity, so the adapter must be created from an Activity; "3"
        // identifies this request in onSuccess.
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, params, userToken);
    }


    @Override
    public int getItemCount() {

        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView contact_user_profileImage;
        TextView contact_username;
        TextView contact_nuber;
        ImageView mmeber_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            contact_username = (TextView) itemView.findViewById(R.id.contact_username);
            contact_nuber = (TextView) itemView.findViewById(R.id.contact_nuber);
            contact_user_profileImage = itemView.findViewById(R.id.contact_user_profileImage);
            mmeber_delete = itemView.findViewById(R.id.mmeber_delete);
            // The row view is stored as its own tag.
            itemView.setTag(itemView);

        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        Log.e("MemberRecDialogRes", jsonObject.toString());
        dialog.dismiss();
        // Only replies tagged "3" are handled; others are logged after the progress dialog is
        // dismissed.
        if (requestCode.equals("3")) {

            try {
                // rescode "1" is the server's confirmation; any other code shows the server
                // message in an error dialog and leaves the list as it is.
                if (jsonObject.getString("rescode").equals("1")) {
                    String message = jsonObject.getString("message");
                    Toasty.success(mContext, message + "", Toast.LENGTH_SHORT).show();
                    // The new GroupDetailActivity gets this one's extras (the group), and the
                    // current activity is finished instead of the member being removed from mList.
                    Intent intent = new Intent(mContext, GroupDetailActivity.class);
                    // Copying the current intent's extras lets the restarted screen load the same
                    // group.
                    intent.putExtras(((Activity) mContext).getIntent());
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();

                } else {
                    String message = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String error, String requestCode) {
        // The server or network error text is shown in an error dialog, then the progress dialog
        // is dismissed.
        String errorMessage = error.toString();
        Utilss.showErrorDialog(mContext, errorMessage);
        dialog.dismiss();
    }
}
