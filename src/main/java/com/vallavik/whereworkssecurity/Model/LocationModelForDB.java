/*
 * Serializable location sample holding the user's coordinates and the organisation's coordinates
 * and radius, all as strings. inRadius is also text, so any distance check happens elsewhere.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class LocationModelForDB implements Serializable {

    public String lat;
    public String lon;
    public String member_id;

    public String inRadius;

    public String userid;

    public String loctext, loctype;

    public String location_time;

    public String team_id;

    public String whichapp;

    public String plattype;

    public String org_id;

    /**
     * The organisation's reference point and radius, stored with each sample and not looked up
     * later.
     */
    public String org_lat;
    public String org_lng;

    public String org_radius;

    public String location_sub_id;
}
