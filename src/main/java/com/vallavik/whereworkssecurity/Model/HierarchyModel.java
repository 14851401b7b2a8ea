/*
 * Serializable team-member view whose thirteen fields all reappear in GroupMemberDetailsModel,
 * which adds only loc_dtm. is_supervisor is a string, not a boolean.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class HierarchyModel implements Serializable {


    public String team_id;
    public String is_supervisor;
    public String mem_image;
    public String mem_designation;
    public String team_mem_id;
    public String mem_name;
    public String mem_status;
    public String loc_lat;
    public String sub_id;

    public String sub_email;

    public String loc_lng;
    public String loc_text;
    public String member_added_dtm;
}
