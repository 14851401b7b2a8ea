/*
 * Shows a list of products, each row with a name, a quantity field and an add button, and lets the
 * user add a product and quantity to the order screen. The button is hidden on each bind and is
 * shown only while the quantity field holds text. A click appends the product id and the typed
 * quantity to two static text views in OrderDealerAddActivity, which hold matching comma-separated
 * lists. The list is held by reference and shared with a ProductCustomFilter that is created on
 * first use. The network listener callbacks are empty.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Order.OrderDealerAddActivity;
import com.vallavik.whereworkssecurity.CustomFilter.ProductCustomFilter;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductRecViewAdapter extends RecyclerView.Adapter<ProductRecViewAdapter.ViewHolder> implements ResponseListner, Filterable {

    /**
     * Created on the first getFilter call over mList and reused after that, so it keeps the list
     * reference given at that moment.
     */
    ProductCustomFilter filter;
    private Context mContext;
    /**
     * Held by reference; row binding, item count, clicks and the filter all read it by position.
     */
    public ArrayList<ProductModel> mList;

    public ProductRecViewAdapter(Context mContext, ArrayList<ProductModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_single_layout, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ProductModel model = mList.get(position);

        holder.productNameTV.setText(mList.get(position).inv_prod_name);
        // Clears the quantity and hides the button on every bind, so a recycled holder does not
        // show the text or button state of the row it held before.
        holder.productQuantityTV.setText("");
        holder.addToCartBtn.setVisibility(View.INVISIBLE);


        // A watcher is added on each bind, so a recycled holder collects watchers from earlier
        // binds. Each one reads the holder's current field, so they all set the same visibility.
        holder.productQuantityTV.addTextChangedListener(new TextWatcher() {
            int len = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = holder.productQuantityTV.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = holder.productQuantityTV.getText().toString();

                // The add button is only shown while a quantity is entered
                if (holder.productQuantityTV.getText().toString().length() >= 1) {
                    holder.addToCartBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.addToCartBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks only for an empty string; a quantity of " " passes and is appended as it
                // is.
                if (holder.productQuantityTV.getText().toString().equals("")) {

                    Utilss.showErrorToast("Enter Quantity");

                }else {

                    // Uses the position captured at bind time, so the id comes from whatever mList
                    // holds at that index when the click happens.
                    String p_id = mList.get(position).inv_prod_id;
                    String p_q = holder.productQuantityTV.getText().toString();


                    // Ids and quantities are kept as comma-separated lists in the order screen
                    String product_string = p_id + ",";
                    String quantity_string = p_q + ",";

                    // Substring test for "id," over the whole id list. For example, ids "7,12,"
                    // and p_id "12" match on "12,".
                    if (OrderDealerAddActivity.productIdsTV.getText().toString().contains(product_string)) {

                        // Only the same id with the same quantity at the same index counts as a
                        // duplicate. The same id with another quantity is appended again. For
                        // example, ids "7," and quantities "2," plus id 7 with quantity 5 give
                        // "7,7," and "2,5,".
                        if (containsPair(OrderDealerAddActivity.productIdsTV.getText().toString(),
                                OrderDealerAddActivity.quantityIdsTV.getText().toString(), p_id, p_q)) {

                            Utilss.showErrorToast("Product already added.!");
                        } else {


                            // Both lists are appended together so that entry i of the ids stays
                            // paired with entry i of the quantities, which containsPair relies on.
                            OrderDealerAddActivity.productIdsTV.append(product_string);
                            OrderDealerAddActivity.quantityIdsTV.append(quantity_string);
                            // Requires the adapter's Context to be an Activity, or the cast
                            // throws.
                            Utilss.hideKeyboard((Activity) mContext);
                            Utilss.showSuccessToast(mList.get(position).inv_prod_name + " Added");
                            holder.addToCartBtn.setVisibility(View.INVISIBLE);

                        }

                    } else {

                        OrderDealerAddActivity.productIdsTV.append(product_string);
                        OrderDealerAddActivity.quantityIdsTV.append(quantity_string);
                        Utilss.hideKeyboard((Activity) mContext);
                        Utilss.showSuccessToast(mList.get(position).inv_prod_name + " Added");
                        holder.addToCartBtn.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Splits both lists on commas and compares them entry by entry up to the shorter length.
     * String.split drops the empty entry left by the trailing comma, so "7,12," gives ["7","12"].
     * An empty list string gives a single empty entry, which never equals a non-empty id.
     */
    private static boolean containsPair(String ids, String quantities, String id, String quantity) {
        String[] idParts = ids.split(",");
        String[] quantityParts = quantities.split(",");
        for (int i = 0; i < idParts.length && i < quantityParts.length; i++) {
            if (idParts[i].equals(id) && quantityParts[i].equals(quantity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            filter = new ProductCustomFilter(mList, this);
        }

        return filter;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The adapter sends no requests of its own, and both callbacks do nothing.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {

    }

    @Override
    public void onFailure(String error_msg, String requestCode) {

    }

    /**
     * Looks up the row views once per inflated layout, so later binds reuse them without searching
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImageView;
        TextView productNameTV, productBarcodeTV;
        TextView productQuantityTV;
        Button addToCartBtn;

        public ViewHolder(View view) {
            super(view);
            productImageView = view.findViewById(R.id.productImageView);
            productNameTV = view.findViewById(R.id.productNameTV);
            productBarcodeTV = view.findViewById(R.id.productBarcodeTV);
            productQuantityTV = view.findViewById(R.id.productQuantityTV);
            addToCartBtn = view.findViewById(R.id.addToCartBtn);

            view.setTag(view);
        }
    }
}
