/*
 * Checks the dealer list against the stored backend rows: its count, the search filter, editing a
 * dealer and then its location, and deleting a dealer. Edits are asserted on the JsonObjects
 * returned when storing, so the backend is expected to change those rows in place. The second test
 * makes the delete and list procedures refuse. It checks the message shown, that the list stays
 * open, and that a failed list falls back to the empty layout.
 */
package com.vallavik.whereworkssecurity.Activities.Dealer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Fragments.Dealer.Edit.DealerInfoEditFrag;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class DealerListActivityTest extends DealerTest {

    @Test
    public void searchingTheListEditingADealerAndItsLocationAndDeletingADealer() {
        JsonObject harbour = storeDealer("Harbour Locks", "61", "Per Hansen");
        // Only this dealer has a location, and it has no distributor.
        JsonObject valley = storeDealer("Valley Alarms", "", "Anne Berg");
        JsonObject shop = storeLocation(valley, "Main shop", "7", "34.01", "71.58");
        DealerListActivity list = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.dealerRV);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals("2", text(list, R.id.counterTV));
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.searchLayout).getVisibility());
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("anne", false);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = laidOut(rows).getChildAt(0);
        assertEquals("Valley Alarms", text(row, R.id.dealerNameTV));

        row.findViewById(R.id.editIcon).performClick();
        // The Intent is kept so a second edit screen can be built from it for the location step.
        Intent editing = nextStarted(list);
        DealerEditActivity edit = Robolectric.buildActivity(DealerEditActivity.class, editing).setup().get();
        Spinner distributors = edit.findViewById(R.id.dealerSpinner);
        waitUntil(() -> distributors.getCount() == 2);
        assertEquals("Anne Berg", text(edit, R.id.pocNameET));
        type(edit, R.id.dealerNameET, "Valley Alarm Systems");
        distributors.setSelection(1);
        // The static selectedDealerId is set once the selection is handled, so the test waits for
        // "61" before Next.
        waitUntil(() -> DealerInfoEditFrag.selectedDealerId.equals("61"));
        edit.findViewById(R.id.nextBtn).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Valley Alarm Systems", valley.get("dealer_name").getAsString());
        assertEquals("61", valley.get("distributor_id").getAsString());

        // A fresh edit screen from the same Intent, since the first one has finished.
        DealerEditActivity editLocation = Robolectric.buildActivity(DealerEditActivity.class, editing).setup().get();
        editLocation.findViewById(R.id.locationLayoutBtn).performClick();
        // The location form is ready once its city adapter is set and the stored place name has
        // loaded.
        waitUntil(() -> editLocation.findViewById(R.id.city_ET) != null
                && ((AutoCompleteTextView) editLocation.findViewById(R.id.city_ET)).getAdapter() != null
                && text(editLocation, R.id.locationName_RT).equals("Main shop"));
        type(editLocation, R.id.area_ET, "Cantonment");
        pickCity(editLocation.findViewById(R.id.city_ET), "Quetta");
        editLocation.findViewById(R.id.addBtn).performClick();
        waitUntil(editLocation::isFinishing);
        assertEquals("Cantonment", shop.get("loc_area").getAsString());
        // Picking Quetta is saved as loc_city "8".
        assertEquals("8", shop.get("loc_city").getAsString());

        // A new list reads the rows as they now are; row 0 is the first stored dealer, as the
        // sheet's text confirms.
        DealerListActivity again = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        RecyclerView all = again.findViewById(R.id.dealerRV);
        waitUntil(() -> all.getAdapter() != null);
        laidOut(all).getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Harbour Locks ?", ((TextView) sheet.findViewById(R.id.messageNameTV)).getText().toString());
        sheet.findViewById(R.id.settingBtn).performClick();
        // A confirmed delete ends the list screen.
        waitUntil(again::isFinishing);
        assertNull(backend.find("dealers", "dealer_id", harbour.get("dealer_id").getAsString()));
        // Only the chosen dealer is removed.
        assertNotNull(backend.find("dealers", "dealer_id", valley.get("dealer_id").getAsString()));
    }

    @Test
    public void aRefusedDeleteOrListShowsTheServersMessage() {
        JsonObject harbour = storeDealer("Harbour Locks", "61", "Per Hansen");
        // The delete procedure now refuses with code "0" and a message.
        backend.on("DEALER_PROC_DELETE", (b, f, t) -> Backend.reply("0", "Dealer has open orders"));
        DealerListActivity list = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.dealerRV);
        waitUntil(() -> rows.getAdapter() != null);
        laidOut(rows).getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Dealer has open orders"));
        // A refused delete leaves the list open and the row stored.
        assertFalse(list.isFinishing());
        assertNotNull(backend.find("dealers", "dealer_id", harbour.get("dealer_id").getAsString()));

        // Now listing itself is refused; the new screen shows the message and falls back to its
        // empty layout.
        backend.on("DEALER_PROC_LIST", (b, f, t) -> Backend.reply("0", "Dealers are not available"));
        DealerListActivity failed = Robolectric.buildActivity(DealerListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Dealers are not available"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.emptyLayout).getVisibility());
    }
}
