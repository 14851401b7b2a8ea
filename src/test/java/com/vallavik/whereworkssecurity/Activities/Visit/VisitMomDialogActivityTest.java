/*
 * Drives a visit's notes screen through its views and checks what lands in the backend's notes
 * table and stored files. The test plans a visit with one agenda item and reaches the notes from
 * the visit's details. It then sends a plain note, a note with an image, and an agenda note whose
 * image must survive the visit side picking another. Helpers type and send, answer the cropper's
 * launch with a temp file, and read row text and stored notes by index, so the order of sends
 * fixes each note's index.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivityTest.post;
import static com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the picked image is decoded for its preview, which the legacy graphics stand-ins can't do
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitMomDialogActivityTest extends StandInTest {

    @Test
    public void notesOnTheVisitAndOnAnAgendaItemWithAnImageShow() throws IOException {
        signIn(EMAIL, PASSWORD);
        String visit = VisitPlanListActivityTest.plan("Site survey");
        // The agenda item goes straight to the backend, assigned to member 593, so the agenda
        // spinner later offers it for picking.
        post("process", "ADD_AGENDA", "visit_id", visit, "agenda_title", "Check the locks", "agenda_desc", "Check the locks", "mem_id", "593");
        VisitMomDialogActivity notes = open(visit);
        RecyclerView visitNotes = notes.findViewById(R.id.visitCommentRecyclerViewList);
        // Row lookups below need an adapter, which is not yet set when setup returns.
        waitUntil(() -> visitNotes.getAdapter() != null);

        // An empty note is refused on the field itself; the error text is the only result, and the
        // note count stays at zero.
        send(notes, R.id.visitCommentET, "", R.id.visitSendBtn);
        assertEquals("Insert Comment", ((EditText) notes.findViewById(R.id.visitCommentET)).getError().toString());
        send(notes, R.id.visitCommentET, "Client asked for a second camera", R.id.visitSendBtn);
        waitUntil(() -> visitNotes.getAdapter().getItemCount() == 1);
        assertEquals("Client asked for a second camera", text(row(visitNotes, 0), R.id.visitComment));
        assertEquals("Field Agent", text(row(visitNotes, 0), R.id.comment_username));

        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // An 8 by 8 PNG gives real image bytes to upload; PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        byte[] png = image.toByteArray();
        attach(notes, R.id.visitAttachImage, png);
        send(notes, R.id.visitCommentET, "Photo of the gate", R.id.visitSendBtn);
        waitUntil(() -> visitNotes.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(visitNotes, 1).findViewById(R.id.attachmentTV).getVisibility());
        // The note's media_path must point under the backend's URL, and its last path segment is
        // the key of the stored file in backend.files.
        String media = note(1).get("media_path").getAsString();
        assertTrue(media.startsWith(backend.url()));
        // ISO-8859-1 maps each byte to one char, so equal strings mean byte-for-byte equal
        // uploads.
        assertEquals(new String(png, "ISO-8859-1"), new String(backend.files.get(media.substring(media.lastIndexOf('/') + 1)), "ISO-8859-1"));

        // an agenda item's note
        notes.findViewById(R.id.agendaBtn).performClick();
        // An always-true wait, used so the agenda side's setup gets a pass of waitUntil before its
        // fields are typed into.
        waitUntil(() -> true);
        send(notes, R.id.agendaComment, "Two locks replaced", R.id.agendaSend);
        // With no item chosen, the send stops at a toast and stores nothing.
        assertEquals("Select Agenda", ShadowToast.getTextOfLatestToast());
        Spinner agenda = notes.findViewById(R.id.agendaSpinner);
        // Picks position 1, the agenda item added above; false skips the spinner's animation.
        agenda.setSelection(1, false);
        waitUntil(() -> true);
        // the agenda's image stays its own when the visit's note picks another
        image.reset();
        // A 4 by 4 image gives bytes that differ from the 8 by 8 one, so the later check can tell
        // the two attachments apart.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        byte[] agendaPng = image.toByteArray();
        attach(notes, R.id.agendaAttachImage, agendaPng);
        // Switching to the visit side, attaching the larger image there and coming back checks
        // that each side keeps its own picked file.
        notes.findViewById(R.id.visitBtn).performClick();
        attach(notes, R.id.visitAttachImage, png);
        notes.findViewById(R.id.agendaBtn).performClick();
        send(notes, R.id.agendaComment, "Two locks replaced", R.id.agendaSend);
        // Three notes: the two visit notes and this agenda note.
        waitUntil(() -> backend.table("notes").size() == 3);
        // The agenda note carries the id of the only stored agenda.
        assertEquals(backend.table("agendas").get(0).getAsJsonObject().get("agenda_id").getAsString(), note(2).get("agenda_id").getAsString());
        String agendaMedia = note(2).get("media_path").getAsString();
        assertEquals(new String(agendaPng, "ISO-8859-1"), new String(backend.files.get(agendaMedia.substring(agendaMedia.lastIndexOf('/') + 1)), "ISO-8859-1"));
        // the agenda's notes reload, then show when the item is picked again
        waitUntil(() -> notes.ListAgenda != null && notes.ListAgenda.size() == 1);
        agenda.setSelection(1, false);
        RecyclerView agendaNotes = notes.findViewById(R.id.agendaCommentRecyclerViewList);
        waitUntil(() -> agendaNotes.getAdapter() != null && agendaNotes.getAdapter().getItemCount() == 1);
        assertEquals("Two locks replaced", text(row(agendaNotes, 0), R.id.visitComment));
    }

    /** Opens the notes from the visit's details, as a user does. */
    VisitMomDialogActivity open(String visit) {
        // Assumes exactly one visit on today's list; the eye icon on its row starts the details,
        // whose intent builds the detail screen.
        RecyclerView rows = VisitPlanAddActivityTest.openList().findViewById(R.id.planlist);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.eyeImageView).performClick();
        VisitPlanDetailActivity detail = Robolectric.buildActivity(VisitPlanDetailActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.meetingMOM).performClick();
        Intent intent = nextStarted(detail);
        // The notes intent must carry the visit's id, which the notes screen loads.
        assertEquals(visit, intent.getStringExtra("visit_id"));
        return Robolectric.buildActivity(VisitMomDialogActivity.class, intent).setup().get();
    }

    /**
     * Replaces the field's text before clicking, so an empty string tests the blank case.
     */
    static void send(Activity notes, int field, String text, int button) {
        ((EditText) notes.findViewById(field)).setText(text);
        notes.findViewById(button).performClick();
    }

    /** Picks an image through the cropper and hands the cropped file back. */
    static void attach(Activity notes, int button, byte[] image) throws IOException {
        // The click must come first so the next started activity is the cropper's; the temp file
        // then answers it as the crop_result_uri extra with RESULT_OK.
        notes.findViewById(button).performClick();
        File cropped = File.createTempFile("cropped", ".png");
        Files.write(cropped.toPath(), image);
        Intent crop = shadowOf(notes).getNextStartedActivity();
        shadowOf(notes).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_result_uri", Uri.fromFile(cropped)));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Indexes the backend's notes table in insertion order, so note(1) is the second note sent.
     */
    JsonObject note(int i) {
        return backend.table("notes").get(i).getAsJsonObject();
    }
}
