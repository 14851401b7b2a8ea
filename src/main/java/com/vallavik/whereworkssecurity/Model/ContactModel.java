/*
 * Serializable contact record that combines contact fields with team fields such as team_id,
 * team_name, team_desc and team_creater_id. Every field is a string, and isGroup is a string flag
 * rather than a boolean, so callers compare its text.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class ContactModel implements Serializable {

    public String contact_sub_id;
    public String team_id;
    public String contact_id;
    public String isGroup;
    public String contact_name;
    public String contact_prov_id;
    public String contact_party;
    public String contact_status;
    public String contact_sdt;
    public String contact_edt;
    public String contact_udt;
    public String sub_image;
    public String sub_id;
    public String sub_provider_ident;
    public String team_creater_id;
    public String team_desc;
    public String team_name;
}
