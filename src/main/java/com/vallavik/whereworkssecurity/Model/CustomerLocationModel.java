/*
 * Serializable customer location with point-of-contact details, coordinates, city and area, all
 * strings. It has every field of CustomerAddedLocationModel except f_key, f_type and datetime.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerLocationModel implements Serializable {

    public String loc_id;
    public String poc_email;
    public String poc_msisdn;
    public String loctext;
    public String loctype;
    public String loclat;
    public String loclon;
    public String locudt;
    public String locdesc;
    public String locsdt;
    public String entity_id;
    public String poc_name;
    public String loc_city;
    public String loc_area;
    public String loc_city_name;
}
