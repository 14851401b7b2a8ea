package com.vallavik.whereworkssecurity.DataBase;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;

import java.util.ArrayList;

/**
 * Reads the app's local SQLite tables into model objects. Each reader copies columns by index with
 * getString and closes the database before returning. Empty tables give empty collections, and id
 * lookups with no match give a new, blank model.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // DataBase functions

    // get all added doctor locations (columns 0-13)
    public ArrayList<LocationModel> getAllAddedDoctorsLocations() {
        String qry = "SELECT * FROM Add_Doctor_Location_Table";
        ArrayList<LocationModel> allLocationsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        LocationModel locationModel = null;

        try {
            Cursor c = db.rawQuery(qry, null);
            // An empty table gives an empty list, not null.
            if (!c.moveToNext()) {
                return allLocationsList;
            }
            // This rewinds onto row 0, which moveToNext above has already reached, so the first
            // row is not skipped.
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                locationModel = new LocationModel();
                // SELECT * is mapped by position, so the table's column order is the contract.
                // Adding or reordering a column in Add_Doctor_Location_Table shifts every field
                // after it.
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
                locationModel.org_id = c.getString(10);
                locationModel.doc_id = c.getString(11);
                locationModel.existing_loc = c.getString(12);
                locationModel.mem_id = c.getString(13);
                allLocationsList.add(locationModel);

            } while (c.moveToNext());


        } catch (SQLException e) {

            // The exception is rethrown as is, so query failures reach the caller unchanged.
            throw e;
        }

        // This closes the helper's database. The next getReadableDatabase or getWritableDatabase
        // call reopens it.
        db.close();
        return allLocationsList;
    }

    // get all doctor time slots which have been deleted
    public String[] getAllDeletedDoctorTimings() {
        String qry = "SELECT * FROM Doctor_Deleted_Timing_Table";
        String allTimeSlot[];
        SQLiteDatabase db = this.getReadableDatabase();
        try {

            Cursor c = db.rawQuery(qry, null);
            // The array is sized from the row count before iterating, so i runs from 0 to count-1
            // and fills every slot. For example, 3 rows give a length-3 array holding each row's
            // column-0 value.
            allTimeSlot = new String[c.getCount()];
            // On a fresh cursor, moveToNext lands on the first row. False means the table is
            // empty, so a zero-length array comes back rather than null.
            if (!c.moveToNext()) {
                return allTimeSlot;
            }
            // The check above already stepped onto row 0. moveToFirst rewinds to that row so the
            // loop starts with the first row instead of the second. With at least one row present
            // moveToFirst returns true, so the null branch is not taken.
            if (!c.moveToFirst()) {
                return null;
            }
            int i = 0;
            // Each iteration stores one row's column-0 value, so slot order follows cursor order.
            do {
                String doctorTimingId = c.getString(0);
                allTimeSlot[i] = doctorTimingId;
                i++;
            } while (c.moveToNext());

        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allTimeSlot;

    }

    // get detail of Visit table by visit id
    public PlanModel getVisitDetailsById(String vistId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The indexes used below follow this projection's order, not the table's, so the column
        // list and the mapping must be edited together. String.valueOf on a null id gives the text
        // "null", which only matches a row whose id is that text.
        Cursor c = db.query("Visit_Detail_Table" ,
                new String[]{"visit_detail_visit_id" ,"visit_detail_visit_title" ,"visit_detail_visit_sdt" ,
                        "visit_detail_loc_id" ,"visit_detail_Visit_creater_name" ,"visit_detail_doctor_name" ,
                        "visit_detail_visit_desc" ,"visit_detail_visit_loctext" ,"visit_detail_foreign_id" ,
                        "visit_detail_Creator_designation" ,"visit_detail_sub_msisdn" ,"visit_detail_creator_image"},
                "visit_detail_visit_id=?",new String[]{String.valueOf(vistId)} , null ,null , null ,null) ;

           // If no row has the id, a new PlanModel is returned instead of null. If several rows
           // match, only the first is used.
           if (c != null) {
               if (c.moveToFirst()) {
                   PlanModel pln = new PlanModel();
                   pln.visit_id = c.getString(0);
                   pln.visit_title = c.getString(1);
                   pln.visit_sdt = c.getString(2);
                   pln.loc_id = c.getString(3);
                   pln.Visit_creater_name = c.getString(4);
                   pln.doctor_name = c.getString(5);
                   pln.visit_desc = c.getString(6);
                   pln.loctext = c.getString(7);
                   pln.foreign_id = c.getString(8);
                   pln.Creator_designation = c.getString(9);
                   pln.sub_msisdn = c.getString(10);
                   pln.creator_image = c.getString(11);
                   db.close();

                   return pln;
               } else {
                   db.close();
                   return new PlanModel();
               }
           }else {
               db.close();
               return new PlanModel();
           }

    }

    // get all visit plans details from visit detail table
    public ArrayList<PlanModel> getAllVisitPlansDetails() {
        ArrayList<PlanModel> visitDetailModels = new ArrayList<>();
        String query = "SELECT * FROM Visit_Detail_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            // Same pattern as above: an empty table returns the empty list, and otherwise the
            // cursor is rewound to row 0 before the loop.
            if (!c.moveToNext()) {
                return visitDetailModels;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {
                PlanModel detail = new PlanModel();
                // The indexes match the projection in getVisitDetailsById, so this SELECT * relies
                // on Visit_Detail_Table holding its columns in that same order.
                detail.visit_id = c.getString(0);
                detail.visit_title = c.getString(1);
                detail.visit_sdt = c.getString(2);
                detail.loc_id = c.getString(3);
                detail.Visit_creater_name = c.getString(4);
                detail.doctor_name = c.getString(5);
                detail.visit_desc = c.getString(6);
                detail.loctext = c.getString(7);
                detail.foreign_id = c.getString(8);
                detail.Creator_designation = c.getString(9);
                detail.sub_msisdn = c.getString(10);
                detail.creator_image = c.getString(11);
                visitDetailModels.add(detail);

            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return visitDetailModels;
    }

    // Schedule table detail functions
    public ArrayList<VisitScheduleModel> getAllSchedule() {
        ArrayList<VisitScheduleModel> visitScheduleModels = new ArrayList<>();
        String query = "SELECT * FROM Visit_Schedule_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return visitScheduleModels;
            }
            if (!c.moveToFirst()) {
                return null;
            }

            do {

                VisitScheduleModel sch = new VisitScheduleModel();
                // The 19 positions match the projection in getSchedule. Columns 9-15 are the
                // weekday values Mon through Sun, in that order.
                sch.visit_id = c.getString(0);
                sch.sched_type = c.getString(1);
                sch.sched_dt = c.getString(2);
                sch.visit_title = c.getString(3);
                sch.from_dtm = c.getString(4);
                sch.to_dtm = c.getString(5);
                sch.sched_dtm = c.getString(6);
                sch.sched_value = c.getString(7);
                sch.sched_details = c.getString(8);
                sch.Mon = c.getString(9);
                sch.Tue = c.getString(10);
                sch.Wed = c.getString(11);
                sch.Thu = c.getString(12);
                sch.Fri = c.getString(13);
                sch.Sat = c.getString(14);
                sch.Sun = c.getString(15);
                sch.status = c.getString(16);
                sch.sdt = c.getString(17);
                sch.udt = c.getString(18);
                visitScheduleModels.add(sch);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return visitScheduleModels;

    }

    // get one visit schedule at a time with visit id
    public VisitScheduleModel getSchedule(String visitId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query( "Visit_Schedule_Table", new String[] {"visit_schedule_visit_id" , "visit_schedule_sched_type" ,
                        "visit_schedule_sched_dt" , "visit_schedule_visit_title" , "visit_schedule_from_dtm" ,
                        "visit_schedule_to_dtm" , "visit_schedule_sched_dtm" ,
                        "visit_schedule_sched_value" ,
                        "visit_schedule_sched_details" , "visit_schedule_Mon" ,"visit_schedule_Tue" ,
                         "visit_schedule_Wed" , "visit_schedule_Thu"  ,"visit_schedule_Fri" ,
                        "visit_schedule_Sat"  , "visit_schedule_Sun" ,
                        "visit_schedule_status" ,"visit_schedule_sdt" ,"visit_schedule_udt"}, "visit_schedule_visit_id=?",
                new String[]{String.valueOf(visitId)}, null, null, null, null);

        if (c != null) {
            // Only the first row with this visit id is used. With no match, a new
            // VisitScheduleModel is returned rather than null.
            if (c.moveToFirst()) {

                VisitScheduleModel sch = new VisitScheduleModel();
                sch.visit_id = c.getString(0);
                sch.sched_type = c.getString(1);
                sch.sched_dt = c.getString(2);
                sch.visit_title = c.getString(3);
                sch.from_dtm = c.getString(4);
                sch.to_dtm = c.getString(5);
                sch.sched_dtm = c.getString(6);
                sch.sched_value = c.getString(7);
                sch.sched_details = c.getString(8);
                sch.Mon = c.getString(9);
                sch.Tue = c.getString(10);
                sch.Wed = c.getString(11);
                sch.Thu = c.getString(12);
                sch.Fri = c.getString(13);
                sch.Sat = c.getString(14);
                sch.Sun = c.getString(15);
                sch.status = c.getString(16);
                sch.sdt = c.getString(17);
                sch.udt = c.getString(18);

                db.close();

                return sch;
            } else {
                db.close();
                return new VisitScheduleModel();
            }
        } else {
            db.close();
            return new VisitScheduleModel();
        }

    }

    // Attendees table detail functions

    // get all attendees details (columns 0-12)
    public ArrayList<PlanDetailModel> getAllAttendees() {
        ArrayList<PlanDetailModel> attendees = new ArrayList<>();
        String query = "SELECT * FROM Visit_Attendees_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return attendees;
            }
            if (!c.moveToFirst()) {
                return null;
            }

            do {

                PlanDetailModel Attendes = new PlanDetailModel();
                // Indexes 0-12 match the table order assumed by getAttendees too; both methods
                // must change together if the table does.
                Attendes.visit_id = c.getString(0);
                Attendes.attendees_id = c.getString(1);
                Attendes.attendees_sub_id = c.getString(2);
                Attendes.attendees_org_id = c.getString(3);
                Attendes.attendees_team_id = c.getString(4);
                Attendes.attendees_mem_id = c.getString(5);
                Attendes.attendees_mem_type = c.getString(6);
                Attendes.attendees_status = c.getString(7);
                Attendes.attendees_sdt = c.getString(8);
                Attendes.attendees_udt = c.getString(9);
                Attendes.attendees_sub_fullname = c.getString(10);
                Attendes.attendees_sub_msisdn = c.getString(11);
                Attendes.attendees_sub_image = c.getString(12);

                attendees.add(Attendes);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return attendees;
    }


    /* get all attendees for a particular visit id*/
    public ArrayList<PlanDetailModel> getAttendees(String id) {
        ArrayList<PlanDetailModel> attendees = new ArrayList<>();

        String query = "SELECT * FROM Visit_Attendees_Table WHERE visit_attendees_visit_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // The id is bound as a parameter, so its text never becomes part of the SQL.
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
            String y = String.valueOf(c.getCount());
            // A visit with no attendees gives an empty list.
            if (!c.moveToNext()) {
                return attendees;
            }
            if (!c.moveToFirst()) {
                return null;
            }

            do {

                PlanDetailModel Attendes = new PlanDetailModel();
                Attendes.visit_id = c.getString(0);
                Attendes.attendees_id = c.getString(1);
                Attendes.attendees_sub_id = c.getString(2);
                Attendes.attendees_org_id = c.getString(3);
                Attendes.attendees_team_id = c.getString(4);
                Attendes.attendees_mem_id = c.getString(5);
                Attendes.attendees_mem_type = c.getString(6);
                Attendes.attendees_status = c.getString(7);
                Attendes.attendees_sdt = c.getString(8);
                Attendes.attendees_udt = c.getString(9);
                Attendes.attendees_sub_fullname = c.getString(10);
                Attendes.attendees_sub_msisdn = c.getString(11);
                Attendes.attendees_sub_image = c.getString(12);

                attendees.add(Attendes);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return attendees;


    }


    // Agenda table detail functions

    // get all agendas details (columns 0-10)
    public ArrayList<PlanDetailModel> getAllAgendas() {
        ArrayList<PlanDetailModel> agendas = new ArrayList<>();
        String query = "SELECT * FROM Visit_Agenda_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {

            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return agendas;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanDetailModel Agendas = new PlanDetailModel();
                // Column 0 here is the agenda id and column 1 the visit id.
                Agendas.agenda_id = c.getString(0);
                Agendas.visit_id = c.getString(1);
                Agendas.agenda_mem_id = c.getString(2);
                Agendas.agenda_mem_name = c.getString(3);
                Agendas.agenda_creater_id = c.getString(4);
                Agendas.agenda_title = c.getString(5);
                Agendas.agenda_desc = c.getString(6);
                Agendas.agenda_type = c.getString(7);
                Agendas.agenda_sdt = c.getString(8);
                Agendas.agenda_udt = c.getString(9);
                Agendas.agenda_sub_image = c.getString(10);
                agendas.add(Agendas);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return agendas;
    }

    // get agendas of a particular visit
    public ArrayList<PlanDetailModel> getAgendas(String id) {
        ArrayList<PlanDetailModel> agendas = new ArrayList<>();
        String query = "SELECT * FROM Visit_Agenda_Table Where visit_agenda_visit_id = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        try {

            // The visit id is bound as a parameter, not built into the query text.
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(id)});
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return agendas;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanDetailModel Agendas = new PlanDetailModel();
                // This reads the same table as getAllAgendas, but the columns go to different
                // fields. Column 0 goes to agenda_visit_id, and columns 2-4 and 8-10 go to mem_id,
                // mem_name, creater_id, sdt, udt and sub_image. So agenda_id, agenda_mem_id,
                // agenda_mem_name, agenda_creater_id, agenda_sdt, agenda_udt and agenda_sub_image
                // are not set here, and callers of this method must read the unprefixed fields.
                Agendas.agenda_visit_id = c.getString(0);
                Agendas.visit_id = c.getString(1);
                Agendas.mem_id = c.getString(2);
                Agendas.mem_name = c.getString(3);
                Agendas.creater_id = c.getString(4);
                Agendas.agenda_title = c.getString(5);
                Agendas.agenda_desc = c.getString(6);
                Agendas.agenda_type = c.getString(7);
                Agendas.sdt = c.getString(8);
                Agendas.udt = c.getString(9);
                Agendas.sub_image = c.getString(10);
                agendas.add(Agendas);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return agendas;
    }

    // All org members function

    // get all organization members list (columns 0-16)
    public ArrayList<AllPeopleModel> getAllOrgMembers() {
        String qry = "SELECT * FROM Org_Members_Table";
        ArrayList<AllPeopleModel> members = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        AllPeopleModel apm;

        try {
            Cursor c = db.rawQuery(qry, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return members;
            }
            if (!c.moveToFirst()) {
                return null;
            }

            do {
                apm = new AllPeopleModel();
                // The 17 positions assume Org_Members_Table's column order; a new column in the
                // middle would shift everything after it.
                apm.org_member_id = c.getString(0);
                apm.sub_id = c.getString(1);
                apm.member_image = c.getString(2);
                apm.member_msidn = c.getString(3);
                apm.mem_name = c.getString(4);
                apm.org_id = c.getString(5);
                apm.mem_designation = c.getString(6);
                apm.member_role_id = c.getString(7);
                apm.member_role_name = c.getString(8);
                apm.member_email = c.getString(9);
                apm.member_status = c.getString(10);
                apm.reporting_to = c.getString(11);
                apm.reporting_to_name = c.getString(12);
                apm.loc_lat = c.getString(13);
                apm.loc_lng = c.getString(14);
                apm.loc_text = c.getString(15);
                apm.member_sdt = c.getString(16);
                members.add(apm);

            }

            while (c.moveToNext());

        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return members;
    }


    /*get all updated visits*/
    public ArrayList<PlanModel> getAllUpdatedVisits() {
        ArrayList<PlanModel> updateVisitModelModels = new ArrayList<>();
        String query = "SELECT * FROM Update_Visit_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return updateVisitModelModels;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanModel Attendes = new PlanModel();
                Attendes.visit_id = c.getString(0);
                Attendes.visit_title = c.getString(1);
                Attendes.visit_desc = c.getString(2);
                Attendes.schedule_sched_type = c.getString(3);
                Attendes.schedule_sched_value = c.getString(4);
                Attendes.schedule_sched_dt = c.getString(5);
                // Column 6 is stored as the to-time and column 7 as the from-time, the same order
                // as the projection in getUpdatedVisitById. Keep both methods matched if the table
                // changes.
                Attendes.schedule_to_dtm = c.getString(6);
                Attendes.schedule_from_dtm = c.getString(7);

                updateVisitModelModels.add(Attendes);

            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return updateVisitModelModels;
    }

    // get updated visit detail by id
    public PlanModel getUpdatedVisitById(String visitId) {

        SQLiteDatabase db = this.getReadableDatabase();

        // The projection lists the to-time before the from-time, so index 6 is the to-time and
        // index 7 the from-time.
        Cursor c = db.query("Update_Visit_Table", new String[] {"update_visit_visit_id" , "update_visit_visit_title" ,
                        "update_visit_visit_desc" ,"update_visit_sched_type" , "update_visit_sched_value" ,
                        "update_visit_sched_dt" , "update_visit_todate_time" ,"update_visit_fromdate_time"}, "update_visit_visit_id=?",
                new String[]{String.valueOf(visitId)}, null, null, null, null);

        if (c != null) {
            // Only the first row with this visit id is read. No match gives a new PlanModel
            // instead of null.
            if (c.moveToFirst()) {

                PlanModel Attendes = new PlanModel();
                Attendes.visit_id = c.getString(0);
                Attendes.visit_title = c.getString(1);
                Attendes.visit_desc = c.getString(2);
                Attendes.schedule_sched_type = c.getString(3);
                Attendes.schedule_sched_value = c.getString(4);
                Attendes.schedule_sched_dt = c.getString(5);
                Attendes.schedule_to_dtm = c.getString(6);
                Attendes.schedule_from_dtm = c.getString(7);
                db.close();

                return Attendes;
            } else {
                db.close();
                return new PlanModel();
            }
        } else {
            db.close();
            return new PlanModel();
        }
    }

    // get all newly added agendas
    public ArrayList<PlanDetailModel> getAllNewAgendas() {
        ArrayList<PlanDetailModel> NewAgenda = new ArrayList<>();
        String query = "SELECT * FROM New_Agenda_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {

            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return NewAgenda;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanDetailModel Agendas = new PlanDetailModel();
                // Here column 0 is the visit id and there is no agenda id, unlike
                // Edit_Agenda_Table and Delete_Agenda_Table, where the agenda id comes first.
                Agendas.visit_id = c.getString(0);
                Agendas.agenda_title = c.getString(1);
                Agendas.agenda_desc = c.getString(2);
                Agendas.agenda_mem_id = c.getString(3);
                NewAgenda.add(Agendas);

            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return NewAgenda;
    }

    // get all edited agendas
    public ArrayList<PlanDetailModel> getAllEditedAgendas() {

        ArrayList<PlanDetailModel> EditAgenda = new ArrayList<>();
        String query = "SELECT * FROM Edit_Agenda_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {

            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return EditAgenda;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanDetailModel agnd = new PlanDetailModel();
                // Column 0 is the agenda id and column 3 the member id. This table has no
                // description column in the positions read here.
                agnd.agenda_id = c.getString(0);
                agnd.visit_id = c.getString(1);
                agnd.agenda_title = c.getString(2);
                agnd.agenda_mem_id = c.getString(3);
                EditAgenda.add(agnd);

            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return EditAgenda;
    }


    // get all deleted agendas
    public ArrayList<PlanDetailModel> getAllDeletedAgendas() {

        ArrayList<PlanDetailModel> delAgenda = new ArrayList<>();
        String query = "SELECT * FROM Delete_Agenda_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {

            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return delAgenda;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanDetailModel agnd = new PlanDetailModel();
                // Only the agenda id and visit id are read from each deleted row.
                agnd.agenda_id = c.getString(0);
                agnd.visit_id = c.getString(1);
                delAgenda.add(agnd);

            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return delAgenda;
    }


    // get all edited clients
    public ArrayList<PlanModel> getAllEditedClients() {

        ArrayList<PlanModel> editClientModelModels = new ArrayList<>();
        String query = "SELECT * FROM Edit_Client_Table";
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            Cursor c = db.rawQuery(query, null);
            String y = String.valueOf(c.getCount());
            if (!c.moveToNext()) {
                return editClientModelModels;
            }
            if (!c.moveToFirst()) {
                return null;
            }
            do {

                PlanModel detail = new PlanModel();
                // An edited-client row carries the visit id, the foreign id and type, and the
                // location id, in that column order.
                detail.visit_id = c.getString(0);
                detail.foreign_id = c.getString(1);
                detail.foreign_type = c.getString(2);
                detail.loc_id = c.getString(3);
                editClientModelModels.add(detail);


            }

            while (c.moveToNext());
        } catch (SQLException e) {
            throw e;

        }

        db.close();
        return editClientModelModels;
    }


}
