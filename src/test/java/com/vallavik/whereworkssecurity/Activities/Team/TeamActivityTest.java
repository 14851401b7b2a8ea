/*
 * Tests the team screens: creating and searching teams, the people, sub-team and shift tabs,
 * adding and removing members, validation, failed replies and a session that the backend no longer
 * accepts. The static helpers open the list from home, open a team's details, fill the add form
 * and wait for lists to reach an expected size and lay them out. TeamLocationActivityTest reuses
 * them. Each test signs in first, and the checks read both the views and the backend tables.
 */
package com.vallavik.whereworkssecurity.Activities.Team;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.LoginActivity;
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
import static com.vallavik.whereworkssecurity.Activities.Organization.OrganizationTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TeamActivityTest extends StandInTest {

    /** Waits until the list under root shows count rows, and lays them out. */
    public static RecyclerView rows(View root, int list, int count) {
        // The view is looked up on each poll because the list may be inflated only after a tab
        // switch or dialog, so a null view just keeps waiting.
        waitUntil(() -> {
            RecyclerView rv = root.findViewById(list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
        RecyclerView rv = root.findViewById(list);
        // Laying the list out creates its child views, which getChildAt and the row readers need.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /** The last dialog shown that holds the view (progress dialogs show over the forms). */
    static Dialog dialogWith(int id) {
        // Walks from newest to oldest, because a progress dialog shown over a form would otherwise
        // be taken as the latest. Returns null when no shown dialog holds the id.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i).findViewById(id) != null) {
                return ShadowDialog.getShownDialogs().get(i);
            }
        }
        return null;
    }

    public static TeamActivity openTeams(int count) {
        TeamActivity teams = openFromHome(R.id.teamsBtn, TeamActivity.class);
        // count is the number of teams the list must show before it is returned.
        rows(teams.getWindow().getDecorView(), R.id.teamlist, count);
        return teams;
    }

    /** Taps a team row; its details open on the people tab. */
    public static TeamDetailActivity openTeam(TeamActivity teams, int row, int members) {
        ((RecyclerView) teams.findViewById(R.id.teamlist)).getChildAt(row).performClick();
        // Assumes the row click is the last screen started, as nextStarted reads it.
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, nextStarted(teams)).setup().get();
        rows(detail.getWindow().getDecorView(), R.id.peoplelist, members);
        return detail;
    }

    static Dialog addTeam(TeamActivity teams, String name) {
        teams.findViewById(R.id.addTeamBtn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.teamAddName)).setText(name);
        ((EditText) form.findViewById(R.id.teamAddDes)).setText("Patrols by day");
        form.findViewById(R.id.saveBtn).performClick();
        // The form is returned so that callers can check its field error and whether it stayed
        // open.
        return form;
    }

    @Test
    public void createATeamThenFindAndOpenIt() {
        signIn(EMAIL, PASSWORD);
        TeamActivity teams = openTeams(1);
        addTeam(teams, "Day Patrol");
        // String.valueOf turns a missing toast into "null" text, so the wait keeps polling instead
        // of throwing before the toast appears.
        waitUntil(() -> "Team Day Patrol created".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonObject team = backend.find("teams", "team_name", "Day Patrol");
        // The new team is tied to the signed-in account's organisation and member ids.
        assertEquals("10", team.get("team_org_id").getAsString());
        assertEquals("501", team.get("team_creater_id").getAsString());

        TeamActivity again = openTeams(2);
        RecyclerView rv = again.findViewById(R.id.teamlist);
        // The new team is listed after the existing "Night Patrol".
        assertEquals(Arrays.asList("Night Patrol", "Day Patrol"), rowTexts(rv, R.id.teamNameTextView));
        ((SearchView) again.findViewById(R.id.mSearch)).setQuery("day", false);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Day Patrol"), rowTexts(rv, R.id.teamNameTextView));

        // Only the creator belongs to the new team, so its people list has one row.
        TeamDetailActivity detail = openTeam(again, 0, 1);
        assertEquals("Day Patrol", ((TextView) detail.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(Arrays.asList("Field Agent"), rowTexts(detail.findViewById(R.id.peoplelist), R.id.nameTextView));
    }

    @Test
    public void addAPersonToTheTeamAndRemoveOne() {
        signIn(EMAIL, PASSWORD);
        TeamDetailActivity detail = openTeam(openTeams(1), 0, 3);
        RecyclerView people = detail.findViewById(R.id.peoplelist);
        assertEquals(Arrays.asList("Field Agent", "Maria Guard", "Omar Patrol"), rowTexts(people, R.id.nameTextView));
        // The view with id teamName holds the member count, 3 here.
        assertEquals("3", ((TextView) detail.findViewById(R.id.teamName)).getText().toString());

        detail.findViewById(R.id.addMemberBtn).performClick();
        // The people picker opens under a progress dialog, so dialogWith finds it by its list id.
        RecyclerView all = rows(dialogWith(R.id.allPeopleList).getWindow().getDecorView(), R.id.allPeopleList, 4);
        assertEquals(Arrays.asList("Field Agent", "Maria Guard", "Omar Patrol", "Sara Lookout"), rowTexts(all, R.id.peopleNameTV));
        // The fourth person is the one not yet in the team.
        all.getChildAt(3).findViewById(R.id.peopleAddBtn).performClick();
        waitUntil(() -> "Sara Lookout added to Night Patrol".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The newest row at the end of team_members is the membership just added.
        JsonObject added = backend.table("team_members").get(backend.table("team_members").size() - 1).getAsJsonObject();
        assertEquals("594", added.get("org_member_id").getAsString());
        assertEquals("41", added.get("team_id").getAsString());

        // Deleting the third member asks for confirmation, and the dialog's settingBtn confirms
        // it.
        people.getChildAt(2).findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settingBtn).performClick();
        // After a removal the detail screen finishes and reopens the team list.
        waitUntil(detail::isFinishing);
        assertEquals(TeamActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertNull(backend.find("team_members", "team_mem_id", "703"));
    }

    @Test
    public void theTeamsSubTeamsAndShiftsWithTheirBreaksShow() {
        signIn(EMAIL, PASSWORD);
        // a sub-team with no members yet is listed beside one that has them
        JsonObject gate = backend.find("teams", "team_id", "42");
        // The deep copy keeps every other field of team 42 but gets its own id and name.
        JsonObject empty = gate.deepCopy();
        empty.addProperty("team_id", "49");
        empty.addProperty("team_name", "Dock Watch");
        // Removing and re-adding team 42 after the copy makes the list order Dock Watch, then Gate
        // Watch.
        backend.table("teams").remove(gate);
        backend.table("teams").add(empty);
        backend.table("teams").add(gate);
        TeamDetailActivity detail = openTeam(openTeams(1), 0, 3);
        View root = detail.getWindow().getDecorView();
        detail.findViewById(R.id.subTeamLayoutBtn).performClick();
        RecyclerView subTeams = rows(root, R.id.subteamlist, 2);
        // Only one sub-team row is read at a time; scrolling to position 1 brings the second into
        // view.
        assertEquals(Arrays.asList("Dock Watch"), rowTexts(subTeams, R.id.teamNameTextView));
        subTeams.scrollToPosition(1);
        assertEquals(Arrays.asList("Gate Watch"), rowTexts(subTeams, R.id.teamNameTextView));

        detail.findViewById(R.id.shiftLayoutBtn).performClick();
        // The shift tab fills in after a reply, so the wait covers both the view existing and its
        // text.
        waitUntil(() -> detail.findViewById(R.id.mondayTextView) != null
                && ((TextView) detail.findViewById(R.id.mondayTextView)).getText().toString().equals("Night shift"));
        assertEquals("Night shift", ((TextView) detail.findViewById(R.id.fridayTextView)).getText().toString());
        assertEquals("Weekend day", ((TextView) detail.findViewById(R.id.sundayTextView)).getText().toString());

        detail.findViewById(R.id.mondayTextView).performClick();
        Dialog shift = ShadowDialog.getLatestDialog();
        // Tapping a day opens its shift with two breaks, whose names and durations are read row by
        // row.
        RecyclerView breaks = rows(shift.getWindow().getDecorView(), R.id.breakRecycler, 2);
        assertEquals("Night shift", ((TextView) shift.findViewById(R.id.shiftTypeTextView)).getText().toString());
        assertEquals("22:00:00", ((TextView) shift.findViewById(R.id.fromTextView)).getText().toString());
        assertEquals(Arrays.asList("Meal break", "Tea break"), rowTexts(breaks, R.id.breakNameTextView));
        assertEquals(Arrays.asList("30 mins", "15 mins"), rowTexts(breaks, R.id.breakDurationTextView));
    }

    @Test
    public void aTeamNeedsANameAndAPersonJoinsATeamOnce() {
        signIn(EMAIL, PASSWORD);
        TeamActivity teams = openTeams(1);
        // The table size is kept to prove below that no team was added.
        int stored = backend.table("teams").size();
        Dialog form = addTeam(teams, "");
        // An empty name is refused on the screen itself, and the form stays open.
        assertEquals("Team name is *mandatory!", String.valueOf(((EditText) form.findViewById(R.id.teamAddName)).getError()));
        assertTrue(form.isShowing());
        // spaces pass the screen's check; the server refuses them
        addTeam(teams, "   ");
        waitUntil(() -> "Team name is required".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(stored, backend.table("teams").size());

        TeamDetailActivity detail = openTeam(teams, 0, 3);
        detail.findViewById(R.id.addMemberBtn).performClick();
        RecyclerView all = rows(dialogWith(R.id.allPeopleList).getWindow().getDecorView(), R.id.allPeopleList, 4);
        // The second person is already a member, so the add is refused with a dialog.
        all.getChildAt(1).findViewById(R.id.peopleAddBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Member already exists in this team"));
    }

    @Test
    public void failedRepliesShowTheirMessage() {
        signIn(EMAIL, PASSWORD);
        TeamActivity teams = openTeams(1);
        // The failure is set before the team is opened, so the detail screen's first load gets it.
        backend.on("VIEW_TEAM_MEMBERS", (b, f, t) -> Backend.reply("0", "Some failure"));
        ((RecyclerView) teams.findViewById(R.id.teamlist)).getChildAt(0).performClick();
        Robolectric.buildActivity(TeamDetailActivity.class, nextStarted(teams)).setup();
        waitUntil(() -> lastDialogMessage().equals("Some failure"));

        backend.on("TEAMS_BY_MEMBER_ID", (b, f, t) -> Backend.reply("0", "Some failure"));
        TeamActivity empty = openFromHome(R.id.teamsBtn, TeamActivity.class);
        // A failed team list falls back to the empty layout.
        waitUntil(() -> empty.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEndedSessionSignsTheUserOut() {
        signIn(EMAIL, PASSWORD);
        TeamActivity list = openTeams(1);
        // Clearing the tokens ends the session on the backend. The next call must sign the user
        // out, open the login screen and clear the stored user id.
        backend.tokens.clear();
        ((RecyclerView) list.findViewById(R.id.teamlist)).getChildAt(0).findViewById(R.id.teamLoc).performClick();
        TeamLocationActivity map = Robolectric.buildActivity(TeamLocationActivity.class, nextStarted(list)).setup().get();
        waitUntil(map::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(map).getComponent().getClassName());
        assertEquals("", PrefsManager.read("UserId", ""));

        // The same check runs on the team list's own first load.
        signIn(EMAIL, PASSWORD);
        backend.tokens.clear();
        TeamActivity teams = openFromHome(R.id.teamsBtn, TeamActivity.class);
        waitUntil(teams::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(teams).getComponent().getClassName());
        assertEquals("", PrefsManager.read("UserId", ""));
    }
}
