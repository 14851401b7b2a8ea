package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.AllLocationsModel;
import com.vallavik.whereworkssecurity.Model.AllModuleModel;
import com.vallavik.whereworkssecurity.Model.AllPeopleModel;
import com.vallavik.whereworkssecurity.Model.AttendanceModel;
import com.vallavik.whereworkssecurity.Model.BreakModel;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.CustomerAddedLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllDiscountModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdateModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdatedLocationModel;
import com.vallavik.whereworkssecurity.Model.DoctorGradingModel;
import com.vallavik.whereworkssecurity.Model.DoctorModel;
import com.vallavik.whereworkssecurity.Model.DoctorQualificationModel;
import com.vallavik.whereworkssecurity.Model.DoctorSpecialitiesModel;
import com.vallavik.whereworkssecurity.Model.InventoryListModel;
import com.vallavik.whereworkssecurity.Model.LocationModel;
import com.vallavik.whereworkssecurity.Model.LocationModelForDB;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Model.MomCommentModel;
import com.vallavik.whereworkssecurity.Model.NotificationModel;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.OrgModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.PlanEntityModel;
import com.vallavik.whereworkssecurity.Model.PlanModel;
import com.vallavik.whereworkssecurity.Model.PracticeTimingModel;
import com.vallavik.whereworkssecurity.Model.ProductDeleteModel;
import com.vallavik.whereworkssecurity.Model.ProductEditModel;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Model.PushOrderAddModel;
import com.vallavik.whereworkssecurity.Model.PushOrderDeleteModel;
import com.vallavik.whereworkssecurity.Model.PushOrderEditModel;
import com.vallavik.whereworkssecurity.Model.RouteListModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingCompleteModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingStartModel;
import com.vallavik.whereworkssecurity.Model.RouteModel;
import com.vallavik.whereworkssecurity.Model.RouteSurveyAddModel;
import com.vallavik.whereworkssecurity.Model.SitrepModelForDB;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingArriveModel;
import com.vallavik.whereworkssecurity.Model.VisitMeetingRejectModel;
import com.vallavik.whereworkssecurity.Model.VisitScheduleModel;
import java.util.ArrayList;
import java.util.List;



