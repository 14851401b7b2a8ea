/*
 * Serializable order line with the same fields as OderDealerDetailModel, minus the image path;
 * order_qty is a string.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OderDistributorDetailModel implements Serializable {


    public String order_details_id;
    public String order_id;
    public String inv_product_sku;
    public String inv_product_id;
    public String order_qty;
    public String order_details_sdt;
    public String order_details_udt;
    public String inv_product_name;
}
