/*
 * Robolectric tests of the customer list: searching, deleting, editing details, discount and extra
 * information, queuing extra information on the edit screen, and replaying deletions and edits
 * made offline once the list opens online again, plus the empty state and a failed reply.
 * setOnline switches connectivity; offline changes show up in the local DataBaseHelper lists, and
 * the tests wait for those lists to empty after reconnecting. Many actions end with the app
 * starting the list again after a reply, so the tests clear started intents right before the
 * action and open the next list from the intent it produces.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

public class CustomerListActivityTest extends CustomerTest {

    /** Taps Delete on the confirmation sheet a row's delete icon opened. */
    static void confirmDelete(View row) {
        // The delete icon opens a sheet whose settingBtn confirms the deletion.
        row.findViewById(R.id.deleteIcon).performClick();
        // the list restarts only after the reply: an older start must not stand in for it
        shadowOf(app()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
    }

    @Test
    public void searchingNarrowsTheListAndDeletingRemovesTheCustomer() {
        storeCustomer("40", "Bilal Traders", "C-001");
        storeCustomer("41", "Crescent Mart", "C-002");
        CustomerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // The counter shows how many customers the list holds.
        assertEquals("2", ((TextView) list.findViewById(R.id.counterTV)).getText().toString());

        // The toolbar button reveals the search layout, which the assertion expects to be visible.
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.searchLayout).getVisibility());
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("cres", false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View row = row(rv, 0);
        assertEquals("Crescent Mart", ((TextView) row.findViewById(R.id.customerNameTV)).getText().toString());

        confirmDelete(row);
        // The list reopens only after the delete reply, so the backend check below sees the
        // finished deletion.
        open(CustomerListActivity.class, list);
        assertNull(backend.find("entities", "entity_id", "41"));
        assertEquals(1, backend.table("entities").size());
    }

    @Test
    public void editingStoresTheNewDetailsADiscountAndTheChangedOrDeletedExtraInformation() {
        storeCustomer("40", "Bilal Traders", "C-001");
        store("lu_meta", "meta_id", "60", "meta_info", "Region", "meta_status", "1", "org_id", "10", "module_id", "14");
        // Two heads and two values are seeded for customer 40: meta 70 under head 60 and meta 71
        // under head 61.
        store("lu_meta", "meta_id", "61", "meta_info", "Zone", "meta_status", "1", "org_id", "10", "module_id", "14");
        store("entity_meta", "meta_id", "70", "entity_id", "40", "lu_meta_id", "60", "meta_value", "North");
        store("entity_meta", "meta_id", "71", "entity_id", "40", "lu_meta_id", "61", "meta_value", "Blue area");
        CustomerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.editIcon).performClick();
        CustomerEditActivity edit = open(CustomerEditActivity.class, list);

        Spinner category = edit.findViewById(R.id.categorySpinner);
        Spinner discount = edit.findViewById(R.id.discountSpinner);
        RecyclerView meta = edit.findViewById(R.id.metaInfoRV);
        // The edit screen preselects the stored category and discount at position 1 and loads the
        // extra-information rows; all three arrive asynchronously.
        waitUntil(() -> category.getSelectedItemPosition() == 1 && discount.getSelectedItemPosition() == 1 && meta.getAdapter() != null);
        assertEquals("Bilal Traders", ((TextView) edit.findViewById(R.id.customerNameET)).getText().toString());

        edit.findViewById(R.id.addDiscountSideBtn).performClick();
        ((EditText) edit.findViewById(R.id.etOtherDis)).setText("10");
        ((EditText) edit.findViewById(R.id.etDescOtherDis)).setText("Ten percent");
        // The new discount joins the spinner as its third entry, and index 2 then selects it.
        edit.findViewById(R.id.submitOtherDis).performClick();
        waitUntil(() -> discount.getCount() == 3);
        discount.setSelection(2);
        ((EditText) edit.findViewById(R.id.customerNameET)).setText("Bilal Traders Ltd");
        shadowOf(app()).clearNextStartedActivities();
        edit.findViewById(R.id.nextBtn).performClick();
        open(CustomerListActivity.class, edit);
        JsonObject stored = backend.find("entities", "entity_id", "40");
        assertEquals("Bilal Traders Ltd", stored.get("entity_name").getAsString());
        // The customer's discount_id equals the id the backend gave the new discount.
        assertEquals(backend.find("discounts", "discount_desc", "Ten percent").get("discount_id"), stored.get("discount_id"));

        // Row 0 holds meta 70, the value "North" under head 60.
        View metaRow = row(meta, 0);
        assertEquals("Head: Region\nValue: North", ((TextView) metaRow.findViewById(R.id.org_name)).getText().toString());
        metaRow.findViewById(R.id.editBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner head = dialog.findViewById(R.id.headSpinner);
        // The dialog's head spinner holds a prompt and both heads, so index 2 picks head 61.
        waitUntil(() -> head.getCount() == 3);
        head.setSelection(2);
        waitUntil(() -> true);
        ((EditText) dialog.findViewById(R.id.extraInfoET)).setText("South");
        shadowOf(app()).clearNextStartedActivities();
        dialog.findViewById(R.id.yesBtn).performClick();
        open(CustomerListActivity.class, edit);
        JsonObject value = backend.find("entity_meta", "meta_id", "70");
        // Saving moves meta 70 to head 61 and replaces its value.
        assertEquals("61", value.get("lu_meta_id").getAsString());
        assertEquals("South", value.get("meta_value").getAsString());

        // Row 1 is meta 71; deleting it needs a yes on a second alert dialog.
        row(meta, 1).findViewById(R.id.deleteBtn).performClick();
        shadowOf(app()).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesBtn).performClick();
        open(CustomerListActivity.class, edit);
        assertNull(backend.find("entity_meta", "meta_id", "71"));
    }

    @Test
    public void extraInformationQueuedOnTheEditScreenIsSentWithTheSave() {
        storeCustomer("40", "Bilal Traders", "C-001");
        CustomerListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.editIcon).performClick();
        CustomerEditActivity edit = open(CustomerEditActivity.class, list);
        Spinner category = edit.findViewById(R.id.categorySpinner);
        waitUntil(() -> category.getSelectedItemPosition() == 1);

        // addExtra reveals the extra-information form; submitting before a head is picked only
        // shows a toast.
        edit.findViewById(R.id.addExtra).performClick();
        edit.findViewById(R.id.submitExtraInfo).performClick();
        assertEquals("Select Extra Head", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.addExtraHeadImageView).performClick();
        ((EditText) edit.findViewById(R.id.extraHeadET)).setText("Region");
        edit.findViewById(R.id.submitHead).performClick();
        Spinner head = edit.findViewById(R.id.extraHeadSpinner);
        waitUntil(() -> head.getCount() == 2);
        head.setSelection(1);
        waitUntil(() -> true);
        // Each submit queues one value on the screen; nothing is sent until the save.
        for (String value : new String[] {"North", "Lakeside", "Old town"}) {
            ((EditText) edit.findViewById(R.id.extraInfoET)).setText(value);
            edit.findViewById(R.id.submitExtraInfo).performClick();
        }
        shadowOf(app()).clearNextStartedActivities();
        edit.findViewById(R.id.nextBtn).performClick();
        open(CustomerListActivity.class, edit);
        // The save sends all three queued values, each stored under customer 40 and the new head.
        waitUntil(() -> backend.table("entity_meta").size() == 3);
        String headId = backend.find("lu_meta", "meta_info", "Region").get("meta_id").getAsString();
        for (String value : new String[] {"North", "Lakeside", "Old town"}) {
            JsonObject stored = backend.find("entity_meta", "meta_value", value);
            assertEquals("40", stored.get("entity_id").getAsString());
            assertEquals(headId, stored.get("lu_meta_id").getAsString());
        }
        // After the list opens, no further activity has been started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void deletionsMadeOfflineAreSentWhenTheListOpensOnlineAgain() {
        storeCustomer("40", "Bilal Traders", "C-001");
        storeCustomer("41", "Crescent Mart", "C-002");
        // A location with f_key 40 and f_type ENTITY belongs to customer 40.
        store("locations", "loc_id", "80", "sub_id", "1", "org_id", "10", "mem_id", "501", "team_id", "0", "loclat", "31.5",
                "loclon", "74.3", "loctext", "Warehouse", "locdesc", "Ferozepur Road", "loctype", "3", "locsdt", "2024-01-02 10:00:00",
                "locudt", "", "loc_city", "2", "loc_area", "Gulberg", "f_key", "40", "f_type", "ENTITY", "poc_name", "",
                "poc_email", "", "poc_msisdn", "");
        CustomerListActivity list = openList();
        DataBaseHelper db = new DataBaseHelper(list);
        RecyclerView rv = list.findViewById(R.id.customerRV);
        // Waiting for the cached location lets the location list show it later while offline.
        waitUntil(() -> rv.getAdapter() != null && !db.getCustomerLocationByEntityID("40").isEmpty());

        setOnline(false);
        // The deletion of row 1 is made offline, so the backend still holds both customers.
        confirmDelete(row(rv, 1));
        CustomerListActivity offline = open(CustomerListActivity.class, list);
        RecyclerView cached = offline.findViewById(R.id.customerRV);
        // The deletion already applies locally: the cached list shows one row.
        assertEquals(1, cached.getAdapter().getItemCount());
        row(cached, 0).findViewById(R.id.locationIcon).performClick();
        CustomerLocationListActivity locations = open(CustomerLocationListActivity.class, offline);
        // The remaining customer's only location is deleted offline as well.
        confirmDelete(row(locations.findViewById(R.id.dealerRV), 0));
        assertEquals(2, backend.table("entities").size());
        assertEquals(1, backend.table("locations").size());

        setOnline(true);
        // Opening the list online sends the queued deletions.
        open(CustomerListActivity.class, locations);
        // the queued deletions are cleared when their replies come back, after the stand-in stored them
        waitUntil(() -> backend.table("entities").size() == 1 && backend.table("locations").size() == 0
                && db.getAllCustomerDeletedList().isEmpty() && db.getAllCustomerLocationDeletedList().isEmpty());
        assertNull(backend.find("entities", "entity_id", "41"));
    }

    @Test
    public void aCustomerAndALocationEditedOfflineAreSentWhenTheListOpensOnlineAgain() {
        storeCustomer("40", "Bilal Traders", "C-001");
        store("locations", "loc_id", "80", "sub_id", "1", "org_id", "10", "mem_id", "501", "team_id", "0", "loclat", "31.5",
                "loclon", "74.3", "loctext", "Warehouse", "locdesc", "Ferozepur Road", "loctype", "3", "locsdt", "2024-01-02 10:00:00",
                "locudt", "", "loc_city", "2", "loc_area", "Gulberg", "f_key", "40", "f_type", "ENTITY", "poc_name", "",
                "poc_email", "", "poc_msisdn", "");
        CustomerListActivity list = openList();
        DataBaseHelper db = new DataBaseHelper(list);
        RecyclerView rv = list.findViewById(R.id.customerRV);
        // Waiting for both discounts and the location in the local cache lets the edit screens
        // fill their fields offline.
        waitUntil(() -> rv.getAdapter() != null && db.getAllCustomerDiscountList().size() == 2
                && !db.getCustomerLocationByEntityID("40").isEmpty());

        setOnline(false);
        row(rv, 0).findViewById(R.id.editIcon).performClick();
        CustomerEditActivity edit = open(CustomerEditActivity.class, list);
        Spinner category = edit.findViewById(R.id.categorySpinner);
        // The category is preselected from the cache with no reply from the backend.
        assertEquals("Retail", ((TextView) category.getSelectedView()).getText().toString());
        ((EditText) edit.findViewById(R.id.customerNameET)).setText("Bilal Traders Ltd");
        edit.findViewById(R.id.nextBtn).performClick();
        CustomerListActivity offline = open(CustomerListActivity.class, edit);
        // The offline edit has not reached the backend, which still holds the old name.
        assertEquals("Bilal Traders", backend.find("entities", "entity_id", "40").get("entity_name").getAsString());
        row(offline.findViewById(R.id.customerRV), 0).findViewById(R.id.locationIcon).performClick();
        CustomerLocationListActivity locations = open(CustomerLocationListActivity.class, offline);
        row(locations.findViewById(R.id.dealerRV), 0).findViewById(R.id.editIcon).performClick();
        CustomerLocationEditActivity editLocation = open(CustomerLocationEditActivity.class, locations);
        ((EditText) editLocation.findViewById(R.id.locationName_RT)).setText("Main warehouse");
        editLocation.findViewById(R.id.addBtn).performClick();
        open(CustomerListActivity.class, editLocation);

        setOnline(true);
        // Opening the list online sends the queued customer and location edits; their lists empty
        // once the replies arrive.
        openList();
        waitUntil(() -> db.getAllCustomerUpdatedList().isEmpty() && db.getCustomerUpdatedLocations().isEmpty());
        assertEquals("Main warehouse", backend.find("locations", "loc_id", "80").get("loctext").getAsString());
        JsonObject stored = backend.find("entities", "entity_id", "40");
        assertEquals("Bilal Traders Ltd", stored.get("entity_name").getAsString());
        // The category and discount ids are kept through the offline edit.
        assertEquals("20", stored.get("cat_id").getAsString());
        assertEquals("30", stored.get("discount_id").getAsString());
    }

    @Test
    public void anEmptyListShowsItsEmptyStateAndAFailedReplyItsMessage() {
        storeCustomer("40", "Bilal Traders", "C-001");
        // Removing the row storeCustomer added leaves the list reply with no customers.
        backend.table("entities").remove(0);
        CustomerListActivity list = openList();
        waitUntil(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // The empty layout replaces the list layout, which is hidden with GONE.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerLayout).getVisibility());

        // From here on, every LIST_ENTITY request gets status "0" and this message.
        backend.on("LIST_ENTITY", (b, f, t) -> Backend.reply("0", "Some failure"));
        CustomerListActivity failed = openList();
        // the screen's other replies (categories, discounts) may land after this one and set the
        // empty view again, so only the message is certain
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
    }
}
