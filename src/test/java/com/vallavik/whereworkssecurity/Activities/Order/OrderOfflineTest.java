/*
 * Checks that order changes made while the device is offline stay on the device and reach the
 * backend when the order list next opens online. The test seeds two customers with one order and
 * one line each, then opens the list online so the local database fills. Offline it deletes one
 * order, raises a line's quantity and places a new order, and asserts the backend has not changed.
 * Back online, reopening the list must empty the database's pending added, deleted and updated
 * queues, leaving the backend with the edit and the new order and without the deleted one.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OrderOfflineTest extends OrderTest {

    @Test
    public void whatIsQueuedOfflineIsSentWhenTheListOpensOnlineAgain() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        storeCustomer("41", "Crescent Mart", "20", "Retail");
        storeOrder("90", "2", "40", "34.02", "71.59");
        storeLine("91", "90", "71", "2");
        storeOrder("93", "2", "41", "33.70", "73.05");
        storeLine("94", "93", "72", "1");
        OrderListActivity list = openList();
        DataBaseHelper db = new DataBaseHelper(list);
        // The list's first load copies both orders into the local database. Every offline step
        // below reads that copy, so the test must not go offline before it holds two orders.
        waitUntil(() -> db.getAllOrderList().size() == 2);

        setOnline(false);
        confirmDelete(row(list.findViewById(R.id.orderDealerRV), 1));
        // Deleting restarts the list. Offline it can only show the cached rows, so exactly one
        // order is left.
        OrderListActivity offline = open(OrderListActivity.class, list);
        RecyclerView cached = offline.findViewById(R.id.orderDealerRV);
        assertEquals(1, count(cached));
        OrderDealerDetailActivity detail = OrderListActivityTest.detailOf(offline);
        row(detail.findViewById(R.id.productListRV), 0).findViewById(R.id.editIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.productQuantityTV)).setText("7");
        dialog.findViewById(R.id.addToCartBtn).performClick();

        OrderListActivity afterEdit = open(OrderListActivity.class, detail);
        afterEdit.findViewById(R.id.addBtn).performClick();
        OrderDealerAddActivity add = open(OrderDealerAddActivity.class, afterEdit);
        Spinner categories = add.findViewById(R.id.categorySpinner);
        Spinner customers = add.findViewById(R.id.customerSpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        // The product list is filled while still offline, so it comes from what the database
        // cached.
        assertEquals(3, count(products));
        categories.setSelection(1);
        // Picking category 1 refills the customer spinner asynchronously. Entry 1 is only picked
        // once the spinner holds three entries, and that entry must resolve to customer 40.
        waitUntil(() -> customers.getCount() == 3);
        customers.setSelection(1);
        waitUntil(() -> OrderDealerAddActivity.selectedCustomerId.equals("40"));
        // Position 2 is product 73, as the placed line's inv_product_id later shows.
        addProduct(products, 2, "5");
        add.findViewById(R.id.submitOrder).performClick();
        waitUntil(add::isFinishing);
        assertEquals(2, backend.table("orders").size());
        assertEquals("2", backend.find("order_lines", "order_details_id", "91").get("order_qty").getAsString());

        setOnline(true);
        open(OrderListActivity.class, add);
        // Reopening the list online starts the sync. All three pending queues must drain, and
        // order 93 must be gone, before anything is checked.
        waitUntil(() -> db.getAllPushOrderAdded().isEmpty() && db.getAllPushOrderDeleted().isEmpty()
                && db.getAllProductUpdated().isEmpty() && backend.find("orders", "order_id", "93") == null);
        assertEquals("7", backend.find("order_lines", "order_details_id", "91").get("order_qty").getAsString());
        assertEquals(2, backend.table("orders").size());
        // Order 93 was removed, so the new order follows seeded order 90 at index 1, for two
        // orders in all.
        JsonObject placed = backend.table("orders").get(1).getAsJsonObject();
        assertEquals("40", placed.get("foreign_id").getAsString());
        JsonObject line = null;
        // If several lines matched, the last one would be kept; the new order has exactly one.
        for (JsonElement l : backend.table("order_lines")) {
            if (l.getAsJsonObject().get("order_id").equals(placed.get("order_id"))) {
                line = l.getAsJsonObject();
            }
        }
        assertEquals("73", line.get("inv_product_id").getAsString());
        assertEquals("5", line.get("order_qty").getAsString());
        // Deleting an order also removed its line from the backend.
        assertNull(backend.find("order_lines", "order_details_id", "94"));
    }
}
