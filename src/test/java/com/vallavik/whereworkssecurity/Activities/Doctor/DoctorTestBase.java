package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.StandInTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Helpers of the doctor tests: stored doctors, clinics and timings, list rows, suggestions. */
public abstract class DoctorTestBase extends StandInTest {

    /**
     * Robolectric's spinner reports setSelection to its listener at once, before it has a selected
     * view; a device reports it on the next layout, as this setting makes it do. The doctor screens
     * colour the selected view in their listeners.
     */
    @Before
    public void spinnersSelectOnLayout() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Each test starts from its own doctors, without the one the visit screens are seeded with. */
    @Before
    public void noSeededDoctors() {
        backend.table("doctors").remove(0);
        assertEquals(0, backend.table("doctors").size());
    }

    protected String seedDoctor(String name, String mobile) {
        JsonObject d = new JsonObject();
        String id = backend.newId();
        d.addProperty("doctor_id", id);
        d.addProperty("org_id", "10");
        d.addProperty("doctor_name", name);
        d.addProperty("doctor_employee_id", "E-" + id);
        d.addProperty("grade_id", "1");
        d.addProperty("speciality_id", "2");
        d.addProperty("grade_title", "A");
        d.addProperty("speciality_title", "Dermatology");
        d.addProperty("contact_detail_id", backend.newId());
        d.addProperty("contact_email", "doc" + id + "@example.com");
        d.addProperty("contact_landline", "");
        d.addProperty("contact_mobile_1", mobile);
        d.addProperty("contact_mobile_2", "");
        backend.table("doctors").add(d);
        JsonObject q = new JsonObject();
        q.addProperty("doctor_id", id);
        q.addProperty("qualification_id", "1");
        backend.table("doctor_qualifications").add(q);
        return id;
    }

    protected String seedClinic(String doctorId, String name, String lat, String lon) {
        String id = seedLocation(name, lat, lon);
        JsonObject link = new JsonObject();
        link.addProperty("doctor_id", doctorId);
        link.addProperty("loc_id", id);
        backend.table("doctor_locations").add(link);
        return id;
    }

    /** An organisation location, as the location screens store it. */
    protected String seedLocation(String name, String lat, String lon) {
        JsonObject loc = new JsonObject();
        String id = backend.newId();
        loc.addProperty("loc_id", id);
        loc.addProperty("org_id", "10");
        loc.addProperty("loctext", name);
        loc.addProperty("locdesc", name + " Road");
        loc.addProperty("loctype", "2");
        loc.addProperty("loclat", lat);
        loc.addProperty("loclon", lon);
        for (String k : new String[]{"sub_id", "mem_id", "team_id", "locsdt", "locudt", "loc_city", "loc_area", "f_key"}) {
            loc.addProperty(k, "");
        }
        loc.addProperty("f_type", "doctor");
        backend.table("locations").add(loc);
        return id;
    }

    protected String seedTiming(String doctorId, String locId, String from, String to) {
        JsonObject t = new JsonObject();
        String id = backend.newId();
        t.addProperty("timing_id", id);
        t.addProperty("doctor_id", doctorId);
        t.addProperty("loc_id", locId);
        t.addProperty("timing_loc_details", "Room 4");
        t.addProperty("timing_mon", "1");
        t.addProperty("timing_tue", "0");
        t.addProperty("timing_wed", "1");
        t.addProperty("morning_from", from);
        t.addProperty("morning_to", to);
        backend.table("doctor_timings").add(t);
        return id;
    }

    /** The view with the given id in row i of a laid-out list. */
    protected static <T extends View> T row(RecyclerView list, int i, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(i).findViewById(id);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a suggestion field and taps the first suggestion, as in its drop-down. */
    protected static void pick(AutoCompleteTextView field, String typed) {
        waitUntil(() -> field.getAdapter() != null);
        field.setText(typed);
        waitUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
                && ((Filterable) field.getAdapter()).getFilter().convertResultToString(field.getAdapter().getItem(0))
                .toString().toLowerCase().startsWith(typed.toLowerCase()));
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    /** Picks a time in the time picker the field opens. */
    protected static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks the named boxes of the dialog the field opens and taps its Add button. */
    protected static void tick(View field, int addButton, int... boxes) {
        field.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        for (int box : boxes) {
            ((CheckBox) d.findViewById(box)).setChecked(true);
        }
        d.findViewById(addButton).performClick();
    }

    /** Lays the screen out, as the next frame would; a spinner reports its first selection then. */
    protected static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    protected static void idle() {
        waitUntil(() -> true);
    }

    protected static android.app.Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
