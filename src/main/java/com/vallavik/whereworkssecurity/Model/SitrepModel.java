/*
 * Holds one situation report for display: reporter name and image, report ids, description,
 * status, update time, an image URI string, and the user's location text and coordinates.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class SitrepModel implements Serializable {

    public String mem_name;
    public String mem_image;
    public String sit_mem_id;
    public String sit_id;
    public String sit_org_id;
    public String sit_description;
    public String sit_status;
    public String sit_udt;
    public String sit_sub_id;
    public String imguri;
    public String user_loc_lat;
    public String user_loc_lng;
    public String user_loc_text;
}
