/*
 * Lists the product lines of one order and lets the user change a line's quantity or delete it on
 * the server. Each row shows name, SKU, quantity and a Picasso-loaded image. The edit dialog and
 * the delete bottom sheet first copy the chosen row's order_details_id and product name into
 * adapter fields, and editRecord or deleteRecord then read those fields and post a request with
 * tag "1". The adapter is its own ResponseListner: both callbacks close the shared progress
 * dialog, and a success code reopens OrderListActivity and finishes the current activity. The
 * progress dialog, user id and token are set up in onCreateViewHolder.
 */
package com.vallavik.whereworkssecurity.Adapter.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import com.squareup.picasso.Picasso;
import com.vallavik.whereworkssecurity.Activities.Order.OrderListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.OrderDistributorDetailCustomFilter;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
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

public class OrderDistributorDetailRecViewAdapter extends RecyclerView.Adapter<OrderDistributorDetailRecViewAdapter.ViewHolder> implements Filterable , ResponseListner {

    /**
     * Must be an Activity, because editRecord, deleteRecord and onSuccess cast it to Activity.
     */
    private Context mContext;
    public ArrayList<OderDealerDetailModel> mList;
    /**
     * Rebuilt on every onCreateViewHolder call, so it holds the most recently created one. The
     * request methods show it and the response callbacks dismiss it.
     */
    private ProgressDialog dialog;
    OrderDistributorDetailCustomFilter filter;
    String userToken,userId;

    /**
     * Hold the row picked by the last edit or delete action. editRecord and deleteRecord take no
     * arguments and read these fields, so they must be set just before those calls.
     */
    String order_details_id="",orderQuantity="",productName="";

