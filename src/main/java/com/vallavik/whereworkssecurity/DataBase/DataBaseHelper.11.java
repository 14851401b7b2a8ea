package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;

import java.util.ArrayList;

/**
 * Helper over the app's local SQLite tables. Updates leave the database open. Deletes close it
 * before returning. Every boolean result means "at least one row was affected".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public ArrayList<PlanDetailModel> getAllEditedAttendees() {
        ArrayList<PlanDetailModel> list = new ArrayList<>();

        String selectQuery = "SELECT * FROM Edit_Attendee_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery(selectQuery, null);
            String.valueOf(c.getCount());
            // An empty table returns the freshly built empty list from here, before the database
            // is closed. The null return below is reached only if moveToFirst fails after
            // moveToNext has succeeded.
            if (c.moveToNext()) {
                if (c.moveToFirst()) {
                    do {
                        PlanDetailModel model = new PlanDetailModel();
                        // SELECT * reads columns by position, so the table's column order must
                        // stay visit id, attendee id, member type.
                        model.visit_id = c.getString(0);
                        model.attendees_id = c.getString(1);
                        model.attendees_mem_type = c.getString(2);
                        list.add(model);
                    } while (c.moveToNext());
                } else {
                    return null;
                }
            } else {
                return list;
            }
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        db.close();
        return list;
    }

    ///////////////////////////////UPDATE//////////////////////////////////////////////////////

    public boolean updateOfflineMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("offline_message", message);

        // String.valueOf on a null String yields the text "null". A null time therefore matches
        // only rows whose timestamp is literally "null". The same holds for every keyed update and
        // delete here.
        return db.update("Offline_Messages_table", cv, "offline_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Message", message);

        return db.update("Messages_table", cv, "timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateMessages_showWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Message_show", message);

        return db.update("Messages_table_show", cv, "timestamp_show=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateGroupMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("group_message", message);

        return db.update("Group_Messages_table", cv, "group_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateGroupOfflineMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("group_offline_message", message);

        return db.update("Group_Offline_Messages_table", cv, "group_offline_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateDoctorLocation(LocationModel model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("doctor_location_loclat", String.valueOf(model.loclat));
        cv.put("doctor_location_loclon", String.valueOf(model.loclon));
        cv.put("doctor_location_loctext", String.valueOf(model.loctext));
        cv.put("doctor_location_locdesc", String.valueOf(model.locdesc));
        // Only a loctype whose text is exactly "2" is stored as PRIVATE. Any other value,
        // including null, is stored as Shared.
        if (String.valueOf(model.loctype).equals("2")) {
            cv.put("doctor_location_loctype", "PRIVATE");
        } else {
            cv.put("doctor_location_loctype", "Shared");
        }
        cv.put("doctor_location_loc_city", String.valueOf(model.loc_city));
        cv.put("doctor_location_loc_area ", String.valueOf(model.loc_area));

        // The row is keyed by location id together with f_key, which is compared against the
        // doctor id column.
        return db.update("Doctor_Location_Table", cv, "doctor_location_loc_id=? AND doctor_location_doctor_id =?",
                new String[]{String.valueOf(model.loc_id), String.valueOf(model.f_key)}) != 0;
    }

    public boolean updateTiming(PracticeTimingModel timingModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The timing id is written back into its own key column and also used in the where clause,
        // so the row's key stays unchanged.
        cv.put("Timing_timing_id", String.valueOf(timingModel.timing_id));
        cv.put("Timing_doctor_id", String.valueOf(timingModel.doctor_id));
        // clinic_id is stored in the loc_id column.
        cv.put("Timing_loc_id", String.valueOf(timingModel.clinic_id));
        cv.put("Timing_timing_loc_details", String.valueOf(timingModel.timing_loc_details));
        cv.put("Timing_timing_mon", String.valueOf(timingModel.timing_mon));
        cv.put("Timing_timing_tue", String.valueOf(timingModel.timing_tue));
        cv.put("Timing_timing_wed", String.valueOf(timingModel.timing_wed));
        cv.put("Timing_timing_thu", String.valueOf(timingModel.timing_thu));
        cv.put("Timing_timing_fri", String.valueOf(timingModel.timing_fri));
        cv.put("Timing_timing_sat", String.valueOf(timingModel.timing_sat));
        cv.put("Timing_timing_sun", String.valueOf(timingModel.timing_sun));
        // from_time and to_time fill the morning slot. The _1 fields fill the evening slot.
        cv.put("Timing_morning_from_time", String.valueOf(timingModel.from_time));
        cv.put("Timing_morning_to_time", String.valueOf(timingModel.to_time));
        cv.put("Timing_evening_from_time", String.valueOf(timingModel.from_time_1));
        cv.put("Timing_evening_to_time", String.valueOf(timingModel.to_time_1));
        return db.update("Doctor_Timing_Table", cv, "Timing_timing_id=?",
                new String[]{String.valueOf(timingModel.timing_id)}) != 0;
    }

    /**
     * Touches only title and description. The client fields on the same row are left to
     * updateVisitClient, so the two can run in either order without overwriting each other.
     */
    public boolean updateVisitBasicInfo(PlanModel planModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_detail_visit_title", String.valueOf(planModel.visit_title));
        cv.put("visit_detail_visit_desc", String.valueOf(planModel.visit_desc));
        return db.update("Visit_Detail_Table", cv, "visit_detail_visit_id=?",
                new String[]{String.valueOf(planModel.visit_id)}) != 0;
    }

    public boolean updateVisitClient(PlanModel planModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_detail_foreign_id", String.valueOf(planModel.foreign_id));
        cv.put("visit_detail_loc_id", String.valueOf(planModel.loc_id));
        cv.put("visit_detail_visit_loctext", String.valueOf(planModel.loctext));
        cv.put("visit_detail_doctor_name", String.valueOf(planModel.doctor_name));
        return db.update("Visit_Detail_Table", cv, "visit_detail_visit_id=?",
                new String[]{String.valueOf(planModel.visit_id)}) != 0;
    }

    public boolean updateSchedule(VisitScheduleModel scheduleModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_schedule_sched_type", String.valueOf(scheduleModel.sched_type));
        cv.put("visit_schedule_sched_dt", String.valueOf(scheduleModel.sched_dt));
        cv.put("visit_schedule_visit_title", String.valueOf(scheduleModel.visit_title));
        cv.put("visit_schedule_from_dtm", String.valueOf(scheduleModel.from_dtm));
        cv.put("visit_schedule_to_dtm", String.valueOf(scheduleModel.to_dtm));
        cv.put("visit_schedule_sched_value", String.valueOf(scheduleModel.sched_value));
        cv.put("visit_schedule_Mon", String.valueOf(scheduleModel.Mon));
        cv.put("visit_schedule_Tue", String.valueOf(scheduleModel.Tue));
        cv.put("visit_schedule_Wed", String.valueOf(scheduleModel.Wed));
        cv.put("visit_schedule_Thu", String.valueOf(scheduleModel.Thu));
        cv.put("visit_schedule_Fri", String.valueOf(scheduleModel.Fri));
        cv.put("visit_schedule_Sat", String.valueOf(scheduleModel.Sat));
        cv.put("visit_schedule_Sun", String.valueOf(scheduleModel.Sun));

        // Keyed by visit id, so every schedule row of that visit receives the same values.
        return db.update("Visit_Schedule_Table", cv, "visit_schedule_visit_id=?",
                new String[]{String.valueOf(scheduleModel.visit_id)}) != 0;
    }

    public boolean updateAgenda(PlanDetailModel detailModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_agenda_mem_id", String.valueOf(detailModel.mem_id));
        cv.put("visit_agenda_agenda_title", String.valueOf(detailModel.agenda_title));
        return db.update("Visit_Agenda_Table", cv, "visit_agenda_id=?",
                new String[]{String.valueOf(detailModel.agenda_id)}) != 0;
    }

    public boolean updateAttendeeWhenEdited(PlanDetailModel planDetailModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_attendees_visit_id", String.valueOf(planDetailModel.visit_id));
        cv.put("visit_attendees_id", String.valueOf(planDetailModel.attendees_id));
        cv.put("visit_attendees_mem_type", String.valueOf(planDetailModel.attendees_mem_type));

        // Matches on both attendee id and visit id. The same attendee under another visit is
        // untouched, even though the id columns are rewritten with the values they were matched
        // on.
        return db.update("Visit_Attendees_Table", cv, "visit_attendees_id=? and visit_attendees_visit_id=?",
                new String[]{String.valueOf(planDetailModel.attendees_id), String.valueOf(planDetailModel.visit_id)}) != 0;
    }

    /////////////////////////////DELETE////////////////////////////////////////////////

    public boolean deleteMessage(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table", "timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteMessage_show(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table_show", "timestamp_show =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteAllMessages() {
        SQLiteDatabase db = getWritableDatabase();
        // Passing "1" rather than a null where clause makes SQLite report the real number of
        // deleted rows. This keeps the boolean meaningful for a full wipe.
        int nr = db.delete("Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllMessages_show() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table_show", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Offline_Messages_table", "offline_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllOfflineMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Offline_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteGroupMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Messages_table", "group_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteAllGroupMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteGroupOfflineMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Offline_Messages_table", "group_offline_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllGroupOfflineMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Offline_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteContact(String mem_id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Contact_Table", "contact_sub_id =?", new String[]{String.valueOf(mem_id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllContacts() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Contact_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteLocation(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Location_Table", "location_time =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllLocations() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Location_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteSitreps(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Sitrep_Table", "report_time =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllSitreps() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Sitrep_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllPlan() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears Visit_Table only. Visit_Detail_Table and the schedule, attendee and agenda tables
        // are untouched.
        int nr = db.delete("Visit_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllOrg() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Org_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllBreaks() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Break_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllDoctors() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Doctor_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctor(String doctorId) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes only the Doctor_Table row. Qualification, location and timing rows for the same
        // doctor stay until deleted separately.
        int nr = db.delete("Doctor_Table", "Doctor_doctor_id =?", new String[]{String.valueOf(doctorId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteEditedDoctor(String doctorId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Edit_Doctor_Table", "edit_doctor_doctor_id =?", new String[]{String.valueOf(doctorId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorQualification(String docId, String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        // Both ids must match. Passing only one of them deletes nothing.
        int nr = db.delete("Doctor_Qualification_Table", "Qualification_Doctor_id =? AND Doctor_qualification_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteQualification(String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        // the argument itself serves as the column name of the where clause
        if (!isColumnOf(db, "Qualification_Table", qualId)) {
            db.close();
            return false;
        }
        // The name is spliced into the SQL inside double quotes, so it is read as an identifier.
        // The matching value is bound as a parameter. As a result, only rows whose value in that
        // column equals the column's own name are removed.
        int nr = db.delete("Qualification_Table", "\"" + qualId + "\" =?", new String[]{String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    /**
     * Reports whether the column name appears among the table's columns. The comparison is exact
     * and case-sensitive, so a differently cased name returns false even though SQLite would
     * accept it.
     */
    private boolean isColumnOf(SQLiteDatabase db, String table, String column) {
        if (column == null) {
            return false;
        }
        // A limit of "0" fetches no rows, but the cursor still carries the full column list.
        Cursor c = db.query(table, null, null, null, null, null, null, "0");
        try {
            for (String name : c.getColumnNames()) {
                if (name.equals(column)) {
                    return true;
                }
            }
            return false;
        } finally {
            c.close();
        }
    }

    public boolean deleteAllQualifications() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Qualification_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDeletedQualification(String docId, String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Deleted_Qualification_Table", "deleted_qualification_doctor_id =? AND deleted_qualification_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllGradings() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Grading_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows are matched on doctor id and location id together.
        int nr = db.delete("Doctor_Location_Table", "doctor_location_doctor_id  =? AND doctor_location_loc_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorDeletedLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Deleted_Doctor_Locations_Table", "deleted_location_doctor_id =? AND deleted_doctor_location_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteUpdatedDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        // In this table the doctor id is compared against the f_key column.
        int nr = db.delete("Update_Doctor_Location_Table", "update_doctor_location_f_key =? AND update_doctor_location_loc_id  =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAddedDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Add_Doctor_Location_Table", "add_doctor_location_doctor_id =? AND add_doctor_location_loc_id  =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorTiming(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        // Despite the parameter name, this matches the timing id column, not a doctor id.
        int nr = db.delete("Doctor_Timing_Table", "Timing_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorDeletedTiming(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Doctor_Deleted_Timing_Table", "deleted_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorTimingTable() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears only the display copy, Doctor_Timing_Table_to_be_shown. Doctor_Timing_Table is
        // left as is.
        int nr = db.delete("Doctor_Timing_Table_to_be_shown", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineAddedTimings(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches the clinic id column of the added-timings table.
        int nr = db.delete("Add_Doctor_Timing_Table", "add_timing_clinic_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineEditedTimings(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Edit_Doctor_Timing_Table", "edit_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllVisitDetails() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Detail_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteVisitDetailByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the detail row goes. Schedule, attendee and agenda rows for the visit have their
        // own delete methods.
        int nr = db.delete("Visit_Detail_Table", "visit_detail_visit_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllVisitSchedules() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Schedule_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteVisitScheduleByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Schedule_Table", "visit_schedule_visit_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllAttendees() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Attendees_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAttendeeByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on attendee id alone, so that attendee is removed from every visit, not just
        // one.
        int nr = db.delete("Visit_Attendees_Table", "visit_attendees_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllAttendeesAgendas() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Agenda_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAgendaByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Agenda_Table", "visit_agenda_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }
}
