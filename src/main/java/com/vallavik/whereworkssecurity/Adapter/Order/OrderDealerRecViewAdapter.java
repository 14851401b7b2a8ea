/*
 * Lists dealer orders with their id, entity, category, request and update times, and a status
 * label coloured by status code. Each row's icons open the detail, edit or location screen with
 * the row's model passed as extra "OBJ", or start a delete. A delete is confirmed in a bottom
 * sheet. Online, a DELETE_ORDER request goes out under request id "3" and its reply is handled in
 * onSuccess or onFailure. Offline, the order id is queued in the local database and the stored
 * order is removed. As in the order detail adapter, the progress dialog, credentials and database
 * helper are only set in onCreateViewHolder.
 */
package com.vallavik.whereworkssecurity.Adapter.Order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.vallavik.whereworkssecurity.Activities.Order.OrderDealerDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderDealerEditActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderLocationActivity;
import com.vallavik.whereworkssecurity.CustomFilter.OrderDealerCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.PushOrderDeleteModel;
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

public class OrderDealerRecViewAdapter extends RecyclerView.Adapter<OrderDealerRecViewAdapter.ViewHolder>implements Filterable,ResponseListner {

    private Context mContext;
    public ArrayList<OderDealerModel> mList;
    OrderDealerCustomFilter filter;
    /**
     * Rebuilt on every onCreateViewHolder call, so it refers to the dialog made for the last
     * created row. deleteRecord shows it, and both callbacks dismiss it.
     */
    private ProgressDialog dialog;

    String userId,userToken;

    /**
     * Set to the order_id of the last delete click and passed straight to showConfirmationDialog.
     */
    String dealerId="";
    DataBaseHelper db;

    public OrderDealerRecViewAdapter(Context mContext, ArrayList<OderDealerModel> list) {
        this.mContext = mContext;
        this.mList=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.order_dealer_single_layout,parent,false);


        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Read from preferences each time a row view is created, with empty strings as the
        // fallback.
        userId= PrefsManager.read("UserId", "");
        userToken= PrefsManager.read("UserToken","");

        db=new DataBaseHelper(mContext);



        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final OderDealerModel model=mList.get(position);

        holder.orderIDTV.setText(mList.get(position).order_id);
        holder.entityNameTV.setText(mList.get(position).entity_name);
        holder.categoryTV.setText(mList.get(position).cat_name);
        holder.requestedOnTV.setText(mList.get(position).order_sdt);
        holder.updatedOnTV.setText(mList.get(position).order_udt);

        String status=mList.get(position).order_status;

