package com.vallavik.whereworkssecurity.DataBase;
import android.database.sqlite.SQLiteOpenHelper;

// Manages the local SQLite database; these are the names of its tables and columns.
public class DataBaseHelper extends SQLiteOpenHelper
{
    //****************************Route Table columns*****************************************
    private static final String Route_Table = "Route_Table";
    /**
     * Each value here is used as an SQLite identifier. Renaming a value changes the name the code
     * looks for, but a database already on the device keeps its old table and column names until
     * onUpgrade rebuilds it.
     */
    private static final String Route_table_id = "Route_table_id";
    private static final String Route_visit_id = "Route_visit_id";
    private static final String Route_sdt = "Route_sdt";
    private static final String Route_title = "Route_title";
    private static final String Route_visit_desc = "Route_visit_desc";
    private static final String Route_doc_name = "Route_doc_name";
    private static final String Route_loc_id = "Route_loc_id";
    private static final String Route_loc_desc = "Route_loc_desc";
    /**
     * The value is "Route_Visit_loc_text", not "Route_loc_text". Search the code by the value when
     * matching against the table, not by the constant name.
     */
    private static final String Route_loc_text = "Route_Visit_loc_text";
    private static final String Route_loc_Latitude = "Route_loc_Latitude";
    private static final String Route_loc_Longitude = "Route_loc_Longitude";
    //**************************************Meeting Table Coloums*****************************

    private static final String Route_Meeting_Start_Table = "Route_Meeting_Start_Table";

    private static final String Route_Meeting_Start_visit_id = "Route_Meeting_Start_visit_id";
    private static final String Route_Meeting_Start_mem_id = "Route_Meeting_Start_mem_id";
    private static final String Route_Meeting_Start_rep_lat = "Route_Meeting_Start_rep_lat";
    private static final String Route_Meeting_Start_rep_lng = "Route_Meeting_Start_rep_lng";
    private static final String Route_Meeting_Start_date = "Route_Meeting_Start_date";
    private static final String Route_Meeting_Start_time = "Route_Meeting_Start_time";

    //***************************************Meeting Complete Table Columns*********************
    private static final String Route_Meeting_Complete_Table = "Route_Meeting_Complete_Table";
    private static final String Route_Meeting_Complete_visit_id = "Route_Meeting_Complete_visit_id";
    private static final String Route_Meeting_Complete_mem_id = "Route_Meeting_Complete_mem_id";
    private static final String Route_Meeting_Complete_rep_lat = "Route_Meeting_Complete_rep_lat";
    private static final String Route_Meeting_Complete_rep_lng = "Route_Meeting_Complete_rep_lng";
    private static final String Route_Meeting_Complete_date = "Route_Meeting_Complete_date";
    private static final String Route_Meeting_Complete_time = "Route_Meeting_Complete_time";

