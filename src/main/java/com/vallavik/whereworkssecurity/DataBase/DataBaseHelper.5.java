package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.LocationModelForDB;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Model.SitrepModelForDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for chat messages, contacts, locations and sitreps. Every write method gets
 * the writable database and closes it before returning, even when an exception is thrown. Closing
 * the instance returned by getWritableDatabase ends it for any other holder, so callers should not
 * keep a handle from this helper across these calls.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Messages_table");
        db.execSQL("DROP TABLE IF EXISTS Messages_table_show");
        db.execSQL("DROP TABLE IF EXISTS Offline_Messages_table");
        db.execSQL("DROP TABLE IF EXISTS Group_Messages_table");
        db.execSQL("DROP TABLE IF EXISTS Group_Offline_Messages_table");
        db.execSQL("DROP TABLE IF EXISTS Contact_Table");
        db.execSQL("DROP TABLE IF EXISTS Location_Table");
        db.execSQL("DROP TABLE IF EXISTS Sitrep_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Table");
        db.execSQL("DROP TABLE IF EXISTS Org_Table");
        db.execSQL("DROP TABLE IF EXISTS Break_Table");
        db.execSQL("DROP TABLE IF EXISTS Notification_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Timing_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Qualification_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Contact_Table");
        db.execSQL("DROP TABLE IF EXISTS Qualification_Table");
        db.execSQL("DROP TABLE IF EXISTS Grading_Table");
        db.execSQL("DROP TABLE IF EXISTS Speciality_Table");
        db.execSQL("DROP TABLE IF EXISTS Edit_Doctor_Table");
        db.execSQL("DROP TABLE IF EXISTS Deleted_Qualification_Table");
        db.execSQL("DROP TABLE IF EXISTS Location_Table_By_Org_Id");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Location_Table");
        db.execSQL("DROP TABLE IF EXISTS Deleted_Doctor_Locations_Table");
        db.execSQL("DROP TABLE IF EXISTS Update_Doctor_Location_Table");
        db.execSQL("DROP TABLE IF EXISTS Add_Doctor_Location_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Deleted_Timing_Table");
        db.execSQL("DROP TABLE IF EXISTS Add_Doctor_Timing_Table");
        db.execSQL("DROP TABLE IF EXISTS Edit_Doctor_Timing_Table");
        db.execSQL("DROP TABLE IF EXISTS Doctor_Timing_Table_to_be_shown");
        db.execSQL("DROP TABLE IF EXISTS Visit_Detail_Table");
        db.execSQL("DROP TABLE IF EXISTS Sitrep_Listing_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Schedule_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Attendees_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Agenda_Table");
        db.execSQL("DROP TABLE IF EXISTS Org_Members_Table");
        db.execSQL("DROP TABLE IF EXISTS Update_Visit_Table");
        db.execSQL("DROP TABLE IF EXISTS New_Agenda_Table");
        db.execSQL("DROP TABLE IF EXISTS Edit_Agenda_Table");
        db.execSQL("DROP TABLE IF EXISTS Delete_Agenda_Table");
        db.execSQL("DROP TABLE IF EXISTS Edit_Client_Table");
        db.execSQL("DROP TABLE IF EXISTS Edit_Attendee_Table");
        db.execSQL("DROP TABLE IF EXISTS Attendance_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Meeting_Accept_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Meeting_Reject_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Meeting_Arrive_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Entity_Cat_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Delete_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Head_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Head_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Discount_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Extra_Info_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Location_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Location_Delete_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Extra_Delete_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Update_Table");
        db.execSQL("DROP TABLE IF EXISTS City_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Location_Add_Table");
        db.execSQL("DROP TABLE IF EXISTS Customer_Location_Update_Table");
        db.execSQL("DROP TABLE IF EXISTS Order_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Order_Detail_Table");
        db.execSQL("DROP TABLE IF EXISTS Order_Push_Add_Table");
        db.execSQL("DROP TABLE IF EXISTS Order_Push_Update_Table");
        db.execSQL("DROP TABLE IF EXISTS Order_Delete_Table");
        db.execSQL("DROP TABLE IF EXISTS Product_Update_Table");
        db.execSQL("DROP TABLE IF EXISTS Product_Delete_Table");
        db.execSQL("DROP TABLE IF EXISTS Product_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Entity_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Detail_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Meeting_Start_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Meeting_Accept_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Meeting_Complete_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Survey_Table");
        db.execSQL("DROP TABLE IF EXISTS Route_Survey_Add_Table");
        db.execSQL("DROP TABLE IF EXISTS Visit_Comment_Table");
        db.execSQL("DROP TABLE IF EXISTS Agenda_Comment_Table");
        db.execSQL("DROP TABLE IF EXISTS Mom_Comment_Add_Table");
        db.execSQL("DROP TABLE IF EXISTS Inventory_List_Table");
        db.execSQL("DROP TABLE IF EXISTS Menu_Module_List_Table");
        // Runs after all drops, so creation starts from an empty schema.
        onCreate(db);
    }

    /**
     * Writes each message to Messages_table under a serial built from its timestamp, and always
     * returns true. Every field goes through String.valueOf, so a null field is stored as the text
     * "null" and seen is stored as "true" or "false".
     */
    public boolean AddMessages(List<Messages> messages) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            for (int i = 0; i < messages.size(); i++) {
                // A malformed or null timestamp stops the loop at that message. Rows already
                // written stay, because no transaction wraps the loop and each execSQL commits on
                // its own. The method still returns true.
                String[] tempSplit = messages.get(i).getTimestamp().split("\\+");
                String part1 = tempSplit[0];
                String part3 = tempSplit[2];
                String[] part11 = part1.split("\\:");
                // Worked example: timestamp "1:2:3+4+5-6-7" splits on '+' into "1:2:3", "4" and
                // "5-6-7", giving the serial "1234567". The timestamp needs at least three '+'
                // parts, three ':' fields in the first part and three '-' fields in the third.
                // Otherwise an ArrayIndexOutOfBoundsException ends the loop.
                String serial = part11[0] + part11[1] + part11[2] + tempSplit[1] + part3.split("\\-")[0] + part3.split("\\-")[1] + part3.split("\\-")[2];
                Log.e("Splitted Time", serial);
                ContentValues contentValues = new ContentValues();
                // INSERT OR REPLACE makes a message with an existing serial overwrite the stored
                // row rather than fail, where Messages_serial_ID carries a unique constraint.
                db.execSQL("INSERT OR REPLACE INTO Messages_table(Messages_serial_ID,Message,type,group_ID,message_from,sender_name,sender_ID,profileimageurl,timestamp,receiver_ID,seen,messageImage,timeForWeb)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{serial, String.valueOf(messages.get(i).getMessage()), String.valueOf(messages.get(i).getType()),
                                String.valueOf(messages.get(i).getGroupId()), String.valueOf(messages.get(i).getFrom()),
                                String.valueOf(messages.get(i).getSendername()), String.valueOf(messages.get(i).getSenderId()),
                                String.valueOf(messages.get(i).getProfileimageurl()), String.valueOf(messages.get(i).getTimestamp()),
                                String.valueOf(messages.get(i).getReceiverId()), String.valueOf(messages.get(i).isSeen()),
                                String.valueOf(messages.get(i).getMessageImage()), String.valueOf(messages.get(i).getTimeForWeb())});
            }
        } catch (Exception e) {
            // Failures are only printed. Callers cannot tell from the return value that a row was
            // skipped.
            e.printStackTrace();
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Same parsing and storage rules as AddMessages, but targets Messages_table_show with the
     * _show column names. It also always returns true.
     */
    public boolean AddMessages_Show(List<Messages> messages) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            for (int i = 0; i < messages.size(); i++) {
                String[] tempSplit = messages.get(i).getTimestamp().split("\\+");
                String[] part11 = tempSplit[0].split("\\:");
                String[] part32 = tempSplit[2].split("\\-");
                // Same serial as AddMessages: "1:2:3+4+5-6-7" gives "1234567", with the same split
                // requirements.
                String serial = part11[0] + part11[1] + part11[2] + tempSplit[1] + part32[0] + part32[1] + part32[2];
                Log.e("Splitted Time", serial);
                ContentValues contentValues = new ContentValues();
                contentValues.put("messageImage", String.valueOf(messages.get(i).getMessageImage()));
                db.execSQL("INSERT OR REPLACE INTO Messages_table_show(Messages_serial_ID_show,Message_show,type_show,group_ID_show,message_from_show,sender_name_show,sender_ID_show,profileimageurl_show,timestamp_show,receiver_ID_show,seen_show,messageImage_show,timeForWeb_show)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{serial, String.valueOf(messages.get(i).getMessage()), String.valueOf(messages.get(i).getType()),
                                String.valueOf(messages.get(i).getGroupId()), String.valueOf(messages.get(i).getFrom()),
                                String.valueOf(messages.get(i).getSendername()), String.valueOf(messages.get(i).getSenderId()),
                                String.valueOf(messages.get(i).getProfileimageurl()), String.valueOf(messages.get(i).getTimestamp()),
                                String.valueOf(messages.get(i).getReceiverId()), String.valueOf(messages.get(i).isSeen()),
                                String.valueOf(messages.get(i).getMessageImage()), String.valueOf(messages.get(i).getTimeForWeb())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Queues messages in Offline_Messages_table. No serial key or messageImage is written here, so
     * a REPLACE only happens if some column of that table is unique.
     */
    public boolean AddOfflineMessages(List<Messages> offline) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0L;
        try {
            for (int i = 0; i < offline.size(); i++) {
                ContentValues values = new ContentValues();
                // String.valueOf turns a null message into the stored text "null", not SQL NULL.
                // The same holds for every field below.
                values.put("offline_message", String.valueOf(offline.get(i).getMessage()));
                values.put("offline_type", String.valueOf(offline.get(i).getType()));
                values.put("offline_groupId", String.valueOf(offline.get(i).getGroupId()));
                values.put("offline_from", String.valueOf(offline.get(i).getFrom()));
                values.put("offline_sender_name", String.valueOf(offline.get(i).getSendername()));
                values.put("offline_sender_id", String.valueOf(offline.get(i).getSenderId()));
                values.put("offline_profileimageurl", String.valueOf(offline.get(i).getProfileimageurl()));
                values.put("offline_timestamp", String.valueOf(offline.get(i).getTimestamp()));
                values.put("offline_receiver_Id", String.valueOf(offline.get(i).getReceiverId()));
                values.put("offline_seen", String.valueOf(offline.get(i).isSeen()));
                values.put("offline_timeForWeb", String.valueOf(offline.get(i).getTimeForWeb()));
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a row that collides on
                // a unique or primary key column is deleted and the new one inserted. Each insert
                // commits separately, since no transaction wraps the loop.
                add = db.insertWithOnConflict("Offline_Messages_table", null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // Only the last insert's result decides the return value, so an earlier -1 is not seen. An
        // empty list returns true because add starts at 0. If an exception ends the loop, add
        // keeps the result of the previous row.
        return add != -1;
    }

    /**
     * Stores group messages without receiver or seen fields. The return rules match
     * AddOfflineMessages: only the last insert counts, and an empty list gives true.
     */
    public boolean AddGroupMessages(List<Messages> offline) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0L;
        try {
            for (int i = 0; i < offline.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("group_message", String.valueOf(offline.get(i).getMessage()));
                values.put("group_type", String.valueOf(offline.get(i).getType()));
                values.put("group_groupId", String.valueOf(offline.get(i).getGroupId()));
                values.put("group_from", String.valueOf(offline.get(i).getFrom()));
                values.put("group_sender_name", String.valueOf(offline.get(i).getSendername()));
                values.put("group_sender_id", String.valueOf(offline.get(i).getSenderId()));
                values.put("group_profileimageurl", String.valueOf(offline.get(i).getProfileimageurl()));
                values.put("group_timestamp", String.valueOf(offline.get(i).getTimestamp()));
                values.put("group_timeForWeb", String.valueOf(offline.get(i).getTimeForWeb()));
                add = db.insertWithOnConflict("Group_Messages_table", null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return add != -1;
    }

    /**
     * Queued group messages use the group_offline_ column prefix and carry no receiver or seen
     * fields.
     */
    public boolean AddGroupOfflineMessages(List<Messages> offline) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0L;
        try {
            for (int i = 0; i < offline.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("group_offline_message", String.valueOf(offline.get(i).getMessage()));
                values.put("group_offline_type", String.valueOf(offline.get(i).getType()));
                values.put("group_offline_groupId", String.valueOf(offline.get(i).getGroupId()));
                values.put("group_offline_from", String.valueOf(offline.get(i).getFrom()));
                values.put("group_offline_sender_name", String.valueOf(offline.get(i).getSendername()));
                values.put("group_offline_sender_id", String.valueOf(offline.get(i).getSenderId()));
                values.put("group_offline_profileimageurl", String.valueOf(offline.get(i).getProfileimageurl()));
                values.put("group_offline_timestamp", String.valueOf(offline.get(i).getTimestamp()));
                values.put("group_offline_timeForWeb", String.valueOf(offline.get(i).getTimeForWeb()));
                add = db.insertWithOnConflict("Group_Offline_Messages_table", null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return add != -1;
    }

    /**
     * Model fields team_id, team_name, team_desc, team_creater_id and isGroup are stored under
     * contact_-prefixed columns. contact_isGroup holds the String.valueOf text of isGroup.
     */
    public boolean AddContacts(ArrayList<ContactModel> list) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0L;
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("contact_id", String.valueOf(list.get(i).contact_id));
                values.put("sub_id", String.valueOf(list.get(i).sub_id));
                values.put("contact_sub_id", String.valueOf(list.get(i).contact_sub_id));
                values.put("contact_name", String.valueOf(list.get(i).contact_name));
                values.put("contact_party", String.valueOf(list.get(i).contact_party));
                values.put("contact_sdt", String.valueOf(list.get(i).contact_sdt));
                values.put("contact_udt", String.valueOf(list.get(i).contact_udt));
                values.put("contact_edt", String.valueOf(list.get(i).contact_edt));
                values.put("contact_status", String.valueOf(list.get(i).contact_status));
                values.put("sub_image", String.valueOf(list.get(i).sub_image));
                values.put("contact_prov_id", String.valueOf(list.get(i).contact_prov_id));
                values.put("sub_provider_ident", String.valueOf(list.get(i).sub_provider_ident));
                values.put("contact_team_id", String.valueOf(list.get(i).team_id));
                values.put("contact_team_name", String.valueOf(list.get(i).team_name));
                values.put("contact_team_desc", String.valueOf(list.get(i).team_desc));
                values.put("contact_team_creater_id", String.valueOf(list.get(i).team_creater_id));
                values.put("contact_isGroup", String.valueOf(list.get(i).isGroup));
                add = db.insertWithOnConflict("Contact_Table", null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return add != -1;
    }

    /**
     * Stores one location fix under an id derived from location_time. The return is false only
     * when the insert itself reports -1.
     */
    public boolean AddLocation(LocationModelForDB model) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0;
        try {
            try {
                // A null or malformed location_time throws before any insert. The inner finally
                // still closes the database and the outer catch swallows the error. The method
                // then returns true, because add is still 0.
                String[] tempSplit = model.location_time.split("\\ ");
                String part1 = tempSplit[0];
                String[] part11 = tempSplit[1].split("\\:");
                String[] part12 = part1.split("\\-");
                // The id joins the three time fields, then the whole time string with its colons,
                // then the three date fields. Example: location_time "7-8-9 1:2:3" gives "123" +
                // "1:2:3" + "789" = "1231:2:3789". location_time must have a space, with a
                // three-field '-' part before it and a three-field ':' part after it.
                String location_table_id = part11[0] + part11[1] + part11[2] + tempSplit[1] + part12[0] + part12[1] + part12[2];
                ContentValues contentValues = new ContentValues();
                contentValues.put("location_table_id", location_table_id);
                contentValues.put("userid", String.valueOf(model.userid));
                contentValues.put("loctype", String.valueOf(model.loctype));
                contentValues.put("team_id", String.valueOf(model.team_id));
                contentValues.put("member_id", String.valueOf(model.member_id));
                contentValues.put("org_id", String.valueOf(model.org_id));
                contentValues.put("lat", String.valueOf(model.lat));
                contentValues.put("lon", String.valueOf(model.lon));
                contentValues.put("loctext", String.valueOf(model.loctext));
                contentValues.put("location_sub_id", String.valueOf(model.location_sub_id));
                contentValues.put("plattype", String.valueOf(model.plattype));
                contentValues.put("whichapp", String.valueOf(model.whichapp));
                contentValues.put("inRadius", String.valueOf(model.inRadius));
                contentValues.put("org_lat", String.valueOf(model.org_lat));
                contentValues.put("org_lng", String.valueOf(model.org_lng));
                contentValues.put("org_radius", String.valueOf(model.org_radius));
                contentValues.put("location_time", String.valueOf(model.location_time));
                add = db.insertWithOnConflict("Location_Table", null, contentValues, 5);
            } finally {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return add != -1;
    }

    /**
     * Stores one sitrep without an explicit key column. It returns false only when the insert
     * reports -1; an exception is caught and the method returns true.
     */
    public boolean AddSitrep(SitrepModelForDB model) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0;
        try {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sitrep_userid", String.valueOf(model.sitrep_userid));
                contentValues.put("sitrep_plattype", String.valueOf(model.sitrep_plattype));
                contentValues.put("sitrep_whichapp", String.valueOf(model.sitrep_whichapp));
                contentValues.put("sitrep_orgid", String.valueOf(model.sitrep_orgid));
                contentValues.put("situation_desc", String.valueOf(model.situation_desc));
                contentValues.put("situation_address", String.valueOf(model.situation_address));
                contentValues.put("situation_lat", String.valueOf(model.situation_lat));
                contentValues.put("situation_lng", String.valueOf(model.situation_lng));
                contentValues.put("file", String.valueOf(model.file));
                contentValues.put("report_time", String.valueOf(model.report_time));
                add = db.insertWithOnConflict("Sitrep_Table", null, contentValues, 5);
            } finally {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return add != -1;
    }

    /**
     * Replaces or adds sitrep list rows. The same last-row return rule applies, and an empty list
     * returns true.
     */
    public boolean addSitrepList(ArrayList<SitrepModelForDB> list) {
        SQLiteDatabase db = getWritableDatabase();
        long add = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sit_id", String.valueOf(list.get(i).sit_id));
                values.put("sit_sub_id", String.valueOf(list.get(i).sit_sub_id));
                values.put("sit_org_id", String.valueOf(list.get(i).sit_org_id));
                values.put("sit_mem_id", String.valueOf(list.get(i).sit_mem_id));
                values.put("sit_description", String.valueOf(list.get(i).sit_description));
                values.put("sit_udt", String.valueOf(list.get(i).sit_udt));
                values.put("user_loc_lat", String.valueOf(list.get(i).user_loc_lat));
                values.put("user_loc_lng", String.valueOf(list.get(i).user_loc_lng));
                values.put("user_loc_text", String.valueOf(list.get(i).user_loc_text));
                values.put("sit_status", String.valueOf(list.get(i).sit_status));
                values.put("mem_name", String.valueOf(list.get(i).mem_name));
                values.put("mem_image", String.valueOf(list.get(i).mem_image));
                values.put("sit_attachement", String.valueOf(list.get(i).sit_attachement));
                add = db.insertWithOnConflict("Sitrep_Listing_Table", null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return add != -1;
    }
}
