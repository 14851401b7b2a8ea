/*
 * Serializable distributor record with contact, status, point-of-contact, timestamp and
 * organisation fields. It has no toString override, unlike DistributorAllModel, which shows the
 * name.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DistributorModel implements Serializable {

    public String distributor_id;
    public String distributor_name;
    public String distributor_email;
    public String distributor_contact;
    public String distributor_fax;
    public String distributor_status;
    public String poc_name;
    public String poc_email;
    public String poc_contact;
    public String distributor_sdt;
    public String distributor_edt;
    public String distributor_udt;
    public String org_id;

}
