/*
 * Follows a route plan from the route list through its stops. It covers searching, arriving
 * through the map dialog, starting and ending a stop's meeting and the survey that follows, both
 * online and offline, and what is shown when the backend refuses a step. The static started and
 * anyStarted helpers keep the intent of a launched screen in the shared field last and drain the
 * rest, so each test can build the next screen from what the previous one launched. list waits for
 * a route's two stops, row lays a list out before taking a child, and confirm taps a status and
 * its sheet. stop reads a stop from the backend, so each step can be checked by its visit_status.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.app.Activity;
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
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteListActivityTest extends StandInTest {

    @Test
    public void aStopIsArrivedAtStartedAndCompletedAndItsRowFollows() {
        signIn(EMAIL, PASSWORD);
        // The arrive step sends the position stored in these prefs; rep_lat is later checked
        // against 31.5101.
        PrefsManager.write("lat", "31.5101");
        PrefsManager.write("lng", "74.3440");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.routePlansBtn).performClick();
        RouteListActivity routes = Robolectric.buildActivity(RouteListActivity.class, started()).setup().get();
        RecyclerView rows = routes.findViewById(R.id.routeRV);
        // Both routes must be shown before the counter is read, since it reflects the loaded list.
        waitUntil(() -> shows(routes, "Morning round") && shows(routes, "Warehouse checks"));
        assertEquals("2", text(routes.findViewById(R.id.counterTV)));
        // The query "shops" narrows the two routes to one, which is then tapped to start its stops
        // screen.
        search(routes, "shops");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();

        RoutePlanListActivity stops = Robolectric.buildActivity(RoutePlanListActivity.class, started()).setup().get();
        RecyclerView stopRows = list(stops);
        assertEquals("Morning round", text(stops.findViewById(R.id.toolbarTitle)));
        waitUntil(() -> shows(stopRows, "Main Boulevard, Lahore"));
        search(stops, "canal");
        // The second query must both show the matching stop and hide the other one, so the filter
        // is shown to drop rows and not only to add them.
        waitUntil(() -> shows(stopRows, "Hafeez Stores") && !shows(stopRows, "Main Boulevard, Lahore"));

        // arrive from the map dialog
        stops = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        // This fresh screen has no search applied, so row 0 is again stop 911. Its arrive box
        // starts the map dialog.
        row(list(stops), 0).findViewById(R.id.arriveCheckBox).performClick();
        Intent dialog = started();
        assertEquals(RoutePlanMapDialog.class.getName(), dialog.getComponent().getClassName());
        RoutePlanMapDialog map = Robolectric.buildActivity(RoutePlanMapDialog.class, dialog).setup().get();
        // Confirming in the map dialog sends the arrival. When a screen is started, the stop's
        // visit_status has gone to "12" and it carries the stored latitude.
        map.findViewById(R.id.okLayout).performClick();
        waitUntil(() -> anyStarted());
        assertEquals("12", stop("911").get("visit_status").getAsString());
        assertEquals("31.5101", stop("911").get("rep_lat").getAsString());

        // while one stop is under way, no other can be arrived at
        stops = open();
        // While stop 911 is under way, the second stop's arrive box only shows a toast and starts
        // no screen.
        row(list(stops), 1).findViewById(R.id.arriveCheckBox).performClick();
        assertEquals("Kindly Finish First.!", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // start, then complete its meeting
        TextView status = row(list(stops), 0).findViewById(R.id.statusTV);
        // After arriving, the status reads Start. Confirming it moves the stop's visit_status to
        // "13".
        assertEquals("  Start  ", text(status));
        confirm(status);
        waitUntil(() -> anyStarted());
        assertEquals("13", stop("911").get("visit_status").getAsString());

        RoutePlanListActivity underWay = open();
        status = row(list(underWay), 0).findViewById(R.id.statusTV);
        // Once started, the status reads End. Confirming moves the visit_status to "15" and opens
        // the survey for task 951.
        assertEquals("  End  ", text(status));
        confirm(status);
        waitUntil(() -> anyStarted());
        assertEquals("15", stop("911").get("visit_status").getAsString());
        Intent survey = started();
        assertEquals(RouteSurveryAcitivty.class.getName(), survey.getComponent().getClassName());
        assertEquals("951", survey.getStringExtra("taskId"));

        // After the meeting ends, the first stop shows Done and the second stop can be arrived at
        // again.
        RoutePlanListActivity done = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        assertEquals("  Done  ", text(row(list(done), 0).findViewById(R.id.statusTV)));
        assertEquals(View.VISIBLE, row(list(done), 1).findViewById(R.id.arriveCheckBox).getVisibility());
    }

    @Test
    public void stepsTakenOfflineAreSentWhenTheRouteListOpensOnline() {
        signIn(EMAIL, PASSWORD);
        PrefsManager.write("lat", "31.5101");
        PrefsManager.write("lng", "74.3440");
        RouteListActivity routes = Robolectric.buildActivity(RouteListActivity.class).setup().get();
        RecyclerView rows = routes.findViewById(R.id.routeRV);
        DataBaseHelper db = new DataBaseHelper(app());
        // The route list must first store the three questions of survey 951 in the local database,
        // because the offline survey below can only read them from there.
        waitUntil(() -> rows.getAdapter() != null && db.getRouteSurveyByID("951").size() == 3);
        row(rows, 0).performClick();

        // Going offline keeps the current network info, so online(true) can restore it.
        online(false);
        RoutePlanListActivity stops = Robolectric.buildActivity(RoutePlanListActivity.class, started()).setup().get();
        // Arrive, Start and End are each taken offline in turn. Each step starts the next screen
        // from the recorded intent, with no wait for a backend reply.
        row(list(stops), 0).findViewById(R.id.arriveCheckBox).performClick();
        RoutePlanMapDialog map = Robolectric.buildActivity(RoutePlanMapDialog.class, started()).setup().get();
        map.findViewById(R.id.okLayout).performClick();
        stops = open();
        confirm(row(list(stops), 0).findViewById(R.id.statusTV));
        stops = open();
        confirm(row(list(stops), 0).findViewById(R.id.statusTV));
        RouteSurveryAcitivty survey = Robolectric.buildActivity(RouteSurveryAcitivty.class, started()).setup().get();
        RecyclerView questions = survey.findViewById(R.id.surveyList);
        assertEquals(3, questions.getAdapter().getItemCount());
        row(questions, 0).findViewById(R.id.option3RB).performClick();
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        // Answering the first question offline removes it from the list. The backend still holds
        // visit_status "4" and no answers.
        assertEquals(2, questions.getAdapter().getItemCount());
        assertEquals("4", stop("911").get("visit_status").getAsString());
        assertEquals(0, backend.table("survey_answers").size());

        online(true);
        // Opening the route list online sends the queued steps and the answer. The stop then
        // reaches "15", and the answer carries question 971, option 3 and stop 911.
        Robolectric.buildActivity(RouteListActivity.class).setup();
        waitUntil(() -> backend.table("survey_answers").size() == 1);
        assertEquals("15", stop("911").get("visit_status").getAsString());
        JsonObject answer = backend.table("survey_answers").get(0).getAsJsonObject();
        assertEquals("971", answer.get("question_id").getAsString());
        assertEquals("3", answer.get("answer_option").getAsString());
        assertEquals("911", answer.get("foreign_id").getAsString());
    }

    @Test
    public void failedStepsShowTheirMessage() {
        signIn(EMAIL, PASSWORD);
        // The stored route_id lets the stops screen open without going through the route list.
        PrefsManager.write("route_id", "901");
        // The backend now refuses the arrival with status "0". Its message must be shown, no
        // screen may start and the stop must keep visit_status "4".
        backend.on("ARRIVE_ROUTEPLAN", (b, f, t) -> Backend.reply("0", "You are too far from the shop"));
        RoutePlanListActivity stops = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        row(list(stops), 0).findViewById(R.id.arriveCheckBox).performClick();
        RoutePlanMapDialog map = Robolectric.buildActivity(RoutePlanMapDialog.class, started()).setup().get();
        map.findViewById(R.id.okLayout).performClick();
        waitUntil(() -> lastDialogMessage().equals("You are too far from the shop"));
        assertNull(started());
        assertEquals("4", stop("911").get("visit_status").getAsString());

        // The stop is set to "12" directly, so its status offers Start for the next refused step.
        stop("911").addProperty("visit_status", "12");
        backend.on("ROUTEPLAN_MEETING_STARTED", (b, f, t) -> Backend.reply("0", "The shop is closed"));
        RoutePlanListActivity arrived = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        confirm(row(list(arrived), 0).findViewById(R.id.statusTV));
        waitUntil(() -> lastDialogMessage().equals("The shop is closed"));
        assertNull(started());

        // A failed route list load shows the backend's message and the screen's empty text.
        backend.on("VIEW_ROUTEPLAN_BY_MEMBER_ID", (b, f, t) -> Backend.reply("0", "Routes are being planned"));
        RouteListActivity routes = Robolectric.buildActivity(RouteListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Routes are being planned"));
        assertTrue(shows(routes, "No route plans"));

        // Route 903 has no stops. shows is used here because list would wait for two rows that
        // never come.
        PrefsManager.write("route_id", "903");
        RoutePlanListActivity none = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        waitUntil(() -> shows(none, "No stops on this route"));
    }

    /** Opens the route's stops from the screen that started them. */
    static RoutePlanListActivity open() {
        // The route list or a finished stop step must have started the stops screen, or the
        // assertion fails.
        Intent intent = started();
        assertEquals(RoutePlanListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RoutePlanListActivity.class, intent).setup().get();
    }

    /**
     * Holds a started intent until started() hands it out and clears it.
     */
    static Intent last;

    /** The screen started last (null if none since the last call), taking every started screen off the record. */
    public static Intent started() {
        // anyStarted may have filled last on an earlier call, so started() returns that intent and
        // clears it.
        anyStarted();
        Intent next = last;
        last = null;
        return next;
    }

    /** Whether a screen has been started since the last started(). */
    public static boolean anyStarted() {
        // Only the first intent taken is kept. The loop then discards every other pending intent,
        // so a later call only sees screens started after this one. If nothing is pending, last
        // keeps its earlier value, so this keeps returning true until started() clears it.
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null) {
            last = next;
        }
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        return last != null;
    }

    static RecyclerView list(RoutePlanListActivity stops) {
        RecyclerView rows = stops.findViewById(R.id.planlist);
        // Waits for exactly two rows. Every route this is used with has two stops.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        return rows;
    }

    /** Taps a row's Start or End and confirms in the sheet; what was started before is let go. */
    static void confirm(View status) {
        // Clearing any earlier intent first means a following waitUntil(anyStarted) reacts only to
        // what this confirmation starts.
        started();
        status.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.settingBtn).performClick();
    }

    public static void search(Activity screen, String text) {
        // The search layout is tapped first to open the search field. setQuery with submit false
        // then filters as typing would.
        screen.findViewById(R.id.searchLayoutToolbar).performClick();
        ((SearchView) screen.findViewById(R.id.mSearch)).setQuery(text, false);
    }

    JsonObject stop(String id) {
        // The tests change a stop's status through the returned object, as in
        // failedStepsShowTheirMessage.
        return backend.find("route_stops", "sub_visit_id", id);
    }

    /**
     * Set by online(false). online(true) restores whatever the last online(false) saved.
     */
    static NetworkInfo connected;

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            connected = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    public static View row(RecyclerView rows, int i) {
        // Measuring with spec 0 (unspecified, size 0) and then laying out at 1000 by 2000 makes
        // the RecyclerView attach its visible rows, so getChildAt finds them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(i);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
