/*
 * Checks the notification list screen against the backend's notifications table. The tests sign
 * in, add rows through Notifications.notify, build the screen, and find rows in its RecyclerView
 * with row. They then check notification_status values, which screen each row type opens, the
 * search filter, and the screens shown when a reply fails, is empty, or answers an expired token.
 * started empties Robolectric's record of started activities, so each call sees only the starts
 * since the previous one.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.Activities.Organization.OrganizationConsentActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivity;
import com.vallavik.whereworkssecurity.Activities.Sitrep.SitrepListActivity;
import com.vallavik.whereworkssecurity.Activities.Survey.SurveyListActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.Model.NotificationModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;
import com.vallavik.whereworkssecurity.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.Backend;
import standin.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationListTest extends StandInTest {

    @Test
    public void theHomeScreenOpensTheMembersNotificationsAndTheUnreadOnesAreMarkedRead() {
        signIn(EMAIL, PASSWORD);
        // The new row's notification_id is kept so that its status can be checked after the screen
        // has loaded.
        String report = Notifications.notify(backend, "1", "12", "Situation report", "Maria Guard reported a broken gate", "92")
                .get("notification_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.notificationsBtn).performClick();
        Intent opened = started(main);
        assertEquals(NotificationListActivity.class.getName(), opened.getComponent().getClassName());
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationlist);
        waitUntil(() -> rows.getAdapter() != null);
        // Three rows are listed: the report added above and two more already held for this member,
        // while a further contact notice in the table is not shown.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(rows, "Maria Guard reported a broken gate");
        assertNotNull(first);
        // The date is only checked to begin with 20, not for its exact format.
        assertTrue(text(first, R.id.notification_date).startsWith("20"));
        assertNotNull(row(rows, "Omar Patrol added you as a contact"));
        assertNotNull(row(rows, "A new version of the app is out"));
        assertNull(row(rows, "Field Agent added you as a contact"));
        assertEquals(View.GONE, list.findViewById(R.id.textOther).getVisibility());
        assertEquals("", lastDialogMessage());

        // Opening the list sets status 1 on 903 and on the report added above, which is waited for
        // because the update follows the load; 901 reads 1 and 902 keeps 4, so that row's status
        // is not overwritten.
        waitUntil(() -> status("903").equals("1") && status(report).equals("1"));
        assertEquals("1", status("901"));
        assertEquals("4", status("902"));
    }

    @Test
    public void theSearchNarrowsTheList() {
        signIn(EMAIL, PASSWORD);
        Notifications.notify(backend, "1", "17", "Visit plan", "Maria Guard planned a visit to the harbour", "92");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationlist);
        waitUntil(() -> rows.getAdapter() != null);
        // The search field stays hidden until the toolbar's search layout is clicked.
        list.findViewById(R.id.searchLayoutToolbar).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.searchLayout).getVisibility());
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("HARBOUR", false);
        // The query matches regardless of case, since HARBOUR in capitals finds the lower-case
        // text; clearing the query brings back all three rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertNotNull(row(rows, "Maria Guard planned a visit to the harbour"));
        ((SearchView) list.findViewById(R.id.mSearch)).setQuery("", false);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void tappingARowOpensTheScreenItsTypeNames() throws Exception {
        signIn(EMAIL, PASSWORD);
        // App_Url is pointed at the /app path of HomeUrl so that the update row opens a page the
        // test can fetch.
        Constant.App_Url = Constant.HomeUrl.replace("/api", "/app");
        // Each pair is a notification type and the text suffix used for it; types 12, 9, 18, 17
        // and 36 have target screens in opens below, while 5 has none.
        String[][] kinds = {{"12", "a report"}, {"9", "an invitation"}, {"18", "a route"}, {"17", "a visit"}, {"36", "a survey"}, {"5", "a shift"}};
        for (String[] kind : kinds) {
            Notifications.notify(backend, "1", kind[0], "News", "Maria Guard sent " + kind[1], "92");
        }
        Object[][] opens = {{"Omar Patrol added you as a contact", ContactsListActivity.class}, {"Maria Guard sent a report", SitrepListActivity.class},
                {"Maria Guard sent an invitation", OrganizationConsentActivity.class}, {"Maria Guard sent a route", RouteListActivity.class},
                {"Maria Guard sent a visit", VisitPlanListActivity.class}, {"Maria Guard sent a survey", SurveyListActivity.class}};
        // A fresh list is built for each case, and started(list) is called once before the tap to
        // empty the record, so the following call returns only the tap's start.
        for (Object[] open : opens) {
            NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.notificationlist);
            waitUntil(() -> rows.getAdapter() != null);
            View row = row(rows, (String) open[0]);
            assertEquals(View.VISIBLE, row.findViewById(R.id.arrow).getVisibility());
            started(list);
            row.findViewById(R.id.detailLayout).performClick();
            Intent next = started(list);
            assertEquals((String) open[0], ((Class<?>) open[1]).getName(), next.getComponent().getClassName());
            // Only the organisation, contact and report screens are checked for the tapped
            // NotificationModel under the OBJ extra; the other targets are checked by class only.
            if (open[1] == OrganizationConsentActivity.class || open[1] == ContactsListActivity.class || open[1] == SitrepListActivity.class) {
                assertEquals(open[0], ((NotificationModel) next.getSerializableExtra("OBJ")).notification_text);
            }
        }

        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.notificationlist);
        waitUntil(() -> rows.getAdapter() != null);
        View other = row(rows, "Maria Guard sent a shift");
        // A type with no target screen shows no arrow, and tapping it starts nothing.
        assertEquals(View.GONE, other.findViewById(R.id.arrow).getVisibility());
        started(list);
        other.findViewById(R.id.detailLayout).performClick();
        assertNull(started(list));
        // The update notice opens App_Url through ACTION_VIEW, and that URL is then fetched to
        // confirm the backend serves a page containing Latest version.
        row(rows, "A new version of the app is out").findViewById(R.id.detailLayout).performClick();
        Intent browser = started(list);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constant.App_Url, browser.getDataString());
        try (InputStream in = new URL(Constant.App_Url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Latest version"));
        }
    }

    @Test
    public void anExpiredSessionSignsOutAndFailedOrEmptyRepliesShowTheEmptyList() {
        // This account has no notifications, so the empty layout shows and no dialog appears.
        signIn("omar.patrol@example.com", "secret93");
        NotificationListActivity none = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("", lastDialogMessage());

        // A status 0 reply shows its message and also falls back to the empty layout, hiding the
        // list.
        backend.on("NOTIFICATION_PROC_LIST", (b, f, t) -> Backend.reply("0", "Notifications unavailable"));
        NotificationListActivity failed = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Notifications unavailable"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.recyclerLayout).getVisibility());

        // With a token the backend does not know, the screen starts the sign-in screen, finishes,
        // and clears UserId; the app's record of starts is emptied first so that nextStarted sees
        // only this one.
        PrefsManager.write("UserToken", "expired-token");
        shadowOf(app()).clearNextStartedActivities();
        NotificationListActivity expired = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        waitUntil(() -> nextStarted(expired) != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(expired).getComponent().getClassName());
        assertTrue(expired.isFinishing());
        assertEquals("", PrefsManager.read("UserId", ""));
    }

    /** The screen started last (null if none), taking every started screen off the record. */
    private static Intent started(Activity activity) {
        // The first call's Intent is returned, and the loop with an empty body keeps calling until
        // nothing remains, so the record is empty for the next check.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return last;
    }

    /**
     * Looks the row up by notification_id in the backend's notifications table and returns its
     * status text.
     */
    private String status(String id) {
        return backend.find("notifications", "notification_id", id).get("notification_status").getAsString();
    }

    /** The row showing the given text, laid out on a tall screen, or null. */
    private static View row(RecyclerView rows, String text) {
        // Laying the RecyclerView out at 1000 by 3000 pixels makes it create views for all the
        // rows, since it holds child views only for rows within its bounds; measure(0, 0) passes
        // unspecified specs.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The notification_Text is compared exactly, and the first matching row is returned.
            if (text(rows.getChildAt(i), R.id.notification_Text).equals(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
