/*
 * Serializable order line with product id, sku, name, quantity and timestamps. It has every field
 * of OderDistributorDetailModel plus inv_media_img_path.
 */
package com.vallavik.whereworkssecurity.Model;

import java.io.Serializable;

public class OderDealerDetailModel implements Serializable {


    public String order_details_id;
    public String order_id;
    public String inv_product_sku;
    public String inv_product_id;
    public String order_qty;
    public String order_details_sdt;
    public String order_details_udt;
    public String inv_media_img_path;
    public String inv_product_name;
}