/**
 * Holds the SQLite file name, schema version and every table and column name as constants, so SQL
 * built from them always agrees on spelling. SQLite matches identifiers without regard to case, so
 * two names here that differ only in case would refer to the same table or column.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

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



    // Manages the local SQLite database; these are the names of its tables and columns.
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


    /**
     * Holds the constant column names used by the database, and the constructor
     * that opens the database with its name and version.
     */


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


    /**
     * Holds the schema of the app's on-device SQLite store. Every column declared VARCHAR gets text
     * affinity, so numbers written into it are stored and compared as text. For example, "10" sorts
     * before "9", and a latitude of 24.86 comes back as the string "24.86".
     */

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
        String CREATE_EDIT_Attendee_TABLE = "CREATE TABLE Edit_Attendee_Table (edit_attendee_visit_id VARCHAR,edit_attendee_attend_id VARCHAR,edit_attendee_mem_type VARCHAR, UNIQUE(edit_attendee_visit_id,edit_attendee_attend_id))";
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


    /**
     * Local SQLite store for chat messages, contacts, locations and sitreps. Every write method gets
     * the writable database and closes it before returning, even when an exception is thrown. Closing
     * the instance returned by getWritableDatabase ends it for any other holder, so callers should not
     * keep a handle from this helper across these calls.
     */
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

    // Writes lists of models (visits, organisations, breaks, doctors, timings, qualifications, gradings,
    // specialities and locations) into their SQLite tables, plus a few single-record writes.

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


    /**
     * Each add method follows the same pattern. It opens the writable database, copies model fields
     * into ContentValues as text, inserts with CONFLICT_REPLACE, closes the database, and reports
     * false only when the insert call returned -1.
     */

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


    /**
     * Local SQLite cache for visits, agendas, attendees, organisation members, messages, contacts and
     * locations. Every value is written as text, and rows are read back by column position. Each
     * method opens the shared connection and closes it again, so calls must not overlap on the same
     * helper.
     */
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
                values.put("org_loc_lng", String.valueOf(allPeopleModelArrayList.get(ii).loc_lng));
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
            values.put("edit_agenda_mem_id", String.valueOf(editAgendaClass.mem_id));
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


    /**Query methods that read rows from the local tables and map each row onto
     * its model object.*/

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

    /**
     * Reads the app's local SQLite tables into model objects. Each reader copies columns by index with
     * getString and closes the database before returning. Empty tables give empty collections, and id
     * lookups with no match give a new, blank model.
     */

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



    /**
     * Helper over the app's local SQLite tables. Updates leave the database open. Deletes close it
     * before returning. Every boolean result means "at least one row was affected".
     */

    public ArrayList<PlanDetailModel> getAllEditedAttendees() {
        ArrayList<PlanDetailModel> list = new ArrayList<>();

        String selectQuery = "SELECT * FROM Edit_Attendee_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor c = db.rawQuery(selectQuery, null);
            String.valueOf(c.getCount());
            // An empty table returns the freshly built empty list from here, before the database
            // is closed. The null return below is reached only if moveToFirst fails after
            // moveToNext has succeeded.
            if (c.moveToNext()) {
                if (c.moveToFirst()) {
                    do {
                        PlanDetailModel model = new PlanDetailModel();
                        // SELECT * reads columns by position, so the table's column order must
                        // stay visit id, attendee id, member type.
                        model.visit_id = c.getString(0);
                        model.attendees_id = c.getString(1);
                        model.attendees_mem_type = c.getString(2);
                        list.add(model);
                    } while (c.moveToNext());
                } else {
                    return null;
                }
            } else {
                return list;
            }
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        db.close();
        return list;
    }

    ///////////////////////////////UPDATE//////////////////////////////////////////////////////

    public boolean updateOfflineMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("offline_message", message);

        // String.valueOf on a null String yields the text "null". A null time therefore matches
        // only rows whose timestamp is literally "null". The same holds for every keyed update and
        // delete here.
        return db.update("Offline_Messages_table", cv, "offline_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Message", message);

        return db.update("Messages_table", cv, "timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateMessages_showWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Message_show", message);

        return db.update("Messages_table_show", cv, "timestamp_show=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateGroupMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("group_message", message);

        return db.update("Group_Messages_table", cv, "group_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateGroupOfflineMessagesWhenDeleted(String message, String time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("group_offline_message", message);

        return db.update("Group_Offline_Messages_table", cv, "group_offline_timestamp=?",
                new String[]{String.valueOf(time)}) != 0;
    }

    public boolean updateDoctorLocation(LocationModel model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("doctor_location_loclat", String.valueOf(model.loclat));
        cv.put("doctor_location_loclon", String.valueOf(model.loclon));
        cv.put("doctor_location_loctext", String.valueOf(model.loctext));
        cv.put("doctor_location_locdesc", String.valueOf(model.locdesc));
        // Only a loctype whose text is exactly "2" is stored as PRIVATE. Any other value,
        // including null, is stored as Shared.
        if (String.valueOf(model.loctype).equals("2")) {
            cv.put("doctor_location_loctype", "PRIVATE");
        } else {
            cv.put("doctor_location_loctype", "Shared");
        }
        cv.put("doctor_location_loc_city", String.valueOf(model.loc_city));
        cv.put("doctor_location_loc_area ", String.valueOf(model.loc_area));

        // The row is keyed by location id together with f_key, which is compared against the
        // doctor id column.
        return db.update("Doctor_Location_Table", cv, "doctor_location_loc_id=? AND doctor_location_doctor_id =?",
                new String[]{String.valueOf(model.loc_id), String.valueOf(model.f_key)}) != 0;
    }

    public boolean updateTiming(PracticeTimingModel timingModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The timing id is written back into its own key column and also used in the where clause,
        // so the row's key stays unchanged.
        cv.put("Timing_timing_id", String.valueOf(timingModel.timing_id));
        cv.put("Timing_doctor_id", String.valueOf(timingModel.doctor_id));
        // clinic_id is stored in the loc_id column.
        cv.put("Timing_loc_id", String.valueOf(timingModel.clinic_id));
        cv.put("Timing_timing_loc_details", String.valueOf(timingModel.timing_loc_details));
        cv.put("Timing_timing_mon", String.valueOf(timingModel.timing_mon));
        cv.put("Timing_timing_tue", String.valueOf(timingModel.timing_tue));
        cv.put("Timing_timing_wed", String.valueOf(timingModel.timing_wed));
        cv.put("Timing_timing_thu", String.valueOf(timingModel.timing_thu));
        cv.put("Timing_timing_fri", String.valueOf(timingModel.timing_fri));
        cv.put("Timing_timing_sat", String.valueOf(timingModel.timing_sat));
        cv.put("Timing_timing_sun", String.valueOf(timingModel.timing_sun));
        // from_time and to_time fill the morning slot. The _1 fields fill the evening slot.
        cv.put("Timing_morning_from_time", String.valueOf(timingModel.from_time));
        cv.put("Timing_morning_to_time", String.valueOf(timingModel.to_time));
        cv.put("Timing_evening_from_time", String.valueOf(timingModel.from_time_1));
        cv.put("Timing_evening_to_time", String.valueOf(timingModel.to_time_1));
        return db.update("Doctor_Timing_Table", cv, "Timing_timing_id=?",
                new String[]{String.valueOf(timingModel.timing_id)}) != 0;
    }

    /**
     * Touches only title and description. The client fields on the same row are left to
     * updateVisitClient, so the two can run in either order without overwriting each other.
     */
    public boolean updateVisitBasicInfo(PlanModel planModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_detail_visit_title", String.valueOf(planModel.visit_title));
        cv.put("visit_detail_visit_desc", String.valueOf(planModel.visit_desc));
        return db.update("Visit_Detail_Table", cv, "visit_detail_visit_id=?",
                new String[]{String.valueOf(planModel.visit_id)}) != 0;
    }

    public boolean updateVisitClient(PlanModel planModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_detail_foreign_id", String.valueOf(planModel.foreign_id));
        cv.put("visit_detail_loc_id", String.valueOf(planModel.loc_id));
        cv.put("visit_detail_visit_loctext", String.valueOf(planModel.loctext));
        cv.put("visit_detail_doctor_name", String.valueOf(planModel.doctor_name));
        return db.update("Visit_Detail_Table", cv, "visit_detail_visit_id=?",
                new String[]{String.valueOf(planModel.visit_id)}) != 0;
    }

    public boolean updateSchedule(VisitScheduleModel scheduleModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_schedule_sched_type", String.valueOf(scheduleModel.sched_type));
        cv.put("visit_schedule_sched_dt", String.valueOf(scheduleModel.sched_dt));
        cv.put("visit_schedule_visit_title", String.valueOf(scheduleModel.visit_title));
        cv.put("visit_schedule_from_dtm", String.valueOf(scheduleModel.from_dtm));
        cv.put("visit_schedule_to_dtm", String.valueOf(scheduleModel.to_dtm));
        cv.put("visit_schedule_sched_value", String.valueOf(scheduleModel.sched_value));
        cv.put("visit_schedule_Mon", String.valueOf(scheduleModel.Mon));
        cv.put("visit_schedule_Tue", String.valueOf(scheduleModel.Tue));
        cv.put("visit_schedule_Wed", String.valueOf(scheduleModel.Wed));
        cv.put("visit_schedule_Thu", String.valueOf(scheduleModel.Thu));
        cv.put("visit_schedule_Fri", String.valueOf(scheduleModel.Fri));
        cv.put("visit_schedule_Sat", String.valueOf(scheduleModel.Sat));
        cv.put("visit_schedule_Sun", String.valueOf(scheduleModel.Sun));

        // Keyed by visit id, so every schedule row of that visit receives the same values.
        return db.update("Visit_Schedule_Table", cv, "visit_schedule_visit_id=?",
                new String[]{String.valueOf(scheduleModel.visit_id)}) != 0;
    }

    public boolean updateAgenda(PlanDetailModel detailModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_agenda_mem_id", String.valueOf(detailModel.mem_id));
        cv.put("visit_agenda_agenda_title", String.valueOf(detailModel.agenda_title));
        return db.update("Visit_Agenda_Table", cv, "visit_agenda_id=?",
                new String[]{String.valueOf(detailModel.agenda_id)}) != 0;
    }

    public boolean updateAttendeeWhenEdited(PlanDetailModel planDetailModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("visit_attendees_visit_id", String.valueOf(planDetailModel.visit_id));
        cv.put("visit_attendees_id", String.valueOf(planDetailModel.attendees_id));
        cv.put("visit_attendees_mem_type", String.valueOf(planDetailModel.attendees_mem_type));

        // Matches on both attendee id and visit id. The same attendee under another visit is
        // untouched, even though the id columns are rewritten with the values they were matched
        // on.
        return db.update("Visit_Attendees_Table", cv, "visit_attendees_id=? and visit_attendees_visit_id=?",
                new String[]{String.valueOf(planDetailModel.attendees_id), String.valueOf(planDetailModel.visit_id)}) != 0;
    }

    /////////////////////////////DELETE////////////////////////////////////////////////

    public boolean deleteMessage(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table", "timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteMessage_show(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table_show", "timestamp_show =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteAllMessages() {
        SQLiteDatabase db = getWritableDatabase();
        // Passing "1" rather than a null where clause makes SQLite report the real number of
        // deleted rows. This keeps the boolean meaningful for a full wipe.
        int nr = db.delete("Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllMessages_show() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Messages_table_show", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Offline_Messages_table", "offline_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllOfflineMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Offline_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteGroupMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Messages_table", "group_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;

    }

    public boolean deleteAllGroupMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteGroupOfflineMessages(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Offline_Messages_table", "group_offline_timestamp =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllGroupOfflineMessages() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Group_Offline_Messages_table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteContact(String mem_id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Contact_Table", "contact_sub_id =?", new String[]{String.valueOf(mem_id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllContacts() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Contact_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteLocation(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Location_Table", "location_time =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllLocations() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Location_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteSitreps(String time) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Sitrep_Table", "report_time =?", new String[]{String.valueOf(time)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllSitreps() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Sitrep_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllPlan() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears Visit_Table only. Visit_Detail_Table and the schedule, attendee and agenda tables
        // are untouched.
        int nr = db.delete("Visit_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllOrg() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Org_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllBreaks() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Break_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAllDoctors() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Doctor_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctor(String doctorId) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes only the Doctor_Table row. Qualification, location and timing rows for the same
        // doctor stay until deleted separately.
        int nr = db.delete("Doctor_Table", "Doctor_doctor_id =?", new String[]{String.valueOf(doctorId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteEditedDoctor(String doctorId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Edit_Doctor_Table", "edit_doctor_doctor_id =?", new String[]{String.valueOf(doctorId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorQualification(String docId, String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        // Both ids must match. Passing only one of them deletes nothing.
        int nr = db.delete("Doctor_Qualification_Table", "Qualification_Doctor_id =? AND Doctor_qualification_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteQualification(String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Qualification_Table", "qualification_id =?", new String[]{String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllQualifications() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Qualification_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDeletedQualification(String docId, String qualId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Deleted_Qualification_Table", "deleted_qualification_doctor_id =? AND deleted_qualification_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(qualId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllGradings() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Grading_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        // Rows are matched on doctor id and location id together.
        int nr = db.delete("Doctor_Location_Table", "doctor_location_doctor_id  =? AND doctor_location_loc_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorDeletedLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Deleted_Doctor_Locations_Table", "deleted_location_doctor_id =? AND deleted_doctor_location_id =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteUpdatedDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        // In this table the doctor id is compared against the f_key column.
        int nr = db.delete("Update_Doctor_Location_Table", "update_doctor_location_f_key =? AND update_doctor_location_loc_id  =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAddedDoctorLocations(String docId, String locId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Add_Doctor_Location_Table", "add_doctor_location_doctor_id =? AND add_doctor_location_loc_id  =? ",
                new String[]{String.valueOf(docId), String.valueOf(locId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorTiming(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        // Despite the parameter name, this matches the timing id column, not a doctor id.
        int nr = db.delete("Doctor_Timing_Table", "Timing_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorDeletedTiming(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Doctor_Deleted_Timing_Table", "deleted_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteDoctorTimingTable() {
        SQLiteDatabase db = getWritableDatabase();
        // Clears only the display copy, Doctor_Timing_Table_to_be_shown. Doctor_Timing_Table is
        // left as is.
        int nr = db.delete("Doctor_Timing_Table_to_be_shown", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineAddedTimings(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches the clinic id column of the added-timings table.
        int nr = db.delete("Add_Doctor_Timing_Table", "add_timing_clinic_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteOfflineEditedTimings(String docId) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Edit_Doctor_Timing_Table", "edit_timing_id =?", new String[]{String.valueOf(docId)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllVisitDetails() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Detail_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteVisitDetailByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Only the detail row goes. Schedule, attendee and agenda rows for the visit have their
        // own delete methods.
        int nr = db.delete("Visit_Detail_Table", "visit_detail_visit_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllVisitSchedules() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Schedule_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteVisitScheduleByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Schedule_Table", "visit_schedule_visit_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllAttendees() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Attendees_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAttendeeByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on attendee id alone, so that attendee is removed from every visit, not just
        // one.
        int nr = db.delete("Visit_Attendees_Table", "visit_attendees_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    public boolean deleteAllAttendeesAgendas() {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Agenda_Table", "1", null);
        db.close();
        return nr != 0;
    }

    public boolean deleteAgendaByID(String id) {
        SQLiteDatabase db = getWritableDatabase();
        int nr = db.delete("Visit_Agenda_Table", "visit_agenda_id =?", new String[]{String.valueOf(id)});
        db.close();
        return nr != 0;
    }

    /**
     * Local SQLite store for the app's cached and offline records. Each method gets its own handle
     * from getWritableDatabase() and closes it itself, so no handle is shared between calls. The
     * readers map columns by position from SELECT *, so each table's column order is part of the
     * contract with these methods.
     */


    public boolean deleteAllOrgMembers() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Passing "1" as the where clause deletes every row and still returns the number removed.
        // The method returns false when the table was already empty, not only when the delete
        // fails.
        int effected_rows = sqLiteDatabase.delete("Org_Members_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;
    }


    public boolean deleteOrgMembersByIDS(String org_member_id,String org_member_sub_id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // A row is removed only when both ids match. String.valueOf turns a null id into the text
        // "null", which is bound as a literal value, so a null argument never matches a row whose
        // id is SQL NULL.
        int effectedRows = sqLiteDatabase.delete("Org_Members_Table",
                "org_member_id" + " =? "+"AND "+"org_mem_sub_id"+" =? ", new String[]{String.valueOf(org_member_id),String.valueOf(org_member_sub_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }


    public boolean deleteUpdatedVisit(String update_visit_visit_id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Removes every Update_Visit_Table row for this visit id. Returns true if at least one row
        // went.
        int effected_rows =sqLiteDatabase.delete("Update_Visit_Table", "update_visit_visit_id"+" =?", new String[]{String.valueOf(update_visit_visit_id)});
        sqLiteDatabase.close();
        return effected_rows != 0;
    }

    public boolean deleteEditedClient(String edit_client_visit_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        int effectedRows = sqLiteDatabase.delete("Edit_Client_Table",
                "edit_client_visit_id" + " =?", new String[]{String.valueOf(edit_client_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteEditedAttendee(String edit_attendee_visit_id,String edit_attendee_attend_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // A row is removed only when both the visit id and the attendee id match.
        int effectedRows = sqLiteDatabase.delete("Edit_Attendee_Table",
                "edit_attendee_visit_id" + " =? "+"and "+"edit_attendee_attend_id"+" =?", new String[]{String.valueOf(edit_attendee_visit_id),String.valueOf(edit_attendee_attend_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteDeletedAgendas(String edit_agenda_visit_id,String edit_agenda_id){

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Bind values are passed as agenda id, then visit id, to match the placeholder order in
        // the where clause. This method takes its parameters as (visit id, agenda id), the reverse
        // of deleteEditedAgenda.
        int effectedRows = sqLiteDatabase.delete("Delete_Agenda_Table",
                "edit_agenda_id" + " =? "+"and "+"edit_agenda_visit_id"+" =?", new String[]{String.valueOf(edit_agenda_id),String.valueOf(edit_agenda_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    public boolean deleteEditedAgenda(String edit_agenda_id, String edit_agenda_visit_id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Parameters come as (agenda id, visit id), the reverse of deleteDeletedAgendas. Callers
        // moving between the two must swap their arguments.
        int effectedRows = sqLiteDatabase.delete("Edit_Agenda_Table",
                "edit_agenda_id" + " =? "+"AND "+"edit_agenda_visit_id"+" =?", new String[]{String.valueOf(edit_agenda_id), String.valueOf(edit_agenda_visit_id)});
        sqLiteDatabase.close();
        return effectedRows != 0;
    }

    /**
     * Deletes the whole database file by name through the Context, so every table goes at once,
     * not just its rows. The boolean from deleteDatabase is not checked and an SQLException is
     * dropped. The handle opened above is closed in finally either way.
     */
    public void deleteDatabase(Context context) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            context.deleteDatabase("wwv3.db");
        } catch (SQLException ex) {

        } finally {
            sqLiteDatabase.close();
        }
    }


    public boolean addAllNotifications(ArrayList<NotificationModel> notificationModelArrayList) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Holds the row id of the last insert attempted, so the return value reflects that insert
        // only. An empty list never enters the loop and returns true.
        long result = 0;

        try {
            ContentValues contentValues;

            // No transaction wraps the loop, so each insert commits on its own. Rows written
            // before an exception stay written.
            for (int i = 0; i < notificationModelArrayList.size(); i++) {
                contentValues = new ContentValues();

                // String.valueOf stores a null field as the text "null" rather than SQL NULL.
                // These keys must match the Notification_Table column names exactly.
                contentValues.put("Notification_notification_id", String.valueOf(notificationModelArrayList.get(i).notification_id));
                contentValues.put("Notification_notification_title", String.valueOf(notificationModelArrayList.get(i).notification_title));
                contentValues.put("Notification_notification_text", String.valueOf(notificationModelArrayList.get(i).notification_text));
                contentValues.put("Notification_notification_status", String.valueOf(notificationModelArrayList.get(i).notification_status));
                contentValues.put("Notification_notification_type", String.valueOf(notificationModelArrayList.get(i).notification_type));
                contentValues.put("Notification_notification_udt", String.valueOf(notificationModelArrayList.get(i).notification_udt));
                contentValues.put("Notification_sub_image", String.valueOf(notificationModelArrayList.get(i).sub_image));

                // With CONFLICT_REPLACE, an existing row that clashes on a unique or primary key
                // is deleted and this one inserted. Sending the same notification again therefore
                // overwrites it instead of failing.
                result = sqLiteDatabase.insertWithOnConflict("Notification_Table", null,
                        contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception ex) {
            // An exception ends the loop, so the items after the failing one are not inserted.
            ex.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

        return result != -1;

    }


    public ArrayList<NotificationModel> getAllNotifications() {
        ArrayList<NotificationModel> notificationModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Notification_Table", null);

            String.valueOf(result.getCount());

            // On a fresh cursor, moveToNext() lands on the first row. It returns false for an
            // empty result, which returns the empty list straight away. The for loop then rewinds
            // with moveToFirst(), so the first row is still read.
            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    NotificationModel notificationModel = new NotificationModel();
                    // Reads start at column 1 and column 0 is never read. Indexes 1–7 must follow
                    // the Notification_Table column order, so adding or reordering a column shifts
                    // every field after it.
                    notificationModel.notification_id = result.getString(1);
                    notificationModel.notification_title = result.getString(2);
                    notificationModel.notification_text = result.getString(3);
                    notificationModel.notification_status = result.getString(4);
                    notificationModel.notification_type = result.getString(5);
                    notificationModel.notification_udt = result.getString(6);
                    notificationModel.sub_image = result.getString(7);

                    notificationModelArrayList.add(notificationModel);

                }
            } else {
                return notificationModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return notificationModelArrayList;

    }


    public boolean deleteAllNotifications() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Notification_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;

    }

    /**
     * Reads the full cached timing table. Columns map by position: 1–19 are timing fields, 20–26
     * location fields and 27–29 contact fields.
     */
    public ArrayList<PracticeTimingModel> getAllDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    // Column 0 is not read. The mapping starts at index 1, as in
                    // getAllNotifications.
                    practiceTimingModel.timing_id = result.getString(1);
                    practiceTimingModel.doctor_id = result.getString(2);
                    practiceTimingModel.loc_id = result.getString(3);
                    practiceTimingModel.timing_loc_details = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);
                    practiceTimingModel.from_time = result.getString(12);
                    practiceTimingModel.to_time = result.getString(13);
                    practiceTimingModel.from_time_1 = result.getString(14);
                    practiceTimingModel.to_time_1 = result.getString(15);
                    practiceTimingModel.timing_status = result.getString(16);
                    practiceTimingModel.timing_sdt = result.getString(17);
                    practiceTimingModel.timing_udt = result.getString(18);
                    practiceTimingModel.timing_edt = result.getString(19);

                    practiceTimingModel.loc_text = result.getString(20);
                    practiceTimingModel.loc_desc = result.getString(21);
                    practiceTimingModel.loc_area = result.getString(22);
                    practiceTimingModel.loc_city = result.getString(23);
                    practiceTimingModel.loc_type = result.getString(24);
                    practiceTimingModel.loc_lat = result.getString(25);
                    practiceTimingModel.loc_lon = result.getString(26);

                    practiceTimingModel.poc_name = result.getString(27);
                    practiceTimingModel.poc_contact = result.getString(28);
                    practiceTimingModel.poc_email = result.getString(29);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }


    /**
     * Uses the same column layout and index mapping as Doctor_Timing_Table. A column change in one
     * table has to be mirrored in both readers.
     */
    public ArrayList<PracticeTimingModel> getAllDoctorTimingsToBeShown() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Doctor_Timing_Table_to_be_shown", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.timing_id = result.getString(1);
                    practiceTimingModel.doctor_id = result.getString(2);
                    practiceTimingModel.loc_id = result.getString(3);
                    practiceTimingModel.timing_loc_details = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);
                    practiceTimingModel.from_time = result.getString(12);
                    practiceTimingModel.to_time = result.getString(13);
                    practiceTimingModel.from_time_1 = result.getString(14);
                    practiceTimingModel.to_time_1 = result.getString(15);
                    practiceTimingModel.timing_status = result.getString(16);
                    practiceTimingModel.timing_sdt = result.getString(17);
                    practiceTimingModel.timing_udt = result.getString(18);
                    practiceTimingModel.timing_edt = result.getString(19);

                    practiceTimingModel.loc_text = result.getString(20);
                    practiceTimingModel.loc_desc = result.getString(21);
                    practiceTimingModel.loc_area = result.getString(22);
                    practiceTimingModel.loc_city = result.getString(23);
                    practiceTimingModel.loc_type = result.getString(24);
                    practiceTimingModel.loc_lat = result.getString(25);
                    practiceTimingModel.loc_lon = result.getString(26);

                    practiceTimingModel.poc_name = result.getString(27);
                    practiceTimingModel.poc_contact = result.getString(28);
                    practiceTimingModel.poc_email = result.getString(29);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }



    /**
     * Offline-added timings use their own layout starting at column 0. It holds the location id,
     * two from/to time pairs (1–4), seven weekday values (5–11), then the doctor id, location
     * details and contact fields (12–16). No timing_id is read, so it keeps the model's default.
     */
    public ArrayList<PracticeTimingModel> getAllOfflineAddedDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Add_Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.loc_id = result.getString(0);
                    practiceTimingModel.from_time = result.getString(1);
                    practiceTimingModel.to_time = result.getString(2);
                    practiceTimingModel.from_time_1 = result.getString(3);
                    practiceTimingModel.to_time_1 = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);

                    practiceTimingModel.doctor_id = result.getString(12);
                    practiceTimingModel.timing_loc_details = result.getString(13);
                    practiceTimingModel.poc_name = result.getString(14);
                    practiceTimingModel.poc_contact = result.getString(15);
                    practiceTimingModel.poc_email = result.getString(16);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }



    /**
     * Same layout as Add_Doctor_Timing_Table for columns 0–16, plus timing_id at column 17.
     */
    public ArrayList<PracticeTimingModel> getAllOfflineEditedDoctorTimings() {

        ArrayList<PracticeTimingModel> practiceTimingModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Edit_Doctor_Timing_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
                    PracticeTimingModel practiceTimingModel = new PracticeTimingModel();

                    practiceTimingModel.loc_id = result.getString(0);
                    practiceTimingModel.from_time = result.getString(1);
                    practiceTimingModel.to_time = result.getString(2);
                    practiceTimingModel.from_time_1 = result.getString(3);
                    practiceTimingModel.to_time_1 = result.getString(4);
                    practiceTimingModel.timing_mon = result.getString(5);
                    practiceTimingModel.timing_tue = result.getString(6);
                    practiceTimingModel.timing_wed = result.getString(7);
                    practiceTimingModel.timing_thu = result.getString(8);
                    practiceTimingModel.timing_fri = result.getString(9);
                    practiceTimingModel.timing_sat = result.getString(10);
                    practiceTimingModel.timing_sun = result.getString(11);

                    practiceTimingModel.doctor_id = result.getString(12);
                    practiceTimingModel.timing_loc_details = result.getString(13);
                    practiceTimingModel.poc_name = result.getString(14);
                    practiceTimingModel.poc_contact = result.getString(15);
                    practiceTimingModel.poc_email = result.getString(16);
                    practiceTimingModel.timing_id = result.getString(17);

                    practiceTimingModelArrayList.add(practiceTimingModel);

                }
            } else {
                return practiceTimingModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return practiceTimingModelArrayList;

    }


    /**
     * Clears only Doctor_Timing_Table. The to-be-shown, add and edit timing tables are left as
     * they are.
     */
    public boolean deleteAllTiming() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Doctor_Timing_Table",
                "1", null);
        sqLiteDatabase.close();
        return effected_rows != 0;

    }


    /**
     * Stores one attendance entry. Values are put as given, so a null argument is stored as SQL
     * NULL here, unlike the notification insert, which turns it into "null".
     */
    public boolean addAttendance(String Attendance_entrytime, String Attendance_entrydate, String Attendance_entrytype, String Attendance_entrylat, String Attendance_entrylng, String Attendance_entryloctext, String Attendance_breakid, String Attendance_shiftid,
                                 String Attendance_transaction_id, String Attendance_inRadius) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /******Attendance_Table columns*******/

            contentValues.put("Attendance_entrytime", Attendance_entrytime);
            contentValues.put("Attendance_entrydate", Attendance_entrydate);
            contentValues.put("Attendance_entrytype", Attendance_entrytype);
            contentValues.put("Attendance_entrylat", Attendance_entrylat);
            contentValues.put("Attendance_entrylng", Attendance_entrylng);
            contentValues.put("Attendance_entryloctext", Attendance_entryloctext);
            contentValues.put("Attendance_breakid", Attendance_breakid);
            contentValues.put("Attendance_shiftid", Attendance_shiftid);
            contentValues.put("Attendance_transaction_id", Attendance_transaction_id);
            contentValues.put("Attendance_inRadius", Attendance_inRadius);
            // With CONFLICT_REPLACE, an entry clashing on a unique key replaces the stored one. A
            // -1 from the insert makes the method return false.
            result = sqLiteDatabase.insertWithOnConflict("Attendance_Table",
                    null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }

    public ArrayList<AttendanceModel> getAllAttendence() {
        ArrayList<AttendanceModel> attendanceModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Attendance_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    AttendanceModel attendanceModel = new AttendanceModel();
                    // Columns 0–9 are read in the same order addAttendance puts them. The
                    // Attendance_Table column order must match that sequence.
                    attendanceModel.Attendance_entrytime = result.getString(0);
                    attendanceModel.Attendance_entrydate = result.getString(1);
                    attendanceModel.Attendance_entrytype = result.getString(2);
                    attendanceModel.Attendance_entrylat = result.getString(3);
                    attendanceModel.Attendance_entrylng = result.getString(4);
                    attendanceModel.Attendance_entryloctext = result.getString(5);
                    attendanceModel.Attendance_breakid = result.getString(6);
                    attendanceModel.Attendance_shiftid = result.getString(7);
                    attendanceModel.Attendance_transaction_id = result.getString(8);
                    attendanceModel.Attendance_inRadius = result.getString(9);

                    attendanceModelArrayList.add(attendanceModel);

                }
            } else {
                return attendanceModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return attendanceModelArrayList;
    }

    public boolean deleteAttendance(String Attendance_entrytime, String Attendance_entrytype) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int effected_rows = sqLiteDatabase.delete("Attendance_Table",
                "Attendance_entrytype" + " =? ", new String[]{String.valueOf(Attendance_entrytype)});
        sqLiteDatabase.close();
        return effected_rows != 0;
    }




    /**
     * Accept, reject and arrive each have their own table with the same six columns: visit id,
     * member id, latitude, longitude, date and time. Each table is read back by position in its
     * own getAll method.
     */
    public boolean addVisitMeetingAccept(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Accept Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Accept_visit_id", visitId);
            contentValues.put("Visit_Meeting_Accept_mem_id", memId);
            contentValues.put("Visit_Meeting_Accept_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Accept_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Accept_date", date);
            contentValues.put("Visit_Meeting_Accept_time", time);

            // With CONFLICT_REPLACE, a row clashing on a unique key is replaced rather than
            // rejected. Only a -1 from the insert gives false.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Accept_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }


    public boolean addVisitMeetingReject(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Reject Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Reject_visit_id", visitId);
            contentValues.put("Visit_Meeting_Reject_mem_id", memId);
            contentValues.put("Visit_Meeting_Reject_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Reject_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Reject_date", date);
            contentValues.put("Visit_Meeting_Reject_time", time);

            // Same replace-on-conflict rule as the accept table.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Reject_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }


    public boolean addVisitMeetingArrive(String visitId,String memId,String userLat,String userLng,String date,String time) {

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        long result = 0;

        try {
            ContentValues contentValues = new ContentValues();
            /*****Arrive Visit Meeting Table***/

            contentValues.put("Visit_Meeting_Arrive_visit_id", visitId);
            contentValues.put("Visit_Meeting_Arrive_mem_id", memId);
            contentValues.put("Visit_Meeting_Arrive_rep_lat", userLat);
            contentValues.put("Visit_Meeting_Arrive_rep_lng", userLng);
            contentValues.put("Visit_Meeting_Arrive_date", date);
            contentValues.put("Visit_Meeting_Arrive_time", time);

            // Same replace-on-conflict rule as the accept table.
            result = sqLiteDatabase.insertWithOnConflict("Visit_Meeting_Arrive_Table", null,
                    contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return (result != -1);
    }



    public ArrayList<VisitMeetingAcceptModel> getAllVisitMeetingAccept() {
        ArrayList<VisitMeetingAcceptModel> visitMeetingAcceptModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Accept_Table", null);

            String.valueOf(result.getCount());

            // An empty result returns the empty list at once. Otherwise the loop rewinds to the
            // first row before reading.
            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingAcceptModel visitMeetingAcceptModel = new VisitMeetingAcceptModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingAccept. Reordering the
                    // table's columns would swap fields silently, since every value is read as a
                    // string.
                    visitMeetingAcceptModel.visitId = result.getString(0);
                    visitMeetingAcceptModel.memId = result.getString(1);
                    visitMeetingAcceptModel.userLat = result.getString(2);
                    visitMeetingAcceptModel.userLng = result.getString(3);
                    visitMeetingAcceptModel.date = result.getString(4);
                    visitMeetingAcceptModel.time = result.getString(5);

                    visitMeetingAcceptModelArrayList.add(visitMeetingAcceptModel);

                }
            } else {
                return visitMeetingAcceptModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingAcceptModelArrayList;
    }

    public ArrayList<VisitMeetingRejectModel> getAllVisitMeetingReject() {
        ArrayList<VisitMeetingRejectModel> visitMeetingRejectModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Reject_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingRejectModel visitMeetingRejectModel = new VisitMeetingRejectModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingReject.
                    visitMeetingRejectModel.visitId = result.getString(0);
                    visitMeetingRejectModel.memId = result.getString(1);
                    visitMeetingRejectModel.userLat = result.getString(2);
                    visitMeetingRejectModel.userLng = result.getString(3);
                    visitMeetingRejectModel.date = result.getString(4);
                    visitMeetingRejectModel.time = result.getString(5);

                    visitMeetingRejectModelArrayList.add(visitMeetingRejectModel);

                }
            } else {
                return visitMeetingRejectModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingRejectModelArrayList;
    }


    public ArrayList<VisitMeetingArriveModel> getAllVisitMeetingArrive() {
        ArrayList<VisitMeetingArriveModel> visitMeetingArriveModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor result = sqLiteDatabase.rawQuery("SELECT * FROM " + "Visit_Meeting_Arrive_Table", null);

            String.valueOf(result.getCount());

            if (result.moveToNext()) {

                for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {

                    VisitMeetingArriveModel visitMeetingArriveModel = new VisitMeetingArriveModel();
                    // Indexes 0–5 follow the put order in addVisitMeetingArrive.
                    visitMeetingArriveModel.visitId = result.getString(0);
                    visitMeetingArriveModel.memId = result.getString(1);
                    visitMeetingArriveModel.userLat = result.getString(2);
                    visitMeetingArriveModel.userLng = result.getString(3);
                    visitMeetingArriveModel.date = result.getString(4);
                    visitMeetingArriveModel.time = result.getString(5);

                    visitMeetingArriveModelArrayList.add(visitMeetingArriveModel);

                }
            } else {
                return visitMeetingArriveModelArrayList;
            }
        } catch (SQLException ex) {
            throw ex;
        }
        sqLiteDatabase.close();
        return visitMeetingArriveModelArrayList;
    }





    // METHOD : To delete visit meeting accept request from local db
    public boolean deleteVisitMeetingAccept(String visit_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes every row carrying this visit id, not just one. The result is true when at
        // least one row went. String.valueOf turns a null id into the text "null".
        int result =  db.delete("Visit_Meeting_Accept_Table","Visit_Meeting_Accept_visit_id =? ",new String[]{String.valueOf(visit_id)});
        db.close();
        return result != 0;
    }

    // METHOD : To delete visit meeting reject request from local db
    public boolean deleteVisitMeetingReject(String visit_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes every reject row for this visit id. The result is true only if at least one
        // was there.
        int result =  db.delete("Visit_Meeting_Reject_Table","Visit_Meeting_Reject_visit_id =? ",new String[]{String.valueOf(visit_id)});
        db.close();
        return result != 0;
    }

    // METHOD : To delete visit meeting arrive request from local db
    public boolean deleteVisitMeetingArrive(String visit_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes every arrive row for this visit id. The result is true only if at least one
        // was there.
        int result =  db.delete("Visit_Meeting_Arrive_Table","Visit_Meeting_Arrive_visit_id =? ",new String[]{String.valueOf(visit_id)});
        db.close();
        return result != 0;
    }

    // METHOD : To update visit attendees status by visit id
    public boolean updateVisitDetailByVisitId(String visit_id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Visit_attendees_status", status);
        // The result is true when at least one visit row matched. An unknown visit_id gives false
        // without an error. Only the attendees status is written, and other columns keep their
        // values.
        return db.update("Visit_Table", contentValues, "Visit_visit_id=?", new String[]{visit_id}) != 0;
    }

    // METHOD : To update visit rep status by visit id
    public boolean updateVisitDetailStatusByVisitId(String visit_id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Visit_rep_status", status);
        // Only the rep status is written. The result is false when no row has this visit id.
        return db.update("Visit_Table", contentValues, "Visit_visit_id=?", new String[]{visit_id}) != 0;
    }

    // METHOD : To update visit rep status by visit id
    public boolean updateVisitStatusByVisitId(String visit_id, String status) {
        // This writes the same column under the same condition as
        // updateVisitDetailStatusByVisitId, so the two calls have the same effect.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Visit_rep_status", status);
        return db.update("Visit_Table", contentValues, "Visit_visit_id=?", new String[]{visit_id}) != 0;
    }

    // METHOD : To update visit attendees status by visit id
    public boolean updateVisisByVisitId(String visit_id, String status) {
        // This writes the same column under the same condition as updateVisitDetailByVisitId, so
        // the two calls have the same effect.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Visit_attendees_status", status);
        return db.update("Visit_Table", contentValues, "Visit_visit_id=?", new String[]{visit_id}) != 0;
    }

    // METHOD : To add customer list to local db
    public boolean addCustomerList(ArrayList<CustomerModel> customerModelArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            // One ContentValues is reused for every customer. Each pass puts all twelve keys, so
            // nothing carries over from the previous row. A key that is put for only some rows
            // would leak its last value into the rows after it.
            for (int i = 0; i < customerModelArrayList.size(); i++) {
                // String.valueOf turns a null field into the text "null". That text is stored, not
                // SQL NULL, and later reads return it as an ordinary string.
                contentValues.put("Customer_List_entity_id", String.valueOf(customerModelArrayList.get(i).entity_id));
                contentValues.put("Customer_List_entity_name", String.valueOf(customerModelArrayList.get(i).entity_name));
                contentValues.put("Customer_List_entity_email", String.valueOf(customerModelArrayList.get(i).entity_email));
                contentValues.put("Customer_List_entity_contact", String.valueOf(customerModelArrayList.get(i).entity_contact));
                contentValues.put("Customer_List_entity_fax", String.valueOf(customerModelArrayList.get(i).entity_fax));
                contentValues.put("Customer_List_org_id", String.valueOf(customerModelArrayList.get(i).org_id));
                contentValues.put("Customer_List_sub_id", String.valueOf(customerModelArrayList.get(i).sub_id));
                contentValues.put("Customer_List_cat_id", String.valueOf(customerModelArrayList.get(i).cat_id));
                contentValues.put("Customer_List_discount_id", String.valueOf(customerModelArrayList.get(i).discount_id));
                contentValues.put("Customer_List_unique_id", String.valueOf(customerModelArrayList.get(i).unique_id));
                contentValues.put("Customer_List_discount_desc", String.valueOf(customerModelArrayList.get(i).discount_desc));
                contentValues.put("Customer_List_cat_name", String.valueOf(customerModelArrayList.get(i).cat_name));
                // 5 is SQLiteDatabase.CONFLICT_REPLACE. A row that clashes with a unique or
                // primary key on the table deletes the old row and takes its place, so loading the
                // same customers again overwrites them instead of failing. With no such key, each
                // call adds the rows again.
                InsId = db.insertWithOnConflict("Customer_List_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // Only the last insert result decides the outcome
        return InsId != -1;
    }

    // METHOD : To get customer list
    public ArrayList<CustomerModel> getAllCustomerList(){
        ArrayList<CustomerModel> customerModelArrayList = new ArrayList<CustomerModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Customer_List_Table";
            Cursor cursor = db.rawQuery(selectQuery, null);
            String count = String.valueOf(cursor.getCount());
            // A new cursor sits before the first row, so this moveToNext both tests for an empty
            // result and steps onto row one. With no rows, the empty list comes back at once.
            if(!cursor.moveToNext()) {
                return customerModelArrayList;
            }
            // moveToFirst rewinds to that same first row, so the do-while starts on it and no row
            // is skipped.
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerModel customerModel = new CustomerModel();
                // These indexes follow the column order of SELECT * on Customer_List_Table. They
                // match the twelve keys written by addCustomerList only if the table declares its
                // columns in that order. Adding or reordering columns shifts which value lands in
                // which field.
                customerModel.entity_id= cursor.getString(0);
                customerModel.entity_name= cursor.getString(1);
                customerModel.entity_email= cursor.getString(2);
                customerModel.entity_contact= cursor.getString(3);
                customerModel.entity_fax= cursor.getString(4);
                customerModel.org_id= cursor.getString(5);
                customerModel.sub_id= cursor.getString(6);
                customerModel.cat_id= cursor.getString(7);
                customerModel.discount_id= cursor.getString(8);
                customerModel.unique_id= cursor.getString(9);
                customerModel.discount_desc= cursor.getString(10);
                customerModel.cat_name= cursor.getString(11);

                customerModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            // Only android.database.SQLException is caught, and it is rethrown unchanged. Any
            // other runtime error from the cursor also reaches the caller.
            throw e;
        }
        db.close();
        return customerModelArrayList;
    }

    // METHOD : To get customer list by entity id
    public ArrayList<CustomerModel> getCustomerByEntityID(String entity_id) {
        ArrayList<CustomerModel> customerModelArrayList = new ArrayList<CustomerModel>();
        String selectQuery = "SELECT * FROM Customer_List_Table WHERE Customer_List_entity_id =?";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // String.valueOf turns a null entity_id into the text "null", so the bound argument is
            // never null. A null id then matches only rows holding that text, such as rows written
            // from a null field by addCustomerList.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(entity_id)});
            String count = String.valueOf(cursor.getCount());
            if(!cursor.moveToNext()) {
                return customerModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerModel customerModel = new CustomerModel();
                customerModel.entity_id= cursor.getString(0);
                customerModel.entity_name= cursor.getString(1);
                customerModel.entity_email= cursor.getString(2);
                customerModel.entity_contact= cursor.getString(3);
                customerModel.entity_fax= cursor.getString(4);
                customerModel.org_id= cursor.getString(5);
                customerModel.sub_id= cursor.getString(6);
                customerModel.cat_id= cursor.getString(7);
                customerModel.discount_id= cursor.getString(8);
                customerModel.unique_id= cursor.getString(9);
                customerModel.discount_desc= cursor.getString(10);
                customerModel.cat_name= cursor.getString(11);

                customerModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerModelArrayList;
    }

    // METHOD : To get customer list by category id
    public ArrayList<CustomerModel> getCustomerByCatId(String catId) {
        ArrayList<CustomerModel> customerModelArrayList = new ArrayList<CustomerModel>();
        String selectQuery = "SELECT * FROM Customer_List_Table WHERE Customer_List_cat_id =?";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(catId)});
            String count = String.valueOf(cursor.getCount());
            if(!cursor.moveToNext()) {
                return customerModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerModel customerModel = new CustomerModel();
                customerModel.entity_id= cursor.getString(0);
                customerModel.entity_name= cursor.getString(1);
                customerModel.entity_email= cursor.getString(2);
                customerModel.entity_contact= cursor.getString(3);
                customerModel.entity_fax= cursor.getString(4);
                customerModel.org_id= cursor.getString(5);
                customerModel.sub_id= cursor.getString(6);
                customerModel.cat_id= cursor.getString(7);
                customerModel.discount_id= cursor.getString(8);
                customerModel.unique_id= cursor.getString(9);
                customerModel.discount_desc= cursor.getString(10);
                customerModel.cat_name= cursor.getString(11);

                customerModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerModelArrayList;
    }

    // METHOD : To add customer all entity to local db
    public boolean addCustomerEntityList(ArrayList<CustomerAllEntityModel> customerEntityModelArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < customerEntityModelArrayList.size(); i++) {
                contentValues.put("Customer_Entity_Cat_List_cat_id", String.valueOf(customerEntityModelArrayList.get(i).cat_id));
                contentValues.put("Customer_Entity_Cat_List_cat_name", String.valueOf(customerEntityModelArrayList.get(i).cat_name));
                contentValues.put("Customer_Entity_Cat_List_org_id", String.valueOf(customerEntityModelArrayList.get(i).org_id));
                contentValues.put("Customer_Entity_Cat_List_sub_id", String.valueOf(customerEntityModelArrayList.get(i).sub_id));
                // CONFLICT_REPLACE again. A category that clashes with a unique key replaces the
                // stored one. The reused ContentValues gets all four keys on every pass.
                InsId = db.insertWithOnConflict("Customer_Entity_Cat_List_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // With an empty list no insert runs and InsId stays 0, so true is returned. If an insert
        // throws, the exception is only printed and the database still closes. The result then
        // reflects the last insert that finished, so true can come back after only part of the
        // list was written.
        return InsId != -1;
    }

    // METHOD : To get customer all entity list
    public ArrayList<CustomerAllEntityModel> getAllCustomerEntityList(){
        ArrayList<CustomerAllEntityModel> customerModelArrayList = new ArrayList<CustomerAllEntityModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Customer_Entity_Cat_List_Table";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(!cursor.moveToNext()) {
                return customerModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerAllEntityModel customerModel = new CustomerAllEntityModel();
                // These indexes follow the table's column order: cat id, name, org id, sub id.
                // This is the order addCustomerEntityList puts them.
                customerModel.cat_id= cursor.getString(0);
                customerModel.cat_name= cursor.getString(1);
                customerModel.org_id= cursor.getString(2);
                customerModel.sub_id= cursor.getString(3);

                customerModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerModelArrayList;
    }


    // METHOD : To add deleted customer to local db
    public boolean addDeletedCustomer(String entity_id,String delete_time,String delete_date){
        SQLiteDatabase db = this.getWritableDatabase();
        long insId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Customer_Delete_Entity_ID",entity_id);
            contentValues.put("Customer_Delete_Time",delete_time);
            contentValues.put("Customer_Delete_Date",delete_date);
            // With CONFLICT_REPLACE, a repeat that clashes with a unique key on the table replaces
            // the older row, so the newer time and date win. With no such key, each call adds
            // another row.
            insId = db.insertWithOnConflict("Customer_Delete_Table", null, contentValues, 5);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // insId stays 0 if the insert throws. The exception is printed and true is still returned.
        return insId != -1;
    }

    // METHOD : To get all deleted customer from local db
    public ArrayList<CustomerDeleteModel> getAllCustomerDeletedList(){
        ArrayList<CustomerDeleteModel> customerDeleteModels = new ArrayList<CustomerDeleteModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Customer_Delete_Table";
            Cursor cursor = db.rawQuery(selectQuery, null);
            String count = String.valueOf(cursor.getCount());
            if(!cursor.moveToNext()) {
                return customerDeleteModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerDeleteModel customerDelete = new CustomerDeleteModel();
                // These indexes assume entity id, time and date are the first three columns, in
                // the order addDeletedCustomer writes them.
                customerDelete.entity_id= cursor.getString(0);
                customerDelete.time= cursor.getString(1);
                customerDelete.date= cursor.getString(2);

                customerDeleteModels.add(customerDelete);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerDeleteModels;
    }

    // METHOD : To delete customer deleted request from local db
    public boolean deleteDeletedCustomer(String entity_id) {
        boolean isDelete = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes every pending delete record for this entity. The boolean only says whether
        // any row went.
        int result =  db.delete("Customer_Delete_Table","Customer_Delete_Entity_ID =? ",new String[]{String.valueOf(entity_id)});
        db.close();
        if(result == 0){
            isDelete = false;
        }else{
            isDelete = true;
        }
        return isDelete;
    }

    // METHOD : To delete customer by entity id from local db
    public boolean deleteCustomerByEntityID(String entity_id) {
        boolean isDelete = false;
        SQLiteDatabase db = this.getWritableDatabase();
            // Only Customer_List_Table rows for this entity id are removed. Its extra info and
            // location rows stay in their own tables.
            int result =  db.delete("Customer_List_Table","Customer_List_entity_id =? ",new String[]{String.valueOf(entity_id)});
            db.close();
            if(result == 0){
                isDelete = false;
            }else{
                isDelete = true;
            }
        return isDelete;
    }

    // METHOD : To add customer head list to local db
    public boolean addCustomerHeadList(ArrayList<CustomerAllExtraHeadModel> customerAllExtraHeadModels){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < customerAllExtraHeadModels.size(); i++) {
                contentValues.put("Customer_Head_List_meta_id", String.valueOf(customerAllExtraHeadModels.get(i).meta_id));
                contentValues.put("Customer_Head_List_meta_info", String.valueOf(customerAllExtraHeadModels.get(i).meta_info));
                contentValues.put("Customer_Head_List_meta_status", String.valueOf(customerAllExtraHeadModels.get(i).meta_status));
                contentValues.put("Customer_Head_List_org_id", String.valueOf(customerAllExtraHeadModels.get(i).org_id));
                // CONFLICT_REPLACE lets a head that clashes with a unique key overwrite the stored
                // one. All four keys are put on every pass of the reused ContentValues.
                InsId = db.insertWithOnConflict("Customer_Head_List_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // An empty list returns true. After an exception, the last insert that finished decides
        // the result.
        return InsId != -1;
    }

    // METHOD : To get all customer head list from local db
    public ArrayList<CustomerAllExtraHeadModel> getAllCustomerHeadList(){
        ArrayList<CustomerAllExtraHeadModel> customerAllExtraHeadModelArrayList = new ArrayList<CustomerAllExtraHeadModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Customer_Head_List_Table";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(!cursor.moveToNext()) {
                return customerAllExtraHeadModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerAllExtraHeadModel customerModel = new CustomerAllExtraHeadModel();
                // These indexes assume meta id, info, status and org id come first, in that order.
                customerModel.meta_id= cursor.getString(0);
                customerModel.meta_info= cursor.getString(1);
                customerModel.meta_status= cursor.getString(2);
                customerModel.org_id= cursor.getString(3);

                customerAllExtraHeadModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerAllExtraHeadModelArrayList;
    }

    // METHOD : To add customer all discount list to local db
    public boolean addCustomerDiscountList(ArrayList<CustomerAllDiscountModel> customerAllDiscountModelArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < customerAllDiscountModelArrayList.size(); i++) {
                contentValues.put("Customer_Discount_List_discount_id", String.valueOf(customerAllDiscountModelArrayList.get(i).discount_id));
                contentValues.put("Customer_Discount_List_discount", String.valueOf(customerAllDiscountModelArrayList.get(i).discount));
                contentValues.put("Customer_Discount_List_discount_desc", String.valueOf(customerAllDiscountModelArrayList.get(i).discount_desc));
                contentValues.put("Customer_Discount_List_org_id", String.valueOf(customerAllDiscountModelArrayList.get(i).org_id));
                contentValues.put("Customer_Discount_List_sub_id", String.valueOf(customerAllDiscountModelArrayList.get(i).sub_id));
                // CONFLICT_REPLACE makes a repeated discount that hits a unique key replace the
                // stored row instead of failing.
                InsId = db.insertWithOnConflict("Customer_Discount_List_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // An empty list returns true. After an exception, the last insert that finished decides
        // the result.
        return InsId != -1;
    }

    // METHOD : To get all customer discount from local db
    public ArrayList<CustomerAllDiscountModel> getAllCustomerDiscountList(){
        ArrayList<CustomerAllDiscountModel> customerAllDiscountModelArrayList = new ArrayList<CustomerAllDiscountModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Customer_Discount_List_Table";
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(!cursor.moveToNext()) {
                return customerAllDiscountModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerAllDiscountModel customerModel = new CustomerAllDiscountModel();
                // These indexes assume discount id, discount, description, org id and sub id are
                // the first five columns.
                customerModel.discount_id= cursor.getString(0);
                customerModel.discount= cursor.getString(1);
                customerModel.discount_desc= cursor.getString(2);
                customerModel.org_id= cursor.getString(3);
                customerModel.sub_id= cursor.getString(4);

                customerAllDiscountModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerAllDiscountModelArrayList;
    }

    // METHOD : To add customer extra info to local db
    public boolean addCustomerExtraInfoList(ArrayList<CustomerExtraInfoModel> customerExtraInfoModelArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < customerExtraInfoModelArrayList.size(); i++) {
                contentValues.put("Customer_Extra_Info_entity_id", String.valueOf(customerExtraInfoModelArrayList.get(i).entity_id));
                contentValues.put("Customer_Extra_Info_meta_id", String.valueOf(customerExtraInfoModelArrayList.get(i).meta_id));
                contentValues.put("Customer_Extra_Info_lu_meta_id", String.valueOf(customerExtraInfoModelArrayList.get(i).lu_meta_id));
                contentValues.put("Customer_Extra_Info_meta_head", String.valueOf(customerExtraInfoModelArrayList.get(i).meta_head));
                contentValues.put("Customer_Extra_Info_meta_value", String.valueOf(customerExtraInfoModelArrayList.get(i).meta_value));
                // CONFLICT_REPLACE lets an extra-info row that clashes with a unique key replace
                // the old one. All five keys are put on every pass.
                InsId = db.insertWithOnConflict("Customer_Extra_Info_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // An empty list returns true. After an exception, the last insert that finished decides
        // the result.
        return InsId != -1;
    }

    // METHOD : To get customer extra info by entity id from local db
    public ArrayList<CustomerExtraInfoModel> getCustomerExtraInfoByEntityID(String entity_id){
        ArrayList<CustomerExtraInfoModel> customerExtraInfoModelArrayList = new ArrayList<CustomerExtraInfoModel>();
        String selectQuery = "SELECT * FROM Customer_Extra_Info_Table WHERE Customer_Extra_Info_entity_id =?";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // String.valueOf keeps the bound argument non-null. A null entity_id is searched as
            // the text "null".
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(entity_id)});
            String count = String.valueOf(cursor.getCount());
            if(!cursor.moveToNext()) {
                return customerExtraInfoModelArrayList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                CustomerExtraInfoModel customerModel = new CustomerExtraInfoModel();
                // These indexes follow the order addCustomerExtraInfoList writes: entity id, meta
                // id, lu meta id, head, value.
                customerModel.entity_id= cursor.getString(0);
                customerModel.meta_id= cursor.getString(1);
                customerModel.lu_meta_id= cursor.getString(2);
                customerModel.meta_head= cursor.getString(3);
                customerModel.meta_value= cursor.getString(4);

                customerExtraInfoModelArrayList.add(customerModel);
            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }
        db.close();
        return customerExtraInfoModelArrayList;
    }

    // METHOD : To add customer location to local db
    public boolean addCustomerLocationList(ArrayList<CustomerLocationModel> customerLocationModelArrayList){
        SQLiteDatabase db = this.getWritableDatabase();
        long InsId = 0;
        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < customerLocationModelArrayList.size(); i++) {
                contentValues.put("Customer_Location_List_entity_id", String.valueOf(customerLocationModelArrayList.get(i).entity_id));
                contentValues.put("Customer_Location_List_loc_id", String.valueOf(customerLocationModelArrayList.get(i).loc_id));
                contentValues.put("Customer_Location_List_loc_city", String.valueOf(customerLocationModelArrayList.get(i).loc_city));
                contentValues.put("Customer_Location_List_loc_area", String.valueOf(customerLocationModelArrayList.get(i).loc_area));
                // Latitude and longitude are stored through String.valueOf, so they are kept as
                // text. A null becomes "null" rather than SQL NULL.
                contentValues.put("Customer_Location_List_loclat", String.valueOf(customerLocationModelArrayList.get(i).loclat));
                contentValues.put("Customer_Location_List_loclon", String.valueOf(customerLocationModelArrayList.get(i).loclon));
                contentValues.put("Customer_Location_List_loctext", String.valueOf(customerLocationModelArrayList.get(i).loctext));
                contentValues.put("Customer_Location_List_locdesc", String.valueOf(customerLocationModelArrayList.get(i).locdesc));
                contentValues.put("Customer_Location_List_loctype", String.valueOf(customerLocationModelArrayList.get(i).loctype));
                contentValues.put("Customer_Location_List_locsdt", String.valueOf(customerLocationModelArrayList.get(i).locsdt));
                contentValues.put("Customer_Location_List_locudt", String.valueOf(customerLocationModelArrayList.get(i).locudt));
                contentValues.put("Customer_Location_List_loc_city_name", String.valueOf(customerLocationModelArrayList.get(i).loc_city_name));
                contentValues.put("Customer_Location_List_poc_name", String.valueOf(customerLocationModelArrayList.get(i).poc_name));
                contentValues.put("Customer_Location_List_poc_email", String.valueOf(customerLocationModelArrayList.get(i).poc_email));
                contentValues.put("Customer_Location_List_poc_msisdn", String.valueOf(customerLocationModelArrayList.get(i).poc_msisdn));

                // CONFLICT_REPLACE lets a location that clashes with a unique key replace the
                // stored row. All fifteen keys are put on every pass, so no value from the
                // previous location remains.
                InsId = db.insertWithOnConflict("Customer_Location_List_Table", null, contentValues, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        // An empty list returns true. After an exception, the last insert that finished decides
        // the result.
        return InsId != -1;
    }


    /**
     * Database methods that update, query, add and delete customer location, extra,
     * update and city records.
     */

    /**
     * Update customer location and match by id
     * @param obj all SQLite stored data model in array list
     * @return boolean return updated or not
     */
    public  boolean updateCustomerLocationList(ArrayList<CustomerLocationModel> obj)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long x=0;
        try
        {
            ContentValues cv=new ContentValues();
            // An empty list runs no update. The method then returns true, since x stays 0.
            for(int i=0;i<obj.size();i++)
            {
                // String.valueOf turns a null field into the text "null", so a missing value is
                // stored as that text rather than as SQL NULL. The same holds for every column put
                // in this loop.
                cv.put("Customer_Location_List_entity_id",String.valueOf(obj.get(i).entity_id));
                cv.put("Customer_Location_List_loc_id",String.valueOf(obj.get(i).loc_id));
                cv.put("Customer_Location_List_loc_city",String.valueOf(obj.get(i).loc_city));
                cv.put("Customer_Location_List_loc_area",String.valueOf(obj.get(i).loc_area));
                cv.put("Customer_Location_List_loclat",String.valueOf(obj.get(i).loclat));
                cv.put("Customer_Location_List_loclon",String.valueOf(obj.get(i).loclon));
                cv.put("Customer_Location_List_loctext",String.valueOf(obj.get(i).loctext));
                cv.put("Customer_Location_List_locdesc",String.valueOf(obj.get(i).locdesc));
                cv.put("Customer_Location_List_loctype",String.valueOf(obj.get(i).loctype));
                cv.put("Customer_Location_List_locsdt",String.valueOf(obj.get(i).locsdt));
                cv.put("Customer_Location_List_locudt",String.valueOf(obj.get(i).locudt));
                cv.put("Customer_Location_List_loc_city_name",String.valueOf(obj.get(i).loc_city_name));
                cv.put("Customer_Location_List_poc_name",String.valueOf(obj.get(i).poc_name));
                cv.put("Customer_Location_List_poc_email",String.valueOf(obj.get(i).poc_email));
                cv.put("Customer_Location_List_poc_msisdn",String.valueOf(obj.get(i).poc_msisdn));
                // Rows are matched on loc_id only. The single ContentValues is reused on each
                // pass, which works only because every key is put again before each update. x
                // keeps just the last row's result.
                x= db.update("Customer_Location_List_Table", cv, "Customer_Location_List_loc_id"+"=?", new String[]{String.valueOf(obj.get(i).loc_id)});

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            db.close();
        }
        // update returns the number of changed rows, and only a value of -1 yields false.
        return x != -1;
    }


    /**
     * get all customer list object model
     * @return ArrayList<CustomerLocationModel> all SQLite stored data model in array list
     */
    public  ArrayList<CustomerLocationModel> getAllCustomerLocationList() {
        // Returns an empty list when the table has no rows. On a query error, the exception
        // reaches the caller instead.
        ArrayList<CustomerLocationModel> customerLocationModelArrayList=new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Location_List_Table",null);
            String count=String.valueOf(c.getCount());
            // On a fresh cursor, moveToNext lands on the first row. False here means the query
            // found no rows, and the empty list is returned.
            if(!c.moveToNext())
            {
                return customerLocationModelArrayList;
            }
            // Rewinds so the do-while below starts from the first row. Once moveToNext has
            // succeeded the cursor holds rows, so this call succeeds and the null branch is not
            // taken.
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerLocationModel obj=new CustomerLocationModel();
                // Columns are read by position, and SELECT * returns them in definition order. The
                // table must therefore list them in the order of these indexes, 0 to 14.
                obj.entity_id=c.getString(0);
                obj.loc_id=c.getString(1);
                obj.loc_city=c.getString(2);
                obj.loc_area=c.getString(3);
                obj.loclat=c.getString(4);
                obj.loclon=c.getString(5);
                obj.loctext=c.getString(6);
                obj.locdesc=c.getString(7);
                obj.loctype=c.getString(8);
                obj.locsdt=c.getString(9);
                obj.locudt=c.getString(10);
                obj.loc_city_name=c.getString(11);
                obj.poc_name=c.getString(12);
                obj.poc_email=c.getString(13);
                obj.poc_msisdn=c.getString(14);
                customerLocationModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            // SQLException is rethrown unchanged, so callers see query errors. Other runtime
            // exceptions also propagate.
            throw sqle;
        }
        db.close();
        return  customerLocationModelArrayList;
    }


    /**
     * get all customer list by entity id
     * @param entity_id stored entity id
     * @return ArrayList<CustomerLocationModel> all SQLite stored data model in array list
     */
    public  ArrayList<CustomerLocationModel> getCustomerLocationByEntityID(String entity_id)
    {
        // Returns an empty list when no row carries this entity_id.
        ArrayList<CustomerLocationModel> customerLocationModelArrayList=new ArrayList<>();

        String selectQuery="SELECT * FROM Customer_Location_List_Table WHERE Customer_Location_List_entity_id =?";

        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            // a null id leaves the parameter unbound, so it compares as NULL and matches no row
            Cursor c =db.rawQuery(selectQuery,entity_id == null ? null : new String[]{entity_id});
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerLocationModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerLocationModel obj=new CustomerLocationModel();
                // Same positional mapping as the full-list read. Index 0 must be entity_id and
                // index 1 loc_id.
                obj.entity_id=c.getString(0);
                obj.loc_id=c.getString(1);
                obj.loc_city=c.getString(2);
                obj.loc_area=c.getString(3);
                obj.loclat=c.getString(4);
                obj.loclon=c.getString(5);
                obj.loctext=c.getString(6);
                obj.locdesc=c.getString(7);
                obj.loctype=c.getString(8);
                obj.locsdt=c.getString(9);
                obj.locudt=c.getString(10);
                obj.loc_city_name=c.getString(11);
                obj.poc_name=c.getString(12);
                obj.poc_email=c.getString(13);
                obj.poc_msisdn=c.getString(14);
                customerLocationModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerLocationModelArrayList;
    }


    /**
     * Add deleted customer location
     * @param loc_id S
     * @param time
     * @param date
     * @return true unless the insert failed
     */
    public  boolean addDeletedCustomerLocation(String loc_id,String time,String date)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long isSaved=0;
        try
        {
            // Values are stored as given. A null argument becomes SQL NULL in its column.
            ContentValues cv = new ContentValues();
            cv.put("Customer_Location_Delete_loc_id",loc_id);
            cv.put("Customer_Location_Delete_time",time);
            cv.put("Customer_Location_Delete_date",date);
            // With CONFLICT_REPLACE, a row that clashes on a unique or primary key is deleted and
            // the new one inserted. If the table declares such a key, repeating a loc_id replaces
            // the earlier record instead of failing.
            isSaved = db.insertWithOnConflict("Customer_Location_Delete_Table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            db.close();
        }
        // Only a -1 row id from the insert yields false.
        return isSaved != -1;
    }


    /**
     * get deleted customer location
     * @return ArrayList customer deleted location in arraylist as param
     */
    public  ArrayList<CustomerLocationDeleteModel> getAllCustomerLocationDeletedList()
    {

        // Returns an empty list when no deleted location is recorded.
        ArrayList<CustomerLocationDeleteModel> customerLocationDeleteModelArrayList=new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Location_Delete_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerLocationDeleteModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerLocationDeleteModel obj=new CustomerLocationDeleteModel();
                // Index 1 is read as date and index 2 as time. The table must declare the date
                // column before the time column, whatever order the insert puts them in.
                obj.locId=c.getString(0);
                obj.date=c.getString(1);
                obj.time=c.getString(2);
                customerLocationDeleteModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerLocationDeleteModelArrayList;
    }


    /**
     * delete deleted customer location
     * @param loc_id MATCH to deleted
     * @return if deleted
     */
    public  boolean deleteDeletedCustomerLocation(String loc_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null id gives the text "null", so a null argument deletes rows whose
        // column holds that text. Returns true when at least one row was removed.
        Integer i= db.delete("Customer_Location_Delete_Table","Customer_Location_Delete_loc_id"+" =? ", new String[]{String.valueOf(loc_id)});
        db.close();
        return i != 0;
    }

    /**
     * delete customerlocation by ID from list
     * @param loc_id
     * @return boolean customer location exist or not
     */
    public  boolean deleteCustomerLocationBylocID(String loc_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Every row with this loc_id is removed. A null id matches the text "null", which the list
        // update writes for null fields.
        Integer i= db.delete("Customer_Location_List_Table", "Customer_Location_List_loc_id =? ", new String[]{String.valueOf(loc_id)});
        db.close();
        return i != 0;
    }


    /**
     * delete customer by date
     * @param date dateselected
     * @return boolean customer location exist or not
     */
    public  boolean deleteCustomerLocationByDateTime(String date)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Matches the locsdt column by exact text equality, and every row with that value is
        // removed. A date written in another format matches nothing and returns false.
        Integer i= db.delete("Customer_Location_List_Table", "Customer_Location_List_locsdt =? ", new String[]{String.valueOf(date)});
        db.close();
        return i != 0;
    }

    /**
     * Add deleted customer extra record
     * @param meta_id recieved from target
     * @param time of delete
     * @param date of delete by date
     * @return true unless the insert failed
     */
    public  boolean addDeletedCustomerExtra(String meta_id,String time,String date)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long isSaved=0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Customer_Extra_Delete_meta_id",meta_id);
            cv.put("Customer_Extra_Delete_date",date);
            cv.put("Customer_Extra_Delete_time",time);
            // CONFLICT_REPLACE makes a repeated key overwrite the stored delete record rather than
            // abort the insert.
            isSaved = db.insertWithOnConflict("Customer_Extra_Delete_Table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            db.close();
        }
        // Only a -1 row id from the insert yields false.
        return isSaved != -1;
    }


    /**
     * get deleted customer extra
     * @return ArrayList customer extra deleted location in arraylist as param
     */
    public  ArrayList<CustomerExtraDeleteModel> getAllCustomerExtraDeletedList()
    {
        // Returns an empty list when no deleted extra is recorded.
        ArrayList<CustomerExtraDeleteModel> customerExtraDeleteModelArrayList=new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Extra_Delete_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerExtraDeleteModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerExtraDeleteModel obj=new CustomerExtraDeleteModel();
                // Index 1 is read as date and index 2 as time, so the table must declare them in
                // that order.
                obj.meta_id=c.getString(0);
                obj.date=c.getString(1);
                obj.time=c.getString(2);
                customerExtraDeleteModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerExtraDeleteModelArrayList;
    }


    /**
     * delete deleted customer Extra
     * @param meta_id MATCH to deleted
     * @return if deleted
     */
    public  boolean deleteDeletedCustomerExtra(String meta_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null meta_id is turned into the text "null" before matching. Returns true when at
        // least one row was removed.
        Integer i= db.delete("Customer_Extra_Delete_Table","Customer_Extra_Delete_meta_id"+" =? ", new String[]{String.valueOf(meta_id)});
        db.close();
        return i!=0;
    }



    /**
     * delete customer and match by id
     * @param meta_id recieved from target
     * @return if deleted
     */
    public  boolean deleteCustomerByMetaId(String meta_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes every extra-info row with this meta_id. Returns false when none existed.
        Integer i= db.delete("Customer_Extra_Info_Table", "Customer_Extra_Info_meta_id =? ", new String[]{String.valueOf(meta_id)});
        db.close();
        return i != 0;
    }

    /**
     * update customer info and match by id
     * @param entity_id entity id
     * @param cat_id entity cat
     * @param discount_id discount
     * @param name name
     * @param email email
     * @param contact contact
     * @param fax fax/msisdn
     * @return if updated or not
     */
    public boolean updateCustomerInfo(String entity_id,String cat_id,String discount_id,String name,String email,String contact,String fax)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // put with a null value writes SQL NULL, unlike the String.valueOf calls used in the list
        // update. Columns not put here keep their current values.
        cv.put("Customer_List_entity_name", name);
        cv.put("Customer_List_entity_email", email);
        cv.put("Customer_List_entity_contact", contact);
        cv.put("Customer_List_entity_fax", fax);
        cv.put("Customer_List_cat_id", cat_id);
        cv.put("Customer_List_discount_id", discount_id);
        // entity_id must not be null, because Android rejects a null bind value. Returns true when
        // at least one row matched the entity_id.
        return db.update("Customer_List_Table", cv, "Customer_List_entity_id" + "=?", new String[]{entity_id}) != 0;
    }

    /**
     * SQLITE update Customer Info and Match BY EntityID
     * @Insert ONCONFLICT=SQLiteDatabase.CONFLICT_REPLACE
     * @param entity_id
     * @param cat_id
     * @param discount_id
     * @param name
     * @param email
     * @param contact
     * @param fax
     * @return boolean true if data updated
     */
    public  boolean addUpdateCustomerExtra(String entity_id,String cat_id,String discount_id,String name
    ,String email,String contact,String fax,String date,String time)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long isUpdated=0;
        try
        {
            ContentValues cv = new ContentValues();
            cv.put("Customer_Update_entity_id",entity_id);
            cv.put("Customer_Update_entity_cat_id",cat_id);
            cv.put("Customer_Update_discount_id",discount_id);
            cv.put("Customer_Update_name",name);
            cv.put("Customer_Update_email",email);
            cv.put("Customer_Update_contact",contact);
            cv.put("Customer_Update_fax",fax);
            cv.put("Customer_Update_date",date);
            cv.put("Customer_Update_time",time);

            // CONFLICT_REPLACE lets a repeated key replace the stored update record rather than
            // abort the insert.
            isUpdated = db.insertWithOnConflict("Customer_Update_Table", null, cv,SQLiteDatabase.CONFLICT_REPLACE);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            db.close();
        }
        return isUpdated != -1;
    }

    /**
     * get all customer list object model
     * @return ArrayList<CustomerUpdateModel> all SQLite stored data model in array list
     */
    public  ArrayList<CustomerUpdateModel> getAllCustomerUpdatedList() {

        // Returns an empty list when no customer update is pending.
        ArrayList<CustomerUpdateModel> customerUpdateModelArrayList=new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Update_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerUpdateModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerUpdateModel obj=new CustomerUpdateModel();
                // Only the first seven columns are read. The date and time written by
                // addUpdateCustomerExtra are not loaded into the model.
                obj.entity_id=c.getString(0);
                obj.cat_id=c.getString(1);
                obj.discount_id=c.getString(2);
                obj.entity_name=c.getString(3);
                obj.entity_email=c.getString(4);
                obj.entity_contact=c.getString(5);
                obj.entity_fax=c.getString(6);
                customerUpdateModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerUpdateModelArrayList;
    }


    /**
     * delete customer and match by id
     * @param entityId recieved from target
     * @return true if data deleted
     */
    public  boolean deleteCustomerUpdateByEntityId(String entityId)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Every update record for this entity is removed. Returns false when none was stored.
        Integer i= db.delete("Customer_Update_Table", "Customer_Update_entity_id =? ", new String[]{String.valueOf(entityId)});
        db.close();
        return i!=0;
    }


    /**
     * add all cities
     * @return true unless the last insert failed
     */
    public  boolean addAllCities(ArrayList<AllCitiesModel> allCitiesModelArrayList)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long x=0;
        try
        {
            ContentValues cv=new ContentValues();
            for(int i=0;i<allCitiesModelArrayList.size();i++)
            {
                // The ContentValues is reused. Both keys are overwritten on each pass, so no value
                // carries over from the previous city.
                cv.put("city_id",String.valueOf(allCitiesModelArrayList.get(i).city_id));
                cv.put("city_name",String.valueOf(allCitiesModelArrayList.get(i).city_name));
                // CONFLICT_REPLACE lets the same city key be stored again without failing, which
                // keeps a repeated load from aborting partway.
                x= db.insertWithOnConflict("City_Table", null,cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            db.close();
        }
        // Only the last insert's result is checked. An empty list returns true, because x starts
        // at 0.
        return x != -1;
    }


    /**
     * get all cities
     * @return ArrayList<AllCitiesModel> all stored cities
     */
    public  ArrayList<AllCitiesModel> getAllCities()
    {
        // Returns an empty list when no city has been stored.
        ArrayList<AllCitiesModel> allCitiesModelArrayList =new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM City_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return allCitiesModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                AllCitiesModel obj=new AllCitiesModel();
                obj.city_id=c.getString(0);
                obj.city_name=c.getString(1);
                allCitiesModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  allCitiesModelArrayList;
    }


    /**
     * add new customer locations
     * @param entity_id
     * @param lat
     * @param lng
     * @param locdesc
     * @param loctext
     * @param locArea
     * @param f_key
     * @param f_type
     * @param loctype
     * @param locCity
     * @param pocName
     * @param pocEmail
     * @param pocMsisdn
     * @param date
     * @return true unless the insert failed
     */
    public  boolean addCustomerLocation(String entity_id,String lat,String lng,String locdesc,String loctext,String locArea,String f_key
     ,String f_type,String loctype,String locCity,String pocName,String pocEmail,String pocMsisdn,String date)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long isSaved=0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Customer_Location_Add_entity_id",entity_id);
            cv.put("Customer_Location_Add_lat",lat);
            cv.put("Customer_Location_Add_lng",lng);
            cv.put("Customer_Location_Add_locdesc",locdesc);
            cv.put("Customer_Location_Add_loctext",loctext);
            cv.put("Customer_Location_Add_loc_area",locArea);
            cv.put("Customer_Location_Add_f_key",f_key);
            cv.put("Customer_Location_Add_f_type",f_type);
            cv.put("Customer_Location_Add_loctype",loctype);
            cv.put("Customer_Location_Add_loc_city",locCity);
            cv.put("Customer_Location_Add_poc_name",pocName);
            cv.put("Customer_Location_Add_poc_email",pocEmail);
            cv.put("Customer_Location_Add_poc_msisdn",pocMsisdn);
            cv.put("Customer_Location_Add_date_time",date);

            // CONFLICT_REPLACE replaces a clashing row. The date passed here lands in the
            // date_time column that deleteCustomerAddLocByDateTime matches exactly.
            isSaved = db.insertWithOnConflict("Customer_Location_Add_Table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            db.close();
        }
        return isSaved != -1;
    }

    /**
     * get all customer location added
     *
     * @return ArrayList<CustomerAddedLocationModel> all added customer locations
     */
    public  ArrayList<CustomerAddedLocationModel> getCustomerAddedLocations()
    {
        // Returns an empty list when no added location is stored.
        ArrayList<CustomerAddedLocationModel> customerAddedLocationModelArrayList =new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Location_Add_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerAddedLocationModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerAddedLocationModel obj=new CustomerAddedLocationModel();
                // Positional read of fourteen columns. Index 13 holds the date_time value written
                // by addCustomerLocation.
                obj.entity_id=c.getString(0);
                obj.loclat=c.getString(1);
                obj.loclon=c.getString(2);
                obj.locdesc=c.getString(3);
                obj.loctext=c.getString(4);
                obj.loc_area=c.getString(5);
                obj.f_key=c.getString(6);
                obj.f_type=c.getString(7);
                obj.loctype=c.getString(8);
                obj.loc_city=c.getString(9);
                obj.poc_name=c.getString(10);
                obj.poc_email=c.getString(11);
                obj.poc_msisdn=c.getString(12);
                obj.datetime=c.getString(13);
                customerAddedLocationModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerAddedLocationModelArrayList;
    }


    /**
     * delete customeraddlocation by date
     * @param datetime
     * @return boolean customer add location exist or not
     */
    public  boolean deleteCustomerAddLocByDateTime(String datetime)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Matches the stored date_time text exactly, so the caller must pass the same string given
        // to addCustomerLocation. All rows sharing that value are removed.
        Integer i= db.delete("Customer_Location_Add_Table", "Customer_Location_Add_date_time =? ", new String[]{String.valueOf(datetime)});
        db.close();
        return i != 0;
    }

    /**
     * Store an updated customer location
     * @param entity_id
     * @param loc_id
     * @param lat
     * @param lng
     * @param locdesc
     * @param loctext
     * @param locArea
     * @param f_key
     * @param f_type
     * @param loctype
     * @param locCity
     * @param pocName
     * @param pocEmail
     * @param pocMsisdn
     * @param datetime
     * @return true unless the insert failed
     */
    public boolean updateCustomerLocation(String entity_id,String loc_id,String lat,String lng,String locdesc,String loctext,String locArea,String f_key
            ,String f_type,String loctype,String locCity,String pocName,String pocEmail,String pocMsisdn,String datetime)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        long isSaved=0;
        try
        {
            ContentValues cv = new ContentValues();
            cv.put("Customer_Location_Update_loc_id",loc_id);
            cv.put("Customer_Location_Update_entity_id",entity_id);
            cv.put("Customer_Location_Update_lat",lat);
            cv.put("Customer_Location_Update_lng",lng);
            cv.put("Customer_Location_Update_locdesc",locdesc);
            cv.put("Customer_Location_Update_loctext",loctext);
            cv.put("Customer_Location_Update_loc_area",locArea);
            cv.put("Customer_Location_Update_f_key",f_key);
            cv.put("Customer_Location_Update_f_type",f_type);
            cv.put("Customer_Location_Update_loctype",loctype);
            cv.put("Customer_Location_Update_loc_city",locCity);
            cv.put("Customer_Location_Update_poc_name",pocName);
            cv.put("Customer_Location_Update_poc_email",pocEmail);
            cv.put("Customer_Location_Update_poc_msisdn",pocMsisdn);
            cv.put("Customer_Location_Update_date_time",datetime);
            // CONFLICT_REPLACE replaces a clashing row instead of aborting.
            isSaved = db.insertWithOnConflict("Customer_Location_Update_Table", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            db.close();
        }
        return isSaved!=-1;
    }

    /**
     * get all customer location updated
     *
     * @return ArrayList<CustomerUpdatedLocationModel> all updated customer locations
     */
    public  ArrayList<CustomerUpdatedLocationModel> getCustomerUpdatedLocations()
    {
        // Returns an empty list when no updated location is stored.
        ArrayList<CustomerUpdatedLocationModel> customerAddedLocationModelArrayList =new ArrayList<>();
        SQLiteDatabase db= this.getWritableDatabase();
        try
        {
            Cursor c =db.rawQuery("SELECT * FROM Customer_Location_Update_Table",null);
            String count=String.valueOf(c.getCount());
            if(!c.moveToNext())
            {
                return customerAddedLocationModelArrayList;
            }
            if(!c.moveToFirst())
            {
                return null;
            }
            do
            {
                CustomerUpdatedLocationModel obj=new CustomerUpdatedLocationModel();
                // Here loc_id is column 0 and entity_id column 1, unlike the location list table,
                // where entity_id comes first.
                obj.loc_id=c.getString(0);
                obj.entity_id=c.getString(1);
                obj.loclat=c.getString(2);
                obj.loclon=c.getString(3);
                obj.locdesc=c.getString(4);
                obj.loctext=c.getString(5);
                obj.loc_area=c.getString(6);
                obj.f_key=c.getString(7);
                obj.f_type=c.getString(8);
                obj.loctype=c.getString(9);
                obj.loc_city=c.getString(10);
                obj.poc_name=c.getString(11);
                obj.poc_email=c.getString(12);
                obj.poc_msisdn=c.getString(13);
                obj.datetime=c.getString(14);
                customerAddedLocationModelArrayList.add(obj);
            }
            while(c.moveToNext());
        }
        catch(SQLException sqle)
        {
            throw sqle;
        }
        db.close();
        return  customerAddedLocationModelArrayList;
    }


    /**
     * SQLite helper with insert, read and delete methods for each local table. Every method opens the
     * database itself and closes it before returning normally.
     */

    /**
     * Removes the location rows whose stored date-time text equals the given text exactly. Returns
     * true only if at least one row matched.
     */
    public boolean deleteCustomerUpdatedLocByDateTime(String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("Customer_Location_Update_Table", "Customer_Location_Update_date_time =? ", new String[]{String.valueOf(time)});
        db.close();
        return count != 0;
    }


    /**
     * Each row is written with CONFLICT_REPLACE, so a row that clashes with an existing unique or
     * primary key replaces the stored row instead of failing. There is no transaction, so rows
     * written before an exception stay in the table.
     */
    public boolean addOrderList(ArrayList<OderDealerModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            // One ContentValues is reused for every row. Each pass puts the same keys, so each put
            // overwrites the previous row's value. Any column added for only some rows would carry
            // over into later rows.
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                // String.valueOf turns a null field into the four-letter text "null", which is
                // stored as an ordinary string rather than SQL NULL.
                values.put("Order_List_order_id", String.valueOf(list.get(i).order_id));
                values.put("Order_List_foreign_type", String.valueOf(list.get(i).foreign_type));
                values.put("Order_List_foreign_id", String.valueOf(list.get(i).foreign_id));
                values.put("Order_List_order_status", String.valueOf(list.get(i).order_status));
                values.put("Order_List_order_sdt", String.valueOf(list.get(i).order_sdt));
                values.put("Order_List_order_udt", String.valueOf(list.get(i).order_udt));
                values.put("Order_List_entity_name", String.valueOf(list.get(i).entity_name));
                values.put("Order_List_cat_name", String.valueOf(list.get(i).cat_name));
                values.put("Order_List_user_lat", String.valueOf(list.get(i).user_lat));
                values.put("Order_List_user_lng", String.valueOf(list.get(i).user_lng));
                values.put("Order_List_cat_id", String.valueOf(list.get(i).cat_id));
                values.put("Order_List_entity_id", String.valueOf(list.get(i).entity_id));

                // inserting Row
                id = db.insertWithOnConflict("Order_List_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }

        // Only the last insert's result decides the return value. An empty list leaves id at 0 and
        // returns true. With three rows, if the third insert throws, the first two stay stored and
        // the return reflects the second.
        return id != -1;
    }


    public ArrayList<OderDealerModel> getAllOrderList() {

        ArrayList<OderDealerModel> OrderList = new ArrayList<OderDealerModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // SELECT * is read by column position below, so the table's column order must match
            // the index order used for each field.
            Cursor cursor = db.rawQuery("SELECT * FROM Order_List_Table", null);

            // moveToNext tells whether at least one row exists. An empty table returns the empty
            // list here.
            if (cursor.moveToNext()) {

                // moveToFirst rewinds to the first row so that row is not skipped by the do-while
                // below.
                if (cursor.moveToFirst()) {
                    do {
                        OderDealerModel temp = new OderDealerModel();
                        // Indexes 0 to 11 follow the same column order that addOrderList writes.
                        temp.order_id = cursor.getString(0);
                        temp.foreign_type = cursor.getString(1);
                        temp.foreign_id = cursor.getString(2);
                        temp.order_status = cursor.getString(3);
                        temp.order_sdt = cursor.getString(4);
                        temp.order_udt = cursor.getString(5);
                        temp.entity_name = cursor.getString(6);
                        temp.cat_name = cursor.getString(7);
                        temp.user_lat = cursor.getString(8);
                        temp.user_lng = cursor.getString(9);
                        temp.cat_id = cursor.getString(10);
                        temp.entity_id = cursor.getString(11);
                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    public boolean deleteAllOrders() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A where clause of "1" removes every row and still lets delete report how many rows went.
        // A null where clause would also clear the table.
        int count = db.delete("Order_List_Table", "1", null);
        db.close();
        // Returns false when the table was already empty, not only when deleting fails.
        return count != 0;
    }


    /**
     * Stores order detail rows the same way addOrderList stores orders: replace on key conflict,
     * no transaction, and only the last insert's result returned.
     */
    public boolean addOrderDetail(ArrayList<OderDealerDetailModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                values.put("Order_Detail_inv_product_id", String.valueOf(list.get(i).inv_product_id));
                values.put("Order_Detail_inv_product_sku", String.valueOf(list.get(i).inv_product_sku));
                values.put("Order_Detail_inv_product_name", String.valueOf(list.get(i).inv_product_name));
                values.put("Order_Detail_order_qty", String.valueOf(list.get(i).order_qty));
                values.put("Order_Detail_order_details_id", String.valueOf(list.get(i).order_details_id));
                values.put("Order_Detail_order_details_sdt", String.valueOf(list.get(i).order_details_sdt));
                values.put("Order_Detail_order_details_udt", String.valueOf(list.get(i).order_details_udt));
                values.put("Order_Detail_order_id", String.valueOf(list.get(i).order_id));

                // inserting Row
                id = db.insertWithOnConflict("Order_Detail_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }

        return id != -1;
    }


    public ArrayList<OderDealerDetailModel> getAllOrderDetail() {
        ArrayList<OderDealerDetailModel> OrderList = new ArrayList<OderDealerDetailModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Order_Detail_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        OderDealerDetailModel temp = new OderDealerDetailModel();
                        // Indexes 0 to 7 follow the column order that addOrderDetail writes.
                        temp.inv_product_id = cursor.getString(0);
                        temp.inv_product_sku = cursor.getString(1);
                        temp.inv_product_name = cursor.getString(2);
                        temp.order_qty = cursor.getString(3);
                        temp.order_details_id = cursor.getString(4);
                        temp.order_details_sdt = cursor.getString(5);
                        temp.order_details_udt = cursor.getString(6);
                        temp.order_id = cursor.getString(7);
                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Reads only the detail rows whose order id text equals orderId. An id with no rows gives an
     * empty list.
     */
    public ArrayList<OderDealerDetailModel> getOrderDetailByOrderId(String orderId) {
        ArrayList<OderDealerDetailModel> OrderList = new ArrayList<OderDealerDetailModel>();
        String query = "SELECT * FROM Order_Detail_Table WHERE Order_Detail_order_id =?";
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // The id is bound as a parameter, so quotes in it cannot change the query.
            // String.valueOf turns a null id into "null", which only matches rows stored with that
            // text.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(orderId)});

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        OderDealerDetailModel temp = new OderDealerDetailModel();
                        temp.inv_product_id = cursor.getString(0);
                        temp.inv_product_sku = cursor.getString(1);
                        temp.inv_product_name = cursor.getString(2);
                        temp.order_qty = cursor.getString(3);
                        temp.order_details_id = cursor.getString(4);
                        temp.order_details_sdt = cursor.getString(5);
                        temp.order_details_udt = cursor.getString(6);
                        temp.order_id = cursor.getString(7);
                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Stores the queued order additions, one row per model, keyed by its time text for later
     * removal through deleteOrderPushByTime.
     */
    public boolean addPushOrder(ArrayList<PushOrderAddModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                values.put("Order_Push_Add_Table_Time", String.valueOf(list.get(i).time));
                values.put("Order_Push_Add_prod_ids", String.valueOf(list.get(i).prod_ids));
                values.put("Order_Push_Add_order_qty", String.valueOf(list.get(i).order_qty));
                values.put("Order_Push_Add_user_loc_lat", String.valueOf(list.get(i).user_loc_lat));
                values.put("Order_Push_Add_user_loc_lng", String.valueOf(list.get(i).user_loc_lng));
                values.put("Order_Push_Add_Order_id", String.valueOf(list.get(i).order_id));
                values.put("Order_Push_Add_foreign_id", String.valueOf(list.get(i).foreign_id));
                values.put("Order_Push_Add_foreign_type", String.valueOf(list.get(i).foreign_type));

                // inserting Row
                id = db.insertWithOnConflict("Order_Push_Add_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }
        return id != -1;
    }


    public ArrayList<PushOrderAddModel> getAllPushOrderAdded() {
        ArrayList<PushOrderAddModel> OrderList = new ArrayList<PushOrderAddModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Order_Push_Add_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        PushOrderAddModel temp = new PushOrderAddModel();
                        // Indexes 0 to 7 follow the column order that addPushOrder writes,
                        // starting with the time column.
                        temp.time = cursor.getString(0);
                        temp.prod_ids = cursor.getString(1);
                        temp.order_qty = cursor.getString(2);
                        temp.user_loc_lat = cursor.getString(3);
                        temp.user_loc_lng = cursor.getString(4);
                        temp.order_id = cursor.getString(5);
                        temp.foreign_id = cursor.getString(6);
                        temp.foreign_type = cursor.getString(7);

                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Removes the queued addition rows with exactly this time text. Two rows sharing a time are
     * both removed.
     */
    public boolean deleteOrderPushByTime(String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("Order_Push_Add_Table", "Order_Push_Add_Table_Time =? ", new String[]{String.valueOf(time)});
        db.close();
        return count != 0;
    }


    /**
     * Stores product rows with replace on key conflict. The return value reflects only the last
     * row.
     */
    public boolean addProductList(ArrayList<ProductModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                values.put("Product_List_inv_prod_id", String.valueOf(list.get(i).inv_prod_id));
                values.put("Product_List_inv_prod_name", String.valueOf(list.get(i).inv_prod_name));
                values.put("Product_List_inv_prod_desc", String.valueOf(list.get(i).inv_prod_desc));
                values.put("Product_List_inv_prod_status", String.valueOf(list.get(i).inv_prod_status));
                values.put("Product_List_inv_prod_sdt", String.valueOf(list.get(i).inv_prod_sdt));
                values.put("Product_List_inv_prod_udt", String.valueOf(list.get(i).inv_prod_udt));
                values.put("Product_List_inv_prod_edt", String.valueOf(list.get(i).inv_prod_edt));
                values.put("Product_List_org_id", String.valueOf(list.get(i).org_id));
                values.put("Product_List_member_id", String.valueOf(list.get(i).member_id));


                // inserting Row
                id = db.insertWithOnConflict("Product_List_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }

        return id != -1;
    }


    public ArrayList<ProductModel> getAllProductList() {

        ArrayList<ProductModel> list = new ArrayList<ProductModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Product_List_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        ProductModel temp = new ProductModel();
                        // Indexes 0 to 8 follow the column order that addProductList writes.
                        temp.inv_prod_id = cursor.getString(0);
                        temp.inv_prod_name = cursor.getString(1);
                        temp.inv_prod_desc = cursor.getString(2);
                        temp.inv_prod_status = cursor.getString(3);
                        temp.inv_prod_sdt = cursor.getString(4);
                        temp.inv_prod_udt = cursor.getString(5);
                        temp.inv_prod_edt = cursor.getString(6);
                        temp.org_id = cursor.getString(7);
                        temp.member_id = cursor.getString(8);
                        list.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return list;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return list;
    }


    /**
     * Stores queued order edits keyed by time text. Only time, order id and the two foreign fields
     * are kept.
     */
    public boolean addUpdatePushOrder(ArrayList<PushOrderEditModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                values.put("Order_Push_Update_Time", String.valueOf(list.get(i).time));
                values.put("Order_Push_Update_order_id", String.valueOf(list.get(i).order_id));
                values.put("Order_Push_Update_foreign_id", String.valueOf(list.get(i).foreign_id));
                values.put("Order_Push_Update_foreign_type", String.valueOf(list.get(i).foreign_type));
                // inserting Row
                id = db.insertWithOnConflict("Order_Push_Update_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }
        return id != -1;
    }


    public ArrayList<PushOrderEditModel> getAllPushOrderUpdated() {
        ArrayList<PushOrderEditModel> OrderList = new ArrayList<PushOrderEditModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Order_Push_Update_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        PushOrderEditModel temp = new PushOrderEditModel();
                        // Indexes 0 to 3 follow the column order that addUpdatePushOrder writes.
                        temp.time = cursor.getString(0);
                        temp.order_id = cursor.getString(1);
                        temp.foreign_id = cursor.getString(2);
                        temp.foreign_type = cursor.getString(3);

                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Removes the queued edit rows whose time text matches exactly. Returns false if none matched.
     */
    public boolean deleteUpdatedOrderPushByTime(String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("Order_Push_Update_Table", "Order_Push_Update_Time =? ", new String[]{String.valueOf(time)});
        db.close();
        return count != 0;
    }


    /**
     * Updates the matching order row in place. Status, start time and user coordinates are not in
     * the values, so those columns keep their stored contents.
     */
    public boolean updateOrderListByOrderId(ArrayList<OderDealerModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                // The same ContentValues is reused, and each pass overwrites all seven keys. No
                // column from an earlier order reaches a later one.
                values.put("Order_List_foreign_type", String.valueOf(list.get(i).foreign_type));
                values.put("Order_List_foreign_id", String.valueOf(list.get(i).foreign_id));
                values.put("Order_List_order_udt", String.valueOf(list.get(i).order_udt));
                values.put("Order_List_entity_name", String.valueOf(list.get(i).entity_name));
                values.put("Order_List_cat_name", String.valueOf(list.get(i).cat_name));
                values.put("Order_List_cat_id", String.valueOf(list.get(i).cat_id));
                values.put("Order_List_entity_id", String.valueOf(list.get(i).entity_id));
                // update returns the number of rows changed, not a row id. An order id with no
                // stored row gives 0, and the method still returns true.
                id = db.update("Order_List_Table", values, "Order_List_order_id=?", new String[]{String.valueOf(list.get(i).order_id)});

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }

        return id != -1;
    }


    /**
     * Queues order ids for deletion, one row each. The row holds only the id.
     */
    public boolean addDeleteOrder(ArrayList<PushOrderDeleteModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {

                values.put("Order_Delete_order_id", String.valueOf(list.get(i).order_id));

                // inserting Row
                id = db.insertWithOnConflict("Order_Delete_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }
        return id != -1;
    }


    /**
     * Returns every queued deletion. Each model carries only the order id from column 0.
     */
    public ArrayList<PushOrderDeleteModel> getAllPushOrderDeleted() {

        ArrayList<PushOrderDeleteModel> OrderList = new ArrayList<PushOrderDeleteModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Order_Delete_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        PushOrderDeleteModel temp = new PushOrderDeleteModel();
                        temp.order_id = cursor.getString(0);

                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Removes the queued deletion entry for this order id. Use it after the deletion no longer
     * needs to stay queued.
     */
    public boolean deleteDeletedByOrderId(String orderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("Order_Delete_Table", "Order_Delete_order_id =? ", new String[]{String.valueOf(orderId)});
        db.close();
        return count != 0;
    }


    /**
     * Removes the order itself from Order_List_Table. Its detail rows in Order_Detail_Table are
     * not touched here.
     */
    public boolean deleteOrderOrderId(String orderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete("Order_List_Table", "Order_List_order_id =? ", new String[]{String.valueOf(orderId)});
        db.close();
        return count != 0;
    }


    /**
     * Stores queued quantity changes per order detail, keyed by time text. The return value
     * reflects the last insert only.
     */
    public boolean addUpdateProduct(ArrayList<ProductEditModel> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        try {
            ContentValues values = new ContentValues();
            for (int i = 0; i < list.size(); i++) {
                values.put("Product_Update_time", String.valueOf(list.get(i).time));
                values.put("Product_Update_order_qty", String.valueOf(list.get(i).order_qty));
                values.put("Product_Update_order_details_id", String.valueOf(list.get(i).order_details_id));


                // inserting Row
                id = db.insertWithOnConflict("Product_Update_Table", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();// Closing database connection
        }
        return id != -1;
    }


    public ArrayList<ProductEditModel> getAllProductUpdated() {
        ArrayList<ProductEditModel> OrderList = new ArrayList<ProductEditModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            Cursor cursor = db.rawQuery("SELECT * FROM Product_Update_Table", null);

            if (cursor.moveToNext()) {

                if (cursor.moveToFirst()) {
                    do {
                        ProductEditModel temp = new ProductEditModel();
                        // Indexes 0 to 2 follow the column order that addUpdateProduct writes:
                        // time, quantity, detail id.
                        temp.time = cursor.getString(0);
                        temp.order_qty = cursor.getString(1);
                        temp.order_details_id = cursor.getString(2);

                        OrderList.add(temp);
                    } while (cursor.moveToNext());
                } else
                    return null;
            } else
                return OrderList;
        } catch (SQLException mSQLException) {
            throw mSQLException;

        }

        db.close();
        return OrderList;
    }


    /**
     * Local SQLite store for route plans, route details, visit entities, meeting start, accept and
     * complete records, and pending product changes. Each method fetches the writable database itself
     * instead of sharing one across calls.
     */


    /**
     * Removes every row with this exact update time, not just one. Returns true only when at least
     * one row was deleted.
     */
    public boolean deleteUpdatedProductByTime(String p_update_time) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Product_Update_Table", "Product_Update_time =? ",new String[]{String.valueOf(p_update_time)});
        db.close();
        return (deleteitemcount!=0);
    }

    /**
     * Sets the quantity and update-details columns of the order-detail row whose id matches.
     */
    public boolean updateProductByProductId(String ID, String qty,String updatedetials){
        SQLiteDatabase db = this.getWritableDatabase();
        long result = 0;
        try{
            ContentValues cv = new ContentValues();
            cv.put("Order_Detail_order_qty", qty);
            cv.put("Order_Detail_order_details_udt", updatedetials);

            result =  db.update("Order_Detail_Table", cv, "Order_Detail_order_details_id=?", new String[]{ID});
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            db.close();
        }
        return (result!=-1);
    }

    /**
     * Records an order id in Product_Delete_Table. getAllProductDeleted lists these ids and
     * deleteDeletedProductByOrderId removes them again.
     */
    public boolean addDeleteProduct(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        long b = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Product_Delete_order_id", p_id);

            // Exceptions are caught and printed, so a caller sees a failure only as false.
            // insertWithOnConflict itself returns -1 when the insert fails.
            b =  db.insertWithOnConflict("Product_Delete_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public ArrayList<ProductDeleteModel> getAllProductDeleted() {
        ArrayList<ProductDeleteModel> deleteProductList = new ArrayList<ProductDeleteModel>();
        String query = "SELECT * FROM Product_Delete_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            // The first moveToNext handles an empty result by returning an empty list, not null.
            // moveToFirst then rewinds so the do-while starts on the first row, which moveToNext
            // had already stepped onto. The null return below is reached only if that rewind fails
            // after a row was found.
            if (!cursor.moveToNext()) {
                return deleteProductList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                ProductDeleteModel productDeleteModel = new ProductDeleteModel();
                productDeleteModel.order_id = cursor.getString(0);

                deleteProductList.add(productDeleteModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return deleteProductList;
    }

    /**
     * Removes every Product_Delete_Table row for this order id. Returns true only when at least
     * one row was deleted.
     */
    public boolean deleteDeletedProductByOrderId(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Product_Delete_Table", "Product_Delete_order_id =? ",new String[]{String.valueOf(p_id)});
        db.close();
        return (deleteitemcount!=0);
    }

    /**
     * Deletes from Order_Detail_Table by detail id, not from Product_Delete_Table. Returns true
     * only when a row went.
     */
    public boolean deleteProductById(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Order_Detail_Table", "Order_Detail_order_details_id =? ",new String[]{String.valueOf(p_id)});
        db.close();
        return (deleteitemcount!=0);
    }

    public boolean addVisitEntity(ArrayList<PlanEntityModel> planEntityModels) {
        SQLiteDatabase db = this.getWritableDatabase();

        // With an empty list no insert runs and b stays 0, so the method returns true.
        long b = 0;
        try {
            // One ContentValues is reused for every row. This works because each pass puts all
            // four keys again, overwriting the previous row's values. A column put for only some
            // rows would carry its old value into later rows.
            ContentValues cv = new ContentValues();
            for(int i=0;i<planEntityModels.size();i++) {
                // String.valueOf turns a null field into the four-letter text "null". A missing
                // value is therefore stored as that text rather than as SQL NULL, and it reads
                // back as "null".
                cv.put("Visit_Entity_sub_vis_id", String.valueOf(planEntityModels.get(i).sub_vis_id));
                cv.put("Visit_Entity_vis_id", String.valueOf(planEntityModels.get(i).vis_id));
                cv.put("Visit_Entity_entity_name", String.valueOf(planEntityModels.get(i).entity_name));
                cv.put("Visit_Entity_cat_name", String.valueOf(planEntityModels.get(i).cat_name));

                // CONFLICT_REPLACE deletes any stored row that clashes with this one on a unique
                // or primary key, then inserts this one. Sending the same row again overwrites it
                // instead of failing.
                b =  db.insertWithOnConflict("Visit_Entity_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public ArrayList<PlanEntityModel> getAllVisitEntityList() {
        ArrayList<PlanEntityModel> allplanEntityModels = new ArrayList<PlanEntityModel>();
        String query = "SELECT * FROM Visit_Entity_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return allplanEntityModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                PlanEntityModel planEntityModel = new PlanEntityModel();
                // Indices 0 to 3 follow the put order in addVisitEntity: sub_vis_id, vis_id,
                // entity_name, cat_name.
                planEntityModel.sub_vis_id = cursor.getString(0);
                planEntityModel.vis_id = cursor.getString(1);
                planEntityModel.entity_name = cursor.getString(2);
                planEntityModel.cat_name = cursor.getString(3);

                allplanEntityModels.add(planEntityModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allplanEntityModels;
    }

    public ArrayList<PlanEntityModel> getAllVisitEntityListByID(String vis_id) {
        ArrayList<PlanEntityModel> allplanEntityModels = new ArrayList<PlanEntityModel>();
        // vis_id is bound as a parameter, so its value needs no quoting and is matched as plain
        // text.
        String query = "SELECT * FROM Visit_Entity_Table WHERE Visit_Entity_vis_id =?";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // String.valueOf on a null vis_id yields "null", which matches rows stored with that
            // text.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(vis_id)});
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return allplanEntityModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                PlanEntityModel planEntityModel = new PlanEntityModel();
                planEntityModel.sub_vis_id = cursor.getString(0);
                planEntityModel.vis_id = cursor.getString(1);
                planEntityModel.entity_name = cursor.getString(2);
                planEntityModel.cat_name = cursor.getString(3);

                allplanEntityModels.add(planEntityModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allplanEntityModels;
    }

    public boolean addRoutePlan(ArrayList<RouteListModel> routeListModels) {
        SQLiteDatabase db = this.getWritableDatabase();

        long b = 0;
        try {
            ContentValues cv;
            for(int i=0;i<routeListModels.size();i++) {
                // A fresh ContentValues per row means a column left unset for one model cannot
                // inherit the previous row's value.
                cv = new ContentValues();
                // Writes ten columns per row; getAllRoutePlan reads them back from index 1 to 10.
                cv.put("Route_visit_id", String.valueOf(routeListModels.get(i).visit_id));
                cv.put("Route_title", String.valueOf(routeListModels.get(i).visit_title));
                cv.put("Route_sdt", String.valueOf(routeListModels.get(i).visit_sdt));
                cv.put("Route_loc_id", String.valueOf(routeListModels.get(i).loc_id));
                cv.put("Route_doc_name", String.valueOf(routeListModels.get(i).entity_name));
                cv.put("Route_visit_desc", String.valueOf(routeListModels.get(i).visit_desc));
                cv.put("Route_loc_Latitude", String.valueOf(routeListModels.get(i).loc_lat));
                cv.put("Route_loc_Longitude", String.valueOf(routeListModels.get(i).loc_lon));
                cv.put("Route_loc_desc", String.valueOf(routeListModels.get(i).loc_desc));
                cv.put("Route_Visit_loc_text", String.valueOf(routeListModels.get(i).loctext));

                b =  db.insertWithOnConflict("Route_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public boolean addRouteDetailPlan(ArrayList<RouteModel> routeListModels) {
        SQLiteDatabase db = this.getWritableDatabase();

        long b = 0;
        try {
            ContentValues cv;
            for(int i=0;i<routeListModels.size();i++) {
                cv = new ContentValues();
                // Writes fifteen columns per row in the order getAllRouteDetailPlan reads them
                // back by index.
                cv.put("Route_Detail_Sub_id", String.valueOf(routeListModels.get(i).sub_visit_id));
                cv.put("Route_Detail_visit_id", String.valueOf(routeListModels.get(i).visit_id));
                cv.put("Route_Detail_sdt", String.valueOf(routeListModels.get(i).visit_sdt));
                cv.put("Route_Detail_Status", String.valueOf(routeListModels.get(i).visit_status));
                cv.put("Route_Detail_loc_id", String.valueOf(routeListModels.get(i).loc_id));
                cv.put("Route_Detail_doc_name", String.valueOf(routeListModels.get(i).doctor_name));
                cv.put("Route_Detail_loc_Latitude", String.valueOf(routeListModels.get(i).loc_Latitude));
                cv.put("Route_Detail_loc_Longitude", String.valueOf(routeListModels.get(i).loc_Longitude));
                cv.put("Route_Detail_loc_desc", String.valueOf(routeListModels.get(i).loc_desc));
                cv.put("Route_Detail_loc_text", String.valueOf(routeListModels.get(i).loctext));
                cv.put("Route_Detail_city_name", String.valueOf(routeListModels.get(i).loc_city_name));
                cv.put("Route_Detail_city_id", String.valueOf(routeListModels.get(i).loc_city_id));
                cv.put("Route_Detail_task_id", String.valueOf(routeListModels.get(i).task_id));
                cv.put("Route_Detail_duration", String.valueOf(routeListModels.get(i).duration));
                cv.put("Route_Detail_visit_done_one_time", String.valueOf(routeListModels.get(i).visit_done_one_time));

                b =  db.insertWithOnConflict("Route_Detail_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public ArrayList<RouteListModel> getAllRoutePlan() {
        ArrayList<RouteListModel> allrouteListModels = new ArrayList<RouteListModel>();
        String query = "SELECT * FROM Route_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return allrouteListModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteListModel routeListModel = new RouteListModel();
                // Column 0 of Route_Table is never read and the mapping starts at index 1.
                // Route_Table must therefore hold one leading column before Route_visit_id, and
                // the ten columns after it must stay in the order addRoutePlan writes them.
                routeListModel.visit_id = cursor.getString(1);
                routeListModel.visit_title = cursor.getString(2);
                routeListModel.visit_sdt = cursor.getString(3);
                routeListModel.loc_id = cursor.getString(4);
                routeListModel.entity_name = cursor.getString(5);
                routeListModel.visit_desc = cursor.getString(6);
                routeListModel.loc_lat = cursor.getString(7);
                routeListModel.loc_lon = cursor.getString(8);
                routeListModel.loc_desc = cursor.getString(9);
                routeListModel.loctext = cursor.getString(10);

                allrouteListModels.add(routeListModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allrouteListModels;
    }

    public ArrayList<RouteModel> getAllRouteDetailPlan() {
        ArrayList<RouteModel> allrouteListModels = new ArrayList<RouteModel>();
        String query = "SELECT * FROM Route_Detail_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return allrouteListModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteModel routeListModel = new RouteModel();
                // Columns are read by position from SELECT *. This mapping of indices 0 to 14
                // holds only while Route_Detail_Table declares its fifteen columns in the order
                // addRouteDetailPlan writes them. getRouteDetailByVisitId repeats the same mapping
                // and must change with it.
                routeListModel.sub_visit_id = cursor.getString(0);
                routeListModel.visit_id = cursor.getString(1);
                routeListModel.visit_sdt = cursor.getString(2);
                routeListModel.visit_status = cursor.getString(3);
                routeListModel.loc_id = cursor.getString(4);
                routeListModel.doctor_name = cursor.getString(5);
                routeListModel.loc_Latitude = cursor.getString(6);
                routeListModel.loc_Longitude = cursor.getString(7);
                routeListModel.loc_desc = cursor.getString(8);
                routeListModel.loctext = cursor.getString(9);
                routeListModel.loc_city_name = cursor.getString(10);
                routeListModel.loc_city_id = cursor.getString(11);
                routeListModel.task_id = cursor.getString(12);
                routeListModel.duration = cursor.getString(13);
                routeListModel.visit_done_one_time = cursor.getString(14);
                allrouteListModels.add(routeListModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allrouteListModels;
    }

    public ArrayList<RouteModel> getRouteDetailByVisitId(String vis_id) {
        ArrayList<RouteModel> allrouteListModels = new ArrayList<RouteModel>();
        String query = "SELECT * FROM Route_Detail_Table WHERE Route_Detail_visit_id =?";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(vis_id)});

            if (!cursor.moveToNext()) {
                return allrouteListModels;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteModel routeListModel = new RouteModel();
                routeListModel.sub_visit_id = cursor.getString(0);
                routeListModel.visit_id = cursor.getString(1);
                routeListModel.visit_sdt = cursor.getString(2);
                routeListModel.visit_status = cursor.getString(3);
                routeListModel.loc_id = cursor.getString(4);
                routeListModel.doctor_name = cursor.getString(5);
                routeListModel.loc_Latitude = cursor.getString(6);
                routeListModel.loc_Longitude = cursor.getString(7);
                routeListModel.loc_desc = cursor.getString(8);
                routeListModel.loctext = cursor.getString(9);
                routeListModel.loc_city_name = cursor.getString(10);
                routeListModel.loc_city_id = cursor.getString(11);
                routeListModel.task_id = cursor.getString(12);
                routeListModel.duration = cursor.getString(13);
                routeListModel.visit_done_one_time = cursor.getString(14);

                allrouteListModels.add(routeListModel);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return allrouteListModels;
    }

    public boolean updateRouteDetailByVisitId(String sub_visit_id, String route_status) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("Route_Detail_Status", route_status);
        // Matches on Route_Detail_Sub_id, not on the visit id in the method name. Returns true
        // only when at least one row changed.
        int b = db.update("Route_Detail_Table", cv, "Route_Detail_Sub_id=?", new String[] {sub_visit_id});
        return (b!=0);
    }

    /**
     * Stores one start record for a visit. getAllRouteMeetingStart reads the six columns back by
     * position in this put order.
     */
    public boolean addRouteMeetingStart(String visit_id,String mem_id,String user_lat,String user_lng,String start_date,String start_time) {
        SQLiteDatabase db = this.getWritableDatabase();
        long b = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Route_Meeting_Start_visit_id", visit_id);
            cv.put("Route_Meeting_Start_mem_id", mem_id);
            cv.put("Route_Meeting_Start_rep_lat", user_lat);
            cv.put("Route_Meeting_Start_rep_lng", user_lng);
            cv.put("Route_Meeting_Start_date", start_date);
            cv.put("Route_Meeting_Start_time", start_time);

            b =  db.insertWithOnConflict("Route_Meeting_Start_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public boolean addRouteMeetingAccept(String visit_id,String mem_id,String user_lat,String user_lng,String start_date,String start_time) {
        SQLiteDatabase db = this.getWritableDatabase();
        long b = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Route_Meeting_Accept_visit_id", visit_id);
            cv.put("Route_Meeting_Accept_mem_id", mem_id);
            cv.put("Route_Meeting_Accept_rep_lat", user_lat);
            cv.put("Route_Meeting_Accept_rep_lng", user_lng);
            cv.put("Route_Meeting_Accept_date", start_date);
            cv.put("Route_Meeting_Accept_time", start_time);

            b =  db.insertWithOnConflict("Route_Meeting_Accept_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    /**
     * Despite sharing its name with the six-argument overload, this one writes to
     * Route_Meeting_Complete_Table and adds a comment column. getAllRouteMeetingComplete reads
     * these rows back and deleteRouteMeetingComplete removes them.
     */
    public boolean addRouteMeetingAccept(String visit_id,String mem_id,String user_lat,String user_lng,String start_date,String start_time,String r_comment) {
        SQLiteDatabase db = this.getWritableDatabase();
        long b = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("Route_Meeting_Complete_visit_id", visit_id);
            cv.put("Route_Meeting_Complete_mem_id", mem_id);
            cv.put("Route_Meeting_Complete_rep_lat", user_lat);
            cv.put("Route_Meeting_Complete_rep_lng", user_lng);
            cv.put("Route_Meeting_Complete_date", start_date);
            cv.put("Route_Meeting_Complete_time", start_time);
            cv.put("Route_Meeting_Complete_comment", r_comment);

            b =  db.insertWithOnConflict("Route_Meeting_Complete_Table",null,cv,SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return (b!=-1);
    }

    public ArrayList<RouteMeetingStartModel> getAllRouteMeetingStart() {
        ArrayList<RouteMeetingStartModel> rmsmList = new ArrayList<>();
        String query = "SELECT * FROM Route_Meeting_Start_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return rmsmList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteMeetingStartModel rmsm = new RouteMeetingStartModel();
                // Indices 0 to 5 follow the insert order of addRouteMeetingStart, so the table's
                // column order must match it.
                rmsm.visitId = cursor.getString(0);
                rmsm.memId = cursor.getString(1);
                rmsm.userLat = cursor.getString(2);
                rmsm.userLng = cursor.getString(3);
                rmsm.date = cursor.getString(4);
                rmsm.time = cursor.getString(5);

                rmsmList.add(rmsm);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return rmsmList;
    }

    public ArrayList<RouteMeetingAcceptModel> getAllRouteMeetingAccept() {
        ArrayList<RouteMeetingAcceptModel> rmamList = new ArrayList<>();
        String query = "SELECT * FROM Route_Meeting_Accept_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return rmamList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteMeetingAcceptModel rmam = new RouteMeetingAcceptModel();
                // Indices 0 to 5 follow the insert order of the six-argument
                // addRouteMeetingAccept.
                rmam.visitId = cursor.getString(0);
                rmam.memId = cursor.getString(1);
                rmam.userLat = cursor.getString(2);
                rmam.userLng = cursor.getString(3);
                rmam.date = cursor.getString(4);
                rmam.time = cursor.getString(5);

                rmamList.add(rmam);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return rmamList;
    }

    public ArrayList<RouteMeetingCompleteModel> getAllRouteMeetingComplete() {
        ArrayList<RouteMeetingCompleteModel> rmcmList = new ArrayList<>();
        String query = "SELECT * FROM Route_Meeting_Complete_Table";

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(query, null);
            String.valueOf(cursor.getCount());

            if (!cursor.moveToNext()) {
                return rmcmList;
            }
            if (!cursor.moveToFirst()) {
                return null;
            }
            do {
                RouteMeetingCompleteModel rmcm = new RouteMeetingCompleteModel();
                // Indices 0 to 6 follow the insert order of the seven-argument
                // addRouteMeetingAccept, with the comment last.
                rmcm.visitId = cursor.getString(0);
                rmcm.memId = cursor.getString(1);
                rmcm.userLat = cursor.getString(2);
                rmcm.userLng = cursor.getString(3);
                rmcm.date = cursor.getString(4);
                rmcm.time = cursor.getString(5);
                rmcm.comment = cursor.getString(6);

                rmcmList.add(rmcm);

            } while (cursor.moveToNext());
        } catch (SQLException e) {
            throw e;
        }

        db.close();
        return rmcmList;
    }

    /**
     * Removes every start record for this visit id. Returns true only when at least one row was
     * deleted.
     */
    public boolean deleteRouteMeetingStart(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Route_Meeting_Start_Table", "Route_Meeting_Start_visit_id =? ",new String[]{String.valueOf(p_id)});
        db.close();
        return (deleteitemcount!=0);
    }

    /**
     * Removes every accept record for this visit id. Returns true only when at least one row was
     * deleted.
     */
    public boolean deleteRouteMeetingAccept(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Route_Meeting_Accept_Table", "Route_Meeting_Accept_visit_id =? ",new String[]{String.valueOf(p_id)});
        db.close();
        return (deleteitemcount!=0);
    }

    /**
     * Removes every complete record for this visit id. Returns true only when at least one row was
     * deleted.
     */
    public boolean deleteRouteMeetingComplete(String p_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteitemcount = db.delete("Route_Meeting_Complete_Table", "Route_Meeting_Complete_visit_id =? ",new String[]{String.valueOf(p_id)});
        db.close();
        return (deleteitemcount!=0);
    }

    /**
     * SQLite store for survey questions and answers, visit, agenda and MOM comments, inventory ids and
     * module ids. Every method opens the database through getWritableDatabase(), even for reads, and
     * closes it before a normal return, so the next call opens it again.
     */


   /**
    * Writes every survey question in the list into Route_Survey_Table. One ContentValues is
    * reused, and each pass overwrites all eight keys, so no value carries over from the previous
    * row. An empty list inserts nothing and returns true, because e starts at 0.
    */
   public boolean addRouteSurvey(ArrayList<SurveyDetailModel> surveyDetailModels) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < surveyDetailModels.size(); i++) {
                contentValues.put("Route_Survey_question_id", surveyDetailModels.get(i).question_id);
                contentValues.put("Route_Survey_question_type", surveyDetailModels.get(i).question_type);
                contentValues.put("Route_Survey_question_title", surveyDetailModels.get(i).question_title);
                contentValues.put("Route_Survey_question_option1", surveyDetailModels.get(i).question_option1);
                contentValues.put("Route_Survey_question_option2", surveyDetailModels.get(i).question_option2);
                contentValues.put("Route_Survey_question_option3", surveyDetailModels.get(i).question_option3);
                contentValues.put("Route_Survey_question_option4", surveyDetailModels.get(i).question_option4);
                contentValues.put("Route_Survey_surveyid", surveyDetailModels.get(i).surveyid);

                // CONFLICT_REPLACE drops any existing row that clashes with a unique or primary
                // key declared on the table, then inserts this one. Each insert overwrites e, so
                // the result reflects only the last row.
                e = db.insertWithOnConflict("Route_Survey_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

            }

        } catch (Exception exception) {
            // Exceptions are printed, not thrown. The method then returns false only if the last
            // insert that completed returned -1.
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns all stored survey questions. It returns an empty list, not null, when the table has
     * no rows.
     */
    public ArrayList<SurveyDetailModel> getAllRouteSurvey() {
        ArrayList<SurveyDetailModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Route_Survey_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            // A new cursor sits before the first row, so this moveToNext() lands on row 0. It
            // returns false only when there are no rows.
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            // Rewinds to row 0 so the do/while below reads the row that moveToNext() already
            // passed over.
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    SurveyDetailModel model = new SurveyDetailModel();
                    // Columns are read by position from SELECT *, so the table must keep this
                    // column order: question id, type, title, options 1 to 4, survey id.
                    model.question_id = cursor.getString(0);
                    model.question_type = cursor.getString(1);
                    model.question_title = cursor.getString(2);
                    model.question_option1 = cursor.getString(3);
                    model.question_option2 = cursor.getString(4);
                    model.question_option3 = cursor.getString(5);
                    model.question_option4 = cursor.getString(6);
                    model.surveyid = cursor.getString(7);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Same as getAllRouteSurvey(), limited to the questions of one survey id.
     */
    public ArrayList<SurveyDetailModel> getRouteSurveyByID(String selectedOption) {
        ArrayList<SurveyDetailModel> modelArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM Route_Survey_Table WHERE Route_Survey_surveyid =?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            // Binding through "?" sends the id as a parameter rather than as SQL text.
            // String.valueOf(null) yields the text "null", so a null id matches only rows whose
            // survey id is literally "null".
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(selectedOption)});
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    SurveyDetailModel model = new SurveyDetailModel();
                    model.question_id = cursor.getString(0);
                    model.question_type = cursor.getString(1);
                    model.question_title = cursor.getString(2);
                    model.question_option1 = cursor.getString(3);
                    model.question_option2 = cursor.getString(4);
                    model.question_option3 = cursor.getString(5);
                    model.question_option4 = cursor.getString(6);
                    model.surveyid = cursor.getString(7);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Stores one survey answer, keyed for later deletion by date_time (see
     * deleteRouteSurveyAddByTime). isImage and file are kept as plain strings. The return value is
     * false only when the insert returned -1.
     */
    public boolean addRouteSurveyAdd(
            String date_time,
            String survey_id,
            String question_id,
            String answer,
            String answer_option,
            String attempt_lat,
            String attempt_lng,
            String attempt_address,
            String foreign_id,
            String isImage,
            String file
    ) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Route_Survey_Add_date_time", date_time);
            contentValues.put("Route_Survey_Add_survey_id", survey_id);
            contentValues.put("Route_Survey_Add_question_id", question_id);
            contentValues.put("Route_Survey_Add_answer", answer);
            contentValues.put("Route_Survey_Add_answer_option", answer_option);
            contentValues.put("Route_Survey_Add_attempt_lat", attempt_lat);
            contentValues.put("Route_Survey_Add_attempt_lng", attempt_lng);
            contentValues.put("Route_Survey_Add_attempt_address", attempt_address);
            contentValues.put("Route_Survey_Add_foreign_id", foreign_id);
            contentValues.put("Route_Survey_Add_Is_Image", isImage);
            contentValues.put("Route_Survey_Add_File", file);

            e = db.insertWithOnConflict("Route_Survey_Add_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns every stored survey answer, or an empty list when there are none.
     */
    public ArrayList<RouteSurveyAddModel> getAllRouteSurveyAdd() {
        ArrayList<RouteSurveyAddModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Route_Survey_Add_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    RouteSurveyAddModel model = new RouteSurveyAddModel();
                    // The position order must match the column order of Route_Survey_Add_Table:
                    // date_time first, file last, at index 10.
                    model.date_time = cursor.getString(0);
                    model.survey_id = cursor.getString(1);
                    model.question_id = cursor.getString(2);
                    model.answer = cursor.getString(3);
                    model.answer_option = cursor.getString(4);
                    model.attempt_lat = cursor.getString(5);
                    model.attempt_lng = cursor.getString(6);
                    model.attempt_address = cursor.getString(7);
                    model.foreign_id = cursor.getString(8);
                    model.isImage = cursor.getString(9);
                    model.file = cursor.getString(10);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Deletes every answer row whose date_time equals the argument. It returns true when at least
     * one row was removed and false when none matched.
     */
    public boolean deleteRouteSurveyAddByTime(String dateTime) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int result = sqLiteDatabase.delete("Route_Survey_Add_Table",
                "Route_Survey_Add_date_time =? ",
                new String[]{String.valueOf(dateTime)});
        sqLiteDatabase.close();
        return result != 0;
    }


    /**
     * Writes each plan item's visit comment into Visit_Comment_Table, with the same reuse, replace
     * and last-row-result rules as addRouteSurvey().
     */
    public boolean addVisitComment(ArrayList<PlanDetailModel> planDetailModels) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < planDetailModels.size(); i++) {
                contentValues.put("Visit_Comment_mem_id", planDetailModels.get(i).visit_comment_mem_id);
                contentValues.put("Visit_Comment_agenda_id", planDetailModels.get(i).visit_comment_agenda_id);
                contentValues.put("Visit_Comment_note_desc", planDetailModels.get(i).visit_comment_note_desc);
                contentValues.put("Visit_Comment_mem_name", planDetailModels.get(i).visit_comment_mem_name);
                contentValues.put("Visit_Comment_sub_image", planDetailModels.get(i).visit_comment_sub_image);
                contentValues.put("Visit_Comment_sdt", planDetailModels.get(i).visit_comment_sdt);
                contentValues.put("Visit_Comment_lat", planDetailModels.get(i).visit_comment_lat);
                contentValues.put("Visit_Comment_lng", planDetailModels.get(i).visit_comment_lng);
                // The model field visit_comment_image is stored in the column named media_path.
                // getAllVisitComment() reads it back from position 8 into the same field.
                contentValues.put("Visit_Comment_media_path", planDetailModels.get(i).visit_comment_image);
                contentValues.put("Visit_Comment_visit_id", planDetailModels.get(i).visit_comment_visit_id);

                e = db.insertWithOnConflict("Visit_Comment_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns all stored visit comments, or an empty list when the table is empty.
     */
    public ArrayList<PlanDetailModel> getAllVisitComment() {
        ArrayList<PlanDetailModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Visit_Comment_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    PlanDetailModel model = new PlanDetailModel();
                    // Positions 0 to 9 follow the column order of Visit_Comment_Table: mem_id,
                    // agenda_id, note_desc, mem_name, sub_image, sdt, lat, lng, media_path,
                    // visit_id.
                    model.visit_comment_mem_id = cursor.getString(0);
                    model.visit_comment_agenda_id = cursor.getString(1);
                    model.visit_comment_note_desc = cursor.getString(2);
                    model.visit_comment_mem_name = cursor.getString(3);
                    model.visit_comment_sub_image = cursor.getString(4);
                    model.visit_comment_sdt = cursor.getString(5);
                    model.visit_comment_lat = cursor.getString(6);
                    model.visit_comment_lng = cursor.getString(7);
                    model.visit_comment_image = cursor.getString(8);
                    model.visit_comment_visit_id = cursor.getString(9);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Same as getAllVisitComment(), limited to rows whose visit_id equals the argument.
     */
    public ArrayList<PlanDetailModel> getVisitCommentByVisitID(String visitId) {
        ArrayList<PlanDetailModel> modelArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM Visit_Comment_Table WHERE Visit_Comment_visit_id =?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(visitId)});
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    PlanDetailModel model = new PlanDetailModel();
                    model.visit_comment_mem_id = cursor.getString(0);
                    model.visit_comment_agenda_id = cursor.getString(1);
                    model.visit_comment_note_desc = cursor.getString(2);
                    model.visit_comment_mem_name = cursor.getString(3);
                    model.visit_comment_sub_image = cursor.getString(4);
                    model.visit_comment_sdt = cursor.getString(5);
                    model.visit_comment_lat = cursor.getString(6);
                    model.visit_comment_lng = cursor.getString(7);
                    model.visit_comment_image = cursor.getString(8);
                    model.visit_comment_visit_id = cursor.getString(9);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }


    /**
     * Writes each model's agenda-comment fields into Agenda_Comment_Table. It uses the same
     * PlanDetailModel type as the visit comments, but reads the agenda_comment_* fields.
     */
    public boolean addAgendaComment(ArrayList<PlanDetailModel> agendaDetailModels) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < agendaDetailModels.size(); i++) {
                contentValues.put("Agenda_Comment_mem_id", agendaDetailModels.get(i).agenda_comment_mem_id);
                contentValues.put("Agenda_Comment_agenda_id", agendaDetailModels.get(i).agenda_comment_agenda_id);
                contentValues.put("Agenda_Comment_note_desc", agendaDetailModels.get(i).agenda_comment_note_desc);
                contentValues.put("Agenda_Comment_mem_name", agendaDetailModels.get(i).agenda_comment_mem_name);
                contentValues.put("Agenda_Comment_sub_image", agendaDetailModels.get(i).agenda_comment_sub_image);
                contentValues.put("Agenda_Comment_sdt", agendaDetailModels.get(i).agenda_comment_sdt);
                contentValues.put("Agenda_Comment_lat", agendaDetailModels.get(i).agenda_comment_lat);
                contentValues.put("Agenda_Comment_lng", agendaDetailModels.get(i).agenda_comment_lng);
                // agenda_comment_image is stored in the column named media_path and is read back
                // from position 8.
                contentValues.put("Agenda_Comment_media_path", agendaDetailModels.get(i).agenda_comment_image);
                contentValues.put("Agenda_Comment_visit_id", agendaDetailModels.get(i).agenda_comment_visit_id);

                e = db.insertWithOnConflict("Agenda_Comment_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns all stored agenda comments, or an empty list when there are none.
     */
    public ArrayList<PlanDetailModel> getAllAgendaComment() {
        ArrayList<PlanDetailModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Agenda_Comment_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    PlanDetailModel model = new PlanDetailModel();
                    // The positions assume Agenda_Comment_Table uses the same ten-column order as
                    // Visit_Comment_Table.
                    model.agenda_comment_mem_id = cursor.getString(0);
                    model.agenda_comment_agenda_id = cursor.getString(1);
                    model.agenda_comment_note_desc = cursor.getString(2);
                    model.agenda_comment_mem_name = cursor.getString(3);
                    model.agenda_comment_sub_image = cursor.getString(4);
                    model.agenda_comment_sdt = cursor.getString(5);
                    model.agenda_comment_lat = cursor.getString(6);
                    model.agenda_comment_lng = cursor.getString(7);
                    model.agenda_comment_image = cursor.getString(8);
                    model.agenda_comment_visit_id = cursor.getString(9);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Same as getAllAgendaComment(), limited to rows whose agenda_id equals the argument.
     */
    public ArrayList<PlanDetailModel> getAgendaCommentByAgendaID(String agendaID) {
        ArrayList<PlanDetailModel> modelArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM Agenda_Comment_Table WHERE Agenda_Comment_agenda_id =?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(agendaID)});
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    PlanDetailModel model = new PlanDetailModel();
                    model.agenda_comment_mem_id = cursor.getString(0);
                    model.agenda_comment_agenda_id = cursor.getString(1);
                    model.agenda_comment_note_desc = cursor.getString(2);
                    model.agenda_comment_mem_name = cursor.getString(3);
                    model.agenda_comment_sub_image = cursor.getString(4);
                    model.agenda_comment_sdt = cursor.getString(5);
                    model.agenda_comment_lat = cursor.getString(6);
                    model.agenda_comment_lng = cursor.getString(7);
                    model.agenda_comment_image = cursor.getString(8);
                    model.agenda_comment_visit_id = cursor.getString(9);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Stores one MOM comment, whose date_time value is later used by deleteMOMAddedByTime() to
     * remove it. The parameter date_timme goes into the date_time column.
     */
    public boolean addMOMComment(
            String date_timme,
            String visit_id,
            String mem_id,
            String visit_agenda_id,
            String note_desc,
            String lat,
            String lng,
            String file,
            String display_image,
            String isImage) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Mom_Comment_Add_date_time", date_timme);
            contentValues.put("Mom_Comment_Add_visit_id", visit_id);
            contentValues.put("Mom_Comment_Add_mem_id", mem_id);
            contentValues.put("Mom_Comment_Add_visit_agenda_id", visit_agenda_id);
            contentValues.put("Mom_Comment_Add_note_desc", note_desc);
            contentValues.put("Mom_Comment_Add_lat", lat);
            contentValues.put("Mom_Comment_Add_lng", lng);
            contentValues.put("Mom_Comment_Add_file", file);
            contentValues.put("Mom_Comment_Add_display_image", display_image);
            contentValues.put("Mom_Comment_Add_is_image", isImage);

            // Whether an earlier row is replaced depends on the keys declared on
            // Mom_Comment_Add_Table.
            e = db.insertWithOnConflict("Mom_Comment_Add_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns all stored MOM comments, or an empty list when the table has no rows.
     */
    public ArrayList<MomCommentModel> getAllMomComments() {
        ArrayList<MomCommentModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Mom_Comment_Add_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    MomCommentModel model = new MomCommentModel();
                    // Position order: date_time, visit_id, mem_id, visit_agenda_id, note_desc,
                    // lat, lng, file, display_image, is_image.
                    model.dateTime = cursor.getString(0);
                    model.visit_id = cursor.getString(1);
                    model.mem_id = cursor.getString(2);
                    model.visit_agenda_id = cursor.getString(3);
                    model.note_desc = cursor.getString(4);
                    model.lat = cursor.getString(5);
                    model.lng = cursor.getString(6);
                    model.file = cursor.getString(7);
                    model.display_image = cursor.getString(8);
                    model.isImage = cursor.getString(9);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Removes every MOM row with the given date_time. It returns true only if at least one row was
     * deleted.
     */
    public boolean deleteMOMAddedByTime(String dateTime) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int result = sqLiteDatabase.delete("Mom_Comment_Add_Table",
                "Mom_Comment_Add_date_time =? ",
                new String[]{String.valueOf(dateTime)});
        sqLiteDatabase.close();
        return result != 0;
    }


    /**
     * Stores only each model's loc_id, under Inventory_List_id. The single key is overwritten on
     * each pass, so each insert carries just the current id.
     */
    public boolean addInventoryList(
            ArrayList<InventoryListModel> inventoryListModels) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < inventoryListModels.size(); i ++) {
                contentValues.put("Inventory_List_id", inventoryListModels.get(i).loc_id);
                // With CONFLICT_REPLACE, a repeated id replaces its row instead of failing,
                // provided the column is declared unique or primary.
                e = db.insertWithOnConflict("Inventory_List_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns each stored id as an InventoryListModel with only loc_id set, or an empty list when
     * there are none.
     */
    public ArrayList<InventoryListModel> getAllInvertoryList() {
        ArrayList<InventoryListModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Inventory_List_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    InventoryListModel model = new InventoryListModel();
                    // Only column 0 is read. Any other columns in the table are ignored.
                    model.loc_id = cursor.getString(0);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }

    /**
     * Stores one module id. Under CONFLICT_REPLACE, re-adding an id that clashes with a declared
     * key replaces the existing row.
     */
    public boolean addModuleList(
            String id) {

        SQLiteDatabase db = this.getWritableDatabase();
        long e = 0;

        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("Menu_Module_List_module_id", id);

            e = db.insertWithOnConflict("Menu_Module_List_Table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            db.close();
        }
        return e != -1;
    }

    /**
     * Returns each stored module id wrapped in an AllModuleModel, or an empty list when none are
     * stored.
     */
    public ArrayList<AllModuleModel> getAllModuleList() {
        ArrayList<AllModuleModel> modelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM Menu_Module_List_Table";
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            String.valueOf(cursor.getCount());
            if (cursor.moveToNext() != true) {
                return modelArrayList;
            }
            boolean d = cursor.moveToFirst();
            if (!d) {
                return null;
            } else if (d) {
                do {
                    AllModuleModel model = new AllModuleModel();
                    model.module_id = cursor.getString(0);
                    modelArrayList.add(model);

                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        sqLiteDatabase.close();
        return modelArrayList;
    }
}