    /**
     * These Accept names are declared inside the Meeting Complete group. The only Accept table
     * named in this class is Visit_Meeting_Accept_Table, and its columns use the Visit_ prefix,
     * not Route_.
     */
    private static final String Route_Meeting_Accept_visit_id = "Route_Meeting_Accept_visit_id";
    private static final String Route_Meeting_Accept_rep_lat = "Route_Meeting_Accept_rep_lat";
    private static final String Route_Meeting_Accept_rep_lng = "Route_Meeting_Accept_rep_lng";
    private static final String Route_Meeting_Accept_time = "Route_Meeting_Accept_time";
    /**
     * This column carries the Complete prefix even though it follows the Accept names. It belongs
     * with the Route_Meeting_Complete_ columns above.
     */
    private static final String Route_Meeting_Complete_comment = "Route_Meeting_Complete_comment";
    //******************************Route Survey Tables*********************************************
    private static final String Route_Survey_Table = "Route_Survey_Table";
    private static final String Route_Survey_surveyid = "Route_Survey_surveyid";
    private static final String Route_Survey_question_id = "Route_Survey_question_id";
    private static final String Route_Survey_question_title = "Route_Survey_question_title";
    private static final String Route_Survey_question_type = "Route_Survey_question_type";
    private static final String Route_Survey_question_option1 = "Route_Survey_question_option1";
    private static final String Route_Survey_question_option2 = "Route_Survey_question_option2";
    private static final String Route_Survey_question_option3 = "Route_Survey_question_option3";
    private static final String Route_Survey_question_option4 = "Route_Survey_question_option4";
    /**
     * A second table name is declared inside the survey group. Every constant after it uses the
     * Route_Survey_Add_ prefix, while those before it use Route_Survey_.
     */
    private static final String Route_Survey_Add_Table = "Route_Survey_Add_Table";
    private static final String Route_Survey_Add_survey_id = "Route_Survey_Add_survey_id";
    private static final String Route_Survey_Add_question_id = "Route_Survey_Add_question_id";
    private static final String Route_Survey_Add_answer = "Route_Survey_Add_answer";
    private static final String Route_Survey_Add_answer_option = "Route_Survey_Add_answer_option";
    private static final String Route_Survey_Add_foreign_id = "Route_Survey_Add_foreign_id";
    private static final String Route_Survey_Add_attempt_address = "Route_Survey_Add_attempt_address";
    private static final String Route_Survey_Add_attempt_lat = "Route_Survey_Add_attempt_lat";
    private static final String Route_Survey_Add_attempt_lng = "Route_Survey_Add_attempt_lng";
    private static final String Route_Survey_Add_date_time = "Route_Survey_Add_date_time";
    private static final String Route_Survey_Add_File = "Route_Survey_Add_File";
    private static final String Route_Survey_Add_Is_Image = "Route_Survey_Add_Is_Image";
    //******************************Visit Table*****************************************************
    private static final String Visit_Table = "Visit_Table";
    /**
     * Visit_table_id and Visit_visit_id are separate names with separate values. Code that reads
     * one cannot stand in for the other.
     */
    private static final String Visit_table_id = "Visit_table_id";
    private static final String Visit_visit_id = "Visit_visit_id";
    private static final String Visit_visit_sdt = "Visit_visit_sdt";
    private static final String Visit_visit_title = "Visit_visit_title";
    private static final String Visit_visit_desc = "Visit_visit_desc";
    private static final String Visit_loc_id = "Visit_loc_id";
    private static final String Visit_loc_desc = "Visit_loc_desc";
    private static final String Visit_loctext = "Visit_loctext";
    private static final String Visit_loc_Latitude = "Visit_loc_Latitude";
    private static final String Visit_loc_Longitude = "Visit_loc_Longitude";
    private static final String Visit_doctor_name = "Visit_doctor_name";
    private static final String Visit_rep_status = "Visit_rep_status";
    private static final String Visit_attendees_status = "Visit_attendees_status";
    private static final String Visit_foreign_id = "Visit_foreign_id";
    private static final String Visit_foreign_type = "Visit_foreign_type";
    private static final String Visit_Visit_creater_name = "Visit_Visit_creater_name";
    //*************************************Visit For Delete Or Edit Table*********************
    private static final String Visit_Detail_Table = "Visit_Detail_Table";
    /**
     * This is the only column name declared under the Visit Detail table heading, and it carries a
     * User_ prefix rather than Visit_.
     */
    private static final String User_table_id = "User_table_id";

