package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.PlanEntityModel;
import com.vallavik.whereworkssecurity.Model.ProductDeleteModel;
import com.vallavik.whereworkssecurity.Model.RouteListModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingAcceptModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingCompleteModel;
import com.vallavik.whereworkssecurity.Model.RouteMeetingStartModel;
import com.vallavik.whereworkssecurity.Model.RouteModel;

import java.util.ArrayList;

/**
 * Local SQLite store for route plans, route details, visit entities, meeting start, accept and
 * complete records, and pending product changes. Each method fetches the writable database itself
 * instead of sharing one across calls.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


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
}
