/*
 * Follows a distributor's locations from the distributor list into the location list, then to a
 * map marker, an edit, an add and a delete, each screen built from the intent the previous one
 * started. The second test takes the add screen through its checks in order (a city from the
 * suggestions, a place, a latitude) and then through a refused save. Saved changes are read back
 * from the JsonObjects that storeLocation returned, which the backend edits in place.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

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

public class DistributorLocationListActivityTest extends DistributorTest {

    @Test
    public void aDistributorsLocationsAreListedAddedEditedDeletedAndShownOnTheMap() {
        JsonObject valley = storeDistributor("Valley Traders", "Anne Berg");
        JsonObject depot = storeLocation(valley, "Main depot", "7", "34.01", "71.58");
        // Two locations belong to one distributor and a second distributor has none, so the
        // location list must filter by f_key.
        JsonObject yard = storeLocation(valley, "Yard", "8", "30.18", "66.99");
        storeDistributor("Zeta Supply", "Omar Ali");
        DistributorListActivity distributors = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        RecyclerView distributorRows = distributors.findViewById(R.id.distributorRV);
        waitUntil(() -> distributorRows.getAdapter() != null);
        // The row at index 1 is the distributor that owns the two locations, after the one the
        // backend already holds.
        laidOut(distributorRows).getChildAt(1).findViewById(R.id.locationIcon).performClick();
        DistributorLocationListActivity locations = Robolectric.buildActivity(DistributorLocationListActivity.class, nextStarted(distributors)).setup().get();
        RecyclerView rows = locations.findViewById(R.id.dealerRV);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View first = laidOut(rows).getChildAt(0);
        assertEquals("Main depot", text(first, R.id.placeTV));
        // The row shows the city's name, Peshawar, for the stored id 7.
        assertEquals("Peshawar", text(first, R.id.cityNameTV));

        first.findViewById(R.id.locationIcon).performClick();
        DistributoLocationActivity map = Robolectric.buildActivity(DistributoLocationActivity.class, nextStarted(locations)).setup().get();
        // markero stays null until the map screen places the marker, which then carries the
        // owner's name as its title and the place as its snippet.
        waitUntil(() -> map.markero != null);
        assertEquals(71.58, map.markero.getPosition().longitude, 1e-9);
        assertEquals("Valley Traders", map.markero.getTitle());
        assertEquals("Main depot", map.markero.getSnippet());

        rows.getChildAt(1).findViewById(R.id.editIcon).performClick();
        DistributorLocationEditActivity edit = Robolectric.buildActivity(DistributorLocationEditActivity.class, nextStarted(locations)).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) edit.findViewById(R.id.city_ET)).getAdapter() != null
                && text(edit, R.id.locationName_RT).equals("Yard"));
        type(edit, R.id.locationName_RT, "North yard");
        edit.findViewById(R.id.addBtn).performClick();
        waitUntil(edit::isFinishing);
        // Only the place name changed; the city id and the owner link stay as they were stored.
        assertEquals("North yard", yard.get("loctext").getAsString());
        assertEquals("8", yard.get("loc_city").getAsString());
        assertEquals(valley.get("distributor_id"), yard.get("f_key"));

        locations.findViewById(R.id.addBtn).performClick();
        DistributorLocationAddActivity add = Robolectric.buildActivity(DistributorLocationAddActivity.class, nextStarted(locations)).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        type(add, R.id.locationName_RT, "Kiosk");
        pickCity(add.findViewById(R.id.city_ET), "Quetta");
        type(add, R.id.Lat_TV, "30.19");
        type(add, R.id.Lng_TV, "67.00");
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(add::isFinishing);
        // The added location gets its f_key from the distributor whose locations were being
        // listed.
        JsonObject kiosk = backend.find("locations", "loctext", "Kiosk");
        assertEquals(valley.get("distributor_id"), kiosk.get("f_key"));
        assertEquals("distributor", kiosk.get("f_type").getAsString());

        // first is the row view laid out earlier; confirming its delete finishes the list screen
        // and removes the location.
        first.findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(locations::isFinishing);
        assertNull(backend.find("locations", "loc_id", depot.get("loc_id").getAsString()));
    }

    @Test
    public void aLocationNeedsAGivenCityAPlaceAndAPointAndARefusalIsShown() {
        JsonObject valley = storeDistributor("Valley Traders", "Anne Berg");
        // This add screen is built without an intent, so the distributor id is written to the
        // preferences first.
        PrefsManager.write("DistributorId", valley.get("distributor_id").getAsString());
        DistributorLocationAddActivity add = Robolectric.buildActivity(DistributorLocationAddActivity.class).setup().get();
        waitUntil(() -> ((AutoCompleteTextView) add.findViewById(R.id.city_ET)).getAdapter() != null);
        // A typed name that was never picked from the suggestions is refused, even though the
        // suggestion adapter is loaded.
        type(add, R.id.city_ET, "Atlantis");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Select City from Given Cities", lastTooltip());
        pickCity(add.findViewById(R.id.city_ET), "Quetta");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Place is *mandatory!", lastTooltip());
        type(add, R.id.locationName_RT, "Kiosk");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Lat is *mandatory!", lastTooltip());
        // Each failed check shows its tooltip, and no location is stored.
        assertTrue(backend.table("locations").isEmpty());

        // LOC_PROC_SET_LOC_BY_MEMID is the save call; refusing it shows the message and keeps the
        // screen open.
        backend.on("LOC_PROC_SET_LOC_BY_MEMID", (b, f, t) -> Backend.reply("0", "Location outside the service area"));
        type(add, R.id.Lat_TV, "30.19");
        type(add, R.id.Lng_TV, "67.00");
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Location outside the service area"));
        assertFalse(add.isFinishing());
    }
}
