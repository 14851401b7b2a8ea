/*
 * Covers the distributor list screen: searching, editing a distributor and then its location from
 * the same edit intent, deleting after a confirmation sheet, and what the screen shows when the
 * backend refuses a delete, an update or the list itself. Records are put in the backend with
 * storeDistributor and storeLocation. Because the backend changes those same JsonObjects in place,
 * the returned objects can be asserted on directly after each save.
 */
package com.vallavik.whereworkssecurity.Activities.Distributor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class DistributorListActivityTest extends DistributorTest {

    @Test
    public void searchingTheListEditingADistributorAndItsLocationAndDeletingADistributor() {
        // Two distributors are added to the one the backend already holds, so the counter reads 3.
        JsonObject harbour = storeDistributor("Harbour Trading", "Per Hansen");
        JsonObject valley = storeDistributor("Valley Traders", "Anne Berg");
        JsonObject depot = storeLocation(valley, "Main depot", "7", "34.01", "71.58");
        DistributorListActivity list = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.distributorRV);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals("3", text(list, R.id.counterTV));
        // The search field stays hidden until the toolbar search area is clicked.
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.searchLayout).getVisibility());
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("anne", false);
        // The lowercase query matches the point-of-contact name of only one distributor, so
        // matching looks at that name and ignores case.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("Valley Traders", text(row, R.id.distributorNameTV));

        row.findViewById(R.id.editIcon).performClick();
        // The edit intent is kept so the same distributor can be reopened later for its location.
        Intent editing = nextStarted(list);
        DistributorEditActivity edit = Robolectric.buildActivity(DistributorEditActivity.class, editing).setup().get();
        waitUntil(() -> text(edit, R.id.pocNameET).equals("Anne Berg"));
        assertEquals("Valley Traders", text(edit, R.id.dealerNameET));
        type(edit, R.id.dealerNameET, "Valley Trading Company");
        type(edit, R.id.pocEmailET, "anne@valley.example.com");
        edit.findViewById(R.id.nextBtn).performClick();
        waitUntil(edit::isFinishing);
        // Reading the object returned by storeDistributor shows the update, since the backend
        // edits that object in place; the other distributor's fields stay unchanged.
        assertEquals("Valley Trading Company", valley.get("distributor_name").getAsString());
        assertEquals("anne@valley.example.com", valley.get("poc_email").getAsString());
        assertEquals("Per Hansen", harbour.get("poc_name").getAsString());

        DistributorEditActivity editLocation = Robolectric.buildActivity(DistributorEditActivity.class, editing).setup().get();
        waitUntil(() -> text(editLocation, R.id.pocNameET).equals("Anne Berg"));
        // The location button switches to the location step; the wait also needs the stored place
        // name, so the form has been filled from the distributor's existing location.
        editLocation.findViewById(R.id.locationLayoutBtn).performClick();
        waitUntil(() -> editLocation.findViewById(R.id.city_ET) != null
                && ((AutoCompleteTextView) editLocation.findViewById(R.id.city_ET)).getAdapter() != null
                && text(editLocation, R.id.locationName_RT).equals("Main depot"));
        type(editLocation, R.id.area_ET, "Cantonment");
        pickCity(editLocation.findViewById(R.id.city_ET), "Quetta");
        editLocation.findViewById(R.id.addBtn).performClick();
        waitUntil(editLocation::isFinishing);
        assertEquals("Cantonment", depot.get("loc_area").getAsString());
        // Picking Quetta stores city id 8, and f_key still points at the same distributor.
        assertEquals("8", depot.get("loc_city").getAsString());
        assertEquals(valley.get("distributor_id"), depot.get("f_key"));
        // After saving the location, the edit screen starts the distributor list again.
        assertEquals(DistributorListActivity.class.getName(), nextStarted(editLocation).getComponent().getClassName());

        DistributorListActivity again = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        RecyclerView all = again.findViewById(R.id.distributorRV);
        waitUntil(() -> all.getAdapter() != null);
        // The row at index 1 here is the other distributor; its delete icon opens a sheet that
        // names it followed by " ?", and settingBtn confirms the delete.
        laidOut(all).getChildAt(1).findViewById(R.id.deleteIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Harbour Trading ?", ((TextView) sheet.findViewById(R.id.messageNameTV)).getText().toString());
        sheet.findViewById(R.id.settingBtn).performClick();
        waitUntil(again::isFinishing);
        assertNull(backend.find("distributors", "distributor_id", harbour.get("distributor_id").getAsString()));
        assertNotNull(backend.find("distributors", "distributor_id", valley.get("distributor_id").getAsString()));
    }

    @Test
    public void aRefusedEditDeleteOrListShowsTheServersMessage() {
        JsonObject harbour = storeDistributor("Harbour Trading", "Per Hansen");
        // Both handlers answer with status 0 and a message, so each action is refused and the
        // screen has to show that message.
        backend.on("DISTRIBUTOR_PROC_DELETE", (b, f, t) -> Backend.reply("0", "Distributor has open orders"));
        backend.on("DISTRIBUTOR_PROC_UPDATE", (b, f, t) -> Backend.reply("0", "Distributor is locked"));
        DistributorListActivity list = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.distributorRV);
        waitUntil(() -> rows.getAdapter() != null);
        laidOut(rows).getChildAt(1).findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Distributor has open orders"));
        assertFalse(list.isFinishing());
        assertNotNull(backend.find("distributors", "distributor_id", harbour.get("distributor_id").getAsString()));

        // The rows were already laid out above, so getChildAt works without laying them out again.
        rows.getChildAt(1).findViewById(R.id.editIcon).performClick();
        DistributorEditActivity edit = Robolectric.buildActivity(DistributorEditActivity.class, nextStarted(list)).setup().get();
        waitUntil(() -> text(edit, R.id.dealerNameET).equals("Harbour Trading"));
        // An empty point-of-contact name is caught on the form with a tooltip before any update
        // request is sent.
        type(edit, R.id.pocNameET, "");
        edit.findViewById(R.id.nextBtn).performClick();
        assertEquals("Name is *mandatory!", lastTooltip());
        type(edit, R.id.pocNameET, "Per Hansen");
        edit.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Distributor is locked"));
        assertFalse(edit.isFinishing());

        // A refused list call shows its message and also reveals the empty-state layout.
        backend.on("DISTRIBUTOR_PROC_LIST", (b, f, t) -> Backend.reply("0", "Distributors are not available"));
        DistributorListActivity failed = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Distributors are not available"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.emptyLayout).getVisibility());
    }
}
