/*
 * Serializable customer record that holds category and discount ids alongside their display names
 * cat_name and discount_desc.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerModel implements Serializable {

    public String unique_id;
    public String entity_fax;
    public String entity_email;
    public String entity_contact;
    public String entity_name;
    public String entity_id;
    public String cat_id;
    public String org_id;
    public String sub_id;
    public String discount_id;
    public String discount_desc;
    public String  cat_name;

    /**
     * Returns entity_name, so list widgets that call toString show the customer name, or null when
     * it is unset.
     */
    @Override
    public String toString() {
        return entity_name;
    }
}
