package com.vallavik.whereworkssecurity.DataBase;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the SQLite file name, schema version and every table and column name as constants, so SQL
 * built from them always agrees on spelling. SQLite matches identifiers without regard to case, so
 * two names here that differ only in case would refer to the same table or column.
 */
public class DataBaseHelper  extends SQLiteOpenHelper {

    /**
     * The file name of the database in the app's private storage. Changing it makes
     * SQLiteOpenHelper open a new, empty file; rows in the old file stay on the device but are no
     * longer read.
     */
    private static final String DATABASE_NAME = "wwv3.db";
    /**
     * SQLiteOpenHelper runs onCreate only when the file does not exist yet. Devices that already
     * have it get onUpgrade only when this number grows, for example 1 to 2. A new table or column
     * is never added to an existing install unless this is raised. Lowering the number leads to
     * onDowngrade, which by default throws.
     */
    private static final int DATABASE_VER = 1;

    /**
     * Only the string values reach SQLite; the Java constant names can be renamed without touching
     * stored data. Changing a value does not rename anything in an existing database, so code
     * using the new name would fail against old installs.
     */
    private static final String Group_Message_Table = "Group_Messages_table";
    /**
     * The constant's spelling and its value differ. The value, "Group_Offline_Messages_table", is
     * the table name that is created and queried.
     */
    private static final String Group_Offiline_Message_Table = "Group_Offline_Messages_table";
    private static final String Offiline_Message_Table = "Offline_Messages_table";
    private static final String Message_Table = "Messages_table";
    /**
     * A separate table from Messages_table, not a view of it. Rows written to one do not appear in
     * the other.
     */
    private static final String Message_Table_show = "Messages_table_show";

    private static final String Contact_Table = "Contact_Table";

    /**
     * Org_table_id is declared next to Org_org_id. Whatever the CREATE statement makes of each, a
     * row's table id and its org id are separate columns and may hold different values.
     */
    private static final String Org_Table = "Org_Table";
    private static final String Org_table_id = "Org_table_id";
    private static final String Org_org_id = "Org_org_id";
    private static final String Org_org_name = "Org_org_name";
    private static final String Org_org_desc = "Org_org_desc";
    private static final String Org_org_logo = "Org_org_logo";
    private static final String Org_Members_Table = "Org_Members_Table";

    private static final String Location_Table = "Location_Table";
    private static final String Location_Table_By_Org_Id = "Location_Table_By_Org_Id";
    private static final String City_Table = "City_Table";

    /**
     * Every attendance column carries the "Attendance_" prefix. Column names across all tables
     * here are prefixed the same way, so joined queries get no clashing column names.
     */
    private static final String Attendance_Table = "Attendance_Table";
    private static final String Attendance_transaction_id = "Attendance_transaction_id";
    private static final String Attendance_entrytime = "Attendance_entrytime";
    private static final String Attendance_entrydate = "Attendance_entrydate";
    private static final String Attendance_entrylat = "Attendance_entrylat";
    private static final String Attendance_entrylng = "Attendance_entrylng";
    private static final String Attendance_entryloctext = "Attendance_entryloctext";
    private static final String Attendance_entrytype = "Attendance_entrytype";
    /**
     * Break and shift ids are kept per attendance row. Any relation to Break_Table exists only in
     * the queries that read these columns.
     */
    private static final String Attendance_breakid = "Attendance_breakid";
    private static final String Attendance_shiftid = "Attendance_shiftid";
    private static final String Attendance_inRadius = "Attendance_inRadius";


    /**
     * Break_table_id and Break_break_id are separate columns. Lookups by the break id must use
     * Break_break_id.
     */
    private static final String Break_Table = "Break_Table";
    private static final String Break_table_id = "Break_table_id";
    private static final String Break_break_id = "Break_break_id";
    private static final String Break_org_id = "Break_org_id";
    private static final String Break_break_desc = "Break_break_desc";
    private static final String Break_break_name = "Break_break_name";
    private static final String Break_break_duration = "Break_break_duration";
    private static final String Break_is_paid = "Break_is_paid";
    private static final String Break_end_time = "Break_end_time";
    private static final String Break_start_time = "Break_start_time";