    //**************************************Visit Meeting Accept Tables***********************
    private static final String Visit_Meeting_Accept_Table="Visit_Meeting_Accept_Table";
    private static final String Visit_Meeting_Accept_visit_id = "Visit_Meeting_Accept_visit_id";
    private static final String Visit_Meeting_Accept_mem_id = "Visit_Meeting_Accept_mem_id";
    private static final String Visit_Meeting_Accept_rep_lat = "Visit_Meeting_Accept_rep_lat";
    private static final String Visit_Meeting_Accept_rep_lng = "Visit_Meeting_Accept_rep_lng";
    private static final String Visit_Meeting_Accept_date = "Visit_Meeting_Accept_date";
    private static final String Visit_Meeting_Accept_time = "Visit_Meeting_Accept_time";
    //**************************************Visit Meeting Arrive Tables*************************
    private static final String Visit_Meeting_Arrive_Table = "Visit_Meeting_Arrive_Table";
    private static final String Visit_Meeting_Arrive_visit_id = "Visit_Meeting_Arrive_visit_id";
    private static final String Visit_Meeting_Arrive_mem_id = "Visit_Meeting_Arrive_mem_id";
    private static final String Visit_Meeting_Arrive_rep_lat = "Visit_Meeting_Arrive_rep_lat";
    private static final String Visit_Meeting_Arrive_rep_lng = "Visit_Meeting_Arrive_rep_lng";
    private static final String Visit_Meeting_Arrive_date = "Visit_Meeting_Arrive_date";
    private static final String Visit_Meeting_Arrive_time = "Visit_Meeting_Arrive_time";
    //**************************************For Visit COMPLETE or Reject Meeting
    private static final String Visit_Meeting_Reject_Table = "Visit_Meeting_Reject_Table";
    private static final String Visit_Meeting_Reject_visit_id = "Visit_Meeting_Reject_visit_id";
    private static final String Visit_Meeting_Reject_mem_id = "Visit_Meeting_Reject_mem_id";
    private static final String Visit_Meeting_Reject_rep_lat = "Visit_Meeting_Reject_rep_lat";
    private static final String Visit_Meeting_Reject_rep_lng = "Visit_Meeting_Reject_rep_lng";
    private static final String Visit_Meeting_Reject_date = "Visit_Meeting_Reject_date";
    private static final String Visit_Meeting_Reject_time = "Visit_Meeting_Reject_time";
    private static final String Visit_Meeting_Reject_comment = "Visit_Meeting_Reject_comment";
    //***************************************************Visit Comment Table******************
    private static final String Visit_Comment_Table = "Visit_Comment_Table";
    private static final String Visit_Comment_mem_id = "Visit_Comment_mem_id";
    private static final String Visit_Comment_mem_name = "Visit_Comment_mem_name";
    private static final String Visit_Comment_agenda_id = "Visit_Comment_agenda_id";
    private static final String Visit_Comment_note_desc = "Visit_Comment_note_desc";
    private static final String Visit_Comment_media_path = "Visit_Comment_media_path";
    private static final String Visit_Comment_sub_image = "Visit_Comment_sub_image";
    private static final String Visit_Comment_lat = "Visit_Comment_lat";
    private static final String Visit_Comment_lng = "Visit_Comment_lng";
    private static final String Visit_Comment_sdt = "Visit_Comment_sdt";
    private static final String Visit_Comment_visit_id = "Visit_Comment_visit_id";
    //*****************************************Visit Schedule Table
    private static final String Visit_Schedule_Table="Visit_Schedule_Table";
    //***************************************Visist Atendees Table**************
    private static final String Visit_Attendees_Table="Visit_Attendees_Table";
    //*****************************************Profile Table**********************************
    private static final String User_Profile_Table="User_Profile_Table";
    /**
     * This table name is declared under the Profile heading and has no column constants of its own
     * in this class.
     */
    private static final String Speciality_Table ="Speciality_Table";

    //*****************************Update Table for Visit Update**********************
    private static final String Update_Visit_Table="Update_Visit_Table";
    //********************Visit Entity Tables*************************
    private static final String Visit_Entity_Table="Visit_Entity_Table";
    private static final String Visit_Entity_vis_id="Visit_Entity_vis_id";
    private static final String Visit_Entity_sub_vis_id="Visit_Entity_sub_vis_id";
    private static final String Visit_Entity_cat_name="Visit_Entity_cat_name";
    private static final String Visit_Entity_entity_name="Visit_Entity_entity_name";
    /**
     * The two Sitrep table names sit under the Visit Entity heading and have no column constants
     * of their own here.
     */
    private static final String Sitrep_Table = "Sitrep_Table";
    private static final String Sitrep_Listing_Table = "Sitrep_Listing_Table";

