/*
 * Serializable contact row declared as ten comma-listed string fields on one line.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class MembersModel implements Serializable {
    public String contact_id, contact_sub_id, contact_prov_id, contact_name,contact_party,contact_status,contact_sdt,contact_udt,contact_edt,sub_id;

}
