package com.vallavik.whereworkssecurity.Activities.Customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the customer tests share: stored customers to start from, the way to the customer list from
 * the home screen, rows of a list, the connection switch and a device geocoder.
 */
@Config(shadows = CustomerTest.ShadowPlaceGeocoder.class)
public abstract class CustomerTest extends StandInTest {

    /** The device geocoder: every place searched for or tapped is "Mall Road, Lahore" at the point asked. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> list = new ArrayList<>();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Mall Road, Lahore");
            address.setLocality("Lahore");
            address.setCountryName("Pakistan");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            list.add(address);
            return list;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return getFromLocation(31.5497, 74.3436, maxResults);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
            return getFromLocation(31.5497, 74.3436, maxResults);
        }
    }

    /** Stores a row as the stand-in keeps it; returns it. */
    JsonObject store(String table, String... keyValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.addProperty(keyValues[i], keyValues[i + 1]);
        }
        backend.table(table).add(row);
        return row;
    }

    /** A customer of the signed-in organisation, in category 20 ("Retail"), with discount 30. */
    JsonObject storeCustomer(String id, String name, String uniqueId) {
        if (backend.find("entity_categories", "cat_id", "20") == null) {
            store("entity_categories", "cat_id", "20", "cat_name", "Retail", "org_id", "10", "sub_id", "1");
            store("discounts", "discount_id", "30", "discount", "5", "discount_desc", "Five percent", "org_id", "10", "sub_id", "1");
        }
        return store("entities", "entity_id", id, "entity_name", name, "entity_email", "", "entity_contact", "0300 1234567",
                "entity_fax", "", "org_id", "10", "sub_id", "1", "cat_id", "20", "discount_id", "30", "unique_id", uniqueId);
    }

    /** Signs in, unless signed in already, and opens the home screen. */
    MainActivity home() {
        if (PrefsManager.read("UserId", "").isEmpty()) {
            signIn(EMAIL, PASSWORD);
            shadowOf(app()).clearNextStartedActivities();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs in, taps Customers on the home screen and opens the list it starts, with its replies in. */
    CustomerListActivity openList() {
        MainActivity main = home();
        main.findViewById(R.id.customersBtn).performClick();
        return open(CustomerListActivity.class, main);
    }

    /** Opens the screen the given one started last, as the system would, and idles until its first replies are in. */
    <T extends Activity> T open(Class<T> screen, Activity from) {
        waitUntil(() -> nextStarted(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** The row at position of a list on screen, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    /** The text of the last tooltip shown. */
    static String tooltip() {
        return ((TextView) shadowOf(app()).getLatestPopupWindow().getContentView()).getText().toString();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
