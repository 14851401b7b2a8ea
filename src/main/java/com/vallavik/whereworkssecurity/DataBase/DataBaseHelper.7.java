package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;

import java.util.ArrayList;

/**
 * Each add method follows the same pattern. It opens the writable database, copies model fields
 * into ContentValues as text, inserts with CONFLICT_REPLACE, closes the database, and reports
 * false only when the insert call returned -1.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // Stores every location; the result reflects only the last insert
    public boolean addAllDoctorsLocation(ArrayList<LocationModel> saidGuysPlaceArray) {

        // An empty list skips the loop. The result then stays 0, so the method reports true
        // without writing any row.
        long result = 0;
        // The database is opened outside the try. A failure to open it reaches the caller as an
        // exception, not as a false result.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            // The inserts run without a transaction, so each row commits on its own. An exception
            // partway through stops the loop and leaves the earlier rows in place.
            for (int i = 0; i < saidGuysPlaceArray.size(); i++) {
                // A new ContentValues for each row keeps the keys of one location from mixing with
                // the next.
                contentValues = new ContentValues();
                // String.valueOf stores every field as text, whatever its type in the model.
                contentValues.put("doctor_location_loc_id", String.valueOf(saidGuysPlaceArray.get(i).loc_id));
                contentValues.put("doctor_location_sub_id", String.valueOf(saidGuysPlaceArray.get(i).sub_id));
                contentValues.put("doctor_location_org_id", String.valueOf(saidGuysPlaceArray.get(i).org_id));
                contentValues.put("doctor_location_mem_id ", String.valueOf(saidGuysPlaceArray.get(i).mem_id));
                contentValues.put("doctor_location_team_id", String.valueOf(saidGuysPlaceArray.get(i).team_id));
                contentValues.put("doctor_location_loclat", String.valueOf(saidGuysPlaceArray.get(i).loclat));
                contentValues.put("doctor_location_loclon", String.valueOf(saidGuysPlaceArray.get(i).loclon));
                contentValues.put("doctor_location_loctext", String.valueOf(saidGuysPlaceArray.get(i).loctext));
                contentValues.put("doctor_location_locdesc", String.valueOf(saidGuysPlaceArray.get(i).locdesc));
                contentValues.put("doctor_location_loctype", String.valueOf(saidGuysPlaceArray.get(i).loctype));
                contentValues.put("doctor_location_locsdt", String.valueOf(saidGuysPlaceArray.get(i).locsdt));
                contentValues.put("doctor_location_locudt", String.valueOf(saidGuysPlaceArray.get(i).locudt));
                contentValues.put("doctor_location_loc_city", String.valueOf(saidGuysPlaceArray.get(i).loc_city));
                contentValues.put("doctor_location_loc_area ", String.valueOf(saidGuysPlaceArray.get(i).loc_area));
                contentValues.put("doctor_location_doctor_id ", String.valueOf(saidGuysPlaceArray.get(i).doc_id));
                // With CONFLICT_REPLACE, a row that clashes with a unique or primary key deletes
                // the old row and inserts this one. insertWithOnConflict returns the new row ID,
                // or -1 on error.
                result = db.insertWithOnConflict("Doctor_Location_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally runs on both success and exception. The next call reopens the
            // database through getWritableDatabase.
            db.close();
        }

        // Only -1, the insert error value, gives false. Any row ID, or the starting 0, gives true.
        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Writes one location with the same columns as addAllDoctorsLocation, so rows from either
     * method have the same shape in Doctor_Location_Table.
     */
    public boolean addDoctorsLocation(LocationModel saidGuysPlaceArray) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("doctor_location_loc_id", String.valueOf(saidGuysPlaceArray.loc_id));
            contentValues.put("doctor_location_sub_id", String.valueOf(saidGuysPlaceArray.sub_id));
            contentValues.put("doctor_location_org_id", String.valueOf(saidGuysPlaceArray.org_id));
            contentValues.put("doctor_location_mem_id ", String.valueOf(saidGuysPlaceArray.mem_id));
            contentValues.put("doctor_location_team_id", String.valueOf(saidGuysPlaceArray.team_id));
            contentValues.put("doctor_location_loclat", String.valueOf(saidGuysPlaceArray.loclat));
            contentValues.put("doctor_location_loclon", String.valueOf(saidGuysPlaceArray.loclon));
            contentValues.put("doctor_location_loctext", String.valueOf(saidGuysPlaceArray.loctext));
            contentValues.put("doctor_location_locdesc", String.valueOf(saidGuysPlaceArray.locdesc));
            contentValues.put("doctor_location_loctype", String.valueOf(saidGuysPlaceArray.loctype));
            contentValues.put("doctor_location_locsdt", String.valueOf(saidGuysPlaceArray.locsdt));
            contentValues.put("doctor_location_locudt", String.valueOf(saidGuysPlaceArray.locudt));
            contentValues.put("doctor_location_loc_city", String.valueOf(saidGuysPlaceArray.loc_city));
            contentValues.put("doctor_location_loc_area ", String.valueOf(saidGuysPlaceArray.loc_area));
            contentValues.put("doctor_location_doctor_id ", String.valueOf(saidGuysPlaceArray.doc_id));
            // On a key conflict the existing row is replaced, so adding the same location again
            // overwrites it instead of failing.
            result = db.insertWithOnConflict("Doctor_Location_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Records a removed location with only its type, doctor id and location id. No other
     * LocationModel field is kept.
     */
    public boolean addDeletedLocation(LocationModel saidGuysPlaceArray) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("deleted_location_type", String.valueOf(saidGuysPlaceArray.loctype));
            contentValues.put("deleted_location_doctor_id", String.valueOf(saidGuysPlaceArray.doc_id));
            contentValues.put("deleted_doctor_location_id", String.valueOf(saidGuysPlaceArray.loc_id));
            result = db.insertWithOnConflict("Deleted_Doctor_Locations_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Stores a location edit in its own table. Unlike Doctor_Location_Table it carries f_type and
     * f_key, and it leaves out the sub, org, member and team ids and the sdt/udt fields.
     */
    public boolean addUpdateDoctorsLocation(LocationModel locationModel) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("update_doctor_location_loctype", String.valueOf(locationModel.loctype));
            contentValues.put("update_doctor_location_lat", String.valueOf(locationModel.loclat));
            contentValues.put("update_doctor_location_lon", String.valueOf(locationModel.loclon));
            contentValues.put("update_doctor_location_loc_id ", String.valueOf(locationModel.loc_id));
            contentValues.put("update_doctor_location_locdesc", String.valueOf(locationModel.locdesc));
            contentValues.put("update_doctor_location_loctext", String.valueOf(locationModel.loctext));
            contentValues.put("update_doctor_location_f_type", String.valueOf(locationModel.f_type));
            contentValues.put("update_doctor_location_f_key", String.valueOf(locationModel.f_key));
            contentValues.put("update_doctor_location_loc_area", String.valueOf(locationModel.loc_area));
            contentValues.put("update_doctor_location_loc_city", String.valueOf(locationModel.loc_city));
            result = db.insertWithOnConflict("Update_Doctor_Location_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Stores a location added offline. Besides the columns used for updates, it also records the
     * org id, doctor id, member id and existing_loc.
     */
    public boolean addAddDoctorsOfflineLocation(LocationModel locationModel) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("add_doctor_location_loctype", String.valueOf(locationModel.loctype));
            contentValues.put("add_doctor_location_lat", String.valueOf(locationModel.loclat));
            contentValues.put("add_doctor_location_lon", String.valueOf(locationModel.loclon));
            contentValues.put("add_doctor_location_loc_id ", String.valueOf(locationModel.loc_id));
            contentValues.put("add_doctor_location_locdesc", String.valueOf(locationModel.locdesc));
            contentValues.put("add_doctor_location_loctext", String.valueOf(locationModel.loctext));
            contentValues.put("add_doctor_location_f_type", String.valueOf(locationModel.f_type));
            contentValues.put("add_doctor_location_f_key", String.valueOf(locationModel.f_key));
            contentValues.put("add_doctor_location_loc_area", String.valueOf(locationModel.loc_area));
            contentValues.put("add_doctor_location_loc_city", String.valueOf(locationModel.loc_city));
            contentValues.put("add_doctor_location_org_id", String.valueOf(locationModel.org_id));
            contentValues.put("add_doctor_location_doctor_id", String.valueOf(locationModel.doc_id));
            contentValues.put("add_doctor_location_existing_loc", String.valueOf(locationModel.existing_loc));
            contentValues.put("add_doctor_location_member_id", String.valueOf(locationModel.mem_id));
            result = db.insertWithOnConflict("Add_Doctor_Location_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Records a single deleted timing id in its own table.
     */
    public boolean addDeletedTimingTable(String Deleted_Timing_Id) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            // Deleted_Timing_Id is already a String. String.valueOf only changes a null into the
            // text "null", so a null id is stored as that text, not as SQL NULL.
            contentValues.put("deleted_timing_id", String.valueOf(Deleted_Timing_Id));
            result = db.insertWithOnConflict("Doctor_Deleted_Timing_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Stores a new timing. No timing_id is written, unlike in the edited and shown timing tables.
     */
    public boolean addTiming(PracticeTimingModel practicetimingList) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("add_timing_clinic_id", String.valueOf(practicetimingList.clinic_id));
            // from_time and to_time fill the morning columns, and from_time_1 and to_time_1 fill
            // the evening ones. Swapping the pairs would swap the two sessions.
            contentValues.put("add_timing_morning_from_time", String.valueOf(practicetimingList.from_time));
            contentValues.put("add_timing_morning_to_time", String.valueOf(practicetimingList.to_time));
            contentValues.put("add_timing_evening_from_time ", String.valueOf(practicetimingList.from_time_1));
            contentValues.put("add_timing_evening_to_time", String.valueOf(practicetimingList.to_time_1));
            // Each weekday gets its own column, holding the model's value for that day as text.
            contentValues.put("add_timing_mon", String.valueOf(practicetimingList.timing_mon));
            contentValues.put("add_timing_tue", String.valueOf(practicetimingList.timing_tue));
            contentValues.put("add_timing_wed", String.valueOf(practicetimingList.timing_wed));
            contentValues.put("add_timing_thu", String.valueOf(practicetimingList.timing_thu));
            contentValues.put("add_timing_fri", String.valueOf(practicetimingList.timing_fri));
            contentValues.put("add_timing_sat", String.valueOf(practicetimingList.timing_sat));
            contentValues.put("add_timing_sun", String.valueOf(practicetimingList.timing_sun));
            contentValues.put("add_timing_doctor_id", String.valueOf(practicetimingList.doctor_id));
            contentValues.put("add_timing_loc_details", String.valueOf(practicetimingList.timing_loc_details));
            contentValues.put("add_timing_poc_name", String.valueOf(practicetimingList.poc_name));
            contentValues.put("add_timing_poc_contact", String.valueOf(practicetimingList.poc_contact));
            contentValues.put("add_timing_poc_email", String.valueOf(practicetimingList.poc_email));
            result = db.insertWithOnConflict("Add_Doctor_Timing_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Copies a full timing into the table used for display. This includes timing_id, the
     * location's text, area, city, type and coordinates, and the status and date fields.
     */
    public boolean addTimingToShownTable(PracticeTimingModel practicetimingList) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("Timing_doctor_id_to_be_shown ", String.valueOf(practicetimingList.doctor_id));
            contentValues.put("Timing_timing_id_to_be_shown ", String.valueOf(practicetimingList.timing_id));
            contentValues.put("Timing_loc_id_to_be_shown ", String.valueOf(practicetimingList.loc_id));
            contentValues.put("Timing_timing_loc_details_to_be_shown ", String.valueOf(practicetimingList.timing_loc_details));
            contentValues.put("Timing_timing_mon_to_be_shown ", String.valueOf(practicetimingList.timing_mon));
            contentValues.put("Timing_timing_tue_to_be_shown ", String.valueOf(practicetimingList.timing_tue));
            contentValues.put("Timing_timing_wed_to_be_shown ", String.valueOf(practicetimingList.timing_wed));
            contentValues.put("Timing_timing_thu_to_be_shown ", String.valueOf(practicetimingList.timing_thu));
            contentValues.put("Timing_timing_fri_to_be_shown ", String.valueOf(practicetimingList.timing_fri));
            contentValues.put("Timing_timing_sat_to_be_shown ", String.valueOf(practicetimingList.timing_sat));
            contentValues.put("Timing_timing_sun_to_be_shown ", String.valueOf(practicetimingList.timing_sun));
            // The same morning/evening mapping as addTiming: the _1 fields are the evening
            // session.
            contentValues.put("Timing_morning_from_time_to_be_shown ", String.valueOf(practicetimingList.from_time));
            contentValues.put("Timing_morning_to_time_to_be_shown ", String.valueOf(practicetimingList.to_time));
            contentValues.put("Timing_evening_from_time_to_be_shown ", String.valueOf(practicetimingList.from_time_1));
            contentValues.put("Timing_evening_to_time_to_be_shown ", String.valueOf(practicetimingList.to_time_1));
            contentValues.put("Timing_timing_status_to_be_shown ", String.valueOf(practicetimingList.timing_status));
            contentValues.put("Timing_timing_sdt_to_be_shown ", String.valueOf(practicetimingList.timing_sdt));
            contentValues.put("Timing_timing_udt_to_be_shown ", String.valueOf(practicetimingList.timing_udt));
            contentValues.put("Timing_timing_edt_to_be_shown ", String.valueOf(practicetimingList.timing_edt));
            contentValues.put("Timing_loc_text_to_be_shown ", String.valueOf(practicetimingList.loc_text));
            contentValues.put("Timing_loc_desc_to_be_shown ", String.valueOf(practicetimingList.loc_desc));
            contentValues.put("Timing_loc_area_to_be_shown ", String.valueOf(practicetimingList.loc_area));
            contentValues.put("Timing_loc_city_to_be_shown ", String.valueOf(practicetimingList.loc_city));
            contentValues.put("Timing_loc_type_to_be_shown ", String.valueOf(practicetimingList.loc_type));
            contentValues.put("Timing_loc_lat_to_be_shown ", String.valueOf(practicetimingList.loc_lat));
            contentValues.put("Timing_loc_lon_to_be_shown ", String.valueOf(practicetimingList.loc_lon));
            contentValues.put("Timing_poc_name_to_be_shown ", String.valueOf(practicetimingList.poc_name));
            contentValues.put("Timing_poc_contact_to_be_shown ", String.valueOf(practicetimingList.poc_contact));
            contentValues.put("Timing_poc_email_to_be_shown ", String.valueOf(practicetimingList.poc_email));
            result = db.insertWithOnConflict("Doctor_Timing_Table_to_be_shown", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Like addTiming, but also writes timing_id, so each stored edit names the timing it changes.
     */
    public boolean AddEditedTiming(PracticeTimingModel practice_timing_model) {
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("edit_timing_clinic_id", String.valueOf(practice_timing_model.clinic_id));
            // The morning/evening columns follow the same field mapping as addTiming.
            contentValues.put("edit_timing_morning_from_time", String.valueOf(practice_timing_model.from_time));
            contentValues.put("edit_timing_morning_to_time", String.valueOf(practice_timing_model.to_time));
            contentValues.put("edit_timing_evening_from_time ", String.valueOf(practice_timing_model.from_time_1));
            contentValues.put("edit_timing_evening_to_time", String.valueOf(practice_timing_model.to_time_1));
            contentValues.put("edit_timing_mon", String.valueOf(practice_timing_model.timing_mon));
            contentValues.put("edit_timing_tue", String.valueOf(practice_timing_model.timing_tue));
            contentValues.put("edit_timing_wed", String.valueOf(practice_timing_model.timing_wed));
            contentValues.put("edit_timing_thu", String.valueOf(practice_timing_model.timing_thu));
            contentValues.put("edit_timing_fri", String.valueOf(practice_timing_model.timing_fri));
            contentValues.put("edit_timing_sat", String.valueOf(practice_timing_model.timing_sat));
            contentValues.put("edit_timing_sun", String.valueOf(practice_timing_model.timing_sun));
            contentValues.put("edit_timing_doctor_id", String.valueOf(practice_timing_model.doctor_id));
            contentValues.put("edit_timing_loc_details", String.valueOf(practice_timing_model.timing_loc_details));
            contentValues.put("edit_timing_poc_name", String.valueOf(practice_timing_model.poc_name));
            contentValues.put("edit_timing_poc_contact", String.valueOf(practice_timing_model.poc_contact));
            contentValues.put("edit_timing_poc_email", String.valueOf(practice_timing_model.poc_email));
            contentValues.put("edit_timing_id", String.valueOf(practice_timing_model.timing_id));
            result = db.insertWithOnConflict("Edit_Doctor_Timing_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }

    //region VISIT DETAIL


    public boolean addVisitDetails(ArrayList<PlanModel> practicetimingList) {
        // Writes each PlanModel in the list as one row of Visit_Detail_Table. An empty list writes
        // nothing and returns true.
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            // One ContentValues serves every row. Each pass sets all twelve keys again, so no
            // value from an earlier plan carries into the next row.
            contentValues = new ContentValues();
            // There is no transaction, so each plan commits separately. An exception stops the
            // loop with the earlier plans already stored.
            for (int i = 0; i < practicetimingList.size(); i++) {
                contentValues.put("visit_detail_visit_id", String.valueOf(practicetimingList.get(i).visit_id));
                contentValues.put("visit_detail_visit_title", String.valueOf(practicetimingList.get(i).visit_title));
                contentValues.put("visit_detail_visit_sdt", String.valueOf(practicetimingList.get(i).visit_sdt));
                contentValues.put("visit_detail_loc_id", String.valueOf(practicetimingList.get(i).loc_id));
                contentValues.put("visit_detail_Visit_creater_name", String.valueOf(practicetimingList.get(i).Visit_creater_name));
                contentValues.put("visit_detail_doctor_name", String.valueOf(practicetimingList.get(i).doctor_name));
                contentValues.put("visit_detail_visit_desc", String.valueOf(practicetimingList.get(i).visit_desc));
                contentValues.put("visit_detail_visit_loctext", String.valueOf(practicetimingList.get(i).loctext));
                contentValues.put("visit_detail_foreign_id", String.valueOf(practicetimingList.get(i).foreign_id));
                contentValues.put("visit_detail_Creator_designation", String.valueOf(practicetimingList.get(i).Creator_designation));
                contentValues.put("visit_detail_sub_msisdn", String.valueOf(practicetimingList.get(i).sub_msisdn));
                contentValues.put("visit_detail_creator_image", String.valueOf(practicetimingList.get(i).creator_image));
                // result is overwritten on each pass, so the returned flag reflects only the last
                // plan's insert.
                result = db.insertWithOnConflict("Visit_Detail_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }
    //endregion
    //region Visit Schedule
    public boolean addSchedule(VisitScheduleModel planModel) {
        // Writes one VisitScheduleModel as a single row. Mon through Sun are seven separate text
        // columns next to the from, to and scheduled datetimes.
        long result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put("visit_schedule_visit_id", String.valueOf(planModel.visit_id));
            contentValues.put("visit_schedule_sched_type", String.valueOf(planModel.sched_type));
            contentValues.put("visit_schedule_sched_dt", String.valueOf(planModel.sched_dt));
            contentValues.put("visit_schedule_visit_title", String.valueOf(planModel.visit_title));
            contentValues.put("visit_schedule_from_dtm", String.valueOf(planModel.from_dtm));
            contentValues.put("visit_schedule_to_dtm", String.valueOf(planModel.to_dtm));
            contentValues.put("visit_schedule_sched_dtm", String.valueOf(planModel.sched_dtm));
            contentValues.put("visit_schedule_sched_value", String.valueOf(planModel.sched_value));
            contentValues.put("visit_schedule_sched_details", String.valueOf(planModel.sched_details));
            contentValues.put("visit_schedule_Mon", String.valueOf(planModel.Mon));
            contentValues.put("visit_schedule_Tue", String.valueOf(planModel.Tue));
            contentValues.put("visit_schedule_Wed", String.valueOf(planModel.Wed));
            contentValues.put("visit_schedule_Thu", String.valueOf(planModel.Thu));
            contentValues.put("visit_schedule_Fri", String.valueOf(planModel.Fri));
            contentValues.put("visit_schedule_Sat", String.valueOf(planModel.Sat));
            contentValues.put("visit_schedule_Sun", String.valueOf(planModel.Sun));
            contentValues.put("visit_schedule_status", String.valueOf(planModel.status));
            contentValues.put("visit_schedule_sdt", String.valueOf(planModel.sdt));
            contentValues.put("visit_schedule_udt", String.valueOf(planModel.udt));
            // A schedule that clashes with a unique or primary key replaces the stored one, so
            // saving it again overwrites it instead of failing.
            result = db.insertWithOnConflict("Visit_Schedule_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result == -1) {
            return false;
        } else {
            return true;
        }

    }
    //endregion

}
