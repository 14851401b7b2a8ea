/*
 * Holds one visit schedule row as serializable strings: type, value and details, date and from/to
 * times, status with create and update stamps, and the visit title with one value for each
 * weekday.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class VisitScheduleModel implements Serializable{

    public String visit_id;
    public String sched_details;
    public String sched_type;
    public String sched_value;
    public String sched_dt;
    public String from_dtm;
    public String to_dtm;
    public String sched_dtm;
    public String sdt;
    public String udt;
    public String status;

    public String visit_title;
    public String Mon;
    public String Tue;
    public String Wed;
    public String Thu;
    public String Fri;
    public String Sat;
    public String Sun;
}
