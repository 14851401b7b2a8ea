/*
 * Tests adding a dealer in two steps and checks the result in the dealer list and detail screens.
 * The info form's Next saves the dealer row, and the location form then saves its place. Each
 * screen is built by hand from the Intent the previous one started, and backend rows are read
 * directly. The second test checks that both names are required and that a refused add leaves the
 * info form in place. For this class the platform geocoder is replaced by AddressGeocoder.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Fragments.Dealer.Add.DealerInfoAddFrag;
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
import static org.junit.Assert.assertTrue;

@Config(shadows = DealerAddActivityTest.AddressGeocoder.class)
public class DealerAddActivityTest extends DealerTest {

    /** The platform geocoder, answering a tapped point with one address as a device would. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Answers every tapped point with one fixed address; it sets no latitude or longitude, so
         * the Lat field checked later is not taken from this address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Saddar Road 5, Peshawar");
            address.setLocality("Peshawar");
            address.setCountryName("Pakistan");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aDealerAddedWithDistributorContactAndMapLocationShowsInTheListAndItsDetail() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.dealersBtn).performClick();
        DealerListActivity list = Robolectric.buildActivity(DealerListActivity.class, nextStarted(home)).setup().get();
        // No dealers are stored, so the list ends on its empty layout; the check below shows an
        // empty list raises no dialog.
        waitUntil(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("", lastDialogMessage());
        list.findViewById(R.id.addBtn).performClick();
        DealerAddActivity add = Robolectric.buildActivity(DealerAddActivity.class, nextStarted(list)).setup().get();
        Spinner distributors = add.findViewById(R.id.dealerSpinner);
        // Two entries means the distributors have arrived; position 1 is expected to carry id
        // "61".
        waitUntil(() -> distributors.getCount() == 2);

        type(add, R.id.dealerNameET, "Fjord Alarm Supply");
        type(add, R.id.dealerEmailET, "sales@fjord-alarm.example.com");
        type(add, R.id.dealerContactET, "0555 123");
        type(add, R.id.pocNameET, "Kari Nordmann");
        distributors.setSelection(1);
        // selectedDistributorId is a static field on the fragment, set once the selection is
        // handled, so the test waits for it instead of reading it at once.
        waitUntil(() -> DealerInfoAddFrag.selectedDistributorId.equals("61"));
        add.findViewById(R.id.nextBtn).performClick();
        // Next swaps in the location form; its city field exists, with an adapter, only after the
        // dealer is saved and the cities arrive.
        waitUntil(() -> add.findViewById(R.id.city_ET) != null
                && ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        // The dealer row exists already after Next, before any location is given.
        JsonObject dealer = backend.find("dealers", "dealer_name", "Fjord Alarm Supply");
        assertEquals("61", dealer.get("distributor_id").getAsString());
        assertEquals("Kari Nordmann", dealer.get("poc_name").getAsString());

        type(add, R.id.locationName_RT, "Harbour shop");
        // Picking Peshawar is what stores loc_city "7" below.
        pickCity(add.findViewById(R.id.city_ET), "Peshawar");
        type(add, R.id.area_ET, "Saddar");
        add.findViewById(R.id.locationImageView).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> true);
        // Tapping the map picks a point, and the geocoder's address line fills the address field;
        // Add in the dialog keeps both.
        tapCentre(picker.findViewById(R.id.map));
        picker.findViewById(R.id.addMap).performClick();
        assertEquals("34.01", text(add, R.id.Lat_TV));
        assertEquals("Saddar Road 5, Peshawar", text(add, R.id.locationAddress_ET));
        add.findViewById(R.id.addBtn).performClick();
        // The form finishes once the location is saved, so the backend is read only after that.
        waitUntil(add::isFinishing);
        // The new location is linked to the dealer through f_key holding its dealer_id.
        JsonObject location = backend.find("locations", "f_key", dealer.get("dealer_id").getAsString());
        assertEquals("7", location.get("loc_city").getAsString());

        DealerListActivity shown = Robolectric.buildActivity(DealerListActivity.class, nextStarted(add)).setup().get();
        RecyclerView rows = shown.findViewById(R.id.dealerRV);
        waitUntil(() -> rows.getAdapter() != null);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("Fjord Alarm Supply", text(row, R.id.dealerNameTV));
        // The list shows the distributor's name for id "61", not the id.
        assertEquals("Northern Supplies", text(row, R.id.distributorNameTV));
        assertEquals("Kari Nordmann", text(row, R.id.pocNameTV));
        row.findViewById(R.id.detailIcon).performClick();
        DealerDetailActivity detail = Robolectric.buildActivity(DealerDetailActivity.class, nextStarted(shown)).setup().get();
        // The detail screen fills its fields from backend replies, so the test waits for the place
        // name before checking the rest.
        waitUntil(() -> text(detail, R.id.locationName_RT).equals("Harbour shop"));
        assertEquals("Northern Supplies", text(detail, R.id.distributoNameTV));
        assertEquals("sales@fjord-alarm.example.com", text(detail, R.id.dealerEmailET));
        assertEquals("Peshawar", text(detail, R.id.city_ET));
        assertEquals("Saddar", text(detail, R.id.area_ET));
        assertEquals("34.01", text(detail, R.id.Lat_TV));
    }

    @Test
    public void theNamesAreRequiredAndARefusedAddStaysOnTheForm() {
        DealerAddActivity add = Robolectric.buildActivity(DealerAddActivity.class).setup().get();
        waitUntil(() -> ((Spinner) add.findViewById(R.id.dealerSpinner)).getCount() == 2);
        add.findViewById(R.id.nextBtn).performClick();
        // Next with no name is refused with a tooltip.
        assertEquals("Name is *mandatory!", lastTooltip());
        type(add, R.id.dealerNameET, "Fjord Alarm Supply");
        add.findViewById(R.id.locationLayoutBtn).performClick();
        // The same message after only the dealer name is typed shows that the contact name is
        // required too, here through the location button.
        assertEquals("Name is *mandatory!", lastTooltip());
        assertTrue(backend.table("dealers").isEmpty());

        // From here the add procedure answers with code "0" and a message.
        backend.on("DEALER_PROC_ADD", (b, f, t) -> Backend.reply("0", "Dealer limit reached"));
        type(add, R.id.pocNameET, "Kari Nordmann");
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Dealer limit reached"));
        waitUntil(() -> true);
        // After the refusal the location form was never swapped in, so its city field does not
        // exist.
        assertNull(add.findViewById(R.id.city_ET));
    }

    /**
     * Sizes the map to exactly 800 by 800 so it is laid out, then sends a press and a release at
     * 400, 400, its centre, with one shared timestamp.
     */
    static void tapCentre(View map) {
        map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 800, 800);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 400, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 400, 0));
    }
}
