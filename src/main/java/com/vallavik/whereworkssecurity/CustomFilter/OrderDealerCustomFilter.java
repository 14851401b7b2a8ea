package com.vallavik.whereworkssecurity.CustomFilter;

import android.widget.Filter;

import com.vallavik.whereworkssecurity.Adapter.Order.OrderDealerRecViewAdapter;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;

import java.util.ArrayList;

/**
 * Narrows the order list to the orders whose number, customer or category contains the typed text,
 * ignoring case; an empty text gives the whole list back. The customer-orders section's rows carry
 * no customer or category, so they match by number alone.
 */
public class OrderDealerCustomFilter extends Filter {
    OrderDealerRecViewAdapter adapter;
    ArrayList<OderDealerModel> filterList;

    public OrderDealerCustomFilter(ArrayList<OderDealerModel> filterList, OrderDealerRecViewAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<OderDealerModel> filtered = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        for (OderDealerModel order : filterList) {
            if (order.order_id.toLowerCase().contains(text)
                    || (order.entity_name != null && order.entity_name.toLowerCase().contains(text))
                    || (order.cat_name != null && order.cat_name.toLowerCase().contains(text))) {
                filtered.add(order);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mList = (ArrayList<OderDealerModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
