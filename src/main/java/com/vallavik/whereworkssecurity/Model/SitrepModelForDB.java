/*
 * Holds a situation report for storage, combining sit_ fields with separate situation_
 * description, address and coordinates, and sitrep_ user, platform, organisation and app values.
 * It also carries reporter name and image, a report time and a file string; the two organisation
 * ids and two location sets are not kept in step here.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class SitrepModelForDB implements Serializable {

    public String sit_mem_id;
    public String sit_org_id;
    public String sit_id;
    public String sit_description;
    public String sit_status;
    public String sit_udt;
    public String sit_sub_id;
    public String sit_attachement;
    public String user_loc_lat;
    public String user_loc_lng;
    public String user_loc_text;
    public String situation_desc;
    public String situation_address;
    public String situation_lat;
    public String situation_lng;
    public String sitrep_userid;
    public String sitrep_plattype;
    public String sitrep_orgid;
    public String sitrep_whichapp;
    public String mem_name;
    public String mem_image;
    public String report_time;
    public String file;
}