    //*******************************Visit Agenda Table*************************************
    private static final String Visit_Agenda_Table="Visit_Agenda_Table";
    /**
     * The value is "edit_agenda_visit_id", the same string held by edit_agenda_visit_id below.
     * Both constants name one key, so a map or row keyed by both holds only a single entry. If one
     * value changes without the other, the two no longer match.
     */
    private static final String delete_agenda_visit_id="edit_agenda_visit_id";
    /**
     * The value is "edit_agenda_id", the same string held by edit_agenda_id below, so both
     * constants name the same key.
     */
    private static final String delete_agenda_id="edit_agenda_id";

    private static final String edit_agenda_mem_id="edit_agenda_mem_id";
    /**
     * This value equals delete_agenda_visit_id above. Editing this string also splits it from the
     * delete constant.
     */
    private static final String edit_agenda_visit_id="edit_agenda_visit_id";
    /**
     * This value equals delete_agenda_id above, so the two constants stay tied to one key string.
     */
    private static final String edit_agenda_id="edit_agenda_id";
    private static final String edit_agenda_title="edit_agenda_title";

    //***********************************Edit Attendee Post keys**********************
    private static final String edit_attendee_attend_id="edit_attendee_attend_id";
    private static final String edit_attendee_visit_id="edit_attendee_visit_id";
    private static final String edit_attendee_mem_type="edit_attendee_mem_type";

    //********************************Edit doctor contact keys********************************
    private static final String edit_doctor_userid="edit_doctor_userid";
    /**
     * The value is "edit_doctor_doctor_id", not "edit_doctor_id". Text lookups must use the value
     * as written.
     */
    private static final String edit_doctor_id="edit_doctor_doctor_id";
    private static final String edit_doctor_grade_id="edit_doctor_grade_id";
    private static final String edit_doctor_speciality_id="edit_doctor_speciality_id";
    private static final String edit_doctor_qualification_ids="edit_doctor_qualification_ids";
    private static final String edit_doctor_contact_detail_id="edit_doctor_contact_detail_id";
    private static final String edit_doctor_doctor_name="edit_doctor_doctor_name";
    private static final String edit_doctor_doctor_employee_id="edit_doctor_doctor_employee_id";
    private static final String edit_doctor_mobile_1="edit_doctor_mobile_1";
    private static final String edit_doctor_mobile_2="edit_doctor_mobile_2";
    private static final String edit_doctor_doctor_landline="edit_doctor_doctor_landline";
    private static final String edit_doctor_doctor_email="edit_doctor_doctor_email";

    //************************************Edit Visit Entity Keys****************************
    private static final String edit_client_visit_id="edit_client_visit_id";
    private static final String edit_client_loc_id="edit_client_loc_id";
    private static final String edit_client_foreign_id="edit_client_foreign_id";
    private static final String edit_client_foreign_type="edit_client_foreign_type";

    //*********************************Contact Tables*****************************************
    private static final String contact_table_id = "contact_table_id";
    private static final String contact_prov_id = "contact_prov_id";
    private static final String contact_id = "contact_id";
    private static final String contact_name = "contact_name";
    private static final String contact_isGroup = "contact_isGroup";
    private static final String contact_status = "contact_status";
    private static final String contact_team_creater_id = "contact_team_creater_id";
    private static final String contact_team_id = "contact_team_id";
    private static final String contact_team_name = "contact_team_name";
    private static final String contact_team_desc = "contact_team_desc";
    private static final String contact_party = "contact_party";
    private static final String contact_sub_id = "contact_sub_id";
    private static final String contact_sdt = "contact_sdt";
    private static final String contact_udt = "contact_udt";
    private static final String contact_edt = "contact_edt";

