package com.vallavik.whereworkssecurity.Activities.Customer;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CustomerListActivityTest extends CustomerTest {

    @Test
    public void theListShowsTheStoredCustomers() {
        storeCustomer("40", "Bilal Traders", "C-001");
        storeCustomer("41", "Crescent Mart", "C-002");
        CustomerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("Crescent Mart", ((TextView) row(rv, 1).findViewById(R.id.customerNameTV)).getText().toString());
    }
}
