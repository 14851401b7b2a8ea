/*
 * Tests sign-in and the home screen built from the stored session. Signing in stores the user,
 * member and organisation ids, a login flag and a token in PrefsManager, and the home screen then
 * shows the user's and organisation's names. Further tests cover refused sign-ins, switching
 * organisation and its effect on the teams screen, asking for the location permission before
 * LocationService starts, and signing out. Each screen is built with Robolectric and checked
 * through the activities, services and dialogs it starts.
 */
package com.vallavik.whereworkssecurity.Activities.General;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallavik.whereworkssecurity.Activities.Team.TeamActivity;
import com.vallavik.whereworkssecurity.LocationService.LocationService;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.vallavik.whereworkssecurity.Activities.Team.TeamActivityTest.openTeams;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends StandInTest {

    @Test
    public void signingInAsTheSeededUserOpensTheHomeScreenWithTheSessionStored() {
        assertEquals(MainActivity.class.getName(), signIn(EMAIL, PASSWORD).getComponent().getClassName());
        assertEquals("1", PrefsManager.read("UserId", ""));
        assertEquals("501", PrefsManager.read("org_member_id", ""));
        assertEquals("10", PrefsManager.read("orgid", ""));
        assertEquals("true", PrefsManager.read("islogin", ""));
        // The stored UserToken must be one the backend issued, found among its tokens.
        assertTrue(backend.tokens.containsKey(PrefsManager.read("UserToken", "")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Field Agent", ((TextView) main.findViewById(R.id.userNameTV)).getText().toString());
        assertEquals("Northern Patrol", ((TextView) main.findViewById(R.id.orgNameTV)).getText().toString());

        // signed in already: the launcher goes straight on to the home screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the session already stored, building the sign-in screen starts the home screen
        // without any input.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordAndAnEmptyFieldAreRefusedWithTheAppsMessage() {
        LoginActivity login = signInAndWaitForDialog(EMAIL, "wrong");
        assertEquals("Invalid email or password", lastDialogMessage());
        // A refusal starts no screen and stores no UserId.
        assertNull(nextStarted(login));
        assertEquals("", PrefsManager.read("UserId", ""));

        LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
        empty.findViewById(R.id.loginBtn).performClick();
        // An empty form is refused with a dialog message as well, and no screen is started.
        assertEquals("Email is *mandatory", lastDialogMessage());
        assertNull(nextStarted(empty));
    }

    @Test
    public void switchingOrganisationStoresTheChosenOrganisationAndItsTeamsList() {
        signIn(EMAIL, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.switchOrgBtn).performClick();
        // A ProgressDialog is shown while the organisations load, so the wait ends once the latest
        // AlertDialog is something other than it: the organisation list.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = dialog.findViewById(R.id.orgRecyclerView);
        // The list is laid out so that the RecyclerView creates its rows; child 1, the second row,
        // must be the organisation to switch to.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        CheckBox harbour = list.getChildAt(1).findViewById(R.id.descTv);
        assertEquals("Harbour Watch", ((TextView) list.getChildAt(1).findViewById(R.id.org_name)).getText().toString());
        harbour.performClick();
        // Checking the row stores orgid 11 at once, before the positive button is pressed; that
        // button then updates the organisation name on the home screen.
        assertEquals("11", PrefsManager.read("orgid", ""));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView orgName = main.findViewById(R.id.orgNameTV);
        waitUntil(() -> orgName.getText().toString().equals("Harbour Watch"));
        // The teams screen opened afterwards must list a team of the newly chosen organisation.
        TeamActivity teams = openTeams(1);
        assertTrue(shows(teams, "Quay Watch"));
    }

    @Test
    public void theHomeScreenAsksForTheLocationAndStartsRecordingItOnceAllowed() {
        // With fine location denied, the home screen asks for it and starts no service;
        // LocationService starts only once the grant is delivered through
        // onRequestPermissionsResult with the same request code.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn(EMAIL, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(app()).getNextStartedService());
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void signingOutClearsTheSessionAndShowsTheSignInScreen() {
        signIn(EMAIL, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logoutBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", PrefsManager.read("UserId", ""));
        assertEquals("", PrefsManager.read("UserToken", ""));
        assertTrue(main.isFinishing());
        // Signing out also deletes the wwv3.db database file.
        assertFalse(app().getDatabasePath("wwv3.db").exists());
    }

    /**
     * Fills both fields, taps sign-in and returns once any dialog message has appeared, leaving
     * the check of which message it was to the caller.
     */
    private LoginActivity signInAndWaitForDialog(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.loginEmailET)).setText(email);
        ((TextView) login.findViewById(R.id.loginPasswordET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitUntil(() -> !lastDialogMessage().isEmpty());
        return login;
    }
}