    /**
     * Agendas use three tables, one each for new, edited and deleted agendas, rather than a status
     * column. An agenda may therefore appear in more than one of them.
     */
    private static final String New_Agenda_Table = "New_Agenda_Table";
    private static final String Edit_Agenda_Table = "Edit_Agenda_Table";
    private static final String Delete_Agenda_Table = "Delete_Agenda_Table";
    private static final String Route_Detail_Table = "Route_Detail_Table";
    private static final String Route_Detail_city_id = "Route_Detail_city_id";
    private static final String Route_Detail_city_name = "Route_Detail_city_name";
    private static final String Route_Detail_doc_name = "Route_Detail_doc_name";
    private static final String Route_Detail_task_id = "Route_Detail_task_id";
    private static final String Route_Detail_loc_id = "Route_Detail_loc_id";
    private static final String Route_Detail_loc_desc = "Route_Detail_loc_desc";
    private static final String Route_Detail_loc_text = "Route_Detail_loc_text";
    private static final String Route_Detail_loc_Latitude = "Route_Detail_loc_Latitude";
    private static final String Route_Detail_loc_Longitude = "Route_Detail_loc_Longitude";
    private static final String Route_Detail_visit_id = "Route_Detail_visit_id";
    private static final String Route_Detail_sdt = "Route_Detail_sdt";
    private static final String Route_Detail_duration = "Route_Detail_duration";
    private static final String Route_Detail_Status = "Route_Detail_Status";
    private static final String Route_Detail_Sub_id = "Route_Detail_Sub_id";
    /**
     * Any rule on what this column holds is applied by the code that writes it, not by the name.
     */
    private static final String Route_Detail_visit_done_one_time = "Route_Detail_visit_done_one_time";

    /**
     * Accepted meetings are keyed by member id and date columns only. Any uniqueness on that pair
     * comes from the CREATE statement.
     */
    private static final String Route_Meeting_Accept_Table = "Route_Meeting_Accept_Table";
    private static final String Route_Meeting_Accept_mem_id = "Route_Meeting_Accept_mem_id";
    private static final String Route_Meeting_Accept_date = "Route_Meeting_Accept_date";

    private static final String Mom_Comment_Add_Table = "Mom_Comment_Add_Table";
    private static final String Mom_Comment_Add_visit_id = "Mom_Comment_Add_visit_id";
    private static final String Mom_Comment_Add_mem_id = "Mom_Comment_Add_mem_id";
    private static final String Mom_Comment_Add_is_image = "Mom_Comment_Add_is_image";
    private static final String Mom_Comment_Add_visit_agenda_id = "Mom_Comment_Add_visit_agenda_id";
    private static final String Mom_Comment_Add_date_time = "Mom_Comment_Add_date_time";
    private static final String Mom_Comment_Add_lat = "Mom_Comment_Add_lat";
    private static final String Mom_Comment_Add_lng = "Mom_Comment_Add_lng";
    private static final String Mom_Comment_Add_note_desc = "Mom_Comment_Add_note_desc";
    private static final String Mom_Comment_Add_display_image = "Mom_Comment_Add_display_image";
    private static final String Mom_Comment_Add_file = "Mom_Comment_Add_file";



    /**
     * Deletions of customers, their extra info and their locations each go to their own table with
     * separate date and time columns. Keep the three in step when adding fields.
     */
    private static final String Customer_Delete_Table = "Customer_Delete_Table";
    private static final String Customer_Delete_Date = "Customer_Delete_Date";
    private static final String Customer_Delete_Time = "Customer_Delete_Time";
    private static final String Customer_Delete_Entity_ID = "Customer_Delete_Entity_ID";

    private static final String Customer_Extra_Delete_Table = "Customer_Extra_Delete_Table";
    private static final String Customer_Extra_Delete_date = "Customer_Extra_Delete_date";
    private static final String Customer_Extra_Delete_time = "Customer_Extra_Delete_time";
    private static final String Customer_Extra_Delete_meta_id = "Customer_Extra_Delete_meta_id";

    private static final String Customer_Location_Delete_Table = "Customer_Location_Delete_Table";
    private static final String Customer_Location_Delete_date = "Customer_Location_Delete_date";
    private static final String Customer_Location_Delete_time = "Customer_Location_Delete_time";
    private static final String Customer_Location_Delete_loc_id = "Customer_Location_Delete_loc_id";

