/*
 * Collects the values for creating a visit: title, description, doctor, team, location, dates, a
 * value for each weekday, repeat settings and the attending members.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class VisitFirstPageModel implements Serializable{

    public String visit_title;
    public String doctorId;
    public String visit_desc;
    public String fromDate;
    public String visitType;
    public String teamid;
    public String teamname;
    public String checkBox;
    public String locationId;

    public String monday;
    public String tuesday;
    public String wednesday;
    public String thursday;
    public String friday;
    public String saturday;
    public String sunday;

    public String onDaysCheck;
    public String repeatSpinner;

    public String endDate;
    public String toDate;

    /**
     * These two arrays are the only non-String fields in the model and stay null until assigned.
     */
    public String[] member_ids;
    public String[] member_types;
}
