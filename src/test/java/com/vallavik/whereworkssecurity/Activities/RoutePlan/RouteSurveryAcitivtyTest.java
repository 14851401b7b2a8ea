/*
 * Covers the survey shown when a stop's meeting ends. It answers the three question kinds (options
 * with a photo, true/false and free text), checks that empty answers are refused, and covers a
 * failed upload and a stop with no questions. RouteListActivityTest's helpers are reused to follow
 * started screens. questions waits for survey 951's three questions before any row is touched.
 * attachPhoto walks the image screen and its crop result, which leave the picked file's URI in the
 * surveyImage pref for the next submit. Each submit removes its question from the list, and
 * answers are checked in the backend's survey_answers table.
 */
package com.vallavik.whereworkssecurity.Activities.RoutePlan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.confirm;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.list;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.row;
import static com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivityTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteSurveryAcitivtyTest extends StandInTest {

    @Test
    public void theStopsSurveyIsAnsweredWithAPhotoWhenItsMeetingEnds() throws IOException {
        signIn(EMAIL, PASSWORD);
        PrefsManager.write("lat", "31.5101");
        PrefsManager.write("lng", "74.3440");
        PrefsManager.write("route_id", "901");
        // A visit_status of "13" makes the stop's status offer End, so ending it leads straight to
        // the survey.
        backend.find("route_stops", "sub_visit_id", "911").addProperty("visit_status", "13");
        RoutePlanListActivity stops = Robolectric.buildActivity(RoutePlanListActivity.class).setup().get();
        confirm(row(list(stops), 0).findViewById(R.id.statusTV));
        waitUntil(RouteListActivityTest::anyStarted);
        RouteSurveryAcitivty survey = Robolectric.buildActivity(RouteSurveryAcitivty.class, started()).setup().get();
        RecyclerView questions = questions(survey);

        // The uploaded answer's file URL must serve exactly the attached bytes. Afterwards the
        // surveyImage pref is empty, so the next answer carries no photo; the text answer's empty
        // file confirms this.
        byte[] photo = attachPhoto(row(questions, 0).findViewById(R.id.mcqAttachImage));
        row(questions, 0).findViewById(R.id.option2RB).performClick();
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> questions.getAdapter().getItemCount() == 2);
        String file = answer(0).get("file").getAsString();
        try (InputStream in = new URL(file).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        assertEquals("", PrefsManager.read("surveyImage", ""));

        // Picking the false option is stored as the answer "No".
        row(questions, 0).findViewById(R.id.optionFalseRB).performClick();
        row(questions, 0).findViewById(R.id.submitTFBtn).performClick();
        waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        ((EditText) row(questions, 0).findViewById(R.id.answerSimple_ET)).setText("Back door was open");
        row(questions, 0).findViewById(R.id.submitSimpleBtn).performClick();
        waitUntil(() -> questions.getAdapter().getItemCount() == 0);
        // Idling the main looper for 1200 ms lets the delayed return to the stops list run before
        // started() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(RoutePlanListActivity.class.getName(), started().getComponent().getClassName());

        assertEquals("2", answer(0).get("answer_option").getAsString());
        assertEquals("No", answer(1).get("answer").getAsString());
        assertEquals("Back door was open", answer(2).get("answer").getAsString());
        assertEquals("", answer(2).get("file").getAsString());
        // All three answers are tagged with survey 951, stop 911 and the latitude stored in the
        // prefs.
        for (int i = 0; i < 3; i++) {
            assertEquals("951", answer(i).get("survey_id").getAsString());
            assertEquals("911", answer(i).get("foreign_id").getAsString());
            assertEquals("31.5101", answer(i).get("attempt_lat").getAsString());
        }
    }

    @Test
    public void anUnansweredQuestionIsRefusedAndAFailedUploadShowsItsMessage() throws IOException {
        signIn(EMAIL, PASSWORD);
        // The survey is opened directly from an intent carrying taskId and taskTitle, without
        // walking the route.
        Intent intent = new Intent(app(), RouteSurveryAcitivty.class).putExtra("taskId", "951").putExtra("taskTitle", "Liberty Pharmacy");
        RouteSurveryAcitivty survey = Robolectric.buildActivity(RouteSurveryAcitivty.class, intent).setup().get();
        RecyclerView questions = questions(survey);
        // An empty options question is refused with a dialog. The true/false and text questions
        // are refused with a toast.
        row(questions, 0).findViewById(R.id.submitBtn).performClick();
        assertEquals("Select Option", lastDialogMessage());
        row(questions, 1).findViewById(R.id.submitTFBtn).performClick();
        assertEquals("Select Option", ShadowToast.getTextOfLatestToast());
        row(questions, 2).findViewById(R.id.submitSimpleBtn).performClick();
        assertEquals("Enter Answer", ShadowToast.getTextOfLatestToast());

        // With ADD_ANSWER answered by status "0", the message is shown, all three questions stay
        // and nothing is stored.
        backend.on("ADD_ANSWER", (b, f, t) -> Backend.reply("0", "The survey is closed"));
        attachPhoto(row(questions, 1).findViewById(R.id.tfAttachImage));
        row(questions, 1).findViewById(R.id.optionTrueRB).performClick();
        row(questions, 1).findViewById(R.id.submitTFBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("The survey is closed"));
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals(0, backend.table("survey_answers").size());

        // The same intent is reused with taskId overwritten to 999, a task with no questions, so
        // the empty message shows.
        RouteSurveryAcitivty none = Robolectric.buildActivity(RouteSurveryAcitivty.class, intent.putExtra("taskId", "999")).setup().get();
        waitUntil(() -> shows(none, "No questions for this stop"));
    }

    static RecyclerView questions(RouteSurveryAcitivty survey) {
        RecyclerView questions = survey.findViewById(R.id.surveyList);
        // Waiting for a question's text as well as the count means the rows are bound before they
        // are tapped.
        waitUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 3
                && shows(questions, "How is the shop's lighting at night?"));
        return questions;
    }

    /** Taps a question's attach button and picks a photo through the cropper; returns its bytes. */
    static byte[] attachPhoto(android.view.View attach) throws IOException {
        // The attach button must start the image screen. The cropper it launches for a result is
        // answered directly instead of being run.
        attach.performClick();
        Intent intent = started();
        assertEquals(RouteSurveyImageActivity.class.getName(), intent.getComponent().getClassName());
        RouteSurveyImageActivity picker = Robolectric.buildActivity(RouteSurveyImageActivity.class, intent).setup().get();
        // The content is arbitrary bytes; the test only compares them with what the upload serves.
        byte[] photo = "a photo of the back door".getBytes("UTF-8");
        File cropped = File.createTempFile("cropped", ".jpg");
        Files.write(cropped.toPath(), photo);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The crop result hands back the temporary file's URI under crop_result_uri.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(cropped)));
        // The image screen stores that URI in surveyImage for the next submit and finishes.
        assertEquals(Uri.fromFile(cropped).toString(), PrefsManager.read("surveyImage", ""));
        assertTrue(picker.isFinishing());
        return photo;
    }

    JsonObject answer(int i) {
        // Answers are read by index in the order they reached the backend.
        return backend.table("survey_answers").get(i).getAsJsonObject();
    }
}
