package com.vallavik.whereworkssecurity.Activities.Order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the order tests share: a signed-in user with a last known position, customers and orders
 * stored as the stand-in keeps them, the way to the order list from the home screen, and rows.
 */
public abstract class OrderTest extends StandInTest {

    @Before
    public void signInWithAPosition() {
        // a spinner's selection reaches its listener once it is laid out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signIn(EMAIL, PASSWORD);
        shadowOf(app()).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrefsManager.write("lat", "34.01");
        PrefsManager.write("lng", "71.58");
        PrefsManager.write("address", "Saddar Road 5, Peshawar");
    }

    @After
    public void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    JsonObject store(String table, String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        backend.table(table).add(row);
        return row;
    }

    /** A customer of the signed-in organisation in the given category, stored with the category if new. */
    void storeCustomer(String id, String name, String catId, String catName) {
        if (backend.find("entity_categories", "cat_id", catId) == null) {
            store("entity_categories", "cat_id", catId, "cat_name", catName, "org_id", "10", "sub_id", "1");
        }
        store("entities", "entity_id", id, "entity_name", name, "entity_email", "", "entity_contact", "", "entity_fax", "",
                "org_id", "10", "sub_id", "1", "cat_id", catId, "discount_id", "", "unique_id", "C-" + id);
    }

    /** An order as PUSH_ORDER_DETAILS stores it, for a customer ("2") or distributor ("1"), placed at lat, lng. */
    void storeOrder(String id, String type, String partyId, String lat, String lng) {
        store("orders", "order_id", id, "org_id", "10", "sub_id", "1", "member_id", "501", "foreign_type", type,
                "foreign_id", partyId, "dealer_id", type.equals("1") ? "0" : partyId, "order_status", "4",
                "order_sdt", "2024-05-02 10:00:00", "order_udt", "2024-05-02 10:00:00", "user_lat", lat, "user_lng", lng,
                "user_loc_text", "");
    }

    void storeLine(String id, String orderId, String productId, String quantity) {
        store("order_lines", "order_details_id", id, "order_id", orderId, "inv_product_id", productId, "order_qty", quantity,
                "order_details_sdt", "2024-05-02 10:00:00", "order_details_udt", "2024-05-02 10:00:00");
    }

    /** Taps Orders on the home screen and opens the list it starts. */
    OrderListActivity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ordersBtn).performClick();
        return open(OrderListActivity.class, main);
    }

    /** Opens the screen the given one started last, as the system would, and idles until its first replies are in. */
    static <T extends Activity> T open(Class<T> screen, Activity from) {
        waitUntil(() -> nextStarted(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** The view of a fragment the order list holds. */
    static View fragment(Activity list, int id) {
        return list.getFragmentManager().findFragmentById(id).getView();
    }

    /** The row at position of a list, once laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types a quantity on a product row and taps its add button. */
    static void addProduct(RecyclerView products, int position, String quantity) {
        View row = row(products, position);
        ((TextView) row.findViewById(R.id.productQuantityTV)).setText(quantity);
        row.findViewById(R.id.addToCartBtn).performClick();
    }

    /** Taps Delete on the confirmation sheet a row's delete icon opened. */
    static void confirmDelete(View row) {
        row.findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
