/*
 * Serializable record of one location tied to member, team, city, subscription and organisation
 * ids. Every value is a string, including coordinates, radius and timestamps. Callers must parse
 * loclat, loclon and loc_radius before doing any arithmetic with them.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class AllLocationsModel implements Serializable {
    public String mem_id;
    public String team_id;
    public String loctext;
    public String loclat;
    public String loclon;
    public String loctype;
    public String locudt;
    public String locdesc;
    public String locsdt;
    public String loc_id;
    public String loc_radius;
    public String loc_city;
    public String loc_area;
    public String city_id;
    public String sub_id;
    public String org_id;
}
