/*
 * Checks the visit list from an attendee's side: accepting and declining, arriving through the map
 * dialog, queuing answers and notes offline, and searching a day without visits. Visits are
 * planned by posting forms to the backend as the signed-in user. Results are read back from the
 * backend's visit_attendees row for member 501. The static helpers here, plan, post, row and
 * online, are shared with the other visit test classes. online keeps the network info it removes
 * in a static field and puts it back when switched on.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;
import com.vallavik.whereworkssecurity.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VisitPlanListActivityTest extends StandInTest {

    @Test
    public void anAttendeeAcceptsOneVisitAndDeclinesAnother() throws IOException {
        signIn(EMAIL, PASSWORD);
        String site = plan("Site survey");
        String gate = plan("Gate check");
        RecyclerView rows = list();
        // Accepting sets the signed-in member's status to 1 in the backend.
        answer(rows, 0, R.id.acceptBtn);
        waitUntil(() -> status(site, "status").equals("1"));

        rows = list();
        // After the accept, the accepted visit's row sits at index 1 with its arrive box shown, so
        // row 0 is the still unanswered visit.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.arriveCheckBox).getVisibility());
        // Declining row 0 therefore answers the gate check, with status 2.
        answer(rows, 0, R.id.rejectBtn);
        waitUntil(() -> status(gate, "status").equals("2"));

        rows = list();
        assertEquals("Site survey", text(row(rows, 0), R.id.meetingTitleTV));
        assertEquals("Gate check", text(row(rows, 1), R.id.meetingTitleTV));
        // Answered visits show their status text on the row.
        assertEquals("Declined", text(row(rows, 1), R.id.statusTV));

        // rows scrolled off and back take the holders of the answered ones
        for (int i = 1; i <= 10; i++) {
            plan("Round " + i);
        }
        rows = list();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 800);
        // Scrolling to the end and back makes the top rows reuse holders that had been bound to
        // other visits.
        rows.scrollBy(0, 10000);
        rows.scrollBy(0, -10000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The new unanswered visits come first, each without a status and with its accept
            // button, so no rebound holder keeps an answered visit's state.
            assertEquals("Round " + (i + 1), text(rows.getChildAt(i), R.id.meetingTitleTV));
            assertFalse(rows.getChildAt(i).findViewById(R.id.statusTV).isShown());
            assertTrue(rows.getChildAt(i).findViewById(R.id.acceptBtn).isShown());
        }
    }

    @Test
    public void arrivingFromTheMapDialogStoresTheReportedLocation() throws IOException {
        signIn(EMAIL, PASSWORD);
        String visit = plan("Site survey");
        // The visit is accepted directly, so its row offers the arrive box.
        post("process", "ACCEPT_VISIT", "visit_id", visit, "mem_id", "501", "datetime", "2026-01-01 10:00:00");
        // The coordinates written to the prefs are what the arrival is expected to report.
        PrefsManager.write("lat", "31.5103");
        PrefsManager.write("lng", "74.3440");
        RecyclerView rows = list();
        row(rows, 0).findViewById(R.id.arriveCheckBox).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The arrive box opens the map dialog rather than reporting at once.
        assertEquals(VisitPlanMapDialog.class.getName(), intent.getComponent().getClassName());

        VisitPlanMapDialog map = Robolectric.buildActivity(VisitPlanMapDialog.class, intent).setup().get();
        map.findViewById(R.id.okLayout).performClick();
        // The arrival is stored as rep_status 1 with the coordinates from the prefs.
        waitUntil(() -> status(visit, "rep_status").equals("1"));
        assertEquals("31.5103", status(visit, "rep_lat"));
        assertEquals("74.3440", status(visit, "rep_lng"));
        assertEquals("Arrived", text(row(list(), 0), R.id.statusTV));

        // From here the backend refuses SET_REP_LOC with status 0 and a message, which the dialog
        // shows.
        backend.on("SET_REP_LOC", (b, f, t) -> Backend.reply("0", "This visit is closed"));
        // A new dialog from the same intent tries the arrival again.
        VisitPlanMapDialog again = Robolectric.buildActivity(VisitPlanMapDialog.class, intent).setup().get();
        again.findViewById(R.id.okLayout).performClick();
        waitUntil(() -> lastDialogMessage().equals("This visit is closed"));
    }

    @Test
    public void whatIsQueuedOfflineIsSentWhenOnlineAgain() throws IOException {
        signIn(EMAIL, PASSWORD);
        String site = plan("Site survey");
        String gate = plan("Gate check");
        RecyclerView rows = list();
        // With the network off, the answers and the note below are kept on the device.
        online(false);
        answer(rows, 0, R.id.acceptBtn);
        answer(rows, 1, R.id.rejectBtn);
        // The notes screen is started with the visit's extras directly instead of through the
        // details.
        Intent mom = new Intent(app(), VisitMomDialogActivity.class).putExtra("visit_id", site)
                .putExtra("visit_name", "Field Agent").putExtra("visit_title", "Site survey");
        VisitMomDialogActivity notes = Robolectric.buildActivity(VisitMomDialogActivity.class, mom).setup().get();
        ((TextView) notes.findViewById(R.id.visitCommentET)).setText("Client was not in");
        notes.findViewById(R.id.visitSendBtn).performClick();
        // The backend still holds the member's starting status and no note, so nothing was sent
        // offline.
        assertEquals("4", status(site, "status"));
        assertEquals(0, backend.table("notes").size());

        online(true);
        // Opening the list online sends what was queued.
        list();
        waitUntil(() -> backend.table("notes").size() == 1);
        // Both answers arrive: accepted for the first visit and declined for the second.
        assertEquals("1", status(site, "status"));
        assertEquals("2", status(gate, "status"));
        assertEquals("Client was not in", backend.table("notes").get(0).getAsJsonObject().get("note_desc").getAsString());
    }

    @Test
    public void searchingADayWithNoVisitsFindsNone() throws IOException {
        signIn(EMAIL, PASSWORD);
        // The only visit is planned for tomorrow, so today's list is empty and list() can't be
        // used, as it waits for rows.
        plan("Site survey", new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        VisitPlanListActivity list = VisitPlanAddActivityTest.openList();
        // An empty day shows the search toolbar and hides the list.
        waitUntil(() -> list.findViewById(R.id.searchLayoutToolbar).isShown() && !list.findViewById(R.id.planlist).isShown());
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("Site", false);
        waitUntil(() -> true);
        // Searching while the day has no visits leaves the list area hidden.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerLayout).getVisibility());
    }

    /** Opens the visit list and waits for its rows. */
    RecyclerView list() {
        RecyclerView rows = VisitPlanAddActivityTest.openList().findViewById(R.id.planlist);
        // Waits until the adapter shows as many rows as the backend has visits and there is at
        // least one.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == backend.table("visits").size()
                && !backend.table("visits").isEmpty());
        return rows;
    }

    static View row(RecyclerView rows, int i) {
        // Layout makes the rows exist; getChildAt gives the i-th attached view, which is adapter
        // position i only while the list is at its top.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps accept or decline on a row and confirms in the bottom sheet. */
    static void answer(RecyclerView rows, int i, int button) {
        row(rows, i).findViewById(button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // settingBtn confirms the answer in the sheet.
        sheet.findViewById(R.id.settingBtn).performClick();
    }

    /**
     * The network info saved by online(false) and put back by online(true).
     */
    static NetworkInfo connected;

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only switching off saves the current info, so online(true) must follow an online(false);
        // before that this field is null.
        if (!on) {
            connected = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    /** The signed-in member's row for a visit. */
    String status(String visitId, String field) {
        for (int i = 0; i < backend.table("visit_attendees").size(); i++) {
            JsonObject a = backend.table("visit_attendees").get(i).getAsJsonObject();
            if (a.get("visit_id").getAsString().equals(visitId) && a.get("mem_id").getAsString().equals("501")) {
                // A member row without the field gives an empty string, as does no row at all.
                return a.has(field) ? a.get(field).getAsString() : "";
            }
        }
        return "";
    }

    /** Plans a visit for today at the doctor's clinic, with the signed-in member and Omar attending. */
    static String plan(String title) throws IOException {
        return plan(title, new Date());
    }

    static String plan(String title, Date day) throws IOException {
        // Only the day is formatted; every plan runs from 09:00 to 11:00 on it, with no schedule.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(day);
        JsonObject reply = post("process", "ADD_VISIT", "org_id", "10", "visit_title", title, "visit_desc", title + " with the client",
                "loc_id", "811", "member_ids[0][id]", "501", "member_ids[0][mem_type]", "0",
                "member_ids[1][id]", "593", "member_ids[1][mem_type]", "1",
                "fromdate_time", today + " 09:00", "todate_time", today + " 11:00", "sched_type", "", "sched_value", "", "sched_dt", "");
        // The new visit's id comes back under data.visit_id.
        return reply.getAsJsonObject("data").get("visit_id").getAsString();
    }

    /** Posts a form to the stand-in as the signed-in user, as the app does. */
    static JsonObject post(String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name and value pairs; an odd count throws at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The token stored as UserToken goes in the x-access-token header, or an empty string
        // before sign-in.
        Request request = new Request.Builder().url(Constant.HomeUrl).post(form.build())
                .header("x-access-token", PrefsManager.read("UserToken", "")).build();
        // The call runs synchronously, and the reply body is parsed as one JSON object.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