    // *******************Add Doctor Location Post keys***************
    private static final String add_doctor_location_org_id="add_doctor_location_org_id";
    private static final String add_doctor_location_member_id="add_doctor_location_member_id";
    private static final String add_doctor_location_doctor_id="add_doctor_location_doctor_id";
    /**
     * The value ends with a space. A name typed out by hand without the space is not equal to this
     * string, so compare through the constant.
     */
    private static final String add_doctor_location_loc_id="add_doctor_location_loc_id ";
    private static final String add_doctor_location_loctext="add_doctor_location_loctext";
    private static final String add_doctor_location_locdesc="add_doctor_location_locdesc";
    private static final String add_doctor_location_loctype="add_doctor_location_loctype";
    /**
     * The add group spells the coordinates lat and lon. The doctor location columns below spell
     * them loclat and loclon, so names from one group cannot be reused for the other.
     */
    private static final String add_doctor_location_lat="add_doctor_location_lat";
    private static final String add_doctor_location_lon="add_doctor_location_lon";
    private static final String add_doctor_location_loc_area="add_doctor_location_loc_area";
    private static final String add_doctor_location_loc_city="add_doctor_location_loc_city";
    private static final String add_doctor_location_f_type="add_doctor_location_f_type";
    private static final String add_doctor_location_f_key="add_doctor_location_f_key";
    private static final String add_doctor_location_existing_loc="add_doctor_location_existing_loc";
    //**************************************Doctor Location tables*****************************
    private static final String doctor_location_org_id="doctor_location_org_id";
    private static final String doctor_location_sub_id="doctor_location_sub_id";
    private static final String doctor_location_team_id="doctor_location_team_id";
    /**
     * The value ends with a space, unlike doctor_location_sub_id and doctor_location_team_id
     * above. Hand-typed names without the space do not match it.
     */
    private static final String doctor_location_mem_id="doctor_location_mem_id ";
    /**
     * The value ends with a space, so only the constant reliably equals it.
     */
    private static final String doctor_location_doctor_id="doctor_location_doctor_id ";
    private static final String doctor_location_loc_id="doctor_location_loc_id";
    private static final String doctor_location_loctext="doctor_location_loctext";
    private static final String doctor_location_locdesc="doctor_location_locdesc";
    private static final String doctor_location_loctype="doctor_location_loctype";
    private static final String doctor_location_loclat="doctor_location_loclat";
    private static final String doctor_location_loclon="doctor_location_loclon";
    /**
     * The value ends with a space, while doctor_location_loc_city on the next line does not.
     */
    private static final String doctor_location_loc_area="doctor_location_loc_area ";
    private static final String doctor_location_loc_city="doctor_location_loc_city";
    private static final String doctor_location_locsdt="doctor_location_locsdt";
    private static final String doctor_location_locudt="doctor_location_locudt";
    //*********************************Update Location Tables***********************************
    private static final String Update_Doctor_Location_Table="Update_Doctor_Location_Table";
    //***************************Doctor Location Delete keys**********************************
    private static final String deleted_location_doctor_id="deleted_location_doctor_id";
    private static final String deleted_location_type="deleted_location_type";
    private static final String deleted_doctor_location_id="deleted_doctor_location_id";
    //***************************Doctor Qualification Delete keys*******************************
    private static final String deleted_qualification_doctor_id="deleted_qualification_doctor_id";
    private static final String deleted_qualification_id="deleted_qualification_id";

