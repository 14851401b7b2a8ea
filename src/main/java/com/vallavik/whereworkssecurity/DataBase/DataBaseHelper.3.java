package com.vallavik.whereworkssecurity.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the constant column names used by the database, and the constructor
 * that opens the database with its name and version.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


    // user login columns
    private static final String userid = "userid";
    //organization  columns
    private static final String org_org_id = "org_org_id";
    /**
     * Every name here is private static final, so only code inside this class can refer to it. Any
     * other class that needs a column must repeat the string and keep it in step with the value
     * here.
     */
    private static final String org_id = "org_id";
    private static final String member_id = "member_id";
    //sub
    private static final String org_member_msidn = "org_member_msidn";
    private static final String org_member_email = "org_member_email";
    private static final String org_lat = "org_lat";
    private static final String org_lng = "org_lng";
    private static final String org_loc_lat = "org_loc_lat";
    private static final String org_loc_lng = "org_loc_lng";
    private static final String org_loc_text = "org_loc_text";

    private static final String org_mem_sub_id = "org_mem_sub_id";
    private static final String org_member_id = "org_member_id";
    private static final String org_mem_designation = "org_mem_designation";
    private static final String org_reporting_to = "org_reporting_to";
    private static final String org_radius = "org_radius";
    private static final String org_mem_image = "org_mem_image";
    private static final String org_mem_name = "org_mem_name";
    //roles
    private static final String org_reporting_to_name = "org_reporting_to_name";
    private static final String org_member_role_id = "org_member_role_id";
    private static final String org_member_role_name = "org_member_role_name";
    private static final String org_member_status = "org_member_status";
    private static final String org_member_sdt = "org_member_sdt";
    private static final String inRadius="inRadius";


    private static final String profile_timezone = "profile_timezone";
    private static final String profile_dob = "profile_dob";
    private static final String profile_gender = "profile_gender";
    private static final String profile_phone = "profile_phone";
    /**
     * The stored column name, profile_photo_path_user_profile, is longer than the field name, so
     * SQL written by hand must use the string value rather than the field name.
     */
    private static final String profile_photo_path = "profile_photo_path_user_profile";

    //messages
    private static final String messages_serial_id = "Messages_serial_ID";
    /**
     * SQLite matches column names without regard to case, so group_ID, sender_ID and receiver_ID
     * would clash with lower-case spellings of the same names in one table.
     */
    private static final String groupId = "group_ID";
    private static final String senderid = "sender_ID";
    private static final String receiverId = "receiver_ID";
    private static final String timestamp = "timestamp";
    private static final String timeForWeb = "timeForWeb";
    private static final String message = "Message";

    private static final String file="file";
    private static final String messageImage = "messageImage";
    private static final String type = "type";
    private static final String sendername = "sender_name";
    private static final String seen = "seen";
    private static final String profileimageurl = "profileimageurl";
    /**
     * FROM is an SQL keyword, so the column is stored as message_from; a bare "from" column would
     * need quoting in every statement that names it.
     */
    private static final String from = "message_from";
    private static final String plattype = "plattype";
    private static final String user_loc_lat = "user_loc_lat";
    private static final String user_loc_lng = "user_loc_lng";
    private static final String user_loc_text = "user_loc_text";
    private static final String lat = "lat";
    private static final String lon = "lon";
    private static final String loctext = "loctext";
    private static final String loctype = "loctype";

    // _show columns
    private static final String messages_serial_id_show = "Messages_serial_ID_show";
    /**
     * Each _show name is the matching message column name plus a _show suffix, so no name in this
     * set equals one in the set above.
     */
    private static final String groupId_show = "group_ID_show";
    private static final String senderid_show = "sender_ID_show";
    private static final String receiverId_show = "receiver_ID_show";
    private static final String timestamp_show = "timestamp_show";
    private static final String timeForWeb_show = "timeForWeb_show";
    private static final String message_show = "Message_show";
    private static final String messageImage_show = "messageImage_show";
    private static final String type_show = "type_show";
    private static final String sendername_show = "sender_name_show";
    private static final String seen_show = "seen_show";
    private static final String profileimageurl_show = "profileimageurl_show";
    /**
     * This takes the message_from form with a _show suffix, which keeps it clear of the FROM
     * keyword like its unsuffixed counterpart.
     */
    private static final String from_show = "message_from_show";

    private static final String edit_timing_wed = "edit_timing_wed";
    private static final String whichapp="whichapp";




    //group profile
    private static final String group_message = "group_message";
    /**
     * The group_ prefix keeps every name in this set distinct from the message column names above.
     */
    private static final String group_messages_serial_id = "group_messages_serial_id";
    private static final String group_groupId = "group_groupId";
    private static final String group_senderid = "group_sender_id";
    private static final String group_type = "group_type";
    private static final String group_sendername = "group_sender_name";
    private static final String group_profileimageurl = "group_profileimageurl";
    private static final String group_from = "group_from";
    private static final String group_messageImage = "group_messageImage";
    private static final String group_timestamp = "group_timestamp";
    private static final String group_timeForWeb = "group_timeForWeb";

    //location detail table
    private static final String location_table_id = "location_table_id";
    private static final String location_time = "location_time";
    private static final String location_sub_id = "location_sub_id";

    //member load
    private static final String mem_image = "mem_image";
    private static final String mem_name = "mem_name";

    //qualification table
    private static final String qualification_id = "qualification_id";
    private static final String qualification_title = "qualification_title";
    private static final String qualification_sdt = "qualification_sdt";
    private static final String qualification_status = "qualification_status";
    private static final String qualification_udt = "qualification_udt";
    private static final String qualification_edt = "qualification_edt";

    //speciality table
    private static final String speciality_id = "speciality_id";
    private static final String speciality_title = "speciality_title";
    private static final String speciality_sdt = "speciality_sdt";
    private static final String speciality_status = "speciality_status";
    private static final String speciality_udt = "speciality_udt";
    private static final String speciality_edt = "speciality_edt";
    //visit_detail table
    private static final String visit_detail_visit_id = "visit_detail_visit_id";
    private static final String visit_detail_visit_title = "visit_detail_visit_title";
    private static final String visit_detail_visit_sdt = "visit_detail_visit_sdt";
    private static final String visit_detail_Visit_creater_name = "visit_detail_Visit_creater_name";


    private static final String visit_detail_doctor_name = "visit_detail_doctor_name";
    private static final String visit_detail_Creator_designation = "visit_detail_Creator_designation";
    private static final String visit_detail_visit_desc = "visit_detail_visit_desc";
    private static final String visit_detail_loc_id = "visit_detail_loc_id";
    private static final String visit_detail_sub_msisdn = "visit_detail_sub_msisdn";
    private static final String visit_detail_creator_image = "visit_detail_creator_image";
    private static final String visit_detail_visit_loctext = "visit_detail_visit_loctext";
    private static final String visit_detail_foreign_id = "visit_detail_foreign_id";



    //visit_schedule table
    private static final String visit_schedule_visit_id = "visit_schedule_visit_id";
    private static final String visit_schedule_visit_title = "visit_schedule_visit_title";
    private static final String visit_schedule_sched_type = "visit_schedule_sched_type";
    private static final String visit_schedule_status = "visit_schedule_status";
    private static final String visit_schedule_sdt = "visit_schedule_sdt";
    private static final String visit_schedule_udt = "visit_schedule_udt";
    private static final String visit_schedule_from_dtm = "visit_schedule_from_dtm";
    private static final String visit_schedule_to_dtm = "visit_schedule_to_dtm";

    private static final String visit_schedule_sched_dtm = "visit_schedule_sched_dtm";
    private static final String visit_schedule_sched_dt = "visit_schedule_sched_dt";
    private static final String visit_schedule_sched_details = "visit_schedule_sched_details";


    /**
     * There is one column for each weekday, from Mon through Sun.
     */
    private static final String visit_schedule_Mon = "visit_schedule_Mon";
    private static final String visit_schedule_Tue = "visit_schedule_Tue";
    private static final String visit_schedule_Wed = "visit_schedule_Wed";
    private static final String visit_schedule_Thu = "visit_schedule_Thu";
    private static final String visit_schedule_Fri = "visit_schedule_Fri";
    private static final String visit_schedule_Sat = "visit_schedule_Sat";
    private static final String visit_schedule_Sun = "visit_schedule_Sun";

    private static final String visit_schedule_sched_value = "visit_schedule_sched_value";


    //visit_attendees table
    private static final String visit_attendees_id = "visit_attendees_id";
    private static final String visit_attendees_visit_id = "visit_attendees_visit_id";
    private static final String visit_attendees_mem_type = "visit_attendees_mem_type";
    private static final String visit_attendees_mem_id = "visit_attendees_mem_id";
    private static final String visit_attendees_sub_id = "visit_attendees_sub_id";
    private static final String visit_attendees_org_id = "visit_attendees_org_id";
    private static final String visit_attendees_team_id = "visit_attendees_team_id";
    private static final String visit_attendees_attendees_status = "visit_attendees_attendees_status";
    private static final String visit_attendees_sub_fullname = "visit_attendees_sub_fullname";
    private static final String visit_attendees_sub_msisdn = "visit_attendees_sub_msisdn";
    private static final String visit_attendees_sub_image = "visit_attendees_sub_image";
    private static final String visit_attendees_sdt = "visit_attendees_sdt";
    private static final String visit_attendees_udt = "visit_attendees_udt";

    // visit_agenda table
    private static final String visit_agenda_id = "visit_agenda_id";
    private static final String visit_agenda_visit_id = "visit_agenda_visit_id";
    private static final String visit_agenda_agenda_title = "visit_agenda_agenda_title";
    private static final String visit_agenda_desc = "visit_agenda_desc";
    private static final String visit_agenda_creater_id = "visit_agenda_creater_id";
    private static final String visit_agenda_sdt = "visit_agenda_sdt";
    private static final String visit_agenda_udt = "visit_agenda_udt";
    private static final String visit_agenda_mem_id = "visit_agenda_mem_id";
    private static final String visit_agenda_type = "visit_agenda_type";
    private static final String visit_agenda_mem_name = "visit_agenda_mem_name";
    private static final String visit_agenda_sub_image = "visit_agenda_sub_image";


    //tableOfflineMessages
    private static final String offline_senderid="offline_sender_id";
    /**
     * The offline_ and group_offline_ prefixes keep these names apart from the other message
     * columns. offline_receiver_Id mixes case, and SQLite ignores case when it matches column
     * names.
     */
    private static final String offline_receiverId="offline_receiver_Id";
    private static final String offline_sendername="offline_sender_name";
    private static final String offline_profileimageurl="offline_profileimageurl";
    private static final String offline_messages_serial_id="offline_messages_serial_id";
    private static final String offline_groupId="offline_groupId";
    private static final String offline_timestamp="offline_timestamp";
    private static final String offline_timeForWeb="offline_timeForWeb";
    private static final String offline_from="offline_from";
    private static final String offline_message="offline_message";
    private static final String offline_messageImage="offline_messageImage";
    private static final String offline_type="offline_type";
    private static final String offline_seen="offline_seen";

    //tableGroupOfflineMessages
    private static final String group_offline_senderid="group_offline_sender_id";
    private static final String group_offline_sendername="group_offline_sender_name";
    private static final String group_offline_profileimageurl="group_offline_profileimageurl";
    private static final String group_offline_messages_serial_id="group_offline_messages_serial_id";
    private static final String group_offline_groupId="group_offline_groupId";
    private static final String group_offline_timestamp="group_offline_timestamp";
    private static final String group_offline_timeForWeb="group_offline_timeForWeb";
    private static final String group_offline_from="group_offline_from";
    private static final String group_offline_message="group_offline_message";
    private static final String group_offline_messageImage="group_offline_messageImage";
    private static final String group_offline_type="group_offline_type";


    //loc
    private static final String location_by_org_loc_id = "location_by_org_loc_id ";
    private static final String location_by_org_loctext = "location_by_org_loctext";
    private static final String location_by_org_loctype = "location_by_org_loctype";
    private static final String location_by_org_locsdt = "location_by_org_locsdt";
    private static final String location_by_org_locudt = "location_by_org_locudt";
    private static final String location_by_org_locdesc = "location_by_org_locdesc";
    private static final String location_by_org_mem_id = "location_by_org_mem_id ";
    private static final String location_by_org_org_id = "location_by_org_org_id";
    private static final String location_by_org_team_id = "location_by_org_team_id";
    private static final String location_by_org_loclon = "location_by_org_loclon";
    private static final String location_by_org_loclat = "location_by_org_loclat";
    private static final String location_by_org_loc_area = "location_by_org_loc_area ";
    private static final String location_by_org_loc_city = "location_by_org_loc_city";
    private static final String location_by_org_sub_id = "location_by_org_sub_id";


    //loc
    private static final String update_doctor_location_loc_id = "update_doctor_location_loc_id ";
    private static final String update_doctor_location_loctext = "update_doctor_location_loctext";
    private static final String update_doctor_location_loctype = "update_doctor_location_loctype";
    private static final String update_doctor_location_locdesc = "update_doctor_location_locdesc";
    private static final String update_doctor_location_loc_area = "update_doctor_location_loc_area";
    private static final String update_doctor_location_loc_city = "update_doctor_location_loc_city";

    private static final String update_doctor_location_lon = "update_doctor_location_lon";
    private static final String update_doctor_location_lat = "update_doctor_location_lat";
    private static final String update_doctor_location_f_key = "update_doctor_location_f_key";
    private static final String update_doctor_location_f_type = "update_doctor_location_f_type";


    //update_visit
    private static final String update_visit_visit_id = "update_visit_visit_id";
    private static final String update_visit_visit_title = "update_visit_visit_title";
    private static final String update_visit_visit_desc = "update_visit_visit_desc";
    private static final String update_visit_sched_type = "update_visit_sched_type";
    private static final String update_visit_fromdate_time = "update_visit_fromdate_time";
    private static final String update_visit_todate_time = "update_visit_todate_time";
    private static final String update_visit_sched_value = "update_visit_sched_value";
    private static final String update_visit_sched_dt = "update_visit_sched_dt";


    //grade table
    private static final String grade_id = "grade_id";
    private static final String grade_title = "grade_title";
    private static final String grade_sdt = "grade_sdt";
    private static final String grade_status = "grade_status";
    private static final String grade_udt = "grade_udt";
    private static final String grade_edt = "grade_edt";


    //new_agenda
    private static final String new_agenda_title = "new_agenda_title";
    private static final String new_agenda_desc = "new_agenda_desc";
    private static final String new_agenda_visit_id = "new_agenda_visit_id";
    private static final String new_agenda_mem_id = "new_agenda_mem_id";

    //situation_report table

    private static final String situation_desc = "situation_desc";
    private static final String sit_attachement = "sit_attachement";
    private static final String sit_sub_id = "sit_sub_id";
    private static final String sit_id = "sit_id";
    private static final String sit_org_id = "sit_org_id";
    private static final String sit_mem_id = "sit_mem_id";
    private static final String sit_udt = "sit_udt";
    private static final String sit_description = "sit_description";
    private static final String sit_status = "sit_status";

    //situation_master table


    private static final String situation_lat = "situation_lat";
    private static final String situation_lng = "situation_lng";
    private static final String situation_address = "situation_address";

    //visit_schedule
    private static final String schedule_from_dtm = "schedule_from_dtm";

    private static final String report_time = "report_time";


    private static final String sub_id = "sub_id";
    private static final String sub_provider_ident = "sub_provider_ident";
    private static final String sub_image = "sub_image";

    private static final String team_id = "team_id";


    //sitrep data
    private static final String sitrep_userid = "sitrep_userid";
    private static final String sitrep_orgid = "sitrep_orgid";
    private static final String sitrep_whichapp = "sitrep_whichapp";
    private static final String sitrep_plattype = "sitrep_plattype";


    /**
     * The constructor neither opens nor creates the file; SQLiteOpenHelper waits for the first
     * getReadableDatabase or getWritableDatabase call. "wwv3.db" is the file name in the app's
     * database directory, so renaming it leaves the old file behind and starts from an empty
     * database. SQLiteOpenHelper compares version 1 with the version stored in the file: raising
     * it runs onUpgrade on existing installs, and lowering it makes the default onDowngrade throw.
     * The null factory selects the default cursor.
     */
    public DataBaseHelper(Context context) {
        super(context, "wwv3.db", null, 1);}

}
