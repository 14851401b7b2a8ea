/*
 * Robolectric tests of adding a customer in two steps: an info step (name, ID, category, discount,
 * extra information) and then a location step with a point tapped on a map, ending in the customer
 * list and the detail screen. Rows are seeded with storeCustomer and store, and results are
 * checked by reading the backend's tables with backend.find. The flow is driven by real clicks,
 * and waitUntil polls for the replies that fill spinners or store rows. The second test walks the
 * validation order of the info step and shows that a failed save leaves the screen on that step.
 */
package com.vallavik.whereworkssecurity.Activities.Customer;

import android.Manifest;
import android.app.Fragment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Fragments.Customer.CustomerInfoAddFrag;
import com.vallavik.whereworkssecurity.Fragments.Customer.CustomerLocationAddFrag;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerAddActivityTest extends CustomerTest {

    @Test
    public void aNewCustomerWithExtraInformationAndATappedLocationShowsInTheListAndItsDetail() {
        // The seeded customer makes the new one the second row of the list later on.
        storeCustomer("40", "Bilal Traders", "C-001");
        // Seeds an active extra-information head, which becomes the head spinner's entry after its
        // prompt.
        store("lu_meta", "meta_id", "60", "meta_info", "Region", "meta_status", "1", "org_id", "10", "module_id", "14");
        // The stored coordinates reach the saved location; loclat is checked against 31.52 near
        // the end.
        PrefsManager.write("lat", "31.52");
        PrefsManager.write("lng", "74.35");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = home();
        main.findViewById(R.id.addCustomerBtn).performClick();
        CustomerAddActivity add = open(CustomerAddActivity.class, main);

        Spinner category = add.findViewById(R.id.categorySpinner);
        Spinner discount = add.findViewById(R.id.discountSpinner);
        Spinner head = add.findViewById(R.id.extraHeadSpinner);
        // Each spinner holds a prompt at position 0 plus one entry, so selecting index 1 picks the
        // real entry.
        waitUntil(() -> category.getCount() == 2 && discount.getCount() == 2 && head.getCount() == 2);
        category.setSelection(1);
        discount.setSelection(1);
        head.setSelection(1);
        waitUntil(() -> true);
        ((EditText) add.findViewById(R.id.customerNameET)).setText("Zam Zam Stores");
        ((EditText) add.findViewById(R.id.customerIdET)).setText("C-007");
        ((EditText) add.findViewById(R.id.extraInfoET)).setText("North");
        // Submitting first queues the extra information for the chosen head, so it is sent when
        // the customer is saved.
        add.findViewById(R.id.submitExtraInfo).performClick();
        // Next saves the customer and then swaps in the location fragment, which the wait below
        // polls for.
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> add.getFragmentManager().findFragmentById(R.id.customer_fragment_place) instanceof CustomerLocationAddFrag);
        JsonObject stored = backend.find("entities", "entity_name", "Zam Zam Stores");
        // The chosen category and discount are stored by id: 20 and 30.
        assertEquals("20", stored.get("cat_id").getAsString());
        assertEquals("30", stored.get("discount_id").getAsString());
        // The extra information is stored in a separate row after the customer, so the test polls
        // for it.
        waitUntil(() -> backend.find("entity_meta", "meta_value", "North") != null);

        Spinner city = add.findViewById(R.id.city_ET);
        // The city spinner fills to eleven entries; position 2 is stored as loc_city "2".
        waitUntil(() -> city.getCount() == 11);
        city.setSelection(2);
        ((EditText) add.findViewById(R.id.locationName_RT)).setText("Head office");
        // Tapping the image opens the map in a dialog.
        add.findViewById(R.id.locationImageView).performClick();
        waitUntil(() -> true);
        Fragment map = add.getFragmentManager().findFragmentById(R.id.map);
        View mapView = map.getView();
        // Exact 400 by 400 specs give the map a real size, so the touch at 200,200 lands in its
        // centre.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same time and point together make a tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
        // The root view belongs to the dialog's window, which holds the addMap button.
        View dialog = mapView.getRootView();
        dialog.findViewById(R.id.addMap).performClick();
        // Confirming the tapped point fills the address field.
        assertEquals("Mall Road, Lahore", ((TextView) add.findViewById(R.id.locationAddress_ET)).getText().toString());
        // Clears older intents so the list opened next is the one the add button starts.
        shadowOf(app()).clearNextStartedActivities();
        add.findViewById(R.id.addBtn).performClick();
        CustomerListActivity list = open(CustomerListActivity.class, add);
        // The new location points back to its customer through f_key, which equals the entity_id
        // of the stored row.
        JsonObject location = backend.find("locations", "f_key", stored.get("entity_id").getAsString());
        assertEquals("Head office", location.get("loctext").getAsString());
        assertEquals("2", location.get("loc_city").getAsString());
        assertEquals(31.52, Double.parseDouble(location.get("loclat").getAsString()), 0.001);

        RecyclerView rv = list.findViewById(R.id.customerRV);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Row 1 is the new customer, listed after the seeded one.
        View row = row(rv, 1);
        assertEquals("Zam Zam Stores", ((TextView) row.findViewById(R.id.customerNameTV)).getText().toString());
        row.findViewById(R.id.detailIcon).performClick();
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, list);
        assertEquals("C-007", ((TextView) detail.findViewById(R.id.customerIdET)).getText().toString());
        // The detail screen shows the discount by its description, not its id.
        assertEquals("Five percent", ((TextView) detail.findViewById(R.id.discountSpinner)).getText().toString());
        RecyclerView extra = detail.findViewById(R.id.extraInfoRV);
        waitUntil(() -> extra.getAdapter() != null);
        // Extra-information rows read "Head:" and the head's name, then "Value:" and the value, on
        // a second line.
        assertEquals("Head: Region\nValue: North", ((TextView) row(extra, 0).findViewById(R.id.org_name)).getText().toString());
    }

    @Test
    public void theInfoStepAddsCategoriesAndHeadsNeedsACategoryNameAndIdAndShowsAFailedSave() {
        storeCustomer("40", "Bilal Traders", "C-001");
        MainActivity main = home();
        main.findViewById(R.id.addCustomerBtn).performClick();
        CustomerAddActivity add = open(CustomerAddActivity.class, main);
        Spinner category = add.findViewById(R.id.categorySpinner);
        // selectedCategoryTitle is static on the fragment; it reads the prompt until a real
        // category is picked.
        waitUntil(() -> category.getCount() == 2 && CustomerInfoAddFrag.selectedCategoryTitle.equals("Select Category"));
        add.findViewById(R.id.addCategorySideBtn).performClick();
        // Submitting an empty category name only shows the tooltip and adds nothing.
        add.findViewById(R.id.submitOtherCat).performClick();
        assertEquals("Category is *mandatory", tooltip());
        ((EditText) add.findViewById(R.id.etOtherCat)).setText("Wholesale");
        add.findViewById(R.id.submitOtherCat).performClick();
        // A saved category raises the count from 2 to 3.
        waitUntil(() -> category.getCount() == 3);
        add.findViewById(R.id.addExtraHeadImageView).performClick();
        add.findViewById(R.id.submitHead).performClick();
        assertEquals("Head is *mandatory!", tooltip());
        ((EditText) add.findViewById(R.id.extraHeadET)).setText("Region");
        add.findViewById(R.id.submitHead).performClick();
        Spinner head = add.findViewById(R.id.extraHeadSpinner);
        waitUntil(() -> head.getCount() == 2);
        assertEquals("Region", head.getItemAtPosition(1).toString());

        // With the prompt still selected, next shows a toast and stays on the info step.
        add.findViewById(R.id.nextBtn).performClick();
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());
        // The location button checks the name field before anything else.
        add.findViewById(R.id.locationLayoutBtn).performClick();
        assertEquals("Name is *mandatory!", tooltip());

        category.setSelection(1);
        waitUntil(() -> CustomerInfoAddFrag.selectedCategoryTitle.equals("Retail"));
        add.findViewById(R.id.nextBtn).performClick();
        // Validation runs in this order: category, then name, then ID, each stopping at the first
        // failure.
        assertEquals("Name is *mandatory!", tooltip());
        ((EditText) add.findViewById(R.id.customerNameET)).setText("Zam Zam Stores");
        add.findViewById(R.id.nextBtn).performClick();
        assertEquals("ID is *mandatory!", tooltip());
        // Extra information with no head picked is refused with a toast.
        add.findViewById(R.id.submitExtraInfo).performClick();
        assertEquals("Select Extra Head", ShadowToast.getTextOfLatestToast());

        // From here on, every ADD_ENTITY request gets status "0" and this message.
        backend.on("ADD_ENTITY", (b, f, t) -> Backend.reply("0", "Some failure"));
        ((EditText) add.findViewById(R.id.customerIdET)).setText("C-007");
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        // Only the seeded customer remains, and the screen stays on the info fragment.
        assertEquals(1, backend.table("entities").size());
        assertTrue(add.getFragmentManager().findFragmentById(R.id.customer_fragment_place) instanceof CustomerInfoAddFrag);
    }
}
