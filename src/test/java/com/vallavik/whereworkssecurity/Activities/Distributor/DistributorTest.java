package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the distributor screens' tests share: a signed-in user with a last known position,
 * distributors and locations stored as the stand-in keeps them, and a city picked from the
 * suggestions.
 */
public abstract class DistributorTest extends StandInTest {

    @Before
    public void signInWithAPosition() {
        signIn(EMAIL, PASSWORD);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrefsManager.write("lat", "34.01");
        PrefsManager.write("lng", "71.58");
    }

    /** Stores a distributor of the signed-in organisation as DISTRIBUTOR_PROC_ADD would. */
    JsonObject storeDistributor(String name, String pocName) {
        JsonObject d = new JsonObject();
        d.addProperty("distributor_id", backend.newId());
        d.addProperty("org_id", "10");
        d.addProperty("distributor_name", name);
        d.addProperty("poc_name", pocName);
        for (String key : new String[]{"distributor_email", "distributor_contact", "distributor_fax", "poc_email", "poc_contact", "distributor_edt"}) {
            d.addProperty(key, "");
        }
        d.addProperty("distributor_status", "1");
        d.addProperty("distributor_sdt", "2024-03-01 10:00:00");
        d.addProperty("distributor_udt", "2024-03-01 10:00:00");
        backend.table("distributors").add(d);
        return d;
    }

    /** Stores a location of the distributor as LOC_PROC_SET_LOC_BY_MEMID would. */
    JsonObject storeLocation(JsonObject distributor, String place, String cityId, String lat, String lng) {
        JsonObject l = new JsonObject();
        l.addProperty("loc_id", backend.newId());
        l.addProperty("f_type", "distributor");
        l.addProperty("f_key", distributor.get("distributor_id").getAsString());
        l.addProperty("org_id", "10");
        l.addProperty("loctext", place);
        l.addProperty("locdesc", place + " street 1");
        l.addProperty("loc_city", cityId);
        l.addProperty("loc_area", "Centre");
        l.addProperty("loclat", lat);
        l.addProperty("loclon", lng);
        l.addProperty("loctype", "2");
        l.addProperty("locsdt", "2024-03-01 10:00:00");
        l.addProperty("locudt", "");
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
