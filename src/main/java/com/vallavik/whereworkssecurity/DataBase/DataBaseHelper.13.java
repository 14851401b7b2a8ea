package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.CustomerAllDiscountModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllEntityModel;
import com.vallavik.whereworkssecurity.Model.CustomerAllExtraHeadModel;
import com.vallavik.whereworkssecurity.Model.CustomerDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraInfoModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerModel;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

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

}
