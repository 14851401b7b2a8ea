/*
 * Serializable location record usable with several owners: member, team, subscription,
 * organisation and doc id. f_key and f_type give a further foreign reference. existing_loc is a
 * plain string, not a boolean.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class LocationModel implements Serializable {
    public String loctext;
    public String loctype;
    public String loclat;
    public String loclon;
    public String locudt;
    public String locdesc;
    public String locsdt;
    public String loc_id;
    public String loc_city;
    public String loc_area;
    public String mem_id;

    public String team_id;

    public String existing_loc;

    public String doc_id;
    public String f_key;
    public String f_type;

    public String sub_id;

    public String org_id;

}
