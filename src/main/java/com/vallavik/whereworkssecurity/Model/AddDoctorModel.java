/*
 * Plain, non-serializable holder of values for a doctor record. Every field is a single string
 * except qualification_ids, the only field holding several ids, as an array.
 */
package com.vallavik.whereworkssecurity.Model;

public class AddDoctorModel {
    public String userid, doctor_name, doctor_landline, doctor_email, mobile_1, mobile_2;
    public String speciality_id;
    public String grade_id;
    public String[] qualification_ids;
    public String whichapp;
    public String plattype;
    public String doctor_employee_id;
    public String org_id;
    public String process;

}
