/*
 * Serializable grade entry with title, status and three timestamp strings.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DoctorGradingModel implements  Serializable {
     public String grade_id;
     public String grade_title;
     public String grade_status;
     public String grade_sdt;
     public String grade_udt;
     public String grade_edt;

    /**
     * Shows grade_title only, so status and dates never reach text output.
     */
    @Override
    public String toString() {
        return grade_title;
    }
}
