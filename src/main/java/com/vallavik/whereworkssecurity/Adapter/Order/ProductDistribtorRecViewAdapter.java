/*
 * Shows a product list where each row has a quantity field and an add button, and records chosen
 * products on the order-add screen. Tapping add appends the product id and the quantity, each
 * followed by a comma, to two static text views of OrderDistributorAddActivity, so those views
 * build up parallel comma-separated lists. A pair with the same id and quantity as an earlier
 * entry is refused through isPairAdded. The same id with a different quantity is appended again as
 * a new entry. Filtering goes through a custom filter that is created once over mList, and the
 * network callbacks do nothing.
 */
package com.vallavik.whereworkssecurity.Adapter.Order;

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

import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorAddActivity;
import com.vallavik.whereworkssecurity.CustomFilter.ProductDistributorCustomFilter;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductDistribtorRecViewAdapter extends RecyclerView.Adapter<ProductDistribtorRecViewAdapter.ViewHolder> implements ResponseListner, Filterable {
    private Context mContext;
    /**
     * Public and the same list is handed to the filter in getFilter. Binding and clicks read by
     * position from whatever this list holds at that moment.
     */
    public ArrayList<ProductModel> mList;
    //region filters
    ProductDistributorCustomFilter filter;
    //endregion

    public ProductDistribtorRecViewAdapter(Context mContext, ArrayList<ProductModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_single_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProductModel modal = mList.get(position);
        holder.productNameTV.setText(mList.get(position).inv_prod_name);
        // Rows are recycled, so the quantity is cleared and the button hidden on every bind.
        // Without this a reused row would show the previous product's quantity with its add button
        // visible.
        holder.productQuantityTV.setText("");
        holder.addToCartBtn.setVisibility(View.INVISIBLE);


        holder.productQuantityTV.addTextChangedListener(new TextWatcher() {
            // Holds the text length captured in beforeTextChanged. It is not read by
            // onTextChanged.
            int len = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = holder.productQuantityTV.getText().toString();
                // the add button is only shown once a quantity has been typed
                if (holder.productQuantityTV.getText().toString().length() >= 1) {
                    holder.addToCartBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.addToCartBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                len = holder.productQuantityTV.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        holder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only raises a toast, and nothing is appended.
                if (holder.productQuantityTV.getText().toString().equals(""))
                    Utilss.showErrorToast("Enter Quantity");
                else {
                    // position is the one captured when the row was bound, so the id comes from
                    // that slot of mList.
                    String inv_prod_id = mList.get(position).inv_prod_id;
                    String prod_qty = holder.productQuantityTV.getText().toString();

                    // Every entry ends in a comma, which keeps the two views aligned index by
                    // index. For example, adding product 12 with quantity 3 and then product 7
                    // with quantity 1 leaves "12,7," and "3,1,".
                    String prodIdsRaw = inv_prod_id + ",";
                    String prodQtyRaw = prod_qty + ",";

                    // A plain substring test on the id list. Only when it matches is the stricter
                    // id-and-quantity check run; both other outcomes append.
                    if (OrderDistributorAddActivity.productIdsTV.getText().toString().contains(prodIdsRaw)) {

                        if (isPairAdded(OrderDistributorAddActivity.productIdsTV.getText().toString(),
                                OrderDistributorAddActivity.quantityIdsTV.getText().toString(), inv_prod_id, prod_qty)) {
                            Utilss.showErrorToast("Product already added.!");
                        } else {
                            OrderDistributorAddActivity.productIdsTV.append(prodIdsRaw);
                            OrderDistributorAddActivity.quantityIdsTV.append(prodQtyRaw);
                            // The cast requires mContext to be an Activity.
                            Utilss.hideKeyboard((Activity) mContext);
                            Utilss.showSuccessToast(mList.get(position).inv_prod_name + " Added");
                        }
                    } else {
                        OrderDistributorAddActivity.productIdsTV.append(prodIdsRaw);
                        OrderDistributorAddActivity.quantityIdsTV.append(prodQtyRaw);
                        Utilss.hideKeyboard((Activity) mContext);
                        Utilss.showSuccessToast(mList.get(position).inv_prod_name + " Added");
                    }
                }
            }
        });
    }


    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductDistributorCustomFilter(mList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Splits both lists on commas and walks them in step, returning true when one index holds both
     * the id and the quantity. With ids "12,7," and quantities "3,1,", split drops the trailing
     * empty piece and gives [12,7] and [3,1]. So (12,3) returns true and (12,5) returns false. The
     * loop stops at the shorter array, which guards against mismatched lengths.
     */
    private static boolean isPairAdded(String ids, String qtys, String id, String qty) {
        String[] idArr = ids.split(",");
        String[] qtyArr = qtys.split(",");
        for (int i = 0; i < idArr.length && i < qtyArr.length; i++) {
            if (idArr[i].equals(id) && qtyArr[i].equals(qty)) return true;
        }
        return false;
    }

    @Override
    public void onSuccess(JSONObject mResponseObject, String tag_json_obj) {

    }

    @Override
    public void onFailure(String message, String tag_json_obj) {

    }

    /**
     * Caches the views of product_single_layout so binding needs no repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImageView;
        TextView productNameTV, productBarcodeTV, productQuantityTV;
        Button addToCartBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.productImageView = (ImageView) itemView.findViewById(R.id.productImageView);
            this.productNameTV = (TextView) itemView.findViewById(R.id.productNameTV);
            this.productBarcodeTV = (TextView) itemView.findViewById(R.id.productBarcodeTV);
            this.productQuantityTV = (TextView) itemView.findViewById(R.id.productQuantityTV);
            this.addToCartBtn = (Button) itemView.findViewById(R.id.addToCartBtn);
            itemView.setTag(itemView);
        }
    }
}
