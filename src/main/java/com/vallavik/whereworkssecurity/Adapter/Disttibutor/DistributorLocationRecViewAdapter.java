/*
 * Binds a list of DistributorLocationModel rows to a RecyclerView, showing each location's city
 * name and place text, with icons that open edit and location screens or delete the location. A
 * delete tap opens a bottom-sheet confirmation, and its Delete button calls deleteRecord.
 * deleteRecord sends a LOC_PROC_DELETE_LOC_BY_LOCID request through NetworkManager with this
 * adapter as listener, and onSuccess or onFailure closes the progress dialog and reports the
 * result. The progress dialog and the user id and token from PrefsManager are shared fields set
 * when a view holder is created. Filtering goes to a DistributorLocationCustomFilter built once
 * over mList.
 */
package com.vallavik.whereworkssecurity.Adapter.Disttibutor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.Distributor.DistributoLocationActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorListActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorLocationEditActivity;
import com.vallavik.whereworkssecurity.CustomFilter.DistributorLocationCustomFilter;
import com.vallavik.whereworkssecurity.Model.DistributorLocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributorLocationRecViewAdapter extends RecyclerView.Adapter<DistributorLocationRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {

    private Context mContext;
    public ArrayList<DistributorLocationModel> mList;
    private ProgressDialog dialog;
    DistributorLocationCustomFilter filter;
    /**
     * Here dealerId and dealerName hold the loc_id and loc_city_name of the row from the most
     * recent delete tap.
     */
    String userToken, userId, dealerName = "", dealerId;

    public DistributorLocationRecViewAdapter(Context mContext, ArrayList<DistributorLocationModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public DistributorLocationRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_location_single_layout, parent, false);
        // These fields are set on each holder creation, and deleteRecord relies on dialog, userId
        // and userToken having been set this way before any delete tap.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Listeners read mList using the position captured at bind time.
        final DistributorLocationModel item = mList.get(position);
        holder.cityNameTV.setText(mList.get(position).loc_city_name);
        holder.placeTV.setText(mList.get(position).loctext);

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealerId = mList.get(position).loc_id;
                dealerName = mList.get(position).loc_city_name;
                showConfirmationDialog(dealerId, dealerName);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, DistributorLocationEditActivity.class);
                in.putExtra("OBJ", mList.get(position));
                // FLAG_ACTIVITY_NEW_TASK allows starting the screen from a context that is not an
                // Activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            }
        });

        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location screen gets the whole row model under the OBJ extra, the same key
                // the edit screen receives.
                Intent in = new Intent(mContext, DistributoLocationActivity.class);
                in.putExtra("OBJ", mList.get(position));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            }
        });

    }

    /**
     * Back presses and outside taps cannot close the sheet: settingBtn, relabelled Delete, closes
     * it and starts the delete, while okBtn only closes it.
     */
    private void showConfirmationDialog(final String recordId, final String recordName) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);

        TextView message = sheetView.findViewById(R.id.messageTV);
        message.setText("Are you sure you want to delete");

        TextView messageName = sheetView.findViewById(R.id.messageNameTV);
        messageName.setVisibility(View.VISIBLE);
        messageName.setText(recordName + " ?");

        Button Setting = (Button) sheetView.findViewById(R.id.settingBtn);
        Setting.setText("Delete");
        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // The sheet is dismissed first, then the delete runs with the loc id and city name
                // captured on the tap.
                deleteRecord(recordId, recordName);

            }
        });
        View okBtn = sheetView.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }


    /**
     * Sends the delete keyed by loc_id with call number "3", the only number onSuccess handles;
     * casting mContext to Activity requires an Activity context.
     */
    void deleteRecord(String recordId, String recordName) {
        dialog.setMessage("Deleting " + recordName);
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "LOC_PROC_DELETE_LOC_BY_LOCID");
        param.put("userid", userId);
        param.put("loc_id", recordId);
        param.put("plattype", Constant.plattype);
        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, param, userToken);
    }


    @Override
    public void onSuccess(JSONObject result, String callNo) {
        // Dismissed before any parsing, so the dialog closes whatever the response holds.
        dialog.dismiss();
        if (callNo.equals("3")) {
            try {

                // On rescode "1" the success message is toasted, DistributorListActivity is
                // started and the current Activity finished; the row is not removed from mList
                // here.
                if (result.getString("rescode").equals("1")) {
                    String message = result.getString("message");

                    Toasty.success(mContext, message, Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(mContext, DistributorListActivity.class);
                    mContext.startActivity(in);
                    ((Activity) mContext).finish();

                } else {
                    // Any other rescode shows the server's message in an error dialog and leaves
                    // the list unchanged.
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                // A missing rescode or message is only logged, and the user sees nothing further.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, String callNo) {
        // A failure on any call number closes the dialog and shows the error text.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, errorMsg);
    }


    @Override
    public int getItemCount() {
        return this.mList.size();
    }


    @Override
    public Filter getFilter() {
        // The filter is built once and reused, and stays tied to the mList reference given on the
        // first call.
        if (filter == null) {
            filter = new DistributorLocationCustomFilter(mList, this);
        }
        return filter;
    }


    /**
     * Caches the two text views and three icons of each row layout, so binding skips the layout
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameTV, placeTV;
        ImageView deleteIcon, editIcon, locationIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            cityNameTV = itemView.findViewById(R.id.cityNameTV);
            placeTV = itemView.findViewById(R.id.placeTV);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            locationIcon = itemView.findViewById(R.id.locationIcon);
            itemView.setTag(itemView);


        }

    }


}
