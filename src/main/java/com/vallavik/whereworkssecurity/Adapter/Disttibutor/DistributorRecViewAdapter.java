/*
 * Lists distributors in a RecyclerView, each row showing the distributor and contact names with
 * four action icons. Detail, edit and location open their screens with the row's model under
 * "OBJ"; edit and location also store its id under "DistributorId" in preferences first. Delete
 * asks for confirmation in a bottom sheet, then sends a delete request through NetworkManager with
 * request code "3", and the adapter itself receives the reply as the listener. The progress dialog
 * and user credentials are set in onCreateViewHolder, so deleteRecord relies on a row view having
 * been created. The context must be an Activity, since both the request and the success path cast
 * it.
 */
package com.vallavik.whereworkssecurity.Adapter.Disttibutor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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

import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorEditActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorListActivity;
import com.vallavik.whereworkssecurity.Activities.Distributor.DistributorLocationListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.DistributorCustomFilter;
import com.vallavik.whereworkssecurity.Model.DistributorModel;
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
 * Adapter, text filter source and network listener in one object, so the delete reply comes back
 * to onSuccess or onFailure here.
 */
public class DistributorRecViewAdapter extends RecyclerView.Adapter<DistributorRecViewAdapter.ViewHolder> implements Filterable, ResponseListner
{
    private Context mContext;
    /**
     * Backing rows, also handed to the filter when it is first built.
     */
    public ArrayList<DistributorModel> mList;

    DistributorCustomFilter filter;
    /**
     * Filled from the row whose delete icon was tapped; dealerName starts empty.
     */
    String dealerName = "", dealerId;

    /**
     * One dialog reference for the whole adapter, reassigned each time a row view is inflated.
     */
    private ProgressDialog dialog;
    /**
     * Read from preferences in onCreateViewHolder and sent with the delete request; an empty
     * string if nothing was stored.
     */
    String userId,userToken;
    public DistributorRecViewAdapter(Context context, ArrayList<DistributorModel> callListModelArrayList)
    {
        mContext = context;
        mList = callListModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.distributor_single_layout, parent, false);

        // Built here rather than in the constructor, so it exists only once at least one row view
        // has been created.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);  // this is used to make user unable to touch of out side even.
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        DistributorModel model = mList.get(position);

        holder.distributorNameTV.setText(mList.get(position).distributor_name);
        holder.pocNameTV.setText(mList.get(position).poc_name);

        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DistributorDetailActivity.class);
                // The whole model goes in as an extra, which needs DistributorModel to be
                // Serializable or Parcelable for this overload.
                intent.putExtra("OBJ",mList.get(position));
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into fields as well as passed on, so the most recent delete tap
                // overwrites them.
                dealerId = mList.get(position).distributor_id;
                dealerName = mList.get(position).distributor_name;
                showConfirmationDialog(dealerId,dealerName);  // show dialog for where yiu confirm that are sure to delete this date.
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screens read the distributor's id from preferences, as the location list does.
                PrefsManager.write("DistributorId",mList.get(position).distributor_id);
                Intent intent = new Intent(mContext, DistributorEditActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is written to preferences before the screen starts, in addition to the
                // model extra.
                PrefsManager.write("DistributorId",mList.get(position).distributor_id);
                Intent intent = new Intent(mContext, DistributorLocationListActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() { return mList.size(); }

    @Override
    public Filter getFilter() {
        // Created once over the list as it is then; later calls return the same filter.
        if(filter == null)
        {
            filter = new DistributorCustomFilter(mList,this);
        }
        return filter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView distributorNameTV,pocNameTV;
        ImageView editIcon,deleteIcon,detailIcon,locationIcon;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            distributorNameTV = (TextView) itemView.findViewById(R.id.distributorNameTV);
            pocNameTV = (TextView) itemView.findViewById(R.id.pocNameTV);
            deleteIcon = (ImageView) itemView.findViewById(R.id.deleteIcon);
            detailIcon = (ImageView) itemView.findViewById(R.id.detailIcon);
            editIcon = (ImageView) itemView.findViewById(R.id.editIcon);
            locationIcon = (ImageView) itemView.findViewById(R.id.locationIcon);

            // The tag is the row view itself.
            itemView.setTag(itemView);
        }
    }

    /**
     * Fills the shared delete bottom-sheet layout: the question goes in messageTV and the
     * distributor name, e.g. "Acme ?", in messageNameTV.
     */
    private void showConfirmationDialog(final String record_id, final String academic_name)
    {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet,null, false);

        TextView messageTV = (TextView) bottomSheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete");

        TextView messageNameTV = (TextView) bottomSheetView.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        messageNameTV.setText(academic_name+" ?");

        // The layout's settingBtn is relabelled as the delete button and okBtn serves as cancel.
        Button deleteBtn = (Button) bottomSheetView.findViewById(R.id.settingBtn);
        deleteBtn.setText("Delete");
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request starts, so the progress dialog replaces it
                // on screen.
                bottomSheetDialog.dismiss();
                deleteRecord(record_id,academic_name);  // delete selected date from server
            }
        });

        View cancelBtn = bottomSheetView.findViewById(R.id.okBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        // Not cancelable, so only the two buttons close the sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    void deleteRecord(String record_id,String academic_name)  // this method is used to perform the deleting operation with the help of web service
    {
        dialog.setMessage("Deleting "+ academic_name);
        dialog.show();

        // The request body: process name, user id, distributor id and platform type.
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("process","DISTRIBUTOR_PROC_DELETE");
        dataMap.put("userid",userId);
        dataMap.put("distributor_id",record_id);
        dataMap.put("plattype", Constant.plattype);

        // Request code "3" is the one onSuccess checks; the cast throws ClassCastException if
        // mContext is not an Activity.
        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, dataMap,userToken);
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode)
    {
        // Dismissed for every reply, before the request code is checked.
        dialog.dismiss();

        if(requestCode.equals("3"))
        {
            try
            {
                // Only rescode "1" counts as deleted; any other value shows the server's message
                // in an error dialog.
                if(jsonObject.getString("rescode").equals("1"))
                {
                    String msg = jsonObject.getString("message");
                    Toasty.success(mContext, msg, Toast.LENGTH_SHORT).show();

                    // Instead of removing the row from mList, the list screen is started again and
                    // the current Activity finished, so the data is reloaded.
                    Intent intent = new Intent(mContext,DistributorListActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();
                }
                else
                {
                    String msg = jsonObject.getString("message");
                    Utilss.showErrorDialog(mContext,msg);
                }
            }
            catch (JSONException e)
            {
                // A reply missing "rescode" or "message" is only logged; the user sees nothing
                // beyond the dialog closing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String message, String requestCode)
    {
        // Any failed request, whatever its code, closes the progress dialog and shows the message.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext,message);
    }
}
