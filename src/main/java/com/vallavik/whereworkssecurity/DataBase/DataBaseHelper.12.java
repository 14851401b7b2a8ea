package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AttendanceModel;
import com.vallavik.whereworkssecurity.Model.NotificationModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingArriveModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingRejectModel;

import java.util.ArrayList;

/**
 * Local SQLite store for the app's cached and offline records. Each method gets its own handle
 * from getWritableDatabase() and closes it itself, so no handle is shared between calls. The
 * readers map columns by position from SELECT *, so each table's column order is part of the
 * contract with these methods.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


    public boolean deleteAllOrgMembers() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Passing "1" as the where clause deletes every row and still returns the number removed.
        // The method returns false when the table was already empty, not only when the delete
        // fails.
        int effected_rows = sqLiteDatabase.delete("Org_Members_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;
    }


    public boolean deleteOrgMembersByIDS(String org_member_id,String org_member_sub_id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // A row is removed only when both ids match. String.valueOf turns a null id into the text
        // "null", which is bound as a literal value, so a null argument never matches a row whose
        // id is SQL NULL.
        int effectedRows = sqLiteDatabase.delete("Org_Members_Table",
                "org_member_id" + " =? "+"AND "+"org_mem_sub_id"+" =? ", new String[]{String.valueOf(org_member_id),String.valueOf(org_member_sub_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }


    public boolean deleteUpdatedVisit(String update_visit_visit_id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Removes every Update_Visit_Table row for this visit id. Returns true if at least one row
        // went.
        int effected_rows =sqLiteDatabase.delete("Update_Visit_Table", "update_visit_visit_id"+" =?", new String[]{String.valueOf(update_visit_visit_id)});
        sqLiteDatabase.close();
        return effected_rows != 0;
    }

    public boolean deleteEditedClient(String edit_client_visit_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        int effectedRows = sqLiteDatabase.delete("Edit_Client_Table",
                "edit_client_visit_id" + " =?", new String[]{String.valueOf(edit_client_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteEditedAttendee(String edit_attendee_visit_id,String edit_attendee_attend_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // A row is removed only when both the visit id and the attendee id match.
        int effectedRows = sqLiteDatabase.delete("Edit_Attendee_Table",
                "edit_attendee_visit_id" + " =? "+"and "+"edit_attendee_attend_id"+" =?", new String[]{String.valueOf(edit_attendee_visit_id),String.valueOf(edit_attendee_attend_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteDeletedAgendas(String edit_agenda_visit_id,String edit_agenda_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Bind values are passed as agenda id, then visit id, to match the placeholder order in
        // the where clause. This method takes its parameters as (visit id, agenda id), the reverse
        // of deleteEditedAgenda.
        int effectedRows = sqLiteDatabase.delete("Delete_Agenda_Table",
                "edit_agenda_id" + " =? "+"and "+"edit_agenda_visit_id"+" =?", new String[]{String.valueOf(edit_agenda_id),String.valueOf(edit_agenda_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteEditedAgenda(String edit_agenda_id, String edit_agenda_visit_id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Parameters come as (agenda id, visit id), the reverse of deleteDeletedAgendas. Callers
        // moving between the two must swap their arguments.
        int effectedRows = sqLiteDatabase.delete("Edit_Agenda_Table",
                "edit_agenda_id" + " =? "+"AND "+"edit_agenda_visit_id"+" =?", new String[]{String.valueOf(edit_agenda_id), String.valueOf(edit_agenda_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    /**
     * Deletes the whole database file by name through the Context, so every table goes at once,
     * not just its rows. The boolean from deleteDatabase is not checked and an SQLException is
     * dropped. The handle opened above is closed in finally either way.
     */
    public void deleteDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            context.deleteDatabase("wwv3.db");
        } catch (SQLException ex) {

        } finally {
            sqLiteDatabase.close();
        }
    }


    public boolean addAllNotifications(ArrayList<NotificationModel> notificationModelArrayList) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Holds the row id of the last insert attempted, so the return value reflects that insert
        // only. An empty list never enters the loop and returns true.
        long result = 0;

        try {
            ContentValues contentValues;

            // No transaction wraps the loop, so each insert commits on its own. Rows written
            // before an exception stay written.
            for (int i = 0; i < notificationModelArrayList.size(); i++) {
                contentValues = new ContentValues();

                // String.valueOf stores a null field as the text "null" rather than SQL NULL.
                // These keys must match the Notification_Table column names exactly.
                contentValues.put("Notification_notification_id", String.valueOf(notificationModelArrayList.get(i).notification_id));
                contentValues.put("Notification_notification_title", String.valueOf(notificationModelArrayList.get(i).notification_title));
                contentValues.put("Notification_notification_text", String.valueOf(notificationModelArrayList.get(i).notification_text));
                contentValues.put("Notification_notification_status", String.valueOf(notificationModelArrayList.get(i).notification_status));
                contentValues.put("Notification_notification_type", String.valueOf(notificationModelArrayList.get(i).notification_type));
                contentValues.put("Notification_notification_udt", String.valueOf(notificationModelArrayList.get(i).notification_udt));
                contentValues.put("Notification_sub_image", String.valueOf(notificationModelArrayList.get(i).sub_image));

                // With CONFLICT_REPLACE, an existing row that clashes on a unique or primary key
                // is deleted and this one inserted. Sending the same notification again therefore
                // overwrites it instead of failing.
                result = sqLiteDatabase.insertWithOnConflict("Notification_Table", null,
                        contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception ex) {
            // An exception ends the loop, so the items after the failing one are not inserted.
            ex.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

        return result != -1;

    }


    public ArrayList<NotificationModel> getAllNotifications() {
        ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Notification_Table", null);

            String.valueOf(result.getCount());

            // On a fresh cursor, moveToNext() lands on the first row. It returns false for an
            // empty result, which returns the empty list straight away. The for loop then rewinds
            // with moveToFirst(), so the first row is still read.
            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    NotificationModel notificationModel = new NotificationModel();
                    // Reads start at column 1 and column 0 is never read. Indexes 1–7 must follow
                    // the Notification_Table column order, so adding or reordering a column shifts
                    // every field after it.
                    notificationModel.notification_id = result.getString(1);
                    notificationModel.notification_title = result.getString(2);
                    notificationModel.notification_text = result.getString(3);
                    notificationModel.notification_status = result.getString(4);
                    notificationModel.notification_type = result.getString(5);
                    notificationModel.notification_udt = result.getString(6);
                    notificationModel.sub_image = result.getString(7);

                    notificationModelArrayList.add(notificationModel);

                }
            } else {
                return notificationModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return notificationModelArrayList;

    }


    public boolean deleteAllNotifications() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Notification_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;

    }

    /**
     * Reads the full cached timing table. Columns map by position: 1–19 are timing fields, 20–26
     * location fields and 27–29 contact fields.
     */
    public ArrayList<PracticeTimingModel> getAllDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    // Column 0 is not read. The mapping starts at index 1, as in
                    // getAllNotifications.
                    practiceTimingModel.timing_id = result.getString(1);
                    practiceTimingModel.doctor_id = result.getString(2);
                    practiceTimingModel.loc_id = result.getString(3);
                    practiceTimingModel.timing_loc_details = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);
                    practiceTimingModel.from_time = result.getString(12);
                    practiceTimingModel.to_time = result.getString(13);
                    practiceTimingModel.from_time_1 = result.getString(14);
                    practiceTimingModel.to_time_1 = result.getString(15);
                    practiceTimingModel.timing_status = result.getString(16);
                    practiceTimingModel.timing_sdt = result.getString(17);
                    practiceTimingModel.timing_udt = result.getString(18);
                    practiceTimingModel.timing_edt = result.getString(19);

                    practiceTimingModel.loc_text = result.getString(20);
                    practiceTimingModel.loc_desc = result.getString(21);
                    practiceTimingModel.loc_area = result.getString(22);
                    practiceTimingModel.loc_city = result.getString(23);
                    practiceTimingModel.loc_type = result.getString(24);
                    practiceTimingModel.loc_lat = result.getString(25);
                    practiceTimingModel.loc_lon = result.getString(26);

                    practiceTimingModel.poc_name = result.getString(27);
                    practiceTimingModel.poc_contact = result.getString(28);
                    practiceTimingModel.poc_email = result.getString(29);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }


    /**
     * Uses the same column layout and index mapping as Doctor_Timing_Table. A column change in one
     * table has to be mirrored in both readers.
     */
    public ArrayList<PracticeTimingModel> getAllDoctorTimingsToBeShown() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Doctor_Timing_Table_to_be_shown", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.timing_id = result.getString(1);
                    practiceTimingModel.doctor_id = result.getString(2);
                    practiceTimingModel.loc_id = result.getString(3);
                    practiceTimingModel.timing_loc_details = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);
                    practiceTimingModel.from_time = result.getString(12);
                    practiceTimingModel.to_time = result.getString(13);
                    practiceTimingModel.from_time_1 = result.getString(14);
                    practiceTimingModel.to_time_1 = result.getString(15);
                    practiceTimingModel.timing_status = result.getString(16);
                    practiceTimingModel.timing_sdt = result.getString(17);
                    practiceTimingModel.timing_udt = result.getString(18);
                    practiceTimingModel.timing_edt = result.getString(19);

                    practiceTimingModel.loc_text = result.getString(20);
                    practiceTimingModel.loc_desc = result.getString(21);
                    practiceTimingModel.loc_area = result.getString(22);
                    practiceTimingModel.loc_city = result.getString(23);
                    practiceTimingModel.loc_type = result.getString(24);
                    practiceTimingModel.loc_lat = result.getString(25);
                    practiceTimingModel.loc_lon = result.getString(26);

                    practiceTimingModel.poc_name = result.getString(27);
                    practiceTimingModel.poc_contact = result.getString(28);
                    practiceTimingModel.poc_email = result.getString(29);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }



    /**
     * Offline-added timings use their own layout starting at column 0. It holds the location id,
     * two from/to time pairs (1–4), seven weekday values (5–11), then the doctor id, location
     * details and contact fields (12–16). No timing_id is read, so it keeps the model's default.
     */
    public ArrayList<PracticeTimingModel> getAllOfflineAddedDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Add_Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.loc_id = result.getString(0);
                    practiceTimingModel.from_time = result.getString(1);
                    practiceTimingModel.to_time = result.getString(2);
                    practiceTimingModel.from_time_1 = result.getString(3);
                    practiceTimingModel.to_time_1 = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);

                    practiceTimingModel.doctor_id = result.getString(12);
                    practiceTimingModel.timing_loc_details = result.getString(13);
                    practiceTimingModel.poc_name = result.getString(14);
                    practiceTimingModel.poc_contact = result.getString(15);
                    practiceTimingModel.poc_email = result.getString(16);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }



    /**
     * Same layout as Add_Doctor_Timing_Table for columns 0–16, plus timing_id at column 17.
     */
    public ArrayList<PracticeTimingModel> getAllOfflineEditedDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Edit_Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.loc_id = result.getString(0);
                    practiceTimingModel.from_time = result.getString(1);
                    practiceTimingModel.to_time = result.getString(2);
                    practiceTimingModel.from_time_1 = result.getString(3);
                    practiceTimingModel.to_time_1 = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);

                    practiceTimingModel.doctor_id = result.getString(12);
                    practiceTimingModel.timing_loc_details = result.getString(13);
                    practiceTimingModel.poc_name = result.getString(14);
                    practiceTimingModel.poc_contact = result.getString(15);
                    practiceTimingModel.poc_email = result.getString(16);
                    practiceTimingModel.timing_id = result.getString(17);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }


    /**
     * Clears only Doctor_Timing_Table. The to-be-shown, add and edit timing tables are left as
     * they are.
     */
    public boolean deleteAllTiming() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Doctor_Timing_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;

    }


    /**
     * Stores one attendance entry. Values are put as given, so a null argument is stored as SQL
     * NULL here, unlike the notification insert, which turns it into "null".
     */
    public boolean addAttendance(String Attendance_entrytime, String Attendance_entrydate, String Attendance_entrytype, String Attendance_entrylat, String Attendance_entrylng, String Attendance_entryloctext, String Attendance_breakid, String Attendance_shiftid,
                                 String Attendance_transaction_id, String Attendance_inRadius) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /******Attendance_Table columns*******/

            contentValues.put("Attendance_entrytime", Attendance_entrytime);
            contentValues.put("Attendance_entrydate", Attendance_entrydate);
            contentValues.put("Attendance_entrytype", Attendance_entrytype);
            contentValues.put("Attendance_entrylat", Attendance_entrylat);
            contentValues.put("Attendance_entrylng", Attendance_entrylng);
            contentValues.put("Attendance_entryloctext", Attendance_entryloctext);
            contentValues.put("Attendance_breakid", Attendance_breakid);
            contentValues.put("Attendance_shiftid", Attendance_shiftid);
            contentValues.put("Attendance_transaction_id", Attendance_transaction_id);
            contentValues.put("Attendance_inRadius", Attendance_inRadius);
            // With CONFLICT_REPLACE, an entry clashing on a unique key replaces the stored one. A
            // -1 from the insert makes the method return false.
            result = sqLiteDatabase.insertWithOnConflict("Attendance_Table",
                    null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }

    public ArrayList<AttendanceModel> getAllAttendence() {
        ArrayList<AttendanceModel> attendanceModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Attendance_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    AttendanceModel attendanceModel = new AttendanceModel();
                    // Columns 0–9 are read in the same order addAttendance puts them. The
                    // Attendance_Table column order must match that sequence.
                    attendanceModel.Attendance_entrytime = result.getString(0);
                    attendanceModel.Attendance_entrydate = result.getString(1);
                    attendanceModel.Attendance_entrytype = result.getString(2);
                    attendanceModel.Attendance_entrylat = result.getString(3);
                    attendanceModel.Attendance_entrylng = result.getString(4);
                    attendanceModel.Attendance_entryloctext = result.getString(5);
                    attendanceModel.Attendance_breakid = result.getString(6);
                    attendanceModel.Attendance_shiftid = result.getString(7);
                    attendanceModel.Attendance_transaction_id = result.getString(8);
                    attendanceModel.Attendance_inRadius = result.getString(9);

                    attendanceModelArrayList.add(attendanceModel);

                }
            } else {
                return attendanceModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return attendanceModelArrayList;
    }

    public boolean deleteAttendance(String Attendance_entrytime, String Attendance_entrytype) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Attendance_Table",
                "Attendance_entrytype" + " =? ", new String[]{String.valueOf(Attendance_entrytype)});
        sqLiteDatabase.close();
        return effected_rows != 0;
    }




    /**
     * Accept, reject and arrive each have their own table with the same six columns: visit id,
     * member id, latitude, longitude, date and time. Each table is read back by position in its
     * own getAll method.
     */
    public boolean addVisitMeetingAccept(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Accept Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Accept_visit_id", visitId);
            contentValues.put("Visit_Meeting_Accept_mem_id", memId);
            contentValues.put("Visit_Meeting_Accept_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Accept_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Accept_date", date);
            contentValues.put("Visit_Meeting_Accept_time", time);

            // With CONFLICT_REPLACE, a row clashing on a unique key is replaced rather than
            // rejected. Only a -1 from the insert gives false.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Accept_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }


    public boolean addVisitMeetingReject(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Reject Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Reject_visit_id", visitId);
            contentValues.put("Visit_Meeting_Reject_mem_id", memId);
            contentValues.put("Visit_Meeting_Reject_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Reject_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Reject_date", date);
            contentValues.put("Visit_Meeting_Reject_time", time);

            // Same replace-on-conflict rule as the accept table.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Reject_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }


    public boolean addVisitMeetingArrive(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Arrive Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Arrive_visit_id", visitId);
            contentValues.put("Visit_Meeting_Arrive_mem_id", memId);
            contentValues.put("Visit_Meeting_Arrive_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Arrive_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Arrive_date", date);
            contentValues.put("Visit_Meeting_Arrive_time", time);

            // Same replace-on-conflict rule as the accept table.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Arrive_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }



    public ArrayList<VisitMeetingAcceptModel> getAllVisitMeetingAccept() {
        ArrayList<VisitMeetingAcceptModel> visitMeetingAcceptModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Accept_Table", null);

            String.valueOf(result.getCount());

            // An empty result returns the empty list at once. Otherwise the loop rewinds to the
            // first row before reading.
            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingAcceptModel visitMeetingAcceptModel = new VisitMeetingAcceptModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingAccept. Reordering the
                    // table's columns would swap fields silently, since every value is read as a
                    // string.
                    visitMeetingAcceptModel.visitId = result.getString(0);
                    visitMeetingAcceptModel.memId = result.getString(1);
                    visitMeetingAcceptModel.userLat = result.getString(2);
                    visitMeetingAcceptModel.userLng = result.getString(3);
                    visitMeetingAcceptModel.date = result.getString(4);
                    visitMeetingAcceptModel.time = result.getString(5);

                    visitMeetingAcceptModelArrayList.add(visitMeetingAcceptModel);

                }
            } else {
                return visitMeetingAcceptModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingAcceptModelArrayList;
    }

    public ArrayList<VisitMeetingRejectModel> getAllVisitMeetingReject() {
        ArrayList<VisitMeetingRejectModel> visitMeetingRejectModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Reject_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingRejectModel visitMeetingRejectModel = new VisitMeetingRejectModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingReject.
                    visitMeetingRejectModel.visitId = result.getString(0);
                    visitMeetingRejectModel.memId = result.getString(1);
                    visitMeetingRejectModel.userLat = result.getString(2);
                    visitMeetingRejectModel.userLng = result.getString(3);
                    visitMeetingRejectModel.date = result.getString(4);
                    visitMeetingRejectModel.time = result.getString(5);

                    visitMeetingRejectModelArrayList.add(visitMeetingRejectModel);

                }
            } else {
                return visitMeetingRejectModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingRejectModelArrayList;
    }


    public ArrayList<VisitMeetingArriveModel> getAllVisitMeetingArrive() {
        ArrayList<VisitMeetingArriveModel> visitMeetingArriveModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Arrive_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingArriveModel visitMeetingArriveModel = new VisitMeetingArriveModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingArrive.
                    visitMeetingArriveModel.visitId = result.getString(0);
                    visitMeetingArriveModel.memId = result.getString(1);
                    visitMeetingArriveModel.userLat = result.getString(2);
                    visitMeetingArriveModel.userLng = result.getString(3);
                    visitMeetingArriveModel.date = result.getString(4);
                    visitMeetingArriveModel.time = result.getString(5);

                    visitMeetingArriveModelArrayList.add(visitMeetingArriveModel);

                }
            } else {
                return visitMeetingArriveModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingArriveModelArrayList;
    }



}
