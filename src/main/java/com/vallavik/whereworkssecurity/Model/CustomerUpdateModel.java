/*
 * Serializable subset of CustomerModel's fields: contact details, name, entity id, category id and
 * discount id.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class CustomerUpdateModel implements Serializable {

    public String entity_fax;
    public String entity_email;
    public String entity_contact;
    public String entity_name;
    public String entity_id;
    public String cat_id;
    public String discount_id;

}
