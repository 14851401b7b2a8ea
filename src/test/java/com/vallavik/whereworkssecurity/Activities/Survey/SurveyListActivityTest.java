/*
 * Tests the survey list and survey screens: finding a survey by search, answering a choice
 * question and a free-text question, checking the stored answers and the filled state, and the
 * refusals and failure messages. Screens are chained through the started() helper. rows and
 * questions wait until a list holds exactly two items before any row is touched. locateAt plants a
 * network fix with GPS on or off, and a survey answer is only sent when GPS is on.
 */
package com.vallavik.whereworkssecurity.Activities.Survey;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.row;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.search;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.started;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurveyListActivityTest extends StandInTest {

    @Test
    public void aSurveyFoundBySearchIsAnsweredAndThenShowsAsFilled() {
        signIn(EMAIL, PASSWORD);
        // GPS is on here, so answers are sent.
        locateAt(59.437, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.surveysBtn).performClick();
        SurveyListActivity surveys = Robolectric.buildActivity(SurveyListActivity.class, started()).setup().get();
        RecyclerView rows = rows(surveys);
        // Both searches leave one row, so after the second the wait also checks the row text, or
        // the stale "car" result would pass.
        search(surveys, "car");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        search(surveys, "uniform");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && shows(rows, "Uniform feedback"));
        row(rows, 0).performClick();

        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, started()).setup().get();
        assertEquals("Uniform feedback", text(survey.findViewById(R.id.toolbarTitle)));
        RecyclerView questions = questions(survey);
        waitUntil(() -> shows(questions, "How well does the uniform fit?"));
        // Choosing option 2 and submitting removes that question, leaving one; answering the
        // free-text one leaves none.
        row(questions, 0).findViewById(R.id.option2RB).performClick();
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        ((EditText) row(questions, 0).findViewById(R.id.answerSimple_ET)).setText("Lighter cloth for summer");
        row(questions, 0).findViewById(R.id.submitSimpleBtn).performClick();
        waitUntil(() -> questions.getAdapter().getItemCount() == 0);
        // The screen goes back to the list only after a delay, so the main looper is advanced by
        // 1.2 s before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(SurveyListActivity.class.getName(), started().getComponent().getClassName());

        JsonObject choice = backend.table("survey_answers").get(0).getAsJsonObject();
        assertEquals("961", choice.get("survey_id").getAsString());
        // The stored option matches the second radio button chosen above.
        assertEquals("2", choice.get("answer_option").getAsString());
        assertEquals("59.437", choice.get("attempt_lat").getAsString());
        assertEquals("Lighter cloth for summer", backend.table("survey_answers").get(1).getAsJsonObject().get("answer").getAsString());

        SurveyListActivity again = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        RecyclerView filled = rows(again);
        // The answered survey is now the first row, and tapping it opens a dialog instead of the
        // survey.
        row(filled, 0).performClick();
        assertEquals("This Survey is Already Filled", text(ShadowDialog.getLatestDialog().findViewById(R.id.messageHeadTV)));
        assertEquals(null, started());
    }

    @Test
    public void anUnansweredQuestionOrGpsTurnedOffIsRefusedAndAFailedListShowsItsMessage() {
        signIn(EMAIL, PASSWORD);
        // GPS is off, while a network fix still exists.
        locateAt(59.437, false);
        SurveyListActivity surveys = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        row(rows(surveys), 0).performClick();
        // The intent is kept so that the same survey can be opened again below, after its reply is
        // made to fail.
        Intent open = started();
        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, open).setup().get();
        RecyclerView questions = questions(survey);
        // Submitting with no option chosen is refused with a dialog, and an empty free-text answer
        // with a toast.
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        assertEquals("Select Option", lastDialogMessage());
        row(questions, 1).findViewById(R.id.submitSimpleBtn).performClick();
        assertEquals("Enter Answer", ShadowToast.getTextOfLatestToast());

        row(questions, 0).findViewById(R.id.option1RB).performClick();
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        // With an option chosen but GPS off, a sheet offering the settings appears and no answer
        // is stored.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Settings", text(sheet.findViewById(R.id.settingBtn)));
        assertEquals(0, backend.table("survey_answers").size());

        backend.on("LIST_SERVEY", (b, f, t) -> Backend.reply("0", "Surveys are being prepared"));
        SurveyListActivity failed = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        waitUntil(() -> lastDialogMessage().equals("Surveys are being prepared"));
        // A failed list load shows its message and the "No surveys" placeholder.
        assertTrue(shows(failed, "No surveys"));

        backend.on("LIST_SERVEY_BY_ID", (b, f, t) -> Backend.reply("0", "No record found!"));
        SurveyDetailActivity none = Robolectric.buildActivity(SurveyDetailActivity.class, open).setup().get();
        waitUntil(() -> shows(none, "No questions in this survey"));
    }

    static RecyclerView rows(SurveyListActivity surveys) {
        RecyclerView rows = surveys.findViewById(R.id.surveyList);
        // The wait requires exactly two items, the count the backend returns here. Any other count
        // never satisfies it.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        return rows;
    }

    static RecyclerView questions(SurveyDetailActivity survey) {
        RecyclerView questions = survey.findViewById(R.id.surveyList);
        waitUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 2);
        return questions;
    }

    /** The device knows its position, with GPS on or off. */
    static void locateAt(double lat, boolean gps) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The fix comes from the network provider, so a last known location exists even when the
        // GPS provider is turned off.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        // Longitude is fixed, and only the latitude varies between tests.
        location.setLongitude(24.7536);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }
}
