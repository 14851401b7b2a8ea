/*
 * Lists customer locations by city name and place text, with icons to delete, edit or show each
 * one. Edit and location clicks open CustomerLocationEditActivity or CustomerLocationActivity with
 * the row's model under the key "OBJ". Delete first asks for confirmation in a bottom sheet. It
 * then removes the location on the server when online, or records the deletion and deletes the
 * local row when offline. Both successful paths reopen CustomerListActivity and finish the current
 * Activity, so mContext must be an Activity.
 */
package com.vallavik.whereworkssecurity.Adapter.Customer;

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

import com.vallavik.whereworkssecurity.Activities.Customer.CustomerListActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerLocationActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerLocationEditActivity;
import com.vallavik.whereworkssecurity.CustomFilter.CustomerLocationCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Network.NetworkManager;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filtering is handed to CustomerLocationCustomFilter, which receives both mList and this adapter.
 */
public class CustomerLocationRecViewAdapter extends RecyclerView.Adapter<CustomerLocationRecViewAdapter.ViewHolder> implements Filterable,ResponseListner {
    private Context mContext;
    public ArrayList<CustomerLocationModel> mList;
    CustomerLocationCustomFilter filter;
    DataBaseHelper db;
    private ProgressDialog dialog;
    /**
     * dealerId and dealerName hold the last row whose delete icon was clicked, and they are passed
     * on as arguments instead of being read back later.
     */
    String dealerId, dealerName="", userId, userToken;

    public CustomerLocationRecViewAdapter(Context context, ArrayList<CustomerLocationModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public CustomerLocationRecViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_location_single_layout, parent, false);

        // The database helper, progress dialog, user id and token are replaced each time a holder
        // is created. The id and token default to empty strings.
        db=new DataBaseHelper(mContext);

        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerLocationRecViewAdapter.ViewHolder holder, final int position) {
        CustomerLocationModel c = mList.get(position);

        holder.cityNameTV.setText(mList.get(position).loc_city_name);
        holder.placeTV.setText(mList.get(position).loctext);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the row used is the one bound at that
                // position then.
                dealerId = mList.get(position).loc_id;
                dealerName = mList.get(position).loctext;
                showConfirmationDialog(dealerId, dealerName);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CustomerLocationEditActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                mContext.startActivity(intent);
            }
        });

        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CustomerLocationActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                mContext.startActivity(intent);
            }
        });

    }
    /**
     * Inside this method, dialog is the local bottom sheet and shadows the progress dialog field,
     * so the dismiss calls in these listeners close the sheet, while deleteRecord uses the field.
     */
    private void showConfirmationDialog(final String record_id, final String academic_name) {

        final BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);

        TextView messageTV = bottomSheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete");

        TextView messageNameTV = bottomSheetView.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        // A place text of "Main Gate" shows as "Main Gate ?".
        messageNameTV.setText(academic_name + " ?");

        final Button settingBtn = (Button) bottomSheetView.findViewById(R.id.settingBtn);
        settingBtn.setText("Delete");
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before either branch runs. Online, only the progress dialog
                // appears while the request is under way.
                dialog.dismiss();
                if (Utilss.IsInternetAvailable(mContext)) {
                    deleteRecord(record_id, academic_name);

                } else {
                    // Offline: record the deletion locally and remove the location from the local database
                    String localTimeMap =new SimpleDateFormat("HH:mm:ss").format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    String dateMap = sdf.format(date);
                    Boolean isInserted = false;

                    // The local location row is deleted only when the deletion record was stored.
                    // A false result leaves both untouched and shows no message, and the time uses
                    // the 24-hour "HH" format.
                    isInserted = db.addDeletedCustomerLocation(record_id,dateMap,localTimeMap);
                    if(isInserted){
                        db.deleteCustomerLocationBylocID(record_id);
                        Utilss.showSuccessToast("Deleted");

                        Intent intent=new Intent(mContext, CustomerListActivity.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();


                    }

                }

            }
        });

        final View okBtnBtn = bottomSheetView.findViewById(R.id.okBtn);
        okBtnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(bottomSheetView);
        // Not cancelable, so the sheet closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * The progress message names the place, for example "Deleting Main Gate", and the request is
     * tagged "3" for onSuccess.
     */
    void deleteRecord(String location_id, String loctext) {
        dialog.setMessage("Deleting " + loctext);
        dialog.show();

        Map<String, String> params = new HashMap();
        params.put("process", "LOC_PROC_DELETE_LOC_BY_LOCID");
        params.put("userid", userId);
        params.put("loc_id", location_id);
        params.put("plattype", Constant.plattype);

        String Hurl = Constant.HomeUrl;
        NetworkManager networkManager = new NetworkManager((Activity) mContext, this, "3", Hurl, params, userToken);

    }

    @Override
    public void onSuccess(JSONObject result, String ResponceCode) {

        dialog.dismiss();
        // Only code "3", the delete reply, is handled. With rescode "1", the server message is
        // shown and the list screen restarts; other values show an error dialog, and a missing
        // field is only printed.
        if(ResponceCode.equals("3")){
            try {
                if (result.getString("rescode").equals("1")) {

                    String msg=result.getString("message");
                    Toasty.success(mContext, msg, Toast.LENGTH_SHORT).show();
                    Intent i=new Intent(mContext,CustomerListActivity.class);
                    mContext.startActivity(i);
                    ((Activity)mContext).finish();
                }  else{
                    String msg=result.getString("message");
                    Utilss.showErrorDialog(mContext,msg);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String s, String responceCode) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, s);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Created once and reused, so it keeps the list object it was given on the first call even if
     * mList is later replaced.
     */
    @Override
    public Filter getFilter() {
        if (filter==null)
        {
            filter=new CustomerLocationCustomFilter(mList,this);
        }
        return filter;
    }

    /**
     * Holds the two text views and three icons of one location row, and tags the row view with
     * itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityNameTV, placeTV;
        ImageView deleteIcon, editIcon, locationIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            cityNameTV=itemView.findViewById(R.id.cityNameTV);
            placeTV=itemView.findViewById(R.id.placeTV);
            deleteIcon=itemView.findViewById(R.id.deleteIcon);
            editIcon=itemView.findViewById(R.id.editIcon);
            locationIcon=itemView.findViewById(R.id.locationIcon);
            itemView.setTag(itemView);
        }
    }
}
