/*
 * Holds one inventory product row with organisation and member ids as serializable strings,
 * keeping status and three timestamps as raw text.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class ProductModel implements Serializable{

    public String org_id;
    public String member_id;
    public String inv_prod_id;
    public String inv_prod_name;
    public String inv_prod_desc;
    public String inv_prod_status;
    public String inv_prod_sdt;
    public String inv_prod_edt;
    public String inv_prod_udt;
}
