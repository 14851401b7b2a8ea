package com.vallavik.whereworkssecurity.DataBase;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the schema of the app's on-device SQLite store. Every column declared VARCHAR gets text
 * affinity, so numbers written into it are stored and compared as text. For example, "10" sorts
 * before "9", and a latitude of 24.86 comes back as the string "24.86".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // Creates the tables of the local database.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet, so a new or changed table here
        // reaches fresh installs only, and an existing install keeps the schema it was created
        // with. SQLiteOpenHelper wraps this method in one transaction. If any statement below
        // throws, none of the tables are kept and the next open runs the whole list again. No
        // table declares a foreign key, so the order of these statements does not matter.
        String CREATE_Menu_Module_List_TABLE = "CREATE TABLE Menu_Module_List_Table (Menu_Module_List_module_id VARCHAR)";
        // This table has no key, so inserting the same id twice stores two rows. The inventory
        // table below works the same way.
        db.execSQL(CREATE_Menu_Module_List_TABLE);

        String CREATE_Inventory_List_TABLE = "CREATE TABLE Inventory_List_Table (Inventory_List_id VARCHAR)";
        db.execSQL(CREATE_Inventory_List_TABLE);

        // Columns given no type, like this key, have no affinity and keep each value in the type
        // it was bound with, so the integer 5 and the text "5" are two different keys. A primary
        // key that is not INTEGER also accepts NULL, and several NULL rows can coexist. Because
        // the key is the date-time value, two rows written with the same value collide on insert.
        String CREATE_Mom_Comment_Add_TABLE = "CREATE TABLE Mom_Comment_Add_Table (Mom_Comment_Add_date_time UNIQUE PRIMARY KEY,Mom_Comment_Add_visit_id VARCHAR,Mom_Comment_Add_mem_id VARCHAR,Mom_Comment_Add_visit_agenda_id VARCHAR,Mom_Comment_Add_note_desc VARCHAR,Mom_Comment_Add_lat VARCHAR,Mom_Comment_Add_lng VARCHAR,Mom_Comment_Add_file VARCHAR,Mom_Comment_Add_display_image VARCHAR,Mom_Comment_Add_is_image VARCHAR)";
        db.execSQL(CREATE_Mom_Comment_Add_TABLE);

        // Keyed on the write time, so there is one row per distinct time value, and the survey and
        // question ids can repeat freely.
        String CREATE_Route_Survey_Add_TABLE = "CREATE TABLE Route_Survey_Add_Table (Route_Survey_Add_date_time UNIQUE PRIMARY KEY,Route_Survey_Add_survey_id VARCHAR,Route_Survey_Add_question_id VARCHAR,Route_Survey_Add_answer VARCHAR,Route_Survey_Add_answer_option VARCHAR,Route_Survey_Add_attempt_lat VARCHAR,Route_Survey_Add_attempt_lng VARCHAR,Route_Survey_Add_attempt_address VARCHAR,Route_Survey_Add_foreign_id VARCHAR,Route_Survey_Add_Is_Image VARCHAR,Route_Survey_Add_File VARCHAR)";
        db.execSQL(CREATE_Route_Survey_Add_TABLE);

        // One row per question id. Storing the same question again needs a replace or an update
        // rather than a plain insert.
        String CREATE_Route_Survey_TABLE = "CREATE TABLE Route_Survey_Table (Route_Survey_question_id UNIQUE PRIMARY KEY,Route_Survey_question_type VARCHAR,Route_Survey_question_title VARCHAR,Route_Survey_question_option1 VARCHAR,Route_Survey_question_option2 VARCHAR,Route_Survey_question_option3 VARCHAR,Route_Survey_question_option4 VARCHAR,Route_Survey_surveyid VARCHAR)";
        db.execSQL(CREATE_Route_Survey_TABLE);

        // The start, accept and complete tables share this layout and are keyed on the time
        // column, not the visit id. One visit can therefore hold several rows as long as their
        // times differ.
        String CREATE_Route_Meeting_Start_TABLE = "CREATE TABLE Route_Meeting_Start_Table (Route_Meeting_Start_visit_id VARCHAR,Route_Meeting_Start_mem_id VARCHAR,Route_Meeting_Start_rep_lat VARCHAR,Route_Meeting_Start_rep_lng VARCHAR,Route_Meeting_Start_date VARCHAR,Route_Meeting_Start_time UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Route_Meeting_Start_TABLE);

        String CREATE_Route_Meeting_Accept_TABLE = "CREATE TABLE Route_Meeting_Accept_Table (Route_Meeting_Accept_visit_id VARCHAR,Route_Meeting_Accept_mem_id VARCHAR,Route_Meeting_Accept_rep_lat VARCHAR,Route_Meeting_Accept_rep_lng VARCHAR,Route_Meeting_Accept_date VARCHAR,Route_Meeting_Accept_time UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Route_Meeting_Accept_TABLE);

        String CREATE_Route_Meeting_Complete_TABLE = "CREATE TABLE Route_Meeting_Complete_Table (Route_Meeting_Complete_visit_id VARCHAR,Route_Meeting_Complete_mem_id VARCHAR,Route_Meeting_Complete_rep_lat VARCHAR,Route_Meeting_Complete_rep_lng VARCHAR,Route_Meeting_Complete_date VARCHAR,Route_Meeting_Complete_time UNIQUE PRIMARY KEY,Route_Meeting_Complete_comment VARCHAR)";
        db.execSQL(CREATE_Route_Meeting_Complete_TABLE);

        // The visit id is the key here, while Route_table_id is plain text and may repeat.
        String CREATE_Route_TABLE = "CREATE TABLE Route_Table (Route_table_id VARCHAR,Route_visit_id UNIQUE PRIMARY KEY ,Route_title VARCHAR,Route_sdt VARCHAR,Route_loc_id VARCHAR,Route_doc_name VARCHAR,Route_visit_desc VARCHAR,Route_loc_Latitude VARCHAR,Route_loc_Longitude VARCHAR,Route_loc_desc VARCHAR,Route_Visit_loc_text VARCHAR)";
        db.execSQL(CREATE_Route_TABLE);

        // Keyed on the sub id, so several detail rows may carry the same visit id.
        String CREATE_Route_Detail_TABLE = "CREATE TABLE Route_Detail_Table (Route_Detail_Sub_id UNIQUE PRIMARY KEY ,Route_Detail_visit_id VARCHAR,Route_Detail_sdt VARCHAR,Route_Detail_Status VARCHAR,Route_Detail_loc_id VARCHAR,Route_Detail_doc_name VARCHAR,Route_Detail_loc_Latitude VARCHAR,Route_Detail_loc_Longitude VARCHAR,Route_Detail_loc_desc VARCHAR,Route_Detail_loc_text VARCHAR,Route_Detail_city_name VARCHAR,Route_Detail_city_id VARCHAR,Route_Detail_task_id VARCHAR,Route_Detail_duration VARCHAR,Route_Detail_visit_done_one_time VARCHAR)";
        db.execSQL(CREATE_Route_Detail_TABLE);

        // This table has the same columns as Messages_table_show below, which adds a "_show"
        // suffix. Both are keyed on the serial id, so a message is stored at most once in each
        // table.
        String CREATE_Messages_table = "CREATE TABLE Messages_table (Messages_serial_ID UNIQUE PRIMARY KEY ,Message VARCHAR,type VARCHAR,group_ID VARCHAR,message_from VARCHAR,sender_name VARCHAR,sender_ID VARCHAR,profileimageurl VARCHAR,timestamp VARCHAR,receiver_ID VARCHAR,seen VARCHAR,messageImage VARCHAR,timeForWeb VARCHAR)";
        db.execSQL(CREATE_Messages_table);

        String CREATE_Messages_table_show = "CREATE TABLE Messages_table_show (Messages_serial_ID_show UNIQUE PRIMARY KEY ,Message_show VARCHAR,type_show VARCHAR,group_ID_show VARCHAR,message_from_show VARCHAR,sender_name_show VARCHAR,sender_ID_show VARCHAR,profileimageurl_show VARCHAR,timestamp_show VARCHAR,receiver_ID_show VARCHAR,seen_show VARCHAR,messageImage_show VARCHAR, timeForWeb_show VARCHAR)";
        db.execSQL(CREATE_Messages_table_show);

        // INTEGER PRIMARY KEY makes this column the rowid. AUTOINCREMENT keeps ids rising and
        // never reuses an id after its row is deleted: after rows 1 to 3 are deleted, the next
        // insert still gets 4. SQLite tracks the last id in its sqlite_sequence table. The two
        // group message tables below use the same scheme.
        String CREATE_Offline_Messages_table = "CREATE TABLE Offline_Messages_table (offline_messages_serial_id INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT,offline_message VARCHAR,offline_type VARCHAR,offline_groupId VARCHAR,offline_from VARCHAR,offline_sender_name VARCHAR,offline_sender_id VARCHAR,offline_profileimageurl VARCHAR,offline_timestamp VARCHAR,offline_receiver_Id VARCHAR,offline_seen VARCHAR,offline_messageImage VARCHAR,offline_timeForWeb VARCHAR)";
        db.execSQL(CREATE_Offline_Messages_table);

        String CREATE_Group_Messages_table = "CREATE TABLE Group_Messages_table (group_messages_serial_id INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT,group_message VARCHAR,group_type VARCHAR,group_groupId VARCHAR,group_from VARCHAR,group_sender_name VARCHAR,group_sender_id VARCHAR,group_profileimageurl VARCHAR,group_timestamp VARCHAR,group_messageImage VARCHAR,group_timeForWeb VARCHAR)";
        db.execSQL(CREATE_Group_Messages_table);

        String CREATE_Group_Offline_Messages_table = "CREATE TABLE Group_Offline_Messages_table (group_offline_messages_serial_id INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT,group_offline_message VARCHAR,group_offline_type VARCHAR,group_offline_groupId VARCHAR,group_offline_from VARCHAR,group_offline_sender_name VARCHAR,group_offline_sender_id VARCHAR,group_offline_profileimageurl VARCHAR,group_offline_timestamp VARCHAR,group_offline_messageImage VARCHAR,group_offline_timeForWeb VARCHAR)";
        db.execSQL(CREATE_Group_Offline_Messages_table);

        // There is no key or unique constraint, so inserting the same contacts again adds copies.
        String CREATE_Contact_Table = "CREATE TABLE Contact_Table (contact_table_id VARCHAR,contact_id VARCHAR ,sub_id VARCHAR,contact_sub_id VARCHAR,contact_prov_id VARCHAR,contact_name VARCHAR,contact_party VARCHAR,contact_status VARCHAR,contact_sdt VARCHAR,contact_udt VARCHAR,contact_edt VARCHAR,sub_provider_ident VARCHAR,contact_team_id VARCHAR,contact_team_name VARCHAR,contact_team_desc VARCHAR,contact_team_creater_id VARCHAR,contact_isGroup VARCHAR,sub_image VARCHAR)";
        db.execSQL(CREATE_Contact_Table);

        // One row per location_table_id. The user, member and time columns carry no constraint.
        String CREATE_Location_Table = "CREATE TABLE Location_Table (location_table_id UNIQUE PRIMARY KEY ,userid VARCHAR,loctype VARCHAR,team_id VARCHAR,member_id VARCHAR,org_id VARCHAR,lat VARCHAR,lon VARCHAR,loctext VARCHAR,location_sub_id VARCHAR,plattype VARCHAR,whichapp VARCHAR,inRadius VARCHAR,org_lat VARCHAR,org_lng VARCHAR,org_radius VARCHAR,location_time VARCHAR)";
        db.execSQL(CREATE_Location_Table);

        // There is no key, so each report written is a separate row, even when it is identical to
        // an earlier one.
        String CREATE_Sitrep_Table = "CREATE TABLE Sitrep_Table (sitrep_userid VARCHAR,sitrep_plattype VARCHAR,sitrep_whichapp VARCHAR,sitrep_orgid VARCHAR,situation_desc VARCHAR,situation_address VARCHAR,situation_lat VARCHAR,situation_lng VARCHAR,file VARCHAR,report_time VARCHAR)";
        db.execSQL(CREATE_Sitrep_Table);

        // Keyed on Visit_visit_id, while Visit_table_id may repeat.
        String CREATE_Visit_TABLE = "CREATE TABLE Visit_Table (Visit_table_id VARCHAR,Visit_visit_id UNIQUE PRIMARY KEY ,Visit_foreign_type VARCHAR,Visit_visit_title VARCHAR,Visit_visit_sdt VARCHAR,Visit_loc_id VARCHAR,Visit_attendees_status VARCHAR,Visit_Visit_creater_name VARCHAR,Visit_doctor_name VARCHAR,Visit_visit_desc VARCHAR,Visit_loc_Latitude VARCHAR,Visit_loc_Longitude VARCHAR,Visit_loc_desc VARCHAR,Visit_loctext VARCHAR,Visit_rep_status VARCHAR,Visit_foreign_id VARCHAR,schedule_from_dtm VARCHAR)";
        db.execSQL(CREATE_Visit_TABLE);

        String CREATE_Org_TABLE = "CREATE TABLE Org_Table (Org_table_id VARCHAR,Org_org_id UNIQUE PRIMARY KEY ,Org_org_name VARCHAR,Org_org_desc VARCHAR,Org_org_logo VARCHAR)";
        db.execSQL(CREATE_Org_TABLE);
        String CREATE_Break_TABLE = "CREATE TABLE Break_Table (Break_table_id VARCHAR,Break_break_id UNIQUE PRIMARY KEY ,Break_org_id VARCHAR,Break_break_name VARCHAR,Break_break_desc VARCHAR,Break_is_paid VARCHAR,Break_start_time VARCHAR,Break_end_time VARCHAR,Break_break_duration VARCHAR)";
        db.execSQL(CREATE_Break_TABLE);
        String CREATE_Notification_TABLE = "CREATE TABLE Notification_Table (Notification_table_id VARCHAR,Notification_notification_id UNIQUE PRIMARY KEY ,Notification_notification_title VARCHAR,Notification_notification_text VARCHAR,Notification_notification_status VARCHAR,Notification_notification_type VARCHAR,Notification_notification_udt VARCHAR,Notification_sub_image VARCHAR)";
        db.execSQL(CREATE_Notification_TABLE);
        String CREATE_Doctor_TABLE = "CREATE TABLE Doctor_Table (Doctor_table_id VARCHAR,Doctor_doctor_id UNIQUE PRIMARY KEY ,Doctor_doctor_name VARCHAR,Doctor_grade_title VARCHAR,Doctor_speciality_title VARCHAR,Doctor_speciality_id VARCHAR,Doctor_grade_id VARCHAR,Doctor_employee_id VARCHAR)";
        db.execSQL(CREATE_Doctor_TABLE);
        // One row per timing id, so a doctor may have many timing rows across locations.
        String CREATE_TABLE_TIMING = "CREATE TABLE Doctor_Timing_Table (Timing_table_id VARCHAR,Timing_timing_id UNIQUE PRIMARY KEY,Timing_doctor_id VARCHAR,Timing_loc_id VARCHAR,Timing_timing_loc_details VARCHAR,Timing_timing_mon VARCHAR,Timing_timing_tue VARCHAR,Timing_timing_wed VARCHAR,Timing_timing_thu VARCHAR,Timing_timing_fri VARCHAR,Timing_timing_sat VARCHAR,Timing_timing_sun VARCHAR,Timing_morning_from_time VARCHAR,Timing_morning_to_time VARCHAR,Timing_evening_from_time VARCHAR,Timing_evening_to_time VARCHAR,Timing_timing_status VARCHAR,Timing_timing_sdt VARCHAR,Timing_timing_udt VARCHAR,Timing_timing_edt VARCHAR,Timing_loc_text VARCHAR,Timing_loc_desc VARCHAR,Timing_loc_area VARCHAR,Timing_loc_city VARCHAR,Timing_loc_type VARCHAR,Timing_loc_lat VARCHAR,Timing_loc_lon VARCHAR,Timing_poc_name VARCHAR,Timing_poc_contact VARCHAR,Timing_poc_email VARCHAR)";
        db.execSQL(CREATE_TABLE_TIMING);
        //Doctor Qualification Table
        String CREATE_Doctor_Qualification_TABLE = "CREATE TABLE Doctor_Qualification_Table (Qualification_Doctor_id VARCHAR,Doctor_q_title VARCHAR,Doctor_qualification_id VARCHAR, UNIQUE (Qualification_Doctor_id,Doctor_qualification_id))";
        // A qualification id cannot be listed twice for the same doctor, but it may appear under
        // many doctors. A NULL in either column is not caught by the check, since UNIQUE treats
        // NULLs as distinct.
        db.execSQL(CREATE_Doctor_Qualification_TABLE);
        //Doctor Contact Table
        String CREATE_Doctor_Contact_TABLE = "CREATE TABLE Doctor_Contact_Table (Contact_Doctor_id VARCHAR,Doctor_contact_detail_id VARCHAR,Doctor_contact_landline VARCHAR,Doctor_contact_email VARCHAR,Doctor_contact_mobile_1 VARCHAR,Doctor_contact_mobile_2 VARCHAR)";
        // There is no constraint here, so a doctor may have several contact rows.
        db.execSQL(CREATE_Doctor_Contact_TABLE);
        //Qualification Table
        String CREATE_Qualification_TABLE = "CREATE TABLE Qualification_Table (qualification_id UNIQUE PRIMARY KEY,qualification_title VARCHAR,qualification_status VARCHAR,qualification_sdt VARCHAR,qualification_udt VARCHAR,qualification_edt VARCHAR)";
        db.execSQL(CREATE_Qualification_TABLE);
        //Grading Table
        String CREATE_Grading_TABLE = "CREATE TABLE Grading_Table (grade_id UNIQUE PRIMARY KEY,grade_title VARCHAR,grade_status VARCHAR,grade_sdt VARCHAR,grade_udt VARCHAR,grade_edt VARCHAR)";
        db.execSQL(CREATE_Grading_TABLE);
        //Speciality Table
        String CREATE_Speciality_TABLE = "CREATE TABLE Speciality_Table (speciality_id UNIQUE PRIMARY KEY,speciality_title VARCHAR,speciality_status VARCHAR,speciality_sdt VARCHAR,speciality_udt VARCHAR,speciality_edt VARCHAR)";
        db.execSQL(CREATE_Speciality_TABLE);
        //Edit Doctor Table
        String CREATE_Edit_Doctor_TABLE = "CREATE TABLE Edit_Doctor_Table (edit_doctor_doctor_id UNIQUE PRIMARY KEY ,edit_doctor_userid VARCHAR,edit_doctor_doctor_name VARCHAR,edit_doctor_doctor_employee_id VARCHAR,edit_doctor_doctor_email VARCHAR,edit_doctor_grade_id VARCHAR,edit_doctor_speciality_id VARCHAR,edit_doctor_qualification_ids VARCHAR,edit_doctor_doctor_landline VARCHAR,edit_doctor_mobile_1 VARCHAR,edit_doctor_mobile_2 VARCHAR,edit_doctor_contact_detail_id VARCHAR)";
        db.execSQL(CREATE_Edit_Doctor_TABLE);
        //Deleted Qualification Table
        String CREATE_Deleted_Qualification_TABLE = "CREATE TABLE Deleted_Qualification_Table (deleted_qualification_doctor_id VARCHAR,deleted_qualification_id VARCHAR, UNIQUE (deleted_qualification_doctor_id,deleted_qualification_id))";
        db.execSQL(CREATE_Deleted_Qualification_TABLE);

        String CREATE_Location_Table_By_org_id = "CREATE TABLE Location_Table_By_Org_Id (location_by_org_loc_id UNIQUE PRIMARY KEY ,location_by_org_sub_id VARCHAR,location_by_org_org_id VARCHAR,location_by_org_mem_id  VARCHAR,location_by_org_team_id VARCHAR,location_by_org_loclat VARCHAR,location_by_org_loclon VARCHAR,location_by_org_loctext VARCHAR,location_by_org_locdesc VARCHAR,location_by_org_loctype VARCHAR,location_by_org_locsdt VARCHAR,location_by_org_locudt VARCHAR,location_by_org_loc_city VARCHAR,location_by_org_loc_area  VARCHAR)";
        // One row per location id across the whole table. In the doctor location table below, by
        // contrast, the same location repeats once per doctor.
        db.execSQL(CREATE_Location_Table_By_org_id);
        //Doctor Location Table
        String CREATE_Doctor_Location_Table = "CREATE TABLE Doctor_Location_Table (doctor_location_loc_id VARCHAR ,doctor_location_sub_id VARCHAR,doctor_location_org_id VARCHAR,doctor_location_mem_id  VARCHAR,doctor_location_team_id VARCHAR,doctor_location_loclat VARCHAR,doctor_location_loclon VARCHAR,doctor_location_loctext VARCHAR,doctor_location_locdesc VARCHAR,doctor_location_loctype VARCHAR,doctor_location_locsdt VARCHAR,doctor_location_locudt VARCHAR,doctor_location_loc_city VARCHAR,doctor_location_loc_area  VARCHAR,doctor_location_doctor_id  VARCHAR, UNIQUE (doctor_location_loc_id,doctor_location_doctor_id ))";
        // The same location id can appear once for each doctor.
        db.execSQL(CREATE_Doctor_Location_Table);

       //Deleted Doctor Locations Table
        String CREATE_Deleted_Location_Table = "CREATE TABLE Deleted_Doctor_Locations_Table (deleted_location_type VARCHAR,deleted_location_doctor_id VARCHAR,deleted_doctor_location_id VARCHAR, UNIQUE (deleted_location_doctor_id,deleted_doctor_location_id))";
        // Each doctor and location pair is recorded once, and deleted_location_type is not part of
        // that check.
        db.execSQL(CREATE_Deleted_Location_Table);
        ////Update Doctor Locations Table
        String CREATE_Update_Doctor_Location_Table = "CREATE TABLE Update_Doctor_Location_Table (update_doctor_location_loctype VARCHAR,update_doctor_location_lat VARCHAR,update_doctor_location_lon VARCHAR,update_doctor_location_loc_id  VARCHAR,update_doctor_location_locdesc VARCHAR,update_doctor_location_loctext VARCHAR,update_doctor_location_f_type VARCHAR,update_doctor_location_f_key VARCHAR,update_doctor_location_loc_area VARCHAR,update_doctor_location_loc_city VARCHAR, VARCHAR, UNIQUE (update_doctor_location_f_key,update_doctor_location_loc_id ))";
        db.execSQL(CREATE_Update_Doctor_Location_Table);
        //Add Doctor Locations Table
        String CREATE_Add_Doctor_Location_Table = "CREATE TABLE Add_Doctor_Location_Table (add_doctor_location_loctype VARCHAR,add_doctor_location_lat VARCHAR,add_doctor_location_lon VARCHAR,add_doctor_location_loc_id  VARCHAR,add_doctor_location_locdesc VARCHAR,add_doctor_location_loctext VARCHAR,add_doctor_location_f_type VARCHAR,add_doctor_location_f_key VARCHAR,add_doctor_location_loc_area VARCHAR,add_doctor_location_loc_city VARCHAR,add_doctor_location_org_id VARCHAR,add_doctor_location_doctor_id VARCHAR,add_doctor_location_existing_loc VARCHAR,add_doctor_location_member_id VARCHAR, UNIQUE (add_doctor_location_doctor_id,add_doctor_location_loc_id ))";
        // One row per doctor and location id pair.
        db.execSQL(CREATE_Add_Doctor_Location_Table);
        //Doctor Deleted Timing Table
        String CREATE_Doctor_Deleted_Timing_Table = "CREATE TABLE Doctor_Deleted_Timing_Table (deleted_timing_id UNIQUE PRIMARY KEY)";
        // A timing id is recorded at most once, however many times it is inserted.
        db.execSQL(CREATE_Doctor_Deleted_Timing_Table);
        //Add Doctor Timing Table
        String CREATE_Add_Doctor_Timing_Table = "CREATE TABLE Add_Doctor_Timing_Table (add_timing_clinic_id UNIQUE PRIMARY KEY ,add_timing_morning_from_time VARCHAR,add_timing_morning_to_time VARCHAR,add_timing_evening_from_time  VARCHAR,add_timing_evening_to_time VARCHAR,add_timing_mon VARCHAR,add_timing_tue VARCHAR,add_timing_wed VARCHAR,add_timing_thu VARCHAR,add_timing_fri VARCHAR,add_timing_sat VARCHAR,add_timing_sun VARCHAR,add_timing_doctor_id VARCHAR,add_timing_loc_details VARCHAR,add_timing_poc_name VARCHAR,add_timing_poc_contact VARCHAR,add_timing_poc_email VARCHAR)";
        // Keyed on the clinic id, so this table holds one row per clinic id regardless of the
        // doctor.
        db.execSQL(CREATE_Add_Doctor_Timing_Table);
        //Edit Doctor Timing Table
        String CREATE_Edit_Doctor_Timing_Table = "CREATE TABLE Edit_Doctor_Timing_Table (edit_timing_clinic_id VARCHAR,edit_timing_morning_from_time VARCHAR,edit_timing_morning_to_time VARCHAR,edit_timing_evening_from_time  VARCHAR,edit_timing_evening_to_time VARCHAR,edit_timing_mon VARCHAR,edit_timing_tue VARCHAR,edit_timing_wed VARCHAR,edit_timing_thu VARCHAR,edit_timing_fri VARCHAR,edit_timing_sat VARCHAR,edit_timing_sun VARCHAR,edit_timing_doctor_id VARCHAR,edit_timing_loc_details VARCHAR,edit_timing_poc_name VARCHAR,edit_timing_poc_contact VARCHAR,edit_timing_poc_email VARCHAR,edit_timing_id UNIQUE PRIMARY KEY)";
        // Keyed on the timing id in the last column, so the clinic id may repeat here.
        db.execSQL(CREATE_Edit_Doctor_Timing_Table);
        // Doctor Timing Table to_be_shown
        String CREATE_TABLE_TIMING_TO_BE_SHOWN = "CREATE TABLE Doctor_Timing_Table_to_be_shown (Timing_table_id_to_be_shown  VARCHAR,Timing_timing_id_to_be_shown  VARCHAR,Timing_doctor_id_to_be_shown  VARCHAR,Timing_loc_id_to_be_shown  VARCHAR,Timing_timing_loc_details_to_be_shown  VARCHAR,Timing_timing_mon_to_be_shown  VARCHAR,Timing_timing_tue_to_be_shown  VARCHAR,Timing_timing_wed_to_be_shown  VARCHAR,Timing_timing_thu_to_be_shown  VARCHAR,Timing_timing_fri_to_be_shown  VARCHAR,Timing_timing_sat_to_be_shown  VARCHAR,Timing_timing_sun_to_be_shown  VARCHAR,Timing_morning_from_time_to_be_shown  VARCHAR,Timing_morning_to_time_to_be_shown  VARCHAR,Timing_evening_from_time_to_be_shown  VARCHAR,Timing_evening_to_time_to_be_shown  VARCHAR,Timing_timing_status_to_be_shown  VARCHAR,Timing_timing_sdt_to_be_shown  VARCHAR,Timing_timing_udt_to_be_shown  VARCHAR,Timing_timing_edt_to_be_shown  VARCHAR,Timing_loc_text_to_be_shown  VARCHAR,Timing_loc_desc_to_be_shown  VARCHAR,Timing_loc_area_to_be_shown  VARCHAR,Timing_loc_city_to_be_shown  VARCHAR,Timing_loc_type_to_be_shown  VARCHAR,Timing_loc_lat_to_be_shown  VARCHAR,Timing_loc_lon_to_be_shown  VARCHAR,Timing_poc_name_to_be_shown  VARCHAR,Timing_poc_contact_to_be_shown  VARCHAR,Timing_poc_email_to_be_shown  VARCHAR)";
        // There is no key, so every insert adds a row. The columns mirror Doctor_Timing_Table with
        // a "_to_be_shown" suffix.
        db.execSQL(CREATE_TABLE_TIMING_TO_BE_SHOWN);

        //Visit Detail Table
        String CREATE_Visit_Detail_Table = "CREATE TABLE Visit_Detail_Table (visit_detail_visit_id UNIQUE PRIMARY KEY ,visit_detail_visit_title VARCHAR,visit_detail_visit_sdt VARCHAR,visit_detail_loc_id VARCHAR,visit_detail_Visit_creater_name VARCHAR,visit_detail_doctor_name VARCHAR,visit_detail_visit_desc VARCHAR,visit_detail_visit_loctext VARCHAR,visit_detail_foreign_id VARCHAR,visit_detail_Creator_designation VARCHAR,visit_detail_sub_msisdn VARCHAR,visit_detail_creator_image VARCHAR)";
        db.execSQL(CREATE_Visit_Detail_Table);

        //Sitrep Listing Table
        String CREATE_Sitrep_Listing_TABLE = "CREATE TABLE Sitrep_Listing_Table (sit_id UNIQUE PRIMARY KEY,sit_sub_id VARCHAR,sit_org_id VARCHAR,sit_mem_id VARCHAR,sit_description VARCHAR,sit_udt VARCHAR,user_loc_lat VARCHAR,user_loc_lng VARCHAR,user_loc_text VARCHAR,sit_status VARCHAR,mem_name VARCHAR,mem_image VARCHAR,sit_attachement VARCHAR)";
        db.execSQL(CREATE_Sitrep_Listing_TABLE);

        //Visit Schedule Table
        String CREATE_Visit_Schedule_TABLE = "CREATE TABLE Visit_Schedule_Table (visit_schedule_visit_id UNIQUE PRIMARY KEY ,visit_schedule_sched_type VARCHAR,visit_schedule_sched_dt VARCHAR,visit_schedule_visit_title VARCHAR,visit_schedule_from_dtm VARCHAR,visit_schedule_to_dtm VARCHAR,visit_schedule_sched_dtm VARCHAR,visit_schedule_sched_value VARCHAR,visit_schedule_sched_details VARCHAR,visit_schedule_Mon VARCHAR,visit_schedule_Tue VARCHAR,visit_schedule_Wed VARCHAR,visit_schedule_Thu VARCHAR,visit_schedule_Fri VARCHAR,visit_schedule_Sat VARCHAR,visit_schedule_Sun VARCHAR,visit_schedule_status VARCHAR,visit_schedule_sdt VARCHAR,visit_schedule_udt VARCHAR)";
        db.execSQL(CREATE_Visit_Schedule_TABLE);

        //Visit Attendees Table
        String CREATE_Visit_Attendees_TABLE = "CREATE TABLE Visit_Attendees_Table (visit_attendees_visit_id VARCHAR,visit_attendees_id UNIQUE PRIMARY KEY,visit_attendees_sub_id VARCHAR,visit_attendees_org_id VARCHAR,visit_attendees_team_id VARCHAR,visit_attendees_mem_id VARCHAR,visit_attendees_mem_type VARCHAR,visit_attendees_attendees_status VARCHAR,visit_attendees_sdt VARCHAR,visit_attendees_udt VARCHAR,visit_attendees_sub_fullname VARCHAR,visit_attendees_sub_msisdn VARCHAR,visit_attendees_sub_image VARCHAR)";
        db.execSQL(CREATE_Visit_Attendees_TABLE);

        //Visit Agenda Table
        String CREATE_Visit_Agenda_TABLE = "CREATE TABLE Visit_Agenda_Table (visit_agenda_id UNIQUE PRIMARY KEY,visit_agenda_visit_id VARCHAR,visit_agenda_mem_id VARCHAR,visit_agenda_mem_name VARCHAR,visit_agenda_creater_id VARCHAR,visit_agenda_agenda_title VARCHAR,visit_agenda_desc VARCHAR,visit_agenda_type VARCHAR,visit_agenda_sdt VARCHAR,visit_agenda_udt VARCHAR,visit_agenda_sub_image VARCHAR)";
        db.execSQL(CREATE_Visit_Agenda_TABLE);

        //Org Members Table
        String CREATE_Org_Members_TABLE = "CREATE TABLE Org_Members_Table (org_member_id VARCHAR,org_mem_sub_id VARCHAR,org_mem_image VARCHAR,org_member_msidn VARCHAR,org_mem_name VARCHAR,org_org_id VARCHAR,org_mem_designation VARCHAR,org_member_role_id VARCHAR,org_member_role_name VARCHAR,org_member_email VARCHAR,org_member_status VARCHAR,org_reporting_to VARCHAR,org_reporting_to_name VARCHAR,org_loc_lat VARCHAR,org_loc_lng VARCHAR,org_loc_text VARCHAR,org_member_sdt VARCHAR,  UNIQUE (org_member_id,org_mem_sub_id))";
        // A member row is unique per member id and sub id pair. The same member id with a
        // different sub id is a separate row.
        db.execSQL(CREATE_Org_Members_TABLE);

        //Update Visit Table
        String CREATE_Update_Visit_Table = "CREATE TABLE Update_Visit_Table (update_visit_visit_id UNIQUE PRIMARY KEY,update_visit_visit_title VARCHAR,update_visit_visit_desc VARCHAR,update_visit_sched_type VARCHAR,update_visit_sched_value VARCHAR,update_visit_sched_dt VARCHAR,update_visit_todate_time VARCHAR,update_visit_fromdate_time VARCHAR)";
        db.execSQL(CREATE_Update_Visit_Table);

        //New Agenda Table
        String CREATE_NEW_Agenda_TABLE = "CREATE TABLE New_Agenda_Table (new_agenda_visit_id VARCHAR,new_agenda_title VARCHAR,new_agenda_desc VARCHAR,new_agenda_mem_id VARCHAR)";
        // There is no key, so inserting the same agenda twice stores it twice.
        db.execSQL(CREATE_NEW_Agenda_TABLE);

        //Edit Agenda Table
        String CREATE_EDIT_Agenda_TABLE = "CREATE TABLE Edit_Agenda_Table (edit_agenda_id VARCHAR,edit_agenda_visit_id VARCHAR,edit_agenda_title VARCHAR,edit_agenda_mem_id VARCHAR, UNIQUE (edit_agenda_id,edit_agenda_visit_id))";
        // One row per agenda id and visit id pair.
        db.execSQL(CREATE_EDIT_Agenda_TABLE);

        //Delete Agenda Table
        String CREATE_DELETE_Agenda_TABLE = "CREATE TABLE Delete_Agenda_Table (edit_agenda_id VARCHAR,edit_agenda_visit_id VARCHAR, UNIQUE(edit_agenda_id,edit_agenda_visit_id))";
        db.execSQL(CREATE_DELETE_Agenda_TABLE);

        //Edit Client Table
        String CREATE_EDIT_Client_TABLE = "CREATE TABLE Edit_Client_Table (edit_client_visit_id UNIQUE PRIMARY KEY,edit_client_foreign_id VARCHAR,edit_client_foreign_type VARCHAR,edit_client_loc_id VARCHAR)";
        db.execSQL(CREATE_EDIT_Client_TABLE);

        //Edit Attendee Table
        String CREATE_EDIT_Attendee_TABLE = "CREATE TABLE Edit_Attendee_Table (edit_attendee_visit_id VARCHAR,edit_attendee_attend_id VARCHAR,edit_attendee_mem_typeVARCHAR, UNIQUE(edit_attendee_visit_id,edit_attendee_attend_id))";
        db.execSQL(CREATE_EDIT_Attendee_TABLE);

        //Attendance Table
        String CREATE_Attendance_TABLE = "CREATE TABLE Attendance_Table (Attendance_entrytime VARCHAR,Attendance_entrydate VARCHAR,Attendance_entrytype UNIQUE PRIMARY KEY,Attendance_entrylat VARCHAR,Attendance_entrylng VARCHAR,Attendance_entryloctext VARCHAR,Attendance_breakid VARCHAR,Attendance_shiftid VARCHAR,Attendance_transaction_id VARCHAR,Attendance_inRadius VARCHAR)";
        // Keyed on the entry type, so only one row per type is kept. A second entry of the same
        // type collides until the first row is removed or replaced.
        db.execSQL(CREATE_Attendance_TABLE);

        //Visit Meeting Accept Table
        String CREATE_Visit_Meeting_Accept_TABLE = "CREATE TABLE Visit_Meeting_Accept_Table (Visit_Meeting_Accept_visit_id VARCHAR,Visit_Meeting_Accept_mem_id VARCHAR,Visit_Meeting_Accept_rep_lat VARCHAR,Visit_Meeting_Accept_rep_lng VARCHAR,Visit_Meeting_Accept_date VARCHAR,Visit_Meeting_Accept_time UNIQUE PRIMARY KEY)";
        // Keyed on the time column like the route meeting tables, so the visit id may repeat. The
        // reject and arrive tables below follow the same rule.
        db.execSQL(CREATE_Visit_Meeting_Accept_TABLE);

        //Visit Meeting Reject Table
        String CREATE_Visit_Meeting_Reject_TABLE = "CREATE TABLE Visit_Meeting_Reject_Table (Visit_Meeting_Reject_visit_id VARCHAR,Visit_Meeting_Reject_mem_id VARCHAR,Visit_Meeting_Reject_rep_lat VARCHAR,Visit_Meeting_Reject_rep_lng VARCHAR,Visit_Meeting_Reject_date VARCHAR,Visit_Meeting_Reject_time UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Visit_Meeting_Reject_TABLE);

        //Visit Meeting Arrive Table
        String CREATE_Visit_Meeting_Arrive_TABLE = "CREATE TABLE Visit_Meeting_Arrive_Table (Visit_Meeting_Arrive_visit_id VARCHAR,Visit_Meeting_Arrive_mem_id VARCHAR,Visit_Meeting_Arrive_rep_lat VARCHAR,Visit_Meeting_Arrive_rep_lng VARCHAR,Visit_Meeting_Arrive_date VARCHAR,Visit_Meeting_Arrive_time UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Visit_Meeting_Arrive_TABLE);

        //Entity Category List
        String CREATE_Customer_Entity_Cat_List = "CREATE TABLE Customer_Entity_Cat_List_Table (Customer_Entity_Cat_List_cat_id UNIQUE PRIMARY KEY,Customer_Entity_Cat_List_cat_name VARCHAR,Customer_Entity_Cat_List_org_id VARCHAR,Customer_Entity_Cat_List_sub_id VARCHAR)";
        db.execSQL(CREATE_Customer_Entity_Cat_List);

        //Customer List
        String CREATE_Customer_List_Table = "CREATE TABLE Customer_List_Table (Customer_List_entity_id UNIQUE PRIMARY KEY,Customer_List_entity_name VARCHAR,Customer_List_entity_email VARCHAR,Customer_List_entity_contact VARCHAR,Customer_List_entity_fax VARCHAR,Customer_List_org_id VARCHAR,Customer_List_sub_id VARCHAR,Customer_List_cat_id VARCHAR,Customer_List_discount_id VARCHAR,Customer_List_unique_id VARCHAR,Customer_List_discount_desc VARCHAR,Customer_List_cat_name VARCHAR)";
        // One row per entity id. Customer_List_unique_id carries no constraint.
        db.execSQL(CREATE_Customer_List_Table);

        //Customer Delete Table
        String CREATE_Customer_Delete_Table = "CREATE TABLE Customer_Delete_Table (Customer_Delete_Entity_ID UNIQUE PRIMARY KEY,Customer_Delete_Date VARCHAR,Customer_Delete_Time VARCHAR)";
        db.execSQL(CREATE_Customer_Delete_Table);

        //Customer_Head_List Table
        String CREATE_Customer_Head_List_Table = "CREATE TABLE Customer_Head_List_Table (Customer_Head_List_meta_id UNIQUE PRIMARY KEY,Customer_Head_List_meta_info VARCHAR,Customer_Head_List_meta_status VARCHAR,Customer_Head_List_org_id VARCHAR)";
        db.execSQL(CREATE_Customer_Head_List_Table);

        //Customer_Discount_List Table
        String CREATE_Customer_Discount_List_Table = "CREATE TABLE Customer_Discount_List_Table (Customer_Discount_List_discount_id UNIQUE PRIMARY KEY,Customer_Discount_List_discount VARCHAR,Customer_Discount_List_discount_desc VARCHAR,Customer_Discount_List_org_id VARCHAR,Customer_Discount_List_sub_id VARCHAR)";
        db.execSQL(CREATE_Customer_Discount_List_Table);

        //Customer_extra_info_list Table
        String CREATE_Customer_extra_info_List_Table = "CREATE TABLE Customer_Extra_Info_Table (Customer_Extra_Info_entity_id VARCHAR,Customer_Extra_Info_meta_id UNIQUE PRIMARY KEY,Customer_Extra_Info_lu_meta_id VARCHAR,Customer_Extra_Info_meta_head VARCHAR,Customer_Extra_Info_meta_value VARCHAR)";
        db.execSQL(CREATE_Customer_extra_info_List_Table);

        //Customer_Location_List Table
        String CREATE_Customer_Location_List_Table = "CREATE TABLE Customer_Location_List_Table (Customer_Location_List_entity_id VARCHAR,Customer_Location_List_loc_id VARCHAR,Customer_Location_List_loc_city VARCHAR,Customer_Location_List_loc_area VARCHAR,Customer_Location_List_loclat VARCHAR,Customer_Location_List_loclon VARCHAR,Customer_Location_List_loctext VARCHAR,Customer_Location_List_locdesc VARCHAR,Customer_Location_List_loctype VARCHAR,Customer_Location_List_locsdt UNIQUE PRIMARY KEY,Customer_Location_List_locudt VARCHAR,Customer_Location_List_loc_city_name VARCHAR,Customer_Location_List_poc_name VARCHAR,Customer_Location_List_poc_email VARCHAR,Customer_Location_List_poc_msisdn VARCHAR)";
        // The key is the creation time column, not loc_id, so the same location id may appear in
        // several rows if their times differ.
        db.execSQL(CREATE_Customer_Location_List_Table);

        //Customer_Location_Delete Table
        String CREATE_Customer_Location_Delete_Table = "CREATE TABLE Customer_Location_Delete_Table (Customer_Location_Delete_loc_id UNIQUE PRIMARY KEY,Customer_Location_Delete_date VARCHAR,Customer_Location_Delete_time VARCHAR)";
        db.execSQL(CREATE_Customer_Location_Delete_Table);

        //Customer_Extra Delete Table
        String CREATE_Customer_Extra_Delete_Table = "CREATE TABLE Customer_Extra_Delete_Table (Customer_Extra_Delete_meta_id UNIQUE PRIMARY KEY,Customer_Extra_Delete_date VARCHAR,Customer_Extra_Delete_time VARCHAR)";
        db.execSQL(CREATE_Customer_Extra_Delete_Table);

        //Customer_Update Table
        String CREATE_Customer_Update_Table = "CREATE TABLE Customer_Update_Table (Customer_Update_entity_id UNIQUE PRIMARY KEY,Customer_Update_entity_cat_id VARCHAR,Customer_Update_discount_id VARCHAR,Customer_Update_name VARCHAR,Customer_Update_email VARCHAR,Customer_Update_contact VARCHAR,Customer_Update_fax VARCHAR,Customer_Update_date VARCHAR,Customer_Update_time VARCHAR)";
        db.execSQL(CREATE_Customer_Update_Table);

        //City Table
        String CREATE_City_Table = "CREATE TABLE City_Table (city_id UNIQUE PRIMARY KEY,city_name VARCHAR)";
        db.execSQL(CREATE_City_Table);

        //Customer Location Add Table
        String CREATE_Customer_Location_Add_Table = "CREATE TABLE Customer_Location_Add_Table (Customer_Location_Add_entity_id VARCHAR,Customer_Location_Add_lat VARCHAR,Customer_Location_Add_lng VARCHAR,Customer_Location_Add_locdesc VARCHAR,Customer_Location_Add_loctext VARCHAR,Customer_Location_Add_loc_area VARCHAR,Customer_Location_Add_f_key VARCHAR,Customer_Location_Add_f_type VARCHAR,Customer_Location_Add_loctype VARCHAR,Customer_Location_Add_loc_city VARCHAR,Customer_Location_Add_poc_name VARCHAR,Customer_Location_Add_poc_email VARCHAR,Customer_Location_Add_poc_msisdn VARCHAR,Customer_Location_Add_date_time UNIQUE PRIMARY KEY)";
        // Rows are keyed on their date-time value, so two adds stamped with the same value
        // collide. The update table below follows the same rule.
        db.execSQL(CREATE_Customer_Location_Add_Table);

        //Customer Location Update Table
        String CREATE_Customer_Location_Update_Table = "CREATE TABLE Customer_Location_Update_Table (Customer_Location_Update_loc_id VARCHAR,Customer_Location_Update_entity_id VARCHAR,Customer_Location_Update_lat VARCHAR,Customer_Location_Update_lng VARCHAR,Customer_Location_Update_locdesc VARCHAR,Customer_Location_Update_loctext VARCHAR,Customer_Location_Update_loc_area VARCHAR,Customer_Location_Update_f_key VARCHAR,Customer_Location_Update_f_type VARCHAR,Customer_Location_Update_loctype VARCHAR,Customer_Location_Update_loc_city VARCHAR,Customer_Location_Update_poc_name VARCHAR,Customer_Location_Update_poc_email VARCHAR,Customer_Location_Update_poc_msisdn VARCHAR,Customer_Location_Update_date_time UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Customer_Location_Update_Table);

        //Order_List Table
        String CREATE_Order_List_Table = "CREATE TABLE Order_List_Table (Order_List_order_id UNIQUE PRIMARY KEY,Order_List_foreign_type VARCHAR,Order_List_foreign_id VARCHAR,Order_List_order_status VARCHAR,Order_List_order_sdt VARCHAR,Order_List_order_udt VARCHAR,Order_List_entity_name VARCHAR,Order_List_cat_name VARCHAR,Order_List_user_lat VARCHAR,Order_List_user_lng VARCHAR,Order_List_cat_id VARCHAR,Order_List_entity_id VARCHAR)";
        db.execSQL(CREATE_Order_List_Table);

        //Order_Detail Table
        String CREATE_Order_Detail_Table = "CREATE TABLE Order_Detail_Table (Order_Detail_inv_product_id UNIQUE PRIMARY KEY,Order_Detail_inv_product_sku VARCHAR,Order_Detail_inv_product_name VARCHAR,Order_Detail_order_qty VARCHAR,Order_Detail_order_details_id VARCHAR,Order_Detail_order_details_sdt VARCHAR,Order_Detail_order_details_udt VARCHAR,Order_Detail_order_id VARCHAR)";
        // Keyed on the product id alone, so a product can appear in only one row, whatever its
        // order id.
        db.execSQL(CREATE_Order_Detail_Table);

        //Add Order_List Table
        String CREATE_Add_Order_List_Table = "CREATE TABLE Order_Push_Add_Table (Order_Push_Add_Table_Time UNIQUE PRIMARY KEY,Order_Push_Add_prod_ids VARCHAR,Order_Push_Add_order_qty VARCHAR,Order_Push_Add_user_loc_lat VARCHAR,Order_Push_Add_user_loc_lng VARCHAR,Order_Push_Add_Order_id VARCHAR,Order_Push_Add_foreign_id VARCHAR,Order_Push_Add_foreign_type VARCHAR)";
        // Keyed on the time value, so two rows written with the same time collide. The order id
        // and foreign id may repeat.
        db.execSQL(CREATE_Add_Order_List_Table);

        //Update Order_List Table
        String CREATE_Update_Order_List_Table = "CREATE TABLE Order_Push_Update_Table (Order_Push_Update_Time UNIQUE PRIMARY KEY,Order_Push_Update_order_id VARCHAR,Order_Push_Update_foreign_id VARCHAR,Order_Push_Update_foreign_type VARCHAR)";
        db.execSQL(CREATE_Update_Order_List_Table);



        //Delete Order_List Table
        String CREATE_Delete_Order_List_Table = "CREATE TABLE Order_Delete_Table (Order_Delete_order_id UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Delete_Order_List_Table);

        //Product_List Table
        String CREATE_Product_List_Table = "CREATE TABLE Product_List_Table (Product_List_inv_prod_id UNIQUE PRIMARY KEY,Product_List_inv_prod_name VARCHAR,Product_List_inv_prod_desc VARCHAR,Product_List_inv_prod_status VARCHAR,Product_List_inv_prod_sdt VARCHAR,Product_List_inv_prod_udt VARCHAR,Product_List_inv_prod_edt VARCHAR,Product_List_org_id VARCHAR,Product_List_member_id VARCHAR)";
        db.execSQL(CREATE_Product_List_Table);

        //Update Product_List Table
        String CREATE_Update_Product_List_Table = "CREATE TABLE Product_Update_Table (Product_Update_time UNIQUE PRIMARY KEY,Product_Update_order_qty VARCHAR,Product_Update_order_details_id VARCHAR)";
        db.execSQL(CREATE_Update_Product_List_Table);

        //Delete Product Table
        String CREATE_Delete_Product_List_Table = "CREATE TABLE Product_Delete_Table (Product_Delete_order_id UNIQUE PRIMARY KEY)";
        db.execSQL(CREATE_Delete_Product_List_Table);

        //Visit Entity Table
        String CREATE_Entity_List_Table = "CREATE TABLE Visit_Entity_Table (Visit_Entity_sub_vis_id UNIQUE PRIMARY KEY,Visit_Entity_vis_id VARCHAR,Visit_Entity_entity_name VARCHAR,Visit_Entity_cat_name VARCHAR)";
        db.execSQL(CREATE_Entity_List_Table);

        //Visit Comment Table
        String CREATE_Comment_Table = "CREATE TABLE Visit_Comment_Table (Visit_Comment_mem_id VARCHAR,Visit_Comment_agenda_id VARCHAR,Visit_Comment_note_desc VARCHAR,Visit_Comment_mem_name VARCHAR,Visit_Comment_sub_image VARCHAR,Visit_Comment_sdt UNIQUE PRIMARY KEY,Visit_Comment_lat VARCHAR,Visit_Comment_lng VARCHAR,Visit_Comment_media_path VARCHAR,Visit_Comment_visit_id VARCHAR)";
        // Keyed on the comment's sdt value, so two comments with the same sdt collide even when
        // they belong to different visits or agendas.
        db.execSQL(CREATE_Comment_Table);

        //agenda comment table
        String CREATE_Agenda_Comment_Table = "CREATE TABLE Agenda_Comment_Table (Agenda_Comment_mem_id VARCHAR,Agenda_Comment_agenda_id VARCHAR,Agenda_Comment_note_desc VARCHAR,Agenda_Comment_mem_name VARCHAR,Agenda_Comment_sub_image VARCHAR,Agenda_Comment_sdt UNIQUE PRIMARY KEY,Agenda_Comment_lat VARCHAR,Agenda_Comment_lng VARCHAR,Agenda_Comment_media_path VARCHAR,Agenda_Comment_visit_id VARCHAR)";
        // This follows the same rule as the visit comment table: one comment per sdt value.
        db.execSQL(CREATE_Agenda_Comment_Table);
    }

}
