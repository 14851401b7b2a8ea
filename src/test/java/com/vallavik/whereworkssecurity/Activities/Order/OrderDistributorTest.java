/*
 * Covers distributor orders: placing one from the add screen, seeing it in the distributor section
 * of the order list and in its detail, changing its distributor and a line, deleting a line and
 * then the order, and the checks that refuse a submission. OrderTest supplies the helpers that
 * seed tables, open screens and read rows. Each screen is built from what the screen before it
 * started, so the steps in a test run in order.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorAddActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorDetailActivity;
import com.vallavik.whereworkssecurity.Activities.Order.OrderDistributor.OrderDistributorEditActivity;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Distributor orders, listed and added from the order list's distributor section. */
public class OrderDistributorTest extends OrderTest {

    /**
     * The order list keeps distributor orders in a fragment of their own, so the recycler view is
     * found inside that fragment.
     */
    static RecyclerView distributorOrders(OrderListActivity list) {
        return fragment(list, R.id.orderDistributorFrag).findViewById(R.id.orderDistributorRV);
    }

    /** Opens the detail of the first distributor order, with its lines in. */
    static OrderDistributorDetailActivity detailOf(OrderListActivity list) {
        RecyclerView orders = distributorOrders(list);
        // Needs exactly one order in the section, so row 0 is the order to open.
        waitUntil(() -> count(orders) == 1);
        row(orders, 0).findViewById(R.id.detailIcon).performClick();
        OrderDistributorDetailActivity detail = open(OrderDistributorDetailActivity.class, list);
        waitUntil(() -> count(detail.findViewById(R.id.productListRV)) > 0);
        return detail;
    }

    @Test
    public void aDistributorOrderWithTwoProductsShowsInTheListAndItsDetail() {
        OrderListActivity list = openList();
        View section = fragment(list, R.id.orderDistributorFrag);
        // With no orders stored, the section shows its empty layout.
        waitUntil(() -> section.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);

        section.findViewById(R.id.addBtn).performClick();
        OrderDistributorAddActivity add = open(OrderDistributorAddActivity.class, list);
        Spinner distributors = add.findViewById(R.id.distributorSpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        // Two spinner entries are the placeholder and one distributor; the add screen offers three
        // products.
        waitUntil(() -> distributors.getCount() == 2 && count(products) == 3);
        assertEquals("Radio set", text(row(products, 2), R.id.productNameTV));
        distributors.setSelection(1);
        // selectedDistributorId is static and is set only once the selection is handled, so the
        // test waits for it before adding products.
        waitUntil(() -> OrderDistributorAddActivity.selectedDistributorId.equals("61"));
        // Four of the first product and one of the third; the second product is left out.
        addProduct(products, 0, "4");
        addProduct(products, 2, "1");
        add.findViewById(R.id.submitOrder).performClick();
        waitUntil(add::isFinishing);
        JsonObject order = backend.table("orders").get(0).getAsJsonObject();
        // foreign_type "1" marks a distributor order and foreign_id holds its distributor; the
        // customer-order tests store orders with type "2".
        assertEquals("1", order.get("foreign_type").getAsString());
        assertEquals("61", order.get("foreign_id").getAsString());

        OrderListActivity shown = open(OrderListActivity.class, add);
        RecyclerView orders = distributorOrders(shown);
        waitUntil(() -> count(orders) == 1);
        assertEquals("Northern Supplies", text(row(orders, 0), R.id.distributorNameTV));
        assertEquals("Pending", text(row(orders, 0), R.id.orderStatusTV));
        // Distributor rows hide the dealer part of the row.
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.dealerLayput).getVisibility());

