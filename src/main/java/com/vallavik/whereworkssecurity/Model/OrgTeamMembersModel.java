/*
 * Serializable wide record mixing team, membership, member-profile and subscription fields in one
 * flat object, all strings, so callers parse counts and dates themselves. Fields with the
 * _by_member_id_api suffix are a parallel set of slots beside the unsuffixed fields, so a value
 * written to one is not visible through the other. The class has no toString, and it declares no
 * serialVersionUID, so changing its fields changes the computed one and makes older serialized
 * copies unreadable.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OrgTeamMembersModel implements Serializable {
    public String cv_id;
    public String team_status;
    public String team_admin_id;
    public String team_name;
    public String team_org_id;
    public String mem_image;
    public String team_mem_id;
    public String member_role_id;
    public String member_added_dtm;
    public String team_desc;
    public String is_supervisor;
    /**
     * Member count as text; numeric comparisons need parsing first, since for example "10" sorts
     * before "9" as a string.
     */
    public String mem_count;
    public String added_by_id;
    public String team_team_id;
    public String team_timezone_type;
    public String mem_name;
    public String reporting_to;
    public String prov_id;
    public String team_mem_status;
    public String team_create_dtm;
    public String team_id;
    public String sub_id;
    public String member_sdt;
    public String member_edt;
    public String team_mem_sdt;
    public String team_mem_edt;
    public String  team_creater_name;
    public String  parent_team_id;
    public String  team_admin_name;
    public String  team_mem_udt;
    public String  org_member_id;
    /**
     * Separate from team_mem_id; the two are not kept in sync here.
     */
    public String  team_mem_id_by_child;
    public String  member_status;
    public String  member_udt;
    public String  team_creater_id;
    public String  team_udt;
    public String  mem_designation;
    public String  mem_employee_id;
    public String  team_sdt;
    public String  team_edt;
    /**
     * Start of the suffixed parallel group, mirroring id, team, subscription, organisation,
     * supervisor, name and designation fields.
     */
    public String id_by_member_id_api;
    public String team_id_by_member_id_api;
    public String sub_id_by_member_id_api;
    public String org_id_by_member_id_api;
    public String is_supervisor_by_member_id_api;
    public String mem_name_by_member_id_api;
    public String mem_designation_by_member_id_api;
    public String sub_image;
    public String  sub_gender;

}
