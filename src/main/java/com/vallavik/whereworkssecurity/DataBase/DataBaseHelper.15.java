package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.OderDealerDetailModel;
import com.vallavik.whereworkssecurity.Model.OderDealerModel;
import com.vallavik.whereworkssecurity.Model.ProductEditModel;
import com.vallavik.whereworkssecurity.Model.ProductModel;
import com.vallavik.whereworkssecurity.Model.PushOrderAddModel;
import com.vallavik.whereworkssecurity.Model.PushOrderDeleteModel;
import com.vallavik.whereworkssecurity.Model.PushOrderEditModel;

import java.util.ArrayList;

/**
 * SQLite helper with insert, read and delete methods for each local table. Every method opens the
 * database itself and closes it before returning normally.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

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

}
