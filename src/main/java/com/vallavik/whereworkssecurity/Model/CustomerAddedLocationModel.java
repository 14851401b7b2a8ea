/*
 * Serializable location record for a customer, with point-of-contact details, coordinates, city
 * and area, and a datetime field. Its fields are identical to CustomerUpdatedLocationModel's, so
 * data copied between the two maps one-to-one by field name.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerAddedLocationModel implements Serializable {

    public String loc_id;
    public String f_key;
    public String poc_email;
    public String poc_msisdn;
    public String loctext;
    public String loctype;
    public String loclat;
    public String loclon;
    public String locudt;
    public String locdesc;
    public String locsdt;
    public String datetime;
    public String loc_city_name;
    public String loc_city;
    public String loc_area;
    public String entity_id;
    public String f_type;
    public String poc_name;
}
