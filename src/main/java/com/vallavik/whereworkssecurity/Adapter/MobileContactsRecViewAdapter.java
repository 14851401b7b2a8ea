/*
 * Shows phone contacts (name and number) in a list and sends an invite for the one the user picks.
 * Tapping a row's add icon copies that contact's name and number into adapter fields and opens a
 * bottom sheet. The sheet's confirm button posts an invite request through NetworkManager, with
 * this adapter as the listener, and onSuccess or onFailure then closes the progress dialog. The
 * progress dialog and the user id and token are set up in onCreateViewHolder, so they exist once
 * any row has been created. The filter is built lazily over the same mList that the adapter reads.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.MobileContactsCustomFilter;
import com.vallavik.whereworkssecurity.Model.MobileContactModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileContactsRecViewAdapter extends RecyclerView.Adapter<MobileContactsRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {

    private Context mContext;
    /**
     * Public and shared by reference with MobileContactsCustomFilter, so whatever the filter
     * leaves in this list is what getItemCount and binding show.
     */
    public ArrayList<MobileContactModel> mList;
    MobileContactsCustomFilter filter;
    BottomSheetDialog bottomSheetDialog;

    /**
     * contactMobile and contactName hold the most recently tapped row and link the click handler,
     * showDialog and contactAdd; userId and userToken are filled in onCreateViewHolder.
     */
    String userId,userToken,contactMobile,contactName;

    private ProgressDialog dialog;

    public MobileContactsRecViewAdapter(Context mContext, ArrayList<MobileContactModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MobileContactsRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_contact_single_layout, parent, false);
        // A new ProgressDialog is built for every created holder and the field keeps only the last
        // one, which contactAdd and both callbacks use.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Preferences are re-read for each new holder; a missing key yields an empty string.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        final MobileContactsRecViewAdapter.ViewHolder holder = new MobileContactsRecViewAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MobileContactsRecViewAdapter.ViewHolder holder, final int position) {

        final MobileContactModel results = mList.get(position);
        holder.contact_username.setText(mList.get(position).name);
        holder.contact_mobile.setText(mList.get(position).number);

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copied into shared fields at tap time so the sheet and the later request both
                // use this row's data.
                contactMobile = mList.get(position).number;
                contactName = mList.get(position).name;

                showDialog();
            }

        });

    }

    private void showDialog() {
        // Each tap builds a fresh sheet and overwrites the field, so the callbacks dismiss the
        // latest one.
        bottomSheetDialog = new BottomSheetDialog(mContext ,R.style.BottomSheetDialogTheme);

        @SuppressLint("ResourceType") View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_contact_add_bottom_sheet, null, false);

        // Despite its id, this view shows the contact's name.
        TextView contact_Add_Mobile =sheetView.findViewById(R.id.contact_Add_Email);
        contact_Add_Mobile.setText(contactName);


        // The confirm button only starts the request; the sheet stays open until a callback
        // dismisses it.
        sheetView.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactAdd();
            }
        });
        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        // Not cancelable, so only okBtn or onSuccess closes it.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog .show();
    }

    private void contactAdd() {
        dialog.show();

        // contact_sub_id is fixed at "0", and userId is sent twice, as sub_id and as userid.
        Map<String, String> params = new HashMap<>();
        params.put("process", "CONTACT_PROC_INVITE");
        params.put("sub_id", userId);
        params.put("contact_sub_id", "0");
        params.put("contact_name", contactName);
        params.put("contact_data", contactMobile);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("whichapp", Constant.whichapp);


        // Request tag "1" is the value onSuccess checks; the cast requires mContext to be an
        // Activity.
        new NetworkManager(((Activity) mContext), this, "1", Constant.HomeUrl, params, userToken);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created once; later calls return the same filter, which kept the mList reference
            // from creation.
            filter = new MobileContactsCustomFilter(mList, this);
        }

        return filter;
    }


    //creating our view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contact_username,contact_mobile;
        ImageView add;


        public ViewHolder(View itemView) {
            super(itemView);

            contact_username = itemView.findViewById(R.id.contact_username);
            contact_mobile = itemView.findViewById(R.id.contact_mobile);
            add=itemView.findViewById(R.id.add);

            itemView.setTag(itemView);
        }
    }


    @Override
    public void onSuccess(JSONObject result, String for_request_type) {
        Log.e("ContactRecRes", result.toString());
        dialog.dismiss();
        // Only tag "1" is handled. A rescode of "1" shows a toast, opens the contacts list and
        // closes the sheet; any other rescode closes the sheet and shows the server message. A
        // missing key throws JSONException, which is only printed, leaving the sheet open.
        if (for_request_type.equals("1")) {
            try {
                if (result.getString("rescode").equals("1")) {
                    Utilss.showSuccessToast(result.getString("message"));
                    Intent i = new Intent(mContext, ContactsListActivity.class);
                    mContext.startActivity(i);
                    bottomSheetDialog.dismiss();

                } else {
                    bottomSheetDialog.dismiss();
                    String msg = result.getString("message");
                    Utilss.showErrorDialog(mContext, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String result, String for_request_type) {
        // Shows the failure text and hides the progress dialog but leaves the sheet open.
        String msg = result.toString();
        Utilss.showErrorDialog(mContext, msg);
        dialog.dismiss();
    }
}
