/*
 * Lists orders, with each row showing the distributor, date and a coloured status label, plus
 * icons to view, edit or delete the order. View and edit start their activities with the row's
 * model under the extra "OBJ". Delete shows a bottom sheet and, on confirmation, posts
 * DELETE_ORDER with tag "3". The adapter is its own ResponseListner: a success code toasts the
 * message, reopens OrderListActivity and finishes the current activity, while errors go to an
 * error dialog. The progress dialog, user id and token are set in onCreateViewHolder, before any
 * row can be tapped.
 */
package com.vallavik.whereworkssecurity.Adapter.Order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorEditActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.OrderDistributorCustomFilter;
import com.vallavik.whereworkssecurity.Model.OrderDistributorModel;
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

public class OrderDistributorRecViewAdapter extends RecyclerView.Adapter<OrderDistributorRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {

    /**
     * Must be an Activity, because deleteRecord and onSuccess cast it to Activity.
     */
    private Context mContext;
    public ArrayList<OrderDistributorModel> mList;
    /**
     * Rebuilt in each onCreateViewHolder call. deleteRecord shows it and the callbacks dismiss it.
     */
    private ProgressDialog dialog;
    OrderDistributorCustomFilter filter;
    String userToken,userId;

    String dealerId="";

    public OrderDistributorRecViewAdapter(Context mContext, ArrayList<OrderDistributorModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView distributorNameTV,orderStatusTV,dateTimeTV,dealerNameTV;
        ImageView deleteIcon,detailIcon,editIcon;
        LinearLayout dealerLayput;

        public ViewHolder(View itemView) {
            super(itemView);
            distributorNameTV = itemView.findViewById(R.id.distributorNameTV);
            orderStatusTV = itemView.findViewById(R.id.orderStatusTV);
            dateTimeTV = itemView.findViewById(R.id.dateTimeTV);
            dealerNameTV = itemView.findViewById(R.id.dealerNameTV);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            detailIcon = itemView.findViewById(R.id.detailIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            dealerLayput = itemView.findViewById(R.id.dealerLayput);

            itemView.setTag(itemView);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_distributor_single_layout, parent, false);

        // Not cancelable, so it stays up until onSuccess or onFailure closes it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Both values fall back to an empty string when nothing is stored.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final OrderDistributorModel model = mList.get(position);


        holder.distributorNameTV.setText(mList.get(position).distributor_name);


        // A foreign_type of "1" hides the dealer section. Any other value shows it.
        if(mList.get(position).foreign_type.equals("1")){
            holder.dealerLayput.setVisibility(View.GONE);
        }else{
            holder.dealerLayput.setVisibility(View.VISIBLE);
        }

        // order_sdt is shown exactly as received, with no date formatting.
        holder.dateTimeTV.setText(mList.get(position).order_sdt);


        final String order_status = mList.get(position).order_status;

        // Order status codes: "4" is Pending, "5" Deleted, "12" InProgress, "13" Delivered. Any
        // other code clears the status text.
        if(order_status.equals("4")){
            holder.orderStatusTV.setText("Pending");
            holder.orderStatusTV.setTextColor(Color.parseColor("#009688"));// Teal
        }else if(order_status.equals("5")){
            holder.orderStatusTV.setText("Deleted");
            holder.orderStatusTV.setTextColor(Color.parseColor("#D32F2F"));// Red
        }else if(order_status.equals("12")){
            holder.orderStatusTV.setText("InProgress");
            holder.orderStatusTV.setTextColor(Color.parseColor("#2196F3"));// blue
        }else if(order_status.equals("13")){
            holder.orderStatusTV.setText("Delivered");
            holder.orderStatusTV.setTextColor(Color.parseColor("#43A047"));// Green
        }else{
            // Clearing the text keeps a recycled row from showing the label of the order it held
            // before.
            holder.orderStatusTV.setText("");
        }




        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDistributorDetailActivity.class);
                // The model is passed whole under "OBJ", so OrderDistributorModel must be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("OBJ",mList.get(position));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealerId = mList.get(position).order_id;
                // The order id is passed straight to the dialog, whose listener captures it for
                // the delete request.
                showConfirmationDialog(mList.get(position).order_id);
            }
        });

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDistributorEditActivity.class);
                intent.putExtra("OBJ",mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts whatever mList currently holds.
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Built lazily on first use and then reused for every later call.
        if(filter==null)
        {
            filter=new OrderDistributorCustomFilter(mList,this);
        }

        return filter;
    }

    /**
     * record_id is final so the Delete listener can capture it. The name line is hidden, so the
     * sheet shows only the question.
     */
    private void showConfirmationDialog(final String record_id) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);


        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);


        TextView messageTV = view.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete");

        TextView messageNameTV = view.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.GONE);


        Button settingBtn = view.findViewById(R.id.settingBtn);
        settingBtn.setText("Delete");
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // The sheet is closed before the request starts, and the progress dialog shown by
                // deleteRecord takes over.
                deleteRecord(record_id);
            }
        });

        View okBtn = view.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        bottomSheetDialog.setContentView(view);

        // Not cancelable, so only Delete or okBtn can close the sheet.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Shows the progress dialog and posts DELETE_ORDER for the given order id, along with the user
     * id and platform type.
     */
    void deleteRecord(String record_id){

        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "DELETE_ORDER");
        map.put("userid", userId);
        map.put("order_id", record_id);
        map.put("plattype", Constant.plattype);

        // Tag "3" is what onSuccess checks. Responses with any other tag only close the spinner.
        new NetworkManager((Activity) mContext, this, "3", Constant.HomeUrl, map, userToken);

    }


    @Override
    public void onSuccess(JSONObject response, String requestTag) {
        // Dismissed before the tag check, so it closes for every response.
        dialog.dismiss();
        if (requestTag.equals("3")) {
            try {
                // A rescode of "1" toasts the message, restarts OrderListActivity and finishes
                // this activity. Any other code shows the server's message in an error dialog.
                if (response.getString("rescode").equals("1")) {
                    String message = response.getString("message");
                    Toasty.success(mContext,message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, OrderListActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finish();

                } else {
                    String message = response.getString("message");

                    Utilss.showErrorDialog(mContext,message);
                }
            } catch (JSONException e) {
                // A response lacking rescode or message is only logged, and the user sees nothing
                // beyond the closed spinner.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFailure(String msg, String requestTag) {
        // Failures close the spinner and show the message NetworkManager supplies.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext,msg);

    }
}
