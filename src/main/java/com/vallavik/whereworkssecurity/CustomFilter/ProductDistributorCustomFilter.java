/*
 * Runs the same name search as for order products, but sends the matches to the distributor
 * product adapter. performFiltering builds them off the UI thread from the unchanged full list,
 * and publishResults installs them.
 */
package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Order.ProductDistribtorRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.ProductModel;

import java.util.ArrayList;

/**
 * Narrows the products offered for a distributor order to those whose name contains the typed
 * text, ignoring case; an empty text gives the whole list back.
 */
public class ProductDistributorCustomFilter extends Filter {
    ProductDistribtorRecViewAdapter adapter;
    /**
     * Every product that can be added; read by every search.
     */
    ArrayList<ProductModel> filterList;

    public ProductDistributorCustomFilter(ArrayList<ProductModel> filterList, ProductDistribtorRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ProductModel> filtered = new ArrayList<>();
        // Null text is treated as "", so all products stay.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (ProductModel product : filterList) {
            // The name is read without a null check. Typing "TEA" becomes "tea", which matches
            // "Green Tea Box".
            if (product.inv_prod_name.toLowerCase().contains(text)) {
                filtered.add(product);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Shows the new list.
        adapter.mList = (ArrayList<ProductModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
