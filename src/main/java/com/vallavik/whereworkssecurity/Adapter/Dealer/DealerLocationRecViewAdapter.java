/*
 * Binds a dealer's location records to rows showing city name and place text. The edit and
 * location icons open their screens with the row's model under the "OBJ" extra, and the delete
 * icon asks for confirmation on a bottom sheet. A confirmed delete is always sent to the server as
 * LOC_PROC_DELETE_LOC_BY_LOCID, with no offline branch, and the reply returns to this adapter's
 * onSuccess or onFailure. On success it opens DealerListActivity and finishes the hosting
 * activity.
 */
package com.vallavik.whereworkssecurity.Adapter.Dealer;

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

import com.vallavik.whereworkssecurity.Activities.Dealer.DealerListActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerLocationActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerLocationEditActivity;
import com.vallavik.whereworkssecurity.CustomFilter.DealerLocationCustomFilter;
import com.vallavik.whereworkssecurity.Model.DealerLocationModel;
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

/**
 * The context must be an Activity, because deletion casts it to one for NetworkManager and to
 * finish it after success.
 */
public class DealerLocationRecViewAdapter extends RecyclerView.Adapter<DealerLocationRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {


    private Context mContext;

    /**
     * Caches the views of dealer_location_single_layout so binding does not repeat the lookups.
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

    /**
     * Stored by reference; the filter built in getFilter receives this same list.
     */
    public ArrayList<DealerLocationModel> mList;
    DealerLocationCustomFilter filter;

    public DealerLocationRecViewAdapter(Context mContext, ArrayList<DealerLocationModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_location_single_layout, parent, false);
        // The dialog and credentials are reassigned on every holder creation, and deleteRecord
        // uses the latest ones. Preference reads default to an empty string when nothing was
        // saved.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        return new ViewHolder(view);
    }


    /**
     * Filled from the tapped row's loc_id and loc_city_name on each delete tap.
     */
    String dealerId;
    String dealerName = "";

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners read mList.get(position) when clicked, so they use whatever record holds
        // that index at tap time.
        final DealerLocationModel model = mList.get(position);
        holder.cityNameTV.setText(mList.get(position).loc_city_name);
        holder.placeTV.setText(mList.get(position).loctext);


        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealerId = mList.get(position).loc_id;
                // The city name is the label shown in both the confirmation sheet and the progress
                // message.
                dealerName = mList.get(position).loc_city_name;
                showConfirmationDialog(dealerId, dealerName);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DealerLocationEditActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DealerLocationActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows a bottom sheet that cannot be cancelled; a city "Springfield" appears as "Springfield
     * ?". Delete closes the sheet and always sends the request, while okBtn only closes it.
     */
    private void showConfirmationDialog(String record_id, String academic_name) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);

        TextView messageTV = sheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete");

        TextView messageNameTV = sheetView.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        messageNameTV.setText(academic_name + " ?");

        Button settingBtn = sheetView.findViewById(R.id.settingBtn);
        settingBtn.setText("Delete");
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                deleteRecord(record_id, academic_name);
            }
        });

        sheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    private ProgressDialog dialog;
    String userId;
    String userToken;

    /**
     * Shows "Deleting " plus the city name, then posts the loc_id with the saved user id and token
     * under request code "3". The dialog stays up until a callback dismisses it.
     */
    void deleteRecord(String record_id, String record_name) {
        dialog.setMessage("Deleting " + record_name);
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "LOC_PROC_DELETE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("loc_id", record_id);
        params.put("plattype", Constant.plattype);

        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, params, userToken);
    }

    /**
     * Dismisses the dialog for every reply, then handles only code "3". rescode "1" shows the
     * server message as a toast, reopens the dealer list and finishes the current activity. Any
     * other rescode shows the message in an error dialog. A JSONException from a missing key is
     * printed and gives no feedback.
     */
    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        dialog.dismiss();
        if (requestCode.equals("3")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    String message = response.getString("message");
                    Toasty.success(mContext, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, DealerListActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();

                } else {
                    String message = response.getString("message");
                    Utilss.showErrorDialog(mContext, message);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows only message; the error argument is not used.
     */
    @Override
    public void onFailure(String message, String error) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, message);

    }

    /**
     * Counts whatever list mList currently holds.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Created on the first call over the list held then, and returned unchanged after that.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new DealerLocationCustomFilter(mList, DealerLocationRecViewAdapter.this);
        }
        return filter;
    }
}