    /**
     * Customer updates carry their own date and time columns, separate from the date/time pairs in
     * the delete tables.
     */
    private static final String Customer_Update_Table = "Customer_Update_Table";
    private static final String Customer_Update_entity_id = "Customer_Update_entity_id";
    private static final String Customer_Update_entity_cat_id = "Customer_Update_entity_cat_id";
    private static final String Customer_Update_discount_id = "Customer_Update_discount_id";
    private static final String Customer_Update_name = "Customer_Update_name";
    private static final String Customer_Update_contact = "Customer_Update_contact";
    private static final String Customer_Update_fax = "Customer_Update_fax";
    private static final String Customer_Update_email = "Customer_Update_email";
    private static final String Customer_Update_time = "Customer_Update_time";
    private static final String Customer_Update_date = "Customer_Update_date";

    /**
     * The update and add location tables list the same fields. The update table has one extra
     * column, loc_id, because an update targets an existing location; a column added to one table
     * usually belongs in the other as well.
     */
    private static final String Customer_Location_Update_Table = "Customer_Location_Update_Table";
    private static final String Customer_Location_Update_loc_id = "Customer_Location_Update_loc_id";
    private static final String Customer_Location_Update_entity_id = "Customer_Location_Update_entity_id";
    private static final String Customer_Location_Update_poc_name = "Customer_Location_Update_poc_name";
    private static final String Customer_Location_Update_poc_msisdn = "Customer_Location_Update_poc_msisdn";
    private static final String Customer_Location_Update_poc_email = "Customer_Location_Update_poc_email";
    private static final String Customer_Location_Update_loctype = "Customer_Location_Update_loctype";
    private static final String Customer_Location_Update_loc_city = "Customer_Location_Update_loc_city";
    private static final String Customer_Location_Update_loc_area = "Customer_Location_Update_loc_area";
    private static final String Customer_Location_Update_loctext = "Customer_Location_Update_loctext";
    private static final String Customer_Location_Update_locdesc = "Customer_Location_Update_locdesc";
    private static final String Customer_Location_Update_lat = "Customer_Location_Update_lat";
    private static final String Customer_Location_Update_lng = "Customer_Location_Update_lng";
    private static final String Customer_Location_Update_date_time = "Customer_Location_Update_date_time";
    private static final String Customer_Location_Update_f_key = "Customer_Location_Update_f_key";
    private static final String Customer_Location_Update_f_type = "Customer_Location_Update_f_type";



    /**
     * Added locations have no loc_id column. Such a row is identified by entity_id together with
     * the f_key and f_type columns.
     */
    private static final String Customer_Location_Add_Table = "Customer_Location_Add_Table";
    private static final String Customer_Location_Add_entity_id = "Customer_Location_Add_entity_id";
    private static final String Customer_Location_Add_poc_name = "Customer_Location_Add_poc_name";
    private static final String Customer_Location_Add_poc_msisdn = "Customer_Location_Add_poc_msisdn";
    private static final String Customer_Location_Add_poc_email = "Customer_Location_Add_poc_email";
    private static final String Customer_Location_Add_loctype = "Customer_Location_Add_loctype";
    private static final String Customer_Location_Add_loc_city = "Customer_Location_Add_loc_city";
    private static final String Customer_Location_Add_loc_area = "Customer_Location_Add_loc_area";
    private static final String Customer_Location_Add_loctext = "Customer_Location_Add_loctext";
    private static final String Customer_Location_Add_locdesc = "Customer_Location_Add_locdesc";
    private static final String Customer_Location_Add_lat = "Customer_Location_Add_lat";
    private static final String Customer_Location_Add_lng = "Customer_Location_Add_lng";
    private static final String Customer_Location_Add_date_time = "Customer_Location_Add_date_time";
    private static final String Customer_Location_Add_f_key = "Customer_Location_Add_f_key";
    private static final String Customer_Location_Add_f_type = "Customer_Location_Add_f_type";

    private static final String Customer_Extra_Info_Table = "Customer_Extra_Info_Table";
    private static final String Customer_Extra_Info_entity_id = "Customer_Extra_Info_entity_id";
    private static final String Customer_Extra_Info_meta_id = "Customer_Extra_Info_meta_id";
    private static final String Customer_Extra_Info_lu_meta_id = "Customer_Extra_Info_lu_meta_id";
    private static final String Customer_Extra_Info_meta_head = "Customer_Extra_Info_meta_head";
    private static final String Customer_Extra_Info_meta_value = "Customer_Extra_Info_meta_value";

