package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.BreakModel;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;

import java.util.ArrayList;

// Writes lists of models (visits, organisations, breaks, doctors, timings, qualifications, gradings,
// specialities and locations) into their SQLite tables, plus a few single-record writes.
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Writes one row per element into Location_Table_By_Org_Id. Every field goes in as text, so
     * numeric ids and coordinates are stored as their decimal strings.
     */
    public boolean addAllLocationFromPlaces(ArrayList<AllLocationsModel> model) {
        // The database is opened outside the try. If it cannot be opened, the exception goes to
        // the caller instead of being turned into a boolean.
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            // There is no enclosing transaction, so each insert commits on its own. If an
            // exception stops the loop partway, the rows already written stay.
            for (int i = 0; i < model.size(); i++) {
                ContentValues values = new ContentValues();

                // String.valueOf turns a null reference field into the text "null", not SQL NULL,
                // so readers see that literal string.
                values.put("location_by_org_loc_id", String.valueOf(model.get(i).loc_id));
                values.put("location_by_org_sub_id", String.valueOf(model.get(i).sub_id));
                values.put("location_by_org_org_id", String.valueOf(model.get(i).org_id));
                values.put("location_by_org_mem_id ", String.valueOf(model.get(i).mem_id ));
                values.put("location_by_org_team_id", String.valueOf(model.get(i).team_id));
                values.put("location_by_org_loclat", String.valueOf(model.get(i).loclat));
                values.put("location_by_org_loclon", String.valueOf(model.get(i).loclon));
                values.put("location_by_org_loctext", String.valueOf(model.get(i).loctext));
                values.put("location_by_org_locdesc", String.valueOf(model.get(i).locdesc));
                values.put("location_by_org_loctype", String.valueOf(model.get(i).loctype));
                values.put("location_by_org_locsdt", String.valueOf(model.get(i).locsdt));
                values.put("location_by_org_locudt", String.valueOf(model.get(i).locudt));
                values.put("location_by_org_loc_city", String.valueOf(model.get(i).loc_city));
                values.put("location_by_org_loc_area ", String.valueOf(model.get(i).loc_area ));

                // CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary
                // key and then inserts this one. It returns the new row id, or -1 on error.
                result = db.insertWithOnConflict("Location_Table_By_Org_Id", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The handle is closed in finally so it is released on both the success and exception
            // paths. Callers must not hold on to it across calls.
            db.close();
        }
        // Only the last insert decides the result, because each pass overwrites `result`. An empty
        // list leaves it at 0 and returns true. So does an exception thrown before any insert.
        return result != -1;
    }
    /**
     * Stores visit plans in Visit_Table, one row per PlanModel, with the same replace-on-conflict
     * and last-result rules as the location writer.
     */
    public boolean addVisitPlan(ArrayList<PlanModel> visit_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            for (int i = 0; i < visit_model.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("Visit_visit_id", String.valueOf(visit_model.get(i).visit_id));
                values.put("Visit_foreign_type", String.valueOf(visit_model.get(i).foreign_type));
                values.put("Visit_foreign_id", String.valueOf(visit_model.get(i).foreign_id));
                values.put("Visit_visit_title", String.valueOf(visit_model.get(i).visit_title));
                values.put("Visit_visit_sdt", String.valueOf(visit_model.get(i).visit_sdt));
                values.put("Visit_loc_id", String.valueOf(visit_model.get(i).loc_id));
                values.put("Visit_attendees_status", String.valueOf(visit_model.get(i).attendees_status));
                values.put("Visit_Visit_creater_name", String.valueOf(visit_model.get(i).Visit_creater_name));
                values.put("Visit_doctor_name", String.valueOf(visit_model.get(i).doctor_name));
                values.put("Visit_visit_desc", String.valueOf(visit_model.get(i).visit_desc));
                values.put("Visit_loc_Latitude", String.valueOf(visit_model.get(i).loc_Latitude));
                values.put("Visit_loc_Longitude", String.valueOf(visit_model.get(i).loc_Longitude));
                values.put("Visit_loc_desc", String.valueOf(visit_model.get(i).loc_desc));
                values.put("Visit_loctext", String.valueOf(visit_model.get(i).loctext));
                values.put("Visit_rep_status", String.valueOf(visit_model.get(i).rep_status));
                // The schedule time goes into a column without the Visit_ prefix. Queries reading
                // it must use that exact name.
                values.put("schedule_from_dtm", String.valueOf(visit_model.get(i).schedule_from_dtm));


                result= db.insertWithOnConflict("Visit_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        // True unless the final insert returned -1. A failure on an earlier row is not reported.
        if (result != -1)
            return true;
        else
            return false;
    }
    /**
     * Reads org_model.get(0), so an empty list throws inside the try. That exception is caught and
     * true is returned with no row written.
     */
    public boolean addAllOrg(ArrayList<OrgModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<1;i++){
                ContentValues values = new ContentValues();

                values.put("Org_org_id", String.valueOf(org_model.get(i).org_id));
                values.put("Org_org_name", String.valueOf(org_model.get(i).org_name));
                values.put("Org_org_desc", String.valueOf(org_model.get(i).org_desc));
                values.put("Org_org_logo", String.valueOf(org_model.get(i).org_logo));


                result = db.insertWithOnConflict("Org_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;
    }
    /**
     * Stores breaks in Break_Table. The is_paid flag and the times are saved as their string
     * forms, so a boolean becomes "true" or "false".
     */
    public boolean addAllBreak(ArrayList<BreakModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("Break_break_id", String.valueOf(org_model.get(i).break_id));
                values.put("Break_org_id", String.valueOf(org_model.get(i).org_id));
                values.put("Break_break_name", String.valueOf(org_model.get(i).break_name));
                values.put("Break_break_desc", String.valueOf(org_model.get(i).break_desc));
                values.put("Break_is_paid", String.valueOf(org_model.get(i).is_paid));
                values.put("Break_start_time", String.valueOf(org_model.get(i).start_time));
                values.put("Break_end_time", String.valueOf(org_model.get(i).end_time));
                values.put("Break_break_duration", String.valueOf(org_model.get(i).break_duration));
                result =  db.insertWithOnConflict("Break_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }


    /**
     * Stores one Doctor_Table row per DoctorModel. The model field doctorName maps to
     * Doctor_doctor_name, and doctor_employee_id maps to Doctor_employee_id.
     */
    public boolean addAllDoctor(ArrayList<DoctorModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();
                String d = String.valueOf(org_model.get(i).doctor_id);
                values.put("Doctor_doctor_id", String.valueOf(org_model.get(i).doctor_id));
                values.put("Doctor_doctor_name", String.valueOf(org_model.get(i).doctorName));
                values.put("Doctor_grade_title", String.valueOf(org_model.get(i).grade_title));
                values.put("Doctor_speciality_title", String.valueOf(org_model.get(i).speciality_title));
                values.put("Doctor_speciality_id", String.valueOf(org_model.get(i).speciality_id));
                values.put("Doctor_grade_id", String.valueOf(org_model.get(i).grade_id));
                values.put("Doctor_employee_id", String.valueOf(org_model.get(i).doctor_employee_id));

                result =  db.insertWithOnConflict("Doctor_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }



        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }
    /**
     * Stores practice timings in Doctor_Timing_Table, one row per PracticeTimingModel. The
     * location and point-of-contact details are copied into each row with the timing.
     */
    public boolean addAllTiming(ArrayList<PracticeTimingModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("Timing_timing_id", String.valueOf(org_model.get(i).timing_id));
                values.put("Timing_doctor_id", String.valueOf(org_model.get(i).doctor_id));
                values.put("Timing_loc_id", String.valueOf(org_model.get(i).loc_id));
                values.put("Timing_timing_loc_details", String.valueOf(org_model.get(i).timing_loc_details));
                values.put("Timing_timing_mon", String.valueOf(org_model.get(i).timing_mon));
                values.put("Timing_timing_tue", String.valueOf(org_model.get(i).timing_tue));
                values.put("Timing_timing_wed", String.valueOf(org_model.get(i).timing_wed));
                values.put("Timing_timing_thu", String.valueOf(org_model.get(i).timing_thu));
                values.put("Timing_timing_fri", String.valueOf(org_model.get(i).timing_fri));
                values.put("Timing_timing_sat", String.valueOf(org_model.get(i).timing_sat));
                values.put("Timing_timing_sun", String.valueOf(org_model.get(i).timing_sun));
                // from_time and to_time fill the morning columns. The _1 fields below fill the
                // evening ones. Swapping them moves the sessions between morning and evening.
                values.put("Timing_morning_from_time", String.valueOf(org_model.get(i).from_time));
                values.put("Timing_morning_to_time", String.valueOf(org_model.get(i).to_time));
                values.put("Timing_evening_from_time", String.valueOf(org_model.get(i).from_time_1));
                values.put("Timing_evening_to_time", String.valueOf(org_model.get(i).to_time_1));
                values.put("Timing_timing_status", String.valueOf(org_model.get(i).timing_status));
                values.put("Timing_timing_sdt", String.valueOf(org_model.get(i).timing_sdt));
                values.put("Timing_timing_udt", String.valueOf(org_model.get(i).timing_udt));
                values.put("Timing_timing_edt", String.valueOf(org_model.get(i).timing_edt));
                values.put("Timing_loc_text", String.valueOf(org_model.get(i).loc_text));
                values.put("Timing_loc_desc", String.valueOf(org_model.get(i).loc_desc));
                values.put("Timing_loc_area", String.valueOf(org_model.get(i).loc_area));
                values.put("Timing_loc_city", String.valueOf(org_model.get(i).loc_city));
                values.put("Timing_loc_type", String.valueOf(org_model.get(i).loc_type));
                values.put("Timing_loc_lat", String.valueOf(org_model.get(i).loc_lat));
                values.put("Timing_loc_lon", String.valueOf(org_model.get(i).loc_lon));
                values.put("Timing_poc_name", String.valueOf(org_model.get(i).poc_name));
                values.put("Timing_poc_contact", String.valueOf(org_model.get(i).poc_contact));
                values.put("Timing_poc_email", String.valueOf(org_model.get(i).poc_email));
                result = db.insertWithOnConflict("Doctor_Timing_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // Same rule as the other writers: only the last insert's id is checked.
        return result != -1;




    }
    /**
     * Writes the same PracticeTimingModel fields as addAllTiming, but into
     * Doctor_Timing_Table_to_be_shown and its *_to_be_shown columns. The two tables are filled
     * independently, so one call does not update the other.
     */
    public boolean addAllTimingToBeShown(ArrayList<PracticeTimingModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("Timing_doctor_id_to_be_shown ", String.valueOf(org_model.get(i).doctor_id));
                values.put("Timing_timing_id_to_be_shown ", String.valueOf(org_model.get(i).timing_id));
                values.put("Timing_loc_id_to_be_shown ", String.valueOf(org_model.get(i).loc_id));
                values.put("Timing_timing_loc_details_to_be_shown ", String.valueOf(org_model.get(i).timing_loc_details));
                values.put("Timing_timing_mon_to_be_shown ", String.valueOf(org_model.get(i).timing_mon));
                values.put("Timing_timing_tue_to_be_shown ", String.valueOf(org_model.get(i).timing_tue));
                values.put("Timing_timing_wed_to_be_shown ", String.valueOf(org_model.get(i).timing_wed));
                values.put("Timing_timing_thu_to_be_shown ", String.valueOf(org_model.get(i).timing_thu));
                values.put("Timing_timing_fri_to_be_shown ", String.valueOf(org_model.get(i).timing_fri));
                values.put("Timing_timing_sat_to_be_shown ", String.valueOf(org_model.get(i).timing_sat));
                values.put("Timing_timing_sun_to_be_shown ", String.valueOf(org_model.get(i).timing_sun));
                values.put("Timing_morning_from_time_to_be_shown ", String.valueOf(org_model.get(i).from_time));
                values.put("Timing_morning_to_time_to_be_shown ", String.valueOf(org_model.get(i).to_time));
                values.put("Timing_evening_from_time_to_be_shown ", String.valueOf(org_model.get(i).from_time_1));
                values.put("Timing_evening_to_time_to_be_shown ", String.valueOf(org_model.get(i).to_time_1));
                values.put("Timing_timing_status_to_be_shown ", String.valueOf(org_model.get(i).timing_status));
                values.put("Timing_timing_sdt_to_be_shown ", String.valueOf(org_model.get(i).timing_sdt));
                values.put("Timing_timing_udt_to_be_shown ", String.valueOf(org_model.get(i).timing_udt));
                values.put("Timing_timing_edt_to_be_shown ", String.valueOf(org_model.get(i).timing_edt));
                values.put("Timing_loc_text_to_be_shown ", String.valueOf(org_model.get(i).loc_text));
                values.put("Timing_loc_desc_to_be_shown ", String.valueOf(org_model.get(i).loc_desc));
                values.put("Timing_loc_area_to_be_shown ", String.valueOf(org_model.get(i).loc_area));
                values.put("Timing_loc_city_to_be_shown ", String.valueOf(org_model.get(i).loc_city));
                values.put("Timing_loc_type_to_be_shown ", String.valueOf(org_model.get(i).loc_type));
                values.put("Timing_loc_lat_to_be_shown ", String.valueOf(org_model.get(i).loc_lat));
                values.put("Timing_loc_lon_to_be_shown ", String.valueOf(org_model.get(i).loc_lon));
                values.put("Timing_poc_name_to_be_shown ", String.valueOf(org_model.get(i).poc_name));
                values.put("Timing_poc_contact_to_be_shown ", String.valueOf(org_model.get(i).poc_contact));
                values.put("Timing_poc_email_to_be_shown ", String.valueOf(org_model.get(i).poc_email));
                result = db.insertWithOnConflict("Doctor_Timing_Table_to_be_shown", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        if(result != -1)
            return true;
        else
            return false;




    }

    /**
     * Takes DoctorModel rather than DoctorQualificationModel. Each row links a doctor id to one
     * qualification id and title, so a doctor with several qualifications needs one list element
     * per qualification.
     */
    public boolean addDoctorQualifications(ArrayList<DoctorModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("Qualification_Doctor_id", String.valueOf(org_model.get(i).doctor_id));
                values.put("Doctor_q_title", String.valueOf(org_model.get(i).q_title));
                values.put("Doctor_qualification_id", String.valueOf(org_model.get(i).qualification_id));
                result =  db.insertWithOnConflict("Doctor_Qualification_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }
    /**
     * Writes one contact row per DoctorModel, linked to the doctor through Contact_Doctor_id.
     */
    public boolean addDoctorContacts(ArrayList<DoctorModel> org_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<org_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("Contact_Doctor_id", String.valueOf(org_model.get(i).doctor_id));
                values.put("Doctor_contact_detail_id", String.valueOf(org_model.get(i).contact_detail_id));
                values.put("Doctor_contact_landline", String.valueOf(org_model.get(i).contact_landline));
                values.put("Doctor_contact_email", String.valueOf(org_model.get(i).contact_email));
                values.put("Doctor_contact_mobile_1", String.valueOf(org_model.get(i).contact_mobile_1));
                values.put("Doctor_contact_mobile_2", String.valueOf(org_model.get(i).contact_mobile_2));
                result = db.insertWithOnConflict("Doctor_Contact_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }






    /**
     * Fills the qualification lookup table from DoctorQualificationModel. Whether a repeated
     * qualification_id replaces the old row depends on the table's key.
     */
    public boolean addAllQualifications(ArrayList<DoctorQualificationModel> qualification_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=0;
        try {

            for(int i=0;i<qualification_model.size();i++){
                ContentValues values = new ContentValues();

                values.put("qualification_id", String.valueOf(qualification_model.get(i).qualification_id));
                values.put("qualification_title", String.valueOf(qualification_model.get(i).qualification_title));
                values.put("qualification_status", String.valueOf(qualification_model.get(i).qualification_status));
                values.put("qualification_sdt", String.valueOf(qualification_model.get(i).qualification_sdt));
                values.put("qualification_udt", String.valueOf(qualification_model.get(i).qualification_udt));
                values.put("qualification_edt", String.valueOf(qualification_model.get(i).qualification_edt));
                result =  db.insertWithOnConflict("Qualification_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }
    /**
     * Fills Grading_Table. Unlike qualifications, no end date (edt) column is written here.
     */
    public boolean addAllGradings(ArrayList<DoctorGradingModel> grading_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            for (int i = 0; i < grading_model.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("grade_id", String.valueOf(grading_model.get(i).grade_id));
                values.put("grade_title", String.valueOf(grading_model.get(i).grade_title));
                values.put("grade_status", String.valueOf(grading_model.get(i).grade_status));
                values.put("grade_sdt", String.valueOf(grading_model.get(i).grade_sdt));
                values.put("grade_udt", String.valueOf(grading_model.get(i).grade_udt));
                result = db.insertWithOnConflict("Grading_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }
    /**
     * Fills Speciality_Table with the same shape as the gradings.
     */
    public boolean addAllSpecialities(ArrayList<DoctorSpecialitiesModel> specialities_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {
            for (int i = 0; i < specialities_model.size(); i++) {
                ContentValues values = new ContentValues();

                values.put("speciality_id", String.valueOf(specialities_model.get(i).speciality_id));
                values.put("speciality_title", String.valueOf(specialities_model.get(i).speciality_title));
                values.put("speciality_status", String.valueOf(specialities_model.get(i).speciality_status));
                values.put("speciality_sdt", String.valueOf(specialities_model.get(i).speciality_sdt));
                values.put("speciality_udt", String.valueOf(specialities_model.get(i).speciality_udt));
                result = db.insertWithOnConflict("Speciality_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }

    /**
     * Writes a single record, not a list. An exception before the insert leaves `result` at 0, so
     * the method still returns true.
     */
    public boolean addEditDoctorInfo(DoctorModel data) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {

            ContentValues values = new ContentValues();
            values.put("edit_doctor_doctor_id", String.valueOf(data.doctor_id));
            values.put("edit_doctor_userid", String.valueOf(data.userid));
            values.put("edit_doctor_doctor_name", String.valueOf(data.doctorName));
            values.put("edit_doctor_doctor_employee_id", String.valueOf(data.doctor_employee_id));
            // contact_email is stored in edit_doctor_doctor_email. Read it back from that column,
            // not from a contact_email one.
            values.put("edit_doctor_doctor_email", String.valueOf(data.contact_email));
            values.put("edit_doctor_grade_id", String.valueOf(data.grade_id));
            values.put("edit_doctor_speciality_id", String.valueOf(data.speciality_id));
            // The single qualification_id field goes into the plural edit_doctor_qualification_ids
            // column as one string, exactly as the model holds it.
            values.put("edit_doctor_qualification_ids", String.valueOf(data.qualification_id));
            values.put("edit_doctor_doctor_landline", String.valueOf(data.contact_landline));
            values.put("edit_doctor_mobile_1", String.valueOf(data.contact_mobile_1));
            values.put("edit_doctor_mobile_2", String.valueOf(data.contact_mobile_2));
            values.put("edit_doctor_contact_detail_id", String.valueOf(data.contact_detail_id));

            result = db.insertWithOnConflict("Edit_Doctor_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }
    /**
     * Records one removed doctor/qualification pair. A null argument is stored as the text "null".
     * A repeated pair replaces the earlier row only if the table declares a matching unique key.
     */
    public boolean addDeletedQualifications(String doctor_id, String qualification_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try {

            ContentValues values = new ContentValues();
            values.put("deleted_qualification_doctor_id", String.valueOf(doctor_id));
            values.put("deleted_qualification_id", String.valueOf(qualification_id));
            result = db.insertWithOnConflict("Deleted_Qualification_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.close();
        }
        if (result != -1)
            return true;
        else
            return false;


    }

    }
