/*
 * Drives the doctor list screen against the backend tables that DoctorTestBase seeds: searching
 * and deleting a doctor, a delete the server refuses, and a doctor's details, practice timings and
 * clinic map. Each test signs in, seeds rows, builds DoctorActivity and polls with waitUntil until
 * the list's adapter reports the expected count, because count() gives -1 while there is no
 * adapter and the rows are not there when setup() returns. Row views are reached through row(),
 * which lays the RecyclerView out first so that its children exist.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.vallavik.whereworkssecurity.Activities.General.MainActivity;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorActivityTest extends DoctorTestBase {

    @Test
    public void theListIsSearchedAndADoctorDeleted() {
        signIn(EMAIL, PASSWORD);
        seedDoctor("Ali Raza", "03001234567");
        seedDoctor("Sara Khan", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records an Intent under Robolectric, so the test checks its target class
        // and then builds DoctorActivity itself.
        main.findViewById(R.id.doctorsBtn).performClick();
        assertEquals(DoctorActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.doctorlist);
        // Both seeded doctors are listed before any filter is applied.
        waitUntil(() -> count(list) == 2);
        doctors.findViewById(R.id.searchLayoutToolbar).performClick();
        ((SearchView) doctors.findViewById(R.id.mSearch)).setQuery("sar", false);
        waitUntil(() -> count(list) == 1);
        assertEquals("Sara Khan", text(row(list, 0, R.id.doctor_name).getRootView(), R.id.doctor_name));

        row(list, 0, R.id.delete_doctor).performClick();
        Dialog sheet = latestDialog();
        // The confirmation sheet shows the doctor's name followed by " ?".
        assertEquals("Sara Khan ?", text(sheet.findViewById(R.id.messageNameTV), R.id.messageNameTV));
        // Earlier Intents are dropped so that the nextStarted check below sees only what the
        // screen starts after the delete.
        shadowOf(doctors).clearNextStartedActivities();
        sheet.findViewById(R.id.settingBtn).performClick();
        // The wait ends only when the row has left the table and the screen has started another
        // activity.
        waitUntil(() -> backend.table("doctors").size() == 1 && nextStarted(doctors) != null);
        assertEquals("Ali Raza", backend.table("doctors").get(0).getAsJsonObject().get("doctor_name").getAsString());

        // A newly built list reloads from the backend, so it shows the deletion and not a cached
        // row.
        DoctorActivity again = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.doctorlist);
        waitUntil(() -> count(after) == 1);
        assertEquals("Ali Raza", text(row(after, 0, R.id.doctor_name).getRootView(), R.id.doctor_name));
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndKeepsTheDoctor() {
        signIn(EMAIL, PASSWORD);
        seedDoctor("Ali Raza", "");
        // Replaces the DELETE_DOCTOR handler with a reply of "0" and a message, so the screen must
        // show that message and keep the row.
        backend.on("DELETE_DOCTOR", (b, f, t) -> Backend.reply("0", "Doctor has visits planned"));
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.doctorlist);
        waitUntil(() -> count(list) == 1);
        row(list, 0, R.id.delete_doctor).performClick();
        latestDialog().findViewById(R.id.settingBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Doctor has visits planned"));
        assertEquals(1, backend.table("doctors").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDoctorsDetailsShowQualificationsTimingsAndTheClinicOnTheMapAndCallTheNumber() throws Exception {
        signIn(EMAIL, PASSWORD);
        String id = seedDoctor("Ali Raza", "03001234567");
        // seedTiming marks Monday and Wednesday with "1" and Tuesday with "0", and sets a morning
        // shift from "9:0" to "13:30".
        seedTiming(id, seedClinic(id, "City Clinic", "31.5204", "74.3587"), "9:0", "13:30");
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.doctorlist);
        waitUntil(() -> count(list) == 1);

        row(list, 0, R.id.view_doctor).performClick();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ali Raza", ((TextView) details.findViewById(R.id.doctor_name_TV)).getText().toString());
        assertEquals("Dermatology", ((TextView) details.findViewById(R.id.speciality_TV)).getText().toString());
        ListView qualifications = details.findViewById(R.id.qualificationList);
        // The seeded qualification_id "1" must show with the title "MBBS".
        assertEquals("MBBS", ((DoctorModel) qualifications.getAdapter().getItem(0)).q_title);
        // Tapping the number starts ACTION_DIAL with a tel: URI built from contact_mobile_1, which
        // opens the dialer without placing a call.
        details.findViewById(R.id.doctor_phone_number2_TV).performClick();
        Intent dial = shadowOf(doctors).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03001234567", dial.getData().toString());

        details.findViewById(R.id.practiceTimingLayout).performClick();
        RecyclerView timings = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.practiceTimeRecycler);
        // The address joins the clinic's locdesc "City Clinic Road" and the timing's "Room 4" with
        // ", ".
        assertEquals("City Clinic Road, Room 4", ((TextView) row(timings, 0, R.id.address)).getText().toString());
        // The times appear exactly as stored, so "9:0" stays unpadded.
        assertEquals("Morning: (9:0 To 13:30)", ((TextView) row(timings, 0, R.id.wednesdayFromtimings)).getText().toString());
        // timing_tue is "0", so Tuesday's view is hidden.
        assertEquals(View.GONE, row(timings, 0, R.id.tuesday).getVisibility());

        shadowOf(doctors).clearNextStartedActivities();
        row(list, 0, R.id.doctor_locations).performClick();
        waitUntil(() -> shadowOf(doctors).peekNextStartedActivity() != null);
        // The map screen is built from the Intent the list started, so it receives whatever extras
        // the list put into it.
        DoctorVisitMapDialog map = Robolectric.buildActivity(DoctorVisitMapDialog.class,
                shadowOf(doctors).getNextStartedActivity()).setup().get();
        assertEquals("Ali Raza Location", ((TextView) map.findViewById(R.id.hraddaad)).getText().toString());
        // A one-element array holds the map, because the lambda cannot assign a local variable.
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> shown[0] = m);
        waitUntil(() -> shown[0] != null);
        // The screen's markers are read through GoogleMap's declared "markers" field, and the
        // first one is the seeded clinic.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        MarkerOptions clinic = ((List<MarkerOptions>) markers.get(shown[0])).get(0);
        assertEquals("City Clinic", clinic.getTitle());
        // The latitude is parsed from the seeded string "31.5204" and compared within 1e-6.
        assertEquals(31.5204, clinic.getPosition().latitude, 1e-6);
    }
}
