/*
 * Serializable break definition with start, end and duration times and a paid marker, all as
 * strings. It also carries a selection flag that is not persisted apart from Java serialization.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class BreakModel implements Serializable {
    public String org_id;
    public String break_id;
    public String break_name;
    public String break_desc;
    public String start_time;
    public String end_time;
    public String break_duration;
    public String is_paid;
    /**
     * Not transient, so the checked state survives serialization along with the break fields.
     */
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }



}
