/*
 * Drives the situation-report screens under Robolectric, from sign-in through to the record the
 * test backend stores. Each test signs in and plants a device position, then builds every activity
 * from the intent the previous screen started. It checks both the visible views and the stored
 * rows. Intents are taken off the shadow record, so lastStarted must drain it before a click whose
 * result the test reads with nextStarted. locateAt and attachPhoto set up the location and camera
 * state that the add screen reads, while row and text read laid-out list rows.
 */
package com.vallavik.whereworkssecurity.Activities.Sitrep;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;

import standin.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives the Bitmap made in attachPhoto real pixel data for the app to encode
 * and upload.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SitrepTest extends StandInTest {

    @Test
    public void aReportWithTextAndAPhotoShowsInTheListAndItsPlaceOnTheMap() throws Exception {
        signIn(EMAIL, PASSWORD);
        locateAt(59.437, 24.7536);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sitrepBtn).performClick();
        SitrepListActivity list = Robolectric.buildActivity(SitrepListActivity.class, lastStarted(main)).setup().get();
        // With no reports stored yet, the list must fall back to its empty layout.
        waitUntil(() -> list.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // No error dialog may appear while loading, which lastDialogMessage reports as an empty
        // string.
        assertEquals("", lastDialogMessage());

        list.findViewById(R.id.addBtn).performClick();
        SitrepAddActivity add = Robolectric.buildActivity(SitrepAddActivity.class, lastStarted(list)).setup().get();
        ((EditText) add.findViewById(R.id.messageET)).setText("Gate 4 left open at night");
        attachPhoto(add);
        // Discards the intents started so far, so nextStarted after the submit sees only the
        // screen that the submit opens.
        lastStarted(add);
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> nextStarted(add) != null);
        // A successful submit returns to the home screen.
        assertEquals(MainActivity.class.getName(), nextStarted(add).getComponent().getClassName());

        JsonObject stored = backend.table("sitreps").get(0).getAsJsonObject();
        assertEquals("Gate 4 left open at night", stored.get("sit_description").getAsString());
        // The latitude comes from the fix that locateAt planted through LocationService, not from
        // anything typed on the screen.
        assertEquals("59.437", stored.get("user_loc_lat").getAsString());
        // The organisation and member ids are expected to come from the signed-in session.
        assertEquals("10", stored.get("sit_org_id").getAsString());
        assertEquals("501", stored.get("sit_mem_id").getAsString());
        // The attachment field holds a URL, and fetching it must return the same bytes as the
        // first file the backend received.
        try (InputStream in = new URL(stored.get("sit_attachement").getAsString()).openStream()) {
            assertArrayEquals(backend.files.values().iterator().next(), in.readAllBytes());
        }

        // Built without an intent, so the list reloads from the backend and now holds the one
        // stored report.
        SitrepListActivity again = Robolectric.buildActivity(SitrepListActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.sitreplist);
        waitUntil(() -> rows.getAdapter() != null);
        View row = row(rows, 0);
        assertEquals("Field Agent", text(row, R.id.name));
        // The 24-character description is shown cut to its first 19 characters, trailing space
        // included, followed by four dots.
        assertEquals("Gate 4 left open at ....", text(row, R.id.comment));
        assertEquals(View.VISIBLE, row.findViewById(R.id.attachmentLayout).getVisibility());
        assertEquals("1", ((TextView) again.findViewById(R.id.counterTV)).getText().toString());

        row.findViewById(R.id.mapIcon).performClick();
        SitrepUserLocationActivity map = Robolectric.buildActivity(SitrepUserLocationActivity.class, lastStarted(again)).setup().get();
        // The marker is only set once the map is ready, so the wait is on mGoogleMap before
        // markero is read.
        waitUntil(() -> map.mGoogleMap != null);
        assertEquals("Field Agent", map.markero.getTitle());
        assertEquals(59.437, map.markero.getPosition().latitude, 1e-6);
        assertEquals(24.7536, map.markero.getPosition().longitude, 1e-6);
    }

    @Test
    public void aTextOnlyReportGoesAsAFormAndTheSearchFindsIt() {
        signIn(EMAIL, PASSWORD);
        locateAt(59.4, 24.7);
        // Each report gets a fresh add screen, and no photo is attached, so each goes up without a
        // file.
        for (String text : new String[]{"Broken fence", "Suspicious van"}) {
            SitrepAddActivity add = Robolectric.buildActivity(SitrepAddActivity.class).setup().get();
            ((EditText) add.findViewById(R.id.messageET)).setText(text);
            lastStarted(add);
            add.findViewById(R.id.btnSubmit).performClick();
            waitUntil(() -> nextStarted(add) != null);
        }
        // A report without a photo is stored with an empty attachment string.
        assertEquals("", backend.table("sitreps").get(0).getAsJsonObject().get("sit_attachement").getAsString());

        SitrepListActivity list = Robolectric.buildActivity(SitrepListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.sitreplist);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows without a photo hide the attachment area.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.attachmentLayout).getVisibility());
        // The search field sits in a toolbar that must be opened before a query is set.
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("van", false);
        // The query "van" matches only "Suspicious van", so the filtered list shrinks from two
        // rows to one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Suspicious van", text(row(rows, 0), R.id.comment));
    }

    @Test
    public void anEmptyReportIsRefusedAndFailedRepliesShowTheirMessage() {
        signIn(EMAIL, PASSWORD);
        locateAt(59.4, 24.7);
        SitrepAddActivity add = Robolectric.buildActivity(SitrepAddActivity.class).setup().get();
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no text sets a field error and sends nothing, so the table stays empty.
        assertEquals("Comment is required", ((EditText) add.findViewById(R.id.messageET)).getError().toString());
        assertEquals(0, backend.table("sitreps").size());

        // From here on the add call replies with status "0" and a message, which the screen must
        // show as a failure.
        backend.on("SITUATION_REPORT_ADD", (b, f, t) -> Backend.reply("0", "Upload refused"));
        ((EditText) add.findViewById(R.id.messageET)).setText("Smoke near the store");
        attachPhoto(add);
        lastStarted(add);
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> lastDialogMessage().equals("Upload refused"));
        // On a failed upload the add screen stays open and starts nothing.
        assertNull(nextStarted(add));

        backend.on("SITUATION_REPORT_LIST", (b, f, t) -> Backend.reply("0", "List unavailable"));
        SitrepListActivity list = Robolectric.buildActivity(SitrepListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("List unavailable"));
        // A failed list load shows its message and still falls back to the empty layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
    }

    /** The device has a fix; the home screen starts LocationService, which keeps it in the prefs. */
    private void locateAt(double lat, double lng) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Enabling GPS and giving it a last known fix lets LocationService read a position when it
        // runs.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the home screen must start LocationService. Robolectric only records the start,
        // so the service is built and run by hand with the recorded intent.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
    }

    /** Takes a photo with the attach button, the camera handing back its thumbnail. */
    private void attachPhoto(SitrepAddActivity add) {
        // With both permissions granted up front, the attach click goes straight to the camera
        // intent that the next lines expect.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.attachImn).performClick();
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8x8 solid-colour bitmap is returned under "data", where an image-capture result
        // carries its thumbnail.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF336699);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // A received photo makes the preview area visible.
        assertTrue(add.findViewById(R.id.imageLayout).getVisibility() == View.VISIBLE);
    }

    /** The screen started last (null if none), taking every started screen off the record. */
    private static Intent lastStarted(Activity activity) {
        // The first call takes the most recently started intent.
        Intent last = shadowOf(activity).getNextStartedActivity();
        // The empty loop discards every older intent, so a later nextStarted only sees screens
        // started after this call.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return last;
    }

    private static View row(RecyclerView rows, int i) {
        // A RecyclerView creates no child views until it is measured and laid out. The 1000x2000
        // size gives room for rows, and i indexes laid-out children, not adapter positions.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
