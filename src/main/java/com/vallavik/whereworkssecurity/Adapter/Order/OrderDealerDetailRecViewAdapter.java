/*
 * Lists the lines of an order (product name, date, quantity) and lets the user change a line's
 * quantity in a dialog or delete the line after a bottom-sheet confirmation. Online, either change
 * is sent to the server under request id "1", and the adapter, as ResponseListner, handles the
 * reply in onSuccess or onFailure. Offline, the change is queued in the local database and applied
 * at once to the stored product. A click copies the chosen line's id, name and new quantity into
 * shared fields just before editRecord, deleteRecord or the confirmation sheet reads them. The
 * progress dialog, credentials and database helper are only set once a row has been created in
 * onCreateViewHolder.
 */
package com.vallavik.whereworkssecurity.Adapter.Order;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.OrderDealerDetailCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
import com.vallavik.whereworkssecurity.Model.ProductEditModel;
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

public class OrderDealerDetailRecViewAdapter extends RecyclerView.Adapter<OrderDealerDetailRecViewAdapter.ViewHolder>implements Filterable,ResponseListner {

    private Context mContext;
    public ArrayList<OderDealerDetailModel> mList;
    OrderDealerDetailCustomFilter filter;

    /**
     * Shown while a request is pending and dismissed in both onSuccess and onFailure.
     */
    private ProgressDialog dialog;

    /**
     * Read from preferences in onCreateViewHolder, falling back to empty strings when no value is
     * stored.
     */
    String userId,userToken;

    /**
     * Hold the line most recently chosen for edit or delete. Each click overwrites them, so only
     * the last choice reaches the request or the local queue.
     */
    String order_details_id="",orderQuantity="";
    String productName="";
    DataBaseHelper db;

    public OrderDealerDetailRecViewAdapter(Context mContext, ArrayList<OderDealerDetailModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layout= LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_single_layout,parent,false);


        // Rebuilt on every onCreateViewHolder call, so the field refers to the dialog made for the
        // last created row. editRecord and deleteRecord show that one, and the callbacks dismiss
        // it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId= PrefsManager.read("UserId", "");
        userToken= PrefsManager.read("UserToken","");

        // A new helper replaces the previous one each time a row view is created.
        db=new DataBaseHelper(mContext);



        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final OderDealerDetailModel model=mList.get(position);

        holder.prodNameTV.setText(mList.get(position).inv_product_name);
        holder.dateTimeTV.setText(mList.get(position).order_details_sdt);
        holder.orderQuantityTV.setText(mList.get(position).order_qty);

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView= LayoutInflater.from(mContext).inflate(R.layout.update_product_detail_dialog,null);
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                builder.setView(dialogView);
                final AlertDialog alertDialog=builder.create();

                ImageView cancelBtn=dialogView.findViewById(R.id.productImageView);
                Button addToCart=dialogView.findViewById(R.id.addToCartBtn);
                ImageView closeBtn=dialogView.findViewById(R.id.closeBtn);

                TextView productNameTV=dialogView.findViewById(R.id.productNameTV);
                productNameTV.setText(mList.get(position).inv_product_name);
                EditText productQuantityTV=dialogView.findViewById(R.id.productQuantityTV);
                // The field starts with the line's current quantity and takes focus so it can be
                // edited at once.
                productQuantityTV.setText(mList.get(position).order_qty);

                productQuantityTV.requestFocus();

                addToCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        // The shared fields must be set before editRecord runs, because it builds
                        // its parameters from them rather than from arguments.
                        order_details_id=mList.get(position).order_details_id;
                        productName=mList.get(position).inv_product_name;

                        // The raw text of the field is used as the quantity, so an empty field
                        // gives an empty string.
                        orderQuantity=productQuantityTV.getText().toString();

