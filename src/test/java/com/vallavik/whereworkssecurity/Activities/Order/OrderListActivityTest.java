/*
 * Covers customer orders: placing one after choosing a category and a customer, its list row and
 * detail, changing its customer and a line, deleting a line and then the order, filtering and
 * searching the list, opening the map of where an order was placed, and refused or failed
 * submissions and lists. Tests seed customers, orders and lines through OrderTest helpers, then
 * walk the screens in the order the app starts them. detailOf, at the end, opens the single listed
 * order's detail once its lines have loaded.
 */
package com.vallavik.whereworkssecurity.Activities.Order;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderListActivityTest extends OrderTest {

    @Test
    public void aCustomerOrderWithTwoProductsShowsInTheListAndItsDetail() {
        // Customer 40 belongs to category 20, named "Retail", which the row later shows as its
        // category.
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        OrderListActivity list = openList();
        waitUntil(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // An empty list is not a failure: no dialog message is shown.
        assertEquals("", lastDialogMessage());

        list.findViewById(R.id.addBtn).performClick();
        OrderDealerAddActivity add = open(OrderDealerAddActivity.class, list);
        Spinner categories = add.findViewById(R.id.categorySpinner);
        Spinner customers = add.findViewById(R.id.customerSpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        // The category spinner holds the placeholder and the one category; the add screen offers
        // three products.
        waitUntil(() -> categories.getCount() == 2 && count(products) == 3);
        categories.setSelection(1);
        // Customers load only once a category is chosen: the placeholder and customer 40.
        waitUntil(() -> customers.getCount() == 2);
        customers.setSelection(1);
        // selectedCustomerId is static and set only once the selection is handled, so the test
        // waits for it.
        waitUntil(() -> OrderDealerAddActivity.selectedCustomerId.equals("40"));
        addProduct(products, 0, "2");
        addProduct(products, 1, "3");
        add.findViewById(R.id.submitOrder).performClick();
        waitUntil(add::isFinishing);
        JsonObject order = backend.table("orders").get(0).getAsJsonObject();
        assertEquals("40", order.get("foreign_id").getAsString());
        // Besides the customer, the stored order carries a latitude, checked here as "34.01".
        assertEquals("34.01", order.get("user_lat").getAsString());

        OrderListActivity shown = open(OrderListActivity.class, add);
        // Customer orders sit in a recycler view found straight from the list activity.
        RecyclerView orders = shown.findViewById(R.id.orderDealerRV);
        waitUntil(() -> count(orders) == 1);
        View row = row(orders, 0);
        assertEquals("Bilal Traders", text(row, R.id.entityNameTV));
        assertEquals("Retail", text(row, R.id.categoryTV));
        assertEquals("Pending", text(row, R.id.statusTV));

        row.findViewById(R.id.detailIcon).performClick();
        OrderDealerDetailActivity detail = open(OrderDealerDetailActivity.class, shown);
        RecyclerView lines = detail.findViewById(R.id.productListRV);
        waitUntil(() -> count(lines) == 2);
        // The counter shows the two lines of the order.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.counterTV));
        assertEquals("Guard uniform", text(row(lines, 0), R.id.prodNameTV));
        assertEquals("2", text(row(lines, 0), R.id.orderQuantityTV));
        assertEquals("Patrol torch", text(row(lines, 1), R.id.prodNameTV));
        assertEquals("3", text(row(lines, 1), R.id.orderQuantityTV));
    }

    @Test
    public void editingAnOrderAndALineThenDeletingALineAndTheOrder() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        storeCustomer("41", "Crescent Mart", "20", "Retail");
        storeOrder("90", "2", "40", "34.02", "71.59");
        storeLine("91", "90", "71", "2");
        storeLine("92", "90", "72", "3");
        OrderListActivity list = openList();
        RecyclerView orders = list.findViewById(R.id.orderDealerRV);
        waitUntil(() -> count(orders) == 1);

        row(orders, 0).findViewById(R.id.editIcon).performClick();
        OrderDealerEditActivity edit = open(OrderDealerEditActivity.class, list);
        Spinner customers = edit.findViewById(R.id.customerSpinner);
        Spinner categories = edit.findViewById(R.id.categorySpinner);
        // submit checks both pickers, so both replies must have landed
        waitUntil(() -> customers.getCount() == 3 && customers.getSelectedItemPosition() == 1
                && categories.getSelectedItemPosition() == 1);
        // Position 2 is customer 41, after the placeholder and customer 40.
        customers.setSelection(2);
        waitUntil(() -> OrderDealerEditActivity.selectedCustomerId.equals("41"));
        edit.findViewById(R.id.submitOrder).performClick();
        waitUntil(edit::isFinishing);
        // The edit changes the stored order in place.
        assertEquals("41", backend.find("orders", "order_id", "90").get("foreign_id").getAsString());

        OrderListActivity edited = open(OrderListActivity.class, edit);
        OrderDealerDetailActivity detail = detailOf(edited);
        assertEquals("Crescent Mart", text(row(edited.findViewById(R.id.orderDealerRV), 0), R.id.entityNameTV));
        RecyclerView lines = detail.findViewById(R.id.productListRV);
        row(lines, 1).findViewById(R.id.editIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Patrol torch", ((TextView) dialog.findViewById(R.id.productNameTV)).getText().toString());
        ((EditText) dialog.findViewById(R.id.productQuantityTV)).setText("5");
        dialog.findViewById(R.id.addToCartBtn).performClick();
        // Saving closes the detail, so the check at 563 reopens it to see the new quantity.
        waitUntil(detail::isFinishing);
        assertEquals("5", backend.find("order_lines", "order_details_id", "92").get("order_qty").getAsString());

        OrderDealerDetailActivity again = detailOf(open(OrderListActivity.class, detail));
        RecyclerView changed = again.findViewById(R.id.productListRV);
        assertEquals("5", text(row(changed, 1), R.id.orderQuantityTV));
        confirmDelete(row(changed, 0));
        waitUntil(again::isFinishing);
        assertNull(backend.find("order_lines", "order_details_id", "91"));

        OrderListActivity last = open(OrderListActivity.class, again);
        RecyclerView remaining = last.findViewById(R.id.orderDealerRV);
        waitUntil(() -> count(remaining) == 1);
        // Deleting the order also removes its remaining line, so both tables end empty.
        confirmDelete(row(remaining, 0));
        waitUntil(last::isFinishing);
        assertTrue(backend.table("orders").isEmpty());
        assertTrue(backend.table("order_lines").isEmpty());
    }

    @Test
    public void filteringByCategorySearchingAndShowingWhereAnOrderWasPlaced() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        // Two categories and three orders: the filter spinner holds the placeholder plus two
        // entries, and the counter shows 3.
        storeCustomer("41", "Crescent Mart", "21", "Wholesale");
        storeCustomer("42", "Bilal Wholesale", "21", "Wholesale");
        storeOrder("90", "2", "40", "34.02", "71.59");
        storeOrder("93", "2", "41", "33.70", "73.05");
        storeOrder("94", "2", "42", "33.60", "73.10");
        OrderListActivity list = openList();
        RecyclerView orders = list.findViewById(R.id.orderDealerRV);
        Spinner categories = list.findViewById(R.id.filterSpinner);
        waitUntil(() -> count(orders) == 3 && categories.getCount() == 3);
        assertEquals("3", text(list.getWindow().getDecorView(), R.id.counterTV));

        // Position 2 picks category 21, leaving orders 93 and 94.
        categories.setSelection(2);
        waitUntil(() -> count(orders) == 2);
        assertEquals("Crescent Mart", text(row(orders, 0), R.id.entityNameTV));
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("bilal", false);
        waitUntil(() -> count(orders) == 1);
        assertEquals("Bilal Wholesale", text(row(orders, 0), R.id.entityNameTV));

        // The map places its marker at the position stored with order 94.
        row(orders, 0).findViewById(R.id.locationIcon).performClick();
        OrderLocationActivity map = open(OrderLocationActivity.class, list);
        waitUntil(() -> map.markero != null);
        assertEquals(33.60, map.markero.getPosition().latitude, 1e-9);
        assertEquals(73.10, map.markero.getPosition().longitude, 1e-9);
    }

    @Test
    public void anOrderNeedsAProductWithAQuantityAndAFailedReplyShowsItsMessage() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        OrderDealerAddActivity add = Robolectric.buildActivity(OrderDealerAddActivity.class).setup().get();
        Spinner categories = add.findViewById(R.id.categorySpinner);
        Spinner customers = add.findViewById(R.id.customerSpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        waitUntil(() -> categories.getCount() == 2 && count(products) == 3);
        categories.setSelection(1);
        waitUntil(() -> customers.getCount() == 2);
        customers.setSelection(1);
        waitUntil(() -> OrderDealerAddActivity.selectedCustomerId.equals("40"));

        // With a customer chosen but no product added, the submit is refused.
        add.findViewById(R.id.submitOrder).performClick();
        assertEquals("Please select a Product", ShadowToast.getTextOfLatestToast());
        // An empty quantity is refused and nothing is added, so the product id list stays empty.
        addProduct(products, 0, "");
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add.getWindow().getDecorView(), R.id.productIdsTV));

        // The order details call now fails, for the submit at 631.
        backend.on("PUSH_ORDER_DETAILS", (b, f, t) -> Backend.reply("0", "Some failure"));
        addProduct(products, 0, "2");
        addProduct(products, 1, "5");
        // the first product again, with the quantity the second has: a new pair
        addProduct(products, 0, "5");
        // The product id list is comma separated; three entries show that the same product with a
        // different quantity is added as a new entry.
        assertEquals(3, text(add.getWindow().getDecorView(), R.id.productIdsTV).split(",").length);
        add.findViewById(R.id.submitOrder).performClick();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        assertFalse(add.isFinishing());
        // The failed details call leaves the screen open and stores no order.
        assertTrue(backend.table("orders").isEmpty());
    }

    @Test
    public void anOrderWithoutACustomerIsNotPlaced() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        OrderListActivity list = openList();
        list.findViewById(R.id.addBtn).performClick();
        OrderDealerAddActivity add = open(OrderDealerAddActivity.class, list);
        Spinner categories = add.findViewById(R.id.categorySpinner);
        RecyclerView products = add.findViewById(R.id.productListRV);
        waitUntil(() -> categories.getCount() == 2 && count(products) == 3);
        categories.setSelection(1);
        // The customers are loaded, but none is chosen before submitting.
        waitUntil(() -> ((Spinner) add.findViewById(R.id.customerSpinner)).getCount() == 2);
        addProduct(products, 0, "2");
        add.findViewById(R.id.submitOrder).performClick();
        assertEquals("Please select a Entity", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertTrue(backend.table("orders").isEmpty());
    }

    @Test
    public void searchingTheCustomerOrdersSectionByNumber() {
        storeCustomer("40", "Bilal Traders", "20", "Retail");
        storeOrder("90", "2", "40", "34.02", "71.59");
        storeOrder("93", "2", "40", "33.70", "73.05");
        // Customer orders also live in a fragment, and this search works inside it.
        View section = fragment(openList(), R.id.orderDealerFrag);
        RecyclerView orders = section.findViewById(R.id.orderDealerRV);
        waitUntil(() -> count(orders) == 2);
        ((SearchView) section.findViewById(R.id.mSearch)).setQuery("93", false);
        waitUntil(() -> count(orders) == 1);
        // The query matches the order number, so only order 93 stays.
        assertEquals("93", text(row(orders, 0), R.id.orderIDTV));
    }

    @Test
    public void anEmptyListShowsItsEmptyStateAndAFailedReplyItsMessage() {
        OrderListActivity list = openList();
        waitUntil(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // An empty list hides the recycler layout as well as showing the empty layout.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerLayout).getVisibility());
        assertEquals("", lastDialogMessage());

        // A failed list reply still ends in the empty state, now with the reply's message in a
        // dialog.
        backend.on("LIST_ORDERS_MOB", (b, f, t) -> Backend.reply("0", "Some failure"));
        OrderListActivity failed = openList();
        waitUntil(() -> failed.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("Some failure", lastDialogMessage());
    }

    /** Opens the detail of the list's first order, with its lines in. */
    static OrderDealerDetailActivity detailOf(OrderListActivity list) {
        RecyclerView orders = list.findViewById(R.id.orderDealerRV);
        // Needs exactly one order in the list, so row 0 is the order to open.
        waitUntil(() -> count(orders) == 1);
        row(orders, 0).findViewById(R.id.detailIcon).performClick();
        OrderDealerDetailActivity detail = open(OrderDealerDetailActivity.class, list);
        waitUntil(() -> count(detail.findViewById(R.id.productListRV)) > 0);
        return detail;
    }
}
