/*
 * Serializable speciality entry with title, status and timestamps. It has no toString override, so
 * printing it gives Object's default text, not the title.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DoctorSpecialitiesModel implements Serializable {
    public String     speciality_id;
    public String     speciality_title;
    public String     speciality_status;
    public String     speciality_sdt;
    public String     speciality_udt;
    public String     speciality_edt;

}
