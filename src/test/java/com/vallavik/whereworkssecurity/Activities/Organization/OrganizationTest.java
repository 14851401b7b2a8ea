/*
 * Exercises the organization screens reached from the home screen: the member's organization list
 * and its detail, answering invitations, and signing out once the session has ended. Each test
 * signs in, opens its screen through openFromHome and waits on the list adapter, because the
 * backend's replies arrive asynchronously. It then checks both what the screen shows and what the
 * backend's tables hold. answer drives an invitation the way a user would: tick the terms, tap
 * accept or reject, then confirm in the sheet. openInvitations waits for an exact row count, so
 * the rows exist before they are touched.
 */
package com.vallavik.whereworkssecurity.Activities.Organization;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrganizationTest extends StandInTest {

    /** Taps a home screen button and opens the screen it starts. */
    public static <T extends Activity> T openFromHome(int button, Class<T> screen) {
        // Each call builds a fresh home screen. The intent recorded by the tap must name the
        // expected screen, so a wrong button fails here rather than in a later lookup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    OrganizationConsentActivity openInvitations(int rows) {
        OrganizationConsentActivity consent = openFromHome(R.id.invitationsBtn, OrganizationConsentActivity.class);
        RecyclerView rv = consent.findViewById(R.id.inviteList);
        // Waiting for the exact count also covers later opens, where a row dropped by an earlier
        // answer must be gone before rows are indexed.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rowTexts(rv, R.id.orgNameTV);
        return consent;
    }

    /** Ticks the terms of the invitation row, taps accept or reject and confirms in the sheet. */
    static void answer(OrganizationConsentActivity consent, int row, int button) {
        // Rows are taken as the list's attached child views, so row is a position among the
        // children currently laid out.
        RecyclerView rv = consent.findViewById(R.id.inviteList);
        ((CheckBox) rv.getChildAt(row).findViewById(R.id.check)).setChecked(true);
        rv.getChildAt(row).findViewById(button).performClick();
        // The sheet is the latest dialog shown. Its settingBtn is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
    }

    @Test
    public void theMembersOrganizationsListAndOneOpensItsDetails() {
        signIn(EMAIL, PASSWORD);
        OrganizationListActivity list = openFromHome(R.id.organizationsBtn, OrganizationListActivity.class);
        RecyclerView rv = list.findViewById(R.id.orglist);
        waitUntil(() -> rv.getAdapter() != null);
        // The rows keep the order the backend lists the member's organizations in.
        assertEquals(Arrays.asList("Northern Patrol", "Harbour Watch"), rowTexts(rv, R.id.org_name));

        // Tapping row 1 starts the detail screen, which is built from the intent the list
        // recorded.
        rv.getChildAt(1).performClick();
        OrganizationDetailActivity detail = Robolectric.buildActivity(OrganizationDetailActivity.class, nextStarted(list)).setup().get();
        assertEquals("Harbour Watch", ((TextView) detail.findViewById(R.id.orgNameTV)).getText().toString());
        assertEquals("Security of the harbour and its warehouses", ((TextView) detail.findViewById(R.id.orgDesTV)).getText().toString());
    }

    @Test
    public void acceptingAnInvitationJoinsTheOrganizationAndRejectingDropsIt() {
        signIn(EMAIL, PASSWORD);
        OrganizationConsentActivity consent = openInvitations(2);
        assertEquals(Arrays.asList("Airport Security", "City Events Crew"), rowTexts(consent.findViewById(R.id.inviteList), R.id.orgNameTV));

        // Accepting the first invitation finishes the screen, shows a toast, returns home and adds
        // a membership row for organization 12 with sub_id "1".
        answer(consent, 0, R.id.accept);
        waitUntil(consent::isFinishing);
        assertEquals("You have joined Airport Security", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(consent).getComponent().getClassName());
        JsonObject joined = backend.find("org_members", "org_id", "12");
        assertEquals("1", joined.get("sub_id").getAsString());

        OrganizationListActivity list = openFromHome(R.id.organizationsBtn, OrganizationListActivity.class);
        RecyclerView orgs = list.findViewById(R.id.orglist);
        waitUntil(() -> orgs.getAdapter() != null);
        // The joined organization now appears third, after the two the member already had.
        assertEquals(Arrays.asList("Northern Patrol", "Harbour Watch", "Airport Security"), rowTexts(orgs, R.id.org_name));

        // Only one invitation is left after the accept.
        OrganizationConsentActivity again = openInvitations(1);
        answer(again, 0, R.id.reject);
        waitUntil(again::isFinishing);
        // A rejected invitation stays in the table with invite_status "2" rather than being
        // removed.
        assertEquals("2", backend.find("org_invitations", "invite_id", "802").get("invite_status").getAsString());
        OrganizationConsentActivity none = openFromHome(R.id.invitationsBtn, OrganizationConsentActivity.class);
        // With no invitations left, the screen shows its empty layout. The next check expects the
        // last dialog message to be empty, meaning no error dialog was shown.
        waitUntil(() -> none.findViewById(R.id.emptyLayout).getVisibility() == android.view.View.VISIBLE);
        assertEquals("", lastDialogMessage());
    }

    @Test
    public void anInvitationNeedsTheTermsTickedAndAFailedReplyShowsItsMessage() {
        signIn(EMAIL, PASSWORD);
        OrganizationConsentActivity consent = openInvitations(2);
        RecyclerView rv = consent.findViewById(R.id.inviteList);
        // The number of dialogs shown so far is recorded so the unticked tap can be shown to open
        // no confirmation sheet.
        int dialogs = ShadowDialog.getShownDialogs().size();
        rv.getChildAt(0).findViewById(R.id.accept).performClick();
        assertEquals("Kindly Check Terms and Conditions", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The backend now answers ACCEPT_INVITATION with status "0" and a message. The screen must
        // show that message in a dialog and keep both rows.
        backend.on("ACCEPT_INVITATION", (b, f, t) -> Backend.reply("0", "Some failure"));
        answer(consent, 0, R.id.accept);
        waitUntil(() -> lastDialogMessage().equals("Some failure"));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void anEndedSessionOnTheOrganizationListSignsTheUserOut() {
        signIn(EMAIL, PASSWORD);
        // Clearing the backend's tokens makes the list's first request fail as an ended session.
        // The list then finishes, starts the login screen and clears the stored UserId.
        backend.tokens.clear();
        OrganizationListActivity list = openFromHome(R.id.organizationsBtn, OrganizationListActivity.class);
        waitUntil(list::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertEquals("", PrefsManager.read("UserId", ""));
    }
}