    //**************************************Add Timing Table Columns****************************
    private static final String Timing_table_id="Timing_table_id";
    private static final String Timing_timing_sdt="Timing_timing_sdt";
    private static final String Timing_timing_udt="Timing_timing_udt";
    private static final String Timing_timing_edt="Timing_timing_edt";
    private static final String Timing_timing_status="Timing_timing_status";
    private static final String Timing_timing_id="Timing_timing_id";
    private static final String Timing_doctor_id="Timing_doctor_id";
    private static final String Timing_loc_id="Timing_loc_id";
    private static final String Timing_timing_loc_details="Timing_timing_loc_details";
    private static final String Timing_timing_mon="Timing_timing_mon";
    private static final String Timing_timing_tue="Timing_timing_tue";
    private static final String Timing_timing_wed="Timing_timing_wed";
    private static final String Timing_timing_thu="Timing_timing_thu";
    private static final String Timing_timing_fri="Timing_timing_fri";
    private static final String Timing_timing_sat="Timing_timing_sat";
    private static final String Timing_timing_sun="Timing_timing_sun";
    private static final String Timing_morning_from_time="Timing_morning_from_time";
    private static final String Timing_morning_to_time="Timing_morning_to_time";
    private static final String Timing_evening_from_time="Timing_evening_from_time";
    private static final String Timing_evening_to_time="Timing_evening_to_time";
    private static final String Timing_poc_name="Timing_poc_name";
    private static final String Timing_poc_email="Timing_poc_email";
    private static final String Timing_poc_contact="Timing_poc_contact";
    private static final String Timing_loc_text="Timing_loc_text";
    private static final String Timing_loc_desc="Timing_loc_desc";
    private static final String Timing_loc_type="Timing_loc_type";
    private static final String Timing_loc_lat="Timing_loc_lat";
    private static final String Timing_loc_lon="Timing_loc_lon";
    private static final String Timing_loc_city="Timing_loc_city";
    private static final String Timing_loc_area="Timing_loc_area";

    //*****************************TO BE SHOWN*************************************************
    private static final String Timing_timing_sdt_to_be_shown="Timing_timing_sdt_to_be_shown ";
    private static final String Timing_timing_udt_to_be_shown="Timing_timing_udt_to_be_shown ";
    private static final String Timing_timing_edt_to_be_shown="Timing_timing_edt_to_be_shown ";
    private static final String Timing_timing_status_to_be_shown="Timing_timing_status_to_be_shown ";
    private static final String Timing_timing_id_to_be_shown="Timing_timing_id_to_be_shown ";
    private static final String Timing_doctor_id_to_be_shown="Timing_doctor_id_to_be_shown ";
    private static final String Timing_loc_id_to_be_shown="Timing_loc_id_to_be_shown ";
    /**
     * Here Timing_table_id_to_be_shown comes after the loc_id name, while in the block above
     * Timing_table_id comes first. The order of these declarations has no effect on the values.
     */
    private static final String Timing_table_id_to_be_shown="Timing_table_id_to_be_shown ";
    private static final String Timing_timing_loc_details_to_be_shown="Timing_timing_loc_details_to_be_shown ";
    private static final String Timing_timing_mon_to_be_shown="Timing_timing_mon_to_be_shown ";
    private static final String Timing_timing_tue_to_be_shown="Timing_timing_tue_to_be_shown ";
    private static final String Timing_timing_wed_to_be_shown="Timing_timing_wed_to_be_shown ";
    private static final String Timing_timing_thu_to_be_shown="Timing_timing_thu_to_be_shown ";
    private static final String Timing_timing_fri_to_be_shown="Timing_timing_fri_to_be_shown ";
    private static final String Timing_timing_sat_to_be_shown="Timing_timing_sat_to_be_shown ";
    private static final String Timing_timing_sun_to_be_shown="Timing_timing_sun_to_be_shown ";
    private static final String Timing_morning_from_time_to_be_shown="Timing_morning_from_time_to_be_shown ";
    private static final String Timing_morning_to_time_to_be_shown="Timing_morning_to_time_to_be_shown ";
    private static final String Timing_evening_from_time_to_be_shown="Timing_evening_from_time_to_be_shown ";
    private static final String Timing_evening_to_time_to_be_shown="Timing_evening_to_time_to_be_shown ";
    private static final String Timing_poc_name_to_be_shown="Timing_poc_name_to_be_shown ";
    private static final String Timing_poc_email_to_be_shown="Timing_poc_email_to_be_shown ";
    private static final String Timing_poc_contact_to_be_shown="Timing_poc_contact_to_be_shown ";
    private static final String Timing_loc_text_to_be_shown="Timing_loc_text_to_be_shown ";
    private static final String Timing_loc_desc_to_be_shown="Timing_loc_desc_to_be_shown ";
    private static final String Timing_loc_type_to_be_shown="Timing_loc_type_to_be_shown ";
    private static final String Timing_loc_lat_to_be_shown="Timing_loc_lat_to_be_shown ";
    private static final String Timing_loc_lon_to_be_shown="Timing_loc_lon_to_be_shown ";
    private static final String Timing_loc_city_to_be_shown="Timing_loc_city_to_be_shown ";
    private static final String Timing_loc_area_to_be_shown="Timing_loc_area_to_be_shown ";
    //*******************************Delete Doctor timing*****************************************
    private static final String deleted_timing_id="deleted_timing_id";

