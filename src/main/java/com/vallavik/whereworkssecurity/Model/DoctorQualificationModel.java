/*
 * Serializable qualification entry with title, status and three timestamps, plus the doctor id it
 * belongs to.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DoctorQualificationModel implements Serializable{
    public String    qualification_id;
    public String    qualification_title;
    public String    qualification_status;
    public String    qualification_sdt;
    public String    qualification_udt;
    public String    qualification_edt;
    public String   doctor_id;
}
