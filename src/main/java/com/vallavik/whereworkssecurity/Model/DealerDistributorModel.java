/*
 * Serializable dealer record with exactly the fields of DealerModel, including distributor id and
 * name. It differs only in adding toString.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class DealerDistributorModel implements Serializable {

    public String dealer_id;
    public String dealer_name;
    public String dealer_email;
    public String dealer_contact;
    public String dealer_fax;
    public String distributor_id;
    public String distributor_name;
    public String dealer_status;
    public String poc_name;
    public String poc_email;
    public String poc_contact;
    public String dealer_sdt;
    public String dealer_edt;
    public String dealer_udt;
    public String org_id;

    /**
     * Returns dealer_name, so text rendering shows the dealer and none of its ids or contact
     * fields.
     */
    @Override
    public String toString() {
        return dealer_name;
    }
}
