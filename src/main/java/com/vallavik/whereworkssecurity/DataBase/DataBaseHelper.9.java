package com.vallavik.whereworkssecurity.DataBase;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.BreakModel;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.SitrepModelForDB;

import java.util.ArrayList;

/**Query methods that read rows from the local tables and map each row onto
 * its model object.*/
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Reads Sitrep_Table into the sitrep_ and situation_ fields of SitrepModelForDB. The sit_ and
     * mem_ fields are not set here.
     */
    public ArrayList<SitrepModelForDB> getAllSitreps() {
        ArrayList<SitrepModelForDB> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Sitrep_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();
            String.valueOf(count);
            // The first moveToNext both tests for rows and puts the cursor on row 0. An empty
            // Sitrep_Table therefore returns the empty list, not null. The same check in every
            // method below gives the same empty-list result.
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            // The do/while reads the row under the cursor before it advances. Row 0, where the
            // cursor already sits, is read once, then each later row once.
            do {
                SitrepModelForDB sitrepModelForDB = new SitrepModelForDB();
                // Columns are read by position from SELECT *, so these indexes follow the table's
                // declared column order. Adding or reordering a column in Sitrep_Table shifts
                // every field after it.
                sitrepModelForDB.sitrep_userid = c.getString(0);
                sitrepModelForDB.sitrep_plattype = c.getString(1);
                sitrepModelForDB.sitrep_whichapp = c.getString(2);
                sitrepModelForDB.sitrep_orgid = c.getString(3);
                sitrepModelForDB.situation_desc = c.getString(4);
                sitrepModelForDB.situation_address = c.getString(5);
                sitrepModelForDB.situation_lat = c.getString(6);
                sitrepModelForDB.situation_lng = c.getString(7);
                sitrepModelForDB.file = c.getString(8);
                sitrepModelForDB.report_time = c.getString(9);

                listOfContacts.add(sitrepModelForDB);
            } while (c.moveToNext());

        } catch (SQLException e) {
            // android.database.SQLException is unchecked and is rethrown as it is. The caller sees
            // the original exception, and the rows mapped so far are dropped.
            throw e;
        }
        // getWritableDatabase returns the helper's cached connection, so this closes it for every
        // holder of that instance. The next get…Database call opens a fresh one.
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Reads Sitrep_Listing_Table into the sit_ and mem_ fields of SitrepModelForDB. The sitrep_
     * and situation_ fields that getAllSitreps fills are not set here.
     */
    public ArrayList<SitrepModelForDB> getAllSitrepsList() {
        ArrayList<SitrepModelForDB> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Sitrep_Listing_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                SitrepModelForDB sitrepModelForDB = new SitrepModelForDB();
                sitrepModelForDB.sit_id = c.getString(0);
                sitrepModelForDB.sit_sub_id = c.getString(1);
                sitrepModelForDB.sit_org_id = c.getString(2);
                sitrepModelForDB.sit_mem_id = c.getString(3);
                sitrepModelForDB.sit_description = c.getString(4);
                sitrepModelForDB.sit_udt = c.getString(5);
                sitrepModelForDB.user_loc_lat = c.getString(6);
                sitrepModelForDB.user_loc_lng = c.getString(7);
                sitrepModelForDB.user_loc_text = c.getString(8);
                sitrepModelForDB.sit_status = c.getString(9);
                sitrepModelForDB.mem_name = c.getString(10);
                sitrepModelForDB.mem_image = c.getString(11);
                sitrepModelForDB.sit_attachement = c.getString(12);
                listOfContacts.add(sitrepModelForDB);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    //get all visit plan list
    public ArrayList<PlanModel> getAllVisitPlan() {
        ArrayList<PlanModel> make_plan_list = new ArrayList<>();
        String selectQuery = "SELECT * FROM Visit_Table";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);

            if (!c.moveToNext())
                return make_plan_list;

            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanModel plan = new PlanModel();
                // Mapping starts at column 1, so column 0 of Visit_Table is never read. Columns 1
                // to 16 must keep this order for the fields to line up.
                plan.visit_id = c.getString(1);
                plan.foreign_type = c.getString(2);
                plan.visit_title = c.getString(3);
                plan.visit_sdt = c.getString(4);
                plan.loc_id = c.getString(5);
                plan.attendees_status = c.getString(6);
                plan.Visit_creater_name = c.getString(7);
                plan.doctor_name = c.getString(8);
                plan.visit_desc = c.getString(9);
                plan.loc_Latitude = c.getString(10);
                plan.loc_Longitude = c.getString(11);
                plan.loc_desc = c.getString(12);
                plan.loctext = c.getString(13);
                plan.rep_status = c.getString(14);
                plan.foreign_id = c.getString(15);
                plan.schedule_from_dtm = c.getString(16);
                make_plan_list.add(plan);

            } while (c.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection

        return make_plan_list;
    }

    //get all organizations list
    public ArrayList<OrgModel> getAllOrg() {
        ArrayList<OrgModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Org_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                OrgModel orgModel = new OrgModel();
                // Column 0 of Org_Table is not read, and org_id is column 1.
                orgModel.org_id = c.getString(1);
                orgModel.org_name = c.getString(2);
                orgModel.org_desc = c.getString(3);
                orgModel.org_logo = c.getString(4);
                listOfContacts.add(orgModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    //get all breaks list
    public ArrayList<BreakModel> getAllBreaks() {
        ArrayList<BreakModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Break_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                BreakModel breakModel = new BreakModel();
                // Column 0 of Break_Table is not read. All eight fields are kept as strings,
                // including is_paid and the times, with no parsing here.
                breakModel.break_id = c.getString(1);
                breakModel.org_id = c.getString(2);
                breakModel.break_name = c.getString(3);
                breakModel.break_desc = c.getString(4);
                breakModel.is_paid = c.getString(5);
                breakModel.start_time = c.getString(6);
                breakModel.end_time = c.getString(7);
                breakModel.break_duration = c.getString(8);
                listOfContacts.add(breakModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    //get all doctor list
    public ArrayList<DoctorModel> getAllDoctor() {
        ArrayList<DoctorModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Doctor_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorModel doctorModel = new DoctorModel();
                // Index 0 is skipped because in Doctor_Table it is Doctor_table_id, as the
                // projection in getDoctorById shows. doctor_id comes from column 1.
                doctorModel.doctor_id = c.getString(1);
                doctorModel.doctorName = c.getString(2);
                doctorModel.grade_title = c.getString(3);
                doctorModel.speciality_title = c.getString(4);
                doctorModel.speciality_id = c.getString(5);
                doctorModel.grade_id = c.getString(6);
                doctorModel.doctor_employee_id = c.getString(7);
                listOfContacts.add(doctorModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Looks up one doctor by Doctor_doctor_id. Every path returns a non-null model.
     */
    public DoctorModel getDoctorById(String contact_id) {
        DoctorModel userProductResponse = new DoctorModel();
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection puts Doctor_table_id at index 0, so the reads at 1 to 7 below match the
        // positions getAllDoctor reads from SELECT *. String.valueOf on a null id gives the text
        // "null", so the lookup then matches only a row whose id is that literal text.
        Cursor cursor = db.query("Doctor_Table", new String[]{"Doctor_table_id", "Doctor_doctor_id", "Doctor_doctor_name", "Doctor_grade_title", "Doctor_speciality_title", "Doctor_speciality_id", "Doctor_grade_id", "Doctor_employee_id"}, "Doctor_doctor_id=?",
                new String[]{String.valueOf(contact_id)}, null, null, null, null);
        if (cursor != null)
            if (cursor.moveToFirst()) {
                userProductResponse.doctor_id = cursor.getString(1);
                userProductResponse.doctorName = cursor.getString(2);
                userProductResponse.grade_title = cursor.getString(3);
                userProductResponse.speciality_title = cursor.getString(4);
                userProductResponse.speciality_id = cursor.getString(5);
                userProductResponse.grade_id = cursor.getString(6);
                userProductResponse.doctor_employee_id = cursor.getString(7);
                db.close();
                return userProductResponse;
            } else {
                db.close();
                // A miss yields a fresh DoctorModel, never null, so callers must check its fields
                // rather than test for null.
                return new DoctorModel();
            }
        else {
            db.close();
            return new DoctorModel();
        }
    }

    /**
     * In Doctor_Contact_Table, column 0 is the doctor id, unlike Doctor_Table where it is
     * Doctor_table_id. Each DoctorModel gets only its contact fields from here.
     */
    public ArrayList<DoctorModel> getDoctorContacts() {
        ArrayList<DoctorModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Doctor_Contact_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorModel doctorModel = new DoctorModel();
                doctorModel.doctor_id = c.getString(0);
                doctorModel.contact_detail_id = c.getString(1);
                doctorModel.contact_landline = c.getString(2);
                doctorModel.contact_email = c.getString(3);
                doctorModel.contact_mobile_1 = c.getString(4);
                doctorModel.contact_mobile_2 = c.getString(5);
                listOfContacts.add(doctorModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Each row becomes its own DoctorModel carrying only doctor_id, q_title and qualification_id.
     * A doctor_id that appears in several rows appears several times in the list.
     */
    public ArrayList<DoctorModel> getDoctorQualifications() {
        ArrayList<DoctorModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Doctor_Qualification_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorModel doctorModel = new DoctorModel();
                // Here q_title is column 1 and qualification_id is column 2. This is the reverse
                // of the id-then-title order in Qualification_Table.
                doctorModel.doctor_id = c.getString(0);
                doctorModel.q_title = c.getString(1);
                doctorModel.qualification_id = c.getString(2);
                listOfContacts.add(doctorModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Column 0 of Qualification_Table is qualification_id. The sdt, udt and edt values are
     * returned as stored strings.
     */
    public ArrayList<DoctorQualificationModel> getAllQualifications() {
        ArrayList<DoctorQualificationModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Qualification_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorQualificationModel doctorQualificationModel = new DoctorQualificationModel();
                doctorQualificationModel.qualification_id = c.getString(0);
                doctorQualificationModel.qualification_title = c.getString(1);
                doctorQualificationModel.qualification_status = c.getString(2);
                doctorQualificationModel.qualification_sdt = c.getString(3);
                doctorQualificationModel.qualification_udt = c.getString(4);
                doctorQualificationModel.qualification_edt = c.getString(5);
                listOfContacts.add(doctorQualificationModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Same six-column layout as Qualification_Table and Speciality_Table: id, title, status, then
     * three time columns.
     */
    public ArrayList<DoctorGradingModel> getAllGradings() {
        ArrayList<DoctorGradingModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Grading_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorGradingModel doctorGradingModel = new DoctorGradingModel();
                doctorGradingModel.grade_id = c.getString(0);
                doctorGradingModel.grade_title = c.getString(1);
                doctorGradingModel.grade_status = c.getString(2);
                doctorGradingModel.grade_sdt = c.getString(3);
                doctorGradingModel.grade_udt = c.getString(4);
                doctorGradingModel.grade_edt = c.getString(5);
                listOfContacts.add(doctorGradingModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    public ArrayList<DoctorSpecialitiesModel> getAllSpecialities() {
        ArrayList<DoctorSpecialitiesModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Speciality_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorSpecialitiesModel doctorSpecialitiesModel = new DoctorSpecialitiesModel();
                doctorSpecialitiesModel.speciality_id = c.getString(0);
                doctorSpecialitiesModel.speciality_title = c.getString(1);
                doctorSpecialitiesModel.speciality_status = c.getString(2);
                doctorSpecialitiesModel.speciality_sdt = c.getString(3);
                doctorSpecialitiesModel.speciality_udt = c.getString(4);
                doctorSpecialitiesModel.speciality_edt = c.getString(5);
                listOfContacts.add(doctorSpecialitiesModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Edit_Doctor_Table's layout differs from Doctor_Table. doctor_id is column 0 and userid
     * column 1, and the contact and qualification fields sit in the same row.
     */
    public ArrayList<DoctorModel> getAllEditedDoctors() {
        ArrayList<DoctorModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Edit_Doctor_Table";
            Cursor c = db.rawQuery(selectQuery, null);
            int count = c.getCount();
            String.valueOf(count);

            if (!c.moveToNext())
                return listOfContacts;

            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorModel doctorModel = new DoctorModel();
                doctorModel.doctor_id = c.getString(0);
                doctorModel.userid = c.getString(1);
                doctorModel.doctorName = c.getString(2);
                doctorModel.doctor_employee_id = c.getString(3);
                doctorModel.contact_email = c.getString(4);
                doctorModel.grade_id = c.getString(5);
                doctorModel.speciality_id = c.getString(6);
                doctorModel.qualification_id = c.getString(7);
                doctorModel.contact_landline = c.getString(8);
                doctorModel.contact_mobile_1 = c.getString(9);
                doctorModel.contact_mobile_2 = c.getString(10);
                doctorModel.contact_detail_id = c.getString(11);
                listOfContacts.add(doctorModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Each DoctorQualificationModel from here carries only doctor_id and qualification_id. Every
     * other field is left as constructed.
     */
    public ArrayList<DoctorQualificationModel> getAllDeletedQualifications() {
        ArrayList<DoctorQualificationModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Deleted_Qualification_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                DoctorQualificationModel doctorModel = new DoctorQualificationModel();
                doctorModel.doctor_id = c.getString(0);
                doctorModel.qualification_id = c.getString(1);
                listOfContacts.add(doctorModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Columns 0 to 13 of Location_Table_By_Org_Id are read in the same positions as
     * Doctor_Location_Table. That table adds doc_id at 14.
     */
    public ArrayList<AllLocationsModel> getAllLocationsByOrgId() {
        ArrayList<AllLocationsModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Location_Table_By_Org_Id";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();
            String.valueOf(count);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                AllLocationsModel locationModel = new AllLocationsModel();
                locationModel.loc_id = c.getString(0);
                locationModel.sub_id = c.getString(1);
                locationModel.org_id = c.getString(2);
                locationModel.mem_id = c.getString(3);
                locationModel.team_id = c.getString(4);
                locationModel.loclat = c.getString(5);
                locationModel.loclon = c.getString(6);
                locationModel.loctext = c.getString(7);
                locationModel.locdesc = c.getString(8);
                locationModel.loctype = c.getString(9);
                locationModel.locsdt = c.getString(10);
                locationModel.locudt = c.getString(11);
                locationModel.loc_city = c.getString(12);
                locationModel.loc_area = c.getString(13);
                listOfContacts.add(locationModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Uses the 15-column Doctor_Location_Table layout, with doc_id last at index 14.
     */
    public ArrayList<LocationModel> getAllDoctorsLocations() {
        ArrayList<LocationModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Doctor_Location_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();
            String.valueOf(count);

            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                LocationModel locationModel = new LocationModel();
                locationModel.loc_id = c.getString(0);
                locationModel.sub_id = c.getString(1);
                locationModel.org_id = c.getString(2);
                locationModel.mem_id = c.getString(3);
                locationModel.team_id = c.getString(4);
                locationModel.loclat = c.getString(5);
                locationModel.loclon = c.getString(6);
                locationModel.loctext = c.getString(7);
                locationModel.locdesc = c.getString(8);
                locationModel.loctype = c.getString(9);
                locationModel.locsdt = c.getString(10);
                locationModel.locudt = c.getString(11);
                locationModel.loc_city = c.getString(12);
                locationModel.loc_area = c.getString(13);
                locationModel.doc_id = c.getString(14);
                listOfContacts.add(locationModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Doctor_Id is bound as a ? argument rather than placed in the SQL text. A null id becomes the
     * text "null", as in getDoctorById.
     */
    public ArrayList<LocationModel> getDoctorsLocationsByID(String Doctor_Id) {
        ArrayList<LocationModel> listOfContacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM Doctor_Location_Table WHERE doctor_location_doctor_id  = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(Doctor_Id)});

            int count = c.getCount();
            String.valueOf(count);
            // No matching location returns an empty list, the same as an empty table.
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                LocationModel locationModel = new LocationModel();
                locationModel.loc_id = c.getString(0);
                locationModel.sub_id = c.getString(1);
                locationModel.org_id = c.getString(2);
                locationModel.mem_id = c.getString(3);
                locationModel.team_id = c.getString(4);
                locationModel.loclat = c.getString(5);
                locationModel.loclon = c.getString(6);
                locationModel.loctext = c.getString(7);
                locationModel.locdesc = c.getString(8);
                locationModel.loctype = c.getString(9);
                locationModel.locsdt = c.getString(10);
                locationModel.locudt = c.getString(11);
                locationModel.loc_city = c.getString(12);
                locationModel.loc_area = c.getString(13);
                locationModel.doc_id = c.getString(14);
                listOfContacts.add(locationModel);
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * This table has a three-column layout, with loctype at column 0, not at 9 as in
     * Doctor_Location_Table. Only loctype, doc_id and loc_id are set.
     */
    public ArrayList<LocationModel> getAllDeletedDoctorsLocations() {
        ArrayList<LocationModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Deleted_Doctor_Locations_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();

            String.valueOf(count);
            if (!c.moveToNext())
                return listOfContacts;
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                LocationModel locationModel = new LocationModel();
                locationModel.loctype = c.getString(0);
                locationModel.doc_id = c.getString(1);
                locationModel.loc_id = c.getString(2);
                listOfContacts.add(locationModel);

            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }

    /**
     * Column order here differs from Doctor_Location_Table: loctype first, loc_id at 3, and f_type
     * and f_key at 6 and 7. f_type and f_key are filled only by this method, while sub_id, org_id,
     * mem_id, team_id and doc_id are not set.
     */
    public ArrayList<LocationModel> getAllUpdatedDoctorsLocations() {
        ArrayList<LocationModel> listOfContacts = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Update_Doctor_Location_Table";
            Cursor c = db.rawQuery(selectQuery, null);

            int count = c.getCount();
            String.valueOf(count);

            if (!c.moveToNext())
                return listOfContacts;

            if (!c.moveToFirst()) {
                return null;
            }
            do {
                LocationModel locationModel = new LocationModel();
                locationModel.loctype = c.getString(0);
                locationModel.loclat = c.getString(1);
                locationModel.loclon = c.getString(2);
                locationModel.loc_id = c.getString(3);
                locationModel.locdesc = c.getString(4);
                locationModel.loctext = c.getString(5);
                locationModel.f_type = c.getString(6);
                locationModel.f_key = c.getString(7);
                locationModel.loc_area = c.getString(8);
                locationModel.loc_city = c.getString(9);
                listOfContacts.add(locationModel);

            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }
        db.close(); // Closing database connection
        return listOfContacts;
    }
}
