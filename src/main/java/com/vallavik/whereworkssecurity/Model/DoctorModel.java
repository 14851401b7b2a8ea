/*
 * Non-serializable doctor record that joins ids, with their resolved titles, contact numbers and
 * weekly timing. Every value is a string, so times and ids must be parsed by callers.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DoctorModel implements Serializable {
    public String doctor_id;
    public String userid;
    public String grade_id;
    public String speciality_id;
    public String qualification_id;
    public String contact_detail_id;
    public String loc_text;
    public String doctor_employee_id;

    /**
     * Display titles paired with grade_id, speciality_id and qualification_id. They are stored
     * separately, so setting an id does not refresh its title.
     */
    public String grade_title;
    public String speciality_title;
    public String q_title;

    /**
     * One string per weekday, from timing_mon through timing_sun; their format is whatever the
     * producer writes, since nothing here parses it.
     */
    public String timing_mon;

    public String timing_tue;

    public String timing_wed;

    public String timing_thu;

    public String timing_fri;

    public String timing_sat;

    public String timing_sun;

    /**
     * A single from/to pair alongside the per-day strings.
     */
    public String from_time;
    public String to_time;

    public String contact_mobile_1;

    public String contact_mobile_2;

    public String contact_landline;

    public String contact_email;

    public String doctorName;
}
