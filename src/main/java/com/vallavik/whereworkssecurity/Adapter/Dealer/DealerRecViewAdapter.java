/*
 * Binds a list of DealerModel rows to a RecyclerView, showing each dealer's name, distributor name
 * and point-of-contact name, with icons that open detail, edit and location screens or delete the
 * dealer. Deleting runs in sequence: the delete icon opens a bottom-sheet confirmation, its Delete
 * button calls deleteRecord, which sends a DEALER_PROC_DELETE request through NetworkManager with
 * this adapter as listener, and onSuccess or onFailure closes the progress dialog and reports the
 * outcome. The progress dialog and the user id and token from PrefsManager are shared fields set
 * when a view holder is created. Filtering is handed to a DealerCustomFilter built once over
 * mList.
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

import com.vallavik.whereworkssecurity.Activities.Dealer.DealerDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerEditActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerListActivity;
import com.vallavik.whereworkssecurity.Activities.Dealer.DealerLocationListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.DealerCustomFilter;
import com.vallavik.whereworkssecurity.Model.DealerModel;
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
 * The adapter is its own network listener, so the callbacks below receive the responses to the
 * requests deleteRecord sends.
 */
public class DealerRecViewAdapter extends RecyclerView.Adapter<DealerRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {

    private Context mContext;
    /**
     * Every bind and getItemCount read this list directly, and the filter receives this same list
     * reference the first time getFilter runs.
     */
    public ArrayList<DealerModel> mList;
    private ProgressDialog dialog;
    DealerCustomFilter filter;
    /**
     * dealerId and dealerName hold the row from the most recent delete tap and are overwritten on
     * each tap.
     */
    String userToken, userId, dealerName = "", dealerId;

    public DealerRecViewAdapter(Context mContext, ArrayList<DealerModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public DealerRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_single_layout, parent, false);
        // The progress dialog and credentials are set each time a holder is created, so
        // deleteRecord depends on at least one holder having been created before any delete tap.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Each listener below reads mList at the position captured when this row was bound, not
        // the holder's current position.
        final DealerModel item = mList.get(position);
        holder.dealerNameTV.setText(mList.get(position).dealer_name);
        holder.distributorNameTV.setText(mList.get(position).distributor_name);
        holder.pocNameTV.setText(mList.get(position).poc_name);

        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, DealerDetailActivity.class);
                in.putExtra("OBJ", mList.get(position));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealerId = mList.get(position).dealer_id;
                dealerName = mList.get(position).dealer_name;
                showConfirmationDialog(dealerId, dealerName);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screens read the dealer's id from preferences, as the location list does.
                PrefsManager.write("DealerId", mList.get(position).dealer_id);
                Intent in = new Intent(mContext, DealerEditActivity.class);
                in.putExtra("OBJ", mList.get(position));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            }
        });

        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.write("DealerId", mList.get(position).dealer_id);
                Intent in = new Intent(mContext, DealerLocationListActivity.class);
                in.putExtra("OBJ", mList.get(position));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(in);
            }
        });


    }

    /**
     * The sheet is not cancelable, so only its two buttons close it: settingBtn, relabelled
     * Delete, dismisses the sheet and then starts the delete, while okBtn only dismisses it.
     */
    private void showConfirmationDialog(final String recordId, final String recordName) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);

        TextView message = sheetView.findViewById(R.id.messageTV);
        message.setText("Are you sure you want to delete");

        TextView messageName = sheetView.findViewById(R.id.messageNameTV);
        messageName.setVisibility(View.VISIBLE);
        // For a recordName of "North", this line reads "North ?" under the fixed question.
        messageName.setText(recordName + " ?");

        Button Setting = (Button) sheetView.findViewById(R.id.settingBtn);
        Setting.setText("Delete");
        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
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
     * Shows a blocking progress dialog and then sends the delete with the process name, user id,
     * dealer id and platform type.
     */
    void deleteRecord(String recordId, String recordName) {
        dialog.setMessage("Deleting " + recordName);
        dialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("process", "DEALER_PROC_DELETE");
        param.put("userid", userId);
        param.put("dealer_id", recordId);
        param.put("plattype", Constant.plattype);
        // Call number "3" is the only one onSuccess acts on; casting mContext to Activity means
        // the adapter must be built with an Activity context, or this throws ClassCastException.
        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, param, userToken);
    }


    @Override
    public void onSuccess(JSONObject result, String callNo) {
        // Dismissed first, so the dialog closes even when the response cannot be parsed or belongs
        // to another call.
        dialog.dismiss();
        if (callNo.equals("3")) {
            try {

                // A rescode of "1" means success: the server message is toasted,
                // DealerListActivity is started and the current Activity finished, rather than the
                // row being removed from mList.
                if (result.getString("rescode").equals("1")) {
                    String message = result.getString("message");

                    Toasty.success(mContext, message, Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(mContext, DealerListActivity.class);
                    mContext.startActivity(in);
                    ((Activity) mContext).finish();

                } else {
                    String message = result.getString("message");
                    Utilss.showErrorDialog(mContext, message);
                }
            } catch (JSONException e) {
                // A missing rescode or message lands here and is only logged, so the user sees no
                // message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, String callNo) {
        // Any failure closes the progress dialog and shows the error text; callNo is not checked.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, errorMsg);
    }


    @Override
    public int getItemCount() {
        return this.mList.size();
    }


    @Override
    public Filter getFilter() {
        // The filter is created once and cached, so later calls reuse the one bound to the mList
        // reference passed at that first call.
        if (filter == null) {
            filter = new DealerCustomFilter(mList, this);
        }
        return filter;
    }


    /**
     * Holds the row's three text views and four action icons, looked up once per holder so binding
     * does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView dealerNameTV, distributorNameTV, pocNameTV;
        ImageView deleteIcon, detailIcon, editIcon, locationIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            dealerNameTV = itemView.findViewById(R.id.dealerNameTV);
            distributorNameTV = itemView.findViewById(R.id.distributorNameTV);
            pocNameTV = itemView.findViewById(R.id.pocNameTV);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            detailIcon = itemView.findViewById(R.id.detailIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            locationIcon = itemView.findViewById(R.id.locationIcon);
            itemView.setTag(itemView);

        }

    }


}
