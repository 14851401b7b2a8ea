/*
 * Signs in, opens the inventory list from the main screen, and checks its rows, its counter and
 * its search; a second test makes the list call fail. The rows come from the
 * VIEW_ROUTEPLAN_BY_MEMBER_ID procedure, the one the failure test overrides. The search, started
 * and text helpers are shared with RouteListActivityTest.
 */
package com.vallavik.whereworkssecurity.Activities.Inventory;

import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.search;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.started;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InventoryListActivityTest extends StandInTest {

    @Test
    public void theListShowsTheMembersRowsAndSearches() {
        signIn(EMAIL, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.inventoryBtn).performClick();
        InventoryListActivity inventory = Robolectric.buildActivity(InventoryListActivity.class, started()).setup().get();
        waitUntil(() -> shows(inventory, "Morning round") && shows(inventory, "Night checks of the stores")
                && shows(inventory, "2026-01-12 21:00:00"));
        // The counter matches the two rows waited for above.
        assertEquals("2", text(inventory.findViewById(R.id.counterTV)));
        search(inventory, "702");
        // The search replaces the shown rows: the morning row leaves and a warehouse row, absent
        // from the first two, appears.
        waitUntil(() -> !shows(inventory, "Morning round") && shows(inventory, "Warehouse checks"));

        // A new list built without the search shows the full list and count again, so the query
        // does not carry over to a new activity.
        InventoryListActivity again = Robolectric.buildActivity(InventoryListActivity.class).setup().get();
        waitUntil(() -> shows(again, "Morning round"));
        assertEquals("2", text(again.findViewById(R.id.counterTV)));
    }

    @Test
    public void aFailedListShowsItsMessage() {
        signIn(EMAIL, PASSWORD);
        // The procedure now answers with status "0" and a message, which the list shows in a
        // dialog while showing its empty text.
        backend.on("VIEW_ROUTEPLAN_BY_MEMBER_ID", (b, f, t) -> Backend.reply("0", "Stock is being counted"));
        InventoryListActivity inventory = Robolectric.buildActivity(InventoryListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Stock is being counted"));
        assertTrue(shows(inventory, "No inventory"));
    }
}
