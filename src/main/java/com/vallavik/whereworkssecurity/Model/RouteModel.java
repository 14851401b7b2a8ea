/*
 * Holds one route visit as public serializable strings, covering the visit and its status,
 * creator, schedule window, location with city and coordinates, a duration, a task id and a
 * sub-visit id.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class RouteModel implements Serializable {

    public String doctor_name;
    public String visit_id;
    public String visit_desc;
    public String visit_sdt;
    public String sub_msisdn;
    public String attendees_status;
    public String Creator_designation;
    public String rep_status;
    public String schedule_mem_id;
    public String schedule_sched_type;
    /**
     * visit_done_one_time shares a line with schedule_sched_value but is a separate String field.
     */
    public String schedule_sched_value;    public String visit_done_one_time;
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
    public String duration;
    public String visit_title;
    public String Visit_creater_name;
    public String loc_city_id;
    public String visit_status;
    public String loc_city_name;
    public String task_id;
    public String sub_visit_id;
}
