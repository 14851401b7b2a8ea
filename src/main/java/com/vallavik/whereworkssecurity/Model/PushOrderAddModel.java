/*
 * Groups foreign id and type, order id, product ids, quantity, time, and user location text and
 * coordinates as plain strings, without Serializable.
 */
package com.vallavik.whereworkssecurity.Model;

public class PushOrderAddModel {

    public String foreign_id;
    public String foreign_type;
    public String order_id;
    public String prod_ids;
    public String order_qty;
    public String time;
    public String user_loc_text;
    public String user_loc_lat;
    public String user_loc_lng;
}