    public OrderDistributorDetailRecViewAdapter(Context mContext, ArrayList<OderDealerDetailModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView productNameTV,productBarcodeTV,productQuantityTV;
        ImageView productImageView,deleteIcon,editIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            productNameTV = itemView.findViewById(R.id.productNameTV);
            productBarcodeTV = itemView.findViewById(R.id.productBarcodeTV);
            productImageView = itemView.findViewById(R.id.productImageView);
            productQuantityTV = itemView.findViewById(R.id.productQuantityTV);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            editIcon = itemView.findViewById(R.id.editIcon);
            itemView.setTag(itemView);
        }

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_detail_single_layout, parent, false);

        // Not cancelable, so the progress spinner stays up until onSuccess or onFailure dismisses
        // it.
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        // Both values default to an empty string when the key is missing.
        userId = PrefsManager.read("UserId","");
        userToken = PrefsManager.read("UserToken","");

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final OderDealerDetailModel model = mList.get(position);


        holder.productNameTV.setText(mList.get(position).inv_product_name);
        // Prefixes the raw SKU, so a SKU of A12 is shown as "SKU A12".
        holder.productBarcodeTV.setText("SKU "+mList.get(position).inv_product_sku);
        holder.productQuantityTV.setText("Quantity : "+mList.get(position).order_qty);

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh edit dialog is inflated on each tap, with no parent view.
                final View promptsView = LayoutInflater.from(mContext).inflate(R.layout.update_product_detail_dialog, null);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(promptsView);

                final AlertDialog alertDialog = alertDialogBuilder.create();


                ImageView productImageView = promptsView.findViewById(R.id.productImageView);
                TextView productNameTV = promptsView.findViewById(R.id.productNameTV);
                TextView productBarcodeTV = promptsView.findViewById(R.id.productBarcodeTV);
                final EditText productQuantityTV = promptsView.findViewById(R.id.productQuantityTV);


                productNameTV.setText(mList.get(position).inv_product_name);
                productBarcodeTV.setText("SKU "+mList.get(position).inv_product_sku);
                // Pre-fills the field with the current quantity, so confirming without typing
                // sends the same value back.
                productQuantityTV.setText(mList.get(position).order_qty);
                productQuantityTV.requestFocus();

                Button addToCartBtn = promptsView.findViewById(R.id.addToCartBtn);
                addToCartBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound. The fields are set
                        // here because editRecord reads them rather than taking parameters.
                        order_details_id = mList.get(position).order_details_id;
                        productName = mList.get(position).inv_product_name;

                        // The typed text is passed on as a string, unchanged, in the order_qty
                        // parameter.
                        orderQuantity = productQuantityTV.getText().toString();
                        editRecord();
                        // The dialog closes as soon as the request is started, and the result
                        // arrives later in onSuccess or onFailure.
                        alertDialog.dismiss();
                    }
                });


                ImageView closeBtn = promptsView.findViewById(R.id.closeBtn);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                String imageUri = mList.get(position).inv_media_img_path;

                // A path of "" or the text "null" leaves the dialog image unloaded.
                if (!imageUri.equals("") && !imageUri.equals("null")) {
                    Picasso.with(mContext).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading).into(productImageView);
                }

                alertDialog.show();

            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the row's id and name before the sheet opens. The sheet shows
                // productName, and deleteRecord sends order_details_id.
                order_details_id = mList.get(position).order_details_id;
                productName = mList.get(position).inv_product_name;


                showConfirmationDeleteDialog();
            }
        });



        // Declared final because the thumbnail click listener below captures it.
        final String imageUri = mList.get(position).inv_media_img_path;

        if (!imageUri.equals("") && !imageUri.equals("null")) {
            Picasso.with(mContext).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.productImageView);

            // Tapping the thumbnail opens the same image at full size in its own dialog.
            holder.productImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View promptsView = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);

                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    alertDialogBuilder.setView(promptsView);

                    final AlertDialog alertDialog = alertDialogBuilder.create();


                    ImageView messageImageView = promptsView.findViewById(R.id.messageImageView);


                    Picasso.with(mContext).load(imageUri).error(R.drawable.loading).placeholder(R.drawable.loading).into(messageImageView);


                    alertDialog.show();
                }
            });

        } else {
            // Rows are recycled, so any pending Picasso load is cancelled and the image and click
            // listener are cleared. This keeps a row without an image from showing or opening the
            // previous row's picture.
            Picasso.with(mContext).cancelRequest(holder.productImageView);
            holder.productImageView.setImageDrawable(null);
            holder.productImageView.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Created once on first request and handed this list and adapter. Later calls reuse the
        // same instance.
        if(filter==null)
        {
            filter=new OrderDistributorDetailCustomFilter(mList,this);
        }

        return filter;
    }

    /**
     * Shows the progress dialog, then posts UPDATE_PRODUCT with the quantity and order_details_id
     * stored by the edit dialog, plus the user id and platform type.
     */
    void editRecord(){

        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "UPDATE_PRODUCT");
        map.put("order_qty", orderQuantity);
        map.put("order_details_id", order_details_id);
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);

        // Tag "1" is the only tag onSuccess acts on. The token is passed separately from the form
        // fields.
        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, map, userToken);

    }

    /**
     * Builds a bottom sheet naming productName. Delete closes the sheet and calls deleteRecord,
     * while okBtn only closes it.
     */
    private void showConfirmationDeleteDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);


        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete_bottom_sheet, null, false);


        TextView messageTV = view.findViewById(R.id.messageTV);
        messageTV.setText("Are you sure you want to delete ");


        TextView messageNameTV = view.findViewById(R.id.messageNameTV);
        messageNameTV.setVisibility(View.VISIBLE);
        // A product named Cable shows as "Cable ?".
        messageNameTV.setText(productName+" ?");


        Button settingBtn = view.findViewById(R.id.settingBtn);
        settingBtn.setText("Delete");
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                deleteRecord();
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

        // Not cancelable, so back presses and outside taps do nothing and one of the two buttons
        // must be chosen.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Posts DELETE_PRODUCT for the stored order_details_id. It uses the same tag "1" as
     * editRecord, so onSuccess handles both results the same way.
     */
    void deleteRecord(){

        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("process", "DELETE_PRODUCT");
        map.put("userid", userId);
        map.put("plattype", Constant.plattype);
        map.put("order_details_id", order_details_id);

        new NetworkManager((Activity) mContext, this, "1", Constant.HomeUrl, map, userToken);

    }

    @Override
    public void onSuccess(JSONObject response, String requestTag) {
        // Dismissed before the tag check, so the spinner closes for any response.
        dialog.dismiss();
        if (requestTag.equals("1")) {
            try {
                // A rescode of "1" means success: the server's message is toasted,
                // OrderListActivity is started, and this activity finishes. Any other code shows
                // the server's message in an error dialog.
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
                // A response missing rescode or message is only logged, and the progress dialog
                // has already been closed.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String msg, String requestTag) {
        // Transport or server failures close the spinner and show the message from NetworkManager.
        dialog.dismiss();
        Utilss.showErrorDialog(mContext,msg);


    }
}
