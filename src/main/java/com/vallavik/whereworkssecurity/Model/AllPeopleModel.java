/*
 * Serializable person record carrying profile, role, reporting line and last-known position, all
 * as strings. It also holds one UI selection flag.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class AllPeopleModel implements Serializable {

    public String mem_name;
    public String member_email;
    public String member_msidn;
    public String mem_designation;
    public String member_role_id;
    public String member_role_name;
    public String member_status;
    public String member_image;
    public String org_member_id;
    public String sub_id;
    public String reporting_to;
    public String reporting_to_name;

    public String added_by_name;
    /**
     * Package-private and not transient, so the checked state is written out with the object when
     * it is serialized. Other packages reach it only through the accessors.
     */
    boolean isChecked;

    public String loc_lat;

    public String loc_lng;
    public String loc_text;

    public String member_sdt;

    public String org_id;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Lets any code that renders the object as text show the member name. The result is null when
     * mem_name is unset.
     */
    @Override
    public String toString() {
        return mem_name;
    }
}
