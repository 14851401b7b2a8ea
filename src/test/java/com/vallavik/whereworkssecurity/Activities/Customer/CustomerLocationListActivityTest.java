/*
 * Drives the customer location screens against the backend tables. The first test opens a stored
 * customer's one location from the customer list. It then adds a location, edits the stored one,
 * shows it on the map and deletes it, checking each change in the backend rows. The second test
 * walks the add form's checks in order (city, place, latitude, longitude) and then a refused save.
 * Both tests start from openLocations, which seeds the rows and opens the screen.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomerLocationListActivityTest extends CustomerTest {

    /** Opens the locations of the first customer in the list. */
    CustomerLocationListActivity openLocations() {
        storeCustomer("40", "Bilal Traders", "C-001");
        // The location is tied to customer 40 through f_key and the ENTITY type; its loc_city "2"
        // is what the list shows as Lahore and what the edit screen preselects at spinner position
        // 2.
        store("locations", "loc_id", "80", "sub_id", "1", "org_id", "10", "mem_id", "501", "team_id", "0", "loclat", "31.5",
                "loclon", "74.3", "loctext", "Warehouse", "locdesc", "Ferozepur Road", "loctype", "3", "locsdt", "2024-01-02 10:00:00",
                "locudt", "", "loc_city", "2", "loc_area", "Gulberg", "f_key", "40", "f_type", "ENTITY", "poc_name", "Asif",
                "poc_email", "", "poc_msisdn", "");
        CustomerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null);
        // Row 0 is the only stored customer; its location icon starts the screen that open then
        // builds and checks by class.
        row(rv, 0).findViewById(R.id.locationIcon).performClick();
        return open(CustomerLocationListActivity.class, list);
    }

    @Test
    public void locationsAreListedAddedEditedShownOnTheMapAndDeleted() {
        // Set before any screen opens, so the screens start with a position stored under lat and
        // lng and with fine location granted.
        PrefsManager.write("lat", "31.52");
        PrefsManager.write("lng", "74.35");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerLocationListActivity locations = openLocations();
        RecyclerView rv = locations.findViewById(R.id.dealerRV);
        waitUntil(() -> rv.getAdapter() != null);
        View row = row(rv, 0);
        assertEquals("Warehouse", ((TextView) row.findViewById(R.id.placeTV)).getText().toString());
        assertEquals("Lahore", ((TextView) row.findViewById(R.id.cityNameTV)).getText().toString());

        locations.findViewById(R.id.addBtn).performClick();
        CustomerLocationAddActivity add = open(CustomerLocationAddActivity.class, locations);
        Spinner city = add.findViewById(R.id.city_ET);
        // Eleven entries means the cities have arrived; position 1 is what the backend later
        // records as loc_city "1".
        waitUntil(() -> city.getCount() == 11);
        city.setSelection(1);
        ((EditText) add.findViewById(R.id.locationName_RT)).setText("Shop");
        add.findViewById(R.id.locationImageView).performClick();
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        AutoCompleteTextView place = search.findViewById(R.id.locMap);
        search.findViewById(R.id.searchMap).performClick();
        // Searching with an empty place is refused on the field itself.
        assertEquals("Enter Place", place.getError().toString());
        place.setText("Mall Road");
        // The shadow geocoder answers any name with one address, so typing yields exactly one
        // suggestion.
        waitUntil(() -> place.getAdapter().getCount() == 1);
        assertEquals("Mall Road, Lahore", place.getAdapter().getItem(0));
        search.findViewById(R.id.searchMap).performClick();
        // The search takes that address at 31.5497, 74.3436, and Add in the dialog keeps it, which
        // is where loclat "31.5497" below comes from.
        search.findViewById(R.id.addMap).performClick();
        // Clears intents queued by earlier steps, so open below reads the screen the save starts
        // and not an older one.
        shadowOf(app()).clearNextStartedActivities();
        add.findViewById(R.id.addBtn).performClick();
        open(CustomerListActivity.class, add);
        JsonObject shop = backend.find("locations", "loctext", "Shop");
        assertEquals("40", shop.get("f_key").getAsString());
        assertEquals("1", shop.get("loc_city").getAsString());
        assertEquals("31.5497", shop.get("loclat").getAsString());
        assertEquals("Mall Road, Lahore", shop.get("locdesc").getAsString());

        row.findViewById(R.id.editIcon).performClick();
        CustomerLocationEditActivity edit = open(CustomerLocationEditActivity.class, locations);
        Spinner editCity = edit.findViewById(R.id.city_ET);
        // Waiting on both the count and position 2, which matches the stored loc_city "2", makes
        // sure the stored values are loaded before the name is changed.
        waitUntil(() -> editCity.getCount() == 11 && editCity.getSelectedItemPosition() == 2);
        EditText name = edit.findViewById(R.id.locationName_RT);
        assertEquals("Warehouse", name.getText().toString());
        name.setText("Main warehouse");
        shadowOf(app()).clearNextStartedActivities();
        edit.findViewById(R.id.addBtn).performClick();
        open(CustomerListActivity.class, edit);
        JsonObject warehouse = backend.find("locations", "loc_id", "80");
        assertEquals("Main warehouse", warehouse.get("loctext").getAsString());
        assertEquals("2", warehouse.get("loc_city").getAsString());
        // A field not on the form must survive the edit unchanged.
        assertEquals("Asif", warehouse.get("poc_name").getAsString());

        row.findViewById(R.id.locationIcon).performClick();
        CustomerLocationActivity map = open(CustomerLocationActivity.class, locations);
        waitUntil(() -> map.markero != null);
        assertEquals("Warehouse", map.markero.getTitle());
        assertEquals(31.5, map.markero.getPosition().latitude, 0.0001);

        row.findViewById(R.id.deleteIcon).performClick();
        shadowOf(app()).clearNextStartedActivities();
        // settingBtn in the confirmation dialog confirms the delete, after which the app returns
        // to the customer list.
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        open(CustomerListActivity.class, locations);
        assertNull(backend.find("locations", "loc_id", "80"));
    }

    @Test
    public void aLocationNeedsACityAPlaceAndCoordinatesAndAFailedSaveShowsItsMessage() {
        CustomerLocationListActivity locations = openLocations();
        locations.findViewById(R.id.addBtn).performClick();
        CustomerLocationAddActivity add = open(CustomerLocationAddActivity.class, locations);
        Spinner city = add.findViewById(R.id.city_ET);
        waitUntil(() -> city.getCount() == 11);
        add.findViewById(R.id.addBtn).performClick();
        // With no city selected, the first check fails with a toast, before any field tooltip.
        assertEquals("Select City", ShadowToast.getTextOfLatestToast());

        city.setSelection(3);
        // A condition that holds at once, used as in open so queued work such as the spinner
        // selection is handled before the next tap.
        waitUntil(() -> true);
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Place is *mandatory!", tooltip());
        ((EditText) add.findViewById(R.id.locationName_RT)).setText("Shop");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Lat is *mandatory!", tooltip());
        ((EditText) add.findViewById(R.id.Lat_TV)).setText("24.86");
        add.findViewById(R.id.addBtn).performClick();
        assertEquals("Lng is *mandatory!", tooltip());
        // Only the seeded location remains, so none of the refused taps reached the backend.
        assertEquals(1, backend.table("locations").size());

        // From here the save procedure answers with code "0" and a message, which the screen must
        // show in a dialog.
        backend.on("LOC_PROC_SET_LOC_BY_MEMID", (b, f, t) -> Backend.reply("0", "Some failure"));
        ((EditText) add.findViewById(R.id.Lng_TV)).setText("67.01");
        add.findViewById(R.id.addBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
    }
}