        OrderDistributorDetailActivity detail = detailOf(shown);
        RecyclerView lines = detail.findViewById(R.id.productListRV);
        assertEquals(2, count(lines));
        // The counter shows the number of lines, here the two products added.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.counterTV));
        assertEquals("Guard uniform", text(row(lines, 0), R.id.productNameTV));
        assertEquals("SKU UNI-001", text(row(lines, 0), R.id.productBarcodeTV));
        assertEquals("Quantity : 4", text(row(lines, 0), R.id.productQuantityTV));
        assertEquals("Radio set", text(row(lines, 1), R.id.productNameTV));
        assertEquals("Quantity : 1", text(row(lines, 1), R.id.productQuantityTV));
    }

    @Test
    public void editingADistributorOrderAndALineThenDeletingALineAndTheOrder() {
        // A second distributor gives the spinner three entries: the placeholder, 61 and 62.
        store("distributors", "distributor_id", "62", "org_id", "10", "distributor_name", "Southern Traders");
        storeOrder("95", "1", "61", "34.02", "71.59");
        storeLine("96", "95", "71", "4");
        storeLine("97", "95", "73", "1");
        OrderListActivity list = openList();
        RecyclerView orders = distributorOrders(list);
        waitUntil(() -> count(orders) == 1);

        row(orders, 0).findViewById(R.id.editIcon).performClick();
        OrderDistributorEditActivity edit = open(OrderDistributorEditActivity.class, list);
        Spinner distributors = edit.findViewById(R.id.distributorSpinner);
        // The edit screen preselects position 1, the order's current distributor 61; the test
        // waits for that before choosing another.
        waitUntil(() -> distributors.getCount() == 3 && distributors.getSelectedItemPosition() == 1);
        distributors.setSelection(2);
        waitUntil(() -> OrderDistributorEditActivity.selectedDistributorId.equals("62"));
        edit.findViewById(R.id.submitOrder).performClick();
        waitUntil(edit::isFinishing);
        // The edit changes the stored order in place rather than adding a new one.
        assertEquals("62", backend.find("orders", "order_id", "95").get("foreign_id").getAsString());

        OrderListActivity edited = open(OrderListActivity.class, edit);
        OrderDistributorDetailActivity detail = detailOf(edited);
        assertEquals("Southern Traders", text(row(distributorOrders(edited), 0), R.id.distributorNameTV));
        row(detail.findViewById(R.id.productListRV), 1).findViewById(R.id.editIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.productQuantityTV)).setText("6");
        dialog.findViewById(R.id.addToCartBtn).performClick();
        // Saving a line closes the detail, so the next check reopens the list and the detail.
        waitUntil(detail::isFinishing);
        assertEquals("6", backend.find("order_lines", "order_details_id", "97").get("order_qty").getAsString());

        OrderDistributorDetailActivity again = detailOf(open(OrderListActivity.class, detail));
        confirmDelete(row(again.findViewById(R.id.productListRV), 0));
        waitUntil(again::isFinishing);
        assertNull(backend.find("order_lines", "order_details_id", "96"));

        OrderListActivity last = open(OrderListActivity.class, again);
        RecyclerView remaining = distributorOrders(last);
        waitUntil(() -> count(remaining) == 1);
        confirmDelete(row(remaining, 0));
        waitUntil(last::isFinishing);
        assertTrue(backend.table("orders").isEmpty());
        assertTrue(backend.table("order_lines").isEmpty());
    }

    @Test
    public void aDistributorOrderNeedsADistributorAndAProductAndAFailedReplyShowsItsMessage() {
        // Built without a list, since only the add screen's checks are tested here.
        OrderDistributorAddActivity add = Robolectric.buildActivity(OrderDistributorAddActivity.class).setup().get();
        Spinner distributors = add.findViewById(R.id.distributorSpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        waitUntil(() -> distributors.getCount() == 2 && count(products) == 3);
        add.findViewById(R.id.submitOrder).performClick();
        // With nothing chosen, the distributor is checked before the products.
        assertEquals("Select Distributor", ShadowToast.getTextOfLatestToast());

        distributors.setSelection(1);
        waitUntil(() -> OrderDistributorAddActivity.selectedDistributorId.equals("61"));
        add.findViewById(R.id.submitOrder).performClick();
        assertEquals("Select Product", ShadowToast.getTextOfLatestToast());

        // The order details call now fails, so the submit at 438 shows the message and keeps the
        // screen open.
        backend.on("PUSH_ORDER_DETAILS", (b, f, t) -> Backend.reply("0", "Some failure"));
        addProduct(products, 1, "2");
        add.findViewById(R.id.submitOrder).performClick();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        assertFalse(add.isFinishing());
        // No order is kept when the details call fails.
        assertTrue(backend.table("orders").isEmpty());

        // a new order whose distributor list fails keeps no choice from the last one
        backend.on("DISTRIBUTOR_PROC_LIST", (b, f, t) -> Backend.reply("0", "Distributors unavailable"));
        OrderDistributorAddActivity again = Robolectric.buildActivity(OrderDistributorAddActivity.class).setup().get();
        RecyclerView moreProducts = again.findViewById(R.id.productListRV);
        // Only the products are awaited, since the distributor list now fails.
        waitUntil(() -> count(moreProducts) == 3);
        addProduct(moreProducts, 1, "2");
        again.findViewById(R.id.submitOrder).performClick();
        // selectedDistributorId is static and still held 61 from the first screen; the toast shows
        // that old value does not count as a choice on the new screen.
        assertEquals("Select Distributor", ShadowToast.getTextOfLatestToast());
    }
}
