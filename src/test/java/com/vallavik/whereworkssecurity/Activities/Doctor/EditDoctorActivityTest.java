/*
 * Tests the doctor edit screen that opens from the list's edit action: changing details and
 * qualifications, adding and deleting clinics and timings, and saving while offline so that
 * DoctorActivity sends the change when it next opens with a network. Most tests seed one doctor
 * with one clinic and one timing, then build EditDoctorActivity from the Intent the list started.
 * Going offline sets the shadow connectivity manager's active network to null, and the saved
 * NetworkInfo is put back to go online again. confirm() answers whichever shown dialog is foremost
 * and holds the given button.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Fragments.EditLocationFragment;
import com.vallavik.whereworkssecurity.Fragments.EditTimingFragment;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditDoctorActivityTest extends DoctorTestBase {

    /**
     * tapEditOfSeededDoctor sets these ids, and later assertions compare backend rows against
     * them.
     */
    private String doctorId, clinicId, timingId;

    /** Signs in, seeds a doctor with a clinic and a timing, and taps the doctor's edit action. */
    private DoctorActivity tapEditOfSeededDoctor() {
        signIn(EMAIL, PASSWORD);
        doctorId = seedDoctor("Ali Raza", "03001234567");
        clinicId = seedClinic(doctorId, "City Clinic", "31.5204", "74.3587");
        timingId = seedTiming(doctorId, clinicId, "9:0", "13:30");
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.doctorlist);
        waitUntil(() -> count(list) == 1);
        // the offline edit screen reads what the list stores from its replies
        waitUntilAnswered();
        // The tap only records an Intent, so each caller builds the edit screen from
        // nextStarted(doctors).
        row(list, 0, R.id.edit_doctor).performClick();
        return doctors;
    }

    private EditDoctorActivity openEditScreen() {
        DoctorActivity doctors = tapEditOfSeededDoctor();
        EditDoctorActivity edit = Robolectric.buildActivity(EditDoctorActivity.class, nextStarted(doctors)).setup().get();
        // The name field is filled after setup() returns, so the test waits for "Ali Raza" before
        // it goes on.
        waitUntil(() -> text(edit.getWindow().getDecorView(), R.id.name_ET).equals("Ali Raza"));
        return edit;
    }

    /** Taps the button on the dialog in front that has it. */
    private static void confirm(int button) {
        // The dialog may appear only after queued work has run, so the lookup is repeated until it
        // succeeds.
        waitUntil(() -> shownWith(button) != null);
        shownWith(button).findViewById(button).performClick();
    }

    private static Dialog shownWith(int button) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog back. It skips dialogs that are no longer showing
        // but still listed, so that when an old and a current dialog both hold yesBtn, the current
        // one is chosen. It returns null if none matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(button) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    @Test
    public void theDetailsAreChangedAndAQualificationRemovedAndAnotherAdded() {
        EditDoctorActivity edit = openEditScreen();
        ((EditText) edit.findViewById(R.id.name_ET)).setText("Ali Raza Khan");
        edit.findViewById(R.id.qualification_ET).performClick();
        AlertDialog qualifications = ShadowAlertDialog.getLatestAlertDialog();
        ListView chosen = qualifications.findViewById(R.id.recycler);
        // The list holds the one qualification that seedDoctor stored.
        assertEquals(1, chosen.getAdapter().getCount());
        chosen.getAdapter().getView(0, null, chosen).performClick();
        waitUntil(() -> chosen.getAdapter().getCount() == 0);
        // Removing a qualification reaches the backend at once, before the screen's Next is
        // tapped.
        assertEquals(0, backend.table("doctor_qualifications").size());
        // pick() waits for a suggestion that starts with "md" (case is ignored) and taps the first
        // one.
        pick(qualifications.findViewById(R.id.InstituteET), "MD");
        qualifications.findViewById(R.id.addBtn).performClick();
        edit.findViewById(R.id.nextBtn).performClick();
        // The doctor row is checked only after the location step appears, by which time the
        // details have been saved.
        waitUntil(() -> edit.getFragmentManager().findFragmentById(R.id.doctor_fragment_place) instanceof EditLocationFragment);
        JsonObject doctor = backend.table("doctors").get(0).getAsJsonObject();
        assertEquals("Ali Raza Khan", doctor.get("doctor_name").getAsString());
        // The mobile number was not changed and must come back as it was seeded.
        assertEquals("03001234567", doctor.get("contact_mobile_1").getAsString());
        // The "MD" suggestion is stored as qualification_id "2".
        assertEquals("2", backend.table("doctor_qualifications").get(0).getAsJsonObject().get("qualification_id").getAsString());
    }

    @Test
    public void aClinicIsAddedATimingChangedAndDeletedAndAClinicDeleted() {
        // This organisation location is not yet linked to the doctor, and pick() finds it by
        // typing "Mall".
        String mallRoad = seedLocation("Mall Road Clinic", "31.5497", "74.3436");
        EditDoctorActivity edit = openEditScreen();
        edit.findViewById(R.id.editlocationLayoutBtn).performClick();
        waitUntil(() -> edit.getFragmentManager().findFragmentById(R.id.doctor_fragment_place) instanceof EditLocationFragment);
        // Answering yes leads to the add form used by the next steps.
        confirm(R.id.yesBtn);
        edit.findViewById(R.id.down).performClick();
        pick(edit.findViewById(R.id.locationName_RT), "Mall");
        edit.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> backend.table("doctor_locations").size() == 2);
        // The new link is appended after the seeded clinic, at index 1, and carries the Mall Road
        // location's id.
        assertEquals(mallRoad, backend.table("doctor_locations").get(1).getAsJsonObject().get("loc_id").getAsString());

        confirm(R.id.close);
        waitUntil(() -> edit.getFragmentManager().findFragmentById(R.id.doctor_fragment_place) instanceof EditTimingFragment);
        // Answering no opens the form for changing an existing timing, whose clinic spinner is
        // filled next.
        confirm(R.id.noBtn);
        Spinner clinics = edit.findViewById(R.id.clinics);
        waitUntil(() -> clinics.getCount() == 1);
        edit.findViewById(R.id.timingdown).performClick();
        // The layout pass lets the spinner report its first selection, which fills the timing
        // fields, so "13:30" is present only after it.
        layout(edit);
        EditText morningTo = edit.findViewById(R.id.morningTo_tv);
        assertEquals("13:30", morningTo.getText().toString());
        // 8:00 is earlier than the seeded start of 9:0, so saving is refused with the message
        // checked below.
        pickTime(morningTo, 8, 0);
        edit.findViewById(R.id.timingSaveBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("End time must be after start time"));
        // 12:00 is later than 9:00, so the save goes through and is stored zero-padded as "12:00".
        pickTime(morningTo, 12, 0);
        edit.findViewById(R.id.timingSaveBtn).performClick();
        waitUntil(() -> backend.find("doctor_timings", "timing_id", timingId).get("morning_to").getAsString().equals("12:00"));

        confirm(R.id.noBtn);
        ListView timings = edit.findViewById(R.id.timinglist);
        waitUntil(() -> timings.getAdapter() != null && timings.getAdapter().getCount() == 1);
        // The row view is taken from the adapter directly, and its delete button is clicked
        // without the list being laid out.
        timings.getAdapter().getView(0, null, timings).findViewById(R.id.delete).performClick();
        confirm(R.id.yesBtn);
        waitUntil(() -> backend.table("doctor_timings").size() == 0);

        // Deleting the timing starts the edit screen again, and the test builds that new instance
        // from its Intent.
        EditDoctorActivity again = Robolectric.buildActivity(EditDoctorActivity.class, nextStarted(edit)).setup().get();
        again.findViewById(R.id.editlocationLayoutBtn).performClick();
        // Queued work runs before the dialog is looked up.
        idle();
        confirm(R.id.noBtn);
        ListView clinicsToDelete = again.findViewById(R.id.locationDeleteListview);
        // Both linked clinics are listed. The first is the seeded City Clinic, so deleting it
        // leaves only Mall Road.
        waitUntil(() -> clinicsToDelete.getAdapter() != null && clinicsToDelete.getAdapter().getCount() == 2);
        clinicsToDelete.getAdapter().getView(0, null, clinicsToDelete).findViewById(R.id.delete).performClick();
        confirm(R.id.yesBtn);
        waitUntil(() -> backend.table("doctor_locations").size() == 1);
        assertEquals(mallRoad, backend.table("doctor_locations").get(0).getAsJsonObject().get("loc_id").getAsString());
    }

    @Test
    public void aTimingLoadedOnlineCanBeOpenedForEditingOffline() {
        DoctorActivity doctors = tapEditOfSeededDoctor();

        // The network is turned off before the edit screen is built, so the screen loads the
        // timing from what the list stored earlier, not from the server.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EditDoctorActivity edit = Robolectric.buildActivity(EditDoctorActivity.class, nextStarted(doctors)).setup().get();
        edit.findViewById(R.id.edittimingLayoutBtn).performClick();
        confirm(R.id.noBtn);
        edit.findViewById(R.id.timingdown).performClick();
        layout(edit);
        // An empty message means no error dialog opened while the timing form was loading offline.
        assertEquals("", lastDialogMessage());
        assertTrue(edit.findViewById(R.id.morningTo_tv).isShown());
        assertEquals("13:30", text(edit.getWindow().getDecorView(), R.id.morningTo_tv));
    }

    @Test
    public void anEditMadeOfflineIsSentWhenTheDoctorsListOpensOnline() {
        signIn(EMAIL, PASSWORD);
        seedDoctor("Ali Raza", "03001234567");
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.doctorlist);
        waitUntil(() -> count(list) == 1);
        // the offline edit screen reads what the list stores from its replies
        waitUntilAnswered();
        row(list, 0, R.id.edit_doctor).performClick();

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so the test can restore the same network later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        EditDoctorActivity edit = Robolectric.buildActivity(EditDoctorActivity.class, nextStarted(doctors)).setup().get();
        EditText name = edit.findViewById(R.id.name_ET);
        assertEquals("Ali Raza", name.getText().toString());
        name.setText("Ali Raza Khan");
        edit.findViewById(R.id.nextBtn).performClick();
        // Offline, the edit is kept locally: a toast confirms it, and the backend still has the
        // old name.
        assertEquals("Added to local db", ShadowToast.getTextOfLatestToast());
        assertEquals("Ali Raza", backend.table("doctors").get(0).getAsJsonObject().get("doctor_name").getAsString());

        network.setActiveNetworkInfo(online);
        // Opening the list with the network back sends the pending edit, and the wait ends once
        // the backend holds the new name.
        Robolectric.buildActivity(DoctorActivity.class).setup();
        waitUntil(() -> backend.table("doctors").get(0).getAsJsonObject().get("doctor_name").getAsString().equals("Ali Raza Khan"));
    }

    @Test
    public void aTimingEditedOfflineIsSentForItsOwnClinicWhenTheDoctorsListOpensOnline() {
        DoctorActivity doctors = tapEditOfSeededDoctor();

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EditDoctorActivity edit = Robolectric.buildActivity(EditDoctorActivity.class, nextStarted(doctors)).setup().get();
        edit.findViewById(R.id.edittimingLayoutBtn).performClick();
        confirm(R.id.noBtn);
        edit.findViewById(R.id.timingdown).performClick();
        layout(edit);
        ((EditText) edit.findViewById(R.id.timing_name_ET)).setText("Front Desk");
        edit.findViewById(R.id.timingSaveBtn).performClick();
        assertEquals("Timing Updated", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildActivity(DoctorActivity.class).setup();
        waitUntil(() -> Backend.str(backend.find("doctor_timings", "timing_id", timingId), "poc_name").equals("Front Desk"));
        // The sent change must still point at the seeded clinic, not at some other location.
        assertEquals(clinicId, backend.find("doctor_timings", "timing_id", timingId).get("loc_id").getAsString());
    }

    @Test
    public void aTimingFilledInOnlineAndAddedOfflineIsSentForItsOwnClinicWhenTheDoctorsListOpensOnline() {
        EditDoctorActivity edit = openEditScreen();
        edit.findViewById(R.id.edittimingLayoutBtn).performClick();
        // Answering yes opens the form for adding a timing, and its clinic spinner lists the
        // doctor's single clinic.
        confirm(R.id.yesBtn);
        Spinner clinics = edit.findViewById(R.id.addclinics);
        waitUntil(() -> clinics.getCount() == 1);
        edit.findViewById(R.id.timingdown).performClick();
        layout(edit);
        // Monday and the morning shift are ticked while online, so the form is complete before the
        // network goes down.
        tick(edit.findViewById(R.id.days_tv), R.id.addDays, R.id.mondayCB);
        tick(edit.findViewById(R.id.shift_tv), R.id.addShifts, R.id.morningCB);

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        edit.findViewById(R.id.timingSaveBtn).performClick();
        assertEquals("Timing Added", ShadowToast.getTextOfLatestToast());
        // The offline save is only queued, so the backend still has just the seeded timing.
        assertEquals(1, backend.table("doctor_timings").size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        Robolectric.buildActivity(DoctorActivity.class).setup();
        waitUntil(() -> backend.table("doctor_timings").size() == 2);
        // The queued timing is added after the seeded one and is tied to the clinic chosen in the
        // form while online.
        assertEquals(clinicId, backend.table("doctor_timings").get(1).getAsJsonObject().get("loc_id").getAsString());
    }
}
