/*
 * Holds the summary of one planned visit as public String fields: title and description, creator
 * details, the schedule window, and the location with latitude and longitude kept as text. It is
 * Serializable, so Java serialization can copy it whole, and callers parse any dates or numbers
 * themselves.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class PlanModel implements Serializable {

    public String doctor_name;
    public String visit_id;
    public String visit_title;
    public String visit_desc;
    public String visit_sdt;
    public String sub_msisdn;
    public String attendees_status;
    public String Creator_designation;
    public String rep_status;
    public String schedule_mem_id;
    public String schedule_sched_type;
    public String schedule_sched_value;
    public String schedule_sched_dt;
    public String schedule_from_dtm;
    public String schedule_to_dtm;
    public String schedule_sched_dtm;
    public String loctext;
    public String loc_desc;
    public String loc_Latitude;
    public String loc_Longitude;
    public String foreign_type;
    public String foreign_id;
    public String loc_id;
    public String creator_name;
    public String creator_image;
    public String Visit_creater_name;
}
