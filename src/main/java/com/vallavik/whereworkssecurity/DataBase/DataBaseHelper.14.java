package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallavik.whereworkssecurity.Model.AllCitiesModel;
import com.vallavik.whereworkssecurity.Model.CustomerAddedLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerExtraDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationDeleteModel;
import com.vallavik.whereworkssecurity.Model.CustomerLocationModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdateModel;
import com.vallavik.whereworkssecurity.Model.CustomerUpdatedLocationModel;

import java.util.ArrayList;

/**
 * Database methods that update, query, add and delete customer location, extra,
 * update and city records.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{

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
            cv.put("Customer_Location_Update_entity_id",loc_id);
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

}
