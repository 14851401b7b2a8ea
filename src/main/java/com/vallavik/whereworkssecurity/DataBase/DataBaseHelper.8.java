package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.LocationModelForDB;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite cache for visits, agendas, attendees, organisation members, messages, contacts and
 * locations. Every value is written as text, and rows are read back by column position. Each
 * method opens the shared connection and closes it again, so calls must not overlap on the same
 * helper.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public boolean addAttendees(ArrayList<PlanDetailModel> planDetailModelArrayList) {
        long i = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // One ContentValues is reused for every row. Each put overwrites the same keys, so
            // every row carries the full key set and nothing is left over from the row before.
            ContentValues values = new ContentValues();
            for (int ii = 0; ii < planDetailModelArrayList.size(); ii++) {
                // String.valueOf turns a null object field into the four-letter text null, not SQL
                // NULL. Readers then get that text back rather than null.
                values.put("visit_attendees_visit_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_visit_id));
                values.put("visit_attendees_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_id));
                values.put("visit_attendees_sub_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_sub_id));
                values.put("visit_attendees_org_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_org_id));
                values.put("visit_attendees_team_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_team_id));
                values.put("visit_attendees_mem_id", String.valueOf(planDetailModelArrayList.get(ii).attendees_mem_id));
                values.put("visit_attendees_mem_type", String.valueOf(planDetailModelArrayList.get(ii).attendees_mem_type));
                values.put("visit_attendees_attendees_status", String.valueOf(planDetailModelArrayList.get(ii).attendees_status));
                values.put("visit_attendees_sdt", String.valueOf(planDetailModelArrayList.get(ii).attendees_sdt));
                values.put("visit_attendees_udt", String.valueOf(planDetailModelArrayList.get(ii).attendees_udt));
                values.put("visit_attendees_sub_fullname", String.valueOf(planDetailModelArrayList.get(ii).attendees_sub_fullname));
                values.put("visit_attendees_sub_msisdn", String.valueOf(planDetailModelArrayList.get(ii).attendees_sub_msisdn));
                values.put("visit_attendees_sub_image", String.valueOf(planDetailModelArrayList.get(ii).attendees_sub_image));
                // Inserting Row

                i = db.insertWithOnConflict("Visit_Attendees_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            // An exception is logged and swallowed. The result then reflects the last insert made
            // before it, which is still 0 (true) if none ran.
            e.printStackTrace();
        } finally {
            // This closes the connection from getWritableDatabase, so a caller must not keep using
            // a database handle it got from this helper.
            db.close(); // Closing database connection
        }
        // Only the last row's insert result is checked, so an earlier failed row still returns
        // true if the final row succeeds. An empty list never inserts and returns true.
        return i != -1;
    }

    /**
     * Same pattern as addAttendees for agenda rows: replace on key conflict, and only the final
     * insert's result decides the return value.
     */
    public boolean addAgenda(ArrayList<PlanDetailModel> planDetailModelArrayList) {
        long i = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            for (int ii = 0; ii < planDetailModelArrayList.size(); ii++) {
                values.put("visit_agenda_id", String.valueOf(planDetailModelArrayList.get(ii).agenda_visit_id));
                values.put("visit_agenda_visit_id", String.valueOf(planDetailModelArrayList.get(ii).visit_id));
                values.put("visit_agenda_mem_id", String.valueOf(planDetailModelArrayList.get(ii).mem_id));
                values.put("visit_agenda_mem_name", String.valueOf(planDetailModelArrayList.get(ii).mem_name));
                values.put("visit_agenda_creater_id", String.valueOf(planDetailModelArrayList.get(ii).creater_id));
                values.put("visit_agenda_agenda_title", String.valueOf(planDetailModelArrayList.get(ii).agenda_title));
                values.put("visit_agenda_desc", String.valueOf(planDetailModelArrayList.get(ii).agenda_desc));
                values.put("visit_agenda_type", String.valueOf(planDetailModelArrayList.get(ii).agenda_type));
                values.put("visit_agenda_sdt", String.valueOf(planDetailModelArrayList.get(ii).sdt));
                values.put("visit_agenda_udt", String.valueOf(planDetailModelArrayList.get(ii).udt));
                values.put("visit_agenda_sub_image", String.valueOf(planDetailModelArrayList.get(ii).sub_image));
                // Inserting Row
                i = db.insertWithOnConflict("Visit_Agenda_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return i != -1;
    }

    /**
     * Stores the organisation member list with replace on conflict. An empty list returns true
     * without touching the table.
     */
    public boolean addOrgMembers(ArrayList<AllPeopleModel> allPeopleModelArrayList) {
        long i = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            for (int ii = 0; ii < allPeopleModelArrayList.size(); ii++) {
                values.put("org_member_id", String.valueOf(allPeopleModelArrayList.get(ii).org_member_id));
                values.put("org_mem_sub_id", String.valueOf(allPeopleModelArrayList.get(ii).sub_id));
                values.put("org_mem_image", String.valueOf(allPeopleModelArrayList.get(ii).member_image));
                values.put("org_member_msidn", String.valueOf(allPeopleModelArrayList.get(ii).member_msidn));
                values.put("org_mem_name", String.valueOf(allPeopleModelArrayList.get(ii).mem_name));
                values.put("org_org_id", String.valueOf(allPeopleModelArrayList.get(ii).org_id));
                values.put("org_mem_designation", String.valueOf(allPeopleModelArrayList.get(ii).mem_designation));
                values.put("org_member_role_id", String.valueOf(allPeopleModelArrayList.get(ii).member_role_id));
                values.put("org_member_role_name", String.valueOf(allPeopleModelArrayList.get(ii).member_role_name));
                values.put("org_member_email", String.valueOf(allPeopleModelArrayList.get(ii).member_email));
                values.put("org_member_status", String.valueOf(allPeopleModelArrayList.get(ii).member_status));
                values.put("org_reporting_to", String.valueOf(allPeopleModelArrayList.get(ii).reporting_to));
                values.put("org_reporting_to_name", String.valueOf(allPeopleModelArrayList.get(ii).reporting_to_name));
                values.put("org_loc_lat", String.valueOf(allPeopleModelArrayList.get(ii).loc_lat));
                values.put("org_loc_lng", String.valueOf(allPeopleModelArrayList.get(ii).loc_text));
                values.put("org_loc_text", String.valueOf(allPeopleModelArrayList.get(ii).loc_text));
                values.put("org_member_sdt", String.valueOf(allPeopleModelArrayList.get(ii).member_sdt));
                // Inserting Row
                i = db.insertWithOnConflict("Org_Members_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return i != -1;
    }

    /**
     * Queues one visit update. A visit with the same key as an already queued row replaces it
     * rather than adding a second row.
     */
    public boolean addAllUpdateVisits(PlanModel plan) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("update_visit_visit_id", String.valueOf(plan.visit_id));
            values.put("update_visit_visit_title", String.valueOf(plan.visit_title));
            values.put("update_visit_visit_desc", String.valueOf(plan.visit_desc));
            values.put("update_visit_sched_type", String.valueOf(plan.schedule_sched_type));
            values.put("update_visit_sched_value", String.valueOf(plan.schedule_sched_value));
            values.put("update_visit_sched_dt", String.valueOf(plan.schedule_sched_dt));
            values.put("update_visit_todate_time", String.valueOf(plan.schedule_to_dtm));
            values.put("update_visit_fromdate_time", String.valueOf(plan.schedule_from_dtm));

            // Inserting Row
            id = db.insertWithOnConflict("Update_Visit_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }

    /**
     * Queues one newly created agenda item. Every field is stored as text.
     */
    public boolean addNewAgenda(PlanDetailModel addedAgendaArrayList) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("new_agenda_visit_id", String.valueOf(addedAgendaArrayList.visit_id));
            values.put("new_agenda_title", String.valueOf(addedAgendaArrayList.agenda_title));
            values.put("new_agenda_desc", String.valueOf(addedAgendaArrayList.agenda_desc));
            values.put("new_agenda_mem_id", String.valueOf(addedAgendaArrayList.agenda_mem_id));
            // Inserting Row
            id = db.insertWithOnConflict("New_Agenda_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }

    /**
     * Queues one agenda edit. Only the id, visit, title and member are kept, so other edited
     * fields are not recorded here.
     */
    public boolean addEditAgenda(PlanDetailModel editAgendaClass) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("edit_agenda_id", String.valueOf(editAgendaClass.agenda_id));
            values.put("edit_agenda_visit_id", String.valueOf(editAgendaClass.visit_id));
            values.put("edit_agenda_title", String.valueOf(editAgendaClass.agenda_title));
            values.put("edit_agenda_mem_id", String.valueOf(editAgendaClass.agenda_mem_id));
            // Inserting Row
            id = db.insertWithOnConflict("Edit_Agenda_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }

    /**
     * Records a deleted agenda in Delete_Agenda_Table. It reuses the edit_agenda_ column names, so
     * that table's schema must declare those names.
     */
    public boolean addDeletedAgendas(PlanDetailModel editAgendaClass) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("edit_agenda_id", String.valueOf(editAgendaClass.agenda_id));
            values.put("edit_agenda_visit_id", String.valueOf(editAgendaClass.visit_id));
            // Inserting Row
            id = db.insertWithOnConflict("Delete_Agenda_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }

    /**
     * Queues a client or location change for a visit. A row with a conflicting key replaces the
     * earlier one.
     */
    public boolean addEditClient(PlanModel foreignIdClass) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("edit_client_visit_id", String.valueOf(foreignIdClass.visit_id));
            values.put("edit_client_foreign_id", String.valueOf(foreignIdClass.foreign_id));
            values.put("edit_client_foreign_type", String.valueOf(foreignIdClass.foreign_type));
            values.put("edit_client_loc_id", String.valueOf(foreignIdClass.loc_id));

            // Inserting Row
            id = db.insertWithOnConflict("Edit_Client_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }

    /**
     * Queues an attendee change, keyed by visit and attendee id, with the attendee's member type.
     */
    public boolean addEditedAttendee(PlanDetailModel attendeeEditClass) {
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("edit_attendee_visit_id", String.valueOf(attendeeEditClass.visit_id));
            values.put("edit_attendee_attend_id", String.valueOf(attendeeEditClass.attendees_id));
            values.put("edit_attendee_mem_type", String.valueOf(attendeeEditClass.attendees_mem_type));

            // Inserting Row
            id = db.insertWithOnConflict("Edit_Attendee_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id != -1;
    }


    /**
     * Returns every row of Messages_table, or an empty list when the table is empty. An
     * SQLException propagates to the caller.
     */
    public List<Messages> getAllMessages() {
        List<Messages> messageArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Messages_table", null);
            String.valueOf(cursor.getCount());
            // An empty table returns the empty list without closing the database
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {

                    Messages messages = new Messages();
                    // Columns are read by position starting at 1, and column 0 is never read. The
                    // table's column order must match this setter order exactly, so adding or
                    // reordering columns shifts every field.
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));
                    messages.setReceiverId(cursor.getString(9));
                    messages.setSeen(cursor.getString(10));
                    messages.setMessageImage(cursor.getString(11));
                    messageArrayList.add(messages);
                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            // On this path, and on the empty-table return, the database is left open. Only a
            // non-empty result reaches the close below.
            throw sqle;
        }
        // Closing here ends the connection for every user of this helper, not just this read.
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Reads Messages_table_show with the same column layout as Messages_table (positions 1 to 11).
     */
    public List<Messages> getAllMessages_show() {
        List<Messages> messageArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Messages_table_show", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {

                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));
                    messages.setReceiverId(cursor.getString(9));
                    messages.setSeen(cursor.getString(10));
                    messages.setMessageImage(cursor.getString(11));
                    messageArrayList.add(messages);
                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Returns only the rows whose receiver_ID_show equals receiverIds, using the same column
     * layout as the unfiltered overload.
     */
    public List<Messages> getAllMessages_show(String receiverIds) {
        List<Messages> messageArrayList = new ArrayList<>();

        String QUERY = "SELECT * FROM Messages_table_show WHERE receiver_ID_show = ?";

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            // The id is bound as a ? argument, so quotes in it cannot change the SQL. A null id is
            // bound as the text null and matches only rows that stored that text.
            Cursor cursor = sqLiteDatabase.rawQuery(QUERY, new String[]{String.valueOf(receiverIds)});
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {

                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));
                    messages.setReceiverId(cursor.getString(9));
                    messages.setSeen(cursor.getString(10));
                    messages.setMessageImage(cursor.getString(11));
                    messageArrayList.add(messages);
                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Offline rows are read only through column 10, so the message image is never set on the
     * returned objects.
     */
    public List<Messages> getAllOfflineMessages() {
        List<Messages> messageArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Offline_Messages_table", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {

                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));
                    messages.setReceiverId(cursor.getString(9));
                    messages.setSeen(cursor.getString(10));

                    messageArrayList.add(messages);
                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Group rows are read only through column 8. Receiver, seen and image stay unset, so the table
     * needs at least 9 columns.
     */
    public List<Messages> getAllGroupMessages() {
        List<Messages> messageArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Group_Messages_table", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {
                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));
                    messageArrayList.add(messages);
                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Same 8-column layout as Group_Messages_table, read from the offline group table.
     */
    public List<Messages> getAllGroupOfflineMessages() {
        List<Messages> messageArrayList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Group_Offline_Messages_table", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return messageArrayList;
            }
            if (cursor.moveToFirst()) {
                do {
                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(1));
                    messages.setType(cursor.getString(2));
                    messages.setGroupId(cursor.getString(3));
                    messages.setFrom(cursor.getString(4));
                    messages.setSendername(cursor.getString(5));
                    messages.setSenderId(cursor.getString(6));
                    messages.setProfileimageurl(cursor.getString(7));
                    messages.setTimestamp(cursor.getString(8));

                    messageArrayList.add(messages);

                } while (cursor.moveToNext());
            } else
                return null;
        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return messageArrayList;
    }

    /**
     * Maps Contact_Table columns 1 to 17 onto ContactModel fields. isGroup comes back as text, not
     * a boolean.
     */
    public ArrayList<ContactModel> getAllContacts() {
        ArrayList<ContactModel> contactModels = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Contact_Table", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return contactModels;
            }
            if (cursor.moveToFirst()) {
                do {
                    ContactModel contactModel = new ContactModel();
                    contactModel.contact_id = (cursor.getString(1));
                    contactModel.sub_id = (cursor.getString(2));
                    contactModel.contact_sub_id = (cursor.getString(3));
                    contactModel.contact_prov_id = (cursor.getString(4));
                    contactModel.contact_name = (cursor.getString(5));
                    contactModel.contact_party = (cursor.getString(6));
                    contactModel.contact_status = (cursor.getString(7));
                    contactModel.contact_sdt = (cursor.getString(8));
                    contactModel.contact_udt = (cursor.getString(9));
                    contactModel.contact_edt = (cursor.getString(10));
                    contactModel.sub_provider_ident = (cursor.getString(11));
                    contactModel.team_id = (cursor.getString(12));
                    contactModel.team_name = (cursor.getString(13));
                    contactModel.team_desc = (cursor.getString(14));
                    contactModel.team_creater_id = (cursor.getString(15));
                    contactModel.isGroup = (cursor.getString(16));
                    contactModel.sub_image = (cursor.getString(17));
                    contactModels.add(contactModel);
                } while (cursor.moveToNext());
            } else
                return null;

        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return contactModels;
    }

    /**
     * Maps Location_Table columns 1 to 16 onto LocationModelForDB. Coordinates and radius come
     * back as strings and must be parsed by the caller.
     */
    public ArrayList<LocationModelForDB> getAllLocations() {
        ArrayList<LocationModelForDB> locationModorDBels = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Location_Table", null);
            String.valueOf(cursor.getCount());
            if (!cursor.moveToNext()) {
                return locationModorDBels;
            }
            if (cursor.moveToFirst()) {
                do {
                    LocationModelForDB locationModelForDB = new LocationModelForDB();
                    locationModelForDB.userid = (cursor.getString(1));
                    locationModelForDB.loctype = (cursor.getString(2));
                    locationModelForDB.team_id = (cursor.getString(3));
                    locationModelForDB.member_id = (cursor.getString(4));
                    locationModelForDB.org_id = (cursor.getString(5));
                    // Latitude and longitude are read as text. A row written with a null
                    // coordinate yields the text null here, which fails to parse as a number.
                    locationModelForDB.lat = (cursor.getString(6));
                    locationModelForDB.lon = (cursor.getString(7));
                    locationModelForDB.loctext = (cursor.getString(8));
                    locationModelForDB.location_sub_id = (cursor.getString(9));
                    locationModelForDB.plattype = (cursor.getString(10));
                    locationModelForDB.whichapp = (cursor.getString(11));
                    locationModelForDB.inRadius = (cursor.getString(12));
                    locationModelForDB.org_lat = (cursor.getString(13));
                    locationModelForDB.org_lng = (cursor.getString(14));
                    locationModelForDB.org_radius = (cursor.getString(15));
                    locationModelForDB.location_time = (cursor.getString(16));
                    locationModorDBels.add(locationModelForDB);
                } while (cursor.moveToNext());
            } else
                return null;

        } catch (SQLException sqle) {
            throw sqle;
        }
        sqLiteDatabase.close();
        return locationModorDBels;
    }

}
