/*
 * Non-serializable note entry with coordinates, visit ids, an isImage string flag and a file
 * string.
 */
package com.vallavik.whereworkssecurity.Model;

public class MomCommentModel {
    public String lng;
    public String display_image;
    public String isImage;
    public String note_desc;
    public String dateTime;
    public String mem_id;
    public String lat;
    public String visit_id;
    public String visit_agenda_id;
    public String file;
}