    //********************************Add Timings Post key**************************************
    private static final String add_timing_clinic_id="add_timing_clinic_id";
    private static final String add_timing_doctor_id="add_timing_doctor_id";
    private static final String add_timing_loc_details="add_timing_loc_details";
    private static final String add_timing_mon="add_timing_mon";
    private static final String add_timing_tue="add_timing_tue";
    private static final String add_timing_wed="add_timing_wed";
    private static final String add_timing_thu="add_timing_thu";
    private static final String add_timing_fri="add_timing_fri";
    private static final String add_timing_sat="add_timing_sat";
    private static final String add_timing_sun="add_timing_sun";
    private static final String add_timing_morning_from_time="add_timing_morning_from_time";
    private static final String add_timing_morning_to_time="add_timing_morning_to_time";
    /**
     * The value ends with a space, while the neighbouring morning and evening to_time keys do not.
     * Only the constant matches it exactly.
     */
    private static final String add_timing_evening_from_time="add_timing_evening_from_time ";
    private static final String add_timing_evening_to_time="add_timing_evening_to_time";
    private static final String add_timing_poc_name="add_timing_poc_name";
    private static final String add_timing_poc_contact="add_timing_poc_contact";
    private static final String add_timing_poc_email="add_timing_poc_email";
    //****************************************Edit Timing Post Key***********************************
    private static final String edit_timing_id="edit_timing_id";
    private static final String edit_timing_clinic_id="edit_timing_clinic_id";
    private static final String edit_timing_doctor_id="edit_timing_doctor_id";
    private static final String edit_timing_loc_details="edit_timing_loc_details";
    private static final String edit_timing_mon="edit_timing_mon";
    private static final String edit_timing_tue="edit_timing_tue";
    private static final String edit_timing_thu="edit_timing_thu";
    private static final String edit_timing_fri="edit_timing_fri";
    private static final String edit_timing_sat="edit_timing_sat";
    private static final String edit_timing_sun="edit_timing_sun";
    private static final String edit_timing_morning_from_time="edit_timing_morning_from_time";
    private static final String edit_timing_morning_to_time="edit_timing_morning_to_time";
    /**
     * The value ends with a space, the same as add_timing_evening_from_time, while
     * edit_timing_evening_to_time does not.
     */
    private static final String edit_timing_evening_from_time="edit_timing_evening_from_time ";
    private static final String edit_timing_evening_to_time="edit_timing_evening_to_time";
    private static final String edit_timing_poc_name="edit_timing_poc_name";
    private static final String edit_timing_poc_email="edit_timing_poc_email";
    private static final String edit_timing_poc_contact="edit_timing_poc_contact";

    //**********************************City Name Storing********************************************
    private static final String city_id="city_id";
    private static final String city_name="city_name";

}
