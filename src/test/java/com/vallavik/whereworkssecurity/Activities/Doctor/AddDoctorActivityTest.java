/*
 * Exercises the doctor add screen as three steps in one activity, each a fragment in
 * doctor_fragment_place: doctor details with qualifications, then clinic locations, then timings.
 * Each step's save is checked directly in the backend tables. The first test follows the whole
 * path and ends on the doctor list. The second checks the detail step's field errors and a refused
 * ADD_DOCTOR call. openAddScreen handles sign-in and navigation and waits for the spinners, since
 * the first step's selections depend on their loaded lists.
 */
package com.vallavik.whereworkssecurity.Activities.Doctor;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.vallavik.whereworkssecurity.Fragments.LocationFragment;
import com.vallavik.whereworkssecurity.Fragments.TimingFragment;
import com.vallavik.whereworkssecurity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddDoctorActivityTest extends DoctorTestBase {

    /**
     * Waits until both spinners hold four entries; setSelection by index only means something once
     * the lists have loaded.
     */
    private AddDoctorActivity openAddScreen() {
        signIn(EMAIL, PASSWORD);
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        doctors.findViewById(R.id.addBtn).performClick();
        AddDoctorActivity add = Robolectric.buildActivity(AddDoctorActivity.class, nextStarted(doctors)).setup().get();
        Spinner grades = add.findViewById(R.id.grading_spinner);
        Spinner specialities = add.findViewById(R.id.speciality_spinner);
        waitUntil(() -> grades.getCount() == 4 && specialities.getCount() == 4);
        return add;
    }

    private static void type(AddDoctorActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    @Test
    public void aDoctorIsAddedWithQualificationsAClinicAndTimingsAndShowsInTheList() {
        // Keeps the seeded location's id so the clinic and timing rows can be checked against it.
        String mallRoad = seedLocation("Mall Road Clinic", "31.5497", "74.3436");
        AddDoctorActivity add = openAddScreen();
        type(add, R.id.name_ET, "Dr. Hina Aslam");
        type(add, R.id.id_ET, "E-77");
        type(add, R.id.email_ET, "hina@example.com");
        type(add, R.id.mobileP_ET, "03211234567");
        type(add, R.id.mobileO_ET, "03331234567");
        ((Spinner) add.findViewById(R.id.speciality_spinner)).setSelection(2);
        ((Spinner) add.findViewById(R.id.grading_spinner)).setSelection(1);
        layout(add);
        add.findViewById(R.id.qualification_ET).performClick();
        // Picking two suggestions stores qualification ids 1 and 3, and the field then shows the
        // first name followed by "& others".
        AlertDialog qualifications = ShadowAlertDialog.getLatestAlertDialog();
        AutoCompleteTextView institute = qualifications.findViewById(R.id.InstituteET);
        pick(institute, "MB");
        pick(institute, "FC");
        qualifications.findViewById(R.id.addBtn).performClick();
        assertEquals("MBBS & others", ((EditText) add.findViewById(R.id.qualification_ET)).getText().toString());
        // Next saves the doctor and swaps in LocationFragment; the spinner indexes 2 and 1 are
        // stored as speciality_id 2 and grade_id 1, and the second mobile number as
        // contact_mobile_2.
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> add.getFragmentManager().findFragmentById(R.id.doctor_fragment_place) instanceof LocationFragment);
        JsonObject doctor = backend.table("doctors").get(0).getAsJsonObject();
        assertEquals("Dr. Hina Aslam", doctor.get("doctor_name").getAsString());
        assertEquals("2", doctor.get("speciality_id").getAsString());
        assertEquals("1", doctor.get("grade_id").getAsString());
        assertEquals("03331234567", doctor.get("contact_mobile_2").getAsString());
        assertEquals(2, backend.table("doctor_qualifications").size());
        assertTrue(backend.table("doctor_qualifications").toString().contains("\"qualification_id\":\"1\""));
        assertTrue(backend.table("doctor_qualifications").toString().contains("\"qualification_id\":\"3\""));

        // The down control opens the location picker, and the picked location is added as one
        // clinic row linked to the seeded id.
        add.findViewById(R.id.down).performClick();
        pick(add.findViewById(R.id.locationName_RT), "Mall");
        add.findViewById(R.id.nextBtn).performClick();
        RecyclerView added = add.findViewById(R.id.locations);
        waitUntil(() -> count(added) == 1);
        assertEquals(mallRoad, backend.table("doctor_locations").get(0).getAsJsonObject().get("loc_id").getAsString());
        add.findViewById(R.id.nextBtnOriginal).performClick();
        waitUntil(() -> add.getFragmentManager().findFragmentById(R.id.doctor_fragment_place) instanceof TimingFragment);

        Spinner clinics = add.findViewById(R.id.clinics);
        // The clinic spinner on the timing step offers exactly the one clinic added in the
        // previous step.
        waitUntil(() -> clinics.getCount() == 1);
        add.findViewById(R.id.timingdown).performClick();
        layout(add);
        tick(add.findViewById(R.id.days_tv), R.id.addDays, R.id.mondayCB, R.id.thursdayCB);
        tick(add.findViewById(R.id.shift_tv), R.id.addShifts, R.id.morningCB, R.id.eveningCB);
        pickTime(add.findViewById(R.id.morningFrom_tv), 9, 0);
        pickTime(add.findViewById(R.id.morningTo_tv), 13, 30);
        // with both shifts ticked, the evening times are asked for too
        add.findViewById(R.id.timingSaveBtn).performClick();
        // With both shifts ticked but no evening times set, the save is refused with this message,
        // and no timing is written.
        assertEquals("Select Time", lastDialogMessage());
        pickTime(add.findViewById(R.id.eveningFrom_tv), 17, 0);
        pickTime(add.findViewById(R.id.eveningTo_tv), 20, 0);
        add.findViewById(R.id.timingSaveBtn).performClick();
        RecyclerView timings = add.findViewById(R.id.timingsRecycler);
        waitUntil(() -> count(timings) == 1);
        JsonObject timing = backend.table("doctor_timings").get(0).getAsJsonObject();
        assertEquals(mallRoad, timing.get("loc_id").getAsString());
        assertEquals("1", timing.get("timing_mon").getAsString());
        assertEquals("0", timing.get("timing_tue").getAsString());
        assertEquals("1", timing.get("timing_thu").getAsString());
        // Times are stored as hour:minute without zero padding, so 9 and 0 become 9:0, and the
        // days left unticked are stored as 0.
        assertEquals("9:0 13:30 17:0 20:0", timing.get("morning_from").getAsString() + " " + timing.get("morning_to").getAsString()
                + " " + timing.get("evening_from").getAsString() + " " + timing.get("evening_to").getAsString());

        // The last next returns to the doctor list, which then shows the new doctor.
        add.findViewById(R.id.nextBtnOriginal).performClick();
        DoctorActivity list = Robolectric.buildActivity(DoctorActivity.class, nextStarted(add)).setup().get();
        RecyclerView doctors = list.findViewById(R.id.doctorlist);
        waitUntil(() -> count(doctors) == 1);
        assertEquals("Dr. Hina Aslam", text(row(doctors, 0, R.id.doctor_name).getRootView(), R.id.doctor_name));
    }

    @Test
    public void theDoctorStepNeedsANameAndAWellFormedEmailAndShowsARefusal() {
        AddDoctorActivity add = openAddScreen();
        EditText name = add.findViewById(R.id.name_ET);
        EditText email = add.findViewById(R.id.email_ET);
        add.findViewById(R.id.nextBtn).performClick();
        // The name is checked first and reported through the field's error.
        assertEquals("Please enter doctor's name", name.getError().toString());

        name.setText("Dr. Hina Aslam");
        // An email with no dot after the domain name is rejected with an example address as the
        // error.
        email.setText("hina@example");
        add.findViewById(R.id.nextBtn).performClick();
        assertEquals("example@gmail.com", email.getError().toString());

        // With the name and email valid, the request goes out; a refusal shows its message and
        // stores no doctor.
        backend.on("ADD_DOCTOR", (b, f, t) -> Backend.reply("0", "Employee id already in use"));
        email.setText("hina@example.com");
        add.findViewById(R.id.nextBtn).performClick();
        waitUntil(() -> lastDialogMessage().equals("Employee id already in use"));
        assertTrue(backend.table("doctors").size() == 0);
    }
}
