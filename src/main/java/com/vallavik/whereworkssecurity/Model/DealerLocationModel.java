/*
 * Serializable location with text, type, coordinates, timestamps, city and area as strings. Its
 * fields match DistributorLocationModel's exactly.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DealerLocationModel implements Serializable {


    public String loc_id;
    public String loctext;
    public String loctype;
    public String loclat;
    public String loclon;
    public String locudt;
    public String locdesc;
    public String locsdt;
    public String loc_city_name;
    public String loc_city;
    public String loc_area;

}
