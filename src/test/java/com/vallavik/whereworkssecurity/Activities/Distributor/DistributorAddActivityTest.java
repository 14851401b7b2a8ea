/*
 * Walks the distributor add screen end to end under Robolectric against the in-test backend: from
 * the home screen to the list, through the contact step and the location step, to the new row in
 * the list and its detail screen. Each next screen is built from the intent the previous one
 * started, and waitUntil holds each assertion until the asynchronous replies have been applied. A
 * map dialog turns a tap into a point and the shadowed geocoder into an address. The second test
 * checks that both name fields are required and that a refused add leaves the form on its first
 * step.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Registers AddressGeocoder as the Geocoder shadow for every test in this class, so reverse
 * lookups answer without any device service.
 */
@Config(shadows = DistributorAddActivityTest.AddressGeocoder.class)
public class DistributorAddActivityTest extends DistributorTest {

    /** The platform geocoder, answering a tapped point with one address as a device would. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Ignores the coordinates and maxResults and returns the same single address every time,
         * so whatever point tapCentre hits, the address field shows this line.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Ring Road 12, Peshawar");
            address.setLocality("Peshawar");
            address.setCountryName("Pakistan");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aDistributorAddedWithContactAndMapLocationShowsInTheListAndItsDetail() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.distributorsBtn).performClick();
        DistributorListActivity list = Robolectric.buildActivity(DistributorListActivity.class, nextStarted(home)).setup().get();
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.distributorRV)).getAdapter() != null);
        // The counter already reads 1 before anything is added, because the backend starts out
        // holding one distributor.
        assertEquals("1", text(list, R.id.counterTV));
        list.findViewById(R.id.addBtn).performClick();
        DistributorAddActivity add = Robolectric.buildActivity(DistributorAddActivity.class, nextStarted(list)).setup().get();

        type(add, R.id.dealerNameET, "Delta Wholesale");
        type(add, R.id.dealerEmailET, "orders@delta-wholesale.example.com");
        type(add, R.id.dealerContactET, "091 555 0300");
        type(add, R.id.pocNameET, "Imran Khalil");
        // Next saves the contact step and swaps in the location step; the wait covers both the
        // city field appearing and its suggestion adapter being filled, since pickCity needs that
        // adapter.
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> add.findViewById(R.id.city_ET) != null
                && ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        // The contact number typed into dealerContactET is stored as distributor_contact: the form
        // reuses the dealer ids but writes distributor fields.
        JsonObject distributor = backend.find("distributors", "distributor_name", "Delta Wholesale");
        assertEquals("Imran Khalil", distributor.get("poc_name").getAsString());
        assertEquals("091 555 0300", distributor.get("distributor_contact").getAsString());

        type(add, R.id.locationName_RT, "Ring road warehouse");
        // Picking through the item click listener lets the screen record the city's id, which is
        // why the saved location carries loc_city 7 below.
        pickCity(add.findViewById(R.id.city_ET), "Peshawar");
        type(add, R.id.area_ET, "Hayatabad");
        add.findViewById(R.id.locationImageView).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> true);
        // The map sits inside the picker dialog; tapping it and confirming with addMap fills the
        // address field from AddressGeocoder.
        tapCentre(picker.findViewById(R.id.map));
        picker.findViewById(R.id.addMap).performClick();
        assertEquals("Ring Road 12, Peshawar", text(add, R.id.locationAddress_ET));
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(add::isFinishing);
        // The new location is linked through f_key to the new distributor's id and typed as a
        // distributor location.
        JsonObject location = backend.find("locations", "f_key", distributor.get("distributor_id").getAsString());
        assertEquals("distributor", location.get("f_type").getAsString());
        assertEquals("7", location.get("loc_city").getAsString());

        DistributorListActivity shown = Robolectric.buildActivity(DistributorListActivity.class, nextStarted(add)).setup().get();
        RecyclerView rows = shown.findViewById(R.id.distributorRV);
        waitUntil(() -> rows.getAdapter() != null);
        // The row at index 1 is the new distributor, because the distributor already present takes
        // index 0.
        View row = laidOut(rows).getChildAt(1);
        assertEquals("Delta Wholesale", text(row, R.id.distributorNameTV));
        assertEquals("Imran Khalil", text(row, R.id.pocNameTV));
        row.findViewById(R.id.detailIcon).performClick();
        DistributorDetailActivity detail = Robolectric.buildActivity(DistributorDetailActivity.class, nextStarted(shown)).setup().get();
        waitUntil(() -> text(detail, R.id.locationName_RT).equals("Ring road warehouse"));
        assertEquals("orders@delta-wholesale.example.com", text(detail, R.id.dealerEmailET));
        assertEquals("Peshawar", text(detail, R.id.city_ET));
        assertEquals("Hayatabad", text(detail, R.id.area_ET));
        // 34.01 is the last known latitude written in the shared setup.
        assertEquals("34.01", text(detail, R.id.Lat_TV));
    }

    @Test
    public void theNamesAreRequiredAndARefusedAddStaysOnTheForm() {
        DistributorAddActivity add = Robolectric.buildActivity(DistributorAddActivity.class).setup().get();
        add.findViewById(R.id.nextBtn).performClick();
        assertEquals("Name is *mandatory!", lastTooltip());
        type(add, R.id.dealerNameET, "Delta Wholesale");
        // With the name filled in but the point-of-contact name still empty, the location button
        // is refused with the same message, and nothing new reaches the backend.
        add.findViewById(R.id.locationLayoutBtn).performClick();
        assertEquals("Name is *mandatory!", lastTooltip());
        assertEquals(1, backend.table("distributors").size());

        // Makes the add call answer with status 0 and a message, which the screen shows in a
        // dialog.
        backend.on("DISTRIBUTOR_PROC_ADD", (b, f, t) -> Backend.reply("0", "Distributor limit reached"));
        type(add, R.id.pocNameET, "Imran Khalil");
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Distributor limit reached"));
        waitUntil(() -> true);
        // No city field means the location step never replaced the contact step after the refusal.
        assertNull(add.findViewById(R.id.city_ET));
    }

    /**
     * Measures and lays out the map at 800 by 800 so that a touch at 400,400 lands on its centre;
     * an unlaid-out view has zero size. The down and up events share one time and position, which
     * makes them a tap.
     */
    private static void tapCentre(View map) {
        map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 800, 800);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 400, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 400, 0));
    }
}
