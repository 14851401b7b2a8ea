/*
 * Binds a list of customer records to rows showing name, unique ID and category, and turns each
 * row's icons into actions. The detail, edit and location icons open their screens with the row's
 * model under the "OBJ" extra. The delete icon asks for confirmation on a bottom sheet. A
 * confirmed delete either posts DELETE_ENTITY through NetworkManager, whose reply returns to this
 * adapter's onSuccess or onFailure, or, offline, records the deletion in the local database and
 * removes the row there. Both successful paths reopen the customer list and finish the hosting
 * activity.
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

import com.vallavik.whereworkssecurity.Activities.Customer.CustomerDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerEditActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerListActivity;
import com.vallavik.whereworkssecurity.Activities.Customer.CustomerLocationListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.CustomerCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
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
 * The context given here must be an Activity, because both delete paths cast it to one. The
 * adapter is its own ResponseListner, so delete replies come back to this instance.
 */
public class CustomerRecViewAdapter extends RecyclerView.Adapter<CustomerRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {


    private Context mContext;

    /**
     * Looks up each row's views once from customer_single_layout so binding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView customerNameTV, customerIDTV, customerCategoryTV;
        ImageView deleteIcon, detailIcon, editIcon, locationIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            customerNameTV = itemView.findViewById(R.id.customerNameTV);
            customerIDTV = itemView.findViewById(R.id.customerIDTV);
            customerCategoryTV = itemView.findViewById(R.id.customerCategoryTV);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            detailIcon = itemView.findViewById(R.id.detailIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            locationIcon = itemView.findViewById(R.id.locationIcon);
            itemView.setTag(itemView);
        }
    }

    /**
     * Stored by reference, not copied. getFilter hands this same list to the filter, and binding
     * reads whatever the list holds at that moment.
     */
    public ArrayList<CustomerModel> mList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    CustomerCustomFilter filter;

    public CustomerRecViewAdapter(Context mContext, ArrayList<CustomerModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_single_layout, parent, false);
        // The database helper, progress dialog and credentials are shared fields that are rebuilt
        // on every holder creation. Deletion uses whichever instances were created last, and they
        // exist only after at least one row has been created.
        db = new DataBaseHelper(mContext);
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Both reads default to an empty string, so a missing login sends empty userid and token
        // values rather than null.
        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        return new ViewHolder(view);
    }


    /**
     * Overwritten from the tapped row on every delete tap and passed straight to the confirmation
     * sheet.
     */
    String customerId;
    String customerName = "";
    DataBaseHelper db;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each listener reads mList.get(position) at click time, so it acts on whatever record
        // sits at that index when the icon is tapped.
        final CustomerModel model = mList.get(position);
        holder.customerNameTV.setText(mList.get(position).entity_name);
        holder.customerIDTV.setText(mList.get(position).unique_id);
        holder.customerCategoryTV.setText(mList.get(position).cat_name);

        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                // putExtra only accepts the model because CustomerModel is Parcelable or
                // Serializable.
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerId = mList.get(position).entity_id;
                customerName = mList.get(position).entity_name;
                showConfirmationDialog(customerId, customerName);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomerEditActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomerLocationListActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows a bottom sheet that cannot be cancelled and names the record under the prompt; for
     * example, academic_name "North Gate" reads "North Gate ?". Only its two buttons close it, and
     * settingBtn is relabelled as the Delete action.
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
                // The sheet closes before either path runs, so it is gone whether the request goes
                // online or the deletion is recorded locally.
                bottomSheetDialog.dismiss();
                if (Utilss.IsInternetAvailable(mContext)) {
                    deleteRecord(record_id, academic_name);
                } else {
                    // No connection: record the deletion locally

                    SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss");
                    // "HH" is the 0–23 hour, so 00:30 formats as "00:30:00". Date and time use the
                    // device's default zone.
                    String curTime = time_format.format(new Date());

                    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
                    String curDate = date_format.format(new Date());

                    Boolean isDataUploaded = false;
                    // Stores the id with the date and time of the deletion. A false result skips
                    // the local delete, the toast and the navigation, so the row stays and no
                    // message appears.
                    isDataUploaded = db.addDeletedCustomer(record_id,curDate,curTime);

                    if (isDataUploaded) {
                        //local Data Delete
                        db.deleteCustomerByEntityID(record_id);
                        Utilss.showSuccessToast("Deleted");

                        // As on the online path, the current activity is finished here.
                        Intent intent = new Intent(mContext, CustomerListActivity.class);
                        // This intent has no NEW_TASK flag, so it relies on mContext being an
                        // Activity, as the cast below does.
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                    }

                }
            }
        });

        // okBtn only dismisses the sheet and serves as the cancel choice.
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
     * Shows a progress message such as "Deleting North Gate" and sends the delete form with the
     * saved token under request code "3". The dialog stays up until onSuccess or onFailure
     * dismisses it.
     */
    void deleteRecord(String record_id, String record_name) {
        dialog.setMessage("Deleting " + record_name);
        dialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("process", "DELETE_ENTITY");
        params.put("userid", userId);
        params.put("entity_id", record_id);
        params.put("plattype", Constant.plattype);

        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, params, userToken);
    }

    /**
     * Dismisses the progress dialog for every reply and acts only on code "3". Only rescode "1"
     * counts as success; any other value shows the server message in an error dialog. A missing
     * key throws JSONException, which is only printed, so the user sees nothing.
     */
    @Override
    public void onSuccess(JSONObject response, String requestCode) {
        dialog.dismiss();
        if (requestCode.equals("3")) {
            try {
                if (response.getString("rescode").equals("1")) {
                    String message = response.getString("message");
                    Toasty.success(mContext, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, CustomerListActivity.class);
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
     * Only the first argument is shown; error is not used.
     */
    @Override
    public void onFailure(String message, String error) {
        dialog.dismiss();
        Utilss.showErrorDialog(mContext, message);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Builds the filter once over the list and adapter current at the first call. Later calls
     * return that same instance even if mList has been replaced since.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomerCustomFilter(mList, CustomerRecViewAdapter.this);
        }
        return filter;
    }
}
