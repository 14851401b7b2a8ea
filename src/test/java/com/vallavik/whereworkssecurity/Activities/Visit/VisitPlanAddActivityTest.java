/*
 * Walks the visit planner's steps through its views and checks the stored visit, attendees and
 * agenda in the backend. The first test fills the people step, marks a lead, and picks a doctor's
 * clinic for today. It then adds one agenda item with a responsible member and finds the plan on
 * the list. The second test checks each step's refusals, from no attendees to an end before the
 * start. Shared helpers fill the first step through the people dialog, set a clock through its
 * picker and open the list with the device clock set to now; the other visit test classes reuse
 * openList.
 */
package com.vallavik.whereworkssecurity.Activities.Visit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VisitPlanAddActivityTest extends StandInTest {
    /**
     * Formatted once when the class loads, in the default time zone, and compared with the dates
     * the screens store.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void planningAVisitStoresAttendeesPlaceTimeAndAgendaAndListsIt() {
        signIn(EMAIL, PASSWORD);
        VisitPlanAddActivity add = Robolectric.buildActivity(VisitPlanAddActivity.class).setup().get();
        // Both named members are picked, so the visit later stores two attendees.
        firstStep(add, "Quarterly audit", "Field Agent", "Omar Patrol");
        // Omar leads
        Spinner leads = add.findViewById(R.id.teamLead_spinner);
        ((CheckBox) leads.getAdapter().getView(2, null, leads).findViewById(R.id.checkbox)).setChecked(true);
        // The lead box is checked on the view the adapter returns for position 2; mem_type 1 on
        // member 593 below shows the mark reached the plan.
        add.findViewById(R.id.nextBtn).performClick();

        // a doctor's clinic, on today
        waitUntil(() -> add.findViewById(R.id.doctorRB) != null);
        // Doctor mode shows the doctor and place spinners, which fill after the click, hence the
        // waits on their counts.
        add.findViewById(R.id.doctorRB).performClick();
        Spinner doctors = add.findViewById(R.id.doctor_spinner);
        waitUntil(() -> doctors.getCount() == 2);
        doctors.setSelection(1, false);
        Spinner places = add.findViewById(R.id.location_spinner);
        // The places follow the picked doctor, so they are waited for only after that selection,
        // with City Clinic at position 1.
        waitUntil(() -> places.getCount() == 2 && places.getItemAtPosition(1).equals("City Clinic"));
        places.setSelection(1, false);
        // The date pickers are opened but left as they are; the stored start is today at midnight,
        // as checked below.
        add.findViewById(R.id.calenderFrom).performClick();
        add.findViewById(R.id.calenderTo).performClick();
        ((CheckBox) add.findViewById(R.id.onDaysCB)).setChecked(true);
        waitUntil(() -> true);
        add.findViewById(R.id.nextBtn).performClick();
        // Next stores the visit; the backend holds it once the request has been answered.
        waitUntil(() -> backend.table("visits").size() == 1);
        JsonObject visit = backend.table("visits").get(0).getAsJsonObject();
        assertEquals("Quarterly audit", visit.get("visit_title").getAsString());
        // The place chosen at position 1 is stored by its id.
        assertEquals("811", visit.get("loc_id").getAsString());
        assertEquals(TODAY + " 00:00:00", visit.get("from_dtm").getAsString());
        assertEquals(2, backend.table("visit_attendees").size());
        // The lead flag splits the attendees: the lead gets mem_type 1, the other member 0.
        assertEquals("0", attendee("501").get("mem_type").getAsString());
        assertEquals("1", attendee("593").get("mem_type").getAsString());

        // the agenda step asks for the first item with its responsible person
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agendaET) != null);
        // The agenda dialog opens only after the visit is stored, which is why it is waited for by
        // its field.
        Dialog agendaDialog = ShadowDialog.getLatestDialog();
        ((EditText) agendaDialog.findViewById(R.id.agendaET)).setText("Check the fire exits");
        Spinner responsible = agendaDialog.findViewById(R.id.person_spinner);
        // Position 2 of the responsible list ends up stored as member 593.
        waitUntil(() -> responsible.getCount() == 3);
        responsible.setSelection(2, false);
        waitUntil(() -> true);
        agendaDialog.findViewById(R.id.addBtn).performClick();
        RecyclerView agenda = add.findViewById(R.id.agendalist);
        waitUntil(() -> agenda.getAdapter() != null && agenda.getAdapter().getItemCount() == 1);
        JsonObject item = backend.table("agendas").get(0).getAsJsonObject();
        assertEquals("Check the fire exits", item.get("agenda_title").getAsString());
        assertEquals("593", item.get("mem_id").getAsString());

        add.findViewById(R.id.nextBtn).performClick();
        // The last Next leaves for the list screen.
        assertEquals(VisitPlanListActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        VisitPlanListActivity list = openList();
        RecyclerView plans = list.findViewById(R.id.planlist);
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 1);
        // Measuring and laying out gives the list its child views, which exist only after layout.
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        assertEquals("Quarterly audit", ((TextView) plans.getChildAt(0).findViewById(R.id.meetingTitleTV)).getText().toString());
        // The list row shows the place in parentheses.
        assertEquals("( City Clinic )", ((TextView) plans.getChildAt(0).findViewById(R.id.doctorNameTV)).getText().toString());
    }

    @Test
    public void aPlanNeedsAttendeesAPlaceAndAnEndAfterItsStart() throws IOException {
        signIn(EMAIL, PASSWORD);
        // a place stored with a customer's locations
        VisitPlanListActivityTest.post("process", "LOC_PROC_SET_LOC_BY_MEMID", "org_id", "10", "f_type", "ENTITY", "f_key", "1",
                "lat", "31.5497", "lon", "74.3436", "loctext", "Head office", "locdesc", "Main gate");
        VisitPlanAddActivity add = Robolectric.buildActivity(VisitPlanAddActivity.class).setup().get();
        firstStep(add, "Night round");
        add.findViewById(R.id.nextBtn).performClick();
        // With no person picked, Next stops on the person field's error.
        assertEquals("Kindly add persons", ((TextView) add.findViewById(R.id.person_TV)).getError().toString());
        // Refilling the first step with one member lets the step pass.
        firstStep(add, "Night round", "Field Agent");
        add.findViewById(R.id.nextBtn).performClick();

        waitUntil(() -> add.findViewById(R.id.calenderTo) != null);
        Spinner places = add.findViewById(R.id.location_spinner);
        waitUntil(() -> places.getCount() == 2);
        add.findViewById(R.id.calenderTo).performClick();
        // The end date can't be picked before the start date; a dialog says so.
        assertEquals("Kindly select from date first", lastDialogMessage());
        add.findViewById(R.id.calenderFrom).performClick();
        add.findViewById(R.id.calenderTo).performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Once a start is picked, the end picker's minimum date is today, the start's day.
        assertEquals(TODAY, new SimpleDateFormat("yyyy-MM-dd").format(new Date(to.getDatePicker().getMinDate())));
        // The end at 10 comes before the start at 14 on the same day.
        time(add, R.id.clockFrom, 14);
        time(add, R.id.clockTo, 10);

        add.findViewById(R.id.nextBtn).performClick();
        // The place is checked before the times, so this message comes first.
        waitUntil(() -> lastDialogMessage().equals("Kindly choose the place of the visit"));
        places.setSelection(1, false);
        waitUntil(() -> true);
        add.findViewById(R.id.nextBtn).performClick();
        // With a place picked, the time check runs, the end before the start is refused and no
        // visit is stored.
        waitUntil(() -> lastDialogMessage().equals("The visit can't end before it starts"));
        assertEquals(0, backend.table("visits").size());
    }

    /**
     * Opens the clock, sets the given hour with minute 0 and confirms with the positive button, as
     * a user would.
     */
    static void time(Activity add, int clock, int hour) {
        add.findViewById(clock).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the visit list; its calendar starts on the device clock's day, so that clock reads today. */
    static VisitPlanListActivity openList() {
        // Set on every call, so each opened list sits on the day the test runs.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        return Robolectric.buildActivity(VisitPlanListActivity.class).setup().get();
    }

    /** Fills the first step in people mode, picking the named members in the people dialog. */
    static void firstStep(Activity add, String title, String... people) {
        // The step's views may not be there when the activity returns, so the title field is
        // waited for.
        waitUntil(() -> add.findViewById(R.id.title_ET) != null);
        ((EditText) add.findViewById(R.id.title_ET)).setText(title);
        ((EditText) add.findViewById(R.id.description_ET)).setText("Walk the site with the client");
        add.findViewById(R.id.peopleRB).performClick();
        add.findViewById(R.id.person_TV).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView search = dialog.findViewById(R.id.InstituteET);
        waitUntil(() -> search.getAdapter() != null);
        // A throwaway ListView over the search field's adapter lets the test read the items and
        // pass a parent view to the item listener.
        ListView choices = new ListView(add);
        choices.setAdapter(search.getAdapter());
        for (String name : people) {
            for (int i = 0; i < choices.getCount(); i++) {
                if (choices.getItemAtPosition(i).toString().equals(name)) {
                    // Calls the listener directly with the match as both position and id; a name
                    // matching no item picks nothing, and an empty people list picks no one.
                    search.getOnItemClickListener().onItemClick(choices, null, i, i);
                }
            }
        }
        // Confirms the picks into the person field.
        dialog.findViewById(R.id.addBtn).performClick();
    }

    /**
     * Linear search of the attendees table; returns null when the member has no row, so a caller
     * reading a field then fails with a NullPointerException.
     */
    JsonObject attendee(String memId) {
        for (int i = 0; i < backend.table("visit_attendees").size(); i++) {
            JsonObject a = backend.table("visit_attendees").get(i).getAsJsonObject();
            if (a.get("mem_id").getAsString().equals(memId)) {
                return a;
            }
        }
        return null;
    }
}