                        if(Utilss.IsInternetAvailable(mContext)){
                            editRecord();
                        }else{
                            // Offline: queue the update locally and apply it to the stored product

                            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                            // HH prints hours 0 to 23, so a time just after midnight is written
                            // with hour 00.
                            final String formattedDate = format.format(new Date());

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            // This date and the time above come from two separate new Date()
                            // calls, so right at midnight they can come from different instants.
                            final String formattedDate2 = sdf.format(new Date());

                            ArrayList<ProductEditModel> productList=new ArrayList<>();
                            ProductEditModel model=new ProductEditModel();
                            // Stored as "yyyy-MM-dd HH:mm:ss", the same form passed to
                            // updateProductByProductId below.
                            model.time=formattedDate2+" "+formattedDate;
                            model.order_qty=orderQuantity;
                            model.order_details_id=order_details_id;
                            productList.add(model);

                            Boolean inserted=false;
                            // The queued change is recorded first. Only when addUpdateProduct
                            // returns true is the stored product updated and the list screen
                            // reopened. On false nothing else happens, and the dialog still closes
                            // below.
                            inserted=db.addUpdateProduct(productList);

                            if (inserted){

                                String time=formattedDate2+" "+formattedDate;

                                // The time string is built the same way as model.time, so the
                                // queued entry and the stored product carry the same value.
                                db.updateProductByProductId(order_details_id,orderQuantity,time);

                                Utilss.showSuccessToast("Product Detail Update");

                                // As in onSuccess, the current screen is finished after the
                                // list is reopened.
                                Intent intent = new Intent(mContext, OrderListActivity.class);
                                // Casting to Activity requires mContext to be an Activity; any
                                // other Context throws ClassCastException here.
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();

                            }

                        }
                        // Runs after either branch, so the edit dialog closes even while an online
                        // request is still pending behind the progress dialog.
                        alertDialog.dismiss();
                    }
                });

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirmation sheet shows productName, and its Delete button uses
                // order_details_id, so both are set before it opens.
                order_details_id=mList.get(position).order_details_id;
                productName=mList.get(position).inv_product_name;

                showConfirmationDeleteDialog();


            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {

        // Built once and reused, like the inventory adapter's filter.
        if (filter==null){
            filter=new OrderDealerDetailCustomFilter(mList,this);
        }

        return filter;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView prodNameTV, dateTimeTV, orderQuantityTV;

        ImageView productImageView,editIcon,deleteIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            prodNameTV=itemView.findViewById(R.id.prodNameTV);
            dateTimeTV=itemView.findViewById(R.id.dateTimeTV);
            orderQuantityTV=itemView.findViewById(R.id.orderQuantityTV);

            productImageView=itemView.findViewById(R.id.productImageView);
            deleteIcon=itemView.findViewById(R.id.deleteIcon);
            editIcon=itemView.findViewById(R.id.editIcon);

            itemView.setTag(itemView);


        }
    }



    /**
     * Shows the progress dialog and then builds a NetworkManager with the adapter as listener and
     * request id "1", which onSuccess checks. Its parameters come from the shared fields set by
     * the edit click.
     */
    void editRecord() {
        dialog.show();


        Map<String, String> params = new HashMap<String, String>();
        params.put("process", "UPDATE_PRODUCT");
        params.put("order_qty", orderQuantity);
        params.put("order_details_id", order_details_id);
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        new NetworkManager((Activity) mContext, this, "1",
                Constant.HomeUrl, params,userToken);
    }

    /**
     * Asks for confirmation in a bottom sheet. Its Delete button picks the online or offline path,
     * and okBtn only closes the sheet.
     */
    private void showConfirmationDeleteDialog(){

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext,R.style.BottomSheetDialogTheme);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_delete_bottom_sheet,null,false
        );

        TextView messageTV=bottomSheetView.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete ");
        TextView messageNameTV=bottomSheetView.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        // Example: a productName of "Cable" shows as "Cable ?" below the fixed question.
        messageNameTV.setText(productName+" ?");
        Button applyBtn=bottomSheetView.findViewById(R.id.settingBtn);
        applyBtn.setText("Delete");
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before either path runs, so it is gone even if the
                // offline queue call fails.
                bottomSheetDialog.dismiss();

                if (Utilss.IsInternetAvailable(mContext)){
                    deleteRecord();
                }else{
                    // Offline: queue the deletion locally and remove the stored product

                    Boolean delete=false;
                    // The deletion is queued first; the stored product is removed and the list
                    // reopened only when addDeleteProduct returns true.
                    delete=db.addDeleteProduct(order_details_id);

                    if (delete){

                        db.deleteProductById(order_details_id);

                        Utilss.showSuccessToast("Order Delete");

                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();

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

        // With cancelling off, a back press or an outside touch does not close the sheet; only the
        // two buttons do.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

    }

    /**
     * Uses the same request id "1" as editRecord, so onSuccess handles an update reply and a
     * delete reply alike.
     */
    void deleteRecord() {
        dialog.show();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("process", "DELETE_PRODUCT");
        params.put("userid", userId);
        params.put("plattype", Constant.plattype);
        params.put("order_details_id", order_details_id);

        new NetworkManager((Activity) mContext, this, "1",
                Constant.HomeUrl, params,userToken);
    }

    @Override
    public void onSuccess(JSONObject response, String requestId) {
        // The dialog is dismissed before the request id is checked, so it closes even for a reply
        // with another id.
        dialog.dismiss();
        if(requestId.equals("1")){
            String rescode = null;
            try {
                // A missing rescode or message key throws JSONException. That is caught below and
                // only printed, so the user sees no message.
                rescode = response.getString("rescode");

                // rescode "1" shows the server's message as a success toast, reopens
                // OrderListActivity and finishes the current screen. Any other code shows the
                // server's message in an error dialog.
                if(rescode.equals("1")){
                    String successMessage=response.getString("message");
                    Toasty.success(mContext,successMessage, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(mContext, OrderListActivity.class);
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
        // Dismisses the progress dialog and shows the error text in a dialog, whatever the request
        // id.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext,error);
    }
}
