/*
 * Covers a dealer's location screens, checked against the stored rows. The list is reached from a
 * dealer row, then one location is shown on the map, edited, added and deleted. City names map to
 * ids: Peshawar "7", Quetta "8" and Lahore "2", and the second test uses this to see which id is
 * sent. That test walks the add form's checks in order (city, place, latitude). It then makes a
 * refused save that keeps the form open, and finally a map pick.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DealerLocationListActivityTest extends DealerTest {

    @Test
    public void aDealersLocationsAreListedAddedEditedDeletedAndShownOnTheMap() {
        JsonObject valley = storeDealer("Valley Alarms", "61", "Anne Berg");
        // Two locations, in cities "7" and "8", for the same dealer.
        JsonObject shop = storeLocation(valley, "Main shop", "7", "34.01", "71.58");
        JsonObject depot = storeLocation(valley, "Depot", "8", "30.18", "66.99");
        DealerListActivity dealers = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        RecyclerView dealerRows = dealers.findViewById(R.id.dealerRV);
        waitUntil(() -> dealerRows.getAdapter() != null);
        // The location icon on the dealer row starts the location list for that dealer.
        laidOut(dealerRows).getChildAt(0).findViewById(R.id.locationIcon).performClick();
        DealerLocationListActivity locations = Robolectric.buildActivity(DealerLocationListActivity.class, nextStarted(dealers)).setup().get();
        RecyclerView rows = locations.findViewById(R.id.dealerRV);
        // Waits for both locations, not only for the adapter.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = laidOut(rows).getChildAt(0);
        assertEquals("Main shop", text(first, R.id.placeTV));
        // City "7" is shown by name.
        assertEquals("Peshawar", text(first, R.id.cityNameTV));

        first.findViewById(R.id.locationIcon).performClick();
        DealerLocationActivity map = Robolectric.buildActivity(DealerLocationActivity.class, nextStarted(locations)).setup().get();
        waitUntil(() -> map.markero != null);
        assertEquals(34.01, map.markero.getPosition().latitude, 1e-9);
        // The marker is titled with the dealer's name, while its snippet holds the place name.
        assertEquals("Valley Alarms", map.markero.getTitle());
        assertEquals("Main shop", map.markero.getSnippet());

        // rows is already laid out, so the second row, Depot, is read directly.
        rows.getChildAt(1).findViewById(R.id.editIcon).performClick();
        DealerLocationEditActivity edit = Robolectric.buildActivity(DealerLocationEditActivity.class, nextStarted(locations)).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) edit.findViewById(R.id.city_ET)).getAdapter() != null
                && text(edit, R.id.locationName_RT).equals("Depot"));
        type(edit, R.id.locationName_RT, "North depot");
        edit.findViewById(R.id.addBtn).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("North depot", depot.get("loctext").getAsString());
        // Only the name changed; the city stays "8".
        assertEquals("8", depot.get("loc_city").getAsString());

        locations.findViewById(R.id.addBtn).performClick();
        DealerLocationAddActivity add = Robolectric.buildActivity(DealerLocationAddActivity.class, nextStarted(locations)).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        type(add, R.id.locationName_RT, "Kiosk");
        pickCity(add.findViewById(R.id.city_ET), "Quetta");
        type(add, R.id.Lat_TV, "30.19");
        type(add, R.id.Lng_TV, "67.00");
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(add::isFinishing);
        JsonObject kiosk = backend.find("locations", "loctext", "Kiosk");
        // f_key is compared as a JSON value with the dealer's dealer_id.
        assertEquals(valley.get("dealer_id"), kiosk.get("f_key"));
        assertEquals("8", kiosk.get("loc_city").getAsString());

        // first still holds the Main shop row; confirming its delete ends the location list.
        first.findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(locations::isFinishing);
        assertNull(backend.find("locations", "loc_id", shop.get("loc_id").getAsString()));
    }

    @Test
    public void aLocationNeedsAGivenCityAPlaceAndAPointAndARefusalIsShown() {
        JsonObject valley = storeDealer("Valley Alarms", "61", "Anne Berg");
        // Stores the dealer's id under DealerId before the add screen is built without an Intent.
        PrefsManager.write("DealerId", valley.get("dealer_id").getAsString());
        DealerLocationAddActivity add = Robolectric.buildActivity(DealerLocationAddActivity.class).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        type(add, R.id.city_ET, "Atlantis");
        add.findViewById(R.id.addBtn).performClick();
        // A typed name that matches no given city is refused first.
        assertEquals("Select City from Given Cities", lastTooltip());
        pickCity(add.findViewById(R.id.city_ET), "Quetta");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Place is *mandatory!", lastTooltip());
        type(add, R.id.locationName_RT, "Kiosk");
        add.findViewById(R.id.addBtn).performClick();
        // After the city, the checks run in order: place, then latitude.
        assertEquals("Lat is *mandatory!", lastTooltip());
        // a city passed once is checked again, and a city typed in full without a pick counts
        type(add, R.id.city_ET, "Atlantis");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Select City from Given Cities", lastTooltip());
        // Lahore typed in full is later sent as id "2".
        type(add, R.id.city_ET, "Lahore");
        // None of the refused taps stored a location.
        assertTrue(backend.table("locations").isEmpty());

        String[] sentCity = {null};
        // The handler records the loc_city field of the request, then refuses with code "0" and a
        // message.
        backend.on("DEALER_PROC_SET_LOC", (b, f, t) -> {
            sentCity[0] = f.get("loc_city");
            return Backend.reply("0", "Location outside the service area");
        });
        type(add, R.id.Lat_TV, "30.19");
        type(add, R.id.Lng_TV, "67.00");
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Location outside the service area"));
        // A refused save leaves the form open.
        assertFalse(add.isFinishing());
        assertEquals("2", sentCity[0]);

        // a point the geocoder finds no address for still fills in its position
        add.findViewById(R.id.locationImageView).performClick();
        // A condition that holds at once, used as in open so queued work settles before the map is
        // tapped.
        waitUntil(() -> true);
        DealerAddActivityTest.tapCentre(ShadowDialog.getLatestDialog().findViewById(R.id.map));
        waitUntil(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.addMap).performClick();
        assertEquals("34.01", text(add, R.id.Lat_TV));
    }
}