        // order_status must not be null, since a switch on a null String throws
        // NullPointerException. A code not listed here clears statusTV.
        switch (status){
            // Example: status "12" shows InProgress in colour #2196F3. A code such as "7" falls to
            // default and clears the text, but keeps whatever text colour the recycled view last
            // had.
            case "4":
                holder.statusTV.setText("Pending");
                holder.statusTV.setTextColor(Color.parseColor("#009688"));
                break;
            case "5":
                holder.statusTV.setText("Deleted");
                holder.statusTV.setTextColor(Color.parseColor("#D32F2F"));
                break;
            case "12":
                holder.statusTV.setText("InProgress");
                holder.statusTV.setTextColor(Color.parseColor("#2196F3"));
                break;
            case "13":
                holder.statusTV.setText("Delivered");
                holder.statusTV.setTextColor(Color.parseColor("#43A047"));
                break;
            default:
                holder.statusTV.setText("");
                break;
        }

        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(mContext, OrderDealerDetailActivity.class);
                i.putExtra("OBJ",mList.get(position));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed to showConfirmationDialog as an argument, so the sheet acts on
                // this row even if dealerId changes later.
                dealerId=mList.get(position).order_id;
                showConfirmationDialog(dealerId);

            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(mContext, OrderDealerEditActivity.class);
                i.putExtra("OBJ",mList.get(position));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);


            }
        });

        holder.locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(mContext, OrderLocationActivity.class);
                i.putExtra("OBJ",mList.get(position));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {

        if (filter==null){
            filter=new OrderDealerCustomFilter(mList,this);
        }

        return filter;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView  orderIDTV, entityNameTV,categoryTV,requestedOnTV,statusTV,updatedOnTV,desTV, empNameTV;

        ImageView detailIcon,editIcon, deleteIcon, locationIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // These two views are looked up here but are not set in onBindViewHolder.
            empNameTV=itemView.findViewById(R.id.empNameTV);
            desTV=itemView.findViewById(R.id.desTV);


            orderIDTV=itemView.findViewById(R.id.orderIDTV);
            entityNameTV=itemView.findViewById(R.id.entityNameTV);
            categoryTV=itemView.findViewById(R.id.categoryTV);
            requestedOnTV=itemView.findViewById(R.id.requestedOnTV);
            statusTV=itemView.findViewById(R.id.statusTV);
            updatedOnTV=itemView.findViewById(R.id.updatedOnTV);

            deleteIcon=itemView.findViewById(R.id.deleteIcon);
            locationIcon=itemView.findViewById(R.id.locationIcon);
            detailIcon=itemView.findViewById(R.id.detailIcon);

            editIcon=itemView.findViewById(R.id.editIcon);




            itemView.setTag(itemView);


        }
    }

    /**
     * order_id is final and captured by the Delete listener, so the sheet always deletes the order
     * it was opened for.
     */
    private void showConfirmationDialog(final String order_id){

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_delete_bottom_sheet,null,false
        );

        TextView messageTV=bottomSheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete?");
        TextView messageNameTV=bottomSheetView.findViewById(R.id.messageNameTV);
        // The order name line is hidden, unlike the order detail adapter's sheet, which shows the
        // product name.
        messageNameTV.setVisibility(View.GONE);
        Button applyBtn=bottomSheetView.findViewById(R.id.settingBtn);
        applyBtn.setText("Delete");
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before either path runs, so the sheet closes even when the offline
                // queue call returns false.
                bottomSheetDialog.dismiss();

                    if (Utilss.IsInternetAvailable(mContext)){

                        deleteRecord(order_id);
                    }else{
                        // Offline: queue the deletion locally and remove the stored order


                        ArrayList<PushOrderDeleteModel> list=new ArrayList<>();

                        // The queue call takes a list, here holding one entry for the single order
                        // being deleted.
                        PushOrderDeleteModel model=new PushOrderDeleteModel();
                        model.order_id=order_id;
                        list.add(model);

                        Boolean delete=false;
                        // The order is removed from the local store and the list reopened only
                        // when addDeleteOrder returns true; otherwise nothing else happens.
                        delete=db.addDeleteOrder(list);

                        if (delete){

                            db.deleteOrderOrderId(order_id);

                            Utilss.showSuccessToast("Order Delete");

                            Intent intent = new Intent(mContext, OrderListActivity.class);
                            // Reopens the order list and finishes the current screen.
                            mContext.startActivity(intent);
                            // finish is called only when the context is an Activity. With any
                            // other Context the list still opens, but the current screen stays.
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).finish();
                            }

                        }


                    }

            }
        });

        bottomSheetView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);

        // With cancelling off, only the Delete or okBtn button closes the sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }

    /**
     * Shows the progress dialog and builds a NetworkManager with request id "3", the only id
     * onSuccess acts on. The order id comes in as an argument rather than from a field.
     */
    void deleteRecord(String order_id) {
        dialog.show();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DELETE_ORDER");
        params.put("userid", userId);
        params.put("order_id", order_id);
        params.put("plattype", Constant.plattype);

        new NetworkManager((Activity) mContext, this, "3",
                Constant.HomeUrl, params,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        // The dialog is dismissed before the id check, so it closes even for a reply with an
        // unexpected request id.
        dialog.dismiss();
        if(requestId.equals("3")){

            String rescode = null;
            try {
                // A missing rescode or message key throws JSONException, which is caught below and
                // only printed.
                rescode = response.getString("rescode");

                // rescode "1" toasts the server's message, reopens OrderListActivity and finishes
                // the current screen. Any other code shows the server's message in an error
                // dialog.
                if(rescode.equals("1")){

                    String successMessage=response.getString("message");
                    Toasty.success(mContext,successMessage, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mContext, OrderListActivity.class);
                    // Unlike the offline path, this cast is not checked, so mContext must be an
                    // Activity here.
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();


                }else {
                    String errorMessage=response.getString("message");
                    Utilss.showErrorDialog(mContext,errorMessage);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String error, String requestId) {
            // Runs for any request id: it dismisses the progress dialog and shows the error text.
            dialog.dismiss();
            Utilss.showErrorDialog(mContext,error);
    }
}