    private static final String Customer_Entity_Cat_List_Table = "Customer_Entity_Cat_List_Table";
    private static final String Customer_Entity_Cat_List_org_id = "Customer_Entity_Cat_List_org_id";
    private static final String Customer_Entity_Cat_List_sub_id = "Customer_Entity_Cat_List_sub_id";
    private static final String Customer_Entity_Cat_List_cat_id = "Customer_Entity_Cat_List_cat_id";
    private static final String Customer_Entity_Cat_List_cat_name = "Customer_Entity_Cat_List_cat_name";

    private static final String Customer_Discount_List_Table = "Customer_Discount_List_Table";
    private static final String Customer_Discount_List_org_id = "Customer_Discount_List_org_id";
    private static final String Customer_Discount_List_sub_id = "Customer_Discount_List_sub_id";
    private static final String Customer_Discount_List_discount_id = "Customer_Discount_List_discount_id";
    private static final String Customer_Discount_List_discount = "Customer_Discount_List_discount";
    private static final String Customer_Discount_List_discount_desc = "Customer_Discount_List_discount_desc";


    private static final String Customer_Head_List_Table = "Customer_Head_List_Table";
    private static final String Customer_Head_List_org_id = "Customer_Head_List_org_id";
    private static final String Customer_Head_List_meta_id = "Customer_Head_List_meta_id";
    private static final String Customer_Head_List_meta_status = "Customer_Head_List_meta_status";
    private static final String Customer_Head_List_meta_info = "Customer_Head_List_meta_info";


    /**
     * Customer_Location_List stores the city id and the city name side by side. Both must be
     * written together or they will disagree.
     */
    private static final String Customer_Location_List_Table = "Customer_Location_List_Table";
    private static final String Customer_Location_List_entity_id = "Customer_Location_List_entity_id";
    private static final String Customer_Location_List_loc_id = "Customer_Location_List_loc_id";
    private static final String Customer_Location_List_poc_name = "Customer_Location_List_poc_name";
    private static final String Customer_Location_List_poc_email = "Customer_Location_List_poc_email";
    private static final String Customer_Location_List_poc_msisdn = "Customer_Location_List_poc_msisdn";
    private static final String Customer_Location_List_loctype = "Customer_Location_List_loctype";
    private static final String Customer_Location_List_loc_city = "Customer_Location_List_loc_city";
    private static final String Customer_Location_List_loc_city_name = "Customer_Location_List_loc_city_name";
    private static final String Customer_Location_List_loc_area = "Customer_Location_List_loc_area";
    private static final String Customer_Location_List_loctext = "Customer_Location_List_loctext";
    private static final String Customer_Location_List_locdesc = "Customer_Location_List_locdesc";
    private static final String Customer_Location_List_loclat = "Customer_Location_List_loclat";
    private static final String Customer_Location_List_loclon = "Customer_Location_List_loclon";
    private static final String Customer_Location_List_locsdt = "Customer_Location_List_locsdt";
    private static final String Customer_Location_List_locudt = "Customer_Location_List_locudt";



    private static final String Customer_List_Table = "Customer_List_Table";
    private static final String Customer_List_org_id = "Customer_List_org_id";
    private static final String Customer_List_sub_id = "Customer_List_sub_id";
    private static final String Customer_List_entity_id = "Customer_List_entity_id";
    private static final String Customer_List_unique_id = "Customer_List_unique_id";
    private static final String Customer_List_entity_name = "Customer_List_entity_name";
    private static final String Customer_List_entity_fax = "Customer_List_entity_fax";
    private static final String Customer_List_entity_email = "Customer_List_entity_email";
    private static final String Customer_List_entity_contact = "Customer_List_entity_contact";
    private static final String Customer_List_cat_id = "Customer_List_cat_id";
    private static final String Customer_List_cat_name = "Customer_List_cat_name";
    private static final String Customer_List_discount_id = "Customer_List_discount_id";
    private static final String Customer_List_discount_desc = "Customer_List_discount_desc";


    private static final String Edit_Client_Table = "Edit_Client_Table";



    /**
     * Notification_table_id and Notification_notification_id are separate columns, as with the org
     * and break tables.
     */
    private static final String Notification_Table = "Notification_Table";
    private static final String Notification_table_id = "Notification_table_id";
    private static final String Notification_notification_id = "Notification_notification_id";
    private static final String Notification_notification_udt = "Notification_notification_udt";
    private static final String Notification_notification_title = "Notification_notification_title";
    private static final String Notification_notification_text = "Notification_notification_text";
    private static final String Notification_sub_image = "Notification_sub_image";
    private static final String Notification_notification_type = "Notification_notification_type";
    private static final String Notification_notification_status = "Notification_notification_status";

