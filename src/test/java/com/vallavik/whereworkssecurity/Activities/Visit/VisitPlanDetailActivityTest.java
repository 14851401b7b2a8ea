/*
 * Checks a planned visit's detail screen: the shown title, place, creator, times, repeat and
 * attendees, plus editing and deleting agenda items online and offline. Each test plans one visit
 * and posts its agenda items straight to the backend. It then opens the details from the list, as
 * a user does, and waits until the screen's agenda matches the backend's. Offline changes are made
 * with the connection cut, and are checked to reach the backend only after the list is opened
 * online again.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.Backend;

import static com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivityTest.post;
import static com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VisitPlanDetailActivityTest extends StandInTest {

    @Test
    public void theDetailsShowAttendeesScheduleAndAgendaAndEditAndDeleteAnItem() throws IOException {
        signIn(EMAIL, PASSWORD);
        String visit = VisitPlanListActivityTest.plan("Site survey");
        // One item has member 593 responsible and the other none, so the empty mem_id case is
        // loaded too.
        post("process", "ADD_AGENDA", "visit_id", visit, "agenda_title", "Check the locks", "agenda_desc", "Check the locks", "mem_id", "593");
        post("process", "ADD_AGENDA", "visit_id", visit, "agenda_title", "Count the keys", "agenda_desc", "Count the keys", "mem_id", "");
        VisitPlanDetailActivity detail = open();
        TextView title = detail.findViewById(R.id.meetingTitle);
        // The details load after setup, so the title is waited for before the other fields are
        // read.
        waitUntil(() -> title.getText().toString().equals("Site survey"));
        assertEquals("City Clinic", ((TextView) detail.findViewById(R.id.doctorNameTV)).getText().toString());
        assertEquals("Field Agent", ((TextView) detail.findViewById(R.id.creatorName)).getText().toString());
        TextView from = detail.findViewById(R.id.from_TV_display);
        // The plan starts at 09:00, so the start shows that time with seconds.
        waitUntil(() -> from.getText().toString().endsWith(" 09:00:00"));
        // The plan has no schedule type, which shows as Never.
        assertEquals("Never", ((TextView) detail.findViewById(R.id.repeat_display)).getText().toString());
        RecyclerView attendees = detail.findViewById(R.id.attendeesMemberList);
        // Both planned attendees are listed.
        waitUntil(() -> attendees.getAdapter() != null && attendees.getAdapter().getItemCount() == 2);

        // edit the first item
        RecyclerView agenda = detail.findViewById(R.id.agendaList);
        row(agenda, 0).findViewById(R.id.edit_agenda).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.agendaET)).setText("Check every lock");
        // An always-true wait between typing and Add, as elsewhere in these tests.
        waitUntil(() -> true);
        edit.findViewById(R.id.addBtn).performClick();
        // the screen goes back to the list once the stand-in has stored the edit
        waitUntil(detail::isFinishing);
        // Finishing starts the list screen.
        assertEquals(VisitPlanListActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("Check every lock", backend.table("agendas").get(0).getAsJsonObject().get("agenda_title").getAsString());

        // delete the second; a refused delete keeps the row
        VisitPlanDetailActivity again = open();
        RecyclerView items = again.findViewById(R.id.agendaList);
        // Deleting the second row removes it from both the screen and the backend.
        delete(items, 1);
        waitUntil(() -> items.getAdapter().getItemCount() == 1);
        assertEquals(1, backend.table("agendas").size());
        assertEquals("Check every lock", ((TextView) row(items, 0).findViewById(R.id.agendaTitle)).getText().toString());
        // From here the backend refuses DELETE_AGENDA with status 0 and a message.
        backend.on("DELETE_AGENDA", (b, f, t) -> Backend.reply("0", "Agenda has notes"));
        delete(items, 0);
        // The refusal's message is shown in a dialog.
        waitUntil(() -> lastDialogMessage().equals("Agenda has notes"));
        // A refused delete leaves the row count as it was.
        assertEquals(1, items.getAdapter().getItemCount());
    }

    @Test
    public void anItemEditedAndOneDeletedOfflineAreSentWhenOnlineAgain() throws IOException {
        signIn(EMAIL, PASSWORD);
        String visit = VisitPlanListActivityTest.plan("Site survey");
        post("process", "ADD_AGENDA", "visit_id", visit, "agenda_title", "Check the locks", "agenda_desc", "Check the locks", "mem_id", "");
        post("process", "ADD_AGENDA", "visit_id", visit, "agenda_title", "Count the keys", "agenda_desc", "Count the keys", "mem_id", "");
        // Opening once online lets the screen's replies be stored for the offline reads below.
        open();
        // offline, the screen reads what its five replies stored
        waitUntilAnswered();
        // Cuts the network before reopening, so the details come from what was stored.
        VisitPlanListActivityTest.online(false);
        VisitPlanDetailActivity detail = open();
        row(detail.findViewById(R.id.agendaList), 0).findViewById(R.id.edit_agenda).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.agendaET)).setText("Check every lock");
        ((Spinner) edit.findViewById(R.id.person_spinner)).setSelection(2, false);
        waitUntil(() -> true);
        edit.findViewById(R.id.addBtn).performClick();
        // A fresh details screen shows the offline edit, and its second row is then deleted
        // offline.
        RecyclerView items = open().findViewById(R.id.agendaList);
        delete(items, 1);
        // The row leaves the screen while the backend still holds both items.
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals(2, backend.table("agendas").size());

        VisitPlanListActivityTest.online(true);
        // Opening the list online sends the queued edit and delete.
        VisitPlanAddActivityTest.openList();
        // One item is left: the edited one, with its new title and responsible member.
        waitUntil(() -> backend.table("agendas").size() == 1);
        JsonObject agenda = backend.table("agendas").get(0).getAsJsonObject();
        assertEquals("Check every lock", agenda.get("agenda_title").getAsString());
        assertEquals("593", agenda.get("mem_id").getAsString());
    }

    /**
     * Requires exactly one visit on today's list, and returns only once the agenda list has as
     * many rows as the backend's agendas table.
     */
    VisitPlanDetailActivity open() {
        RecyclerView rows = VisitPlanAddActivityTest.openList().findViewById(R.id.planlist);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.eyeImageView).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        VisitPlanDetailActivity detail = Robolectric.buildActivity(VisitPlanDetailActivity.class, intent).setup().get();
        RecyclerView agenda = detail.findViewById(R.id.agendaList);
        waitUntil(() -> agenda.getAdapter() != null && agenda.getAdapter().getItemCount() == backend.table("agendas").size());
        return detail;
    }

    /**
     * Taps the row's delete icon and confirms with Yes in the dialog that opens.
     */
    static void delete(RecyclerView items, int i) {
        row(items, i).findViewById(R.id.delete_agenda).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
    }
}
