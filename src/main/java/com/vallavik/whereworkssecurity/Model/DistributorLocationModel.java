/*
 * Serializable location record with the same eleven string fields as DealerLocationModel.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DistributorLocationModel implements Serializable {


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
