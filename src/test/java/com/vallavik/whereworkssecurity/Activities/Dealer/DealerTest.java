package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.After;
import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the dealer screens' tests share: a signed-in user with a last known position, dealers and
 * locations stored as the stand-in keeps them, and a city picked from the suggestions.
 */
public abstract class DealerTest extends StandInTest {

    @Before
    public void signInWithAPosition() {
        // a spinner's selection reaches its listener once it is laid out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signIn(EMAIL, PASSWORD);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrefsManager.write("lat", "34.01");
        PrefsManager.write("lng", "71.58");
    }

    @After
    public void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Stores a dealer of the signed-in organisation as DEALER_PROC_ADD would. */
    JsonObject storeDealer(String name, String distributorId, String pocName) {
        JsonObject d = new JsonObject();
        d.addProperty("dealer_id", backend.newId());
        d.addProperty("org_id", "10");
        d.addProperty("distributor_id", distributorId);
        d.addProperty("dealer_name", name);
        d.addProperty("poc_name", pocName);
        for (String key : new String[]{"dealer_email", "dealer_contact", "dealer_fax", "poc_email", "poc_contact", "dealer_edt"}) {
            d.addProperty(key, "");
        }
        d.addProperty("dealer_status", "1");
        d.addProperty("dealer_sdt", "2024-03-01 10:00:00");
        d.addProperty("dealer_udt", "2024-03-01 10:00:00");
        backend.table("dealers").add(d);
        return d;
    }

    /** Stores a location of the dealer as DEALER_PROC_SET_LOC would. */
    JsonObject storeLocation(JsonObject dealer, String place, String cityId, String lat, String lng) {
        JsonObject l = new JsonObject();
        l.addProperty("loc_id", backend.newId());
        l.addProperty("f_type", "dealer");
        l.addProperty("f_key", dealer.get("dealer_id").getAsString());
        l.addProperty("org_id", "10");
        l.addProperty("loctext", place);
        l.addProperty("locdesc", place + " street 1");
        l.addProperty("loc_city", cityId);
        l.addProperty("loc_area", "Centre");
        l.addProperty("loclat", lat);
        l.addProperty("loclon", lng);
        l.addProperty("loctype", "2");
        l.addProperty("locsdt", "2024-03-01 10:00:00");
        l.addProperty("locudt", "2024-03-01 10:00:00");
        backend.table("locations").add(l);
        return l;
    }

    /** Types the city and picks it from the suggestions, as a tap on the dropdown row does. */
    static void pickCity(AutoCompleteTextView city, String name) {
        city.setText(name);
        ListAdapter cities = city.getAdapter();
        ListView dropdown = new ListView(city.getContext());
        dropdown.setAdapter(cities);
        for (int i = 0; i < cities.getCount(); i++) {
            if (cities.getItem(i).toString().equals(name)) {
                city.getOnItemClickListener().onItemClick(dropdown, null, i, i);
            }
        }
    }

    /** The list's rows once laid out. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the last tooltip shown, or "". */
    static String lastTooltip() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        return popup == null ? "" : ((TextView) popup.getContentView()).getText().toString();
    }
}