    private static final String Grading_Table = "Grading_Table";
    private static final String Menu_Module_List_Table = "Menu_Module_List_Table";
    private static final String Menu_Module_List_module_id = "Menu_Module_List_module_id";

    /**
     * Product updates, product deletes and order deletes each live in their own table.
     */
    private static final String Product_Update_Table = "Product_Update_Table";
    private static final String Product_Update_time = "Product_Update_time";
    private static final String Product_Update_order_details_id = "Product_Update_order_details_id";
    private static final String Product_Update_order_qty = "Product_Update_order_qty";


    private static final String Product_Delete_Table = "Product_Delete_Table";
    private static final String Product_Delete_order_id = "Product_Delete_order_id";


    private static final String Order_Delete_Table = "Order_Delete_Table";
    private static final String Order_Delete_order_id = "Order_Delete_order_id";

    /**
     * Product ids and quantities are each a single column per pushed order. Several products in
     * one row must therefore be packed into one value by whatever code writes them.
     */
    private static final String Order_Push_Add_Table = "Order_Push_Add_Table";
    private static final String Order_Push_Add_Order_id = "Order_Push_Add_Order_id";
    private static final String Order_Push_Add_foreign_id = "Order_Push_Add_foreign_id";
    private static final String Order_Push_Add_foreign_type = "Order_Push_Add_foreign_type";
    private static final String Order_Push_Add_user_loc_lat = "Order_Push_Add_user_loc_lat";
    private static final String Order_Push_Add_user_loc_lng = "Order_Push_Add_user_loc_lng";
    private static final String Order_Push_Add_prod_ids = "Order_Push_Add_prod_ids";
    private static final String Order_Push_Add_order_qty = "Order_Push_Add_order_qty";
    private static final String Order_Push_Add_Table_Time = "Order_Push_Add_Table_Time";


    private static final String Order_Push_Update_Table = "Order_Push_Update_Table";
    private static final String Order_Push_Update_Time = "Order_Push_Update_Time";
    private static final String Order_Push_Update_order_id = "Order_Push_Update_order_id";
    private static final String Order_Push_Update_foreign_id = "Order_Push_Update_foreign_id";
    private static final String Order_Push_Update_foreign_type = "Order_Push_Update_foreign_type";


    private static final String Order_Detail_Table = "Order_Detail_Table";
    private static final String Order_Detail_order_details_id = "Order_Detail_order_details_id";
    private static final String Order_Detail_order_id = "Order_Detail_order_id";
    private static final String Order_Detail_inv_product_id = "Order_Detail_inv_product_id";
    private static final String Order_Detail_inv_product_name = "Order_Detail_inv_product_name";
    private static final String Order_Detail_inv_product_sku = "Order_Detail_inv_product_sku";
    private static final String Order_Detail_order_qty = "Order_Detail_order_qty";
    private static final String Order_Detail_order_details_udt = "Order_Detail_order_details_udt";
    private static final String Order_Detail_order_details_sdt = "Order_Detail_order_details_sdt";



    private static final String Order_List_Table = "Order_List_Table";
    private static final String Order_List_order_id = "Order_List_order_id";
    private static final String Order_List_foreign_id = "Order_List_foreign_id";
    private static final String Order_List_foreign_type = "Order_List_foreign_type";
    private static final String Order_List_entity_name = "Order_List_entity_name";
    private static final String Order_List_entity_id = "Order_List_entity_id";
    private static final String Order_List_cat_id = "Order_List_cat_id";
    private static final String Order_List_cat_name = "Order_List_cat_name";
    private static final String Order_List_order_status = "Order_List_order_status";
    private static final String Order_List_user_lat = "Order_List_user_lat";
    private static final String Order_List_user_lng = "Order_List_user_lng";
    private static final String Order_List_order_sdt = "Order_List_order_sdt";
    private static final String Order_List_order_udt = "Order_List_order_udt";


    /**
     * Doctor_Table and Edit_Doctor_Table share the Doctor_* column constants below. Changing one
     * of those values changes both tables' schema.
     */
    private static final String Doctor_Table = "Doctor_Table";
    private static final String Edit_Doctor_Table = "Edit_Doctor_Table";
    private static final String Doctor_table_id = "Doctor_table_id";
    private static final String Doctor_doctor_id = "Doctor_doctor_id";
    private static final String Doctor_doctor_name = "Doctor_doctor_name";
    private static final String Doctor_employee_id = "Doctor_employee_id";
    private static final String Doctor_speciality_id = "Doctor_speciality_id";
    private static final String Doctor_speciality_title = "Doctor_speciality_title";

