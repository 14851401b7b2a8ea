/*
 * Serializable organisation entry with id, name, description and logo, plus a selection flag read
 * through accessors.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OrgModel implements Serializable {

    public String org_id;
    public String org_name;
    public String org_desc;
    public String org_logo;
    /**
     * Package-private and not transient, so the checked state is part of the serialized form.
     */
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
