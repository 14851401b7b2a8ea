/*
 * Lists organization invitations in a RecyclerView and sends the user's accept or reject choice to
 * the server. Each row shows the organization name and logo, a terms checkbox and accept/reject
 * icons; a tap only proceeds when the checkbox is ticked. The tap stores the row's invite_id, and
 * a bottom-sheet confirmation then checks connectivity before acceptInvite or rejectInvite posts
 * the request through NetworkManager. The reply comes back through the ResponseListner callbacks:
 * onSuccess or onFailure. The shared ProgressDialog is created in onCreateViewHolder and shown
 * during a request, and the context is cast to Activity, so it must be one.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Model.InvitationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own network listener, so both invitation requests report back to onSuccess and
 * onFailure here.
 */
public class ConsentRecViewAdapter extends RecyclerView.Adapter<ConsentRecViewAdapter.ViewHolder> implements ResponseListner {
    private Context mContext;
    public ArrayList<InvitationModel>mList;
    /**
     * Null until the first onCreateViewHolder call; each later call replaces it, so requests show
     * and dismiss the most recently created instance.
     */
    private ProgressDialog dialog;
    /**
     * Written by an accept or reject tap before the confirmation sheet opens and read only when
     * the request map is built. A tap on another row before confirming changes which invitation is
     * sent.
     */
    String invite_id;

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
            // The tag is the row view itself, not its position or model.
            itemView.setTag(itemView);
            contact_user_profileImage=itemView.findViewById(R.id.contact_user_profileImage);
            orgNameTV=itemView.findViewById(R.id.orgNameTV);
            reject=itemView.findViewById(R.id.reject);
            accept=itemView.findViewById(R.id.accept);
            check=itemView.findViewById(R.id.check);
            termsConditionTV=itemView.findViewById(R.id.termsConditionTV);
        }
        CircleImageView contact_user_profileImage;
        TextView orgNameTV,termsConditionTV;
        ImageView accept,reject;
        CheckBox check;
    }


    public ConsentRecViewAdapter(Context mContext, ArrayList<InvitationModel>mList) {
        this.mContext = mContext;
        this.mList=mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_invite_single_layout, parent, false);
        // Built here because a Dialog needs a context; setCancelable(false) keeps the user from
        // dismissing it while a request is in flight.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured as final by the click listeners below, so each tap reads the list
        // entry at the index the row was bound with.
        InvitationModel model=mList.get(position);
        holder.orgNameTV.setText(mList.get(position).org_name);
        final String imageUri= model.org_log;
        // A non-empty logo URL is loaded at 200x200, center-cropped, with full disk caching; an
        // empty string falls to the default logo branch.
        if (!imageUri.equals("")) {
            Glide
                    .with(mContext)
                    .load(imageUri).placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.contact_user_profileImage);

            // Tapping the logo opens a dialog that loads the same URL with the same Glide options
            // into a separate image view.
            holder.contact_user_profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View layoutView = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                    builder1.setView(layoutView);
                    final AlertDialog alertDialog = builder1.create();
                    ImageView messageImageView = layoutView.findViewById(R.id.messageImageView);
                    Glide
                            .with(mContext)
                            .load(imageUri).placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(messageImageView);
                    alertDialog.show();

                }
            });
        } else {
            // Rows are recycled, so any Glide load still pending for a previous row is cleared.
            // The click listener is removed so the reused view cannot open the enlarged dialog
            // with an older row's logo.
            Glide.with(mContext).clear(holder.contact_user_profileImage);
            holder.contact_user_profileImage.setImageResource(R.drawable.default_group_logo);
            holder.contact_user_profileImage.setOnClickListener(null);
        }


        // Accepting requires the terms checkbox; otherwise an error toast is shown and no
        // invite_id is stored.
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.check.isChecked())
                {
                    invite_id= mList.get(position).invite_id;
                    showAcceptDialog();
                }
                else

                {
                    Utilss.showErrorToast("Kindly Check Terms and Conditions");
                }
            }
        });
        // Mirrors the accept handler but opens the decline confirmation.
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.check.isChecked())
                {
                    invite_id= mList.get(position).invite_id;
                    showRejectDialog();
                }
                else

                {
                    Utilss.showErrorToast("Kindly Check Terms and Conditions");
                }
            }
        });
        // Opens a terms dialog inflated from a layout; its only wired control is the close icon.
        holder.termsConditionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.termsandcondition_dialog, null);
                android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(mContext);
                builder1.setView(layoutView);
                final android.support.v7.app.AlertDialog alertDialog = builder1.create();
                ImageView closeBtn = layoutView.findViewById(R.id.closeBtn);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
    }
    /**
     * Shows the progress dialog, then builds the ACCEPT_INVITATION form. The user id and token
     * come from saved preferences, with "" when absent.
     */
    private void acceptInvite() {
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMessage("Accepting Invitations");
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "ACCEPT_INVITATION");
        params.put("userid", PrefsManager.read("UserId", ""));
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("invite_id",invite_id);
        // The constructor starts the request; the tag "1" is what onSuccess checks, and
        // rejectInvite uses the same tag, so both replies are handled identically.
        new NetworkManager((Activity) mContext, this, "1",Constant.HomeUrl, params, PrefsManager.read("UserToken", ""));

    }

    /**
     * Same request shape as acceptInvite, with process REJECT_INVITATION and a different progress
     * message.
     */
    private void rejectInvite() {
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMessage("Rejecting Invitation");
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "REJECT_INVITATION");
        params.put("userid", PrefsManager.read("UserId", ""));
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);
        params.put("invite_id",invite_id);
        new NetworkManager((Activity) mContext, this, "1",Constant.HomeUrl, params, PrefsManager.read("UserToken", ""));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onSuccess(JSONObject result, String whichRequest) {
        // The progress dialog is dismissed before the response is inspected, so it also closes
        // when parsing fails.
        Log.e("ConsentRes",result.toString());
        dialog.dismiss();
        if (whichRequest.equals("1")) {
            try {
                // For example, {"rescode":"1","message":"..."} shows a success toast and restarts
                // the app at MainActivity. Any other rescode shows the server message in an error
                // dialog.
                if (result.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(result.getString("message"));
                    Intent intent=new Intent(mContext, MainActivity.class);
                    // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task with the
                    // previous activities removed; the host activity is also finished explicitly.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();

                } else {
                    String msg = result.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }
            } catch (JSONException e) {

                // A missing "rescode" or "message" key lands here; it is only printed, and no
                // dialog or toast reaches the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg, String whichPostCall) {
        // Failure shows the message in an error dialog and closes the progress dialog, for either
        // request, since the tag is ignored.
        String msg1 = msg.toString();
        Utilss.showErrorDialog(mContext, msg1);
        dialog.dismiss();

    }

    /**
     * Decline confirmation sheet, whose setting button is relabelled "Decline" and made visible
     * for this use.
     */
    private void showRejectDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_decline_bottom_sheet, null, false);
        TextView messageTV=sheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure to decline?");
        Button settingBtn=sheetView.findViewById(R.id.settingBtn);
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setText("Decline");
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                // Connectivity is checked only after the user confirms; without it a no-internet
                // dialog is shown and no request is sent.
                if (Utilss.IsInternetAvailable(mContext)) {
                    rejectInvite();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });
        // okBtn acts as cancel here: it closes the sheet and leaves invite_id set but unused.
        View okBtn = sheetView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        // Non-cancelable, so back presses and outside taps do nothing; only the two buttons close
        // the sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }

    /**
     * Reuses the sync bottom-sheet layout: the start GIF is hidden and the end GIF shown. The sync
     * message is set but hidden, so only the question header appears.
     */
    private void showAcceptDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_sync_bottom_sheet, null, false);
        GifImageView imageViewStart=sheetView.findViewById(R.id.imageViewStart);
        imageViewStart.setVisibility(View.GONE);
        GifImageView imageViewEnd=sheetView.findViewById(R.id.imageViewEnd);
        imageViewEnd.setVisibility(View.VISIBLE);
        TextView messageTV=sheetView.findViewById(R.id.messageTV);
        messageTV.setVisibility(View.GONE);
        messageTV.setText("Please wait and let the app sync data.\nIt would take about a minute");
        TextView messageHeadTV=sheetView.findViewById(R.id.messageHeadTV);
        messageHeadTV.setText("Are you sure to accept invitation?");
        Button settingBtn=sheetView.findViewById(R.id.settingBtn);
        settingBtn.setText("Accept Invitation");
        settingBtn.setVisibility(View.VISIBLE);
        // Same confirm flow as the decline sheet: dismiss, check connectivity, then acceptInvite
        // or the no-internet dialog.
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                if (Utilss.IsInternetAvailable(mContext)) {
                    acceptInvite();
                } else {
                    Utilss.showNoInternetDialog(mContext);
                }
            }
        });
        // okBtn is made visible explicitly in this layout and only dismisses the sheet.
        ImageView okBtn = sheetView.findViewById(R.id.okBtn);
        okBtn.setVisibility(View.VISIBLE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }
}
