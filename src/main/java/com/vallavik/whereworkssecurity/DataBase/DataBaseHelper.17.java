package com.vallavik.whereworkssecurity.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.vallavik.whereworkssecurity.Model.AllModuleModel;
import com.vallavik.whereworkssecurity.Model.InventoryListModel;
import com.vallavik.whereworkssecurity.Model.MomCommentModel;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.Model.RouteSurveyAddModel;
import com.vallavik.whereworkssecurity.Model.SurveyDetailModel;

import java.util.ArrayList;

/**
 * SQLite store for survey questions and answers, visit, agenda and MOM comments, inventory ids and
 * module ids. Every method opens the database through getWritableDatabase(), even for reads, and
 * closes it before a normal return, so the next call opens it again.
 */
public class DataBaseHelper extends SQLiteOpenHelper {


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