    private static final String Doctor_Contact_Table = "Doctor_Contact_Table";
    private static final String Doctor_contact_detail_id = "Doctor_contact_detail_id";
    private static final String Doctor_contact_mobile_1 = "Doctor_contact_mobile_1";
    private static final String Doctor_contact_mobile_2 = "Doctor_contact_mobile_2";
    private static final String Doctor_contact_landline = "Doctor_contact_landline";
    private static final String Doctor_contact_email = "Doctor_contact_email";

    /**
     * Contact_Doctor_id and Qualification_Doctor_id are distinct names for the doctor reference in
     * the contact and qualification tables. Using Doctor_doctor_id there would point at a
     * different column.
     */
    private static final String Contact_Doctor_id = "Contact_Doctor_id";

    private static final String Inventory_List_Table = "Inventory_List_Table";
    private static final String Inventory_List_id = "Inventory_List_id";

    private static final String Product_List_Table = "Product_List_Table";
    private static final String Product_List_org_id = "Product_List_org_id";
    private static final String Product_List_member_id = "Product_List_member_id";
    private static final String Product_List_inv_prod_id = "Product_List_inv_prod_id";
    private static final String Product_List_inv_prod_name = "Product_List_inv_prod_name";
    private static final String Product_List_inv_prod_desc = "Product_List_inv_prod_desc";
    private static final String Product_List_inv_prod_sdt = "Product_List_inv_prod_sdt";
    private static final String Product_List_inv_prod_udt = "Product_List_inv_prod_udt";
    private static final String Product_List_inv_prod_edt = "Product_List_inv_prod_edt";
    private static final String Product_List_inv_prod_status = "Product_List_inv_prod_status";

    /**
     * Qualifications, timings and locations each have separate add, edit or delete tables next to
     * their main table. A change to a main table's columns must be carried over to its companion
     * tables.
     */
    private static final String Deleted_Qualification_Table = "Deleted_Qualification_Table";

    private static final String Qualification_Table = "Qualification_Table";
    private static final String Doctor_Qualification_Table = "Doctor_Qualification_Table";
    private static final String Doctor_qualification_id = "Doctor_qualification_id";
    private static final String Qualification_Doctor_id = "Qualification_Doctor_id";
    private static final String Doctor_q_title = "Doctor_q_title";
    private static final String Doctor_grade_id = "Doctor_grade_id";
    private static final String Doctor_grade_title = "Doctor_grade_title";

    private static final String Add_Doctor_Timing_Table = "Add_Doctor_Timing_Table";
    private static final String Edit_Doctor_Timing_Table = "Edit_Doctor_Timing_Table";
    private static final String Doctor_Deleted_Timing_Table = "Doctor_Deleted_Timing_Table";
    /**
     * A separate table from Doctor_Timing_Table. Rows are not shared between the two.
     */
    private static final String Doctor_Timing_Table_to_be_shown = "Doctor_Timing_Table_to_be_shown";
    private static final String Doctor_Timing_Table = "Doctor_Timing_Table";


    private static final String Add_Doctor_Location_Table = "Add_Doctor_Location_Table";
    private static final String Deleted_Doctor_Locations_Table = "Deleted_Doctor_Locations_Table";
    private static final String Doctor_Location_Table = "Doctor_Location_Table";

    private static final String Edit_Attendee_Table = "Edit_Attendee_Table";

    private static final String Agenda_Comment_Table = "Agenda_Comment_Table";
    private static final String Agenda_Comment_agenda_id = "Agenda_Comment_agenda_id";
    private static final String Agenda_Comment_visit_id = "Agenda_Comment_visit_id";
    private static final String Agenda_Comment_lat = "Agenda_Comment_lat";
    private static final String Agenda_Comment_lng = "Agenda_Comment_lng";
    private static final String Agenda_Comment_note_desc = "Agenda_Comment_note_desc";
    private static final String Agenda_Comment_media_path = "Agenda_Comment_media_path";
    private static final String Agenda_Comment_sub_image = "Agenda_Comment_sub_image";
    private static final String Agenda_Comment_mem_name = "Agenda_Comment_mem_name";
    private static final String Agenda_Comment_mem_id = "Agenda_Comment_mem_id";
    private static final String Agenda_Comment_sdt = "Agenda_Comment_sdt";


}
